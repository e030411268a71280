/*
 * Turns messages into update notifications on the looper it is built with. Message 0 carries app
 * icons and a count, and posts a notice of pending app updates that opens StartUpdateActivity when
 * tapped; on Android 8 and later it uses a custom layout of up to five icons. The context, the
 * icon view ids and the NotificationManager come from the shared DownloadQueue, and the
 * notification id is picked from DownloadQueue's static slots. Message codes other than 0 and 1
 * are ignored.
 */
package com.talvono.appstore.corelib.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import app.download6.DispatchHolder;
import app.download6.DownloadQueue;
import app.ui.IntPair;

import com.talvono.appstore.R;
import com.talvono.appstore.app.MarketApplication;
import com.talvono.appstore.appupdate.MarketUpdateActivity;
import com.talvono.appstore.appupdate.StartUpdateActivity;

import java.lang.reflect.Method;
import java.util.List;

public final class UpdateNotificationHandler extends Handler {

    public UpdateNotificationHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        int first;
        switch (msg.what) {
            case 0:
                // obj is the list of icon bitmaps and arg1 the number of updates, which may exceed
                // the icon count; a null or empty list posts nothing.
                List bitmaps = (List) msg.obj;
                int size = msg.arg1;
                DownloadQueue differenceUpdateQueue = DownloadQueue.getInstance();
                // The queue's holder serves as the Context, activeTasks as the icon view ids and
                // pendingTasks as the NotificationManager, so all three must be set before a
                // message 0 arrives.
                Context context = (Context) differenceUpdateQueue.getHolder();
                if (bitmaps != null && bitmaps.size() > 0) {
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_difference_update); // 设置自定义通知布局
                    int bitmapSize = bitmaps.size();
                    // Always walks five slots, so the id array needs at least five entries. Three
                    // bitmaps show slots 0 to 2 and hide 3 and 4; seven bitmaps show only the
                    // first five.
                    for (int i = 0; i < 5; i++) {
                        int[] iconIds = (int[]) differenceUpdateQueue.activeTasks;
                        if (i < bitmapSize) {
                            remoteViews.setViewVisibility(iconIds[i], View.VISIBLE);
                            remoteViews.setImageViewBitmap(iconIds[i], (Bitmap) bitmaps.get(i));
                        } else {
                            remoteViews.setViewVisibility(iconIds[i], View.GONE);
                        }
                    }
                    // Both the plural form and the number come from arg1, so 1 and 12 pick
                    // different plural strings.
                    remoteViews.setTextViewText(R.id.notification_title, String.format(context.getResources().getQuantityString(R.plurals.notifi_update_tip, size, size)));
                    String label = "";
                    String usedRomVersion = "";
                    try {
                        Class<?> clazz = Class.forName("android.os.SystemProperties");
                        Method get = clazz.getDeclaredMethod("get", String.class);
                        label = (String) get.invoke(clazz, "ro.build.freemeos_label");
                        usedRomVersion = (String) get.invoke(clazz, "ro.build.version.freemeos");
                    } catch (Exception ex) {
                    }
                    String memUsedRom = label + usedRomVersion;
                    memUsedRom.equals("");

                    DispatchHolder holder = DispatchHolder.getInstance();
                    // Colors are set up once, by the first message that finds them missing.
                    if (holder.first == null) {
                        holder.initNotificationColors();
                    }
                    // The extra tip appears only above five updates, more than the icons can show;
                    // exactly five hides it.
                    if (size > 5) {
                        remoteViews.setViewVisibility(R.id.notifi_update_more_tip, View.VISIBLE);
                    } else {
                        remoteViews.setViewVisibility(R.id.notifi_update_more_tip, View.GONE);
                    }

                    // A tap opens the update screen updating all apps.
                    Intent intent = new Intent(context, StartUpdateActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Notification.Builder builder = new Notification.Builder(context);
                    builder.setContentTitle(String.format(context.getResources().getQuantityString(R.plurals.notifi_update_tip, size, size)));
                    builder.setContentText(context.getString(R.string.title_app_management));
                    int flag;
                    // Android 12 and later require a mutability flag, so FLAG_IMMUTABLE is used
                    // there. Older versions use FLAG_UPDATE_CURRENT, which updates any matching
                    // pending intent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        flag = PendingIntent.FLAG_IMMUTABLE;
                    } else {
                        flag = PendingIntent.FLAG_UPDATE_CURRENT;
                    }
                    builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flag));
                    builder.setAutoCancel(true);
                    builder.setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.icon_notification);

                    NotificationManager notificationManager = (NotificationManager) differenceUpdateQueue.pendingTasks; // 获取系统通知管理器
                    // The channel and the custom view apply only on Android 8 and later; older
                    // versions post the plain title and text without icons. The channel id is the
                    // string 0, and vibration is switched off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel channel = retrofit2.Api26Helper.newLowImportanceChannel(String.valueOf(0));
                        channel.enableVibration(false);
                        channel.setVibrationPattern(new long[]{0L});
                        notificationManager.createNotificationChannel(channel);
                        builder.setChannelId(String.valueOf(0));
                        builder.setStyle(new Notification.DecoratedCustomViewStyle());
                        builder.setCustomContentView(remoteViews);
                    }
                    Notification notification = builder.build(); // 构造通知

                    // Alternate the default id between 1 and 2, unless a slot is already marked in use.
                    DownloadQueue.sDefaultId = DownloadQueue.sDefaultId == -1 || DownloadQueue.sDefaultId != 1 ? 1 : 2;
                    // Scans for the first slot whose second value is 2, uses its first value as
                    // the id and stores it back. If none is marked, the toggled default is used
                    // and slot default minus 1 is marked, so sSlots needs at least that many
                    // entries. Example: default 1 toggles to 2, nothing is marked, id 2 is used
                    // and slots[1] is marked. The next message toggles to 1 but finds slots[1] and
                    // uses slots[1].first.
                    int index = 0;
                    while (true) {
                        IntPair[] slots = DownloadQueue.sSlots;
                        if (index >= slots.length) {
                            first = DownloadQueue.sDefaultId;
                            slots[first - 1].second = 2;
                            break;
                        }
                        IntPair slot = slots[index];
                        if (slot.second == 2) {
                            first = slot.first;
                            DownloadQueue.sDefaultId = first;
                            break;
                        }
                        index++;
                    }
                    // Cancelling first removes the earlier notification with this id, so the new
                    // one is posted afresh rather than updated in place.
                    notificationManager.cancel(first);
                    notificationManager.notify(first, notification);
                }
                break;
            // Message 1 expects a Drawable in obj and the strings appName and verUptDes in its
            // data bundle.
            case 1:
                Drawable drawable = (Drawable) msg.obj;
                BaseBundle data = msg.getData();
                Context context0 = MarketApplication.getRootContext();
                String s = context0.getString(R.string.update_apk_app_name, data.getString("appName"));
                String string1 = data.getString("verUptDes");
                if (!TextUtils.isEmpty(string1)) {
                    "null".equals(string1);
                }
                DownloadQueue differenceUpdateQueue0 = DownloadQueue.getInstance();
                Intent intent0 = new Intent((Context) differenceUpdateQueue0.getHolder(), MarketUpdateActivity.class);
                intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent.getActivity((Context) differenceUpdateQueue0.getHolder(), 0, intent0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                break;
        }
    }

}
