/*
 * Edits one profile field of the signed-in user, picked by the intent's flag: nickname, signature,
 * real name or ID number. A single-line field serves flags 1, 3 and 4, while the signature uses a
 * second field with a countdown of characters left. Saving an unchanged value just closes the
 * screen. Otherwise the whole profile is sent to UserImpl.fupdateusermsg, with only the edited
 * field taken from the input and the rest from the intent extras. On a reply with code 0 the
 * cached UserInfo is updated, saved through BaseApplication, and the screen closes.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.UserInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功 能 描 述:用户信息修改
 */
public class ChangeTextActivity extends BaseActivity implements IHttpResult {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.etText)
    ClearEditText etText;
    @BindView(R.id.etText1)
    ClearEditText etText1;
    @BindView(R.id.llayText1)
    LinearLayout llayText1;
    @BindView(R.id.tvNumHint1)
    TextView tvNumHint1;
    /**
     * Starting value of the edited field. It is compared with the input on save to decide whether
     * a request is needed at all.
     */
    String text;
    /**
     * Which field is edited, read from the intent; a missing extra gives -1.
     */
    int flag;
    String nickName;
    String sign;
    String userName;
    String idCard;
    String sex;
    int defaultFlag = 1;
    /**
     * The signature counter shows charNum minus the typed length.
     */
    int charNum = 30;//输入字数上限
    String headimgurl;

    /**
     * Every profile value is passed in because the update request resends each of them, not just
     * the edited one.
     */
    public static final void startActivity(Context context, int flag, String nickName, String sign, String userName, String idCard, String sex, String headimgurl) {
        Intent intent = new Intent(context, ChangeTextActivity.class);
        intent.putExtra("flag", flag);//1昵称，2签名，3真实姓名，4身份证
        intent.putExtra("nickName", nickName);//昵称
        intent.putExtra("sign", sign);//签名
        intent.putExtra("userName", userName);//真实姓名
        intent.putExtra("idCard", idCard);//身份证号
        intent.putExtra("sex", sex);//sex
        intent.putExtra("headimgurl", headimgurl);//headimgurl
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_text);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        flag = getIntent().getIntExtra("flag", -1);
        // Missing extras become empty strings, so later comparisons and request parameters see ""
        // rather than null.
        nickName = getIntent().getStringExtra("nickName") == null ? "" : getIntent().getStringExtra("nickName");
        sign = getIntent().getStringExtra("sign") == null ? "" : getIntent().getStringExtra("sign");
        userName = getIntent().getStringExtra("userName") == null ? "" : getIntent().getStringExtra("userName");
        idCard = getIntent().getStringExtra("idCard") == null ? "" : getIntent().getStringExtra("idCard");
        sex = getIntent().getStringExtra("sex") == null ? "" : getIntent().getStringExtra("sex");
        headimgurl = getIntent().getStringExtra("headimgurl") == null ? "" : getIntent().getStringExtra("headimgurl");
        etText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter example: with 12 characters typed the label shows 18 followed by the
                // sanshizi_text string, and an empty field shows 30.
                int textSize = charNum;
                if (!TextUtils.isEmpty(s)) {
                    int length = s.length();
                    textSize -= length;
                }
                tvNumHint1.setText(textSize + getString(R.string.sanshizi_text));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        String title = "";
        // Flags 1, 3 and 4 show etText and hide the signature block; flag 2 shows the signature
        // block instead. Each case takes text from the matching extra and sets its own title and
        // hint.
        switch (flag) {
            case 1:
                text = TextUtils.isEmpty(nickName) ? "" : nickName;
                title = getString(R.string.tx60_text);
                etText.setVisibility(View.VISIBLE);
                llayText1.setVisibility(View.GONE);
                etText.setHint(getString(R.string.tx61_text));
                break;
            case 2:
                text = TextUtils.isEmpty(sign) ? "" : sign;
                title = getString(R.string.tx62_text);
                etText.setVisibility(View.GONE);
                etText1.setHint(getString(R.string.tx63_text));
                llayText1.setVisibility(View.VISIBLE);
                break;
            case 3:
                text = TextUtils.isEmpty(userName) ? "" : userName;
                title = getString(R.string.tx64_text);
                etText.setVisibility(View.VISIBLE);
                llayText1.setVisibility(View.GONE);
                etText.setHint(getString(R.string.tx65_text));
                break;
            case 4:
                text = TextUtils.isEmpty(idCard) ? "" : idCard;
                title = getString(R.string.tx66_text);
                etText.setVisibility(View.VISIBLE);
                llayText1.setVisibility(View.GONE);
                etText.setHint(getString(R.string.tx67_text));
                break;
        }
        etText.setText(text);
        // Initial counter value. The setText on etText1 below fires the watcher, so a prefilled
        // signature of 10 characters changes it to 20.
        tvNumHint1.setText(charNum + getString(R.string.sanshizi_text));
        etText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for an Enter key event consumes it, so Enter does nothing in the
                // single-line field. Editor actions that arrive with no key event fall through to
                // default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        // Both fields receive the same starting text; only the one matching the flag is read on
        // save.
        etText1.setText(text);
        tvTitle.setText(title);

        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.complete_text));
    }


    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                String content = "";//输入内容
                // Flags 3 and 4 read etText like flag 1; only flag 2 reads the signature field.
                switch (flag) {
                    case 1:
                        content = etText.getText().toString();
                        break;
                    case 2:
                        content = etText1.getText().toString();
                        break;
                    case 3:
                    case 4:
                        content = etText.getText().toString();
                        break;
                }
                // An unchanged value closes the screen with no request and no message.
                if (text.equals(content)) {
                    finish();
                } else {
                    // Only the nickname must be non-empty, and only the ID number is checked with
                    // StringUtil.validateCard; a signature or real name may be cleared.
                    if (flag == 1) {//昵称
                        if (TextUtils.isEmpty(content)) {
                            Toast.makeText(this, getString(R.string.tx61_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (flag == 4) {//身份证
                        if (!StringUtil.validateCard(content)) {
                            Toast.makeText(this, getString(R.string.tx68_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    showProgressToast(this);
                    fupdateusermsg();
                }
                break;
        }
    }

    /**
     * 功能描述:用户信息更新接口
     */
    private void fupdateusermsg() {
        // The server receives the full profile each time: the edited field from its input and the
        // others from the values the screen was opened with. For example, editing the nickname
        // sends the typed nickname plus the original headimgurl, sex, creditno, selfdom and
        // relname.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("nickname", flag == 1 ? etText.getText().toString() : nickName);
        params.put("headimgurl", headimgurl);
        params.put("sex", sex);
        params.put("creditno", flag == 4 ? etText.getText().toString() : idCard);
        params.put("selfdom", flag == 2 ? etText1.getText().toString() : sign);
        params.put("relname", flag == 3 ? etText.getText().toString() : userName);

        // appendSystemParams adds the shared system fields after the profile keys; the reply
        // arrives in result.
        params = StringUtil.appendSystemParams(params, this);
        new UserImpl().fupdateusermsg(params, this);
    }

    @Override
    public void result(Object... obj) {
        boolean success = (boolean) obj[0];
        // This local flag is the request identifier from obj[1] and hides the field flag. The
        // inner switch uses this.flag to pick which profile field to copy.
        int flag = (int) obj[1];
        if (success) {
            /*
             * 公共处理部分
             */
            @SuppressWarnings("unchecked")
            Map<String, Object> datas = (Map<String, Object>) obj[2];
            switch (flag) {
                case 1:
                    if (null == datas || datas.size() == 0)
                        break;

                    int code = (int) datas.get("code");
                    // Only code 0 updates and saves the cached user info, using the field text as
                    // it is now. Any other code leaves the screen open with no message.
                    if (code == 0) {
                        UserInfo userInfo = BaseApplication.getInstance().userInfo;
                        switch (this.flag) {
                            case 1:
                                userInfo.setNickname(etText.getText().toString());
                                break;
                            case 2:
                                userInfo.setSelfdom(etText1.getText().toString());
                                break;
                            case 3:
                                userInfo.setRelname(etText.getText().toString() );
                                break;
                            case 4:
                                userInfo.setCreditno(etText.getText().toString());
                                break;
                        }
                        BaseApplication.getInstance().saveInfo(userInfo);
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx69_text));
                        finish();
                    }
                    break;
            }

        } else {

            // On failure, a lost connection gives the network error message; otherwise obj[2] is
            // read as the message string to show.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(),
                        getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String msg = (String) obj[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                hideProgressToast();
            }
        }
        // Reached for every reply, so the indicator is also hidden when code is not 0.
        hideProgressToast();
    }


    @Override
    protected void onPause() {
        // AtyModule is told of the pause before super.onPause, and of the resume before
        // super.onResume, in the same order as the password screen.
        AtyModule.getinstance().onPause(ChangeTextActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }
}
