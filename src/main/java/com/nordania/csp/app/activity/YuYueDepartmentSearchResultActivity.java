/*
 * Shows reservation items that match a department or an item name, and lets the user open one. The
 * launcher passes a string and a flag. Flag 0 queries items by department name at once. Any other
 * flag puts the string in the search box and runs an item-name search through the search button's
 * click handler. Typed text, the keyboard search action and voice input all end in
 * fYuyueByBizname. Each reply comes back through result(), which fills the adapter or shows the
 * empty view and then hides the progress indicator.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.YuYueDepartmentSearchResultAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.YuYueDepartmentSearchResult;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class YuYueDepartmentSearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener, IHttpResult, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.ivYuYin)
    ImageView ivYuYin;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;

    /**
     * init() reads back the extras "strValue" and "flag": a flag of 0 means strValue is a
     * department name, and any other value means it is item text to search for.
     */
    public static final void startActivity(Context c, String strValue, int flag) {
        Intent it = new Intent(c, YuYueDepartmentSearchResultActivity.class);
        it.putExtra("strValue", strValue);
        it.putExtra("flag", flag);
        c.startActivity(it);
    }

    /**
     * Created once in init(); onViewClicked and both speech callbacks use it afterwards without
     * creating it again.
     */
    RecognizerDialog mIatDialog=null;
    /**
     * Holds the rows currently shown; onItemClick reads the tapped row from here by position.
     */
    YuYueDepartmentSearchResultAdapter adapter=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue_department_result);
        ButterKnife.bind(this);
        init();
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

    private void init() {

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.yuyue_text));

        // Language and accent are set when the dialog is created, so every later show() uses the
        // same Mandarin Chinese settings.
        mIatDialog=new RecognizerDialog(this, mInitListener);
        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");

        etSearch.setOnEditorActionListener(this);

        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color))
                .build());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter= new YuYueDepartmentSearchResultAdapter();
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);
        // Example: "X" with flag 0 sends deptname=X; "X" with flag 1 fills etSearch, and the
        // simulated click sends bizname=X; an empty string with flag 1 only shows the please-input
        // toast.
        String strValue=getIntent().getStringExtra("strValue");
        int flag = getIntent().getIntExtra("flag", 0);
        if (flag==0){
            fYuyueByDeptList(strValue);
        }else {
            etSearch.setText(strValue);
            tvSearch.performClick();
        }
        // result() is what hides the progress indicator, so it is shown only when a request was
        // sent; an empty strValue with a non-zero flag sends nothing.
        if (flag==0||!TextUtils.isEmpty(strValue)) {
            showProgressToast(this);
        }
    }

    /**
     * 根据部门查找所有预约事项 <br/>
     */
    private void fYuyueByDeptList(String deptname) {
        // deptname is merged with the common parameters from StringUtil.appendSystemParams, and
        // the reply arrives later in result() because this activity is passed as the IHttpResult.
        IPublic iPublic=new PublicImpl();
        LinkedHashMap<String,String> map=new LinkedHashMap<>();

        map.put("deptname",deptname);
        iPublic.fYuyueByDeptList(StringUtil.appendSystemParams(map,this),this);
    }

    /**
     * 根据事项名查找事项 <br/>
     */
    private void fYuyueByBizname(String bizname) {
        // Same request pattern as fYuyueByDeptList but keyed by bizname; every text and voice
        // search on this screen goes through here.
        IPublic iPublic=new PublicImpl();
        LinkedHashMap<String,String> map=new LinkedHashMap<>();

        map.put("bizname",bizname);
        iPublic.fYuyueByBizname(StringUtil.appendSystemParams(map,this),this);
    }


    ///////////////////////////////////语音识别/////////////////////////////////////////////
    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A non-zero code means the speech engine did not start, and the code is appended to
            // the toast text.
            if (code != 0) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text)+code);
            }
        }
    };
    /**
     * 听写监听器。
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        // Fragments are collected by printResult until the call with isLast set.
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }
        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Dropping the buffer discards any partial text, so the next recognition does not
            // append to the failed one.
            buffer=null;
            mIatDialog.dismiss();
            Toast toast=Toast.makeText(getApplicationContext(), error.getPlainDescription(false) + "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding((int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }
    };
    /**
     * Collects the recognized fragments of one utterance; it is null between utterances and
     * created by printResult on first use.
     */
    StringBuffer buffer=null;

    /**
     * 语音识别 处理
     * @param results
     * @param isLast
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        if (buffer==null)
            buffer=new StringBuffer();

        // Each callback carries one fragment, parsed from its JSON result string and appended in
        // arrival order.
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);
        if (isLast){

            String ms=buffer.toString();
            // Full-width full stops are removed; for example, the fragments "abc" and "。" give the
            // search text "abc".
            if (ms.contains("。")){
                ms=ms.replace("。","");
            }
            if(mIatDialog!=null) {
                mIatDialog.dismiss();
            }
            // Setting the text and simulating a click reuses the button's empty check and request;
            // clearing the buffer afterwards lets the next utterance start fresh.
            etSearch.setText(ms);
            tvSearch.performClick();
            buffer=null;
        }
    }

    @OnClick({R.id.tvLeft, R.id.ivYuYin, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivYuYin:
                // The dialog opens only when requestPermission returns true for recording audio;
                // otherwise the tap does nothing more.
                if (requestPermission(Manifest.permission.RECORD_AUDIO)) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    // The view tagged "textlink" is looked up from the dialog window's decor view
                    // after show() and has its text blanked.
                    TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
                    txt.setText("");
                }
                break;
            case R.id.tvSearch:
                // This path does not trim, so whitespace-only text passes the empty check here and
                // is sent as it is.
                String value = etSearch.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                } else {
                    fYuyueByBizname(value);
                }
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled. The text is trimmed, so "  " counts as empty;
        // that case returns true to consume the event, while after a search the method returns
        // false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(etSearch);
            String value = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                return true;
            }

            ToastUtil.getToastUtil().showToast(this, "搜索");
            Logger.i("onEditorAction", "value=" + value);
            fYuyueByBizname(value);
        }
        return false;
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] the reply kind and objects[2] a map. Only
        // kind 1 changes the list, and its rows come from the "results" key.
        boolean result=(boolean)objects[0];
        if (result){
            int flag=(int)objects[1];
            switch (flag) {
                case 1:
                    Map<String,Object> map= (Map<String, Object>) objects[2];
                    // A null or empty map leaves the list and empty view as they were; a map whose
                    // "results" list is missing or empty switches to the empty view.
                    if (map!=null&&map.size()!=0) {
                        ArrayList<YuYueDepartmentSearchResult> bysList = (ArrayList<YuYueDepartmentSearchResult>) map.get("results");
                        if (bysList != null && bysList.size() != 0) {
                            llayNoneData.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                            adapter.setNewData(bysList);
                        } else {
                            llayNoneData.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
        // Reached for successful and failed replies alike, so the progress indicator shown in
        // init() is removed after each reply.
        hideProgressToast();
    }

    /**
     * RecyclerView条目点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from the activity's adapter field, not from the parameter; tapping a row
        // with an empty bizid does nothing.
        String bizid=this.adapter.getData().get(position).getBizid();
        String bizname=this.adapter.getData().get(position).getBizname();
        if (!TextUtil.isEmpty(bizid)){
            YuYueActivity.startActivity(mContext,bizname,bizid);
        }
    }
}
