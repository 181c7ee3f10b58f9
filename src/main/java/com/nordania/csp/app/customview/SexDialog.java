/*
 * A bottom-anchored dialog with three choices: the male row reports 1 and the female button
 * reports 2 to the ISexBack callback given in the constructor, and Cancel reports nothing. Every
 * choice closes the dialog with cancel().
 */
package com.nordania.csp.app.customview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;

/**
 * 自定义弹窗
 */
public class SexDialog extends Dialog implements View.OnClickListener{
    ISexBack api;
    BaseActivity context;
    public SexDialog(BaseActivity context, int style, ISexBack iBack) {
        super(context, style);
       // The callback is stored through choicSex, which can also replace it later; a null callback
       // makes the two choices only close the dialog.
       choicSex(iBack);
        this.context=context;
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
                R.layout.dialog_edit_sex, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity= Gravity.BOTTOM;//置于底部
        dialogWindow.setAttributes(lp);
        initLinstent(view);
    }


    private void initLinstent(View view) {
        LinearLayout llayMan= (LinearLayout) view.findViewById(R.id.llayMan);
        TextView btWomen= (TextView) view.findViewById(R.id.btWomen);
        TextView btCancel= (TextView) view.findViewById(R.id.btCancel);
        llayMan.setOnClickListener(this);
        btWomen.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each branch closes through cancel() rather than dismiss(), so any cancel listener set on
        // the dialog runs for a pick as well as for Cancel.
        switch (view.getId()){
            case R.id.llayMan:
                if (api!=null){
                    api.backSex(1);
                }
                cancel();
                break;
            case R.id.btWomen:
                if (api!=null){
                    api.backSex(2);
                }
                cancel();
                break;
            case R.id.btCancel:
                cancel();
                break;
        }
    }

    public void choicSex(ISexBack api){
        this.api=api;
    }

    public interface ISexBack{
        void backSex(int sex);
    }
}
