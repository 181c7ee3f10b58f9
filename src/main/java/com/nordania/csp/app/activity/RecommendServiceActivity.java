/*
 * Shows a two-column grid of recommended business services, lets the user toggle each one and
 * submits the chosen ids. On creation the stored user type picks the branch: type 1 loads and
 * submits through the user API, and any other value uses the enterprise API. Every request passes
 * this activity as its callback, so all responses arrive in result(). There they either fill the
 * adapter or, after a successful submit, set result code 11 and close the screen. The adapter's
 * list is the shared state: taps flip each item's num field ("0" means unselected), and the submit
 * button reads it.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.AddServiceListAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.AddServiceBean;
import com.nordania.csp.app.bean.CompleteInfoResult;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.TypeGvItemDecoration;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐服务界面
 */
public class RecommendServiceActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv1)
    TextView tv1;

    /**
     * Holds the list shown in the grid. result() replaces its items as a whole with setNewData,
     * onItemClick changes them in place, and onViewClicked reads them to build the submission.
     */
    AddServiceListAdapter adapter;

    /**
     * Opens this screen with request code 1, so the caller's onActivityResult receives the result
     * code 11 that result() sets after a successful submit. The context must be an Activity
     * because startActivityForResult is used.
     */
    public static final void startActivity(Activity context){
        Intent intent = new Intent(context, RecommendServiceActivity.class);

        context.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_service);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onPause() {
        // Notifies AtyModule before the superclass runs its own pause handling; onResume does the
        // same on the way back.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views. It sets up the title bar,
     * attaches the adapter and its click listener, then starts the first load for the current user
     * type.
     */
    private void initView(){
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx107_text));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.tx108_text));


        rv.setLayoutManager(new GridLayoutManager(RecommendServiceActivity.this, 2));
        rv.addItemDecoration(new TypeGvItemDecoration());
        adapter = new AddServiceListAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        //0：企业；1：非企业
        int user_type = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE);
        // Only the value 1 selects the non-enterprise branch; 0, an unset value or anything else
        // goes to the enterprise request. The submit handler repeats the same test, so load and
        // submit use the same API while the stored type is unchanged.
        if(user_type == 1){
            tv1.setText(getString(R.string.tx109_text));
            faddbusiness();
        }else{
            tv1.setText(getString(R.string.tx110_text));
            mallbusiness();
        }

    }


    /**
     * 非企业用户添加推荐业务
     */
    private void faddbusiness(){
        showProgressToast(this);
        IUser user = new UserImpl();
        // LinkedHashMap keeps the token ahead of the parameters appended next. appendSystemParams
        // returns the map to use, so its result is reassigned.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map = StringUtil.appendSystemParams(map, this);
        // The reply comes back through result(), which hides the progress indicator shown above.
        user.faddbusiness(map, this);
    }

    /**
     * 提交非企业用户推荐的业务信息请求
     */
    private void fuserbusinesssubmit(String bids, String lids){
        IUser user = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("businessIds", bids);
        map.put("labelIds", lids);
        map = StringUtil.appendSystemParams(map, this);
        user.fuserbusinesssubmit(map, this);
    }

    /**
     * 企业用户添加推荐业务
     */
    private void mallbusiness(){
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map = StringUtil.appendSystemParams(map, this);
        enterprise.mallbusiness(map, this);
    }

    /**
     * 提交企业用户推荐的业务信息请求
     */
    private void muserbusinesssubmit(String bids){
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("businessIds", bids);
        map = StringUtil.appendSystemParams(map, this);
        // Unlike the non-enterprise submit, only businessIds is sent, so the label ids gathered on
        // click are not used for this user type.
        enterprise.muserbusinesssubmit(map, this);
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;

            case R.id.tvRight:

                //提交推荐的业务类型数据
                showProgressToast(RecommendServiceActivity.this);
                // The indicator shown just above is hidden in result() once the submit reply or
                // failure arrives.
                StringBuffer businessIds = new StringBuffer();
                StringBuffer labelIds = new StringBuffer();
                List<CompleteInfoResult> data = adapter.getData();
                if(data == null || data.size() == 0){

                }else{
                    for (int i=0; i<data.size(); i++){
                        CompleteInfoResult completeInfoResult = data.get(i);
                        // An item counts as selected whenever num is anything other than the
                        // string "0". Each selected item adds its id followed by a comma to both
                        // buffers.
                        if("0".equals(completeInfoResult.getNum())){
                            continue;
                        }
                        businessIds.append(completeInfoResult.getBusinessid());
                        businessIds.append(",");

                        labelIds.append(completeInfoResult.getLabelid());
                        labelIds.append(",");
                    }
                }

                String businessIdsStr = businessIds.toString();
                String labelIdsStr = labelIds.toString();
                // Drops the trailing comma left by the loop: ids 3 and 7 give "3,7," and then
                // "3,7". With nothing selected the string stays empty and is still submitted.
                if(!TextUtils.isEmpty(businessIdsStr) && businessIdsStr.contains(",")){
                    businessIdsStr = businessIdsStr.substring(0,businessIdsStr.length()-1);
                }
                if(!TextUtils.isEmpty(labelIdsStr) && labelIdsStr.contains(",")){
                    labelIdsStr = labelIdsStr.substring(0,labelIdsStr.length()-1);
                }

                //0：企业；1：非企业
                int user_type = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE);
                if(user_type == 1){
                    fuserbusinesssubmit(businessIdsStr, labelIdsStr);
                }else{
                    muserbusinesssubmit(businessIdsStr);
                }

                break;
        }
    }

    @Override
    public void result(Object... objects) {
        // objects[0] flags success. On success, objects[1] is an int naming the request and
        // objects[2] is the response map; on failure, objects[2] is the message text.
        if ((Boolean) objects[0]) {
            // 成功
            int initiative = (int) objects[1];
            switch (initiative) {
                //提交推荐的业务类型
                case 5:
                    // A code of 0 means the submission was accepted, so result code 11 goes back
                    // to the starter and the screen closes. Any other code shows the server's msg
                    // and keeps the screen open.
                    Map<String, Object> map = (Map<String, Object>) objects[2];
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            setResult(11);
                            finish();
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(RecommendServiceActivity.this, "" + msg);
                        }
                    }
                    break;

                //推荐业务列表，转换为 CompleteInfoResult 显示
                case 9:
                    map = (Map<String, Object>) objects[2];
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            // Each AddServiceBean is copied field by field into a
                            // CompleteInfoResult so the adapter holds one item type. num becomes a
                            // string so the "0" checks in the click handlers work on it.
                            List<AddServiceBean> addServiceBeen = (List<AddServiceBean>) map.get("addServiceBeen");
                            String imageRootPath = (String) map.get("imageRootPath");
                            adapter.setImageRootPath(imageRootPath);
                            // An empty or missing list leaves the adapter's current data in place
                            // rather than clearing it.
                            if(addServiceBeen == null || addServiceBeen.size() == 0){

                            }else{
                                List<CompleteInfoResult> results = new ArrayList<>();
                                for (int i=0; i<addServiceBeen.size(); i++){
                                    AddServiceBean addServiceBean = addServiceBeen.get(i);
                                    CompleteInfoResult completeInfoResult = new CompleteInfoResult();
                                    completeInfoResult.setTitle(addServiceBean.getTitle());
                                    completeInfoResult.setPic(addServiceBean.getPic());
                                    completeInfoResult.setDescribe(addServiceBean.getDescribe());
                                    completeInfoResult.setIscheck(addServiceBean.getIscheck());
                                    completeInfoResult.setShenbaoUrl(addServiceBean.getShenbaoUrl());
                                    completeInfoResult.setYuyueUrl(addServiceBean.getYuyueUrl());
                                    completeInfoResult.setZhinanUrl(addServiceBean.getZhinanUrl());
                                    completeInfoResult.setFunctions(addServiceBean.getFunctions());
                                    completeInfoResult.setBusinessid(addServiceBean.getBusinessid());
                                    completeInfoResult.setLabelid(addServiceBean.getLabelid());
                                    completeInfoResult.setUrl(addServiceBean.getUrl());
                                    completeInfoResult.setType(addServiceBean.getType());
                                    completeInfoResult.setNum(String.valueOf(addServiceBean.getNum()));
                                    results.add(completeInfoResult);
                                }
                                adapter.setNewData(results);
                            }
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(RecommendServiceActivity.this, "" + msg);
                        }
                    }
                    break;

                //推荐业务列表
                case 4:
                    map = (Map<String, Object>) objects[2];
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            List<CompleteInfoResult> completeInfoResults = (List<CompleteInfoResult>) map.get("completeInfoResults");
                            String imageRootPath = (String) map.get("imageRootPath");
                            adapter.setImageRootPath(imageRootPath);
                            // This response already carries CompleteInfoResult items, so they go
                            // to the adapter without conversion.
                            adapter.setNewData(completeInfoResults);
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(RecommendServiceActivity.this, "" + msg);
                        }
                    }
                    break;
            }
        } else {
            // 失败
            boolean isNetAvailable = BaseApplication.getInstance().isNetworkAvailable();
            if (!isNetAvailable) {
                // 网络不可用
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
                return;
            }
            String msg = (String) objects[2];
            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
        }
        // Every success case reaches this line, including an unmatched request id or an empty map,
        // so the indicator from load or submit is dismissed.
        hideProgressToast();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles selection: "0" becomes "1" and any other value becomes "0". The item is read
        // from this activity's adapter field rather than the parameter, and then the whole grid is
        // redrawn so its checked state updates.
        if("0".equals(((CompleteInfoResult)(RecommendServiceActivity.this.adapter.getData()).get(position)).getNum())){
            ((CompleteInfoResult)(RecommendServiceActivity.this.adapter.getData()).get(position)).setNum("1");
        }else{
            ((CompleteInfoResult)(RecommendServiceActivity.this.adapter.getData()).get(position)).setNum("0");
        }
        RecommendServiceActivity.this.adapter.notifyDataSetChanged();
    }
}
