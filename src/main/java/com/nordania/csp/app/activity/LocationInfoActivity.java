/*
 * Shows one facility's detail screen. startActivity packs the facility id, coordinates, address
 * and city into an Intent, and onCreate reads them back, sets up the WebView and sends a detail
 * request whose reply arrives in result. A successful reply goes to setData, which fills the
 * header views and renders the bean's HTML info in the WebView. setData also keeps the phone
 * number and the detail bean for the click handlers. The progress toast shown in onCreate is
 * hidden in result whatever the reply.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.Facilitydetail;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Acts as its own IHttpResult, so the request made in facilitydetail reports back through result
 * on this same instance.
 */
public class LocationInfoActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ivBack)
    ImageView      ivBack;
    @BindView(R.id.ivHead)
    ImageView      ivHead;
    @BindView(R.id.tvName)
    TextView       tvName;
    @BindView(R.id.tvJuli)
    TextView       tvJuli;
    @BindView(R.id.rlayName)
    RelativeLayout rlayName;
    @BindView(R.id.tvAdrs)
    TextView       tvAdrs;
    @BindView(R.id.ivCall)
    ImageView      ivCall;
    @BindView(R.id.rlayAdrs)
    RelativeLayout rlayAdrs;
    @BindView(R.id.ivNoneHint)
    ImageView      ivNoneHint;
    @BindView(R.id.tvNoneHint)
    TextView       tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout   llayNoneData;
    @BindView(R.id.tvTime)
    TextView       tvTime;

    @BindView(R.id.web)
    WebView web;
    /**
     * These start empty, but onCreate overwrites them with getStringExtra, which returns null for
     * a missing extra, so after onCreate they may be null.
     */
    String  myAddress = "";
    String  latitude  = "";
    String  longitude = "";
    String  city      = "";
    /**
     * Stays empty until setData copies the bean's phone; the call button does nothing while it is
     * null or empty.
     */
    String  phone     = "";
    String  imageRootPath = "";

    /**
     * The extra keys used here must match the keys onCreate reads back; the coordinates travel as
     * strings and are sent to the server unchanged.
     */
    public static final void startActivity(Context context, String id, String latitude, String longitude, String myAddress
            , String city) {
        Intent itnt = new Intent(context, LocationInfoActivity.class);
        itnt.putExtra("id", id);
        itnt.putExtra("latitude", latitude);
        itnt.putExtra("longitude", longitude);
        itnt.putExtra("myAddress", myAddress);
        itnt.putExtra("city", city);
        context.startActivity(itnt);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppManager.getAppManager().setStatusbarTran(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_info);
        ButterKnife.bind(this);
        tvNoneHint.setText(getString(R.string.none_data_text));
        ivNoneHint.setImageResource(R.mipmap.xq_wnr);
        city = getIntent().getStringExtra("city");
        myAddress = getIntent().getStringExtra("myAddress");
        String id = getIntent().getStringExtra("id");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        WebSettings mWebSettings = web.getSettings();
        // Password saving off and JavaScript on apply to every page this WebView shows, including
        // the HTML taken from the detail's info.
        mWebSettings.setSavePassword(false);
        mWebSettings.setJavaScriptEnabled(true);
        web.setWebViewClient(new MyWebViewClient());

        // Hidden only in result, once per reply, so a request that never calls back leaves it on
        // screen.
        showProgressToast(this);
        facilitydetail(id, latitude, longitude);
    }

    private void facilitydetail(String id, String latitude, String longitude) {
        IPublic iPublic = new PublicImpl();
        // The LinkedHashMap keeps id, latitude, longitude in insertion order before
        // appendSystemParams adds its own entries; the reply comes back to this activity's result.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        iPublic.facilitydetail(StringUtil.appendSystemParams(map, this), this);
    }

    @OnClick({R.id.ivBack, R.id.tvAdrs, R.id.ivCall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivCall:
                if (!TextUtils.isEmpty(phone)) {
                    CommonUtil.toCallTel(this,phone);
                }
                break;
            case R.id.tvAdrs:
                // The tag is the Facilitydetail set in setData, so tapping the address before the
                // reply arrives does nothing.
                if (view.getTag() != null) {
                    AdrsLocationInfoActivity.startActivity(this, (Facilitydetail) view.getTag());
                }
                break;
        }
    }

    /**
     * 设置头部信息
     *
     * @param bean
     */
    private void setData(Facilitydetail bean) {
        tvAdrs.setTag(bean);
        String pic = bean.getPic();
        // A missing picture falls back to the gray placeholder drawable instead of loading an
        // empty path.
        if (!TextUtils.isEmpty(bean.getPic())) {
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), pic, R.drawable.shape_default_bg_gray, ivHead);
        } else {
            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), R.drawable.shape_default_bg_gray, ivHead);
        }
        phone = bean.getPhone();
        tvName.setText(bean.getName());
        double distance = bean.getDistance();
        String juli = "";
        // Distances of 1 or more are shown as they are with tx228_text; smaller ones are
        // multiplied by 1000 and get tx229_text. For example 2.5 gives "2.5" and 0.5 gives
        // "500.0", since concatenating a double keeps its decimal part; tx230_text is then put in
        // front.
        if (distance >= 1) {
            juli = distance + getString(R.string.tx228_text);
        } else {
            juli = (distance * 1000) + getString(R.string.tx229_text);
        }
        juli = getString(R.string.tx230_text) + juli;
        tvJuli.setText(juli);
        tvAdrs.setText(bean.getAddress());
        // This list-based visibility is overwritten by the info check below, which runs last and
        // decides the panel's final state.
        if (bean.getList() == null || bean.getList().size() == 0) {
            llayNoneData.setVisibility(View.VISIBLE);
        } else {
            llayNoneData.setVisibility(View.GONE);
        }
        String time = bean.getStarttime() + " - " + bean.getEndtime() + getString(R.string.tx231_text);
        tvTime.setText(time);

        String map = bean.getInfo();
        if (TextUtils.isEmpty(map)) {
            llayNoneData.setVisibility(View.VISIBLE);
            web.setVisibility(View.GONE);
        } else {
            llayNoneData.setVisibility(View.GONE);
            web.setVisibility(View.VISIBLE);
            // A null base URL loads the HTML string directly; links tapped inside it are then
            // handled by MyWebViewClient.
            web.loadDataWithBaseURL(null, map, "text/html", "utf-8", null);
        }
    }

    @Override
    public void result(Object... objects) {
        // objects[0] says whether the call succeeded, objects[1] is the request flag and
        // objects[2] the parsed reply map; only flag 2 with a non-empty map is acted on.
        Boolean result = (Boolean) objects[0];
        if (result) {
            int flag = (int) objects[1];
            Map map = (Map) objects[2];
            if (flag == 2 && map != null && map.size() != 0) {
                // Code 0 carries imageRootPath and the Facilitydetail under "detail". Any other
                // code shows msg as a toast, and a missing msg prints as "null" because of the ""
                // + concatenation.
                if ((Integer) map.get("code") == 0) {//数据成功返回
                    imageRootPath = (String) map.get("imageRootPath");
                    setData((Facilitydetail) map.get("detail"));
                } else {
                    String msg = (String) map.get("msg");
                    ToastUtil.getToastUtil().showToast(this, "" + msg);
                }
            }
        }
        // This sits outside every branch, so failures and other flags also clear the progress
        // toast.
        hideProgressToast();
    }


    /**
     * Keeps navigation inside this WebView: loading the URL here and returning true stops the
     * system from handing the link to another app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
            // Runs after each page finishes, on the activity's web field, which is the same
            // WebView this client is attached to.
            StringUtil.imgReset(web);
            super.onPageFinished(view, url);
        }
    }

    @Override
    protected void onPause() {
        // Both lifecycle hooks notify AtyModule before the superclass call; onPause passes this
        // activity, onResume passes nothing.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // The named JavaScript interfaces are removed only from API 11 up to, but not including,
        // API 17. Any Throwable is printed and swallowed, so super.onDestroy still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                this.web.removeJavascriptInterface("searchBoxJavaBridge_");
                this.web.removeJavascriptInterface("accessibility");
                this.web.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable localThrowable) {
                localThrowable.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


    }

}
