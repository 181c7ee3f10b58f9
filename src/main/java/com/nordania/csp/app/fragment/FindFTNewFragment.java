/*
 * Lazily shows a scrolling list of service-area items fetched once when the view is created.
 * initView sets up the list and a progress toast, and fservice sends the request with this
 * fragment as its callback. result fills the adapter and always hides the progress toast.
 * setScrollToFlag can be called before or after the data arrives: it tries to scroll at once, and
 * if the list is still empty the flag stays set so result performs the scroll after loading.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.adapter.CityServiceAdapter;
import com.nordania.csp.app.api.IHome;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.bean.city_service.CityServic;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.StringUtil;
import com.shizhefei.fragment.LazyFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FindFTNewFragment extends LazyFragment implements IHttpResult {
    @BindView(R.id.rv)
    RecyclerView rv;
    private Activity mActivity;
    private Context context;
    CityServiceAdapter cityAdapter;
    /**
     * Pending-scroll flag and target item id; id starts empty, so nothing matches until
     * setScrollToFlag is called.
     */
    boolean isScrollTo =false;
    String id ="";

    public static FindFTNewFragment newInstance() {
        return new FindFTNewFragment();
    }

    public FindFTNewFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        View contentView = LinearLayout.inflate(this.context, R.layout.fragment_find_ft_new, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        initView();
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        Log.d("cccc","FindFTNewFragment 显示 "+this);
        BaseApplication.getInstance().addStatisticsInfo("userbusiness", "");
    }

    @Override
    protected void onFragmentStopLazy() {
        super.onFragmentStopLazy();
        Log.d("cccc","FindFTNewFragment 掩藏 "+this);
    }

    @Override
    protected void onPauseLazy() {
        Log.d("cccc","FindFTNewFragment 所在的Activity onPause, onPauseLazy "+this);
    }

    private void initView(){
        cityAdapter = new CityServiceAdapter(mActivity);
        // Load-more is off because the whole list comes from one request.
        cityAdapter.setEnableLoadMore(false);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).sizeResId(R.dimen.dp_10).color(getResources().getColor(R.color.main_color_bg)).build());
        rv.setAdapter(cityAdapter);
        ((TabNewActvity)mActivity).showProgressToast(context);
        fservice();
    }

    // 获取服务专区
    private void fservice() {
        IHome impl = new HomeImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        // The token is added only when stored and non-empty, so the request can go out without it.
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        impl.fservice(StringUtil.appendSystemParams(params, this.context), this);
    }

    @Override
    public void result(Object... results) {
        // results holds [0] a success flag, [1] a request index and [2] a data map; only index 1
        // is handled.
        boolean ret = (boolean)results[0];
        if(ret){
            int index = (int)results[1];
            if (index == 1) {
                Map<String, Object> map = (Map<String, Object>)results[2];
                // A null or empty map leaves the adapter's current list unchanged.
                if(map !=null && map.size()!=0) {
                    ArrayList<CityServic> cList = (ArrayList<CityServic>)map.get("cList");
                    String imageRootPath = (String)map.get("imageRootPath");
                    cityAdapter.setImageRootPath(imageRootPath);
                    cityAdapter.setNewData(cList);
                    if (isScrollTo) {
                        // Runs a scroll requested before the data had loaded.
                        scrolltoFlag();
                    }
                }
            }
        }
        ((TabNewActvity)mActivity).hideProgressToast();
    }

    public void setScrollToFlag(String id) {
        this.id = id;
        isScrollTo = true;

        // With no data yet, this does nothing and the flag stays set for result.
        scrolltoFlag();
    }

    private void scrolltoFlag(){
        if(cityAdapter!=null&&cityAdapter.getData()!=null&&cityAdapter.getData().size()>0) {
            int position = 0;
            // The loop does not break, so the last matching item wins; with no match position
            // stays 0. Ids [a, b, c] with id "b" give 1; id "x" gives 0 and scrolls to the top.
            for (int i = 0; i < cityAdapter.getData().size(); i++) {
                String temp = cityAdapter.getData().get(i).getId();
                if (id.equals(temp)) {
                    position = i;
                }
            }
            rv.smoothScrollToPosition(position);
            // Cleared only after an actual scroll, so a request made while the list is empty
            // survives until data arrives.
            isScrollTo = false;
        }
    }
}
