/*
 * Shows a company verification form filled in from the in-memory UserInfo, and makes it editable
 * and submittable only when the user's verify flag is 1. initView picks the mode and fills the
 * document-type list `data` that the picker dialog in showChoiceType later shows. The
 * document-type code chosen is kept as tvIDType's tag and sent as item_type. Submitting checks the
 * fields in screen order, shows a progress toast and sends the form through mUserApprove. result()
 * then handles each reply: a successful state-1 reply triggers muserbase, and a successful state-2
 * reply saves the new UserInfo and finishes with result code 11.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.IDTypeAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.IDType;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 企业认证   法定人  和联系人
 */
public class EnterpriseVerifyActivity extends BaseActivity implements IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etIDNumber)
    ClearEditText etIDNumber;
    @BindView(R.id.etAdsInfo)
    ClearEditText etAdsInfo;
    @BindView(R.id.etLegalName)
    ClearEditText etLegalName;
    @BindView(R.id.etLegalPersonIdCard)
    ClearEditText etLegalPersonIdCard;
    @BindView(R.id.etResponsibleName)
    ClearEditText etResponsibleName;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.rlayIDType)
    RelativeLayout rlayIDType;
    @BindView(R.id.etResponsibleIdCard)
    ClearEditText etResponsibleIdCard;
    @BindView(R.id.tvIdentitySubmit)
    TextView tvIdentitySubmit;
    @BindView(R.id.iv2)
    ImageView iv2;

    /**
     * Document-type choices for the picker dialog; only initView fills it, so showChoiceType
     * depends on initView having run first.
     */
    ArrayList<IDType> data = null;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvXYdaima)
    TextView tvXYdaima;
    @BindView(R.id.tvFDid)
    TextView tvFDid;

    /**
     * Starts this screen for a result with request code 123; result() sets result code 11 whenever
     * a state-2 reply arrives, whether it succeeded or failed.
     */
    public static final void startActivity(Activity activity) {
        Intent startIntent = new Intent(activity, EnterpriseVerifyActivity.class);
        activity.startActivityForResult(startIntent, 123);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterprise_verify);
        // Binding has to come after setContentView, because the views are looked up in the
        // inflated layout, and before initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.tx42_text));
        tvLeft.setVisibility(View.VISIBLE);
        UserInfo userInfo = BaseApplication.getInstance().userInfo;
        int isverify = userInfo.getIsverify();
        // Any value other than 1 (0, 2, and so on) shows the saved data read-only: fields disabled
        // with their clear buttons off, submit and the picker arrow hidden, and the type row
        // unclickable.
        if (isverify != 1) {
            tvName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tvXYdaima.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            tvFDid.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            etIDNumber.setEnabled(false);
            etIDNumber.setClear(false);
            etIDNumber.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            etAdsInfo.setEnabled(false);
            etAdsInfo.setClear(false);
            etAdsInfo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            etLegalName.setEnabled(false);
            etLegalName.setClear(false);
            etLegalName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            etLegalPersonIdCard.setEnabled(false);
            etLegalPersonIdCard.setClear(false);
            etLegalPersonIdCard.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            etResponsibleName.setEnabled(false);
            etResponsibleName.setClear(false);
            etResponsibleName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            etResponsibleIdCard.setEnabled(false);
            etResponsibleIdCard.setClear(false);
            etResponsibleIdCard.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            tvIdentitySubmit.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);

            rlayIDType.setEnabled(false);


            // Turns the saved numeric type into its label, using the same codes as the picker list
            // below; a code not listed, such as 19, leaves the label empty.
            int item_type = userInfo.getItem_type();
            String text ="";
            switch (item_type) {
                case 10:
                    text="身份证";
                    break;
                case 20:
                    text="护照";
                    break;
                case 11:
                    text="军官证";
                    break;
                case 12:
                    text="士兵证";
                    break;
                case 13:
                    text="警官证";
                    break;
                case 14:
                    text="港澳居民来往内地通行证";
                    break;
                case 15:
                    text="台湾居民来往大陆通行证";
                    break;
                case 16:
                    text="香港身份证";
                    break;
                case 17:
                    text="澳门身份证";
                    break;
                case 18:
                    text="台湾身份证";
                    break;
                case 90:
                    text="其他";
                    break;
            }
            tvIDType.setText(text);
            tvIDType.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            // The contact name and number are only filled in here, so in edit mode these two
            // fields start out blank.
            etResponsibleName.setText(userInfo.getItem_name());
            etResponsibleIdCard.setText(userInfo.getItem_no());

        }

        // These fields are filled in both modes, so an editable form starts with the stored
        // company and legal-person data.
        tvName.setText(userInfo.getAccount());
        etIDNumber.setText(userInfo.getCreditcode());
        etAdsInfo.setText(userInfo.getRegistaddress());
        etLegalName.setText(userInfo.getLegalname());
        etLegalPersonIdCard.setText(userInfo.getLegalno());



        data = new ArrayList<>();
        data.add(new IDType("10", "身份证"));
        data.add(new IDType("11", "军官证"));
        data.add(new IDType("12", "士兵证"));
        data.add(new IDType("13", "警官证"));
        data.add(new IDType("14", "港澳居民来往内地通行证"));
        data.add(new IDType("15", "台湾居民来往大陆通行证"));
        data.add(new IDType("16", "香港身份证"));
        data.add(new IDType("17", "澳门身份证"));
        data.add(new IDType("18", "台湾身份证"));
        data.add(new IDType("20", "护照"));
        data.add(new IDType("90", "其他"));
        // In edit mode the picker starts on the first entry, so the tag is "10" unless the user
        // picks another; in read-only mode the tag is never set.
        String idType = data.get(0).getValue();
        String tag = data.get(0).getCode();
        if (isverify == 1) {
            tvIDType.setText(idType);
            tvIDType.setTag(tag);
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


    @OnClick({R.id.tvLeft, R.id.rlayIDType, R.id.tvIdentitySubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlayIDType:
                showChoiceType();
                break;
            case R.id.tvIdentitySubmit:
                // Checks run top to bottom and stop at the first failure, which gets a toast and
                // focus; for example, with both the address and the legal name empty, only the
                // address message appears.
                String etIDNumberStr = etIDNumber.getText().toString();
                String etAdsInfoStr = etAdsInfo.getText().toString();
                String etLegalNameStr = etLegalName.getText().toString();
                String etLegalPersonIdCardStr = etLegalPersonIdCard.getText().toString();
                String etResponsibleNameStr = etResponsibleName.getText().toString();
                String etResponsibleIdCardStr = etResponsibleIdCard.getText().toString();
                // The tag is the code string set either by initView's default or by the picker
                // dialog.
                String tag = (String) tvIDType.getTag();

                if (TextUtils.isEmpty(etIDNumberStr)) {

                    ToastUtil.getToastUtil().showToast(this, "请输入企业社会信用代码");
                    etIDNumber.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etAdsInfoStr)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入企业地址");
                    etAdsInfo.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etLegalNameStr)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入法定人姓名");
                    etLegalName.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etLegalPersonIdCardStr)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入法定人身份证号");
                    etLegalPersonIdCard.requestFocus();
                    return;
                }
                // The legal person's number must always pass the ID-card check, whatever document
                // type is chosen for the contact.
                if(!StringUtil.isIdcard(etLegalPersonIdCardStr)){

                    ToastUtil.getToastUtil().showToast(this, "法定人身份证格式有误");
                    etLegalPersonIdCard.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etResponsibleNameStr)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入联系人姓名");
                    etResponsibleName.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(etResponsibleIdCardStr)) {

                    ToastUtil.getToastUtil().showToast(this, "请输入联系人证件号");
                    etResponsibleIdCard.requestFocus();
                    return;
                }

                // The contact's number is format-checked only when the type code is "10"; for
                // other types, or a null tag, it only has to be non-empty.
                if("10".equals(tag)&&!StringUtil.isIdcard(etResponsibleIdCardStr)){
                    ToastUtil.getToastUtil().showToast(this, "联系人身份证格式有误");
                    etResponsibleIdCard.requestFocus();
                    return;
                }


                // The progress toast is hidden again at the end of result().
                showProgressToast(this);
                mUserApprove(etIDNumberStr,etAdsInfoStr,etLegalNameStr,etLegalPersonIdCardStr,etResponsibleNameStr,etResponsibleIdCardStr,tag);


                break;
        }
    }

    private void showChoiceType() {
        // Builds a single-choice dialog listing `data`, with thin grey dividers between rows.
        View view = getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        final IDTypeAdapter feedbackAdapter = new IDTypeAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(feedbackAdapter);
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
        feedbackAdapter.setNewData(data);
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // Width is 81% of the window width, truncated to an int; for example, 1080 px gives 874.
        attributes.width = (int) (getWindowWidth() * 0.81);
        // Showing or dismissing a dialog on a finishing activity can fail, so both calls check
        // isFinishing first.
        if (!isFinishing()) {
            dialog.show();
        }
        // Picking a row stores its label as the text and its code as the tag, then dismisses the
        // dialog.
        feedbackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String value = ((IDType) adapter.getData().get(position)).getValue();
                String tag = ((IDType) adapter.getData().get(position)).getCode();

                tvIDType.setText(value);
                tvIDType.setTag(tag);
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }
        });


    }


    private void mUserApprove(String etIDNumberStr,String etAdsInfoStr, String etLegalNameStr,
                              String etLegalPersonIdCardStr, String etResponsibleNameStr, String etResponsibleIdCardStr, String tag) {
        // The request goes in a LinkedHashMap so keys keep the order below, token first; the map
        // is passed through StringUtil.appendSystemParams before sending, and this activity gets
        // the reply in result().
        IEnterprise iuser = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("creditcode", etIDNumberStr);
        params.put("registaddress", etAdsInfoStr);
        params.put("legalname", etLegalNameStr);
        params.put("legalno", etLegalPersonIdCardStr);
        params.put("item_name", etResponsibleNameStr);
        params.put("item_no", etResponsibleIdCardStr);
        params.put("item_type", tag);
        iuser.mUserApprove(StringUtil.appendSystemParams(params, this), this);
    }


    /**
     * Fetches the account's base data using only the token; result() calls this after a successful
     * state-1 reply, and the reply comes back to result() as well.
     */
    private void muserbase() {
        IEnterprise enterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        enterprise.muserbase(this, StringUtil.appendSystemParams(params, this), this);
    }


    @Override
    public void result(Object... o) {
        // o[0] is the success flag and o[1] the state naming which request replied; o[2] is the
        // reply map on success and a message string on failure.
        boolean success = (boolean) o[0];
        int state = (int) o[1];
        if (success) {
            Map<String, Object> obj = (Map<String, Object>) o[2];
            switch (state) {
                case 1:
                    if (obj != null && obj.size() != 0) {
                        // Only a reply code of 0 moves on; any other code just ends with the
                        // progress toast being hidden.
                        int code = (int) obj.get("code");
                        if (code == 0) {
                            muserbase();
                        }
                    }
                    break;
                case 2:
                    if (obj != null && obj.size() != 0) {
                        int code = (int) obj.get("code");
                        if (code == 0) {
                            // Replaces both the in-memory and the saved user, then returns result
                            // code 11 so the caller can refresh.
                            UserInfo userInfo = (UserInfo) obj.get("userInfo");
                            BaseApplication.getInstance().userInfo = userInfo;
                            BaseApplication.getInstance().saveInfo(userInfo);
                            setResult(11);
                            finish();

                        }
                    }
                    break;
            }
        } else {

            // With no network, the generic network-error text is shown instead of the message in
            // o[2].
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String msgAuthorization = (String) o[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msgAuthorization);
                hideProgressToast();
            }
            // A failed state-2 reply still returns 11 and closes the screen, just as a successful
            // one does.
            if(state == 2) {
                setResult(11);

                finish();
            }
        }
        // Runs for every reply, so successful replies also clear the progress toast.
        hideProgressToast();
    }

}
