/*
 * Binds each department type as a name over a grid of its sub-types, with a new
 * DepartmentTypeChildAdapter on each bind. Tapping a grid cell opens FindBusinessActivity with
 * that sub-type's id and with the belong value given at construction; the other string arguments
 * are passed empty.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.FindBusinessActivity;
import com.nordania.csp.app.bean.AllType;
import com.nordania.csp.app.bean.DepartmentType;
import com.nordania.csp.app.customview.MyGridView;

import java.util.ArrayList;

public class DepartmentTypeAdapter extends BaseQuickAdapter<DepartmentType,BaseViewHolder>{
    String belong="";
    Activity mActivity;
    public DepartmentTypeAdapter(Activity activity,String belong){
        super(R.layout.item_department_type);
        this.mActivity = activity;
        this.belong=belong;
    }
    @Override
    protected void convert(BaseViewHolder helper, DepartmentType item) {
        TextView tv = helper.getView(R.id.tv);
        tv.setText(item.getName());
        MyGridView gv = helper.getView(R.id.gv);
        DepartmentTypeChildAdapter adapter = new DepartmentTypeChildAdapter(mActivity);
        gv.setAdapter(adapter);
        // Kept final so the click listener below takes the sub-type, by tapped position, from the
        // same list the grid was filled with.
        final ArrayList<AllType> list = item.getList();
        adapter.setList(list);
        // Each bind replaces the grid's listener, so a recycled grid never opens a sub-type of the
        // group it showed before.
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AllType item = list.get(position);
                String id1 = item.getId();
                FindBusinessActivity.startActivity(mContext,"","","",id1,"","",String.valueOf(belong));
            }
        });
    }
}
