/*
 * Collects an assistance applicant's personal, address and contact details and passes them on to
 * AddDataActivity. On creation it requests the street office list with an empty code. result
 * stores each returned list as the tag of tvStreetOffice or tvArea, chosen by requestIndex, and
 * the selection dialog reads the list back from that tag. Picking a street office clears the
 * community choice and requests communities with that office's code. The next button validates the
 * required fields in a fixed order and forwards everything, turning the selected indexes into the
 * chosen items' values.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.CheckStreet;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.SelectedApplyAssistanceItemDialog;
import com.nordania.csp.app.customview.SexDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registered both as the HTTP callback for getStreet and as the listener of every selection
 * dialog, so responses and choices both land in this activity's state.
 */
public class ApplyAssistanceActivity extends BaseActivity implements IHttpResult, SelectedApplyAssistanceItemDialog.ISelected {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.etIDNum)
    ClearEditText etIDNum;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.etHomeAddrs)
    ClearEditText etHomeAddrs;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tvStreetOffice)
    TextView tvStreetOffice;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.etTelNo)
    ClearEditText etTelNo;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.etContactName)
    ClearEditText etContactName;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.etContactRelationship)
    ClearEditText etContactRelationship;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.etContactPhoneNum)
    ClearEditText etContactPhoneNum;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.etTelNum)
    ClearEditText etTelNum;
    @BindView(R.id.etYNCard)
    ClearEditText etYNCard;
    @BindView(R.id.tvNext)
    TextView tvNext;

    /**
     * Starts the screen with no extras, so the form opens empty.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, ApplyAssistanceActivity.class));
    }

    /**
     * getStreet sets this just before sending and result reads it, so it decides which view
     * receives the returned list.
     */
    int requestIndex = 0;//0=获取街道办，1=获取社区


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_assistance);
        ButterKnife.bind(this);
        // init runs after bind because it uses the bound title views.
        init();
    }

    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx280_text));

        // The progress indicator shown here is hidden in result, whether or not the request
        // succeeded.
        showProgressToast(this);
        getStreet("");
    }

    /**
     * 获取街道办，code不为空时获取社区
     *
     * @param code 区域code
     */
    private void getStreet(String code) {
        // An empty or null code means street offices; any other code means the communities of that
        // office.
        if (TextUtils.isEmpty(code)) {
            requestIndex = 0;
        } else {
            requestIndex = 1;
        }
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        // The parameters carry the stored token and the code, and appendSystemParams adds the
        // shared system fields; the response comes back to this activity through result.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("code", code);
        iZhangZhe.getStreet(this, StringUtil.appendSystemParams(map, this), this);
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

    @OnClick({R.id.tvLeft, R.id.tvSex, R.id.tvNext, R.id.tvStreetOffice, R.id.tvArea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvNext:
                // Every field is read before validation; only the first failing check shows its
                // message and returns, leaving the screen open for correction.
                String name = etName.getText().toString();
                // Sex stays empty when nothing was chosen; otherwise it is the dialog index as
                // text, so index 1 becomes "1".
                String sex = "";
                if (sexIndex != -1) {
                    sex = String.valueOf(sexIndex);
                }
                String idNum = etIDNum.getText().toString();
                String homeAddrs = etHomeAddrs.getText().toString();

                // A null tag or an index of -1 yields an empty value; otherwise the selected
                // item's value is sent, not its shown name. With three offices loaded and
                // selectIndex1 = 2, this sends the third item's getValue.
                String streetOffice = tvStreetOffice.getTag() == null ? "" : selectIndex1 == -1 ? "" : ((ArrayList<CheckStreet>) tvStreetOffice.getTag()).get(selectIndex1).getValue();
                String area = tvArea.getTag() == null ? "" : selectIndex2 == -1 ? "" : ((ArrayList<CheckStreet>) tvArea.getTag()).get(selectIndex2).getValue();
                String telNo = etTelNo.getText().toString();

                String cName = etContactName.getText().toString();
                String cRelationship = etContactRelationship.getText().toString();
                String cPhoneNum = etContactPhoneNum.getText().toString();

                String telephoneNum = etTelNum.getText().toString();
                String yNCard = etYNCard.getText().toString();

                // Checks run in this order: name, ID present, ID format, mobile present, mobile
                // format, card present; address, sex, street office, community and contact fields
                // are optional.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(idNum)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.请输入身份证));
                    return;
                }
                if (!StringUtil.isIdcard(idNum)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入正确的身份证");
                    return;
                }
                if (TextUtils.isEmpty(telNo)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入老人手机号");
                    return;
                }
                if (!StringUtil.isPhone(telNo)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.tx86_text));
                    return;
                }

                if (TextUtils.isEmpty(yNCard)) {
                    // The card field's own hint text doubles as the error message, so changing the
                    // hint changes this prompt.
                    ToastUtil.getToastUtil().showToast(this, etYNCard.getHint().toString());
                    return;
                }
                AddDataActivity.startActivity(this, name, sex, idNum, homeAddrs, streetOffice, area, telNo, cName, cRelationship, cPhoneNum, telephoneNum, yNCard);
                break;
            case R.id.tvSex:
                showCheckSex();
                break;
            case R.id.tvStreetOffice:
                // Until a non-empty street office list has arrived, the tag is null and the tap
                // does nothing.
                if (null != tvStreetOffice.getTag()) {
                    selectedDialog((ArrayList<CheckStreet>) tvStreetOffice.getTag(), 0, selectIndex1, "请选择街道办");
                }
                break;
            case R.id.tvArea:
                // A community can only be chosen after a street office, since the community list
                // is fetched with that office's code.
                if (TextUtils.isEmpty(tvStreetOffice.getText().toString())) {
                    ToastUtil.getToastUtil().showToast(this, "请选择街道办");
                    return;
                }
                if (null != tvArea.getTag()) {
                    selectedDialog((ArrayList<CheckStreet>) tvArea.getTag(), 1, selectIndex2, "请选择社区");
                }
                break;
        }
    }

    int sexIndex = -1;

    private void showCheckSex() {
        // The callback stores the raw index for submission; index 1 shows the male label and every
        // other index the female one.
        final SexDialog xingbieSexDialog = new SexDialog(ApplyAssistanceActivity.this, R.style.myDialog, new SexDialog.ISexBack() {
            @Override
            public void backSex(int index) {
                sexIndex = index;
                tvSex.setText(index == 1 ? "男" : "女");
            }
        });
        xingbieSexDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        xingbieSexDialog.setCanceledOnTouchOutside(true);
        xingbieSexDialog.setCancelable(true);
        xingbieSexDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        xingbieSexDialog.show();
        // The width is applied after show so the dialog window spans the value from
        // getWindowWidth.
        WindowManager.LayoutParams attributes = xingbieSexDialog.getWindow().getAttributes();
        attributes.width = getWindowWidth();
        xingbieSexDialog.getWindow().setAttributes(attributes);
    }


    /**
     * 选择内容弹窗
     */
    private void selectedDialog(ArrayList<CheckStreet> arrayList, int tag, int selectIndex, String content) {
        // The tag argument (0 for street office, 1 for community) passes through the dialog and
        // back to selectedListener; selectIndex preselects the current choice.
        SelectedApplyAssistanceItemDialog selectedApplyAssistanceItemDialog = new SelectedApplyAssistanceItemDialog(this, R.style.myDialog, arrayList, selectIndex, tag, content);
        selectedApplyAssistanceItemDialog.setSelectedListener(this);
        selectedApplyAssistanceItemDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectedApplyAssistanceItemDialog.setCanceledOnTouchOutside(true);
        selectedApplyAssistanceItemDialog.setCancelable(true);
        selectedApplyAssistanceItemDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        selectedApplyAssistanceItemDialog.show();
        WindowManager.LayoutParams attributes = selectedApplyAssistanceItemDialog.getWindow().getAttributes();
        attributes.width = getWindowWidth();
        // The height is a third of the window height, so a window height of 1920 gives 640.
        attributes.height = getWindowHeight() / 3;
        selectedApplyAssistanceItemDialog.getWindow().setAttributes(attributes);
    }

    @Override
    public void result(Object... obj) {
        // obj holds a success flag, a request code and, on success, a map of parsed results.
        boolean ok = (boolean) obj[0];
        int RequestCode = (int) obj[1];
        if (ok) {
            Map<String, Object> map = (Map<String, Object>) obj[2];
            switch (RequestCode) {
                // Only request code 1 is handled; a null or empty map leaves the existing tag
                // unchanged.
                case 1://获取街道办/社区
                    if (null != map && map.size() != 0) {
                        ArrayList<CheckStreet> checkStreets = (ArrayList<CheckStreet>) map.get("checkStreets");
                        // requestIndex is read when the response arrives, so it reflects the most
                        // recent getStreet call.
                        switch (requestIndex) {
                            case 0:
                                tvStreetOffice.setTag(checkStreets);
                                break;
                            case 1:
                                tvArea.setTag(checkStreets);
                                break;
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    /**
     * Positions in the tagged lists, where -1 means nothing chosen; selectIndex2 goes back to -1
     * whenever a new street office is picked, because its list is replaced.
     */
    int selectIndex1 = -1;
    int selectIndex2 = -1;


    /**
     * 选中某一项
     */
    @Override
    public void selectedListener(CheckStreet item, int index, int tag) {
        // The shown text comes from getHead, while the later submission uses getValue of the same
        // item.
        String value = item.getHead();
        switch (tag) {
            case 0://选择了街道办
                selectIndex1 = index;
                tvStreetOffice.setText(value);
                // Clearing the community index, text and tag keeps a community of the previous
                // office from being shown or sent, and blocks the community dialog until the new
                // list arrives.
                selectIndex2 = -1;
                tvArea.setText("");
                tvArea.setTag(null);
                // If this item's code is empty, getStreet treats the call as a street office
                // request, and the response replaces the street office list.
                String code = item.getCode();
                showProgressToast(this);
                getStreet(code);
                break;
            case 1://选择了社区
                selectIndex2 = index;
                tvArea.setText(value);
                break;
        }


    }
}
