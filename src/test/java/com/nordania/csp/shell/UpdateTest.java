package com.nordania.csp.shell;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.receiver.AppUpdateReceiver;
import com.nordania.csp.app.service.DownLoadService;
import com.nordania.csp.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.Callable;

/** Update the app (version check, download, MD5 and package check, installer through the FileProvider). */
public class UpdateTest extends ShellBase {

    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /** A signing certificate: a device's install of the app carries one, the host's has none. */
    static final String CERT = "MIIBdDCCARmgAwIBAgIUHiTWu5STFhgEr6f628DV4joJetcwCgYIKoZIzj0EAwIwDjEMMAoGA1UEAwwDY3NwMCAXDTI2MTIxNzA0MzU0OVoYDzIxMjYxMTIzMDQzNTQ5WjAOMQwwCgYDVQQDDANjc3AwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASH+A+0h1gp9IP00t3LhkS6TWTFL2NRSBeP/iXI58GOOhkZ7YdOdWJ+LVLAIF50R1w/fQnEv08JFjq/G6nVuSn8o1MwUTAdBgNVHQ4EFgQU+vjcuMLj1SD5DhkHZ59Zd62STpkwHwYDVR0jBBgwFoAU+vjcuMLj1SD5DhkHZ59Zd62STpkwDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNJADBGAiEA3qwoomeU79OoDp4l9w6He6F/TbetY08QvjZJ/B+EGvkCIQDlNQfXzdJoknjc1OveRWDSOYtVoBdqJzEIcu/ewMc7Ow==";

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen, as a later start opens it (on a device whose install is signed). */
    static TabNewActvity main() {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[]{new Signature(Base64.getDecoder().decode(CERT))};
        notFirstRun();
        return start(TabNewActvity.class);
    }

    /** The update offer the main screen shows after its version check. */
    static View offer() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return popup() != null && text(popup(), R.id.tvTitle).startsWith("发现新版本");
            }
        });
        return popup();
    }

    /** Confirms the offer and runs the download service the app starts. */
    static void confirmAndDownload() {
        popup().findViewById(R.id.tvSubmit).performClick();
        idle();
        Intent service;
        do {
            service = shadowOf(app()).getNextStartedService();
        } while (!DownLoadService.class.getName().equals(service.getComponent().getClassName()));
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void newVersionIsOfferedDownloadedAndChecked() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        main();
        View offer = offer();
        assertEquals("发现新版本 v1.1", text(offer, R.id.tvTitle));
        assertTrue(text(offer, R.id.tvDes).contains("修复已知问题"));
        confirmAndDownload();
        // The package lands intact in the app's folder; the check then refuses it on this host: the
        // PackageParser members it reads by reflection exist only up to Android 8.1 (the host is 15).
        waitForToast("升级包安全校验失败,请重新升级");
        File served = File.createTempFile("served", ".apk");
        served.delete();
        Files.copy(new URL(server.url() + "/upload/apk/csp-1.1.apk").openStream(), served.toPath());
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(new File(app().getFilesDir(), "apk/1.1.apk").toPath()));
    }

    @Test
    public void checkedPackageIsHandedToTheInstaller() throws Exception {
        main();
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        File apk = new File(app().getFilesDir(), "apk/1.1.apk");
        apk.getParentFile().mkdirs();
        new FileOutputStream(apk).close();
        // what DownLoadService sends once the package passed its checks
        app().sendBroadcast(new Intent(AppUpdateReceiver.R_FLAG).putExtra("filePath", apk.getPath()));
        idle();
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.nordania.csp.fileprovider/files/apk/1.1.apk", install.getData().toString());
    }

    @Test
    public void packageChangedOnTheServerFailsTheMd5Check() throws Exception {
        shadowOf(app()).grantPermissions(STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Backend checked = serverWithSetting("version", "versionsDescribe", "检查时的说明");
        Backend other = null;
        try {
            main();
            offer();
            // the same address now serves another package than the one whose MD5 was given
            checked.stop();
            other = Backend.start(URI.create(checked.url()).getPort(), new File(System.getProperty("csp.backend.dir", "stubs/backend")));
            confirmAndDownload();
            waitForToast("升级包安全校验失败,请重新升级");
        } finally {
            restoreServer(other != null ? other : checked);
        }
    }

    @Test
    public void refusedStorageGetsNoDownload() {
        TabNewActvity main = main();
        offer().findViewById(R.id.tvSubmit).performClick();
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        waitForToast("授权后才可以升级版本");
    }

    @Test
    public void settingsOnTheLatestVersionSayNoUpdate() throws Exception {
        Backend latest = serverWithSetting("version", "versionCode", "1");
        try {
            click(openSettings(main()), R.id.rlayVersion);
            waitForToast("当前已是最新版本");
        } finally {
            restoreServer(latest);
        }
    }

}
