/*
 * Lists the bookable time slots of one day and lets a logged-in, verified user book a slot through
 * a confirmation dialog. newInstance packs the day, the item name and bizid into arguments;
 * onCreate restores them, and initialView shows the day's slots or an empty hint. Tapping a slot's
 * child view checks login and verification state. A passing check opens showYuYueDialog, whose
 * submit button calls fyuyueSubmit, and the reply arrives in result. The host must be a
 * YuYueActivity, because the dialog width, the progress toast and result cast to it.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.AutoVerfityOneActivity;
import com.nordania.csp.app.activity.EnterpriseVerifyActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.YuYueActivity;
import com.nordania.csp.app.activity.YuYueRecordActivity;
import com.nordania.csp.app.adapter.YuYueFragmentAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.YuYueTime;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.TextViewUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class YuYueFragment extends Fragment implements BaseQuickAdapter.OnItemChildClickListener, IHttpResult {

    Activity mActivity;
    Context context;
    View view;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;

    /**
     * Holds the day's date, week code and slot list; initialView, the dialog and the submit step
     * all read from it.
     */
    YuYueTime yuYueTime;
    YuYueFragmentAdapter adapter;

    String itemName = "";
    String bizid = "";
    // 解除绑定
    Unbinder unbinder;

    /**
     * The two strings are stored with putSerializable, and onCreate reads them back with
     * getString, which returns the same stored String.
     */
    public static YuYueFragment newInstance(YuYueTime yuYueTime, String itemName, String bizid) {
        YuYueFragment fragment = new YuYueFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("yuYueTime", yuYueTime);
        bundle.putSerializable("itemName", itemName);
        bundle.putSerializable("bizid", bizid);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        yuYueTime = (YuYueTime) getArguments().getSerializable("yuYueTime");
        itemName = getArguments().getString("itemName");
        bizid = getArguments().getString("bizid");
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first creation binds the views and runs initialView. Later calls only rebind,
        // because onDestroyView's unbind nulls rv, llayNoneData and tvNoneHint on this fragment.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_yuyue, container, false);
            unbinder = ButterKnife.bind(this, view);
            ButterKnife.bind(this, view);
            view.setFocusable(true);
            initialView();
        } else {
            unbinder = ButterKnife.bind(this, view);
        }

        // Detaching from a previous parent avoids the IllegalStateException Android raises when a
        // view that has a parent is added elsewhere.
        ViewGroup view_group = (ViewGroup) view.getParent();
        if (null != view_group){
            view_group.removeView(view);
        }

        return view;
    }

    private void initialView() {

        tvNoneHint.setText("暂无预约");
        adapter = new YuYueFragmentAdapter();
        // A transparent divider with the height of R.dimen.dp_10 only adds spacing between rows.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.dp_10)
                .color(getResources().getColor(android.R.color.transparent)).build());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        ArrayList<YuYueTime.TimeConfig> list = yuYueTime.getTimeconfig();
        // A null or empty slot list hides the list and shows the "暂无预约" hint.
        if (null == list || list.size() == 0){
            rv.setVisibility(View.GONE);
            llayNoneData.setVisibility(View.VISIBLE);
        }else{
            rv.setVisibility(View.VISIBLE);
            llayNoneData.setVisibility(View.GONE);
            adapter.setNewData(list) ;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown; it pairs with the rebind in onCreateView's else branch.
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        boolean isYuYue = false;        //是否可以预约
        // With a token, verify state 0 allows booking, 1 asks the user to verify and 2 only shows
        // a toast. With no token, the login screen opens. A token with any other state does
        // nothing. userInfo is only consulted when a token is present, because && short-circuits.
        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN)) && BaseApplication.getInstance().userInfo.getIsverify() == 0){
            isYuYue = true;
        }else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))
                && BaseApplication.getInstance().userInfo.getIsverify() == 1){
            //未认证
            ToastUtil.getToastUtil().showToast(context, "请先认证");
            int userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE);
            // User type 1 goes to AutoVerfityOneActivity; any other value goes to
            // EnterpriseVerifyActivity.
            if (userType == 1) {
                AutoVerfityOneActivity.startActivity(mActivity);
            } else {
                EnterpriseVerifyActivity.startActivity(mActivity);
            }
        }else if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))
                && BaseApplication.getInstance().userInfo.getIsverify() == 2){
            //认证中
            ToastUtil.getToastUtil().showToast(mActivity, "你的资料正在认证，请耐心等候！");
        }else if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))){
            //未登录
            LoginAllActivity.startActivity(mActivity, 1);
        }

        if (isYuYue){
            // Only the state-0 path reaches here; the raw adapter row is cast to TimeConfig.
            showYuYueDialog((YuYueTime.TimeConfig) adapter.getData().get(position));
        }
    }

    /**
     * 点击预约按钮显示对话框
     */
    private void showYuYueDialog(final YuYueTime.TimeConfig item){
        // Inflated with no parent because the view becomes the dialog's content.
        View costTypeView = mActivity.getLayoutInflater().inflate(R.layout.dialog_yuyue, null);
        TextView tvShiXiang = (TextView) costTypeView.findViewById(R.id.tvShiXiang);
        TextView tvDate = (TextView) costTypeView.findViewById(R.id.tvDate);
        TextView tvPeriod = (TextView) costTypeView.findViewById(R.id.tvPeriod);
        TextView btCancel = (TextView) costTypeView.findViewById(R.id.btCancel);
        TextView btSubmit = (TextView) costTypeView.findViewById(R.id.btSubmit);

        tvShiXiang.setText(itemName);

        /*
            1-周一开始，0-周日
         */
        String week = yuYueTime.getWeek();
        // Week codes "0" to "6" become weekday labels. Any other value, including null, is shown
        // as it arrived.
        if ("1".equals(week)){
            week = "星期一";
        }else if ("2".equals(week)){
            week = "星期二";
        }else if ("3".equals(week)){
            week = "星期三";
        }else if ("4".equals(week)){
            week = "星期四";
        }else if ("5".equals(week)){
            week = "星期五";
        }else if ("6".equals(week)){
            week = "星期六";
        }else if ("0".equals(week)){
            week = "星期日";
        }

        String strDate = "预约日期：  " + yuYueTime.getDate() + "(" + week + ")";
        // The offsets 5 and strDate.length() passed to TextViewUtil cover the text from index 5 to
        // the end. Index 5 is the first of the two spaces after the full-width colon, so the date
        // and weekday fall inside.
        tvDate.setText(TextViewUtil.setForegroundColorSpan(strDate, 5, strDate.length(),"#0080ff"));

        String strTime = "预约时间段：" + item.getYystime() + " - " + item.getYyetime();
        // The label "预约时间段：" is six characters, so index 6 is where the start time begins.
        tvPeriod.setText(TextViewUtil.setForegroundColorSpan(strTime, 6, strTime.length(),"#0080ff"));

        final Dialog dialog = new Dialog(mActivity, R.style.myDialog);
        dialog.setContentView(costTypeView);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The dialog width is 81% of the activity's window width, cast down. For example, 1080
        // gives 874.8, which becomes 874.
        attributes.width = (int) (((YuYueActivity) mActivity).getWindowWidth() * 0.81);
        // Showing a dialog over an activity that is finishing can fail with a window token error,
        // so it is only shown while the activity is alive.
        if (!mActivity.isFinishing()){
            dialog.show();
        }

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });

        // The progress toast shown here is hidden in result once the booking reply arrives.
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交预约
                ((YuYueActivity) mActivity).showProgressToast(context);
                // Only the day's date and the slot's start time are sent; the end time is shown
                // but not submitted.
                fyuyueSubmit(yuYueTime.getDate(), item.getYystime());
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 预约提交
     */
    private void fyuyueSubmit(String date, String time){
        // Sends token, bizid, date and time in that order, after appendSystemParams. The activity
        // is passed to the API along with this fragment as the callback.
        IPublic api = new PublicImpl();
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("bizid", bizid);
        /*预约日期*/
        params.put("date", date);
        /*预约时间*/
        params.put("time", time);
        LinkedHashMap<String, String> map = StringUtil.appendSystemParams(params, context);

        api.fyuyueSubmit(mActivity, map, this);
    }

    @Override
    public void result(Object... args) {
        if ((boolean)args[0]) {
            int msgType = (int)args[1];
            if (msgType == 1) {//预约结果
                Map<String, Object> map = (Map<String, Object>)args[2];
                if (null != map && map.size() != 0) {
                    // A code of 0 opens the booking records screen. The server's msg is toasted
                    // for every code, and a missing msg shows as the text "null".
                    int code = (int) map.get("code");

                    if (code == 0){
                        YuYueRecordActivity.startActivity(mActivity);
                    }

                    String msg = (String) map.get("msg");
                    ToastUtil.getToastUtil().showToast(context, msg + "");
                }
            }
        }
        ((YuYueActivity)mActivity).hideProgressToast();
    }
}
