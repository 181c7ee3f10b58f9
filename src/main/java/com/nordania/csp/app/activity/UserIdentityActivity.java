/*
 * Runs the identity verification screen, fed by the cached UserInfo. If isverify is 0 or 2, init
 * shows the stored details read-only with a masked name and hides the photo and submit controls.
 * Otherwise it offers an editable form whose ID type defaults to the first entry. Tapping a photo
 * slot records which slot was picked in picClick and opens the picture dialog. takeSuccess uploads
 * the compressed image, and the task 9 result stores the returned file URL in the slot chosen by
 * picClick. Submit checks every field and all three URLs, then sends them; a task 2 success saves
 * the returned UserInfo and finishes with result 22.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.IDTypeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.IDType;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.xutils.http.RequestParams;

/**
 * 个人中心，身份认证
 */
public class UserIdentityActivity extends TakePhotoActivity implements IHttpResult {

    /**
     * Holds the ID type code/label pairs. init fills it and showChoiceType hands it to the
     * adapter; the codes match the switch in init.
     */
    ArrayList<IDType> data = null;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleHint)
    TextView tvTitleHint;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvIDType)
    TextView tvIDType;
    @BindView(R.id.rlayIDType)
    RelativeLayout rlayIDType;
    @BindView(R.id.etRealName)
    ClearEditText etRealName;
    @BindView(R.id.etIDNumber)
    ClearEditText etIDNumber;
    @BindView(R.id.etAdres)
    ClearEditText etAdres;
    @BindView(R.id.ivZheng)
    ImageView ivZheng;
    @BindView(R.id.tvZheng)
    TextView tvZheng;
    @BindView(R.id.ivFan)
    ImageView ivFan;
    @BindView(R.id.tvFan)
    TextView tvFan;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.tvHand)
    TextView tvHand;
    @BindView(R.id.tvIdentitySubmit)
    TextView tvIdentitySubmit;
    @BindView(R.id.llayPic)
    LinearLayout llayPic;
    @BindView(R.id.iv2)
    ImageView iv2;
    /**
     * This is read only when an upload result arrives, not when the upload starts. A slot tapped
     * after an upload begins therefore decides which image that upload fills. -1 matches no slot,
     * so the result is dropped.
     */
    int picClick = -1;//0正 1反 2手持

    //已上传图片的地址
    String urlZheng = "";
    /**
     * An empty string means the slot has no uploaded image yet. Submit refuses to proceed while
     * any of the three is empty, and fUserApprove sends them as creditno_pic1 to creditno_pic3.
     */
    String urlFan = "";
    String urlHand = "";


    /**
     * Uses request code 2; the caller receives result 22 after a successful submission or when a
     * child screen reports 44.
     */
    public static final void startActivity(Activity activity) {
        Intent intent = new Intent(activity, UserIdentityActivity.class);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_identity);
        ButterKnife.bind(this);

        // init runs after ButterKnife.bind because it writes to the bound views right away.
        init();
    }

    @Override
    protected void onPause() {
        //统计时长
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        //统计时长
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    private void init() {
        // Reads the cached user from the application object; a null userInfo would fail on the
        // next line.
        UserInfo userInfo = BaseApplication.getInstance().userInfo;


        int isverify = userInfo.getIsverify();
        // Only 0 and 2 switch to display mode. Any other value, such as 1, gives the editable form
        // with photo inputs.
        if (isverify == 0 || isverify == 2) {//只展示已有认证信息
            int type = userInfo.getType();
            String typeStr = "";
            // Maps the stored type code to the same label used in the data list. A code outside
            // the listed values leaves typeStr empty, so the type row shows blank.
            switch (type) {
                case 10:
                    typeStr = "身份证";
                    break;
                case 11:
                    typeStr = "军官证";
                    break;
                case 12:
                    typeStr = "士兵证";
                    break;
                case 13:
                    typeStr = "警官证";
                    break;
                case 14:
                    typeStr = "港澳居民来往内地通行证";
                    break;
                case 15:
                    typeStr = "台湾居民来往大陆通行证";
                    break;
                case 16:
                    typeStr = "香港身份证";
                    break;
                case 17:
                    typeStr = "澳门身份证";
                    break;
                case 18:
                    typeStr = "台湾身份证";
                    break;
                case 20:
                    typeStr = "护照";
                    break;
                case 90:
                    typeStr = "其他";
                    break;
            }
            String realName = userInfo.getRelname();
            String IDNumber = userInfo.getCreditno();
            String adres = userInfo.getAddress();

            tvIDType.setText(typeStr);
            tvIDType.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            // The name is masked before display. For example "ABC" becomes "**C".
            etRealName.setText(nameDesensitization(realName));
            etRealName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            etRealName.setClear(false);

            etIDNumber.setText(IDNumber);
            etIDNumber.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            etIDNumber.setClear(false);

            etAdres.setText(adres);
            etAdres.setGravity(Gravity.RIGHT | Gravity.TOP);
            etAdres.setClear(false);

            tvTitleHint.setVisibility(View.GONE);

            // Disabling rlayIDType also stops its click, so the type dialog cannot open in display
            // mode.
            etRealName.setEnabled(false);
            rlayIDType.setEnabled(false);
            etIDNumber.setEnabled(false);
            etAdres.setEnabled(false);
            iv2.setVisibility(View.GONE);
            tvIdentitySubmit.setVisibility(View.GONE);

            tvTitle.setText(getString(R.string.tx240_text));
            llayPic.setVisibility(View.GONE);//隐藏图片输入
        } else {
            tvTitle.setText(getString(R.string.tx176_text));
            llayPic.setVisibility(View.VISIBLE);//显示图片输入
        }

        tvLeft.setVisibility(View.VISIBLE);

        // The list is built in both modes, but it is used only when the type row can be clicked.
        data = new ArrayList<>();
        data.add(new IDType("10", "身份证"));
        data.add(new IDType("11", "军官证"));
        data.add(new IDType("12", "士兵证"));
        data.add(new IDType("13", "警官证"));
        data.add(new IDType("14", "港澳居民来往内地通行证"));
        data.add(new IDType("15", "台湾居民来往大陆通行证"));
        data.add(new IDType("16", "香港身份证"));
        data.add(new IDType("17", "澳门身份证"));
        data.add(new IDType("18", "台湾身份证"));
        data.add(new IDType("20", "护照"));
        data.add(new IDType("90", "其他"));

        //初始化第一项
        String value = data.get(0).getValue();
        String code = data.get(0).getCode();
        // Only the editable form gets a default. Its tag holds the code, for example "10", which
        // submit reads back; in display mode the tag is never set.
        if (isverify != 0 && isverify != 2) {
            tvIDType.setText(value);
            tvIDType.setTag(code);
        }

    }


    @OnClick({R.id.tvLeft, R.id.rlayIDType, R.id.ivZheng, R.id.tvZheng, R.id.ivFan, R.id.tvFan, R.id.ivHand, R.id.tvHand, R.id.tvIdentitySubmit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlayIDType:
                showChoiceType();
                break;
            case R.id.ivZheng:
            case R.id.tvZheng:
                picClick = 0;
                dialogChoicePic();
                break;
            case R.id.ivFan:
            case R.id.tvFan:
                picClick = 1;
                dialogChoicePic();
                break;
            case R.id.ivHand:
            case R.id.tvHand:
                picClick = 2;
                dialogChoicePic();
                break;
            case R.id.tvIdentitySubmit:
                String realName = etRealName.getText().toString();
                String IDNumber = etIDNumber.getText().toString();
                String adres = etAdres.getText().toString();

                // The tag, not the displayed label, supplies the type code sent to the server.
                String IDNumberType = (String) tvIDType.getTag();

                //认证信息判空
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx241_text));
                    return;
                }
                if (TextUtils.isEmpty(IDNumber)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx67_text));
                    return;
                }
                // Only code "10" gets the StringUtil.validateCard format check; every other type
                // needs just a non-empty number.
                if ("10".equals(IDNumberType)) {//判断中国身份证
                    if (!StringUtil.validateCard(IDNumber)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx68_text));
                        return;
                    }
                }
                if (TextUtils.isEmpty(adres)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx242_text));
                    return;
                }
                // The three photo checks rely on the fields that case 9 of result() sets, so
                // submission waits until all uploads have succeeded.
                if (TextUtil.isEmpty(urlZheng)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx243_text));
                    return;
                }
                if (TextUtil.isEmpty(urlFan)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx244_text));
                    return;
                }
                if (TextUtil.isEmpty(urlHand)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx245_text));
                    return;
                }

                // The progress toast is hidden at the end of result() once the server replies.
                showProgressToast(this);
                fUserApprove(realName, IDNumberType, IDNumber, adres);
                break;
        }
    }




    //上传用户身份认证三件套图片
    private void fuploadfile2(File file, String name) {
        // Each upload shows its own progress toast, which the next result() call hides.
        showProgressToast(this);
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));

        // The format is always sent as "jpg", whatever the actual file is.
        params.put("format","jpg");//文件的格式
        params.put("filename",name);//文件名
        params.put("filetype","image");//文件的类型，为 audio 或  video 或 image 之一的字符串

        // The text parameters, plus system info, are turned into one encrypted string. The file
        // itself travels separately as the multipart body field "fileStr".
        String encryptParamsStr = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, this));

        RequestParams params1 = new RequestParams();
        params1.addBodyParameter("fileStr", file);
        //file作为参数
        iUser.fuploadfile2(this, params1, encryptParamsStr, this);
    }

    //身份认证
    private void fUserApprove(String realName, String idNumberType, String idNumber, String adres) {
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The stored token is put in unconditionally, unlike the optional token of the login flow.
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        //必须输入
        params.put("name", realName);
        params.put("type", idNumberType);
        params.put("no", idNumber);
        params.put("address", adres);
        // The relative file URLs saved by case 9 are sent, not the full display paths built there.
        params.put("creditno_pic1", urlZheng);
        params.put("creditno_pic2", urlFan);
        params.put("creditno_pic3", urlHand);
        //手机信息
        params = StringUtil.appendSystemParams(params, this);

        iUser.fUserApprove(params, this);
    }


    /**
     * Opens HeadDialog at full window width. The width is applied after show() by writing the
     * changed attributes back to the window.
     */
    private void dialogChoicePic() {
        HeadDialog dialog = new HeadDialog(this, R.style.myDialog, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = getWindowWidth(); // 宽度
        dialog.getWindow().setAttributes(lp);
    }


    // 显示单选弹窗
    private void showChoiceType() {
        // Builds a single-choice list in a dialog at 81% of the window width. A tap stores the
        // chosen label and code on tvIDType and closes the dialog.
        View view = getLayoutInflater().inflate(R.layout.dialog_dan_xuan, null);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        IDTypeAdapter adapter = new IDTypeAdapter();

        rv.setHasFixedSize(true);
//        创建线性布局
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi)
                .color(Color.parseColor("#e1e1e1"))
                .build());

        adapter.setNewData(data);

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel window gives (int)(1080 * 0.81) = 874.
        lp.width = (int) (getWindowWidth() * 0.81);
        // The dialog is shown only while the activity is not finishing, since showing it on a
        // closing activity can fail.
        if (!isFinishing()) {
            dialog.show();
        }

        // The listener is attached after show(), which is fine because a tap can only come later
        // on the UI thread.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String value = ((IDType) adapter.getData().get(position)).getValue();
                String code = ((IDType) adapter.getData().get(position)).getCode();

                // The label is displayed and the code goes into the tag, which submit reads as the
                // type code.
                tvIDType.setText(value);
                tvIDType.setTag(code);

                if (!isFinishing()) dialog.dismiss();
            }
        });
    }

    @Override
    public void result(Object... args) {
        // args[0] is the success flag and args[1] the task id. args[2] is a response map on
        // success and a message string on failure.
        boolean flag = (boolean) args[0];
        int taskid = (int) args[1];

        if (flag) {
            Map<String, Object> map = (Map<String, Object>) args[2];

            switch (taskid) {

                case 1:
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        String msg = (String) map.get("msg");
                        switch (code) {
                            case 0://0 成功
                                // On task 1 success this only opens AutoVerfityThreeActivity with
                                // false; it neither finishes nor sets a result here.
                                AutoVerfityThreeActivity.startActivity(this, false);
                                break;
                            default:
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg + "");
                                break;
                        }
                    }
                    break;
                case 2:

                    // 提交身份证成功
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        switch (code) {
                            case 0://0 成功
                                // The returned UserInfo replaces the in-memory copy and is
                                // persisted through saveInfo, so later screens see the new
                                // verification state.
                                UserInfo userInfo = (UserInfo) map.get("userInfo");
                                BaseApplication.getInstance().userInfo = userInfo;
                                BaseApplication.getInstance().saveInfo(userInfo);

                                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx246_text));

                                // Result 22 matches what onActivityResult passes up when a child
                                // reports 44.
                                setResult(22);

                                finish();
                                break;
                            default:
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), map.get("msg") + "");
                                break;
                        }
                    }
                    break;

                case 9://上传图片-----------------------------------------------
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");

                        if (code == 0) {
                            String fileurl = (String) map.get("fileurl");
                            String imageRootPath = (String) map.get("imageRootPath");

                            String path = imageRootPath + fileurl;

                            // picClick picks the ImageView and its placeholder; the value -1
                            // matches no case, so the upload is ignored.
                            switch (picClick) {
                                case 0:
                                    GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), path, R.mipmap.sfz_zm, ivZheng);
                                    urlZheng = fileurl;
                                    break;
                                case 1:
                                    GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), path, R.mipmap.sfz_fm, ivFan);
                                    urlFan = fileurl;
                                    break;
                                case 2:
                                    GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), path, R.mipmap.sfz_sc, ivHand);
                                    urlHand = fileurl;
                                    break;
                            }
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
            }

        } else {
            // A failure is reported as a network error when there is no connection; otherwise
            // args[2] is shown as the message.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) args[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }
        // 上传完图片后，删除文件夹
        if (9 == taskid) {
            FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
        }
        // Hidden on every path, pairing with the showProgressToast calls made before each request.
        hideProgressToast();
    }




    /************************* 选择图片回调 ************************/

    @Override
    public void takeCancel() {
        //取消选择图片的回调
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {

        // The compressed copy is uploaded, and its own file name is sent as the filename
        // parameter.
        File file = new File(result.getImage().getCompressPath());
        fuploadfile2(file,file.getName());
        super.takeSuccess(result);
    }

    /************************* 认证结果回调 ************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child started with request code 4 that returns 44 counts as a finished verification,
        // so this screen passes 22 up and closes.
        if (requestCode == 4 && resultCode == 44) {
            setResult(22);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 姓名脱敏处理
     */
    public static String nameDesensitization(String name) {
        // Null or empty input gives "". A single character is returned as is.
        if (name == null || name.isEmpty()) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        char[] chars = name.toCharArray();
        if (chars.length == 1) {
            result.append(name);
        }
        // With two characters the first one is replaced, so "AB" becomes "*B".
        if (chars.length == 2) {
            String replace = name.replaceFirst(chars[0] + "", "*");
            result.append(replace);
        }
        // With three or more characters all but the last become "*", so "ABCD" becomes "***D".
        if (chars.length > 2) {
            for (int i = 0; i < chars.length; i++) {
                if (i == chars.length - 1) {
                    result.append(chars[i]);
                } else {
                    result.append("*");
                }
            }
        }
        return result.toString();

    }

}
