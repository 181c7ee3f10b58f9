/*
 * Shows the canteen send entries from the server in a list that supports pull-to-refresh and
 * swipe-to-delete. When opened in selection mode, a tapped row's id and name go back to the
 * caller. The list request runs on start, on each pull-down, and when the add screen returns
 * result code 11. A delete starts from the swipe menu's only item. Both the list and delete
 * replies arrive in result, which tells them apart by tag. The field id carries the deleted
 * entry's id from the swipe click to the delete reply, and the reply removes the matching row
 * locally instead of reloading the list.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.CanteenSendAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.CanteenSend;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The activity itself acts as the HTTP callback, the pull-to-refresh handler, the swipe menu
 * builder and the swipe menu click listener, so every one of these callbacks runs on this instance
 * and shares its fields.
 */
public class ZhangZhe_CanteenSendActivity extends BaseActivity implements IHttpResult, PtrHandler, SwipeMenuCreator, SwipeMenuItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    @BindView(R.id.swipeLayout)
    FixRequestDisallowTouchEventPtrFrameLayout swipeLayout;
    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * True only when the caller asked for a pick; init reads it from the "isCheck" extra and
     * defaults to false.
     */
    boolean isCheck = false;
    CanteenSendAdapter adapter = null;
    /**
     * Overwritten on each delete and read back when the delete reply arrives, to find the row to
     * remove.
     */
    String id = "";

    /**
     * Opens the screen with request code 1 through startActivityForResult. The context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public static final void startActivity(Context context, boolean isCheck) {
        Intent intent = new Intent(context, ZhangZhe_CanteenSendActivity.class);
        intent.putExtra("isCheck", isCheck);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_zhe_canteen_send);
        ButterKnife.bind(this);
        init();
    }

    /**
     * isCheck is read before the row listener is installed, and that listener checks it at click
     * time. The first load runs last, once the adapter and refresh layout are ready to receive it.
     */
    private void init() {
        isCheck = getIntent().getBooleanExtra("isCheck", false);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("送餐管理");
        adapter = new CanteenSendAdapter();

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setSwipeMenuCreator(this);
        rv.setSwipeMenuItemClickListener(this);
        rv.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // In selection mode, hand the chosen entry back to the caller
                if (isCheck) {
                    // The click position indexes straight into the adapter's data, so it assumes
                    // the list has not changed since the row was drawn.
                    String sendId = adapter.getData().get(position).getId();
                    String sendName = adapter.getData().get(position).getName();
                    Intent intent = new Intent();
                    intent.putExtra("id", sendId);
                    intent.putExtra("name", sendName);
                    // The caller must test for result code 1111 to read the "id" and "name"
                    // extras.
                    ZhangZhe_CanteenSendActivity.this.setResult(1111, intent);
                    ZhangZhe_CanteenSendActivity.this.finish();
                }
            }
        });
        rv.setAdapter(adapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        // Setting this activity as the handler routes each pull-down to checkCanDoRefresh and then
        // onRefreshBegin.
        swipeLayout.setPtrHandler(this);

        showProgressToast(this);
        mzcanteensendlist();
    }

    /**
     * Sends only the stored token plus the system parameters appended by StringUtil. The reply
     * comes back through result.
     */
    private void mzcanteensendlist() {
        IZhangZhe zhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        zhe.mzcanteensendlist(this, StringUtil.appendSystemParams(params, this), this);
    }

    /**
     * Sends the entry id along with the token. Local removal waits for a reply with code 0.
     */
    private void mzcanteensenddel(String id) {
        IZhangZhe zhe = new ZhangZheImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("id", id);
        zhe.mzcanteensenddel(this, StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    protected void onPause() {
        // AtyModule is told about the pause before the framework's own onPause runs.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @OnClick({R.id.tvLeft, R.id.tvAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvAdd:
                // The add screen also uses request code 1. Its result code 11 is what
                // onActivityResult checks before reloading.
                ZhangZhe_CanteenSendAddActivity.startActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Every row gets the same single right-side item, dp_75 wide and full row height, whatever
        // viewType is.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColorResource(R.color.colorSwipeMenuDel)
                .setText("删除")
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu is closed before the request so the row is back in place when the list changes.
        menuBridge.closeMenu();
        int adapterPosition = menuBridge.getAdapterPosition();
        id = adapter.getData().get(adapterPosition).getId();
        showProgressToast(this);
        mzcanteensenddel(id);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the list content is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        mzcanteensendlist();
    }

    /**
     * params[0] is the success flag and params[1] the tag; params[2], the reply map, is read only
     * on success. The progress indicator is hidden on every path, and a failure also ends any
     * running refresh.
     */
    @Override
    public void result(Object... params) {
        boolean success = (boolean) params[0];
        int tag = (int) params[1];
        if (success) {
            Map<String, Object> map = (Map<String, Object>) params[2];

            // tag 1: list loaded, tag 2: entry deleted
            switch (tag) {
                case 1:
                    // An empty or missing map ends the refresh and leaves the current rows
                    // unchanged.
                    if (map == null || map.size() == 0) {
                        swipeLayout.refreshComplete();
                        break;
                    }
                    ArrayList<CanteenSend> canteenSends = (ArrayList<CanteenSend>) map.get("canteenSends");
                    // The whole list is replaced, not merged, so rows that are gone on the server
                    // disappear here.
                    adapter.setNewData(canteenSends);
                    swipeLayout.refreshComplete();
                    break;
                case 2:
                    if (map == null || map.size() == 0) break;
                    // Casting to int unboxes the value, so a reply without "code" throws
                    // NullPointerException.
                    int code = (int) map.get("code");
                    if (code == 0) {
                        // The loop breaks right after remove, which avoids a
                        // ConcurrentModificationException and removes only the first row whose id
                        // matches.
                        for (CanteenSend send : adapter.getData()) {
                            if (send.getId().equals(id)) {
                                adapter.getData().remove(send);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                    String msg = (String) map.get("msg");
                    // The server message is shown for any code, not only 0. Prefixing "" turns a
                    // missing msg into the text "null" instead of throwing.
                    ToastUtil.getToastUtil().showToast(this, "" + msg);
                    break;
                default:
                    break;
            }
        } else {
            swipeLayout.refreshComplete();
        }
        hideProgressToast();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reload after an entry was added
        if (requestCode == 1 && resultCode == 11) {
            // A result from the picker or a back press from the add screen has a different code
            // and triggers no reload.
            showProgressToast(this);
            mzcanteensendlist();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
