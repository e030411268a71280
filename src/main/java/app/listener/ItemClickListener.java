/*
 * Handles clicks on three kinds of list items, with kind choosing the branch: hot-search words,
 * special image items, and tags in a flow layout. Hot-search clicks are forwarded to the holder's
 * search listener along with the captured list. Image clicks build a scene path from the holder's
 * extras plus one entry for the item, then open a screen chosen by the image's link type and pass
 * that path along. Tag clicks toggle a tag's checked state and keep the layout's selectedPositions
 * set in step with its maxSelectCount limit. They then notify the layout's select listener.
 */
package app.listener;

import android.view.View;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.category.ClassificationActivity;
import com.talvono.appstore.corelib.BaseViewHolder;
import com.talvono.appstore.main.components.activity.PageAssemblyActivity;
import com.talvono.appstore.main.components.holder.SpecialViewHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.data.HotSearchInfoBto;
import com.talvono.appstore.network.data.ImageAssInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.holder.HotWordHolder;
import com.talvono.appstore.setting.WebViewCommonActivity;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import model.AssInfoBean;
import app.report.AppEventReporter;
import app.search2.HotSearchClickListener;
import app.widget2.CheckableFrameLayout;
import com.zhy.view.flowlayout.TagFlowLayout.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final int position;
    public final Object data;

    /**
     * Used for kind 0 (owner a HotWordHolder, data the scene list) or kind 1 (owner a
     * SpecialViewHolder, data an ImageAssInfoBto); any other kind reaches the default branch,
     * which casts owner to TagFlowLayout and would throw ClassCastException.
     */
    public ItemClickListener(BaseViewHolder holder, int position, Object data, int kind) {
        this.kind = kind;
        this.owner = holder;
        this.position = position;
        this.data = data;
    }

    /**
     * Always sets kind 2, so clicks go to the default branch; data holds the tag view whose
     * checked state is toggled.
     */
    public ItemClickListener(TagFlowLayout tagFlowLayout, CheckableFrameLayout tagView, int position) {
        this.kind = 2;
        this.owner = tagFlowLayout;
        this.data = tagView;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        Object data = this.data;
        Object owner = this.owner;
        switch (this.kind) {
            case 0:
                HotWordHolder hotWordHolder = (HotWordHolder) owner;
                HotSearchClickListener hotSearchClickListener = hotWordHolder.searchActivity;
                // With no search listener attached, the click is dropped silently.
                if (hotSearchClickListener != null) {
                    hotSearchClickListener.onHotItemClick(hotWordHolder.clickTarget, position, true, (HotSearchInfoBto) hotWordHolder.data, (ArrayList) data);
                    return;
                }
                return;
            case 1:
                SceneInfo sceneInfo = new SceneInfo(0);
                int type = SpecialViewHolder.TYPE;
                BaseViewHolder baseViewHolder = (SpecialViewHolder) owner;
                sceneInfo.setScene(((AssInfoBean) baseViewHolder.data).scene);
                sceneInfo.setSceneId(((AssInfoBean) baseViewHolder.data).id + "");
                sceneInfo.setSceneIndex(position);
                sceneInfo.setSceneType(AppEventReporter.getModuleCode(baseViewHolder.extras));
                // Copies the holder's extras before appending, so this click leaves the holder's
                // own list unchanged; arrayList is the scene path handed to whichever screen
                // opens.
                ArrayList arrayList = new ArrayList(baseViewHolder.extras);
                arrayList.add(sceneInfo);
                HashMap hashMap = new HashMap();
                hashMap.put("scene", new Gson().toJson(arrayList));
                ImageAssInfoBto imageAssInfoBto = (ImageAssInfoBto) data;
                // Link type chooses the target: 0 opens a page assembly, 1 an app detail, 2 a web
                // view and 4 the classification screen; any other value does nothing.
                int linkType = imageAssInfoBto.getLinkType();
                if (linkType != 0) {
                    if (linkType != 1) {
                        if (linkType != 2) {
                            if (linkType == 4) {
                                ClassificationActivity.start(baseViewHolder.activity, arrayList);
                            }
                        } else {
                            WebViewCommonActivity.Companion.openWebView(baseViewHolder.activity, imageAssInfoBto.getImageName(), imageAssInfoBto.getLink(), Boolean.FALSE, null);
                        }
                    } else {
                        AppInfoBto adAppInfo = imageAssInfoBto.getAdAppInfo();
                        if (adAppInfo != null) {
                            // An app link appends a second scene entry after the item's own, so
                            // the path ends extras, item, app; with no ad app attached, nothing is
                            // reported and nothing opens.
                            arrayList.add(android.support.v4.media.SmallHelpers.sceneInfo(0, position, "APP", "-1", "app_1"));
                            AppEventReporter.reportDetailClick(arrayList, adAppInfo);
                            NewAppDetailVBActivity.commonStart(baseViewHolder.activity, new CommonDetailBean(-1, adAppInfo.getTrackData(), adAppInfo.getPackageName(), arrayList));
                            return;
                        }
                        return;
                    }
                } else {
                    PageAssemblyActivity.Companion.start(baseViewHolder.activity, imageAssInfoBto.getImageName(), imageAssInfoBto.getLink(), arrayList);
                    return;
                }
                return;
            default:
                int flowLayoutValue = TagFlowLayout.o;
                TagFlowLayout tagFlowLayout = (TagFlowLayout) owner;
                tagFlowLayout.getClass();
                CheckableFrameLayout checkableFrameLayout = (CheckableFrameLayout) data;
                // Clicking a checked tag always unchecks it, whatever maxSelected is.
                boolean checked = checkableFrameLayout.checked;
                HashSet hashSet = tagFlowLayout.selectedPositions;
                if (checked) {
                    tagFlowLayout.setChildUnChecked(position, checkableFrameLayout);
                    hashSet.remove(Integer.valueOf(position));
                } else {
                    int maxSelected = tagFlowLayout.maxSelectCount;
                    // Single selection: swap the selected tag for the clicked one
                    if (maxSelected == 1 && hashSet.size() == 1) {
                        Integer num = (Integer) hashSet.iterator().next();
                        CheckableFrameLayout childAt = (CheckableFrameLayout) tagFlowLayout.getChildAt(num.intValue());
                        tagFlowLayout.setChildUnChecked(num.intValue(), childAt);
                        tagFlowLayout.setChildChecked(position, checkableFrameLayout);
                        hashSet.remove(num);
                        hashSet.add(Integer.valueOf(position));
                    } else if (maxSelected <= 0 || hashSet.size() < maxSelected) {
                        tagFlowLayout.setChildChecked(position, checkableFrameLayout);
                        hashSet.add(Integer.valueOf(position));
                    }
                }
                // The select listener fires after every tag click, including an ignored one, and
                // gets the clicked position rather than the selection set.
                OnSelectListener tagSelectListener = tagFlowLayout.onSelectListener;
                if (tagSelectListener != null) {
                    tagSelectListener.onSelected(position);
                    return;
                }
                return;
        }
    }
}
