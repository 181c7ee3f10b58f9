/*
 * Shows a screen of activity categories as swipeable tabs loaded from a server request. onCreate
 * binds the views and runs initView, which styles the tab indicator, shows a progress toast and
 * calls factivity. That request answers through result, which on success reads the activeTypes
 * list and imageRootPath from the response map and passes the list to createTabs. createTabs
 * builds one ActiveFragment per category from that category's items as JSON plus imageRootPath. It
 * hands the fragments and the category list to MyAdapter, whose tab titles and pages share the
 * same index.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.ActiveType;
import com.nordania.csp.app.fragment.ActiveFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ResourceUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements IHttpResult so the activity can pass itself as the callback to PublicImpl.factivity
 * and receive the reply in result.
 */
public class FtActiveActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.moreTabIndicator)
    ScrollIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;
    private IndicatorViewPager indicatorViewPager;

    /**
     * Puts no extras on the Intent, because the screen loads all of its data itself.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, FtActiveActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ft_active);
        // Binding has to follow setContentView so the annotated fields are found in the inflated
        // layout, and initView uses them right after.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText(getString(R.string.tx89_text));
        tvLeft.setVisibility(View.VISIBLE);
        // The white bar under the selected tab is dp_2 tall and narrower than the tab by the value
        // ResourceUtils.dipToPix returns for 34, so it sits inset from the tab edges.
        moreTabIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.white), (int) getResources().getDimension(R.dimen.dp_2)) {
            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - ResourceUtils.dipToPix(getApplicationContext(), 34);
            }
        });
        // Selected and unselected colours are both white and both sizes are 14, so tab text does
        // not change on selection and only the bar marks the current tab.
        int selectColor = getResources().getColor(R.color.white);
        int unSelectColor = getResources().getColor(R.color.white);
        moreTabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(14, 14));

        // The toast shown here is hidden at the end of result, the callback of the request started
        // next.
        showProgressToast(this);
        factivity();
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

    private void factivity() {
        // The map is replaced by whatever StringUtil.appendSystemParams returns, and LinkedHashMap
        // keeps the parameters in insertion order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params = StringUtil.appendSystemParams(params, this);
        PublicImpl publicImpl = new PublicImpl();
        // Passing this registers the activity as the callback, so the reply arrives in result.
        publicImpl.factivity(params, this);
    }

    @Override
    public void result(Object... values) {
        if ((boolean) values[0]) {
            int code = (int) values[1];
            Map<String, Object> map = (Map<String, Object>) values[2];
            if (code == 1) {
                if (map != null && map.size() != 0) {
                    ArrayList<ActiveType> activeTypes = (ArrayList<ActiveType>) map.get("activeTypes");
                    // Stored before createTabs runs, because each fragment receives this path when
                    // it is created.
                    imageRootPath = (String) map.get("imageRootPath");
                    if (activeTypes != null && activeTypes.size() != 0) {
                        createTabs(activeTypes);
                    }
                }
            }
        }
        // Runs on every path, failure included, so the toast from initView does not stay up.
        hideProgressToast();
    }

    /**
     * One fragment per category, in the same order as the list passed to createTabs.
     */
    ArrayList<Fragment> fList;
    String imageRootPath = "";

    MyAdapter adapter;

    private void createTabs(final ArrayList<ActiveType> activeTypes) {
        // The off-screen limit equals the tab count, so each fragment stays alive once created;
        // with 3 categories the limit is 3.
        moreTabViewPager.setOffscreenPageLimit(activeTypes.size());
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);

        fList = new ArrayList<>();
        ActiveFragment fragment = null;
        Type type;
        String json;
        for (int i = 0; i < activeTypes.size(); i++) {
            // The TypeToken keeps the generic type ArrayList<ActiveType.Active>, so Gson writes
            // each category's item list as a JSON array string for ActiveFragment.newInstance.
            type = new TypeToken<ArrayList<ActiveType.Active>>() {
            }.getType();
            json = new Gson().toJson(activeTypes.get(i).getList(), type);

            fragment = ActiveFragment.newInstance(json, imageRootPath);
            fList.add(fragment);
        }

        // tabs and fList come from the same loop, so getCount, which uses tabs.size, matches the
        // number of fragments.
        adapter = new MyAdapter(getSupportFragmentManager(), activeTypes, fList);

        indicatorViewPager.setAdapter(adapter);

        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // For accessibility, the tapped tab gets a description made of a string resource,
                // a separator and the category name. The previously tapped tab, if it is a
                // different view, is cleared so only one tab carries it.
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + activeTypes.get(position).getType());
                if (clickView != null && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });
    }

    /**
     * Last tapped tab view; it is null until the first tap.
     */
    View clickView = null;

    @OnClick(R.id.tvLeft)
    public void onViewClicked(View view) {
        // The generated binding wires only tvLeft to this handler, and it closes the screen.
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    /**
     * Supplies tab views and pages by position, both indexed into the lists built in createTabs.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        ArrayList<ActiveType> tabs;
        ArrayList<Fragment> fList;

        public MyAdapter(FragmentManager fragmentManager, ArrayList<ActiveType> tabs, ArrayList<Fragment> fList) {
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
            // Inflates only when no view is given for reuse, and the cast below needs
            // item_tab_indicator's root to be a TextView.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(R.layout.item_tab_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            textView.setText(tabs.get(position).getType());
            return convertView;
        }


        @Override
        public Fragment getFragmentForPage(int position) {
            return fList.get(position);
        }
    }
}
