/*
 * Downloads an APK in a started service while showing a custom progress notification, then
 * announces the finished file through EventBus. Callers use the static start method, which builds
 * an intent whose action and extra keys are prefixed with the app name string; onStart rebuilds
 * the same strings, reads the extras and calls startDownload. startDownload posts the notification
 * first and then queues the FileDownloader task, whose listener callbacks share the notification
 * manager, notification and pending intent fields set by createNotification. On success an
 * InstallApkEvent carrying the path is posted and the progress notification removed; on failure it
 * is swapped for a separate failure notice. onDestroy pauses all downloads.
 */
package com.alpha.common.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.alpha.common.DrawableIds;
import com.alpha.common.IdRes;
import com.alpha.common.LayoutRes;
import com.alpha.common.StringRes;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.obrovan.test.InstallApkEvent;
import com.obrovan.test.ToastUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件下载服务
 */

public class AppUpdateService extends Service {
    /**
     * Id used to post, update and cancel the progress notification; the failure notice uses id 1
     * so it survives that cancel.
     */
    private static final int NOTIFICATION_UPDATE_ID = 0;
    private NotificationManager notificationManager;
    private NotificationChannel channel;
    private Notification notification;
    private PendingIntent pendingIntent;

    /**
     * On Android Q and later the file goes in the app's external downloads folder; if that folder
     * is null, or on older versions, it goes in an appdownload folder at the external storage
     * root. The name is the app_name string plus ".apk", so every download targets the same path.
     */
    private String getApkPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (file != null) {
                return file.getPath() + File.separator + context.getString(StringRes.app_name) + ".apk";
            }
        }
        return Environment.getExternalStorageDirectory() + File.separator + "appdownload" + File.separator + context.getString(StringRes.app_name) + ".apk";
    }

    /**
     * 添加状态栏通知
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void createNotification() {
        // Any exception is only printed, which can leave notification null; the progress callback
        // then skips its updates.
        try {
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel id must match the one given to the builder below; the channel is
                // registered only further down, just before the first notify, and its sound is
                // cleared so repeated progress updates stay silent.
                channel = new NotificationChannel("lottery",
                        getString(StringRes.update_notification_title),
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(null, null);
            }
            notification = new NotificationCompat.Builder(this, "lottery")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(DrawableIds.ic_notification)
                    .setDefaults(8)
                    .build();
            pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, RemoteViews.class), 0);
            notification.contentIntent = pendingIntent;
            // The custom layout starts at 0 of 100 and "0%"; the progress callback later swaps the
            // maximum for the real byte total.
            notification.contentView = new RemoteViews(getApplication().getPackageName(), LayoutRes.notification_update_progress);
            notification.contentView.setProgressBar(IdRes.update_progress_bar, 100, 0, false);
            notification.contentView.setTextViewText(IdRes.update_progress_text, "0%");
            notification.contentView.setTextViewText(IdRes.update_title_text, getString(StringRes.update_downloading) + getString(StringRes.update_notification_title));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
            if (notificationManager != null) {
                notificationManager.notify(NOTIFICATION_UPDATE_ID,
                        notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载任务
     */
    private void startDownload(String fileName, String url) {
        // The notification must exist before download starts, because the listener reads the
        // fields createNotification fills.
        createNotification();
        download(fileName, url);
    }

    private void download(String fileName, final String url) {
        final String apkPath = getApkPath(this);
        final BaseDownloadTask downloadTask = FileDownloader.getImpl().create(url);
        // The task is not forced to fetch again when the library already holds the file, and it
        // retries up to five times before error is called.
        downloadTask.setForceReDownload(false);
        downloadTask.setPath(apkPath);
        downloadTask.setAutoRetryTimes(5);
        downloadTask.setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask downloadTask, int completedLength, int totalLength) {

            }

            @Override
            protected void progress(BaseDownloadTask downloadTask, int completedLength, int totalLength) {
                // Percent of bytes received, e.g. 3,360,000 of 10,000,000 gives 33.6, which the
                // "0" pattern rounds to "34"; the symbols pin '.' as the decimal separator.
                float aLong = (float) completedLength / totalLength * 100;
                DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.SIMPLIFIED_CHINESE);
                decimalFormatSymbols.setDecimalSeparator('.');
                DecimalFormat df = new DecimalFormat("0", decimalFormatSymbols);
                if (notification != null) {
                    // The bar's maximum is set to the byte total, so bar and percentage text track
                    // the same ratio.
                    notification.contentView.setProgressBar(IdRes.update_progress_bar, (int) totalLength, completedLength, false);
                    notification.contentView.setTextViewText(IdRes.update_progress_text, df.format(aLong) + "%");
                    notification.contentIntent = pendingIntent;
                    if (notificationManager != null) {
                        notificationManager.notify(NOTIFICATION_UPDATE_ID,
                                notification);
                    }

                }
            }

            @Override
            protected void paused(BaseDownloadTask downloadTask, int completedLength, int totalLength) {

            }

            @Override
            protected void warn(BaseDownloadTask downloadTask) {

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            protected void error(BaseDownloadTask downloadTask, Throwable e) {
                // Builds a plain notification in place of the custom layout, removes the progress
                // one, then posts the failure notice under id 1.
                Notification notification = new Notification.Builder(AppUpdateService.this)
                        .setContentTitle(getString(StringRes.update_notification_title))
                        .setContentText(getString(StringRes.update_download_failed))
                        .setSmallIcon(DrawableIds.ic_notification_failed)
                        .build();
                if (notificationManager != null) {
                    notificationManager.cancel(NOTIFICATION_UPDATE_ID);
                    notificationManager.notify(1, notification);
                }
            }

            @Override
            protected void completed(BaseDownloadTask downloadTask) {
                // The install itself is left to whichever subscriber handles InstallApkEvent; this
                // service only passes it the path it wrote to.
                InstallApkEvent apkEvent = new InstallApkEvent();
                apkEvent.setApkPath(apkPath);
                EventBus.getDefault().post(apkEvent);
                if (notificationManager != null) {
                    notificationManager.cancel(NOTIFICATION_UPDATE_ID);
                }
            }
        });
        downloadTask.start();
    }

    /**
     * 开启服务下载更新
     *
     * @param context  上下文
     * @param fileName 文件名
     * @param url      URL
     */
    public static void start(Context context, String fileName, String url) {
        // The toast appears before the service starts, whether or not the download later succeeds.
        ToastUtils.show(StringRes.update_download_started, context);
        Intent intent = new Intent(context, AppUpdateService.class);
        int appNameResId = StringRes.app_name;
        // Action and extra keys carry the app name as prefix; onStart builds the identical
        // strings, so both places must change together.
        intent.setAction(context.getString(appNameResId) + ".service.action.getUpdate");
        intent.putExtra(context.getString(appNameResId) + ".service.extra.file.name", fileName);
        intent.putExtra(context.getString(appNameResId) + ".service.extra.url", url);
        context.startService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pauseAll stops every FileDownloader task in the process, not only the one this service
        // started.
        FileDownloader.getImpl().pauseAll();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The intent can be null when the system restarts the service, so the null case does
        // nothing.
        if (intent != null) {
            int appNameResId = StringRes.app_name;
            // Intents with any other action are ignored; each matching one starts a fresh download
            // to the same path under the same notification id.
            if ((getString(appNameResId) + ".service.action.getUpdate").equals(intent.getAction())) {
                String fileName = intent.getStringExtra(getString(appNameResId) + ".service.extra.file.name");
                String url = intent.getStringExtra(getString(appNameResId) + ".service.extra.url");
                startDownload(fileName, url);
            }
        }
    }

}
