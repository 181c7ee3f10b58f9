/*
 * Bottom-anchored dialog that lets a TakePhotoActivity take a picture with the camera, pick one
 * from the album or pick a PDF file. The constructor keeps the activity and the crop flag and gets
 * a CustomHelper. setFile must be called before the dialog is first shown, because onCreate runs
 * on first show and is the only place isFile is read. Camera and album clicks go to
 * CustomHelper.getPic with the activity's TakePhoto instance; the file click opens the system
 * picker, and the result comes back to the activity with request code 123.
 */
package com.nordania.csp.app.customview;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.takephoto.CustomHelper;
import com.nordania.csp.app.takephoto.TakePhotoActivity;

/**
 * 头像选择
 */

public class HeadDialog extends Dialog implements View.OnClickListener {
    /**
     * Host activity: it supplies the TakePhoto instance and the permission check, and it launches
     * the file picker.
     */
    TakePhotoActivity context;
    private CustomHelper customHelper;
     /**
      * Passed unchanged to getPic for both the camera and the album option.
      */
     boolean isCrop=false;
    boolean isFile=false;

    /**
     * MIME type strings for the picker; onClick passes PDF to setType.
     */
    public final String DOC = "application/msword";
    public final String DOCX = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
    public final String XLS = "application/vnd.ms-excel application/x-excel";
    public final String XLSX = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
    public final String PPT = "application/vnd.ms-powerpoint";
    public final String PPTX = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
    public final String PDF = "application/pdf";

    public HeadDialog(TakePhotoActivity context, int themeResId,  boolean isCrop ) {
        super(context, themeResId);
        this.context = context;
        this.isCrop=isCrop;
        // The helper is created once per dialog and reused for every click.
        customHelper = CustomHelper.of();
    }
    /**
     * Only takes effect if called before the first show, since the file row's visibility is set
     * once in onCreate.
     */
    public void setFile(boolean isFile){
        this.isFile=isFile;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so its root layout params come from
        // setContentView.
        View view = View.inflate(getContext(), R.layout.dialog_edit_head, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;//按底部对齐
        // The changed params are written back so that the window applies the bottom gravity.
        window.setAttributes(lp);
        initLinstent(view);
    }

    private void initLinstent(View view) {
        LinearLayout llayMan = (LinearLayout) view.findViewById(R.id.llayPaiShe);//拍摄
        TextView btTakePicture = (TextView) view.findViewById(R.id.btTakePicture);//相册
        TextView btCancel = (TextView) view.findViewById(R.id.btCancel);//取消
        LinearLayout llayFile = (LinearLayout) view.findViewById(R.id.llayFile);//文件
        if(isFile){
            llayFile.setVisibility(View.VISIBLE);
        }else {
            llayFile.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is GONE; a GONE view gets no clicks, so the
        // file case can run only when isFile was true.
        llayFile.setOnClickListener(this);
        llayMan.setOnClickListener(this);
        btTakePicture.setOnClickListener(this);
        btCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llayPaiShe://拍摄
                customHelper.getPic(context, context.getTakePhoto(), CustomHelper.FROM_CAMERA, true, isCrop);
                cancel();
                break;
            case R.id.llayFile://选择文件
                // The picker is started only when requestPermission returns true; otherwise the
                // dialog stays open and nothing is launched.
                if(context.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)){
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);//打开本地文件管理系统
                    intent.setType(PDF);//设置选择文件的类型
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The activity tells this result apart from others by request code 123.
                    context.startActivityForResult(intent, 123);//返回intent对象到OnActivityResult方法
                    cancel();
                }

                break;
            case R.id.btTakePicture://相册
                customHelper.getPic(context, context.getTakePhoto(), CustomHelper.FROM_ALBUM, true, isCrop);
                cancel();
                break;
            case R.id.btCancel://取消
                cancel();
                break;
        }
    }
}
