/*
 * Serves as one click handler for several unrelated views, with kind selecting the action and
 * owner cast to the object that action needs. Kind 0 shows a prompt dialog built from string
 * resources. Kind 1 counts rapid taps on the settings screen, kind 2 opens the full assembly list
 * for a banner card, and kind 3 dismisses an image detail fragment. Any other kind hands owner to
 * ResultHandler.handleResult. The listener keeps no state of its own; kind 1's tap counter and
 * timestamp live on the activity.
 */
package app.listener;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.talvono.appstore.R;
import com.talvono.appstore.appdetail.ImageDetailFragment;
import com.talvono.appstore.corelib.base.dialog.BaseDialogFragment;
import com.talvono.appstore.corelib.common.dialog.CommonPromptDialog;
import com.talvono.appstore.databinding.ZyLayoutActivitySettingBinding;
import com.talvono.appstore.main.components.activity.AssemblyListActivity;
import com.talvono.appstore.main.components.holder.BannerBigCardHolder;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.search.holder.GpSearchEntryHolder;
import com.talvono.appstore.setting.SettingVBActivity;

import model.AssInfoBean;
import app.report.AppEventReporter;
import app.channel.ResultHandler;

import app.util.Unit;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    /**
     * The holder argument is not stored; owner is the activity, and kind 0 does nothing if it is
     * null.
     */
    public MultiClickListener(GpSearchEntryHolder gpSearchEntryHolder, FragmentActivity fragmentActivity) {
        this.kind = 0;
        this.owner = fragmentActivity;
    }

    /**
     * The caller must pair kind with an owner of the matching type (1 SettingVBActivity, 2
     * BannerBigCardHolder, 3 ImageDetailFragment), or the cast in onClick throws
     * ClassCastException.
     */
    public MultiClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.owner;
        switch (kind) {
            case 0:
                int defaultStyle = GpSearchEntryHolder.DEFAULT_STYLE;
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                if (fragmentActivity != null) {
                    String string = fragmentActivity.getString(R.string.opensource_library_statement_title);
                    String string2 = fragmentActivity.getString(R.string.opensource_library_statement_content);
                    String string3 = fragmentActivity.getString(R.string.action_confirm);
                    CommonPromptDialog promptDialog = new CommonPromptDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("dialog_scene", 5);
                    bundle.putString("dialog_title", string);
                    bundle.putString("dialog_content", string2);
                    // Left and right button texts are null and only the single-button text is set.
                    bundle.putString("dialog_left_btn", null);
                    bundle.putString("dialog_right_btn", null);
                    bundle.putString("dialog_single_btn", string3);
                    bundle.putBoolean("dialog_cancelable", false);
                    bundle.putBoolean("dialog_cancel_touch_outside", true);
                    promptDialog.setArguments(bundle);
                    BaseDialogFragment.showDialog(promptDialog, fragmentActivity);
                    return;
                }
                return;
            case 1:
                int defaultValue = SettingVBActivity.defaultValue;
                long currentTimeMillis = System.currentTimeMillis();
                SettingVBActivity settingVBActivity = (SettingVBActivity) target;
                // Count quick successive taps; enough of them reveal the debug item
                if (currentTimeMillis - settingVBActivity.lastClick < 2000) {
                    settingVBActivity.indexTem++;
                } else {
                    settingVBActivity.lastClick = System.currentTimeMillis();
                }
                if (settingVBActivity.indexTem > 5) {
                    ((ZyLayoutActivitySettingBinding) settingVBActivity.getBinding()).otherItem.debugItem.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            case 2:
                int bannerDefault = BannerBigCardHolder.DEFAULT_VALUE;
                BannerBigCardHolder bannerBigCardHolder = (BannerBigCardHolder) target;
                bannerBigCardHolder.getClass();
                SceneInfo sceneInfo = new SceneInfo(0);
                sceneInfo.setScene("更多");
                sceneInfo.setSceneId("-1");
                sceneInfo.setSceneIndex(-1);
                sceneInfo.setSceneType(AppEventReporter.getModuleCode(bannerBigCardHolder.extras));
                // The entry with scene id -1 and index -1 is appended to the holder's own extras
                // list, not a copy, and that same list is passed to the list screen.
                bannerBigCardHolder.extras.add(sceneInfo);
                AssInfoBean assInfoBean = (AssInfoBean) bannerBigCardHolder.data;
                AssemblyListActivity.Companion.start(bannerBigCardHolder.activity, 2, bannerBigCardHolder.currentIndex, assInfoBean.type, assInfoBean.getTitle(), "", -1, bannerBigCardHolder.extras);
                break;
            case 3:
                ((ImageDetailFragment) target).dismiss();
                break;
            default:
                ResultHandler.handleResult(target, Unit.INSTANCE);
                return;
        }
    }
}
