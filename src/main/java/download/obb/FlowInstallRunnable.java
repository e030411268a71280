package download.obb;

import android.content.Context;
import android.widget.Toast;

import app.livebus.LiveBus;

import com.bumptech.glide.AppHelper;
import com.talvono.appstore.R;
import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.corelib.utils.CommonUtils;

/**
 * Posted by MarketReceiver on the main thread after Wi-Fi switched to mobile data while count
 * downloads were going. Mode 0 (mobile-data mode "ask first") puts the count on LiveBus's global
 * channel, where MarketApplication stops the downloads and shows the mobile-data tip. Mode 1
 * ("no downloads on mobile data") stops them (event 9) and tells the user how many are paused.
 */
public final class FlowInstallRunnable implements Runnable {

    public final int count;
    public final int mode;

    public FlowInstallRunnable(int count, int mode) {
        this.count = count;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            LiveBus.INSTANCE.getGlobalChannel().setValue(count);
        } else {
            Context context = MarketApplication.getRootContext();
            AppHelper.stopDownloadNotifications(context);
            CommonUtils.showToast(Toast.LENGTH_SHORT, context.getString(R.string.install_paused_number, String.valueOf(count)));
        }
    }
}
