/*
 * Reads the launch extras, builds the screen in code, then starts a location request whose first
 * callback stops further updates. That callback keeps the staff position as strings and redraws
 * the info text. The elder's coordinates come only from the Intent. The confirm button opens a
 * dialog, and its positive choice sends the meal record. result returns to MainActivity on code 0
 * and toasts the server's msg whenever a non-empty reply comes back. Progress is shown while
 * locating and again while sending, and each is hidden in its own callback.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 送餐定位：before a takeaway ("1") or a meal at the point ("2") is recorded for an elder, shows the
 * elder's registered position, where the staff member is and how far apart they are, then records
 * the meal (Z.mzcanteenrepast) with the staff member's position. No layout names this screen, so
 * its few views are built here.
 */
public class SCLocationInfoActivity extends BaseActivity implements IHttpResult {

    /**
     * When isAuto is true, status "0" is sent later, otherwise "1"; fileName is sent as pic, and
     * lat/lon are the elder's position used for the distance line.
     */
    public static final void startActivity(Activity activity, boolean isAuto, String fileName, String zhangZheId,
                                           double lat, double lon, String type) {
        Intent intent = new Intent(activity, SCLocationInfoActivity.class);
        intent.putExtra("isAuto", isAuto);
        intent.putExtra("fileName", fileName);
        intent.putExtra("zhangZheId", zhangZheId);
        intent.putExtra("lat", lat);
        intent.putExtra("lon", lon);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    TextView tvInfo;
    /**
     * These defaults hold only until onCreate overwrites every one of them from the Intent; a
     * missing "type" extra leaves type null, which gives the 送餐定位 title.
     */
    boolean isAuto = true;
    String fileName = "";
    String zhangZheId = "";
    String type = "1";
    double lat;
    double lon;
    /**
     * The staff position as text; both stay empty unless a non-null location arrives, and they are
     * sent as they are.
     */
    String latitude = "";
    String longitude = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAuto = getIntent().getBooleanExtra("isAuto", true);
        fileName = getIntent().getStringExtra("fileName");
        zhangZheId = getIntent().getStringExtra("zhangZheId");
        type = getIntent().getStringExtra("type");
        lat = getIntent().getDoubleExtra("lat", 0.0d);
        lon = getIntent().getDoubleExtra("lon", 0.0d);
        // initView reads type for the title, so it must run after the extras are read.
        initView();

        showProgressToast(this);
        startLocation(new ILocation() {
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                // Stopped on the first callback so only one location is taken and showInfo is not
                // redrawn by later updates.
                stopLocation();
                if (aMapLocation != null) {
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                }
                // Also called with a null location, which shows the tx51 text in place of an
                // address.
                showInfo(aMapLocation);
                hideProgressToast();
            }
        });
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

    private void initView() {
        // dp_10 converted to pixels, used around the whole screen and above and below the info
        // text.
        int pad = (int) getResources().getDimension(R.dimen.dp_10);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(this);
        tvTitle.setText("2".equals(type) ? "助餐点就餐定位" : "送餐定位");
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        tvInfo = new TextView(this);
        tvInfo.setPadding(0, pad, 0, pad);
        root.addView(tvInfo);

        Button btSure = new Button(this);
        btSure.setText("确认就餐");
        btSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(btSure);
        setContentView(root);
        // Fills tvInfo before any location arrives, with the elder's coordinates and the
        // no-location text.
        showInfo(null);
    }

    /**
     * Builds the text in three parts: the elder coordinates first, then the current address, then
     * the straight-line distance in whole metres. The distance is added only when there is a
     * location and the elder position is not 0,0.
     */
    private void showInfo(AMapLocation aMapLocation) {
        StringBuilder sb = new StringBuilder();
        sb.append("长者位置：").append(lat).append(", ").append(lon);
        if (aMapLocation == null) {
            sb.append("\n当前位置：").append(getString(R.string.tx51_text));
        } else {
            sb.append("\n当前位置：").append(aMapLocation.getAddress());
            // 0,0 is what getDoubleExtra returns when the Intent held no coordinates; only both
            // zero skips the line, so lat 0 with lon 114 still computes.
            if (lat != 0.0d || lon != 0.0d) {
                float[] results = new float[1];
                Location.distanceBetween(lat, lon, aMapLocation.getLatitude(), aMapLocation.getLongitude(), results);
                // The cast truncates, so 152.7 metres is shown as 152.
                sb.append("\n").append(getString(R.string.tx230_text)).append((int) results[0]).append(getString(R.string.tx229_text));
            }
        }
        tvInfo.setText(sb.toString());
    }

    /**
     * Nothing is sent until the positive button is pressed; the negative button only closes the
     * dialog.
     */
    private void submit() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tx140_text))
                .setMessage("确认就餐？")
                .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressToast(SCLocationInfoActivity.this);
                        mzcanteenrepast();
                    }
                })
                .setNegativeButton(getString(R.string.quxiao_text), null)
                .show();
    }

    //canteen_type 类型 0:上餐厅  1.外卖  2.助餐点  status 就餐状态 0：就餐或支取费用  1：上传图片pic
    private void mzcanteenrepast() {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("advanceduser", zhangZheId);
        params.put("canteen_type", type);
        // isAuto true sends status 0, false sends 1, the picture case in the note above.
        params.put("status", isAuto ? "0" : "1");
        params.put("pic", fileName);
        // Empty strings go out here when no location came back.
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        iZhangZhe.mzcanteenrepast(this, StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... obj) {
        boolean status = (boolean) obj[0];
        int what = (int) obj[1];
        if (status && what == 1) {
            Map<String, Object> data = (Map<String, Object>) obj[2];
            if (data != null && data.size() != 0) {
                // Any code other than 0 keeps this screen open with the message shown.
                int code = (int) data.get("code");
                if (code == 0) {
                    // Back to the canteen main screen, dropping the recognition screens above it.
                    Intent intent = new Intent(this, MainActivity.class);
                    // With SINGLE_TOP added, a MainActivity already in the task receives this
                    // Intent instead of being recreated.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }
                // Shown on success too, after finish, so the server text appears whatever the
                // code.
                ToastUtil.getToastUtil().showToast(this, "" + data.get("msg"));
            }
        }
        hideProgressToast();
    }
}
