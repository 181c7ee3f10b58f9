/*
 * Lists the problem entries of an inspection in a form, one row per PingFenWenTi, showing an
 * ordinal title and whether a description exists. Taps on the row's right icon and on its info
 * text are passed to an optional IRightBtnClick listener with the row position. The host decides
 * what adding, removing or editing means.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.bean.zhjj.PingFenWenTi;

/**
 * Both click handlers are reattached on every bind, so they always carry the position and info of
 * the row currently shown.
 */
public class PingFenWenTiAdapter extends BaseArrayListAdapter<PingFenWenTi> {

    //回调
    public interface IRightBtnClick{
        void onChangeItem(int pos);
        void onAddWenTi(String info,int pos);
    }

    IRightBtnClick api;

    public PingFenWenTiAdapter(Activity context) {
        super(context);
    }


    static class ViewHolder {
        TextView tvTitle,tvInfo;
        ImageView ivRight;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_pingfen_add_wenti, null);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.ivRight);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final PingFenWenTi item = mList.get(position);

        // Captured at bind time, so a tap on the info text passes the value from the last bind,
        // not any later change to the item.
        final String info = item.getInfo();

        String title = "";
        // Positions 0 to 4 get the titles "问题一" to "问题五"; any later position leaves the title
        // empty.
        switch (position){
            case 0:title = "问题一";break;
            case 1:title = "问题二";break;
            case 2:title = "问题三";break;
            case 3:title = "问题四";break;
            case 4:title = "问题五";break;
        }
        holder.tvTitle.setText(title);



        // Only whether a description exists is shown, not its text. A null or empty info shows
        // nothing.
        if (TextUtils.isEmpty(info)){
            holder.tvInfo.setText("");
        }else {
            holder.tvInfo.setText("已添加问题描述");
        }

        //右侧按钮
        if (position == 0){
            holder.ivRight.setImageResource(R.mipmap.zhujian_tianjia_2);
        }else {
            holder.ivRight.setImageResource(R.mipmap.zhujian_jianqu);

        }

        holder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (api != null){
                    api.onChangeItem(position);
                }
            }
        });

        //看问题描述
        holder.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (api != null){
                    api.onAddWenTi(info,position);
                }
            }
        });





        return convertView;
    }

    /**
     * Listener is optional; with none set, both taps do nothing.
     */
    public void setIRightBtnClick(IRightBtnClick api){
        this.api = api;
    }
}
