/*
 * Lists canteens near the device's current location and opens a detail screen for a tapped entry.
 * init sets up the list, the pull-to-refresh frame and a location callback. When the callback
 * delivers a location, it stores latitude and longitude as strings and sends the canteen request.
 * A pull-to-refresh sends that request again with the stored coordinates. result either fills the
 * adapter or swaps in the empty-data layout, and then ends both the refresh animation and the
 * progress indicator.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.SurroundingCanteenAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.SurroundingCanteen;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SurroundingCanteenActivity extends BaseActivity implements IHttpResult, PtrHandler, BaseQuickAdapter.OnItemClickListener {

    public static final void startActivity(Context context){
        Intent intent = new Intent(context,SurroundingCanteenActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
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
     * Created in init; result replaces its data, and onItemClick reads from it by position.
     */
    SurroundingCanteenAdapter adapter = null;

    /**
     * Set from the location callback and reused by onRefreshBegin; they stay null until a location
     * has arrived.
     */
    String latitude;
    String longitude;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the meal-record layout, which supplies the list, the refresh frame and the
        // empty-data views bound above.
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

    private void init(){
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx289_text));

        adapter = new SurroundingCanteenAdapter();

        // Draws a half-dpi divider in the line colour between rows.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color)).build());
        // Tells RecyclerView that changes to its items do not change its own size, so it need not
        // re-lay itself out when they change.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // RefreshUtils configures the pull frame, and setPtrHandler then sends the frame's
        // callbacks to this activity.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        showProgressToast(this);

        // The request waits for a location; a null location hides the progress indicator without
        // sending anything, which leaves the list as it was.
        startLocation(new ILocation() {
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                if(aMapLocation != null){
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());

                    mzusercanteen(latitude,longitude);
                }else {
                    hideProgressToast();
                }
            }
        });

    }

    //当前位置周边食堂列表
    private void mzusercanteen(String latitude,String longitude){
        IZhangZhe mCtrl = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // Coordinates are sent as the strings String.valueOf makes from the doubles, so 31.2304 is
        // sent as "31.2304".
        params.put("latitude", latitude);//当前纬度
        params.put("longitude", longitude);//当前经度
        mCtrl.mzusercanteen(this, StringUtil.appendSystemParams(params, this),this);
    }

    @Override
    public void result(Object... o) {
        // Same reply shape as elsewhere: success flag, request type, then a map on success.
        boolean flag = (boolean) o[0];
        int type = (int) o[1];
        if (flag) {
            Map map = (Map) o[2];
            switch (type) {
                case 1: {//当前位置周边食堂列表
                    if(map != null && map.size() != 0){
                        ArrayList<SurroundingCanteen> list = (ArrayList<SurroundingCanteen>) map.get("surroundingCanteens");
                        // A non-empty list shows the refresh frame and replaces the adapter's
                        // data. A null or empty list hides the frame and shows llayNoneData. A
                        // null or empty map changes neither.
                        if(list != null && list.size() != 0){
                            swipeLayout.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            adapter.setNewData(list);
                        }else {
                            swipeLayout.setVisibility(View.GONE);
                            llayNoneData.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }
        }
        // Called on every path, failures included, so the pull header does not stay in its
        // refreshing state.
        swipeLayout.refreshComplete();
        hideProgressToast();

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts only when the content is scrolled to its top, using the library's default
        // check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reuses the coordinates saved by the location callback instead of asking for a new
        // location.
        mzusercanteen(latitude,longitude);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int postion) {
        // The position indexes the adapter's current data, which is the list last set in result,
        // and the chosen SurroundingCanteen is passed whole to the detail screen.
        SurroundingCanteenInfoActivity.startActivity(this,adapter.getData().get(postion));
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
