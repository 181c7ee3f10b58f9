/*
 * Home screen that loads one summary record from the server and spreads it over a header, a
 * scrolling notice marquee, badge counters and a list. On creation it binds the views, fills the
 * header from the user info held by BaseApplication, shows a progress toast and calls getjsindex.
 * The reply arrives through the IHttpResult callback result, which passes a ZhuJianHome object to
 * setData when the reply code is 0, then stops the pull-to-refresh and hides the progress toast.
 * The same request is sent again on pull-to-refresh, onNewIntent and an activity result of 11, so
 * every reload goes through the same callback.
 */
package com.nordania.csp.app.activity.zhjj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.zjrw.TaskListActivity;
import com.nordania.csp.app.adapter.zhjj.Main_PeiXunListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.HuiYi;
import com.nordania.csp.app.bean.zhjj.ZhuJianHome;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.customview.ObservableScrollView;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.Arithmetic;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.sunfusheng.marqueeview.MarqueeItem;
import com.sunfusheng.marqueeview.MarqueeView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

//首页
public class MainActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, IHttpResult, ObservableScrollView.OnScrollChangedListener, MarqueeView.OnMarqueeItemClickListener, PtrHandler {
    /**
     * Views of the first title bar; onScrollChanged swaps this bar for the second one
     * (flayTitleBar2 with tvLeft2 and tvTitle2) as soon as the page leaves the top.
     */
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvLeft2)
    TextView tvLeft2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;

    @BindView(R.id.scrollView1)
    ObservableScrollView scrollView1;

    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.flayTitleBar2)
    FrameLayout flayTitleBar2;
    @BindView(R.id.layout_title_bar2)
    RelativeLayout layoutTitleBar2;

    @BindView(R.id.ivTitleBg)
    ImageView ivTitleBg;

    @BindView(R.id.ivHeadBg)
    ImageView ivHeadBg;

    /**
     * The three rows here open MyNoticeActivity with type codes "1" to "3", and their counters
     * come from getTongzhi in setData.
     */
    @BindView(R.id.llayStatus1)
    RelativeLayout llayStatus1;
    @BindView(R.id.tvStatus1)
    TextView tvStatus1;
    @BindView(R.id.tvStatus1Num)
    TextView tvStatus1Num;

    @BindView(R.id.llayStatus2)
    RelativeLayout llayStatus2;
    @BindView(R.id.tvStatus2)
    TextView tvStatus2;
    @BindView(R.id.tvStatus2Num)
    TextView tvStatus2Num;

    @BindView(R.id.llayStatus3)
    RelativeLayout llayStatus3;
    @BindView(R.id.tvStatus3)
    TextView tvStatus3;
    @BindView(R.id.tvStatus3Num)
    TextView tvStatus3Num;


    /**
     * The four rows here open ZhengGaiActivity with type codes "0" to "3", and their counters come
     * from getZhenggai.
     */
    @BindView(R.id.llayStatus11)
    RelativeLayout llayStatus11;
    @BindView(R.id.tvStatus11)
    TextView tvStatus11;
    @BindView(R.id.tvStatus11Num)
    TextView tvStatus11Num;

    @BindView(R.id.llayStatus22)
    RelativeLayout llayStatus22;
    @BindView(R.id.tvStatus22)
    TextView tvStatus22;
    @BindView(R.id.tvStatus22Num)
    TextView tvStatus22Num;

    @BindView(R.id.llayStatus33)
    RelativeLayout llayStatus33;
    @BindView(R.id.tvStatus33)
    TextView tvStatus33;
    @BindView(R.id.tvStatus33Num)
    TextView tvStatus33Num;

    @BindView(R.id.llayStatus44)
    RelativeLayout llayStatus44;
    @BindView(R.id.tvStatus44)
    TextView tvStatus44;
    @BindView(R.id.tvStatus44Num)
    TextView tvStatus44Num;

    /**
     * The two rows here open TaskListActivity with codes "0" and "1", and their counters come from
     * getPaidan.
     */
    @BindView(R.id.llayStatus111)
    RelativeLayout llayStatus111;
    @BindView(R.id.tvStatus111)
    TextView tvStatus111;
    @BindView(R.id.tvStatus111Num)
    TextView tvStatus111Num;

    @BindView(R.id.llayStatus222)
    RelativeLayout llayStatus222;
    @BindView(R.id.tvStatus222)
    TextView tvStatus222;
    @BindView(R.id.tvStatus222Num)
    TextView tvStatus222Num;

    /**
     * The pull-to-refresh container; this activity is its PtrHandler, and result calls
     * refreshComplete on it after every reply.
     */
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;

    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.rvPeiXun)
    MyListView rvPeiXun;

    @BindView(R.id.tv11)
    ImageView tv11;

    @BindView(R.id.tvPeiXunMore)
    TextView tvPeiXunMore;

    @BindView(R.id.tvNoneData)
    TextView tvNoneData;


    /**
     * Holds the HuiYi list shown in rvPeiXun; onItemClick reads items back from it by position, so
     * it must hold the same list the rows were drawn from.
     */
    Main_PeiXunListAdapter adapter;

    /**
     * Static launcher that needs only a Context and sends no extras.
     */
    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_main_activity);
        // Must run before init, because init and the click handler use the fields that ButterKnife
        // fills in here.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onPause() {
        // Marquee flipping is stopped while the screen is hidden and restarted in onResume.
        AtyModule.getinstance().onPause(this);
        marqueeView.stopFlipping();
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        // Restarts the marquee that onPause stopped.
        marqueeView.start();
        super.onResume();
    }

    @OnClick({R.id.llayStatus222, R.id.llayStatus2, R.id.llayStatus11,
            R.id.llayStatus44, R.id.tvLeft,
            R.id.ivHeadBg, R.id.llayStatus1, R.id.tvLeft2,
            R.id.tvPeiXunMore, R.id.llayStatus22, R.id.llayStatus33,
            R.id.llayStatus3, R.id.llayStatus111, R.id.layout_title_bar2
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
            case R.id.tvLeft2:
                finish();
                break;
            case R.id.ivHeadBg:
                MyProjectActivity.startActivity(this);
                break;
            case R.id.layout_title_bar2:

                break;
            case R.id.tvPeiXunMore:
                PeiXunListActivity.startActivity(this);
                break;

            //通知 消息
            case R.id.llayStatus1:
                // Each notice row passes the text its own label shows as the first argument,
                // together with a fixed type code.
                MyNoticeActivity.startActivity(this, tvStatus1.getText().toString(), "1");
                break;
            case R.id.llayStatus2:
                MyNoticeActivity.startActivity(this, tvStatus2.getText().toString(), "2");
                break;
            case R.id.llayStatus3:
                MyNoticeActivity.startActivity(this, tvStatus3.getText().toString(), "3");
                break;

            //通知 成果整改
            case R.id.llayStatus11:
                // The upper rows use codes starting at "0", while the notice rows above start at
                // "1".
                ZhengGaiActivity.startActivity(this, tvStatus11.getText().toString(), "0");
                break;
            case R.id.llayStatus22:
                ZhengGaiActivity.startActivity(this, tvStatus22.getText().toString(), "1");
                break;
            case R.id.llayStatus33:
                ZhengGaiActivity.startActivity(this, tvStatus33.getText().toString(), "2");
                break;
            case R.id.llayStatus44:
                ZhengGaiActivity.startActivity(this, tvStatus44.getText().toString(), "3");
                break;

            //通知  任务
            case R.id.llayStatus111:
                TaskListActivity.startActivity(this, "0");
                break;
            case R.id.llayStatus222:
                TaskListActivity.startActivity(this, "1");
                break;

        }
    }

    private void init() {
        tvTitle.setText(getString(R.string.tx294_text));
        tvTitle2.setText(getString(R.string.tx294_text));
        scrollView1.setOnScrollChangedListener(this);
        adapter = new Main_PeiXunListAdapter(this);
        rvPeiXun.setAdapter(adapter);
        rvPeiXun.setOnItemClickListener(this);
        marqueeView.setOnMarqueeItemClickListener(this);
        // RefreshUtils sets up the container first, and the next line makes this activity the
        // handler, so checkCanDoRefresh and onRefreshBegin below decide when a pull starts a
        // reload.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);
        String js_name = BaseApplication.getInstance().userInfo.getJs_name();

        String[] js_item = BaseApplication.getInstance().userInfo.getJs_item();
        // Joins the role items with commas; for example, {"A","B"} gives "A,B" and a single item
        // gives no comma. If the array is null or empty, tvCompany keeps whatever text the layout
        // gave it.
        StringBuilder stringBuilder = new StringBuilder();
        if (js_item != null && js_item.length != 0) {
            for (int i = 0; i < js_item.length; i++) {
                stringBuilder.append(js_item[i]);
                if (i != js_item.length - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            tvCompany.setText(stringBuilder.toString());
        }
        // With no name only the greeting is shown; otherwise the name comes first, followed by a
        // space.
        tvName.setText(TextUtils.isEmpty(js_name) ? "你好！" : js_name + " 你好！");
        // The toast shown here is hidden in result, which also runs when the request fails.
        showProgressToast(this);
        getjsindex();
    }

    /**
     * Builds the request: the stored token goes in first, then StringUtil.appendSystemParams adds
     * the shared parameters. The reply comes back to result, because this activity is passed as
     * the callback.
     */
    private void getjsindex() {
        IZhjj zhjjImpl = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        LinkedHashMap<String, String> linkedHashMap = StringUtil.appendSystemParams(params, this);
        zhjjImpl.getjsindex(linkedHashMap, this);
    }

    /**
     * Fills every section from one reply; a section whose part is null keeps what an earlier reply
     * showed.
     */
    private void setData(ZhuJianHome zhuJianHome) {
        ArrayList<ZhuJianHome.GongGao> gonggao = zhuJianHome.getGonggao();
        // The marquee is only replaced when notices exist, so an empty list leaves the previous
        // items flipping.
        if (gonggao != null && gonggao.size() != 0) {
            ArrayList<MarqueeItem> list = new ArrayList<>();
            for (ZhuJianHome.GongGao gongGao : gonggao) {
                MarqueeItem marqueeItem = new MarqueeItem(gongGao.getTitle(), gongGao.getTime());
                list.add(marqueeItem);
            }
            marqueeView.startWithList(list, true);
        }

        // Each counter is hidden with INVISIBLE, which keeps its layout space, only when it is
        // exactly "0"; any other value, null included, makes it visible, and the raw value becomes
        // its text.
        if (zhuJianHome.getTongzhi() != null) {
            if ("0".equals(zhuJianHome.getTongzhi().getConsult())) {
                tvStatus1Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus1Num.setVisibility(View.VISIBLE);
            }
            tvStatus1Num.setText(zhuJianHome.getTongzhi().getConsult());

            if ("0".equals(zhuJianHome.getTongzhi().getFeedback())) {
                tvStatus2Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus2Num.setVisibility(View.VISIBLE);
            }
            tvStatus2Num.setText(zhuJianHome.getTongzhi().getFeedback());

            if ("0".equals(zhuJianHome.getTongzhi().getAccomplish())) {
                tvStatus3Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus3Num.setVisibility(View.VISIBLE);
            }
            tvStatus3Num.setText(zhuJianHome.getTongzhi().getAccomplish());
        }
        // The same "0"-hides rule applies to the four rows, which read getStatus0 to getStatus3 in
        // order.
        if (zhuJianHome.getZhenggai() != null) {
            if ("0".equals(zhuJianHome.getZhenggai().getStatus0())) {
                tvStatus11Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus11Num.setVisibility(View.VISIBLE);
            }
            tvStatus11Num.setText(zhuJianHome.getZhenggai().getStatus0());

            if ("0".equals(zhuJianHome.getZhenggai().getStatus1())) {
                tvStatus22Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus22Num.setVisibility(View.VISIBLE);
            }
            tvStatus22Num.setText(zhuJianHome.getZhenggai().getStatus1());

            if ("0".equals(zhuJianHome.getZhenggai().getStatus2())) {
                tvStatus33Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus33Num.setVisibility(View.VISIBLE);
            }
            tvStatus33Num.setText(zhuJianHome.getZhenggai().getStatus2());

            if ("0".equals(zhuJianHome.getZhenggai().getStatus3())) {
                tvStatus44Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus44Num.setVisibility(View.VISIBLE);
            }
            tvStatus44Num.setText(zhuJianHome.getZhenggai().getStatus3());
        }

        // A null or empty list shows the empty-state text and hides both the list and its "more"
        // link; any item reverses all three.
        if (zhuJianHome.getHuiyi() == null || zhuJianHome.getHuiyi().size() == 0) {
            tvNoneData.setVisibility(View.VISIBLE);
            rvPeiXun.setVisibility(View.GONE);
            tvPeiXunMore.setVisibility(View.GONE);
        } else {
            tvNoneData.setVisibility(View.GONE);
            rvPeiXun.setVisibility(View.VISIBLE);
            tvPeiXunMore.setVisibility(View.VISIBLE);
        }

        if (zhuJianHome.getPaidan() != null) {
            if ("0".equals(zhuJianHome.getPaidan().getTodo())) {
                tvStatus111Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus111Num.setVisibility(View.VISIBLE);
            }
            // Appending "" turns the count into a string before it is set, unlike the other
            // counters, which are set directly.
            tvStatus111Num.setText(zhuJianHome.getPaidan().getTodo() + "");

            if ("0".equals(zhuJianHome.getPaidan().getDone())) {
                tvStatus222Num.setVisibility(View.INVISIBLE);
            } else {
                tvStatus222Num.setVisibility(View.VISIBLE);
            }
            tvStatus222Num.setText(zhuJianHome.getPaidan().getDone() + "");
        }

        // Runs even when the list is null or empty, so the adapter always takes the newest reply's
        // list.
        adapter.setList(zhuJianHome.getHuiyi());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When the activity comes back through a new intent, the home data is fetched again with
        // the progress toast showing.
        showProgressToast(this);
        getjsindex();
        super.onNewIntent(intent);
    }

    @Override
    public void onScrollChanged(int scrollY, int oldScrollY) {
        // Any offset past the top hides the first bar and shows the second, whose background fades
        // in over the header image.
        if (scrollY > 0) {
            layoutTitleBar.setVisibility(View.INVISIBLE);
            flayTitleBar2.setVisibility(View.VISIBLE);

            // fade the title background in while scrolling over the header image
            int i1 = ivHeadBg.getHeight() - 71;
            // The fade range is the header height minus 71. For example, a height of 371 gives a
            // range of 300, and scrollY 150 gives alpha 150 × (1/300) = 0.5; past the range the
            // alpha stays at 1.
            if (scrollY <= i1) {
                // Arithmetic.div and Arithmetic.mul compute scrollY divided by the range as two
                // steps, first the reciprocal and then the product.
                double div = Arithmetic.div(1.0, i1);

                double mul = Arithmetic.mul(scrollY, div);

                ivTitleBg.setAlpha((float) mul);
                Logger.i("ScrollChanged", String.valueOf(i1) + "__" + mul);

            } else {
                ivTitleBg.setAlpha(1.0f);
            }
        } else {
            // Back at the top, the plain first bar returns and the faded bar is removed from the
            // layout with GONE.
            layoutTitleBar.setVisibility(View.VISIBLE);
            flayTitleBar2.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onRestart() {
        // Starts the marquee again on restart as well as in onResume.
        marqueeView.start();
        super.onRestart();
    }

    @Override
    public void result(Object... datas) {
        // The callback array is read by position: index 0 is a success flag, index 1 must equal 1,
        // and index 2 is a map whose "code" must be 0 before its "zhuJianHome" entry is shown.
        if ((boolean) datas[0] && (int) datas[1] == 1) {
            Map map = (Map) datas[2];
            if (map != null && map.size() != 0) {
                int code = (int) map.get("code");
                if (code == 0) {
                    ZhuJianHome zhuJianHome = (ZhuJianHome) map.get("zhuJianHome");
                    setData(zhuJianHome);
                }
            }
        }
        // Placed outside the checks so that the refresh header and the progress toast stop on
        // failure and on a non-zero code too.
        swipeLayout.refreshComplete();
        hideProgressToast();
    }

    @Override
    public void onItemClick(int pos, MarqueeItem item) {
        // The clicked position and item are ignored; any marquee tap opens the same notice screen.
        GongGaoActivity.startActivity(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty viewflow opens the item's URL in the web screen; otherwise the player opens
        // with the item's title, viewflow and id.
        String viewflow = ((HuiYi) adapter.getList().get(position)).getViewflow();
        if (TextUtils.isEmpty(viewflow)) {
            WebPublicActivity.startActivity(this,
                    ((HuiYi) adapter.getList().get(position)).getUrl(), false, true, "");
        } else {
            ZjPlayerActivity.startActivity(this, ((HuiYi) adapter.getList().get(position)).getTitle(),
                    viewflow, ((HuiYi) adapter.getList().get(position)).getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 11 triggers a reload, whatever the request code was.
        if (resultCode == 11) {
            showProgressToast(this);
            getjsindex();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Uses the library's default check, so a pull starts a refresh only when the content
        // cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // No progress toast here, since the pull header is already visible; result ends the
        // refresh.
        getjsindex();
    }
}
