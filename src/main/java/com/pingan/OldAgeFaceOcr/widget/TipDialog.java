/*
 * A non-cancelable tips dialog with a single button; tapping it dismisses the dialog and then
 * calls the close listener if one is set. That button is the only way out, since
 * setCancelable(false) disables back and outside taps.
 */
package com.pingan.OldAgeFaceOcr.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Tips shown before the face detection; closing it starts the detection.
 */
public class TipDialog extends DialogFragment {

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    /**
     * Held in a field only, so after the system recreates the fragment this is null until set
     * again and the tap just dismisses.
     */
    private OnCloseClickListener onCloseClickListener;

    public TipDialog() {
        setCancelable(false);
    }

    public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage("1. 请正对手机摄像头，保持光线充足\n2. 请按提示完成眨眼、张嘴、摇头等动作\n3. 检测过程中请勿离开画面")
                .setPositiveButton("开始检测", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (onCloseClickListener != null) {
                            onCloseClickListener.onCloseClick();
                        }
                    }
                })
                .create();
    }
}
