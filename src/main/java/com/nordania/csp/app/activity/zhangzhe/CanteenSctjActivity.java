/*
 * Shows canteen meal statistics. On start it requests a list of preset periods and shows them in a
 * horizontal list, with the first one selected and its start and end copied into the two date
 * fields. The user can pick a preset, change either date through a year-month-day picker, and,
 * when status is 0, choose a person whose id goes into send_id. The query button reads both date
 * fields into strStartTime and strEndTime and sends them with send_id. Every answer arrives in
 * result, which either fills the preset list or saves the returned data and opens the record list
 * with the remembered dates.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Serves as the callback for both network requests and for taps on preset items, so result and
 * onItemClick work directly on this activity's adapter and date fields.
 */
public class CanteenSctjActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener {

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
    @BindView(R.id.rlayPerson)
    RelativeLayout rlayPerson;
    @BindView(R.id.tvPerson)
    TextView tvPerson;

    CanteenStatisticPreAdapter adapter = null;
    int status = 0; //0 时显示人员选择栏

    /**
     * The status value travels in an intent extra under the same key that init reads; any value
     * other than 0 hides the person row.
     */
    public static final void startActivity(Context context, int status) {
        Intent intent = new Intent(context, CanteenSctjActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_statistics);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(CanteenSctjActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void init() {
        tvTitle.setText(getString(R.string.tx282_text));
        tvLeft.setVisibility(View.VISIBLE);
        // A missing extra gives 0, so the person row is shown by default.
        status = getIntent().getIntExtra("status", 0);
        if (status == 0)
            rlayPerson.setVisibility(View.VISIBLE);
        else
            rlayPerson.setVisibility(View.GONE);
        adapter = new CanteenStatisticPreAdapter();
        adapter.setOnItemClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Presets are laid out side by side and scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        // This progress toast, like the one shown for a query, is hidden at the end of result
        // whatever the outcome.
        showProgressToast(this);
        mealsrecord();
    }

    /**
     * Sends only the token plus whatever StringUtil.appendSystemParams adds; the answer comes back
     * through result.
     */
    private void mealsrecord() {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iZhangZhe.mealsrecord(this, StringUtil.appendSystemParams(params, this), this);
    }

    private void mealsrecordlist(String start, String end) {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("start", start);
        params.put("end", end);
        // send_id stays empty until a person is picked in onActivityResult, so earlier queries
        // carry an empty value.
        params.put("send_id", send_id);
        iZhangZhe.mealsrecordlist(this, StringUtil.appendSystemParams(params, this), this);

    }
    /**
     * Keep the dates of the last query so result can pass that same range to the record list
     * screen.
     */
    String strStartTime = "";
    String strEndTime = "";

    @OnClick({R.id.tvLeft, R.id.tvCheck, R.id.tvStartTime, R.id.tvEndTime, R.id.tvPerson})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvPerson:
                ZhangZhe_CanteenSendActivity.startActivity(this, true);
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvCheck: //查询
                // The query takes the field text as shown, which can still be empty if neither a
                // preset nor a date was ever set.
                strStartTime = tvStartTime.getText().toString();
                strEndTime = tvEndTime.getText().toString();
                showProgressToast(this);
                mealsrecordlist(strStartTime, strEndTime);
                break;
            case R.id.tvStartTime: //起始时间
                showDate(tvStartTime.getText().toString(), "起始时间");
                break;
            case R.id.tvEndTime: //截止时间
                showDate(tvEndTime.getText().toString(), "截止时间");
                break;
        }
    }

    /**
     * 显示时间选择控件
     */
    private void showDate(String date, final String title) {

        //获取当前年，月，日，时，分
        String curDate = null;
        // Lower bound of the picker; for the end date it is raised to the start field at midnight
        // when a start is set, so the end can't be picked before it.
        String startDate = "1917-01-01 00:00";
        Calendar c = Calendar.getInstance();
        StringBuffer dynamicEndDate = new StringBuffer();
        String st = tvStartTime.getText().toString();
        String en = tvEndTime.getText().toString();
        // For the end date the upper bound is the current year plus 100 with today's month and
        // day; for the start date it is the end field's date when set, otherwise that same far
        // bound.
        if ("截止时间".equals(title)) {
            dynamicEndDate.append(c.get(Calendar.YEAR) + 100);
            dynamicEndDate.append("-");
            dynamicEndDate.append(c.get(Calendar.MONTH) + 1);
            dynamicEndDate.append("-");
            dynamicEndDate.append(c.get(Calendar.DAY_OF_MONTH));
            if (!TextUtils.isEmpty(st))
                startDate = st + " 00:00";
        } else if ("起始时间".equals(title)) {
            if (!TextUtils.isEmpty(en))
                dynamicEndDate.append(en);
            else {
                dynamicEndDate.append(c.get(Calendar.YEAR) + 100);
                dynamicEndDate.append("-");
                dynamicEndDate.append(c.get(Calendar.MONTH) + 1);
                dynamicEndDate.append("-");
                dynamicEndDate.append(c.get(Calendar.DAY_OF_MONTH));
            }

        }
        // The current hour and minute are appended unpadded, for example hour 9 and minute 7 give
        // " 9:7", and this time follows whichever day was chosen above.
        String endDate = dynamicEndDate.append(" ").append(c.get(Calendar.HOUR_OF_DAY))
                .append(":").append(c.get(Calendar.MINUTE)).toString();
        // The picker opens on the field's current day at midnight, or on a fixed default when the
        // field is empty.
        if (!TextUtil.isEmpty(date)) {
            curDate = date + " 00:00";
        } else {
            curDate = "1990-01-01 00:00";
        }

        TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time) {
                if (!TextUtils.isEmpty(time)) {
                    // Only the day part is kept, matching the year-month-day mode set below.
                    String timeDate = time.split(" ")[0];
                    String startTime = "";
                    if ("起始时间".equals(title)) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        startTime = tvStartTime.getText().toString();
                        String endTime = tvEndTime.getText().toString();
                        // Times are compared in whole seconds. A start that fails to parse stays
                        // at 0, and an end that fails to parse sets no upper limit.
                        long start = 0;
                        long end = Long.MAX_VALUE;
                        try {
                            start = sdf.parse(timeDate).getTime() / 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            end = sdf.parse(endTime).getTime() / 1000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When the chosen start is later than the end field, the toast is shown
                        // and the method returns, leaving the start field and any preset selection
                        // unchanged.
                        if (start > end) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "起始时间不能大于截止时间");
                            return;
                        } else {
                            tvStartTime.setText(timeDate);
                        }
                    } else if ("截止时间".equals(title)) {
                        startTime = tvEndTime.getText().toString();
                        tvEndTime.setText(timeDate);
                    }
                    // startTime holds the field's text before the change, so the preset highlight
                    // is cleared only when the day really changed; picking the same day keeps it.
                    if (!timeDate.equals(startTime)) {
                        initCheck();
                    }
                }
            }
        }, startDate, endDate); //对话框的2个参数（最小时间和最大时间）
        timeSelector.setTitle("请选择" + title);
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);//只显示 年月日
        timeSelector.show(curDate);

    }

    @Override
    public void result(Object... obj) {
        // obj carries a success flag, a code and, on success, a map; codes other than 5 and 1 are
        // ignored, and a failed call only hides the toast.
        boolean result = (boolean) obj[0];
        int code = (int) obj[1];
        if (result) {
            @SuppressWarnings("unchecked")
            Map<String, Object> objects = (Map<String, Object>) obj[2];
            switch (code) {
                case 5:
                    if (objects != null && objects.size() != 0) {
                        String data = (String) objects.get("data");
                        // The returned data string is stored in preferences under
                        // KEY_CANTEEN_SCTJ, while only the two query dates go into the intent.
                        SystemPreferences.save(MyConfig.KEY_CANTEEN_SCTJ, data);
                        MealsRecordListActivity.startActivity(this, strStartTime, strEndTime);
                    }
                    break;
                case 1:
                    if (objects != null && objects.size() != 0) {
                        List<CanteenStatisticPre> list = (ArrayList<CanteenStatisticPre>) objects.get("mealsrecord");
                        if (list != null && list.size() != 0) {
                            // The first preset is marked and its range copied into the date
                            // fields, so a query can run without editing anything.
                            list.get(0).setCheck(true);
                            adapter.setNewData(list);
                            setTimeValue(list.get(0));
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an unmarked item clears all marks and marks it; tapping the marked item only
        // unmarks it. Either way its range is copied into the date fields. Example: with A marked,
        // tapping B leaves only B marked; tapping B again leaves nothing marked, but the fields
        // still show B's dates.
        boolean check = (boolean) this.adapter.getData().get(position).isCheck();
        if (!check) {
            for (CanteenStatisticPre bean : this.adapter.getData()) {
                bean.setCheck(false);
            }
        }
        this.adapter.getData().get(position).setCheck(!check);
        this.adapter.notifyDataSetChanged();
        setTimeValue(this.adapter.getData().get(position));
    }

    /**
     * Runs after a manual date change so no preset stays highlighted for a range the fields no
     * longer match.
     */
    private void initCheck() {
        for (CanteenStatisticPre bean : adapter.getData()) {
            if (bean.isCheck())
                bean.setCheck(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void setTimeValue(CanteenStatisticPre bean) {
        tvStartTime.setText(bean.getStart());
        tvEndTime.setText(bean.getEnd());
    }

    String send_id = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request and result code pair is accepted; the returned name is shown and the
        // id is kept in send_id for the next query.
        if (requestCode == 1 && resultCode == 1111) {
            if (data != null) {
                send_id = data.getStringExtra("id");
                String customer_name = data.getStringExtra("name");
                tvPerson.setText(customer_name);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
