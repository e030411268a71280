/*
 * Row holder for a horizontal app list. The row sets a header click listener, and its inner
 * ScrollListAdapter binds each app's name, icon, download button and exposure callbacks. The
 * adapter captures the reporting extras it gets at construction. For every bound app it appends a
 * SceneInfo with that app's position, so each download, icon click or exposure carries the parent
 * context plus the app's slot. Items arrive only through replaceItems, and the list is empty until
 * then. On tablets the adapter also resizes each app cell for portrait or landscape.
 */
package com.talvono.appstore.main.components.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.corelib.utils.HorizontalScrollListSnapHelper;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.AssInfoBean;
import app.card.ActionClickListener;
import app.card.ScrollListExposeTask;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import app.report.AppEventReporter;

public class ScrollListHolder extends BaseViewHolder<AssInfoBean> {

    public static final int VIEW_TYPE = 0;

    public View headerView;
    public FrameLayout containerLayout;
    public TextView titleView;

    public ScrollListAdapter listAdapter;
    public LinearLayoutManager layoutManager;
    public HorizontalScrollListSnapHelper snapHelper;

    public int moduleType;

    public ScrollListHolder(FragmentActivity activity, View itemView, ArrayList originalExtras, BaseRecyclerAdapter recyclerAdapter) {
        super(activity, itemView, originalExtras, recyclerAdapter);
    }

    /**
     * Clears the exposed flag for the new bean and takes the module type from data.id. Null data
     * keeps the old moduleType.
     */
    @Override
    public final void setData(AssInfoBean data) {
        this.data = data;
        this.exposed = false;
        if (this.data != null) {
            moduleType = this.data.id;
        }
    }

    /**
     * With no data, no header listener is set. Otherwise the listener is built with this bind's
     * position and with this holder, and a new one replaces the old one on each bind.
     */
    @Override
    public final void bindItem(final int position) {
        if (data == null) {
            return;
        }
        ActionClickListener actionClickListener = new ActionClickListener(position, 0, this);
        headerView.setOnClickListener(actionClickListener);
    }

    /**
     * Requires non-null data. It copies the parent extras and adds this row's SceneInfo. For
     * example, id 7 at position 2 yields sceneId "7", index 2 and the module code from extras.
     */
    public final ArrayList buildSceneInfoList(int position) {
        SceneInfo sceneInfo = new SceneInfo(0);
        sceneInfo.setScene(this.data.scene);
        sceneInfo.setSceneId(String.valueOf(this.data.id));
        sceneInfo.setSceneIndex(position);
        sceneInfo.setSceneType(AppEventReporter.getModuleCode(this.extras));

        ArrayList childExtras = new ArrayList(this.extras);
        childExtras.add(sceneInfo);
        return childExtras;
    }

    /**
     * Inner adapter for the apps in one row. Being non-static, it can read the enclosing row's
     * activity and module type.
     */
    public class ScrollListAdapter extends RecyclerView.Adapter {
        /** The row this list belongs to; the click listeners read its module type. */
        public final ScrollListHolder holder = ScrollListHolder.this;
        public final FragmentActivity activity;

        /**
         * Passed unchanged to every AppDownloadClickListener that this adapter creates.
         */
        public final WeakReference listenerRef;

        /**
         * Snapshot of the extras given at construction. Every bind copies it, so per-app SceneInfo
         * entries never build up here.
         */
        public final ArrayList baseItems = new ArrayList();
        /**
         * The displayed apps. It stays null until the first replaceItems, and getItemCount treats
         * null as zero.
         */
        public ArrayList items;

        public ScrollListAdapter(FragmentActivity activity, ArrayList items, WeakReference listenerRef) {
            this.activity = activity;
            this.listenerRef = listenerRef;
            this.baseItems.addAll(items);
        }

        /**
         * Reuses the list object and copies the given elements into it, so later changes to the
         * caller's list do not show here. A null argument leaves an empty list (count 0). No
         * notify call is made here.
         */
        public final void replaceItems(List list) {
            if (items != null) {
                items.clear();
            } else {
                items = new ArrayList();
            }
            if (list == null) {
                return;
            }
            items.addAll(list);
        }

        @Override
        public final int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            // Every holder is an AppHolder, because onCreateViewHolder builds only that type.
            AppHolder holder = (AppHolder) viewHolder;
            final AppInfoBto item = (AppInfoBto) items.get(position);
            holder.titleView.setText(item.getName());
            // The tablet check uses the row's activity. Phones keep the sizes from the inflated
            // layout.
            boolean tablet = CommonUtils.isTablet(ScrollListHolder.this.activity);
            DownLoadProgressButton downLoadProgressButton = holder.downloadButton;
            ImageView imageView = holder.iconView;
            if (tablet) {
                View containerLayout = holder.containerLayout;
                ViewGroup.LayoutParams layoutParams1 = containerLayout.getLayoutParams();
                // The end margin is set only when the params support margins, which avoids a
                // failing cast.
                if (layoutParams1 instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams1).setMarginEnd(CommonUtils.dpToPx(24.0f));
                }
                // The height -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Portrait gives a 68dp-wide
                // cell with a 56dp icon, and landscape gives 80dp with a 72dp icon. The button is
                // 60x28dp in both.
                if (CommonUtils.isPortrait()) {
                    CommonUtils.setViewSize(containerLayout, CommonUtils.dpToPx(68.0F), -2);
                    CommonUtils.setViewSize(imageView, CommonUtils.dpToPx(56.0F), CommonUtils.dpToPx(56.0F));
                    CommonUtils.setViewSize(downLoadProgressButton, CommonUtils.dpToPx(60.0F), CommonUtils.dpToPx(28.0F));
                } else {
                    CommonUtils.setViewSize(containerLayout, CommonUtils.dpToPx(80.0F), -2);
                    CommonUtils.setViewSize(imageView, CommonUtils.dpToPx(72.0F), CommonUtils.dpToPx(72.0F));
                    CommonUtils.setViewSize(downLoadProgressButton, CommonUtils.dpToPx(60.0F), CommonUtils.dpToPx(28.0F));
                }
                ViewGroup.LayoutParams layoutParams2 = downLoadProgressButton.getLayoutParams();
                // Gives the button an 8dp top margin and no bottom margin, and keeps its left and
                // right margins.
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                    marginLayoutParams.setMargins(marginLayoutParams.leftMargin, CommonUtils.dpToPx(8.0f), marginLayoutParams.rightMargin, 0);
                }
            }
            UrlImageLoader.getInstance().load(activity, imageView, item.getImgUrl());
            // Each app's context is a copy of baseItems plus one SceneInfo. For example, the app
            // at position 4 gets scene "APP", id "-1", type "app_1" and index 4.
            SceneInfo sceneInfo = new SceneInfo(0);
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(position);
            sceneInfo.setSceneType("app_1");
            ArrayList extras = new ArrayList(baseItems);
            extras.add(sceneInfo);
            downLoadProgressButton.updateStatus(item.getPackageName(), item.getVersionCode(), null);
            downLoadProgressButton.setOnClickListener(new AppDownloadClickListener(activity, item, listenerRef, extras));
            // Stores the position on the button under a resource-id key, so code that has only the
            // button can read which slot it is in.
            downLoadProgressButton.setTag(2131362758, Integer.valueOf(position));

            imageView.setOnClickListener(new AppDetailClickListener(this, item, extras));
            // The same task type is built twice and differs only in its last argument: 0 for the
            // callback stored as exposeCallback, 1 for the one stored as hideCallback. Both are
            // replaced on every bind, so a recycled cell reports the app it shows now.
            ScrollListExposeTask exposeCallback = new ScrollListExposeTask(this, item, extras, 0);
            ScrollListExposeTask hideCallback = new ScrollListExposeTask(this, item, extras, 1);
            ExposeLayout exposeLayout = holder.exposeLayout;
            exposeLayout.exposeCallback = exposeCallback;
            exposeLayout.hideCallback = hideCallback;
        }

        public class AppHolder extends RecyclerView.ViewHolder {
            public RelativeLayout containerLayout;
            public ExposeLayout exposeLayout;
            public ImageView iconView;
            public TextView titleView;
            public DownLoadProgressButton downloadButton;

            public AppHolder(View view) {
                super(view);
            }
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            AppHolder holder = new AppHolder(LayoutInflater.from(ScrollListHolder.this.activity).inflate(2131558620, viewGroup, false));
            holder.containerLayout = holder.itemView.findViewById(2131362781);
            holder.exposeLayout = holder.itemView.findViewById(2131362052);
            holder.titleView = holder.itemView.findViewById(2131362780);
            holder.downloadButton = holder.itemView.findViewById(2131362783);
            holder.iconView = holder.itemView.findViewById(2131362778);
            return holder;
        }
    }
}
