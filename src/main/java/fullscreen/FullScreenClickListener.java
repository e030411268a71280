package fullscreen;

import android.view.View;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.appdetail.bean.CommonDetailBean;
import com.talvono.appstore.appdetail.video.FullScreenVideoActivity;
import com.talvono.appstore.network.data.AppInfoBto;

/**
 * Clicks of the full-screen video screen. Kind 0 (the close icon) leaves the screen; kind 1 (the
 * app card) opens the detail screen of the app the video belongs to.
 */
public final class FullScreenClickListener implements View.OnClickListener {

    public final FullScreenVideoActivity activity;
    public final int kind;

    public FullScreenClickListener(FullScreenVideoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        AppInfoBto appInfo = activity.appInfo;
        if (appInfo == null) {
            return;
        }
        NewAppDetailVBActivity.commonStart(activity, new CommonDetailBean(activity.assId,
                appInfo.getTrackData(), appInfo.getPackageName(), activity.sceneList));
    }
}
