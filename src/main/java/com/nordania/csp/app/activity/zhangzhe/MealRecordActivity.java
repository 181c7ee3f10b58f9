/*
 * Shows a paged list of meal records loaded through IZhangZhe.mzuserrecord, with pull-to-refresh,
 * load-more at the list end, and item taps that open either a comment form or a comment detail
 * screen. The fields currentPage and isRefresh are shared state. Refresh and load-more set them
 * before calling mzuserrecord, and result() reads isRefresh to decide whether to replace or append
 * the list. A failed load-more rolls currentPage back. Coming back from the comment form with
 * result 11 reloads page 1.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.content.Context;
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
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.MealRecordAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.MealRecord;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One instance acts as HTTP callback, load-more listener, pull handler and item-click listener, so
 * all these events read and write the same page state.
 */
public class MealRecordActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler, BaseQuickAdapter.OnItemClickListener {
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
	 * A 1-based page number sent as "page". Load-more increments it before the request, and a
	 * refresh resets it to 1.
	 */
	int currentPage = 1;
	/**
	 * True while the pending request is a refresh, whose results replace the list. False for
	 * load-more, whose results are appended. It starts true so the first load from init replaces
	 * the list.
	 */
	boolean isRefresh = true;
	MealRecordAdapter mealRecordAdapter = null;

	public static final void startActivity(Context context) {
		context.startActivity(new Intent(context, MealRecordActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meal_record);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		tvLeft.setVisibility(View.VISIBLE);
		tvTitle.setText("就餐记录");
		mealRecordAdapter = new MealRecordAdapter();
		rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.sizeResId(R.dimen.half_dpi)
				.color(getResources().getColor(R.color.line_color))
				.build());
		// Passing rv lets the adapter call onLoadMoreRequested when the list is scrolled to its
		// end.
		mealRecordAdapter.setOnLoadMoreListener(this, rv);
		rv.setHasFixedSize(true);
		rv.setLayoutManager(new LinearLayoutManager(this));
		rv.setAdapter(mealRecordAdapter);
		RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
		// With this activity as the handler, a pull first asks checkCanDoRefresh and then calls
		// onRefreshBegin.
		swipeLayout.setPtrHandler(this);
		mealRecordAdapter.setOnItemClickListener(this);
		// The progress toast is hidden at the end of result(), whatever the outcome.
		showProgressToast(this);
		mzuserrecord();
	}

	private void mzuserrecord() {
		IZhangZhe zhe = new ZhangZheImpl();
		LinkedHashMap<String, String> params = new LinkedHashMap<>();
		params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
		params.put("page", String.valueOf(currentPage));
		// The response comes back through result() with request code 1.
		zhe.mzuserrecord(this, StringUtil.appendSystemParams(params, this), this);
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

	@OnClick({R.id.tvLeft})
	public void onViewClicked() {
		finish();
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Position indexes the adapter data directly. A comment_status of 0 opens the form to
		// write a comment, and any other value opens the existing comment.
		String id = mealRecordAdapter.getData().get(position).getId();
		String addrs = mealRecordAdapter.getData().get(position).getCanteen_name();
		if (mealRecordAdapter.getData().get(position).getComment_status() == 0) {
			MealRecordCommentActivity.startActivity(this, id, addrs);
		} else {
			MealRecordCommentInfoActivity.startActivity(this, id);
		}
	}

	@Override
	public void result(Object... objs) {
		// objs holds a success flag, a request code and a result map. Only request code 1 is
		// handled here.
		boolean flag = (boolean) objs[0];
		if (flag) {
			int what = (int) objs[1];
			if (what == 1) {
				Map map = (Map) objs[2];
				if (map != null && map.size() != 0) {
					ArrayList<MealRecord> itms = (ArrayList<MealRecord>) map.get("mealRecords");
					if (isRefresh) {
						// An empty first page hides the list and shows the empty-data layout
						// instead.
						if (itms == null || itms.size() == 0) {
							swipeLayout.setVisibility(View.GONE);
							llayNoneData.setVisibility(View.VISIBLE);
						} else {
							swipeLayout.setVisibility(View.VISIBLE);
							llayNoneData.setVisibility(View.GONE);
							mealRecordAdapter.setNewData(itms);
						}
						swipeLayout.refreshComplete();
						// Turns load-more off when the first page does not fill the screen, so a
						// short list does not immediately request page 2.
						mealRecordAdapter.disableLoadMoreIfNotFullPage();
					} else {
						// A page shorter than MyConfig.PAGE_SIZE counts as the last one. If
						// PAGE_SIZE is 10 and 4 records come back, loadMoreEnd stops further
						// requests and the 4 records are still appended below.
						if (itms == null || itms.size() < MyConfig.PAGE_SIZE) {
							mealRecordAdapter.loadMoreEnd(false);
						} else {
							mealRecordAdapter.loadMoreComplete();
						}
						if (itms != null) {
							mealRecordAdapter.addData(itms);
						}
					}
				} else if (isRefresh) {
					swipeLayout.refreshComplete();
				} else {
					mealRecordAdapter.loadMoreEnd(false);
				}
			}
		} else {
			// A failed load-more decrements currentPage so the retry asks for the same page. For
			// example, a failed page 3 resets to 2, and the next load-more requests 3 again.
			if (!isRefresh) {
				mealRecordAdapter.loadMoreFail();
				currentPage--;
			} else {
				swipeLayout.refreshComplete();
			}
		}
		hideProgressToast();
	}

	@Override
	public void onLoadMoreRequested() {
		isRefresh = false;
		currentPage++;
		mzuserrecord();
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		// A pull is refused while load-more is running, so a refresh cannot reset isRefresh and
		// currentPage under a request still in flight.
		if (mealRecordAdapter.isLoading()) {
			return false;
		}
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		isRefresh = true;
		currentPage = 1;
		mzuserrecord();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 matches the one MealRecordCommentActivity.startActivity uses, and 11 is the
		// result it sets after a successful submit.
		if (requestCode == 1 && resultCode == 11) {
			isRefresh = true;
			currentPage = 1;
			showProgressToast(this);
			mzuserrecord();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
