/*
 * Fetches the details of one item from the server and fills a read-only screen with them. The
 * launch flag picks one of two request methods and the matching title. Both requests send the
 * token and item id, and the reply comes back through result(). A success code passes the returned
 * object to setData, and any other code shows the server message. The progress indicator opened in
 * init() is closed in result().
 */
package com.nordania.csp.app.activity.zhjj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.WuYeInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class WuYeInfoActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAreaName)
    TextView tvAreaName;
    @BindView(R.id.tvAreaAdrs)
    TextView tvAreaAdrs;
    @BindView(R.id.tvAreaNumber)
    TextView tvAreaNumber;
    @BindView(R.id.tvManagerName)
    TextView tvManagerName;
    @BindView(R.id.tvManagerTel)
    TextView tvManagerTel;
    @BindView(R.id.tvWuYeCompany)
    TextView tvWuYeCompany;
    @BindView(R.id.tvGuanLiTel)
    TextView tvGuanLiTel;
    @BindView(R.id.tvIsSetUp)
    TextView tvIsSetUp;

    /**
     * flag 0 opens the property-details variant and any other value opens the project-details
     * variant.
     */
    public static final void startActivity(Context context, String itemId, int flag) {
        Intent it = new Intent(context, WuYeInfoActivity.class);
        it.putExtra("itemId", itemId);
        it.putExtra("flag", flag);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wuye_info);
        ButterKnife.bind(this);

        init();
    }

    /**
     * Reads the extras written by startActivity. A missing flag defaults to 0.
     */
    private void init() {
        String itemId = getIntent().getStringExtra("itemId");
        int flag = getIntent().getIntExtra("flag", 0);

        showProgressToast(this);
        // Both branches show the same layout and differ only in the request method and the title.
        if (flag == 0) {
            zgetjsitemdetail(itemId);
            tvTitle.setText("物业详情");
        } else {
            getjsitemdetail(itemId);
            tvTitle.setText("项目详情");
        }
    }

    /**
     * Builds the request map in a fixed key order, adds the system parameters and passes this
     * activity as the callback.
     */
    private void getjsitemdetail(String itemId) {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        pMap.put("item_id", itemId);

        iZhjj.getjsitemdetail(StringUtil.appendSystemParams(pMap, this), this);
    }

    private void zgetjsitemdetail(String itemId) {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        pMap.put("item_id", itemId);

        iZhjj.zgetjsitemdetail(StringUtil.appendSystemParams(pMap, this), this);
    }

    /**
     * Every text field falls back to a placeholder when its value is empty, so no label is left
     * blank.
     */
    private void setData(WuYeInfo wuYeInfo) {
        String item_name = wuYeInfo.getItem_name();
        String item_address = wuYeInfo.getItem_address();
        String house_count = wuYeInfo.getHouse_count();
        String director_name = wuYeInfo.getDirector_name();
        String director_phone = wuYeInfo.getDirector_phone();
        String wyCompany = wuYeInfo.getAccount();
        String manager_tel = wuYeInfo.getManager_tel();
        // Stays the "unknown" text when owner is empty or negative.
        String isSetUp = "未知";
        String owner = wuYeInfo.getOwner();
        if (!TextUtil.isEmpty(owner)) {
            // owner must be numeric, otherwise parseInt throws NumberFormatException.
            int owner_int = Integer.parseInt(owner);
            // 0 gives the "not established" text and a positive value gives "established". For
            // example, owner "3" takes the second branch, while "-1" matches neither branch and
            // stays unknown.
            if (owner_int == 0) {
                isSetUp = "未成立";
            } else if (owner_int >= 0) {
                isSetUp = "成立";
            }
        }

        tvAreaName.setText(TextUtil.isEmpty(item_name) ? "无" : item_name);
        tvAreaAdrs.setText(TextUtil.isEmpty(item_address) ? "无" : item_address);
        tvAreaNumber.setText(TextUtil.isEmpty(house_count) ? "无" : house_count);
        tvManagerName.setText(TextUtil.isEmpty(director_name) ? "无" : director_name);
        tvManagerTel.setText(TextUtil.isEmpty(director_phone) ? "无" : director_phone);
        tvWuYeCompany.setText(TextUtil.isEmpty(wyCompany) ? "无" : wyCompany);
        tvGuanLiTel.setText(TextUtil.isEmpty(manager_tel) ? "无" : manager_tel);
        tvIsSetUp.setText(isSetUp);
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
     * Closes at once, since this screen has nothing to lose.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void result(Object... parmas) {
        if ((Boolean) parmas[0]) {
            if ((int) parmas[1] == 1) {
                Map<String, Object> map = (Map<String, Object>) parmas[2];

                if (map != null && map.size() != 0) {
                    int code = (int) map.get("code");
                    if (code == 0) {
                        // The detail object is read only when the code is 0.
                        WuYeInfo wyInfo = (WuYeInfo) map.get("wuYeInfo");
                        setData(wyInfo);
                    } else {
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(this, msg);
                    }
                }
            }
        }
        // Runs for every reply, so the indicator closes on failure as well.
        hideProgressToast();
    }

}
