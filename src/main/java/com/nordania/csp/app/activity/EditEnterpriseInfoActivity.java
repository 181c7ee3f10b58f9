/*
 * Shows the enterprise account's name, avatar and verification state, read again from the shared
 * UserInfo on every resume. Tapping the avatar row opens HeadDialog. The photo base class then
 * calls takeSuccess, which uploads the compressed image; that reply arrives in result with id 9. A
 * successful upload stores the full URL and chains into mupdateimg, whose reply with id 1 writes
 * both paths into the cached UserInfo, saves it and redraws the screen. selectHeadUrl and
 * absoluteImgUrl carry state between the two replies.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

public class EditEnterpriseInfoActivity extends TakePhotoActivity implements IHttpResult {

    @BindView(R.id.rlayNickName)
    RelativeLayout rlayNickName;
    @BindView(R.id.rlayHead)
    RelativeLayout rlayHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.rlayIsverify)
    RelativeLayout rlayIsverify;
    @BindView(R.id.tvIsverify)
    TextView tvIsverify;
    @BindView(R.id.tvCompleteInfo)
    TextView tvCompleteInfo;


    /**
     * Reassigned from BaseApplication in initData on every resume.
     */
    UserInfo userInfo = null;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tv222)
    TextView tv222;
    @BindView(R.id.tv111)
    TextView tv111;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.ivIsVerity)
    ImageView ivIsVerity;

    /**
     * Relative image path sent in the last update request; the id 1 reply writes it into the
     * cached user info only when it is not empty.
     */
    String selectHeadUrl = null;
    /**
     * Root path plus file path from the last successful upload. It starts empty, so an id 1 reply
     * before any upload leaves the cached absolute URL unchanged.
     */
    String absoluteImgUrl = "";

    public static final void startActivity(Context context) {

        Intent intent = new Intent(context, EditEnterpriseInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_enterprise_info);
        ButterKnife.bind(this);

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx74_text));
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    /**
     * initData runs on every resume, not only in onCreate, so returning from the verify or
     * complete-info screens shows current account data.
     */
    @Override
    protected void onResume() {
        initData();

        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void initData() {

        userInfo = BaseApplication.getInstance().userInfo;

        String username = userInfo.getAccount();
        String headimgurl = userInfo.getAbsoluteImgUrl();

        tvName.setText(TextUtils.isEmpty(username) ? "" : username);

        //显示图片
        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), headimgurl, R.mipmap.touxiang, ivHead);

        int isverify = userInfo.getIsverify();

        //0、已认证   1、未认证   2、待审核
        if (isverify == 0) {

            ivIsVerity.setImageResource(R.mipmap.qy_yrz);
            tvIsverify.setText(getString(R.string.tx75_text));

        } else {

            // Values other than 0, 1 and 2 keep whatever verification text was already shown but
            // still get the unverified icon.
            if (isverify == 1) {

                tvIsverify.setText(getString(R.string.weirenzheng_text));
            } else if (isverify == 2) {

                tvIsverify.setText(getString(R.string.tx76_text));
            }
            ivIsVerity.setImageResource(R.mipmap.qy_wrz);

        }

    }

    @OnClick({R.id.rlayNickName, R.id.rlayHead, R.id.tvLeft, R.id.rlayIsverify, R.id.tvCompleteInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the name row does nothing.
            case R.id.rlayNickName:
                break;
            case R.id.rlayHead:
                dialogChoicePic();
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlayIsverify:
                EnterpriseVerifyActivity.startActivity(this);

                break;
            case R.id.tvCompleteInfo:
                CompleteInfoActivity.startActivity(this, true, false);

                break;
        }
    }

    /**
     * The width is applied after show() from getWindowWidth, so the dialog spans that width
     * instead of its default size.
     */
    private void dialogChoicePic() {

        HeadDialog myDialog = new HeadDialog(this, R.style.myDialog, true);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        myDialog.setCanceledOnTouchOutside(true);
        myDialog.setCancelable(true);
        myDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        myDialog.show();
        WindowManager.LayoutParams p = myDialog.getWindow().getAttributes();
        p.width = getWindowWidth();
        myDialog.getWindow().setAttributes(p);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * The compressed copy of the picked image is what gets uploaded, under its own file name.
     */
    @Override
    public void takeSuccess(TResult result) {

        super.takeSuccess(result);
        File uploadFile = new File(result.getImage().getCompressPath());

        showProgressToast(this);
        //上传
        muploadfile2(uploadFile, uploadFile.getName());
    }

    /**
     * Only request code 123 with result code 11 shows the toast and reloads the data; every result
     * is still passed to the super implementation afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 123) {
            if (resultCode == 11) {

                ToastUtil.getToastUtil().showToast(this, getString(R.string.tx265_text));
                initData();

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Upload step. The descriptive fields, with system params appended, go into one encrypted
     * string, while the file itself is sent as the body field fileStr. The reply arrives in result
     * with id 9.
     */
    private void muploadfile2(File f, String fileName) {

        IEnterprise ie = new EnterpriseImpl();
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();

        paramMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        paramMap.put("format", "jpg");
        paramMap.put("filename", fileName);   // 文件名称
        paramMap.put("filetype", "image");   // 文件类型

        paramMap = StringUtil.appendSystemParams(paramMap, this);

        String paramsStr = StringUtil.getEncryptParamsStr(paramMap);

        RequestParams params = new RequestParams();

        params.addBodyParameter("fileStr", f);

        ie.muploadfile2(this, params, paramsStr, this);
    }

    /**
     * 修改头像
     *
     * @param imgUrl
     */
    private void mupdateimg(String imgUrl) {

        // Stored before sending so that the id 1 reply can apply the same path.
        this.selectHeadUrl = imgUrl;

        EnterpriseImpl ie = new EnterpriseImpl();
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<String, String>();

        paramMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // An empty path falls back to the current headimgurl, which resends the existing avatar.
        paramMap.put("headimg", TextUtils.isEmpty(imgUrl) ? userInfo.getHeadimgurl() : imgUrl);

        paramMap = StringUtil.appendSystemParams(paramMap, this);

        ie.mupdateimg(paramMap, this);

    }

    /**
     * params[0] is the success flag and params[1] the request id. On success params[2] is a
     * response map whose code 0 means accepted; on failure params[2] is the message text. Id 9
     * answers the upload and chains into the update, and id 1 answers the update and commits the
     * result.
     */
    @Override
    public void result(Object... params) {

        boolean success = (Boolean) params[0];
        int id = (Integer) params[1];

        if (success) {

            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) params[2];

            if (id == 1) {

                if (map != null && map.size() != 0) {

                    // code is unboxed directly, so any non-empty response map is expected to
                    // contain it.
                    int code = (Integer) map.get("code");

                    if (code == 0) {
                        UserInfo userInfo = BaseApplication.getInstance().userInfo;
                        if (!TextUtils.isEmpty(selectHeadUrl)) {
                            userInfo.setHeadimg(selectHeadUrl);
                        }
                        if (!TextUtils.isEmpty(absoluteImgUrl)) {
                            userInfo.setAbsoluteImgUrl(absoluteImgUrl);
                        }

                        BaseApplication.getInstance().saveInfo(userInfo);
                        initData();

                        ToastUtil.getToastUtil().showToast(this.getApplicationContext(), getString(R.string.tx69_text));
                    }
                }

            } else if (id == 9) {

                if (map != null && map.size() != 0) {

                    int code = (Integer) map.get("code");

                    if (code == 0) {

                        String fileUrl = (String) map.get("fileurl");
                        String imageRootPath = (String) map.get("imageRootPath");
                        Logger.i("上传头像", imageRootPath + fileUrl);
                        // Root path and file path are joined as they are, so root "R" and file "F"
                        // give "RF". Only the relative fileUrl is sent on to the server.
                        absoluteImgUrl = imageRootPath + fileUrl;

                        //保存头像
                        mupdateimg(fileUrl);

                    } else {

                        String desc = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(this.getApplicationContext(), desc);
                    }
                }
            }
        } else {
            // With no network the generic network-error string is shown instead of the server's
            // message.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(this.getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();

            } else {
                String desc = (String) params[2];
                ToastUtil.getToastUtil().showToast(this.getApplicationContext(), desc);
                hideProgressToast();

            }
        }
            // Runs for every id 9 reply, success or failure, and clears the local image folder
            // after each upload attempt.
            if (9 == id) {
                FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
            }

            // Runs for every reply and ends the progress shown in takeSuccess.
            hideProgressToast();

    }
}
