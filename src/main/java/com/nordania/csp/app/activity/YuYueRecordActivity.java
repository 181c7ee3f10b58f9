/*
 * Lists the current user's reservations and lets the user cancel one. init() and pull-to-refresh
 * both call fyuyueUserList with the stored token, and result() receives list replies as kind 1 and
 * cancel replies as kind 2. A tap on a row's child view opens a confirmation dialog. Confirming
 * sends fyuyueUserCancel for the id saved in pendingId, and the reply marks that row cancelled in
 * place. Leaving by the back arrow or the back key returns result code 11 to the caller, which
 * started this screen with request code 1.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.YuYueRecordAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.YuYueRecord;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class YuYueRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, PtrHandler, IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.ivNoneHint)
    ImageView ivNoneHint;
    @BindView(R.id.tvNoneHint)
    TextView tvNoneHint;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;

    /**
     * Holds the loaded records; a cancel reply edits these objects in place instead of reloading
     * them.
     */
    YuYueRecordAdapter adapter=null;

    /**
     * Started for a result with request code 1; onBackPressed answers with result code 11.
     */
    public static final void startActivity(Activity activity) {
        Intent it = new Intent(activity, YuYueRecordActivity.class);
        activity.startActivityForResult(it,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_record);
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
        tvTitle.setText(getString(R.string.tx178_text));
        tvLeft.setVisibility(View.VISIBLE);

        tvNoneHint.setText(getString(R.string.tx277_text));

        // Transparent dividers of dp_8 only add spacing between rows.
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_8)
                .color(getResources().getColor(android.R.color.transparent))
                .build());
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter= new YuYueRecordAdapter();
        adapter.setOnItemChildClickListener(this);
        // The pull-to-refresh layout is prepared by RefreshUtils and given this activity as its
        // handler, so a pull reaches onRefreshBegin.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout,this);
        swipeLayout.setPtrHandler(this);
        rv.setAdapter(adapter);

        // Only the first load shows the progress indicator; refreshes started from onRefreshBegin
        // rely on the pull header instead.
        showProgressToast(this);
        fyuyueUserList();
    }

    /**
     * 预约当前用户的所有订单 <br/>
     */
    private void fyuyueUserList() {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // The saved login token identifies the user, and the reply arrives in result() as kind 1.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        iPublic.fyuyueUserList(StringUtil.appendSystemParams(map, this), this);
    }

    /**
     * 取消当前用户的预约 <br/>
     */
    private void fyuyueUserCancel(String yuyueid) {
        IPublic iPublic = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // Both token and yuyueid are sent, and the reply is handled in result() as kind 2.
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("yuyueid", yuyueid);
        iPublic.fyuyueUserCancel(StringUtil.appendSystemParams(map, this), this);
    }


    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        // The title back arrow also routes through here, so both ways out return result code 11.
        setResult(11);
        finish();
    }

    /** Id of the record whose cancel request is pending. */
    private String pendingId;

    /**
     * RecyclerView中按钮的点击事件
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The id is stored before the dialog opens so that result() can find the same row when the
        // cancel reply arrives; a second tap before that reply overwrites it.
        pendingId=((YuYueRecord) adapter.getData().get(position)).getId();
        showYuYueDialog(pendingId);
    }

    private void showYuYueDialog(String id) {
        // Each tap inflates a new dialog, and touching outside it does not close it.
        View view = getLayoutInflater().inflate(R.layout.dialog_qx_yuyue, null);

        TextView btCancle = (TextView) view.findViewById(R.id.btCancel);
        TextView btSubmit = (TextView) view.findViewById(R.id.btSubmit);
        Dialog dl = new Dialog(this, R.style.myDialog);
        dl.setContentView(view);
        dl.setCanceledOnTouchOutside(false);

        android.view.WindowManager.LayoutParams p = dl.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (getWindowWidth() * 0.81); // 宽度为屏幕宽度的0.81
        // The dialog is not shown while the activity is finishing, so no window is attached to an
        // activity that is closing.
        if (!isFinishing()) {
            dl.show();
        }
        // Cancel only closes the dialog; no request is sent.
        btCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dl.isShowing()) {
                    dl.dismiss();
                }
            }
        });
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives in result() as kind 2. The dialog is dismissed without waiting
                // for it.
                fyuyueUserCancel(id);
                if (dl.isShowing()) {
                    dl.dismiss();
                }
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The library's default check allows a pull only when the list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull reloads the whole list, and result() ends the refresh animation.
        fyuyueUserList();
    }

    @Override
    public void result(Object... objects) {
        // objects[0] is the success flag, objects[1] the reply kind and objects[2] the reply map.
        boolean result = (boolean) objects[0];
        if (result) {
            int flag = (int) objects[1];
            Map<String, Object> map = (Map<String, Object>) objects[2];
            switch (flag){
                case 1:
                    // refreshComplete runs for every list reply, including a null or empty map.
                    if (map != null && map.size() != 0) {
                        ArrayList<YuYueRecord> bysList = (ArrayList<YuYueRecord>) map.get("yuYueRecords");
                        if (bysList != null && bysList.size() != 0) {
                            swipeLayout.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            adapter.setNewData(bysList);
                        } else {
                            swipeLayout.setVisibility(View.GONE);
                            llayNoneData.setVisibility(View.VISIBLE);
                        }
                    }
                    swipeLayout.refreshComplete();
                    break;

                case 2:
                    if (map != null && map.size() != 0) {
                        // Code 0 marks the row with pendingId as cancelled (status "1") locally
                        // instead of reloading. The msg is shown for any code, and appears as
                        // "null" if missing.
                        int code = (int) map.get("code");
                        if (code==0){
                            for (YuYueRecord record : adapter.getData()) {
                                if (pendingId != null && pendingId.equals(record.getId())) {
                                    record.setStatus("1");
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), ""+msg);
                    }
                    break;
            }
        } else if (swipeLayout.isRefreshing()) {
            swipeLayout.refreshComplete();
        }

        // Reached after each reply, so the indicator shown by init() does not stay on screen.
        hideProgressToast();
    }
}
