/*
 * Drives the elderly-canteen home screen. It loads an index of service and canteen entries into
 * two grids, records the user's application condition, and reacts to taps on the grid entries.
 * Requests are sent with this activity as the IHttpResult callback, so every reply comes back
 * through result, which branches on a numeric code. The card check runs as a chain: a camera photo
 * in takeSuccess is uploaded, the code-9 reply sends the canteen apply request with the returned
 * URL, and the code-2 reply opens IdentifyResultActivity. fileName, mz_condition and status carry
 * reply data between these callbacks.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.LoginAllActivity;
import com.nordania.csp.app.adapter.zhangzhe.ZhangZheServiceAdapter;
import com.nordania.csp.app.adapter.zhangzhe.ZhangZheShiTangAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.MzuserCondition;
import com.nordania.csp.app.bean.zhangzhe.MzIndex;
import com.nordania.csp.app.bean.zhangzhe.ZhangZheInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.CardChoiceDialog;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.CustomHelper;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.DialogUtil;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 长者食堂
 *
 */
public class MainActivity extends TakePhotoActivity implements IHttpResult, PtrHandler, AdapterView.OnItemClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvZhangZhe)
    TextView tvZhangZhe;
    @BindView(R.id.gvZhangZhe)
    MyGridView gvZhangZhe;
    @BindView(R.id.tvShiTang)
    TextView tvShiTang;
    @BindView(R.id.gvShiTang)
    MyGridView gvShiTang;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;

    /**
     * Starts the screen with no extras; init reads everything it needs from SystemPreferences.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created in init before any request is sent, so result can use them without a null check.
     */
    ZhangZheServiceAdapter zhangZheServiceAdapter = null;
    ZhangZheShiTangAdapter zhangZheShiTangAdapter = null;
    /**
     * URL of the uploaded photo from the code-9 reply, passed on to IdentifyResultActivity when
     * the code-2 reply arrives.
     */
    String fileName = "";
    /**
     * Stays empty until a successful code-3 reply; while it is empty, an apply_subsidy tap
     * requests the condition again instead of showing the dialog.
     */
    String mz_condition = "";
    /**
     * Taken from the last index reply and passed to CanteenSctjActivity; it is 0 until an index
     * has loaded.
     */
    int status = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_zhangzhe);
        // bind has to run before init, because init uses the bound views straight away.
        ButterKnife.bind(this);
        init();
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

    private void init() {
        tvTitle.setText("长者食堂");
        tvLeft.setVisibility(View.VISIBLE);

        // RefreshUtils configures the pull-to-refresh layout, and this activity becomes the
        // handler that decides when a pull may start and what it reloads.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        zhangZheServiceAdapter = new ZhangZheServiceAdapter(this);
        gvZhangZhe.setAdapter(zhangZheServiceAdapter);
        gvZhangZhe.setOnItemClickListener(this);

        zhangZheShiTangAdapter = new ZhangZheShiTangAdapter(this);
        gvShiTang.setAdapter(zhangZheShiTangAdapter);
        gvShiTang.setOnItemClickListener(this);

        // Without a stored token, the login screen opens with request code 1. onActivityResult
        // reloads both requests when it returns result code 11.
        if (!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))) {
            // One progress indicator covers two requests. Each result branch hides it, so the
            // first reply to arrive removes it.
            showProgressToast(this);
            mzindex();
            mzusercondition();
        } else {
            LoginAllActivity.startActivity(this, 1);
        }
    }

    /**
     * Sends the token plus the system parameters from appendSystemParams; this is both the context
     * and the callback, so the reply reaches result.
     */
    private void mzindex() {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iZhangZhe.mzindex(this, StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Sends the uploaded photo's URL as userpic; the reply is handled as code 2 in result.
     */
    private void mzcanteenapply(String userPic) {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("userpic", userPic);
        iZhangZhe.mzcanteenapply(this, StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * Shows progress that stays up through the apply request. The code-9 branch hides it on
     * failure, and the code-2 branch hides it after the apply reply.
     */
    private void fuploadfile2(File file, String urlFile) {
        showProgressToast(this);
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("format", "jpg");
        map.put("filename", urlFile);
        map.put("filetype", "image");
        // The map is replaced by appendSystemParams' return value before it is turned into a
        // string, so the system parameters are part of paramsStr.
        map = StringUtil.appendSystemParams(map, this);
        String paramsStr = StringUtil.getEncryptParamsStr(map);
        RequestParams params = new RequestParams();
        // The image travels in the request body under fileStr, separately from the parameter
        // string.
        params.addBodyParameter("fileStr", file);
        iUser.fuploadfile2(this, params, paramsStr, this);
    }

    /**
     * 得到长者用户申请请求
     */
    private void mzusercondition() {
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iZhangZhe.mzusercondition(this, StringUtil.appendSystemParams(map, this), this);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed image is uploaded, while the original image is added to the media store
        // and announced to the media scanner.
        String compressPath = result.getImage().getCompressPath();
        File fileT = new File(compressPath);
        File cutFile = new File(result.getImage().getOriginalPath());
        try {
            // A FileNotFoundException here is only printed; the broadcast and the upload still go
            // ahead.
            MediaStore.Images.Media.insertImage(getContentResolver(), cutFile.getAbsolutePath(), cutFile.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Uri uri = Uri.fromFile(cutFile);
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(intentBc);
        // The local file name doubles as the remote filename parameter.
        fuploadfile2(fileT, fileT.getName());
        // super runs after the upload has started, so the base class's handling follows this
        // activity's.
        super.takeSuccess(result);
    }

    @Override
    public void result(Object... var) {
        // var[0] is the success flag and var[1] the request code; var[2], the reply map, is read
        // only on success.
        boolean bln = (boolean) var[0];
        int code = (int) var[1];
        if (bln) {
            Map map = (Map) var[2];
            switch (code) {
                case 1:
                    // A null or empty map skips the update, but progress is still hidden below.
                    if (map != null && map.size() != 0) {
                        MzIndex mzIndex = (MzIndex) map.get("mzIndex");
                        if (mzIndex != null) {
                            status = mzIndex.getStatus();
                            // Each section's title and grid are hidden when its list is null or
                            // empty and shown once it has entries.
                            if (mzIndex.getAdvnced() != null && mzIndex.getAdvnced().size() != 0) {
                                zhangZheServiceAdapter.setImageRootPath(mzIndex.getImageRootPath());
                                zhangZheServiceAdapter.setList(mzIndex.getAdvnced());
                                tvZhangZhe.setVisibility(View.VISIBLE);
                                gvZhangZhe.setVisibility(View.VISIBLE);
                            } else {
                                tvZhangZhe.setVisibility(View.GONE);
                                gvZhangZhe.setVisibility(View.GONE);
                            }
                            if (mzIndex.getCanteen() != null && mzIndex.getCanteen().size() != 0) {
                                zhangZheShiTangAdapter.setImageRootPath(mzIndex.getImageRootPath());
                                zhangZheShiTangAdapter.setList(mzIndex.getCanteen());
                                tvShiTang.setVisibility(View.VISIBLE);
                                gvShiTang.setVisibility(View.VISIBLE);
                            } else {
                                tvShiTang.setVisibility(View.GONE);
                                gvShiTang.setVisibility(View.GONE);
                            }
                            String strUrl = mzIndex.getIndex_pic();
                            strUrl = mzIndex.getImageRootPath() + strUrl;
                            if (!TextUtils.isEmpty(strUrl)) {
                                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), strUrl, R.drawable.shape_default_bg_gray, ivHead);
                            }
                        }
                    }
                    hideProgressToast();
                    break;
                case 9://上传文件
                    if (map != null && map.size() != 0) {
                        // Code 0 continues the chain straight into the apply request, so progress
                        // stays visible until that reply. Any other code shows the server message
                        // and stops.
                        int cd = (int) map.get("code");
                        if (cd == 0) {
                            fileName = (String) map.get("fileurl");
                            mzcanteenapply(fileName);
                        } else {
                            String strMsg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), strMsg);
                            hideProgressToast();
                        }
                    } else {
                        hideProgressToast();
                    }
                    break;
                case 2://餐厅申请长者卡验证
                    if (map != null && map.size() != 0) {
                        int cd = (int) map.get("code");
                        if (cd == 0) {
                            ZhangZheInfo zhangZheInfo = (ZhangZheInfo) map.get("zhangZheInfo");
                            // Both outcomes open IdentifyResultActivity with the same flag. On a
                            // non-zero code it receives null info and an empty path instead of the
                            // reply data.
                            IdentifyResultActivity.startActivity(this, zhangZheInfo, fileName, true);
                        } else {
                            IdentifyResultActivity.startActivity(this, null, "", true);
                        }
                    }
                    hideProgressToast();
                    break;
                case 3:
                    if (map != null && map.size() != 0) {
                        int cd = (int) map.get("code");
                        if (cd == 0) {
                            MzuserCondition mzuserCondition = (MzuserCondition) map.get("mzuserCondition");
                            if (mzuserCondition != null) {
                                mz_condition = mzuserCondition.getMz_condition();
                            }
                        } else {
                            String strMsg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(this, strMsg + "");
                            // A non-zero code closes this screen. Appending "" means a null
                            // message is shown as "null" instead of passing null to the toast.
                            finish();
                        }
                    }
                    hideProgressToast();
                    break;
            }
        } else {
            hideProgressToast();
        }
        // Runs after every reply, including ones not started by a pull, so the refresh header
        // never stays open.
        swipeLayout.refreshComplete();
    }

    /**
     * Only tvLeft is bound here, and it closes the screen.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is accepted only while the content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads only the index, not the user condition.
        mzindex();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gvZhangZhe:
                // The tapped entry's key is read from the adapter's current list; keys not listed
                // below do nothing.
                String advncedString = zhangZheServiceAdapter.getList().get(position).getKey();
                switch (advncedString) {
                    case "apply_subsidy"://申请补助
                        if (!TextUtils.isEmpty(mz_condition)) {
                            // The dialog reports its choice as the first string: "0" opens
                            // CheckApplyStatusActivity, and any other value opens
                            // ApplyAssistanceActivity.
                            DialogUtil.getInstance().AppyTJ(this, mz_condition, new DialogUtil.IClickBack() {
                                @Override
                                public void clickBack(String... strings) {
                                    if ("0".equals(strings[0])) {
                                        CheckApplyStatusActivity.startActivity(MainActivity.this);
                                    } else {
                                        ApplyAssistanceActivity.startActivity(MainActivity.this);
                                    }
                                }
                            });
                        } else {
                            // This only fetches the condition again; the user has to tap once more
                            // after the reply to get the dialog.
                            mzusercondition();
                        }
                        break;
                    case "advnced_record"://补助记录
                        MealRecordActivity.startActivity(this);
                        break;
                    case "advnced_message"://个人信息
                        ZhangZheInfoActivity.startActivity(this);
                        break;
                    case "nearby_canteen"://周边食堂
                        SurroundingCanteenActivity.startActivity(this);
                        break;
                }
                break;
            case R.id.gvShiTang:
                String canteenString = zhangZheShiTangAdapter.getList().get(position).getKey();
                switch (canteenString) {
                    case "canteen_apply"://长者卡验证
                        // The camera opens only when requestPermission returns true; the photo
                        // then arrives in takeSuccess and starts the upload chain.
                        if (requestPermission(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            CustomHelper.of().getPic(this, getTakePhoto(), CustomHelper.FROM_CAMERA, true, false);
                        }
                        break;
                    case "canteen_ocr"://卡识别记录
                        final CardChoiceDialog cardChoiceDialog = new CardChoiceDialog(this, R.style.myDialog, new CardChoiceDialog.IChoiceMap() {
                            @Override
                            public void backMap(int choiceNumber) {
                                // Choices 1 and 2 open BuZhuSearchActivity in the matching mode;
                                // any other value is ignored.
                                switch (choiceNumber) {
                                    case 1://领用登记
                                        BuZhuSearchActivity.startActivity(MainActivity.this, 1);
                                        break;
                                    case 2://补助发送
                                        BuZhuSearchActivity.startActivity(MainActivity.this, 2);
                                        break;
                                }
                            }
                        });
                        cardChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        cardChoiceDialog.setCanceledOnTouchOutside(true);
                        cardChoiceDialog.setCancelable(true);
                        cardChoiceDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                        cardChoiceDialog.show();
                        // The width is changed after show(), by reading and writing back the
                        // window's attributes.
                        WindowManager.LayoutParams params1 = cardChoiceDialog.getWindow().getAttributes();
                        params1.width = getWindowWidth();
                        cardChoiceDialog.getWindow().setAttributes(params1);
                        break;
                    case "canteen_record"://消费记录
                        SHT_MealRecordActivity.startActivity(this);
                        break;
                    case "canteen_send"://补助发送
                        ZhangZhe_CanteenSendActivity.startActivity(this, false);
                        break;
                    case "canteen_message"://管理员信息
                        SHT_InfoActivity.startActivity(this);
                        break;
                    case "canteen_comment":
                        MealRecordCommentListActivity.startActivity(this);
                        break;
                    case "canteen_statistics"://统计
                        CanteenStatisticsActivity.startActivity(this);
                        break;
                    case "send_statistics"://审批统计
                        // Passes the status from the latest index reply, or 0 if none has arrived.
                        CanteenSctjActivity.startActivity(this, status);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the login started in init, and result code 11 triggers the same
        // loading as a fresh start. super is called in every case, so the base class still sees
        // camera results.
        if (requestCode == 1) {
            if (resultCode == 11) {
                showProgressToast(this);
                mzindex();
                mzusercondition();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
