/*
 * Shows the choices of one multi-choice sub-field as radio buttons and keeps at most one selected
 * within this adapter. A check sets value and check flags on every entry, redraws, and hands the
 * list to IsonRadioDataChange with the row position from setIsonRadio.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.bean.zhjj.PingFen;

import java.util.ArrayList;

public class SonRadioAdapter extends BaseArrayListAdapter<PingFen.Son> {

    //回调接口
    public interface IsonRadioDataChange{
        void returnData(ArrayList<PingFen.Son> mullist,int pos);
    }

    IsonRadioDataChange api;
    /**
     * Position of the owning row in SonAdapter, passed back so that adapter knows which row's
     * choices changed.
     */
    int pos;

    public SonRadioAdapter(Activity context) {
        super(context);
    }


    static class ViewHolder {
        RadioButton radioButton;
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_pingfen_son_radio, null);

            holder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        final PingFen.Son item = mList.get(position);


        String name = item.getName();

        holder.radioButton.setText(name);

        boolean check = item.isCheck();

        // The listener is cleared before setChecked so that restoring a recycled button's state
        // does not run the selection code.
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(check);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //有选中了，那先把全部的选中都要取消
                if (!isChecked){
                    return;
                }
                // Resets every entry before marking the clicked one, so exactly one entry ends up
                // checked. For example, choosing the third of three leaves values "1", "1", "0".
                for (PingFen.Son son : mList){
                    //value为1，代表没选项；0，代表选项
                    son.setValue("1");
                    son.setCheck(false);
                }

                mList.get(position).setValue("0");
                mList.get(position).setCheck(true);

                // Redraws so the buttons that lost their selection show as unchecked.
                notifyDataSetChanged();

                if (api != null){
                    api.returnData((ArrayList<PingFen.Son>) mList,pos);
                }

            }
        });

        return convertView;
    }

    /**
     * Wires the callback and the owning row position; without it, choices are stored but not
     * reported.
     */
    public void setIsonRadio(IsonRadioDataChange api,int pos){
        this.api = api;
        this.pos = pos;
    }
}
