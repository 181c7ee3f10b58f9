/*
 * Agreement popup. Confirm reports to the ITextPopCallBack and dismisses. Cancel asks for
 * confirmation and, if accepted, dismisses and finishes the activity. Tapping the agreement text
 * opens its web page in WebPublicActivity. Key events are all consumed, so only these buttons can
 * close the popup.
 */
package com.nordania.csp.app.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.utils.Base64;

import java.io.UnsupportedEncodingException;

import razerdp.basepopup.BasePopupWindow;

public class WelXYPopup extends BasePopupWindow implements View.OnClickListener {
    TextView tvXY;
    Button btSubmit, btCancel;

    public WelXYPopup(Activity context, final ITextPopCallBack api) {
        super(context);
        // These lookups right after super(context) rely on the popup_wel_xy content already being
        // inflated.
        tvXY = (TextView) findViewById(R.id.tvXY);
        btSubmit = (Button) findViewById(R.id.btSubmit);
        btCancel = (Button) findViewById(R.id.btCancel);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (api != null)
                    api.popupCallBack("确定");
                // Dismisses even when no callback was given.
                dismiss();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining must be confirmed first. The negative button has no listener, so it
                // only closes the AlertDialog and leaves this popup up.
                new AlertDialog.Builder(context).setTitle("提示")
                        .setMessage("如果您不接受《福务通用户服务协议》，将无法使用福务通APP")
                        .setPositiveButton(context.getString(R.string.tx142_text),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dismiss();
                                        // Ends the host activity after the popup is dismissed.
                                        context.finish();
                                    }
                                }).setNegativeButton(context.getString(R.string.quxiao_text),null).show();
            }
        });
        tvXY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = null;
                try {
                    // The address is kept encoded in MyConfig and decoded on each tap.
                    url = Base64.getDecode(MyConfig.H5_FWXY);
                } catch (UnsupportedEncodingException e) {
                    // On a decoding failure, url stays null and is still passed on below.
                    e.printStackTrace();
                }
               WebPublicActivity.startActivity(context,url,false,true,"");
            }
        });
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Always consumed, so back cannot dismiss the agreement.
        return true;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(getDefaultAlphaAnimation());
        return set;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_wel_xy);
    }

    @Override
    public void onClick(View v) {

    }
    //写一个回调接口
    public interface ITextPopCallBack {
        void popupCallBack(String string);
    }
}
