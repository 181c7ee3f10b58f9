/*
 * Shows a list of notices filtered by a status passed in the launch intent, and reloads the list
 * on pull-to-refresh. Each load calls ZhjjImpl.getjsnoticelist with the stored token. The answer
 * comes back through result(Object...), which fills the adapter or switches to the empty-state
 * layout, then ends the refresh and hides the progress toast. Tapping a notice opens it in
 * WebPublicActivity. When type is "1", leaving afterwards returns result code 11 to the caller.
 */
package com.nordania.csp.app.activity.zhjj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.zhjj.MyNoticeAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.MyNotice;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyNoticeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PtrHandler, IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rvNotice)
    RecyclerView rvNotice;
    @BindView(R.id.swipeLayoutNotice)
    in.srain.cube.views.ptr.PtrClassicFrameLayout swipeLayoutNotice;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    MyNoticeAdapter adapter;
    String type = "";


    /**
     * Starts this screen for a result with request code 1. context must be an Activity because of
     * the cast.
     */
    public static final void startActivity(Context context, String title,String type) {
        Intent intent = new Intent(context, MyNoticeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_my_notice_activity);
        // Binding happens before init() so that the annotated fields are set when init() uses
        // them. It also wires tvLeft's click to onViewClicked().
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
        String title = getIntent().getStringExtra("title");
        // type is sent as the "status" request parameter and also decides the back result. It is
        // null if the extra was not supplied.
        type= getIntent().getStringExtra("type");
        tvTitle.setText(title);
        tvLeft.setVisibility(View.VISIBLE);

        tvNoneHint.setText("暂无通知");

        adapter = new MyNoticeAdapter();
        adapter.setOnItemClickListener(this);
        rvNotice.setHasFixedSize(true);
        rvNotice.setLayoutManager(new LinearLayoutManager(this));
        rvNotice.setAdapter(adapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayoutNotice, this);
        swipeLayoutNotice.setPtrHandler(this);

        // The progress toast shown here is hidden in result(), which this first load reaches
        // through the callback.
        showProgressToast(this);
        getjsnoticelist();
    }

    private void getjsnoticelist() {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // A LinkedHashMap keeps the parameters in insertion order, token then status, before they
        // are passed through StringUtil.appendSystemParams.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("status", type);
        iZhjj.getjsnoticelist(StringUtil.appendSystemParams(map, MyNoticeActivity.this), MyNoticeActivity.this);
    }

    @Override
    public void result(Object... obj) {
        // Expects obj[0] to be the success flag, obj[1] the request code and obj[2] a map holding
        // "code" and "notices". The views change only when the request code is 1 and code is 0.
        // Any other outcome leaves the list and its visibility as they were. refreshComplete and
        // hideProgressToast still run on every path.
        boolean isSuccess = (boolean) obj[0];
        int requestCode = (int) obj[1];
        if (isSuccess && requestCode == 1) {
            Map<String, Object> result = (Map<String, Object>) obj[2];
            if (result != null && result.size() != 0) {
                if ((int) result.get("code") == 0) {
                    ArrayList<MyNotice> list = (ArrayList<MyNotice>) result.get("notices");
                    // A null or empty list hides the refresh layout and shows llayNoneData. The
                    // adapter keeps its previous data while hidden.
                    if (list != null && list.size() != 0) {
                        swipeLayoutNotice.setVisibility(View.VISIBLE);
                        llayNoneData.setVisibility(View.GONE);
                        adapter.setNewData(list);
                    } else {
                        llayNoneData.setVisibility(View.VISIBLE);
                        swipeLayoutNotice.setVisibility(View.GONE);
                    }
                }
            }
        }
        swipeLayoutNotice.refreshComplete();
        hideProgressToast();
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // setResult(11) tells the caller that started this screen with request code 1 that a
        // notice of type "1" was opened.
        if (is) {
            setResult(11);
        }
        finish();
    }

    /**
     * Starts false. type does not change after init(), so once any item is tapped this becomes
     * true exactly when type is "1".
     */
    boolean is=false;
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the data of the adapter field, not of the adapter parameter. The url
        // and id of that MyNotice are passed on together with a fixed "js_item" array.
        WebPublicActivity.startActivity(this,((MyNotice)(this.adapter.getData().get(position))).getUrl(),false,true,
                ((MyNotice)(this.adapter.getData().get(position))).getId(),new String[]{"js_item"});
        if("1".equals(type)){
            is=true;
        }else{
            is=false;
        }
    }




    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Lets the pull start only when the content is scrolled to its top, using the library's
        // default check.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // A refresh reuses the initial request. result() then calls refreshComplete to end the
        // pull gesture.
        getjsnoticelist();
    }
}
