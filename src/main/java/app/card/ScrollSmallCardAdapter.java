/*
 * Binds a list of small image cards, each an ImageAssInfoBto, for one outer ScrollSmallCardHolder.
 * setItems fills currentItems, which getItemCount and onBindViewHolder read. Each bind loads the
 * cover, sets the end margin and builds a scene list from exposeList plus one SceneInfo for the
 * position. It then chooses app text or image text from the outer holder's sceneIndex and the
 * item's link type. That one scene list goes to the click listeners, the download button and the
 * expose and hide tasks.
 */
package app.card;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.main.components.holder.ScrollSmallCardHolder;
import com.talvono.appstore.main.components.holder.ScrollSmallCardAppHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ScrollSmallCardAdapter extends BaseExposeAdapter {

    /**
     * Outer card holder; only its sceneIndex is read here, and it decides which link type shows
     * app info.
     */
    public final ScrollSmallCardHolder holder;
    /**
     * Used to load cover images and handed to each AppDownloadClickListener.
     */
    public final FragmentActivity activity;
    /**
     * Passed unchanged to AppDownloadClickListener alongside the activity.
     */
    public final WeakReference activityRef;
    /**
     * Items actually displayed; stays null until the first setItems call, and getItemCount treats
     * that as zero items.
     */
    public ArrayList currentItems;
    /** The scene list the adapter was made with, as passed (exposeList holds a copy). */
    public final ArrayList items;

    public ScrollSmallCardAdapter(ScrollSmallCardHolder holder, FragmentActivity activity, ArrayList items, WeakReference activityRef) {
        super(items);
        this.items = items;
        this.holder = holder;
        this.activity = activity;
        this.activityRef = activityRef;
    }

    /**
     * Copies the given items into currentItems, reusing the existing list if there is one. It
     * sends no change notification, so the caller must refresh the RecyclerView itself.
     */
    public void setItems(List items) {
        if (this.currentItems != null) {
            this.currentItems.clear();
        } else {
            this.currentItems = new ArrayList();
        }
        this.currentItems.addAll(items);
    }

    @Override
    public int getItemCount() {
        return currentItems == null ? 0 : currentItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null root, and every child view is looked up once here and cached on the
        // holder for later binds.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_scroll_small_card_item, null);
        ScrollSmallCardAppHolder result = new ScrollSmallCardAppHolder(view);
        result.containerLayout = view.findViewById(R.id.scroll_small_card_container);
        result.iconView = view.findViewById(R.id.small_card_icon);
        result.coverView = view.findViewById(R.id.scroll_small_card_cover);
        result.titleView = view.findViewById(R.id.small_card_title);
        result.downloadButton = view.findViewById(R.id.scroll_small_card_download);
        result.descView = view.findViewById(R.id.small_card_desc);
        result.infoLayout = view.findViewById(R.id.scroll_small_card_info_container);
        result.exposeLayout = view.findViewById(R.id.scroll_small_card_expose_layout);
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        ScrollSmallCardAppHolder viewHolder = (ScrollSmallCardAppHolder) holder;
        // The cast assumes every element of currentItems is an ImageAssInfoBto.
        final ImageAssInfoBto data = (ImageAssInfoBto) currentItems.get(pos);

        UrlImageLoader urlImageLoader = UrlImageLoader.getInstance();
        urlImageLoader.loadImage(activity, viewHolder.coverView, data.getImageUrl(), 0, 0, 12,
                new int[]{R.drawable.bg_big_image_item_cover});

        View containerLayout = viewHolder.containerLayout;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerLayout.getLayoutParams();
        // Only the last item gets a zero end margin; with 5 items, position 4 gets 0 and positions
        // 0 to 3 get 8dp. Both branches must set the margin because a recycled holder would
        // otherwise keep the previous item's value.
        if (pos == currentItems.size() - 1) {
            params.setMarginEnd(0);
        } else {
            params.setMarginEnd(CommonUtils.dpToPx(8.0F));
        }
        containerLayout.setLayoutParams(params);

        // Scene entry for this card: index is the adapter position, so position 3 yields a scene
        // with index 3.
        final SceneInfo sceneInfo = new SceneInfo(0);
        sceneInfo.setScene("APP");
        sceneInfo.setSceneId("-1");
        sceneInfo.setSceneIndex(pos);
        sceneInfo.setSceneType("app_1");

        // A fresh list is built on each bind so exposeList itself is never changed; with
        // exposeList [A, B] and position 3 the result is [A, B, scene(3)].
        ArrayList tempList = new ArrayList();
        tempList.addAll(exposeList);
        tempList.add(sceneInfo);

        View downloadButton = viewHolder.downloadButton;
        ImageView iconView = viewHolder.iconView;

        // Cleared first because only the link type 6 branch sets this listener, and a recycled
        // holder could otherwise keep a stale one.
        viewHolder.infoLayout.setOnClickListener(null);
        // Visibility is set before bindAppInfo runs, so bindAppInfo can still hide the download
        // button and info area when the item has no ad app info.
        if (this.holder.sceneIndex == 21) {
            if (data.getLinkType() == 1) {
                iconView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.VISIBLE);
                bindAppInfo(viewHolder, data, tempList);
            } else {
                iconView.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
                bindImageInfo(viewHolder, data);
            }
        } else {
            if (data.getLinkType() == 6) {
                iconView.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                bindAppInfo(viewHolder, data, tempList);
                // Type 0 makes the info area open the app detail flow for this item.
                CardDetailClickListener clickListener = new CardDetailClickListener(this, data, tempList, 0);
                viewHolder.infoLayout.setOnClickListener(clickListener);
            } else {
                iconView.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.GONE);
                bindImageInfo(viewHolder, data);
            }
        }

        // Every card's cover gets a type 1 listener, whatever branch ran above.
        CardDetailClickListener clickListener = new CardDetailClickListener(this, data, tempList, 1);
        viewHolder.coverView.setOnClickListener(clickListener);

        // Both tasks share this bind's scene list; type 0 fires on expose and type 1 on hide, and
        // each bind replaces the previous callbacks.
        SmallCardExposeTask exposeTask = new SmallCardExposeTask(this, data, tempList, 0);
        SmallCardExposeTask hideTask = new SmallCardExposeTask(this, data, tempList, 1);
        ExposeLayout exposeLayout = viewHolder.exposeLayout;
        exposeLayout.exposeCallback = exposeTask;
        exposeLayout.hideCallback = hideTask;

    }

    /**
     * Hides the info area only when both the name and the description are empty; if just one is
     * present, the other view gets its empty text.
     */
    public static void bindImageInfo(ScrollSmallCardAppHolder viewHolder, ImageAssInfoBto data) {
        if (TextUtils.isEmpty(data.getImageName()) && TextUtils.isEmpty(data.getDescription())) {
            viewHolder.infoLayout.setVisibility(View.GONE);
            return;
        }
        viewHolder.infoLayout.setVisibility(View.VISIBLE);
        viewHolder.titleView.setText(data.getImageName());
        viewHolder.descView.setText(data.getDescription());
    }

    public void bindAppInfo(ScrollSmallCardAppHolder viewHolder, ImageAssInfoBto data, ArrayList sceneList) {
        AppInfoBto appInfoBto = data.getAdAppInfo();
        // Without ad app info, the info area and the download button are hidden.
        if (appInfoBto == null) {
            viewHolder.infoLayout.setVisibility(View.GONE);
            viewHolder.downloadButton.setVisibility(View.GONE);
        } else {
            viewHolder.infoLayout.setVisibility(View.VISIBLE);
            viewHolder.titleView.setText(appInfoBto.getName());

            // The card's own description wins over the app's brief description, and it is rendered
            // as HTML. When both are empty, descView is cleared.
            String briefDesc = !TextUtils.isEmpty(data.getDescription()) ? data.getDescription() : appInfoBto.getBriefDesc();
            if (!TextUtils.isEmpty(briefDesc)) {
                viewHolder.descView.setText(Html.fromHtml(briefDesc));
            } else {
                viewHolder.descView.setText("");
            }

            // 更新下载状态
            String packageName = appInfoBto.getPackageName();
            Long versionCode = appInfoBto.getVersionCode();
            DownLoadProgressButton downloadButton = viewHolder.downloadButton;
            // Refreshes the button for this package and version; the click listener receives the
            // same scene list built for this card.
            downloadButton.updateStatus(packageName, versionCode, null);
            downloadButton.setOnClickListener(new AppDownloadClickListener(activity, appInfoBto, activityRef, sceneList));
        }
    }

}
