/*
 * Shows the signed-in user's profile (head image, nickname, signature, verification state) from
 * the shared user object in BaseApplication and lets the user change it. Taps arrive in
 * onViewClicked: the text rows open ChangeTextActivity, other rows open their own pages, and the
 * head row opens a picture dialog whose photo comes back in takeSuccess. A new photo is uploaded
 * first (reply type 9), and its returned path is then sent with the rest of the profile as an
 * update (reply type 1). result() handles both replies, writing accepted values into the shared
 * user, saving it and redrawing.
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
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.customview.SexDialog;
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

/**
 * 类说明：用户信息页面
 */
public class EditUserInfoActivity extends TakePhotoActivity implements SexDialog.ISexBack,IHttpResult {

    /**
     * These fields are filled by the binding class when ButterKnife.bind runs and set back to null
     * by its unbind. Their names must match the fields that class assigns.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rlayHead)
    RelativeLayout rlayHead;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.rlayNickName)
    RelativeLayout rlayNickName;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.rlaySign)
    RelativeLayout rlaySign;
    @BindView(R.id.ivIdentity)
    ImageView ivIdentity;
    @BindView(R.id.tvIdentity)
    TextView tvIdentity;
    @BindView(R.id.rlayIdentity)
    RelativeLayout rlayIdentity;
    /**
     * Holds the same object as BaseApplication's userInfo and is re-read by initData on every
     * resume. The click and update methods read it, so they rely on onResume having run first.
     */
    UserInfo userInfo = null;

    /**
     * Plain launch with no extras, because the page reads all its data from the shared user.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, EditUserInfoActivity.class));
    }
    /**
     * Full URL of the last uploaded head image, formed from the returned root plus path. It is set
     * on a successful upload and copied into the shared user when the following update succeeds,
     * and it keeps its value for later updates.
     */
    String absoluteImgUrl = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        // bind must follow setContentView, because the binding looks the views up in the inflated
        // layout and throws if any is missing.
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx74_text));
    }

    @Override
    protected void onResume() {
        // Redraws from the shared user each time the page comes to the front, so values changed
        // while another page was on top show on return.
        initData();
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    private void initData(){
        // Requires the shared user to be set. An empty nickname or signature is shown as empty
        // text.
        userInfo = BaseApplication.getInstance().userInfo;
        tvNickName.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        tvSign.setText(TextUtils.isEmpty(userInfo.getSelfdom()) ? "" : userInfo.getSelfdom());
        String sex = "";
        if("1".equals(userInfo.getSex())){
            sex = getString(R.string.tx77_text);
        } else if("2".equals(userInfo.getSex())){
            sex = getString(R.string.tx78_text);
        } else {
            sex = getString(R.string.tx79_text);
        }
        GlideUtils.getGlideUtils().loadGlide(getApplicationContext(),userInfo.getAbsoluteImgUrl(),R.mipmap.touxiang,ivHead);
        int image = 0;
        String tx = "";
        // Verification codes work as follows: 0 shows the verified icon and label, while 1 and 2
        // share the unverified icon with different labels. Any other value keeps the previous icon
        // and leaves the label empty.
        switch (userInfo.getIsverify()) {
            case 0:
                image = R.mipmap.yrz;
                tx = "已认证";
                break;
            case 1:
                image = R.mipmap.wrz;
                tx = "未认证";
                break;
            case 2:
                image = R.mipmap.wrz;
                tx = "认证中";
                break;
        }
        if(image != 0){
            ivIdentity.setImageResource(image);
        }
        tvIdentity.setText(tx);
    }

    String selectSex;
    String selectHeadUrl;
    /**
     * Covers every clickable id in the binding. rlayZHX and tvCompleteInfo have no fields in this
     * class but still arrive through this method.
     */
    @OnClick({R.id.rlayHead, R.id.rlayNickName, R.id.rlaySign, R.id.rlayIdentity, R.id.rlayZHX,
        R.id.tvCompleteInfo, R.id.tvLeft})
    public void onViewClicked(View view) {
        // Only the nickname row (type 1) and the signature row (type 2) break out of the switch.
        // Every other listed case returns, so type -1 never reaches ChangeTextActivity for these
        // ids.
        int type = -1;
        switch (view.getId()) {
            case R.id.rlayHead:
                dialogChoicePic();
                return;
            case R.id.rlayNickName:
                type = 1;
                break;
            case R.id.rlaySign:
                type = 2;
                break;
            case R.id.rlayIdentity:
                // Codes 0 (verified) and 2 (in progress) open the identity details page. Code 1 or
                // any other value starts the verification flow.
                int verify = userInfo.getIsverify();
                if(verify == 0 || verify == 2){
                    UserIdentityActivity.startActivity(this);
                } else {
                    AutoVerfityOneActivity.startActivity(this);
                }
                return;
            case R.id.rlayZHX:
                ZHXAccountActivity.startActivity(this);
                return;
            case R.id.tvCompleteInfo:
                CompleteInfoActivity.startActivity(this, true, false);
                return;
            case R.id.tvLeft:
                finish();
                return;
        }
        // Passes the whole current profile so the editing page has every value, with type telling
        // it which field to edit.
        ChangeTextActivity.startActivity(this, type, userInfo.getNickname(),
                userInfo.getSelfdom(), userInfo.getRelname(), userInfo.getCreditno(),
                userInfo.getSex(), userInfo.getHeadimgurl());
    }

    /**
     * 弹出选择头像窗口
     */
    private void dialogChoicePic() {
        final HeadDialog dialog = new HeadDialog(this, R.style.myDialog, true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        // show() runs first. The width from getWindowWidth is then written into the shown window's
        // attributes so the dialog spans that width.
        dialog.show();
        // 获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        // 获得窗体的属性
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // 设置窗口宽度为充满全屏
        params.width = getWindowWidth();
        // 将属性设置给窗体
        dialogWindow.setAttributes(params);
    }

    /**
     * 图片拍照取消
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * 图片拍照失败
     *
     * @param result
     * @param msg
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * 图片拍照成功
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Uploads the compressed copy and uses its file name as the upload's filename parameter.
        // The reply arrives in result as request type 9.
        File file = new File(result.getImage().getCompressPath());
        showProgressToast(this);
        fuploadfile2(file, file.getName());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a child page returns result 22 for request code 2, this page passes result 11 to
        // its own caller and closes as well.
        if (requestCode == 2 && resultCode == 22) {
            setResult(11);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Any new intent delivered to this running instance closes it instead of reusing it.
        finish();
        super.onNewIntent(intent);
    }

    @Override
    public void backSex(int type) {
        // type is the sex code chosen in the dialog. The head URL is passed empty so the update
        // keeps the stored one.
        showProgressToast(this);
        fupdateusermsg(String.valueOf(type), "");
    }

    @Override
    public void result(Object... objects) {
        // Each reply carries a success flag, then the request type, then either the reply map on
        // success or an error message on failure.
        boolean isSuccess = (boolean) objects[0];
        int requestType = (int) objects[1];
        if (isSuccess) {
            Map<String, Object> result = (Map<String, Object>) objects[2];
            switch (requestType) {
                case 9://上传头像
                    String fileURL,imageRootPath;
                    String msg;
                    // The map must hold an Integer under code, or the cast fails. A null or empty
                    // map is skipped without any message.
                    if (result != null && result.size() != 0) {
                        int code = (int)result.get("code");
                        if (code == 0) {
                            fileURL = (String) result.get("fileurl");
                            imageRootPath = (String) result.get("imageRootPath");//这个就是前置地址
                            Logger.i("修改头像", imageRootPath + fileURL);
                            // For example, root "r/" and path "a.jpg" give "r/a.jpg" for display.
                            // Only "a.jpg" is sent as headimgurl in the follow-up update request.
                            absoluteImgUrl = imageRootPath + fileURL;
                            fupdateusermsg("", fileURL);
                        } else {
                            msg = (String) result.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
                case 1://修改用户信息
                    if (result != null && result.size() != 0) {
                        int code = (int)result.get("code");
                        if (code == 0) {
                            UserInfo user = BaseApplication.getInstance().userInfo;
                            // Only values that this update changed are written back, since an
                            // empty selection means that field was sent with its current value.
                            if(!TextUtils.isEmpty(selectSex)) {
                                //性别
                                user.setSex(selectSex);
                            }
                            if(!TextUtils.isEmpty(selectHeadUrl)) {
                                //头像
                                user.setHeadimgurl(selectHeadUrl);
                            }
                            if(!TextUtils.isEmpty(absoluteImgUrl)){
                                user.setAbsoluteImgUrl(absoluteImgUrl);
                            }
                            // saveInfo persists the shared user, and initData then redraws the
                            // page from it.
                            BaseApplication.getInstance().saveInfo(user);
                            initData();
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx69_text));
                        }
                    }
                    break;
            }
        } else {
            // If the network is unavailable, a fixed network message is shown. Otherwise
            // objects[2] is shown as the error text.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String msg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                hideProgressToast();
            }
        }
        // Photo files under the image folder are deleted after every upload reply, successful or
        // not.
        if(9 == requestType){
            FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
        }
        // Progress is hidden for every reply, including a successful upload whose update request
        // is still pending.
        hideProgressToast();
    }


    /**
     * * 逻辑说明： 上传头像
     * @param file,folder
     */
    private void fuploadfile2(File file, String folder) {
        showProgressToast(this);
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> parms = new LinkedHashMap<>();
        parms.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        parms.put("format", "jpg");
        parms.put("filename", folder);
        parms.put("filetype", "image");
        // The request fields plus the system params are encrypted into one string that is sent
        // alongside the file. The file itself goes as the body part fileStr.
        String encryptParamsStr = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(parms, this));
        RequestParams params = new RequestParams();
        params.addBodyParameter("fileStr", file);
        iUser.fuploadfile2(this, params, encryptParamsStr, this);
    }
    /**
     * * 逻辑说明： 修改用户信息
     * @param selectSex,selectHeadUrl
     */
    private void fupdateusermsg(String selectSex, String selectHeadUrl) {
        //记录下来，方便请求成功之后赋值
        this.selectSex = selectSex;
        this.selectHeadUrl = selectHeadUrl;
        // Every profile field is sent. The selections override sex and head URL, and the remaining
        // fields repeat the current values, with empty or null text sent as "". For example,
        // backSex(2) sends sex "2" with the stored headimgurl, while an upload sends the new path
        // with the stored sex.
        LinkedHashMap<String, String> parms = new LinkedHashMap<>();
        parms.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        parms.put("nickname", TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        parms.put("headimgurl", TextUtils.isEmpty(selectHeadUrl) ? userInfo.getHeadimgurl() : selectHeadUrl);
        parms.put("sex", TextUtils.isEmpty(selectSex) ? (TextUtils.isEmpty(userInfo.getSex()) ? "" : userInfo.getSex()) : selectSex);

        parms.put("creditno", TextUtils.isEmpty(userInfo.getCreditno()) ? "" : userInfo.getCreditno());
        parms.put("selfdom", TextUtils.isEmpty(userInfo.getSelfdom()) ? "" : userInfo.getSelfdom());
        parms.put("relname", TextUtils.isEmpty(userInfo.getRelname()) ? "" : userInfo.getRelname());
        parms = StringUtil.appendSystemParams(parms, this);
        IUser iUser = new UserImpl();
        // Unlike the upload, these params are not encrypted. The reply is handled in result as
        // request type 1.
        iUser.fupdateusermsg(parms, this);
    }
}
