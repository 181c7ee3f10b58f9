/*
 * Handles a third-party login that goes through a WeChat mini program. The button opens the mini
 * program through the WeChat SDK. When an intent arrives carrying a non-empty "extraData" string,
 * that string is sent to OAuthLogin2 together with any stored token, the device token and system
 * parameters. The reply reaches result(), which hides the progress toast that onNewIntent showed;
 * on success it returns result code 11 to the caller and closes.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 第三方登录
 * 单独链接到小程序
 */
public class ThreeLoginActivity extends BaseActivity implements IHttpResult {



    /**
     * Starts with request code 1; a successful login hands back result code 11 through setResult
     * in result().
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ThreeLoginActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_login);
        // Binding must happen after setContentView so the generated binding can find R.id.bt and
        // R.id.ivBack and route their clicks to onViewClicked.
        ButterKnife.bind(this);

    }


    @Override
    protected void onPause() {
        //统计时长
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        //统计时长
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @OnClick({ R.id.bt, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.bt:
                // A new IWXAPI is created on each tap from MyConfig.APP_WX2_ID, and the request is
                // sent right away without checking whether sendReq succeeded.
                IWXAPI api2API = WXAPIFactory.createWXAPI(this, MyConfig.APP_WX2_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = MyConfig.APP_WX2_USERNAME;  // 填小程序原始id
                // The page path is the configured prefix followed directly by a localized string
                // resource, with no separator added here.
                req.path = MyConfig.APP_WX2_PATH2 + getString(R.string.福务通) ;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api2API.sendReq(req);
                break;
        }
    }



    @Override
    protected void onNewIntent(Intent intent) {
        //第三方登录回调
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("extraData"))){
            // Reached only when extraData is non-empty, so the login request never goes out with a
            // blank jsonParm.
            String jsonParm = intent.getStringExtra("extraData");

            // The progress toast shown here is hidden at the end of result(), whatever the
            // outcome.
            showProgressToast(this);
            OAuthLogin2(jsonParm);
        }

        super.onNewIntent(intent);
    }



    // 用于登录认证
    private void OAuthLogin2(String jsonParm) {
//第三方账号注册/登录，返回token 接口
        IUser iUser = new UserImpl();

        // The token key is added only when a stored token exists, so a first-time login sends no
        // token entry at all.
        String token = "";
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String token1 = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token1)) {
            token = token1;
            params.put("token", token);
        }
        params.put("jsonParm", jsonParm);
        String devicetoken = SystemPreferences.getString(MyConfig.KEY_RECEIVER_TOKEN);
        params.put("deviceToken", devicetoken);
        // System is always sent as "0"; appendSystemParams then adds the phone details to the same
        // ordered map.
        params.put("system", "0");

        //手机信息
        params = StringUtil.appendSystemParams(params, this);

        // Passing this as the callback means the server reply comes back through result() below.
        iUser.OAuthLogin2(params, this);
    }


    @Override
    public void result(Object... args) {
        // args[0] is the success flag and args[1] the task id; on success args[2] is the parsed
        // response map.
        boolean flag = (boolean) args[0];
        int taskid = (int) args[1];

        if (flag) {
            Map<String, Object> map = (Map<String, Object>) args[2];

            switch (taskid) {

                // Only task id 1 is handled, and only when the response map is non-empty. Its code
                // must be an Integer, or the cast to int fails.
                case 1:
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        String msg = (String) map.get("msg");
                        switch (code) {
                            case 0://0 成功
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx239_text));
                                // Result code 11 tells the activity that called startActivity that
                                // the login completed.
                                setResult(11);
                                finish();
                                break;

                            default:
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);

                                break;
                        }
                    }
                    break;

            }
        }

        // Runs for every callback, including failures and unknown task ids, so the spinner never
        // stays up.
        hideProgressToast();
    }
}
