/*
 * Bottom-anchored dialog that lists Window entries in a RecyclerView. Tapping an entry that has a
 * phone number dials it and closes the dialog, and a cancel button also closes it. Layout and
 * listeners are built in onCreate through initLinstent, and the list is filled from the ArrayList
 * given to the constructor.
 */
package com.nordania.csp.app.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.TelItemAdapter;
import com.nordania.csp.app.bean.Window;
import com.nordania.csp.app.utils.CommonUtil;

import java.util.ArrayList;

public class TelItemDialog extends Dialog {
    ArrayList<Window> windows=null;
    Context context = null;

    public TelItemDialog(Context context, int themeResId,ArrayList<Window> windows) {
        super(context, themeResId);
        this.windows = windows;
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mView = View.inflate(getContext(), R.layout.dialog_tel_item, null);
        setContentView(mView);
        // Fully qualified because the bean Window import takes the simple name.
        android.view.Window window = getWindow();
        window.setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity= Gravity.BOTTOM;
        // context must be a BaseActivity or this cast throws. The division rounds down first, so a
        // window width of 1085 gives 108 * 9 = 972.
        wl.width=((BaseActivity)context).getWindowWidth() / 10 * 9;
        window.setAttributes(wl);
        initLinstent(mView);
    }
    private void initLinstent(View mView) {
        TextView btCancel = (TextView) mView.findViewById(R.id.btCancel);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelItemDialog.this.dismiss();
            }
        });

        RecyclerView rv = (RecyclerView) mView.findViewById(R.id.rv);
        // Tells the RecyclerView that item changes never alter its own size.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(context));
        TelItemAdapter mTelItemAdapter = new TelItemAdapter();
        rv.setAdapter(mTelItemAdapter);
        mTelItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Window window = (Window) adapter.getData().get(position);

                // Entries with an empty or null phone do nothing and leave the dialog open.
                if (!TextUtils.isEmpty(window.getPhone())) {
                    CommonUtil.toCallTel(context,window.getPhone());
                    dismiss();
                }
            }
        });
        // Data is set only after the click listener is attached.
        mTelItemAdapter.setNewData(windows);
    }

}
