/*
 * Shows a pull-to-refresh grid of video entries with a featured header item above it, filled from
 * one network request. init sets up the title bar, the refresh layout and the grid adapter, shows
 * a progress toast and calls imageFutian. A pull-down refresh sends the same request again. result
 * uses the first returned item as the header, stores it as the header's tag for clicks, and gives
 * the remaining items to the grid adapter. Tab clicks open TabNewActvity at a given index and
 * close this screen, while header and grid clicks open the item's URL in WebPublicActivity.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.FTMVListAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.FNewIndex;
import com.nordania.csp.app.bean.ImageFuTian;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.GlideUtils;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述：影视列表
 */

public class FTMVListActivity extends BaseActivity implements PtrHandler, IHttpResult, AdapterView.OnItemClickListener {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    @BindView(R.id.llayHead)
    LinearLayout llayHead;
    @BindView(R.id.tab0Llay)
    LinearLayout tab0Llay;
    @BindView(R.id.tab1Llay)
    LinearLayout tab1Llay;
    @BindView(R.id.tab2Llay)
    LinearLayout tab2Llay;
    @BindView(R.id.tab3Llay)
    LinearLayout tab3Llay;
    @BindView(R.id.tab4Llay)
    LinearLayout tab4Llay;
    @BindView(R.id.ivTab2)
    ImageView ivTab2;

    /**
     * Created in init. onItemClick indexes this adapter's mList by grid position, so the grid rows
     * must match that list.
     */
    FTMVListAdapter ftmvListAdapter = null;

    /**
     * Opens this screen without extras, because it loads all of its data itself.
     */
    public static final void startActivity(Context context) {
        context.startActivity(new Intent(context, FTMVListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ft_mv_list);
        ButterKnife.bind(this);
        // Runs after ButterKnife.bind because init reads the bound view fields.
        init();
    }

    private void init(){
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx266_text));

        // RefreshUtils configures the layout first, and then this activity becomes its handler, so
        // pulls reach checkCanDoRefresh and onRefreshBegin.
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        ftmvListAdapter = new FTMVListAdapter(this);
        gv.setAdapter(ftmvListAdapter);
        gv.setOnItemClickListener(this);
        // The toast is hidden at the end of result, which runs whether the request succeeds or
        // fails.
        showProgressToast(this);
        imageFutian();
    }

    //0000000000000000000000000000000000000000000000000000000000000000000000000000000000000 网络请求
    private void imageFutian(){
        PublicImpl iPublic = new PublicImpl();
        // Sends an empty parameter map with the system parameters from StringUtil appended. The
        // reply arrives in result, which treats request code 1 as this response.
        iPublic.imageFutian(this,
                StringUtil.appendSystemParams(new LinkedHashMap<String, String>(), this),
                this
        );
    }

    //111111111111111111111111111111111111111111111111111111111111111111111111111111111111111 生命周期
    @Override
    protected void onPause() {
        // AtyModule is notified before the superclass pause.
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    //22222222222222222222222222222222222222222222222222222222222222222222222222222222 点击
    @OnClick({R.id.ivTab2, R.id.llayHead, R.id.tab0Llay, R.id.tab1Llay, R.id.tab3Llay, R.id.tab4Llay, R.id.tvLeft})
    public void onViewClicked(View view) {
        // Each tab case passes a one-element index array and then calls finish, so this screen
        // leaves the back stack. Index "2" comes from ivTab2 because tab2Llay is not in the click
        // list.
        switch (view.getId()) {
            case R.id.tvLeft: {
                finish();
            }
            break;
            case R.id.llayHead: {
                // The tag stays null until a successful reply has a non-null first item, so
                // tapping the header before that does nothing.
                if (llayHead.getTag() != null) {
                    FNewIndex.ImageFutian imgFu = (FNewIndex.ImageFutian) llayHead.getTag();
                    WebPublicActivity.startActivity(FTMVListActivity.this, imgFu.getURL(), false, true, null);
                }
            }
            break;

            case R.id.ivTab2: {
                String[] tabIndex = {"2"};
                topIntentTo(FTMVListActivity.this, TabNewActvity.class, tabIndex);
                finish();
            }
            break;
            case R.id.tab0Llay: {
                String[] tabIndex = {"0"};
                topIntentTo(FTMVListActivity.this, TabNewActvity.class, tabIndex);
                finish();
            }
            break;
            case R.id.tab1Llay: {
                String[] tabIndex = {"1"};
                topIntentTo(FTMVListActivity.this, TabNewActvity.class, tabIndex);
                finish();
            }
            break;
            case R.id.tab3Llay: {
                String[] tabIndex = {"3"};
                topIntentTo(FTMVListActivity.this, TabNewActvity.class, tabIndex);
                finish();
            }
            break;
            case R.id.tab4Llay: {
                String[] tabIndex = {"4"};
                topIntentTo(FTMVListActivity.this, TabNewActvity.class, tabIndex);
                finish();
            }
            break;

        }
    }

    //3333333333333333333333333333333333333333333333333333333333333333333333333333 下拉刷新
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Allows a pull only when the content cannot scroll further up, so the pull does not take
        // over scrolling of the grid.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A refresh reuses the initial request without a progress toast, and result calls
        // refreshComplete to end it.
        imageFutian();
    }

    //4444444444444444444444444444444444444444444444444444444444444444444444444444444444 网络请求返回
    @Override
    public void result(Object... obj) {
        // obj[0] is the success flag. obj[1] (request code) and obj[2] (response map) are read
        // only when it is true.
        boolean state = (Boolean) obj[0];
        if (state) {
            int requestCode = (Integer) obj[1];
            Map map = (Map) obj[2];
            if (requestCode == 1) {
                if (map != null && map.size() != 0) {
                    ImageFuTian bean = (ImageFuTian) map.get("imageFuTian");
                    ArrayList<FNewIndex.ImageFutian> list = bean.getServicelist();
                    if (list != null) {
                        ArrayList<FNewIndex.ImageFutian> newlist = new ArrayList<>();
                        if (list.size() > 0) {
                            // Item 0 is always the header item, even when it is the only item.
                            FNewIndex.ImageFutian imgFu0 = list.get(0);
                            if (imgFu0 != null) {
                                //头部正常图
                                String url = imgFu0.getPIC();
                                String title = imgFu0.getTITLE();
                                GlideUtils.getGlideUtils().loadGlide(FTMVListActivity.this, url, R.drawable.shape_default_bg_gray, ivHead);
                                tvHead.setText("" + title);
                                //记录数据
                                llayHead.setTag(imgFu0);
                            }
                            //大于一个以上,去掉第一个数据
                            if (list.size() > 1) {
                                // Copies indexes 1 to size minus 1. For example, 4 items give item
                                // 0 to the header and items 1, 2 and 3 to the grid. With a single
                                // item, newlist stays empty.
                                for (int i = 0; i < list.size(); i++) {
                                    if (i >= 1) {
                                        newlist.add(list.get(i));
                                    }
                                }
                            }
                        }
                        // Runs even when newlist is empty, so a reply that has only the header
                        // clears the grid. A null list leaves the grid unchanged.
                        ftmvListAdapter.setList(newlist);
                    }
                }
            }
        }
        // Runs on failure as well as success, so the refresh spinner and the progress toast always
        // end.
        if (null != swipeLayout) {
            swipeLayout.refreshComplete();
        }
        hideProgressToast();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The grid position i indexes the adapter's mList directly.
        WebPublicActivity.startActivity(FTMVListActivity.this, ftmvListAdapter.mList.get(i).getURL(), false, true, null);
    }
}
