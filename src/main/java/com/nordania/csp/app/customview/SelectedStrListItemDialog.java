/*
 * A bottom-anchored dialog that shows a title and a single list of strings. A tap on an item sends
 * its text, its position and the caller's flag to the ISelected listener, then dismisses at once,
 * so there is no submit step. The flag is passed back unchanged, which lets one listener tell
 * apart the dialogs that share it. A preset index1 highlights its row and scrolls to it when the
 * view is built in onCreate.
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
import com.nordania.csp.app.adapter.zhjj.SelectedStrListItemAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * 弹窗1
 */
public class SelectedStrListItemDialog extends Dialog {
    String value1 = "";
    public int index1 = -1;
    ISelected api;
    ArrayList<String> data;
    Context context;
    /**
     * An arbitrary caller tag; it is never read here, only returned through the listener.
     */
    int flag=0;
    String title="";

    public SelectedStrListItemDialog(Context context, int themeResId, ArrayList<String> data, int index1, int flag, String title) {
        super(context, themeResId);
        this.title=title;
        this.data = data;
        this.flag=flag;
        this.context = context;
        this.index1 = index1;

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
                R.layout.dialog_selected_str_list, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;//置于底部
        dialogWindow.setAttributes(lp);
        initLinstent(view);
    }


    private void initLinstent(View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        final RecyclerView rv1 = (RecyclerView) view.findViewById(R.id.rv1);
        final SelectedStrListItemAdapter adapter = new SelectedStrListItemAdapter();
        rv1.setHasFixedSize(true);
        // A divider of R.dimen.half_dpi thickness, with left and right margins of 20, in the line
        // colour, is drawn between rows.
        rv1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.half_dpi)
                .margin(20, 20)
                .color(context.getResources().getColor(R.color.line_color)).build());
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The highlight is updated before dismiss, but it matters only to this instance,
                // because the choice has already been reported.
                index1 = position;
                ((SelectedStrListItemAdapter) adapter).setSelected(index1);
                adapter.notifyDataSetChanged();
                value1 = (String) adapter.getData().get(index1);

                if (api != null) {
                    api.selectedListener(value1, index1,flag);
                }
                dismiss();

            }
        });
        // Restores a preset choice without notifying the listener; value1 is set but is reported
        // only after a later tap.
        if (index1 != -1) {
            adapter.setSelected(index1);
            adapter.notifyDataSetChanged();
            rv1.scrollToPosition(index1);
            if (adapter.getData() != null) {
                value1 = (String) adapter.getData().get(index1);
            }
        }
    }


    public void setSelectedListener(ISelected listener) {
        this.api = listener;
    }

    /**
     * Receives the chosen string, its position in data, and the flag given to the constructor.
     */
    public interface ISelected {
        void selectedListener(String value, int index1, int flag);// 外部调用接口
    }
}
