/*
 * Shows one swipeable tab per YuYueTime entry fetched for a given bizid. startActivity passes
 * title and bizid as extras; onCreate reads them, and initView styles the tab indicator, shows a
 * progress toast and calls fyuyuelist. That request is sent through PublicImpl with this activity
 * as the callback. result() unpacks the reply, and for code 1 with a non-empty YuYueTimes list,
 * createTabs builds one YuYueFragment per entry and joins them to the indicator through MyAdapter
 * and an IndicatorViewPager. Returning here with request code 1 and result code 11 repeats the
 * fetch and rebuilds the tabs.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.YuYueTime;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.YuYueFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ResourceUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class YuYueActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.moreTabIndicator)
    ScrollIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    /**
     * Stays null until the first successful reply reaches createTabs, which creates a new instance
     * on every call.
     */
    private IndicatorViewPager indicatorViewPager;
    MyAdapter adapter;
    ArrayList<Fragment> fList;
    /**
     * Set in onCreate before initView runs, so every YuYueFragment built later receives the same
     * title; it is null when the intent has no "title" extra.
     */
    String title = "";
    /**
     * Stored by initView and read by both fyuyuelist and createTabs.
     */
    String bizid = "";

    /**
     * Callers should open this screen through this helper so that both extras read in onCreate are
     * present.
     */
    public static final void startActivity(Context context, String title, String bizid) {
        Intent intent = new Intent(context, YuYueActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("bizid", bizid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        ButterKnife.bind(this);

        title = getIntent().getStringExtra("title");
        // A local copy that shadows the field; initView copies it into the field before any
        // request is sent.
        String bizid = getIntent().getStringExtra("bizid");
        initView(title, bizid);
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

    private void initView(String title, String bizid) {
        this.bizid = bizid;
        tvTitle.setText(title);
        tvLeft.setVisibility(View.VISIBLE);
        // The selection bar is white and dp_2 high, and it is narrower than its tab by 40 dip
        // converted to pixels by ResourceUtils. For example, a tab 100 dip wide gets a bar 60 dip
        // wide.
        moreTabIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.white), (int) getResources().getDimension(R.dimen.dp_2)) {
            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - ResourceUtils.dipToPix(getApplicationContext(), 40);
            }
        });
        // Both states use white and size 14, so selecting a tab changes neither text colour nor
        // size; only the scroll bar marks the current tab.
        int normalColor = getResources().getColor(R.color.white);
        int selectColor = getResources().getColor(R.color.white);
        moreTabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(normalColor, selectColor).setSize(14, 14));

        // The matching hideProgressToast call is in result(), which runs for failed replies too.
        showProgressToast(this);
        fyuyuelist();
    }

    /**
     * Sends bizid and the stored token, plus whatever StringUtil.appendSystemParams adds. The
     * reply comes back asynchronously through result().
     */
    private void fyuyuelist() {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("bizid", bizid);
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iPublic.fyuyuelist(StringUtil.appendSystemParams(params, this), this);
    }

    private void createTabs(final ArrayList<YuYueTime> typeList) {
        // The offscreen limit equals the tab count, so every page's fragment stays alive while the
        // user swipes.
        moreTabViewPager.setOffscreenPageLimit(typeList.size());
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);
        fList = new ArrayList<>();
        // Fragments are built in the same order as typeList, so tab i and page i refer to the same
        // YuYueTime.
        for (int i = 0; i < typeList.size(); i++) {
            YuYueFragment frament = YuYueFragment.newInstance(typeList.get(i), title, bizid);
            fList.add(frament);
        }
        adapter = new MyAdapter(getSupportFragmentManager(), typeList, fList);
        indicatorViewPager.setAdapter(adapter);
        // On each tab click, the clicked tab's content description is set to a fixed string plus
        // "、" plus its date. The previously clicked tab's description is then cleared, so at most
        // one tab carries that description.
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + typeList.get(position).getDate());
                clickItemView.setSelected(true);
                if (null != clickView && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });
    }

    /**
     * The tab clicked last, or null before the first click; the click listener compares it with
     * the new tab.
     */
    View clickView = null;

    /**
     * Tab count comes from tabs and pages come from fList at the same index; createTabs fills both
     * from one list, so their sizes match.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        ArrayList<Fragment> fList;
        ArrayList<YuYueTime> tabs;
        /**
         * getViewForTab appends to this list on every call, including calls that reuse a
         * convertView.
         */
        public ArrayList<TextView> tvList = new ArrayList<>();

        public MyAdapter(FragmentManager fragmentManager, ArrayList<YuYueTime> tabs, ArrayList<Fragment> fList) {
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
            // A convertView is reused when the indicator supplies one. The root of
            // item_tab_indicator must be a TextView because of the cast below.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tab_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            String week = tabs.get(position).getWeek();
            // Turns week codes "1" to "6" and "0" into weekday labels, with "0" as the last day
            // (Sunday). Any other code is shown as it is.
            if ("1".equals(week)) {
                week = "星期一";
            } else if ("2".equals(week)) {
                week = "星期二";
            } else if ("3".equals(week)) {
                week = "星期三";
            } else if ("4".equals(week)) {
                week = "星期四";
            } else if ("5".equals(week)) {
                week = "星期五";
            } else if ("6".equals(week)) {
                week = "星期六";
            } else if ("0".equals(week)) {
                week = "星期日";
            }
            // Each tab has two lines: the weekday label on top and the entry's date below.
            week = week + "\n" + tabs.get(position).getDate();
            textView.setText(week);
            tvList.add(textView);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fList.get(position);
        }


    }

    @Override
    public void result(Object... ob) {
        boolean flag = (boolean) ob[0];
        if (flag) {
            int code = (int) ob[1];
            Map<String, Object> map = (Map<String, Object>) ob[2];
            if (code == 1 && map != null && map.size() != 0) {
                ArrayList<YuYueTime> typeList = (ArrayList<YuYueTime>) map.get("YuYueTimes");
                if (typeList != null && typeList.size() != 0) {
                    createTabs(typeList);
                }
            }
        }
        hideProgressToast();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 returning result code 11 triggers the refetch; other results go
        // straight to the superclass.
        if (requestCode == 1 && resultCode == 11) {
            showProgressToast(YuYueActivity.this);
            fyuyuelist();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
