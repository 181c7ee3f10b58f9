/*
 * Collects an applicant's personal details from the launching intent and lets the user attach up
 * to eight photos, uploading each one as soon as it is taken and then submitting the details and
 * photo URLs in one request. Tapping a photo slot stores its index in imgIndex and opens a picker
 * dialog. The captured image reaches takeSuccess, which uploads it. The upload reply, with request
 * key 9, saves the returned URL as that slot layout's tag and shows a preview. The Next button
 * needs five of those tags set before mzappky submits everything, and a reply with request key 1
 * and code 0 returns to MainActivity.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.CaiLiaoInfoActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.TextViewUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Extending TakePhotoActivity routes capture outcomes to takeSuccess, takeFail and takeCancel.
 * Implementing IHttpResult sends both the submit reply and, through a wrapper in fuploadfile2,
 * every upload reply into result.
 */
public class AddDataActivity extends TakePhotoActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvOne)
    TextView tvOne;
    @BindView(R.id.tvTwo)
    TextView tvTwo;
    @BindView(R.id.rlayLk)
    RelativeLayout rlayLk;
    @BindView(R.id.rlayDBZ)
    RelativeLayout rlayDBZ;
    @BindView(R.id.rlayYFZ)
    RelativeLayout rlayYFZ;
    @BindView(R.id.rlayTSJT)
    RelativeLayout rlayTSJT;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.iv7)
    ImageView iv7;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.iv8)
    ImageView iv8;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.rlayIDRx)
    RelativeLayout rlayIDRx;
    @BindView(R.id.rlayIDGh)
    RelativeLayout rlayIDGh;
    @BindView(R.id.rlayOther)
    RelativeLayout rlayOther;
    @BindView(R.id.rlayHome)
    RelativeLayout rlayHome;
    @BindView(R.id.ivLk)
    ImageView ivLk;
    @BindView(R.id.ivDBZ)
    ImageView ivDBZ;
    @BindView(R.id.ivIDRx)
    ImageView ivIDRx;
    @BindView(R.id.ivIDGh)
    ImageView ivIDGh;
    @BindView(R.id.ivHome)
    ImageView ivHome;
    @BindView(R.id.ivOther)
    ImageView ivOther;
    @BindView(R.id.ivYFZ)
    ImageView ivYFZ;
    @BindView(R.id.ivTSJT)
    ImageView ivTSJT;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    TextView tv2;

    /**
     * The applicant detail fields are filled once in init from intent extras and passed unchanged
     * to mzappky; an extra that the launcher did not put in stays null.
     */
    String name;
    String sex;
    String identity;
    String address;
    String street;
    String workstation;
    String userphone;
    String relationname;
    String relationship;
    String contactsphone;
    String telephone;
    String yncardid;

    /**
     * Each argument is stored under an extra key spelled the same as its parameter, and init reads
     * it back under that key, so renaming a key here means renaming it in init too.
     */
    public static final void startActivity(Context context, String name, String sex, String identity, String address, String street, String workstation,
                                           String userphone, String relationname, String relationship, String contactsphone, String telephone, String yncardid) {
        Intent intent = new Intent(context, AddDataActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("sex", sex);
        intent.putExtra("identity", identity);
        intent.putExtra("address", address);
        intent.putExtra("street", street);
        intent.putExtra("workstation", workstation);
        intent.putExtra("userphone", userphone);
        intent.putExtra("relationname", relationname);
        intent.putExtra("relationship", relationship);
        intent.putExtra("contactsphone", contactsphone);
        intent.putExtra("telephone", telephone);
        intent.putExtra("yncardid", yncardid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_data);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        identity = getIntent().getStringExtra("identity");
        address = getIntent().getStringExtra("address");
        street = getIntent().getStringExtra("street");
        workstation = getIntent().getStringExtra("workstation");
        userphone = getIntent().getStringExtra("userphone");
        relationname = getIntent().getStringExtra("relationname");
        relationship = getIntent().getStringExtra("relationship");
        contactsphone = getIntent().getStringExtra("contactsphone");
        telephone = getIntent().getStringExtra("telephone");
        yncardid = getIntent().getStringExtra("yncardid");
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx279_text));
        // The span range is counted from the end of the layout's own text, so editing that string
        // changes which characters are colored.
        String oneText = tvOne.getText().toString();
        // highlight the last six characters
        tvOne.setText(TextViewUtil.setForegroundColorSpan(oneText, oneText.length() - 6, oneText.length(), "#0064c8"));
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }


    /**
     * Each photo slot maps to a fixed index that result later uses to pick the view and tag:
     * rlayLk 0, rlayIDRx 1, rlayIDGh 2, rlayDBZ 3, rlayYFZ 4, rlayTSJT 5, rlayOther 6, rlayHome 7.
     * The order does not follow the click list, so the two switches must change together.
     */
    @OnClick({R.id.rlayLk, R.id.tvLeft, R.id.rlayIDRx, R.id.rlayIDGh, R.id.rlayOther, R.id.rlayHome, R.id.rlayYFZ, R.id.rlayTSJT, R.id.tvNext, R.id.rlayDBZ,R.id.tvOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvNext:
                // The checks run in a fixed order and stop at the first slot without a tag,
                // showing only that slot's toast. A tag is set only after an upload returns code
                // 0, so a failed or still-pending upload counts as missing. The rlayDBZ, rlayYFZ
                // and rlayTSJT slots are not checked and go out as empty strings when unset.
                if (rlayLk.getTag() == null) {
                    ToastUtil.getToastUtil().showToast(this, "请上传轮廓清晰人脸照片");
                    return;
                }
                if (rlayIDRx.getTag() == null) {
                    ToastUtil.getToastUtil().showToast(this, "请上传身份证人像面照片");
                    return;
                }
                if (rlayIDGh.getTag() == null) {
                    ToastUtil.getToastUtil().showToast(this, "请上传身份证国徽面照片");
                    return;
                }
                if (rlayOther.getTag() == null) {
                    ToastUtil.getToastUtil().showToast(this, "请上传户口簿本人页");
                    return;
                }
                if (rlayHome.getTag() == null) {
                    ToastUtil.getToastUtil().showToast(this, "请上传户口簿首页");
                    return;
                }
                // This progress indicator stays up until result receives the submit reply, and it
                // is hidden there whatever the outcome.
                showProgressToast(this);
                mzappky();
                break;
            case R.id.rlayLk:
                dialogChoicePic(0);
                break;
            case R.id.rlayIDRx:
                dialogChoicePic(1);
                break;
            case R.id.rlayIDGh:
                dialogChoicePic(2);
                break;
            case R.id.rlayOther:
                dialogChoicePic(6);
                break;
            case R.id.rlayHome:
                dialogChoicePic(7);
                break;
            case R.id.rlayDBZ:
                dialogChoicePic(3);
                break;
            case R.id.rlayYFZ:
                dialogChoicePic(4);
                break;
            case R.id.rlayTSJT:
                dialogChoicePic(5);
                break;
            case R.id.tvOne:
                // Opens a sample image located at the configured site root plus "/laoren.png",
                // titled with the sample-view label.
                CaiLiaoInfoActivity.startActivity(this, MyConfig.getWebSite() + "/laoren.png", "查看样张", false,"");
                break;
        }
    }

    /**
     * The slot index from the most recent tap, or -1 before any tap. Every tap overwrites it, so
     * an upload captures its own copy when it starts.
     */
    int imgIndex=-1;

    /**
     * Stores the slot before the dialog opens, so the photo taken from the dialog is tied to this
     * slot. The width from getWindowWidth() is written to the window attributes after show().
     */
    private void dialogChoicePic(int pos) {
        imgIndex = pos;
        HeadDialog headDialog = new HeadDialog(this, R.style.myDialog, false);
        headDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        headDialog.setCanceledOnTouchOutside(true);
        headDialog.setCancelable(true);
        headDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        headDialog.show();
        WindowManager.LayoutParams lps = headDialog.getWindow().getAttributes();
        lps.width = getWindowWidth();
        headDialog.getWindow().setAttributes(lps);
    }

    /**
     * Only delegates to the superclass; no upload starts, so the slot keeps whatever tag it
     * already had.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Only delegates; a failed capture leaves the slot's tag and preview unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // Uploads the compressed copy, not the original image, and starts the upload before the
        // superclass handles the result.
        File file = new File(result.getImage().getCompressPath());
        fuploadfile2(file, file.getName());
        super.takeSuccess(result);
    }

    /**
     * Builds the token, format, filename and filetype fields, appends the system parameters and
     * turns the whole map into one sign string. Only that string and the file body reach the
     * upload call; the file goes in the "fileStr" body part.
     */
    private void fuploadfile2(File file, String newName) {
        showProgressToast(this);
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("format", "jpg");
        params.put("filename", newName);
        params.put("filetype", "image");
        String sign = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, this));
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("fileStr", file);
        // The slot is captured here because the user can tap another slot before this upload's
        // reply arrives.
        final int slot = imgIndex;
        iUser.fuploadfile2(this, requestParams, sign, new IHttpResult() {
            @Override
            public void result(Object... objects) {
                // For the duration of result, imgIndex is set to this upload's slot and then put
                // back. For example, the face photo is uploading from slot 0 and the user then
                // taps rlayHome, which sets 7. When the reply arrives, result sees 0 and tags
                // rlayLk, then imgIndex returns to 7, so the pending household-page photo still
                // lands in slot 7.
                int current = imgIndex;
                imgIndex = slot;
                AddDataActivity.this.result(objects);
                imgIndex = current;
            }
        });
    }

    /**
     * Each slot's tag is read as the relative file URL saved by result, or an empty string when
     * nothing was uploaded. idfront comes from rlayIDGh (index 2) and idverso from rlayIDRx (index
     * 1).
     */
    private void mzappky() {
        String userpic = "";
        if (rlayLk.getTag() != null) {
            userpic = (String) rlayLk.getTag();
        }
        String lowpic = "";
        if (rlayDBZ.getTag() != null) {
            lowpic = (String) rlayDBZ.getTag();
        }
        String goodpic = "";
        if (rlayYFZ.getTag() != null) {
            goodpic = (String) rlayYFZ.getTag();
        }
        String planpic = "";
        if (rlayTSJT.getTag() != null) {
            planpic = (String) rlayTSJT.getTag();
        }
        String idfront = "";
        if (rlayIDGh.getTag() != null) {
            idfront = (String) rlayIDGh.getTag();
        }
        String idverso = "";
        if (rlayIDRx.getTag() != null) {
            idverso = (String) rlayIDRx.getTag();
        }
        String deeppic = "";
        if (rlayOther.getTag() != null) {
            deeppic = (String) rlayOther.getTag();
        }
        String hukoupic = "";
        if (rlayHome.getTag() != null) {
            hukoupic = (String) rlayHome.getTag();
        }
        // Unlike the upload, the full parameter map with system parameters goes to the call, not a
        // sign string. This activity is the listener, so the reply arrives in result under request
        // key 1.
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("name", name);
        params.put("sex", sex);
        params.put("identity", identity);
        params.put("address", address);
        params.put("street", street);
        params.put("workstation", workstation);
        params.put("userphone", userphone);
        params.put("relationname", relationname);
        params.put("relationship", relationship);
        params.put("contactsphone", contactsphone);
        params.put("userpic", userpic);
        params.put("lowpic", lowpic);
        params.put("goodpic", goodpic);
        params.put("planpic", planpic);
        params.put("telephone", telephone);
        params.put("idfront", idfront);
        params.put("idverso", idverso);
        params.put("deeppic", deeppic);
        params.put("hukoupic", hukoupic);
        params.put("yncardid", yncardid);
        iZhangZhe.mzappky(this, StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void result(Object... objects) {
        // The reply array holds the success flag at 0, the request key at 1 and, on success, the
        // response map at 2. Key 1 is the submit from mzappky and key 9 an upload from
        // fuploadfile2.
        boolean isSuccess = (boolean) objects[0];
        int requestKey = (int) objects[1];
        if (isSuccess) {
            Map<String, Object> resutlt = (Map<String, Object>) objects[2];
            switch (requestKey) {
                case 1:
                    if (resutlt != null && resutlt.size() != 0) {
                        // The "code" value is cast straight to int, so the response must carry it
                        // as an integer.
                        int code = (int) resutlt.get("code");
                        if (code == 0) {
                            // CLEAR_TOP with SINGLE_TOP returns to the MainActivity already in the
                            // back stack and drops the activities above it, including this one.
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                        // The server message is shown for every code, success or not.
                        // Concatenating with an empty string turns a missing message into the text
                        // "null" instead of passing null to the toast.
                        String msg = (String) resutlt.get("msg");
                        ToastUtil.getToastUtil().showToast(this, msg+"");
                    }
                    break;
                case 9:
                    if (resutlt != null && resutlt.size() != 0) {
                        int code = (int) resutlt.get("code");
                        if (code == 0) {
                            String fileurl = (String) resutlt.get("fileurl");
                            String imageRootPath = (String) resutlt.get("imageRootPath");
                            // An imgIndex outside 0 to 7, such as the initial -1, sets no tag and
                            // leaves imageView null.
                            ImageView imageView = null;
                            // imgIndex holds the slot recorded when this upload started, so the
                            // URL goes to the slot the photo was taken for.
                            switch (imgIndex) {
                                case 0:
                                    imageView = ivLk;
                                    rlayLk.setTag(fileurl);
                                    break;
                                case 1:
                                    imageView = ivIDRx;
                                    rlayIDRx.setTag(fileurl);
                                    break;
                                case 2:
                                    imageView = ivIDGh;
                                    rlayIDGh.setTag(fileurl);
                                    break;
                                case 3:
                                    imageView = ivDBZ;
                                    rlayDBZ.setTag(fileurl);
                                    break;
                                case 4:
                                    imageView = ivYFZ;
                                    rlayYFZ.setTag(fileurl);
                                    break;
                                case 5:
                                    imageView = ivTSJT;
                                    rlayTSJT.setTag(fileurl);
                                    break;
                                case 6:
                                    imageView = ivOther;
                                    rlayOther.setTag(fileurl);
                                    break;
                                case 7:
                                    imageView = ivHome;
                                    rlayHome.setTag(fileurl);
                                    break;
                            }
                            // The preview loads from imageRootPath plus fileurl, while the tag
                            // keeps only fileurl, so mzappky submits the relative path. A grey
                            // placeholder shows while the image loads.
                            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), imageRootPath + fileurl, R.drawable.shape_default_bg_gray, imageView);

                        } else {
                            String msg = (String) resutlt.get("msg");
                            // A failed upload leaves the slot untagged, so the Next checks still
                            // treat a required slot as missing.
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
            }
        }
        // This cleanup runs after every upload reply, success or failure, and deletes the local
        // image and video folders, including the photo just sent. A retry needs a new capture.
        // Submit replies skip it.
        switch (requestKey) {
            case 9:
                FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
                FileUtil.deleteAllFiles(MyConfig.VIDEO_FILE_PATH);
                break;
        }
        // Hides the progress shown by fuploadfile2 or the Next button, for every reply and both
        // request keys.
        hideProgressToast();
    }




}
