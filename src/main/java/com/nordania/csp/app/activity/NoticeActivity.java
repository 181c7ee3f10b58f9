/*
 * Shows three tabs of notices, each a NoticeFragment created with type 1, 2 or 3, in a ViewPager
 * driven by a tab indicator. onCreate binds the views and calls initView, which fills the tab
 * titles, styles the indicator, builds the fragment list and attaches the adapter. The adapter
 * reads tabs and fList, so both must be filled before setAdapter. A later non-null intent
 * delivered to the running activity jumps to the third tab and asks its fragment to refresh. Pause
 * and resume are reported to the AtyModule singleton.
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
import com.nordania.csp.app.fragment.NoticeFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class NoticeActivity extends BaseActivity {

    /**
     * Launches the screen with a bare intent that carries no extras.
     */
    public static final void startActivity(Context ctx) {
        Intent intent = new Intent(ctx, NoticeActivity.class);
        ctx.startActivity(intent);
    }

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.indicatorView)
    FixedIndicatorView indicatorView;
    @BindView(R.id.vPagerInfo)
    ViewPager vPagerInfo;
    //通知页面tab标题被屏读句读后，返回点击区域
    View clickView = null;
    /**
     * Filled with three titles in initView; its length also sets the page count and the offscreen
     * page limit.
     */
    public String[] tabs = new String[3];

    private IndicatorViewPager indicatorViewPager;
    /**
     * Fragments in tab order; index 2 is the one onNewIntent refreshes.
     */
    ArrayList<Fragment> fList;
    MyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onPause() {
        // The pause report passes this activity, whereas the resume report passes nothing.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void initView() {
        tabs[0] = getString(R.string.tx99_text);
        tabs[1] = getString(R.string.tx100_text);
        tabs[2] = getString(R.string.tx101_text);

        tvTitle.setText(getString(R.string.tx103_text));
        tvLeft.setVisibility(View.VISIBLE);

        // Bar under the selected tab, in the selected-title color, with a height of R.dimen.dp_2
        // truncated to whole pixels by the cast.
        ColorBar cb = new ColorBar(getApplicationContext(), getResources().getColor(R.color.type_title_click), (int) getResources().getDimension(R.dimen.dp_2));
        indicatorView.setScrollBar(cb);

        int select = getResources().getColor(R.color.type_title_click);
        int unselect = getResources().getColor(R.color.type_title_normal);
        // Selected and unselected tabs differ only in color; both text sizes are 15.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(select, unselect).setSize(15, 15));
        // A limit of 3 keeps every page alive, so each fragment keeps its state while the user
        // switches tabs.
        vPagerInfo.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(indicatorView, vPagerInfo);
        fList = new ArrayList<>();
        NoticeFragment fg1 = NoticeFragment.newInstance(1);
        fList.add(fg1);
        NoticeFragment fg2 = NoticeFragment.newInstance(2);
        fList.add(fg2);
        NoticeFragment fg3 = NoticeFragment.newInstance(3);
        fList.add(fg3);
        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);

        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // For screen readers the clicked tab gets a description made of a prefix string,
                // an enumeration comma and its title, e.g. prefix plus 、 plus the second title for
                // position 1; the previously clicked tab's description is emptied so only one tab
                // carries it at a time.
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + tabs[position]);
                if (clickView != null && clickView != clickItemView) {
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

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Switches to the third tab without the scroll animation.
            indicatorViewPager.setCurrentItem(2, false);
            // Any exception from the lookup, the cast or the refresh is swallowed, leaving the tab
            // switched but its data as it was.
            try {
                if (fList.get(2) != null) {
                    NoticeFragment fg3 = (NoticeFragment) fList.get(2);
                    fg3.refreshData();
                }
            } catch (Exception e) {
            }

        }
        super.onNewIntent(intent);
    }

    /**
     * Supplies tab views and fragments by position, reading tabs for titles and fList for pages.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Inflates a new tab item only when no view is handed back; the layout's root must
                // be a TextView since it is cast directly.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_indicator_tab, container, false);
            }
            TextView textView = (TextView) convertView;
            // Sets the tab text to 30 scaled pixels, the unit setTextSize uses by default.
            textView.setTextSize(30);
            textView.setText(tabs[position]);

            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fList.get(position);
        }
    }
}
