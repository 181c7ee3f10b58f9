/*
 * Binds service items into expandable cards with four footer actions: guide, submit, hotline and
 * booking. Each action is enabled or greyed from the item's own fields when the row binds. The
 * submit path checks login, then user type against the item's isCheck, then verification state,
 * before a confirmation dialog routes to an app-key handler, a web page or the native form screen.
 * Expand state is stored on the item itself, so recycled rows redraw it correctly, and isZeroRun
 * shifts adapter positions to data indexes.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.AutoVerfityOneActivity;
import com.nordania.csp.app.activity.EnterpriseVerifyActivity;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;
import com.nordania.csp.app.activity.ThreeLoginActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.YuYueActivity;
import com.nordania.csp.app.activity.ZhiNanActivity;
import com.nordania.csp.app.bean.FBusinessItem;
import com.nordania.csp.app.bean.Window;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.TelItemDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.DialogUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class FBusinessListAdapter extends BaseQuickAdapter<FBusinessItem, BaseViewHolder>
{
    /**
     * Set to true when the list shows one extra row ahead of the data, so each adapter position is
     * one past its index in getData().
     */
    public boolean isZeroRun = false;

    public FBusinessListAdapter()
    {
        super(R.layout.item_fbusiness);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FBusinessItem item)
    {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvBuMen = helper.getView(R.id.tvBuMen);
        TextView tvShenBao = helper.getView(R.id.tvShenBao);
        TextView tvYuYue = helper.getView(R.id.tvYuYue);
        final TextView tvMP = helper.getView(R.id.tvMP);
        final ImageView ivJjanTou = helper.getView(R.id.ivJjanTou);
        final String functions = item.getFunctions();
        tvTitle.setText(item.getTitle());
        tvBuMen.setText(item.getBumen());
        // Only is_mp == 1 shows the tvMP marker; every other value hides it.
        if (item.getIs_mp() == 1){
            tvMP.setVisibility(View.VISIBLE);
        }else {
            tvMP.setVisibility(View.GONE);
        }


        final RelativeLayout rlayItemChild = helper.getView(R.id.rlayItemChild);

        TextView tvFZhiNan = helper.getView(R.id.tvFZhiNan);
        tvFZhiNan.setTextColor(mContext.getResources().getColor(R.color.main_text_color));

        // The project guide URL wins: a non-empty infourl returns before the id is checked. The
        // interactive guide opens only if the id is non-empty, so with both empty the tap does
        // nothing.
        tvFZhiNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //交互指南可点击
                String id = item.getId();
                String infourl = item.getInfourl();

                //项目指南
                if (!TextUtils.isEmpty(infourl)){
                    ActivityUtil.getInstance().checkUserIntentTo(mContext, 2,infourl,1,1);
                    return;
                }
                //交互指南
                if (!TextUtils.isEmpty(id)) {
                    ZhiNanActivity.startActivity((Activity)mContext,id,item.getTitle(),item.getBizid());
                }
            }
        });
        TextView tvFShenBao = helper.getView(R.id.tvFShenBao);

        //申报权限:2可用，其他不可用
        if ("2".equals(functions)){
            tvFShenBao.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            tvFShenBao.setEnabled(true);
            //申报图标
            tvShenBao.setVisibility(View.VISIBLE);

        }else {
            tvFShenBao.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            tvFShenBao.setEnabled(false);
            //申报图标
            tvShenBao.setVisibility(View.GONE);

        }

        tvFShenBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String isCheck = item.getIscheck();
                // No stored token means not logged in, so the login screen opens with 1 and no
                // further checks run.
                String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
                //判断是否登录
                if (TextUtils.isEmpty(token)) {
                    LoginAllActivity.startActivity(mContext, 1);
                    return;
                }
                // isCheck "2" needs user type flag 2 or 3. Flag 1 is sent to the enterprise login.
                if ("2".equals(isCheck) && (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 1)){
                        //是企业的，切到企业登录
                        ThreeLoginActivity.startActivity((Activity) mContext);
                        ToastUtil.getToastUtil().showToast(mContext,"请用企业用户登录");
                    return;
                }

                // isCheck "3" needs flag 1 or 3. Flag 2 is sent to the citizen login, so flag 3
                // passes every item.
                if ("3".equals(isCheck) && (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 2)){
                    //是自然人的，切到自然人登录
                    LoginAllActivity.startActivity(mContext,1);
                    ToastUtil.getToastUtil().showToast(mContext,"请用市民用户登录");
                    return;
                }

                // Verification 0 passes straight through. 1 shows a prompt and opens citizen
                // verification for type flags 1 or 3, or enterprise verification otherwise. 2
                // means under review and stops. Any other non-zero value also falls through to the
                // dialog.
                if (BaseApplication.getInstance().userInfo.getIsverify() != 0){

                    if (BaseApplication.getInstance().userInfo.getIsverify() == 1){

                        ToastUtil.getToastUtil().showToast(mContext,"请先认证");
                     //市民就去市民的认证
                        if (   SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) ==1 ||  SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) ==3){

                            AutoVerfityOneActivity.startActivity(mContext);

                        }else {
                            //企业就去企业认证
                            EnterpriseVerifyActivity.startActivity((Activity) mContext);
                        }
                        return;
                    }else if (BaseApplication.getInstance().userInfo.getIsverify()==2){
                        //正在审核

                        ToastUtil.getToastUtil().showToast(mContext,"你的资料正在认证，请耐心等候！");

                        return;
                    }

                }
                //可用
                final String app_key = item.getApp_key();
                final int is_mp = item.getIs_mp();

                final String mp_url = item.getMp_url();
                final String tz_url = item.getTz_url();
                // A type-3 account can act as either kind, so the active user type is saved from
                // this item before the dialog opens: isCheck "2" saves 2, and anything else, null
                // included, saves 1.
                if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0) == 3) {
                    if ("2".equals(isCheck)) {
                        //2/企业
                        SystemPreferences.save(MyConfig.KEY_USER_TYPE, 2);


                    }else {
                        //1/市民
                        SystemPreferences.save(MyConfig.KEY_USER_TYPE, 1);
                    }
                }

                // The dialog's callback arguments are ignored; confirming only runs the routing
                // below.
                DialogUtil.getInstance().sBBook(mContext, new DialogUtil.IClickBack() {
                    @Override
                    public void clickBack(String... s) {
                        //申报
                        if (TextUtils.isEmpty(app_key)){
                            //判断是否为移动端mp_url

                            if (is_mp == 1){
                                if (!TextUtil.isEmpty(mp_url)){
                                    WebPublicActivity.startActivity2(mContext,mp_url,true,isCheck);
                                }
                            }else {
                                if (!TextUtils.isEmpty(tz_url)) {
                                    WebPublicActivity.startActivity2(mContext, tz_url, true,isCheck);
                                } else {
                                    ShiXiang_NewActivity.startActivity(mContext,item.getId(), "",item.getTitle() );
                                }
                            }
                        }else {
                            //自定义的
                            ActivityUtil.getInstance().checkFlag(app_key,mContext);
                        }
                    }
                });
            }
        });


        TextView tvFHotLine = helper.getView(R.id.tvFHotLine);

        // A null or empty window list greys the hotline; a non-empty list enables it, and tapping
        // opens the contact dialog built from that list.
        if (item.getWindow() == null || item.getWindow().size() == 0){
            //未开通
            tvFHotLine.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            tvFHotLine.setEnabled(false);

        }else {
            //开通
            tvFHotLine.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            tvFHotLine.setEnabled(true);

        }

        tvFHotLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogChoicePic(mContext,item.getWindow());
            }
        });

        TextView tvFYuYue = helper.getView(R.id.tvFYuYue);

        //功能开通判断，根据bizid，有bizid就开通，没有就未开通
        final String bizid = item.getBizid();

        // An empty bizid disables booking and hides the tvYuYue badge. The click handler checks
        // bizid again, so an empty id never starts the booking screen.
        if (TextUtils.isEmpty(bizid)){
            //未开通
            tvFYuYue.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            tvFYuYue.setEnabled(false);
            tvYuYue.setVisibility(View.GONE);


        }else {
            //开通
            tvFYuYue.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            tvFYuYue.setEnabled(true);
            tvYuYue.setVisibility(View.VISIBLE);

        }


        tvFYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String title = item.getTitle();

                if (!TextUtils.isEmpty(bizid)){

                    YuYueActivity.startActivity(mContext,title,bizid);
                }
            }
        });

        final LinearLayout llayFooter  = helper.getView(R.id.llayFooter);

        // Rebuilds the footer and arrow from the item's open flag each bind, so a recycled row
        // never keeps another item's expanded state.
        if (item.isOpen()){
            llayFooter.setVisibility(View.VISIBLE);
            ivJjanTou.setImageResource(R.mipmap.cgq_jt);
        }else {
            llayFooter.setVisibility(View.GONE);
            ivJjanTou.setImageResource(R.mipmap.cgq_jt_r);
        }

        rlayItemChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The views are toggled in place without notifying the adapter, and the new state
                // is written back to the item so the next bind matches.
                if (item.isOpen()) {

                    llayFooter.setVisibility(View.GONE);
                    //切换箭头
                    ivJjanTou.setImageResource(R.mipmap.cgq_jt_r);
                    int adapterPosition = helper.getAdapterPosition();
                    // Example: with a leading extra row, adapter position 3 maps to getData()
                    // index 2. If isZeroRun is wrong, the flag lands on the neighbouring item, or
                    // at the end of the list the index can go out of range.
                    if (isZeroRun) adapterPosition -= 1;
                    //加入数据中
                    getData().get(adapterPosition).setOpen(false);
                } else {
                    //切换箭头

                    int adapterPosition = helper.getAdapterPosition();
                    if (isZeroRun) adapterPosition -= 1;
                    llayFooter.setVisibility(View.VISIBLE);
                    ivJjanTou.setImageResource(R.mipmap.cgq_jt);
                    getData().get(adapterPosition).setOpen(true);

                }
            }
        });

    }

   
    /**
     * Shows the windows as a TelItemDialog; the dialog closes on a back press or a tap outside it.
     */
    private void dialogChoicePic(Context mContext, ArrayList<Window> window) {
        TelItemDialog mBottomSheet = new TelItemDialog(mContext,R.style.myDialog,window);
        // 1 = no title
        mBottomSheet.requestWindowFeature(1);
        mBottomSheet.setCanceledOnTouchOutside(true);
        mBottomSheet.setCancelable(true);
        mBottomSheet.show();
    }
   
}
