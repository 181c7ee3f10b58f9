/*
 * Runs a five-tab main screen: a pager with swiping disabled, whose pages come from a fragment
 * list built in initView, is driven by a fixed indicator strip and by a separate text view that
 * stands in for the middle tab. On creation it registers an update broadcast receiver (released in
 * onDestroy), registers for push and passes the token on, and starts the heartbeat. When opened by
 * a push receiver rather than the welcome screen, it opens the screen named in the intent. It then
 * either shows a shutdown popup or asks the server for version info, which comes back through
 * result() and may lead to a download. Back presses first go back inside H5 tab pages, then need a
 * second press within 3 seconds to exit.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.content.Context;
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.zhjj.MainActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity2;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPermissionsCallback;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.VersionBean;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.UpdateAppPopup;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.CitizenEnterpriseH5Fragment;
import com.nordania.csp.app.fragment.CitizenFragment;
import com.nordania.csp.app.fragment.EnterpriseFragment;
import com.nordania.csp.app.fragment.FindFTNewFragment;
import com.nordania.csp.app.fragment.HomePageNewFragment;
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
import com.nordania.csp.app.utils.ReadApkMessageUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.shizhefei.view.viewpager.SViewPager;
import com.raltafen.cetcpush.PushService;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 新版本首页tab页面
 */
public class TabNewActvity extends BaseActivity implements IHttpResult {

    /**
     * Filled by ButterKnife.bind in onCreate; with swiping turned off, pages change only through
     * the indicator, tvFindFT, onNewIntent or toScroll.
     */
    @BindView(R.id.tabMainViewPager)
    SViewPager tabMainViewPager;
    @BindView(R.id.tabMainIndicator)
    FixedIndicatorView tabMainIndicator;
    /**
     * Stands in for the middle tab at index 2: its selected state follows whether that page is
     * current, and a click while unselected jumps there.
     */
    @BindView(R.id.tvFindFT)
    TextView tvFindFT;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it must stay set for the activity's
     * whole life.
     */
    private AppUpdateReceiver appUpdateReceiver;

    public IndicatorViewPager indicatorViewPager;
    public MyAdapter adapter;

    /**
     * Kept up to date by the page change listener; the back key handling reads it to find the
     * active fragment.
     */
    public int currentIndex = 0;

    /**
     * Order fixes the page indices used elsewhere: 0 home, 1 citizen, 2 find, 3 enterprise, 4 me;
     * it must hold as many entries as MyAdapter.tabNames.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    String item_is_type = "0";//为"1"时公民、企业tab使用H5页面
    Button btUpdate;
    TextView tvUpdateInfo;
    /**
     * Set by result() only when the server reports a newer version; the update popup callback and
     * startUpdate read it, so they must not run before that.
     */
    VersionBean bean = null;


    /**
     * Lets the indicator find the text view inside each tab item so it can recolour it as the
     * selection moves; the colours are supplied in initView.
     */
    OnTransitionTextListener transtionTextListener = new OnTransitionTextListener() {
        @Override
        public TextView getTextView(View tabItemView, int position) {
            return tabItemView.findViewById(R.id.tab_text);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().setStatusbarTran(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_new);
        // Must follow setContentView so the IDs resolve; initView needs the bound views.
        ButterKnife.bind(this);

        appUpdateReceiver = new AppUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppUpdateReceiver.R_FLAG);
        // Listens only for AppUpdateReceiver.R_FLAG; paired with the unregister call in onDestroy.
        registerReceiver(appUpdateReceiver, intentFilter);

        // Besides building the tabs, initView may open a push target screen and starts the
        // shutdown check or the version check.
        initView();

        /**
         * 注册设备：第三方推送
         */
        XGPushManager.registerPush(this, new XGIOperateCallback() {
            // The token is stored and sent on only when it is a non-empty string; the cast assumes
            // the push library reports the token as a String.
            @Override
            public void onSuccess(Object data, int flag) {
                Logger.i("TPush", "注册成功，设备token为：" + data);
                if (data != null) {
                    String tokenDate = (String) data;
                    if (!TextUtil.isEmpty(tokenDate)) {
                        // Saved under KEY_RECEIVER_TOKEN, then sent with the package name to
                        // PushService.
                        SystemPreferences.save(MyConfig.KEY_RECEIVER_TOKEN, tokenDate);
                        // the cetcpush client registers the device with its own push server
                        startService(new Intent(TabNewActvity.this, PushService.class)
                                .putExtra("applicationSn", getPackageName()).putExtra("deviceToken", tokenDate));
                    }
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                // Failure is only logged; registration is not retried here.
                Logger.i("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });

        /**
         * 开启消息心跳
         */
        SystemPreferences.getBoolean(MyConfig.KEY_ON_LINE_SHOW, false);
        // Started on every create; both exit paths (shutdown popup and double back press) stop it
        // before exiting.
        startHeartBeatService();  // 启动心跳机制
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
        // Must match the registration in onCreate, because unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(appUpdateReceiver);
        super.onDestroy();
    }

    private void initView() {

        // Read once here; the default "0" selects the native citizen and enterprise fragments, and
        // dispatchKeyEvent relies on the same value.
        item_is_type = SystemPreferences.getString(MyConfig.KEY_ITEM_IS_TYPE, "0");

        tvFindFT.setSelected(false);
        tvFindFT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unselected click switches to page 2 without animation; the page change
                // listener then marks this view selected.
                if (!tvFindFT.isSelected()) {
                    tvFindFT.setHint("");
                    indicatorViewPager.setCurrentItem(2, false);
                } else {
                    tvFindFT.setHint("");
                }
            }
        });

        // The selected tab's text takes the click colour, and all other tabs take the footer
        // colour.
        tabMainIndicator.setOnTransitionListener(transtionTextListener.setColor(getResources().getColor(R.color.tab_footer_txt_color_click), getResources().getColor(R.color.tab_footer_txt_color)));
        indicatorViewPager = new IndicatorViewPager(tabMainIndicator, tabMainViewPager);
        // Example: with item_is_type "1" the pages are home, H5(0), find, H5(1), me; otherwise
        // citizen and enterprise are native fragments at 1 and 3.
        fragments.add(HomePageNewFragment.newInstance());
        //按item_is_type选择公民tab使用H5页面或原生页面
        if ("1".equals(item_is_type)) {
            fragments.add(CitizenEnterpriseH5Fragment.newInstance(0));
        } else {
            fragments.add(CitizenFragment.newInstance());
        }
        fragments.add(FindFTNewFragment.newInstance());
        if ("1".equals(item_is_type)) {
            fragments.add(CitizenEnterpriseH5Fragment.newInstance(1));
        } else {
            fragments.add(EnterpriseFragment.newInstance());
        }
        fragments.add(MeFragment.newInstance());
        // The adapter reads this list directly, so it must be filled before setAdapter.
        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);

        tabMainViewPager.setCanScroll(false);
        // A limit of 5 with five pages keeps every page's fragment alive when off screen, so the
        // list entries that other methods cast and call stay attached.
        tabMainViewPager.setOffscreenPageLimit(5);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentIndex = currentItem;
                if (currentIndex == 2) {
                    // performClick runs before setSelected(true), so the click handler sees the
                    // unselected state and takes its switching branch.
                    tvFindFT.performClick();
                    tvFindFT.setSelected(true);
                } else {
                    tvFindFT.setSelected(false);
                }

                Logger.i("OnIndicatorPage", "选中" + currentItem);
            }
        });
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Marks the tapped tab's text focusable and selected; returning false leaves the
                // click unconsumed.
                TextView textView = clickItemView.findViewById(R.id.tab_text);
                textView.setFocusable(true);
                textView.setFocusableInTouchMode(true);
                textView.setSelected(true);
                return false;
            }
        });

        /**
         * 不是从欢迎页进入、而是由推送接收方启动时，
         * 根据 targetActivity 跳转到对应页面
         */
        boolean isWelcomeToIntent = getIntent().getBooleanExtra("isWelcomeToIntent", false);
        boolean isReceiverToIntent = getIntent().getBooleanExtra("isReceiverToIntent", false);
        // Routing happens only for push-receiver launches; if the welcome flag is also set, no
        // target screen opens.
        if (!isWelcomeToIntent && isReceiverToIntent) {
            // The stand, notice, shangbao and banshi targets open only when KEY_TOKEN is
            // non-empty; a null or unknown target opens nothing.
            final String targetActivity = getIntent().getStringExtra("targetActivity");
            if ("stand".equals(targetActivity)) {// 台帐
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    TaiZhangActivity.startActivity(this);
                }
            } else if ("notice".equals(targetActivity)) {// 通知
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    NoticeActivity.startActivity(this);
                }
            } else if ("huodong".equals(targetActivity)) {// 活动
                FtActiveActivity.startActivity(this);
            } else if ("lukuang".equals(targetActivity)) {// 路况
                FTTransportationActivity.startActivity(this);
            } else if (targetActivity != null && (targetActivity.contains("http") || targetActivity.contains("https"))) {// URL
                final String httpUrl = getIntent().getStringExtra("url");
                WebPublicActivity.startActivity(this, httpUrl, true, false, "");
            } else if ("shangbao".equals(targetActivity)) {// 上报类
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    // The editor opens only when requestPermission returns true for all four
                    // permissions.
                    if (requestPermission(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        BaoLiaoEditActivity.startActivity(this);
                    }
                }
            } else if ("banshi".equals(targetActivity)) {// 办事
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    QueryProgressActivity.startActivity(this);
                }
            } else if ("js_expert".equals(targetActivity)) {// 监审专家
                MainActivity2.startActivity(this);
            } else if ("js_item".equals(targetActivity)) {// 监审项目
                MainActivity.startActivity(this);
            }
        }
        //KEY_IS_STOPAPP为"0"时提示APP关停，否则检查版本更新
        if ("0".equals(SystemPreferences.getString(MyConfig.KEY_IS_STOPAPP, ""))) {
            UpdateAppPopup config = new UpdateAppPopup(TabNewActvity.this, new UpdateAppPopup.ITextPopCallBack() {
                @Override
                public void popupCallBack(String str) {
                    // Confirming the shutdown popup stops the heartbeat and exits the app, with no
                    // way to keep using it.
                    stopHeartBeatService();
                    AppManager.getAppManager().AppExit(getApplicationContext());
                }

            }, "福务通APP关停通知",
                    "因整体功能调整，我们全面关停福务通APP运营，感谢大家的认可和支持。",
                    true,
                    "我知道了");
            config.showPopupWindow();
        } else {
            versionsUpdate();
        }
    }

    /**
     * Builds the request from the standard system parameters; the answer comes back to this
     * activity as IHttpResult, in result().
     */
    private void versionsUpdate() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        //添加所需的请求参数
        params = StringUtil.appendSystemParams(params, this);
        //请求服务器获取更新信息
        new PublicImpl().versionsUpdate(params, this);
    }

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long firstTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down event of back is handled here; the up event and other keys go straight to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            /**
             * H5页面可回退时先在网页内回退
             */
            if ("1".equals(item_is_type)) {
                // These positions hold H5 fragments only when item_is_type is "1", which is
                // checked above, and the cast relies on that.
                final int tabPosition = 1;// hardCode：公民
                final int tabEnterprisePosition = 3;// hardCode：企业
                if (currentIndex == tabPosition || currentIndex == tabEnterprisePosition) {
                    final Fragment fragment = adapter.getFragments().get(currentIndex);
                    if (fragment != null) {
                        CitizenEnterpriseH5Fragment citizenH5Fragment = (CitizenEnterpriseH5Fragment) fragment;
                        // When the web view has history, the press goes back one page and is
                        // consumed, so the exit logic is skipped.
                        if (citizenH5Fragment.webTxtImg.canGoBack()) {
                            citizenH5Fragment.webTxtImg.goBack();
                            return true;
                        }
                    }

                }
            }

            long secondTime = System.currentTimeMillis();
            // Example: firstTime 10000 and a press at 11500 gives 1500, so the app exits; a press
            // at 14000 gives 4000, so the toast shows again and firstTime becomes 14000.
            if (secondTime - firstTime > 3000) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx118_text) + getString(R.string.福务通));

                firstTime = secondTime;
                return true;
            } else {
                // The flag on the shared instance is set before the app exits.
                Anti_hijackingUtils.getinstance().isExitApp = true;

                /**
                 * 退出APP是停止声音合成播放
                 */
                final Fragment fragment = adapter.getFragments().get(0);// hardCode：首页
                if (fragment != null) {
                    HomePageNewFragment homeFragment = (HomePageNewFragment) fragment;
                    // Speech on the home fragment is stopped before the app exits.
                    homeFragment.stopSpeak();
                }

                // After the exit call the event still falls through to super.dispatchKeyEvent.
                stopHeartBeatService();
                AppManager.getAppManager().AppExit(getApplicationContext());
            }

        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void result(Object... obj) {
        boolean isSuccess = (boolean) obj[0];
        int key = (int) obj[1];
        if (!isSuccess)
            return;
        if (null != ((Map<String, Object>) obj[2]) && ((Map<String, Object>) obj[2]).size() != 0) {
            // Only key 10 is handled, reading a VersionBean stored under "bean".
            if (key == 10) {
                bean = (VersionBean) ((Map<String, Object>) obj[2]).get("bean");
                // Update is offered only for a strictly higher server versionCode: server 12
                // against installed 11 shows the popup, while 11 against 11 shows nothing.
                if (bean.getVersionCode() > AppManager.getVersionCode(
                        this.getBaseContext())) {
                    String msg1 = getString(R.string.tx117_text)+ " v" + bean.getVersions();
                    String msg2 = bean.getVersionsDescribe();
                    // On confirm, a URL must be present and storage permissions granted before
                    // startUpdate runs; otherwise a toast explains why nothing happens.
                    UpdateAppPopup config = new UpdateAppPopup(TabNewActvity.this, new UpdateAppPopup.ITextPopCallBack() {
                        @Override
                        public void popupCallBack(String str) {

                            final String url = bean.getVersionsUrl();
                            if (!TextUtils.isEmpty(url)) {
                                requestPermission(
                                        TabNewActvity.this, new IPermissionsCallback() {
                                            @Override
                                            public void permissionsCallBackSuc() {
                                                startUpdate(TabNewActvity.this);

                                            }

                                            @Override
                                            public void permissionsCallBackFaile() {
                                                ToastUtil.getToastUtil().showToast(TabNewActvity.this, "授权后才可以升级版本");
                                            }
                                        },
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE);
                            } else {
                                ToastUtil.getToastUtil().showToast(TabNewActvity.this, "出错啦，更新地址不存在");
                            }
                        }

                    }, msg1,
                            msg2,
                            false,
                            "");
                    config.showPopupWindow();
                }
            }
        }
    }

    /**
     * Handles the save path as either a file or a directory: a directory's direct entries are
     * deleted first, since File.delete does not remove a non-empty directory. Deletion results are
     * not checked.
     */
    private void delFile(Context context) {
        File apkFile = new File(MyConfig.getApkSavePath(context));
        if (apkFile.exists()) {
            if (apkFile.isDirectory()) {
                File[] files = apkFile.listFiles();
                if (files != null && files.length != 0) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
            }
            apkFile.delete();
        }
    }

    /**
     * Clears any earlier download, then hands the URL, version name and MD5 from bean to
     * DownLoadService; bean must already be set by result().
     */
    private void startUpdate(Context context) {
        delFile(context);
        Intent _intent = new Intent(this, DownLoadService.class);
        _intent.putExtra("download_url", bean.getVersionsUrl());
        _intent.putExtra("versionName", bean.getVersions());
        _intent.putExtra("md5File", bean.getMd5File());
        startService(_intent);
    }

    /**
     * On API 24 and above, the APK is shared as a content URI through the ".fileprovider"
     * authority with a read grant. On API 26 and above, without install permission it shows a
     * toast, opens the settings screen and returns without installing. Below 24 it uses a plain
     * file URI. If the APK check fails, the cached download is deleted.
     */
    private void intentToUpdate(String filePath) {
        //做签名校验,未通过,删除缓存的apk内容.
        if (ReadApkMessageUtils.checkApk(filePath, getApplicationContext())) {
            //原手机升级.
            Intent intentInstall = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {//大于7.0的情况,必须使用FileProvider的方式来分享.
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath));
                intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = mContext.getPackageManager().canRequestPackageInstalls();
                    //注意这个是8.0新API
                    if (!b) {
                        ToastUtil.getToastUtil().showToast(TabNewActvity.this, "请允许 - " + getString(R.string.福务通) + " - 安装应用权限");
                        ActivityUtil.getInstance().startInstallPermissionSettingActivity(this);
                        return;
                    }
                }
            } else {//7.0以下的情况.
                uri = Uri.fromFile(new File(filePath));
            }
            intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(intentInstall);
        } else {
            ToastUtil.getToastUtil().showToast(getApplicationContext(), "升级包安全校验失败,请重新升级");
            delFile(getApplicationContext());
        }
    }

    /**
     * Reads extra "0" as a page index, for example "3" selects the enterprise tab. A missing or
     * non-numeric value makes parseInt throw; the exception is caught and printed, and the page
     * stays as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            try {
                String key = intent.getStringExtra("0");
                int pagePosition = Integer.parseInt(key);
                indicatorViewPager.setCurrentItem(pagePosition, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onNewIntent(intent);
    }

    /**
     * When the permissions asked for under PERMISSION_CODE are granted, the home fragment at index
     * 0 fetches its location.
     */
    @OnMPermissionGranted(PERMISSION_CODE)
    public void onBasicPermissionSuccess() {
        final Fragment fragment = adapter.getFragments().get(0);// hardCode：首页
        if (fragment != null) {
            HomePageNewFragment homeFragment = (HomePageNewFragment) fragment;
            homeFragment.getLocation();
        }
    }

    // 如果没有通过,就提示用户到设置中手动设置
    @OnMPermissionDenied(PERMISSION_CODE)
    public void onBasicPermissionFailed() {
        ToastUtil.getToastUtil().showToast(getApplicationContext(), "授权失败，部分功能将无法使用");
    }

    /**
     * Called once the user has chosen never to be asked again; it opens the app details screen so
     * permissions can be changed there.
     */
    @OnMPermissionNeverAskAgain(PERMISSION_CODE)
    public void onBasicPermissionAgain() {
        openAppDetails();
    }

    /**
     * 切换到发现福田tab，并把滚动标志传给该页面
     *
     * @param flag   滚动标志
     */
    public void toScroll(String flag) {

        // The flag is handed to the fragment before switching, so it is already set when page 2
        // becomes current.
        final Fragment fragment = adapter.getFragments().get(2);// hardCode：发现福田
        if (fragment != null) {
            FindFTNewFragment findFTNewFragment = (FindFTNewFragment) fragment;
            findFTNewFragment.setScrollToFlag(flag);
        }
        indicatorViewPager.setCurrentItem(2, false);

    }

    /**
     * An inner class, so it shares the activity's fragments list; the page count comes from
     * tabNames, so both must have five entries.
     */
    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * Only position 2 is not filled in by getViewForTab: it gets a content description, but
         * its text and icon are never set, and tabIcons[2] is not read.
         */
        public String[] tabNames = {getString(R.string.tab1_text), getString(R.string.tab2_text), "发现福田", getString(R.string.tab3_text), getString(R.string.tab4_text)};
        private int[] tabIcons = {R.drawable.selector_main_tab_1, R.drawable.selector_main_tab_2, R.drawable.selector_main_tab_new_2, R.drawable.selector_main_tab_3, R.drawable.selector_main_tab_4};
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            inflater = LayoutInflater.from(getApplicationContext());
        }


        public ArrayList<Fragment> getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused as is; only a null convertView inflates a new item
            // layout.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_tab, container, false);
            }
            final TextView view = convertView.findViewById(R.id.tab_text);
            view.setContentDescription(tabNames[position]);

            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            if (position != 2) {
                view.setText(tabNames[position]);
                view.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            }

            Logger.i("getViewForTab", position);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns entries of the shared list without creating fragments, so the list must
            // already be filled.
            return fragments.get(position);
        }


    }

}
