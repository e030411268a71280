/*
 * Routes the category screen's request results into ClassificationFragment and its two adapters.
 * The type given at construction picks the handler: 0 shows a label's first page of apps, 1 fills
 * the label list, and any other value appends a further page. The handlers share the fragment's
 * requestFinished flag, right-list offset and has-more flag with InfiniteScrollListener, which
 * clears requestFinished and asks for pages with type 2.
 */
package app.category.ui;

import com.talvono.appstore.category.ClassificationFragment;
import com.talvono.appstore.category.adapter.ClassRightAdapter;
import com.talvono.appstore.category.adapter.LeftAdapter;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.response.CategoryAppsResp;
import com.talvono.appstore.network.response.CategoryLabelsResp;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;
import java.util.List;

public final class ClassificationDataCallback implements app.callback.UnaryCallback {
    public final int type;
    public final ClassificationFragment fragment;
    
    public ClassificationDataCallback(final ClassificationFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object response) {
        // The response is cast to the type the chosen handler expects, so a response of another
        // class sent with this type fails with ClassCastException.
        switch (this.type) {
            case 0:
                this.showApps((CategoryAppsResp)response);
                return null;
            case 1:
                this.invoke((CategoryLabelsResp)response);
                return null;
            default:
                this.appendApps((CategoryAppsResp)response);
                return null;
        }
    }
    
    // First page of apps for the selected label.
    private void showApps(final CategoryAppsResp resp) {
        // requestFinished is set before any branch, so every response, a null one included, opens
        // the way for the scroll listener's next request.
        this.fragment.requestFinished = true;
        this.fragment.setRightLoading(false);
        if (resp != null) {
            final List<AppInfoBto> appList = resp.getAppList();
            if (appList != null && !appList.isEmpty()) {
                final int size = appList.size();
                // The scroll listener passes this offset as the start of the next page, and it
                // grows by the page size: from 0, a page of 16 gives 16.
                final int loadedCount = this.fragment.getRightScrollOffset();
                this.fragment.setRightScrollOffset(appList.size() + loadedCount);
                // The label's scene entry is added to a copy of the fragment's scene list, so that
                // list stays as it was, and the copy replaces the adapter's scene list.
                final SceneInfo info = new SceneInfo(0);
                info.setScene(this.fragment.labelName);
                info.setSceneId("" + this.fragment.labelId);
                info.setSceneIndex(this.fragment.getPendingPosition());
                info.setSceneType("title_3");
                final ArrayList list = new ArrayList(this.fragment.getSceneList());
                list.add(info);
                this.fragment.showStatus(0, false);
                final ClassRightAdapter adapter = this.fragment.rightAdapter;
                final ArrayList sceneInfos = adapter.sceneInfos;
                sceneInfos.clear();
                sceneInfos.addAll(list);
                adapter.setNewInstance(appList);
                this.fragment.rightRecyclerView.scrollToPosition(0);
                // A page of fewer than 16 items is treated as the last one, and a full page leaves
                // has-more as it was.
                if (size < 16) {
                    this.fragment.setRightHasMore(false);
                }
            } else {
                this.fragment.setRightHasMore(false);
                this.fragment.showStatus(-2, false);
            }
        } else {
            // A null response shows status -2 but, unlike the empty-list branch, leaves has-more
            // unchanged.
            this.fragment.showStatus(-2, false);
        }
    }
    
    public final void invoke(final CategoryLabelsResp categoryLabelsResp) {
        this.fragment.setRightLoading(false);
        if (categoryLabelsResp != null) {
            this.fragment.labels = categoryLabelsResp.getList();
            if (this.fragment.labels != null && this.fragment.labels.size() > 0) {
                this.fragment.showStatus(0, true);
                final LeftAdapter leftAdapter = this.fragment.leftAdapter;
                leftAdapter.items = this.fragment.labels;
                leftAdapter.notifyDataSetChanged();
                // The first label is selected and its apps are requested right away, so the right
                // list loads as soon as the labels arrive.
                final int labelId = categoryLabelsResp.getList().get(0).getLabelId();
                this.fragment.labelName = categoryLabelsResp.getList().get(0).getLabelName();
                this.fragment.labelId = labelId;
                this.fragment.loadRightList(labelId);
                return;
            }
            this.fragment.showStatus(-2, true);
            return;
        }
        else {
            this.fragment.showStatus(-2, true);
        }
    }
    
    // Next page of apps; entries already shown are dropped before appending.
    private void appendApps(final CategoryAppsResp resp) {
        this.fragment.requestFinished = true;
        if (resp != null) {
            final List<AppInfoBto> appList = resp.getAppList();
            if (appList != null && !appList.isEmpty()) {
                final int size = appList.size();
                // For each item already shown, the first new entry with the same package name is
                // removed, and repeats within the new page stay. For example, a page of 16 with 3
                // entries already shown appends 13.
                final List items = this.fragment.rightAdapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    final String packageName = ((AppInfoBto)items.get(i)).getPackageName();
                    for (int j = 0; j < appList.size(); j++) {
                        if (packageName.equals(appList.get(j).getPackageName())) {
                            appList.remove(j);
                            break;
                        }
                    }
                }
                // The offset grows by the count left after removal, 13 in that example, while the
                // has-more check below uses size, the count before removal.
                final int loadedCount = this.fragment.getRightScrollOffset();
                this.fragment.setRightScrollOffset(appList.size() + loadedCount);
                this.fragment.showStatus(0, false);
                final ClassRightAdapter adapter = this.fragment.rightAdapter;
                final List adapterItems = adapter.getData();
                adapterItems.addAll(appList);
                adapter.notifyItemRangeInserted(adapterItems.size() - appList.size(), appList.size());
                final int added = appList.size();
                // When the list was empty before this page, the whole adapter is refreshed as
                // well.
                if (adapterItems.size() == added) {
                    adapter.notifyDataSetChanged();
                }
                if (size < 16) {
                    this.fragment.setRightHasMore(false);
                }
            } else {
                this.fragment.setRightHasMore(false);
                // Empty and null pages show status 0 rather than -2, and the adapter is not
                // touched, so the rows already shown stay.
                this.fragment.showStatus(0, false);
            }
        } else {
            this.fragment.showStatus(0, false);
        }
    }
}
