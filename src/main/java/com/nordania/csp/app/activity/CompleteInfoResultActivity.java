/*
 * Shows a two-column grid of recommended items from the server, lets the user toggle each one, and
 * submits the toggled ones before moving on to LoginAllActivity. initView picks the fetch call
 * from the stored user type, and the submit handler reads the same stored value again to pick the
 * submit call: a user type of 1 uses the IUser pair and every other value uses the IEnterprise
 * pair. Every request reports back through result, which fills the adapter, shows server messages
 * as toasts and hides the progress toast shown before the request. Which items are selected lives
 * only in each item's s flag inside the adapter's data, which onItemClick writes and the submit
 * handler reads.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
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
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：推荐商家界面
 */
public class CompleteInfoResultActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Its data list carries each item's s flag, which onItemClick flips and the submit handler
     * reads back when building the id lists.
     */
    CompleteInfoResultAdapter adapter;

    public static final void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CompleteInfoResultActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info_result);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tuijian_text));
        // Two items per row.
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new TypeGvItemDecoration());
        adapter = new CompleteInfoResultAdapter();
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The progress toast stays up until result runs for the fetch started below.
        showProgressToast(this);

        // Any value other than 1 goes to mallbusiness.
        int userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE);
        if (userType == 1) {
            fuserbusiness();
        } else {
            mallbusiness();
        }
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
     * 获取个人用户推荐商机
     */
    private void fuserbusiness() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> storeMap = new LinkedHashMap<String, String>();
        storeMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // The map passes through StringUtil.appendSystemParams before sending, and this activity
        // receives the reply in result.
        iUser.fuserbusiness(StringUtil.appendSystemParams(storeMap, this), this);
    }

    /**
     * 提交个人用户推荐商机
     */
    private void fuserbusinesssubmit(String businessIds, String labelIds) {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> storeMap = new LinkedHashMap<String, String>();
        storeMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        storeMap.put("businessIds", businessIds);
        storeMap.put("labelIds", labelIds);
        // Both id lists are comma-joined strings built in the same loop in onViewClicked, so the
        // n-th label id belongs to the n-th business id.
        iUser.fuserbusinesssubmit(StringUtil.appendSystemParams(storeMap, this), this);
    }

    /**
     * 获取企业推荐商机
     */
    private void mallbusiness() {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> storeMap = new LinkedHashMap<String, String>();
        storeMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iEnterprise.mallbusiness(StringUtil.appendSystemParams(storeMap, this), this);
    }

    /**
     * 提交企业用户推荐商机
     */
    private void muserbusinesssubmit(String businessIds) {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> storeMap = new LinkedHashMap<String, String>();
        storeMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        storeMap.put("businessIds", businessIds);
        // Only business ids are sent on this path; the label ids built alongside them are not
        // used.
        iEnterprise.muserbusinesssubmit(StringUtil.appendSystemParams(storeMap, this), this);
    }

    @Override
    public void onBackPressed() {
        // Back does not simply close the screen; it moves on to LoginAllActivity, the same target
        // used after a successful submit or when nothing is selected.
        topIntentTo(this, LoginAllActivity.class);
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvSubmit:
                // Shown before building the id lists; result hides it once the submit reply
                // arrives.
                showProgressToast(this);
                StringBuffer sb = new StringBuffer();
                StringBuffer labelSb = new StringBuffer();
                List<CompleteInfoResult> list = adapter.getData();
                if (list != null && list.size() != 0) {
                    int len = list.size();
                    CompleteInfoResult bean;
                    for (int i = 0; i < len; i++) {
                        bean = list.get(i);
                        // Any nonzero s counts as selected. Example: items with s 1, 0, 1,
                        // business ids 7, 8, 9 and label ids 3, 4, 5 build "7,9," here and "3,5,"
                        // for the labels.
                        if (bean.getS() != 0) {
                            sb.append(bean.getBusinessid());
                            sb.append(",");

                            labelSb.append(bean.getLabelid());
                            labelSb.append(",");
                        }
                    }
                }
                String businessIds = sb.toString();
                String labelIds = labelSb.toString();
                // Strips the trailing comma, so "7,9," becomes "7,9"; an empty string is left as
                // is.
                if (!TextUtils.isEmpty(businessIds) && businessIds.contains(",")) {
                    businessIds = businessIds.substring(0, businessIds.length() - 1);
                }
                if (!TextUtils.isEmpty(labelIds) && labelIds.contains(",")) {
                    labelIds = labelIds.substring(0, labelIds.length() - 1);
                }
                // With nothing selected no request is sent and the user goes straight on to
                // LoginAllActivity.
                if (TextUtils.isEmpty(businessIds)) {
                    topIntentTo(this, LoginAllActivity.class);
                } else {
                    // The user type is read again here rather than kept from initView, so the
                    // submit goes to the API family matching the value stored at this moment.
                    int userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE);
                    if (userType == 1) {
                        fuserbusinesssubmit(businessIds, labelIds);
                    } else {
                        muserbusinesssubmit(businessIds);
                    }
                }
                break;
        }
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] the request id, and objects[2] the reply map
        // on success or an error message string on failure.
        Boolean commited = (Boolean) objects[0];
        int requestId = (int) objects[1];
        if (commited) {
            Map<String, Object> result = (Map<String, Object>) objects[2];
            switch (requestId) {
                // Request id 4 carries the item list; on code 0 the image root path is set before
                // setNewData so the rebind it triggers already sees the path.
                case 4:
                    if (result != null && result.size() != 0) {
                        int code = (Integer) result.get("code");
                        if (code == 0) {
                            ArrayList<CompleteInfoResult> list = (ArrayList<CompleteInfoResult>) result.get("completeInfoResults");
                            String imageRootPath = (String) result.get("imageRootPath");
                            adapter.setImageRootPath(imageRootPath);
                            adapter.setNewData(list);
                        } else {
                            String msg = (String) result.get("msg");
                            ToastUtil.getToastUtil().showToast(this, "" + msg);
                        }
                    }
                    break;
                // Request id 5 is a submit reply: code 0 moves on to LoginAllActivity, otherwise
                // the server msg is toasted and the user stays on this screen to try again.
                case 5:
                    if (result != null && result.size() != 0) {
                        int code = (Integer) result.get("code");
                        if (code == 0) {
                            topIntentTo(this, LoginAllActivity.class);
                        } else {
                            String msg = (String) result.get("msg");
                            ToastUtil.getToastUtil().showToast(this, "" + msg);
                        }
                    }
                    break;
            }
        } else {
            // When the device is offline, the generic network-error string is shown instead of the
            // message that came back.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }
        // Runs after every reply, including request ids not handled above, so the progress toast
        // from the fetch or the submit is hidden once the reply arrives.
        hideProgressToast();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the item up through the activity's own adapter field rather than the callback
        // parameter.
        CompleteInfoResult bean = this.adapter.getData().get(position);
        // Flips s between 0 and 1 and sets an accessibility description with one of two prefixes;
        // notifyDataSetChanged then rebinds every row so the grid shows the new state.
        if (bean.getS() == 0) {
            this.adapter.getData().get(position).setS(1);
            view.setContentDescription(getString(R.string.tx72_text) + bean.getTitle());
        } else {
            this.adapter.getData().get(position).setS(0);
            view.setContentDescription(getString(R.string.tx73_text) + bean.getTitle());
        }
        this.adapter.notifyDataSetChanged();
    }
}
