/*
 * Shows a searchable list of business items that is fetched from the server one page at a time,
 * with a collapsing header and a voice-search option. Pull-to-refresh, load-more, typed searches
 * and voice searches all set the shared fields isRefresh, currentPage and name and then call
 * easyItem(). The reply comes back through result(), which replaces the list when isRefresh is
 * true and appends to it otherwise. A scroll listener switches between the header's own title and
 * search bar and a floating pair (flayTitleBar2 and rllaySearch2) as the header scrolls away. Both
 * search boxes are kept in sync, so either one can start a query.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.FBusinessListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.Arithmetic;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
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

/**
 * 零跑腿
 */

public class ZeroRunActivity extends BaseActivity implements IHttpResult, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,PtrHandler, TextView.OnEditorActionListener {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ivTitleBg)
    ImageView ivTitleBg;
    @BindView(R.id.tvLeft2)
    TextView tvLeft2;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.flayTitleBar2)
    FrameLayout flayTitleBar2;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    FBusinessListAdapter adapter;
    @BindView(R.id.etSearch2)
    ClearEditText etSearch2;
    @BindView(R.id.ivYuYin2)
    ImageView ivYuYin2;
    @BindView(R.id.tvSearch2)
    TextView tvSearch2;
    @BindView(R.id.rllaySearch2)
    RelativeLayout rllaySearch2;

    /**
     * One-based page number sent as "page". It is reset to 1 for every refresh or search, raised
     * before each load-more, and lowered again when a load-more fails.
     */
    int currentPage = 1;
    /**
     * Tells result() whether the reply replaces the list (true) or is appended to it (false). It
     * has to be set before easyItem() is called.
     */
    boolean isRefresh = true;
    TextView tvNoneData = null;
    ClearEditText etSearch;
    // 语音听写UI
    RecognizerDialog mIatDialog = null;
    /**
     * Search term sent as "name". It starts empty and is overwritten only by searches, so a
     * pull-to-refresh or load-more repeats the last search.
     */
    String name = "";
    RelativeLayout layoutTitleBar;
    RelativeLayout rllaySearch;
    TextView tvLeft;
    View headView = null;
    ImageView ivYuYin;
    TextView tvSearch;
    /**
     * Collects the text of partial voice recognition results until the last one arrives. It is set
     * back to null after a finished session or an error, so the next session starts empty.
     */
    StringBuffer buffer = null;

    /**
     * Convenience launcher that needs no extras.
     */
    public static final void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, ZeroRunActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().setStatusbarTran(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zero_run);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because init() uses the bound views straight away.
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

    @OnClick({R.id.tvLeft2, R.id.flayTitleBar2, R.id.tvLiuYan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft2:
                finish();
                break;
            case R.id.flayTitleBar2:
                break;
            case R.id.tvLiuYan: {
                // A non-empty stored token counts as logged in. Without one, the user is sent to
                // the login screen with the argument 1 instead of to LiuYanActivity.
                if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                    LiuYanActivity.startActivity(this);
                } else {
                    LoginAllActivity.startActivity(this, 1);
                }
            }
            break;
        }
    }

    /**
     * 系统初始化
     */
    private void init() {

        String title = getString(R.string.零跑腿事项);
        tvTitle2.setText(title);

        adapter = new FBusinessListAdapter();
        adapter.isZeroRun =true;
        // Ties the adapter's load-more trigger to onLoadMoreRequested() for this RecyclerView.
        adapter.setOnLoadMoreListener(this, rv);
        rv.setHasFixedSize(true);
        rv.setOnScrollListener(onScrollListener);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Header 0 is the collapsing head view with its own title and search bar. Header 1 is the
        // "no data" view, so that message appears just below the head rather than replacing it.
        adapter.addHeaderView(initialHeadView(), 0);
        // Inflated with the list's parent so it gets layout params, but not attached; the adapter
        // adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.item_list_none_data, (ViewGroup) rv.getParent(), false);
        tvNoneData = (TextView) view.findViewById(R.id.tvNoneData); //无数据
        adapter.addHeaderView(view,1);
        rv.setAdapter(adapter);

        // Sets up the refresh layout through RefreshUtils, then points its pull callbacks at this
        // activity's checkCanDoRefresh and onRefreshBegin.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        tvSearch2.setOnClickListener(this);
        ivYuYin2.setOnClickListener(this);

        // The first load uses the field defaults, page 1 with isRefresh true, so the reply fills a
        // fresh list.
        showProgressToast(this);
        easyItem();
    }


    /**
     * 项目类别查询
     */
    private void easyItem() {
        // Builds the query from the shared fields on every call and passes this activity as the
        // IHttpResult callback. user_type is empty when there is no token, "c" when the stored
        // user type is 2, and "p" for any other logged-in type. For example, a logged-in user of
        // type 3 sends "p".
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("name",name);
        map.put("page",String.valueOf(currentPage));
        map.put("user_type",TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) ? "" : SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2 ? "c" : "p");
        ip.easyItem(StringUtil.appendSystemParams(map,this),this);
    }

    /**
     * 显示在listview最上面的view
     */
    private View initialHeadView() {
        // Keeps references to the head's title bar, search bar and buttons, because the scroll
        // listener measures them and onClick handles their clicks.
        headView = getLayoutInflater().inflate(R.layout.zero_run_head, (ViewGroup) rv.getParent(), false);
        tvLeft = (TextView) headView.findViewById(R.id.tvLeft);
        layoutTitleBar = (RelativeLayout) headView.findViewById(R.id.layout_title_bar);
        rllaySearch = (RelativeLayout) headView.findViewById(R.id.rllaySearch);
        etSearch = (ClearEditText) headView.findViewById(R.id.etSearch);
        ivYuYin = (ImageView) headView.findViewById(R.id.ivYuYin);
        tvSearch = (TextView) headView.findViewById(R.id.tvSearch);

        tvLeft.setOnClickListener(this);
        ivYuYin.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // Both the head's search box and the floating one report keyboard actions to
        // onEditorAction().
        etSearch.setOnEditorActionListener(this);
        etSearch2.setOnEditorActionListener(this);

        // The recognizer's language parameters are set once here. The result listener is set again
        // in onClick before each show().
        mIatDialog = new RecognizerDialog(this, mInitListener);
        mIatDialog.setParameter("language", "zh_cn");
        mIatDialog.setParameter("accent", "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.setParameter("asr_ptt", "0");

        return headView;
    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any non-zero init code is treated as a failure and shown to the user with the code
            // appended.
            if (code != 0) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        @Override
        public void onError(SpeechError error) {
            // Throws away partial text so that a failed session doesn't leak into the next one.
            buffer = null;
            mIatDialog.dismiss();
            Toast toast = Toast.makeText(getApplicationContext(), error.getPlainDescription(false) + "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding((int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10),
                    (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }
    };

    /**
     * 语音的结果处理
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each partial result is parsed and appended. Only the last one triggers the search, which
        // runs by clicking tvSearch and so goes through the same path as a typed search. For
        // example, partial results "办理" and "护照。" become "办理护照", because replace removes every
        // "。".
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);
        if (isLast) {
            String resultBuffer = buffer.toString();
            if (resultBuffer.contains("。")) {
                resultBuffer = resultBuffer.replace("。", "");
            }
            if (mIatDialog != null) {
                mIatDialog.dismiss();
            }

            //显示结果
            etSearch2.setText(resultBuffer);
            etSearch.setText(resultBuffer);

            tvSearch.performClick();
            buffer = null;
        }
    }

    @Override
    public void result(Object... args) {
        // Argument layout: [0] success flag, [1] request code, and [2] the result map, which is
        // read only on success.
        boolean success = (Boolean) args[0];
        int requestCode = (Integer) args[1];
        if (success) {
            Map<String, Object> resultMap = (Map<String, Object>) args[2];

            switch (requestCode) {
                case 1: {
                    // An empty map only stops the refresh or load-more spinner. The list, the
                    // no-data view and the load-more state are left unchanged.
                    if (resultMap == null || resultMap.size() == 0) {
                        if (isRefresh) {
                            swipeLayout.refreshComplete();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        break;
                    }
                    ArrayList list = (ArrayList) resultMap.get("fBusinessItems");
                    if (isRefresh) {
                        // On a refresh, the no-data header is shown only when the new page is
                        // empty. disableLoadMoreIfNotFullPage stops load-more from firing when the
                        // first page doesn't fill the screen.
                        if (list == null || list.size() == 0) {
                            tvNoneData.setVisibility(View.VISIBLE);
                        } else {
                            tvNoneData.setVisibility(View.GONE);
                        }
                        adapter.setNewData(list);
                        adapter.disableLoadMoreIfNotFullPage();
                        swipeLayout.refreshComplete();
                    } else {
                        // A short page marks the end of the data. For example, 7 items when
                        // PAGE_SIZE is larger calls loadMoreEnd. A null list also ends loading,
                        // and nothing is appended.
                        if (list == null || list.size() < MyConfig.PAGE_SIZE) {
                            adapter.loadMoreEnd(false);  //数据全部加载完毕
                        } else {
                            adapter.loadMoreComplete();   //成功获取更多数据
                        }
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                }
                break;
            }
        } else {
            switch (requestCode) {
                case 1: {
                    // A failed load-more steps currentPage back, so a retry asks for the same page
                    // again. For example, page 3 fails, the page goes back to 2, and the next
                    // request raises it to 3 again.
                    if (!isRefresh) {
                        adapter.loadMoreFail();//失败获取更多数据
                        currentPage--;
                    } else {
                        swipeLayout.refreshComplete();
                    }
                }
                break;
            }
        }
        // Runs for every reply, success or failure, to close the progress toast opened by searches
        // and the first load.
        hideProgressToast();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft: //返回
                // The head's back button reuses tvLeft2's handler, which finishes the activity.
                tvLeft2.performClick();
                break;
            case R.id.ivYuYin:
            case R.id.ivYuYin2: {
                // The dialog opens only when requestPermission reports that audio recording is
                // allowed. The dialog's view tagged "textlink" is then blanked.
                if (requestPermission(Manifest.permission.RECORD_AUDIO)) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
                    txt.setText("");
                }
            }
            break;
            case R.id.tvSearch: {
                // Unlike onEditorAction, this path doesn't trim the text before searching. The
                // other box is then filled so both show the same term.
                String value = etSearch.getText().toString();
                searchValue(value);
                etSearch2.setText(value);
            }
            break;
            case R.id.tvSearch2: {
                String value = etSearch2.getText().toString();
                searchValue(value);
                etSearch.setText(value);
            }
            break;
        }
    }

    /**
     * Starts a new search from page 1 in replace mode. The progress toast is closed in result().
     */
    private void searchValue(String value) {
        showProgressToast(this);
        isRefresh = true;
        currentPage = 1;
        name = value;
        easyItem();
    }


    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        currentPage++;
        easyItem();
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is blocked while a load-more is running, because both share isRefresh
        // and currentPage and a refresh would change how the pending reply is handled.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        isRefresh = true;
        currentPage = 1;
        easyItem();
    }

    /**
     * Runs only while the head view (position 0) is the first visible item. fTOP is how far the
     * head has scrolled up. sHeight is the head height minus the search bar and title bar heights.
     * For example, a 600 px head with a 100 px search bar and a 150 px title bar gives sHeight
     * 350. Below that distance, the floating title's background and text alpha ramp with fTOP /
     * sHeight (175 px is half-way). From 350 px on, both are fully opaque and the floating search
     * bar appears.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisibleItem = layoutManager1.findFirstVisibleItemPosition();
            if (firstVisibleItem == 0) {

                View firstView = recyclerView.getChildAt(0);
                if (firstView != null) {
                    int fTOP = -firstView.getTop(); // firstView滚动的距离
                    int titleBar = layoutTitleBar.getHeight();   //标题栏
                    int sHeight = (headView.getHeight() - rllaySearch.getHeight()) - titleBar; //滚动顶部的距离

                    // At rest the head's own title bar is shown. Once any scrolling has happened,
                    // the floating title bar takes over.
                    if (fTOP <= 0) {
                        layoutTitleBar.setVisibility(View.VISIBLE);
                        flayTitleBar2.setVisibility(View.GONE);
                    } else {
                        layoutTitleBar.setVisibility(View.INVISIBLE);
                        flayTitleBar2.setVisibility(View.VISIBLE);
                    }
                    if (fTOP >= sHeight) {
                        rllaySearch2.setVisibility(View.VISIBLE);
                        tvTitle2.setText(getString(R.string.零跑腿事项));
                        ivTitleBg.setAlpha(1f);
                        tvTitle2.setTextColor(Color.argb(255, 255, 255, 255));  //标题颜色渐变
                    } else {
                        rllaySearch2.setVisibility(View.GONE);

                        double mul = Arithmetic.mul((double) fTOP, Arithmetic.div(1.0, (double) sHeight));
                        ivTitleBg.setAlpha((float) mul);
                        tvTitle2.setText(getString(R.string.零跑腿事项));
                        double mulColor = Arithmetic.mul((double) fTOP, Arithmetic.div(255.0, (double) sHeight));
                        tvTitle2.setTextColor(Color.argb((int) mulColor, 255, 255, 255));  //标题颜色渐变
                    }
                }

            } else {
                // When the head has scrolled fully out of view, the floating title bar stays
                // visible.
                flayTitleBar2.setVisibility(View.VISIBLE);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled. The text is trimmed, copied to the other
        // box, and used to start page 1 in replace mode.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String value = "";
            switch (v.getId()) {
                case R.id.etSearch:
                    hideSoftInput(etSearch);
                    value = etSearch.getText().toString().trim();
                    etSearch2.setText(value);
                    break;
                case R.id.etSearch2:
                    hideSoftInput(etSearch2);
                    value = etSearch2.getText().toString().trim();
                    etSearch.setText(value);
                    break;
            }
            showProgressToast(this);
            isRefresh = true;
            currentPage = 1;
            name = value;

            easyItem();
            Logger.i("onEditorAction", "value=" + value);
        }
        // Returns false, so the editor action is not consumed and the default handling still runs.
        return false;
    }
}
