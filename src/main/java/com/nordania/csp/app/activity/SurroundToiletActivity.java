/*
 * Starts two requests at once, one for the list of toilet types and one for a single location fix,
 * then loads the toilets of the chosen type near that position. The types fill a horizontal strip
 * placed as the list's header, and picking one stores its name in type and reloads. Which request
 * finishes first decides when the first list load happens, and result handles both orders. Tapping
 * a toilet stores it in choice and opens MapChoiceDialog, whose answer comes back in backMap.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.SorroundSheShiTypeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.SorroundSheShiType;
import com.nordania.csp.app.bean.SorroundToilet;
import com.nordania.csp.app.customview.MapChoiceDialog;
import com.nordania.csp.app.utils.AMAPUtils;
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
 * 周边厕所：public toilets around the current location, filtered by the toilet type picked in the
 * strip above the list (P.getToiletType, P.getToilet). A tapped toilet is handed to Baidu or Gaode
 * map for navigation.
 */
public class SurroundToiletActivity extends BaseActivity implements IHttpResult, PtrHandler, MapChoiceDialog.IChoiceMap {

    /**
     * Opens the screen from any Context with no extras.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, SurroundToiletActivity.class);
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

    SorroundSheShiTypeAdapter typeAdapter;
    BaseQuickAdapter<SorroundToilet, BaseViewHolder> adapter;

    /**
     * Empty until the location fix arrives. result uses an empty latitude to tell that no fix has
     * come yet.
     */
    String latitude = "";
    String longitude = "";
    String myAddress = "";
    /**
     * Name of the picked type, sent as "type"; "" until the types arrive.
     */
    String type = "";
    /**
     * The toilet handed to the map dialog.
     */
    SorroundToilet choice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the surrounding-canteen list layout; the type strip is the list's header.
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
        tvTitle.setText("周边厕所");

        // The type strip is a RecyclerView built in code that scrolls sideways, and it is placed
        // in the list as its header.
        RecyclerView rvType = new RecyclerView(this);
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new SorroundSheShiTypeAdapter();
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Tapping the type that is already selected does nothing, so the same filter is
                // not requested twice.
                if (typeAdapter.getSelectIndex() == position) {
                    return;
                }
                typeAdapter.setSelectIndex(position);
                typeAdapter.notifyDataSetChanged();
                // The type's name, not its position, becomes the filter that getToilet sends.
                type = typeAdapter.getData().get(position).getName();
                showProgressToast(SurroundToiletActivity.this);
                getToilet();
            }
        });

        // Rows reuse the two-line place row: name, then address and distance.
        adapter = new BaseQuickAdapter<SorroundToilet, BaseViewHolder>(R.layout.item_choice_location) {
            @Override
            protected void convert(BaseViewHolder helper, final SorroundToilet item) {
                TextView textTitle = helper.getView(R.id.textTitle);
                TextView textTitleSub = helper.getView(R.id.textTitleSub);
                textTitle.setText(item.getName());
                // Address and distance share one line, with the distance followed by the unit text
                // from tx229_text.
                textTitleSub.setText(item.getAddress() + "  " + item.getDistance() + getString(R.string.tx229_text));
                // The listener is set on every bind, so it captures the item now in this row, and
                // a recycled row gets its new item.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogChoiceMap(item);
                    }
                });
            }
        };
        adapter.addHeaderView(rvType);
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color)).build());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        // One progress toast covers both the type request and the location fix. It is hidden when
        // a toilet-list reply, a failed reply or a missing fix arrives.
        showProgressToast(this);
        // The context and the result callback are both this, and the reply comes back to result as
        // kind 2.
        new PublicImpl().getToiletType(this, StringUtil.appendSystemParams(new LinkedHashMap<String, String>(), this), this);
        startLocation(new ILocation() {
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                stopLocation();
                if (aMapLocation != null) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    myAddress = aMapLocation.getAddress();
                    // If the types have not arrived yet, type is still "" and the list is fetched
                    // with an empty type. Case 2 then reloads it.
                    getToilet();
                } else {
                    hideProgressToast();
                    ToastUtil.getToastUtil().showToast(SurroundToiletActivity.this, getString(R.string.tx51_text));
                }
            }
        });
    }

    //当前位置周边厕所
    private void getToilet() {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // type, latitude and longitude may each still be "" here, depending on which replies have
        // come in.
        params.put("type", type);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        iPublic.getToilet(StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... o) {
        boolean flag = (boolean) o[0];
        // o[0] is the success flag, o[1] says which request answered (1 for toilets, 2 for types)
        // and o[2] is the reply map.
        int what = (int) o[1];
        if (flag) {
            Map map = (Map) o[2];
            if (map != null && map.size() != 0) {
                switch (what) {
                    case 1: {//厕所列表
                        ArrayList<SorroundToilet> list = (ArrayList<SorroundToilet>) map.get("sorroundToilets");
                        // A missing list is treated as empty, so the old rows are cleared and the
                        // none-data toast is shown.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        adapter.setNewData(list);
                        if (list.size() == 0) {
                            ToastUtil.getToastUtil().showToast(this, getString(R.string.none_data_text));
                        }
                        break;
                    }
                    case 2: {//厕所类型
                        ArrayList<SorroundSheShiType> types = (ArrayList<SorroundSheShiType>) map.get("sorroundSheShiTypes");
                        if (types != null && types.size() != 0) {
                            typeAdapter.setNewData(types);
                            // The first type is the one shown selected; the list loaded before the
                            // types came back is reloaded for it.
                            if ("".equals(type)) {
                                // Filled only when no type is stored yet, and the adapter's select
                                // index decides which type that is.
                                type = types.get(typeAdapter.getSelectIndex()).getName();
                                // In the types-first order latitude is still "", so nothing is
                                // fetched here and the location callback does the load with this
                                // type.
                                if (!"".equals(latitude)) {
                                    getToilet();
                                }
                            }
                        }
                        // Returns before refreshComplete and hideProgressToast, leaving both to
                        // the toilet-list reply.
                        return;
                    }
                }
            }
        }
        // Reached for a toilet-list reply, a failed reply, an empty map or an unknown kind, and it
        // ends the pull-down and the progress toast.
        swipeLayout.refreshComplete();
        hideProgressToast();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Reloads with the stored type and coordinates, and no new location fix is taken.
        getToilet();
    }

    private void dialogChoiceMap(SorroundToilet item) {
        // Stored before the dialog opens, because backMap gets only the map choice and reads the
        // toilet from here.
        choice = item;
        MapChoiceDialog dialog = new MapChoiceDialog(this, R.style.myDialog, this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();
    }

    @Override
    public void backMap(int type) {
        AMAPUtils amaputils = AMAPUtils.getInstance();
        if (type == 1) {//百度地图
            // If that map app is missing, a toast says so and nothing is opened.
            if (amaputils.isHaveBaiduMap()) {
                // Passes myAddress, then the chosen toilet's address, latitude and longitude.
                amaputils.openBaiduMap(this, myAddress, choice.getAddress(), choice.getLatitude(), choice.getLongitude());
            } else {
                ToastUtil.getToastUtil().showToast(this, getString(R.string.tx173_text));
            }
        } else {//高德地图
            if (amaputils.isHaveGaodeMap()) {
                amaputils.openGaoDeMap(this, myAddress, choice.getAddress(), choice.getLatitude(), choice.getLongitude());
            } else {
                ToastUtil.getToastUtil().showToast(this, getString(R.string.tx174_text));
            }
        }
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
