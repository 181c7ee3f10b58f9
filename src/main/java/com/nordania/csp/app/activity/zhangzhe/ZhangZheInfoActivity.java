/*
 * Shows the signed-in user's profile screen. On creation it shows a progress toast and requests
 * the profile with the stored token, and result() fills the head image and text fields when the
 * call reports success. Tapping the explanation or address row opens ZhangZheInfoDesActivity with
 * the current text and a flag. onActivityResult writes the saved text back into the matching
 * field, using the result codes that activity sets. This activity is also the IHttpResult callback
 * that receives the profile reply.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.Mzuser;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.LinkedHashMap;
import java.util.Map;

public class ZhangZheInfoActivity extends BaseActivity implements IHttpResult {


    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tvDes)
    TextView tvDes;
    @BindView(R.id.rlayDes)
    RelativeLayout rlayDes;
    @BindView(R.id.tvAddress)
    TextView tvAddress;


    /**
     * Starts this screen with no extras, because the profile is fetched from the token kept in
     * preferences, so callers need not pass any data.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, ZhangZheInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhangzhe_info);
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
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx290_text));
        // The progress toast shown here is hidden at the end of result(), whichever branch the
        // reply takes.
        showProgressToast(this);
        mzuser();
    }


    private void mzuser() {
        IZhangZhe impl = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String aToken = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        params.put("token", aToken);
        // System parameters are appended after the token, and the returned map replaces the local
        // one, so the request sends whatever appendSystemParams returns.
        params = StringUtil.appendSystemParams(params, this);
        impl.mzuser(this, params, this);
    }


    /**
     * As read here, objects[0] is the HTTP success flag, objects[1] is a result code where 1 means
     * success, and objects[2] is the parsed map holding a Mzuser under "mzuser". Views are filled
     * only when all of these hold and the map is non-empty; otherwise the screen keeps its layout
     * text.
     */
    @Override
    public void result(Object... objects) {
        boolean isHttpSuccess = (boolean) objects[0];
        int resultCode = (int) objects[1];
        if (isHttpSuccess) {
            Map<String, Object> resultMap = (Map<String, Object>) objects[2];
            if (resultCode == 1 && resultMap != null && resultMap.size() != 0) {
                Mzuser mzuser = (Mzuser) resultMap.get("mzuser");
                if (mzuser != null) {
                    String usePic = mzuser.getUserpic();//头像
                    String name = mzuser.getName();
                    String area = mzuser.getWorksname();
                    int type = mzuser.getType();//0 一类，1 二类，其余为其他
                    String typeStr = "";
                    // Maps the numeric type to a label: 0 and 1 each get their own label, and any
                    // other value, such as 2 or -1, falls to the default label.
                    switch (type) {
                        case 0:
                            typeStr = "一类";
                            break;
                        case 1:
                            typeStr = "二类";
                            break;
                        default:
                            typeStr = "其他";
                            break;
                    }
                    String tel = mzuser.getContactsphone();//联系电话
                    String des = mzuser.getExplain();//说明
                    String address = mzuser.getAddress();//地址
                    // The image is loaded only when a URL exists, so an empty value leaves the
                    // head view as laid out; the gray shape drawable is passed to GlideUtils along
                    // with the URL.
                    if (!TextUtils.isEmpty(usePic)) {
                        GlideUtils.getGlideUtils().loadGlide(mContext.getApplicationContext(), usePic, R.drawable.shape_default_bg_gray, ivHead);
                    }
                    // Null or empty strings are shown as empty text.
                    tvName.setText(TextUtils.isEmpty(name) ? "" : name);
                    tvArea.setText(TextUtils.isEmpty(area) ? "" : area);
                    tvType.setText(typeStr);
                    tvTel.setText(TextUtils.isEmpty(tel) ? "" : tel);
                    tvDes.setText(TextUtils.isEmpty(des) ? "" : des);
                    tvAddress.setText(TextUtils.isEmpty(address) ? "" : address);
                }
            }
        }
        hideProgressToast();
    }


    @OnClick({R.id.tvLeft, R.id.rlayDes, R.id.rlayAddress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.rlayDes://修改说明
                // Flag 1 edits the explanation and flag 0 edits the address. The current field
                // text is passed so the editor can prefill it and skip saving when the text is
                // unchanged.
                ZhangZheInfoDesActivity.startActivity(this, tvDes.getText().toString(), 1);
                break;
            case R.id.rlayAddress://修改地址
                ZhangZheInfoDesActivity.startActivity(this, tvAddress.getText().toString(), 0);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one ZhangZheInfoDesActivity.startActivity uses. Result code 11
        // comes back from an explanation save and 22 from an address save, and each carries the
        // new text under "des".
        if (requestCode == 1 && resultCode == 11) {
            if (data != null) {
                String des = data.getStringExtra("des");
                tvDes.setText("" + des);
            }
        } else if (requestCode == 1 && resultCode == 22) {
            if (data != null) {
                String des = data.getStringExtra("des");
                tvAddress.setText("" + des);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
