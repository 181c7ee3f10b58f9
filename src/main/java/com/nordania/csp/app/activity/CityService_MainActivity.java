/*
 * Shows the list of city services for one category and lets the user go back. startActivity passes
 * the category and screen title as intent extras. onCreate binds the views, then initView reads
 * the extras, sets up the RecyclerView and adapter, shows a progress toast and starts the request
 * in fservice. The reply comes back through result, which fills the adapter and hides the progress
 * toast.
 */
package com.nordania.csp.app.activity;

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

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.CityServiceAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CityService_MainActivity extends BaseActivity implements IHttpResult {

    /**
     * Static launcher; initView reads back the "type" and "title" extras set here, so both sides
     * must use the same keys.
     */
    public static final void startActivity(Context context, String type, String title) {
        Intent intent = new Intent(context, CityService_MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft) TextView tvLeft;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.rv) RecyclerView rv;

    CityServiceAdapter cityAdapter;
    /**
     * Starts empty, but initView replaces it with the intent extra, which is null when the
     * launcher did not supply "type".
     */
    String type = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_main);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Each pause is reported to AtyModule before the framework callback runs; onResume below does
     * the same for resumes.
     */
    @Override protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void initView() {
        type = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        tvLeft.setVisibility(View.VISIBLE);

        cityAdapter = new CityServiceAdapter(this);
        // Load-more is off because the list is filled in one go, by setNewData in result.
        cityAdapter.setEnableLoadMore(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Puts a divider sized by the dp_10 resource, in the main background colour, between rows.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_10).color(this.getResources().getColor(R.color.main_color_bg)).build());
        rv.setAdapter(cityAdapter);


        // The progress toast shown here is hidden in result, the only hideProgressToast call in
        // this class.
        showProgressToast(this);
        fservice();
    }

    private void fservice() {
        IHome ihome = new HomeImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", type);
        // The token is added only when one is stored, so a request without a login carries just
        // "type" plus the system parameters.
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        // The map returned by appendSystemParams is the one that gets sent.
        params = StringUtil.appendSystemParams(params, this);
        // This activity is passed as the IHttpResult, so the reply arrives in result.
        ihome.fservice(params, this);
    }

    @OnClick(R.id.tvLeft) public void onViewClicked() {
        finish();
    }

    /**
     * args[0] is the success flag, args[1] the request code and args[2] the payload map. Only a
     * successful reply with code 1 changes the list; a null or empty map leaves the adapter as it
     * was. The progress toast is hidden on every path.
     */
    @Override public void result(Object... args) {
        boolean bl = (boolean) args[0];
        int code = (int) args[1];
        if (bl && code == 1) {
            Map<String, Object> map = (Map<String, Object>) args[2];
            if (map != null && map.size() != 0) {
                ArrayList services = (ArrayList) map.get("cList");
                // The image root path is set before the new data so that rows bound by setNewData
                // can use it to build image locations.
                String imageRootPath = (String) map.get("imageRootPath");
                cityAdapter.setImageRootPath(imageRootPath);
                cityAdapter.setNewData(services);
            }
        }
        hideProgressToast();
    }
}
