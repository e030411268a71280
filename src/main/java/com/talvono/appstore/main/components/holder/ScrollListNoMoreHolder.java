/*
 * Row holder for a horizontal app list whose inner ScrollListNoMoreAdapter binds each app's name,
 * icon, fixed-size download button, whole-cell click and exposure callbacks. The row's
 * buildSceneInfoList adds two fixed scene entries to the parent extras. The adapter builds each
 * app's extras from the base-class exposeList plus a SceneInfo for that position. Apps are shown
 * from items2, which only replaceItems fills, so the list is empty before the first call.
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

import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.utils.HorizontalScrollListSnapHelper;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import model.AssInfoBean;
import app.card.NoMoreExposeTask;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import app.report.AppEventReporter;

public class ScrollListNoMoreHolder extends BaseViewHolder<AssInfoBean> {

    public static final int VIEW_TYPE = 0;

    public View headerView;
    public FrameLayout containerLayout;
    public TextView titleView;

    public ScrollListNoMoreAdapter listAdapter;
    public LinearLayoutManager layoutManager;
    public HorizontalScrollListSnapHelper snapHelper;

    public int moduleType;

    public ScrollListNoMoreHolder(FragmentActivity activity, View itemView, ArrayList originalExtras, BaseRecyclerAdapter recyclerAdapter) {
        super(activity, itemView, originalExtras, recyclerAdapter);
    }

    @Override
    public final void bindItem(int position) {
    }

    /**
     * Unlike the other rows, this one appends two entries to a copy of the parent extras. The
     * first is built by the helper from fixed arguments, and the second is a SceneInfo with a
     * fixed label, id "-1", the given position and the module code. For position 5 the result is
     * extras plus those two entries, with index 5 on the second.
     */
    public final ArrayList buildSceneInfoList(int position) {
        ArrayList childExtras = new ArrayList(this.extras);

        childExtras.add(android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "搜索结果", "-1", "title_2"));

        SceneInfo tmpSceneInfo = new SceneInfo(0);
        tmpSceneInfo.setScene("智能推荐");
        tmpSceneInfo.setSceneId("-1");
        tmpSceneInfo.setSceneIndex(position);
        tmpSceneInfo.setSceneType(AppEventReporter.getModuleCode(this.extras));
        childExtras.add(tmpSceneInfo);
        return childExtras;
    }

    /**
     * Inner adapter for one row's apps. It is non-static, so it reaches the row's activity and
     * holder.
     */
    public class ScrollListNoMoreAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {
        /** The row this list belongs to; the click listeners read its module type. */
        public final ScrollListNoMoreHolder holder = ScrollListNoMoreHolder.this;
        public final FragmentActivity activity;

        public final WeakReference listenerRef;

        /**
         * The list actually displayed and counted. The items given to the constructor go to the
         * base class instead.
         */
        public ArrayList items2;

        public ScrollListNoMoreAdapter(FragmentActivity activity, WeakReference listenerRef, ArrayList items) {
            super(items);
            this.activity = activity;
            this.listenerRef = listenerRef;
        }

        /**
         * Expects a non-null list. It clears or creates items2 and copies the elements in, so the
         * caller's list can change afterwards without affecting the display.
         */
        public final void replaceItems(List items) {
            if (items2 != null) {
                items2.clear();
            } else {
                items2 = new ArrayList();
            }
            items2.addAll(items);
        }

        @Override
        public final int getItemCount() {
            return items2 == null ? 0 : items2.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
            AppHolder holder = (AppHolder) viewHolder;
            // Holders are always AppHolder, since onCreateViewHolder creates nothing else.
            final AppInfoBto item = (AppInfoBto) items2.get(position);
            holder.titleView.setText(item.getName());
            UrlImageLoader.getInstance().load(activity, holder.iconView, item.getImgUrl());
            SceneInfo sceneInfo = new SceneInfo(0);
            sceneInfo.setScene("APP");
            sceneInfo.setSceneId("-1");
            sceneInfo.setSceneIndex(position);
            sceneInfo.setSceneType("app_1");
            // Context starts from the base adapter's exposeList, then adds this app's SceneInfo:
            // scene "APP", id "-1", type "app_1", index = position.
            ArrayList extras = new ArrayList(exposeList);
            extras.add(sceneInfo);
            DownLoadProgressButton downloadButton = holder.downloadButton;
            // Width is the dimension offset: a holder's first bind comes before its first layout,
            // when the button's own width is still 0, and a later bind must not add the width set
            // here again.
            int i = activity.getResources().getDimensionPixelOffset(2131166232);
            int dimensionPixelOffset = activity.getResources().getDimensionPixelOffset(2131166164);
            downloadButton.setLayoutParams(new RelativeLayout.LayoutParams(i, dimensionPixelOffset));
            downloadButton.updateStatus(item.getPackageName(), item.getVersionCode(), null);
            // The download button and the whole cell share one extras list, so both report the
            // same context.
            downloadButton.setOnClickListener(new AppDownloadClickListener(activity, item, listenerRef, extras));
            holder.containerLayout.setOnClickListener(new NoMoreAppClickListener(this, extras, item));
            // The two tasks differ only in their last argument: 0 goes to exposeCallback and 1 to
            // hideCallback. Assigning them on each bind points a recycled cell at its current app.
            NoMoreExposeTask exposeCallback = new NoMoreExposeTask(this, item, extras, 0);
            NoMoreExposeTask hideCallback = new NoMoreExposeTask(this, item, extras, 1);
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
            AppHolder holder = new AppHolder(LayoutInflater.from(ScrollListNoMoreHolder.this.activity).inflate(2131558620, viewGroup, false));
            holder.containerLayout = holder.itemView.findViewById(2131362781);
            holder.titleView = holder.itemView.findViewById(2131362780);
            holder.downloadButton = holder.itemView.findViewById(2131362783);
            holder.iconView = holder.itemView.findViewById(2131362778);
            holder.exposeLayout = holder.itemView.findViewById(2131362052);
            return holder;
        }
    }
}
