/*
 * Downloads an update APK, named after the version name, into MyConfig.getApkSavePath and shows
 * progress through NotifyUtil. The notification's tap action opens the package installer for that
 * file. On success, the file's MD5 is compared with the md5File extra and then checked by
 * ReadApkMessageUtils.checkApk. Only when both pass is the path broadcast on
 * AppUpdateReceiver.R_FLAG. Any failure shows a toast, and the service stops itself after either
 * outcome.
 */
package com.nordania.csp.app.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.nordania.csp.R;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.receiver.AppUpdateReceiver;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.MD5Utils;
import com.nordania.csp.app.utils.NotifyUtil;
import com.nordania.csp.app.utils.ReadApkMessageUtils;
import com.nordania.csp.app.utils.ToastUtil;

import java.io.File;

public class DownLoadService extends Service {

    String download_url;
    File mFile;
    /**
     * Fixed when the service is created. With FLAG_UPDATE_CURRENT, a later PendingIntent using the
     * same code replaces the earlier one's data.
     */
    private int requestCode = (int) SystemClock.uptimeMillis();// 使用系统开机到当前的毫秒数作为PendingIntent的requestCode
    private NotifyUtil currentNotify; // 状态栏通知对象
    /**
     * A single broadcast intent reused across downloads; each success overwrites its filePath
     * extra.
     */
    private Intent rIntent = new Intent(AppUpdateReceiver.R_FLAG);
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips the download entirely.
        if (intent != null) {
            download_url = intent.getStringExtra("download_url");
            String versionName = intent.getStringExtra("versionName");
            String md5File = intent.getStringExtra("md5File");
            // For example, versionName "2.1" gives the file 2.1.apk inside the save directory.
            mFile = new File(MyConfig.getApkSavePath(DownLoadService.this) + File.separator + versionName + ".apk");
            Intent intent1 = new Intent();
            intent1.setAction(Intent.ACTION_VIEW);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri data;
            // From API 24, file URIs cannot be handed to other apps, so a FileProvider content URI
            // with a read grant is used instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                data = FileProvider.getUriForFile(this,getPackageName()+".fileprovider",mFile);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                data = Uri.fromFile(mFile);
            }
            intent1.setDataAndType(data,"application/vnd.android.package-archive");
            // Built before the download finishes and points at the expected file path, so tapping
            // early opens an incomplete or missing file.
            PendingIntent pendingIntent = PendingIntent.getActivity(DownLoadService.this, requestCode, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            String largeText = "正在更新" + AppManager.getAppManager().getAppName(DownLoadService.this);
            currentNotify = new NotifyUtil(DownLoadService.this, 7);
            currentNotify.notify_progress(DownLoadService.this.getApplicationContext(), pendingIntent,
                    R.mipmap.logo_icon, largeText,
                    AppManager.getAppManager().getAppName(DownLoadService.this) + "更新版本", "正在下载中", false, false,
                    false, download_url, versionName, new NotifyUtil.DownLoadListener() {

                        @Override
                        public void onFailure(Throwable t, String strMsg) {
                            Logger.i("下载", t.toString() + "，" + strMsg);
                            stopSelf();// 下载失败，停止服务
                            ToastUtil.getToastUtil().showToast(getApplicationContext(),"升级包下载失败,请重新升级");
                        }

                        @Override
                        public void OnSuccess(File file) {
                            // Replaces the expected path with the file the downloader actually
                            // wrote.
                            mFile = file;
                            stopSelf();// 下载完成，停止服务
                            // A plain string comparison: the md5File extra must match getFileMD5's
                            // output exactly. A null extra always fails here.
                            if (MD5Utils.getFileMD5(file).equals(md5File)) {
                                String filePath = file.getPath().toString();
                                boolean checkApk = ReadApkMessageUtils.checkApk(filePath,getApplicationContext());
                                if(checkApk){
                                    rIntent.putExtra("filePath",filePath);
                                    DownLoadService.this.sendBroadcast(rIntent);
                                }else{
                                    ToastUtil.getToastUtil().showToast(getApplicationContext(),"升级包安全校验失败,请重新升级");
                                }
                            } else {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(),"升级包安全校验失败,请重新升级");
                            }
                        }
                    });
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
