/*
 * Shows the delivery statistics kept in preferences and opens a detail screen for the counts in a
 * row. init reads the start and end times from the intent, parses the JSON list saved under
 * MyConfig.KEY_CANTEEN_SCTJ with Gson, and hands it to the adapter; this screen makes no network
 * request. Tapping a count view in a row calls onItemChildClick, which forwards the same time
 * range along with that row's send id and a state code.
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
import com.nordania.csp.app.adapter.zhangzhe.MealsRecordListAdapter;
import com.nordania.csp.app.bean.zhangzhe.MealsRecord;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MealsRecordListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    MealsRecordListAdapter adapter = null;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Both times are kept only to pass on to MealsRecordListInfoActivity; this screen does not use
     * them itself.
     */
    String strStartTime;
    String strEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meals_record_list);
        ButterKnife.bind(this);
        init();
    }

    public static final void startActivity(Context context, String startTime, String endTime) {
        Intent intent = new Intent(context, MealsRecordListActivity.class);
        intent.putExtra("strStartTime", startTime);
        intent.putExtra("strEndTime", endTime);
        context.startActivity(intent);
    }

    private void init() {
        strStartTime = getIntent().getStringExtra("strStartTime");
        strEndTime = getIntent().getStringExtra("strEndTime");

        adapter = new MealsRecordListAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        tvTitle.setText("送餐统计");
        tvLeft.setVisibility(View.VISIBLE);
        String sctj = SystemPreferences.getString(MyConfig.KEY_CANTEEN_SCTJ);
        // With nothing stored, the adapter keeps its empty data. The TypeToken carries the generic
        // list type so Gson builds MealsRecord objects rather than maps.
        if (!TextUtils.isEmpty(sctj)) {
            ArrayList<MealsRecord> list = new Gson().fromJson(sctj, new TypeToken<ArrayList<MealsRecord>>() {
            }.getType());
            adapter.setNewData(list);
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

    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // this.adapter is used because the parameter named adapter shadows the field. position
        // indexes that field's data list.
        String sendId = this.adapter.getData().get(position).getSend_id();
        String send_state = "";
        // tvWSNum maps to state "1" and tvZHCNum to "2". Any other child id leaves the state
        // empty, and the detail screen is still started.
        switch (view.getId()) {
            case R.id.tvWSNum:
                send_state = "1";
                break;
            case R.id.tvZHCNum:
                send_state = "2";
                break;
        }
        MealsRecordListInfoActivity.startActivity(this, strStartTime, strEndTime, send_state, sendId);
    }
}
