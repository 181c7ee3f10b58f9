/*
 * Shows the user's services as a two-column grid, loaded from the server when the screen opens and
 * again when a child screen returns result 11 for request 1. The stored user type decides the
 * request: type 1 uses the user API and any other type uses the enterprise API. Both requests
 * report back through result, which fills the adapter on code 0 or shows the server's message
 * otherwise. Tapping a grid item passes that item's type, url, check flag and verify flag to
 * ActivityUtil. A settings link in the title bar appears only when the screen is started with
 * isShowSetting true.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.CompleteInfoResultAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.CompleteInfoResult;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.TypeGvItemDecoration;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyServiceActivity extends BaseActivity
        implements IHttpResult, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.rv)
    RecyclerView rv;
    CompleteInfoResultAdapter adapter;
    /**
     * Read from the launch intent in initView and decides whether tvRight is shown as the settings
     * link.
     */
    boolean isShowSetting=false;
    /**
     * Callers decide whether the settings link appears; the flag travels as the "isShowSetting"
     * extra and is read back in initView.
     */
    public static final void startActivity(Context context,boolean isShowSetting) {
        Intent intent = new Intent(context, MyServiceActivity.class);
        intent.putExtra("isShowSetting",isShowSetting);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_service);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Defaults to false when the extra is absent, which hides the settings link.
        isShowSetting=getIntent().getBooleanExtra("isShowSetting",false);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.my_service_text));
        if(isShowSetting){
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("设置");
        }else{
            tvRight.setVisibility(View.GONE);
        }
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new TypeGvItemDecoration());
        adapter = new CompleteInfoResultAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The progress toast opened here is closed in result on every path, whether the request
        // succeeds or fails.
        showProgressToast(this);
        //用户类型 1-个人，其他-企业
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
            falluserbusiness();
        } else {
            muserbusiness();
        }
    }

    private void falluserbusiness() {
        IUser user = new UserImpl();
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        // Only the stored token is added here; StringUtil appends the system parameters, and this
        // activity receives the reply in result.
        param.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        user.falluserbusiness(StringUtil.appendSystemParams(param, this), this);
    }

    private void muserbusiness() {
        IEnterprise ep = new EnterpriseImpl();
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        ep.muserbusiness(StringUtil.appendSystemParams(param, this), this);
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

    @OnClick({R.id.tvLeft, R.id.tvAdd, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvAdd://添加服务
                RecommendServiceActivity.startActivity(this);
                break;
            case R.id.tvRight://设置
                CompleteInfoActivity.startActivity(this,false,false);
                break;
        }
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag and objects[1] the request code. objects[2] is a result
        // map on success or an error string on failure. Only request code 8 with a non-empty map
        // updates the grid; any other reply only hides the progress toast.
        boolean result=(boolean)objects[0];
        int requestCode=(int)objects[1];
        if(result){//访问成功
            Map<String, Object> results=(Map<String, Object>)objects[2];
            if(requestCode==8&&results!=null&&results.size()!=0){
                int code=(int)results.get("code");
                // Code 0 sets the image root path before the new list, so the adapter has the path
                // when it shows the items. Any other code toasts msg, and appending "" turns a
                // missing msg into the text "null".
                if(code==0){
                    ArrayList<CompleteInfoResult> completeInfoResults=(ArrayList<CompleteInfoResult>)results.get("completeInfoResults");
                    String imageRootPath=(String)results.get("imageRootPath");
                    adapter.setImageRootPath(imageRootPath);
                    adapter.setNewData(completeInfoResults);
                }else{
                    String msg=(String)results.get("msg");
                    ToastUtil.getToastUtil().showToast(this,msg+"");
                }
            }
        }else{
            // When the device is offline, a generic network-error string is shown instead of the
            // string carried in objects[2].
            if(!BaseApplication.getInstance().isNetworkAvailable()){//网络问题
                ToastUtil.getToastUtil().showToast(getApplicationContext(),getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            }else{
                String info = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), info);
                hideProgressToast();
            }
        }
        hideProgressToast();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field adapter rather than the parameter; position indexes its current
        // data list.
        CompleteInfoResult completeInfoResult= this.adapter.getData().get(position);
        int type=completeInfoResult.getType();
        String url=completeInfoResult.getUrl();
        int iscomplete=completeInfoResult.getIscheck();
        ActivityUtil.getInstance().checkUserIntentTo(this,
                type, url,iscomplete,
                this.adapter.getData().get(position).getIsverify());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returning result 11 reloads the grid with the same user-type branch as
        // initView, but without showing the progress toast first.
        if(requestCode==1&&resultCode==11){
            //用户类型 1-个人，其他-企业
            if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
                falluserbusiness();
            } else {
                muserbusiness();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
