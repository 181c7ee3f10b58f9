/*
 * Lets the user look up a record either by ID card number (when started with type 1) or by card
 * number (any other type), filling the number by camera scan or by hand. On creation the screen
 * labels the number field for the chosen mode and immediately starts the scan flow as if the scan
 * button were tapped. The scanner's result comes back through onActivityResult into etIdNum.
 * Tapping search checks that a number is present, shows a progress toast and sends the query
 * through ZhangZheImpl. The reply arrives in result, which hides the progress and either opens
 * IdentifyResultActivity or shows the server message in a dialog.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPermissionsCallback;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.ZhangZheInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.msd.ocr.idcard.LibraryInitOCR;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuZhuSearchActivity extends BaseActivity implements IHttpResult {

    /**
     * Request codes passed to the scanners and matched again in onActivityResult; they must stay
     * distinct from each other.
     */
    public static final int SCAN_IDCARD_REQUEST = 1;   //扫描身份证
    public static final int SCAN_BANKCARD_REQUEST = 3; //扫描银行卡
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etName)
    ClearEditText etName;
    @BindView(R.id.etIdNum)
    ClearEditText etIdNum;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tv2)
    TextView tv2;
    /**
     * Search mode taken from the launch intent; 1 means ID card, while -1 (no extra) and any other
     * value fall to the card-number mode.
     */
    int type = -1;

    /**
     * Launches this screen with the mode under the intent extra "type", which init reads back; for
     * example type 1 sets up ID card search, type 2 card-number search.
     */
    public static final void startActivity(Context context, int type) {
        Intent intent = new Intent(context, BuZhuSearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buzhu_search);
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
        tvTitle.setText(getString(R.string.tx281_text));
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_scan_card, 0);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("");
        type = getIntent().getIntExtra("type", -1);//type==1:身份证号搜索，否则按卡号搜索
        String txt1 = "", txt2 = "";
        if (type == 1) {
            txt1 = getString(R.string.tx11_text);
            txt2 = getString(R.string.tx336_text);
        } else {
            txt1 = getString(R.string.tx337_text);
            txt2 = getString(R.string.tx338_text);
        }
        // Label and hint follow the mode; the hint doubles as the warning shown when search is
        // tapped with an empty number.
        tv2.setText(txt1);
        etIdNum.setHint(txt2);
        // Runs the scan-button branch directly; it must come after type is read, otherwise the
        // default -1 would always open the card scanner.
        onViewClicked(tvRight);//一运行就启用摄像头
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                // Scanning starts only after storage and camera permissions are granted through
                // the base class; if they are refused the failure callback does nothing, leaving
                // the field for manual entry.
                requestPermission(this, new IPermissionsCallback() {
                    @Override
                    public void permissionsCallBackSuc() {
                        if (type == 1) {
                            // The ID card OCR library is used only below Android 11 (API 30); on
                            // newer systems the user gets a toast and must type the number.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                LibraryInitOCR.initOCR(BuZhuSearchActivity.this);
                                Bundle options = new Bundle();
                                options.putBoolean("showSelect", false);
                                options.putBoolean("saveImage", true);   //存下照片
                                // The code put in the options bundle is the one onActivityResult
                                // later sees for this scan.
                                options.putInt("requestCode", SCAN_IDCARD_REQUEST);//请求识别身份证
                                options.putInt("type", 0);
                                LibraryInitOCR.startScan(BuZhuSearchActivity.this, options);
                            } else {
                                ToastUtil.getToastUtil().showToast(BuZhuSearchActivity.this, "暂不支持扫描");
                            }
                        } else {
                            //跳转扫描卡号
                            Intent intent = new Intent(BuZhuSearchActivity.this, ScanBankCardActivity.class);
                            // The card scanner returns its number in the "cardNo" extra, which
                            // onActivityResult reads.
                            startActivityForResult(intent, SCAN_BANKCARD_REQUEST);
                        }
                    }

                    @Override
                    public void permissionsCallBackFaile() {
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA);
                break;
            case R.id.tvSearch://点击搜索按钮
                String nameTxt = etName.getText().toString();
                String idTxt = etIdNum.getText().toString();
                //判断号码
                if (TextUtils.isEmpty(idTxt)) {
                    // Reuses the field's hint as the message, so the warning matches the current
                    // mode.
                    ToastUtil.getToastUtil().showToast(this, etIdNum.getHint().toString());
                    return;
                }
                // The progress toast shown here is hidden at the end of result, whatever the
                // reply.
                showProgressToast(this);
                mzcanteenserach(nameTxt, idTxt);
                break;

        }
    }


    private void mzcanteenserach(String name, String idNum) {
        // A missing name is sent as an empty string; only the number is required.
        if (TextUtils.isEmpty(name))
            name = "";
        IZhangZhe iZhangZhe = new ZhangZheImpl();
        // LinkedHashMap keeps the parameters in insertion order: token, name, the number under a
        // mode-specific key, then cardtype.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));//票据
        linkedHashMap.put("name", "" + name);//名字
        // Mode 1 sends the number as idCard with an empty cardtype; other modes send it as
        // yncardid with cardtype "yn".
        if (type == 1) {
            linkedHashMap.put("idCard", idNum);
            linkedHashMap.put("cardtype", "");
        } else {
            linkedHashMap.put("yncardid", idNum);
            linkedHashMap.put("cardtype", "yn");
        }
        // This activity is passed as the IHttpResult callback, so the reply is delivered to
        // result.
        iZhangZhe.mzcanteenserach(this,
                StringUtil.appendSystemParams(linkedHashMap, BuZhuSearchActivity.this), this);
    }

    @Override
    public void result(Object... params) {
        // params holds the success flag, the request code and, on success, a response map; a
        // failed call skips straight to hiding the progress.
        Boolean result = (Boolean) params[0];  //是否成功
        int requestCode = (int) params[1];    //请求码
        ZhangZheInfo zhangZheInfo = null;
        if (result) {
            Map<String, Object> respDto = (Map<String, Object>) params[2];
            switch (requestCode) {
                // Only request code 2 is handled; replies with any other code just hide the
                // progress.
                case 2://搜索结果
                    // A null or empty map shows nothing beyond removing the progress.
                    if (respDto != null && respDto.size() != 0) {
                        int code = (int) respDto.get("code");//错误码
                        String msg = (String) respDto.get("msg");//显示消息
                        // Code 0 opens the result screen with the returned info and also toasts
                        // the server message; any other code shows that message in a dialog whose
                        // button only closes it.
                        if (code == 0) {
                            zhangZheInfo = (ZhangZheInfo) respDto.get("zhangZheInfo");
                            IdentifyResultActivity.startActivity(this, zhangZheInfo, "", false);
                            ToastUtil.getToastUtil().showToast(BuZhuSearchActivity.this, "" + msg);
                        } else {
                            new AlertDialog.Builder(this).setTitle(getString(R.string.tx140_text))
                                    .setMessage(msg)
                                    .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).show();
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed scan leaves the number field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SCAN_IDCARD_REQUEST:
                    //启用身份证扫描之后返回
                    String ocrResult = data.getStringExtra("OCRResult");
                    try {
                        // The OCR result is a JSON string; the ID number is read from its "num"
                        // key, and a parse error is only logged, leaving the field unchanged.
                        JSONObject jb = new JSONObject(ocrResult);
                        String idn = (String) jb.opt("num");
                        etIdNum.setText(idn);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SCAN_BANKCARD_REQUEST:
                    //启用银行卡扫描之后返回
                    String bankcard = data.getStringExtra("cardNo");
                    etIdNum.setText(bankcard);
                    break;
            }
        }
    }

}
