/*
 * Shows one facility on a map and offers ways to reach it. The Facilitydetail passed through
 * startActivity under the "detail" extra is read in onCreate; setUpMap then drops a pin at its
 * coordinates, animates and later zooms the camera to it, and fills in name, address and phone.
 * Because the activity is the map's LocationSource, enabling the location layer makes the map call
 * activate, which starts a single-fix location client; the fix arrives in onLocationChanged and is
 * kept in mylatLng for the route link. onPause calls deactivate, which stops and discards that
 * client. The map view follows the activity through the forwarded onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy calls.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.Facilitydetail;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MapChoiceDialog;
import com.nordania.csp.app.utils.AMAPUtils;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.ToastUtil;

// 地址信息
public class AdrsLocationInfoActivity extends BaseActivity implements LocationSource, AMapLocationListener, AMap.OnMapTouchListener, MapChoiceDialog.IChoiceMap {

    /**
     * These views are assigned by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCheckLine)
    TextView tvCheckLine;
    @BindView(R.id.tvMyMap)
    TextView tvMyMap;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    private AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores any fix that arrives
     * while it is null.
     */
    private OnLocationChangedListener mListener;                //此对象监听定位后的结果
    private AMapLocationClient mlocationClient;                 //定位发起端
    private AMapLocationClientOption mLocationOption;           //定位参数

    /**
     * Fetched and cached on the first call to startMoveLocationAndMap.
     */
    Projection projection;
    //是否转移摄像机
    boolean useMoveToLocationWithMapMode = true;
    /**
     * One callback object is reused; each call to startMoveLocationAndMap overwrites its target.
     */
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /**
     * Only the first successful fix zooms the camera to the user; later fixes only update the blue
     * dot and mylatLng.
     */
    boolean isFirst = true;

    /**
     * The detail travels as a Serializable extra under "detail", and onCreate reads it back with
     * that same key.
     */
    public static final void startActivity(Context context, Facilitydetail detail){
        Intent intent = new Intent(context,AdrsLocationInfoActivity.class);
        intent.putExtra("detail",detail);
        context.startActivity(intent);
    }
    Facilitydetail detail = null;
    /**
     * Stays null until the first successful fix, so the route button does nothing before then.
     */
    LatLng mylatLng = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().setStatusbarTran(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adrs_location_info);
        ButterKnife.bind(this);
        // The MapView must receive onCreate with the saved state before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        detail = (Facilitydetail) getIntent().getSerializableExtra("detail");
        init();
    }

    private void init() {
        // Guards against building the map twice, because setUpMap adds a marker and listeners each
        // time it runs.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 展示自己所在的位置
     */
    private void setUpMap() {
        // The location source is set before the location layer is enabled, so the map's activate
        // call comes to this activity.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMapTouchListener(this);   //touch人为停止定位
        // 自定义系统定位蓝点
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //描边线 透明
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        //添加地址信息位置
        if (detail != null){
            // The stored latitude and longitude are strings; an empty or non-numeric value makes
            // parseDouble throw here.
            final LatLng latLng = new LatLng(Double.parseDouble(detail.getLatitude()),Double.parseDouble(detail.getLongitude()));
            // An anchor of (0.5, 0.5) centres the icon on the facility's point.
            final Marker adrsMarker = aMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)).anchor(0.5f, 0.5f));
            // About 500 ms after setup the camera jumps to the pin at zoom 15, while the 1000 ms
            // pan started just below may still be running.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));// 设置地图的缩放级别为15
                }
            },500);

            startMoveLocationAndMap(latLng,adrsMarker);

            tvName.setText(detail.getName());
            // An empty address hides its field. The phone field is shown or hidden explicitly in
            // both branches, so the layout's default visibility does not matter.
            if (!TextUtils.isEmpty(detail.getAddress())){
                tvAddress.setText(detail.getAddress());
            }else {
                tvAddress.setVisibility(View.GONE);
            }

            String phone = detail.getPhone();
            if (!TextUtils.isEmpty(phone)){
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText(phone);
            }else {
                tvPhone.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        mapView.onResume();
        useMoveToLocationWithMapMode = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        mapView.onPause();
        // Stops and destroys the location client and clears mListener, so no fixes are delivered
        // while the activity is paused.
        deactivate();
        useMoveToLocationWithMapMode = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Only runs when a client still exists, since deactivate in onPause normally leaves this
        // field null.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
        }
    }


    @OnClick({R.id.ivBack, R.id.tvCheckLine, R.id.tvMyMap, R.id.tvPhone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCheckLine://查看路线
                // The route link needs both the facility and the user's own fix. Both points are
                // written as longitude,latitude, and the name is URL-encoded.
                if (detail != null && mylatLng != null){
                    StringBuffer sb = new StringBuffer();
                    sb.append(MyConfig.H5_AMAP_URL)
                        .append("start=").append(mylatLng.longitude).append(",").append(mylatLng.latitude)
                      .append("&dest=").append(detail.getLongitude()).append(",").append(detail.getLatitude())
                      .append("&destName=").append(Uri.encode(detail.getName()))
                      .append("&naviBy=car&key=YOUR_AMAP_KEY&platform=mobile");

                    WebPublicActivity.startActivity(this, sb.toString(),false , false, "");
                }
                break;
            case R.id.tvMyMap:
                dialogChoiceMap();
                break;
            case R.id.tvPhone:
                // Dials whatever number the phone field currently shows.
                CommonUtil.toCallTel(this,tvPhone.getText().toString());
                break;
        }
    }
    private void dialogChoiceMap() {
        MapChoiceDialog dialog = new MapChoiceDialog(this, R.style.myDialog, this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();
        // The window attributes are read after show() and the width is set to the value from
        // getWindowWidth, so the dialog is sized to that width rather than its default.
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = getWindowWidth();
        dialog.getWindow().setAttributes(p);
    }

    //定位回调监听
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes that arrive after deactivate or as null are dropped. A non-zero error code is only
        // logged as code and message and changes nothing on screen.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                //记录自己的位置
                mylatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (isFirst){
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mylatLng, 15));
                    isFirst = false;
                }
            } else {
                String errText = amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * Called by MapChoiceDialog with the user's choice: type 1 takes the first branch and every
     * other value the second. myname comes from the "desc" extra of the map's own location and is
     * null when there is no location yet; detail must be non-null here. When the chosen map app is
     * missing, a toast is shown instead.
     */
    @Override
    public void backMap(int type) {
        AMAPUtils amaputils = AMAPUtils.getInstance();
        Location myLocation = aMap.getMyLocation();
        String myname = (myLocation != null && myLocation.getExtras() != null) ? myLocation.getExtras().getString("desc") : null;
        if (type == 1){//百度地图
            if (amaputils.isHaveBaiduMap()){
                amaputils.openBaiduMap(this,myname,detail.getAddress(),detail.getLatitude(),detail.getLongitude());
            }else {
                ToastUtil.getToastUtil().showToast(this,getString(R.string.tx173_text));
            }

        }else {//高德地图
            if (amaputils.isHaveGaodeMap()){
                amaputils.openGaoDeMap(this,myname,detail.getAddress(),detail.getLatitude(),detail.getLongitude());
            }else {
                ToastUtil.getToastUtil().showToast(this,getString(R.string.tx174_text));
            }
        }
    }

    ///监听地图触摸事件
    @Override
    public void onTouch(MotionEvent motionEvent) {
        useMoveToLocationWithMapMode = false;
    }
    ///地址变化监听
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) { //定位的监听
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //单次定位
            mLocationOption.setOnceLocation(true);
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();//开始定位
        }
    }

    @Override
    public void deactivate() {
        // Clears the listener first, then stops and destroys the client and drops the reference;
        // calling it again with no client just resets both fields.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void startChangeLocation(LatLng latLng) {

    }

    /**
     * Shared with MyCancelCallback, which moves this marker when the camera animation ends.
     */
    Marker adrsMarker = null;
    /**
     * Pins the marker to its current screen pixel before the camera starts moving, then pans the
     * camera to latLng over 1000 ms. The callback ties the marker back to latLng when the pan
     * finishes or is cancelled. For example, a pin at screen (540, 960) stays at that pixel during
     * the pan and then returns to its coordinates.
     */
    private void startMoveLocationAndMap(LatLng latLng,Marker adrsMarker) {
        this.adrsMarker = adrsMarker;   //目标地址的marker
        if (projection == null){
            projection = aMap.getProjection();
        }
        if (adrsMarker != null && projection != null) {
            LatLng markerLocation =adrsMarker.getPosition();
            Point screenPosition = aMap.getProjection()
                    .toScreenLocation(markerLocation);
            adrsMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);   //目标位置
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);
    }

    /**
     * Both outcomes do the same thing, so the marker ends at the target position whether the
     * animation completes or is interrupted.
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }

        @Override
        public void onFinish() {
            if (adrsMarker != null && targetLatlng != null) {
                adrsMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (adrsMarker != null && targetLatlng != null) {
                adrsMarker.setPosition(targetLatlng);
            }
        }
    }

}
