/*
 * Shows the canteen statistics result in two tabs: a summary and a per-user detail page. onCreate
 * reads the JSON string saved under KEY_CANTEEN_STATISTICS, which CanteenStatisticsActivity stores
 * just before starting this screen. init parses that string with Gson into one
 * CanteenStatisticsResult, whose type list feeds the summary fragment and whose user list feeds
 * the detail fragment. Both fragments are built up front and kept in fList, which MyAdapter hands
 * to the pager by position, alongside tab titles from tabs.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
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
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.bean.zhangzhe.CanteenStatisticsResult;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.zhangzhe.CanteenStatisticsDetailFragment;
import com.nordania.csp.app.fragment.zhangzhe.CanteenStatisticsSumFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.google.gson.Gson;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class CanteenStatisticsResultActivity extends BaseActivity {

    /**
     * Takes an Activity and passes no extras; the data travels through SystemPreferences instead.
     */
    public static final void startActivity(Activity activity){
        activity.startActivity(new Intent(activity, CanteenStatisticsResultActivity.class));
    }
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.moreTabIndicator)
    ScrollIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;

    private IndicatorViewPager indicatorViewPager;

    /**
     * Tab titles, filled in init; the array's length sets both the tab count and the offscreen
     * page limit.
     */
    public String[] tabs = new String[2];
    MyAdapter adapter;
    /**
     * Index 0 holds the summary fragment and index 1 the detail fragment, matching the order in
     * tabs.
     */
    ArrayList<Fragment> fList;
    /**
     * The tab clicked last, whose content description is cleared when a different tab is clicked.
     */
    View clickView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canteen_statistics_result);
        ButterKnife.bind(this);
        init(SystemPreferences.getString(MyConfig.KEY_CANTEEN_STATISTICS));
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

    private void init(String statisticsInfo){
        tvTitle.setText(getString(R.string.tx283_text));
        tvLeft.setVisibility(View.VISIBLE);
        tabs[0] = getString(R.string.tx284_text);
        tabs[1] = getString(R.string.tx285_text);
        int colorTitleSelect = getResources().getColor(R.color.type_title_click);
        int colorTitleUnSelect = getResources().getColor(R.color.type_title_normal);
        moreTabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(colorTitleSelect, colorTitleUnSelect).setSize(15, 15));
        // The bar under the selected tab has a fixed width of dp_65, whatever width the tab has.
        moreTabIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.type_title_click), (int) getResources().getDimension(R.dimen.dp_2))
        {
            @Override
            public int getWidth(int tabWidth) {
                return (int) CanteenStatisticsResultActivity.this.getResources().getDimension(R.dimen.dp_65);
            }
        });
        // A limit equal to the tab count keeps both pages alive while switching between them.
        moreTabViewPager.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);
        Gson gson = new Gson();
        // Both fragments come from this single parsed object, so the two tabs show the same
        // response.
        CanteenStatisticsResult result = gson.fromJson(statisticsInfo, CanteenStatisticsResult.class);
        fList = new ArrayList<>();
        CanteenStatisticsSumFragment sumFragment = CanteenStatisticsSumFragment.newInstance(result.getTypeList());
        fList.add(sumFragment);
        CanteenStatisticsDetailFragment detailFragment = CanteenStatisticsDetailFragment.newInstance(result.getUserList());
        fList.add(detailFragment);

        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // Gives the clicked tab a spoken description made of tx72_text and its title, and
                // clears the previous tab's, so only the most recently clicked tab carries one.
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + tabs[position]);
                if (clickView != null && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * Serves tab views and pages by position; getCount comes from tabs, so fList must hold at
     * least as many fragments.
     */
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
            // A recycled tab view is reused, with only its text and size reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_indicator_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            float size = 30;
            textView.setTextSize(size);
            textView.setText(tabs[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the prebuilt fragment and never creates a new one.
            return fList.get(position);
        }
    }
}
