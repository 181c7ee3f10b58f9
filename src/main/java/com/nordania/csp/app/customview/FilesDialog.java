/*
 * Shows a bottom-anchored dialog over a TakePhotoActivity with four actions. Tapping the
 * llayPaiShe row starts CameraActivity for a result from that activity and closes the dialog.
 * btYuYin closes the dialog and then notifies an optional IYuYin listener. btTakePicture and
 * btCancel only close it.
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
import com.nordania.csp.app.activity.CameraActivity;
import com.nordania.csp.app.takephoto.TakePhotoActivity;

public class FilesDialog extends Dialog implements View.OnClickListener {

    TakePhotoActivity context;

    IYuYin api;


    /**
     * The host is typed as TakePhotoActivity because onClick passes it to
     * CameraActivity.startActivityForResult.
     */
    public FilesDialog(TakePhotoActivity context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_edit_files, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        initLinstent(view);
    }

    private void initLinstent(View view) {
        TextView btYuYin = (TextView) view.findViewById(R.id.btYuYin);
        LinearLayout llayPaiShe = (LinearLayout) view.findViewById(R.id.llayPaiShe);
        TextView btTakePicture = (TextView) view.findViewById(R.id.btTakePicture);
        TextView btCancel = (TextView) view.findViewById(R.id.btCancel);
        btYuYin.setOnClickListener(this);
        llayPaiShe.setOnClickListener(this);
        btTakePicture.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayPaiShe:
                // The camera is launched before cancel, from the host activity held in context.
                CameraActivity.startActivityForResult(context);
                cancel();
                break;
            case R.id.btTakePicture:
                cancel();
                break;
            case R.id.btCancel:
                cancel();
                break;
            case R.id.btYuYin: {
                // The dialog closes first, and then the listener set through setAudioListener runs
                // if there is one. Without a listener, the tap only closes the dialog.
                cancel();
                if (null != api) {
                    api.audioListener();
                }
            }
            break;
        }
    }

    /**
     * The listener can be set before or after the dialog is shown, because onClick reads the field
     * at the moment of the tap.
     */
    public void setAudioListener(IYuYin api) {
        this.api = api;
    }

    public interface IYuYin {
        public void audioListener();
    }
}
