/*
 * A bottom-anchored dialog that shows a title over a divided vertical list of CheckStreet items.
 * The constructor keeps the data, a preselected position, a caller tag and the title, and onCreate
 * builds the list from them. A tap makes the tapped position the selection and passes the item,
 * position and unchanged tag to the listener set through setSelectedListener. The dialog then
 * dismisses, so a listener set after the tap is never told.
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
import com.nordania.csp.app.adapter.zhangzhe.SelectedApplyAssistanceItemAdapter;
import com.nordania.csp.app.bean.zhangzhe.CheckStreet;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

/**
 * Street office / community picker, like SelectedStrListItemDialog but with CheckStreet items.
 * A tap reports the item, its index and the caller's tag, then closes the dialog.
 */
public class SelectedApplyAssistanceItemDialog extends Dialog {
    ISelected api;
    ArrayList<CheckStreet> data;
    Context context;
    /**
     * This is the preselected position, and any value outside 0 to size-1 highlights nothing.
     * After a tap it holds the tapped position.
     */
    int index;
    int tag;
    String title;

    public SelectedApplyAssistanceItemDialog(Context context, int themeResId, ArrayList<CheckStreet> data, int index, int tag, String title) {
        super(context, themeResId);
        this.context = context;
        this.data = data;
        this.index = index;
        this.tag = tag;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_selected_str_list, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Bottom gravity places the dialog window at the bottom edge of the screen instead of the
        // centre.
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        initLinstent(view);
    }

    private void initLinstent(View view) {
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        RecyclerView rv1 = view.findViewById(R.id.rv1);
        final SelectedApplyAssistanceItemAdapter adapter = new SelectedApplyAssistanceItemAdapter();
        rv1.setHasFixedSize(true);
        rv1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .sizeResId(R.dimen.half_dpi)
                .margin(20, 20)
                .color(context.getResources().getColor(R.color.line_color)).build());
        rv1.setLayoutManager(new LinearLayoutManager(context));
        rv1.setAdapter(adapter);
        adapter.setNewData(data);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                index = position;
                adapter.setSelected(index);
                adapter.notifyDataSetChanged();
                if (api != null) {
                    // The item is read from the adapter's data, which is the list given to
                    // setNewData above, at the tapped position.
                    api.selectedListener(adapter.getData().get(index), index, tag);
                }
                dismiss();
            }
        });
        // The highlight and the scroll happen only for a position inside the list. For example,
        // index -1 or a null list skips both, and so does index 5 with 3 items.
        if (index >= 0 && data != null && index < data.size()) {
            adapter.setSelected(index);
            adapter.notifyDataSetChanged();
            rv1.scrollToPosition(index);
        }
    }

    public void setSelectedListener(ISelected listener) {
        this.api = listener;
    }

    public interface ISelected {
        void selectedListener(CheckStreet item, int index, int tag);
    }
}
