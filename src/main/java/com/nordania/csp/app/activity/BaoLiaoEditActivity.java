/*
 * Composes and submits an incident report made of text, uploaded media and a location. Photos,
 * videos and voice recordings are uploaded one at a time, through the personal or the enterprise
 * upload chosen by the stored user type. Each returned URL goes into loadImgNames and into the
 * grid adapter's list. Submitting checks the text, the optional domain choice and that at least
 * one image or video URL exists, then posts the event. The event id in that reply starts a
 * classification check; any categories it returns are offered in a dialog before the report
 * details screen opens. Network replies all arrive in result, dispatched by request code, while
 * location, album, camera and speech results come back through their own callbacks.
 */
package com.nordania.csp.app.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.ChoiceTypeAdapter;
import com.nordania.csp.app.adapter.EditFileListAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.FgetClassify;
import com.nordania.csp.app.bean.FileType;
import com.nordania.csp.app.bean.SuiShouPai;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.FilesDialog;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.SelectedStrListItemDialog;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.CustomHelper;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.ImageFactory;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.TextViewUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.DateUtil;
import org.xutils.http.RequestParams;

/**
 * 报料-编辑
 */
public class BaoLiaoEditActivity extends TakePhotoActivity implements IHttpResult, AdapterView.OnItemClickListener,
        ILocation, EditFileListAdapter.IFileDel, FilesDialog.IYuYin {

    /**
     * These views are filled by ButterKnife.bind in onCreate; any code that reads them before that
     * call sees null.
     */
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.ivLoad)
    ImageView ivLoad;
    @BindView(R.id.etInfo)
    ClearEditText etInfo;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvChoice)
    TextView tvChoice;

    /**
     * Created once in intiView; a fresh recording path is set on it before every show, so
     * recordings are not overwritten.
     */
    private RecognizerDialog mIatDialog;
    private CustomHelper customHelper;

    /**
     * Classification dialog, built once in intiView and shown by showChoiceType when the classify
     * reply lists categories.
     */
    Dialog popDialog;
    ChoiceTypeAdapter typeAdapter = null;

    /**
     * Launches the screen without extras; all initial state comes from preferences and network
     * replies.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, BaoLiaoEditActivity.class));
    }

    /**
     * Its list is changed in place by result and delFile, and each change is pushed back to the
     * grid afterwards.
     */
    EditFileListAdapter picAdapter;

    /**
     * Both stay 0 until a location fix or a picked location arrives; submit sends them as strings,
     * so "0.0" is sent when neither came.
     */
    double longitude = 0;
    double latitude = 0;
    /**
     * Read once in onCreate: 1 submits as a personal user, 2 as an enterprise user, and any other
     * value makes the submit button do nothing after validation.
     */
    int type = 0;
    /**
     * Media type of the most recent loadFile call; result reads it to tag the new grid entry and
     * to choose which local files to delete.
     */
    String filetype = "";

    /**
     * Static map whose key and value are both the uploaded file URL, so the same URL counts once;
     * intiView replaces it and onDestroy sets it to null, which is why readers check for null.
     */
    public static HashMap<String, String> loadImgNames;
    /**
     * Once the grid list reaches 8 entries after an upload, ivLoad's tag becomes false and tapping
     * it only shows the limit toast.
     */
    int maxNum = 8;// 最多上传文件数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before bind, and bind must run before intiView
        // touches the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_liao_edit);
        ButterKnife.bind(this);
        customHelper = CustomHelper.of();
        // Defaults to 1, so with no stored type the screen acts as a personal user.
        type = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 1);
        intiView();
    }


    private void intiView() {

        // is_rd 不为 0 时需要选择领域
        if (BaseApplication.getInstance().userInfo.getIs_rd() == 0) {
            tvChoice.setVisibility(View.GONE);
        } else {
            tvChoice.setVisibility(View.VISIBLE);
            // These four strings are the choices in selectedDialog; the chosen text is sent as
            // rdsort on a personal submit.
            data.add("食品药品安全领域");
            data.add("破坏生态环境和国家资源领域");
            data.add("违法行使职权或者不作为领域");
            data.add("其他，不推送到人民检察院");
        }

        // A true tag means more uploads are allowed; the ivLoad click casts it to Boolean.
        ivLoad.setTag(true);
        loadImgNames = new HashMap<>();
        picAdapter = new EditFileListAdapter(this);
        picAdapter.delFile(this);
        gv.setAdapter(picAdapter);
        // The grid starts empty, so nothing is removed as a placeholder until an entry with an
        // empty file type exists.
        ArrayList<FileType> list = new ArrayList<>();
        picAdapter.setList(list);
        gv.setOnItemClickListener(this);

        tvTitle.setText(getString(R.string.tx166_text));
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.tx165_text));

        // Not cancelable, so the user leaves it only by picking a category or pressing tvBtn; both
        // open the details screen with id and finish this one.
        View popupView = LinearLayout.inflate(this, R.layout.popup_type_choice, null);
        popDialog = new Dialog(this, R.style.myDialog);
        popDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popDialog.setCanceledOnTouchOutside(false);
        popDialog.setCancelable(false);
        popDialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        popDialog.setContentView(popupView);

        RecyclerView typeRecycler = (RecyclerView) popupView.findViewById(R.id.rv);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this));
        typeAdapter = new ChoiceTypeAdapter();
        typeRecycler.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the chosen category without waiting for a reply, since no listener is
                // passed, then moves on at once.
                FgetClassify classify = typeAdapter.getData().get(position);
                String content = etInfo.getText().toString();
                String classifyId = classify.getId();
                fclassifysubmit(content, id, classifyId);
                if (popDialog.isShowing())
                    popDialog.dismiss();
                BaoLiaoInfoActivity.startActivity(BaoLiaoEditActivity.this, id);
                finish();
            }
        });
        TextView tvBtn = (TextView) popupView.findViewById(R.id.tvBtn);
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popDialog.isShowing())
                    popDialog.dismiss();
                BaoLiaoInfoActivity.startActivity(BaoLiaoEditActivity.this, id);
                finish();
            }
        });

        // 初始化语音对象
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // 设置输入语种
        mIatDialog.setParameter("language", "zh_cn");
        // 设置语音识别采用的口音：普通话
        mIatDialog.setParameter("accent", "mandarin");

        // wav here matches the .wav recording path and the "wav" format that the upload sends for
        // voice.
        mIatDialog.setParameter("audio_format", "wav");
        // A timestamp in the file name gives each recording its own file.
        audioPath = MyConfig.getAdrAudioPath(this) + System.currentTimeMillis() + ".wav";
        //设置录音保存路径
        mIatDialog.setParameter("asr_audio_path", audioPath);
        // 设置标点符号,设置为"0"返回结果无标点
        mIatDialog.setParameter("asr_ptt", "0");

        // This progress toast is hidden in result case 4, and only when that reply carries data.
        showProgressToast(this);
        suishoupai();

        // The fix is delivered to getLocation, which stops location updates after the first
        // callback.
        startLocation(this);

        // Reports tvSubmit as a Button so accessibility services announce it as one, though it is
        // a TextView.
        ViewCompat.setAccessibilityDelegate(tvSubmit, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(Button.class.getName());
            }
        });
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
     * Routes one upload; fileStr is not forwarded. filetype is stored first because the upload
     * reply does not carry it.
     */
    private void loadFile(String fileStr, File file, String fileType, String fileName) {
        filetype = fileType;
        // A stored type of 1, or none stored, uses the personal upload. Any other value uses
        // the enterprise upload.
        int type = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 1);
        if (type == 1) {
            fuploadfile2(file, fileType, fileName);
        } else {
            muploadfile2(file, fileType, fileName);
        }
    }

    /**
     * 个人用户上传文件
     */
    private void fuploadfile2(File file, String filetype, String fileName) {
        // Without a token the login screen opens with code 1 and nothing is uploaded.
        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            LoginAllActivity.startActivity(BaoLiaoEditActivity.this, 1);
            return;
        }
        showProgressToast(this);
        IUser ip = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        String format;
        // Maps the media type to a file extension: "voice" gives "wav", and any unknown type gives
        // "".
        if (filetype.equals("image")) {
            format = "jpg";
        } else if (filetype.equals("voice")) {
            format = "wav";
        } else if (filetype.equals("video")) {
            format = "mp4";
        } else {
            format = "";
        }
        params.put("format", format);
        params.put("filename", fileName);
        params.put("filetype", filetype);
        // Token, format, filename and filetype are merged with the system params and sent as one
        // encrypted string; the multipart body holds only the file, under "fileStr".
        String encrypt = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, this));
        RequestParams ps = new RequestParams();
        ps.addBodyParameter("fileStr", file);
        ip.fuploadfile2(this, ps, encrypt, this);
    }

    /**
     * Enterprise upload: the same request as fuploadfile2, except that it uses login code 2 and
     * IEnterprise.
     */
    private void muploadfile2(File file, String filetype, String fileName) {
        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            LoginAllActivity.startActivity(BaoLiaoEditActivity.this, 2);
            return;
        }
        showProgressToast(this);
        IEnterprise ip = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        String format;
        if (filetype.equals("image")) {
            format = "jpg";
        } else if (filetype.equals("voice")) {
            format = "wav";
        } else if (filetype.equals("video")) {
            format = "mp4";
        } else {
            format = "";
        }
        params.put("format", format);
        params.put("filename", fileName);
        params.put("filetype", filetype);
        String encrypt = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(params, this));
        RequestParams ps = new RequestParams();
        ps.addBodyParameter("fileStr", file);
        ip.muploadfile2(this, ps, encrypt, this);
    }

    // 个人事件提交
    private void feventsubmit(String content, String filesUrl, String address, String rdsort) {
        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            LoginAllActivity.startActivity(BaoLiaoEditActivity.this, 1);
            return;
        }
        showProgressToast(this);
        IUser ip = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("content", content);
        params.put("filesurl", filesUrl);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("submittype", "APP");
        params.put("address", address);
        params.put("rdsort", rdsort);
        ip.feventsubmit(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * 企业事件提交
     */
    private void meventsubmit(String content, String filesUrl, String address) {
        if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            LoginAllActivity.startActivity(BaoLiaoEditActivity.this, 2);
            return;
        }
        showProgressToast(this);
        IEnterprise ip = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("content", content);
        params.put("filesurl", filesUrl);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("submittype", "APP");
        params.put("address", address);
        ip.meventsubmit(StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * 事件分类检测接口
     */
    private void fgetclassify(String content) {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("content", content);
        ip.fgetclassify(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * 随手拍用户头像文字
     */
    private void suishoupai() {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        ip.suishoupai(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * 事件提交到分类
     */
    private void fclassifysubmit(String content, String eventId, String classId) {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("content", content);
        params.put("event_id", eventId);
        params.put("class_id", classId);
        ip.fclassifysubmit(this, StringUtil.appendSystemParams(params, this));
    }

    @OnClick({R.id.tvChoice, R.id.tvLocation, R.id.tvAuto, R.id.tvLeft, R.id.tvRight, R.id.tab0Llay, R.id.tab1Llay,
            R.id.ivTab2, R.id.tab3Llay, R.id.tab4Llay, R.id.tvSubmit, R.id.tvTel, R.id.ivLoad,
            R.id.img1, R.id.img2, R.id.img3, R.id.img4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvChoice:
                selectedDialog();
                break;
            case R.id.tvLocation:
            case R.id.tvAuto: {
                // The picker opens only once a real address is shown; the two placeholder strings
                // or an empty text mean locating is still running or has failed.
                String address = tvLocation.getText().toString();
                if (getString(R.string.my_weizhi_text).equals(address)
                        || getString(R.string.tx51_text).equals(address)
                        || TextUtils.isEmpty(address))
                    return;
                ChoiceLocationActivity.startActivity(BaoLiaoEditActivity.this);
                break;
            }
            case R.id.img1:
                // Picks from the album; the chosen image arrives in takeSuccess.
                customHelper.getPic(this, getTakePhoto(), CustomHelper.FROM_ALBUM, true, false);
                break;
            case R.id.img2:
                // When requestPermission returns false, the click ends here without opening the
                // camera.
                if (!requestPermission(Manifest.permission.CAMERA))
                    break;
                CameraActivity.startActivityForResult(this);
                break;
            case R.id.img3:
                if (!requestPermission(Manifest.permission.RECORD_AUDIO))
                    return;
                // Same flow as audioListener: new path, listener, show, then clear the view tagged
                // "textlink".
                if (mIatDialog != null) {
                    audioPath = MyConfig.getAdrAudioPath(this) + System.currentTimeMillis() + ".wav";
                    //设置录音保存路径
                    mIatDialog.setParameter("asr_audio_path", audioPath);

                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    TextView txt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink"));
                    txt.setText("");
                }
                break;
            case R.id.img4:
                if (!requestPermission(Manifest.permission.CAMERA)) break;
                CameraActivity.startActivityForResult(this);
                break;
            case R.id.tab1Llay:
                // Each tab jump passes the tab index as a string and finishes this screen.
                topIntentTo(BaoLiaoEditActivity.this, TabNewActvity.class, new String[]{"1"});
                finish();
                break;
            case R.id.tab0Llay:
                topIntentTo(BaoLiaoEditActivity.this, TabNewActvity.class, new String[]{"0"});
                finish();
                break;
            case R.id.tab3Llay:
                topIntentTo(BaoLiaoEditActivity.this, TabNewActvity.class, new String[]{"3"});
                finish();
                break;
            case R.id.tab4Llay:
                topIntentTo(BaoLiaoEditActivity.this, TabNewActvity.class, new String[]{"4"});
                finish();
                break;
            case R.id.ivTab2:
                topIntentTo(BaoLiaoEditActivity.this, TabNewActvity.class, new String[]{"2"});
                finish();
                break;
            case R.id.tvSubmit:
                // Checks run in this order: domain choice when shown, empty text, minimum length,
                // at least one image or video, then the address fallback.
                String content = etInfo.getText().toString();
                String rdsort = "";
                if (tvChoice.getVisibility() == View.VISIBLE) {
                    rdsort = tvChoice.getText().toString();
                    if (TextUtils.isEmpty(rdsort)) {
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), tvChoice.getHint().toString());
                        return;
                    }
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx53_text));
                    return;
                }
                // For example, "123456789" has 9 characters and is rejected; 10 characters pass.
                if (content.length() < 10) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx212_text));
                    return;
                }
                StringBuilder sb = new StringBuilder();
                int i = 0;
                // Joins the stored URLs with commas, such as "a.jpg,b.wav"; HashMap order is
                // unspecified, so the order can differ from the grid.
                if (loadImgNames != null && loadImgNames.size() != 0) {
                    for (Map.Entry<String, String> entry : loadImgNames.entrySet()) {
                        sb.append(entry.getValue());
                        if (i != loadImgNames.size() - 1)
                            sb.append(",");
                        i++;
                    }
                }
                String filesUrl = sb.toString();
                // 不上传图片或视频
                if (!filesUrl.contains(".jpg") && !filesUrl.contains(".mp4")) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "请上传图片或视频");
                    return;
                }
                String address = tvLocation.getText().toString();
                // Placeholder or empty addresses are replaced with the tx54_text string rather
                // than blocking the submit.
                if (getString(R.string.my_weizhi_text).equals(address)
                        || getString(R.string.tx51_text).equals(address)
                        || TextUtils.isEmpty(address))
                    address = getString(R.string.tx54_text);
                if (type == 1) {
                    feventsubmit(content, filesUrl, address, rdsort);
                } else if (type == 2) {
                    meventsubmit(content, filesUrl, address);
                }
                break;
            case R.id.tvRight:
                BaoLiaoActivity.startActivity(this);
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivLoad:
                // A null tag does nothing; a false tag means the limit was reached.
                if (ivLoad.getTag() == null) return;
                if (!((Boolean) ivLoad.getTag())) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "最多上传" + maxNum + "个文件");
                    return;
                }
                if (!requestPermission(Manifest.permission.CAMERA)) break;
                CameraActivity.startActivityForResult(this);
                break;
            case R.id.tvTel:
                // The tag holds the phone number and is set only when the suishoupai reply had a
                // non-empty phone.
                if (tvTel.getTag() == null) return;
                CommonUtil.toCallTel(this, (String) tvTel.getTag());
                break;
        }
    }

    /**
     * data holds the domain choices; index is the last picked position, with -1 meaning none yet.
     */
    ArrayList<String> data = new ArrayList<>();
    int index = -1;

    private void selectedDialog() {
        // Passing index preselects the previous choice when the dialog opens again.
        SelectedStrListItemDialog d = new SelectedStrListItemDialog(this, R.style.myDialog, data, index, 0, "请选择");
        d.setSelectedListener(new SelectedStrListItemDialog.ISelected() {
            @Override
            public void selectedListener(String selected, int index, int position) {
                BaoLiaoEditActivity.this.index = index;
                tvChoice.setText(selected);
            }
        });

        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setCanceledOnTouchOutside(true);
        d.setCancelable(true);
        d.getWindow().setWindowAnimations(
                R.style.umeng_socialize_dialog_animations);
        d.show();// 显示对话框
        // Size is set after show; on a 1920-pixel-tall window the dialog is full width and 640
        // pixels high.
        WindowManager.LayoutParams p = d.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.width = getWindowWidth();
        p.height = getWindowHeight() / 3;
        d.getWindow().setAttributes(p); // 设置生效
    }

    /**
     * Toggles the dialog and widens it to the full window width when showing it.
     */
    private void showChoiceType() {
        if (popDialog.isShowing()) {
            popDialog.dismiss();
        } else {
            popDialog.show();
            WindowManager.LayoutParams p = popDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            p.width = getWindowWidth();
            popDialog.getWindow().setAttributes(p); // 设置生效
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the static map so no URLs carry over once this screen is destroyed.
        loadImgNames = null;
        super.onDestroy();
    }

    /**
     * Event id from the submit reply; the classification dialog buttons and the success paths pass
     * it to the details screen.
     */
    String id = "";

    @Override
    @SuppressWarnings("unchecked")
    public void result(Object... objs) {
        // objs holds the success flag, the request code and, on success, the reply map, in that
        // order.
        boolean isSuccess = (boolean) objs[0];
        int requestCode = (int) objs[1];
        if (isSuccess) {
            Map<String, Object> results = (Map<String, Object>) objs[2];
            switch (requestCode) {
                case 2: {
                    // 事件提交结果
                    if (results != null && results.size() != 0) {
                        int code = (int) results.get("code");
                        if (code == 0) {
                            id = (String) results.get("id");
                            String content = etInfo.getText().toString();
                            fgetclassify(content);
                        } else {
                            String msg = (String) results.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                            hideProgressToast();
                        }
                    }
                    break;
                }
                case 3: {
                    // 事件分类检测结果
                    if (results != null && results.size() != 0) {
                        int code = (int) results.get("code");
                        if (code == 0) {
                            // A non-empty list opens the category dialog; an empty or missing list
                            // counts the report as done.
                            ArrayList<FgetClassify> list = (ArrayList<FgetClassify>) results.get("fgetClassifies");
                            if (list != null && list.size() != 0) {
                                showChoiceType();
                            } else {
                                ToastUtil.getToastUtil().showToast(getApplicationContext(), "报料成功");
                                BaoLiaoInfoActivity.startActivity(BaoLiaoEditActivity.this, id);
                                finish();
                            }
                            // The adapter receives the list even when it is empty or null, just
                            // after the dialog is shown on the same thread.
                            typeAdapter.setNewData(list);
                        } else {
                            // A classify error still leads to the details screen, since the event
                            // itself was already submitted.
                            String msg = (String) results.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                            BaoLiaoInfoActivity.startActivity(BaoLiaoEditActivity.this, id);
                            finish();
                        }
                        hideProgressToast();
                    }
                    break;
                }
                case 4: {
                    if (results != null && results.size() != 0) {
                        SuiShouPai suiShouPai = (SuiShouPai) results.get("suiShouPai");
                        if (suiShouPai != null) {
                            String user_icon = suiShouPai.getSuishoupai_pic();
                            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(),
                                    user_icon, R.drawable.shape_default_bg_gray, ivHead);
                            String desc = suiShouPai.getSuishoupai_text();
                            // Turns literal backslash-n sequences in the reply text into real line
                            // breaks.
                            if (!TextUtils.isEmpty(desc) && desc.contains("\\n")) {
                                desc = desc.replace("\\n", "\n");
                            }
                            tvInfo.setText("" + desc);
                            String phone = suiShouPai.getSuishuoupai_phone();
                            if (!TextUtils.isEmpty(phone)) {
                                tvTel.setTag(phone);
                                // The first 6 characters, a newline plus the 5-character label,
                                // get the dark color; the number keeps the default color.
                                phone = "\n联系电话：" + phone;
                                tvTel.setVisibility(View.VISIBLE);
                                tvTel.setText(TextViewUtil.setForegroundColorSpan(phone,
                                        0, 6, "#343434"));
                            }
                        }
                        hideProgressToast();
                    }
                    break;
                }
                case 9: {
                    // 文件上传结果
                    if (results != null && results.size() != 0) {
                        int code = (int) results.get("code");
                        if (code == 0) {
                            // A successful upload adds the URL to the submit map and a new entry
                            // to the grid.
                            String url = (String) results.get("fileurl");
                            String imageRootPath = (String) results.get("imageRootPath");
                            String time = (String) results.get("time");
                            String videoFirstImgUrl = (String) results.get("image");
                            if (loadImgNames != null)
                                loadImgNames.put(url, url);
                            List<FileType> list = picAdapter.getList();
                            // The root path comes from the first upload reply and is kept; later
                            // grid paths are built as root plus URL.
                            if (TextUtils.isEmpty(picAdapter.getImageRootPath()))
                                picAdapter.setImageRootPath(imageRootPath);
                            list.add(new FileType(filetype, url,
                                    DateUtil.format(new Date(), "yyyy/MM/dd HH:mm:ss"),
                                    videoFirstImgUrl));

                            // Removes the first entry with an empty file type, at most one per
                            // reply.
                            int del = -1;// 要删除的位置
                            for (int i = 0; i < list.size(); i++) {
                                if (TextUtils.isEmpty(list.get(i).getFileType())) {
                                    del = i;
                                    break;
                                }
                            }
                            if (del != -1) list.remove(del);
                            // For example, 7 entries keep uploads open, while 8 close them.
                            if (list.size() < maxNum) {
                                ivLoad.setTag(true);
                            } else {
                                ivLoad.setTag(false);
                            }
                            picAdapter.setList(list);
                        } else {
                            String msg = (String) results.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    hideProgressToast();
                    break;
                }
            }
        } else {
            // On a failure, only request code 3 navigates, and it still reports success because
            // the event was already submitted.
            hideProgressToast();
            switch (requestCode) {
                case 3:
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), "报料成功");
                    BaoLiaoInfoActivity.startActivity(BaoLiaoEditActivity.this, id);
                    finish();
                    break;
            }
        }

        // Cleanup runs whether or not the upload succeeded; for images, both the image and the
        // video directories are passed to deleteAllFiles.
        if (9 == requestCode) {
            if (filetype.equals("image")) {
                FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
                FileUtil.deleteAllFiles(MyConfig.VIDEO_FILE_PATH);
            } else if (filetype.equals("voice")) {
                if (mAudioFile != null)
                    FileUtil.deleteFile(mAudioFile);
            } else if (filetype.equals("video")) {
                if (videoFile != null)
                    FileUtil.deleteFile(videoFile);
            }
        }
    }

    @Override
    public void takeCancel() {//取消图片选择
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {//选择失败
        super.takeFail(result, msg);

    }

    @Override
    public void takeSuccess(TResult result) {//选择成功
        super.takeSuccess(result);
        // Uploads the compressed copy, not the original file chosen from the album.
        String result2 = ImageFactory.getFileToString(result.getImage().getCompressPath());
        File file2 = new File(result.getImage().getCompressPath());
        loadFile(result2, file2, "image", file2.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // Request 2 with result 22 carries a chosen address and coordinates, which replace
                // the located ones; other result codes fall through to the camera checks.
                if (resultCode == 22) {
                    if (data != null) {
                        String address = data.getStringExtra("address");
                        latitude = data.getDoubleExtra("lat", 0.0d);
                        longitude = data.getDoubleExtra("lng", 0.0d);
                        tvLocation.setText(address);
                    }
                    return;
                }
                break;
        }

        // 拍照
        if (resultCode == CameraActivity.RESULT_PHOTO && data != null) {
            String path = data.getStringExtra("path");
            File file = new File(path);
            loadFile(ImageFactory.getFileToString(file.getPath()), file, "image", file.getName());
        }
        if (resultCode == CameraActivity.RESULT_VIDEO && data != null) {
            String path = data.getStringExtra("path");
            videoFile = new File(path);
            loadFile(ImageFactory.getFileToString(path), videoFile, "video", videoFile.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(view);
        // An entry with an empty file type acts as an add button: it checks the token and camera
        // permission, then opens the camera.
        FileType type = picAdapter.getList().get(position);
        String fileType = type.getFileType();
        if (TextUtils.isEmpty(fileType)) {// 添加
            if (TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
                LoginAllActivity.startActivity(BaoLiaoEditActivity.this, 2);
                return;
            }
            if (!requestPermission(Manifest.permission.CAMERA))
                return;
            CameraActivity.startActivityForResult(this);
            return;
        }
        // Preview, playback and video all use the root path from the first upload joined with the
        // entry's URL.
        String path = picAdapter.getImageRootPath() + type.getFileUrl();
        if ("image".equals(fileType)) {// 图片
            PhotoActivity.startActivity(BaoLiaoEditActivity.this, ImgePreviewUtil.initImgData(path, view), 0);
        } else if ("voice".equals(fileType)) {// 语音
            playAudio(path);
        } else if ("video".equals(fileType)) {// 视频
            showVideo(BaoLiaoEditActivity.this, path, layoutTitleBar.getHeight());
        }
    }

    @Override
    public void getLocation(AMapLocation mAmapLocation) {
        // A null fix shows the tx51_text placeholder, which also blocks the location picker.
        if (null != mAmapLocation) {
            StringBuffer sb = new StringBuffer();
            sb.append(mAmapLocation.getAddress());
            tvLocation.setText(sb.toString());
            longitude = mAmapLocation.getLongitude();
            latitude = mAmapLocation.getLatitude();
        } else {
            tvLocation.setText(getString(R.string.tx51_text));
        }

        stopLocation();
    }

    @Override
    public void delFile(int position) {
        // Removes the URL from the submit map and the entry from the grid, then reopens uploads
        // once fewer than 8 remain.
        FileType ft = picAdapter.getList().get(position);
        loadImgNames.remove(ft.getFileUrl());
        picAdapter.getList().remove(position);
        ivLoad.setTag(picAdapter.getList().size() < maxNum);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Only non-zero codes are logged; the dialog is still used afterwards.
            if (code != 0) {
                Logger.i("onInit_语音", "初始化失败，错误码：" + code);
            }
        }
    };


    File mAudioFile = null;

    String audioPath = "";

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // The upload waits for the last result, when the recording at audioPath is complete;
            // the recognized text itself is not used.
            if (isLast) {
                mAudioFile = new File(audioPath);
                if (mAudioFile != null) {
                    String fileStr = ImageFactory.getFileToString(audioPath);
                    loadFile(fileStr, mAudioFile, "voice", mAudioFile.getName());
                }
            }
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            // Closes the dialog and shows the SDK's error text; nothing is uploaded.
            mIatDialog.dismiss();
            ToastUtil.getToastUtil().showToast(getApplicationContext(), error.getPlainDescription(false));
        }

    };

    File videoFile = null;

    @Override
    public void audioListener() {
        if (!requestPermission(Manifest.permission.RECORD_AUDIO))
            return;
        if (mIatDialog != null) {
            audioPath = MyConfig.getAdrAudioPath(this) + System.currentTimeMillis() + ".wav";
            //设置录音保存路径
            mIatDialog.setParameter("asr_audio_path", audioPath);

            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            TextView txt = ((TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink"));
            txt.setText("");
        }
    }
}
