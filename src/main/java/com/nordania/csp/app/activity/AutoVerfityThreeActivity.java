/*
 * Shows the verification result screen and refreshes the signed-in user's data from the backend
 * when it opens. init requests the user through fuser. When a type 2 reply has code 0, result()
 * stores the returned UserInfo in BaseApplication, both in memory and through saveInfo; failures
 * and other types are ignored. Every way out sets result 44 before finishing, and the verification
 * start screen treats that as the flow being done.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 验证结果页面
 */
public class AutoVerfityThreeActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Started for a result with request code 4. The context must be an Activity, or the cast
     * throws.
     */
    public static final void startActivity(Context context, boolean isAuto) {
        Intent intent = new Intent(context, AutoVerfityThreeActivity.class);
        intent.putExtra("isAuto", isAuto);
        ((Activity) context).startActivityForResult(intent, 4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_verfity_three);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getIntent().getBooleanExtra("isAuto", false);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx222_text));
        fuser();

    }

    private void fuser() {
        // Sends only the stored token plus the common system parameters. The reply arrives in
        // result().
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map = StringUtil.appendSystemParams(map, this);
        iUser.fuser(this, map, this);
    }

    @Override
    public void result(Object... objects) {
        boolean success = (boolean) objects[0];
        int mType = (Integer) objects[1];
        Map<String, Object> map;
        if (success) {
            map = (Map<String, Object>) objects[2];
            switch (mType) {
                case 2:
                    // An empty map or a non-zero code leaves the stored user unchanged and shows
                    // nothing.
                    if (map == null || map.size() == 0) {
                        break;
                    } else {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            //认证成功 设置用户信息
                            UserInfo mUserInfo = (UserInfo) map.get("userInfo");
                            BaseApplication.getInstance().userInfo = mUserInfo;
                            BaseApplication.getInstance().saveInfo(mUserInfo);
                        }
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
            case R.id.tvBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Result 44 makes AutoVerfityOneActivity finish with 22. So the system back key and both
        // buttons close that screen too, not just this one.
        setResult(44);
        finish();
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

}
