/*
 * Runs voice dictation through the iFlytek RecognizerDialog, which is shown as soon as the screen
 * opens, and turns the recognized text into either a result for the caller or a new
 * HomeSearchActivity. Partial results arrive through mRecognizerDialogListener and are collected
 * in buffer by printResult. The last result strips full stops, delivers the text, dismisses the
 * dialog and finishes. The button control restarts dictation with a fresh buffer, and ivClose
 * leaves without a result. isSearchIn, read from the launching intent, picks the delivery path.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

public class YuYinActivity extends BaseActivity {

    /**
     * 启动Activity
     */
    public static final void startActivity(Activity activity,boolean isSearchIn) {
        // The flag is stored as the isSearchIn extra that init reads back; request code 0
        // identifies this screen in the caller's onActivityResult.
        Intent start = new Intent(activity, YuYinActivity.class);
        start.putExtra("isSearchIn",isSearchIn);
        activity.startActivityForResult(start,0);
    }

    @BindView(R.id.tvHint)
    TextView tvHint;
    boolean isSearchIn = false;
    //语音听写UI
    private RecognizerDialog mIatDialog;
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Any nonzero init code is shown in a toast, appended to the message text; a code of 0
            // passes silently.
            if (code != 0) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };

    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        @Override
        public void onError(SpeechError speechError) {
            // On an error the dialog is closed and the plain description is shown in a centered
            // long toast with a custom background and dp_10 padding on each side. The activity
            // stays open, so the user can retry with button or leave with ivClose.
            mIatDialog.dismiss();
            Toast toast = Toast.makeText(getApplicationContext(), "" + speechError.getPlainDescription(false), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            View vtoast = toast.getView();
            vtoast.setBackgroundResource(R.drawable.shape_toast_bg);
            vtoast.setPadding((int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }

    };

    /**
     * Collects partial dictation text from the first result up to the last; null means no session
     * is in progress, and printResult creates it when needed.
     */
    StringBuffer buffer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyin);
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
        isSearchIn = getIntent().getBooleanExtra("isSearchIn",false);
        mIatDialog = new RecognizerDialog(YuYinActivity.this, mInitListener);

        // Dictation is set to Chinese with a Mandarin accent, and asr_ptt is passed as "0"; the
        // listener is attached before the dialog is shown.
        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");  // 设置听写语言  zh_cn 中文
        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");  // 设置听写口音
        mIatDialog.setParameter("asr_ptt", "0");
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.show();

        // 清空对话框底部的链接文字
        TextView et = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
        et.setText("");
    }

    private void printResult(RecognizerResult results, boolean isLast) {
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        // Each chunk is parsed from the result JSON and appended. Example: chunks "ab" and then
        // "c。" with isLast true give "abc", because every full stop is removed.
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);
        if (isLast) {
            String strResult = buffer.toString();
            if (strResult.contains("。")) {
                strResult = strResult.replace("。", "");
            }
            // When launched from search, the text goes back as the strSearch extra with result
            // code 11; otherwise HomeSearchActivity is started with the text, and this screen sets
            // no result.
            if (isSearchIn){
                setResult(11,new Intent().putExtra("strSearch",strResult));
            }else {
                HomeSearchActivity.startActivity(YuYinActivity.this,strResult);
            }

            if (mIatDialog != null) {
                mIatDialog.dismiss();//注意销毁
            }
            // buffer is reset so that a later dictation starts empty, and then the screen closes.
            buffer = null;

            finish();
        }
    }


    @OnClick({R.id.button, R.id.ivClose})
    public void onViewClicked(View view) {
        // button re-attaches the listener and clears buffer before showing the dialog again, so
        // chunks from an abandoned session are dropped; ivClose dismisses the dialog and finishes
        // without calling setResult.
        switch (view.getId()) {
            case R.id.button:
                mIatDialog.setListener(mRecognizerDialogListener);
                buffer = null;
                mIatDialog.show();
                break;
            case R.id.ivClose:
                if (mIatDialog != null) {
                    mIatDialog.dismiss();//注意销毁
                }
                finish();
                break;
        }
    }
}
