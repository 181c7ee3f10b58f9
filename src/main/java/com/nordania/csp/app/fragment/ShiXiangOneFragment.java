/*
 * Gathers the inputs for one step of a form: the applicant's chosen option, how the identity
 * materials are sent and how the certificate is collected, each with its own mailing address
 * picked from a region wheel. After the view is lazily created, init wires the two radio groups
 * and requests the region list. result turns that list into the picker's data and presets both
 * addresses. The host activity then calls setData, which fills the personal fields, applies the
 * current option through setQXingData and sets up the service-office line. Later picks from the
 * option dialog, the region picker and the office dialog overwrite the public selection fields,
 * and mActivity is cast to ShiXiang_NewActivity throughout, so that must be the host.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;
import com.nordania.csp.app.adapter.QingXingAdapter2;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.ShiXiangOne;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.SelectedAreaDialog;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

//事项一
public class ShiXiangOneFragment extends LazyFragment implements IHttpResult, SelectedAreaDialog.ISelected {
    /**
     * context and mActivity are stored by the two onAttach overloads. context inflates the layout
     * and feeds the request and the picker. mActivity is cast to ShiXiang_NewActivity to reach its
     * views and window size.
     */
    Context context;
    Activity mActivity;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvQingXing)
    TextView tvQingXing;
    @BindView(R.id.tvCLType_Hint)
    TextView tvCLTypeHint;
    @BindView(R.id.tvCaiLiao)
    TextView tvCaiLiao;
    @BindView(R.id.tvWD_Hint)
    TextView tvWDHint;
    @BindView(R.id.etName)
    public ClearEditText etName;
    @BindView(R.id.etCardNo)
    public ClearEditText etCardNo;
    @BindView(R.id.etTelNo)
    public ClearEditText etTelNo;
    @BindView(R.id.tvArea)
    public TextView tvArea;
    @BindView(R.id.etAreaInfo)
    public ClearEditText etAreaInfo;
    @BindView(R.id.etCLName)
    public ClearEditText etCLName;
    @BindView(R.id.etCLTelNo)
    public ClearEditText etCLTelNo;
    @BindView(R.id.tvCLArea)
    public TextView tvCLArea;
    @BindView(R.id.etCLAreaInfo)
    public ClearEditText etCLAreaInfo;
    @BindView(R.id.rgZhJ)
    RadioGroup rgZhJ;
    @BindView(R.id.rgCaiLiao)
    RadioGroup rgCaiLiao;
    @BindView(R.id.rbCL_1)
    RadioButton rbCL1;
    @BindView(R.id.rbCL_2)
    RadioButton rbCL2;
    @BindView(R.id.rbZhJ_1)
    RadioButton rbZhJ1;
    @BindView(R.id.rbZhJ_2)
    RadioButton rbZhJ2;
    @BindView(R.id.llayCLText5)
    LinearLayout llayCLText5;
    @BindView(R.id.llayYJ)
    LinearLayout llayYJ;
    @BindView(R.id.llayCLYJ)
    LinearLayout llayCLYJ;
    @BindView(R.id.tvChoiceArea)
    TextView tvChoiceArea;
    @BindView(R.id.tvAdrs)
    TextView tvAdrs;
    @BindView(R.id.tvChoiceQx)
    TextView tvChoiceQx;
    @BindView(R.id.tvSameAddrs)
    public TextView tvSameAddrs;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.rlay1)
    RelativeLayout rlay1;
    /**
     * HTML hint texts of the current option for the two material-sending choices. setQXingData
     * fills them, and the rgCaiLiao listener shows the one that matches the checked button.
     */
    String wdDJ = "", yjDj = "";
    /**
     * One picker serves both address fields. Each click replaces its config and listener, so a
     * selection only writes the field set of the label that opened it. Its data is supplied in
     * result.
     */
    CityPickerView mPicker = new CityPickerView();
    public String RECEIVE_TYPE = "0";//证件的领取方式  0、窗口领取 1、邮寄
    public String RECEIVE_TYPE_CL = "0";//身份证明材料的寄送方式 1、邮寄
    /**
     * Certificate mailing address selection. It is set by the tvArea picker, copied from the
     * material address by tvSameAddrs, and preset in result.
     */
    public String areaId = "", areaName = "", cityName = "", provinceName = "";
    View view;
    /**
     * The same four values for the material mailing address, set by the tvCLArea picker and preset
     * in result.
     */
    public String areaCLId = "", areaCLName = "", cityCLName = "", provinceCLName = "";
    /**
     * Option dialog most recently built by choiceQX; the item listener dismisses it.
     */
    Dialog dialog = null;
    /**
     * Position in qx_list of the option whose check flag is set. setData and the option dialog's
     * listener keep it in step with those flags.
     */
    int selectIndex = 0;
    ArrayList<ShiXiangOne.QXing> qx_list = null;
    ShiXiangOne shiXiangOne = null;
    /**
     * Service office id. It is taken directly from the data when the office has no children, and
     * otherwise set by selectedListener.
     */
    public String rid = "";
    public String item_code, qx_code, item_name;

    /**
     * Packs the three values into the arguments bundle so that onCreate can read them back,
     * including after the fragment is recreated.
     */
    public static ShiXiangOneFragment newInstance(String item_code, String qx_code, String item_name) {
        ShiXiangOneFragment fragment = new ShiXiangOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("item_code", item_code);
        bundle.putString("qx_code", qx_code);
        bundle.putString("item_name", item_name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the bundle from newInstance. A null or empty qx_code is later replaced in
        // setData by the first option's code.
        item_code = getArguments().getString("item_code");
        qx_code = getArguments().getString("qx_code");
        item_name = getArguments().getString("item_name");
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        // Both overloads store their argument; the Activity one is what every cast to the host
        // relies on.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Inflating and binding must come before init, because its listeners and the later setData
        // use the bound views.
        view = LinearLayout.inflate(context, R.layout.fragment_shixiang_one, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        init();
    }

    @Override
    protected void onFragmentStartLazy() {
        // Runs on each start of the fragment, so the host's next button shows and its item 2 and 3
        // panels hide whenever this step is displayed.
        super.onFragmentStartLazy();
        ((ShiXiang_NewActivity) mActivity).tvNext.setVisibility(View.VISIBLE);
        ((ShiXiang_NewActivity) mActivity).llayItem2.setVisibility(View.GONE);
        ((ShiXiang_NewActivity) mActivity).llayItem3.setVisibility(View.GONE);
    }

    /**
     * Called once per lazy view creation. It registers both radio listeners and then starts the
     * region request.
     */
    private void init() {

        /*证件材料寄送方式*/
        rgCaiLiao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If the checked id matches neither button, the hint is cleared to an empty
                // string.
                String charSequence = "";
                switch (checkedId) {
                    case R.id.rbCL_1:
                        RECEIVE_TYPE_CL = "0";
                        charSequence = wdDJ;
                        llayCLYJ.setVisibility(View.GONE);
                        break;
                    case R.id.rbCL_2:
                        RECEIVE_TYPE_CL = "1";
                        charSequence = yjDj;
                        llayCLYJ.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                // An empty hint is set as is; otherwise it is parsed as HTML so that its tags
                // render.
                tvCLTypeHint.setText(TextUtil.isEmpty(charSequence) ? charSequence : Html.fromHtml(charSequence));
            }
        });
        /*证件领取方式*/
        rgZhJ.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbZhJ_1:
                        // Option 0 shows the counter hint and hides the mailing address block;
                        // option 1 does the reverse.
                        RECEIVE_TYPE = "0";
                        tvWDHint.setVisibility(View.VISIBLE);
                        llayYJ.setVisibility(View.GONE);
                        break;
                    case R.id.rbZhJ_2:
                        RECEIVE_TYPE = "1";
                        tvWDHint.setVisibility(View.GONE);
                        llayYJ.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        getRegion();
    }

    private void getRegion() {

        PublicImpl publicImpl = new PublicImpl();
        // The request carries no parameters of its own beyond the common system ones added by
        // StringUtil. The reply comes back through result, with this fragment as the callback.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        publicImpl.getRegion(StringUtil.appendSystemParams(map, context), this);

    }


    @OnClick({R.id.tvArea, R.id.tvSameAddrs, R.id.tvCLArea, R.id.tvChoiceArea, R.id.tvChoiceQx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvArea:
                // Preselects the wheels on the last chosen province, city and district, so
                // reopening starts where the user left off. Empty names leave the picker's own
                // defaults.
                CityConfig config = new CityConfig.Builder().build();
                config.setCityCyclic(false);
                config.setProvinceCyclic(false);
                config.setDistrictCyclic(false);
                if (!TextUtil.isEmpty(provinceName))
                    config.setDefaultProvinceName(provinceName);
                if (!TextUtil.isEmpty(cityName))
                    config.setDefaultCityName(cityName);
                if (!TextUtil.isEmpty(areaName))
                    config.setDefaultDistrict(areaName);

                mPicker.setConfig(config);
                config.setShowGAT(true);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    // Each level updates only when non-null, so a missing level keeps its old
                    // name. The label is built from the levels present; for example, a province P
                    // and city C with no district give "P C ".
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        StringBuffer sb = new StringBuffer();
                        if (province != null) {
                            provinceName = province.getName();
                            sb.append(provinceName).append(" ");
                        }
                        if (city != null) {
                            cityName = city.getName();
                            sb.append(cityName).append(" ");
                        }
                        if (district != null) {
                            // Only the district supplies an id, so areaId is changed here only
                            // when a district was picked.
                            areaId = district.getId();
                            areaName = district.getName();
                            sb.append(areaName);
                            Logger.i("district==", areaId + "————" + areaName);
                        }
                        tvArea.setText(sb.toString());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mPicker.showCityPicker();
                break;
            case R.id.tvCLArea:

                // Same steps as the tvArea case, but it reads and writes the CL fields, so the two
                // addresses stay independent.
                CityConfig config1 = new CityConfig.Builder().build();
                config1.setCityCyclic(false);
                config1.setProvinceCyclic(false);
                config1.setDistrictCyclic(false);
                if (!TextUtil.isEmpty(provinceCLName))
                    config1.setDefaultProvinceName(provinceCLName);
                if (!TextUtil.isEmpty(cityCLName))
                    config1.setDefaultCityName(cityCLName);
                if (!TextUtil.isEmpty(areaCLName))
                    config1.setDefaultDistrict(areaCLName);

                mPicker.setConfig(config1);
                config1.setShowGAT(true);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        StringBuffer sb = new StringBuffer();
                        if (province != null) {
                            provinceCLName = province.getName();
                            sb.append(provinceCLName).append(" ");
                        }
                        if (city != null) {
                            cityCLName = city.getName();
                            sb.append(cityCLName).append(" ");
                        }
                        if (district != null) {
                            areaCLName = district.getName();
                            areaCLId = district.getId();
                            sb.append(areaCLName);
                            Logger.i("district==", areaCLId + "————" + areaCLName);
                        }
                        tvCLArea.setText(sb.toString());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mPicker.showCityPicker();
                break;
            case R.id.tvSameAddrs:
                // Copies the material address, its detail text, the name and the phone into the
                // certificate fields. For example, a material district D makes areaId, areaName
                // and tvArea follow D without reopening the picker.
                provinceName = provinceCLName;
                cityName = cityCLName;
                areaId = areaCLId;
                areaName = areaCLName;
                tvArea.setText(provinceName + " " + cityName + " " + areaName);
                String s = etCLAreaInfo.getText().toString();
                etAreaInfo.setText(s);

                String s1 = etCLName.getText().toString();
                etName.setText(s1);
                String s2 = etCLTelNo.getText().toString();
                etTelNo.setText(s2);
                break;
            case R.id.tvChoiceArea:
                // Does nothing until setData has stored the data.
                if (shiXiangOne != null) {
                    SelectedAreaDialog dia = null;
                    // index1 and index2 are the row and column from the last selectedListener
                    // call, -1 before any pick, so the dialog gets the previous choice.
                    dia = new SelectedAreaDialog(context, R.style.myDialog, shiXiangOne.getShouli(), index1, index2);
                    dia.setSelectedListener(this);
                    dia.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dia.setCanceledOnTouchOutside(true);
                    dia.setCancelable(true);
                    Window window = dia.getWindow();
                    window.setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                    dia.show();
                    // The size is set after show, giving the host's full width and half its
                    // height.
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ((ShiXiang_NewActivity) mActivity).getWindowWidth();
                    lp.height = ((ShiXiang_NewActivity) mActivity).getWindowHeight() / 2;
                    window.setAttributes(lp);

                }
                break;
            case R.id.tvChoiceQx:
                choiceQX();
                break;
        }
    }

    /**
     * Each call builds a new view, adapter and dialog listing qx_list, and replaces the dialog
     * field with it.
     */
    private void choiceQX() {
        View viewQX = mActivity.getLayoutInflater().inflate(R.layout.dialog_choice_qx, null);
        RecyclerView rv = (RecyclerView) viewQX.findViewById(R.id.rv);
        QingXingAdapter2 adapter = new QingXingAdapter2();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The dialog is dismissed first, so it closes even when the already-checked option
                // is tapped again.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();

                }
                // Moves the check flag. With selectIndex 0 and a tap on 2, item 2 is checked, item
                // 0 is unchecked and selectIndex becomes 2. Tapping the checked item leaves the
                // flags alone.
                if (selectIndex != position) {
                    ((ShiXiangOne.QXing) adapter.getData().get(position)).setCheck(true);
                    ((ShiXiangOne.QXing) adapter.getData().get(selectIndex)).setCheck(false);
                    adapter.notifyDataSetChanged();
                    selectIndex = position;
                }
                ShiXiangOne.QXing b = (ShiXiangOne.QXing) adapter.getData().get(position);

                // The tapped option is reapplied and passed to the host in both cases.
                setQXingData(b);
                ((ShiXiang_NewActivity) mActivity).changeQx(b);
            }
        });
        adapter.setNewData(qx_list);

        dialog = new Dialog(mActivity, R.style.myDialog);
        dialog.setContentView(viewQX);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ((ShiXiang_NewActivity) mActivity).getWindowWidth();
        lp.gravity = Gravity.CENTER;
        // The dialog is not shown while the host is finishing.
        if (!mActivity.isFinishing())
            dialog.show();
    }

    /**
     * Needs the bound views, so it must run after onCreateViewLazy. It also keeps the data for the
     * office dialog.
     */
    public void setData(ShiXiangOne shiXiangOne) {

        this.shiXiangOne = shiXiangOne;
        /*(个人基本信息)*/
        tvName.setText(shiXiangOne.getName());
        tvTel.setText(shiXiangOne.getPhone());
        // Kept for choiceQX, which lists these options in its dialog.
        qx_list = shiXiangOne.getQx_list();
        /*证明材料邮寄(个人基本信息)*/
        etName.setText(shiXiangOne.getName());
        etCardNo.setText(shiXiangOne.getIdCard());
        etTelNo.setText(shiXiangOne.getPhone());
        etCLName.setText(shiXiangOne.getName());
        etCLTelNo.setText(shiXiangOne.getPhone());
        ShiXiangOne.QXing qXing = null;

        // With no options there is nothing to apply, so the host is closed and a toast is shown.
        if (qx_list == null || qx_list.size() == 0) {
            mActivity.finish();
            ToastUtil.getToastUtil().showToast(mActivity, "暂无可办理的情形");
        } else {
            /*default choice the qxing */
            if (TextUtils.isEmpty(qx_code))
                qx_code = qx_list.get(0).getQx_code();
            // Finds the option whose code equals qx_code and marks it checked. qXing is reset on
            // each miss, so if no code matches it stays null and no option is applied.
            for (int i = 0; i < qx_list.size(); i++) {
                qXing = qx_list.get(i);
                if (qx_code.equals(qXing.getQx_code())) {
                    selectIndex = i;
                    qx_list.get(i).setCheck(true);
                    break;
                }
                qXing = null;
            }
            if (qXing != null)
                setQXingData(qXing);
        }


        if (shiXiangOne.getShouli() != null) {

            // An office without children is the only choice: its rid is used at once, the chooser
            // is hidden and the selected icon is shown. Otherwise the chooser appears, and the
            // unselected icon stays until selectedListener runs.
            if (shiXiangOne.getShouli().getChildren() == null || shiXiangOne.getShouli().getChildren().size() == 0) {
                rid = shiXiangOne.getShouli().getRid();
                tvAdrs.setText(shiXiangOne.getShouli().getName());
                tvChoiceArea.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.mipmap.bsqx_xz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAdrs.setCompoundDrawables(drawable, null, null, null);
                tvAdrs.setCompoundDrawablePadding(24);
            } else {
                tvChoiceArea.setVisibility(View.VISIBLE);
                Drawable drawable = getResources().getDrawable(R.mipmap.bsxq_wxz);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvAdrs.setCompoundDrawables(drawable, null, null, null);
                tvAdrs.setCompoundDrawablePadding(24);
            }
        }
    }

    /**
     * Stores the option's code and refreshes its hints for whichever buttons are checked, so
     * switching options keeps the user's current choices.
     */
    private void setQXingData(ShiXiangOne.QXing b) {
        qx_code = b.getQx_code();
        tvQingXing.setText(b.getName());
        wdDJ = b.getCLWDDJ();
        yjDj = b.getCLYJDJ();
        String charSequence = "";
        // With neither button checked, the hint becomes empty.
        if (rbCL1.isChecked())
            charSequence = wdDJ;
        if (rbCL2.isChecked())
            charSequence = yjDj;
        tvCLTypeHint.setText(TextUtil.isEmpty(charSequence) ? charSequence : Html.fromHtml(charSequence));
        /*证件领取方式*/
        String zjwdlq = b.getZJWDLQ();
        // Same rule as the other hints: an empty text is set as is, anything else is parsed as
        // HTML.
        tvWDHint.setText(TextUtil.isEmpty(zjwdlq) ? zjwdlq : Html.fromHtml(zjwdlq));
        if (rbZhJ1.isChecked()) {
            tvWDHint.setVisibility(View.VISIBLE);
            llayYJ.setVisibility(View.GONE);
        }
        if (rbZhJ2.isChecked()) {
            tvWDHint.setVisibility(View.GONE);
            llayYJ.setVisibility(View.VISIBLE);
        }
        String caiLiao = b.getCailiao();
        if (!TextUtils.isEmpty(caiLiao)) {
            // Turns "</br>" and newlines into "<br/>" so that Html.fromHtml keeps the line breaks;
            // for example, "a\nb" becomes "a<br/>b".
            if (caiLiao.contains("</br>")) {
                caiLiao = caiLiao.replace("</br>", "<br/>");
            }
            if (caiLiao.contains("\n")) {
                caiLiao = caiLiao.replace("\n", "<br/>");
            }
        }

        // An empty material text gives an empty label instead of parsed HTML.
        tvCaiLiao.setText(TextUtils.isEmpty(caiLiao) ? "" : Html.fromHtml(caiLiao));


    }


    /*请求码 2：区域列表，键 "areas"*/

    @Override
    public void result(Object... objects) {
        // Arguments are read by position: the success flag, the request code, then a map of
        // results. Failed or other requests are ignored.
        boolean isSuccess = (boolean) objects[0];
        int requsetCode = (int) objects[1];
        if (isSuccess) {
            Map array = (Map) objects[2];
            if (requsetCode == 2 && array != null) {
                if (array.size() != 0) {
                    // The server list becomes the district list of one hard-coded city under one
                    // hard-coded province, so the picker offers a single province and city.
                    ArrayList cityBeans = (ArrayList) array.get("areas");
                    ProvinceBean provinceBean = new ProvinceBean();
                    provinceBean.setName("广东省");
                    provinceBean.setId("440000");
                    ArrayList<ProvinceBean> list1 = new ArrayList<>();
                    CityBean cityBean1 = new CityBean();
                    cityBean1.setName("深圳市");
                    cityBean1.setId("440300");
                    cityBean1.setCityList(cityBeans);
                    ArrayList<CityBean> list = new ArrayList<>();
                    list.add(cityBean1);

                    provinceBean.setCityList(list);

                    list1.add(provinceBean);

                    mPicker.init(context, list1);
                    // Both addresses are preset to the same fixed district, city and province and
                    // shown in both labels. A user who never opens a picker still has an id in
                    // areaId and areaCLId.
                    this.areaId = "440304";
                    this.areaCLId = "440304";
                    areaName = "福田区";
                    cityName = "深圳市";
                    provinceName = "广东省";

                    areaCLName = "福田区";
                    cityCLName = "深圳市";
                    provinceCLName = "广东省";

                    tvArea.setText(provinceName + " " + cityName + " " + areaName);
                    tvCLArea.setText(provinceName + " " + cityName + " " + areaName);

                }
            }
        }
    }


    /**
     * Row and column of the last office picked, -1 until selectedListener runs. They are passed
     * back to the dialog when it reopens.
     */
    public int index1 = -1;//行下标
    public int index2 = -1;//列下标

    @Override
    public void selectedListener(String name, String rid, int index1, int index2) {
        // Records the pick and its rid, shows its name, and swaps in the same selected icon used
        // for the single-office case.
        this.index1 = index1;
        this.index2 = index2;
        this.rid = rid;
        tvAdrs.setText(name);
        Drawable drawable = getResources().getDrawable(R.mipmap.bsqx_xz);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAdrs.setCompoundDrawables(drawable, null, null, null);
        tvAdrs.setCompoundDrawablePadding(24);
    }
}
