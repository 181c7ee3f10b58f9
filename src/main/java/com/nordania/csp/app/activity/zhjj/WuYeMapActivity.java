/*
 * Shows property items on an AMap map and the user's location. onCreate sets up the map, registers
 * this activity as the location source and info-window handler, then requests the item list with
 * the stored token. result() adds an azure marker for each item that has coordinates and encodes
 * the item id in the marker snippet. onInfoWindowClick decodes that id to open WuYeInfoActivity.
 * Turning on the location layer makes the map call activate. activate runs a single high-accuracy
 * fix, and onLocationChanged pins it (or a fixed fallback point) and pans the camera to it.
 */
package com.nordania.csp.app.activity.zhjj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhjj.MyInfoWindowWuYeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.WuYeMap;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WuYeMapActivity extends BaseActivity implements IHttpResult, LocationSource,
        AMap.OnInfoWindowClickListener, AMapLocationListener, AMap.OnMarkerClickListener {

    /**
     * Plain launcher with no extras; the screen builds everything from the stored token and the
     * device location.
     */
    public static final void startActivity(Context context){
        Intent intent = new Intent(context, WuYeMapActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private AMap aMap;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    /**
     * Cached on the first call to startMoveLocationAndMap and reused after that.
     */
    Projection projection;
    /**
     * One callback instance is shared by every camera animation; each startMoveLocationAndMap call
     * overwrites its target before animating.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /**
     * Written in onLocationChanged and read later by the delayed camera move, so it must be set
     * before that runnable runs.
     */
    LatLng curLatlng = null;
    /**
     * The pin passed to the latest startMoveLocationAndMap call; MyCancelCallback moves it once
     * the camera stops.
     */
    Marker adrsMarker = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuye_map);
        ButterKnife.bind(this);

        // MapView must get onCreate with the saved state before init() calls getMap(). onResume,
        // onPause and onDestroy below pass on the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        init();
    }

    /**
     * The aMap null check keeps setUpMap to one run per map. The progress toast shown here is
     * hidden in result() whatever the reply is.
     */
    private void init() {
        tvTitle.setText(getString(R.string.物业地图));
        tvLeft.setVisibility(View.VISIBLE);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        showProgressToast(this);
        zgetjsitem();
    }

    /**
     * Sends only the stored token, plus whatever appendSystemParams adds. Passing this as the
     * callback routes the reply into result().
     */
    private void zgetjsitem() {
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));

        zhjj.zgetjsitem(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Registering this as the LocationSource and then enabling the location layer is what leads
     * the map to call activate, which starts the fix.
     */
    private void setUpMap() {
        //初始化地图，设置部分属性
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);   //隐藏缩放按钮
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮不显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Alpha 0 on both the stroke and the fill makes the accuracy circle around the location
        // dot invisible.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        MyInfoWindowWuYeAdapter infoWindowAdapter = new MyInfoWindowWuYeAdapter(this);
        aMap.setInfoWindowAdapter(infoWindowAdapter);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * Items missing either coordinate are filtered out first, so index 0 in the second loop is the
     * first item that has both. Double.parseDouble throws on non-numeric text.
     */
    private void addMarkersToMap(ArrayList<WuYeMap> wuYeMaps) {
        ArrayList<WuYeMap> mycompanys = new ArrayList<>();
        for (WuYeMap info:wuYeMaps) {
            if(!TextUtils.isEmpty(info.getLatitude())&&!TextUtils.isEmpty(info.getLongitude()))
                mycompanys.add(info);
        }
        for(int i = 0;i<mycompanys.size();i++) {
            WuYeMap info = mycompanys.get(i);
            LatLng coordinate = new LatLng(Double.parseDouble(info.getLatitude()),Double.parseDouble(info.getLongitude()));
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))//这个设置图标
                    .position(coordinate)
                    .title(""+info.getItem_name())
                    .snippet(info.getItem_address()+"xx:xx"+info.getItem_id()).draggable(true);
            Marker defaultMarker = aMap.addMarker(markerOptions);

            if (i==0)
                defaultMarker.showInfoWindow();
        }

    }

    /**
     * The client is created only when none exists, so repeated activate calls reuse it. mListener
     * must be non-null for onLocationChanged to act. With once-location set, a single result
     * arrives, after which the SDK ends the request itself.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为单次、高精度定位模式
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mlocationClient.startLocation();

        }
    }

    /**
     * Stops and destroys the client, then clears it so a later activate builds a new one.
     * onDestroy also calls this.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }



    @Override
    public boolean onMarkerClick(Marker marker) {
        if(aMap!=null&&!TextUtils.isEmpty(marker.getTitle())) {

            if(marker.isInfoWindowShown()){
                marker.hideInfoWindow();
            }else {
                marker.showInfoWindow();
            }
        }
        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Takes the text after the "xx:xx" separator that addMarkersToMap put in the snippet and
        // opens the detail screen for that item id, with 0 as the second argument.
        String id = marker.getSnippet().split("xx:xx")[1];
        WuYeInfoActivity.startActivity(this,id,0);
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // The fix is used only when its district string matches. Otherwise the fixed
                // fallback coordinate is used and a toast tells the user about the switch.
                if("福田区".equals(amapLocation.getDistrict())){
                    curLatlng = new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
                }else{
                    curLatlng = new LatLng(22.522561,114.055000);
                    ToastUtil.getToastUtil().showToast(this,"默认切换到福田区");
                }

                // The handler posts to the thread that delivers this callback. After 500 ms it
                // jumps the camera to curLatlng at zoom 17, overlapping the 1000 ms pan started
                // below.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        //设置中心点和缩放比例
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 17));
                    }
                }, 500);

                // Anchor (0.5, 0.5) centres the pin image on the coordinate instead of placing its
                // bottom edge there.
                Marker adrs = aMap.addMarker(new MarkerOptions()
                        .position(curLatlng)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin))
                        .anchor(0.5f, 0.5f)
                );

                startMoveLocationAndMap(curLatlng,adrs);

                Logger.i("onLocationChanged",amapLocation.getLatitude()+"__"+amapLocation.getLongitude());
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapErr",
                        "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * onFinish and onCancel do the same thing, so the pin ends on its target coordinate whether
     * the camera pan completes or is interrupted, for example by the delayed moveCamera.
     */
    class MyCancelCallback implements AMap.CancelableCallback {

        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }

        @Override
        public void onFinish() {
            //动画结束后，把marker移动到相机中心位置
            if (adrsMarker != null && targetLatlng != null) {
                adrsMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            //marker移动到要去的位置
            if (adrsMarker != null && targetLatlng != null) {
                adrsMarker.setPosition(targetLatlng);
            }
        }
    }


    /**
     * Saves the pin in the field the callback reads. It converts the pin's map position to screen
     * pixels and fixes it there, so it stays put on screen while the camera pans for 1000 ms. The
     * callback then sets it back to a map coordinate.
     */
    private void startMoveLocationAndMap(LatLng adrLatlng, Marker adrsMarker){

        this.adrsMarker = adrsMarker;
        if(projection == null)
            projection = aMap.getProjection();

        if(adrsMarker!=null && projection != null) {
            //把marker固定在当前屏幕位置
            final LatLng latLng = adrsMarker.getPosition();
            Point point = aMap.getProjection().
                    toScreenLocation(latLng);
            adrsMarker.setPositionByPixels(point.x, point.y);
        }

        myCancelCallback.setTargetLatlng(adrLatlng);
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(adrLatlng),
                1000, myCancelCallback);

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        // MapView needs this lifecycle forwarding to resume drawing.
        AtyModule.getinstance().onResume();

        mapView.onResume();
        super.onResume();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {

        AtyModule.getinstance().onPause( this);

        mapView.onPause();
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Stops the location client before the map view is destroyed, so no fix arrives for a
        // destroyed map.
        deactivate();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void result(Object... params) {
        // Only a success flag with type 1 is handled. A null or empty map adds no markers and
        // shows no message, and the progress toast is hidden in every case.
        if ((boolean) params[0]&&(int)params[1]==1) {
            Map<String, Object> map = (Map<String, Object>) params[2];
            if(map!=null&&map.size()!=0){
                if(((Integer)map.get("code")) == 0){
                    ArrayList<WuYeMap> wuYeMaps = (ArrayList<WuYeMap>) map.get("wuYeMaps");
                    addMarkersToMap(wuYeMaps);
                }
                else {
                    String msg = (String) map.get("msg");
                    // Adding an empty string keeps a null message from reaching the toast; a null
                    // message shows as "null".
                    ToastUtil.getToastUtil().showToast(this, msg + "");
                }
            }
        }
        hideProgressToast();
    }
}
