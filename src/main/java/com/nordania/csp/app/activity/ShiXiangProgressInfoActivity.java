/*
 * Shows one progress record passed in by the caller: its item name and insert time in the header,
 * and its course steps in a list. The record arrives as a serializable intent extra set by
 * startActivity and is read once in init. The screen makes no requests of its own.
 */
package com.nordania.csp.app.activity;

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
import com.nordania.csp.app.adapter.SXProgressInfoAdapter;
import com.nordania.csp.app.bean.ShiXiangProgress;
import com.nordania.csp.app.utils.AtyModule;

import java.util.ArrayList;

/**
 * 事项进度
 */
public class ShiXiangProgressInfoActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvBSTitle)
    TextView tvBSTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.di_hor_gray)
    View viewLine;

    /**
     * 启动当前activity
     * @param context 上下文
     * @param data 本条事项
     */
    public static final void startActivity(Context context, ShiXiangProgress data) {
        Intent it = new Intent(context, ShiXiangProgressInfoActivity.class);
        // The record travels under the "bean" key, and init reads it back with
        // getSerializableExtra under that same key.
        it.putExtra("bean", data);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shixiang_progress_info);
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
        // The extra must be present, because data is used without a null check; launching without
        // it throws here.
        ShiXiangProgress data = (ShiXiangProgress)getIntent().getSerializableExtra("bean");

        String name = data.getItem_name();
        String time = data.getInsert_time();

        tvBSTitle.setText(name);
        tvLeft.setVisibility(View.VISIBLE);

        tvTime.setText(time);
        // Clears any drawables on tvTime so that only the time text shows.
        tvTime.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        ArrayList<ShiXiangProgress.Course> dataList = data.getCourse();
        SXProgressInfoAdapter adapter = new SXProgressInfoAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // The adapter takes the record's course list directly as its data.
        adapter.setNewData(dataList);

        // Hides the divider and the status field, which this screen does not fill.
        viewLine.setVisibility(View.GONE);
        tvStatus.setVisibility(View.GONE);

        tvTitle.setText(getString(R.string.jingdu_text));
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked() {
        finish();
    }
}
