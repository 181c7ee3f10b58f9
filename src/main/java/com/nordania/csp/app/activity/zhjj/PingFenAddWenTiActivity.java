/*
 * Lets the user type or edit a problem description and returns it to the screen that opened it.
 * The caller passes a position and any existing text; on confirm the non-empty text and the same
 * position come back with result code 11, while the left button closes without setting a result.
 */
package com.nordania.csp.app.activity.zhjj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ToastUtil;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PingFenAddWenTiActivity extends BaseActivity{


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.etValue)
    EditText etValue;

    /**
     * When mFragment is non-null the fragment starts the screen, so the result goes to that
     * fragment's onActivityResult; otherwise it goes to mActivity.
     */
    public static final void startActivity(Activity mActivity, Fragment mFragment, int requestCode,int pos,String describe) {
        Intent mIntent=new Intent(mFragment==null?mActivity:mFragment.getContext(),PingFenAddWenTiActivity.class);
        mIntent.putExtra("pos",pos);
        mIntent.putExtra("describe",describe);
        if (mFragment != null) {
            mFragment.startActivityForResult(mIntent, requestCode);
        } else {
            mActivity.startActivityForResult(mIntent, requestCode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_pingfen_addwenti_activity);
        ButterKnife.bind(this);
        String describe=getIntent().getStringExtra("describe");
        // Fills in the existing text so editing an entry starts from its current description.
        if(!TextUtil.isEmpty(describe)){
            etValue.setText(describe);
        }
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
     * 监听点击事件
     *
     * @param view
     */
    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                String value=etValue.getText().toString();
                // Empty input shows a toast and keeps the screen open, so no result is sent.
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.getToastUtil().showToast(this,"请输入问题描述");
                    return;
                }
                Intent mIntent=new Intent();
                mIntent.putExtra("value",value);
                mIntent.putExtra("pos",this.getIntent().getIntExtra("pos",0));
                // The result code is 11 rather than RESULT_OK, so the caller must check for 11.
                // pos falls back to 0 if the launching intent had no such extra.
                setResult(11,mIntent);
                finish();

                break;
        }
    }

}
