/*
 * Shows the detail screen for one economic indicator, named by the data_type extra it is launched
 * with. onCreate binds the views and calls init, which sets up the table and the combined chart
 * and then requests the data through PublicImpl. The reply comes back through result, which hands
 * the EconomicsData to setData. setData fills the table from the rows as given and plots every
 * data point in reverse order. Each point becomes a bar of its value divided by 10000 on the left
 * axis and a curve point of its speed on the right axis.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.EconomicsTableAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.EconomicsData;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.Arithmetic;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ToastUtil;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

//常见经济指标详情页
public class EconomicsTypeInfoDataActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvTable)
    RecyclerView rvTable;
    /**
     * Read from the launch intent in init and used both as the screen title and as the data_type
     * request parameter, so it must be set before economicsdata runs.
     */
    String data_type = "";
    @BindView(R.id.chart)
    CombinedChart chart;
    EconomicsTableAdapter tableAdapter = null;
    @BindView(R.id.llayBody)
    LinearLayout llayBody;

    /**
     * The data_type extra put here under that key is the one init reads back.
     */
    public static final void startActivity(Context context, String data_type) {

        Intent intent = new Intent(context, EconomicsTypeInfoDataActivity.class);
        intent.putExtra("data_type", data_type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_economics_type_info_data);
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
     * Runs once from onCreate after binding, so every bound view exists here. Table and chart
     * styling is set up first and the request is started last, so setData always finds a
     * configured chart.
     */
    private void init() {

        Intent i = getIntent();
        data_type = i.getStringExtra("data_type");

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(data_type);

        tableAdapter = new EconomicsTableAdapter();
        rvTable.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color))
                .build());
        // Nested scrolling off and fixed size on let the table scroll with the surrounding layout
        // rather than on its own.
        rvTable.setNestedScrollingEnabled(false);
        rvTable.setHasFixedSize(true);
        rvTable.setLayoutManager(new LinearLayoutManager(this));
        tableAdapter.setEnableLoadMore(false);
        rvTable.setAdapter(tableAdapter);

        //图表
        chart.getDescription().setEnabled(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleXEnabled(false);
        chart.setScaleYEnabled(false);
        chart.getAxisLeft().setTextSize(8);
        chart.getAxisRight().setTextSize(8);
        // draw bars first, then the line on top
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE
        });
        Legend l = chart.getLegend();
        l.setWordWrapEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(8);

        //设置x轴数据偏移量
        xAxis.setAxisMinimum(0f);
        // The axis minimum set just above only holds until setData replaces it with the first
        // index minus 0.5.
        xAxis.setGranularity(1f);

        //获取数据
        showProgressToast(this);
        // The progress shown just before is hidden in result, on success and on failure alike.
        economicsdata();
    }

    /**
     * Sends the stored token and data_type, in that order as kept by the LinkedHashMap. PublicImpl
     * reports back through result on this activity.
     */
    private void economicsdata() {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();

        paramMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        paramMap.put("data_type", data_type);
        ip.economicsdata(this, paramMap, this);
    }

    /**
     * Entry x for both bars and line is the position in the flattened list, and the same position
     * picks the axis label from dates, so the three lists must stay aligned index by index.
     */
    private void setData(EconomicsData econData) {

        //展示界面
        llayBody.setVisibility(View.VISIBLE);

        //表格
        ArrayList<EconomicsData.Table> tablelist = econData.getTablelist();
        tableAdapter.setNewData(tablelist);

        //组合图
        CombinedData data = new CombinedData();
        final ArrayList<String> dates = new ArrayList<>();
        ArrayList<BarEntry> barlist = new ArrayList<>();
        LineData lineData = new LineData();
        ArrayList<Entry> linelist = new ArrayList<>();

        ArrayList<EconomicsData.ValueData> valuelist = new ArrayList<>();

        for (EconomicsData.Table item : tablelist) {

            valuelist.addAll(item.getData());
        }

        // The list is reversed after flattening, so chart position 0 holds the last point of the
        // last table row and the chart runs opposite to the table order.
        Collections.reverse(valuelist);

        //判断Y轴最小值
        float minY = 0;
        for (int index = 0; index < valuelist.size(); index++) {

            EconomicsData.ValueData item = valuelist.get(index);

            // The label is year and month joined by a dot with no padding: year Y and month M give
            // "Y.M".
            String month = item.getYear() + "." + item.getMonth();
            dates.add(month);

            // Bar height is the raw value divided by 10000 through Arithmetic.div.
            barlist.add(new BarEntry((float) index, Arithmetic.div(item.getValue(), "10000")));

            // A null or empty speed counts as 0; any other non-numeric text makes parseFloat
            // throw.
            float speed = Float.parseFloat(TextUtils.isEmpty(item.getSpeed()) ? "0" : item.getSpeed());

            if (speed < minY) {
                minY = speed;
            }
            linelist.add(new Entry((float) index, speed));
        }

        chart.getXAxis().setGranularity(1f);
        chart.getXAxis().setCenterAxisLabels(true);
        // Maps an axis position back to its label. Value 1.0 gives dates.get(1), and a fractional
        // value is truncated, so 1.7 also gives index 1. Anything below 0 or past the last index,
        // such as the -0.5 margin, gives an empty label.
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {

                float index = value;

                if ((index >= 0) && (index <= dates.size() - 1)) {

                    return dates.get((int) index);

                } else {

                    return "";
                }
            }
        });

        BarDataSet barDataSet = new BarDataSet(barlist, "绝对值 ");
        barDataSet.setDrawValues(false);
        barDataSet.setColor(Color.rgb(179, 64, 56));
        // Alpha 0 keeps a tapped bar looking the same as the others.
        barDataSet.setHighLightAlpha(0);
        barDataSet.setValueTextColor(Color.rgb(255, 255, 255));
        barDataSet.setValueTextSize(9);
        barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        BarData barData = new BarData(barDataSet);
        data.setData(barData);
        // Half a unit of padding on each side keeps the first and last bars whole: 12 points at
        // indexes 0 to 11 give an axis from -0.5 to 11.5. Only the bar data has been added at this
        // point, so these bounds come from the bars.
        chart.getXAxis().setAxisMinimum(data.getXMin() - 0.5f);
        chart.getXAxis().setAxisMaximum(data.getXMax() + 0.5f);
        // Replaces the zero floor from init with one 3 below the lowest speed. A minimum speed of
        // -4.5 gives -7.5, and with no negative speed the floor is -3.
        chart.getAxisRight().setAxisMinimum(minY - 3f);

        LineDataSet set = new LineDataSet(linelist, "增速");
        set.setDrawValues(false);
        set.setColor(Color.rgb(0, 0, 0));
        set.setLineWidth(1f);
        set.setCircleColor(Color.rgb(0, 0, 0));
        set.setCircleRadius(3f);
        set.setFillColor(Color.rgb(0, 0, 0));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setHighlightEnabled(true);
        // Colour 0 is fully transparent, so highlighting a point draws no visible highlight line.
        set.setHighLightColor(0);
        set.setValueTextSize(9);
        set.setValueTextColor(Color.rgb(255, 255, 255));
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineData.addDataSet(set);

        data.setData(lineData);

        chart.setData(data);
        chart.invalidate();

    }

    /**
     * params[0] is the success flag and params[1] the request id. On success params[2] is the
     * response map; on failure it is the message text. Only id 2 is handled, and llayBody is made
     * visible only in setData, so a failed, null or empty response leaves it as the layout defines
     * it.
     */
    @Override
    public void result(Object... params) {
        boolean success = (Boolean) params[0];
        int id = (Integer) params[1];

        if (success) {

            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) params[2];
            if (id == 2) {

                if (map != null && map.size() != 0) {

                    setData((EconomicsData) map.get("economicsData"));
                }
            }
        } else {
            // With no network the generic network-error string is shown instead of the server's
            // message.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(this.getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {

                String desc = (String) params[2];
                ToastUtil.getToastUtil().showToast(this.getApplicationContext(), desc);
            }
        }
        hideProgressToast();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
