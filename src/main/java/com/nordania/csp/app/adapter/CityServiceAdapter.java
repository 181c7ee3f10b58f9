/*
 * Binds each city service group as a title plus a grid of its child services, giving the grid a
 * CityServiceChildAdapter that holds the full child list and the image root path. When a group has
 * 12 or more children, only the first 11 are shown, followed by a synthetic entry named with the
 * tx144_text string, which the child adapter treats as the trigger to show the whole list.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.city_service.CityServic;
import com.nordania.csp.app.bean.CityServicChild;
import com.nordania.csp.app.customview.MyGridView;

import java.util.ArrayList;

public class CityServiceAdapter extends BaseQuickAdapter<CityServic,BaseViewHolder>{
    Activity mActivity;
    String imageRootPath;

    /**
     * The value is read at each bind, so it applies only to rows bound after this call.
     */
    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    public CityServiceAdapter(Activity activity){
        super(R.layout.item_city_service);
        this.mActivity = activity;
    }
    @Override
    protected void convert(BaseViewHolder helper, final CityServic item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        MyGridView gv = helper.getView(R.id.gv);
        tvTitle.setText(item.getName());
        ArrayList<CityServicChild> list = item.getList();
        CityServiceChildAdapter adapter = new CityServiceChildAdapter(mActivity,list,imageRootPath);
        gv.setAdapter(adapter);
        // E.g. 15 children give 11 real entries plus the extra entry, 12 cells in all; 11 children
        // are shown unchanged.
        if(list.size()>=12){
            ArrayList<CityServicChild> list1 = new ArrayList<>();
            list1.addAll(list.subList(0,11));
            CityServicChild csc = new CityServicChild();
            csc.setName(mActivity.getString(R.string.tx144_text));
            list1.add(csc);
            adapter.setList(list1);
        }else{
            adapter.setList(list);
        }

    }
}
