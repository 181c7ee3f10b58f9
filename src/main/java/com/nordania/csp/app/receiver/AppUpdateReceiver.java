/*
 * Opens the system installer for the package file named by the "filePath" extra. A missing or
 * empty path is ignored. From API 24 the file is shared through a FileProvider content URI with
 * read access granted. On API 26 and above without install permission, the user is sent to that
 * setting and nothing is installed on this call.
 */
package com.nordania.csp.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.io.File;

/**
 * Receives the checked update package from DownLoadService (extra "filePath") and opens the
 * installer, as TabNewActvity.intentToUpdate does.
 */
public class AppUpdateReceiver extends BroadcastReceiver {

    public static final String R_FLAG = "com.nordania.csp.action.APP_UPDATE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String filePath = intent.getStringExtra("filePath");
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        // The context may not be an activity, and starting an activity from a non-activity context
        // needs NEW_TASK.
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
            intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The install is not retried after the user grants the permission; another broadcast
            // is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && !context.getPackageManager().canRequestPackageInstalls()) {
                ToastUtil.getToastUtil().showToast(context, "请允许 - " + context.getString(R.string.福务通) + " - 安装应用权限");
                ActivityUtil.getInstance().startInstallPermissionSettingActivity(context);
                return;
            }
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        // The package-archive MIME type routes the intent to the installer.
        intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intentInstall);
    }
}
