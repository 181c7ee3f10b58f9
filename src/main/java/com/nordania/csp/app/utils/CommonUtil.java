/*
 * Static helpers: toCallTel opens the dialler, and sslErrorDialog lets the user answer a WebView
 * certificate error. getSignture takes the MD5 of the first signing certificate and formats it
 * with hex, and getSystemTime formats the current time.
 */
package com.nordania.csp.app.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.webkit.SslErrorHandler;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dialling, the SSL-error question, the signing certificate's MD5 and the current time.
 */
public class CommonUtil {

    /** Opens the dialler with the number. */
    public static void toCallTel(Context context, String phone) {
        // ACTION_DIAL only opens the dialler with the number filled in, and a null phone becomes
        // an empty number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone.trim())));
        if (!(context instanceof android.app.Activity)) {
            // A context that is not an activity has no task to start into, so Android requires a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks whether to go on despite the certificate error; the handler follows the answer. */
    public static void sslErrorDialog(final SslErrorHandler handler, Context context) {
        // The dialog cannot be cancelled, so the handler is answered only through one of the two
        // buttons.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("网站安全证书验证失败，是否继续访问？")
                .setCancelable(false)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                })
                .show();
    }

    /** Lower-case hex MD5 of the app's signing certificate; "" when unknown. */
    public static String getSignture(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // A package with no signatures gives "".
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate is hashed; MD5 gives 16 bytes, which become 32 hex
            // characters.
            return hex(MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray()), "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading or hashing gives "".
            return "";
        }
    }

    static String hex(byte[] bytes, String separator) {
        StringBuilder sb = new StringBuilder();
        // The separator goes only between bytes; for example, {0x0A, (byte) 0xFF} with ":" gives
        // "0a:ff".
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // & 0xff turns a negative byte such as -1 into 255, so every byte prints as exactly
            // two digits.
            sb.append(String.format(Locale.ROOT, "%02x", bytes[i] & 0xff));
        }
        return sb.toString();
    }

    /** Current time in the pattern, e.g. "HH:mm:ss". */
    public static String getSystemTime(String pattern) {
        // Makes a new SimpleDateFormat on each call, because the class is not thread-safe; an
        // invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
