/*
 * Renders the sub-fields of one scoring group. Type 1 rows are text inputs and type 2 rows hold a
 * grid of radio choices run by a nested SonRadioAdapter. Each text change or radio choice is
 * written into mList, and the whole list is sent to IsonDataChange with pos1, the group position
 * given by setIson.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaseArrayListAdapter;
import com.nordania.csp.app.bean.zhjj.PingFen;
import com.nordania.csp.app.customview.MyGridView;

import java.util.ArrayList;

public class SonAdapter extends BaseArrayListAdapter<PingFen.Son> implements SonRadioAdapter.IsonRadioDataChange {

    //回调接口
    public interface IsonDataChange{
        void returnSonData(ArrayList<PingFen.Son> list,int pos);
    }

    /**
     * Group position returned with each callback; it stays 0 until setIson is called.
     */
    int pos1;
    IsonDataChange api;

    public SonAdapter(Activity context) {
        super(context);
    }


    static class ViewHolder {
        TextView tvName;
        EditText etValue;
        MyGridView gvMul;
        /**
         * Kept per holder so that a recycled input can drop the watcher of the row it showed
         * before.
         */
        TextWatcher watcher;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mContext.getLayoutInflater().inflate(R.layout.item_pingfen_son, null);

            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.etValue = (EditText) convertView.findViewById(R.id.etValue);
            holder.gvMul = (MyGridView) convertView.findViewById(R.id.gvMul);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            
        }
        final PingFen.Son item = mList.get(position);

        String name = item.getName();
        int type = item.getType();

        // Only types 1 and 2 are drawn; any other type leaves the reused view as it was, apart
        // from the name.
        if (type == 1){
            //编辑框
            holder.gvMul.setVisibility(View.GONE);
            holder.etValue.setVisibility(View.VISIBLE);
            holder.etValue.setHint("请输入" + name);
            // The old watcher must be removed before setText. Otherwise loading this row's value
            // would run the previous row's watcher and write the text into the wrong item.
            if (holder.watcher != null){
                holder.etValue.removeTextChangedListener(holder.watcher);
            }
            // The tag holds the last value known for this input.
            holder.etValue.setTag(item.getValue());
            holder.etValue.setText(item.getValue());

            holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String string = s.toString();
                    // Text equal to the tag is ignored, so only real changes are stored and
                    // reported. For example, typing "5" into a field tagged "5" does nothing.
                    if (string.equals(holder.etValue.getTag())){
                        return;
                    }else {
                        holder.etValue.setTag(string);
                        //回调
                        mList.get(position).setValue(string);
                        if (api != null){
                            // Sends the whole list of this adapter, including the synthetic choice
                            // row, which PingFenAdapter.returnSonData flattens back into the
                            // group.
                            api.returnSonData((ArrayList<PingFen.Son>) mList,pos1);
                        }
                    }
                }
            };
            holder.etValue.addTextChangedListener(holder.watcher);

        }else if (type == 2){
            //多选
            holder.gvMul.setVisibility(View.VISIBLE);
            holder.etValue.setVisibility(View.GONE);

            // A new radio adapter is made on every bind; this row's position lets returnData find
            // the row to update.
            SonRadioAdapter sonRadioAdapter = new SonRadioAdapter(mContext);
            sonRadioAdapter.setIsonRadio(this,position);
            holder.gvMul.setAdapter(sonRadioAdapter);

            sonRadioAdapter.setList(item.getMullist());
        }

        holder.tvName.setText(name + "：");

        return convertView;
    }




    @Override
    public void returnData(ArrayList<PingFen.Son> multilist,int pos) {
        // Stores the updated choices back on the row at pos, then forwards the whole list.
        mList.get(pos).setMullist(multilist);

        if (api != null){
            api.returnSonData((ArrayList<PingFen.Son>) mList,pos1);
        }
    }

    /**
     * Must be called before changes can be reported. pos1 says which group in the parent list this
     * adapter edits.
     */
    public void setIson(IsonDataChange api,int pos1){
        this.api = api;
        this.pos1 = pos1;
    }

}
