/*
 * Binds a horizontal row of big cards, each an ImageAssInfoBto with a cover image and an optional
 * app. Items live in items7, which setItems replaces. On each bind, the adapter builds a per-item
 * scene list from exposeList plus one APP scene for the position. That list goes to the click
 * listeners and to the two exposure tasks. The holder's sceneIndex picks one of two layouts, 23 or
 * 33, and the card's link type decides whether app info and a download button show. Exposure
 * tracking is inherited from the base class and is used by BigCardExposeTask.
 */
package app.card;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.appupdate.adapter.ClickActions;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.main.components.holder.ScrollHorizontalBigCardHolder;
import com.talvono.appstore.main.components.holder.ScrollHorizontalBigCardAppHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ScrollHorizontalBigCardAdapter extends BaseExposeAdapter {
    public final FragmentActivity activity;
    /**
     * Handed to each AppDownloadClickListener together with the strong activity reference.
     */
    public final WeakReference activityRef;
    /**
     * Its sceneIndex selects the layout branch in onBindViewHolder.
     */
    public final com.talvono.appstore.main.components.holder.ScrollHorizontalBigCardHolder holder;
    /**
     * Null until the first setItems call, and getItemCount treats that as zero items.
     */
    public ArrayList items7;

    public ScrollHorizontalBigCardAdapter(
        ScrollHorizontalBigCardHolder scrollHorizontalBigCardHolder,
        FragmentActivity fragmentActivity,
        ArrayList arrayList,
        WeakReference weakReference) {
        super(arrayList);
        this.holder = scrollHorizontalBigCardHolder;
        this.activity = fragmentActivity;
        this.activityRef = weakReference;
    }

    /** The card's base scene list (the one given at construction). */
    public ArrayList<SceneInfo> getSceneList() {
        return (ArrayList) exposeList;
    }

    /**
     * Fills the title and description from the card's ad app; 8 and 0 are View.GONE and
     * View.VISIBLE.
     */
    public static void bindAppInfo(
        ScrollHorizontalBigCardAppHolder appHolder,
        ImageAssInfoBto imageAssInfoBto) {
        AppInfoBto adAppInfo = imageAssInfoBto.getAdAppInfo();
        // Without ad app info, the divider, title and description are hidden and nothing else is
        // touched.
        if (adAppInfo == null) {
            appHolder.divider.setVisibility(8);
            appHolder.titleView.setVisibility(8);
            appHolder.descView.setVisibility(8);
            return;
        }
        appHolder.divider.setVisibility(0);
        TextView textView = appHolder.titleView;
        textView.setVisibility(0);
        TextView textView2 = appHolder.descView;
        textView2.setVisibility(0);
        textView.setText(adAppInfo.getName());
        // The card's own description takes precedence over the app's brief description whenever it
        // is non-empty.
        String description = !TextUtils.isEmpty(imageAssInfoBto.getDescription())
            ? imageAssInfoBto.getDescription()
            : adAppInfo.getBriefDesc();
        // When both are empty the description view is cleared.
        if (!TextUtils.isEmpty(description)) {
            // The text is parsed as HTML, so markup in it becomes styling.
            textView2.setText(Html.fromHtml(description));
        } else {
            textView2.setText("");
        }
    }

    /**
     * Shows the card's image name and description as plain text, with no HTML parsing and no
     * fallback.
     */
    public static void bindImageInfo(
        ScrollHorizontalBigCardAppHolder appHolder,
        ImageAssInfoBto imageAssInfoBto) {
        appHolder.divider.setVisibility(0);
        TextView textView = appHolder.titleView;
        textView.setVisibility(0);
        TextView textView2 = appHolder.descView;
        textView2.setVisibility(0);
        textView.setText(imageAssInfoBto.getImageName());
        textView2.setText(imageAssInfoBto.getDescription());
    }

    public final void setItems(List list) {
        ArrayList arrayList = this.items7;
        if (arrayList != null) {
            // The old items are cleared before the copy, so a null argument throws
            // NullPointerException after the old contents are gone.
            arrayList.clear();
        } else {
            this.items7 = new ArrayList();
        }
        this.items7.addAll(list);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ArrayList arrayList = this.items7;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ScrollHorizontalBigCardAppHolder appHolder =
            (ScrollHorizontalBigCardAppHolder) viewHolder;
        // getItemCount bounds the position, so items7 is non-null whenever a bind reaches this
        // line.
        ImageAssInfoBto imageAssInfoBto = (ImageAssInfoBto) this.items7.get(i);
        UrlImageLoader instance = UrlImageLoader.getInstance();
        ImageView imageView = appHolder.coverView;
        String imageUrl = imageAssInfoBto.getImageUrl();
        int[] placeholderIds = {R.drawable.ysg_zhanwei};
        FragmentActivity fragmentActivity = this.activity;
        UrlImageLoader.loadImage(fragmentActivity, imageView, imageUrl, 0, 0, 12, placeholderIds);
        // Builds an APP scene that carries the position as its index, so each card's reports carry
        // where it sits in the row.
        SceneInfo sceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, i, "APP", "-1", "app_1");
        // A fresh copy is made per bind, so appending the item's scene never changes exposeList or
        // another item's list.
        ArrayList arrayList = new ArrayList(exposeList);
        arrayList.add(sceneInfo);
        int sceneIndex = this.holder.sceneIndex;
        ImageView imageView2 = appHolder.iconView;
        // Only 23 and 33 are handled. For any other sceneIndex, the download button, text views
        // and icon keep whatever the layout or an earlier bind left.
        if (sceneIndex == 23) {
            // Link type 1 shows the download button only with app info; bindAppInfo hides the
            // text views without it.
            if (imageAssInfoBto.getLinkType() == 1) {
                AppInfoBto adAppInfo2 =
                    ((ImageAssInfoBto) this.items7.get(i)).getAdAppInfo();
                if (adAppInfo2 != null) {
                    appHolder.downloadButton.updateStatus(
                        adAppInfo2.getPackageName(), adAppInfo2.getVersionCode(), null);
                    DownLoadProgressButton downloadButton = appHolder.downloadButton;
                    AppDownloadClickListener appDownloadClickListener =
                        new AppDownloadClickListener(this.activity, adAppInfo2, this.activityRef, arrayList);
                    downloadButton.setOnClickListener(appDownloadClickListener);
                }
                appHolder.downloadButton.setVisibility(adAppInfo2 != null ? 0 : 8);
                bindAppInfo(appHolder, imageAssInfoBto);
            } else {
                appHolder.downloadButton.setVisibility(8);
                bindImageInfo(appHolder, imageAssInfoBto);
            }
            // The icon view is hidden in this layout and shown in the other.
            imageView2.setVisibility(8);
        } else if (sceneIndex == 33) {
            if (imageAssInfoBto.getLinkType() == 6) {
                AppInfoBto adAppInfo3 =
                    ((ImageAssInfoBto) this.items7.get(i)).getAdAppInfo();
                appHolder.downloadButton.setVisibility(adAppInfo3 != null ? 0 : 8);
                if (adAppInfo3 != null) {
                    appHolder.downloadButton.updateStatus(
                        adAppInfo3.getPackageName(), adAppInfo3.getVersionCode(), null);
                    DownLoadProgressButton downloadButton2 = appHolder.downloadButton;
                    AppDownloadClickListener appDownloadClickListener2 =
                        new AppDownloadClickListener(this.activity, adAppInfo3, this.activityRef, arrayList);
                    downloadButton2.setOnClickListener(appDownloadClickListener2);
                }
                bindAppInfo(appHolder, imageAssInfoBto);
                // The divider gets the app info even when it is null.
                ClickActions clickActions = new ClickActions(this, 3, adAppInfo3, arrayList);
                appHolder.divider.setOnClickListener(clickActions);
            } else {
                appHolder.downloadButton.setVisibility(8);
                // Clears any divider listener left by an earlier bind of a link-type-6 card, since
                // holders are recycled.
                appHolder.divider.setOnClickListener(null);
                bindImageInfo(appHolder, imageAssInfoBto);
            }
            imageView2.setVisibility(0);
            // The icon gets mode 0 of ScrollCardItemClickListener, and the cover below gets mode
            // 1.
            imageView2.setOnClickListener(new ScrollCardItemClickListener(this, imageAssInfoBto, arrayList, 0));
        }
        ViewGroup.MarginLayoutParams marginLayoutParams =
            (ViewGroup.MarginLayoutParams) appHolder.infoLayout.getLayoutParams();
        // The last card has no end margin. For example, with 3 items, positions 0 and 1 get 8 dp
        // and position 2 gets 0.
        if (i == this.items7.size() - 1) {
            marginLayoutParams.setMarginEnd(0);
        } else {
            marginLayoutParams.setMarginEnd(CommonUtils.dpToPx(8.0f));
        }
        appHolder.infoLayout.setLayoutParams(marginLayoutParams);
        ScrollCardItemClickListener scrollCardItemClickListener2 =
            new ScrollCardItemClickListener(this, imageAssInfoBto, arrayList, 1);
        // The cover listener is set for every sceneIndex, unlike the icon listener.
        appHolder.coverView.setOnClickListener(scrollCardItemClickListener2);

        BigCardExposeTask bigCardExposeTask = new BigCardExposeTask(
                this,
                imageAssInfoBto,
                arrayList,
                0);
        BigCardExposeTask bigCardExposeTask2 = new BigCardExposeTask(
                this,
                imageAssInfoBto,
                arrayList,
                1);

        ExposeLayout exposeLayout = appHolder.exposeLayout;
        // Mode 0 goes on the expose callback and mode 1 on the hide callback. Both are replaced on
        // every bind, so a recycled layout reports its current card.
        exposeLayout.exposeCallback = bigCardExposeTask;
        exposeLayout.hideCallback = bigCardExposeTask2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null root, so the layout's own root layout attributes are not applied
        // here.
        View inflate =
                View.inflate(viewGroup.getContext(), R.layout.layout_home_item_card_big, null);
        ScrollHorizontalBigCardAppHolder appHolder =
                new ScrollHorizontalBigCardAppHolder(inflate);
        // The holder's view fields are filled right after construction from the inflated layout,
        // and onBindViewHolder relies on all of them.
        appHolder.infoLayout = (RelativeLayout) inflate.findViewById(R.id.card_big_subject_content_layout);
        appHolder.coverView = (ImageView) inflate.findViewById(R.id.card_big_subject_cover);
        appHolder.divider = inflate.findViewById(R.id.card_big_app_divider);
        appHolder.titleView = (TextView) inflate.findViewById(R.id.card_big_app_title);
        appHolder.descView = (TextView) inflate.findViewById(R.id.card_big_app_desc);
        appHolder.downloadButton =
                (DownLoadProgressButton) inflate.findViewById(R.id.card_big_app_download);
        appHolder.iconView = (ImageView) inflate.findViewById(R.id.card_big_menu);
        appHolder.exposeLayout = (ExposeLayout) inflate.findViewById(R.id.layout_home_item_card_big_expose);
        return appHolder;
    }
}
