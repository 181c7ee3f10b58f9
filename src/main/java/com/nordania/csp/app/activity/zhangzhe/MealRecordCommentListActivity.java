/*
 * Lists canteen meal comments page by page, with the overall average rating at the top. init sets
 * up the RecyclerView and adapter, registers this activity for load-more, and requests page 1.
 * onLoadMoreRequested raises currentPage and requests the next page. Every reply arrives in
 * result, which uses isRefresh to decide whether to replace the list or append to it, and always
 * hides the progress toast.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.MealRecordCommentAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.MealRecordComment;
import com.nordania.csp.app.bean.zhangzhe.MealRecordCommentInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

// 用餐评价列表页面
public class MealRecordCommentListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IHttpResult {
    MealRecordCommentAdapter mAdapter = null;
    /**
     * The page number sent with each request, starting at 1. It is raised before a load-more
     * request and lowered again if that request fails, so after each reply it names the last page
     * that loaded.
     */
    int currentPage = 1;
    /**
     * True only for the first load. onLoadMoreRequested sets it to false and nothing sets it back,
     * so every later reply is treated as a page to append.
     */
    boolean isRefresh = true;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMark)
    TextView tvMark;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;

    public static final void startActivity(Context context) {
        Intent intent = new Intent(context, MealRecordCommentListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meal_record_comment_list);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvTitle.setText(getString(R.string.tx196_text));
        tvLeft.setVisibility(View.VISIBLE);
        mAdapter = new MealRecordCommentAdapter();
        rvComment.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi)
                .color(getResources().getColor(R.color.line_color))
                .build());
        // Registering with rvComment lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(this, rvComment);
        rvComment.setHasFixedSize(true);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        showProgressToast(this);
        mzcanteencomment();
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

    // 获取用餐评价列表
    private void mzcanteencomment() {
        // Sends the stored token and the current page. This activity is passed as the callback, so
        // the reply comes back through result.
        IZhangZhe mIInsurance = new ZhangZheImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("page", String.valueOf(currentPage));
        mIInsurance.mzcanteencomment(this, map, this);
    }

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onLoadMoreRequested() {
        // The flag and the page change before the request, so result knows it is appending and
        // which page number to undo on failure.
        isRefresh = false;
        currentPage++;
        mzcanteencomment();
    }

    @Override
    public void result(Object... objects) {
        boolean retValue = (Boolean) objects[0];
        boolean handled = false;
        if (retValue) {
            int retCode = (int) objects[1];
            if (retCode == 1) {
                Map<String, Object> retObjects = (Map) objects[2];
                if (retObjects != null && retObjects.size() != 0) {
                    handled = true;
                    MealRecordComment mealRecordComment = (MealRecordComment) retObjects.get("mealRecordComment");
                    // The average is applied on every reply, so each page refreshes the header
                    // stars and their text; for example, 4.5 shows as "4.5".
                    float star = mealRecordComment.getComment_level();
                    ratingBar.setRating(star);
                    tvMark.setText(String.valueOf(star));
                    ArrayList<MealRecordCommentInfo> popList = mealRecordComment.getCommentList();
                    // On the first load, a non-empty list replaces the adapter data and an empty
                    // one hides the list. disableLoadMoreIfNotFullPage then stops load-more when
                    // the first page does not fill the screen.
                    if (isRefresh) {
                        if (popList != null && popList.size() != 0) {
                            mAdapter.setNewData(popList);
                            rvComment.setVisibility(View.VISIBLE);
                        } else {
                            rvComment.setVisibility(View.GONE);
                        }
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        // A missing page, or one shorter than MyConfig.PAGE_SIZE, means there is
                        // nothing more, so loadMoreEnd stops further requests. A full page lets
                        // the next scroll ask again. For example, if PAGE_SIZE were 10, a reply of
                        // 7 items would be appended and then end paging.
                        if (popList == null || popList.size() < MyConfig.PAGE_SIZE) {
                            mAdapter.loadMoreEnd(false);
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        if (popList != null) {
                            mAdapter.addData(popList);
                        }
                    }
                }
            }
        }
        if (!handled) {
            // On failure or an unusable reply only a load-more is undone. A failed first load just hides the progress
            // toast.
            if (!isRefresh) {
                mAdapter.loadMoreFail();
                currentPage--;
            }
        }
        hideProgressToast();
    }
}
