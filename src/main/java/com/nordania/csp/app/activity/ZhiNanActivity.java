/*
 * Shows one item's details in three tabs and lets the user book or apply for it. The item code,
 * name and bizid arrive as Intent extras. init builds the tabs, then a request by item code fills
 * qxList through result. The entry at selectIndex drives the screen: setData pushes its content
 * into the fragments and sets bizid and type, which enable or disable the booking and apply
 * buttons. With several entries, choiceQX opens a picker whose clicks land in onItemClick. The
 * apply click runs login and verification checks before a confirmation dialog routes onward.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.QingXingAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.QingXing;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.SX_CJWTFragment;
import com.nordania.csp.app.fragment.SX_CLXZFragment;
import com.nordania.csp.app.fragment.SX_ZhiNanFragment;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.DialogUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 办事指南
 */

public class ZhiNanActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tvYuYue)
    TextView tvYuYue;
    /**
     * Sized to match the three fragments in fList; getCount and setOffscreenPageLimit both read
     * its length, so growing it without adding a fragment makes getFragmentForPage index past the
     * end of fList.
     */
    public String[] tabs = new String[3];
    MyAdapter adapter;
    ArrayList<Fragment> fList;
    @BindView(R.id.moreTabIndicator)
    ScrollIndicatorView indicatorView;
    @BindView(R.id.moreTabViewPager)
    ViewPager vPagerInfo;
    @BindView(R.id.tvShenBao)
    TextView tvShenBao;
    @BindView(R.id.llayBottom)
    LinearLayout llayBottom;
    private IndicatorViewPager indicatorViewPager;
    /**
     * bizid starts as the Intent extra, but setData replaces it with the selected entry's bizid,
     * so the booking button follows the current selection.
     */
    String item_code = "", item_name = "", bizid = "";
    /**
     * Last tab given an accessibility description, kept so that description can be cleared when a
     * different tab is tapped.
     */
    View clickView = null;
    /**
     * Entries from the server; the one at selectIndex is the one shown, and it is the entry whose
     * choice flag is set true.
     */
    ArrayList<QingXing> qxList = null;
    int selectIndex = 0;
    /**
     * Created by choiceQX; onItemClick calls isShowing on it, so picker clicks rely on choiceQX
     * having run first.
     */
    Dialog dialog = null;

    /**
     * Copied from the selected entry in setData; the apply click branches on "p", "c" or anything
     * else, including this empty start value.
     */
    String type = "";

    /**
     * Puts the three values under the keys onCreate reads back; an empty or null bizid leaves the
     * booking button disabled through isYuYue.
     */
    public static final void startActivity(Activity mContext, String itemCode, String itemName, String bizid) {
        Intent intent = new Intent(mContext, ZhiNanActivity.class);
        intent.putExtra("item_code", itemCode);
        intent.putExtra("item_name", itemName);
        intent.putExtra("bizid", bizid);
        mContext.startActivity(intent);

    }

    /**
     * Views must be bound before init touches them, and the extras must be read before init,
     * because init calls isYuYue, which reads bizid, and sends the request with item_code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_nan);
        ButterKnife.bind(this);
        item_code = getIntent().getStringExtra("item_code");
        item_name = getIntent().getStringExtra("item_name");
        bizid = getIntent().getStringExtra("bizid");
        init(item_code, item_name);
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

    private void init(final String item_code, String item_name) {

        tvTitle.setText(item_name);
        tvLeft.setVisibility(View.VISIBLE);
        isYuYue();
        Drawable topDrawable = getResources().getDrawable(R.mipmap.zn_qx);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null, topDrawable, null, null);
        tvRight.setCompoundDrawablePadding(2);
        tvRight.setText(getString(R.string.tx247_text));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

//        指南 材料下载 常见问题
        tabs[0] = "办事指南";
        tabs[1] = "材料下载";
        tabs[2] = "常见问题";

        int colorWhite = getResources().getColor(R.color.type_title_click);
        int colorGrey = getResources().getColor(R.color.type_title_normal);
        // Selected tab text gets the type_title_click color and the others type_title_normal; the
        // size is 15 in both states, so only the color changes.
        indicatorView.setOnTransitionListener(
                new OnTransitionTextListener().setColor(colorWhite, colorGrey).setSize(15, 15));
        // The underline ignores the real tab width and always uses the dp_65 dimension, with a
        // dp_2 thickness.
        indicatorView.setScrollBar(new ColorBar(getApplicationContext(), getResources().getColor(R.color.type_title_click), (int) getResources().getDimension(R.dimen.dp_2)) {
            @Override
            public int getWidth(int tabWidth) {
                return (int) (ZhiNanActivity.this.getResources().getDimension(R.dimen.dp_65));
            }
        });
        // Keeps all three pages retained by the ViewPager, so none is torn down when the user
        // swipes away from it.
        vPagerInfo.setOffscreenPageLimit(tabs.length);
        indicatorViewPager = new IndicatorViewPager(indicatorView, vPagerInfo);

        // Order matters: setData casts indexes 0, 1 and 2 to exactly these three fragment types.
        fList = new ArrayList<>();

        SX_ZhiNanFragment zhiNanFragment = SX_ZhiNanFragment.newInstance();
        fList.add(zhiNanFragment);
        SX_CLXZFragment clxzFragment = SX_CLXZFragment.newInstance();
        fList.add(clxzFragment);
        SX_CJWTFragment cjwtFragment = SX_CJWTFragment.newInstance();
        fList.add(cjwtFragment);
        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        // Tapping a tab gives it a spoken label of a fixed prefix plus the tab title, and clears
        // the label on the previously tapped tab.
        indicatorViewPager.setOnIndicatorItemClickListener(new Indicator.OnIndicatorItemClickListener() {
            @Override
            public boolean onItemClick(View clickItemView, int position) {
                clickItemView.setContentDescription(getString(R.string.tx72_text) + "、" + tabs[position]);
                if (clickView != null && clickView != clickItemView) {
                    clickView.setContentDescription("");
                }
                clickView = clickItemView;
                return false;
            }
        });


        // Sent last, after the fragments exist, because the reply calls setData, which writes into
        // fList.
        fgetIteminfo(item_code);
    }

    /**
     * Booking is enabled only when bizid is non-empty; otherwise the button is greyed out and
     * disabled.
     */
    private void isYuYue() {
        if (TextUtils.isEmpty(bizid)) {
            tvYuYue.setBackgroundResource(R.drawable.shape_light_gray_btn);
            tvYuYue.setEnabled(false);
        } else {
            tvYuYue.setBackgroundResource(R.drawable.shape_blue_btn);
            tvYuYue.setEnabled(true);
        }


    }

    /**
     * Shows a progress indicator that result hides; system parameters are appended to the
     * item_code parameter, and the reply comes back to this activity's result method.
     */
    private void fgetIteminfo(String item_code) {
        showProgressToast(this);
        IPublic mImpl = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("item_code", item_code);
        mImpl.fgetIteminfo(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Expects obj[0] to be a success flag, obj[1] a status int and obj[2] either the result map or
     * an error message. On failure it shows a network or server message and closes the screen. On
     * success with a non-empty map and status 1, an empty entry list closes the screen with a
     * toast. Otherwise the entry at selectIndex (0 on first load) is flagged, the picker opens
     * when there are two or more entries, and that entry is shown.
     */
    @Override
    public void result(Object... obj) {
        Boolean flag = (Boolean) obj[0];
        int requestStatus = (int) obj[1];
        if (flag) {
            Map<String, Object> resultMap = (Map<String, Object>) obj[2];
            // Success with any other status or an empty map changes nothing on screen, but the
            // progress indicator is still hidden below.
            if (requestStatus == 1 && resultMap != null && resultMap.size() != 0) {
                qxList = (ArrayList<QingXing>) resultMap.get("qingXings");
                if (qxList == null || qxList.size() == 0) {
                    finish();
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx248_text));
                } else {

                    qxList.get(selectIndex).setChoice(true);

                    if (qxList.size() > 1) {
                        choiceQX();
                    }
                    setData(qxList.get(selectIndex));
                }
            }
        } else {
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String errorMsg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), errorMsg);
            }
            finish();
        }

        // Runs on every path, including those that already called finish.
        hideProgressToast();

    }


    /**
     * One handler for the four bound buttons. Back closes the screen. The right title button
     * reopens the entry picker once entries are loaded. Booking opens the booking screen with the
     * current bizid. Apply runs the checks below.
     */
    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvYuYue, R.id.tvShenBao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();

                break;
            case R.id.tvRight:
                if (qxList == null || qxList.size() == 0) return;
                choiceQX();


                break;
            case R.id.tvYuYue:
                YuYueActivity.startActivity(this, item_name, bizid);
                break;
            case R.id.tvShenBao:

                // Stays false unless a token is stored, the user type fits the entry's type and
                // isverify is 0. Every other combination shows a toast and may open a login or
                // verification screen instead.
                boolean is_verify = false;
                // Without user info, the token is removed so the checks below see the user as
                // logged out.
                if (BaseApplication.getInstance().userInfo == null) {
                    SystemPreferences.remove(MyConfig.KEY_TOKEN);
                }

                // "p" requires stored user type 1 and "c" requires type 2; any other type accepts
                // either and checks only the token and isverify.
                if ("p".equals(type)) {
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 1 || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1 && BaseApplication.getInstance().userInfo.getIsverify() == 1) {
                            AutoVerfityOneActivity.startActivity(this);
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx249_text));
                        } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1 && BaseApplication.getInstance().userInfo.getIsverify() == 2) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx260_text));
                        } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 1) {
                            // Reached when the token is missing or the user type is not 1; for
                            // example, a type-2 user on a "p" entry is sent to log in.
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx261_text));
                            LoginAllActivity.startActivity(this, 1);
                        }

                    } else {
                        is_verify = true;
                    }
                } else if ("c".equals(type)) {
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 2 || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 2 && BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                            EnterpriseVerifyActivity.startActivity(this);
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx249_text));
                        } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) != 2) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx138_text));
                            ThreeLoginActivity.startActivity(mContext);
                        }

                    } else {
                        is_verify = true;
                    }
                } else {
                    if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) || BaseApplication.getInstance().userInfo.getIsverify() != 0) {
                        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 1) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx249_text));
                            // For an entry of another type, the verification screen is chosen by
                            // the stored user type: 1 opens AutoVerfityOneActivity, and any other
                            // value opens EnterpriseVerifyActivity.
                            if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE) == 1) {
                                AutoVerfityOneActivity.startActivity(this);
                            } else {
                                EnterpriseVerifyActivity.startActivity(this);
                            }
                        } else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 2) {
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx260_text));
                        } else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                            LoginAllActivity.startActivity(this, 1);
                        }
                    } else {
                        is_verify = true;
                    }


                }


                // The dialog callback reads qxList at selectIndex when confirmed, so it uses
                // whatever entry is selected at that moment. Without an appKey, an entry with
                // is_mp 1 opens its non-empty mp_url in a web page, and any other entry opens
                // ShiXiang_NewActivity with its qx code. With an appKey, ActivityUtil.checkFlag
                // does the routing.
                if (is_verify) {
                    DialogUtil.getInstance().sBBook(mContext, new DialogUtil.IClickBack() {
                        @Override
                        public void clickBack(String... str) {
                            QingXing qx = qxList.get(selectIndex);
                            String appKey = qx.getApp_key();
                            int ismp = qx.getIs_mp();//是否支持小程序展示
                            String qq_mpurl = qx.getMp_url();//小程序网址
                            if (TextUtils.isEmpty(appKey)) {
                                if (ismp == 1) {//小程序
                                    if (!TextUtil.isEmpty(qq_mpurl))
                                        WebPublicActivity.startActivity(mContext, qq_mpurl, false,true,"");
                                } else {//本地
                                    ShiXiang_NewActivity.startActivity(ZhiNanActivity.this, item_code, qx.getQx_code(), item_name);
                                }

                            } else {//按appKey跳转
                                ActivityUtil.getInstance().checkFlag(appKey, mContext);

                            }

                        }
                    });
                }

                break;
        }
    }


    /**
     * Feeds the indicator: the tab count comes from tabs, each tab is a reused or newly inflated
     * view showing tabs[position], and each page is the fragment at the same index in fList.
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
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_indicator_tab, container, false);
            }

            // The root of item_indicator_tab must be a TextView, since convertView is cast
            // directly.
            TextView textView = (TextView) convertView;
            textView.setTextSize(30);
            textView.setText(tabs[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            return fList.get(position);
        }


    }

    /**
     * Either request/result pair, 2 with 22 or 123 with 11, replays a click on the apply button,
     * so onViewClicked reruns its checks with whatever login state the returning screen left.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == 22 || requestCode == 123 && resultCode == 11) {

            tvShenBao.performClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new dialog on every call, lists qxList with this activity as the row click
     * listener, and replaces the dialog field.
     */
    private void choiceQX() {
        View v = getLayoutInflater().inflate(R.layout.dialog_choice_qx, null);
        RecyclerView rv = (RecyclerView) v.findViewById(R.id.rv);
        QingXingAdapter adapter = new QingXingAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setNewData(qxList);

        dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(v);
        dialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog

        // The window params are set to the full window width, anchored to the top and pushed down
        // by 7.5% of the window height; for example, a 1600px-high window gives y = 120.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowWidth();
        lp.gravity = Gravity.TOP;
        lp.y = (int) (getWindowHeight() * .075);

        // Avoids attaching a dialog window to an activity that is already going away.
        if (!isFinishing()) {
            dialog.show();
        }


    }

    /**
     * Closes the picker. When a different row is picked, it moves the choice flag from the old
     * selectIndex to the new position and refreshes the list; for example, with selectIndex 0 and
     * a tap on row 2, row 2 becomes true, row 0 false and selectIndex 2. Picking the current row
     * still calls setData again.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isFinishing() && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (selectIndex != position) {
            QingXing qx = (QingXing) adapter.getData().get(position);
            qx.setChoice(true);
            ((QingXing) adapter.getData().get(selectIndex)).setChoice(false);
            adapter.notifyDataSetChanged();
            selectIndex = position;
        }

        setData((QingXing) adapter.getData().get(position));

    }

    /**
     * Applies one entry to the screen: its bizid drives the booking button, its three content
     * parts go to the fragments in fList order, its type feeds the apply checks, and the apply
     * button is enabled only when suit_online is "1".
     */
    private void setData(QingXing qx) {
        bizid = qx.getBizid();
        isYuYue();
        // Fragment updates are skipped while the activity is finishing, but bizid, type and both
        // buttons are still set.
        if (!isFinishing()) {
            ((SX_ZhiNanFragment) fList.get(0)).updateData(qx.getZhinan());
            ((SX_CLXZFragment) fList.get(1)).updateData(qx.getCailiao());
            ((SX_CJWTFragment) fList.get(2)).updateData(qx.getWentin());
        }
        String suitOnline = qx.getSuit_online();
        type = qx.getType();
        if ("1".equals(suitOnline)) {
            tvShenBao.setBackgroundResource(R.drawable.shape_blue_btn);
            tvShenBao.setEnabled(true);
        } else {
            tvShenBao.setBackgroundResource(R.drawable.shape_light_gray_btn);
            tvShenBao.setEnabled(false);
        }

    }


}
