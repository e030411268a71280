/*
 * Binds a horizontally scrolling list of image cards, each an ImageAssInfoBto, into
 * item_scroll_card rows. setItems fills the adapter's own list, which getItemCount and
 * onBindViewHolder read. Binding loads images and text, wires the download button for app cards,
 * and gives each row its own scene list for its click and exposure callbacks.
 * ScrollCardClickListener and ScrollCardExposeAction read the activity and the expose records back
 * from this adapter.
 */
package app.card;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.main.components.holder.ScrollBigCardAppHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;

public final class ScrollBigCardAdapter extends BaseExposeAdapter {

    /**
     * Stays null until the first setItems, so the count is 0 before then.
     */
    public ArrayList items6;
    public final FragmentActivity activity;
    /**
     * Passed unchanged to each AppDownloadClickListener.
     */
    public final WeakReference clickRef;

    public ScrollBigCardAdapter(FragmentActivity activity, ArrayList arrayList, WeakReference weakReference) {
        super(arrayList);
        this.activity = activity;
        this.clickRef = weakReference;
    }

    /**
     * Reuses the existing list by clearing it and copying the items in; no notify method is called
     * here, so the caller must refresh the view.
     */
    public final void setItems(List list) {
        ArrayList arrayList = this.items6;
        if (arrayList != null) {
            arrayList.clear();
        } else {
            this.items6 = new ArrayList();
        }
        this.items6.addAll(list);
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.items6;
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ScrollBigCardAppHolder holderApp = (ScrollBigCardAppHolder) holder;
        ImageAssInfoBto item = (ImageAssInfoBto) this.items6.get(i);
        UrlImageLoader.getInstance().loadImage(this.activity, holderApp.iconView, item.getImageUrl(), 0, 0, 12, new int[]{2131231019});
        SceneInfo info = android.support.v4.media.SmallHelpers.sceneInfo(0, i, "APP", "-1", "app_1");
        // Copying exposeList lets each row append its own SceneInfo without changing the shared
        // list or another row's list.
        ArrayList list = new ArrayList(this.exposeList);
        list.add(info);
        // linkType 1 is an app row with picture shown (0 is View.VISIBLE), and the download button
        // only with ad app info. Any other value hides both (8 is View.GONE) and shows image text only.
        if (item.getLinkType() == 1) {
            holderApp.pictureView.setVisibility(View.VISIBLE);
            holderApp.downloadButton.setVisibility(item.getAdAppInfo() != null ? View.VISIBLE : View.GONE);
            AppInfoBto adAppInfo = item.getAdAppInfo();
            if (adAppInfo != null) {
                UrlImageLoader.getInstance().loadImage(this.activity, holderApp.pictureView, adAppInfo.getImgUrl(), 0, 0, 8, new int[]{2131231113});
            }
            AppInfoBto adAppInfo2 = item.getAdAppInfo();
            if (adAppInfo2 != null) {
                holderApp.nameView.setText(adAppInfo2.getName());
                // The card's own description wins, and the ad app's brief text is used only when
                // it is empty; for example, an empty description and a brief of Fast gives Fast.
                // If both are empty, the text is cleared.
                String description = TextUtils.isEmpty(item.getDescription()) ? adAppInfo2.getBriefDesc() : item.getDescription();
                if (!TextUtils.isEmpty(description)) {
                    Spanned fromHtml = Html.fromHtml(description);
                    holderApp.descView.setText(fromHtml);
                } else {
                    holderApp.descView.setText("");
                }
                // The button status is keyed on the ad app's package name and version code.
                holderApp.downloadButton.updateStatus(adAppInfo2.getPackageName(), adAppInfo2.getVersionCode(), null);
                holderApp.downloadButton.setOnClickListener(new AppDownloadClickListener(this.activity, adAppInfo2, this.clickRef, list));
            }
        } else {
            holderApp.pictureView.setVisibility(View.GONE);
            holderApp.downloadButton.setVisibility(View.GONE);
            holderApp.nameView.setText(item.getImageName());
            holderApp.descView.setText(TextUtils.isEmpty(item.getDescription()) ? "" : Html.fromHtml(item.getDescription()));
        }
        // Both the row and the icon open the card through the same handler and scene list.
        holderApp.layout.setOnClickListener(new ScrollCardClickListener(this, item, list, 0));
        holderApp.iconView.setOnClickListener(new ScrollCardClickListener(this, item, list, 1));
        FrameLayout frameLayout = holderApp.container;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
        // Only the last row has no end gap: with three items, positions 0 and 1 get 8 dp and
        // position 2 gets 0.
        if (i == this.items6.size() - 1) {
            params.setMarginEnd(0);
        } else {
            params.setMarginEnd(CommonUtils.dpToPx(8.0F));
        }
        frameLayout.setLayoutParams(params);
        // Mode 0 goes to exposeCallback and mode 1 to hideCallback; both are replaced on each
        // bind, so a recycled row reports the item it now shows.
        ScrollCardExposeAction action = new ScrollCardExposeAction(this, item, list, 0);
        ScrollCardExposeAction action2 = new ScrollCardExposeAction(this, item, list, 1);
        ExposeLayout expose = holderApp.exposeLayout;
        expose.exposeCallback = action;
        expose.hideCallback = action2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are looked up once per created holder, so binding only sets their content.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scroll_card, parent, false);
        ScrollBigCardAppHolder holder = new ScrollBigCardAppHolder(view);
        holder.iconView = view.findViewById(R.id.icon);
        holder.pictureView = view.findViewById(R.id.big_pic);
        holder.nameView = view.findViewById(R.id.name);
        holder.descView = view.findViewById(R.id.real_summary);
        holder.downloadButton = view.findViewById(R.id.down_button);
        holder.container = view.findViewById(R.id.container);
        holder.layout = view.findViewById(R.id.content);
        holder.exposeLayout = view.findViewById(R.id.expose_layout);
        return holder;
    }
}
