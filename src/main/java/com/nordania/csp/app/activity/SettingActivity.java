/*
 * Shows the settings screen: back, cache size and clearing, password change, push settings,
 * language, an agreement web page, and a version check that can lead to downloading and installing
 * a newer APK. A tap on the version row shows a progress toast and posts a request through
 * PublicImpl, with this activity as the IHttpResult callback. result() then compares the server's
 * version code with the installed one and, if it is newer, offers an update popup. Accepting the
 * popup asks for storage permissions, and then startUpdate() empties the APK folder and hands the
 * URL, version name and MD5 to DownLoadService. The VersionBean field carries the server reply
 * from result() to the popup, the dialog and the download code, all of which read it.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPermissionsCallback;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.VersionBean;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.UpdateAppPopup;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.MeFragment;
import com.nordania.csp.app.service.DownLoadService;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Base64;
import com.nordania.csp.app.utils.CacheUtil;
import com.nordania.csp.app.utils.MD5Utils;
import com.nordania.csp.app.utils.ReadApkMessageUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.rlayClear)
    RelativeLayout rlayClear;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.rlChangePassWord)
    RelativeLayout rlChangePassWord;
    @BindView(R.id.rlayVersion)
    RelativeLayout rlayVersion;
    @BindView(R.id.rlayMultiLanguage)
    RelativeLayout rlayMultiLanguage;
    @BindView(R.id.rlPushSetting)
    RelativeLayout rlPushSetting;

    /**
     * Started for a result with request code 1, so the fragment receives whatever this screen sets
     * in onActivityResult below (11 when a child screen returns 22).
     */
    public static final void startActivity(MeFragment fragment, Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        fragment.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.setting_text));
        // A non-empty stored token is treated as logged in; only then are the password and push
        // rows shown.
        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            rlChangePassWord.setVisibility(View.VISIBLE);
            rlPushSetting.setVisibility(View.VISIBLE);
        } else {
            rlChangePassWord.setVisibility(View.GONE);
            rlPushSetting.setVisibility(View.GONE);
        }
        // The cache size is read once here; clearing sets the text to zero directly, and the size
        // is not read again on resume.
        setCaCheSize();
        tvVersion.setText("v " + AppManager.getAppManager().getVersionName(this));
    }




    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    /**
     * One handler for every bound row; these ids must match the listeners set in
     * SettingActivity_ViewBinding.
     */
    @OnClick({R.id.tvLeft, R.id.rlayClear, R.id.rlChangePassWord, R.id.rlayVersion, R.id.rlPushSetting, R.id.rlayMultiLanguage,R.id.rlXY})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.rlXY:
                // If decoding throws, url stays null and is passed on as it is.
                String url = null;
                try {
                    url = Base64.getDecode(MyConfig.H5_FWXY);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                WebPublicActivity.startActivity(this, url,false,true,"");
                break;
            case R.id.rlChangePassWord:
                ChangePassWordActivity.startActivity(this);
                break;
            case R.id.rlayMultiLanguage:
                MultiLanguageActivity.startActivity(this);
                break;
            case R.id.rlPushSetting:
                SetPushListActivity.startActivity(this,false);
                break;
            case R.id.rlayClear:
                CacheUtil.getInstance().clearImageAllCache(getApplicationContext());
                CacheUtil.getInstance().clearWebViewCache(getApplicationContext());
                // Writes zero directly instead of measuring again after both caches are cleared.
                tvSize.setText("0.00MB");
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx115_text));
                break;
            case R.id.rlayVersion:
                // The progress toast is hidden in result(), on both the success and the failure
                // path.
                showProgressToast(this);
                versionsUpdate();
                break;

        }
    }

    /**
     * 获取缓存大小
     */
    private void setCaCheSize() {
        // Empty text is shown if measuring the cache throws.
        String size = "";
        try {
            size = CacheUtil.getInstance().getCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSize.setText(size);
    }

    /**
     * 版本升级
     */
    private void versionsUpdate() {
        PublicImpl publicImpl = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        // appendSystemParams returns the map to send, so the reassignment keeps whatever it adds
        // to the request.
        params = StringUtil.appendSystemParams(params, this);
        // The reply arrives in result() through this activity as IHttpResult.
        publicImpl.versionsUpdate(params, this);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Last version reply; set in result() and later read by the popup callback,
     * showUpdateVersionDialog() and startUpdate(), all of which dereference it.
     */
    VersionBean bean = null;

    /**
     * objects[0] is the success flag and objects[1] the callback code; objects[2] is a map holding
     * a VersionBean under "bean" on success, or an error string on failure.
     */
    @Override
    public void result(Object... objects) {
        boolean isPositive = (boolean) objects[0];
        int callBackCode = (int) objects[1];
        if (isPositive) {
            Map<String, Object> mapObj = (Map<String, Object>) objects[2];
            switch (callBackCode) {
                case 10:
                    // An empty reply ends with no popup and no message; the progress toast is
                    // still hidden at the end.
                    if (mapObj == null || mapObj.size() == 0) {
                        break;
                    }
                    bean = (VersionBean) mapObj.get("bean");
                    int versionCode = bean.getVersionCode();
                    int code = AppManager.getVersionCode(getBaseContext());
                    // Only a strictly greater server code offers an update: against installed code
                    // 12, a server code of 12 shows the up-to-date toast and 13 shows the popup.
                    if (versionCode > code) {
                        String title = getString(R.string.tx117_text) + " v" + bean.getVersions();
                        String content = bean.getVersionsDescribe();
                        new UpdateAppPopup(this, new UpdateAppPopup.ITextPopCallBack() {
                            @Override
                            public void popupCallBack(String motify) {
                                final String url = bean.getVersionsUrl();
                                // The URL is checked at tap time because the download needs it;
                                // without one, no permission is requested.
                                if (TextUtils.isEmpty(url)) {
                                    ToastUtil.getToastUtil().showToast(SettingActivity.this, "出错啦，更新地址不存在");
                                    return;
                                }
                                // Read and write storage permissions must be granted before
                                // startUpdate(), which empties the APK folder and then starts the
                                // download service.
                                requestPermission(SettingActivity.this, new IPermissionsCallback() {
                                    @Override
                                    public void permissionsCallBackSuc() {
                                        startUpdate();
                                    }

                                    @Override
                                    public void permissionsCallBackFaile() {
                                        ToastUtil.getToastUtil().showToast(SettingActivity.this, "授权后才可以升级版本");
                                    }
                                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }, title, content, false, "").showPopupWindow();
                    } else {
                        ToastUtil.getToastUtil().showToast(this, getString(R.string.tx116_text));
                    }
                    break;
            }
        } else {
            // On failure, a missing network takes priority over the server message, so objects[2]
            // is read only when the network is up.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(),
                        getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String errorMsg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), errorMsg);
                hideProgressToast();
            }
        }
        // Hides the progress toast on every path, including callback codes other than 10.
        hideProgressToast();
    }

    /**
     * 更新
     */
    private void showUpdateVersionDialog() {
        // Dialog path that can reuse an APK already downloaded to the save folder as "<version
        // name>.apk". A missing file or an MD5 mismatch starts a new download. A matching file is
        // installed only if checkApk passes; if it fails, the folder is emptied and no download is
        // started.
        final View view = getLayoutInflater().inflate(R.layout.dialog_update_version, null);
        TextView tvVersionName = (TextView) view.findViewById(R.id.tvVersionName);
        TextView tvUpdateInfo = (TextView) view.findViewById(R.id.tvUpdateInfo);
        Button btCancel = (Button) view.findViewById(R.id.btCancel);
        Button btUpdate = (Button) view.findViewById(R.id.btUpdate);
        tvVersionName.setText(getString(R.string.tx117_text) + " v" + bean.getVersions());
        tvUpdateInfo.setText(bean.getVersionsDescribe());
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 81% of the window width; for example, 1080 px gives (int) 874.8 = 874 px.
        lp.width = (int) (getWindowWidth() * 0.81);
        dialog.show();
        btCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        btUpdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String versionName = bean.getVersions();
                File f = new File(MyConfig.getApkSavePath(getApplicationContext()) + File.separator + versionName
                        + ".apk");
                if (!f.exists()) {
                    startUpdate();
                } else {
                    String MD5 = MD5Utils.getFileMD5(f);
                    String versionsMD5 = bean.getMd5File();

                    // A file whose hash differs from the server's MD5 is downloaded again.
                    if (MD5.equals(versionsMD5)) {
                        // 执行安装
                        if (ReadApkMessageUtils.checkApk(f.getPath(), getApplicationContext())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", new File(f.getPath()));
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                // From API 26 the app needs permission to install unknown apps;
                                // without it the user is sent to that settings page, and the
                                // return skips dismiss, so the dialog stays open.
                                if (Build.VERSION.SDK_INT >= 26 && !getPackageManager().canRequestPackageInstalls()) {
                                    ActivityUtil.getInstance().startInstallPermissionSettingActivity(mContext);
                                    return;
                                }
                            } else {
                                uri = Uri.fromFile(new File(f.getPath()));
                            }
                            intent.setDataAndType(uri, "application/vnd.android.package-archive");
                            startActivity(intent);

                        } else {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "升级包安全校验失败,请重新升级");
                            // A failed check removes the APK folder's contents so the rejected
                            // file is not reused, but no new download starts here.
                            delFile();
                        }
                    } else {
                        startUpdate();
                    }
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * Deletes the files directly inside the APK save folder and then the folder itself; only one
     * level is emptied, and File.delete on a folder succeeds only when that folder is empty.
     */
    private void delFile() {
        File file = new File(MyConfig.getApkSavePath(this));
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }

            file.delete();
        }

    }

    /**
     * Empties the save folder, then starts DownLoadService with the URL, version name and MD5 as
     * extras; these key names are what the service receives.
     */
    private void startUpdate() {
        delFile();
        ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.loading));
        Intent sevice = new Intent(this, DownLoadService.class);
        sevice.putExtra("download_url", bean.getVersionsUrl());
        sevice.putExtra("versionName", bean.getVersions());
        sevice.putExtra("md5File", bean.getMd5File());
        startService(sevice);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen returning 22 closes this screen too, passing 11 up to the fragment that
        // started it.
        if (resultCode == 22) {
            setResult(11);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
