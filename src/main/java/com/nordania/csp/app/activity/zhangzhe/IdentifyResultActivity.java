/*
 * Shows the outcome of an identification for the ZhangZheInfo passed in the intent, and lets the
 * user record a meal or pick another option. The isAuto extra selects the layout: in auto mode the
 * description is shown, and otherwise a photo area is shown that must be used first. With info
 * present, init fills in the person's details and starts a location request; the success panel
 * appears only when the location callback runs. A photo taken via flayHand goes to takeSuccess,
 * fuploadfile2 uploads it, and result code 9 stores the server's fileurl in fileName, which manual
 * mode requires before tvTakeaway, tvZCD or tvOnSite will act. tvOnSite posts mzcanteenrepast, and
 * a code 0 reply for request 1 returns to MainActivity.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.nordania.csp.R;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.ILocation;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.ZhangZheInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.CardChoiceDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.CustomHelper;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 识别结果
 */
public class IdentifyResultActivity extends TakePhotoActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvHand)
    TextView tvHand;
    @BindView(R.id.llayDes)
    LinearLayout llayDes;
    @BindView(R.id.rlayFaile)
    RelativeLayout rlayFaile;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.rlaySuc)
    RelativeLayout rlaySuc;
    @BindView(R.id.tvInto)
    TextView tvInto;
    @BindView(R.id.tvTakeaway)
    TextView tvTakeaway;
    @BindView(R.id.ivHand)
    ImageView ivHand;
    @BindView(R.id.flayHand)
    FrameLayout flayHand;
    @BindView(R.id.tvCardNum)
    TextView tvCardNum;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.tvOnSite)
    TextView tvOnSite;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * Stays null when the intent carries no info; init then shows only the failure panel.
     */
    ZhangZheInfo zhangZheInfo = null;
    /**
     * latitude and longitude stay empty strings until the location callback fills them, and they
     * are sent as they are to mzcanteenrepast.
     */
    String latitude="";
    String longitude="";
    /**
     * Set first from the intent extra, then replaced by the uploaded photo's server fileurl; it is
     * sent as the pic parameter and passed on to SCLocationInfoActivity.
     */
    String fileName="";
    boolean isAuto=true;
/**
 * Extras are read back in init under the same keys; the info travels as a Serializable, matching
 * getSerializableExtra.
 */
public static final void startActivity(Context context,ZhangZheInfo zhangZheInfo,String fileNmae,boolean isAuto){
    Intent intent=new Intent(context,IdentifyResultActivity.class);
    intent.putExtra("zhangZheInfo",zhangZheInfo);
    intent.putExtra("fileName",fileNmae);
    intent.putExtra("isAuto",isAuto);
    context.startActivity(intent);
}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_result);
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

    private void init(){
        tvLeft.setVisibility(View.VISIBLE);
        // A missing extra counts as auto mode.
        isAuto=getIntent().getBooleanExtra("isAuto",true);
        String title="";
        if (isAuto){
            llayDes.setVisibility(View.VISIBLE);
            flayHand.setVisibility(View.GONE);
            tvHand.setVisibility(View.GONE);
            title="识别结果";
        }else {
            llayDes.setVisibility(View.GONE);
            flayHand.setVisibility(View.VISIBLE);
            tvHand.setVisibility(View.VISIBLE);
            title="补助识别";
        }
        tvTitle.setText(title);
        // getStringExtra gives null when the extra is absent, which TextUtils.isEmpty treats as no
        // photo, so manual mode then asks for one.
        fileName=getIntent().getStringExtra("fileName");
        zhangZheInfo= (ZhangZheInfo) getIntent().getSerializableExtra("zhangZheInfo");
        if (zhangZheInfo==null){
            rlaySuc.setVisibility(View.GONE);
            rlayFaile.setVisibility(View.VISIBLE);
        }else {
            rlayFaile.setVisibility(View.GONE);
            String userpic = zhangZheInfo.getUserpic();
            int type = zhangZheInfo.getType();
            String tType="";
            // Type 0 shows "1" and type 1 shows "2"; any other type leaves tvType blank.
            if (type==0){ tType="1";} else if (type==1){ tType="2";}
            //姓名
            String name = zhangZheInfo.getName();
            //地址
            String address = zhangZheInfo.getAddress();
            //紧急联系人
            String lxrPhone = zhangZheInfo.getContactsphone();
            if (TextUtils.isEmpty(lxrPhone)){
                lxrPhone="";
            }
            // The label is always prepended, so with no contact phone the text shows only the
            // label and a line break.
            lxrPhone="紧急联系人：\n"+lxrPhone;
            String identity = zhangZheInfo.getIdentity();
            if (!TextUtils.isEmpty(identity)){
                // The identity is masked with StringUtil.phoneHide before display; for an
                // 18-character number the arguments are 6, 14 and 4.
                identity=StringUtil.phoneHide(identity,6,identity.length()-4,4);
            }
            identity="身份证号：\n"+identity;
            //头像
            if (!TextUtils.isEmpty(userpic)) {
                GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), userpic, R.drawable.shape_default_bg_gray, ivHead);
            }
            tvType.setText(tType);
            tvName.setText("" + name);
            tvArea.setText(TextUtils.isEmpty(address)?"":address);
            tvPhoneNum.setText(lxrPhone);
            tvCardNum.setText(identity);

            String explain = zhangZheInfo.getExplain();
            tvDes.setText(TextUtils.isEmpty(explain)?"":explain);
            // This progress is hidden inside the location callback, together with revealing
            // rlaySuc.
            showProgressToast(this);
            startLocation(new ILocation() {
                @Override
                public void getLocation(AMapLocation aMapLocation) {
                    // A null location leaves both coordinates as empty strings, but the success
                    // panel is still shown.
                    if (aMapLocation!=null){
                        latitude=String.valueOf(aMapLocation.getLatitude());
                        longitude=String.valueOf(aMapLocation.getLongitude());
                    }
                    rlaySuc.setVisibility(View.VISIBLE);
                    hideProgressToast();
                }
            });
        }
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
        // The compressed image is uploaded, and its own file name becomes the upload's filename
        // parameter.
        File file = new File(result.getImage().getCompressPath());
        fuploadfile2(file, file.getName());
        super.takeSuccess(result);
    }

    @OnClick({R.id.tvLeft, R.id.tvBack, R.id.tvInto, R.id.tvTakeaway, R.id.tvOnSite, R.id.flayHand,R.id.tvZCD})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvInto:
                // Choice 1 or 2 opens BuZhuSearchActivity with the same number; any other value
                // does nothing.
                CardChoiceDialog cardChoiceDialog = new CardChoiceDialog(this, R.style.myDialog, new CardChoiceDialog.IChoiceMap() {
                    @Override
                    public void backMap(int point) {
                        switch (point) {
                            case 1:
                                BuZhuSearchActivity.startActivity(IdentifyResultActivity.this, 1);
                                break;
                            case 2:
                                BuZhuSearchActivity.startActivity(IdentifyResultActivity.this, 2);
                                break;
                        }
                    }
                });
                cardChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                cardChoiceDialog.setCanceledOnTouchOutside(true);
                cardChoiceDialog.setCancelable(true);
                cardChoiceDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                cardChoiceDialog.show();
                // The width is applied after show(), taken from getWindowWidth(), by writing the
                // changed attributes back to the dialog window.
                WindowManager.LayoutParams attributes = cardChoiceDialog.getWindow().getAttributes();
                attributes.width = getWindowWidth();
                cardChoiceDialog.getWindow().setAttributes(attributes);
                break;
            case R.id.tvTakeaway:
                // Manual mode blocks this action until a photo upload has set fileName.
                if (!isAuto){
                    if (TextUtils.isEmpty(fileName)){
                        ToastUtil.getToastUtil().showToast(this, "请拍照上传已确认就餐");
                        return;
                    }
                }
                // Coordinates come from the info's own strings; a blank value, or no info, gives
                // 0.0, so "" becomes 0.0 and "30.5" becomes 30.5.
                double lat=zhangZheInfo!=null && !TextUtils.isEmpty(zhangZheInfo.getLatitude())?Double.parseDouble(zhangZheInfo.getLatitude()):0.0;
                double lon=zhangZheInfo!=null && !TextUtils.isEmpty(zhangZheInfo.getLongitude())?Double.parseDouble(zhangZheInfo.getLongitude()):0.0;
                // The final argument "1" marks this button; tvZCD passes "2" to the same screen.
                SCLocationInfoActivity.startActivity(this,isAuto,fileName,String.valueOf(zhangZheInfo.getId()),lat,lon,"1");
                break;
            case R.id.tvZCD:
                if (!isAuto){
                    if (TextUtils.isEmpty(fileName)){
                        ToastUtil.getToastUtil().showToast(this, "请拍照上传已确认就餐");
                        return;
                    }
                }
                 lat=zhangZheInfo!=null && !TextUtils.isEmpty(zhangZheInfo.getLatitude())?Double.parseDouble(zhangZheInfo.getLatitude()):0.0;
                lon=zhangZheInfo!=null && !TextUtils.isEmpty(zhangZheInfo.getLongitude())?Double.parseDouble(zhangZheInfo.getLongitude()):0.0;
                SCLocationInfoActivity.startActivity(this,isAuto,fileName,String.valueOf(zhangZheInfo.getId()),lat,lon,"2");
                break;
            case R.id.tvOnSite:
                if (!isAuto){
                    if (TextUtils.isEmpty(fileName)){
                        ToastUtil.getToastUtil().showToast(this, "请拍照上传已确认就餐");
                        return;
                    }
                }
                onSiteSubmit();
                break;
            case R.id.flayHand:
                // The captured photo comes back through takeSuccess, or through takeCancel or
                // takeFail.
                CustomHelper.of().getPic(this, getTakePhoto(), CustomHelper.FROM_CAMERA, true, false);
                break;
        }
    }

    //上传就餐照片
    private void fuploadfile2(File f, String filename) {
        // The progress is hidden in result() once the upload reply, code 9, arrives.
        showProgressToast(this);
        IUser iUser = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("format", "jpg");
        params.put("filename", filename);
        params.put("filetype", "image");
        params = StringUtil.appendSystemParams(params, this);
        // The text parameters are turned into one string by getEncryptParamsStr and passed
        // separately; only the file goes into the request body.
        String token = StringUtil.getEncryptParamsStr(params);
        RequestParams rp = new RequestParams();
        rp.addBodyParameter("fileStr", f);
        iUser.fuploadfile2(this, rp, token, this);
    }

    //上传条件
    //canteen_type 类型 0:上餐厅  1.外卖  status 就餐状态 0：就餐或支取费用  1：上传图片pic
    private void mzcanteenrepast(String canteen_type,String status,String pic,String latitude,String longitude){
        // advanceduser is the info's id, so this needs zhangZheInfo to be non-null; the
        // coordinates are the ones the location callback stored.
        IZhangZhe iZhangZhe=new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token",SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("advanceduser",""+zhangZheInfo.getId());
        params.put("canteen_type",canteen_type);
        params.put("status",status);
        params.put("pic",pic);
        params.put("latitude",latitude);
        params.put("longitude",longitude);
        params = StringUtil.appendSystemParams(params, this);
        iZhangZhe.mzcanteenrepast(this,params,this);
    }

    //现场确认就餐
    private void onSiteSubmit(){
        // Confirmation is required before posting; the negative button has no listener, so it only
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tx140_text))
                .setMessage("确认就餐？")
                .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressToast(IdentifyResultActivity.this);
                        //canteen_type 类型 0:上餐厅  1.外卖  status 就餐状态 0：就餐或支取费用  1：上传图片pic
                        mzcanteenrepast("0",isAuto?"0":"1",fileName,latitude,longitude);
                    }
                })
                .setNegativeButton(getString(R.string.quxiao_text), null)
                .show();
    }
    @Override
    public void result(Object... obj) {
        // Same callback layout as elsewhere: flag, request code, then the response map, which is
        // read only on success.
        boolean status = (boolean) obj[0];
        int what = (int) obj[1];
        if (status) {
            Map<String, Object> data = (Map<String, Object>) obj[2];
            switch (what) {
                //就餐操作
                case 1:
                    if (data == null || data.size() == 0) {
                    } else {
                        // Code 0 returns to MainActivity: CLEAR_TOP removes activities above an
                        // existing instance, SINGLE_TOP reuses it, and this screen finishes; the
                        // server's msg is shown as a toast whatever the code.
                        int code = (int) data.get("code");
                        if (code == 0) {
                            Intent intent=new Intent(this,MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                        String msg = (String) data.get("msg");
                        ToastUtil.getToastUtil().showToast(this, "" + msg);
                    }
                    break;
                //上传照片
                case 9:
                    if (data == null || data.size() == 0) {
                    } else {
                        int code = (int) data.get("code");
                        if (code == 0) {
                            // fileName now holds the server path, which is what later submissions
                            // send.
                            fileName = (String) data.get("fileurl");
                            String imageRootPath = (String) data.get("imageRootPath");
                            ivHand.setVisibility(View.VISIBLE);
                            // The captured preview replaces the original image view.
                            iv.setVisibility(View.GONE);

                            // The preview URL is imageRootPath joined directly to fileName with no
                            // separator added.
                            GlideUtils.getGlideUtils().loadGlide(getApplicationContext(), imageRootPath + fileName, R.drawable.shape_default_bg_gray, ivHand);
                        } else {
                            String msg = (String) data.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
            }

        }
        // Hidden after every reply, including failures and unhandled codes, closing whichever
        // progress was shown.
        hideProgressToast();
    }

}
