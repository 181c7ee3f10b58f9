/*
 * Runs an allowance-termination form: the user picks an ID-card photo, fills in or corrects the
 * name and ID number, chooses a termination type, and submits. A picked photo is Base64-encoded on
 * a worker thread and sent for OCR, and a successful result pre-fills the name and ID fields.
 * Submitting first calls a census lookup keyed by the token and ID number, copies the address
 * codes and sex it returns into fields, then posts everything to the termination service. The ID
 * photo, sex, birth date, address fields and chosen type are stored in instance fields between
 * these steps, so the census reply must arrive before `terminateRequest` reads them.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.pingan.OldAgeFaceOcr.activity.base.BaseToolBarActivity;
import com.pingan.OldAgeFaceOcr.request.census.CensusRemote;
import com.pingan.OldAgeFaceOcr.request.census.OnCensusListener;
import com.pingan.OldAgeFaceOcr.request.ocr.ICallback;
import com.pingan.OldAgeFaceOcr.request.ocr.NewIdBean;
import com.pingan.OldAgeFaceOcr.request.ocr.NewOcrRemote;
import com.pingan.OldAgeFaceOcr.request.ocr.StreetBean;
import com.pingan.OldAgeFaceOcr.request.submit.OnSubmitListener;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.request.submit.TerminateRemote;
import com.pingan.OldAgeFaceOcr.utils.BitmapUtil;
import com.pingan.OldAgeFaceOcr.utils.CheckUtils;
import com.pingan.OldAgeFaceOcr.utils.IDCardUtil;
import com.pingan.OldAgeFaceOcr.utils.ScreensUtil;
import com.pingan.OldAgeFaceOcr.utils.StringUtil;
import com.pingan.OldAgeFaceOcr.utils.ToastUtils;
import com.pingan.filo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TerminationActivity extends BaseToolBarActivity {

    private EditText editName;
    private EditText editIdCard;
    private RadioGroup radioGroup;
    /**
     * Holds "1", "2" or "3" from the radio group. It stays empty until a choice is made, and
     * `submitTermination` refuses to continue while it is empty.
     */
    private String terminationType = "";
    private Button btnTermination;

    /**
     * These address parts start empty and are filled only by a successful census reply. Any part
     * the reply leaves blank stays an empty string rather than null.
     */
    private String cityCode = "";
    private String districtCode = "";
    private String streetCode = "";
    private String province = "";
    private String community = "";
    private String village = "";
    private String road = "";
    private String road_num = "";
    private String building = "";
    private String room_num = "";
    /**
     * Comes from the launching Intent's "token" extra and is passed to the census lookup. It is
     * null if the extra is absent.
     */
    private String token = "";

    /**
     * Request code used to match the picker result in `onActivityResult`.
     */
    private static final int TAKE_PHOTO = 0x000a;
    /**
     * Base64 of the picked photo, written on the worker thread and read after the post back, by
     * OCR and by the termination request.
     */
    private String idImgBase;
    /**
     * Path of the picked photo. It is set as soon as a photo is chosen, so submission is allowed
     * even when OCR later fails.
     */
    private String idCardFile;
    /**
     * Set from OCR when recognition succeeds, then overwritten by the census reply before
     * submission.
     */
    private String sex;
    private String birth;


    @Override
    protected int getContentView() {
        return R.layout.activity_termination;
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        initView();
        initData();
    }

    @Override
    protected CharSequence setBarTitle() {
        return "津贴终止";
    }

    @Override
    protected void back() {
        finish();
    }

    private void initData() {
        // The shared `ImagePicker` instance is configured here, before the camera button can open
        // the picker.
        initImageLoader();
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
    }

    private void initView() {
        editName = (EditText) findViewById(R.id.editName);
        editIdCard = (EditText) findViewById(R.id.editIdCard);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        btnTermination = (Button) findViewById(R.id.btn_submit_termination);

        // Maps each radio button id to the type code sent with the termination request. Any other
        // id leaves the previous value unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_one) {
                    terminationType = "1";
                } else if (checkedId == R.id.radio_two) {
                    terminationType = "2";
                } else if (checkedId == R.id.radio_three) {
                    terminationType = "3";
                }
            }
        });

        btnTermination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTermination();
            }
        });
        findViewById(R.id.btn_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              startOcr();
            }
        });
    }

    /**
     * Opens the picker grid, which `initImageLoader` limits to one image with a camera option. The
     * result comes back through `onActivityResult` with `TAKE_PHOTO`.
     */
    private void  startOcr(){
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // `resultCode` is not checked, so any returned Intent with this request code is treated as
        // a pick. Only the first selected item is used.
        if (data != null && requestCode == TAKE_PHOTO) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                idCardFile = images.get(0).path;
                worker(idCardFile);
            }
        }
    }

    /**
     * Encoding runs off the main thread because reading and compressing the image can be slow. The
     * result is posted through `handler` so the OCR call starts from that handler's thread, and
     * the wait dialog is hidden in either OCR callback.
     */
    private void worker(final String filePath) {
        showWaitDialog("识别中，请稍后");
        new Thread() {
            @Override
            public void run() {
                // This writes the field, which is also read later by `terminateRequest`.
                idImgBase = geneIdImgBase64(filePath);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        detectIdFace(idImgBase);
                    }
                });
            }
        }.start();
    }

    /**
     * Returns an empty string when the path is null, otherwise the Base64 of the bytes that
     * `BitmapUtil.getImage` returns for that file.
     */
    private String geneIdImgBase64(String filePath) {
        String base64 = "";
        if (filePath != null) {
            byte[] bitmap = BitmapUtil.getImage(filePath);
            base64 = BitmapUtil.getBase64(bitmap);
        }
        return base64;
    }

    /**
     * Any of a null bean, null data or a code other than "0" ends with a toast and leaves the
     * fields untouched. Only code "0" with data present reaches `dealResult`.
     */
    private void detectIdFace(String idImgBase) {
        new NewOcrRemote().setImageBase(idImgBase)
                .setCallBack(new ICallback() {
                    @Override
                    public void onDataBack(Object valueTwo) {
                        hideWaitDialog();
                        NewIdBean idResult = (NewIdBean) valueTwo;
                        if (idResult == null) {
                            ToastUtils.showCustom(TerminationActivity.this, "照片选择成功", 0);
                            return;
                        }
                        if (idResult.data == null) {
                            ToastUtils.showCustom(TerminationActivity.this, "照片选择成功", 0);
                            return;
                        }
                        if (!"0".equals(idResult.code)) {
                            ToastUtils.showCustom(TerminationActivity.this, "照片选择成功", 0);
                            return;
                        }
                        ToastUtils.showCustom(TerminationActivity.this, "识别成功，请核对您的信息", 0);
                        dealResult(idResult);
                    }

                    @Override
                    public void onDataFail(String error) {
                        ToastUtils.showCustom(TerminationActivity.this, error);
                        hideWaitDialog();
                    }
                })
                .post();
    }

    /***
     * 证件识别成功后处理
     */
    private void dealResult(NewIdBean idResult) {
        // Reads fields by fixed positions in the card list (1 name, 2 sex, 4 birth, 6 ID number),
        // so the list must have at least seven entries in that order.
        NewIdBean.DataBean.CardBean nameCard = idResult.data.card.get(1);
        NewIdBean.DataBean.CardBean sexCard = idResult.data.card.get(2);
        NewIdBean.DataBean.CardBean birthCard = idResult.data.card.get(4);
        NewIdBean.DataBean.CardBean idNumCard = idResult.data.card.get(6);
        final String name = nameCard.get姓名();
        final String num = idNumCard.get公民身份号码();
        sex = sexCard.get性别();
        birth = birthCard.get出生();
        // Sex and birth are stored directly, while the two EditTexts are updated inside
        // `runOnUiThread` so the views are touched on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                editName.setText(name);
                editIdCard.setText(num);

            }
        });
    }

    /**
     * 提交津贴终止申请
     */
    private void submitTermination() {
        // Name and ID checks share one message. The checks run in order, and the first failing one
        // stops submission.
        if (!CheckUtils.nameCheck(editName.getText().toString().trim())) {
            ToastUtils.showCustom(TerminationActivity.this, "请输入正确的姓名和身份证号码");
            return;
        }

        if (!IDCardUtil.isIDCard(editIdCard.getText().toString().trim())) {
            ToastUtils.showCustom(TerminationActivity.this, "请输入正确的姓名和身份证号码");
            return;
        }

        if (terminationType.equals("")) {
            ToastUtils.showCustom(TerminationActivity.this, "请选择终止类型");
            return;
        }
        // Submission requires a picked photo but not a successful OCR, because the path is set
        // before recognition runs.
        if (idCardFile == null){
            ToastUtils.showCustom(TerminationActivity.this, getString(R.string.text_id_scan_notice));
            return;
        }

        censusRequest();
    }

/*
*
* 提交终止申请前先请普查接口
* */
private void censusRequest() {
    // The dialog stays up through both network calls and is hidden on every failure path or on
    // final success/error from the termination service. The lookup is sent with the `token` and
    // the trimmed ID number.
    showWaitDialog("正在提交，请稍后");
    CensusRemote censusRemote = new CensusRemote();
    censusRemote.setOnCensusListener(new OnCensusListener() {

        @Override
        public void onCensusSuccess(String json) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A code other than "0" is treated as the person not being found in the region,
                // and the request stops here.
                if (!"0".equals(jsonObject.optString("code"))) {
                    hideWaitDialog();
                    ToastUtils.showCustom(TerminationActivity.this, "提交失败，非福田用户");
                }else{
                    String string = json;
                    Gson gson = new Gson();
                    // The whole reply is parsed again into `StreetBean`, and only the first person
                    // in its data list is used. An empty or null list is reported with the same
                    // not-found message.
                    StreetBean streetBean = gson.fromJson(string, StreetBean.class);
                    List<StreetBean.PersonBean> personBeanList = streetBean.getData();
                    if (personBeanList != null && personBeanList.size() > 0) {
                        StreetBean.PersonBean dataBean = personBeanList.get(0);
                        // If OCR never set a birth date, one is derived from the typed ID number.
                        if (birth == null){
                            birth = StringUtil.getBirth(getTxtContent(editIdCard));
                        }
                        if (dataBean != null) {
                            streetCode = dataBean.getStreet_code();
                            // The street code is split only when it has more than six characters:
                            // for "1234567", `cityCode` becomes "123" and `districtCode` "456". A
                            // shorter code leaves both as they were.
                            if (!TextUtils.isEmpty(streetCode) && streetCode.length() > 6) {
                                cityCode = streetCode.substring(0, 3);
                                districtCode = streetCode.substring(3, 6);
                            }
                            province = parseStreetBean(dataBean.getProvince());
                            community = parseStreetBean(dataBean.getCommunity());
                            village = parseStreetBean(dataBean.getVillage());
                            road = parseStreetBean(dataBean.getRoad());
                            road_num = parseStreetBean(dataBean.getRoad_num());
                            building = parseStreetBean(dataBean.getBuilding());
                            room_num = parseStreetBean(dataBean.getRoom_num());
                            // A census sex of "1" maps to the male label and any other value to
                            // the female label, replacing the OCR value. `equals` is called on the
                            // returned value, so a null there throws into the catch below and
                            // shows the retry message.
                            sex = dataBean.getSex().equals("1") ? "男" : "女";

                        }
                        // This runs even if `dataBean` is null, in which case the fields keep
                        // whatever values they already held.
                        terminateRequest();
                    } else {
                        hideWaitDialog();
                        ToastUtils.showCustom(TerminationActivity.this, "提交失败，非福田用户");
                    }

                }
            } catch (Exception e) {
                // Covers JSON or Gson parse failures and any runtime exception while copying
                // fields.
                hideWaitDialog();
                ToastUtils.showCustom(TerminationActivity.this, "提交失败，请重试");
            }
        }

        @Override
        public void onCensusError(String error) {
            hideWaitDialog();
            ToastUtils.showCustom(TerminationActivity.this, "提交失败，请重试");
        }
    }).get(token, getTxtContent(editIdCard));
}

    /**
     * Normalises null or empty strings to "" so `SubmitInfo` never receives null for these address
     * parts.
     */
    private String parseStreetBean(String street_code) {
        if (TextUtils.isEmpty(street_code)) {
            return "";
        } else {
            return street_code;
        }
    }

    /*
    *
    * 津贴终止申请
    * */
    private void terminateRequest() {
        // Values come from the fields set by OCR and the census step, plus the current text of the
        // two inputs. The ID number is read again here, so edits made after the census call would
        // be sent.
        SubmitInfo submitInfo = new SubmitInfo();
        submitInfo.setIdImgBase(idImgBase);
        submitInfo.setIdCardFile(idCardFile);
        submitInfo.setUserName(getTxtContent(editName));
        submitInfo.setGender(sex);
        submitInfo.setBirthday(birth);
        submitInfo.setIdentityCard(getTxtContent(editIdCard));

        submitInfo.setCityCode(cityCode);
        submitInfo.setDistrictCode(districtCode);
        submitInfo.setStreetCode(streetCode);
        submitInfo.setProvince(province);

        submitInfo.setCommunity(community);
        submitInfo.setVillage(village);
        submitInfo.setRoad(road);
        submitInfo.setRoad_num(road_num);

        submitInfo.setBuilding(building);
        submitInfo.setRoom_num(room_num);

        TerminateRemote remote = new TerminateRemote();
        // The termination type is passed separately from `SubmitInfo`.
        remote.addSubmit(submitInfo, terminationType).setOnSubmitListener(new OnSubmitListener() {

            @Override
            public void onSubmitSuccess(String json) {
                hideWaitDialog();
                ToastUtils.showCustom(TerminationActivity.this, "津贴终止提交成功", 0);
                // The screen closes only on success. On error it stays open with the form intact,
                // so the user can resubmit, which repeats the census call.
                finish();
            }

            @Override
            public void onSubmitError(String error) {
                hideWaitDialog();
                ToastUtils.showCustom(TerminationActivity.this, error);

            }
        }).post();
    }

    private void initImageLoader(){
        // The crop frame and output size are the full screen width by two thirds of the screen
        // height. For example, a 1080×1920 screen gives 1080×1280.
        int [] screenDimens = ScreensUtil.getScreenDispaly(this);
        int screenWidth = screenDimens[0];
        int screenHeight = screenDimens[1] * 2 / 3;
        int width = screenWidth;
        int height = screenHeight;
        ImagePicker imagePicker = ImagePicker.getInstance();
        // The loader ignores the width and height arguments and lets Glide load the local file,
        // showing the default image while loading and on error.
        imagePicker.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
                Glide.with(activity)                             //配置上下文
                        .load(Uri.fromFile(new File(path)))       //设置图片路径
                        .error(R.mipmap.default_image)           //设置错误图片
                        .placeholder(R.mipmap.default_image)     //设置占位图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
            @Override
            public void clearMemoryCache() {
            }
        });
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不强制裁剪
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Single mode with a limit of one means `onActivityResult` receives at most one item, and
        // `setCrop(false)` means the focus and output sizes only matter if cropping is turned on
        // elsewhere.
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(width);   //裁剪框的宽度。单位像素
        imagePicker.setFocusHeight(height);  //裁剪框的高度。单位像素
        imagePicker.setOutPutX(width);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(height);//保存文件的高度。单位像素
    }
}
