/*
 * Shows a bottom-anchored dialog whose two buttons switch the persisted boolean KEY_IS_RELEASE to
 * one value each. When the stored value differs from the button's value, it saves the new value,
 * clears the stored user info and exits the app through AppManager. Otherwise the tap only closes
 * the dialog. Reads default to true, so a flag that was never saved counts as true.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;

public class ChoiceReleaseDialog extends Dialog implements View.OnClickListener {

    Activity context;


    public ChoiceReleaseDialog(Activity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_choice_isrelease, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        initLinstent(view);
    }

    private void initLinstent(View view) {
        TextView btYuYin = (TextView) view.findViewById(R.id.btYuYin);
        TextView btTakePicture = (TextView) view.findViewById(R.id.btTakePicture);
        TextView btCancel = (TextView) view.findViewById(R.id.btCancel);
        btYuYin.setOnClickListener(this);
        btTakePicture.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btTakePicture: {


                // Example: with nothing saved, the read yields true, so this branch saves false,
                // clears user info and exits. After a restart the read finds false, so the same
                // tap only closes the dialog.
                if (SystemPreferences.getBoolean(MyConfig.KEY_IS_RELEASE, true)) {
                    SystemPreferences.save(MyConfig.KEY_IS_RELEASE,false);
                    BaseApplication.getInstance().clearUserInfo();
                    // 退出程序
                    AppManager.getAppManager().AppExit(context);
                }
                // Cancel runs whether or not the flag changed, so the dialog also closes on a tap
                // that changes nothing.
                cancel();
            }
            break;
            case R.id.btYuYin: {
                // Mirrors the other button: it acts only when the stored flag is false, and sets
                // it to true.
                if (!SystemPreferences.getBoolean(MyConfig.KEY_IS_RELEASE, true)) {
                    SystemPreferences.save(MyConfig.KEY_IS_RELEASE,true);
                    BaseApplication.getInstance().clearUserInfo();
                    // 退出程序
                    AppManager.getAppManager().AppExit(context);
                }
                cancel();
            }
            break;
            case R.id.btCancel:
                cancel();
                break;

        }
    }

}
