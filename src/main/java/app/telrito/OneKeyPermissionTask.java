/*
 * Callback run once permissions are granted in the TelriTo activity. It launches
 * TelriToAutoDownloadTask with the activity and the force flag on the IO dispatcher in
 * GlobalScope, then returns Unit without waiting for that task.
 */
package app.telrito;

import android.os.Build;

import com.talvono.appstore.telriTo.TelriToActivity;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.LaunchHelper;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import logging.Logger;
import app.util.Unit;

public final class OneKeyPermissionTask implements Function0<Object> {
   public final TelriToActivity activity;
   public final boolean force;

   public OneKeyPermissionTask(TelriToActivity activity, boolean force) {
      this.activity = activity;
      this.force = force;
   }

   @Override
   public Object invoke() {
      // The log line is written only on API 33 and above; the launch below happens on every
      // version.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         Logger.debug("Down", "-----读写权限获取成功----------" + android.os.Process.myPid());
      }
      LaunchHelper.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new TelriToAutoDownloadTask(this.activity, this.force), 2);
      return Unit.INSTANCE;
   }
}
