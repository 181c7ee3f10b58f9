/*
 * Shows a dialog pinned to the bottom of the screen with two options and a cancel button, and
 * reports which option was picked as an integer to an IChoiceMap callback. The shared layout is
 * reused, and its two option labels are overwritten in code. Tapping either option reports 1 or 2
 * and then closes the dialog. Cancel closes it without any callback.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordania.csp.R;

public class CardChoiceDialog extends Dialog implements View.OnClickListener {

    Activity context;

    IChoiceMap api;

    public CardChoiceDialog(Activity context, int theme, IChoiceMap api) {
        super(context, theme);
        // The callback is stored before onCreate wires the clicks, so it is already in place when
        // a tap can arrive; a null callback only suppresses the report.
        choicMap(api);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_edit_sex, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        initLinstent(view);
    }

    private void initLinstent(View view) {
        LinearLayout llayMan = (LinearLayout) view.findViewById(R.id.llayMan);
        TextView tvMan = (TextView) view.findViewById(R.id.tvMan);
        TextView btWomen = (TextView) view.findViewById(R.id.btWomen);
        // Both labels are set in code after inflating, so they replace whatever text the layout
        // defines for these views.
        tvMan.setText("身份证");
        btWomen.setText("颐年卡");
        TextView btCancel = (TextView) view.findViewById(R.id.btCancel);
        llayMan.setOnClickListener(this);
        btWomen.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The first option listens on the whole llayMan row rather than only its label, so a
            // tap anywhere in that row reports 1.
            case R.id.llayMan:
                if (api != null)
                    api.backMap(1);
                cancel();
                break;
            case R.id.btWomen:
                if (api != null)
                    api.backMap(2);
                cancel();
                break;
            case R.id.btCancel:
                cancel();
                break;
        }
    }

    public void choicMap(IChoiceMap api) {
        this.api = api;
    }

    /**
     * Called with 1 for the first option and 2 for the second, and never on cancel.
     */
    public interface IChoiceMap {
        public void backMap(int position);
    }
}
