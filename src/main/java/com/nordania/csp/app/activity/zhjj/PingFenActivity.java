/*
 * Shows a set of scoring pages as swipeable tabs labelled 1, 2, 3 and so on, loaded from the
 * server when the screen opens. init styles the tab strip, shows a progress toast and calls
 * zgetjstable, whose reply comes back through result. A reply with code 0 and a non-empty list
 * goes to setData, which builds one PingFenFragment per item and hands them to the ViewPager
 * through MyAdapter. The page-change listener keeps currentIndex up to date, so the right
 * title-bar button either moves one page on or, on the last page, collects each fragment's
 * pingFen, turns the list into JSON and opens PingFenTwoActivity.
 */
package com.nordania.csp.app.activity.zhjj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.PingFen;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.zhjj.PingFenFragment;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.google.gson.Gson;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PingFenActivity extends BaseActivity implements IHttpResult {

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
     * fList, adapter and indicatorViewPager stay null until setData runs, so the right button does
     * nothing before the data has loaded.
     */
    ArrayList<Fragment> fList;
    MyAdapter adapter;
    /**
     * Zero-based index of the page on screen, set by the listener in setData; 0 matches the first
     * page, which the pager shows at start.
     */
    public int currentIndex=0;

    /**
     * The item_id extra is not used on this screen; it is read back only when passed on to
     * PingFenTwoActivity.
     */
    public static final void startActivity(Context context,String item_id) {
        Intent mIntent = new Intent(context, PingFenActivity.class);
        mIntent.putExtra("item_id",item_id);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_pingfen_activity);
        // Binding must come before init, which reads tvTitle and moreTabIndicator and would
        // otherwise meet null fields.
        ButterKnife.bind(this);

        init();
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
    private void init(){
        tvTitle.setText(getString(R.string.评分表));
        tvLeft.setVisibility(View.VISIBLE);

        moreTabIndicator.setScrollBar(new SpringBar(getApplicationContext(), getResources().getColor(R.color.type_title_click)));
        int selectedColor = getResources().getColor(R.color.white);
        int unSelectedColor = getResources().getColor(R.color.main_text_color1);
        moreTabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor)
                .setSize(14, 14));
        // The toast stays up until result runs, which hides it on every callback, whether the call
        // succeeded or not.
        showProgressToast(this);
        zgetjstable();
    }
    private void setData(ArrayList<PingFen> list){
        // A limit equal to the page count keeps every fragment alive off screen, so what the user
        // entered on a page is not dropped when swiping away from it.
        moreTabViewPager.setOffscreenPageLimit(list.size());
        indicatorViewPager=new IndicatorViewPager(moreTabIndicator,moreTabViewPager);
        fList=new ArrayList<Fragment>();
        // Fragments keep the list order, so page i belongs to item i and its tab shows i + 1.
        for(int i=0;i<list.size();i++){
            PingFenFragment fragment=PingFenFragment.newInstance(list.get(i));
            fList.add(fragment);
        }
        adapter=new MyAdapter(getSupportFragmentManager(),list,fList);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                currentIndex=currentItem;

            }
        });

    }

    /**
     * Sends the stored token plus the parameters added by appendSystemParams; passing this as the
     * callback routes the reply to result.
     */
    private void zgetjstable() {
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        zhjj.zgetjstable(StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... obj) {

        boolean isSuccess = (boolean) obj[0];
        if (isSuccess) {
            int action_def = (int) obj[1];
            switch (action_def) {
                case 1:
                    Map<String, Object> result = (Map<String, Object>) obj[2];
                    if (result != null &&
                            result.size() != 0) {
                        int code = (int) result.get("code");
                        if (code == 0) {
                            ArrayList<PingFen> list= (ArrayList<PingFen>) result.get("pingFens");
                            if(list!=null&&list.size()!=0){
                                setData(list);
                            }
                        }

                    }

                    break;
                default:
                    break;
            }
        }

        hideProgressToast();
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly: only the positive button calls finish, and the
        // negative button has no listener, so it just closes the dialog.
        if(!isFinishing()){
            AlertDialog.Builder normalDialog =new AlertDialog.Builder(this);
            normalDialog.setMessage("退出后填写的资料将丢失,确定退出？");
            normalDialog.setPositiveButton(getString(R.string.tx142_text),new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            normalDialog.setNegativeButton(getString(R.string.quxiao_text), null);
            normalDialog.show();
        }



    }


    /**
     * tabs gives the page count and fList the pages; setData builds both from the same list, so
     * they have the same length and order.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        ArrayList<PingFen> tabs;
        /**
         * Gets one entry for each getViewForTab call.
         */
        public ArrayList<TextView> tvList = new ArrayList<>();
        ArrayList<Fragment> fList;

        public MyAdapter(FragmentManager fm,ArrayList<PingFen> tabs,ArrayList<Fragment> fList) {
            super(fm);
            this.tabs=tabs;
            this.fList=fList;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_tab_indicator, container, false);
            }
            TextView textView = (TextView) convertView;
            // Labels are one-based: position 0 shows "1".
            textView.setText(String.valueOf(position + 1));
            tvList.add(textView);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            // Returns the fragment built in setData rather than a new one, so the page keeps the
            // same object that onViewClicked reads later.
            return fList.get(position);
        }


    }

    /**
     * 监听点击事件
     *
     * @param view
     */
    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvRight:
                if(fList!=null){
                    // With 3 pages, index 0 or 1 moves to 1 or 2; at index 2 the else branch
                    // submits.
                    if(currentIndex<fList.size()-1){
                        indicatorViewPager.setCurrentItem(currentIndex+1,true);
                    }else{
                        ArrayList<PingFen> list=new ArrayList<>();
                        for(Fragment fragment:fList){
                            // The cast holds because setData puts only PingFenFragment objects
                            // into fList.
                            PingFenFragment pingFenFragment= (PingFenFragment) fragment;
                            list.add(pingFenFragment.pingFen);
                        }


                        Gson gson = new Gson();
                        // Gson writes the PingFen list as a JSON array string, which is passed on
                        // as a plain extra.
                        String pinfensJsonStr= gson.toJson(list);

                        PingFenTwoActivity.startActivity(this,this.getIntent().getStringExtra("item_id"),pinfensJsonStr);
                    }
                }
                break;
        }
    }
}
