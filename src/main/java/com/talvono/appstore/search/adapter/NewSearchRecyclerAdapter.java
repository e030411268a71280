/*
 * Backs the search results list: each AppInfoBto's item type picks a view type,
 * createItemViewHolder builds the matching holder, and onBindViewHolder fills types 0, 100 and 41
 * per position. Rows of type 101, 102 and 103 get their text and click handlers when the holder is
 * created and have no bind step here. Horizontal app strips for type 100 rows are cached per
 * layout position in scrollViews and reused across binds. keyword and hostActivity are read when
 * holders are created, and release clears hostActivity after the base release.
 */
package com.talvono.appstore.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.appupdate.adapter.ClickActions;

import com.talvono.appstore.R;
import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.DeviceUtils;
import com.talvono.appstore.corelib.widgets.CommFooterHolder;
import com.talvono.appstore.main.components.holder.SingleItemLineHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.AssemblyInfoBto;
import com.talvono.appstore.search.holder.AddWishlistHolder;
import com.talvono.appstore.search.holder.GpSearchEntryHolder;
import com.talvono.appstore.search.holder.NotFoundStyleHolder;
import com.talvono.appstore.search.holder.SearchRecommendHolder;
import com.talvono.appstore.search.holder.SearchScrollListNoMoreHolder;
import com.talvono.appstore.search.holder.WishlistEmptyHolder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import app.listener.ClickableLinkSpan;
import app.listener.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

import callback.AppDownloadCallback;

import app.account.GoogleAccountManager;

import logging.Logger;

public class NewSearchRecyclerAdapter extends BaseRecyclerAdapter {
    /**
     * Horizontal RecyclerViews for type 100 rows, keyed by layout position; an entry is replaced
     * when the cached view still has a parent or when adding it to the container throws.
     */
    public final SparseArray scrollViews = new SparseArray<>();
    /**
     * Search term copied into holders, link spans and click actions when they are created; holders
     * made before a change keep the earlier value.
     */
    public String keyword;
    public FragmentActivity hostActivity;

    /**
     * The activity is kept as hostActivity because every holder and inflated view below is built
     * from it.
     */
    public NewSearchRecyclerAdapter(FragmentActivity activity, AppDownloadCallback callback, ArrayList extraItems) {
        super(activity, callback, extraItems);
        hostActivity = activity;
    }


    /**
     * 返回类型
     *
     * @param position 位置
     * @return 返回类型
     */
    @Override
    public final int getItemType(int position) {

        // Types 0, 101, 102, 103 and 41 pass through unchanged and every other value maps to 100,
        // so an item of type 7 is shown as a horizontal strip; the element at the position must be
        // an AppInfoBto.
        if (((AppInfoBto) (dataList.get(position))).getItem_type() == 0) {
            return 0;
        } else if (((AppInfoBto) (dataList.get(position))).getItem_type() == 101) {
            return 101;
        } else if (((AppInfoBto) (dataList.get(position))).getItem_type() == 102) {
            return 102;
        } else if (((AppInfoBto) (dataList.get(position))).getItem_type() == 103) {
            return 103;
        } else if (((AppInfoBto) (dataList.get(position))).getItem_type() == 41) {
            return 41;
        } else {
            return 100;
        }
    }

    /**
     * 绑定视图
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is used rather than getItemType so that the footer's Integer.MAX_VALUE
        // type is seen, and that branch updates the stored footerHolder rather than the holder
        // argument.
        int itemViewType = getItemViewType(position);
        if (itemViewType == Integer.MAX_VALUE) {
            updateFooter(footerHolder);
        } else if (itemViewType == 0) {
            SingleItemLineHolder lineHolder = (SingleItemLineHolder) holder;
            lineHolder.data = (AppInfoBto) dataList.get(position);
            // The divider under a line row is hidden when the row is last or the next row has type
            // 100, 102, 103 or 41, and shown when the next row is 0 or 101; types [0, 0, 100] show
            // a divider under the first row only, and the check uses the layout position rather
            // than the position argument.
            lineHolder.bound = false;
            ((SingleItemLineHolder) holder).dividerView.setVisibility(
                    (holder.getLayoutPosition() == dataList.size() - 1
                            || ((AppInfoBto) (dataList.get(holder.getLayoutPosition() + 1))).getItem_type() == 100
                            || ((AppInfoBto) (dataList.get(holder.getLayoutPosition() + 1))).getItem_type() == 102
                            || ((AppInfoBto) (dataList.get(holder.getLayoutPosition() + 1))).getItem_type() == 103
                            || ((AppInfoBto) (dataList.get(holder.getLayoutPosition() + 1))).getItem_type() == 41) ? View.GONE : View.VISIBLE);

            // bindItem runs last so it sees the data and divider state set just above.
            lineHolder.bindItem(position);
        } else if (itemViewType == 100) {
            SearchScrollListNoMoreHolder holder4 = (SearchScrollListNoMoreHolder) holder;
            holder4.setData(null);

            // The layout position is both the cache key in scrollViews and the argument for
            // building the strip's scene list.
            int layoutPosition = holder.getLayoutPosition();
            if (holder4.data != null) {
                FrameLayout container = holder4.container;
                // Clearing the container detaches the strip it held, so a strip cached for this
                // position then has no parent and passes the reuse check below.
                container.removeAllViews();
                List<AppInfoBto> appList = ((AssemblyInfoBto) holder4.data).getAppList();
                TextView titleView = holder4.titleView;
                if (appList != null && ((AssemblyInfoBto) holder4.data).getAppList().size() != 0) {
                    // A null or empty keyword is stored on the holder as an empty string.
                    holder4.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
                    titleView.setText(((AssemblyInfoBto) holder4.data).getAssName());
                    titleView.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) scrollViews.get(layoutPosition);
                    Context context = holder4.activity;
                    // a cached list that is still attached to another parent cannot be reused
                    if (recyclerView == null || recyclerView.getParent() != null) {
                        recyclerView = new RecyclerView(context);
                        recyclerView.setClipToPadding(false);
                        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        // Start and bottom padding come from dimension resources, and
                        // clipToPadding false lets items scroll into that padding.
                        recyclerView.setPaddingRelative(context.getResources().getDimensionPixelOffset(2131166209), 0, 0,
                                context.getResources().getDimensionPixelOffset(2131166227));
                        holder4.layoutManager = new LinearLayoutManager(context);
                        holder4.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(holder4.layoutManager);
                        ArrayList itemList = holder4.buildSceneList(layoutPosition);
                        holder4.listAdapter = holder4.new ScrollListNoMoreAdapter(holder4.activity,
                                holder4.boundRef, itemList, keyword);
                        List<AppInfoBto> apps = ((AssemblyInfoBto) holder4.data).getAppList();
                        // The strip adapter gets its own copy of the app list, so later changes to
                        // the assembly's list do not reach it.
                        holder4.listAdapter.apps = new ArrayList<>();
                        if (apps != null) {
                            holder4.listAdapter.apps.addAll(apps);
                        }
                        recyclerView.setAdapter(holder4.listAdapter);
                        // The new strip replaces any cached entry for this position before it is
                        // attached.
                        scrollViews.put(layoutPosition, recyclerView);
                    }
                    try {
                        // addView throws IllegalStateException when the view already has a parent;
                        // any exception here leads to a freshly built strip with the same
                        // settings, which overwrites the cache entry and is added without a notify
                        // because its adapter is new.
                        container.addView(recyclerView);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        RecyclerView fallbackView = new RecyclerView(context);
                        fallbackView.setClipToPadding(false);
                        fallbackView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        fallbackView.setPaddingRelative(context.getResources().getDimensionPixelOffset(2131166209), 0, 0,
                                context.getResources().getDimensionPixelOffset(2131166227));
                        holder4.layoutManager = new LinearLayoutManager(context);
                        holder4.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        fallbackView.setLayoutManager(holder4.layoutManager);
                        ArrayList itemList = holder4.buildSceneList(layoutPosition);
                        SearchScrollListNoMoreHolder.ScrollListNoMoreAdapter fallbackAdapter = holder4.new ScrollListNoMoreAdapter(holder4.activity,
                                holder4.boundRef, itemList, keyword);
                        List<AppInfoBto> apps = ((AssemblyInfoBto) holder4.data).getAppList();
                        fallbackAdapter.apps = new ArrayList<>();
                        if (apps != null) {
                            fallbackAdapter.apps.addAll(apps);
                        }
                        fallbackView.setAdapter(fallbackAdapter);
                        scrollViews.put(layoutPosition, fallbackView);
                        container.addView(fallbackView);
                    }
                } else {
                    // With a null or empty app list the title and header are hidden and the
                    // container stays empty after the clear above.
                    titleView.setVisibility(View.GONE);
                    holder4.headerView.setVisibility(View.GONE);
                }
            }
        } else if (itemViewType == 41) {
            ((BaseViewHolder) holder).setData(dataList.get(position));
            ((SearchRecommendHolder) holder).bindItem(holder.getLayoutPosition());
        }
    }

    /**
     * Builds one holder per view type; the footer, 101, 102 and 103 holders get their content
     * here, while 0, 100 and 41 are filled in onBindViewHolder.
     */
    @Override
    public final BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        if (viewType == Integer.MAX_VALUE) {
            View footer = View.inflate(hostActivity, R.layout.search_footer_view, null);
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The footer holder is kept in the shared footerHolder field, which onBindViewHolder
            // updates for the footer row.
            footerHolder = new CommFooterHolder(footer);
            return (CommFooterHolder) footerHolder;
        } else if (viewType == 101) {
            View emptyView = View.inflate(hostActivity, R.layout.wishlist_empty, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseViewHolder emptyViewHolder = new WishlistEmptyHolder(emptyView);
            TextView textView = emptyView.findViewById(R.id.title);
            String string = hostActivity.getResources().getString(R.string.suggest_search_store_for);
            SpannableString prefixText = new SpannableString(string + " ");
            String linkString = hostActivity.getResources().getString(R.string.keyword_on_googleplay_store);
            SpannableString linkText = new SpannableString(linkString);

            // A transparent highlight colour keeps a tapped link from drawing a coloured
            // background.
            textView.setHighlightColor(hostActivity.getResources().getColor(R.color.transparent));

            // The span captures the keyword at creation time and gets 1 as its third argument
            // here, against 0 for type 102.
            linkText.setSpan(new ClickableLinkSpan(hostActivity, keyword, 1), 0,
                    linkText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(prefixText);
            textView.append(linkText);
            // LinkMovementMethod is what lets the TextView pass touches on to the clickable span.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            return emptyViewHolder;

        } else if (viewType == 102) {

            // The server auth code is read from GoogleAccountManager, but nothing later in this
            // branch refers to it.
            String serverAuthCode = GoogleAccountManager.serverAuthCode;

            // The add-wishlist row is built only when Google Play services reports SUCCESS; any
            // other result gives an empty LinearLayout holder, so the row shows nothing.
            boolean gmsCoreAvailable = GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(MarketApplication.getRootContext()) == ConnectionResult.SUCCESS;
            if (gmsCoreAvailable) {
                View emptyView = View.inflate(hostActivity, R.layout.add_wishlist, null);
                emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                BaseViewHolder emptyViewHolder = new AddWishlistHolder(emptyView);
                TextView textView = emptyView.findViewById(R.id.title);
                String string = hostActivity.getResources().getString(R.string.suggest_search_store_for);
                SpannableString prefixText = new SpannableString(string + " ");
                String linkString = hostActivity.getResources().getString(R.string.keyword_on_googleplay_store);
                SpannableString linkText = new SpannableString(linkString);

                textView.setHighlightColor(hostActivity.getResources().getColor(R.color.transparent));

                linkText.setSpan(new ClickableLinkSpan(hostActivity, keyword, 0), 0,
                        linkText.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.append(prefixText);
                textView.append(linkText);

                textView.setMovementMethod(LinkMovementMethod.getInstance());
                return emptyViewHolder;
            } else {
                Logger.log("createView", "google service not available!");
                LinearLayout emptyView2 = new LinearLayout(hostActivity);
                NotFoundStyleHolder emptyViewHolder = new NotFoundStyleHolder(emptyView2);
                return emptyViewHolder;
            }

        } else if (viewType == 103) {

            // Feature phones get the empty placeholder holder in place of the Google Play search
            // entry.
            if (DeviceUtils.INSTANCE.isFeaturePhone(hostActivity)) {
                LinearLayout emptyView2 = new LinearLayout(hostActivity);
                NotFoundStyleHolder emptyViewHolder = new NotFoundStyleHolder(emptyView2);
                return emptyViewHolder;
            }

            View emptyView = View.inflate(hostActivity, R.layout.gp_search_view, null);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final GpSearchEntryHolder gpInSearchHolder = new GpSearchEntryHolder(emptyView);
            ConstraintLayout view = emptyView.findViewById(R.id.gp_search_title);
            // Null checks let a layout that lacks either view still produce the holder, just
            // without that listener.
            if (view != null) {
                view.setOnClickListener(new ClickActions(hostActivity, 1, keyword, gpInSearchHolder));
            }
            TextView hintView = emptyView.findViewById(R.id.gp_search_hint);
            if (hintView != null) {
                hintView.setOnClickListener(new MultiClickListener(
                        gpInSearchHolder, hostActivity));
            }

            return gpInSearchHolder;

        } else {
            // Types 0, 100 and 41 each get their own layout; any other value gets an empty
            // placeholder.
            if (viewType == 0) {
                View lineView = View.inflate(hostActivity, R.layout.item_search_partition_line, null);
                SingleItemLineHolder singleItemLineHolder = new SingleItemLineHolder(hostActivity, lineView, extraItems, keyword, this);
                return singleItemLineHolder;
            } else if (viewType == 100) {
                View containerView = LayoutInflater.from(hostActivity).inflate(R.layout.item_search_scrolllist_container, parent, false);
                SearchScrollListNoMoreHolder searchScrollListNoMoreHolder = new SearchScrollListNoMoreHolder(hostActivity, containerView, extraItems, this);
                // The strip holder starts with lastPosition -1 and a hidden header, and
                // containerWidth is set to the full screen width in pixels.
                searchScrollListNoMoreHolder.lastPosition = -1;
                searchScrollListNoMoreHolder.headerView = containerView.findViewById(2131362830);
                searchScrollListNoMoreHolder.titleView = (TextView) containerView.findViewById(2131362831);
                searchScrollListNoMoreHolder.headerView.setVisibility(View.GONE);
                searchScrollListNoMoreHolder.container = (FrameLayout) containerView.findViewById(2131362782);
                // boundRef is later handed to each ScrollListNoMoreAdapter built in
                // onBindViewHolder.
                searchScrollListNoMoreHolder.boundRef = callbackRef;
                searchScrollListNoMoreHolder.keyword = TextUtils.isEmpty(keyword) ? "" : keyword;
                searchScrollListNoMoreHolder.containerWidth = hostActivity.getResources().getDisplayMetrics().widthPixels;
                return searchScrollListNoMoreHolder;
            } else if (viewType == 41) {
                View containerView = LayoutInflater.from(hostActivity).inflate(R.layout.item_search_recommend_container, parent, false);
                SearchRecommendHolder searchRecommendHolder = new SearchRecommendHolder(hostActivity, containerView, extraItems, keyword, callbackRef, this);
                return searchRecommendHolder;
            } else {
                LinearLayout emptyView2 = new LinearLayout(hostActivity);
                NotFoundStyleHolder emptyViewHolder = new NotFoundStyleHolder(emptyView2);
                return emptyViewHolder;
            }
        }
    }

    @Override
    public final void release() {
        // The base release runs first, then the activity reference is dropped so the adapter no
        // longer holds it.
        super.release();
        if (hostActivity != null) {
            hostActivity = null;
        }
    }
}
