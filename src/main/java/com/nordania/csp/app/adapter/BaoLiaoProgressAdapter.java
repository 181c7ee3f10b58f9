/*
 * Renders each progress step of a report as a row with its log name, remark and time, plus a grid
 * of attached files that opens a full-screen preview when tapped. Every bind builds a fresh
 * PicListAdapter for the row's grid and fills it with the step's attachment list. The grid's click
 * listener reads the tapped attachment from that same adapter and hands its file URL to
 * ImgePreviewUtil and PhotoActivity. The context is cast to Activity, so the list must live in
 * one.
 */
package com.nordania.csp.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.bean.BLProgress;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.customview.imgepreview.ThumbViewInfo;
import com.nordania.csp.app.utils.ImgePreviewUtil;

import java.util.ArrayList;

public class BaoLiaoProgressAdapter extends BaseQuickAdapter<BLProgress,BaseViewHolder> {
    public BaoLiaoProgressAdapter() {
        super(R.layout.item_baoliao_progress);
    }
    /**
     * This field is overwritten on every convert call, so it only ever refers to the grid adapter
     * of the most recently bound row.
     */
    PicListAdapter picAcapter = null;

    @Override
    protected void convert(BaseViewHolder helper, BLProgress item) {

        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTitle2 = helper.getView(R.id.tvTitle2);

        TextView tvInfo = helper.getView(R.id.tvInfo);
        TextView tvTime = helper.getView(R.id.tvTime);
        MyGridView gvPic = helper.getView(R.id.gvPic);
        // The secondary title is hidden for every row of this list.
        tvTitle2.setVisibility(View.GONE);
        tvTitle.setText(item.getLogname());
        tvInfo.setText(item.getRemark());
        tvTime.setText(item.getCtime());

        picAcapter = new PicListAdapter((Activity) mContext);
        gvPic.setAdapter(picAcapter);
        // each row keeps its own picture adapter for click handling
        final PicListAdapter rowAdapter = picAcapter;
        ArrayList<BLProgress.Fj> fj = item.getFj();
        // A null or empty attachment list hides the grid. setList still receives that list, and a
        // null list gives the grid a count of 0.
        if (fj == null || fj.size()==0){
            gvPic.setVisibility(View.GONE);
        }else{
            gvPic.setVisibility(View.VISIBLE);
        }
        picAcapter.setList(fj);
        // The listener uses the row's own final copy instead of the shared field, which later
        // binds replace, so a tap in an older row still looks up that row's attachments. The
        // preview receives only the tapped file and starts at index 0.
        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (rowAdapter != null){
                    ArrayList<ThumbViewInfo> imageData = ImgePreviewUtil.initImgData(rowAdapter.mList.get(position).getFileUrl(), view);
                    PhotoActivity.startActivity((Activity) mContext, imageData, 0);
                }
            }
        });


    }
}
