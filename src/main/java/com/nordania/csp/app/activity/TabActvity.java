/*
 * Hosts the app's main screen: a four-tab pager of fragments whose tab labels change colour when
 * selected, plus the work done at startup. onCreate registers an update broadcast receiver,
 * registers for push and stores the device token, then starts the heartbeat. initView builds the
 * pager, sends push-notification launches to a target screen and requests a version check. The
 * answer to that check arrives in result, which may show an update dialog; the dialog either
 * starts a download service or installs a cached package after MD5 and package checks. Two back
 * presses within three seconds stop home-page speech and the heartbeat, then exit the app.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.zhjj.MainActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity2;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.VersionBean;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.CitizenFragment;
import com.nordania.csp.app.fragment.EnterpriseFragment;
import com.nordania.csp.app.fragment.HomePageFragment;
import com.nordania.csp.app.fragment.MeFragment;
import com.nordania.csp.app.permission.annotation.OnMPermissionDenied;
import com.nordania.csp.app.permission.annotation.OnMPermissionGranted;
import com.nordania.csp.app.permission.annotation.OnMPermissionNeverAskAgain;
import com.nordania.csp.app.receiver.AppUpdateReceiver;
import com.nordania.csp.app.service.DownLoadService;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.Anti_hijackingUtils;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.MD5Utils;
import com.nordania.csp.app.utils.ReadApkMessageUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Implements IHttpResult so that the version-check request made in versionsUpdate reports back
 * through result on this activity.
 */
public class TabActvity extends BaseActivity implements IHttpResult{


    /**
     * Created in initView and holds the four tab fragments, so getFragments()[0] is the home-page
     * fragment used on exit and when the permission is granted.
     */
    public MyAdapter adapter;
    @BindView(R.id.tabMainViewPager)
    SViewPager tabMainViewPager;
    @BindView(R.id.tabMainIndicator)
    FixedIndicatorView tabMainIndicator;
    public IndicatorViewPager indicatorViewPager;
    /**
     * Updated by the page-change listener and stays 0 until a tab change is reported.
     */
    public int currentIndex = 0 ;

    /**
     * Set from a successful version response and read later by the dialog buttons and startUpdate,
     * so those must run only after result has stored it.
     */
    VersionBean bean = null;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws.
     */
    private AppUpdateReceiver appUpdateReceiver ;

    /**
     * Lets the indicator find each tab's label TextView so the transition can recolour it;
     * initView sets the two colours on it.
     */
    OnTransitionTextListener transtionTextListener = new OnTransitionTextListener() {
        @Override
        public TextView getTextView(View tabItemView, int position) {
            return (TextView) tabItemView.findViewById(R.id.tab_text);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().setStatusbarTran(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        // Fills the @BindView fields through the generated TabActvity_ViewBinding; initView uses
        // them, so binding must come before it.
        ButterKnife.bind(this);
        //注册安装升级广播
        appUpdateReceiver = new AppUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts carrying the AppUpdateReceiver.R_FLAG action reach the receiver.
        intentFilter.addAction(AppUpdateReceiver.R_FLAG);
        registerReceiver(appUpdateReceiver , intentFilter);
        initView();
        //信鸽注册
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Logger.i("TPush", "注册成功，设备token为：" + data);
                // The token is saved only when the callback data is non-null and non-empty, so a
                // blank registration leaves any earlier stored token unchanged.
                if (data!=null) {
                    String tapToken = (String) data;
                    if (!TextUtil.isEmpty(tapToken)) {
                        SystemPreferences.save(MyConfig.KEY_RECEIVER_TOKEN, tapToken);
                    }
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // A failure is only logged; registration is not retried here.
                Logger.i("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        //开始心跳
        startHeartBeatService();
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

    @Override
    protected void onDestroy() {
        unregisterReceiver(appUpdateReceiver);
        super.onDestroy();
    }

    private void initView(){
        tabMainIndicator.setOnTransitionListener(transtionTextListener
                .setColor(getResources().getColor(R.color.tab_footer_txt_color_click),
                        getResources().getColor(R.color.tab_footer_txt_color)));
        indicatorViewPager = new IndicatorViewPager(tabMainIndicator, tabMainViewPager);
        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Swiping between pages is turned off, so tabs change only through the indicator or
        // through onNewIntent.
        tabMainViewPager.setCanScroll(false);
        // With four pages, no page is more than three away from the current one, so a limit of 4
        // keeps every fragment alive once created instead of destroying the ones off screen.
        tabMainViewPager.setOffscreenPageLimit(4);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentIndex = currentItem ;
                Logger.i("OnIndicatorPage","选中"+currentItem);
            }
        });
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Marks the tapped label as selected and focusable; returning false lets the
                // indicator still handle the click and switch pages.
                TextView tvTab = (TextView) clickItemView.findViewById(R.id.tab_text);
                tvTab.setFocusable(true);
                tvTab.setFocusableInTouchMode(true);
                tvTab.setSelected(true);
                return false;
            }
        });
        //推送通知进入时跳转到对应页面
        boolean isWelcomeToIntent = getIntent().getBooleanExtra("isWelcomeToIntent",false);
        boolean isReceiverToIntent = getIntent().getBooleanExtra("isReceiverToIntent",false);
        if (!isWelcomeToIntent) {
            if (isReceiverToIntent) {
                String targetActivity = getIntent().getStringExtra("targetActivity");
                // Screens meant for logged-in users open only when a non-empty KEY_TOKEN is
                // stored; otherwise the notification simply lands on the tab screen.
                if ("stand".equals(targetActivity)) {
                    //立台账
                    String userToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                    if (!TextUtils.isEmpty(userToken)) {
                        //登陆状态下可看
                        TaiZhangActivity.startActivity(this);
                    }
                } else if ("notice".equals(targetActivity)) {
                    //工作通知
                    String userToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                    if (!TextUtils.isEmpty(userToken)) {
                        //登陆状态下可看
                        NoticeActivity.startActivity(this);
                    }
                } else if ("huodong".equals(targetActivity)) {
                    //活动专区
                    FtActiveActivity.startActivity(this);
                } else if ("lukuang".equals(targetActivity)) {
                    //路况
                    FTTransportationActivity.startActivity(this);
                } else if (targetActivity != null && (targetActivity.contains("http") || targetActivity.contains("https"))) {
                    //网页跳转
                    String url = getIntent().getStringExtra("url");
                    WebPublicActivity.startActivity(TabActvity.this, url, true, false, "");
                } else if ("shangbao".equals(targetActivity)) {
                    //舆情上报
                    String userToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                    if (!TextUtils.isEmpty(userToken)) {
                        // The report editor opens only when requestPermission returns true for all
                        // four permissions.
                        if (requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            BaoLiaoEditActivity.startActivity(this);
                        }
                    }
                } else if ("banshi".equals(targetActivity)) {
                    //办事进度查询
                    String userToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                    if (!TextUtils.isEmpty(userToken)) {
                        //登陆状态下可看
                        QueryProgressActivity.startActivity(this);
                    }
                } else if ("js_expert".equals(targetActivity)) {
                    //专家列表
                    MainActivity2.startActivity(this);
                } else if ("js_item".equals(targetActivity)) {
                    //项目列表
                    MainActivity.startActivity(this);
                }
            }
        }

        //==========================
        //版本更新
        //==========================
        versionsUpdate();
    }

    /** 升级 */
    private void versionsUpdate(){
        // Builds the request from the common system parameters and passes this activity as the
        // callback, so the answer returns through result, which acts only on apiType 10.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params = StringUtil.appendSystemParams(params , this);
        new PublicImpl().versionsUpdate(params,TabActvity.this);
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime;
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            long secondTime = System.currentTimeMillis();
            // Example: a press at t=10000 ms shows the hint and stores 10000; a second press at
            // 12500 is only 2500 ms later, not over 3000, so the app exits; a second press at
            // 13500 just shows the hint again.
            if (secondTime - firstTime > 3000) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx118_text) + getString(R.string.福务通));
                firstTime = secondTime;
                // Returning true consumes the first press so the base class does not treat it as a
                // normal back.
                return true;
            } else {
                Anti_hijackingUtils.getinstance().isExitApp = true ;
                //退出app时候，停止语音播报
                Fragment fragment = adapter.getFragments()[0];
                if (fragment!=null) {
                    HomePageFragment pageFragment = (HomePageFragment) fragment;
                    pageFragment.stopSpeak();
                }
                //断开心跳
                stopHeartBeatService();
                // After AppExit the event still falls through to super.dispatchKeyEvent.
                AppManager.getAppManager().AppExit(getApplicationContext());
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void result(Object... params) {
        // params must hold a boolean success flag at index 0, an int API type at index 1 and, on
        // success, a result map at index 2.
        boolean isSus = (boolean) params[0];
        int apiType = (int) params[1];
        if (isSus) {
            Map<String, Object> resultMap = (Map<String, Object>) params[2];
            if (apiType==10&&resultMap!=null&&resultMap.size()!=0) {
                bean  = (VersionBean) resultMap.get("bean");
                // The dialog appears only when the server's version code is strictly greater than
                // the installed one; an equal or lower code is ignored.
                if (bean.getVersionCode()>AppManager.getVersionCode(getBaseContext())) {
                    showUpdateVersionDialog();
                }
            }
        }
    }

    // =====================升级=========================
    //弹出升级Dialog
    TextView tvUpdateInfo ;
    Button btUpdate ;
    /**
     * Inflates the update layout, fills it from bean, and shows it only while the activity is not
     * finishing, because showing a dialog on a finishing activity can throw.
     */
    private void showUpdateVersionDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_update_version, null);
        TextView tvVersionName = (TextView) view.findViewById(R.id.tvVersionName);
        tvUpdateInfo = (TextView) view.findViewById(R.id.tvUpdateInfo);
        Button btCancel = (Button)view.findViewById(R.id.btCancel);
        btUpdate = (Button) view.findViewById(R.id.btUpdate);
        tvVersionName.setText(getString(R.string.tx117_text)+" v" + bean.getVersions());
        tvUpdateInfo.setText(bean.getVersionsDescribe());

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // The width is 81% of the window width; for example, 1080 px gives 874 px, since the cast
        // truncates 874.8.
        p.width = (int) (getWindowWidth() * 0.81);
        if (!isFinishing()) dialog.show();

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String versions = bean.getVersions() ;
                // The cached package is named after the version string inside the save directory,
                // for example version "2.1" gives "2.1.apk", so each version is checked against
                // its own file.
                String APK_NAME = MyConfig.getApkSavePath(getApplicationContext())+ File.separator+versions + ".apk";
                File file = new File(APK_NAME);
                //不存在，直接下载
                if (!file.exists()){
                    startUpdate(getApplicationContext());
                }else {
                    //存在比较MD5值，如果不一致，重新下载
                    String md5File = bean.getMd5File();
                    String currentMd5 = MD5Utils.getFileMD5(file);
                    // A cached file whose MD5 matches the server value is installed directly;
                    // otherwise startUpdate clears the save directory and downloads the package
                    // again.
                    if (currentMd5.equals(md5File)){
                        intentToUpdate(file.getPath().toString());
                    }else {
                        //否则 删掉文件
                        startUpdate(getApplicationContext());
                        Logger.i("文件完整性","下载文件不完整");
                    }
                }
                // The dialog closes after either path.
                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }
    //删除文件或文件夹
    private void delFile(Context context){
        // Deletes only the direct entries of the save directory and then the directory itself; the
        // directory delete succeeds only once the directory is empty.
        File myDirectory = new File(MyConfig.getApkSavePath(context));
        if(myDirectory.exists()){
            if(myDirectory.isDirectory()){
                File[] listFiles = myDirectory.listFiles();
                if(listFiles==null || listFiles.length == 0) {
                }else{
                    //如果文件夹不为空，先删除文件夹下的所有文件
                    for (int i=0;i<listFiles.length;i++){
                        listFiles[i].delete();
                    }
                }
            }
            myDirectory.delete();
        }
    }
    //开始升级
    private void startUpdate(Context context){
        // Clears earlier downloads before the service starts; bean must already be set by result,
        // since its URL, version and MD5 are passed to the service.
        delFile(context);
        Intent i = new Intent(this , DownLoadService.class);
        i.putExtra("download_url" , bean.getVersionsUrl());//apk下载地址
        i.putExtra("versionName", bean.getVersions());
        i.putExtra("md5File", bean.getMd5File());
        startService(i);
    }
    //安装升级
    private void intentToUpdate(String apkPath) {
        //检查升级包完整性
        if (ReadApkMessageUtils.checkApk(apkPath,getApplicationContext())) {
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            // From API 24 the file is shared through a FileProvider content URI with read
            // permission granted, because plain file URIs cannot be passed to another app there;
            // older versions use a file URI.
            if(Build.VERSION.SDK_INT >= 24){
                uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", new File(apkPath));
                localIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= 26){
                    boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                    // On API 26 and above, without permission to install unknown packages, the
                    // user is sent to the settings screen and the install stops; they must tap
                    // update again after granting it.
                    if (!b){
                        //8.0以上需要安装未知应用权限
                        ToastUtil.getToastUtil().showToast(this,"请允许 - " + getString(R.string.福务通) +
                                " - 安装应用权限");
                        ActivityUtil.getInstance().startInstallPermissionSettingActivity(this);
                        return;
                    }
                }
            }else{
                uri= Uri.fromFile(new File(apkPath));
            }
            localIntent.setDataAndType(uri , "application/vnd.android.package-archive");
            startActivity(localIntent);
        }else {//校验失败，删除全部下载，重新下载升级
            ToastUtil.getToastUtil().showToast(getApplicationContext(), "升级包安全校验失败,请重新升级");
            delFile(getApplicationContext());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            try {
                // The tab index is read as a string from the extra keyed "0"; for example "2"
                // selects the third tab, while a missing or non-numeric value throws, is caught,
                // and leaves the current tab unchanged.
                String fragmentType = intent.getStringExtra("0");
                int pageIndex = Integer.parseInt(fragmentType);
                indicatorViewPager.setCurrentItem(pageIndex, false);
            }catch (Exception e){e.printStackTrace();}
        }
        super.onNewIntent(intent);
    }

    /** 适配器*/
    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        public String[] tabNames = {getString(R.string.tab1_text) ,getString(R.string.tab2_text),getString(R.string.tab3_text),getString(R.string.tab4_text)} ;
        private int[] tabIcons = {R.drawable.selector_main_tab_1 , R.drawable.selector_main_tab_2 , R.drawable.selector_main_tab_3 , R.drawable.selector_main_tab_4} ;
        /**
         * The fragments are created once together with the adapter, so getFragmentForPage returns
         * the same instance for a position every time.
         */
        private Fragment[] fragments = {HomePageFragment.newInstance() ,
                CitizenFragment.newInstance() , EnterpriseFragment.newInstance() , MeFragment.newInstance()};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }

        public Fragment[] getFragments(){
            return fragments;
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Reuses a recycled tab view when one is given and inflates item_tab only when none is
            // passed; the label, content description and top icon are then set for the position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_tab,container,false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(tabNames[position]);
            textView.setContentDescription(tabNames[position]);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            // The icon goes in the top slot of the compound drawables, so it is drawn above the
            // label.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            Logger.i("getViewForTab",position);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fragments[position];
        }
    }

    // 关于运行时权限
    //====================================

    /**
     * 定位权限授权成功，开始获取位置信息
     */
    @OnMPermissionGranted(PERMISSION_CODE)
    public void onBasicPermissionSuccess() {
        // Runs when the annotated permission request succeeds; the home fragment at index 0 is
        // then asked to fetch the location.
        Fragment fragment = adapter.getFragments()[0];
        if (fragment!=null) {
            HomePageFragment homePageFragment = (HomePageFragment) fragment;
            homePageFragment.getLocation();
        }
    }
    /**
     * 权限被拒绝
     */
    @OnMPermissionDenied(PERMISSION_CODE)
    public void onBasicPermissionFailed() {

        ToastUtil.getToastUtil().showToast(getApplicationContext(),"授权失败，部分功能将无法使用");
    }

    /**
     * 权限被拒绝且不再询问，打开应用详情
     */
    @OnMPermissionNeverAskAgain(PERMISSION_CODE)
    public void onBasicPermissionAgain() {

        // After a permanent denial, the permission can only be granted from the app's system
        // details screen, which the inherited openAppDetails opens.
        openAppDetails();
    }
}
