/*
 * Opens from a static launcher that packs the date range, send state and sender id into the
 * Intent. It then binds its views with ButterKnife, sets the title from the send state in init,
 * and requests the detail list. The request reads those same extras back and sends them with the
 * stored token through ZhangZheImpl. The reply arrives in result, which either fills the adapter
 * or toasts that there is no data. A progress toast is shown before the request and hidden in
 * result on every reply path, whether or not the call succeeded.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.MealsRecordListInfoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.MealsRecordListDetail;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 送餐明细：the meals one delivery person sent in the date range, for one send state ("1" 外送, the
 * tvWSNum count; "2" 助餐, the tvZHCNum count).
 */
public class MealsRecordListInfoActivity extends BaseActivity implements IHttpResult {
    /**
     * Created in init before the request goes out, so it is set by the time result hands it the
     * list.
     */
    MealsRecordListInfoAdapter adapter = null;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * These extra keys must match the ones init and mealsrecordlistdetail read back; send state
     * "1" gives the 外送 title, and any other value gives the 助餐 one.
     */
    public static final void startActivity(Context context, String startTime, String endTime, String sendState, String sendId) {
        Intent intent = new Intent(context, MealsRecordListInfoActivity.class);
        intent.putExtra("strStartTime", startTime);
        intent.putExtra("strEndTime", endTime);
        intent.putExtra("sendState", sendState);
        intent.putExtra("sendId", sendId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as the list it is opened from.
        setContentView(R.layout.activity_meals_record_list);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because init uses tvTitle, tvLeft and rv.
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
        tvTitle.setText("1".equals(getIntent().getStringExtra("sendState")) ? "外送明细" : "助餐明细");
        tvLeft.setVisibility(View.VISIBLE);
        adapter = new MealsRecordListInfoAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // Dismissed in result once the reply arrives.
        showProgressToast(this);
        mealsrecordlistdetail();
    }

    private void mealsrecordlistdetail() {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("start", getIntent().getStringExtra("strStartTime"));
        params.put("end", getIntent().getStringExtra("strEndTime"));
        params.put("send_state", getIntent().getStringExtra("sendState"));
        params.put("send_id", getIntent().getStringExtra("sendId"));
        // The map goes through StringUtil.appendSystemParams before sending, and this activity is
        // passed as the IHttpResult that receives the reply.
        iZhangZhe.mealsrecordlistdetail(this, StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... obj) {
        // obj is read as success flag, request code, then parsed data map; only a successful code
        // 1 is handled, and anything else just drops the progress.
        boolean status = (boolean) obj[0];
        int what = (int) obj[1];
        if (status && what == 1) {
            Map<String, Object> data = (Map<String, Object>) obj[2];
            if (data != null && data.size() != 0) {
                // A null or empty "lists" entry shows the none_data toast, while a null or empty
                // data map shows nothing at all.
                ArrayList<MealsRecordListDetail> lists = (ArrayList<MealsRecordListDetail>) data.get("lists");
                if (lists != null && lists.size() != 0) {
                    adapter.setNewData(lists);
                } else {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.none_data_text));
                }
            }
        }
        hideProgressToast();
    }

    /**
     * tvLeft acts as the back button and only finishes this screen.
     */
    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }
}
