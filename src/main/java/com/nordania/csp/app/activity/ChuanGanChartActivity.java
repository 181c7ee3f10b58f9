/*
 * Shows a summary screen: a pie chart and a type list with colors from one reply, a column chart
 * and a grid of up to five error entries from the same reply, and below them a paged list from a
 * second request. init sets up the list, its header and the pull-to-refresh frame, then sends both
 * requests. Every reply comes back through result, which tells them apart by interface code.
 * currentPage and isRefresh are shared by onLoadMoreRequested, onRefreshBegin and result, so each
 * request path must set them before asking for data.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.ChuanGanChartAdapter;
import com.nordania.csp.app.adapter.ChuanGanErrorsAdapter;
import com.nordania.csp.app.adapter.ChuanGanListAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.ChuanGanChart;
import com.nordania.csp.app.bean.ChuanGanError;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * The activity is its own HTTP callback, pull handler and load-more listener, so all three paths
 * read and write the same paging fields.
 */
public class ChuanGanChartActivity extends BaseActivity implements IHttpResult, PtrHandler, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rvChuanGan)
    RecyclerView rvChuanGan;

    @BindView(R.id.swipeLayoutChuanGan)
    PtrClassicFrameLayout swipeLayoutChuanGan;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    // 头部图表
    PieChartView chart;
    /**
     * These views live in the header inflated by initialHeadView, not in the activity layout, so
     * they stay null until init has built that header.
     */
    RecyclerView rvType;
    ChuanGanChartAdapter typeAdapter;
    ColumnChartView columnChart;// 柱状图
    TextView tvChartHint;
    LinearLayout llayChart;

    RecyclerView rvError;
    /**
     * Page sent with msensorinfoerr: it starts at 1, onLoadMoreRequested raises it, onRefreshBegin
     * resets it, and result lowers it again after a failed load-more so the same page is asked for
     * next time.
     */
    int currentPage = 1;
    /**
     * Tells result whether a list reply should replace the rows (true, first load or pull) or be
     * appended to them (false, load-more).
     */
    boolean isRefresh = true;
    ChuanGanErrorsAdapter chuanGanErrorsAdapter = null;
    ChuanGanListAdapter chuanGanListAdapter = null;

    /**
     * Takes any Context and puts no extras on the Intent, so the screen gets all its data from its
     * own requests.
     */
    public static final void startActivity(Context weakContext) {
        weakContext.startActivity(new Intent(weakContext, ChuanGanChartActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuan_gan_list);
        // Must come after setContentView and before init, because init uses the bound title and
        // list views at once.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx6_text));

        rvChuanGan.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color(getResources().getColor(R.color.line_color)).build());

        chuanGanListAdapter = new ChuanGanListAdapter();
        // From here on the adapter calls onLoadMoreRequested when rvChuanGan is scrolled to its
        // end.
        chuanGanListAdapter.setOnLoadMoreListener(this, rvChuanGan);

        rvChuanGan.setHasFixedSize(true);
        rvChuanGan.setLayoutManager(new LinearLayoutManager(this));
        // The header with both charts and the two inner lists is added before the adapter is
        // attached, so it scrolls as the first row of the paged list.
        chuanGanListAdapter.addHeaderView(initialHeadView());
        rvChuanGan.setAdapter(chuanGanListAdapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayoutChuanGan, this);
        // Routes pull gestures to checkCanDoRefresh and onRefreshBegin on this activity.
        swipeLayoutChuanGan.setPtrHandler(this);

        // One progress toast covers both requests; result hides it on every reply, so the first
        // reply to arrive closes it.
        showProgressToast(this);
        msensorinfo();//图表
        msensorinfoerr();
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

    private View initialHeadView() {
        // Inflated against the list's parent with attachToRoot false, so layout params resolve
        // without adding the view there; addHeaderView places it instead.
        View view = getLayoutInflater().inflate(R.layout.activity_chuan_gan_head, (ViewGroup) rvChuanGan.getParent(), false);

        chart = (PieChartView) view.findViewById(R.id.chart);
        columnChart = (ColumnChartView) view.findViewById(R.id.columnChart);
        tvChartHint = (TextView) view.findViewById(R.id.tvChartHint);
        llayChart = (LinearLayout) view.findViewById(R.id.llayChart);
        rvType = (RecyclerView) view.findViewById(R.id.rvType);
        rvError = (RecyclerView) view.findViewById(R.id.rvError);

        typeAdapter = new ChuanGanChartAdapter();
        rvType.setHasFixedSize(true);
        rvType.setLayoutManager(new LinearLayoutManager(this));
        rvType.setAdapter(typeAdapter);

        chuanGanErrorsAdapter = new ChuanGanErrorsAdapter();
        // Five spans match the cap of five entries that setData passes to this adapter, so the
        // grid never needs more than one row.
        rvError.setLayoutManager(new GridLayoutManager(this, 5));
        rvError.setAdapter(chuanGanErrorsAdapter);

        return view;
    }

    private void msensorinfo() {
        IEnterprise impl = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // Sends only the stored token; the reply is delivered to this activity's result.
        impl.msensorinfo(params, this);
    }

    private void msensorinfoerr() {
        IEnterprise impl = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // Sends currentPage as it stands, so callers must adjust it first: onLoadMoreRequested
        // increments it and onRefreshBegin resets it to 1.
        params.put("page", String.valueOf(currentPage));
        impl.msensorinfoerr(params, this);
    }

    /**
     * Fills the header from one reply. A null or empty type list counts as nothing to show: a
     * toast appears and the screen closes before the error section is read.
     */
    private void setData(ArrayList<ChuanGanChart> chuanGanCharts, ArrayList<ChuanGanError> rvErrors) {
        if (chuanGanCharts == null || chuanGanCharts.size() == 0) {
            ToastUtil.getToastUtil().showToast(this, getString(R.string.tx264_text));
            finish();
            return;
        }

        List<SliceValue> values = new ArrayList<>();
        int count = 0;
        // Each entry's color is parsed from its color string, or picked by ChartUtils when the
        // string is blank. The int is written back with setColorRes so the type list can match its
        // slice. count sums counttype, so slices of 3, 5 and 2 put 10 after the tx263 text.
        for (int i = 0; i < chuanGanCharts.size(); i++) {
            ChuanGanChart temp = chuanGanCharts.get(i);
            int colorInt;
            if (TextUtils.isEmpty(temp.getColor())) {
                colorInt = ChartUtils.pickColor();
            } else {
                colorInt = Color.parseColor(temp.getColor());
            }
            chuanGanCharts.get(i).setColorRes(colorInt);
            values.add(new SliceValue(temp.getCounttype(), colorInt));

            count += temp.getCounttype();
        }

        PieChartData data = new PieChartData(values);
        data.setHasLabels(false);
        data.setHasLabelsOnlyForSelected(false);
        data.setHasLabelsOutside(false);
        data.setHasCenterCircle(false);
        // 设置切片间距
        data.setSlicesSpacing(0);
        // 设置饼图不可点击
        chart.setValueSelectionEnabled(false);
        // 加载数据
        chart.startDataAnimation();
        chart.setPieChartData(data);

        // 设置传感器总数
        String txt = getString(R.string.tx263_text) + count;
        tvChartHint.setText(txt);

        // Gets the same list whose entries now carry colorRes, so each row shows its slice's
        // color.
        typeAdapter.setNewData(chuanGanCharts);

        List<Column> columns = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();

        List<ChuanGanError> errors = new ArrayList<>();
        // A null or empty error list leaves the column chart and the grid as they were.
        if (rvErrors != null && rvErrors.size() != 0) {
            // 只显示前5个数据
            int counts = 5;
            // counts = min(size, 5): with 8 errors only the first 5 become columns, and with 3 all
            // three do.
            if (rvErrors.size() < 5) {
                counts = rvErrors.size();
            }
            for (int i = 0; i < counts; i++) {
                ChuanGanError temp = rvErrors.get(i);
                // Each column holds one subcolumn whose height is errcount, in the same color
                // written back to the entry, so column i and grid cell i match.
                List<SubcolumnValue> subcolumnValues = new ArrayList<>();

                int colorInt;
                if (TextUtils.isEmpty(temp.getColor())) {
                    colorInt = ChartUtils.pickColor();
                } else {
                    colorInt = Color.parseColor(temp.getColor());
                }
                temp.setColorRes(colorInt);
                subcolumnValues.add(new SubcolumnValue(temp.getErrcount(), colorInt));
                Column column = new Column(subcolumnValues);
                column.setHasLabels(true);
                column.setHasLabelsOnlyForSelected(false);
                columns.add(column);
                errors.add(temp);
            }

            ColumnChartData columnData = new ColumnChartData(columns);

            Axis axisX = new Axis();
            // Only the y axis draws grid lines; the x axis labels are drawn inside the chart area.
            Axis axisY = new Axis().setHasLines(true);
            axisX.setInside(true);
            axisY.setTextColor(getResources().getColor(R.color.main_text_color1));
            axisX.setTextColor(getResources().getColor(R.color.main_text_color1));
            axisY.setTextSize(8);
            axisX.setTextSize(10);
            axisY.setName(" ");
            axisX.setValues(axisValues);

            columnData.setAxisXBottom(axisX);
            columnData.setAxisYLeft(axisY);

            columnChart.setColumnChartData(columnData);
            columnChart.startDataAnimation();
            columnChart.setZoomEnabled(false);
            columnChart.setValueSelectionEnabled(false);// 设置不可点击
            // The grid gets only the capped entries, in the same order as the columns.
            chuanGanErrorsAdapter.setNewData(errors);
        }
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... param) {
        boolean result = (boolean) param[0];
        int interfaceCode = (int) param[1];
        if (result) {
            Map<String, Object> map = (Map<String, Object>) param[2];
            switch (interfaceCode) {
                case 1:// 传感器统计图表
                    // An empty map skips setData, so unlike an empty type list it does not close
                    // the screen.
                    if (null != map && map.size() != 0) {
                        setData((ArrayList<ChuanGanChart>) map.get("chuanGanCharts"),
                                (ArrayList<ChuanGanError>) map.get("chuanGanErrors"));
                    }
                    break;
                case 2:// 传感器统计错误列表
                    if (null != map && map.size() != 0) {
                        ArrayList list = (ArrayList) map.get("chuanGans");
                        // Refresh path: a non-empty list replaces the rows, while an empty one
                        // keeps the old rows. Either way the pull header closes and the adapter
                        // may turn off load-more when the rows do not fill the list.
                        if (isRefresh) {
                            if (null != list && list.size() != 0) {
                                chuanGanListAdapter.setNewData(list);
                            }
                            swipeLayoutChuanGan.refreshComplete();
                            chuanGanListAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // Load-more path: a null list or one shorter than PAGE_SIZE marks the
                            // end, so no further page is requested; a full page allows another.
                            if (null == list || list.size() < MyConfig.PAGE_SIZE) {
                                chuanGanListAdapter.loadMoreEnd(false);
                            } else {
                                chuanGanListAdapter.loadMoreComplete();
                            }
                            if (null != list) {
                                chuanGanListAdapter.addData(list);
                            }
                        }

                    }
                    break;
            }
        } else {
            // Only code 2 failures touch paging. A failed load-more marks the footer failed and
            // undoes the page increment so a retry asks for the same page. A failed refresh only
            // closes the header. A failed chart request leaves the charts as they were.
            if (interfaceCode == 2) {
                if (!isRefresh) {
                    chuanGanListAdapter.loadMoreFail();
                    currentPage--;
                } else {
                    swipeLayoutChuanGan.refreshComplete();
                }
            }
        }
        // Runs for every reply, whether it succeeded or failed.
        hideProgressToast();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page goes up before the request, for example from 1 to 2; result undoes this if the
        // request fails.
        currentPage++;
        msensorinfoerr();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is refused while a load-more is pending, so it cannot reset currentPage and
        // isRefresh under that request.
        if (chuanGanListAdapter.isLoading()) {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Resets paging and asks for both the list and the chart data again; only the list reply
        // closes the pull header.
        isRefresh = true;
        currentPage = 1;
        msensorinfoerr();
        msensorinfo();
    }
}
