/*
 * Shows a notice dialog from the dialog_notice layout, which the user must agree to before
 * confirming. The confirm button is enabled only while the agreement checkbox is checked. Close
 * and confirm both dismiss the dialog before they invoke the matching DialogCallback method, and a
 * null callback just dismisses it. Touching outside never cancels the dialog; the back key cancels
 * it only when isCancelable is true.
 */
package com.pingan.OldAgeFaceOcr.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pingan.filo.R;

public class DialogUtil {
    public static void showNotice(Context context, boolean isCancelable, DialogCallback dialogCallback) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(isCancelable);
        // show comes before setContentView on the window, because AlertDialog installs its own
        // content when it is shown and would otherwise replace the custom layout.
        alertDialog.show();

        Window window = alertDialog.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(R.layout.dialog_notice);
        // A transparent window background lets the layout's own shapes define the visible outline.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        Button btnClose = window.findViewById(R.id.btn_close);
        final CheckBox checkBox = window.findViewById(R.id.check_agree);
        final TextView textAgree = window.findViewById(R.id.txt_agree);
        final Button btnConfirm = window.findViewById(R.id.btn_confirm);

        // Tapping the label flips the checkbox as well. setChecked also fires the checked-change
        // listener below, which applies the same colors and enabled state.
        textAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(!checkBox.isChecked());
                    textAgree.setTextColor(Color.parseColor("#999999"));
                    btnConfirm.setBackgroundResource(R.drawable.shape_dialog_btn_no);
                    btnConfirm.setTextColor(Color.parseColor("#333333"));
                    btnConfirm.setEnabled(false);

                } else {
                    checkBox.setChecked(!checkBox.isChecked());
                    textAgree.setTextColor(Color.parseColor("#333333"));
                    btnConfirm.setBackgroundResource(R.drawable.shape_dialog_btn_yes);
                    btnConfirm.setTextColor(Color.parseColor("#ffffff"));
                    btnConfirm.setEnabled(true);
                }
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                // The dialog is dismissed first, so a callback that opens another screen does not
                // leave this dialog on top.
                if (dialogCallback != null) {
                    dialogCallback.cancelCallback();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (dialogCallback != null) {
                    dialogCallback.confirmCallback();
                }
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the confirm button's look and enabled state tied to the checkbox, whether
                // the box or its label was tapped.
                if (isChecked) {
                    textAgree.setTextColor(Color.parseColor("#333333"));
                    btnConfirm.setBackgroundResource(R.drawable.shape_dialog_btn_yes);
                    btnConfirm.setTextColor(Color.parseColor("#ffffff"));
                    btnConfirm.setEnabled(true);
                } else {
                    textAgree.setTextColor(Color.parseColor("#999999"));
                    btnConfirm.setBackgroundResource(R.drawable.shape_dialog_btn_no);
                    btnConfirm.setTextColor(Color.parseColor("#333333"));
                    btnConfirm.setEnabled(false);
                }
            }
        });
    }
}
