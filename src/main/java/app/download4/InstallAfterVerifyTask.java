/*
 * Runs after a download's verification succeeds. It converts the download info to a task entity
 * and registers it with the DownloadTaskManager singleton. If registration returns an entity, the
 * task posts that entity to the stub's handler as message what 2, with the install type in arg1. A
 * null result means this version can't be installed, and nothing is posted.
 */
package app.download4;

import android.os.Message;

import com.talvono.appstore.download.service.DownloadInfoBean;

import app.cache.DownloadTask;
import download.DownloadTaskManager;
import kotlin.jvm.functions.Function0;
import logging.Logger;

// 校验成功的callback
public final class InstallAfterVerifyTask implements Function0<Object> {
   public final DownloadServiceStub handler;
   public final DownloadInfoBean downloadInfo;
   public final int installType;

   public InstallAfterVerifyTask(DownloadServiceStub handler, DownloadInfoBean downloadInfo, int installType) {
      this.handler = handler;
      this.downloadInfo = downloadInfo;
      this.installType = installType;
   }

   @Override
   public Object invoke() {
      Logger.info("RuntimeStub", "校验完成 开始下载");

      DownloadTask mapped = this.downloadInfo.toEntity();
      int type = this.installType;
      boolean isTypeOne;
      // Only installType 1 passes true to addTask, while the raw type is still sent in arg1.
      if (type == 1) {
         isTypeOne = true;
      } else {
         isTypeOne = false;
      }

      DownloadTask addedEntity = DownloadTaskManager.getInstance().addTask(mapped, isTypeOne);
      if (addedEntity != null) {
         Message message = this.handler.handler.obtainMessage();
         message.what = 2;
         message.obj = addedEntity;
         message.arg1 = type;
         this.handler.handler.sendMessage(message);
      } else {
         Logger.info("RuntimeStub", "can't install this version, do nothing");
      }

      return null;
   }
}
