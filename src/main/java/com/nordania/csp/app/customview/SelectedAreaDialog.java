/*
 * A bottom-anchored dialog for picking an entry from a two-level tree: the left list shows the
 * children of the given ShouLi, and tapping one loads that child's own children into the right
 * list. The current name, rid and both positions live in fields that every tap overwrites, so the
 * level tapped last decides which name and rid are returned. Submit sends them to the ISelected
 * listener registered through setSelectedListener, and either button then hides the dialog.
 * Positions passed to the constructor restore an earlier choice when onCreate builds the lists.
 */
package com.nordania.csp.app.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.AreaChild1Adapter;
import com.nordania.csp.app.adapter.AreaChild2Adapter;
import com.nordania.csp.app.bean.ShiXiangOne;

import java.util.ArrayList;

/**
 * 底部拉入弹窗
 */
public class SelectedAreaDialog extends Dialog implements View.OnClickListener{
    /**
     * Seeded in the constructor with the ShouLi's own name and rid, so submitting without tapping
     * anything returns the top-level entry; left empty when shouli is null.
     */
    String value1="";
    String rid="";
    /**
     * -1 means nothing is chosen at that level; otherwise each index is a position in the list it
     * belongs to.
     */
    public int index1 = -1;
    public int index2 = -1;
    ISelected api;
    ShiXiangOne.ShouLi shouli;
    Context context;

    public SelectedAreaDialog(Context context, int themeResId, ShiXiangOne.ShouLi shouli, int index1, int index2) {
        super(context, themeResId);
        this.shouli=shouli;
        this.context=context;
        this.index1=index1;
        this.index2=index2;
        if(shouli!=null){
            value1=shouli.getName();
            rid=shouli.getRid();
        }
    }

    /**
     * 创建
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(),
                R.layout.dialog_selected_areas, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.BOTTOM;//置于底部
        dialogWindow.setAttributes(lp);
        initLinstent(view);
    }

    /**
     * Builds both lists, wires their taps, restores any preset selection, and hooks up the two
     * buttons.
     */
    private void initLinstent(View view) {
        RecyclerView rv1 = (RecyclerView) view.findViewById(R.id.rv1);
        RecyclerView rv2 = (RecyclerView) view.findViewById(R.id.rv2);

        AreaChild1Adapter adapter1 = new AreaChild1Adapter();
        rv1.setHasFixedSize(true);
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(adapter1);
        if (shouli != null) {
            // With a null shouli the left list gets no data and stays empty.
            adapter1.setNewData(shouli.getChildren());
        }

        AreaChild2Adapter adapter2 = new AreaChild2Adapter();
        rv2.setHasFixedSize(true);
        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv2.setAdapter(adapter2);


        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A left tap highlights the item, takes its name and rid, and swaps the right list
                // to that child's children.
                index1 = position;
                ((AreaChild1Adapter) adapter).setSelected(index1);
                adapter.notifyDataSetChanged();
                value1 = ((ShiXiangOne.Children) adapter.getData().get(index1)).getName();
                rid =  ((ShiXiangOne.Children) adapter.getData().get(index1)).getRid();
                ArrayList<ShiXiangOne.Children2> childrens = ((ShiXiangOne.Children) adapter.getData()
                        .get(index1)).getChildren();
                // The right-side selection is cleared because the old index2 would point into the
                // previous child's list.
                index2=-1;
                adapter2.setSelected(-1);
                adapter2.setNewData(childrens);
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                index2 = position;
                ((AreaChild2Adapter) adapter).setSelected(index2);
                adapter.notifyDataSetChanged();
                value1 = ((ShiXiangOne.Children2) adapter.getData().get(index2)).getName();
                rid =  ((ShiXiangOne.Children2) adapter.getData().get(index2)).getRid();
            }
        });
        // The left list must be restored first, because it fills adapter2 with the data that the
        // index2 block below reads from.
        if(index1!=-1){
            adapter1.setSelected(index1);
            adapter1.notifyDataSetChanged();
            rv1.scrollToPosition(index1);
            if (adapter1.getData() != null) {
                value1 = ((ShiXiangOne.Children) adapter1.getData()
                        .get(index1)).getName();
                rid = ((ShiXiangOne.Children) adapter1.getData().get(index1)).getRid();
            }
            adapter2.setNewData(shouli.getChildren().get(index1).getChildren());
        }
        // When both indexes are set, the grandchild's name and rid replace the child's; for
        // example, index1=2 and index2=0 yield grandchild 0 of child 2.
        if(index2!=-1) {
            adapter2.setSelected(index2);
            adapter2.notifyDataSetChanged();
            rv2.scrollToPosition(index2);
            if (adapter2.getData() != null) {
                value1 = ((ShiXiangOne.Children2) adapter2.getData()
                        .get(index2)).getName();
                rid = ((ShiXiangOne.Children2) adapter2.getData().get(index2)).getRid();
            }
        }
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only Submit notifies the listener; Cancel or any other id goes straight to hide().
        switch (view.getId()){
            case R.id.tvSubmit:
                if (api != null) {
                    api.selectedListener(value1, rid, index1, index2);
                }
                break;
        }
        // hide() only hides the window, so the fields keep the last choice for the same instance.
        hide();
    }

    public void setSelectedListener(ISelected listener) {
        this.api = listener;
    }

    /**
     * Receives the chosen name, its rid, and the left and right positions, each of which is -1
     * when nothing was chosen.
     */
    public interface ISelected {
        void selectedListener(String value, String rid, int index1, int index2);// 外部调用接口
    }
}
