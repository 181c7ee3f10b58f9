/*
 * Collects the applicant's phone, home address, bank card or passbook details and optional proxy
 * details, validates them, and sends the SubmitInfo from the launching intent to one of three
 * remotes chosen by Constants.getWORKTYPE(). Tapping the bank button opens ImagePicker's
 * ImageGridActivity. The chosen path is kept in bankFile and base64-encoded on a background
 * thread. For card type 1 the image then goes to BankRemote for OCR, and the recognised number
 * fills the bank id field. The single submitInfo object is shared by every step: it carries the
 * image base64 strings, takes the form values just before the request, and is handed to
 * SubmitShowActivity once the request returns.
 */
package com.pingan.OldAgeFaceOcr.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.pingan.OldAgeFaceOcr.request.ocr.BankBean;
import com.pingan.OldAgeFaceOcr.request.ocr.BankRemote;
import com.pingan.OldAgeFaceOcr.request.ocr.ICallback;
import com.pingan.OldAgeFaceOcr.request.submit.ChangeRemote;
import com.pingan.OldAgeFaceOcr.request.submit.OnSubmitListener;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo;
import com.pingan.OldAgeFaceOcr.request.submit.SubmitRemote;
import com.pingan.OldAgeFaceOcr.request.verify.OnVerifyListener;
import com.pingan.OldAgeFaceOcr.request.verify.VerifyRemote;
import com.pingan.OldAgeFaceOcr.utils.BitmapUtil;
import com.pingan.OldAgeFaceOcr.utils.CheckUtils;
import com.pingan.OldAgeFaceOcr.utils.ScreensUtil;
import com.pingan.OldAgeFaceOcr.utils.ToastUtils;
import com.pingan.filo.R;

import java.io.File;
import java.util.ArrayList;

/**
 * showWaitDialog, hideWaitDialog, getTxtContent and handler are not declared in this class, so
 * they come from BaseToolBarActivity.
 */
public class SubmitActivity extends BaseToolBarActivity {

    //银行拍照
    private static final int BANKID_TAKE_PHOTO = 20;

    private ImageButton btn_bankId;
    private Button btn_submit;
    private EditText txtHomeAddress, txtTel, txtBankId, txtBankInfo;
    private EditText txtProxyName, txtProxyTel, txtProxyRelation;
    private RadioGroup radioGroup;
    private RadioButton radioCard, radioBook;
    private SubmitInfo submitInfo;

    /**
     * Path of the chosen bank card or passbook photo. Null means no photo, which blocks submission
     * in every work type. A real change of card type resets it to null.
     */
    private String bankFile;
    //OCR
    private String ocrBankCardId = "";
    //1 银行卡，2存折
    private int bankCardType = 1;


    @Override
    protected int getContentView() {
        return R.layout.activity_submit;
    }

    @Override
    protected CharSequence setBarTitle() {
        // Any work type other than 0 or 1 falls through to the third title.
        if (Constants.getWORKTYPE() == 0) return "津贴申请";
        else if (Constants.getWORKTYPE() == 1) return "津贴核验";
        else return "津贴变更";
    }

    @Override
    protected void baseInit(Bundle savedInstanceState) {
        // initData must run first, because initView ends with checkWorkType, which reads
        // submitInfo.
        initData();
        initView();
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Precondition: the launching intent carries extras holding a serializable SubmitInfo
        // under "submitInfo", since getExtras() is dereferenced directly.
        submitInfo = (SubmitInfo) bundle.get("submitInfo");
    }

    private void initView() {
        txtTel = findViewById(R.id.txt_tel);
        txtHomeAddress = findViewById(R.id.txt_home);
        txtBankId = findViewById(R.id.txt_bankId);
        txtBankInfo = findViewById(R.id.txt_bank_info);
        txtProxyName = findViewById(R.id.txt_proxyName);
        txtProxyTel = findViewById(R.id.txt_proxyTel);
        txtProxyRelation = findViewById(R.id.txt_proxyRelation);

        btn_bankId = findViewById(R.id.btn_bankId);
        btn_submit = findViewById(R.id.btn_submit);
        radioGroup = findViewById(R.id.radioGroup);
        radioCard = findViewById(R.id.radio_card);
        radioBook = findViewById(R.id.radio_book);

        btn_bankId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                startOcr(BANKID_TAKE_PHOTO);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Clears the number, bank info and photo only when the type actually flips, so a photo
        // taken as a card is never submitted as a passbook. For example, going from card to
        // passbook while bankCardType is 1 wipes the fields and then sets 2. Re-selecting the same
        // type keeps them, and the hint is updated either way.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_card) {
                    if (bankCardType == 2) {
                        txtBankId.setText("");
                        txtBankInfo.setText("");
                        bankFile = null;
                    }
                    bankCardType = 1;
                    txtBankId.setHint(R.string.hint_bankId_input);
                } else if (checkedId == R.id.radio_book) {
                    if (bankCardType == 1) {
                        txtBankId.setText("");
                        txtBankInfo.setText("");
                        bankFile = null;
                    }
                    bankCardType = 2;
                    txtBankId.setHint(R.string.hint_bankbook_input);
                }
            }
        });
        // Runs after the radio listener is registered, so the setChecked calls in checkWorkType
        // also pass through that listener.
        checkWorkType();
        initImageLoader();
    }

    /**
     * For work types 1 and 2 the form is pre-filled from submitInfo for resubmission. For type 0
     * nothing happens and the form stays blank.
     */
    private void checkWorkType() {
        //核验流程和变更流程需要初始化再次提交数据
        if (Constants.getWORKTYPE() == 1 || Constants.getWORKTYPE() == 2) {
            btn_submit.setText(Constants.getWORKTYPE() == 1 ? "提交核验" : "提交变更");
            //再次提交数据初始化
            txtTel.setText(submitInfo.getTelNum());
            txtHomeAddress.setText(submitInfo.getRealAddress());
            // Any value other than "1", including null, selects passbook. bankCardType is assigned
            // before setChecked, so the change listener sees no type change and leaves the fields
            // alone.
            if ("1".equals(submitInfo.getBankCardType())) {
                bankCardType = 1;
                radioCard.setChecked(true);
                radioBook.setChecked(false);
            } else {
                bankCardType = 2;
                radioCard.setChecked(false);
                radioBook.setChecked(true);
            }
            // Filled only after the radio buttons are set, so a listener-triggered clear cannot
            // wipe the restored number. bankFile stays null, so a resubmission still requires a
            // new photo.
            txtBankId.setText(submitInfo.getBankCard());
            txtBankInfo.setText(TextUtils.isEmpty(submitInfo.getBankInfo()) ? "" : submitInfo.getBankInfo());
            txtProxyName.setText(submitInfo.getProxyName());
            txtProxyTel.setText(submitInfo.getProxyTel());
            txtProxyRelation.setText(submitInfo.getProxyRelation());
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast. The owner's
     * phone is required and format-checked. The proxy phone is format-checked only when filled in.
     * The card number is checked with bankCardCheck only for type 1, so passbook numbers are only
     * checked for emptiness.
     */
    private void submit() {
        if (CheckUtils.textNullCheck(txtTel)) {
            ToastUtils.showCustom(SubmitActivity.this, getResources().getString(R.string.hint_tel_input));
            return;
        }
        if (!CheckUtils.telCheck(txtTel.getText().toString().trim())) {
            ToastUtils.showCustom(SubmitActivity.this, "请输入正确的电话号码");
            return;
        }
        if (!CheckUtils.textNullCheck(txtProxyTel) && !CheckUtils.telCheck(txtProxyTel.getText().toString().trim())) {
            ToastUtils.showCustom(SubmitActivity.this, "请输入正确的电话号码");
            return;
        }
        if (CheckUtils.textNullCheck(txtHomeAddress)) {
            ToastUtils.showCustom(SubmitActivity.this, getResources().getString(R.string.hint_home_input));
            return;
        }
        if (CheckUtils.textNullCheck(txtBankId)) {
            ToastUtils.showCustom(SubmitActivity.this, getResources().getString(R.string.hint_bankId_input));
            return;
        }
        if (bankCardType == 1 && !CheckUtils.bankCardCheck(txtBankId.getText().toString().trim())) {
            ToastUtils.showCustom(SubmitActivity.this, "请输入正确的银行卡号");
            return;
        }
        // Counts the filled proxy fields: 0 means no proxy and 3 means a complete proxy, and both
        // pass. A count of 1 or 2 is partial and reports the first empty field in the order name,
        // tel, relation. For example, name and relation filled with tel empty gives i = 2 and the
        // proxy tel toast.
        int i = 0;
        i += (CheckUtils.textNullCheck(txtProxyName) ? 0 : 1);
        i += (CheckUtils.textNullCheck(txtProxyTel) ? 0 : 1);
        i += (CheckUtils.textNullCheck(txtProxyRelation) ? 0 : 1);
        //proxy section check
        if (i > 0 && i < 3) {
            if (CheckUtils.textNullCheck(txtProxyName)) {
                ToastUtils.showCustom(SubmitActivity.this, getResources().getString(R.string.hint_proxyname_input));
                return;
            }
            if (CheckUtils.textNullCheck(txtProxyTel)) {
                ToastUtils.showCustom(SubmitActivity.this, getResources().getString(R.string.hint_proxytel_input));
                return;
            }
            if (CheckUtils.textNullCheck(txtProxyRelation)) {
                ToastUtils.showCustom(SubmitActivity.this, getResources().getString(R.string.hint_proxyrelation_input));
                return;
            }
        }

        //第一次申请，如果未拍摄银行卡/存折不能提交
        if (Constants.getWORKTYPE() == 0 && bankFile == null) {
            ToastUtils.showCustom(SubmitActivity.this, getResources().getString(bankCardType == 1 ? R.string.text_bank_scan_notice1 : R.string.text_bank_scan_notice2));
            return;
        }
        //核验流程和变更流程，只判断银行卡信息 是否有或变更了
        if (Constants.getWORKTYPE() == 1 || Constants.getWORKTYPE() == 2) {
            if (bankFile == null) {
                ToastUtils.showCustom(SubmitActivity.this, getResources().getString(bankCardType == 1 ? R.string.text_bank_scan_notice1 : R.string.text_bank_scan_notice2));
                return;
            }
            // The change type is set only for work types 1 and 2, and only after the photo check
            // has passed.
            submitInfo.setChangeType("1");
        }
        submitRequest();
    }

    /**
     * post network request
     */
    private void submitRequest() {
        // Each remote's success and error callbacks hide this dialog.
        showWaitDialog("正在提交，请稍后");
        // Overwrites the pre-filled or intent values in submitInfo with the current form contents,
        // including bankCardType as "1" or "2".
        submitInfo.setTelNum(getTxtContent(txtTel));
        submitInfo.setRealAddress(getTxtContent(txtHomeAddress));
        submitInfo.setBankCardFile(bankFile);
        submitInfo.setBankCard(getTxtContent(txtBankId));
        submitInfo.setBankInfo(getTxtContent(txtBankInfo));
        submitInfo.setBankCardType(String.valueOf(bankCardType));
        submitInfo.setProxyName(getTxtContent(txtProxyName));
        submitInfo.setProxyTel(getTxtContent(txtProxyTel));
        submitInfo.setProxyRelation(getTxtContent(txtProxyRelation));

        // Type 0 goes to SubmitRemote, 1 to VerifyRemote, and any other value to ChangeRemote. In
        // each case success opens the result screen with code 1 and failure with code 0.
        if (Constants.getWORKTYPE() == 0) {
            new SubmitRemote().addSubmit(submitInfo).setOnSubmitListener(new OnSubmitListener() {
                @Override
                public void onSubmitSuccess(String msg) {
                    hideWaitDialog();
                    enterSubmitShow(msg, 1);  //提交成功
                }

                @Override
                public void onSubmitError(String msg) {
                    hideWaitDialog();
                    enterSubmitShow(msg, 0);  //提交失败
                }
            }).post();
        } else if (Constants.getWORKTYPE() == 1) {
            new VerifyRemote().addVerity(submitInfo).setOnVerifyListener(new OnVerifyListener() {
                @Override
                public void onVerifySuccess(String msg) {
                    hideWaitDialog();
                    enterSubmitShow(msg, 1);  //提交成功
                }

                @Override
                public void onVerifyError(String msg) {
                    hideWaitDialog();
                    enterSubmitShow(msg, 0);  //提交失败
                }
            }).post();

        } else {
            new ChangeRemote().addSubmit(submitInfo).setOnSubmitListener(new OnSubmitListener() {
                @Override
                public void onSubmitSuccess(String msg) {
                    hideWaitDialog();
                    enterSubmitShow(msg, 1);  //提交成功
                }

                @Override
                public void onSubmitError(String msg) {
                    hideWaitDialog();
                    enterSubmitShow(msg, 0);  //提交失败
                }
            }).post();
        }
    }

    /**
     * Hands the shared submitInfo to the result screen, then finishes this activity so it is
     * removed from the back stack.
     */
    private void enterSubmitShow(String msgContent, int postStatus) {
        Intent intent = new Intent(SubmitActivity.this, SubmitShowActivity.class);
        submitInfo.setIdImgBase(null);  //图片base64数据很大，传给下一个activity前需要清空
        submitInfo.setBankImgBase(null);
        submitInfo.setFaceImgBase(null);
        intent.putExtra("submitMsg", msgContent);
        intent.putExtra("submitInfo", submitInfo);
        intent.putExtra("submitCode", postStatus);
        startActivity(intent);
        finish();
    }


    /**
     * Opens the picker with the settings applied to the ImagePicker singleton in initImageLoader,
     * which allow one image and show a camera option.
     */
    private void startOcr(int res_code) {
        Intent intent = new Intent(SubmitActivity.this, ImageGridActivity.class);
        startActivityForResult(intent, res_code);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when no result data arrives. resultCode is not consulted.
        if (data == null) {
            return;
        }
        if (requestCode == BANKID_TAKE_PHOTO) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null && !images.isEmpty()) {
                // Only the first item is used, matching the selection limit of 1.
                bankFile = images.get(0).path;
                worker();
            }
        }

    }

    //执行识别的规定动作
    private void worker() {
        //银行卡需要识别，显示等待框
        if (bankCardType == 1)
            showWaitDialog("识别中，请稍后");

        // Image decoding and base64 encoding run on a new thread. The follow-up is posted through
        // handler so detectBank and the toast start on the main thread. bankCardType is read when
        // the runnable executes, so a type switch during encoding changes which branch runs.
        new Thread() {
            @Override
            public void run() {
                //图片为非base64的，请求图片转换
                geneBase64();
                //回到主线程处理
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //银行卡类型为银行卡则需要ocr识别
                        //存折不需要ocr识别，显示提示信息即可
                        if (bankCardType == 1) {
                            detectBank(submitInfo.getBankImgBase());
                        } else {
                            ToastUtils.showCustom(SubmitActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Runs on the worker thread and writes into submitInfo. The ID image is encoded only while its
     * base64 is empty, so it is done once per instance. The bank image is re-encoded on every
     * pick, so the latest photo wins. A null path yields "".
     */
    private void geneBase64() {
        //idImg如果没有base64化，进行base64化（无文件时为空串）
        if (TextUtils.isEmpty(submitInfo.getIdImgBase())) {
            String idBase64 = submitInfo.getIdCardFile() != null ? BitmapUtil.getBase64(BitmapUtil.getImage(submitInfo.getIdCardFile())) : "";
            submitInfo.setIdImgBase(idBase64);
        }
        //bankImg base64化
        String bankBase64 = bankFile != null ? BitmapUtil.getBase64(BitmapUtil.getImage(bankFile)) : "";
        submitInfo.setBankImgBase(bankBase64);
    }

    /**
     * Every callback hides the wait dialog. A null bean, a null data field, or any code other than
     * "0" is treated as a picked photo without a recognised number, leaving the user to type it. A
     * request failure shows the remote's error message.
     */
    private void detectBank(String imgBase64) {
        new BankRemote().setImageBase(imgBase64).setCallBack(new ICallback() {
            @Override
            public void onDataBack(Object data) {
                hideWaitDialog();
                BankBean bean = (BankBean) data;
                if (bean == null) {
                    ToastUtils.showCustom(SubmitActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                    return;
                }
                if (bean.data == null) {
                    ToastUtils.showCustom(SubmitActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                    return;
                }
                if (!"0".equals(bean.code)) {
                    ToastUtils.showCustom(SubmitActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
                    return;
                }
                dealBankResult(bean);
            }

            @Override
            public void onDataFail(String errorMsg) {
                hideWaitDialog();
                ToastUtils.showCustom(SubmitActivity.this, errorMsg);
            }
        }).post();
    }

    /**
     * Reads the card number from the first entry of bean.data.card. A null or empty number falls
     * back to the plain photo toast. Otherwise the field is filled on the UI thread and the number
     * is also kept in ocrBankCardId. The bank info field is not touched.
     */
    private void dealBankResult(BankBean bean) {
        BankBean.DataBean.CardBean cardBeanBankID = bean.data.card.get(0);
        BankBean.DataBean.CardBean cardBeanBank = bean.data.card.get(3);
        final String bankId = cardBeanBankID.get卡号();
        cardBeanBank.get银行名称();
        if (bankId == null || "".equals(bankId)) {
            ToastUtils.showCustom(SubmitActivity.this, "照片选择成功", Toast.LENGTH_SHORT);
            return;
        }
        SubmitActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showCustom(SubmitActivity.this, "识别成功，请核对您的信息", Toast.LENGTH_SHORT);
                ocrBankCardId = bankId;
                txtBankId.setText(bankId);
            }
        });
    }

    @Override
    protected void back() {
        finish();
    }


    /**
     * 统一初始化图片加载器
     */
    private void initImageLoader() {
        // The crop and output size is the full screen width by two-thirds of the screen height.
        // For example, a 1080x1920 screen gives 1080x1280, since 1920 * 2 / 3 = 1280 in integer
        // arithmetic.
        int[] screenXY = ScreensUtil.getScreenDispaly(this);
        int width = screenXY[0];
        int height = screenXY[1] * 2 / 3;

        // ImagePicker is a process-wide singleton, so these settings are what ImageGridActivity
        // uses when startOcr launches it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new ImagePickerGlide());   //设置图片加载器
        imagePicker.setShowCamera(true);                  //显示拍照按钮
        imagePicker.setCrop(false);                        //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);               //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                    //选中数量限制
        imagePicker.setMultiMode(false);                   //单选，多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(width);              //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(height);            //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(width);                //保存文件的宽度。单位像素
        imagePicker.setOutPutY(height);               //保存文件的高度。单位像素
    }

    //GLIDE加载图片
    private class ImagePickerGlide implements ImageLoader {
        @Override
        public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
            Glide.with(activity)                             //配置上下文
                    .load(Uri.fromFile(new File(path)))      //设置图片路径
                    .error(R.mipmap.default_image)           //设置错误图片
                    .placeholder(R.mipmap.default_image)     //设置占位图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }

        @Override
        public void clearMemoryCache() {

        }
    }
}
