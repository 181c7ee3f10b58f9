/*
 * Collects a star rating and text for one event id and sends them as a comment. The request goes
 * through feventcomment for user type 1 and through meventcomment for any other type. The caller
 * opens the screen with startActivityForResult, using request code 2. When the server returns code
 * 0, the screen sets result 22 and finishes so the caller can react. Leaving by back or the left
 * button sets no result.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * describe:评论
 */
public class BaoLiaoCommentActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.llay)
    LinearLayout llay;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    /**
     * The event id comes from the "id" extra and is sent unchanged with the comment.
     */
    String id;

    /**
     * The cast requires context to be an Activity. Request code 2 lets the caller's
     * onActivityResult recognise this screen.
     */
    public static final void startActivity(Context context, String eventId) {
        Intent intent = new Intent(context, BaoLiaoCommentActivity.class);
        intent.putExtra("id", eventId);
        ((Activity) context).startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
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
        // Limits the bar to five stars. The rating is read as a float and truncated to an int when
        // it is sent.
        ratingBar.setNumStars(5);
        id = getIntent().getStringExtra("id");

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx273_text));
        tv.setText(getString(R.string.tx192_text));
        et.setHint(getString(R.string.tx274_text));
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED rather than 22.
        finish();
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvSubmit:
                String content = et.getText().toString();
                float level = ratingBar.getRating();
                // The rating is checked before the text, so with both missing only the rating
                // prompt is shown.
                if (level == 0) {
                    ToastUtil.getToastUtil().showToast(this, "请对选择评分");
                } else if (TextUtil.isEmpty(content)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入评价内容");
                } else {
                    showProgressToast(this);
                    // The cast truncates, so a rating of 3.5 is sent as "3".
                    submitComment(content, (int)level);
                }
                break;
        }
    }

    private void submitComment(String content, int level) {
        // Any value other than 1, including the default 0 when nothing is stored, takes the
        // enterprise branch.
        int type = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);

        showProgressToast(this);
        if (type == 1) {
            IUser iUser = new UserImpl();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
            params.put("id", id);
            params.put("comment_msg", content);
            params.put("comment_level", String.valueOf(level));
            iUser.feventcomment(StringUtil.appendSystemParams(params, this), this);
        } else {
            IEnterprise iEnterprise = new EnterpriseImpl();
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
            params.put("id", id);
            params.put("comment_msg", content);
            params.put("comment_level", String.valueOf(level));
            iEnterprise.meventcomment(StringUtil.appendSystemParams(params, this), this);
        }
    }

    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag and obj[1] the request code. obj[2] is a Map on success and a
        // message string on failure.
        boolean ok = (boolean) obj[0];
        int result = (int) obj[1];
        if (ok) {
            Map map = (Map) obj[2];
            if (result == 1 && map != null && map.size() != 0) {
                // On code 0 the screen sets result 22 and finishes. Execution still continues, so
                // the server's msg is shown as a toast in every case.
                if ((int)map.get("code") == 0) {//0:成功
                    setResult(22);
                    finish();
                }
                String msg = (String) map.get("msg");
                ToastUtil.getToastUtil().showToast(this, "" + msg);
            }
        } else {
            // When the device has no network, a fixed message is shown. Otherwise the failure text
            // from obj[2] is shown.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }

        // Hides the progress indicator after every response, whether it succeeded or failed.
        hideProgressToast();
    }
}
