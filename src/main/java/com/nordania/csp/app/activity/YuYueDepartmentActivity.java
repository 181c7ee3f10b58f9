/*
 * Shows departments in a two-column grid loaded by fYuyueDeptList, and lets the user search them
 * by typing or by voice. init configures the iFlytek RecognizerDialog, the grid adapter and
 * pull-to-refresh, then shows a progress toast and fetches the list. result() fills the grid or
 * shows the empty view, and in every case ends the refresh and hides the toast. Text from the IME
 * search key, the search button or recognized speech opens YuYueDepartmentSearchResultActivity
 * with flag 1. A tapped department's name opens it with flag 0.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.nordania.csp.app.adapter.YuYueDepartmentListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.YuYueDepartment;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.TypeGvItemDecoration;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class YuYueDepartmentActivity extends BaseActivity implements
        TextView.OnEditorActionListener, IHttpResult, PtrHandler, BaseQuickAdapter.OnItemClickListener {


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
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    /**
     * Created once in init with mInitListener; the speech listener is set again before each show.
     */
    RecognizerDialog mIatDialog = null;
    /**
     * result() applies the list only while this is true. This class sets it to true and never
     * clears it, so every reply replaces the grid.
     */
    boolean isRefresh = true;
    YuYueDepartmentListAdapter adapter = null;

    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, YuYueDepartmentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue_department);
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

        // The dialog recognizes Mandarin Chinese, and its results are delivered to
        // mRecognizerDialogListener.
        mIatDialog = new RecognizerDialog(this, mInitListener);
        //设置accent、language等参数
        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");//设置中文
        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");//去掉标点

        etSearch.setOnEditorActionListener(this);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.addItemDecoration(new TypeGvItemDecoration());
        adapter = new YuYueDepartmentListAdapter();
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);

        //下拉刷新设置
        RefreshUtils refreshUtils = RefreshUtils.getRefreshUtils();
        refreshUtils.setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        showProgressToast(this);
        fYuyueDeptList();
    }

    /**
     * The request map starts empty, so only the parameters added by StringUtil.appendSystemParams
     * are sent; no token is included. The reply arrives in result().
     */
    private void fYuyueDeptList() {
        PublicImpl iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        iPublic.fYuyueDeptList(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * When the speech engine fails to initialize, the user sees a toast with the error code
     * appended to a fixed message.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult result, boolean isLast) {
            printResult(result, isLast);
        }

        // On an error the dialog closes and any partial text in buffer is dropped, so the next
        // session starts empty. The error description is shown in a long, centred toast with
        // padding.
        @Override
        public void onError(SpeechError error) {
            mIatDialog.dismiss();
            buffer = null;
            Toast toast = Toast.makeText(getApplicationContext(), "" + error.getPlainDescription(false), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding((int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }

    };

    /**
     * Collects recognized text across the onResult calls of one session; it is null between
     * sessions.
     */
    StringBuffer buffer = null;

    /**
     * Each chunk is parsed by JsonParser and appended. On the last chunk the text is finished: for
     * example, chunks "abc" and "def。" give "abcdef". That text is put into etSearch, and a click
     * on tvSearch runs it through the same checks as a typed search.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);
        if (isLast) {
            String text_result = buffer.toString();
            // replace removes every "。", not just a trailing one.
            if (text_result.contains("。")) {
                text_result = text_result.replace("。", "");
            }
            if (null != mIatDialog) {
                mIatDialog.dismiss();
            }
            etSearch.setText(text_result);
            tvSearch.performClick();
            buffer = null;
        }
    }

    @OnClick({R.id.tvLeft, R.id.ivYuYin, R.id.tvSearch})
    public void onViewClicked(View view) {
        String value;
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivYuYin:
                // The dialog opens only when requestPermission reports that audio recording is
                // granted.
                boolean canOK = requestPermission(Manifest.permission.RECORD_AUDIO);
                if (canOK) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    // Blanks the text of the dialog view tagged "textlink" each time the dialog is
                    // shown.
                    TextView txt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink"));
                    txt.setText("");
                }
                break;
            case R.id.tvSearch:
                // Unlike onEditorAction, this path does not trim the text, so a value made only of
                // spaces is passed on.
                value = etSearch.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                    return;
                }
                YuYueDepartmentSearchResultActivity.startActivity(this, value, 1);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action is handled. Empty input is consumed by returning true; after
        // a launch the method returns false, so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(etSearch);
            // Trimmed, so input made only of spaces counts as empty.
            String value = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                return true;
            }
            ToastUtil.getToastUtil().showToast(YuYueDepartmentActivity.this, "搜索");
            Logger.i("onEditorAction", "value=" + value);
            YuYueDepartmentSearchResultActivity.startActivity(this, value, 1);
        }
        return false;
    }

    @Override
    public void result(Object... ob) {
        boolean flag = (boolean) ob[0];
        if (flag) {
            int method = (int) ob[1];
            Map<String, Object> map = (Map<String, Object>) ob[2];
            // Only a reply with method 1 and a non-empty map is applied. A missing or empty
            // departments list hides the grid and shows llayNoneData.
            if (method == 1 && map != null && map.size() != 0) {
                ArrayList<YuYueDepartment> departmentsList = (ArrayList<YuYueDepartment>) map.get("departments");
                if (isRefresh) {
                    if (departmentsList == null || departmentsList.size() == 0) {
                        swipeLayout.setVisibility(View.GONE);
                        llayNoneData.setVisibility(View.VISIBLE);
                    } else {
                        swipeLayout.setVisibility(View.VISIBLE);
                        llayNoneData.setVisibility(View.GONE);
                        adapter.setNewData(departmentsList);
                    }
                }
            }
        }
        // Ends the pull-to-refresh animation on every reply, including failures.
        swipeLayout.refreshComplete();
        hideProgressToast();
    }

    /**
     * A pull starts a refresh only when the grid content cannot scroll further up.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Sends the same request as the first load; refreshComplete in result() ends the
        // animation.
        isRefresh = true;
        fYuyueDeptList();
    }

    /**
     * Reads from the field adapter rather than the parameter, and the tapped department's name
     * becomes the query with flag 0.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        YuYueDepartment department = this.adapter.getData().get(position);
        YuYueDepartmentSearchResultActivity.startActivity(this, department.getDeptname(), 0);
    }
}
