/*
 * Lists UserLabelType groups, each with a title and a grid of labels drawn by a
 * UserLableChildAdapter. This adapter is that child's ISelectLable callback, so map gathers the
 * ids of selected labels across all groups. Binding a row adds every label whose s is nonzero, and
 * taps in a grid add or remove ids through the callbacks. Callers read map to get the chosen ids.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.UserLabelType;
import com.nordania.csp.app.customview.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;

public class UserLableAdapter extends BaseQuickAdapter<UserLabelType, BaseViewHolder> implements UserLableChildAdapter.ISelectLable {

    public UserLableAdapter(Activity activity) {
        super(R.layout.item_lable_type);
        this.mActivity = activity;
    }

    Activity mActivity;
    String imageRootPath;

    public void setImageRootPath(String imageRootPath) {
        this.imageRootPath = imageRootPath;
    }

    /**
     * Keys and values are both the label id, so the map works as a set of selected ids. It is
     * created in the initializer block below, and this class never clears it.
     */
    public HashMap<String, String> map = null;

    {
        map = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserLabelType item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        MyGridView gridView = helper.getView(R.id.gv);
        tvTitle.setText(item.getName());
        ArrayList<UserLabelType.UserLabel> list = item.getLabellist();
        // Preselected labels are added again each time a row is bound. put with an existing key
        // only overwrites, so repeats leave one entry per id.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                UserLabelType.UserLabel l = list.get(i);
                if (l.getS() != 0) {
                    selectLable(l.getId());
                }
            }
        }
        // A new child adapter is built on every bind. Its callback is wired to this adapter before
        // the labels are passed in with setList.
        UserLableChildAdapter adapter = new UserLableChildAdapter(mActivity, list, imageRootPath);
        adapter.setSelectLable(this);
        gridView.setAdapter(adapter);
        adapter.setList(list);
    }

    @Override
    public void selectLable(String id) {
        if (map != null) {
            map.put(id, id);
        }
    }

    @Override
    public void noSelectLable(String id) {
        if (map != null) {
            map.remove(id);
        }
    }
}
