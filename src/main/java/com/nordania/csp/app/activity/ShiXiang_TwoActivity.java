/*
 * Shows a server-defined form for one item, lets the user fill it in, and submits it. init either
 * restores a draft saved as JSON under the key item_code + qx_code or requests the form over the
 * network. result receives both the form (action 1) and the submit reply (action 5), and setData
 * inflates one row per field. Every row writes its value back into the shared shiXiangTwo model by
 * list index, through focus-loss listeners, picker callbacks and selection dialogs. onDestroy
 * saves the model as a draft unless submission succeeded.
 */
package com.nordania.csp.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.FormDanXuanAdapter;
import com.nordania.csp.app.adapter.FormDuoXuanAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.ShiXiangTwo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Acts as its own IHttpResult, so both network calls report back through result on this instance;
 * all user edits funnel into the single shiXiangTwo field.
 */
public class ShiXiang_TwoActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llayBody)
    LinearLayout llayBody;
    /**
     * These four strings are copied from the launch Intent in onCreate before init runs. item_code
     * + qx_code concatenated is the draft key, e.g. "A1" and "07" give "A107". caiLiaoJsonList is
     * passed unchanged as cailiao_data on submit.
     */
    String item_name;
    String item_code;
    String qx_code;
    String caiLiaoJsonList;
    /**
     * 提交成功了，则不保存这条数据。
     * 当装进去的实体为空时，也不保存。
     */
    boolean isSubmitSuc = false;

    /**
     * The form model every row edits. It is null until a draft is parsed or action 1 arrives;
     * while null, submit does nothing and onDestroy saves nothing.
     */
    ShiXiangTwo shiXiangTwo = null;

    /**
     * Holds each selection dialog built in setData. Confirm and item taps only hide them, so they
     * stay alive for reopening and are dismissed together in onDestroy.
     */
    private final ArrayList<Dialog> dialogs = new ArrayList<>();


    /**
     * The francise_code argument is stored under the "item_code" extra, which onCreate reads back
     * into item_code.
     */
    public static final void startActivity(Context context, String qx_code, String francise_code, String item_name, String caiLiaoJsonList) {
        Intent intent = new Intent(context, ShiXiang_TwoActivity.class);
        intent.putExtra("qx_code", qx_code);
        intent.putExtra("item_code", francise_code);
        intent.putExtra("item_name", item_name);
        intent.putExtra("caiLiaoJsonList", caiLiaoJsonList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_xiang_two);
        // Binding must come before init, because init writes to tvTitle, tvLeft and tvRight, and
        // setData adds rows to llayBody.
        ButterKnife.bind(this);
        qx_code = getIntent().getStringExtra("qx_code");
        item_code = getIntent().getStringExtra("item_code");
        item_name = getIntent().getStringExtra("item_name");
        caiLiaoJsonList = getIntent().getStringExtra("caiLiaoJsonList");
        init();
    }


    @Override
    protected void onPause() {
        // Lifecycle events are forwarded to AtyModule before the superclass handles them.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    /**
     * Sets up the title bar and registers the keyboard watcher, then picks the data source. A
     * non-empty saved draft is parsed and rendered at once, with no progress indicator and no
     * request. Otherwise a progress toast is shown and the form is fetched; result hides the
     * toast.
     */
    private void init() {
        tvTitle.setText(item_name);
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        // Registered before any row exists; onDestroy removes this same gListener instance.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(gListener);
        String json = SystemPreferences.getString(item_code + qx_code);
        if (!TextUtils.isEmpty(json)) {
            shiXiangTwo = new Gson().fromJson(json, ShiXiangTwo.class);
            setData(shiXiangTwo);
        } else {
            showProgressToast(this);
            fgetItemFrom();
        }
    }

    /**
     * 请求表单数据
     */
    private void fgetItemFrom() {
        // Sends item_code, token and qx_code, plus whatever StringUtil.appendSystemParams adds.
        // The reply is handled in result, where action 1 carries the parsed form.
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_code", item_code);
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("qx_code", qx_code);
        ip.fgetItemFrom(StringUtil.appendSystemParams(params, ShiXiang_TwoActivity.this), this);
    }

    /**
     * 提交表单数据
     */
    private void fgetItemFromSubmit(ArrayList<ShiXiangTwo.FormContent> content) {
        // Checked before the progress toast is shown, so a null model never leaves the indicator
        // visible with no request to hide it.
        if (shiXiangTwo == null) {
            return;
        }
        showProgressToast(ShiXiang_TwoActivity.this);
        // Flattens the fields into a FIELD_ID to FIELD_VALUE map serialized as JSON, e.g. f1="x"
        // and f2="1,3" become {"f1":"x","f2":"1,3"}, in HashMap key order. A repeated FIELD_ID
        // keeps only the last value.
        HashMap<String, String> map = new HashMap<>();
        for (ShiXiangTwo.FormContent form_content : content
                ) {
            map.put(form_content.getFIELD_ID(), form_content.getFIELD_VALUE());
        }
        String form_data = new Gson().toJson(map);
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("item_code", item_code);
        params.put("qx_code", qx_code);
        params.put("form_data", form_data);
        // form_id comes from the loaded model; the submit reply is handled in result as action 5.
        params.put("form_id", shiXiangTwo.getFrom_id());
        params.put("cailiao_data", caiLiaoJsonList);
        ip.fgetItemFromSubmit(StringUtil.appendSystemParams(params, ShiXiang_TwoActivity.this), this);
    }

    /**
     * objects holds a success flag, an action code, and either a response map (on success) or an
     * error string (on failure). Action 1 renders the form, action 5 handles the submit reply, and
     * other actions are ignored. The progress toast is hidden on every path, including failures.
     */
    @Override
    public void result(Object... objects) {
        boolean isSuc = (boolean) objects[0];
        int action = (int) objects[1];
        if (isSuc) {
            Map<String, Object> param = (Map<String, Object>) objects[2];
            switch (action) {
                case 1:
                    if (param != null && param.size() != 0) {
                        // This local shadows the field, but setData assigns the field itself, so
                        // the model is set only when a non-empty map arrived.
                        ShiXiangTwo shiXiangTwo = (ShiXiangTwo) param.get("shiXiangTwo");
                        setData(shiXiangTwo);
                    }
                    break;
                case 5:
                    if (param != null && param.size() != 0) {
                        int code = (int) param.get("code");
                        String msg = (String) param.get("msg");
                        // Code 0 means success. The flag stops onDestroy from saving a draft, the
                        // stored draft is removed, and the progress screen opens. The server
                        // message is toasted whatever the code.
                        if (code == 0) {
                            isSubmitSuc = true;
                            SystemPreferences.remove(item_code + qx_code);
                            ShiXiangProgressActivity.startActivity(ShiXiang_TwoActivity.this, true);
                        }
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                    }
                    break;
            }
        } else {
            // When offline, a fixed network error string is shown instead of the failure payload;
            // otherwise objects[2] is shown as the message.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(),
                        getString(R.string.pull_to_refresh_network_error));
            } else {
                String errorMsg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(),
                        errorMsg);
            }
        }
        hideProgressToast();
    }

    /**
     * 设置数据，填充显示
     *
     * @param shiXiangTwo 表单数据。
     */
    private void setData(final ShiXiangTwo shiXiangTwo) {
        this.shiXiangTwo = shiXiangTwo;
        ArrayList<ShiXiangTwo.FormContent> formContents = shiXiangTwo.getFrom_content();
        for (int j = 0; j < formContents.size(); j++) {
            View viewGroup = null;
            final ShiXiangTwo.FormContent form_content = formContents.get(j);
            String FIELD_TYPE = form_content.getFIELD_TYPE();   //输入类型：text（输入框）、checkbox（多选）、radio||select-one（单选）、date（日期控件）
            final String item_name = form_content.getFIELD_NAME();
            String FIELD_NAME = item_name + "：";
            String hintValue = "请输入" + item_name;
            String FIELD_ID = form_content.getFIELD_ID();
            String FIELD_REQUIRED = form_content.getFIELD_REQUIRED();   //是否必填 0 非必填 1 必填
            // FIELD_LENGTH must parse as an integer when present. Empty, zero or negative leaves
            // input unlimited, while "20" caps the field at 20 characters.
            int fiel_length = 0;        //最大长度
            if (!TextUtils.isEmpty(form_content.getFIELD_LENGTH())) {
                fiel_length = Integer.parseInt(form_content.getFIELD_LENGTH());        //最大长度
            }
            final String defaultValue = form_content.getFIELD_VALUE();//默认值

            // Text and date fields share the single-line layout.
            if ("text".equals(FIELD_TYPE) || "date".equals(FIELD_TYPE)) {
                viewGroup = LinearLayout.inflate(ShiXiang_TwoActivity.this, R.layout.item_form_edittext, null);
                TextView tvFormItemTitle = (TextView) viewGroup.findViewById(R.id.tvFormItemTitle);
                TextView tvFormItemStar = (TextView) viewGroup.findViewById(R.id.tvFormItemStar);
                final ClearEditText etEditValue = (ClearEditText) viewGroup.findViewById(R.id.etEditValue);
                if ("1".equals(FIELD_REQUIRED)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                if (fiel_length > 0) {
                    etEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fiel_length)});
                }
                // The tag holds the field index for the listener below, which copies the text into
                // the model only when focus leaves the field.
                etEditValue.setTag(j);
                etEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            String value = ((ClearEditText) v).getText().toString();
                            int index = (int) v.getTag();
                            ShiXiang_TwoActivity.this.shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(value);
                        }
                    }
                });
                // Date mode is chosen by type or by the label containing 日期 or 时间, so a text field
                // with such a label also gets the picker.
                if ("date".equals(FIELD_TYPE) || FIELD_NAME.contains("日期") || FIELD_NAME.contains("时间")) {
                    // Not focusable, so a tap opens the picker instead of the keyboard. The focus
                    // listener then never fires, and the value reaches the model only through the
                    // picker handler.
                    etEditValue.setFocusable(false);
                    etEditValue.setHint("请选择" + item_name);//代表日期方式
                    etEditValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Calendar calendar = Calendar.getInstance();
                            //结束时间：当前时间往后100年
                            StringBuffer endTimeSb = new StringBuffer();
                            // The upper bound is now plus 100 years, built without zero padding:
                            // year Y, month 3, day 5 at 9:07 gives "(Y+100)-3-5 9:7". The lower
                            // bound is the fixed startTime below.
                            endTimeSb.append("" + (calendar.get(Calendar.YEAR) + 100)).append("-")
                                    .append(calendar.get(Calendar.MONTH) + 1).append("-")
                                    .append(calendar.get(Calendar.DAY_OF_MONTH)).append(" ")
                                    .append(calendar.get(Calendar.HOUR_OF_DAY)).append(":")
                                    .append(calendar.get(Calendar.MINUTE));
                            String endTime = endTimeSb.toString();
                            String startTime = "1917-01-01 00:00";

                            TimeSelector timeSelector = new TimeSelector(ShiXiang_TwoActivity.this, new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    // The picker returns the date and the time separated by a
                                    // space. Only the part before the space is shown and stored,
                                    // since the mode is YMD.
                                    if (!TextUtils.isEmpty(time)) {
                                        String resultTime[] = time.split(" ");
                                        etEditValue.setText(resultTime[0]);
                                        int tag = (int) v.getTag();
                                        ShiXiang_TwoActivity.this.shiXiangTwo.getFrom_content().get(tag).setFIELD_VALUE(resultTime[0]);
                                    }
                                }
                            }, startTime, endTime);
                            timeSelector.setTitle("请选择" + item_name);
                            timeSelector.setIsLoop(true);
                            timeSelector.setMode(TimeSelector.MODE.YMD);//只显示年月日
                            // The picker opens at the field's current date with " 00:00" appended,
                            // or at a fixed default when the field is empty, giving the
                            // date-and-time string the picker takes.
                            String dateString = etEditValue.getText().toString();
                            if (!TextUtil.isEmpty(dateString)) {
                                dateString += " 00:00";
                            } else {
                                dateString = "1990-01-01 00:00";
                            }
                            timeSelector.show(dateString);
                        }
                    });
                } else {
                    etEditValue.setHint(hintValue);
                }
                // A server default or draft value is shown here; it already sits in FIELD_VALUE,
                // so nothing needs to copy it.
                if (!TextUtils.isEmpty(defaultValue)) {
                    etEditValue.setText(defaultValue);
                }
                tvFormItemTitle.setText(FIELD_NAME);
            } else if ("textarea".equals(FIELD_TYPE)) {
                // Same as the text row but multi-line and never a date picker; the length filter
                // and the copy on focus loss work the same way.
                viewGroup = LinearLayout.inflate(ShiXiang_TwoActivity.this, R.layout.item_form_multi_edittext, null);
                TextView tvFormItemTitle = (TextView) viewGroup.findViewById(R.id.tvFormItemTitle);
                TextView tvFormItemStar = (TextView) viewGroup.findViewById(R.id.tvFormItemStar);
                ClearEditText etMultiEditValue = (ClearEditText) viewGroup.findViewById(R.id.etMultiEditValue);
                if (fiel_length > 0) {
                    etMultiEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fiel_length)});
                }
                if ("1".equals(FIELD_REQUIRED)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                etMultiEditValue.setTag(j);

                etMultiEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            String value = ((ClearEditText) v).getText().toString();
                            int index = (int) v.getTag();
                            ShiXiang_TwoActivity.this.shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(value);
                        }
                    }
                });
                etMultiEditValue.setHint(hintValue);
                if (!TextUtils.isEmpty(defaultValue)) {
                    etMultiEditValue.setText(defaultValue);
                }
                tvFormItemTitle.setText(FIELD_NAME);
            } else if ("checkbox".equals(FIELD_TYPE)) {
                // Multi-select: tapping the row text opens a dialog listing FIELD_DATASOURCE, taps
                // toggle each option's check flag, and the confirm button writes the result. The
                // default value is not shown in the row text, but it stays in FIELD_VALUE until
                // confirm overwrites it.
                viewGroup = LinearLayout.inflate(ShiXiang_TwoActivity.this, R.layout.item_form_duoxuan, null);
                TextView tvFormItemTitle = (TextView) viewGroup.findViewById(R.id.tvFormItemTitle);
                final TextView tvDuoXuanValue = (TextView) viewGroup.findViewById(R.id.tvDuoXuanValue);
                TextView tvFormItemStar = (TextView) viewGroup.findViewById(R.id.tvFormItemStar);
                if ("1".equals(FIELD_REQUIRED)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                tvFormItemTitle.setText(FIELD_NAME);
                View dialog_view = getLayoutInflater().inflate(R.layout.dialog_duo_xuan, null);
                final RecyclerView rv = (RecyclerView) dialog_view.findViewById(R.id.rv);
                TextView btComfire = (TextView) dialog_view.findViewById(R.id.btComfire);
                final FormDuoXuanAdapter adapter = new FormDuoXuanAdapter();
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(ShiXiang_TwoActivity.this));
                rv.setAdapter(adapter);
                rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                adapter.setNewData(form_content.getFIELD_DATASOURCE());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The check state lives on the datasource objects held by the model, so it
                        // persists between dialog openings.
                        boolean isSelect = ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).isCheck();
                        ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).setCheck(!isSelect);
                        adapter.notifyDataSetChanged();
                    }
                });

                final Dialog dialog = new Dialog(ShiXiang_TwoActivity.this, R.style.myDialog);
                dialog.setContentView(dialog_view);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // Both sides come from the window width, 81% by 80%: a 1080 px wide window gives
                // 874 by 864 px.
                lp.width = (int) (getWindowWidth() * 0.81);
                lp.height = (int) (getWindowWidth() * 0.8);

                dialogs.add(dialog);
                tvDuoXuanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }
                });
                btComfire.setTag(j);
                btComfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins the checked options in list order: NAMEs for the row text and
                        // CODEs for FIELD_VALUE, each with its trailing comma removed. With A(1)
                        // and C(3) checked and B(2) not, the row shows "A,C" and the model holds
                        // "1,3". With nothing checked, an empty string is stored, which fails the
                        // required check on submit.
                        int index = (int) v.getTag();
                        ArrayList<ShiXiangTwo.FieldDatasource> datas = (ArrayList<ShiXiangTwo.FieldDatasource>) adapter.getData();
                        StringBuffer sb = new StringBuffer();
                        StringBuffer sb1 = new StringBuffer();
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).isCheck()) {
                                sb.append(datas.get(i).getNAME()).append(",");
                                sb1.append(datas.get(i).getCODE()).append(",");
                            }
                        }
                        String value = sb1.toString();
                        if (value.contains(",")) {
                            value = value.substring(0, value.length() - 1);
                        }
                        ShiXiang_TwoActivity.this.shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(value);
                        String text = sb.toString();
                        if (text.contains(",")) {
                            text = text.substring(0, text.length() - 1);
                        }
                        tvDuoXuanValue.setText(text);
                        // hide keeps the dialog for reopening; isFinishing skips the call once the
                        // activity is closing.
                        if (!isFinishing()) {
                            dialog.hide();
                        }
                    }
                });

            } else if ("radio".equals(FIELD_TYPE) || "select-one".equals(FIELD_TYPE)) {
                // Single-select: unlike checkbox, the chosen option's NAME, not its CODE, is
                // written to FIELD_VALUE.
                viewGroup = LinearLayout.inflate(ShiXiang_TwoActivity.this, R.layout.item_form_danxuan, null);
                TextView tvFormItemTitle = (TextView) viewGroup.findViewById(R.id.tvFormItemTitle);
                final TextView tvDanXuanValue = (TextView) viewGroup.findViewById(R.id.tvDanXuanValue);
                TextView tvFormItemStar = (TextView) viewGroup.findViewById(R.id.tvFormItemStar);
                if ("1".equals(FIELD_REQUIRED)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                tvFormItemTitle.setText(FIELD_NAME);
                final ArrayList<ShiXiangTwo.FieldDatasource> mDatas = form_content.getFIELD_DATASOURCE();
                // A default that matches an option CODE is replaced by that option's NAME in both
                // the row and the model; the first match wins.
                if (!TextUtils.isEmpty(defaultValue)) {
                    for (int i = 0; i < mDatas.size(); i++) {
                        ShiXiangTwo.FieldDatasource fieldDatasource = mDatas.get(i);
                        if (defaultValue.equals(fieldDatasource.getCODE())) {
                            String value = fieldDatasource.getNAME();
                            tvDanXuanValue.setText(value);
                            shiXiangTwo.getFrom_content().get(j).setFIELD_VALUE(value);
                            break;
                        }
                    }
                }

                View dialog_view = getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
                final RecyclerView rv = (RecyclerView) dialog_view.findViewById(R.id.rv);
                final FormDanXuanAdapter adapter = new FormDanXuanAdapter();
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(ShiXiang_TwoActivity.this));
                rv.setAdapter(adapter);
                rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                // The field index is kept on the RecyclerView tag because the item click callback
                // receives the adapter, not the row.
                rv.setTag(j);
                adapter.setNewData(mDatas);
                final Dialog dialog = new Dialog(ShiXiang_TwoActivity.this, R.style.myDialog);
                dialog.setContentView(dialog_view);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = (int) (getWindowWidth() * 0.81);
                lp.height = (int) (getWindowWidth() * 0.8);

                dialogs.add(dialog);
                tvDanXuanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFinishing()) {
                            dialog.show();
                        }
                    }
                });
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        String value = ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).getNAME();
                        tvDanXuanValue.setText(value);

                        int index = (int) rv.getTag();
                        ShiXiang_TwoActivity.this.shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(value);
                        if (!isFinishing()) {
                            dialog.hide();
                        }
                    }
                });

                // If no option CODE matched, the raw default is shown as is, and FIELD_VALUE keeps
                // it unchanged.
                if (!TextUtils.isEmpty(defaultValue)) {
                    if (TextUtils.isEmpty(tvDanXuanValue.getText().toString())) {
                        tvDanXuanValue.setText(defaultValue);
                    }
                }
            }

            // Unsupported types leave viewGroup null, so nothing is added.
            if (viewGroup != null) {
                llayBody.addView(viewGroup);
            }
        }
    }

    /**
     * tvLeft closes the screen. tvRight validates the loaded model and submits it only when every
     * required field has a value; nothing happens while the model is null.
     */
    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                if (shiXiangTwo != null) {
                    // Clearing focus fires the focus listeners, which copy text into the model.
                    for (int j = 0; j < llayBody.getChildCount(); j++) {
                        llayBody.getChildAt(j).clearFocus();
                    }
                    ArrayList<ShiXiangTwo.FormContent> formContentList = shiXiangTwo.getFrom_content();
                    for (ShiXiangTwo.FormContent cotentField : formContentList
                            ) {
                        Logger.i("fgetItemFrom", cotentField.getFIELD_VALUE() + "," + (cotentField.getFIELD_VALUE() == null ? 0 : cotentField.getFIELD_VALUE().length()));
                        // Empty means null or "" for TextUtils.isEmpty. The toast says 请输入 only
                        // for text fields and 请选择 for every other type. The return stops at the
                        // first missing field, so only one field is reported and nothing is
                        // submitted.
                        if ("1".equals(cotentField.getFIELD_REQUIRED()) && TextUtils.isEmpty(cotentField.getFIELD_VALUE())) {
                            String type = cotentField.getFIELD_TYPE();
                            String errorValue = "请选择" + cotentField.getFIELD_NAME();
                            if ("text".equals(type)) {
                                errorValue = "请输入" + cotentField.getFIELD_NAME();
                            }
                            ToastUtil.getToastUtil().showToast(getApplicationContext(),
                                    errorValue);
                            return;
                        }
                    }
                    fgetItemFromSubmit(formContentList);
                }
                break;
        }
    }

    /**
     * Last keyboard state seen, so focus is cleared only on a change from shown to hidden, not on
     * every layout pass.
     */
    boolean sLastVisiable = false;
    // 软键盘收起时清除表单各项的焦点，以触发输入值的保存
    ViewTreeObserver.OnGlobalLayoutListener gListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            final View decorView = getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            // The keyboard counts as shown when the visible frame is under 80% of the decor view
            // height. For example, 1100 of 2000 px gives 0.55, so shown; 1900 of 2000 gives 0.95,
            // so hidden.
            double visibilityPercentage = (double) (r.bottom - r.top) / (double) decorView.getHeight();

            boolean visible = visibilityPercentage < 0.80 ? true : false;
            if (visible != sLastVisiable) {
                if (!visible) {
                    for (int i = 0; i < llayBody.getChildCount(); i++) {
                        // Clearing focus fires each row's focus listener with hasFocus false,
                        // which copies the typed text into the model. Without this, text still in
                        // a focused field is not in FIELD_VALUE at onDestroy.
                        llayBody.getChildAt(i).clearFocus();

                    }
                }
                sLastVisiable = visible;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removes the layout listener, dismisses every selection dialog, then saves the model as
        // JSON under item_code + qx_code unless submission succeeded. The next init with the same
        // key restores that draft instead of fetching.
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(gListener);
        for (Dialog d : dialogs) {
            d.dismiss();
        }
        if (shiXiangTwo != null && !isSubmitSuc) {
            String data = new Gson().toJson(shiXiangTwo);
            SystemPreferences.save(item_code + qx_code, data);
        }
        super.onDestroy();
    }
}
