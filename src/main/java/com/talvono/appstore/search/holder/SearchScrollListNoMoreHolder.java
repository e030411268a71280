/*
 * Holds a search-result row that shows a list of app cards. bindItem binds nothing itself:
 * buildSceneList makes the row's reporting scene list, and the inner ScrollListNoMoreAdapter
 * creates and binds the cards from its apps list. The adapter reads the holder's containerWidth
 * when creating cards and its spacing when an icon is clicked. Each card's download, detail and
 * expose reports share one scene list ending in an APP entry for that card.
 */
package com.talvono.appstore.search.holder;

import app.report.AppEventReporter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppContext;
import app.download5.AppDownloadClickListener;
import app.image.UrlImageLoader;
import app.listener.SearchExposeTask;

import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.corelib.BaseExposeAdapter;
import com.talvono.appstore.corelib.BaseRecyclerAdapter;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.corelib.widgets.DownLoadProgressButton;
import com.talvono.appstore.corelib.widgets.ExposeLayout;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.AssemblyInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchScrollListNoMoreHolder extends BaseViewHolder<AssemblyInfoBto> {

    public View headerView;
    /**
     * Width in pixels used to size each card. A value of 0 or less makes cards wrap their content.
     */
    public int containerWidth;
    /**
     * Passed as the first argument of CommonDetailBean when an icon opens the detail page.
     */
    public int spacing;
    /**
     * Scene extra for the scenes from buildSceneList. Cards use the adapter's own keyword instead.
     */
    public String keyword;
    public FrameLayout container;
    public TextView titleView;
    public LinearLayoutManager layoutManager;
    public ScrollListNoMoreAdapter listAdapter;
    /** The last position bound; -1 before any. */
    public int lastPosition;

    public SearchScrollListNoMoreHolder(FragmentActivity activity, View view, ArrayList sceneInfoList, BaseRecyclerAdapter adapter) {
        super(activity, view, sceneInfoList, adapter);
    }

    @Override
    public final void bindItem(int dataPos) {

    }

    /**
     * Returns a new list and leaves extras unchanged. It holds the copied extras, a title scene
     * with index -1, and a recommendation scene at dataPos typed by the module code of extras,
     * with both added scenes carrying keyword. With one extra, the result has three entries.
     */
    public final ArrayList buildSceneList(int dataPos) {
        ArrayList sceneInfoList = new ArrayList(extras);

        SceneInfo titleSceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "搜索结果", "-1", "title_2");
        titleSceneInfo.setSceneExtra(keyword);
        sceneInfoList.add(titleSceneInfo);

        SceneInfo recommendSceneInfo = new SceneInfo(0);
        recommendSceneInfo.setScene("智能推荐");
        recommendSceneInfo.setSceneId("-1");
        recommendSceneInfo.setSceneIndex(dataPos);
        recommendSceneInfo.setSceneType(AppEventReporter.getModuleCode(extras));
        recommendSceneInfo.setSceneExtra(keyword);
        sceneInfoList.add(recommendSceneInfo);

        return sceneInfoList;
    }

    /**
     * An inner, non-static class, so it reads the enclosing holder's containerWidth and spacing at
     * the moment cards are created or clicked.
     */
    public class ScrollListNoMoreAdapter extends BaseExposeAdapter<RecyclerView.ViewHolder> {

        public final FragmentActivity activity;
        public final WeakReference activityRef;
        public final String keyword;
        /**
         * Cards to show. While it is null, getItemCount reports 0, and entries are cast to
         * AppInfoBto on bind.
         */
        public ArrayList apps;

        public ScrollListNoMoreAdapter(FragmentActivity activity, WeakReference activityRef, ArrayList sceneInfoList, String keyword) {

            super(sceneInfoList);
            this.activity = activity;
            this.activityRef = activityRef;
            this.keyword = keyword;
        }

        @Override
        public final int getItemCount() {
            return apps == null ? 0 : apps.size();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Every row comes from onCreateViewHolder, so the cast to AppHolder holds.
            AppHolder appHolder = (AppHolder) viewHolder;
            AppInfoBto appInfo = (AppInfoBto) apps.get(position);

            appHolder.nameView.setText(appInfo.getName());

            UrlImageLoader.getInstance().load(activity, appHolder.iconView, appInfo.getImgUrl());

            SceneInfo appSceneInfo = new SceneInfo(0);
            appSceneInfo.setScene("APP");
            appSceneInfo.setSceneId("-1");
            appSceneInfo.setSceneIndex(position);
            appSceneInfo.setSceneType("app_1");
            appSceneInfo.setSceneExtra(keyword);

            // Copies exposeList and appends this card's APP scene with its position and keyword.
            // Each card thus gets its own list, shared by its download, detail and expose reports.
            ArrayList itemSceneInfoList = new ArrayList(exposeList);
            itemSceneInfoList.add(appSceneInfo);

            String packageName = appInfo.getPackageName();
            Long versionCode = appInfo.getVersionCode();
            DownLoadProgressButton downloadButton = appHolder.downloadButton;
            downloadButton.updateStatus(packageName, versionCode, null);
            AppDownloadClickListener downloadClickListener = new AppDownloadClickListener(activity, appInfo, activityRef, itemSceneInfoList);
            downloadButton.setOnClickListener(downloadClickListener);

            // Opens the app detail page
            appHolder.iconView.setOnClickListener(v -> {
                // The click is reported before the detail page starts, and the start is skipped
                // when activity is null.
                AppEventReporter.reportDetailClick(itemSceneInfoList, appInfo);
                FragmentActivity detailActivity = activity;
                int detailSpacing = spacing;
                if (detailActivity != null) {
                    NewAppDetailVBActivity.commonStart(detailActivity, new CommonDetailBean(detailSpacing, appInfo.getTrackData(), appInfo.getPackageName(), itemSceneInfoList));
                }
            });

            Context context = AppContext.getContext();
            // The last card gets a wider end padding. With five apps, position 4 uses dp10 and
            // positions 0 to 3 use dp3; both branches set padding because rows are recycled.
            if (position == apps.size() - 1) {
                appHolder.itemView.setPaddingRelative(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp10), 0);
            } else {
                appHolder.itemView.setPaddingRelative(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp3), 0);
            }

            //建议曝光
            SearchExposeTask exposeTask = new SearchExposeTask(this, appInfo, itemSceneInfoList, 0);
            // The flag 0 task serves as exposeCallback and the flag 1 task as hideCallback, both
            // reporting with this card's scene list.
            SearchExposeTask hideTask = new SearchExposeTask(this, appInfo, itemSceneInfoList, 1);
            ExposeLayout exposeLayout = appHolder.exposeLayout;
            exposeLayout.exposeCallback = exposeTask;
            exposeLayout.hideCallback = hideTask;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the root's layout params are dropped, which is why
            // they are set explicitly below.
            View view = View.inflate(viewGroup.getContext(), R.layout.lay_search_suggest_app_item, null);
            if (containerWidth > 0) {
                // More than four apps divides the width by 4.7, otherwise by 4.0. A 1080-pixel
                // container gives 229-pixel cards for five apps and 270-pixel cards for four.
                float factor = apps.size() > 4 ? 4.7F : 4.0F;
                int itemWidth = (int) (containerWidth / factor);
                view.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }

            AppHolder appHolder = new AppHolder(view);
            RelativeLayout cardView = view.findViewById(R.id.card_layout);
            appHolder.nameView = view.findViewById(R.id.tv_title);
            appHolder.downloadButton = view.findViewById(R.id.btn_download);
            appHolder.iconView = view.findViewById(R.id.iv_icon);
            appHolder.exposeLayout = view.findViewById(R.id.track_parent_layout);

            return appHolder;
        }

        /**
         * Plain holder whose view fields are filled by onCreateViewHolder right after
         * construction.
         */
        public class AppHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public DownLoadProgressButton downloadButton;
            public ImageView iconView;
            public ExposeLayout exposeLayout;

            public AppHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
