/*
 * A non-cancelable failure dialog whose message depends on the type argument: 0 gives the fixed
 * timeout text, any other value is looked up with Tips.getDescription(type). Each button dismisses
 * first and then calls its listener if one is set. Listeners live only in fields, so after the
 * system recreates the fragment they are null until set again.
 */
package com.pingan.OldAgeFaceOcr.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.pingan.OldAgeFaceOcr.Common.Tips;

/**
 * Shown when the face detection fails (type 0: timed out): exit, or detect again.
 */
public class TimeOutDialog extends DialogFragment {

    public interface onExitClickListener {
        void onExitClick();
    }

    public interface onReDetectClickListener {
        void onReDetectClick();
    }

    private onExitClickListener exitListener;
    private onReDetectClickListener reDetectListener;

    public TimeOutDialog() {
        setCancelable(false);
    }

    /**
     * The type goes into the arguments rather than a field so it survives fragment recreation,
     * which uses the no-argument constructor.
     */
    public TimeOutDialog(int type) {
        this();
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    public void setOnExitClickListener(onExitClickListener listener) {
        this.exitListener = listener;
    }

    public void setOnReDetectClickListener(onReDetectClickListener listener) {
        this.reDetectListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments, as with the no-argument constructor, read as type 0.
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        String message = type == 0 ? "检测超时，请在规定时间内完成动作" : Tips.getDescription(type);
        return new AlertDialog.Builder(getActivity())
                .setTitle("检测失败")
                .setMessage(message)
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissal comes before the callback, so the dialog is already closing
                        // whatever the listener does next.
                        dismiss();
                        if (exitListener != null) {
                            exitListener.onExitClick();
                        }
                    }
                })
                .setPositiveButton("重新检测", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (reDetectListener != null) {
                            reDetectListener.onReDetectClick();
                        }
                    }
                })
                .create();
    }
}
