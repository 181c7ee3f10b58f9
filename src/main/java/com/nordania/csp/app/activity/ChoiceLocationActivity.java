/*
 * Shows places the user can pick as a location. init opens the progress dialog and asks the base
 * class for one AMap fix. getLocation lists the current address first and starts an asynchronous
 * place search around it, and onPoiSearched appends its results. A tap returns the row's title and
 * coordinates to the caller and closes the screen.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.ChoiceLocationAdapter;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 选择位置：the current address (row 0, poi id "regeo") and the places around it. A tapped row goes
 * back to the caller as result 22 with "address", "lat" and "lng".
 */
public class ChoiceLocationActivity extends BaseActivity implements ILocation, PoiSearch.OnPoiSearchListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Once a fix arrives, row 0 holds the current address and the search results follow it.
     */
    ChoiceLocationAdapter adapter;

    /**
     * Started for request code 2; the caller reads result 22.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChoiceLocationActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the plain title + list layout.
        setContentView(R.layout.activity_meals_record_list);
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
        tvTitle.setText("选择位置");
        adapter = new ChoiceLocationAdapter();
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color)).build());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        showProgressToast(this);
        startLocation(this);
    }

    @Override
    public void getLocation(AMapLocation aMapLocation) {
        // The fix is single-shot, so the client is released here rather than in onDestroy.
        stopLocation();
        hideProgressToast();
        if (aMapLocation == null) {
            // Without a fix the list stays empty, only the toast appears and no search runs.
            ToastUtil.getToastUtil().showToast(this, getString(R.string.tx51_text));
            return;
        }
        LatLonPoint point = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        ArrayList<PoiItem> list = new ArrayList<>();
        // Title and snippet both carry the formatted address, which is what a tap on this row
        // returns.
        list.add(new PoiItem("regeo", point, aMapLocation.getAddress(), aMapLocation.getAddress()));
        // setNewData replaces whatever the list held, so a repeated fix does not stack rows.
        adapter.setNewData(list);

        // Places within 1 km of the current position are added below the current address.
        PoiSearch.Query query = new PoiSearch.Query("", "商务住宅|政府机构及社会团体|地名地址信息", aMapLocation.getCity());
        // Only the first page of at most 20 results is requested; no further pages follow.
        query.setPageSize(20);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setBound(new PoiSearch.SearchBound(point, 1000));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // 1000 is the search service's success code.
        if (code == 1000 && poiResult != null && poiResult.getPois() != null && !isFinishing()) {
            // The isFinishing check keeps a late answer from touching a closing screen; results go
            // after row 0.
            adapter.addData(poiResult.getPois());
        }
    }

    /**
     * Required by the listener interface; single-item lookups are not used.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Marks the row in the adapter just before the screen closes.
        adapter.setSelectedPosition(position);
        PoiItem item = adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("address", item.getTitle());
        // Coordinates go out as doubles and must be read back as doubles.
        intent.putExtra("lat", item.getLatLonPoint().getLatitude());
        intent.putExtra("lng", item.getLatLonPoint().getLongitude());
        setResult(22, intent);
        finish();
    }

    @OnClick({R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                // Leaving by the back button sets no result, so the caller sees RESULT_CANCELED.
                finish();
                break;
        }
    }
}
