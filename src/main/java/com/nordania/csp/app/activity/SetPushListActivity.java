/*
 * Lists push-notification settings and submits a change whenever a switch flips. The stored user
 * type picks the API: type 1 loads and submits through the user API, and any other value uses the
 * enterprise API. Every request reports back to this activity's result method. There, a successful
 * request-code-6 reply carrying code 0 fills the adapter, while failures show a toast.
 * isShowFinish, set by the caller, swaps the back button for a finish button and sends the user to
 * the login screen on leaving instead of the previous screen.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.PushSettingAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.PushBean;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息推送
 */
public class SetPushListActivity extends BaseActivity implements IHttpResult, PushSettingAdapter.ISwitchViewListener {
    /**
     * isShowFinish chooses between back-button mode and finish-button mode; onCreate reads false
     * when the extra is absent.
     */
    public static final void startActivity(Context context, boolean isShowFinish) {
        Intent intent = new Intent(context, SetPushListActivity.class);
        intent.putExtra("isShowFinish", isShowFinish);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the PushBean rows shown in rv; onSwitchStateChange reads ids and values from its data
     * by position.
     */
    PushSettingAdapter adapter;
    @BindView(R.id.tvFinish)
    TextView tvFinish;
    boolean isShowFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_push_list);
        ButterKnife.bind(this);
        isShowFinish = getIntent().getBooleanExtra("isShowFinish", false);
        initView();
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

    public void initView() {
        if (isShowFinish) {
            tvLeft.setVisibility(View.GONE);
            tvFinish.setVisibility(View.VISIBLE);
        } else {
            tvLeft.setVisibility(View.VISIBLE);
            tvFinish.setVisibility(View.GONE);
        }

        tvTitle.setText(getString(R.string.tx114_text));
        adapter = new PushSettingAdapter();
        adapter.setOnSwitchListener(this);

        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color
                (getResources().getColor(R.color.line_color)).build());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        // The toast is hidden in result for every reply, whether it succeeded or failed.
        showProgressToast(this);
        // Only a stored type of exactly 1 uses the user endpoints; every other value goes to the
        // enterprise ones.
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
            fpushsetup();
        } else {
            mpushsetup();
        }
    }

    private void fpushsetup() {
        IUser iUser = new UserImpl();
        // LinkedHashMap keeps the parameters in insertion order, with token first, before the
        // shared system parameters are added.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iUser.fpushsetup(StringUtil.appendSystemParams(map, this), this);
    }

    private void fpushsetupsubmit(String pushSetupId, String value) {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("pushsetupid", pushSetupId);
        map.put("value", value);
        iUser.fpushsetupsubmit(StringUtil.appendSystemParams(map, this), this);
    }

    private void mpushsetup() {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iEnterprise.mpushsetup(StringUtil.appendSystemParams(map, this), this);
    }

    private void mpushsetupsubmit(String pushSetupId, String value) {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("pushsetupid", pushSetupId);
        map.put("value", value);
        iEnterprise.mpushsetupsubmit(StringUtil.appendSystemParams(map, this), this);
    }


    @OnClick({R.id.tvLeft, R.id.tvFinish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvFinish:
            // Both views share onBackPressed, so the finish button and the back button follow the
            // same isShowFinish rule.
            case R.id.tvLeft:
                this.onBackPressed();
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        if (isShowFinish) {
            // In finish mode, leaving opens the login screen through topIntentTo instead of
            // returning to the previous screen.
            topIntentTo(this, LoginAllActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void result(Object... objects) {
        // objects holds a success flag, then a request code, then a data Map on success or a
        // message String on failure.
        boolean isSuccessFully = (boolean) objects[0];
        int requestCode = (int) objects[1];
        if (isSuccessFully) {
            Map dataMap = (Map) objects[2];
            switch (requestCode) {
                case 6:
                    // A null or empty map is skipped without any message.
                    if (dataMap != null&&dataMap.size()!=0) {
                        if((int)dataMap.get("code")==0) {
                            ArrayList<PushBean> pushBeen = (ArrayList<PushBean>) dataMap.get("pushBeen");
                            adapter.setNewData(pushBeen);
                        }else {
                            String msg = (String) dataMap.get("msg");
                            // Appending "" makes a missing msg show as "null".
                            ToastUtil.getToastUtil().showToast(this,msg+"");
                        }
                    }
                    break;
                // A reply with request code 7 changes nothing on screen beyond hiding the progress
                // toast below.
                case 7:
                    break;
                default:
                    break;
            }
        } else {
            // Connectivity is checked first, so when offline the generic network-error text
            // replaces any message that came back.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string
                        .pull_to_refresh_network_error));
            } else {
                String dataMsg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), dataMsg);
            }
        }
        // This runs after every branch, so each request ends the progress toast.
        hideProgressToast();
    }

    @Override
    public void onSwitchStateChange(boolean isChecked, int position) {
        // isChecked is not used; the value sent is whatever the adapter's item holds at this
        // position, so an item with value 1 is submitted as "1".
        String id = adapter.getData().get(position).getId();
        int value = adapter.getData().get(position).getValue();
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
            fpushsetupsubmit(id, String.valueOf(value));
        } else {
            mpushsetupsubmit(id, String.valueOf(value));
        }
    }
}
