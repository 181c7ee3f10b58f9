/*
 * Shows canteen statistics presets and lets the user pick a date range, then requests statistics
 * for that range. On creation it binds the views, sets up a horizontal list and fetches the
 * presets. result() fills the list, checks the first preset and copies its start and end into the
 * two date fields. Tapping a preset or picking dates in showDate keeps the fields and the checked
 * preset in step, and a manual date change clears every check. The check button sends the field
 * texts as start and end; the answer is saved to SystemPreferences before
 * CanteenStatisticsResultActivity starts and reads it back.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.CanteenStatisticPreAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticPre;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CanteenStatisticsActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener{

    /**
     * Starts this screen from any Context with no extras, since the screen loads its own data.
     */
    public static final void startActivity(Context context){
        context.startActivity(new Intent(context, CanteenStatisticsActivity.class));
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCheck)
    TextView tvCheck;

    /**
     * Holds the preset rows; their check flags are the selection state that onItemClick, initCheck
     * and result read and change.
     */
    CanteenStatisticPreAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_statistics);
        // Binding must come before init, which uses tvTitle, tvLeft and rv.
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

    private void init(){
        tvTitle.setText("就餐统计");
        tvLeft.setVisibility(View.VISIBLE);
        adapter = new CanteenStatisticPreAdapter();
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        // The progress toast shown here is hidden in result once an answer arrives.
        showProgressToast(this);
        mzcanteenstatistics();
    }

    /**
     * Requests the preset list with only the stored token plus whatever system parameters
     * StringUtil adds; the answer arrives in result.
     */
    private void mzcanteenstatistics(){
        IZhangZhe zhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        zhangZhe.mzcanteenstatistics(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Sends the range exactly as the two fields show it, with no emptiness check, so an empty
     * field is sent as an empty string.
     */
    private void mzcanteenstatisticslist(String start, String end){
        IZhangZhe zhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("start", start);
        params.put("end", end);
        zhangZhe.mzcanteenstatisticslist(this, StringUtil.appendSystemParams(params, this), this);
    }

    @OnClick({R.id.tvLeft, R.id.tvStartTime, R.id.tvEndTime, R.id.tvCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvCheck:
                String start = tvStartTime.getText().toString();
                String end = tvEndTime.getText().toString();
                showProgressToast(this);
                mzcanteenstatisticslist(start, end);
                break;
            case R.id.tvStartTime:
                showDate(tvStartTime.getText().toString(), "起始时间");
                break;
            case R.id.tvEndTime:
                showDate(tvEndTime.getText().toString(), "截止时间");
                break;

        }
    }

    /**
     * Opens a year-month-day picker for one of the two fields; title chooses the field and also
     * forms the picker heading. The picker's lower and upper bounds are built first, so the start
     * can't be picked after a set end and the end can't be picked before a set start.
     */
    private void showDate(String time, final String title){
        Calendar cl = Calendar.getInstance();
        StringBuffer mCurTime = new StringBuffer();
        String startTime = "1917-01-01 00:00";
        if ("截止时间".equals(title)) {
            // The upper bound is today moved 100 years ahead. Calendar.MONTH counts from zero,
            // hence the +1, and nothing is zero-padded, so month index 2 gives 3.
            mCurTime.append(cl.get(Calendar.YEAR) + 100);
            mCurTime.append("-");
            mCurTime.append(cl.get(Calendar.MONTH) + 1);
            mCurTime.append("-");
            mCurTime.append(cl.get(Calendar.DAY_OF_MONTH));
            String _start = tvStartTime.getText().toString();
            // With a start date set, the end picker can't go below it.
            if (!TextUtils.isEmpty(_start)) {
                startTime = _start + " 00:00";
            }
        } else if ("起始时间".equals(title)) {
            String _end = tvEndTime.getText().toString();
            // With an end date set, the start picker can't go beyond it.
            if (!TextUtils.isEmpty(_end)) {
                mCurTime.append(_end);
            } else {
                mCurTime.append(cl.get(Calendar.YEAR) + 100);
                mCurTime.append("-");
                mCurTime.append(cl.get(Calendar.MONTH) + 1);
                mCurTime.append("-");
                mCurTime.append(cl.get(Calendar.DAY_OF_MONTH));
            }

        }
        // Both branches get the current hour and minute appended, unpadded, so at 09:05 the bound
        // ends in " 9:5".
        mCurTime.append(" ");
        mCurTime.append(cl.get(Calendar.HOUR_OF_DAY));
        mCurTime.append(":");
        mCurTime.append(cl.get(Calendar.MINUTE));
        String curTime = mCurTime.toString();


        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    // Keeps only the date part before the first space and drops the picked hour
                    // and minute.
                    String[] isdate = time.split(" ");
                    time = isdate[0];

                    String beforeTime = "";
                    if ("起始时间".equals(title)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        beforeTime = tvStartTime.getText().toString();
                        String end = tvEndTime.getText().toString();
                        // A date that fails to parse leaves its value at 0 seconds, so an
                        // unparsable start never counts as later than the end.
                        long cTime = 0;
                        long eTime = 0;
                        try {
                            cTime = sdf.parse(time).getTime() / 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            eTime = sdf.parse(end).getTime() / 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Rejects a start later than a set end and keeps the old start; with no
                        // end there is nothing to compare.
                        if (!TextUtils.isEmpty(end) && cTime > eTime) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "起始时间不能大于截止时间");
                            return;
                        } else {
                            tvStartTime.setText(time);
                        }
                    } else if ("截止时间".equals(title)) {
                        // The end needs no check here because the picker's lower bound is already
                        // the start.
                        beforeTime = tvEndTime.getText().toString();
                        tvEndTime.setText(time);
                    }
                    // A real change to a field means the range no longer matches a preset, so
                    // every check is cleared; picking the same date again keeps the check.
                    if (!time.equals(beforeTime)) {
                        initCheck();
                    }

                }
            }
        }, startTime, curTime);
        timeSelector.setTitle("请选择" + title);
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        // The picker opens on the field's current date, or on a fixed default when the field is
        // empty.
        if (!TextUtil.isEmpty(time)) {
            time = time + " 00:00";
        } else {
            time = "1990-01-01 00:00";
        }
        timeSelector.show(time);
    }

    @Override
    public void result(Object... arges) {
        boolean result = (boolean)arges[0];
        int code = (int)arges[1];
        if (result){
            Map<String, Object> map = (Map<String, Object>)arges[2];
            switch (code){
                case 1:
                    if (map != null && map.size() != 0){
                        ArrayList<CanteenStatisticPre> list = (ArrayList<CanteenStatisticPre>) map.get("statisticsList");
                        if (list != null && list.size() != 0){
                            // The first preset starts checked and its range fills the fields, so
                            // the screen opens with a ready selection.
                            list.get(0).setCheck(true);
                            adapter.setNewData(list);
                            setTimeValue(list.get(0));
                        }
                    }
                    break;
                case 2:
                    if (map != null && map.size() != 0){
                        String statisticsInfo = (String) map.get("data");
                        // The result screen reads this value in its onCreate, so it must be saved
                        // before that screen starts.
                        SystemPreferences.save(MyConfig.KEY_CANTEEN_STATISTICS, statisticsInfo);
                        CanteenStatisticsResultActivity.startActivity(this);
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        boolean check = this.adapter.getData().get(position).isCheck();
        if (!check){
            for(CanteenStatisticPre pre : this.adapter.getData()){
                pre.setCheck(false);
            }
        }
        this.adapter.getData().get(position).setCheck(!check);
        this.adapter.notifyDataSetChanged();
        setTimeValue(this.adapter.getData().get(position));
    }

    /**
     * Clears all checks and redraws the list; used after a manual date change.
     */
    private void initCheck(){
        for (CanteenStatisticPre pre : adapter.getData()){
            if (pre.isCheck()){
                pre.setCheck(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void setTimeValue(CanteenStatisticPre pre){
        tvStartTime.setText(pre.getStart());
        tvEndTime.setText(pre.getEnd());
    }
}
