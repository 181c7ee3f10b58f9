/*
 * Checks whether an APK file on disk has the same package name and signer as the running app.
 * checkApk compares the running package name with the one apkInfoPackageName reads from the
 * archive. It also compares the public key of the installed app's first signature, from getSign,
 * with that of the archive's first signature, which getPackageArchiveInfo extracts by reflecting
 * into the platform's hidden package parser. Both keys pass through getPublicKey, so they are
 * compared as the key objects' string forms.
 */
package com.nordania.csp.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * APK读取信息帮助类
 *
 */
public class ReadApkMessageUtils {
    private static String packageName;

    /**
     * Both checks must pass. The archive-side values are the arguments to equals, so a null from
     * reading the archive makes that comparison false.
     */
    public static boolean checkApk(String apkPath, Context context) {
        String packName = ReadApkMessageUtils.apkInfoPackageName(apkPath, context);
        boolean isMatchPack = context.getPackageName().equals(packName);
        boolean isMatchSign = ReadApkMessageUtils.getSign(context).equals(ReadApkMessageUtils.getPackageArchiveInfo(apkPath, 1));
        return isMatchPack && isMatchSign;
    }

    /**
     * 获取安装程序得公钥
     *
     * @return 返回公钥
     */
    public static String getSign(Context context) {
        // Scans all installed packages for the app's own name and uses the first signature of that
        // entry; when none matches, the result is null.
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(64)) {
            if (packageInfo.packageName.equals(context.getPackageName())) {
                return ReadApkMessageUtils.getPublicKey(packageInfo.signatures[0].toByteArray());
            }
        }
        return null;
    }

    /**
     * 获取apk安装包得包名
     *
     * @param apkPath apk得路径
     * @return 返回apk的包名
     */
    public static String apkInfoPackageName(String apkPath, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        packageName = null;
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            packageName = appInfo.packageName;
        }
        // packageName is static. When the archive cannot be parsed, this returns null.
        return packageName;
    }

    /**
     * Parses the archive with the hidden PackageParser class, choosing the constructor and
     * parsePackage signature by SDK level. It then calls collectCertificates so the parsed
     * package's mSignatures field is filled, and returns the public key of the first signature.
     * Any reflection or parsing error is logged and gives null.
     */
    public static String getPackageArchiveInfo(String archiveFilePath, int flags) {
        DisplayMetrics metrics = new DisplayMetrics();
        metrics.setToDefaults();
        try {
            Class<?> packageParserClass = Class.forName("android.content.pm.PackageParser");
            Object pkgParser;
            Object pkg;
            // Above SDK 20 the parser's constructor takes no argument and parsePackage takes the
            // file and flags. At 20 and below, the constructor takes the archive path, and
            // parsePackage also takes that path and default display metrics.
            if (Build.VERSION.SDK_INT > 20) {
                Constructor<?> constructor = packageParserClass.getDeclaredConstructor();
                pkgParser = constructor.newInstance();
                constructor.setAccessible(true);
                Method methodParsePackage = packageParserClass.getDeclaredMethod("parsePackage", File.class, Integer.TYPE);
                methodParsePackage.setAccessible(true);
                File file = new File(archiveFilePath);
                pkg = methodParsePackage.invoke(pkgParser, file, PackageManager.GET_SIGNATURES);
            } else {
                Constructor<?> constructor = packageParserClass.getDeclaredConstructor(String.class);
                pkgParser = constructor.newInstance(archiveFilePath);
                constructor.setAccessible(true);
                Method methodParsePackage = packageParserClass.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, Integer.TYPE);
                methodParsePackage.setAccessible(true);
                pkg = methodParsePackage.invoke(pkgParser, new File(archiveFilePath), archiveFilePath, metrics, PackageManager.GET_SIGNATURES);
            }
            // 应用程序信息包, 这个公开的, 不过有些函数, 变量没公开
            Method method_collectCertificates = packageParserClass.getDeclaredMethod("collectCertificates", pkg.getClass(), Integer.TYPE);
            method_collectCertificates.invoke(pkgParser, pkg, PackageManager.GET_SIGNATURES);
            Signature[] mSigs = (Signature[]) pkg.getClass().getDeclaredField("mSignatures").get(pkg);
            return ReadApkMessageUtils.getPublicKey(mSigs[0].toByteArray());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the bytes as an X.509 certificate and returns the toString of its public key, so
     * callers compare text rather than key bytes. A malformed certificate gives null.
     */
    private static String getPublicKey(byte[] signature) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream byteInput = new ByteArrayInputStream(signature);
            X509Certificate certificate = (X509Certificate) certificateFactory.generateCertificate(byteInput);
            return certificate.getPublicKey().toString();
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

}
