/*
 * Builds the page once for each fragment instance. onCreateView inflates and binds the layout only
 * on its first call, and initialView then sets up the three lists, shows the host's progress toast
 * and sends the two page requests. Every server answer comes back through result(), which chooses
 * what to fill by the request code. getLocation stores the position and asks for the weather, and
 * that answer also goes through result(). The host activity must be a BaseActivity, because it is
 * cast to one throughout.
 */
package com.nordania.csp.app.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.SpeechSynthesizer;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.FTMVListActivity;
import com.nordania.csp.app.activity.HomeSearchActivity;
import com.nordania.csp.app.activity.NewsListActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.YuYinActivity;
import com.nordania.csp.app.adapter.HomeFindFTAdapter;
import com.nordania.csp.app.adapter.HomeNewItemAdapter;
import com.nordania.csp.app.adapter.RHomeItemAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.FNewIndex;
import com.nordania.csp.app.bean.Findex;
import com.nordania.csp.app.bean.Weather;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.SpeechUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.sunfusheng.marqueeview.MarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 首页 (tab 0 of TabNewActvity): search and voice search, the weather where the user is (read
 * aloud on tap), scrolling news, the Futian films picture, 我有话说 / 民意政纪, the service groups
 * of 发现福田 (a tap scrolls that tab to the group), recommended services and hot items. The page
 * comes from H.fnewindex and H.findex, the weather from P.indexWeather once a location is known.
 */
public class HomePageNewFragment extends Fragment implements IHttpResult, PtrHandler,
        MarqueeView.OnMarqueeItemClickListener {

    /**
     * mActivity is set by onAttach(Activity), which Fragment's onAttach(Context) calls through
     * super when the host is an activity.
     */
    private Activity mActivity;
    private Context context;
    /**
     * This is the cached root view. It is inflated once and returned again on every later
     * onCreateView.
     */
    private View view;

    @BindView(R.id.swipeLayout)
    FixRequestDisallowTouchEventPtrFrameLayout swipeLayout;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.ivYuYin)
    ImageView ivYuYin;
    @BindView(R.id.tvWeather)
    TextView tvWeather;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ivFuTian)
    ImageView ivFuTian;
    @BindView(R.id.tvWoYou)
    TextView tvWoYou;
    @BindView(R.id.tvMinYi)
    TextView tvMinYi;
    @BindView(R.id.rvService)
    RecyclerView rvService;
    @BindView(R.id.rvServiceTwo)
    RecyclerView rvServiceTwo;
    @BindView(R.id.rvHot)
    RecyclerView rvHot;

    HomeFindFTAdapter serviceAdapter;
    HomeNewItemAdapter serviceTwoAdapter;
    RHomeItemAdapter hotAdapter;

    /**
     * The value stays null until the new home page answer arrives, and until then taps on 我有话说 and
     * 民意政纪 do nothing.
     */
    FNewIndex fNewIndex = null;
    /**
     * The weather as shown and spoken; "" until indexWeather answers.
     */
    String weatherText = "";

    public static HomePageNewFragment newInstance() {
        return new HomePageNewFragment();
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binding and initialView run only on the first call, so the lists and
        // requests are never set up twice.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_home_new, container, false);
            ButterKnife.bind(this, view);
            initialView();
        }
        // A view can have only one parent. The cached view is detached from its old container
        // first, because adding it to a new one while still attached would throw an
        // IllegalStateException.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (null != viewGroup) {
            viewGroup.removeView(view);
        }
        return view;
    }

    private void initialView() {
        RefreshUtils.getRefreshUtils().setRefreshLayoutHome(swipeLayout, context);
        swipeLayout.setPtrHandler(this);

        serviceAdapter = new HomeFindFTAdapter();
        rvService.setLayoutManager(new GridLayoutManager(context, 4));
        rvService.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The group opens in the 发现福田 tab, scrolled to it.
                if (mActivity instanceof TabNewActvity) {
                    ((TabNewActvity) mActivity).toScroll(serviceAdapter.getData().get(position).getId());
                }
            }
        });

        serviceTwoAdapter = new HomeNewItemAdapter();
        rvServiceTwo.setLayoutManager(new GridLayoutManager(context, 2));
        rvServiceTwo.setAdapter(serviceTwoAdapter);

        hotAdapter = new RHomeItemAdapter();
        rvHot.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The hot item's name is passed as the search text for the search screen.
                HomeSearchActivity.startActivity(context, "" + hotAdapter.getData().get(position).getItem_name());
            }
        });

        marqueeView.setOnMarqueeItemClickListener(this);
        if (!TextUtils.isEmpty(weatherText)) {
            tvWeather.setText(weatherText);
        }

        ((BaseActivity) mActivity).showProgressToast(context);
        // There are two requests, so two answers come back. The first answer that reaches the end
        // of result() already hides the progress toast.
        loadData();

        // Without the permission yet, the host's @OnMPermissionGranted(110) calls getLocation().
        if (((BaseActivity) mActivity).requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The permission is already granted, so the location is asked for right away.
            getLocation();
        }
    }

    private void loadData() {
        HomeImpl api = new HomeImpl();
        api.fnewindex(StringUtil.appendSystemParams(new LinkedHashMap<String, String>(), context), this);
        api.findex(StringUtil.appendSystemParams(new LinkedHashMap<String, String>(), context), this);
    }

    /**
     * 定位：keeps the position for the H5 pages (KEY_LAT_LNG) and asks the weather for it.
     */
    public void getLocation() {
        // getActivity returns null once the fragment is detached, and then no location is asked
        // for.
        final BaseActivity host = (BaseActivity) getActivity();
        if (host == null) {
            return;
        }
        host.startLocation(new ILocation() {
            @Override
            public void getLocation(AMapLocation aMapLocation) {
                // Location stops at the first callback, so each getLocation call produces at most
                // one fix and one weather request.
                host.stopLocation();
                if (aMapLocation != null) {
                    String latitude = String.valueOf(aMapLocation.getLatitude());
                    String longitude = String.valueOf(aMapLocation.getLongitude());
                    // The position is stored as "latitude,longitude", so 22.54 and 114.05 become
                    // "22.54,114.05".
                    SystemPreferences.save(MyConfig.KEY_LAT_LNG, latitude + "," + longitude);
                    LinkedHashMap<String, String> params = new LinkedHashMap<>();
                    params.put("latitude", latitude);
                    params.put("longitude", longitude);
                    new PublicImpl().indexWeather(StringUtil.appendSystemParams(params, host), HomePageNewFragment.this);
                }
            }
        });
    }

    /**
     * 停止语音播报 (the weather read aloud).
     */
    public void stopSpeak() {
        SpeechSynthesizer mTts = SpeechSynthesizer.getSynthesizer();
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    @OnClick({R.id.tvSearch, R.id.ivYuYin, R.id.tvWeather, R.id.ivFuTian, R.id.tvWoYou, R.id.tvMinYi})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvSearch:
                HomeSearchActivity.startActivity(context, "");
                break;
            case R.id.ivYuYin:
                // Voice search opens only when requestPermission returns true; otherwise this tap
                // does nothing further.
                if (((BaseActivity) mActivity).requestPermission(Manifest.permission.RECORD_AUDIO)) {
                    YuYinActivity.startActivity(mActivity, false);
                }
                break;
            case R.id.tvWeather:
                if (!TextUtils.isEmpty(weatherText)) {
                    // The text is spoken only after the speech engine reports that it has finished
                    // starting. Before the first weather answer, the tap is ignored.
                    SpeechUtils.getAppManager().SpeechInit(context, new SpeechUtils.ImTtsInitCallBack() {
                        @Override
                        public void mTtsInitSuc() {
                            SpeechUtils.getAppManager().startSpeak(weatherText);
                        }
                    });
                }
                break;
            case R.id.ivFuTian:
                FTMVListActivity.startActivity(context);
                break;
            case R.id.tvWoYou:
                if (fNewIndex != null && !TextUtils.isEmpty(fNewIndex.getWoYouHuaShuo())) {
                    WebPublicActivity.startActivity(context, fNewIndex.getWoYouHuaShuo(), false, true, "");
                }
                break;
            case R.id.tvMinYi:
                if (fNewIndex != null && !TextUtils.isEmpty(fNewIndex.getMinYiZhengJi())) {
                    WebPublicActivity.startActivity(context, fNewIndex.getMinYiZhengJi(), false, true, "");
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, MarqueeItem item) {
        // Any marquee item opens the same news list, whatever its position.
        NewsListActivity.startActivity(context);
    }

    @Override
    public void result(Object... args) {
        // args[0] is the success flag, args[1] the request code and args[2] the result map.
        if ((boolean) args[0]) {
            int what = (int) args[1];
            Map<String, Object> map = (Map<String, Object>) args[2];
            if (null != map && map.size() != 0) {
                switch (what) {
                    case 9: {//新首页
                        FNewIndex index = (FNewIndex) map.get("findex");
                        if (index != null) {
                            setNewIndex(index);
                        }
                        break;
                    }
                    case 8: {//热门事项
                        Findex findex = (Findex) map.get("findex");
                        if (findex != null && findex.getIndexItem() != null) {
                            hotAdapter.setNewData(findex.getIndexItem());
                        }
                        break;
                    }
                    case 4: {//天气
                        Weather weather = (Weather) map.get("weather");
                        if (weather != null) {
                            weatherText = weather.getCity() + "  " + weather.getWeather() + "  " + weather.getTemperature();
                            if (tvWeather != null) {
                                tvWeather.setText(weatherText);
                            }
                        }
                        // The weather answer returns here without ending the refresh or hiding the
                        // progress toast; those are left to the page answers.
                        return;
                    }
                }
            }
        }
        // Failures, empty maps, unknown codes and both page answers all come here, which ends the
        // pull-to-refresh and hides the toast.
        if (swipeLayout != null) {
            swipeLayout.refreshComplete();
        }
        if (mActivity != null) {
            ((BaseActivity) mActivity).hideProgressToast();
        }
    }

    private void setNewIndex(FNewIndex index) {
        fNewIndex = index;
        // A null image root becomes "", which both service adapters receive as their image root.
        String imageRootPath = index.getImageRootPath() == null ? "" : index.getImageRootPath();
        if (index.getNews() != null && index.getNews().size() != 0) {
            // The marquee restarts only with a non-empty news list; otherwise it keeps showing
            // what it had.
            marqueeView.startWithList(index.getNews(), true);
        }
        if (index.getImage_futian() != null) {
            GlideUtils.getGlideUtils().loadGlide(context.getApplicationContext(), index.getImage_futian().getPIC(),
                    R.drawable.shape_default_bg_gray, ivFuTian);
            // The Futian picture's title becomes its description for accessibility services.
            ivFuTian.setContentDescription(index.getImage_futian().getTITLE());
        }
        serviceAdapter.setImageRootPath(imageRootPath);
        serviceAdapter.setNewData(index.getService());
        serviceTwoAdapter.setImageRootPath(imageRootPath);
        serviceTwoAdapter.setNewData(index.getService_two());
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the content is already scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh resends only the two page requests; the weather is not asked for again.
        loadData();
    }
}
