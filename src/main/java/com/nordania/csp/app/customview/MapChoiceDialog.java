/*
 * Bottom-anchored chooser between two map apps that reports the choice through IChoiceMap. It
 * reuses the dialog_edit_sex layout and relabels its two options in initLinstent. The first row
 * sends 1 and the second option sends 2, and both close the dialog whether or not a listener is
 * set. Cancel only closes the dialog.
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
 * 选择地图dialog，通过监听器回传所选地图
 */

public class MapChoiceDialog extends Dialog implements View.OnClickListener {
    BaseActivity context;

    public interface IChoiceMap {
        /**
         * Receives 1 for the first row and 2 for the second option.
         */
        void backMap(int isMan);
    }
    public MapChoiceDialog(BaseActivity context, int themeResId, IChoiceMap api) {
        super(context, themeResId);
        // The listener can be null; clicks then only close the dialog.
        this.choicMap(api);
        this.context=context;

    }

    IChoiceMap api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view ids below come from this reused layout, so it must contain them.
        View view = View.inflate(getContext(), R.layout.dialog_edit_sex, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//按底部对齐
        // The params are written back so that the bottom gravity takes effect.
        window.setAttributes(lp);
        initLinstent(view);
    }

    private void initLinstent(View view) {
        LinearLayout llayMan = (LinearLayout) view.findViewById(R.id.llayMan);
        TextView tvMan = (TextView) view.findViewById(R.id.tvMan);
        TextView tvWonmen = (TextView) view.findViewById(R.id.btWomen);
        tvMan.setText("百度地图");
        tvWonmen.setText("高德地图");
        TextView btCancel = (TextView) view.findViewById(R.id.btCancel);
        // The first option listens on its whole row, while the second listens only on its text
        // view.
        llayMan.setOnClickListener(this);
        tvWonmen.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayMan:
                if(api!=null) {
                    // 1 is the code for the first map option.
                    api.backMap(1);
                }
                cancel();
                break;
            case R.id.btWomen:
                if(api!=null) {
                    // 2 is the code for the second map option.
                    api.backMap(2);
                }
                cancel();
                break;
            case R.id.btCancel:
                cancel();
                break;
        }
    }

    /**
     * Replaces the listener set in the constructor.
     */
    public void choicMap(IChoiceMap api){
        this.api=api;
    }
}
