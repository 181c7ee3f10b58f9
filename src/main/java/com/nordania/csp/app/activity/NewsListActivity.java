/*
 * Shows news categories as a scrolling row of image tabs, each paired with a NewsFragment page. On
 * creation it shows a progress toast and requests the catalog. result then builds the tabs from
 * the returned types, or finishes the screen when the request fails. Each type has two image URLs:
 * the selected tab uses pic and the others use pic2. Every page change redraws the tabs so that
 * the highlight follows currentIndex. Taps on the bottom bar open the tab screen at the matching
 * index and close this one.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.HomeImpl;
import com.nordania.csp.app.bean.NewsType;
import com.nordania.csp.app.fragment.NewsFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class NewsListActivity extends BaseActivity implements IHttpResult {


    /**
     * Takes no extras; the categories are fetched after launch.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, NewsListActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.moreTabIndicator)
    ScrollIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;


    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        ButterKnife.bind(this);

        initView();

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

    /**
     * Remembers the last tapped tab view so its accessibility description can be cleared when a
     * different tab is tapped.
     */
    View clickView = null;   // 点击时的tab

    private void initView() {
        tvLeft.setVisibility(View.VISIBLE);
        moreTabIndicator.setVisibility(View.VISIBLE);

        showProgressToast(this);
        fcatalog();  // tabs
    }

    /**
     * Index of the selected page; the page change listener updates it and getViewForTab reads it
     * to choose the image. It starts at 0, the first page.
     */
    int currentIndex = 0;

    /**
     * Set in createTabs; the tab click listener reads category names from it by position.
     */
    ArrayList<NewsType> typeList = null;

    MyAdapter adapter;
    ArrayList<Fragment> fList;

    //显示新闻分类Tab
    private void fcatalog() {
        new HomeImpl().fcatalog(StringUtil.appendSystemParams(new LinkedHashMap<>(), this), this);
    }

    /**
     * Holds tab image views in tab order, filled by getViewForTab; index i holds the view for tab
     * i once that tab has been drawn.
     */
    public ArrayList<ImageView> tvList = new ArrayList<>();

    private void createTabs(final ArrayList<NewsType> newTypes) {
        typeList = newTypes;
        // 设置Tab可以保存的页数
        moreTabViewPager.setOffscreenPageLimit(newTypes.size());
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);
        fList = new ArrayList<Fragment>();
        // One fragment per type, built from the type's id and its position, in the same order as
        // newTypes so that page i matches tab i.
        for (int i = 0; i < newTypes.size(); i++) {
            NewsFragment fragment = NewsFragment.newInstance(newTypes.get(i).getId(), i);
            fList.add(fragment);
        }
        adapter = new MyAdapter(getSupportFragmentManager(), newTypes, fList);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Gives the tapped tab a spoken description made of a fixed prefix plus the
                // category name, and clears the previous tab's description so that only one tab
                // carries it.
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + typeList.get(position).getName());
                clickItemView.setSelected(true);
                if (clickView != null && clickView != clickItemView) clickView.setContentDescription("");
                clickView = clickItemView;
                return false;
            }
        });

        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {

            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentIndex = currentItem;
                // Redraws every tab through getViewForTab, so the new current tab gets its pic
                // image and the old one goes back to pic2.
                adapter.notifyDataSetChanged();
            }

        });
    }


    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag; on success obj[1] is the code and obj[2] a map, and on
        // failure obj[2] is the message.
        Boolean isSuccess = (Boolean) obj[0];
        if (isSuccess) {
            hideProgressToast();
            int code = (int) obj[1];
            Map<String, Object> retMap = (Map<String, Object>) obj[2];
            // Only code 1 with a non-empty list builds tabs; in any other case the screen stays
            // without tabs, with the progress toast already hidden.
            if (code == 1 && retMap != null && retMap.size() != 0) {
                ArrayList<NewsType> newTypes = (ArrayList<NewsType>) retMap.get("newTypes");
                if (newTypes != null && newTypes.size() != 0) {
                    createTabs(newTypes);
                }
            }
        } else {
            // Any failure shows a toast (network-error text when offline, else the returned
            // message) and then closes the screen, since it has nothing to show.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String errorMsg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), errorMsg);
            }
            hideProgressToast();
            finish();
        }
    }

    /**
     * Each bottom-bar view opens the tab screen with its index as a string, "0" to "4", then
     * finishes this activity; tvLeft only finishes.
     */
    @OnClick({R.id.tvLeft, R.id.tab0Llay, R.id.tab1Llay, R.id.tab3Llay, R.id.tab4Llay, R.id.ivTab2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab0Llay:
                NewsListActivity.this.topIntentTo(this, TabNewActvity.class, new String[]{"0"});
                finish();
                break;
            case R.id.tab1Llay:
                NewsListActivity.this.topIntentTo(this, TabNewActvity.class, new String[]{"1"});
                finish();
                break;
            case R.id.ivTab2:
                NewsListActivity.this.topIntentTo(this, TabNewActvity.class, new String[]{"2"});
                finish();
                break;
            case R.id.tab3Llay:
                NewsListActivity.this.topIntentTo(this, TabNewActvity.class, new String[]{"3"});
                finish();
                break;
            case R.id.tab4Llay:
                NewsListActivity.this.topIntentTo(this, TabNewActvity.class, new String[]{"4"});
                finish();
                break;
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    /**
     * Pairs the type list with the prebuilt fragment list; both must match in length and order,
     * since the count comes from tabs and the pages come from fList.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        ArrayList<NewsType> tabs;
        ArrayList<Fragment> fList;

        public MyAdapter(FragmentManager fragmentManager, ArrayList<NewsType> tabs, ArrayList<Fragment> fList) {
            super(fragmentManager);
            this.tabs = tabs;
            this.fList = fList;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A tab view is inflated only when no recycled one is passed in; a reused view just
            // gets its image reloaded.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tab_news_type, container, false);
            }
            ImageView tvTitle = (ImageView) convertView.findViewById(R.id.iv);
            String imgUrl = tabs.get(position).getPic2();
            // For example, with currentIndex 2, tab 2 loads its pic and tabs 0, 1 and 3 load pic2,
            // each with a transparent placeholder while loading.
            if (position == currentIndex) imgUrl = tabs.get(position).getPic();
            GlideUtils.getGlideUtils().loadGlide(NewsListActivity.this, imgUrl, android.R.color.transparent, tvTitle);

            // Replaces the stored view for a tab already seen, or appends it; an append lands at
            // index position only when the tabs are first drawn in ascending order.
            if (position < tvList.size()) tvList.set(position, tvTitle);
            else tvList.add(tvTitle);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int i) {
            // Returns the fragment built for this page in createTabs.
            return fList.get(i);
        }
    }
}
