/*
 * Collects a star rating and a text comment for an item identified by item_code and zs_sblsh, and
 * submits them with PublicImpl.fitmeMark. startActivity opens this screen with
 * startActivityForResult and request code 2. Back and the left arrow do not finish; both open
 * ShiXiangProgressActivity with true. A submit with no stars and no text skips the request and
 * goes to the same screen. Otherwise result shows the server message and, on code 0, moves on. A
 * return with request 3 and result 33 reports 22 to the caller and closes.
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
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PublishCommentActivity extends BaseActivity implements IHttpResult {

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
    String item_code;
    String zs_sblsh;

    public static final void startActivity(Context context, String item_code, String zs_sblsh) {
        Intent intent = new Intent(context, PublishCommentActivity.class);
        intent.putExtra("item_code", item_code);
        intent.putExtra("zs_sblsh", zs_sblsh);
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
        // Caps the rating at 0–5 stars.
        ratingBar.setNumStars(5);
        item_code = getIntent().getStringExtra("item_code");
        zs_sblsh = getIntent().getStringExtra("zs_sblsh");
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx275_text));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back never simply finishes this screen.
        ShiXiangProgressActivity.startActivity(this, true);
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvSubmit:
                String content = et.getText().toString();
                float mark = ratingBar.getRating();
                // Either a rating or text is enough to submit. For example, 0 stars with the text
                // "ok" sends mark 0, and a 3.5 rating is cut to 3 by the int cast.
                if (mark == 0 && TextUtil.isEmpty(content)) {
                    ShiXiangProgressActivity.startActivity(this, true);
                } else {
                    // The progress toast is hidden at the end of result, whatever the outcome.
                    showProgressToast(this);
                    fitmeMark(content, (int) mark);
                }
                break;
        }
    }

    private void fitmeMark(String content, int mark) {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("item_code", item_code);
        map.put("mark_content", content);
        map.put("mark", String.valueOf(mark));
        map.put("zs_sblsh", zs_sblsh);
        // The reply arrives in result as request type 1.
        iPublic.fitmeMark(StringUtil.appendSystemParams(map, this), this);
    }

    @Override
    public void result(Object... args) {
        boolean success = (boolean) args[0];
        int requestType = (int) args[1];
        if (success) {
            Map<String, Object> data = (Map<String, Object>) args[2];
            switch (requestType) {
                case 1://fitmeMark
                    if (data == null || data.size() == 0) {
                        break;
                    }
                    // Only code 0 moves on to the progress screen, but the server message is shown
                    // for every code.
                    int code = (int) data.get("code");
                    if (code == 0) {
                        ShiXiangProgressActivity.startActivity(this, true);
                    }
                    String msg = (String) data.get("msg");
                    ToastUtil.getToastUtil().showToast(this, "" + msg);
                    break;
            }
        } else {
            // On failure, a missing network gets a fixed message; otherwise args[2] is taken as
            // the error text.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String message = (String) args[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), message);
            }
        }
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a screen started with request code 3 returns result 33, this screen passes 22 to
        // its own caller and closes.
        if (requestCode == 3 && resultCode == 33) {
            setResult(22);

            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
