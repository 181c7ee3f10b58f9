/*
 * Runs a three-step application wizard for one item: basic information, a form and uploaded
 * materials, each shown as a fragment in a tabbed ViewPager. onCreate reads item_code, qx_code and
 * item_name from the intent, builds the tabs, and requests the item's initial data. result()
 * receives every server response: the initial data is pushed into the fragments through setData,
 * and the submit response opens the progress screen. fromSubmit reads fields straight out of the
 * three fragments by page index, checks them in step order, and posts them. It relies on from_type
 * and fromId having been set earlier by setData or changeQx.
 */
package com.nordania.csp.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.DZCaiLiaoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.DZCaiLiao;
import com.nordania.csp.app.bean.ShiXiangOne;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.ShiXiangOneFragment;
import com.nordania.csp.app.fragment.ShiXiangThreeFragment;
import com.nordania.csp.app.fragment.ShiXiangTwoFragment;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.ImageFactory;
import com.nordania.csp.app.utils.ResourceUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.jph.takephoto.model.TResult;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 功能描述:事项申办
 */
public class ShiXiang_NewActivity extends TakePhotoActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.moreTabIndicator)
    ScrollIndicatorView moreTabIndicator;
    @BindView(R.id.moreTabViewPager)
    ViewPager moreTabViewPager;

    //界面2、3的操作控件
    @BindView(R.id.llayItem2)
    public LinearLayout llayItem2;
    @BindView(R.id.tvItem2Next)
    public TextView tvItem2Next;
    @BindView(R.id.tvItem2Save)
    public TextView tvItem2Save;
    @BindView(R.id.llayItem3)
    public LinearLayout llayItem3;

    //从界面1跳转到界面2的按钮
    @BindView(R.id.tvNext)
    public TextView tvNext;

    /**
     * Couples the tab indicator with the pager; every step change in onViewClicked goes through
     * setCurrentItem on this object.
     */
    private IndicatorViewPager indicatorViewPager;
    /**
     * The fragments it holds are the only way this activity reaches each step, by index 0, 1 and
     * 2; every cast in this class assumes the order fixed in createTabs.
     */
    public MyAdapter adapter;
    ArrayList<Fragment> fList;
    String item_name;
    String item_code;
    String qx_code;
    /**
     * Chooses where takeSuccess sends a picked photo: 1 goes to the form fragment, 2 to the
     * materials fragment, and 0 or the default -1 only runs the superclass handling.
     */
    public int selectPhotoIndex = -1;

    /**
     * 跳到该界面
     *
     * @param context
     */
    public static final void startActivity(Context context, String item_code, String qx_code, String item_name) {
        // The three extras are read back in onCreate under the same keys; any of them may be null
        // if the caller passes null.
        Intent intent = new Intent(context, ShiXiang_NewActivity.class);
        intent.putExtra("item_code", item_code);
        intent.putExtra("qx_code", qx_code);
        intent.putExtra("item_name", item_name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shixiang_new);
        // Binding must come before init, because init writes to tvTitle, tvLeft and the indicator
        // views.
        ButterKnife.bind(this);
        item_name = getIntent().getStringExtra("item_name");
        item_code = getIntent().getStringExtra("item_code");
        qx_code = getIntent().getStringExtra("qx_code");
        // Runs after the extras are read, because createTabs passes item_code, qx_code and
        // item_name to the fragment factories.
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

    private void init() {
        tvTitle.setText(item_name);
        tvLeft.setVisibility(View.VISIBLE);

        // The bar is drawn 60dp narrower than its tab; for example, at density 2 a 300px tab gets
        // a 300 - 120 = 180px bar.
        moreTabIndicator.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.type_title_click), (int) getResources().getDimension(R.dimen.dp_2)) {
            @Override
            public int getWidth(int tabWidth) {
                return tabWidth - ResourceUtils.dipToPix(getApplicationContext(), 60f);
            }
        });
        int normalColor = getResources().getColor(R.color.type_title_click);
        int selectColor = getResources().getColor(R.color.color_888888);
        float unSelectSize = 13;
        // Selected and unselected sizes are both 13, so switching tabs changes only the text
        // colour.
        float selectSize = unSelectSize;
        moreTabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(normalColor, selectColor).setSize(selectSize, unSelectSize));
        // These three titles set the page count and the offscreen limit; they must line up with
        // the three fragments and the three tabIcons entries.
        ArrayList<String> strs = new ArrayList<>();
        strs.add("基本信息");
        strs.add("填写表单");
        strs.add("上传材料");

        createTabs(strs);
        // This progress toast is hidden again in result() when the response arrives.
        showProgressToast(this);
        fgetItemFromPre();
    }

    private void createTabs(final ArrayList<String> strs) {
        // A limit equal to the tab count (3) keeps every page attached once created, so the views
        // and fields that fromSubmit reads are not destroyed when the user swipes away.
        moreTabViewPager.setOffscreenPageLimit(strs.size());
        indicatorViewPager = new IndicatorViewPager(moreTabIndicator, moreTabViewPager);
        fList = new ArrayList<>();
        // This order fixes the page indices used everywhere else: 0 basic info, 1 form, 2
        // materials.
        fList.add(ShiXiangOneFragment.newInstance(item_code, qx_code, item_name));
        fList.add(ShiXiangTwoFragment.newInstance(item_code));
        fList.add(ShiXiangThreeFragment.newInstance());
        adapter = new MyAdapter(getSupportFragmentManager(), strs, fList);
        indicatorViewPager.setAdapter(adapter);
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                // For accessibility, the clicked tab's description is a prefix string plus its
                // title; the previously clicked tab's description is cleared, so only one tab
                // carries it at a time.
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + strs.get(position));
                clickItemView.setSelected(true);
                if (clickView != null && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;

                // Returns false, so this listener does not report the click as consumed.
                return false;
            }
        });
    }

    /**
     * Serves pre-built fragment instances from a list rather than creating them per page, so
     * getFragmentForPage always returns the same object and the activity can read that fragment's
     * state.
     */
    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        /**
         * Grows on every getViewForTab call, including calls with a recycled view, so the same
         * TextView can appear more than once.
         */
        public ArrayList<TextView> tvList = new ArrayList<>();
        ArrayList<String> tabs;
        ArrayList<Fragment> fList;
        /**
         * Indexed by tab position, so a fourth tab title would throw
         * ArrayIndexOutOfBoundsException in getViewForTab.
         */
        private int[] tabIcons = {
                R.drawable.selector_shixiang_tab_1,
                R.drawable.selector_shixiang_tab_2,
                R.drawable.selector_shixiang_tab_3
        };

        public MyAdapter(FragmentManager fragmentManager, ArrayList<String> tabs, ArrayList<Fragment> fList) {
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
            if (convertView == null) {
                // Inflates only when no recycled view is given; the layout's root must be a
                // TextView because of the cast below.
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_shixiang_tab_indicator, container, false);
            }
            TextView tab = (TextView) convertView;
            tab.setGravity(Gravity.CENTER);
            tab.setText(tabs.get(position));
            tab.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[position], 0, 0);
            tvList.add(tab);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fList.get(position);
        }
    }

    /**
     * Last tab clicked in the indicator; used to clear its accessibility description when another
     * tab is clicked.
     */
    View clickView = null;

    /**
     * Requests the item's initial data using item_code, qx_code and the stored token; the response
     * comes back through result(), whose type 1 branch fills the steps.
     */
    private void fgetItemFromPre() {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> mysubmitDatas = new LinkedHashMap<>();
        mysubmitDatas.put("item_code", item_code);
        mysubmitDatas.put("qx_code", qx_code);
        mysubmitDatas.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // System parameters are added to the insertion-ordered map before the request is sent.
        LinkedHashMap<String, String> params = StringUtil.appendSystemParams(mysubmitDatas, ShiXiang_NewActivity.this);
        ip.fgetItemFromPre(ShiXiang_NewActivity.this, params, this);
    }

    /**
     * Step buttons move between pages: tvNext goes 0 to 1, tvItem2Step 1 to 0, tvItem2Next 1 to 2,
     * tvItem3Step 2 to 1. The save button passes the materials fragment's itemName to the form
     * fragment.
     */
    @OnClick({R.id.tvLeft, R.id.tvNext, R.id.tvItem2Step, R.id.tvItem2Next, R.id.tvItem2Save, R.id.tvItem3Step, R.id.tvItem3Submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                //返回
                onBackPressed();
                break;
            case R.id.tvNext:
                indicatorViewPager.setCurrentItem(1, true);
                break;
            case R.id.tvItem2Step:
                indicatorViewPager.setCurrentItem(0, true);
                break;
            case R.id.tvItem2Next:
                indicatorViewPager.setCurrentItem(2, true);
                break;
            case R.id.tvItem2Save:
                String itemName = ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).itemName;
                ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).fgetItemQxFromSubmit(itemName);
                break;
            case R.id.tvItem3Step:
                indicatorViewPager.setCurrentItem(1, true);
                break;
            case R.id.tvItem3Submit:
                fromSubmit();
                break;
        }
    }

    /**
     * Checks input in step order: region rid first, then the sender block, the recipient block,
     * the form, and the materials. The first failure shows a toast that names the step to return
     * to, and sends nothing.
     */
    private void fromSubmit() {
        String rid = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).rid;
        if (TextUtil.isEmpty(rid)) {
            ToastUtil.getToastUtil().showToast(getApplicationContext(), "请返回第1步,选择办理区域");
            return;
        }


        //寄件人信息
        String RECEIVE_TYPE_CL = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).RECEIVE_TYPE_CL;
        // Sender fields default to empty strings and are sent that way when RECEIVE_TYPE_CL is not
        // "1".
        String Item_info_one_cl_name = "";
        String Item_info_one_cl_tel = "";
        String Item_info_one_cl_province = "";
        String Item_info_one_cl_city = "";
        String Item_info_one_cl_area = "";
        String Item_info_one_cl_address = "";
        if ("1".equals(RECEIVE_TYPE_CL)) {
            Item_info_one_cl_name = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etCLName.getText().toString();
            Item_info_one_cl_tel = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etCLTelNo.getText().toString();
            Item_info_one_cl_province = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).provinceCLName;
            Item_info_one_cl_city = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).cityCLName;
            Item_info_one_cl_area = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).areaCLName;
            Item_info_one_cl_address = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etCLAreaInfo.getText().toString();
            if (TextUtils.isEmpty(Item_info_one_cl_name)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入寄件人姓名");
                return;
            }
            if (TextUtils.isEmpty(Item_info_one_cl_tel)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入寄件人联系方式");
                return;
            }
            // Only the province is checked for the region; city and area are sent as they are,
            // even if empty.
            if (TextUtils.isEmpty(Item_info_one_cl_province)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入寄件人所在地区");
                return;
            }
            if (TextUtils.isEmpty(Item_info_one_cl_address)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入寄件人详细地址");
                return;
            }
        }

        //收件人信息
        String RECEIVE_TYPE = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).RECEIVE_TYPE;
        // Recipient fields likewise stay empty unless RECEIVE_TYPE is "1".
        String province = "";
        String city = "";
        String area = "";
        String Item_info_one_name = "";
        String Item_info_one_card = "";
        String Item_info_one_tel = "";
        String Item_info_one_address = "";
        String Item_info_one_area = "";
        if ("1".equals(RECEIVE_TYPE)) {
            Item_info_one_name = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etName.getText().toString();
            Item_info_one_card = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etCardNo.getText().toString();
            Item_info_one_tel = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etTelNo.getText().toString();
            province = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).provinceName;
            city = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).cityName;
            area = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).areaName;
            Item_info_one_address = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).etAreaInfo.getText().toString();
            // The area id is sent as RECEIVE_COUNTY_QHDM, next to the area's display name.
            Item_info_one_area = ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).areaId;

            if (TextUtils.isEmpty(Item_info_one_name)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入收件人姓名");
                return;
            }
            if (TextUtils.isEmpty(Item_info_one_card)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入收件人身份证");
                return;
            }
            if (TextUtils.isEmpty(Item_info_one_tel)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入收件人联系方式");
                return;
            }
            if (TextUtils.isEmpty(province)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入收件人所在地区");
                return;
            }
            if (TextUtils.isEmpty(Item_info_one_address)) {
                ToastUtil.getToastUtil().showToast(this, "请返回第1步，输入收件人详细地址");
                return;
            }
        }


        // from_type comes from setData or changeQx. If it is neither "1" nor "0" (for example
        // still "" before the initial data arrives), from_info stays empty and the method returns
        // at the empty check below.
        String from_info = "";
        if ("1".equals(from_type)) {
            //表单信息
            if (((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).Datas == null) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请填写表单信息");
                return;
            }
            // Type "1" verifies against the fragment's Datas and type "0" against shiXiangTwo; the
            // other argument is passed as null.
            from_info = ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).customFromVerify(((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).Datas, null);
        }
        if ("0".equals(from_type)) {
            //表单信息
            if (((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).shiXiangTwo == null) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "请填写表单信息");
                return;
            }
            from_info = ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).customFromVerify(null, ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).shiXiangTwo);
        }

        // An empty form string ends the submit here without a toast from this method.
        if (TextUtils.isEmpty(from_info)) {
            return;
        }
        //材料信息
        ArrayList<DZCaiLiao> caiLiaoArrayList = null;
        String cailiao_data = "";
        // If the materials adapter is still null, or its list is empty, cailiao_data is sent as
        // "".
        if (((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).caiLiaoAdapter != null) {
            caiLiaoArrayList = (ArrayList<DZCaiLiao>) ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).caiLiaoAdapter.getData();
            if (caiLiaoArrayList != null && caiLiaoArrayList.size() != 0) {
                for (DZCaiLiao cl : caiLiaoArrayList) {
                    // A material blocks submit only when it has no file URL and IS_NULL is "0"; an
                    // entry with IS_NULL "1" and no file passes. The whole list is then serialized
                    // with Gson.
                    if (TextUtils.isEmpty(cl.getFILE_URL()) && "0".equals(cl.getIS_NULL())) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "请上传" + cl.getCL_NAME());
                        return;
                    }
                }
                cailiao_data = new Gson().toJson(caiLiaoArrayList);
            }
        }

        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> mysubmitDatas = new LinkedHashMap<>();
        mysubmitDatas.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // item_code and qx_code are taken from the first fragment, not from this activity's
        // fields.
        mysubmitDatas.put("item_code", ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).item_code);
        mysubmitDatas.put("qx_code", ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).qx_code);
        mysubmitDatas.put("form_data", from_info);
        mysubmitDatas.put("form_id", fromId);
        mysubmitDatas.put("cailiao_data", cailiao_data);
        mysubmitDatas.put("RECEIVE_TYPE", RECEIVE_TYPE);
        mysubmitDatas.put("RECEIVE_NAME", Item_info_one_name);
        mysubmitDatas.put("RECEIVE_CARD", Item_info_one_card);
        mysubmitDatas.put("RECEIVE_PHONE", Item_info_one_tel);
        mysubmitDatas.put("RECEIVE_PROVINCE", province);
        mysubmitDatas.put("RECEIVE_CITY", city);
        mysubmitDatas.put("RECEIVE_COUNTY", area);
        mysubmitDatas.put("RECEIVE_ADDRESS", Item_info_one_address);
        mysubmitDatas.put("RECEIVE_COUNTY_QHDM", Item_info_one_area);

        mysubmitDatas.put("SUBMIT_TYPE", RECEIVE_TYPE_CL);
        mysubmitDatas.put("SUBMIT_NAME", Item_info_one_cl_name);
        mysubmitDatas.put("SUBMIT_PHONE", Item_info_one_cl_tel);
        mysubmitDatas.put("SUBMIT_PROVINCE", Item_info_one_cl_province);
        mysubmitDatas.put("SUBMIT_CITY", Item_info_one_cl_city);
        mysubmitDatas.put("SUBMIT_COUNTY", Item_info_one_cl_area);
        mysubmitDatas.put("SUBMIT_ADDRESS", Item_info_one_cl_address);
        // The postal code is always sent empty.
        mysubmitDatas.put("SUBMIT_YZBM", "");
        mysubmitDatas.put("rid", rid);

        LinkedHashMap<String, String> params = StringUtil.appendSystemParams(mysubmitDatas, ShiXiang_NewActivity.this);
        // from_type "1" uses the second submit call; every other value, including "0", uses the
        // first.
        if ("1".equals(from_type)) {
            ip.fgetItemFromSubmit2(params, ShiXiang_NewActivity.this);
        } else {
            ip.fgetItemFromSubmit(params, ShiXiang_NewActivity.this);
        }

        // Shown after the request is issued and hidden in result().
        showProgressToast(this);
    }

    @Override
    public void onBackPressed() {
        // Back never closes the screen directly. It asks for confirmation, only the positive
        // button finishes, and the negative button just dismisses the dialog.
        if (!ShiXiang_NewActivity.this.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ShiXiang_NewActivity.this);
            builder.setMessage("退出后填写的资料将丢失,确定退出？");
            builder.setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton(getString(R.string.quxiao_text), null);
            builder.show();
        }
    }

    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag and obj[1] the request type. obj[2] is a Map on success and a
        // message String on failure.
        boolean success = (boolean) obj[0];
        int type = (int) obj[1];
        if (success) {
            Map map = (Map) obj[2];
            // Types other than 1 and 5 are ignored, apart from hiding the progress toast at the
            // end.
            switch (type) {
                case 1:
                    //获取申办信息初始化,刷新各个界面数据
                    if (map == null || map.size() == 0) {
                        break;
                    }
                    int code1 = (int) map.get("code");
                    // Code 0 fills the steps. Any other code shows the server message and closes
                    // the screen, since the wizard cannot go on without this data.
                    if (code1 == 0) {
                        ShiXiangOne shiXiangOne = (ShiXiangOne) map.get("shiXiangOne");
                        if (shiXiangOne != null) {
                            setData(shiXiangOne);
                        }
                    } else {
                        String response = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + response);
                        finish();
                    }
                    break;
                case 5://申办提交成功跳转
                    if (map == null || map.size() == 0) {
                        break;
                    }
                    int code5 = (int) map.get("code");
                    String data = (String) map.get("data");
                    // On code 0 the progress screen opens; the server message is shown whether or
                    // not the submit succeeded.
                    if (code5 == 0) {
                        ShiXiangProgressActivity.startActivity(ShiXiang_NewActivity.this,true);
                    }
                    String response = (String) map.get("msg");
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + response);
                    break;
            }
        } else {
            // When there is no network, a generic network error string is shown instead of the
            // message in obj[2].
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String response = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), response);
                hideProgressToast();
            }
        }
        // Runs on every path, so the progress toast shown before each request is always dismissed.
        hideProgressToast();
    }

    /**
     * The qx entry chosen by setData; changeQx does not update it.
     */
    ShiXiangOne.QXing qXing = null;
    String from_type = "";//表单类型
    String fromId = "";//表单id

    /**
     * Fills step 1, then picks the qx entry for steps 2 and 3. With qx_list [A, B] and qx_code
     * equal to B's code, B is chosen; with an empty qx_code, A is chosen; with no match, qXing
     * stays as it was and steps 2 and 3 are not updated.
     */
    private void setData(ShiXiangOne shiXiangOne) {
        //从网络拿数据更新界面,更新界面1
        ((ShiXiangOneFragment) adapter.getFragmentForPage(0)).setData(shiXiangOne);

        //更新界面2,3
        if (shiXiangOne.getQx_list() == null || shiXiangOne.getQx_list().size() == 0) {
            // With no qx entries only step 1 is filled; from_type stays "", so submit stops
            // silently at the form check.
            return;
        }
        if (!TextUtil.isEmpty(qx_code)) {
            for (int i = 0; i < shiXiangOne.getQx_list().size(); i++) {
                ShiXiangOne.QXing clickItem = (ShiXiangOne.QXing) shiXiangOne.getQx_list().get(i);
                if (qx_code.equals(clickItem.getQx_code())) {
                    qXing = clickItem;
                    break;
                }
            }
        } else {
            qXing = (ShiXiangOne.QXing) shiXiangOne.getQx_list().get(0);
        }

        if (qXing != null) {
            // Stored here because fromSubmit needs them to pick the form check, the form_id and
            // the submit call.
            from_type = qXing.getFrom_type();
            fromId = qXing.getFrom_id();
            //从界面1跳入界面2的流线
            ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).choiceFrom(from_type, qXing.getQx_code());
            //从界面1跳入界面3的流线
            ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).setCaiLiaoData(qXing.getDz_cailiao());
        }
    }

    //改变流线,更新界面2,3
    public void changeQx(ShiXiangOne.QXing qXing) {
        // Same update of steps 2 and 3 as the end of setData, but for the entry given by the
        // caller, with no null check; it must not be null.
        from_type = qXing.getFrom_type();
        fromId = qXing.getFrom_id();
        //从界面1跳入界面2的流线
        ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).choiceFrom(from_type, qXing.getQx_code());
        //从界面1跳入界面3的流线
        ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).setCaiLiaoData(qXing.getDz_cailiao());
    }

    /**
     * 取消选择照片
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 选择照片失败
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * 选择照片成功
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Both the encoded string and the File are built from the compressed image path before the
        // switch, whichever branch is taken.
        String url = result.getImage().getCompressPath();
        String strFile = ImageFactory.getFileToString(url);
        File file = new File(url);
        switch (selectPhotoIndex) {
            case 0:
                break;
            case 1:
                // The form fragment receives the File itself, with "image" as the path argument
                // and the file's own name.
                String path = "image";
                ((ShiXiangTwoFragment) adapter.getFragmentForPage(1)).loadFile(file, path, file.getName());
                break;
            case 2:
                String itemName = ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).itemName;
                ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).loadFile(strFile, itemName);
                // The image was already read into strFile above, so deleting every file under the
                // image folder afterwards does not affect the data being uploaded.
                FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the network disk screen goes to the materials fragment only when it
        // carries data. Request 2 closes this screen only when the result code is 22.
        if (requestCode == MyNetworkDiskActivity.QUEST_CODE) {
            if (data != null) {
                ((ShiXiangThreeFragment) adapter.getFragmentForPage(2)).dealWidthResult(data, resultCode);
                //将选中网盘数据拉取到数据源相应条目
            }
        } else if (requestCode == 2) {
            if (resultCode == 22) {
                finish();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any new intent delivered to this running instance closes it.
        finish();
        super.onNewIntent(intent);
    }
}
