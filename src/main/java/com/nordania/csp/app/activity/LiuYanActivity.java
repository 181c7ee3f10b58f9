/*
 * Screen where the user types a message and submits it to the server. Typing in etInfo toggles the
 * submit button through the TextWatcher callbacks. A click on submit sends the text with the
 * stored token via PublicImpl, and the reply comes back to result. result shows the server's
 * message and, on code 0, clears the field and opens MyLiuYanActivity; tvRight also opens
 * MyLiuYanActivity directly.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AppManager;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 留言板
 */
public class LiuYanActivity extends BaseActivity implements TextWatcher, IHttpResult {
  /**
   * Filled by ButterKnife.bind in onCreate; null before that.
   */
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvLeft)
  TextView tvLeft;
  @BindView(R.id.tvRight)
  TextView tvRight;
  @BindView(R.id.layout_title_bar)
  RelativeLayout layoutTitleBar;
  @BindView(R.id.etInfo)
  EditText etInfo;
  @BindView(R.id.tvSubmit)
  TextView tvSubmit;


  /**
   * Opens this screen from any Context with no extras passed.
   */
  public static final void startActivity(Context mContext) {
    Intent intent = new Intent(mContext, LiuYanActivity.class);
    mContext.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppManager.getAppManager().setStatusbarTran(this);
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks the views up in it. The watcher
    // and focus calls after it rely on etInfo being bound.
    setContentView(R.layout.activity_liu_yan);
    ButterKnife.bind(this);
    etInfo.addTextChangedListener(this);
    etInfo.requestFocus();
  }

  @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvSubmit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tvLeft:
        finish();
        break;
      case R.id.tvRight:
        MyLiuYanActivity.startActivity(this);
        break;
      case R.id.tvSubmit:
        //提交反馈留言
        String info = etInfo.getText().toString();
        // Checked again here so an empty message is not sent even if the button was clickable.
        // Whitespace-only text is not empty and is sent.
        if (TextUtils.isEmpty(info)) {
          ToastUtil.getToastUtil().showToast(LiuYanActivity.this, getString(R.string.tx226_text));
        } else {
          suggestadd2(info);
        }
        break;
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Example: deleting the last character gives an empty s, so the button turns gray and is
    // disabled; typing one letter enables it again.
    if (!TextUtils.isEmpty(s)) {
      tvSubmit.setBackgroundResource(R.drawable.shape_blue_btn);
      tvSubmit.setEnabled(true);
    } else {
      tvSubmit.setBackgroundResource(R.drawable.shape_light_gray_btn);
      tvSubmit.setEnabled(false);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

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

  //留言板
  public void suggestadd2(String content) {
    // The progress indicator stays up until result calls hideProgressToast.
    showProgressToast(this);

    IPublic mr = new PublicImpl();
    LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
    // LinkedHashMap keeps token before content, in the order the entries are passed on.
    paramsMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
    paramsMap.put("content", content);
    // Passing this as the IHttpResult callback makes the answer arrive in result.
    mr.suggestadd2(StringUtil.appendSystemParams(paramsMap, this), this);
  }

  @Override
  public void result(Object... objects) {
    // objects[0] is the success flag. objects[1] identifies the request, with 1 the only one
    // handled here, and objects[2] is the reply map.
    boolean success = (Boolean) objects[0];
    if (success) {
      int method = (Integer) objects[1];
      switch (method) {
        case 1:
          Map<String, ?> map = (Map<String, ?>) objects[2];
          if (map != null && map.size() != 0) {
            int code = (Integer) map.get("code");
            String msg = (String) map.get("msg");
            //提交成功
            if (code == 0) {
              // Clearing the text fires onTextChanged with an empty string, which disables the
              // submit button again.
              etInfo.setText("");
              MyLiuYanActivity.startActivity(this);
            }
            // Shown for every code. Appending an empty string prints "null" as text when msg is
            // missing.
            ToastUtil.getToastUtil().showToast(LiuYanActivity.this, msg + "");
          }
          break;
        default:
          break;
      }
    } else {
      ToastUtil.getToastUtil().showToast(LiuYanActivity.this, getString(R.string.tx227_text));
    }
    // Runs on success and failure alike, ending the progress started in suggestadd2.
    hideProgressToast();
  }
}
