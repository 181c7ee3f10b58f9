/*
 * Lets the user choose up to three labels from a grid and submit their codes, as a user or an
 * enterprise depending on the stored user type. initialView builds a three-column grid of
 * available labels (adapter) and a horizontal row of three slots (hadAdapter) that start as empty
 * UserLabels, then getData loads the labels. result sends the load reply (code 4) to setData and
 * handles the submit reply (code 5). onItemClick keeps each grid label's status and the slots in
 * step. The tvRight tap joins the slot codes and submits them.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.ChoiceIdentityAdapter;
import com.nordania.csp.app.adapter.HadChoiceIdentityAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.LabelData;
import com.nordania.csp.app.bean.UserLabel;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompleteInfoActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener {

    /**
     * context must be an Activity because of the cast. The screen starts with request code 1, and
     * a successful save in non-next mode returns result code 11.
     */
    public static final void startActivity(Context context, boolean isNext, boolean isRsg) {
        Intent intent = new Intent(context, CompleteInfoActivity.class);
        intent.putExtra("isNext", isNext);
        intent.putExtra("isRsg", isRsg);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @BindView(R.id.tvLeft) TextView tvLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.rv) RecyclerView rv;
    @BindView(R.id.rvHor) RecyclerView rvHor;

    ChoiceIdentityAdapter adapter;
    HadChoiceIdentityAdapter hadAdapter;
    /**
     * When true, a successful submit opens MyServiceActivity instead of returning a result, and
     * the right button shows the finish text instead of the save text.
     */
    boolean isNext = false;
    /**
     * Only matters together with isNext: when both are true, back leads to LoginAllActivity.
     */
    boolean isRsg = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_info);
        isNext = getIntent().getBooleanExtra("isNext", false);
        isRsg = getIntent().getBooleanExtra("isRsg", false);
        ButterKnife.bind(this);
        initialView();
    }

    @Override protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void initialView() {
        tvLeft.setVisibility(View.VISIBLE);
        // User type 1 uses the string-resource title and the user endpoints. Any other value,
        // including the default 0 when nothing is stored, uses the fixed enterprise title and the
        // enterprise endpoints.
        int utype = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);
        String title = "企业类型";
        if(utype == 1){
              title = getString(R.string.tx71_text);
        }
        tvTitle.setText(title);
        tvRight.setVisibility(View.VISIBLE);

        adapter = new ChoiceIdentityAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setEnableLoadMore(false);
        rv.setHasFixedSize(true);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

        hadAdapter = new HadChoiceIdentityAdapter();
        hadAdapter.setOnItemClickListener(this);
        hadAdapter.setEnableLoadMore(false);
        rvHor.setHasFixedSize(true);
        LinearLayoutManager vmanager = new LinearLayoutManager(this);
        vmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHor.setLayoutManager(vmanager);
        rvHor.setAdapter(hadAdapter);
        // The three empty placeholders fix the number of slots. A slot counts as free when its
        // label code is empty, and new picks fill the first free slot, so at most three labels can
        // be chosen.
        ArrayList<UserLabel> uList = new ArrayList<>();
        uList.add(new UserLabel("", "", ""));
        uList.add(new UserLabel("", "", ""));
        uList.add(new UserLabel("", "", ""));
        hadAdapter.setNewData(uList);

        if (!isNext) {
            tvRight.setText("保存");
        } else {
            tvRight.setText("完成");
        }

        getData();
    }

    /**
     * Picks the load endpoint by user type in the same way as the title. The progress toast shown
     * here is hidden in result.
     */
    private void getData() {
        int utype = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);
        showProgressToast(this);
        if(utype == 1){
            fUserId();
        }else {
            mUserId();
        }
    }

    /**
     * Same dispatch as getData, but for submitting the comma-joined label codes.
     */
    private void submitData(String label_code) {
        int utype = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);
        showProgressToast(this);
        if(utype == 1){
            fUserIdSubmit(label_code);
        }else {
            mUserIdSubmit(label_code);
        }
    }

    private void fUserId() {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));

        params = StringUtil.appendSystemParams(params, this);
        iUser.fUserId(params, this, this);
    }

    private void mUserId() {
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));

        params = StringUtil.appendSystemParams(params, this);
        enterprise.mUserId(params, this, this);
    }

    private void fUserIdSubmit(String labels) {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("label_code", labels);
        params = StringUtil.appendSystemParams(params, this);
        iUser.fUserIdSubmit(params, this, this);
    }

    private void mUserIdSubmit(String labels) {
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("label_code", labels);
        params = StringUtil.appendSystemParams(params, this);
        enterprise.mUserIdSubmit(params, this, this);
    }

    /**
     * Replaces the grid with label_list, then copies the saved user labels into the slots by
     * position, writing into the adapter's own list. Saved labels beyond the slot count are
     * dropped: five saved labels fill slots 0 to 2 and ignore 3 and 4. One saved label fills slot
     * 0 and leaves slots 1 and 2 as they were.
     */
    private void setData(LabelData vData) {
        ArrayList<LabelData.Label> lis = vData.getLabel_list();
        adapter.setNewData(lis);

        ArrayList<UserLabel> user_label = vData.getUser_label();
        ArrayList<UserLabel> had = (ArrayList<UserLabel>) hadAdapter.getData();
        if (user_label != null && user_label.size() > 0) {
            for (int i = 0; i < user_label.size(); i++) {
                if (had.size() > i) {
                    had.set(i, user_label.get(i));
                }
            }
        }
        hadAdapter.setNewData(had);
    }

    /**
     * args[0] is the success flag and args[1] the request code: 4 for the label load, 5 for the
     * submit. args[2] is a map on success and a message string on failure.
     */
    @Override public void result(Object... args) {
        boolean isRight = (boolean) args[0];
        int code = (int) args[1];
        if (isRight) {
            Map<String, Object> map = (Map<String, Object>) args[2];
            if (code == 4) {
                if (map != null && map.size() != 0) {
                    // Inside the payload, "code" 0 means the server accepted the request; any
                    // other value shows the server's "msg" instead.
                    int subCode = (int) map.get("code");
                    if (subCode == 0) {
                        LabelData vData = (LabelData) map.get("labelData");
                        setData(vData);
                    } else {
                        String mess_data = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(this, "" + mess_data);

                    }
                }
            } else if (code == 5) {
                if (map != null && map.size() != 0) {
                    int subCode = (int) map.get("code");
                    String mess_data = (String) map.get("msg");
                    // The message is shown whether the submit succeeded or not; only code 0 moves
                    // on.
                    ToastUtil.getToastUtil().showToast(this, "" + mess_data);
                    if (subCode == 0) {
                        if (isNext) {
                            // This screen is not finished here, so it stays on the back stack
                            // under MyServiceActivity.
                            MyServiceActivity.startActivity(this, false);
                        } else {
                            // Result code 11 reaches the caller that used startActivityForResult
                            // with request code 1.
                            setResult(11);
                            finish();
                        }
                    }
                }
            }
        } else {
            // On failure the network state is checked first; only with a network available is
            // args[2] read as the message to show.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String jsonData = (String) args[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), jsonData);
            }
        }
        // Runs for every reply, including unknown request codes, so the progress toast from
        // getData or submitData is always hidden.
        hideProgressToast();
    }

    /**
     * During the sign-up sequence (isNext and isRsg both true), back leads to LoginAllActivity
     * through topIntentTo instead of the normal back step.
     */
    @Override public void onBackPressed() {
        if (isNext && isRsg) {
            topIntentTo(this, LoginAllActivity.class);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvRight}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvRight:
                // Joins the codes of filled slots in slot order, each followed by a comma. For
                // example, slots A, empty, C give "A,C," and then "A,C" once the trailing comma is
                // cut. With no slot filled the result is "", which is still submitted.
                StringBuffer sf = new StringBuffer();
                ArrayList<UserLabel> vlist = (ArrayList<UserLabel>) hadAdapter.getData();
                if (vlist != null && vlist.size() != 0) {
                    for (int i = 0; i < vlist.size(); i++) {
                        UserLabel l = vlist.get(i);
                        if (!TextUtils.isEmpty(l.getLabel_code())) {
                            sf.append(l.getLabel_code());
                            sf.append(",");
                        }
                    }
                }
                String labels = sf.toString();
                if (!TextUtils.isEmpty(labels)) {
                    if (labels.contains(",")) {
                        labels = labels.substring(0, labels.lastIndexOf(","));
                    }
                }
                Logger.i("label_code__",labels);
                submitData(labels);
                break;
        }
    }

    /**
     * Both adapters share this listener, so the adapter's identity tells whether a grid label or a
     * slot was tapped.
     */
    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter == this.adapter) {
            LabelData.Label lb = (LabelData.Label) adapter.getData().get(position);
            String selectS = lb.getStatus();//1=没有选中，0=已经选中
            ArrayList<UserLabel> vlist = (ArrayList<UserLabel>) hadAdapter.getData();
            // An unselected label goes into the first free slot and is marked "0". When all three
            // slots are full the loop finds none, so nothing changes and the label stays "1".
            if ("1".equals(selectS)) {
                for (int i = 0; i < vlist.size(); i++) {
                    UserLabel l = vlist.get(i);
                    if (TextUtils.isEmpty(l.getLabel_code())) {
                        UserLabel set = new UserLabel(lb.getLabel_name(), lb.getLabel_code(), lb.getLabel_pic());
                        ((ArrayList<UserLabel>) hadAdapter.getData()).set(i, set);
                        this.adapter.getData().get(position).setStatus("0");
                        break;
                    }
                }
            } else {
                // A selected label is found among the slots by code; that slot is reset to an
                // empty placeholder and the label marked "1". If no slot holds the code, nothing
                // changes.
                for (int i = 0; i < vlist.size(); i++) {
                    UserLabel l = vlist.get(i);
                    if (lb.getLabel_code().equals(l.getLabel_code())) {
                        ((ArrayList<UserLabel>) hadAdapter.getData()).set(i, new UserLabel("", "", ""));
                        this.adapter.getData().get(position).setStatus("1");
                        break;
                    }
                }
            }
            // Both lists may have changed, so both adapters are refreshed.
            this.adapter.notifyDataSetChanged();
            hadAdapter.notifyDataSetChanged();
        } else if (adapter == this.hadAdapter) {
            // Tapping a filled slot frees it and marks the grid label with the same code as "1".
            // Tapping an empty slot does nothing. The slot is emptied even when no grid label
            // matches its code.
            ArrayList<LabelData.Label> vlist = (ArrayList<LabelData.Label>) this.adapter.getData();
            UserLabel l = hadAdapter.getData().get(position);
            String code = l.getLabel_code();
            if (!TextUtils.isEmpty(code)) {
                for (int i = 0; i < vlist.size(); i++) {
                    LabelData.Label smaller = vlist.get(i);
                    if (code.equals(smaller.getLabel_code())) {
                        this.adapter.getData().get(i).setStatus("1");
                        break;
                    }
                }
                hadAdapter.getData().set(position, new UserLabel("", "", ""));
                hadAdapter.notifyDataSetChanged();
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
