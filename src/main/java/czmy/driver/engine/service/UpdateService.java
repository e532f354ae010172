/*
 * Offers an app update and, if the user accepts, downloads and installs the APK. onStartCommand
 * takes the APK URL from the start intent and shows a dialog over the current activity. Closing
 * the dialog stops the service. The update button sets isClickUpdate and sends a package-scoped
 * Constant.UPDATE broadcast, which the receiver registered in onCreate turns into a send() call.
 * send() downloads to a fixed file in the download directory, reports progress through one reused
 * notification and on success hands the file to the package installer; success and failure both
 * end in stopSelf(), and onDestroy unregisters the receiver.
 */
package czmy.driver.engine.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import czmy.driver.R;
import czmy.driver.engine.manager.ActivityManager;
import czmy.driver.engine.tools.AbsFileTools;
import czmy.driver.engine.tools.CustomDialogTools;
import czmy.driver.engine.tools.GloHelper;
import czmy.driver.main.constance.Constant;

import java.io.File;
import java.io.IOException;

/**
 * 升级服务
 */
public class UpdateService extends Service implements View.OnClickListener {


    private static final String TAG = "UpdateService";

    /**
     * Percentage of the current download, 0 to 100 after rounding; onLoading writes it and
     * showCustomProgressNotify reads it to decide whether to hide the bar.
     */
    double progress = 0;
    private AlertDialog mDialog;

    /**
     * Only the update button sets it; both the dismiss listener and the receiver read it, to tell
     * "user accepted" apart from "dialog closed".
     */
    private boolean isClickUpdate = false;
    /**
     * URL from the start intent; the receiver downloads only when the broadcast carries this same
     * URL.
     */
    String mApkUrl;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        initNotify();
        registerReceiver(receiver, new IntentFilter(Constant.UPDATE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Any failure in this block, such as no current activity or a null intent, falls to
            // the catch and stops the service, so it is not left running with no dialog.
            mApkUrl = intent.getStringExtra(Constant.UPDATEAPKURL);
            GloHelper.logD("oye", "弹出对话框 提示用户更新");
            //弹出对话框 提示用户更新
            mDialog = CustomDialogTools.getAlertDialogWithoutRemove(ActivityManager.getInstance().getCurrentActivity(), R.layout.dialog_layout_update, 0.75);

            final Window window = mDialog.getWindow();

            // Views are looked up through the dialog window because getAlertDialogWithoutRemove
            // set the layout on that window.
            ImageView closeIv = window.findViewById(R.id.close);
            closeIv.setOnClickListener(this);

            ImageView updateIv = window.findViewById(R.id.update);
            updateIv.setOnClickListener(this);

            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs for the close button and also for a touch outside the dialog; only the
                    // update path sets isClickUpdate, so only it keeps the service alive for the
                    // download.
                    if (!isClickUpdate) {
                        stopSelf();
                    }
                }
            });
        } catch (Exception e) {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Both nm and mBuilder are created in onCreate, before any download can call
     * showCustomProgressNotify.
     */
    private NotificationManager nm;
    NotificationCompat.Builder mBuilder;
    /**
     * One fixed id, so each progress update replaces the same notification instead of adding a new
     * one.
     */
    int notifyId = 102;

    public void send(String url) {
        HttpUtils httpUtils = new HttpUtils();
        // The same path is rebuilt in onSuccess; the install must point at the file this download
        // writes.
        File localFile = new File(AbsFileTools.getFileDownloadDir(this) + "/Meiku.apk");
        if (!localFile.exists()) {
            try {
                localFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        httpUtils.download(url, AbsFileTools.getFileDownloadDir(this) + "/Meiku.apk", new RequestCallBack<File>() {
            @Override
            public void onStart() {
                super.onStart();
                GloHelper.toast(UpdateService.this, "你可以在通知栏查看下载进度");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                try {
                    GloHelper.logD("---------------->" + current);
                    // Converts bytes to a whole percent: 500,000 of 2,000,000 gives 25.0, and
                    // 1,999,999 of 2,000,000 gives 99.99995, which rounds to 100.0.
                    progress = 1.0 * current / (total) * 100;
                    progress = Math.round(progress);
                    GloHelper.logD("progress---->" + progress);
                    showCustomProgressNotify("下载中", (int) progress);
                    // At 100, a second notify under the same id replaces "下载中" with "已完成"; the bar
                    // is hidden because the progress field has reached 100.
                    if (progress >= 100) {
                        showCustomProgressNotify("已完成", 100);
                    }
                } catch (Exception e) {
                    showCustomProgressNotify("下载失败", 0);
                }
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                try {
                    // Installation errors are swallowed so the service still stops.
                    installApk(getApplicationContext(), new File(AbsFileTools.getFileDownloadDir(UpdateService.this) + "/Meiku.apk"));
                } catch (Exception e) {
                }
                UpdateService.this.stopSelf();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                GloHelper.logD("oye", s);
                showCustomProgressNotify("下载失败", 0);
                UpdateService.this.stopSelf();
            }
        });
    }

    private void showCustomProgressNotify(String status, int curr) {
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.update_layout);
        mRemoteViews.setImageViewResource(R.id.custom_progress_icon, R.mipmap.ic_launcher);
        mRemoteViews.setTextViewText(R.id.tv_custom_progress_title, getResources().getString(R.string.app_name));
        mRemoteViews.setTextViewText(R.id.tv_custom_progress_status, status);

        // Bar visibility follows the progress field, not curr, so a call with curr 0 still hides
        // the bar if the last progress reached 100.
        if (progress >= 100) {
            mRemoteViews.setProgressBar(R.id.custom_progressbar, 0, 0, false);
            mRemoteViews.setViewVisibility(R.id.custom_progressbar, View.GONE);
        } else {
            mRemoteViews.setProgressBar(R.id.custom_progressbar, 100, curr, false);
            mRemoteViews.setViewVisibility(R.id.custom_progressbar, View.VISIBLE);
        }
        mBuilder.setContent(mRemoteViews)
                .setContentIntent(getDefalutIntent(0))
                .setTicker(getResources().getString(R.string.app_name));
        Notification nitify = mBuilder.build();
        // Sets contentView directly, in addition to passing the same views through setContent on
        // the builder.
        nitify.contentView = mRemoteViews;
        nm.notify(notifyId, nitify);
    }

    private void initNotify() {
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setWhen(System.currentTimeMillis())
                .setOngoing(false)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher);
    }

    public PendingIntent getDefalutIntent(int flags) {
        // Request code 1 with an empty Intent; it serves only as the notification's content
        // intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(), flags);
        return pendingIntent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GloHelper.logE(TAG,"更新服务关闭...");
        // Cleared after unregistering, so a later onDestroy does not unregister the same receiver
        // twice.
        if(receiver != null){
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String url = intent.getStringExtra("url");
            // Acts only after the user pressed update, and only for the URL this service was
            // started with.
            if(UpdateService.this!=null && isClickUpdate && mApkUrl != null && mApkUrl.equals(url)){
                send(mApkUrl);
                GloHelper.logD("oye", "可以更新了");
                this.abortBroadcast(); // 终止广播,不让别的Receive接收到
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Every button closes the dialog first; the dismiss listener then checks isClickUpdate to
        // decide whether to stop.
        if(mDialog!=null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
        switch (v.getId()) {

            case R.id.update:
                //点击更新
                isClickUpdate = true;
                Intent it = new Intent(Constant.UPDATE);
                // setPackage limits delivery to this app's receivers, including the one registered
                // in onCreate.
                it.setPackage(getPackageName());
                it.putExtra("url", mApkUrl);
                sendBroadcast(it);
                break;
            default:
                isClickUpdate = false;
                break;
        }
    }


    /**
     * Starts the system installer for the APK with a new-task flag, because the context passed in
     * may not be an activity.
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "com.czmy.driver.fileprovider", file);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions accept a plain file URI.
            data = Uri.fromFile(file);
        }
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
