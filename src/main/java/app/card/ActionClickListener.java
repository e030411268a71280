/*
 * Handles one click in one of three ways, chosen by kind, with target and position fixed at
 * construction. Kind 0 opens the assembly list screen for a ScrollListHolder. Kind 1 pages a
 * MainMenuFragment's view pager. Any other kind pages a MainSingleFragment and selects its tab.
 * The target is cast to the type its kind expects, so a mismatched pair throws ClassCastException
 * on click, not at construction.
 */
package app.card;

import android.view.View;

import model.AssInfoBean;
import app.report.AppEventReporter;
import com.talvono.appstore.databinding.ZyFragmentMainMenuBinding;
import com.talvono.appstore.databinding.ZyFragmentMainSingleBinding;
import com.talvono.appstore.main.components.activity.AssemblyListActivity;
import com.talvono.appstore.main.components.holder.ScrollListHolder;
import com.talvono.appstore.main.components.page.MainMenuFragment;
import com.talvono.appstore.main.components.page.MainSingleFragment;
import com.talvono.appstore.report.uniform.bean.SceneInfo;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final int position;

    /**
     * Arguments come in the order position, kind, target, which differs from the order of the
     * fields.
     */
    public ActionClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int position = this.position;
        Object target  = this.target;
        switch (this.kind) {
            case 0:
                int marker = ScrollListHolder.VIEW_TYPE;
                ScrollListHolder holder = (ScrollListHolder) target;
                // The holder builds the scene list for this position, and one extra entry is
                // appended to it below.
                ArrayList list = holder.buildSceneInfoList(position);
                SceneInfo sceneInfo = new SceneInfo(0);
                sceneInfo.setScene("更多");
                sceneInfo.setSceneId("-1");
                sceneInfo.setSceneIndex(-1);
                // This runs before the add, so the module code is computed from the holder's
                // scenes without the appended entry.
                sceneInfo.setSceneType(AppEventReporter.getModuleCode(list));
                list.add(sceneInfo);
                // Passes the holder's data id, module type and title, a fixed 0, an empty string
                // and -1, and the extended scene list.
                AssemblyListActivity.Companion.start(
                        holder.activity,
                        0,
                        ((AssInfoBean) holder.data).id,
                        holder.moduleType,
                        ((AssInfoBean) holder.data).getTitle(),
                        "",
                        -1,
                        list);
                return;
            case 1:
                MainMenuFragment mainMenuFragment = (MainMenuFragment) target;
                // The index is stored before paging, so the fragment's field already holds it when
                // the pager changes.
                mainMenuFragment.currentPosition = position;
                ((ZyFragmentMainMenuBinding) mainMenuFragment.getBinding()).viewPager.setCurrentItem(position);
                return;
            default:
                MainSingleFragment mainSingleFragment = (MainSingleFragment) target;
                ((ZyFragmentMainSingleBinding) mainSingleFragment.getBinding()).mainContent.setCurrentItem(position);
                // The content pager moves first, and then the tab for the same position is
                // selected.
                mainSingleFragment.selectTab(position);
                return;
        }
    }
}
