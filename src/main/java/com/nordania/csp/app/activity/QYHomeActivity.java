/*
 * Shows the enterprise home screen. onCreate binds the views and attaches the service grid and
 * item list adapters. It then shows a progress toast and requests enterprise info, with this
 * activity as the IHttpResult callback. result() gets a success flag, a purpose and a map; for
 * purpose 1 with code 0 it fills the login/name area, the first notice and both adapter lists, and
 * otherwise it toasts the server message. Clicks open login, a web page, the notice list or the
 * tab screen, and onActivityResult reloads the data for one specific request/result pair.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.QYBanShiAdapter;
import com.nordania.csp.app.adapter.QYServiceAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.bean.CityServicChild;
import com.nordania.csp.app.bean.EnterpriseInfo;
import com.nordania.csp.app.bean.QYBanShi;
import com.nordania.csp.app.bean.QYNotice;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.customview.ObservableScrollView;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 企业首页
 */
public class QYHomeActivity extends BaseActivity implements IHttpResult{

    /**
     * Each bound field stays null until ButterKnife.bind in onCreate fills it, so any code
     * touching these views must run after bind.
     */
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llayName)
    LinearLayout llayName;
    @BindView(R.id.tvNoticeMore)
    TextView tvNoticeMore;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvNoticeInfo)
    TextView tvNoticeInfo;
    @BindView(R.id.llayNotice)
    LinearLayout llayNotice;
    @BindView(R.id.tvServiceMore)
    TextView tvServiceMore;
    @BindView(R.id.gvService)
    MyGridView gvService;
    @BindView(R.id.llayService)
    LinearLayout llayService;
    @BindView(R.id.lvBS)
    MyListView lvBS;
    @BindView(R.id.llayBS)
    LinearLayout llayBS;
    @BindView(R.id.scrollView1)
    ObservableScrollView scrollView1;
    @BindView(R.id.swipeLayout)
    FixRequestDisallowTouchEventPtrFrameLayout swipeLayout;

    /**
     * Both adapters are created in init before the request is sent, so result() can always replace
     * their mList without a null check.
     */
    QYBanShiAdapter qyBanShiAdapter = null;
    QYServiceAdapter qyServiceAdapter = null;

    /**
     * Launches this screen with a plain Intent that carries no extras.
     */
    public static final void startActivity(Context mContext){
        mContext.startActivity(new Intent(mContext, QYHomeActivity.class));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qy_home);
        // Binding must come before init, because init attaches adapters to gvService and lvBS.
        ButterKnife.bind(this);

        init();

    }

    private void init() {
        qyServiceAdapter = new QYServiceAdapter(this);
        gvService.setAdapter(qyServiceAdapter);
        qyBanShiAdapter = new QYBanShiAdapter(this);
        lvBS.setAdapter(qyBanShiAdapter);


        // The toast shown here is hidden at the end of result(), whichever branch that callback
        // takes.
        showProgressToast(this);


        enterpriseInfo();
    }

    /**
     * The token is added only when it is non-empty, so a logged-out user sends the request with
     * just the parameters appendSystemParams adds. The response comes back through result(), which
     * only acts on purpose 1.
     */
    private void enterpriseInfo() {
        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        iEnterprise.enterpriseInfo(StringUtil.appendSystemParams(params, QYHomeActivity.this), QYHomeActivity.this);
    }


    @Override
    protected void onPause() {
        // AtyModule is given this activity on pause but no argument on resume.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    /**
     * ivBack has no bound field and is wired only for this click handler.
     */
    @OnClick({R.id.tvLogin, R.id.tvNoticeMore, R.id.tvServiceMore, R.id.tvName, R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLogin:
                ThreeLoginActivity.startActivity(this);
                break;
            case R.id.tvName:
                // The edit page URL is the site base with the H5 path appended.
                String url = MyConfig.getWebSite() + MyConfig.H5_ENTERPRISEINFOUPDATE;
                WebPublicActivity.startActivity(this, url, false, false, "");
                break;
            case R.id.tvNoticeMore:
                // The notice list needs both a non-empty token and a user type flag of 2 or 3. For
                // example, a token with flag 1 still leads to the login screen.
                if(!TextUtils.isEmpty(SystemPreferences.getString(MyConfig.KEY_TOKEN))&&(SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 2||SystemPreferences.getInt(MyConfig.KEY_USER_TYPE_FLAG) == 3)) {
                    NoticeActivity.startActivity(this);
                }else {
                    ThreeLoginActivity.startActivity(this);
                }
                break;
            case R.id.tvServiceMore:
                // Uses the base-class helper to open TabNewActvity, passing the string "2".
                topIntentTo(QYHomeActivity.this, TabNewActvity.class, "2");
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 returning result code 11 triggers a reload with a fresh progress
        // toast; any other return only reaches super.
        if (requestCode == 1 && resultCode == 11) {
            showProgressToast(this);
            enterpriseInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void result(Object... objects) {
        // The callback array holds a boolean success flag at index 0, an int purpose at 1, and on
        // success the response map at 2.
        boolean isExcueSuccess = (boolean) objects[0];
        int purpose = (int) objects[1];
        if (isExcueSuccess) {
            Map map = (Map) objects[2];
            if (purpose == 1) {
                if (map != null && map.size() != 0) {
                    if ((int) map.get("code") == 0) {

                        EnterpriseInfo info = (EnterpriseInfo) map.get("enterpriseInfo");
                        EnterpriseInfo.Enterprise enterprise = info.getEnterpriseInfo();
                        // A null enterprise means no enterprise is attached: the login button
                        // returns and the name is hidden.
                        if (enterprise != null) {
                            tvLogin.setVisibility(View.GONE);
                            tvName.setVisibility(View.VISIBLE);
                            String account = enterprise.getAccount();
                            tvName.setText(account + "");
                        }else {
                            tvLogin.setVisibility(View.VISIBLE);
                            tvName.setVisibility(View.GONE);
                        }

                        ArrayList<QYNotice> notices = info.getNotice();
                        // Only the first notice is shown. Its content replaces tvNoticeInfo only
                        // when non-empty, so after a reload whose first notice has empty content,
                        // the previous text remains.
                        if (notices != null && notices.size()!= 0) {
                            tvNoticeTitle.setText("" + notices.get(0).getNoticename());
                            if(!TextUtils.isEmpty(notices.get(0).getContent())) {
                                tvNoticeInfo.setText(notices.get(0).getContent());
                            }
                        }else {
                            // With no notices, a fixed string fills the title and the detail line
                            // is cleared.
                            tvNoticeTitle.setText(getString(R.string.tx237_text));
                            tvNoticeInfo.setText("");
                        }

                        ArrayList<CityServicChild> services = info.getEnterpriseService();
                        // A null list becomes empty so the adapter drops the old rows instead of
                        // keeping them.
                        if(services == null) {
                            services = new ArrayList<>();
                        }

                        // The adapter list is swapped directly, so notifyDataSetChanged must
                        // follow for the grid to redraw.
                        qyServiceAdapter.mList = services;
                        qyServiceAdapter.notifyDataSetChanged();

                        ArrayList<QYBanShi> banShis = info.getEnterpriseItem();
                        if(banShis == null) {
                            banShis = new ArrayList<>();
                        }
                        qyBanShiAdapter.mList = banShis;
                        qyBanShiAdapter.notifyDataSetChanged();


                    }else {
                        // A non-zero code shows the server's msg as a toast and leaves the current
                        // views unchanged.
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(this, msg + "");
                    }
                }
            }
        }
        // Runs on failure, on other purposes and on an empty map as well, so the progress toast
        // never stays up after a response.
        hideProgressToast();
    }
}
