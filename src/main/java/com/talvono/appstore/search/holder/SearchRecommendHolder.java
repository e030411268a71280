/*
 * Embeds a recommendation list inside one search-result row. The first bind builds an adapter
 * tagged with title and recommendation scenes, then starts a HorizontalListLoader request into the
 * row's container; later binds only refresh the existing adapter. The ViewModel comes from an
 * activity-scoped ViewModelProvider, so every holder of this type in one activity shares the same
 * HorizontalListViewModel.
 */
package com.talvono.appstore.search.holder;

import app.report.AppEventReporter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.horizontallist.detail.HorizontalListLoader;
import app.image.UrlImageLoader;

import com.talvono.appstore.R;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.horizontalList.HorizontalListAdapter;
import com.talvono.appstore.horizontalList.HorizontalListViewModel;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.adapter.NewSearchRecyclerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SearchRecommendHolder extends BaseViewHolder<AppInfoBto> {

    public final FrameLayout container;
    public final HorizontalListViewModel viewModel;
    public final String keyword;

    public final WeakReference activityRef;
    public HorizontalListLoader recommendLoader;
    public HorizontalListAdapter recommendAdapter;

    public SearchRecommendHolder(FragmentActivity activity, View view, ArrayList sceneInfoList,
                                 String keyword, WeakReference activityRef, NewSearchRecyclerAdapter adapter) {
        super(activity, view, sceneInfoList, adapter);

        this.activityRef = activityRef;;
        container = view.findViewById(R.id.main_layout);
        viewModel = new ViewModelProvider(activity).get(HorizontalListViewModel.class);

        this.keyword = keyword;
    }

    @Override
    public final void bindItem(int dataPos) {
        // recommendLoader is assigned before requestList is called, so the request runs at most
        // once per holder and every later bind takes this refresh path.
        if (recommendLoader != null) {
            //刷新
            HorizontalListLoader.refreshPackage(recommendAdapter, null);
        } else {
            // Skipped when an adapter is already set on the public field, which keeps that
            // adapter's scene list.
            if (recommendAdapter == null) {
                // The resulting scenes are the copied extras, then the title scene with index -1,
                // then the recommendation scene at dataPos. Both added scenes carry the keyword as
                // extra, and the latter's type is the module code taken from extras.
                ArrayList sceneInfoList = new ArrayList(extras);

                SceneInfo titleSceneInfo = android.support.v4.media.SmallHelpers.sceneInfo(0, -1, "搜索结果", "-1", "title_2");
                titleSceneInfo.setSceneExtra(keyword);
                sceneInfoList.add(titleSceneInfo);

                SceneInfo recommendSceneInfo = new SceneInfo(0);
                recommendSceneInfo.setScene("为你推荐");
                recommendSceneInfo.setSceneId("-1");
                recommendSceneInfo.setSceneIndex(dataPos);
                recommendSceneInfo.setSceneType(AppEventReporter.getModuleCode(extras));
                recommendSceneInfo.setSceneExtra(keyword);
                sceneInfoList.add(recommendSceneInfo);

                recommendAdapter = new HorizontalListAdapter(activity, activityRef, sceneInfoList, null);
            }

            recommendLoader = new HorizontalListLoader();
            UrlImageLoader imageLoader = new UrlImageLoader(14);
            // The item type becomes the module code as text, so item type 7 is sent as "7".
            String moduleCode = String.valueOf(data.getItem_type());
            recommendLoader.requestList(activity, container, viewModel, recommendAdapter, imageLoader, null, true, false, moduleCode, null, null, null, true);
        }
    }
}
