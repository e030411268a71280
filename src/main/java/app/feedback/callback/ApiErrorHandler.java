/*
 * Acts as a two-argument callback whose behaviour depends on mode. target is cast to the screen
 * type that mode expects. Modes 0, 2, 3 and the default treat the arguments as an error code and a
 * message. They log both and then update that screen, by showing a toast, finishing, showing an
 * empty view or setting the content state. Mode 1 instead reads a position and an AppInfoBto. It
 * builds a scene list, reports a detail click and opens the app detail screen. A target of the
 * wrong class fails with ClassCastException, and a null first argument fails when it is unboxed.
 */
package app.feedback.callback;

import android.widget.Toast;

import app.account.GoogleAccountManager;
import model.AssInfoBean;
import app.callback.BinaryCallback;
import logging.Logger;
import app.report.AppEventReporter;
import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.PermissionDetailActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.appdetail.feedback.OneKeyFeedbackActivity;
import com.talvono.appstore.corelib.utils.CommonUtils;
import com.talvono.appstore.main.components.holder.BannerColumnHolder;
import com.talvono.appstore.network.data.AppInfoBto;
import com.talvono.appstore.report.uniform.bean.SceneInfo;
import com.talvono.appstore.wishlist.AddWishListActivity;

import java.util.ArrayList;

import app.util.Unit;

public final class ApiErrorHandler implements BinaryCallback {

    /**
     * 0 is the one-key feedback screen, 1 a banner column holder, 2 the add-wishlist screen, 3 the
     * new app detail screen, and any other value the permission detail screen.
     */
    public final int mode;

    /**
     * This object is cast in every branch, so it must be an instance of the class that mode
     * expects.
     */
    public final Object target;

    public ApiErrorHandler(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    // The mode chosen at construction selects which screen's callback this is.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                String str = (String) obj2;
                Logger.e(((OneKeyFeedbackActivity) target).logTag, "feedbackLiveData api error, errorCode = " + intValue + " errorMsg = " + str);
                // This is the same string resource that mode 2 shows for unlisted error codes.
                CommonUtils.showToastRes(2131886151);
                return unit;
            case 1:
                int intValue2 = ((Integer) obj).intValue();
                int defaultValue = BannerColumnHolder.DEFAULT_VALUE;
                BannerColumnHolder bannerColumnHolder = (BannerColumnHolder) target;
                AppInfoBto appInfoBto = (AppInfoBto) obj2;
                bannerColumnHolder.getClass();
                // The holder's own scene list gets one extra entry for the clicked app. Its scene
                // is "APP", its id "-1", its type "app_1", and its index is the position argument.
                // Position 3, for example, gives sceneIndex 3.
                ArrayList buildSceneList = bannerColumnHolder.buildSceneList();
                SceneInfo sceneInfo = new SceneInfo(0);
                sceneInfo.setScene("APP");
                sceneInfo.setSceneId("-1");
                sceneInfo.setSceneType("app_1");
                sceneInfo.setSceneIndex(intValue2);
                buildSceneList.add(sceneInfo);
                AppEventReporter.reportDetailClick(buildSceneList, appInfoBto);
                // The holder's data must be an AssInfoBean; its id, together with the app's track
                // data and package name, identifies the detail to open.
                CommonDetailBean commonDetailBean = new CommonDetailBean(((AssInfoBean) bannerColumnHolder.data).id, appInfoBto.getTrackData(), appInfoBto.getPackageName(), buildSceneList);
                NewAppDetailVBActivity.commonStart(bannerColumnHolder.activity, commonDetailBean);
                // This branch returns null rather than Unit.INSTANCE, like mode 3.
                return null;
            case 2:
                int intValue3 = ((Integer) obj).intValue();
                String str2 = (String) obj2;
                int defaultValue2 = AddWishListActivity.DEFAULT_VALUE5;
                AddWishListActivity addWishListActivity = (AddWishListActivity) target;
                Logger.d(addWishListActivity.logTag + " addWishListLiveData api error, errorCode = " + intValue3 + " errorMsg = " + str2);
                // The commit flag is cleared before the code is examined, so it resets for every
                // error code.
                addWishListActivity.setCommit(false);
                // 1015 shows a fixed resource toast, and 1016 shows the server's message as is in
                // a short toast. 1101 refreshes the push token and closes the screen. Any other
                // code gets the generic toast.
                if (intValue3 == 1015) {
                    CommonUtils.showToastRes(2131886183);
                } else if (intValue3 == 1016) {
                    CommonUtils.showToast(Toast.LENGTH_SHORT, str2);
                } else if (intValue3 != 1101) {
                    CommonUtils.showToastRes(2131886151);
                } else {
                    String str3 = GoogleAccountManager.serverAuthCode;
                    GoogleAccountManager.updatePushToken(Boolean.FALSE, false);
                    addWishListActivity.finish();
                }
                return unit;
            case 3:
                String str4 = (String) obj2;
                int defaultValue3 = NewAppDetailVBActivity.DEFAULT_VALUE3;
                NewAppDetailVBActivity newAppDetailVBActivity = (NewAppDetailVBActivity) target;
                newAppDetailVBActivity.getClass();
                Logger.d("NewAppDetailVBActivity :  getReqResIdLiveData api error, errorCode = " + ((Integer) obj) + " errorMsg = " + str4);
                // A screen opened from a deep link falls back to tag suggestions; otherwise it
                // shows the empty view.
                if (newAppDetailVBActivity.isDeepLinkOpen) {
                    newAppDetailVBActivity.startTagSuggestions();
                } else {
                    newAppDetailVBActivity.showEmptyView();
                }
                return null;
            default:
                int intValue4 = ((Integer) obj).intValue();
                String str5 = (String) obj2;
                int defaultValue4 = PermissionDetailActivity.DEFAULT_VALUE4;
                PermissionDetailActivity permissionDetailActivity = (PermissionDetailActivity) target;
                Logger.d(permissionDetailActivity.logTag + " permissionResp api error, errorCode = " + intValue4 + " errorMsg = " + str5);
                // The permission screen is told to show its content state with true after any
                // error.
                permissionDetailActivity.showContentState(true);
                return unit;
        }
    }
}
