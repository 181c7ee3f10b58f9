/*
 * A popup for picking a street and then one of its workstations: the left list holds the streets
 * under an extra "全部" header row, and tapping a street loads its Work entries into the right list.
 * The chosen name, street code, workstation code and both positions are kept in fields that each
 * tap updates. Tapping the header clears every one of them. Submit passes them to the ISelected
 * listener, and either button dismisses the popup. Everything is built from the constructor, so
 * the popup is ready to show once it returns.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.zhjj.StreetChild1Adapter;
import com.nordania.csp.app.adapter.zhjj.StreetChild2Adapter;
import com.nordania.csp.app.bean.zhjj.Street;
import com.nordania.csp.app.utils.Logger;

import java.util.ArrayList;

/**
 * 自定义弹窗
 */
public class SelectedCheckItemDialog extends PopupWindow implements View.OnClickListener {
    /**
     * value1 holds the name of whichever item was tapped last, while street and workstation hold
     * the codes of the two levels separately.
     */
    String value1 = "";
    String street = "";
    String workstation = "";
    public int index1 = -1;
    public int index2 = -1;
    ISelected api;
    ArrayList<Street> streets;
    Context context;
    View flagVeiw = null;

    /**
     * context must be an Activity, because onCreate casts it to one to read the display size.
     */
    public SelectedCheckItemDialog(Context context, ArrayList<Street> streets, int index1, int index2, View flagVeiw) {
        super(context);
        this.streets = streets;
        this.context = context;
        this.index1 = index1;
        this.index2 = index2;
        this.flagVeiw = flagVeiw;
        // Runs right away rather than waiting for a show call, so the content view and lists exist
        // as soon as construction finishes.
        onCreate();
    }

    protected void onCreate() {
        int screenHigth = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getHeight();
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay()
                .getWidth();
        View view = View.inflate(context,
                R.layout.dialog_selected_check_item, null);
        setContentView(view);
        setWidth(screenWidth);
        // The integer division happens first, so a 1920-pixel-high screen gives 192 * 6 = 1152
        // pixels.
        setHeight(screenHigth / 10 * 6);
        // Focusable and outside-touchable, so a touch outside the popup can close it; a
        // transparent background is set below.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        initLinstent(view);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Full opacity clears the dim flag. Any other value, such as 0.5, dims the window behind
        // and fades it to that alpha.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    private void initLinstent(View view) {
        RecyclerView rv1 = (RecyclerView) view.findViewById(R.id.rv1);
        RecyclerView rv2 = (RecyclerView) view.findViewById(R.id.rv2);

        StreetChild1Adapter adapter1 = new StreetChild1Adapter();
        rv1.setHasFixedSize(true);
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(adapter1);

        // The "全部" header is built in code and added before the data, so it appears above every
        // street.
        final TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor(("#333333")));
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 20, 0, 20);
        title.setLayoutParams(params);
        title.setTextSize(15);
        title.setText("全部");
        adapter1.addHeaderView(title);
        adapter1.setNewData(streets);

        final StreetChild2Adapter adapter2 = new StreetChild2Adapter();
        rv2.setHasFixedSize(true);
        rv2.setLayoutManager(new LinearLayoutManager(context));
        rv2.setAdapter(adapter2);


        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a street puts the header back to its default grey after a "全部" tap has
                // highlighted it.
                title.setTextColor(Color.parseColor(("#333333")));
                index1 = position;
                ((StreetChild1Adapter) adapter).setSelected(index1);
                adapter.notifyDataSetChanged();
                value1 = ((Street) adapter.getData().get(index1)).getName();
                street = ((Street) adapter.getData().get(index1)).getStreet();
                ArrayList<Street.Work> works = ((Street) adapter.getData()
                        .get(index1)).getWork();
                // The workstation code and right-side selection are cleared so a workstation from
                // the previously chosen street is not submitted.
                workstation = "";
                index2 = -1;
                adapter2.setSelected(-1);
                adapter2.setNewData(works);
            }
        });
        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                index2 = position;
                ((StreetChild2Adapter) adapter).setSelected(index2);
                adapter.notifyDataSetChanged();
                value1 = ((Street.Work) adapter.getData().get(index2)).getName();
                workstation = ((Street.Work) adapter.getData().get(index2)).getWorkstation();
            }
        });
        if (index1 != -1) {
            adapter1.setSelected(index1);
            adapter1.notifyDataSetChanged();
            // 列表第一项为“全部”头部
            rv1.scrollToPosition(index1 + 1);
            if (adapter1.getData() != null) {
                value1 = adapter1.getData()
                        .get(index1).getName();
                street = adapter1.getData().get(index1).getStreet();
            }
            // Reads streets directly, so a preset index1 must be a valid position in the list
            // passed in.
            adapter2.setNewData(streets.get(index1).getWork());
        }
        // This runs after the street's works are loaded above, so index2 is read against that
        // street's list.
        if (index2 != -1) {
            adapter2.setSelected(index2);
            adapter2.notifyDataSetChanged();
            rv2.scrollToPosition(index2);
            if (adapter2.getData() != null) {
                value1 = ((Street.Work) adapter2.getData()
                        .get(index2)).getName();
                workstation = ((Street.Work) adapter2.getData().get(index2)).getWorkstation();
            }
        }
        TextView tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // Tapping "全部" highlights the header and clears every value to empty or -1; the right list
        // is emptied, so Submit then reports no filter.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                title.setTextColor(Color.parseColor(("#0064c8")));
                value1 = "";
                street = "";
                workstation = "";
                index1 = -1;
                index2 = -1;
                adapter1.setSelected(-1);
                adapter1.notifyDataSetChanged();
                adapter2.setSelected(index2);
                adapter2.setNewData(new ArrayList<Street.Work>());

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only Submit notifies the listener; Cancel and any other id just dismiss.
        switch (view.getId()) {
            case R.id.tvSubmit:
                if (api != null) {
                    api.selectedListener(value1, street, workstation, index1, index2);
                }
                break;
        }
        dismiss();
    }

    /**
     * Logs each dismissal, whether it comes from the buttons or from a touch outside, before the
     * normal dismiss runs.
     */
    @Override
    public void dismiss() {
        Logger.i("onDismissListener", "onDismissListener");
        super.dismiss();
    }

    public void setSelectedListener(ISelected listener) {
        this.api = listener;
    }

    /**
     * Receives the name, street code, workstation code and both positions, each of which is empty
     * or -1 after "全部" or when nothing was picked.
     */
    public interface ISelected {
        void selectedListener(String value, String street, String workstation, int index1, int index2);// 外部调用接口
    }
}
