/*
 * Builds an editable form for one material item from field definitions sent by the server, then
 * submits the values the user enters. onCreate reads code, itemName and index from the launching
 * intent, and init requests the form config. The asynchronous result() callback with flag 1 hands
 * the list to setData, which inflates one row into llayBody for each text, date, single-choice or
 * multi-choice entry and tags the row with its position in the list. Entries of type "5" are
 * options rather than rows: they are grouped by parent id into dialog lists, and picking a
 * single-choice option shows the rows under it and hides the rows under its sibling options. All
 * edits are written back into the shared Datas list, which the submit button checks and
 * serializes; a flag 2 success returns FILE_URL to the caller and finishes.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.nordania.csp.app.adapter.CaiLiaoDuoXuanAdapter;
import com.nordania.csp.app.adapter.FormDanXuanCaiLiaoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.CaiLiaoEdit;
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
 * 材料表单的编辑
 */

public class CaiLiaoEditActivity extends BaseActivity implements IHttpResult {

    /**
     * ButterKnife.bind in onCreate fills these fields through CaiLiaoEditActivity_ViewBinding,
     * which also sends tvLeft and tvRight clicks to onViewClicked.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llayBody)
    LinearLayout llayBody;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * code is sent as cailiao_code in both requests, itemName is the title and the FILE_NAME
     * returned to the caller, and index becomes the result code passed to setResult.
     */
    String code = "";
    String itemName = "";
    int index = 0;


    /**
     * Holds every field and option entry from the server and is shared by all row listeners: each
     * row's tag is its index in this list, and entered values are stored back with
     * setDefaultValue. It stays null until the flag 1 result arrives, and while it is null submit
     * does nothing.
     */
    ArrayList<CaiLiaoEdit> Datas = null;

    /**
     * Starts the screen with request code 1. On success the caller's onActivityResult receives
     * index as its resultCode, because result() calls setResult(index, intent).
     */
    public static final void startActivity(Activity activity, String code, String itemName, int index) {
        Intent intent = new Intent(activity, CaiLiaoEditActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("itemName", itemName);
        intent.putExtra("index", index);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_xiang_two);
        ButterKnife.bind(this);
        // index falls back to 0 when the extra is missing, while code and itemName are null in
        // that case.
        index = getIntent().getIntExtra("index", 0);
        code = getIntent().getStringExtra("code");
        itemName = getIntent().getStringExtra("itemName");
        init();
    }

    private void init() {
        tvTitle.setText(itemName);
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        // Registered here and removed in onDestroy. It detects the soft keyboard closing so that
        // text rows lose focus and save their values.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(gListener);
        // The progress toast is hidden in result() once the response arrives.
        showProgressToast(this);
        fgetItemCailiaoFrom();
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
     * 获取材料的表单配置
     */
    private void fgetItemCailiaoFrom() {
        // The response comes back through result(), where flag 1 carries the caiLiaoEdits list.
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("cailiao_code", code);
        ip.fgetItemCailiaoFrom(StringUtil.appendSystemParams(map, this), this);
    }

    /***
     * 将表单采样信息构建为json对象并提交
     */
    private void fgetItemCailiaoFromSubmit(ArrayList<CaiLiaoEdit> dataList) {

        // A null list sends no request and shows no progress toast.
        if (dataList == null) {
            return;
        }
        showProgressToast(this);
        // Maps each entry's name to its current defaultValue. Option entries are included too, and
        // because this is a HashMap a repeated name keeps only the last value. For example,
        // entries a="x" and b="" serialize to {"a":"x","b":""}.
        HashMap<String, String> form_data_instance = new HashMap<>();
        for (CaiLiaoEdit data : dataList) {
            form_data_instance.put(data.getName(), data.getDefaultValue());
        }

        String dataJson = new Gson().toJson(form_data_instance);
        Logger.i("form_data__", dataJson);

        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("cailiao_code", code);
        // The form JSON is sent under the key "from_data" together with the token and
        // cailiao_code.
        map.put("from_data", dataJson);
        ip.fgetItemCailiaoFromSubmit(StringUtil.appendSystemParams(map, this), this);
    }


    @Override
    public void result(Object... objs) {

        // objs holds [0] a success flag and [1] a request flag; [2] is the response map on success
        // or an error string on failure.
        boolean isSuccess = (boolean) objs[0];
        int flag = (int) objs[1];
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) objs[2];
            // Flag 1 is the config response. A null or empty map leaves the form blank.
            if (flag == 1) {
                if (map != null && map.size() != 0) {
                    setData((ArrayList<CaiLiaoEdit>) map.get("caiLiaoEdits"));
                }
            } else if (flag == 2) {
                if (map != null && map.size() != 0) {
                    int code = (int) map.get("code");
                    String msg = (String) map.get("msg");
                    // A code of 0 sends FILE_URL and the item name back with index as the result
                    // code, then finishes. The server msg is shown as a toast whether or not the
                    // code is 0.
                    if (code == 0) {
                        String fileUrl = (String) map.get("FILE_URL");
                        Intent intent = new Intent();
                        intent.putExtra("FILE_URL", fileUrl);
                        intent.putExtra("FILE_NAME", itemName);
                        setResult(index, intent);
                        finish();
                    }
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                }
            }
        } else {
            // When the network is down, the generic network message is shown instead of the error
            // text in objs[2].
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String errorMsg = (String) objs[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), errorMsg);
            }
        }
        // Runs on every response path and closes the toast opened by init or
        // fgetItemCailiaoFromSubmit.
        hideProgressToast();
    }

    /**
     * 设置显示界面
     */

    private void setData(ArrayList<CaiLiaoEdit> caiLiaoEdits) {

        // Stores the list and appends rows to llayBody; existing children are not removed.
        Datas = caiLiaoEdits;
        for (int i = 0; i < caiLiaoEdits.size(); i++) {
            final CaiLiaoEdit caiLiaoEdit = caiLiaoEdits.get(i);

            String type = caiLiaoEdit.getType();
            String isnull = caiLiaoEdit.getIsnull();
            String head = caiLiaoEdit.getHead();
            String placeholder = caiLiaoEdit.getPlaceholder();
            // The placeholder takes priority over head, and both are prefixed with "请输入". For
            // example, head "姓名" with an empty placeholder gives "请输入姓名".
            String hintText = TextUtils.isEmpty(placeholder) ? "请输入" + head : "请输入" + placeholder;
            View finalRoot = null;
            // Types "1" and "6" share the edit-text layout, "4" is multi-choice and "2" is
            // single-choice. Any other type, including "5", leaves finalRoot null, so no row is
            // added.
            if ("1".equals(type) || "6".equals(type)) {//单行文本或日期
                finalRoot = LinearLayout.inflate(this, R.layout.item_form_edittext, null);
                TextView tvFormItemTitle = (TextView) finalRoot.findViewById(R.id.tvFormItemTitle);
                TextView tvFormItemStar = (TextView) finalRoot.findViewById(R.id.tvFormItemStar);
                final ClearEditText etEditValue = (ClearEditText) finalRoot.findViewById(R.id.etEditValue);
                // isnull "2" marks a required field: the star is shown and the submit check
                // applies to it.
                if ("2".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                // Tag i lets the listener find this row's entry in Datas. The value is saved only
                // when focus leaves the field, which is why both submit and a keyboard close clear
                // focus first.
                etEditValue.setTag(i);
                etEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            String Value = ((ClearEditText) v).getText().toString();
                            int tag = (int) v.getTag();
                            CaiLiaoEdit caiLiaoEdit1 = Datas.get(tag);
                            caiLiaoEdit1.setDefaultValue(Value);
                        }
                    }
                });

                // A date row is made non-focusable so that a tap opens the picker instead of the
                // keyboard. Its value is written when a date is picked, not when focus changes.
                if ("6".equals(type)) {
                    etEditValue.setFocusable(false);
                    etEditValue.setHint("请选择" + head);
                    //这一类型条目下要点击跳出日期选择的条目框
                    etEditValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            Calendar mCalendar = Calendar.getInstance();
                            StringBuffer sb = new StringBuffer();
                            // The upper bound is the current moment plus 100 years. Calendar.MONTH
                            // counts from 0, so 1 is added, and no field is zero-padded: month
                            // index 2, day 5 at 14:07 gives "…-3-5 14:7".
                            String maxValue = sb.append(mCalendar.get(Calendar.YEAR) + 100).append("-")
                                    .append(mCalendar.get(Calendar.MONTH) + 1).append("-")
                                    .append(mCalendar.get(Calendar.DAY_OF_MONTH)).append(" ")
                                    .append(mCalendar.get(Calendar.HOUR_OF_DAY)).append(":")
                                    .append(mCalendar.get(Calendar.MINUTE))
                                    .toString();
                            TimeSelector timeSelector = new TimeSelector(CaiLiaoEditActivity.this, new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    if (!TextUtils.isEmpty(time)) {
                                        // Only the text before the first space, which is the date
                                        // part, is kept in both the field and Datas.
                                        String ymd = time.split(" ")[0];
                                        etEditValue.setText(ymd);
                                        int tag = (int) v.getTag();
                                        Datas.get(tag).setDefaultValue(ymd);
                                    }
                                }
                            }, "1917-01-01 00:00", maxValue);
                            timeSelector.setTitle("请选择" + head);
                            timeSelector.setIsLoop(true);
                            timeSelector.setMode(TimeSelector.MODE.YMD);
                            String strValue = etEditValue.getText().toString();
                            String time = "1990-01-01 00:00";
                            // The picker opens on the existing date with " 00:00" appended, or on
                            // the fixed default when the field is empty.
                            time = TextUtil.isEmpty(strValue) ? time : strValue + " 00:00";
                            timeSelector.show(time);
                        }
                    });
                } else {
                    etEditValue.setHint(hintText);
                }
                tvFormItemTitle.setText(head);

            } else if ("4".equals(type)) {//多选
                finalRoot = LinearLayout.inflate(this, R.layout.item_form_duoxuan, null);
                TextView tvFormItemTitle = (TextView) finalRoot.findViewById(R.id.tvFormItemTitle);//标题栏
                final TextView tvDuoXuanValue = (TextView) finalRoot.findViewById(R.id.tvDuoXuanValue);//显示栏
                TextView tvFormItemStar = (TextView) finalRoot.findViewById(R.id.tvFormItemStar);//星号标记
                if ("2".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                tvFormItemTitle.setText(head);

                // One dialog and adapter are built per multi-choice row and reused every time the
                // row is opened.
                View rootDialogView = getLayoutInflater().inflate(R.layout.dialog_duo_xuan, null);
                RecyclerView rv = (RecyclerView) rootDialogView.findViewById(R.id.rv);
                TextView btComfire = (TextView) rootDialogView.findViewById(R.id.btComfire);

                final CaiLiaoDuoXuanAdapter adapter = new CaiLiaoDuoXuanAdapter();
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(this));
                rv.setAdapter(adapter);
                rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(CaiLiaoEditActivity.this)
                        .sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter2, View view, int position) {

                        // Toggles the check flag on the option objects themselves. These are the
                        // same objects held in Datas, so checks survive closing and reopening the
                        // dialog.
                        boolean Selected = ((CaiLiaoEdit) adapter2.getData().get(position)).isCheck();
                        ((CaiLiaoEdit) adapter2.getData().get(position)).setCheck(!Selected);
                        adapter2.notifyDataSetChanged();
                    }
                });

                final Dialog dialog = new Dialog(this, R.style.myDialog);
                dialog.setContentView(rootDialogView);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                // Both sizes are derived from the window width: 81% wide and 80% tall. For
                // example, 1080 px gives 874 by 864.
                attributes.width = (int) (getWindowWidth() * 0.81);
                attributes.height = (int) (getWindowWidth() * 0.80);

                tvDuoXuanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CaiLiaoEditActivity.this.isFinishing()) {
                            //调出对话框
                            ArrayList<CaiLiaoEdit> multiCheckList = new ArrayList<CaiLiaoEdit>();
                            // The option list is rebuilt on every open from type "5" entries whose
                            // parentid equals this row's id.
                            String id1 = caiLiaoEdit.getId();//父ID
                            //筛选出多选选项并绑定adapter
                            for (CaiLiaoEdit caiLiaoEdit : Datas) {
                                if ("5".equals(caiLiaoEdit.getType()) && id1.equals(caiLiaoEdit.getParentid())) {
                                    multiCheckList.add(caiLiaoEdit);
                                }
                            }
                            adapter.setNewData(multiCheckList);
                            dialog.show();
                        }
                    }
                });

                // Tag i identifies the Datas entry that receives the joined selection.
                btComfire.setTag(i);
                btComfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取其自身的对应编号
                        int tag = (int) v.getTag();
                        ArrayList<CaiLiaoEdit> data = (ArrayList<CaiLiaoEdit>) adapter.getData();
                        StringBuffer strValue = new StringBuffer();
                        // Joins the show_value of each checked option with commas and then drops
                        // the trailing comma. For example, A and C checked gives "A,C," and then
                        // "A,C"; nothing checked gives "", which clears the value.
                        for (int k = 0; k < data.size(); k++) {
                            if (data.get(k).isCheck()) {
                                strValue.append(data.get(k).getShow_value());
                                strValue.append(",");
                            }
                        }

                        String ValueStr = strValue.toString();
                        if (ValueStr.contains(",")) {
                            //substring() 不会改变原str的值
                            ValueStr = ValueStr.substring(0, ValueStr.length() - 1);
                        }
                        //选中的某个输入对象并将采样值写入
                        CaiLiaoEdit caiLiaoEdit1 = Datas.get(tag);
                        caiLiaoEdit1.setDefaultValue(ValueStr);
                        tvDuoXuanValue.setText(ValueStr);
                        //隐藏对话框
                        if (!CaiLiaoEditActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }

                    }
                });
            } else if ("2".equals(type)) {
                finalRoot = LinearLayout.inflate(this, R.layout.item_form_danxuan, null);
                TextView tvFormItemTitle = (TextView) finalRoot.findViewById(R.id.tvFormItemTitle);
                final TextView tvDanXuanValue = (TextView) finalRoot.findViewById(R.id.tvDanXuanValue);
                TextView tvFormItemStar = (TextView) finalRoot.findViewById(R.id.tvFormItemStar);
                if ("2".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                tvFormItemTitle.setText(head);

                View rootDialogView = getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
                final RecyclerView rv = (RecyclerView) rootDialogView.findViewById(R.id.rv);
                final FormDanXuanCaiLiaoAdapter adapter = new FormDanXuanCaiLiaoAdapter();
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(this));
                rv.setAdapter(adapter);
                rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(CaiLiaoEditActivity.this)
                        .sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                // The RecyclerView's tag carries the row index, because the item-click listener
                // reads it from rv.
                rv.setTag(i);

                final Dialog dialog = new Dialog(this, R.style.myDialog);
                dialog.setContentView(rootDialogView);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = (int) (getWindowWidth() * 0.81);
                attributes.height = (int) (getWindowWidth() * 0.80);

                tvDanXuanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!CaiLiaoEditActivity.this.isFinishing()) {
                            //调出对话框
                            ArrayList<CaiLiaoEdit> singleCheckList = new ArrayList<CaiLiaoEdit>();
                            String id = caiLiaoEdit.getId();//父ID
                            //筛选出单选选项并绑定adapter
                            for (CaiLiaoEdit caiLiaoEdit : Datas) {
                                if ("5".equals(caiLiaoEdit.getType()) && id.equals(caiLiaoEdit.getParentid())) {
                                    singleCheckList.add(caiLiaoEdit);
                                }
                            }
                            adapter.setNewData(singleCheckList);
                            dialog.show();
                        }
                    }
                });

                // A pick writes show_value into this row's entry, closes the dialog and then
                // updates the dependent rows.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                        //将选中的数据填入对应的显示栏
                        CaiLiaoEdit caiLiaoEdit = (CaiLiaoEdit) ada.getData().get(position);

                        final String show_value = caiLiaoEdit.getShow_value();
                        final String id = caiLiaoEdit.getId();
                        tvDanXuanValue.setText(show_value);
                        //将改值填入Datas中的键值
                        int tag = (int) rv.getTag();
                        Datas.get(tag).setDefaultValue(show_value);
                        if (!CaiLiaoEditActivity.this.isFinishing()) {
                            dialog.dismiss();
                        }
                        // For each option in this dialog, every tagged row is scanned: a row whose
                        // parent is the picked option is shown, and a row whose parent is another
                        // option is hidden, with its descendants hidden through cycGetHideView.
                        // Hidden rows keep their values in Datas.
                        for (int j = 0; j < ada.getData().size(); j++) {
                            String aId = ((CaiLiaoEdit) ada.getData().get(j)).getId();//单选框ID
                            int childCount = llayBody.getChildCount();
                            for (int k = 0; k < childCount; k++) {
                                View childAt = llayBody.getChildAt(k);
                                if (childAt.getTag() != null) {
                                    int viewTag = (int) (childAt.getTag());
                                    String pId = Datas.get(viewTag).getParentid();//父类ID
                                    if (aId.equals(pId) && aId.equals(id)) {
                                        childAt.setVisibility(View.VISIBLE);
                                    } else if (aId.equals(pId) && !aId.equals(id)) {
                                        childAt.setVisibility(View.GONE);
                                        cycGetHideView(Datas.get(viewTag).getId());
                                    }
                                }
                            }
                        }

                    }
                });
            }

            if (finalRoot != null) {
                // Rows with no parentid are visible at the start; child rows stay hidden until
                // their parent option is picked.
                if (TextUtils.isEmpty(caiLiaoEdit.getParentid())) {
                    finalRoot.setVisibility(View.VISIBLE);
                } else {
                    finalRoot.setVisibility(View.GONE);
                }
                // The tag is the entry's index in Datas. The focus, dialog, visibility and submit
                // code all use it to map a row to its entry.
                finalRoot.setTag(i);
                llayBody.addView(finalRoot);
            }
        }
    }

    /**
     * 循环查找需要隐藏的信息
     */
    private void cycGetHideView(String id) {
        for (CaiLiaoEdit edit : Datas) {
            if ("5".equals(edit.getType()) && id.equals(edit.getParentid())) {
                String sonId = edit.getId();
                for (int i1 = 0; i1 < llayBody.getChildCount(); i1++) {
                    View sonView = llayBody.getChildAt(i1);
                    int sonIndex = (int) sonView.getTag();
                    if (sonView.getVisibility() == View.VISIBLE) {
                        if (sonId.equals(Datas.get(sonIndex).getParentid())) {
                            Logger.i("隐藏__", sonId);
                            sonView.setVisibility(View.GONE);
                            cycGetHideView(Datas.get(sonIndex).getId());
                        }
                    }
                }
            }
        }
    }

    /**
     * Last observed keyboard state, so that focus is cleared only when the keyboard goes from
     * shown to hidden.
     */
    boolean sLastVisiable = false;
    /**
     * 软键盘收起时，清除表单条目的焦点
     */

    ViewTreeObserver.OnGlobalLayoutListener gListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            View decorView = getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            int availHeight = r.bottom - r.top;
            int screenHeight = decorView.getHeight();
            // The keyboard counts as shown when the visible frame is under 80% of the decor
            // height. For example, with a 1920 px decor, 1100 visible (0.57) means shown and 1850
            // (0.96) means hidden.
            double radio = (double) availHeight / (double) screenHeight;
            boolean visible = radio < 0.8;
            if (visible != sLastVisiable) {
                // Clearing focus fires the text rows' focus listeners, which save the typed values
                // into Datas.
                if (!visible) {
                    for (int j = 0; j < llayBody.getChildCount(); j++) {
                        llayBody.getChildAt(j).clearFocus();
                    }
                }
                sLastVisiable = visible;
            }
        }
    };

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // Submit is ignored until the form config has loaded.
                if (Datas == null || Datas.size() == 0) {
                    return;
                }
                // Clearing focus first makes the row being edited save its text into Datas before
                // the check runs.
                for (int j = 0; j < llayBody.getChildCount(); j++) {
                    llayBody.getChildAt(j).clearFocus();
                }
                // Stops at the first required row without a value, except rows hidden under an
                // option that is not picked. Type "1" asks the user to enter a value; other types
                // ask the user to choose.
                for (CaiLiaoEdit data : Datas) {
                    // Entries with no row, such as type "5" options, give null here and are still
                    // checked.
                    View row = llayBody.findViewWithTag(Datas.indexOf(data));
                    if (row != null && row.getVisibility() != View.VISIBLE) {
                        continue;
                    }
                    if ("2".equals(data.getIsnull()) && TextUtils.isEmpty(data.getDefaultValue())) {
                        String message = "1".equals(data.getType()) ? "请输入" +
                                (TextUtils.isEmpty(data.getPlaceholder()) ? data.getHead() : data.getPlaceholder()) :
                                "请选择" + (TextUtils.isEmpty(data.getPlaceholder()) ? data.getHead() : data.getPlaceholder());
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), message);
                        return;
                    }
                }

                // The server's reply arrives in result() with flag 2.
                fgetItemCailiaoFromSubmit(Datas);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in init.
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(gListener);
        super.onDestroy();
    }
}
