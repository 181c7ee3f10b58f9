/*
 * Shows search results as rows that each expand to a footer of four actions: guide, apply, hotline
 * and appointment. getView reuses rows through a ViewHolder kept in the row's tag. On every bind
 * it sets the text, enables or greys out each action from the item's fields, and attaches fresh
 * click listeners that capture that item. The open or closed state lives on the item itself
 * through isOpen. getView restores the row from that flag, and the adapter's own onClick flips it,
 * reading the holder from the header's tag and the position from the footer's tag. The apply
 * action checks the stored login token, the user type flag and the verification state of the
 * application's userInfo before it opens a dialog and routes onward.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.nordania.csp.app.bean.HomeSearchBusiness;
import com.nordania.csp.app.bean.Window;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.TelItemDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.ActivityUtil;
import com.nordania.csp.app.utils.DialogUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 应用中心  搜索结果Adapter
 */
public class HomeSearchBusinessAdapter extends BaseArrayListAdapter<HomeSearchBusiness> implements  View.OnClickListener{
    /**
     * Layout supplied by the caller; onClick makes it focusable and requests focus on it before
     * each expand or collapse.
     */
    LinearLayout llayAll;

    /**
     * Keeps the Activity as the base adapter's context and stores the layout that the toggle
     * focuses.
     */
    public HomeSearchBusinessAdapter(Activity context, LinearLayout llayAll) {
        super(context);
        this.llayAll = llayAll;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The item is captured as final so the listeners created in this bind act on this item.
        // They are replaced on every bind, so a recycled row never keeps a listener for an earlier
        // item.
        final HomeSearchBusiness app = mList.get(position);

        ViewHolder vh;
        // Inflates and caches the views only for a new row; a recycled row brings its holder back
        // from the tag.
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fbusiness, null);
            vh.ivJjanTou = (ImageView) convertView.findViewById(R.id.ivJjanTou);
            vh.tvMP = (TextView) convertView.findViewById(R.id.tvMP);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            vh.tvNo = (TextView) convertView.findViewById(R.id.tvNo);
            vh.tvBuMen = (TextView) convertView.findViewById(R.id.tvBuMen);
            vh.tvShenBao = (TextView) convertView.findViewById(R.id.tvShenBao);
            vh.tvYuYue = (TextView) convertView.findViewById(R.id.tvYuYue);
            vh.rlayItemChild = (RelativeLayout) convertView.findViewById(R.id.rlayItemChild);

            vh.tvFZhiNan = (TextView) convertView.findViewById(R.id.tvFZhiNan);
            vh.tvFShenBao = (TextView) convertView.findViewById(R.id.tvFShenBao);
            vh.tvFHotLine = (TextView) convertView.findViewById(R.id.tvFHotLine);
            vh.tvFYuYue = (TextView) convertView.findViewById(R.id.tvFYuYue);
            vh.llayFooter = (LinearLayout) convertView.findViewById(R.id.llayFooter);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        vh.tvTitle.setText(app.getTitle());
        // The item code is shown after the prefix from string resource tx151_text.
        vh.tvNo.setText(mContext.getString(R.string.tx151_text) + app.getCode());
        vh.tvBuMen.setText(app.getBumen());
        // The guide action uses infourl when it is non-empty and passes it to checkUserIntentTo
        // with the constants 2, 1 and 1. Otherwise it opens ZhiNanActivity by id. If both infourl
        // and id are empty, the tap does nothing.
        vh.tvFZhiNan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = app.getId();
                String infourl = app.getInfourl();
                if (!TextUtils.isEmpty(infourl)) {
                    ActivityUtil.getInstance().checkUserIntentTo(mContext, 2,
                            infourl, 1, 1);

                } else {
                    if (!TextUtils.isEmpty(id)) {
                        ZhiNanActivity.startActivity(mContext, id, app.getTitle(), app.getBizid());
                    }
                }
            }
        });

        // Apply is enabled only when functions is exactly "2". Calling equals on the literal also
        // copes with a null value, which takes the disabled branch. A disabled TextView does not
        // fire its click listener, so the apply flow cannot start from a greyed row.
        if ("2".equals(app.getFunctions())) {
            vh.tvFShenBao.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            vh.tvFShenBao.setEnabled(true);
            vh.tvShenBao.setVisibility(View.VISIBLE);
        } else {

            vh.tvFShenBao.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            vh.tvFShenBao.setEnabled(false);
            vh.tvShenBao.setVisibility(View.GONE);
        }

        // These three values are captured as final so the dialog callback further down can read
        // them after getView returns.
        final int is_mp = app.getIs_mp();
        final String mp_url = app.getMp_url();
        final String tz_url = app.getTz_url();
        // Both branches set the visibility because a recycled row may still show the tvMP marker
        // from another item.
        if (is_mp == 1) {
            vh.tvMP.setVisibility(View.VISIBLE);
        } else {
            vh.tvMP.setVisibility(View.GONE);
        }

        // The apply checks run in this order: login, account type matching isCheck, verification
        // state, then the dialog. Any branch that opens another screen or shows a waiting toast
        // ends the flow there.
        vh.tvFShenBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCheck is read at click time, not at bind time.
                final String isCheck = app.getIscheck();
                // A token that is null or empty counts as logged out and sends the user to
                // LoginAllActivity with mode 1.
                if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {   //如果当前未登录
                    LoginAllActivity.startActivity(mContext, 1);
                } else {//当前已经登录
                    // When isCheck is "2", a user type flag of 1 is sent to ThreeLoginActivity.
                    // When isCheck is "3", a flag of 2 is sent to LoginAllActivity. Each case also
                    // shows a toast, and neither case reaches the dialog.
                    if (("2".equals(isCheck) && (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 1))) {
                        ThreeLoginActivity.startActivity(mContext);
                        ToastUtil.getToastUtil().showToast(mContext, "请用企业用户登录");

                    } else if ("3".equals(isCheck) && (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 2)) {
                        LoginAllActivity.startActivity(mContext, 1);
                        ToastUtil.getToastUtil().showToast(mContext, "请用市民用户登录");

                    } else {               //根据核验状态判断
                        // Verification state 1 leads to the verification screens and state 2 only
                        // shows a toast. Both return early. State 0 and any value other than 1 or
                        // 2 go on to the apply dialog below.
                        if (BaseApplication.getInstance().userInfo.getIsverify() == 0) {

                        } else if (BaseApplication.getInstance().userInfo.getIsverify() == 1) {
                            ToastUtil.getToastUtil().showToast(mContext, "请先认证");

                            // User type flags 1 and 3 go to AutoVerfityOneActivity; every other
                            // flag goes to EnterpriseVerifyActivity.
                            if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 1
                                    || SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 3) {
                                AutoVerfityOneActivity.startActivity(mContext);
                            } else {
                                EnterpriseVerifyActivity.startActivity(mContext);
                            }
                            return;


                        } else if (BaseApplication.getInstance().userInfo.getIsverify() == 2) {
                            ToastUtil.getToastUtil().showToast(mContext, "你的资料正在认证，请耐心等候！");
                            return;

                        }
                        //当可以申报时
                        //如果是混合登录 更改user_type
                        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG, 0) == 3) {
                            if ("2".equals(isCheck)) {
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE, 2);
                            } else {
                                SystemPreferences.save(MyConfig.KEY_USER_TYPE, 1);
                            }
                        }
                        // A non-empty app_key takes precedence over every URL and hands the
                        // routing to ActivityUtil.checkFlag.
                        final String app_key = app.getApp_key();
                        // The routing to the target screen runs in the callback given to
                        // DialogUtil.sBBook, not directly after the checks above.
                        DialogUtil.getInstance().sBBook(mContext, new DialogUtil.IClickBack() {
                            @Override
                            public void clickBack(String... strings) {
                                // With no app_key, an item whose is_mp is 1 opens mp_url and does
                                // nothing if mp_url is empty. Any other is_mp value opens tz_url
                                // when it is set, or falls back to ShiXiang_NewActivity with the
                                // item id and title.
                                if (TextUtils.isEmpty(app_key)) {
                                    if (is_mp == 1) {
                                        if(!TextUtil.isEmpty(mp_url)){
                                            WebPublicActivity.startActivity2(mContext,mp_url,true,isCheck);}
                                    } else {
                                        if (!TextUtils.isEmpty(tz_url)) {
                                            WebPublicActivity.startActivity2(mContext,tz_url,true,isCheck);
                                        } else {
                                            ShiXiang_NewActivity.startActivity(mContext, app.getId(), "", app.getTitle());
                                        }
                                    }
                                } else {
                                    ActivityUtil.getInstance().checkFlag(app_key,mContext);
                                }
                            }
                        });
                    }
                }
            }
        });

        // The hotline is enabled only when the window list is non-null and holds at least one
        // entry.
        final ArrayList<Window> window = app.getWindow();
        if (window == null || window.size() == 0) {
            vh.tvFHotLine.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            vh.tvFHotLine.setEnabled(false);
        } else {
            vh.tvFHotLine.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            vh.tvFHotLine.setEnabled(true);
        }
        vh.tvFHotLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window list is read from the item again at click time and handed to the
                // phone dialog.
                dialogChoicePic(mContext, app.getWindow());
            }
        });

        // A non-empty bizid both enables the appointment action and shows the tvYuYue marker.
        final String bizid = app.getBizid();
        if (!TextUtils.isEmpty(bizid)) {
            vh.tvFYuYue.setTextColor(mContext.getResources().getColor(R.color.main_text_color));
            vh.tvFYuYue.setEnabled(true);
            vh.tvYuYue.setVisibility(View.VISIBLE);
        } else {

            vh.tvFYuYue.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            vh.tvFYuYue.setEnabled(false);
            vh.tvYuYue.setVisibility(View.GONE);
        }
        vh.tvFYuYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = app.getTitle();
                // This repeats the enabled check, so an empty bizid never opens YuYueActivity.
                if (!TextUtils.isEmpty(bizid)) {
                    YuYueActivity.startActivity(mContext, name, bizid);
                }
            }
        });
        // The footer and arrow are set from the item's flag on every bind, because a recycled row
        // may carry the expanded state of another item.
        if (app.isOpen()) {
            vh.llayFooter.setVisibility(View.VISIBLE);
            vh.ivJjanTou.setImageResource(R.mipmap.zhankaijiantou);

        } else {
            vh.llayFooter.setVisibility(View.GONE);
            vh.ivJjanTou.setImageResource(R.mipmap.jiantou_wd);
        }
        // onClick depends on both tags: the position on the footer and the holder on the header.
        // Both are rewritten on each bind, so a recycled row always points at its current
        // position.
        vh.llayFooter.setTag(position);
        vh.rlayItemChild.setTag(vh);
        // The adapter itself handles header taps, so a single listener serves every row.
        vh.rlayItemChild.setOnClickListener(this);
        // Written on every bind to match the item's open state. onClick replaces it on each toggle.
        vh.rlayItemChild.setContentDescription(mContext.getString(app.isOpen() ? R.string.tx153_text
                : R.string.tx152_text) + app.getTitle());
        return convertView;
    }
    /**
     * Caches the row's child views so that recycled rows skip findViewById.
     */
    static final class ViewHolder {
        ImageView ivJjanTou;
        TextView tvTitle;
        TextView tvNo;
        TextView tvBuMen;
        TextView tvShenBao;
        TextView tvYuYue;
        RelativeLayout rlayItemChild;

        LinearLayout llayFooter;
        TextView  tvFZhiNan, tvFShenBao, tvFHotLine, tvFYuYue;
        TextView tvMP;
    }

    /**
     * Toggles the item's isOpen flag and updates the visible views directly, without notifying the
     * adapter. The next getView reads the same flag. For example, a closed item at position 3
     * becomes open: the footer turns VISIBLE, the arrow becomes zhankaijiantou, and the
     * description becomes tx153_text plus the title.
     */
    @Override
    public void onClick(View v) {
        // Focus moves to the caller's layout before the row changes.
        llayAll.setFocusableInTouchMode(true);
        llayAll.setFocusable(true);
        llayAll.requestFocus();
        ViewHolder vh = (ViewHolder) v.getTag();
        // The position is unboxed from the footer's tag, so getView must already have bound this
        // row.
        int position = (int) vh.llayFooter.getTag();
        if (mList.get(position).isOpen()) {
            vh.llayFooter.setVisibility(View.GONE);
            vh.ivJjanTou.setImageResource(R.mipmap.jiantou_wd);
            mList.get(position).setOpen(false);
            // The description is rebuilt from the title text currently shown in the row, using
            // tx152_text for the collapsed state.
            v.setContentDescription(mContext.getString(R.string.tx152_text) + vh.tvTitle.getText().toString());
        } else {
            vh.llayFooter.setVisibility(View.VISIBLE);
            vh.ivJjanTou.setImageResource(R.mipmap.zhankaijiantou);
            mList.get(position).setOpen(true);
            v.setContentDescription(mContext.getString(R.string.tx153_text) + vh.tvTitle.getText().toString());
        }
    }

    /**
     * Records a statistics entry under "f_business" with the given content, then opens
     * WebPublicActivity on the URL.
     */
    private void toIntent(Context mContext, String url, String content) {
        BaseApplication.getInstance().addStatisticsInfo("f_business", content);
        WebPublicActivity.startActivity(mContext, url, false,false,"");
    }

    /**
     * 拨打电话
     * @param context
     * @param window 电话
     */
    private void dialogChoicePic(Context context, ArrayList<Window> window) {
        // Builds a TelItemDialog over the given window list with no title bar. The dialog can be
        // closed with back or by a touch outside it.
        TelItemDialog dlg = new TelItemDialog(context, R.style.myDialog, window);
        dlg.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.show();
    }

}
