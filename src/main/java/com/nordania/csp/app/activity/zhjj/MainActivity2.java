/*
 * Shows a paged list of check records in a RecyclerView whose first header holds a greeting, three
 * status tiles with count badges and two shortcut buttons. Two requests, one for a list page and
 * one for the notice counts, both report back through result(). There the list is handled as
 * status 1 and the counts as status 2. The fields currentPage and isRefresh are shared by
 * pull-to-refresh, load-more, onNewIntent and that callback, and they decide whether a page
 * replaces or extends the list. A scroll listener swaps between the header's own title bar and a
 * fixed one, fading the fixed bar's background in as the header scrolls away.
 */
package com.nordania.csp.app.activity.zhjj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.zhjj.MyCheckAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.ExpertMyNotice;
import com.nordania.csp.app.bean.zhjj.MyCheck;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.Arithmetic;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description:我的检查
 */

public class MainActivity2 extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener, IHttpResult,
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        PtrHandler {

    /**
     * Opens this screen from any Context without extras; onNewIntent below resets paging and
     * reloads both requests if the activity receives a new intent.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity2.class));
    }

    @BindView(R.id.rvMyCheck)
    RecyclerView rvMyCheck;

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

    MyCheckAdapter adapter;

    /**
     * Page to request next; set to 1 by refresh and onNewIntent, raised by onLoadMoreRequested,
     * and lowered again when a load-more fails so the retry asks for the same page.
     */
    int currentPage = 1;
    /**
     * Tells result() whether a list response replaces the data (true) or is appended (false).
     */
    boolean isRefresh = true;
    /**
     * Empty-state text in the second header, shown only when a refresh returns no checks.
     */
    TextView tvNoneData = null;

    /**
     * Title bar inside the list header, so it scrolls with the list, unlike the fixed
     * flayTitleBar2.
     */
    RelativeLayout layoutTitleBar;
    View headView = null;
    TextView tvLeft, tvTitle, tvName;

    LinearLayout llayWuYeInfo, llayWuYeMap;

    RelativeLayout llayStatus1, llayStatus2, llayStatus3;
    TextView tvStatus1, tvStatus2, tvStatus3;
    TextView tvStatus1Num, tvStatus2Num, tvStatus3Num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_main_activity2);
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

    /**
     * The generated binding wires only tvLeft2 and tvAddCheck to this method; the add button opens
     * AddCheckActivity with 0, while the header's llayWuYeInfo uses 1.
     */
    @OnClick({R.id.tvLeft2, R.id.tvAddCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft2:
                finish();
                break;
            case R.id.tvAddCheck:
                AddCheckActivity.startActivity(this, 0);
                break;
            case R.id.flayTitleBar2:
                break;
        }
    }

    private void init() {
        tvTitle2.setText("福田住建");

        adapter = new MyCheckAdapter();
        adapter.setOnLoadMoreListener(this, rvMyCheck);
        rvMyCheck.setHasFixedSize(true);
        adapter.setOnItemClickListener(this);
        // The listener reads headView and layoutTitleBar, which initialHeadView assigns two steps
        // later, before any layout or scroll can happen.
        rvMyCheck.setOnScrollListener(onScrollListener);
        rvMyCheck.setHasFixedSize(true);

        rvMyCheck.setLayoutManager(new LinearLayoutManager(this));
        // Header 0 is the greeting and status block; the empty-state view added at index 1
        // therefore sits directly below it and above the checks.
        adapter.addHeaderView(initialHeadView("福田住建"), 0);

        View view = getLayoutInflater().inflate(R.layout.item_list_none_data,
                (ViewGroup) rvMyCheck.getParent(), false);
        tvNoneData = (TextView) view.findViewById(R.id.tvNoneData);
        adapter.addHeaderView(view, 1);
        rvMyCheck.setAdapter(adapter);

        // Registering this activity as PtrHandler routes pull gestures to checkCanDoRefresh and
        // onRefreshBegin below.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        // The progress toast is hidden at the end of result(), which runs once for each of the two
        // responses.
        showProgressToast(this);
        zgetjsindex();
        getJsEmployeeIndexNotice();
    }

    /**
     * Only acts while adapter position 0 (the big header) is the first visible item. The scroll
     * offset is minus the top of the first child. For example, a 600 px header and a 150 px title
     * bar give scrollHeight 450; at scrollY 225 the alpha is 225 × (1/450) = 0.5. From 450 on, the
     * title text changes and the alpha stays at 1.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            int firstVisibleItemPosition = layoutManager
                    .findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                View childAt = recyclerView.getChildAt(0);
                if (childAt != null) {
                    int scrollY = -childAt.getTop();
                    int flayTitleBarHeight = layoutTitleBar.getHeight();
                    int scrollHeight = headView.getHeight()
                            - flayTitleBarHeight;
                    // At the very top the header's own bar shows and the fixed bar is hidden; any
                    // downward scroll hands over to the fixed bar.
                    if (scrollY <= 0) {
                        layoutTitleBar.setVisibility(View.VISIBLE);
                        flayTitleBar2.setVisibility(View.GONE);
                    } else {
                        layoutTitleBar.setVisibility(View.INVISIBLE);
                        flayTitleBar2.setVisibility(View.VISIBLE);
                    }
                    if (scrollY >= scrollHeight) {
                        tvTitle2.setText(getString(R.string.我的检查));
                        ivTitleBg.setAlpha(1.0F);
                    } else {
                        Logger.i("xxxmanx", scrollY);
                        tvTitle2.setText("福田住建");
                        double div = Arithmetic.div(1.0, scrollHeight);
                        double alpha = Arithmetic.mul(scrollY, div);
                        ivTitleBg.setAlpha((float) alpha);
                    }
                }
            } else {
                // Once the header has left the screen, the fixed bar stays visible.
                flayTitleBar2.setVisibility(View.VISIBLE);
            }
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Does the same reset as a pull-to-refresh, but also shows the progress toast.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        showProgressToast(this);
        isRefresh = true;
        currentPage = 1;
        zgetjsindex();
        getJsEmployeeIndexNotice();
        super.onNewIntent(intent);
    }

    /**
     * Sends the token and currentPage, passed through StringUtil.appendSystemParams; this activity
     * receives the reply in result().
     */
    private void zgetjsindex() {
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", String.valueOf(currentPage));
        zhjj.zgetjsindex(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Requests only the notice counts that fill the three badges; no paging parameter is sent.
     */
    private void getJsEmployeeIndexNotice() {
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        zhjj.getJsEmployeeIndexNotice(StringUtil.appendSystemParams(params,
                this), this);
    }

    /**
     * Inflates the header and stores its views in fields that the scroll listener and result() use
     * later. Six of its views get this activity as click listener, which onClick dispatches by id.
     */
    private View initialHeadView(String title) {
        headView = getLayoutInflater().inflate(R.layout.zhjj_main2_head,
                (ViewGroup) rvMyCheck.getParent(), false);

        tvLeft = (TextView) headView.findViewById(R.id.tvLeft);
        tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        layoutTitleBar = (RelativeLayout) headView
                .findViewById(R.id.layout_title_bar);
        tvName = (TextView) headView.findViewById(R.id.tvName);
        llayWuYeInfo = (LinearLayout) headView.findViewById(R.id.llayWuYeInfo);
        llayWuYeMap = (LinearLayout) headView.findViewById(R.id.llayWuYeMap);

        tvTitle.setText(title);

        String userName;
        userName = BaseApplication.getInstance().userInfo.getExpert_name();
        // An empty or null expert name leaves only the greeting; otherwise the name and a space
        // come first.
        tvName.setText(TextUtils.isEmpty(userName) ? "你好！" : userName + " 你好！");

        llayStatus1 = (RelativeLayout) headView.findViewById(R.id.llayStatus1);
        llayStatus2 = (RelativeLayout) headView.findViewById(R.id.llayStatus2);
        llayStatus3 = (RelativeLayout) headView.findViewById(R.id.llayStatus3);

        tvStatus1 = (TextView) headView.findViewById(R.id.tvStatus1);
        tvStatus2 = (TextView) headView.findViewById(R.id.tvStatus2);
        tvStatus3 = (TextView) headView.findViewById(R.id.tvStatus3);

        tvStatus1Num = (TextView) headView.findViewById(R.id.tvStatus1Num);
        tvStatus2Num = (TextView) headView.findViewById(R.id.tvStatus2Num);
        tvStatus3Num = (TextView) headView.findViewById(R.id.tvStatus3Num);

        llayStatus1.setOnClickListener(this);
        llayStatus2.setOnClickListener(this);
        llayStatus3.setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        llayWuYeInfo.setOnClickListener(this);
        llayWuYeMap.setOnClickListener(this);
        return headView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, and the item's URL opens in WebPublicActivity.
        MyCheck check = this.adapter.getData().get(position);
        WebPublicActivity.startActivity(this, check.getUrl(), false, true, "");
    }

    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag, obj[1] the status that tells the two requests apart, and
        // obj[2] the result map, read only on success.
        boolean isSuccess = (boolean) obj[0];
        int status = (int) obj[1];
        if (isSuccess) {
            Map map = (Map) obj[2];
            switch (status) {
                case 1:
                    if (map != null && map.size() != 0) {
                        ArrayList<MyCheck> checks = (ArrayList<MyCheck>) map.get("checks");
                        // A refresh replaces the data, toggles the empty-state header, turns off
                        // load-more when the first page doesn't fill the screen, and ends the pull
                        // animation.
                        if (isRefresh) {
                            if (checks != null && checks.size() != 0) {
                                tvNoneData.setVisibility(View.GONE);
                            } else {
                                tvNoneData.setVisibility(View.VISIBLE);
                            }
                            adapter.setNewData(checks);
                            adapter.disableLoadMoreIfNotFullPage();
                            swipeLayout.refreshComplete();
                        } else {
                            // When a load-more page holds fewer than PAGE_SIZE items, it is the
                            // last one, so further loading is switched off. A full page leaves
                            // load-more open for the next request.
                            if (checks.size() < MyConfig.PAGE_SIZE) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.addData(checks);
                        }
                    }
                    break;
                case 2:
                    if (map == null || map.size() == 0) {
                        break;
                    }
                    ExpertMyNotice notice = (ExpertMyNotice) map.get("notice");
                    if (notice != null) {
                        int consult = notice.getConsult();
                        int feedback = notice.getFeedback();
                        int accomplish = notice.getAccomplish();

                        // Each badge shows only for counts above zero. For example, consult 3
                        // shows "3" on tile 1, and 0 hides it.
                        if (consult > 0) {
                            tvStatus1Num.setVisibility(View.VISIBLE);
                            tvStatus1Num.setText(String.valueOf(consult));
                        } else {
                            tvStatus1Num.setVisibility(View.GONE);
                        }

                        if (feedback > 0) {
                            tvStatus2Num.setVisibility(View.VISIBLE);
                            tvStatus2Num.setText(String.valueOf(feedback));
                        } else {
                            tvStatus2Num.setVisibility(View.GONE);
                        }

                        if (accomplish > 0) {
                            tvStatus3Num.setVisibility(View.VISIBLE);
                            tvStatus3Num.setText(String.valueOf(accomplish));
                        } else {
                            tvStatus3Num.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Only list failures need cleanup. A failed load-more undoes the page increment: if
            // page 3 fails, currentPage returns to 2 and the next attempt asks for 3 again. A
            // failed refresh just stops the pull animation.
            if (status == 1) {// 获取检查列表
                if (!isRefresh) {
                    adapter.loadMoreFail();
                    currentPage--;
                } else {
                    swipeLayout.refreshComplete();
                }
            }
        }

        // Runs for every response, whether it succeeded or failed, and whatever its status.
        hideProgressToast();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                // The header's back button reuses tvLeft2's click handler, so both finish the
                // activity.
                tvLeft2.performClick();
                break;
            case R.id.llayStatus1:
                // Each tile passes its own label text and a status key, "1", "2" or "3", to
                // MyNoticeExpertActivity.
                MyNoticeExpertActivity.startActivity(this,
                        tvStatus1.getText().toString(), "1");
                break;
            case R.id.llayStatus2:
                MyNoticeExpertActivity.startActivity(this,
                        tvStatus2.getText().toString(), "2");
                break;
            case R.id.llayStatus3:
                MyNoticeExpertActivity.startActivity(this,
                        tvStatus3.getText().toString(), "3");
                break;
            case R.id.llayWuYeInfo:// 物业信息
                AddCheckActivity.startActivity(this, 1);
                break;
            case R.id.llayWuYeMap:
                WuYeMapActivity.startActivity(this);
                break;
        }
    }

    // 加载更多
    @Override
    public void onLoadMoreRequested() {
        // Marks the next response as an append and advances the page before sending.
        isRefresh = false;
        currentPage++;
        zgetjsindex();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        // Refuses a pull while a load-more is in flight, so the two never change isRefresh and
        // currentPage at the same time.
        if (adapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content,
                header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets to page 1 in replace mode and reloads both the list and the counts.
        isRefresh = true;
        currentPage = 1;
        zgetjsindex();
        getJsEmployeeIndexNotice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 1 and result code 11 reloads only the notice counts, with the
        // progress toast shown.
        if (requestCode == 1 && resultCode == 11) {
            showProgressToast(this);
            getJsEmployeeIndexNotice();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
