/*
 * Lists inspection tables filtered by a status code passed in through the intent. init builds the
 * RecyclerView and pull-to-refresh layout, then requests the list with the stored token and that
 * status. The first load and each pull-down both end in result(). result() either fills the
 * adapter or switches to the no-data view, then stops the refresh spinner and hides the progress
 * toast. Tapping an item child opens a web page or the edit screen, depending on the same status.
 */
package com.nordania.csp.app.activity.zhjj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.adapter.zhjj.ZhengGaiAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.ZhengGai;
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

public class ZhengGaiActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, PtrHandler, IHttpResult {

    /**
     * The title is shown in the title bar, and the status string both filters the request and
     * selects what tapping an item does.
     */
    public static final void startActivity(Context context, String title, String status){
        Intent intent = new Intent(context,ZhengGaiActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("status",status);
        context.startActivity(intent);
    }
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.rvZhengGai)
    RecyclerView rvZhengGai;
    @BindView(R.id.swipeLayoutZhengGai)
    PtrClassicFrameLayout swipeLayoutZhengGai;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;

    ZhengGaiAdapter adapter = null;
    /**
     * Read once in init from the intent; a launch without the extra leaves it null.
     */
    String status = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_zhenggai_activity);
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
        status = getIntent().getStringExtra("status");
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        tvNoneHint.setText("暂无数据");
        tvLeft.setVisibility(View.VISIBLE);

        // The adapter receives the same status as the request, so items can be drawn according to
        // it.
        adapter = new ZhengGaiAdapter();
        adapter.setStatus(status);
        adapter.setOnItemChildClickListener(this);
        rvZhengGai.setHasFixedSize(true);
        rvZhengGai.setLayoutManager(new LinearLayoutManager(this));
        rvZhengGai.setAdapter(adapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayoutZhengGai, this);
        // Set after RefreshUtils configures the layout, so pull gestures come to checkCanDoRefresh
        // and onRefreshBegin in this activity.
        swipeLayoutZhengGai.setPtrHandler(this);

        showProgressToast(this);
        getjstablelist();
    }

    /**
     * The reply is delivered to result() because this is passed as the callback. The request runs
     * the same way for the first load and for every pull-to-refresh.
     */
    private void getjstablelist() {
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("status", status);
        zhjj.getjstablelist(StringUtil.appendSystemParams(map, this), this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ZhengGai zhengGai = this.adapter.getData().get(position);
        if("0".equals(status)){
            WebPublicActivity.startActivity(this,
                    this.adapter.getData().get(position).getUrl(), false, true, "");
        }else if("1".equals(status)){
            ZhengGaiEditActivity.startActivity(this, "我要整改", zhengGai.getTable_id());
        }else if("2".equals(status)){
            ZhengGaiEditActivity.startActivity(this, "整改内容", zhengGai.getTable_id());
        }else if("3".equals(status)){
            ZhengGaiEditActivity.startActivity(this, "整改内容", zhengGai.getTable_id());
        }
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull re-sends the request without a progress toast; result() ends the spinner with
        // refreshComplete.
        getjstablelist();
    }

    @Override
    public void result(Object... params) {
        // params[0] is the success flag, params[1] must be 1, and params[2] is the reply map with
        // "code" and "zhengGais". refreshComplete runs and the progress toast is hidden on every
        // reply.
        if ((boolean) params[0]&&(int)params[1]==1) {
            Map<String, Object> map = (Map<String, Object>) params[2];
            if(map!=null&&map.size()!=0){
                // A non-zero code leaves the current list and views unchanged and shows no
                // message.
                if(((Integer)map.get("code")) == 0){
                    ArrayList<ZhengGai> zhengGais = (ArrayList<ZhengGai>) map.get("zhengGais");
                    if(zhengGais==null || zhengGais.size()==0) {
                        llayNoneData.setVisibility(View.VISIBLE);
                        swipeLayoutZhengGai.setVisibility(View.GONE);
                    } else {
                        // setNewData replaces the previous list, so a refresh does not append
                        // duplicates.
                        adapter.setNewData(zhengGais);
                        llayNoneData.setVisibility(View.GONE);
                        swipeLayoutZhengGai.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        swipeLayoutZhengGai.refreshComplete();
        hideProgressToast();
    }
}
