/*
 * Routes a tap on a service entry to its destination after checking the login type and
 * verification state saved in SystemPreferences. checkUserIntentTo compares the saved token and
 * user-type flag with the ischeck rule, and it may open a login or verification screen and return
 * early. Otherwise it dispatches on type to a local screen through checkFlag, a web page, a WeChat
 * mini program, or a web page opened after VPN password authentication. checkFlag maps a string
 * key to one screen, and some keys also need a permission grant or a saved token. The shared
 * singleton keeps the last context so that lostToken, called back by EventManager during the
 * age-subsidy face check, can open the login screen.
 */
package com.nordania.csp.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaoLiaoEditActivity;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.ChuanGanChartActivity;
import com.nordania.csp.app.activity.CompleteInfoActivity;
import com.nordania.csp.app.activity.EconomicsTypeActivity;
import com.nordania.csp.app.activity.EditUserInfoActivity;
import com.nordania.csp.app.activity.EnterpriseVerifyActivity;
import com.nordania.csp.app.activity.FTTransportationActivity;
import com.nordania.csp.app.activity.FtActiveActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.MyServiceActivity;
import com.nordania.csp.app.activity.NewestNewListActivity;
import com.nordania.csp.app.activity.NoticeActivity;
import com.nordania.csp.app.activity.QueryProgressActivity;
import com.nordania.csp.app.activity.SurroundServicesActivity;
import com.nordania.csp.app.activity.SurroundToiletActivity;
import com.nordania.csp.app.activity.TaiZhangActivity;
import com.nordania.csp.app.activity.ThreeLoginActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.YuYueDepartmentActivity;
import com.nordania.csp.app.activity.ZeroRunActivity;
import com.nordania.csp.app.activity.feishui.FeiShuiCheckActivity;
import com.nordania.csp.app.activity.pension_auth.Pension_AutoVerfityOneActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity2;
import com.nordania.csp.app.activity.zjrw.TaskListActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.pingan.OldAgeFaceOcr.manager.EventManager;
import com.sangfor.sdk.SFMobileSecuritySDK;
import com.sangfor.sdk.base.SFAuthType;
import com.sangfor.sdk.base.SFBaseMessage;
import com.sangfor.sdk.base.interval.AuthResultListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements EventManager.ILostToken so that the singleton can register itself as the token-loss
 * callback in the "gaoling" flow.
 */
public class ActivityUtil implements EventManager.ILostToken {

    /**
     * Created lazily by getInstance and shared by every caller, so the context field below is
     * shared as well.
     */
    private static ActivityUtil instance;
    /**
     * Set only by checkUserIntentTo, so it holds whichever screen most recently started a
     * navigation; calling checkFlag directly leaves it unchanged.
     */
    Context context = null;


    /**
     * Returns the single shared instance, creating it on the first call.
     */
    public static ActivityUtil getInstance(){
        if(instance == null){
            instance = new ActivityUtil();
        }
        return instance;
    }

    /**
     * Short form for callers that have no mini-program id and no extra checkFlag argument: d2 is
     * 0, so web pages open as non-app pages, and no extra args are passed.
     */
    public void checkUserIntentTo(Context context, int type, String url, int ischeck,Integer verify){
        checkUserIntentTo(context, type, url, ischeck,verify,"","",0);
    }


    /**
     * @param context
     * @param type 跳转类型（1：本地页面 2：网页 3：微信小程序 4：VPN认证后打开网页）
     * @param url  页面标识或地址
     *
     * @param ischeck 判断要求登录的用户权限（2：企业登录 3：市民登录 4：需要登录 其他：不控制）
     * @param userName  小程序原始id
     *
     * @param verify 判断认证（0：要求认证 其他或null：不要求认证）
     * @param p 传给 checkFlag 的附加参数
     * @param d2 是否为app页面 0 不是 其他是
     *
     */
    public void checkUserIntentTo(Context context,final int type,final String url, int ischeck, Integer verify, String userName,String p, final int d2,final String... args) {
        // Saved before any check so that lostToken later has a screen from which to start the
        // login.
        this.context = context;
        // A null verify becomes 1, so only an explicit 0 enters the verification block after the
        // switch; for example verify null gives 1 and that block is skipped.
        final int  verfityFlag = verify==null?1:verify;

        // Each case may start a login screen and return; leaving the switch means the user may go
        // on. Values with no case, such as 1, pass with no check, the same as 0.
        switch (ischeck) {
            //不控制登录
            case 0:

                break;
            //企业账号
            case 2:
                // A logged-in user whose type flag is neither 2 nor 3, for example a citizen with
                // flag 1, gets a message and the three-in-one login. The casts to Activity require
                // the caller to pass an Activity context.
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) != 2 && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) != 3)) {
                    ToastUtil.getToastUtil().showToast(context, context.getResources().getString(R.string.tx138_text));
                    ThreeLoginActivity.startActivity((Activity) context);
                    return;
                } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    // With no token at all, the same login opens with a fixed enterprise-login
                    // message.
                    ToastUtil.getToastUtil().showToast(context, "请用企业用户登录");
                    ThreeLoginActivity.startActivity((Activity) context);
                    return;
                }

                //如果是三合一 则进入 企业登录
                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0) == 3) {
                    // For a three-in-one account (flag 3), the active user type becomes enterprise
                    // (2) so that later pages act under that identity; KEY_USER_TYPE_FLAG itself
                    // stays 3.
                    SystemPreferences.save(MyConfig.KEY_USER_TYPE, 2);
                }
                break;
            case 3:
                //市民用户 和 三合一用户 可以访问
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) != 1 && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) != 3)) {
                    // A logged-in user of another type, for example enterprise-only flag 2, is
                    // sent to the citizen login (LoginAllActivity with 1).
                    ToastUtil.getToastUtil().showToast(context, "请用市民用户登录");
                    LoginAllActivity.startActivity(context, 1);
                    return;
                } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    ToastUtil.getToastUtil().showToast(context, "请用市民用户登录");
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }


                //控制访问项目负责人
                if("ZJRW".equals(url)){

                    // "ZJRW" also needs a project lead: a logged-in user whose getIs_js() is 1 is
                    // refused with only a toast and no redirect. userInfo is read with no null
                    // check, so it must be loaded whenever a token is saved.
                    if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIs_js()==1) {
                        ToastUtil.getToastUtil().showToast(context, "需要登录项目负责人账号");
                        return;
                    } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                        ToastUtil.getToastUtil().showToast(context, "请用项目负责人账号登录");
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }

                } else if("js_item".equals(url)){       //控制访问项目负责人
                    // "js_item" applies the same project-lead rule; for this key checkFlag later
                    // opens the project MainActivity.
                    if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIs_js()==1) {
                        ToastUtil.getToastUtil().showToast(context, "需要登录项目负责人账号");
                        return;
                    } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                        ToastUtil.getToastUtil().showToast(context, "请用项目负责人账号登录");
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }
                } else if("js_expert".equals(url)){   //控制访问专家
                    // "js_expert" refuses a logged-in user whose user info has no expert record,
                    // meaning getExpert() is null.
                    if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getExpert()==null) {
                        ToastUtil.getToastUtil().showToast(context, "需要登录专家账号");
                        return;
                    } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                        ToastUtil.getToastUtil().showToast(context, "请用专家账号登录");
                        LoginAllActivity.startActivity(context, 1);
                        return;
                    }
                }

                //如果是三合一 则进入 市民登录
                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0) == 3) {
                    // A three-in-one account entering a citizen service switches its active type
                    // to 1.
                    SystemPreferences.save(MyConfig.KEY_USER_TYPE, 1);
                }
                break;
            //只要求登录
            case 4:
                // Any logged-in type passes; with no token the citizen login opens and the call
                // ends.
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LoginAllActivity.startActivity(context, 1);
                    return;
                }

                //如果是三合一 则进入 市民登录
                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0) == 3) {
                    // Makes the same switch to the citizen identity for flag 3 as in case 3.
                    SystemPreferences.save(MyConfig.KEY_USER_TYPE, 1);
                }
                break;
        }
        
        // This runs after the login switch, so with ischeck 0 and no token neither branch matches
        // and navigation goes ahead unverified. The enterprise branch is tested first, so an
        // unverified type 3 user goes to enterprise verification unless the service is
        // citizen-only (ischeck 3), in which case EditUserInfoActivity opens.
        if(verfityFlag==0){

            // Enterprise route: a token is present, the flag is 2 or the flag is 3 for a service
            // that is not citizen-only, and getIsverify() is not 0. So 0 counts as verified here;
            // for example flag 2 with isverify 1 opens EnterpriseVerifyActivity.
            if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && ( (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 2 || (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 3 && ischeck != 3) ) && BaseApplication.getInstance().userInfo.getIsverify() != 0)){
                ToastUtil.getToastUtil().showToast(context, "该服务需要认证，前往中");

                EnterpriseVerifyActivity.startActivity((Activity) context);
                return;
            }else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && ((SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 1 ||SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 3 ) && BaseApplication.getInstance().userInfo.getIsverify() != 0)){
                // Citizen route, reached by flag 1, or by flag 3 when ischeck is 3; it opens the
                // personal-info editor instead of enterprise verification.
                ToastUtil.getToastUtil().showToast(context, "该服务需要认证，前往中");
                EditUserInfoActivity.startActivity(context);
                return;
            }
        }


        // Dispatch happens only after every check above has passed; a type other than 1 to 4 does
        // nothing.
        if (type==1){

            //跳转到指定的页面中
            checkFlag(url, context,userName,p);

        }else if(type==2){

           //加载服务的内容 显示在网页中
            if (url.contains("http:") || url.contains("https:")) {
                // The page opens only when url contains "http:" or "https:" anywhere; otherwise
                // nothing happens. d2 0 becomes false and any other value true, ischeck is passed
                // on as a string, and args are forwarded unchanged.
                WebPublicActivity.startActivity3(context, url, d2==0?false:true, String.valueOf(ischeck), args);
            }
        } else if(type==3){  //跳转到微信小程序

            // For type 3, url is the page path inside the mini program and userName is its
            // original id, so callers must use the long overload to supply the id.
            Logger.i("小程序===",url+"\n"+userName+"\n");
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            IWXAPI api = WXAPIFactory.createWXAPI(context, MyConfig.APP_WX_ID);
            //调起微信小程序所需要请求的参数
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            //需要下发权限的对应小程序原始id
            req.userName = userName;
            //跳转到小程序的目标页面
            req.path = url;
            //要打开的小程序版本。0为正式版、1为测试版、2为体验版，默认为正式版
            req.miniprogramType = 0;
            //发起请求，跳转到小程序
            api.sendReq(req);

        }else if(type==4){

            //跳转到VPN中
            String username = MyConfig.VPN_MUSERNAME;
            // The VPN account and address come from MyConfig constants, not from the user.
            String password = MyConfig.VPN_MUSERPASSWORD;
            String vpnAddress = MyConfig.VPN_MVPNADDRESS;
            // The listener is attached to the SDK's shared instance before authentication starts,
            // so the result of this attempt reaches it.
            SFMobileSecuritySDK.getInstance().setAuthResultListener(new AuthResultListener() {
                @Override
                public void onAuthSuccess(SFBaseMessage sfBaseMessage) {

                    Logger.i("setAuthResultListener=","onAuthSuccess");

                    // Applies the same URL test and arguments as type 2; the context used is the
                    // parameter captured from this call, not the shared field.
                    if (url.contains("http:") || url.contains("https:")) {
                        WebPublicActivity.startActivity3(context, url, d2==0?false:true, String.valueOf(ischeck), args);
                    }
                }

                @Override
                public void onAuthFailed(SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {

                    // A failure is only logged: the user sees no message and no page opens.
                    Logger.i("setAuthResultListener=","onAuthFailed="+sfBaseMessage.mErrStr);
                }

                @Override
                public void onAuthProgress(SFAuthType sfAuthType, SFBaseMessage sfBaseMessage) {

                    Logger.i("setAuthResultListener=","onAuthProgress");

                }
            });

            // Starts the password login; the page opens only later, inside onAuthSuccess.
            SFMobileSecuritySDK.getInstance().startPasswordAuth(vpnAddress, username, password);
        }
    }

    @Override
    public void lostToken() {
        // Called by EventManager when the face-check flow reports a lost token; it opens the
        // citizen login on the context saved by the last checkUserIntentTo.
        LoginAllActivity.startActivity(context, 1);
    }

    /**
     * Two-argument form that passes empty flag2 and flag3, which only "AUTONEWS" reads.
     */
    public  void checkFlag(String flag, Context context){

        checkFlag(flag,context,"","");
    }

    /**
     * Tests flag against fixed keys in order and opens the first match; an unknown or null flag
     * does nothing because equals is called on the literal. Keys that cast context to BaseActivity
     * or Activity need such a context.
     */
    public  void checkFlag(String flag, Context context,String flag2, String flag3){
        if("notice".equals(flag)){  //通告公示
            NoticeActivity.startActivity(context);
        }else if("stand".equals(flag)){         //台账填报
            TaiZhangActivity.startActivity(context);
        }else if("shangbao".equals(flag)){        //事件上报
            //检查权限
            if(((BaseActivity) context).requestPermission("android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE")){
                // The report editor opens only when requestPermission returns true for the
                // location and storage permissions; otherwise this call opens nothing.
                BaoLiaoEditActivity.startActivity(context);
            }
        }else if("huodong".equals(flag)){
            //活动报名
            FtActiveActivity.startActivity(context);
        }else if("lukuang".equals(flag)){
            //路况
            FTTransportationActivity.startActivity(context);
        }else if("gaoling".equals(flag)){
            //高龄补贴认证
            IPublic iPublic = new PublicImpl();
            // The request parameters start empty and are filled with the shared system fields by
            // StringUtil.appendSystemParams.
            LinkedHashMap<String,String> params = StringUtil.appendSystemParams(new LinkedHashMap<String,String>(),context);
            iPublic.gaoLing((Activity) context, params, new IHttpResult() {
                @Override
                public void result(Object... object) {
                    // As read here, object[0] is a success boolean, object[1] an int status and
                    // object[2] a map whose "dataMap" holds the image path parts. A success with a
                    // status other than 1, or with an empty map, starts nothing.
                    if((boolean)object[0]){
                        if(((int)object[1])==1){

                            Map<String, Object> map = ( Map<String, Object>)object[2];
                            if(map!=null && map.size()!=0){
                                HashMap<String, String> dddataMap = (HashMap<String, String>) map.get("dataMap");

                                if(dddataMap!=null){
                                    // The reference image URL is the root path followed by the
                                    // image name; for example "/files/" and "a.jpg" give
                                    // "/files/a.jpg".
                                    String imgUrl = dddataMap.get("imageRootPath")+dddataMap.get("gaoLingTuPian");

                                    // This global flag in MyConfig is set before each start of the
                                    // face check in this method.
                                    MyConfig.SCREEN_OFF = true;

                                    /** 适用于活体检测验证的SDK接口*/
                                    EventManager.getInstance().setLostToken(ActivityUtil.this);
                                    // Registers this singleton as the token-loss callback, then
                                    // starts the check with the saved token, the active user type
                                    // (which checkUserIntentTo may have switched) and the image
                                    // URL.
                                    EventManager.getInstance().start(context,SystemPreferences.getString(MyConfig.KEY_TOKEN),SystemPreferences.getInt(MyConfig.KEY_USER_TYPE),imgUrl);
                                }else{

                                    MyConfig.SCREEN_OFF = true;

                                    EventManager.getInstance().setLostToken(ActivityUtil.this);
                                    // With no dataMap, the check starts with an empty image URL.
                                    EventManager.getInstance().start(context,SystemPreferences.getString(MyConfig.KEY_TOKEN),SystemPreferences.getInt(MyConfig.KEY_USER_TYPE),"");
                                }

                            }

                        }
                    }else{

                        MyConfig.SCREEN_OFF = true;

                        EventManager.getInstance().setLostToken(ActivityUtil.this);
                        // A failed gaoLing request also starts the check, with no reference image.
                        EventManager.getInstance().start(context,SystemPreferences.getString(MyConfig.KEY_TOKEN),SystemPreferences.getInt(MyConfig.KEY_USER_TYPE),"");
                    }
                }
            });
        }else if("zhoubian".equals(flag)){

            // Nearby services open only when both location permissions are granted.
            if(((BaseActivity) context).requestPermission("android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION")){
                SurroundServicesActivity.startActivity(context);
            }
        }else if("yuyue".equals(flag)){

            YuYueDepartmentActivity.startActivity(context);
        }else if("js_expert".equals(flag)) { //专家

            MainActivity2.startActivity(context);

        }else if("js_item".equals(flag)) { //项目

            MainActivity.startActivity(context);

        }else if("lingpaotui".equals(flag)) {

            ZeroRunActivity.startActivity(context);
        }else if("toilet".equals(flag)) {
            //检查权限
            if(((BaseActivity) context).requestPermission("android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION")) {
                // Uses the same location-permission gate as "zhoubian".
                SurroundToiletActivity.startActivity(context);
            }
        }else if("JJYL".equals(flag)) {

            Pension_AutoVerfityOneActivity.startActivity(context);
        }else if("ZZST".equals(flag)) {

            // Fully qualified because the imported MainActivity is a different class from the zhjj
            // package.
            com.nordania.csp.app.activity.zhangzhe.MainActivity.startActivity(context);
        }else if("ZJRW".equals(flag)) {

            TaskListActivity.startActivity(context,"");
        }else if("JJSJ".equals(flag)) {

            EconomicsTypeActivity.startActivity(context);
        }else if("AUTONEWS".equals(flag)) {

            // Only this key uses flag2 and flag3, forwarding them to the news list.
            NewestNewListActivity.startActivity(context,flag2,flag3);
        }else if("banshi".equals(flag)){    //办事查询

            if(!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {               //登录之后才可查询
                // With no token nothing opens and no login prompt is shown.
                QueryProgressActivity.startActivity(context);
            }
        }else if("yilaodian".equals(flag)){
            ChuanGanChartActivity.startActivity(context);
        }else if("myserve".equals(flag)){

            // labelNum 0 opens the profile-completion screen and a positive value opens the
            // service page; a negative value or null userInfo opens nothing.
            if(BaseApplication.getInstance().userInfo!=null){
                int labelNum = BaseApplication.getInstance().userInfo.getLabelnum();
                if(labelNum == 0){            //个人信息的完成
                    CompleteInfoActivity.startActivity(context,true,false);
                }else if(labelNum > 0){       //个人标签选择界面
                    MyServiceActivity.startActivity(context,true);
                }
            }
        }else if("NTaxInf".equals(flag)){

            if(!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {

                // Needs a saved token and an Activity context, since context is cast here.
                FeiShuiCheckActivity.startActivity((Activity) context);
            }
        }
    }

    /**
     * Opens the system setting that lets this app install unknown apps; that action exists only
     * from API 26 (O), and FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startInstallPermissionSettingActivity(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
