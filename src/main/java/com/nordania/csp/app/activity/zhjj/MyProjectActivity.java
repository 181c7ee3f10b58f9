/*
 * Shows the list of check items, fetched once when the screen opens, with no pull-to-refresh and
 * no empty-state panel. init sets the title and the list, shows a progress toast and calls
 * getjsitemlist. The reply comes back through result, which replaces the adapter's rows only when
 * the list is non-empty. Tapping a row opens WuYeInfoActivity for that item.
 */
package com.nordania.csp.app.activity.zhjj;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhjj.CheckItemAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.CheckItem;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyProjectActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;
    CheckItemAdapter adapter;


    /**
     * Starts the screen with no extras and expects no result back.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, MyProjectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_my_project_activity);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        tvTitle.setText(getString(R.string.tx295_text));


        adapter = new CheckItemAdapter();
        adapter.setOnItemClickListener(this);
        rvItem.setHasFixedSize(true);
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        rvItem.setAdapter(adapter);
        showProgressToast(this);
        getjsitemlist();

    }

    /**
     * The request carries only the saved token plus the appended system parameters. The reply is
     * handled in result.
     */
    private void getjsitemlist() {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iZhjj.getjsitemlist(StringUtil.appendSystemParams(params, this), this);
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

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the tapped row's item id and the fixed value 1, reading the row from the field
        // adapter rather than the parameter.
        WuYeInfoActivity.startActivity(this, this.adapter.getData().get(position).getItem_id(), 1);
    }



    /**
     * Unlike the other list screens, this does not check a "code" entry. A null or empty
     * "checkItems" leaves the rows as they were, which on first load means an empty list with no
     * hint. The progress toast is hidden for every reply, including failed ones.
     */
    @Override
    public void result(Object... objects) {
        if ((boolean) objects[0]) {
            if ((int) objects[1] == 1) {
                Map<String, Object> maps = (Map<String, Object>) objects[2];
                if (maps != null && maps.size() != 0) {
                    ArrayList<CheckItem> jobLogs = (ArrayList<CheckItem>) maps.get("checkItems");
                    if (jobLogs != null && jobLogs.size() != 0) {
                        adapter.setNewData(jobLogs);
                    }
                }
            }
        }
        hideProgressToast();
    }

}
