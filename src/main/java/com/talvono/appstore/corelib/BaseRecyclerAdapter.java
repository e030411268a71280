/*
 * Base class for paged app lists. Subclasses create the item holders and choose view types, while
 * this class keeps the rows in dataList and adds one trailing footer slot whenever hasMore is
 * true. The footer slot, and every position when dataList is null, reports view type
 * Integer.MAX_VALUE, so createItemViewHolder has to handle that value. bindAppItem fills a
 * standard app row and wires its download button and row click to listeners built from the
 * activity, the callback reference or this adapter. release drops the data, callback, app info and
 * activity; after it, getItemCount counts only the footer slot, and only if hasMore is set.
 */
package com.talvono.appstore.corelib;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.utils.CommonPatterns;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.widgets.CommFooterHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.CornerIconInfoBto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import callback.AppDownloadCallback;

import app.image.UrlImageLoader;

import app.download5.ActionClickListener;
import app.download5.AppDownloadClickListener;

public abstract class BaseRecyclerAdapter<M, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Set by setFooterVisible and loadingFootView. updateFooter does nothing while it is false.
     */
    public boolean showFooter = false;
    public String footerState = "end";
    public CommFooterHolder footerHolder;

    public ArrayList dataList = new ArrayList();
    public boolean hasMore = true;
    /**
     * Holds the download callback weakly and is handed as is to each AppDownloadClickListener.
     */
    public WeakReference callbackRef;
    public FragmentActivity activity;
    public final ArrayList extraItems = new ArrayList();
    public final HashSet excludedItems = new HashSet();
    public final HashSet ignoredItems = new HashSet();
    public AppInfoBto appInfo;

    public abstract BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public BaseRecyclerAdapter(FragmentActivity activity, AppDownloadCallback callback) {
        this.activity = activity;
        callbackRef = new WeakReference(callback);
    }

    /**
     * A null extraData leaves extraItems empty. Otherwise its elements are added to this adapter's
     * own list.
     */
    public BaseRecyclerAdapter(FragmentActivity activity, AppDownloadCallback callback, ArrayList extraData) {
        this.activity = activity;
        callbackRef = new WeakReference(callback);
        if (extraData != null) {
            extraItems.addAll(extraData);
        }
    }

    /**
     * An empty batch returns before anything is touched, and a null newData throws at the size
     * check. A dataList nulled by release is recreated before the append. No change notification
     * is sent here, so callers must trigger the rebind themselves.
     */
    public final void appendData(ArrayList newData) {
        if(newData.size() == 0) {
            return;
        }

        if(dataList == null){
            dataList = new ArrayList();
        }

        dataList.addAll(newData);
    }

    public final void addIgnoredItem(Object item) {
        ignoredItems.add(item);
    }

    public final void addExcludedItem(Object item) {
        excludedItems.add(item);
    }

    /**
     * True if the item was added through addIgnoredItem (the excluded set is not looked at).
     */
    public final boolean isIgnored(Object item) {
        return ignoredItems.contains(item);
    }

    /**
     * Checks both sets, so an item added through addIgnoredItem also counts as excluded here.
     */
    public final boolean isExcluded(Object item) {
        return (excludedItems.contains(item) || ignoredItems.contains(item));
    }

    public void release() {
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }

        if (callbackRef != null) {
            callbackRef = null;
        }

        if (appInfo != null) {
            appInfo = null;
        }

        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Passing false only stores the flag, because updateFooter changes the holder only while
     * showFooter is true.
     */
    public final void setFooterVisible(boolean visible) {
        showFooter = visible;
        updateFooter(footerHolder);
    }

    /**
     * Shows the footer with its loading view while the next page is fetched.
     */
    public final void loadingFootView() {
        showFooter = true;
        if (footerHolder != null) {
            footerHolder.loadingView.setVisibility(View.VISIBLE);
            footerHolder.hintView.setVisibility(View.GONE);
        }
    }

    /**
     * When the footer is shown and a holder exists, the container height is set to 24dp and both
     * the loading and hint views are hidden but still take up space. In every other case the
     * holder is left unchanged.
     */
    public final void updateFooter(CommFooterHolder holder) {
        if(showFooter && (holder != null)) {
            holder.container.getLayoutParams().height = CommonUtils.dpToPx(24);
            holder.loadingView.setVisibility(View.INVISIBLE);

            holder.hintView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The corner mark is shown and loaded only when the app has corner info and the row has that
     * view; without corner info the view is hidden. A size string of exactly "0 B" is shown as
     * blank. The brief description passes through CommonPatterns.toHtml and then Html.fromHtml,
     * and an empty one gives blank text.
     */
    public final void bindAppItem(View view, ImageView icon, TextView title, TextView fileSize, TextView downtime, TextView description, DownLoadProgressButton downloadButton, ImageView ivCornerMarkIcon, AppInfoBto appInfo, int position, ArrayList origData) {
        String url = appInfo.getImgUrl();
        CornerIconInfoBto cornerIcon = appInfo.getCornerMarkInfo();
        if (cornerIcon != null && ivCornerMarkIcon != null) {
            ivCornerMarkIcon.setVisibility(View.VISIBLE);
            UrlImageLoader.getInstance().loadImage(activity, ivCornerMarkIcon, cornerIcon.getCornerUrl(), 0, 0, 0, new int[0]);
        } else if (ivCornerMarkIcon != null) {
            ivCornerMarkIcon.setVisibility(View.GONE);
        }

        title.setText(appInfo.getName());
        String briefDesc = appInfo.getBriefDesc();
        fileSize.setText(TextUtils.equals(appInfo.getFileSizeString(), "0 B") ? "" : appInfo.getFileSizeString());
        downtime.setText(appInfo.getDowntimeString());
        description.setText(!TextUtils.isEmpty(briefDesc) ? Html.fromHtml(CommonPatterns.toHtml(briefDesc)) : "");
        description.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The button state is looked up by package name and version code.
        downloadButton.updateStatus(appInfo.getPackageName(), appInfo.getVersionCode(), null);
        downloadButton.setOnClickListener(new AppDownloadClickListener(activity, appInfo, callbackRef, origData));
        downloadButton.setTag(R.id.key_desktop_last_action_item, true);

        // The row is tagged with source "3" and as an item, the same item tag the download button
        // gets.
        view.setTag(R.id.key_desktop_last_action_source, "3");
        view.setTag(R.id.key_desktop_last_action_item, true);
        view.setOnClickListener(new ActionClickListener(this, appInfo, position, origData));
        UrlImageLoader.getInstance().load(activity, icon, url);
    }

    public abstract int getItemType(int position);

    /**
     * With 10 rows and hasMore set the count is 11, the last slot being the footer; with hasMore
     * cleared it is 10. A null dataList gives 1 or 0.
     */
    @Override
    public final int getItemCount() {
        if (hasMore) {
            return dataList == null ? 1 : dataList.size() + 1;
        } else {
            return dataList == null ? 0 : dataList.size();
        }
    }

    /**
     * With 10 rows and hasMore set, position 10 is the footer and gets Integer.MAX_VALUE, and
     * positions 0 to 9 go to getItemType.
     */
    @Override
    public final int getItemViewType(int position) {
        if(dataList == null){
            return Integer.MAX_VALUE;
        } else if(hasMore && (position == dataList.size())) {
            return Integer.MAX_VALUE;
        } else {
            return getItemType(position);
        }
    }

    /**
     * The cast is unchecked, so a subclass must return a holder of its own type T.
     */
    @Override
    public final T onCreateViewHolder(ViewGroup parent, int viewType) {
        return (T) createItemViewHolder(parent, viewType);
    }

    /**
     * Binds nothing, so subclasses override it to fill their rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    }
}
