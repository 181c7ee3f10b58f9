/*
 * Binds each scoring group (PingFen.Group) to a card that holds a grid of deduction options, an
 * optional list of sub-fields and a button for adding a problem description. Clicks in the grid
 * change the check flags and deduction values on the option list, sum the checked scores, and
 * write the score and option list back onto the group in mData. Sub-field edits arrive from
 * SonAdapter through returnSonData. Both paths then notify the IPingFenDataChange listener, if one
 * is set, so the host can read the updated groups.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.zhjj.PingFenAddWenTiActivity;
import com.nordania.csp.app.bean.zhjj.PingFen;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.MyListView;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Acts as the IsonDataChange target for every SonAdapter it creates, so sub-field edits come back
 * here tagged with the group's adapter position.
 */
public class PingFenAdapter extends BaseQuickAdapter<PingFen.Group,BaseViewHolder> implements SonAdapter.IsonDataChange{

    /**
     * Host fragment passed to PingFenAddWenTiActivity.startActivity when the problem-description
     * button is tapped.
     */
    Fragment fragment;

    //回调
    public interface IPingFenDataChange{
        void returnPingFenData();
    }

    /**
     * Optional listener; each write into mData from either the grid or the sub-fields is followed
     * by a call to it when non-null.
     */
    IPingFenDataChange api;

    public PingFenAdapter(Fragment fragment) {
        super(R.layout.item_pingfen);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, PingFen.Group item) {

        TextView tvTitleHint = helper.getView(R.id.tvTitleHint);
        MyGridView gvDetail = helper.getView(R.id.gvDetail);
        TextView tvGetPoint = helper.getView(R.id.tvGetPoint);
        MyListView lvSon = helper.getView(R.id.lvSon);
        LinearLayout llaySon = helper.getView(R.id.llaySon);
        TextView tvAddWenTi = helper.getView(R.id.tvAddWenTi);

        //微网格设置
        PingFenDetailAdapter detailAdapter = new PingFenDetailAdapter((Activity)mContext);
        // A new detail adapter is built on every bind, so grid state lives only in the option list
        // and not in the adapter.
        gvDetail.setAdapter(detailAdapter);
        ArrayList<PingFen.Detail> list;
        // A null option list is replaced by a new local list; it reaches the group only when a
        // grid click calls setDetail.
        if (item.getDetail() == null){
            list = new ArrayList<PingFen.Detail>();
        }else {
            list = item.getDetail();
        }
        // A blank Detail is kept as the last entry and acts as the "none" choice. It is appended
        // only when the last entry has both an id and a title, so rebinding the same list does not
        // add a second blank; an empty list gets exactly one.
        if (list.size() > 0){
            PingFen.Detail detail = list.get(list.size() - 1);
            if (!TextUtil.isEmpty(detail.getId()) && !TextUtil.isEmpty(detail.getTitle())){
                list.add(new PingFen.Detail());
            }
        }else {
            list.add(new PingFen.Detail());
        }
        detailAdapter.setList(list);
        gvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Applies the click in two steps: first clear conflicting selections, then toggle
                // the clicked entry. Choosing "none" (unchecked, empty title) clears every entry;
                // choosing a real option unchecks the last "none" entry and records its score as
                // the deduction.
                PingFen.Detail item = detailAdapter.mList.get(position);
                boolean check = item.isCheck();
                String otherName = item.getTitle();

                //处理点击别的前，先取消别的选中
                if (!check && TextUtils.isEmpty(otherName)){
                    //选择无，清除除他之外的所有选中
                    for (PingFen.Detail de : detailAdapter.mList){
                        // Resetting score2 to an empty string marks the option as no longer
                        // deducted.
                        de.setScore2("");
                        de.setCheck(false);
                    }
                }else if (!check && !TextUtils.isEmpty(otherName)){
                    //选中其他，清除最后一个
                    detailAdapter.mList.get(detailAdapter.mList.size() - 1).setCheck(false);
                    //扣分
                    detailAdapter.mList.get(position).setScore2(String.valueOf(item.getScore()));
                }


                //处理点击自己
                if (check){
                    //当前为选中，改成未选中时  ，未选中扣0
                    detailAdapter.mList.get(position).setScore2("");
                }
                //自己取反
                detailAdapter.mList.get(position).setCheck(!check);

                // Redraws the grid so the check colours match the flags just changed.
                detailAdapter.notifyDataSetChanged();



                //刷新得分
                int score = 0;
                // Recomputes the total from every checked entry. For example, options A (score 2)
                // and B (score 3) checked with "none" unchecked gives 5; checking "none"
                // afterwards clears A and B first.
                for (PingFen.Detail detail : detailAdapter.mList){
                    if (detail.isCheck()){
                        score+= detail.getScore();
                    }
                }
                // The displayed total is the raw sum even when "none" is checked.
                tvGetPoint.setText(mContext.getString(R.string.得分) + score);

                //回调得分
                if (detailAdapter.mList.get(detailAdapter.mList.size() - 1).isCheck()){
                    //最后一个无，改成空
                    mData.get(helper.getAdapterPosition()).setScore("");
                }else {
                    // The group score is an empty string when the last "none" entry is checked;
                    // otherwise it is the summed total as text, such as "5".
                    mData.get(helper.getAdapterPosition()).setScore(String.valueOf(score));
                }

                // Writes the grid's list back to the group at this holder's current adapter
                // position, which is the list the next bind will read.
                mData.get(helper.getAdapterPosition()).setDetail((ArrayList<PingFen.Detail>) detailAdapter.mList);

                if (api != null){
                    api.returnPingFenData();
                }
            }
        });

        //项设置
        ArrayList<PingFen.Son> sonList = item.getSon();
        // Sub-fields are shown only for a non-empty son list; otherwise the whole section is
        // hidden.
        if (sonList != null && sonList.size() != 0){
            llaySon.setVisibility(View.VISIBLE);
            SonAdapter sonAdapter = new SonAdapter((Activity) mContext);
            // The adapter position is captured at bind time and returned with each sub-field
            // change to say which group to update.
            sonAdapter.setIson(this,helper.getAdapterPosition());
            lvSon.setAdapter(sonAdapter);

            ArrayList<PingFen.Son> list1 = new ArrayList<>();
            ArrayList<PingFen.Son> list2 = new ArrayList<>();
            // Type 1 entries are shown one per row. Type 2 entries are collected for a shared
            // choice row, and any other type is not shown.
            for (PingFen.Son son : sonList){
                int type = son.getType();
                if (type == 1){
                    //单项
                    list1.add(son);
                }else if (type == 2){
                    //多
                    list2.add(son);
                }
            }
            // All type 2 entries are wrapped in one synthetic type 2 row labelled with the "请选择"
            // string and placed after the type 1 rows. For example, two text fields and three
            // choices give three rows.
            if (list2.size() > 0){
                //当有列2时，需要加入列1
                PingFen.Son son = new PingFen.Son();
                son.setName(mContext.getString(R.string.请选择));
                son.setType(2);
                son.setMullist(list2);
                list1.add(son);
            }
            sonAdapter.setList(list1);
        }else {
            llaySon.setVisibility(View.GONE);
        }

        // Heading built from the group's score2 value.
        tvTitleHint.setText("共" + item.getScore2() + "分，每违反一项即对应扣分");

        //问题描述
        if (!item.isAddWenTi()){
            // Grey "add" text until isAddWenTi is true, then blue text saying a description has
            // been added.
            tvAddWenTi.setText(mContext.getString(R.string.添加问题描述));
            tvAddWenTi.setTextColor(Color.parseColor("#252525"));
        }else {
            tvAddWenTi.setText("已添加问题描述");
            tvAddWenTi.setTextColor(Color.parseColor("#0080ff"));
        }

        tvAddWenTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String describe = item.getDescribe();
                // Opens the description screen from the fragment with request code 1, this group's
                // position and its current description.
                PingFenAddWenTiActivity.startActivity(null,fragment,1,helper.getAdapterPosition(),describe);
            }
        });



    }

    @Override
    public void returnSonData(ArrayList<PingFen.Son> dList, int pos) {
        // Reverses the grouping done in convert: type 1 rows are kept and each type 2 row is
        // replaced by the entries in its mullist. The group's son list therefore goes back to a
        // flat list and can be split again on the next bind.
        ArrayList<PingFen.Son> list = new ArrayList<>();
        for (PingFen.Son son : dList){
            int type = son.getType();
            if (type == 1){
                //单项
                list.add(son);
            }else if (type == 2){
                //多
                ArrayList<PingFen.Son> mullist = son.getMullist();
                if (mullist != null && mullist.size() != 0){
                    list.addAll(mullist);
                }
            }
        }
        // Replaces the stored son list of the group at pos with the flattened list.
        mData.get(pos).setSon(list);

        if (api != null){
            api.returnPingFenData();
        }
    }

    /**
     * Registers the listener; pass null to stop the callbacks.
     */
    public void setIPingFen(IPingFenDataChange api){
        this.api = api;
    }
}
