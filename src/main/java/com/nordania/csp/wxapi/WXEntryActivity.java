/*
 * Passes each incoming intent to the WeChat SDK, which calls back onReq or onResp; every path ends
 * in finish, so the screen never stays open.
 */
package com.nordania.csp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.ThreeLoginActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.AppManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers the app here (the SDK's fixed entry, package + ".wxapi.WXEntryActivity").
 * The mini-program's answer (extMsg) goes to the login screen that opened it, as the
 * "extraData" extra its onNewIntent reads: ThreeLoginActivity when it is open, else LoginAllActivity.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // The handler object is built for each intent from the app's configured id.
        IWXAPI api = WXAPIFactory.createWXAPI(this, MyConfig.APP_WX2_ID, false);
        // A false result means the SDK could not handle the intent, so no callback will close the
        // screen.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled, only closed.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            Class<?> target = AppManager.getAppManager().isLaunch("ThreeLoginActivity")
                    ? ThreeLoginActivity.class : LoginAllActivity.class;
            Intent intent = new Intent(this, target);
            // CLEAR_TOP removes screens above an existing instance of the target, and SINGLE_TOP
            // hands it the intent through onNewIntent instead of creating a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("extraData", ((WXLaunchMiniProgram.Resp) resp).extMsg);
            startActivity(intent);
        }
        finish();
    }
}
