/*
 * Shows news categories in a three-column grid and opens the list for a tapped category. On
 * creation it sets the title from the launching intent, wires up the adapter and pull-to-refresh,
 * shows a progress toast and requests the catalog. The same request runs again on every pull. The
 * asynchronous reply arrives in result, which fills the adapter or shows the empty-data panel,
 * then always ends the refresh animation and hides the progress toast.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.NewestNewTypeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.bean.NewsType;
import com.nordania.csp.app.customview.NewsGvItemDecoration;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewestNewTypeActivity extends BaseActivity implements PtrHandler, IHttpResult, BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in init; the click handler and result both read its data, so they rely on init
     * having run first.
     */
    NewestNewTypeAdapter adapter = null;

    /**
     * The two extras are read back in init under the same key strings, so the keys here and there
     * must match.
     */
    public static final void startActivity(Context context, String param_key, String title) {
        Intent intent = new Intent(context, NewestNewTypeActivity.class);
        intent.putExtra("param_key", param_key);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.ivNoneHint)
    ImageView ivNoneHint;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;


    /**
     * After init this holds the intent extra, which is null if none was passed; only its emptiness
     * is checked, to pick the title.
     */
    String param_key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newest_new_type);
        // Binding must come before init, because init uses the bound views straight away.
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

    private void init() {
        param_key = getIntent().getStringExtra("param_key");
        // TextUtils.isEmpty treats null and "" alike; either falls back to a fixed string
        // resource, otherwise the caller's title extra is shown as given.
        if (TextUtils.isEmpty(param_key)) {
            tvTitle.setText(getString(R.string.tx98_text));
        } else {
            String title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
        }
        tvLeft.setVisibility(View.VISIBLE);
        tvNoneHint.setText(getString(R.string.none_data_text));
        adapter = new NewestNewTypeAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.addItemDecoration(new NewsGvItemDecoration());
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        // The activity is set as the pull handler, so a pull calls onRefreshBegin and, through it,
        // fcatalog.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        // The progress toast shown here is hidden at the end of result, whether the request
        // succeeded or failed.
        showProgressToast(this);


        fcatalog();


    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter parameter shadows the field, so this.adapter is used; position indexes the
        // data last set in result, and the tapped item's id and name become the next screen's key
        // and title.
        NewestNewListActivity.startActivity(this, this.adapter.getData().get(position).getId(), this.adapter.getData().get(position).getName());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the content is scrolled to the top, as decided by the
        // library's default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fcatalog();
    }

    private void fcatalog() {
        // The request map starts empty and gets only the system params added by StringUtil; the
        // reply comes back through result on this instance.
        new HomeImpl().fcatalog(StringUtil.appendSystemParams(new LinkedHashMap<>(), this), this);
    }


    @Override
    public void result(Object... obj) {
        // The reply is read positionally: obj[0] is the success flag; on success obj[1] is an int
        // code and obj[2] a map, and on failure obj[2] is an error message.
        Boolean isSuccess = (Boolean) obj[0];
        if (isSuccess) {
            int code = (int) obj[1];
            Map<String, Object> retMap = (Map<String, Object>) obj[2];
            // Only code 1 with a non-empty map changes the UI; any other code leaves the grid and
            // empty panel as they were, so a pull that returns code 0 keeps the previous
            // categories.
            if (code == 1 && retMap != null && retMap.size() != 0) {
                ArrayList<NewsType> newTypes = (ArrayList<NewsType>) retMap.get("newTypes");
                // A list of, say, 5 types replaces the grid contents; a null or empty list hides
                // the refresh layout and shows the no-data panel instead.
                if (newTypes != null && newTypes.size() != 0) {
                    adapter.setNewData(newTypes);
                    llayNoneData.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                } else {
                    llayNoneData.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With no network, a fixed network-error string is shown; otherwise the message from
            // obj[2] is shown.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String errorMsg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), errorMsg);
            }
        }
        // Runs on every path, so neither the pull indicator nor the progress toast stays visible
        // after a reply.
        swipeLayout.refreshComplete();
        hideProgressToast();
    }

}
