/*
 * Shows the list of services of one type. The type and title arrive as intent extras, normally put
 * there by start(). onCreate binds the views and calls initViews, which reads the extras, sets up
 * the RecyclerView and adapter, shows a loading indicator and sends the request. The request is
 * built from serviceType plus stored preferences. Its reply comes back through onResponse, which
 * hands the list and image root path to the adapter and then clears the loading indicator.
 */
package com.nordania.csp.app.activity.city_service;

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
import com.nordania.csp.app.adapter.cityservice.CityServiceAdapter;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.http.ApiRequest;
import com.nordania.csp.app.http.ResponseListener;
import com.nordania.csp.app.http.impl.HttpApiRequest;
import com.nordania.csp.app.constant.PrefKeys;
import com.nordania.csp.app.storage.PreferenceUtils;
import com.nordania.csp.app.utils.RequestParamsUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 便民服务详情页面
 *
 */

public class CityService_MainActivity extends BaseActivity implements ResponseListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    String serviceType = "";
    CityServiceAdapter adapter;

    /**
     * Entry point for callers: the extra keys "type" and "title" must match the keys initViews
     * reads, or the screen opens with a null type and title.
     */
    public static final void start(Context context, String type, String name) {
        Intent intent = new Intent(context, CityService_MainActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", name);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_service_main);
        // Binding must follow setContentView so the views exist, and must precede initViews, which
        // uses tvTitle, tvLeft and rv.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        // serviceType is null if the activity was started without the "type" extra, and is sent in
        // the request as it is.
        serviceType = getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        tvLeft.setVisibility(View.VISIBLE);

        adapter = new CityServiceAdapter(this);
        // Loading more is turned off because the whole list arrives in the one response handled by
        // onResponse.
        adapter.setLoadMoreEnabled(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The dp_10 dimension and main_color_bg color are passed into the chained calls, and their
        // result is added as the list's item decoration.
        rv.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.a.a_2(this)
                .c(R.dimen.dp_10).a(getResources().getColor(R.color.main_color_bg)).b());
        rv.setAdapter(adapter);

        // The loading indicator shown here is cleared only in onResponse, so a request that never
        // calls back leaves it showing.
        showLoading(this);
        loadServices();
    }

    /* 按类型请求服务列表 */
    private void loadServices() {
        ApiRequest apiRequest = new HttpApiRequest();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("type", serviceType);
        // The value stored under PrefKeys.TOKEN is sent as "token" only when non-empty, so
        // requests made without one leave the key out entirely.
        String userId = PreferenceUtils.getString(PrefKeys.TOKEN);
        if (!TextUtils.isEmpty(userId))
            params.put("token", userId);
        // The language is always sent, even when no preference has been stored.
        params.put("language", PreferenceUtils.getString(PrefKeys.LANGUAGE));
        // This activity is the listener, so the reply lands in onResponse; the LinkedHashMap keeps
        // the order type, token, language when the params are built.
        apiRequest.request(RequestParamsUtils.buildParams(params, this), this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Object... objects) {
        // objects[0] is the success flag, objects[1] the request code and objects[2] the result
        // map; only code 1 is handled.
        if ((Boolean) objects[0]) {
            switch ((int) objects[1]) {
                case 1:
                    Map<String, Object> resultMap = (Map<String, Object>) objects[2];
                    // A null or empty result map leaves the adapter's current contents unchanged.
                    if (resultMap != null && resultMap.size() != 0) {
                        ArrayList chlist = (ArrayList) resultMap.get("cList");
                        String rootIconPath = (String) resultMap.get("imageRootPath");
                        // The root path from "imageRootPath" is handed over before the "cList"
                        // rows.
                        adapter.setImageRootPath(rootIconPath);
                        adapter.setData(chlist);
                    }
                    break;
            }
        }
        // Runs for failures and unhandled codes too, so the indicator never stays up after any
        // reply.
        dismissLoading();
    }

    /**
     * The left title-bar view acts as a back button and simply closes the screen.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
