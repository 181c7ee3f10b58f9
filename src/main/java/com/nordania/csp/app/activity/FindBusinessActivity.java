/*
 * Shows a searchable list of FBusinessItem records and lets the user fill the search box by typing
 * or by speech recognition. The static starter packs seven string extras, and initView reads them
 * back. A non-empty title runs a keyword search through the search button. Otherwise the full
 * filter set goes out through IHome.fbusiness. Both requests report to result(), which swaps the
 * adapter data and toggles between the list and the empty-state layout, while speech results build
 * up in a shared buffer until the last chunk and are then submitted like a typed query.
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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.app.bean.FBusinessItem;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.FBusinessListAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as the IHttpResult callback for both requests started here, so result() must tell them
 * apart by request code.
 */
public class FindBusinessActivity extends BaseActivity implements IHttpResult,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    FBusinessListAdapter adapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;



    /**
     * Filter values copied from the launching intent; title is overwritten by every query
     * submitted through the search button.
     */
    String title;
    String code;
    String businesstypeid0;
    String businesstypeid1;
    String businesstypeid2;
    String businesstypeid3;
    String belong;


    /**
     * Any argument may be null; initView then reads null back, and a null or empty title selects
     * the unfiltered fbusiness request instead of a keyword search.
     */
    public static final void startActivity(Context context, String title,
                                           String code,
                                           String businesstypeid0,
                                           String businesstypeid1,
                                           String businesstypeid2,
                                           String businesstypeid3,
                                           String belong

    ) {
        Intent intent = new Intent(context, FindBusinessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code",code);
        intent.putExtra("businesstypeid0",businesstypeid0);
        intent.putExtra("businesstypeid1",businesstypeid1);
        intent.putExtra("businesstypeid2",businesstypeid2);
        intent.putExtra("businesstypeid3",businesstypeid3);
        intent.putExtra("belong", belong);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fbusiness);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx82_text));
        adapter = new FBusinessListAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        title = this.getIntent().getStringExtra("title");
        code = this.getIntent().getStringExtra("code");
        businesstypeid0 = this.getIntent().getStringExtra("businesstypeid0");
        businesstypeid1 = this.getIntent().getStringExtra("businesstypeid1");
        businesstypeid2 = this.getIntent().getStringExtra("businesstypeid2");
        businesstypeid3 = this.getIntent().getStringExtra("businesstypeid3");
        belong = this.getIntent().getStringExtra("belong");

        // The dialog is built before the title branch, so it exists whatever path initView takes
        // and before the voice button can be pressed.
        mIatDialog = new RecognizerDialog(this, mInitListener);
        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");
        if (!TextUtils.isEmpty(title)) {
            etSearch.setText(title);
            // performClick goes through onViewClicked, which trims, checks and sends the title via
            // fbusinessSearch and shows the progress toast itself; a title of only spaces passes
            // the isEmpty check above but is rejected there with a toast, so no request is made.
            tvSearch.performClick();
            // The empty-state hint quotes the searched title between curly quotes, and it is only
            // seen if result() finds no rows.
            String string = getString(R.string.tx83_text) + "“" + title + "”" + getString(R.string.tx84_text);
            tvNoneHint.setText(string);
        } else {
            // The progress toast is hidden in result(), which runs whether the request succeeded
            // or not.
            showProgressToast(this);
            fbusiness();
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
    RecognizerDialog mIatDialog = null;
    private InitListener mInitListener = new InitListener() {//初始化监听器

        @Override
        public void onInit(int code) {
            // Any non-success code is appended to the message so it can be matched against the
            // SDK's ErrorCode constants.
            if (code != ErrorCode.SUCCESS) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);

        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            // Dropping the buffer discards partial text from the failed session so the next
            // dictation does not start with it.
            buffer = null;
            mIatDialog.dismiss();
            Toast mToast = Toast.makeText(getApplicationContext(), "" + error.getPlainDescription(false), Toast.LENGTH_LONG);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            mToast.getView().setPadding(
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10));
            mToast.show();

        }

    };
    StringBuffer buffer = null;

    /**
     * Partial results arrive over several onResult calls; each is parsed and appended, and only
     * the call with isLast set submits. Example: chunks "ab" then "c。" with isLast true give
     * "abc", which is put in the search box and searched.
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String text = JsonParser.parseIatResult(results.getResultString());


        buffer.append(text);

        if (isLast) {
            String content = buffer.toString();
            String punctuation = "。";
            if (content.contains(punctuation)) {
                // replace removes every full stop in the text, not only a trailing one.
                content = content.replace(punctuation, "");
            }
            if (null != mIatDialog) {
                mIatDialog.dismiss();
            }
            etSearch.setText(content);
            tvSearch.performClick();
            // Reset so the next dictation starts from an empty buffer.
            buffer = null;
        }
    }

    /**
     * Sends all seven filter values in insertion order through StringUtil.appendSystemParams; null
     * values from missing extras go into the map as they are.
     */
    private void fbusiness() {
        IHome iHome = new HomeImpl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("title", title);
        hashMap.put("code", code);
        hashMap.put("businesstypeid0", businesstypeid0);
        hashMap.put("businesstypeid1", businesstypeid1);
        hashMap.put("businesstypeid2", businesstypeid2);
        hashMap.put("businesstypeid3", businesstypeid3);
        hashMap.put("belong", belong);
        iHome.fbusiness(StringUtil.appendSystemParams(hashMap, this), this);
    }

    /**
     * The keyword search sends only the search text and belong; code and the four type ids are not
     * included.
     */
    private void fbusinessSearch(String search) {
        IPublic iPublic = new PublicImpl();

        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("search", search);
        values.put("belong", belong);

        iPublic.fbusinessSearch(StringUtil.appendSystemParams(values, this), this);

    }

    @Override
    public void result(Object... values) {
        // values is positional: [0] success flag, [1] request code, [2] result map when
        // successful.
        boolean result = (boolean) values[0];
        int requestCode = (int) values[1];
        if (result) {
            Map<Object, Object> map = (Map<Object, Object>) values[2];
            // Only request code 1 updates the list; other codes and failures fall through to
            // hiding the progress toast.
            if (requestCode == 1) {
                ArrayList<FBusinessItem> fList;
                // A null or empty map leaves the current list and visibility unchanged.
                if (map != null && map.size() != 0) {
                    fList = (ArrayList<FBusinessItem>) map.get("fList");
                    if (fList == null || fList.size() == 0) {
                        llayNoneData.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    } else {
                        llayNoneData.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                    }
                    // When fList is missing, setNewData receives null after the empty layout has
                    // been shown.
                    adapter.setNewData(fList);
                }

            }
        }
        hideProgressToast();
    }

    @OnClick({R.id.tvLeft, R.id.tvSearch, R.id.ivYuYin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvSearch:
                // The trimmed text becomes the current query held in title.
                title = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.input_shixiang_text));
                    return;
                }
                showProgressToast(this);
                fbusinessSearch(title);
                break;
            case R.id.ivYuYin:
                // Dictation starts only when requestPermission returns true for RECORD_AUDIO.
                if (requestPermission(Manifest.permission.RECORD_AUDIO)) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    // The view tagged textlink in the dialog's window has its text cleared each
                    // time the dialog is shown.
                    TextView txt = (TextView) mIatDialog.getWindow().getDecorView()
                            .findViewWithTag("textlink");
                    txt.setText("");
                }
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
