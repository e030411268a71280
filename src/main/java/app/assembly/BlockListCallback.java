/*
 * Turns one network result into updates on an AssemblyListController, and the constructor's kind
 * picks the handler: kind 0 takes a BlockListResp, kind 1 a GetAppListLabelResp, and any other
 * kind a GetCMSAssemblyAppResp. Kind 0 merges the apps of the first block into the controller's
 * items, skipping package names already seen, and then sets the controller's loaded flag and view
 * state. Kind 1 unwraps the CMS assembly response from the label response and passes it to
 * handleAssemblyResult. Other kinds pass theirs straight there. Every handler returns null.
 */
package app.assembly;

import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.network.response.BlockBean;
import com.talvono.appstore.network.response.BlockListResp;
import com.talvono.appstore.network.response.GetAppListLabelResp;
import com.talvono.appstore.network.response.GetCMSAssemblyAppResp;

import app.callback.UnaryCallback;
import logging.Logger;

import java.util.List;

public final class BlockListCallback implements UnaryCallback {
    public final int kind;
    public final AssemblyListController view;

    @Override // app.callback.UnaryCallback
    public final Object invoke(Object obj) {
        // Counts the apps that this response newly adds. The count decides the empty-first-load
        // check and is passed to updateList.
        int i = 0;
        switch (this.kind) {
            case 0:
                BlockListResp blockListResp = (BlockListResp) obj;
                AssemblyListController assemblyListController = this.view;
                if (blockListResp != null) {
                    assemblyListController.getClass();
                    List<BlockBean> blockList = blockListResp.getBlockList();
                    // Only the first block's app list is used. A null or empty block list, or a
                    // first block without an app list, skips straight to the loaded state.
                    if (blockList != null && !blockList.isEmpty() && blockList.get(0).getAppList() != null) {
                        List<AppInfoBto> appList = blockList.get(0).getAppList();
                        for (AppInfoBto appInfoBto : appList) {
                            // packageNames removes duplicates across pages. An app whose package
                            // name is already in it is skipped, so a repeated page adds nothing
                            // and leaves i at 0.
                            if (!assemblyListController.packageNames.contains(appInfoBto.getPackageName())) {
                                assemblyListController.packageNames.add(appInfoBto.getPackageName());
                                appInfoBto.initParamString();
                                assemblyListController.items.add(appInfoBto);
                                i++;
                            }
                        }
                        // With no adapter yet and nothing new, the first load found no apps. State
                        // 3 is set and the method returns before loaded is set, so the scroll
                        // prefetch, which requires loaded, is not armed by this response.
                        if (assemblyListController.adapter == null && i == 0) {
                            assemblyListController.setViewState(3);
                            return null;
                        }
                        assemblyListController.updateList(i);
                        // markLoadComplete is called after the new rows are handed to updateList,
                        // and only when the response reports no further pages.
                        if (!blockListResp.getHaveMore()) {
                            assemblyListController.markLoadComplete();
                        }
                    }
                    // Also reached when the block list is null or empty, so a non-null but empty
                    // response still ends in state 2 with loaded set.
                    assemblyListController.loaded = true;
                    assemblyListController.setViewState(2);
                } else {
                    // A null response sets state 3 and leaves loaded unchanged.
                    assemblyListController.setViewState(3);
                }
                return null;
            case 1:
                GetAppListLabelResp getAppListLabelResp = (GetAppListLabelResp) obj;
                AssemblyListController assemblyListController2 = this.view;
                assemblyListController2.getClass();
                Logger.info("AssemblyListView : getDataByLabel, getAppListLabelResp == null = " + (getAppListLabelResp == null));
                if (getAppListLabelResp != null) {
                    assemblyListController2.handleAssemblyResult(getAppListLabelResp.getCMSAssemblyAppResp());
                } else if (assemblyListController2.startIndex == 0) {
                    assemblyListController2.setViewState(3);
                }
                return null;
            default:
                GetCMSAssemblyAppResp getCMSAssemblyAppResp = (GetCMSAssemblyAppResp) obj;
                AssemblyListController assemblyListController3 = this.view;
                assemblyListController3.getClass();
                Logger.info("AssemblyListView : getData, getCMSAssemblyAppResp == null = " + (getCMSAssemblyAppResp == null));
                assemblyListController3.handleAssemblyResult(getCMSAssemblyAppResp);
                return null;
        }
    }

    public BlockListCallback(AssemblyListController assemblyListController, int i) {
        this.kind = i;
        this.view = assemblyListController;
    }
}
