/*
 * Drives the identity-entry step: the user picks one ID-card photo through the image picker, the
 * photo is read on a worker thread, base64-encoded and sent for recognition, and the recognized
 * name and number fill two text views while gender and birth date are kept in fields. The next
 * button checks the name, the ID number and that a photo was picked, then requests storage and
 * camera permission if it is not yet held. Once permission is granted, an action query builds a
 * shuffled list of action codes and stores it in the shared ActionInfo manager. Depending on the
 * global work type, the flow then either opens face detection with the locally entered data or
 * first looks up an existing application by ID number and forwards that.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pingan.OldAgeFaceOcr.Common.Constants;
import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.OldAgeFaceOcr.manager.EventManager;
import com.pingan.OldAgeFaceOcr.request.ocr.ICallback;
import com.pingan.OldAgeFaceOcr.request.ocr.NewIdBean;
import com.pingan.OldAgeFaceOcr.request.ocr.NewOcrRemote;
import com.pingan.OldAgeFaceOcr.request.query.ActionInfo;
import com.pingan.OldAgeFaceOcr.request.query.OnQueryListener;
import com.pingan.OldAgeFaceOcr.request.query.QueryActionRemote;
import com.pingan.OldAgeFaceOcr.request.query.QueryRemote;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.utils.BitmapUtil;
import com.pingan.OldAgeFaceOcr.utils.CheckUtils;
import com.pingan.OldAgeFaceOcr.utils.DialogCallback;
import com.pingan.OldAgeFaceOcr.utils.DialogUtil;
import com.pingan.OldAgeFaceOcr.utils.IDCardUtil;
import com.pingan.OldAgeFaceOcr.utils.ScreensUtil;
import com.pingan.OldAgeFaceOcr.utils.ToastUtils;
import com.pingan.filo.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcrResultActivity extends BaseToolBarActivity {
    private TextView nameview, numview;
    /**
     * Set to true only by the permission grant callback and cleared on a non-permanent denial;
     * while it is false, pressing next requests permissions instead of querying.
     */
    private boolean hasPermission = false;
    private static final int REQUEST_CODE_PERMISSION_OTHER = 0;//权限请求码
    /**
     * When onActivityResult sees this request code without picked images, it runs the permission
     * request again.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    /**
     * Request code for the image picker; its result carries the list of chosen ImageItem objects.
     */
    private static final int TAKE_PHOTO = 10;
    private Button btn_toNext;
    /**
     * Gender and birth date come only from a successful recognition and are copied into the
     * submission by startNext; they stay null if recognition never returned code 0.
     */
    private String sex;
    private String birth;
    /**
     * Path of the picked ID-card photo; it is null until a photo is chosen, and validParam blocks
     * progress while it is null.
     */
    private String idCardFile;
    /**
     * Replaced in initData by the launching intent's token extra, so it becomes null if that extra
     * is absent.
     */
    private String token = "";
    /**
     * Set while parsing the action query; it is true only when aliveFlag equals the text 1007.
     */
    private boolean live = true;

    @Override
    protected int getContentView() {
        return R.layout.ai_activity_ocr_result;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // initData configures the ImagePicker singleton that the camera button later launches, and
        // the notice dialog is shown once each time the screen is created.
        initView();
        initData();
        noticeCheck();
    }

    private void initView() {
        nameview = (TextView) findViewById(R.id.name);
        numview = (TextView) findViewById(R.id.idcard_num);
        btn_toNext = (Button) findViewById(R.id.btn);
        btn_toNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validParam();
            }
        });
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOcr();
            }
        });
    }

    private void initData() {
        initImageLoader();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
    }

    @Override
    protected void back() {
        // Any exception thrown while finishing is only logged.
        try {
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最初的弹窗
     */
    private void noticeCheck() {
        // Cancelling the notice closes this screen; confirming does nothing further here and
        // leaves the form usable.
        DialogUtil.showNotice(OcrResultActivity.this, false, new DialogCallback() {
            @Override
            public void confirmCallback() {
            }

            @Override
            public void cancelCallback() {
                finish();
            }
        });
    }

    private void startOcr() {
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Opens the picker as configured in initImageLoader (one image, no crop); its result comes
        // back to onActivityResult under TAKE_PHOTO.
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker result needs non-null data with at least one item. The first item's path
        // becomes idCardFile and recognition starts; the early return skips the settings branch
        // below.
        if (data != null) {
            if (requestCode == TAKE_PHOTO) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && !images.isEmpty()) {
                    idCardFile = images.get(0).path;
                    worker(idCardFile);
                    return;
                }
            }
        }

        // Reached for any result without picked images, including a cancelled picker; only the
        // settings request code requests permissions again.
        if (requestCode == REQUEST_CODE_SETTING) {
            initPermission();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: the name rule, then the ID-card
     * number rule, then whether a photo was picked; the first two failures show the same message.
     * Once all pass, it either queries actions directly or requests permission, and the grant
     * callback then queries actions.
     */
    private void validParam() {

        String currentname = nameview.getText().toString().trim();
        if (!CheckUtils.nameCheck(currentname)) {
            ToastUtils.showCustom(this, "请输入正确的姓名和身份证号码");
            return;
        }
        String num = numview.getText().toString().trim();
        boolean iscard = IDCardUtil.isIDCard(num);
        if (!iscard) {
            ToastUtils.showCustom(this, "请输入正确的姓名和身份证号码");
            return;
        }
        if (idCardFile == null) {
            ToastUtils.showCustom(this, getString(R.string.text_id_scan_notice));
            return;
        }
        if (hasPermission) {
            queryAction();
        } else {
            initPermission();
        }
    }

    /**
     * Builds the submission from the text views (the user may have edited them after recognition),
     * plus the recognized gender and birth date, the photo path and the token. isCheck is set to 0
     * here, whereas queryApply sets it to 1. This activity is registered with EventManager after
     * face detection is launched.
     */
    private void startNext() {
        Intent intent = new Intent(this, FaceDetectorActivity.class);
        SubmitInfo info = new SubmitInfo();
        info.setUserName(getTxtContent(nameview));
        info.setIdentityCard(getTxtContent(numview));
        info.setGender(sex);
        info.setBirthday(birth);
        info.setIdCardFile(idCardFile);
        info.setToken(token);
        info.setIsCheck("0");
        intent.putExtra("submitInfo", info);
        startActivity(intent);
        EventManager.getInstance().addActivity(this);
    }

    /**
     * Shows the wait dialog that enterNext or queryApply hides later. On success the parsed action
     * list, which may be null, is stored in the ActionInfo manager; on error null is stored. Both
     * paths continue to enterNext, so a failed query never stops progress.
     */
    private void queryAction() {
        showWaitDialog("查询中，请稍后");
        QueryActionRemote remote = new QueryActionRemote();
        remote.setOnQueryListener(new OnQueryListener() {
            @Override
            public void onQuerySuccess(String msg) {
                ArrayList<Integer> paramList = parseActionType(msg);
                ActionInfo.Manager.getInstance().setActionList(paramList);
                enterNext();
            }

            @Override
            public void onQueryError(String errorMsg) {
                ActionInfo.Manager.getInstance().setActionList(null);
                enterNext();
            }
        }).post();
    }

    private void enterNext() {
        // 业务类型0直接进入人脸识别，其余类型先查询已有申请
        if (Constants.getWORKTYPE() == 0) {
            // For the other work types the dialog stays open, because queryApply hides it once its
            // request ends.
            hideWaitDialog();
            startNext();
        } else {
            queryApply();
        }
    }

    /**
     * Looks up an application using the ID number currently in the number field. On success the
     * parsed info is forwarded with the current name, the token, the photo path and isCheck 1,
     * while its other fields keep the server's values. A null parse shows a failure message and
     * closes this screen. On error only the message is shown and the user stays on the form.
     */
    private void queryApply() {
        QueryRemote remote = new QueryRemote();
        remote.addQueryID(getTxtContent(numview));
        remote.setOnQueryListener(new OnQueryListener() {
            @Override
            public void onQuerySuccess(String msg) {
                hideWaitDialog();
                SubmitInfo info = QueryRemote.parseSubmitInfo(msg);
                if (info == null) {
                    ToastUtils.showCustom(OcrResultActivity.this, getResources().getString(R.string.text_query_apply_fail));
                    finish();
                    return;
                }
                info.setUserName(OcrResultActivity.this.getTxtContent(nameview));
                info.setToken(token);
                info.setIsCheck("1");
                info.setIdCardFile(OcrResultActivity.this.idCardFile);
                startActivity(new Intent(OcrResultActivity.this, FaceDetectorActivity.class)
                        .putExtra("submitInfo", info));
                EventManager.getInstance().addActivity(OcrResultActivity.this);
            }

            @Override
            public void onQueryError(String errorMsg) {
                hideWaitDialog();
                ToastUtils.showCustom(OcrResultActivity.this, errorMsg);
            }
        }).post();
    }

    /**
     * Reading and encoding the file runs on a new thread; the result is posted to handler, and
     * detectIdFace then sends it.
     */
    private void worker(final String idCardFile) {
        showWaitDialog("识别中，请稍后");
        new Thread() {
            @Override
            public void run() {
                final String base64 = geneIdImgBase64(idCardFile);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        detectIdFace(base64);
                    }
                });
            }
        }.start();

    }

    /**
     * Returns an empty string for a null path; otherwise BitmapUtil reads the file's bytes and
     * base64-encodes them.
     */
    private String geneIdImgBase64(String idCardFile) {
        String imageBase = "";
        if (idCardFile != null) {
            byte[] bm = BitmapUtil.getImage(idCardFile);
            imageBase = BitmapUtil.getBase64(bm);
        }
        return imageBase;
    }

    /**
     * A null bean, a bean with null data, or a non-zero code each show only a "photo selected"
     * toast and leave the fields as they are, so the user can type them in. Only code 0 fills the
     * form through dealResult. On failure the returned message is shown. Every path hides the wait
     * dialog.
     */
    private void detectIdFace(String base64) {
        NewOcrRemote remote = new NewOcrRemote();
        remote.setImageBase(base64).setCallBack(new ICallback() {
            @Override
            public void onDataBack(Object data) {
                hideWaitDialog();
                NewIdBean result = (NewIdBean) data;
                if (result == null) {
                    ToastUtils.showCustom(OcrResultActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                    return;
                } else if (null == result.data) {
                    ToastUtils.showCustom(OcrResultActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                    return;
                } else {
                    if ("0".equals(result.code)) {
                        ToastUtils.showCustom(OcrResultActivity.this, "识别成功，请核对您的信息", Toast.LENGTH_SHORT);
                        dealResult(result);
                    } else {
                        ToastUtils.showCustom(OcrResultActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onDataFail(String msg) {
                ToastUtils.showCustom(OcrResultActivity.this, msg);
                hideWaitDialog();
            }
        }).post();
    }

    /**
     * Reads from fixed positions in the card list: index 1 for the name, 2 for gender, 4 for birth
     * date and 6 for the ID number. The list must therefore hold at least seven entries in that
     * layout. Gender and birth date go straight into fields, while the name and number are set on
     * the text views inside runOnUiThread.
     */
    private void dealResult(NewIdBean result) {
        NewIdBean.DataBean.CardBean name = result.data.card.get(1);
        NewIdBean.DataBean.CardBean xb = result.data.card.get(2);
        NewIdBean.DataBean.CardBean cs = result.data.card.get(4);
        NewIdBean.DataBean.CardBean num = result.data.card.get(6);
        final String nname = name.get姓名();
        final String cnum = num.get公民身份号码();
        sex = xb.get性别();
        birth = cs.get出生();
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nameview.setText(nname);
                numview.setText(cnum);
            }
        });
    }

    /**
     * Settings go onto the ImagePicker singleton, so they stay in effect for any later use of the
     * picker in this process.
     */
    private void initImageLoader() {
        int[] screenwh = ScreensUtil.getScreenDispaly(this);
        int width = screenwh[0];
        // The focus and output size is the full screen width by two thirds of the screen height;
        // for example, a 1080x1920 screen gives 1080x1280.
        int height = screenwh[1] * 2 / 3;
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                // Loads the picked file by its local file URI and shows the default image both
                // while loading and on error.
                Glide.with(activity)//
                        .load(Uri.fromFile(new File(path)))//
                        .error(R.mipmap.default_image)//
                        .placeholder(R.mipmap.default_image)//
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//
                        .into(imageView);
            }

            @Override
            public void clearMemoryCache() {
                //这里是清除缓存的方法,根据需要自己实现
            }
        });

        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不进行裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(width);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(height);//保存文件的高度。单位像素
    }

    private void initPermission() {
        // Requests storage and camera permission at runtime. A grant records it and goes straight
        // to queryAction. On denial, if some permissions are permanently denied, a dialog offers
        // the system settings page, and the callback run on returning from it is empty; otherwise
        // only the flag is cleared.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        hasPermission = true;
                        queryAction();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        // 这里的permissions不是上面数组中的权限，而是被拒绝的权限的一个子集。
                        if (AndPermission.hasAlwaysDeniedPermission(OcrResultActivity.this, permissions)) {
                            // 这些权限被用户总是拒绝。
                            AlertDialog.Builder builder = new AlertDialog.Builder(OcrResultActivity.this);
                            builder.setTitle("权限申请失败");
                            builder.setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！");
                            builder.setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AndPermission.with(OcrResultActivity.this)
                                            .runtime()
                                            .setting()
                                            .onComeback(new Setting.Action() {
                                                @Override
                                                public void onAction() {

                                                }
                                            })
                                            .start();
                                }
                            });
                            // Cancel just closes the dialog; the permissions stay missing until
                            // next is pressed again.
                            builder.setNegativeButton("取消", null);
                            builder.show();
                        } else {
                            hasPermission = false;
                        }
                    }
                })
                .start();
    }

    /**
     * 解析返回回来的ActionType信息
     */
    private ArrayList<Integer> parseActionType(String result) {
        // Expects a JSON object whose returnData field is itself JSON text holding an Android
        // object with aliveFlag and actionData. Returns null when returnData is null or on any
        // JSON error. Each actionData entry adds actionCnt ActionInfo items numbered 1 to
        // actionCnt that share its type and order. For example, entries with type 3 count 2 and
        // type 5 count 1 produce three items, which randActionList then puts in random order.
        JSONArray actionArray;
        ArrayList<ActionInfo> list = new ArrayList<>();
        ArrayList<Integer> randomActions;
        try {
            JSONObject obj = new JSONObject(result);
            String returnData = obj.getString("returnData");
            // The text check catches a JSON null, which getString returns as the string null.
            if (returnData == null || "null".equals(returnData)) {
                return null;
            }
            JSONObject obj2 = new JSONObject(returnData);
            JSONObject obj3 = obj2.getJSONObject("Android");
            live = obj3.optString("aliveFlag").equals("1007") ? true : false;

            actionArray = obj3.getJSONArray("actionData");
            for (int i = 0; i < actionArray.length(); i++) {
                JSONObject info = actionArray.getJSONObject(i);
                int actionType = Integer.valueOf(info.optString("actionType"));
                int actionCnt = Integer.valueOf(info.optString("actionCnt"));
                String actionOrder = info.optString("actionOrder");
                // An actionCnt of zero or less adds nothing for that entry.
                for (int j = 0; j < actionCnt; j++) {
                    list.add(new ActionInfo(actionType, j + 1, actionOrder));
                }
            }
            randomActions = randActionList(list);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return randomActions;
    }


    /**
     * 随机动作序列
     */
    private ArrayList<Integer> randActionList(ArrayList<ActionInfo> list) {
        // Shuffles the given list in place, so the caller's order changes, then maps each item to
        // its server action type. The result is as long as the input, and an empty input gives an
        // empty list.
        ArrayList<Integer> randomActionList = new ArrayList<>();
        Collections.shuffle(list);
        for (ActionInfo info : list){
            randomActionList.add(info.getActionTypeServer());
        }
        return randomActionList;
    }

    @Override
    protected CharSequence setBarTitle() {
        return "填写信息";
    }
}
