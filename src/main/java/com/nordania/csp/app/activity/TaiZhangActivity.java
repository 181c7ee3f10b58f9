/*
 * Shows two tabbed pages in a ViewPager driven by a FixedIndicatorView. initView fills the tab
 * titles, styles the indicator and builds two TaiZhangFragment pages (created with 2 and 3), which
 * the inner adapter hands out by position. Tapping a tab moves an accessibility description onto
 * that tab and clears it from the tab tapped before. When the activity receives a new intent, it
 * jumps to the second tab and asks that page's fragment to reload. The tabs array and fList are
 * indexed in parallel, so the adapter's count (tabs.length) must equal the number of fragments in
 * fList.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.fragment.TaiZhangFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class TaiZhangActivity extends BaseActivity {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.indicatorView)
    FixedIndicatorView indicatorView;
    @BindView(R.id.vPagerInfo)
    ViewPager vPagerInfo;
    private IndicatorViewPager indicatorViewPager;
    MyAdapter adapter;
    ArrayList<Fragment> fList;

    /**
     * Fixed at two titles. getCount returns this length, so it must match fList's size or
     * getFragmentForPage indexes past the list.
     */
    public String[] tabs = new String[2];
    /**
     * The last tab tapped, kept so its content description can be cleared when a different tab is
     * tapped.
     */
    View clickView = null;

    /**
     * Puts no extras on the intent; onCreate reads nothing from it.
     */
    public static final void startActivity(Context context) {
        Intent it = new Intent(context, TaiZhangActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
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

    private void initView() {
        tabs[0] = getString(R.string.tx119_text);
        tabs[1] = getString(R.string.tx120_text);
        tvTitle.setText(getString(R.string.taizhang_text));
        tvLeft.setVisibility(View.VISIBLE);
        ColorBar colorBar = new ColorBar(getApplicationContext(),
                getResources().getColor(R.color.type_title_click),
                (int) getResources().getDimension(R.dimen.dp_2) );//标题的底部引导线
        indicatorView.setScrollBar(colorBar);//设置ViewGroup滚动条的种类
        int select = getResources().getColor(R.color.type_title_click);
        int unSelect = getResources().getColor(R.color.type_title_normal);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(select, unSelect).setSize(15, 15));//设置字体颜色、大小渐变，最小大小，最大大小
        // With the limit equal to the tab count (2), both pages stay alive once created, so the
        // second fragment is still in place when onNewIntent refreshes it.
        vPagerInfo.setOffscreenPageLimit(tabs.length);//缓存页
        indicatorViewPager = new IndicatorViewPager(indicatorView,vPagerInfo);

        // The order must match tabs: index 0 is built with 2 and index 1 with 3, and onNewIntent
        // relies on index 1 being a TaiZhangFragment.
        fList = new ArrayList<>();
        TaiZhangFragment fragment = TaiZhangFragment.newInstance(2);
        fList.add(fragment);
        fragment = TaiZhangFragment.newInstance(3);
        fList.add(fragment);

        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(final View clickItemView, final int position) {
                // The spoken description is the tx72 string, "、", then the tab title, for example
                // the prefix followed by tabs[1] when the second tab is tapped.
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + tabs[position]);
                // Clearing the previous tab leaves the description on only one tab at a time;
                // tapping the same tab twice keeps it.
                if (clickView != null && clickView != clickItemView){
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
        }
    }

    /**
     * TaiZhangEditActivity starts this activity with CLEAR_TOP and SINGLE_TOP after a successful
     * reply, so an existing instance lands here rather than in onCreate. The second tab is
     * selected without animation and its fragment is reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if(intent != null){
            indicatorViewPager.setCurrentItem(1,false);
            // Any exception from the lookup, the cast or refreshData is caught and ignored, so
            // super.onNewIntent still runs.
            try {
                if (fList.get(1) != null) {
                    ((TaiZhangFragment)fList.get(1)).refreshData();
                }
            }catch(Exception e) {

            }
        }
        super.onNewIntent(intent);
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            return tabs.length;
        }
        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A recycled tab view is reused. The inflated layout's root must be a TextView for the
            // cast below to succeed.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_indicator_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            // The size is set again on every call, so a recycled view always ends up with the same
            // size (30, in scaled pixels by default).
            textView.setTextSize(30);
            textView.setText(tabs[position]);
            return convertView;
        }
        @Override
        public Fragment getFragmentForPage(int position){
            return fList.get(position);
        }
    }
}
