/*
 * Function0 callback that finishes the app detail activity's dynamic-link step. It picks a branch
 * from the stored action code, and both branches end by calling showContentView, so the page
 * leaves its loading state whether or not the link was obtained.
 */
package app.detail;

import com.talvono.appstore.appdetail.NewAppDetailVBActivity;
import com.talvono.appstore.databinding.ZyLayoutActivityAppDetailBinding;

import kotlin.jvm.functions.Function0;
import logging.Logger;

public final class AppDetailTabTask implements Function0<Object> {
   public final int action;
   public final NewAppDetailVBActivity activity;

   public AppDetailTabTask(NewAppDetailVBActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public Object invoke() {
      // Only action 0 rebinds the download button with package name, version code and total size;
      // any other value only logs and shows content.
      switch (action) {
         case 0:
            Logger.debug("DownloadTabBaseActivity", "获取动态链接 重置展示下载大小-----" + this.activity.appDetailInfo.getOtherSize());

            ((ZyLayoutActivityAppDetailBinding) this.activity.binding).downloadButton.bindDownloadInfo(this.activity.appDetailInfo.getIAppPackageName(),
                    this.activity.appDetailInfo.getVersionCode(), this.activity.appDetailInfo.getTotalSize());

            this.activity.showContentView();
            break;
         default:
            Logger.debug("DownloadTabBaseActivity", "获取动态链接 失败-----");
            this.activity.showContentView();
            break;
      }
      // The callback carries no result, so callers always receive null.
      return null;
   }
}
