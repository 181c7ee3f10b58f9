/*
 * Gets one location fix, then asks the server for facilities near it and shows them as a list, and
 * a pull-down refresh repeats the request. The location callback stores latitude, longitude,
 * address and city in fields that the request and the item tap both read later. The reply comes
 * back through result, which fills the adapter or switches to the empty-data panel, and every path
 * through it ends the refresh and the progress toast. AtyModule is told of each pause and resume.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.ServiceTypeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.ServiceType;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 周边服务：facilities around the current location (P.facility). A tapped facility opens its detail
 * page, LocationInfoActivity, with the position it was found from.
 */
public class SurroundServicesActivity extends BaseActivity implements IHttpResult, PtrHandler, BaseQuickAdapter.OnItemClickListener {

    /**
     * Starts the screen from any Context with no extras, and the location is found after it opens.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, SurroundServicesActivity.class);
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
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;

    ServiceTypeAdapter adapter;

    /**
     * These stay empty strings until the first location fix arrives, and facility and onItemClick
     * send whatever is stored at that time.
     */
    String latitude = "";
    String longitude = "";
    String myAddress = "";
    String city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the surrounding-canteen list layout.
        setContentView(R.layout.activity_meal_record);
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
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("周边服务");
        tvNoneHint.setText(getString(R.string.none_data_text));

        adapter = new ServiceTypeAdapter();
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color)).build());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        // The progress toast shown here is hidden either in the failed-location branch or at the
        // end of result.
        showProgressToast(this);
        startLocation(new ILocation() {
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                // Location is stopped on the first callback, so only one fix is used while the
                // screen is open.
                stopLocation();
                if (aMapLocation != null) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    myAddress = aMapLocation.getAddress();
                    city = aMapLocation.getCity();
                    facility();
                } else {
                    hideProgressToast();
                    ToastUtil.getToastUtil().showToast(SurroundServicesActivity.this, getString(R.string.tx51_text));
                }
            }
        });
    }

    //当前位置周边设施
    private void facility() {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        // The map passes through StringUtil.appendSystemParams before the request, and the reply
        // comes back to result.
        iPublic.facility(StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... o) {
        // o[0] is the success flag, o[1] the request kind and o[2] the parsed reply map. Only kind
        // 1 is handled here.
        boolean flag = (boolean) o[0];
        int type = (int) o[1];
        if (flag && type == 1) {
            Map map = (Map) o[2];
            // An empty or missing map leaves the list as it was, and only the refresh and the
            // toast are ended below.
            if (map != null && map.size() != 0) {
                // Code 0 means the list is under serviceType. Any other code shows the server's
                // msg text as a toast.
                if ((Integer) map.get("code") == 0) {
                    ArrayList<ServiceType> list = (ArrayList<ServiceType>) map.get("serviceType");
                    if (list != null && list.size() != 0) {
                        // This is set before setNewData, so the root path is already in the
                        // adapter when the new rows are bound.
                        adapter.setImageRootPath((String) map.get("imageRootPath"));
                        adapter.setNewData(list);
                        swipeLayout.setVisibility(View.VISIBLE);
                        llayNoneData.setVisibility(View.GONE);
                    } else {
                        swipeLayout.setVisibility(View.GONE);
                        llayNoneData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtil.getToastUtil().showToast(this, "" + map.get("msg"));
                }
            }
        }
        // Reached on every path, so a pull-down refresh and the progress toast end even when the
        // request fails.
        swipeLayout.refreshComplete();
        hideProgressToast();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull-down reloads with the stored coordinates, and no new location fix is taken.
        facility();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The tapped row is marked selected and the whole list is redrawn before the detail page
        // opens.
        adapter.setSelectIndex(position);
        adapter.notifyDataSetChanged();
        ServiceType item = adapter.getData().get(position);
        // Passes the facility id together with the position, address and city captured from the
        // location fix.
        LocationInfoActivity.startActivity(this, item.getId(), latitude, longitude, myAddress, city);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
