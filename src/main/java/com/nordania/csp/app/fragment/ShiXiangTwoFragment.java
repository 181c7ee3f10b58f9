/*
 * Builds and checks the form-filling step shown inside ShiXiang_NewActivity. choiceFrom picks a
 * paper form (type "1") or an electronic form (type "0") and requests it through PublicImpl;
 * result() then hands the parsed data to setData or setDataCustom, which inflate one row per field
 * into llayBody. Each row writes the user's input back into a shared model (the FormContent list
 * of shiXiangTwo, or the Datas list), found by the index kept in view tags, and only when focus
 * leaves a field or a dialog choice is made. Image rows record picIndex and ivIndex before the
 * photo dialog opens, and loadFile later uploads the file and routes the reply back to that slot.
 * fgetItemQxFromSubmit checks Datas through customFromVerify, turns it into JSON and, after the
 * user confirms, asks the server to generate the form file, which result() then opens.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.CaiLiaoInfoActivity;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;
import com.nordania.csp.app.adapter.CaiLiaoDuoXuanAdapter;
import com.nordania.csp.app.adapter.FormDanXuanAdapter;
import com.nordania.csp.app.adapter.FormDanXuanCaiLiaoAdapter;
import com.nordania.csp.app.adapter.FormDanXuanCaiLiaoAdapter2;
import com.nordania.csp.app.adapter.FormDuoXuanAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.CaiLiaoEdit;
import com.nordania.csp.app.bean.ShiXiangTwo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.shizhefei.fragment.LazyFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.http.RequestParams;

/**
 * 事项第二步：表单填写页面
 */
public class ShiXiangTwoFragment extends LazyFragment implements IHttpResult {

    /**
     * Set by the Context overload of onAttach; used to inflate the root view, for the progress
     * toasts and for StringUtil.appendSystemParams.
     */
    Context context;
    /**
     * Set by the Activity overload of onAttach and cast to ShiXiang_NewActivity throughout, so the
     * fragment only works inside that host.
     */
    Activity mActivity;
    /**
     * Root view inflated in onCreateViewLazy; while it is null, choiceFrom only stores its
     * arguments and init() loads the form later.
     */
    View view;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.llayBody)
    LinearLayout llayBody;

    /**
     * Filled from the arguments in onCreate and sent with every form request, including the final
     * submit.
     */
    String item_code = "";//事项ID

    /**
     * A single picker is shared by every area row; each click sets a new config and a new listener
     * on it, so a selection goes to the row that opened it most recently.
     */
    CityPickerView mPicker = new CityPickerView();//省市区选择器

    /**
     * Put at the front of an area value when only one half is filled in, for example "&-&" plus
     * the detail text when no province is chosen yet; customFromVerify rejects a required area
     * value that still contains it.
     */
    String AREA_FLAG = "&-&";//区域信息未填写完整标志

    //记录键盘是否显示
    boolean sLastVisiable = false;
    /**
     * Guesses keyboard visibility from the visible part of the decor view: with a decor height of
     * 1920 and a visible frame of 1100, the ratio is about 0.57, so the keyboard counts as shown.
     */
    ViewTreeObserver.OnGlobalLayoutListener gListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Rect r = new Rect();
            View decorView = mActivity.getWindow().getDecorView();
            decorView.getWindowVisibleDisplayFrame(r);
            double visibility = (double)(r.bottom - r.top) / decorView.getHeight();

            // A ratio below 0.8 means more than a fifth of the window is covered, which is taken
            // as the keyboard being open.
            boolean isVisiable = visibility < 0.8;
            // Acts only on a change of state, so repeated layout passes with the keyboard still
            // open or closed do nothing.
            if (isVisiable != sLastVisiable){
                if (!isVisiable){//键盘已经关闭
                    // Clearing focus fires the focus-loss listeners of the rows' edit fields, and
                    // those listeners are the only code that copies typed text into Datas or
                    // shiXiangTwo, so closing the keyboard saves the text.
                    for (int i = 0; i < llayBody.getChildCount(); i++) {
                        View childAt = llayBody.getChildAt(i);
                        childAt.clearFocus();
                    }
                }
                sLastVisiable = isVisiable;
            }
        }
    };
    /**
     * Set by choiceFrom and read by both choiceFrom and init() to decide which form request to
     * send; empty means no form chosen yet.
     */
    String from_type = "";//表单类型 (1：纸质表单 0：电子表单)
    /**
     * Area code from choiceFrom, sent with the form requests and with the submit.
     */
    String qx_code = "";//区县标识

    //自定义表单数据
    public ArrayList<CaiLiaoEdit> Datas = null;

    /**
     * Index into Datas of the image row last clicked; stays -1 until an image row is tapped.
     */
    int picIndex = -1;//用来记录上传的图片下标
    ImageView ivIndex = null;//用来记录上传的图片控件

    /**
     * Maps the name of a type "11" row to the code of the entry picked there; a row whose
     * port_name names that row appends this code to its request.
     */
    HashMap<String, String> codeValues = new HashMap<>();//字典项值

    /**
     * Request address of the current type "11" lookup; rebuilt from the row on every click, so the
     * appended code parameter never piles up.
     */
    String port = "";//请求数据当前接口地址

    /**
     * Paper form model, set by setData; each FormContent's FIELD_VALUE holds the current input.
     */
    public ShiXiangTwo shiXiangTwo = null;//保存网络获取到的数据

    /**
     * The item code travels in the arguments Bundle, which onCreate reads back.
     */
    public static ShiXiangTwoFragment newInstance(String item_code){
        ShiXiangTwoFragment f = new ShiXiangTwoFragment();
        Bundle b = new Bundle();
        b.putString("item_code", item_code);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment was built through newInstance.
        item_code = getArguments().getString("item_code");
    }

    @Override
    public void onAttach(Context context) {
        // Stores the context before calling super; the fragment only reads it later, in lifecycle
        // and click callbacks.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        // The Activity overload is used to hold the host as an Activity for window access and the
        // casts.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // Inflated without a parent; setContentView on the lazy fragment attaches it.
        view = LinearLayout.inflate(context, R.layout.activity_shi_xiang_two, null);
        setContentView(view);
        // Binding must come before init(), which touches layoutTitleBar and, through the loaders,
        // llayBody.
        ButterKnife.bind(this, view);

        // Sends the form request now if choiceFrom ran before the view existed.
        init();

	    //键盘关闭时清除输入框焦点
	    mActivity.getWindow().getDecorView()
                .getViewTreeObserver()
                .addOnGlobalLayoutListener(gListener);

    }

    @Override
    public void onDestroyView() {
        // Removes the listener added in onCreateViewLazy; the decor view outlives this fragment's
        // view, and the listener would keep touching llayBody after the view is gone.
        mActivity.getWindow().getDecorView()
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(gListener);
        super.onDestroyView();
    }

    private void init() {
        // The layout's own title bar is not used on this step.
        layoutTitleBar.setVisibility(View.GONE);

        // Covers the case where choiceFrom stored a type before the lazy view was created; any
        // type other than "1" or "0" loads nothing.
        if (!TextUtil.isEmpty(from_type)) {
            if ("1".equals(from_type)) {
                fgetItemFrom2(qx_code);
            } else if ("0".equals(from_type)) {
                fgetItemFrom(qx_code);
            }
        }
    }

    @Override
    protected void onFragmentStartLazy() {
        // Runs each time the fragment starts, hiding the host's tvNext and llayItem3 and showing
        // llayItem2.
        super.onFragmentStartLazy();

        ((ShiXiang_NewActivity)mActivity).tvNext.setVisibility(View.GONE);
        ((ShiXiang_NewActivity)mActivity).llayItem2.setVisibility(View.VISIBLE);
        ((ShiXiang_NewActivity)mActivity).llayItem3.setVisibility(View.GONE);
    }

    /**
     * 提交表单数据生成表单文件
     */
    public void fgetItemQxFromSubmit(String file_name) {
        // Datas stays null until an electronic form has loaded, so a paper form or no form at all
        // ends in the toast.
        if (Datas != null) {

            //自定义材料验证方法
            String data = customFromVerify(Datas, null);
            // customFromVerify returns an empty string when a check fails, after it has shown its
            // own toast, or when there is nothing to send.
            if (TextUtil.isEmpty(data)) return;

            // Copied into final locals so the dialog's click listener can read them.
            final String form_data = data;
            final String fromTitle = file_name;

            AlertDialog dialog = new AlertDialog.Builder(mActivity)
                    .setTitle(getString(R.string.tx140_text))
                    .setMessage("生成表单后 需下载打印、盖章、签字并拍照上传，确认生成？")
                    .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // With an empty file name the dialog closes and nothing is sent.
                            if (!TextUtils.isEmpty(fromTitle)) {
                                ((ShiXiang_NewActivity) mActivity).showProgressToast(context);

                                IPublic iPublic = new PublicImpl();
                                // LinkedHashMap keeps the keys in the order they are put, for
                                // appendSystemParams to build on.
                                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                                params.put("item_code", item_code);
                                params.put("qx_code", qx_code);
                                params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
                                params.put("form_data", form_data);
                                params.put("file_name", fromTitle);
                                // The server's reply comes back to result() on this fragment and
                                // is handled by case 8, which opens the generated file.
                                iPublic.fgetItemQxFromSubmit(StringUtil.appendSystemParams(params, context), ShiXiangTwoFragment.this);
                            }
                        }
                    })
                    .setNegativeButton(getString(R.string.quxiao_text), null)
                    .show();
        } else {
            ToastUtil.getToastUtil().showToast(mActivity, "请填写表单信息");
        }
    }

    /**
     * 校验表单必填项并生成表单数据
     * @param dataSource
     * @param shiXiangTwo
     * @return 表单数据，校验不通过时为空
     */
    public String customFromVerify(ArrayList<CaiLiaoEdit> dataSource, ShiXiangTwo shiXiangTwo) {
        // Starts empty and is returned unchanged when any required field fails, so callers treat
        // an empty string as a failed check.
        String data = "";
        //自定义材料验证
        if (dataSource != null && dataSource.size() != 0) {
            // Fields are checked in list order; the first one that fails shows its toast and ends
            // the method.
            for (CaiLiaoEdit caiLiaoEdit : dataSource) {
                // A row hidden under an option that is not picked is not checked.
                View row = llayBody.findViewWithTag(dataSource.indexOf(caiLiaoEdit));
                // findViewWithTag compares the Integer index with the tags set when the rows were
                // built, so it finds the row for this entry; entries that never got a row leave it
                // null and are still checked.
                if (row != null && row.getVisibility() != View.VISIBLE) {
                    continue;
                }
                // "2" marks a required entry in the electronic form; an empty defaultValue fails
                // for every type.
                if ("2".equals(caiLiaoEdit.getIsnull()) && TextUtils.isEmpty(caiLiaoEdit.getDefaultValue())) {
                    String msg = "";
                    if ("1".equals(caiLiaoEdit.getType())) {//普通输入框
                        // The message names the placeholder when there is one, otherwise the head,
                        // and says "输入" (input) only for type "1", "选择" (choose) for every other
                        // type.
                        msg = "请返回第2步，输入" + (TextUtils.isEmpty(caiLiaoEdit.getPlaceholder()) ? caiLiaoEdit.getHead() : caiLiaoEdit.getPlaceholder());
                    } else {
                        msg = "请返回第2步，选择" + (TextUtils.isEmpty(caiLiaoEdit.getPlaceholder()) ? caiLiaoEdit.getHead() : caiLiaoEdit.getPlaceholder());
                    }
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    return data;
                } else if ("2".equals(caiLiaoEdit.getIsnull()) && "8".equals(caiLiaoEdit.getType()) && caiLiaoEdit.getDefaultValue().contains(AREA_FLAG)) {//区域选择
                    String msg = "请返回第2步，完善"
                            + (TextUtils.isEmpty(caiLiaoEdit.getPlaceholder()) ? caiLiaoEdit.getHead() : caiLiaoEdit.getPlaceholder());
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    return data;
                }
            }
        }

        //获取自定义表单数据
        if (dataSource != null && dataSource.size() != 0) {
            // Every entry goes in, including hidden rows, static text and options; when two
            // entries share a name the later one wins.
            HashMap<String, String> vals = new HashMap<>();
            for (CaiLiaoEdit caiLiaoEdit : dataSource) {
                vals.put(caiLiaoEdit.getName(), caiLiaoEdit.getDefaultValue());
            }
            // Gson turns the map into a flat JSON object of name to value, the shape sent as
            // form_data.
            Gson gson = new Gson();
            data = gson.toJson(vals);
        }

        // Only non-null when a paper form model is passed in; fgetItemQxFromSubmit always passes
        // null, so this branch is not reached from there.
        if (shiXiangTwo != null) {
            ArrayList<ShiXiangTwo.FormContent> from_content = shiXiangTwo.getFrom_content();
            for (ShiXiangTwo.FormContent content : from_content) {
                // Paper fields mark required with "1", not "2"; text fields get an "input" message
                // and every other type a "choose" message.
                if ("1".equals(content.getFIELD_REQUIRED()) && TextUtils.isEmpty(content.getFIELD_VALUE())) {
                    String msg = "";
                    if ("text".equals(content.getFIELD_TYPE())) {
                        msg = "请返回第2步，请输入" + content.getFIELD_NAME();
                    } else {
                        msg = "请返回第2步，请选择" + content.getFIELD_NAME();
                    }
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    return "";
                }
            }

            //获取网络表单数据
            HashMap<String, String> vals = new HashMap<>();
            // Keyed by FIELD_ID, and the result replaces any JSON built from dataSource above.
            for (ShiXiangTwo.FormContent content : from_content) {
                vals.put(content.getFIELD_ID(), content.getFIELD_VALUE());
            }
            Gson gson = new Gson();
            data = gson.toJson(vals);
        }
        return data;
    }

    /**
     * 选择表单类型
     */
    public void choiceFrom(String type, String qx_code) {
        // Always stored, so init() can send the request later if the view does not exist yet.
        from_type = type;
        this.qx_code = qx_code;

        // A non-null view means onCreateViewLazy has run and llayBody is bound, so the rows can be
        // added at once.
        if (view != null) {
            if ("1".equals(from_type)) {
                fgetItemFrom2(qx_code);
            } else if ("0".equals(from_type)) {
                fgetItemFrom(qx_code);
            }
        }
    }

    //获取纸质表单
    private void fgetItemFrom2(String qx_code) {
        ((ShiXiang_NewActivity) mActivity).showProgressToast(context);

        // The reply is read in case 1 of result(), which passes the ShiXiangTwo found under
        // "shiXiangTwo" to setData.
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_code", item_code);
        params.put("qx_code", qx_code);
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iPublic.fgetItemFrom2(StringUtil.appendSystemParams(params, context), this);
    }

    //获取电子表单
    private void fgetItemFrom(String qx_code) {
        ((ShiXiang_NewActivity) mActivity).showProgressToast(context);

        // The reply is read in case 3 of result(), which passes the list found under
        // "caiLiaoEdits" to setDataCustom.
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_code", item_code);
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("qx_code", qx_code);
        iPublic.fgetItemFrom(StringUtil.appendSystemParams(params, context), this);
    }

    /**
     * 文件上传
     *
     * @param file      要上传的文件
     * @param fileType  文件类型 image图片 voice音频 video视频
     * @param fileExt   文件名
     */
    public void loadFile(File file, String fileType, String fileExt) {
        ((ShiXiang_NewActivity) mActivity).showProgressToast(context);

        // A stored user type of 1 goes to the personal upload; any other value, including the
        // default 0 when nothing is stored, goes to the enterprise upload.
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0) == 1) {//个人
            fuploadfile2(file, fileType, fileExt);
        } else {//企业
            muploadfile2(file, fileType, fileExt);
        }
    }

    //个人文件上传
    private void fuploadfile2(File file, String fileType, String fileExt) {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        String type = "";
        // Maps the file type to the format sent to the server; a type other than image, voice or
        // video sends an empty format.
        if (fileType.equals("image")) {
            type = "jpg";
        } else if (fileType.equals("voice")) {
            type = "wav";
        } else if (fileType.equals("video")) {
            type = "mp4";
        }
        params.put("format", type);
        params.put("filename", fileExt);
        params.put("filetype", fileType);
        // The text parameters, with the system parameters appended, are encrypted into one string
        // sent beside the multipart body.
        String yjs = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, context));
        RequestParams rp = new RequestParams();
        // The file itself travels as the "fileStr" body part.
        rp.addBodyParameter("fileStr", file);
        // slotResult() is called here, so the reply is tied to the image slot chosen before this
        // upload started.
        iUser.fuploadfile2(context, rp, yjs, slotResult());
    }

    //企业文件上传
    private void muploadfile2(File file, String fileType, String fileExt) {
        // Same steps as fuploadfile2, but through the enterprise API.
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        String type = "";
        if (fileType.equals("image")) {
            type = "jpg";
        } else if (fileType.equals("voice")) {
            type = "wav";
        } else if (fileType.equals("video")) {
            type = "mp4";
        }
        params.put("format", type);
        params.put("filename", fileExt);
        params.put("filetype", fileType);
        // Built the same way as in fuploadfile2: system parameters appended, then the whole map
        // encrypted.
        String yjs = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, context));
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("fileStr", file);
        iEnterprise.muploadfile2(context, rp, yjs, slotResult());
    }

    // Hands the reply to result() with the slot recorded when the upload started.
    private IHttpResult slotResult() {
        // Captured when the upload starts: if the user taps row 4, starts an upload, then taps row
        // 7 before the reply, the first reply still writes to row 4.
        final int slot = picIndex;
        final ImageView slotView = ivIndex;
        return new IHttpResult() {
            @Override
            public void result(Object... objects) {
                // The slot chosen since then is saved and put back after result() returns, so a
                // later upload from another row keeps its own target.
                int current = picIndex;
                ImageView currentView = ivIndex;
                picIndex = slot;
                ivIndex = slotView;
                ShiXiangTwoFragment.this.result(objects);
                picIndex = current;
                ivIndex = currentView;
            }
        };
    }

    /**
     * 生成经过设置后的自定义材料界面
     *
     * @param dataBeans
     */
    private void setDataCustom(ArrayList<CaiLiaoEdit> dataBeans) {
        // The incoming list becomes Datas, so every listener built below reads and writes the same
        // entries.
        this.Datas = dataBeans;
        for (int i = 0; i < dataBeans.size(); i++) {
            CaiLiaoEdit caiLiaoEdit = dataBeans.get(i);
            String type = caiLiaoEdit.getType();
            String isnull = caiLiaoEdit.getIsnull();
            String title = caiLiaoEdit.getHead();//标题
            String placeholder = caiLiaoEdit.getPlaceholder();
            String firstValue = caiLiaoEdit.getDef_value();//默认值
            // defaultValue is seeded from def_value and from here on serves as the working value
            // that customFromVerify checks and sends.
            Datas.get(i).setDefaultValue(firstValue);

            // The hint prefers the placeholder over the head, both after "请输入".
            String hintValue = (TextUtils.isEmpty(placeholder)) ? "请输入" + title : "请输入" + placeholder;
            View view = null;
            // Only entries with is_show "0" get a row; the rest keep view null and add nothing,
            // but stay in Datas and in the submitted JSON.
            if ("0".equals(caiLiaoEdit.getIs_show())) {//显示
                // Plain text and date entries share the single-line layout; the date case is wired
                // up below.
                if ("1".equals(type) || "6".equals(type)) {//文本输入、时间
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_edittext, null);
                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    ClearEditText etEditValue = view.findViewById(R.id.etEditValue);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    // The tag carries the entry index into the listener, which reads it back from
                    // the view it receives.
                    etEditValue.setTag(i);
                    etEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // The value is saved only when focus leaves the field; gListener
                            // clears focus when the keyboard closes so that this runs.
                            if (!hasFocus) {
                                String newValue = ((ClearEditText) v).getText().toString();
                                int index = (Integer) v.getTag();
                                Datas.get(index).setDefaultValue(newValue);
                            }
                        }
                    });

                    // Not focusable, so no keyboard opens; a click opens the date picker instead
                    // and writes the picked date straight into Datas.
                    if ("6".equals(type)) {//时间
                        etEditValue.setFocusable(false);
                        etEditValue.setHint("请选择" + title);
                        etEditValue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Calendar can = Calendar.getInstance();

                                StringBuffer sb = new StringBuffer();
                                // The upper bound is now plus 100 years; the month is shifted by
                                // one because Calendar.MONTH counts from 0.
                                sb.append(can.get(Calendar.YEAR) + 100).append("-").append(can.get(Calendar.MONTH) + 1).append("-").append(can.get(Calendar.DAY_OF_MONTH)).append(" ")
                                        .append(can.get(Calendar.HOUR_OF_DAY)).append(":").append(can.get(Calendar.MINUTE));
                                String endTime = sb.toString();

                                String beginTime = "1917-01-01 00:00";
                                TimeSelector timeSelector = new TimeSelector(mActivity, new TimeSelector.ResultHandler() {
                                    @Override
                                    public void handle(String time) {
                                        if (!TextUtils.isEmpty(time)) {
                                            // The picker returns date and time; only the part
                                            // before the space is kept, matching YMD mode.
                                            String newTime = time.split(" ")[0];
                                            etEditValue.setText(newTime);
                                            int index = (int) v.getTag();
                                            Datas.get(index).setDefaultValue(newTime);
                                        }
                                    }
                                }, beginTime, endTime);
                                // 显示
                                timeSelector.setTitle("请选择" + title);
                                timeSelector.setIsLoop(true);
                                timeSelector.setMode(TimeSelector.MODE.YMD);
                                //输入框已有值时以该值为初始时间
                                String value = etEditValue.getText().toString();
                                // Opens on the field's current date when there is one, otherwise
                                // on a fixed starting date.
                                if (!TextUtil.isEmpty(value)) {
                                    value += " 00:00";
                                } else {
                                    value = "1990-01-01 00:00";
                                }
                                timeSelector.show(value);
                            }
                        });
                    } else {
                        etEditValue.setHint(hintValue);
                    }
                    if (!TextUtils.isEmpty(firstValue)) {
                        etEditValue.setText(firstValue);
                    }
                    tvFormItemTitle.setText(title);

                } else if ("2".equals(type) || "9".equals(type)) {//单选
                    // Types "2" and "9" are single selects whose options are the type "5" entries
                    // pointing at this entry's id.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_danxuan, null);
                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvDanXuanValue = view.findViewById(R.id.tvDanXuanValue);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    tvFormItemTitle.setText(title);

                    tvDanXuanValue.setHint("请选择" + title);

                    //单选框
                    View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
                    RecyclerView rv = contentView.findViewById(R.id.rv);
                    // The adapter, list and dialog are built once per row and reused on every
                    // opening.
                    FormDanXuanCaiLiaoAdapter adapter = new FormDanXuanCaiLiaoAdapter();
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv.setAdapter(adapter);
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                    // The list is tagged with the entry index so the item listener can find which
                    // entry to write.
                    rv.setTag(i);

                    Dialog dialog = new Dialog(mActivity, R.style.myDialog);
                    dialog.setContentView(contentView);
                    dialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                    // Both sizes come from the window width: at 1080 pixels wide the dialog is 874
                    // by 864 pixels. The fields are set on the window's own attributes before the
                    // dialog is first shown.
                    wl.width = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.81);
                    wl.height = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.8);

                    tvDanXuanValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Skips the dialog while the host is finishing, since showing a window
                            // then would fail.
                            if (!mActivity.isFinishing()) {

                                // The options are rebuilt from Datas on every opening: each type
                                // "5" entry whose parentid equals this entry's id.
                                ArrayList<CaiLiaoEdit> ls = new ArrayList<>();
                                String myId = caiLiaoEdit.getId();//自己的id
                                for (CaiLiaoEdit item : Datas) {
                                    String type = item.getType();//类型
                                    String parentid = item.getParentid();
                                    if ("5".equals(type) && myId.equals(parentid)) {//单选的子选项
                                        ls.add(item);
                                    }
                                }
                                adapter.setNewData(ls);
                                dialog.show();
                            }
                        }
                    });

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            CaiLiaoEdit danxuanBean = (CaiLiaoEdit) adapter.getData().get(position);
                            String show_value = danxuanBean.getShow_value();
                            final String dxid = danxuanBean.getId();
                            // The display text is stored as the value; the option's id is only
                            // used below to drive which dependent rows show.
                            tvDanXuanValue.setText(show_value);

                            //记录值
                            int index = (int) rv.getTag();
                            Datas.get(index).setDefaultValue(show_value);

                            if (!mActivity.isFinishing()) {
                                // dismiss() closes the window, and the same instance is shown
                                // again on the next open.
                                dialog.dismiss();
                            }

                            //设置是否显示其他界面
                            for (int j = 0; j < adapter.getData().size(); j++) {
                                CaiLiaoEdit item = (CaiLiaoEdit) adapter.getData().get(j);
                                final String parentid = item.getId();

                                int numChild = llayBody.getChildCount();
                                for (int y = 0; y < numChild; y++) {
                                    View child = llayBody.getChildAt(y);
                                    // Rows without a tag are skipped, so rows from setData are not
                                    // touched here.
                                    if (child.getTag() != null) {
                                        int ids = (Integer) child.getTag();
                                        String pid = Datas.get(ids).getParentid();
                                        if (parentid.equals(pid) && parentid.equals(dxid)) {//显示
                                            child.setVisibility(View.VISIBLE);
                                        } else if (parentid.equals(pid) && !parentid.equals(dxid)) {//隐藏
                                            child.setVisibility(View.GONE);

                                            //当前界面不见了，所以查找这个被隐藏界面是否有子项，有就一起隐藏
                                            setHideChildView(Datas.get(ids).getId());
                                        }
                                    }
                                }
                            }

                        }
                    });

                    // def_value is shown as the starting selection; it is the display text,
                    // matching what a pick stores.
                    if (!TextUtils.isEmpty(firstValue) && TextUtils.isEmpty(tvDanXuanValue.getText().toString())) {
                        tvDanXuanValue.setText(firstValue);
                    }

                } else if ("11".equals(type)) {//接口数据单选
                    // Type "11" loads its options from a remote address given by the entry instead
                    // of from Datas.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_danxuan, null);
                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvDanXuanValue = view.findViewById(R.id.tvDanXuanValue);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    tvFormItemTitle.setText(title);

                    tvDanXuanValue.setHint("请选择" + title);

                    //单选框
                    View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
                    RecyclerView rv = contentView.findViewById(R.id.rv);
                    FormDanXuanCaiLiaoAdapter2 adapter = new FormDanXuanCaiLiaoAdapter2();
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv.setAdapter(adapter);
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                    rv.setTag(i);

                    Dialog dialog = new Dialog(mActivity, R.style.myDialog);
                    dialog.setContentView(contentView);
                    dialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                    wl.width = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.81);
                    wl.height = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.8);

                    tvDanXuanValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mActivity.isFinishing()) {
                                port = caiLiaoEdit.getPort();
                                String portName = caiLiaoEdit.getPort_name();//依赖的字典项
                                // When port_name is set, the entry with that name must already
                                // have a pick recorded in codeValues.
                                if (!TextUtils.isEmpty(portName)) {
                                    for (CaiLiaoEdit item : Datas) {
                                        if (portName.equals(item.getName())) {
                                            String code = codeValues.get(portName);
                                            if (!TextUtils.isEmpty(code)) {
                                                // For a port of "P" and a recorded code of "C" the
                                                // address becomes "P?code=C".
                                                port = port + "?code=" + code;
                                                continue;
                                            }
                                            //依赖项还未选择
                                            ToastUtil.getToastUtil().showToast(mActivity, "请先选择" + item.getHead());
                                            // Returning here leaves the dialog closed and sends
                                            // nothing until the entry it depends on has been
                                            // picked.
                                            return;
                                        }
                                    }
                                }

                                // No body parameters are added; getParams still sends the
                                // encrypted form of this empty map.
                                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                                StringRequest request = new StringRequest(Request.Method.POST, port, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        HashMap<String, Object> resultMap = new HashMap<>();
                                        if (!TextUtils.isEmpty(response)) {
                                            // StringUtil.jsonData parses the response into
                                            // resultMap and returns it; only its "data" string is
                                            // used here.
                                            String data = (String) StringUtil.jsonData(null, resultMap, response).get("data");
                                            if (!TextUtils.isEmpty(data)) {
                                                // Gson reads the data string as a JSON array of
                                                // PortBean.
                                                ArrayList<CaiLiaoEdit.PortBean> ls = new Gson().fromJson(data, new TypeToken<ArrayList<CaiLiaoEdit.PortBean>>() {}.getType());
                                                adapter.setNewData(ls);
                                            }
                                        }
                                        Logger.i("portlist", response);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Logger.i("portlist", error);
                                    }
                                }) {
                                    @Override
                                    protected Map<String, String> getParams() throws AuthFailureError {
                                        return StringUtil.getEncryptParams(params);
                                    }
                                };
                                // The dialog opens right away, so it shows the previous list, or
                                // none, until the response arrives and setNewData replaces it; a
                                // failed request only logs.
                                BaseApplication.getInstance().addToRequestQueue(request);
                                dialog.show();
                            }
                        }
                    });

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            CaiLiaoEdit.PortBean bean = (CaiLiaoEdit.PortBean) adapter.getData().get(position);
                            String head = bean.getHead();
                            String value = bean.getValue();
                            String code = bean.getCode();
                            //记录字典项值，供依赖它的选项使用
                            if (codeValues != null) {
                                // The code is saved under this entry's name so any entry whose
                                // port_name names it can pass it on.
                                codeValues.put(caiLiaoEdit.getName(), code);
                            }
                            // The head is shown while the value is what gets stored and submitted.
                            tvDanXuanValue.setText(head);

                            //记录值
                            int index = (int) rv.getTag();
                            Datas.get(index).setDefaultValue(value);

                            if (!mActivity.isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    if (!TextUtils.isEmpty(firstValue) && TextUtils.isEmpty(tvDanXuanValue.getText().toString())) {
                        tvDanXuanValue.setText(firstValue);
                    }

                } else if ("3".equals(type)) {//图片
                    // An image entry: the whole row is the tap target and the upload fills its
                    // ImageView.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_pic, null);

                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    // The row carries its index so the click listener can record which entry the
                    // coming upload belongs to.
                    view.setTag(i);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getTag() != null) {
                                // Both are recorded before the dialog opens; slotResult reads them
                                // when the upload starts.
                                picIndex = (int) v.getTag();
                                ivIndex = v.findViewById(R.id.ivFormPic);
                            }

                            dialogChoicePic();
                        }
                    });
                    tvFormItemTitle.setText(title);

                } else if ("8".equals(type)) {//省市区选择
                    // An area entry combines a province, city and district pick with a free-text
                    // detail field.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_area, null);

                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvAreaValue = view.findViewById(R.id.tvAreaValue);
                    ClearEditText etAreaValueInfo = view.findViewById(R.id.etAreaValueInfo);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    tvFormItemTitle.setText(title);

                    // The index tag is read in the click listener to find the entry to write.
                    tvAreaValue.setTag(i);

                    // Runs once for each area row, always on the same shared picker.
                    mPicker.init(context, null);//创建对象
                    tvAreaValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            ((ShiXiang_NewActivity) mActivity).hideSoftInput(v);

                            // A fresh config on each click, so one row's earlier picks never carry
                            // over into another's.
                            CityConfig cityConfig = new CityConfig.Builder().build();
                            cityConfig.setCityCyclic(false);
                            cityConfig.setProvinceCyclic(false);
                            cityConfig.setDistrictCyclic(false);
                            //已选过区域时作为默认值
                            if (!TextUtil.isEmpty(tvAreaValue.getText().toString())) {
                                // The shown text is split on spaces to preselect the picker: "A B
                                // C" preselects province A, city B and district C.
                                String[] params = tvAreaValue.getText().toString().trim().split(" ");
                                if (!TextUtil.isEmpty(params[0])) {
                                    cityConfig.setDefaultProvinceName(params[0]);
                                }
                                if (params.length > 1 && !TextUtil.isEmpty(params[1])) {
                                    cityConfig.setDefaultCityName(params[1]);
                                }
                                if (params.length > 2 && !TextUtil.isEmpty(params[2])) {
                                    cityConfig.setDefaultDistrict(params[2]);
                                }
                            }
                            mPicker.setConfig(cityConfig);
                            //显示
                            cityConfig.setShowGAT(true);

                            // Captured as final so the picker callback writes to the row that
                            // opened it.
                            final int index = (int) v.getTag();

                            //设置回调
                            mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                                @Override
                                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                                    // Builds "province city district", leaving out any level the
                                    // picker returns as null.
                                    StringBuffer sb = new StringBuffer();
                                    if (province != null) {
                                        sb.append(province.getName()).append(" ");
                                    }
                                    if (city != null) {
                                        sb.append(city.getName()).append(" ");
                                    }
                                    if (district != null) {
                                        sb.append(district.getName());
                                    }
                                    tvAreaValue.setText(sb.toString());

                                    String value = etAreaValueInfo.getText().toString();
                                    // With detail "D" the value becomes "A B C D"; without it, the
                                    // marker is put in front, giving the marker plus "A B C".
                                    if (!TextUtil.isEmpty(value)) {
                                        value = value.replace(AREA_FLAG, "");
                                        Datas.get(index).setDefaultValue(sb.toString() + " " + value);
                                    } else {
                                        Datas.get(index).setDefaultValue(AREA_FLAG + sb.toString());
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            mPicker.showCityPicker();
                        }
                    });

                    // The detail field carries the same index so its focus-loss listener can write
                    // the entry.
                    etAreaValueInfo.setTag(i);
                    etAreaValueInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                String info = ((ClearEditText) v).getText().toString();
                                int index = (Integer) v.getTag();
                                String area = tvAreaValue.getText().toString();
                                String value = "";
                                // With an area text "A B C" and detail "D" the value becomes "A B
                                // C D"; with no area picked it becomes the marker plus "D".
                                if (!TextUtil.isEmpty(area)) {
                                    area = area.replace(AREA_FLAG, "");
                                    value = area + " " + info;
                                } else {
                                    value = AREA_FLAG + info;
                                }
                                Datas.get(index).setDefaultValue(value);
                            }
                        }
                    });

                    // def_value fills the detail field only; the area text starts empty until the
                    // picker is used.
                    if (!TextUtils.isEmpty(firstValue)) {
                        etAreaValueInfo.setText(firstValue);
                    }
                } else if ("7".equals(type)) {//多行文本输入
                    // Multi-line text follows the same save-on-focus-loss rule as the single-line
                    // field.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_multi_edittext, null);
                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    ClearEditText etMultiEditValue = view.findViewById(R.id.etMultiEditValue);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    etMultiEditValue.setTag(i);
                    etMultiEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                String newValue = ((ClearEditText) v).getText().toString();
                                int index = (Integer) v.getTag();
                                Datas.get(index).setDefaultValue(newValue);
                            }
                        }
                    });

                    etMultiEditValue.setHint(hintValue);

                    if (!TextUtils.isEmpty(firstValue)) {
                        etMultiEditValue.setText(firstValue);
                    }
                    tvFormItemTitle.setText(title);
                } else if ("10".equals(type)) {//静态文本
                    // A static text row shows the head and takes no input; its entry is still
                    // serialized with its def_value.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_show_line, null);
                    TextView tvHint = view.findViewById(R.id.tvHint);
                    tvHint.setText(title);
                } else if ("4".equals(type)) {//多选
                    // A multi-select: options are the type "5" entries pointing at this entry, and
                    // a confirm button writes the result.
                    view = LinearLayout.inflate(mActivity, R.layout.item_form_duoxuan, null);
                    TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                    TextView tvDuoXuanValue = view.findViewById(R.id.tvDuoXuanValue);
                    TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                    if ("2".equals(isnull)) {
                        tvFormItemStar.setVisibility(View.VISIBLE);
                    } else {
                        tvFormItemStar.setVisibility(View.GONE);
                    }

                    tvFormItemTitle.setText(title);

                    View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_duo_xuan, null);
                    RecyclerView rv = contentView.findViewById(R.id.rv);
                    TextView btComfire = contentView.findViewById(R.id.btComfire);

                    CaiLiaoDuoXuanAdapter adapter = new CaiLiaoDuoXuanAdapter();
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv.setAdapter(adapter);
                    rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                    // Toggles the check flag on the Datas entry itself, so the flag stays set
                    // between openings even if the dialog is closed without confirming.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            boolean isCheck = ((CaiLiaoEdit) adapter.getData().get(position)).isCheck();//是否被选中
                            ((CaiLiaoEdit) adapter.getData().get(position)).setCheck(!isCheck);

                            adapter.notifyDataSetChanged();
                        }
                    });

                    final Dialog dialog = new Dialog(mActivity, R.style.myDialog);
                    dialog.setContentView(contentView);
                    dialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                    wl.width = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.81);
                    wl.height = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.8);

                    // def_value is read as comma-separated display values to check on the first
                    // opening.
                    String[] orderValueArray = null;//默认选中的值

                    if (!TextUtils.isEmpty(firstValue)) {
                        orderValueArray = firstValue.split(",");
                    }
                    final String[] finalOrderValueArray = orderValueArray;

                    tvDuoXuanValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!mActivity.isFinishing()) {
                                ArrayList<CaiLiaoEdit> datas = new ArrayList<>();
                                String myId = caiLiaoEdit.getId();//自己的id
                                for (CaiLiaoEdit item : Datas) {
                                    String type = item.getType();//类型
                                    String parentid = item.getParentid();
                                    if ("5".equals(type) && myId.equals(parentid)) {//多选的子选项
                                        if (finalOrderValueArray != null && finalOrderValueArray.length != 0) {
                                            // Pre-checking runs only while the adapter is still
                                            // empty, which is the first opening; after that the
                                            // flags the user left are kept.
                                            if (adapter.getData().size() == 0) {//本地没有适配数据
                                                for (String str : finalOrderValueArray) {
                                                    if (str.equals(item.getShow_value())) {
                                                        item.setCheck(true);//选中
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        datas.add(item);
                                    }
                                }
                                adapter.setNewData(datas);
                                dialog.show();
                            }
                        }
                    });

                    // The confirm button carries the entry index it writes to.
                    btComfire.setTag(i);
                    btComfire.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //记录多选结果,取出被选中的多选项，然后再拼接它们的显示值
                            int indexId = (int) v.getTag();
                            ArrayList<CaiLiaoEdit> datas = (ArrayList<CaiLiaoEdit>) adapter.getData();

                            StringBuffer sbNew = new StringBuffer();
                            // Joins the checked display values in list order: checking A and C
                            // gives "A,C," and then "A,C". With none checked the value is empty.
                            for (int k = 0; k < datas.size(); k++) {
                                CaiLiaoEdit item = datas.get(k);
                                if (item.isCheck()) {
                                    sbNew.append(item.getShow_value());
                                    sbNew.append(",");
                                }
                            }
                            String value = sbNew.toString();
                            if (value.contains(",")) {
                                value = value.substring(0, value.length() - 1);
                            }

                            Datas.get(indexId).setDefaultValue(value);

                            tvDuoXuanValue.setText(value);
                            if (!mActivity.isFinishing()) {
                                dialog.dismiss();
                            }
                        }
                    });

                    if (!TextUtils.isEmpty(firstValue)) {
                        tvDuoXuanValue.setText(firstValue);
                    }
                }
            }

            //加入到界面
            if (view != null) {
                // Entries with a parent start hidden until a single select picks the option they
                // hang under.
                if (TextUtils.isEmpty(caiLiaoEdit.getParentid())) {//没有父亲
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                // This tag is what findViewWithTag, the single-select visibility loop and
                // setHideChildView use to map a row back to its Datas entry.
                view.setTag(i);

                llayBody.addView(view);
            }
        }
    }

    /**
     * 界面被隐藏，所以子项要隐藏
     */
    private void setHideChildView(String myId) {
        // Walks down from a hidden row: for each option of that row, every visible row under the
        // option is hidden and then searched the same way, so a whole branch disappears.
        for (CaiLiaoEdit item : Datas) {
            String type = item.getType();//类型
            String parentid = item.getParentid();
            if ("5".equals(type) && myId.equals(parentid)) {//单选的子选项
                String idSun = item.getId();
                int numChild = llayBody.getChildCount();
                for (int k = 0; k < numChild; k++) {
                    View child = llayBody.getChildAt(k);
                    // Reads each row's Integer tag, which setDataCustom sets on every row it adds.
                    int ids = (Integer) child.getTag();
                    // Rows already hidden are skipped, which stops the walk at branches hidden
                    // earlier.
                    if (child.getVisibility() == View.VISIBLE) {
                        String pidSun = Datas.get(ids).getParentid();
                        if (idSun.equals(pidSun)) {
                            Logger.i("隐藏__", idSun);
                            child.setVisibility(View.GONE);

                            setHideChildView(Datas.get(ids).getId());
                        }
                    }
                }
            }
        }

    }

    //显示选择照片界面
    private void dialogChoicePic() {
        ((ShiXiang_NewActivity) mActivity).selectPhotoIndex = 1;//选择图片存放的界面标识

        // The dialog is built around the host activity, which reads selectPhotoIndex, set just
        // before.
        HeadDialog dialog = new HeadDialog((ShiXiang_NewActivity) mActivity, R.style.myDialog, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题

        dialog.setCanceledOnTouchOutside(true);//设置点击周围可以取消
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();
        // The width is set after show() and applied with setAttributes, making the dialog as wide
        // as the window.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ShiXiang_NewActivity) mActivity).getWindowWidth();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 生成经过设置后的界面
     *
     * @param bean
     */
    private void setData(ShiXiangTwo bean) {
        // The model is kept in a field so listeners and customFromVerify can read and write its
        // FormContent list.
        shiXiangTwo = bean;

        ArrayList<ShiXiangTwo.FormContent> from_content = shiXiangTwo.getFrom_content();
        for (int i = 0; i < from_content.size(); i++) {
            ShiXiangTwo.FormContent content = from_content.get(i);
            String type = content.getFIELD_TYPE();//类型
            String name = content.getFIELD_NAME();//名称
            String title = name + "：";//标题
            String placeholder = name;//提示
            String hintValue = "请输入" + placeholder;
            String isnull = content.getFIELD_REQUIRED();//是否必填
            // An empty FIELD_LENGTH gives 0, meaning no limit; a value of "20" caps input at 20
            // characters through a LengthFilter.
            int maxLength = TextUtils.isEmpty(content.getFIELD_LENGTH()) ? 0 : Integer.parseInt(content.getFIELD_LENGTH());//长度
            String firstValue = content.getFIELD_VALUE();//默认值

            //记录值到外部
            shiXiangTwo.getFrom_content().get(i).setFIELD_VALUE(firstValue);

            View view = null;
            // Text and date fields share the single-line layout; required is "1" here, unlike the
            // electronic form.
            if ("text".equals(type) || "date".equals(type)) {//输入框
                view = LinearLayout.inflate(mActivity, R.layout.item_form_edittext, null);
                TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                ClearEditText etEditValue = view.findViewById(R.id.etEditValue);
                if ("1".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                if (maxLength > 0) {
                    etEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }

                // The tag carries the FormContent index into the focus and date listeners.
                etEditValue.setTag(i);
                etEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            String newValue = ((ClearEditText) v).getText().toString();
                            int index = (Integer) v.getTag();
                            shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(newValue);
                        }
                    }
                });

                // A field is also treated as a date when its title contains 日期 or 时间, whatever its
                // type.
                if ("date".equals(type) || title.contains("日期") || title.contains("时间")) {
                    etEditValue.setFocusable(false);
                    etEditValue.setHint("请选择" + name);
                    etEditValue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Calendar can = Calendar.getInstance();

                            StringBuffer sb = new StringBuffer();
                            sb.append(can.get(Calendar.YEAR) + 100).append("-").append(can.get(Calendar.MONTH) + 1).append("-").append(can.get(Calendar.DAY_OF_MONTH)).append(" ")
                                    .append(can.get(Calendar.HOUR_OF_DAY)).append(":").append(can.get(Calendar.MINUTE));
                            String endTime = sb.toString();

                            String beginTime = "1917-01-01 00:00";
                            // When the field loaded with a value, that value becomes the earliest
                            // date the picker allows.
                            if (!TextUtils.isEmpty(firstValue)) {
                                beginTime = firstValue + " 00:00";
                            }
                            TimeSelector timeSelector = new TimeSelector(mActivity, new TimeSelector.ResultHandler() {
                                @Override
                                public void handle(String time) {
                                    if (!TextUtils.isEmpty(time)) {
                                        String newTime = time.split(" ")[0];
                                        etEditValue.setText(newTime);
                                        int index = (int) v.getTag();
                                        shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(newTime);
                                    }
                                }
                            }, beginTime, endTime);
                            // 显示
                            timeSelector.setTitle("请选择" + name);
                            timeSelector.setIsLoop(true);
                            timeSelector.setMode(TimeSelector.MODE.YMD);
                            //输入框已有值时以该值为初始时间
                            String value = etEditValue.getText().toString();
                            if (!TextUtil.isEmpty(value)) {
                                value += " 00:00";
                            } else {
                                value = "1990-01-01 00:00";
                            }
                            timeSelector.show(value);
                        }
                    });
                } else {
                    etEditValue.setHint(hintValue);
                }
                if (!TextUtils.isEmpty(firstValue)) {
                    etEditValue.setText(firstValue);
                }
                tvFormItemTitle.setText(title);

            } else if ("textarea".equals(type)) {//文本框
                view = LinearLayout.inflate(mActivity, R.layout.item_form_multi_edittext, null);
                TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                ClearEditText etMultiEditValue = view.findViewById(R.id.etMultiEditValue);
                if (maxLength > 0) {
                    etMultiEditValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                if ("1".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }

                etMultiEditValue.setTag(i);
                etMultiEditValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            String newValue = ((ClearEditText) v).getText().toString();
                            int index = (Integer) v.getTag();
                            shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(newValue);
                        }
                    }
                });
                etMultiEditValue.setHint(hintValue);
                if (!TextUtils.isEmpty(firstValue)) {
                    etMultiEditValue.setText(firstValue);
                }
                tvFormItemTitle.setText(title);
            } else if ("radio".equals(type) || "select-one".equals(type)) {//单选框
                // Radio and select-one fields take their options from FIELD_DATASOURCE, fixed when
                // the form loads.
                view = LinearLayout.inflate(mActivity, R.layout.item_form_danxuan, null);
                TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                TextView tvDanXuanValue = view.findViewById(R.id.tvDanXuanValue);
                TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                if ("1".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }
                tvFormItemTitle.setText(title);

                ArrayList<ShiXiangTwo.FieldDatasource> dataSource = content.getFIELD_DATASOURCE();
                // The stored value is a CODE; the matching entry's NAME is shown, and a value with
                // no match shows nothing.
                if (!TextUtils.isEmpty(firstValue)) {
                    for (int j = 0; j < dataSource.size(); j++) {

                        ShiXiangTwo.FieldDatasource fieldDatasource = dataSource.get(j);
                        if (firstValue.equals(fieldDatasource.getCODE())) {//默认值匹配对应的项
                            tvDanXuanValue.setText(fieldDatasource.getNAME());

                            //设置默认值
                            shiXiangTwo.getFrom_content().get(i).setFIELD_VALUE(firstValue);

                            break;
                        }
                    }
                }

                View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
                RecyclerView rv = contentView.findViewById(R.id.rv);

                FormDanXuanAdapter adapter = new FormDanXuanAdapter();
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mActivity));
                rv.setAdapter(adapter);
                rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
                rv.setTag(i);
                // The options are set once here, since they never change after loading.
                adapter.setNewData(dataSource);

                final Dialog dialog = new Dialog(mActivity, R.style.myDialog);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                wl.width = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.81);
                wl.height = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.8);

                tvDanXuanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mActivity.isFinishing()) {
                            dialog.show();
                        }
                    }
                });

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // NAME is shown while CODE is stored and submitted.
                        String name = ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).getNAME();

                        String value = ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).getCODE();

                        tvDanXuanValue.setText(name);

                        //记录值
                        int index = (int) rv.getTag();
                        shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(value);

                        if (!mActivity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else if ("checkbox".equals(type)) {//复选框
                // Checkbox fields also use FIELD_DATASOURCE, stored as comma-separated codes.
                view = LinearLayout.inflate(mActivity, R.layout.item_form_duoxuan, null);
                TextView tvFormItemTitle = view.findViewById(R.id.tvFormItemTitle);
                TextView tvDuoXuanValue = view.findViewById(R.id.tvDuoXuanValue);
                TextView tvFormItemStar = view.findViewById(R.id.tvFormItemStar);
                if ("1".equals(isnull)) {
                    tvFormItemStar.setVisibility(View.VISIBLE);
                } else {
                    tvFormItemStar.setVisibility(View.GONE);
                }

                tvFormItemTitle.setText(title);

                View contentView = mActivity.getLayoutInflater().inflate(R.layout.dialog_duo_xuan, null);
                RecyclerView rv = contentView.findViewById(R.id.rv);
                TextView btComfire = contentView.findViewById(R.id.btComfire);

                FormDuoXuanAdapter adapter = new FormDuoXuanAdapter();
                rv.setHasFixedSize(true);
                rv.setLayoutManager(new LinearLayoutManager(mActivity));
                rv.setAdapter(adapter);
                rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mActivity).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());


                // Split into single codes so matching options can be checked before the first
                // opening.
                String[] orderValue = null;//数值ID按照firstValue分割的数组，便于记录默认值是哪些选项
                if (!TextUtil.isEmpty(firstValue)) {
                    orderValue = firstValue.split(",");
                }

                StringBuffer sb = new StringBuffer();

                ArrayList<ShiXiangTwo.FieldDatasource> dataSource = content.getFIELD_DATASOURCE();
                if (dataSource != null && dataSource.size() != 0) {
                    for (int j = 0; j < dataSource.size(); j++) {
                        //默认选中某些选项
                        if (orderValue != null && orderValue.length != 0) {
                            // The adapter is new and receives data only below, so this is always
                            // true here and the pre-check runs once per field.
                            if (adapter.getData().size() == 0) {//本地没有适配数据
                                for (String order : orderValue) {
                                    if (order.equals(dataSource.get(j).getCODE())) {
                                        dataSource.get(j).setCheck(true);

                                        // Collects the names of pre-checked options for the
                                        // initial display text.
                                        sb.append(dataSource.get(j).getNAME()).append(",");

                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // The same FieldDatasource objects hold the check flags, so they persist between
                // openings of the dialog.
                adapter.setNewData(dataSource);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        boolean isCheck = ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).isCheck();//是否被选中
                        ((ShiXiangTwo.FieldDatasource) adapter.getData().get(position)).setCheck(!isCheck);

                        adapter.notifyDataSetChanged();
                    }
                });

                final Dialog dialog = new Dialog(mActivity, R.style.myDialog);
                dialog.setContentView(contentView);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
                wl.width = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.81);
                wl.height = (int) (((ShiXiang_NewActivity) mActivity).getWindowWidth() * 0.8);

                tvDuoXuanValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mActivity.isFinishing()) {
                            dialog.show();
                        }
                    }
                });

                btComfire.setTag(i);
                btComfire.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //记录多选结果,取出被选中的多选项，然后再拼接它们的名称
                        int index = (int) v.getTag();
                        ArrayList<ShiXiangTwo.FieldDatasource> datas = (ArrayList<ShiXiangTwo.FieldDatasource>) adapter.getData();

                        StringBuffer sbNew = new StringBuffer();
                        StringBuffer sbValue = new StringBuffer();
                        // Codes and names are collected apart: checking codes a and c named A and
                        // C stores "a,c" and shows "A,C".
                        for (int k = 0; k < datas.size(); k++) {
                            ShiXiangTwo.FieldDatasource item = datas.get(k);
                            if (item.isCheck()) {
                                sbNew.append(item.getNAME());
                                sbNew.append(",");

                                sbValue.append(item.getCODE());
                                sbValue.append(",");
                            }
                        }
                        String value = sbValue.toString();
                        if (value.contains(",")) {
                            value = value.substring(0, value.length() - 1);
                        }
                        shiXiangTwo.getFrom_content().get(index).setFIELD_VALUE(value);

                        String sbStr = sbNew.toString();
                        if (sbStr.contains(",")) {
                            sbStr = sbStr.substring(0, sbStr.length() - 1);
                        }
                        tvDuoXuanValue.setText(sbStr);

                        if (!mActivity.isFinishing()) {
                            dialog.dismiss();
                        }
                    }
                });

                // Shows the names of the pre-checked options, with the trailing comma removed.
                String value = sb.toString();
                if (!TextUtils.isEmpty(value)) {
                    if (value.contains(",")) {
                        value = value.substring(0, value.length() - 1);
                    }
                    tvDuoXuanValue.setText(value);
                }
            }

            if (view != null) {
                // Paper rows are added without tags, so the code that maps rows by tag leaves them
                // alone.
                llayBody.addView(view);
            }
        }
    }

    @Override
    public void result(Object... params) {
        // params[0] says whether the call succeeded, params[1] is the request id, and params[2] is
        // the result map on success or a message string on failure.
        boolean result = (boolean) params[0];
        int requestOptionId = (int) params[1];
        if (result) {
            Map<String, Object> resultMap = (Map<String, Object>) params[2];

            switch (requestOptionId) {
                // Paper form loaded: the model is handed to setData, which builds the rows.
                case 1://获取纸质
                    if (resultMap != null && resultMap.size() != 0) {
                        ShiXiangTwo bean = (ShiXiangTwo) resultMap.get("shiXiangTwo");
                        setData(bean);
                    }
                    break;
                case 9://文件上传
                    if (resultMap != null && resultMap.size() != 0) {
                        // A code of 0 means the upload succeeded; any other code shows the
                        // server's msg.
                        int code = (int) resultMap.get("code");

                        if (code == 0) {
                            String fileurl = (String) resultMap.get("fileurl");
                            // The image is loaded from imageRootPath plus the relative path, while
                            // only the relative fileurl is stored in the entry.
                            String url = (String) resultMap.get("imageRootPath") + fileurl;

                            GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), url, R.drawable.shape_default_bg_gray, ivIndex);

                            // picIndex and ivIndex hold the slot recorded when this upload started.
                            Datas.get(picIndex).setDefaultValue(fileurl);
                        } else {
                            String msg = (String) resultMap.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
                case 3://获取电子
                    // Electronic form loaded: the list is handed to setDataCustom, which builds
                    // the rows and sets Datas.
                    if (resultMap != null && resultMap.size() != 0) {
                        ArrayList<CaiLiaoEdit> caiLiaoEdits = (ArrayList<CaiLiaoEdit>) resultMap.get("caiLiaoEdits");
                        setDataCustom(caiLiaoEdits);
                    }
                    break;
                case 8://表单生成
                    if (resultMap != null && resultMap.size() != 0) {
                        // Form generation reply: on code 0 the file address is the site root plus
                        // FILE_URL.
                        int code = (int) resultMap.get("code");
                        String msg = (String) resultMap.get("msg");

                        if (code == 0) {
                            String imgUrl = MyConfig.getWebSite() + (String) resultMap.get("FILE_URL");
                            String fileName = (String) resultMap.get("FILE_NAME");
                            // Judged by the file's extension. Office files open in an external
                            // viewer through ACTION_VIEW, and everything else opens in
                            // CaiLiaoInfoActivity.
                            if (FileUtil.isOfficeFile(imgUrl)) {
                                Uri uri = Uri.parse(imgUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                mActivity.startActivity(intent);
                            } else {
                                CaiLiaoInfoActivity.startActivity(context, imgUrl, fileName, true, imgUrl);
                            }
                        }

                        // The server's msg is shown whether or not generation succeeded.
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                    }
                    break;
                default:
                    break;
            }
        } else {
            // On failure, a missing network gives a fixed message; otherwise params[2] is shown as
            // the reason.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String resultInfo = (String) params[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), resultInfo);
            }
        }

        ((ShiXiang_NewActivity) mActivity).hideProgressToast();

        // After every upload reply, success or not, the local image folder is emptied.
        if (9 == requestOptionId) {
            FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
        }
    }
}
