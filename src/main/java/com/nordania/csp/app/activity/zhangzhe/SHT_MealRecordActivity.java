/*
 * Shows a paged, searchable list of meal records together with summary counts for the total,
 * dine-in, takeaway and assisted meals. Every trigger sets the shared fields and then calls
 * mzcanteenrecord2, which sends the request. The triggers are the search button, the keyboard
 * search action, a finished voice dictation, the date-range popup, pull-to-refresh, load-more and
 * a matching activity result. The shared fields are the keyword, start time, end time, currentPage
 * and isRefresh. The answer comes back through result(), which uses isRefresh to decide whether to
 * replace the list and counters or to append a page. Voice input collects partial recognizer
 * results in buffer and then feeds the finished text into the same search path as the button.
 */
package com.nordania.csp.app.activity.zhangzhe;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhangzhe.ZhangZhe_MealRecordAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhangZhe;
import com.nordania.csp.app.api.impl.ZhangZheImpl;
import com.nordania.csp.app.bean.zhangzhe.MealRecord;
import com.nordania.csp.app.bean.zhangzhe.MzcanTeenRecord;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ChoiceZhangZheDatePopup;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SHT_MealRecordActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.RequestLoadMoreListener, PtrHandler, TextView.OnEditorActionListener, BaseQuickAdapter.OnItemClickListener
{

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
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.ivYuYin)
    ImageView ivYuYin;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvTS)
    TextView tvTS;
    @BindView(R.id.tvWM)
    TextView tvWM;
    @BindView(R.id.tvZHC)
    TextView tvZHC;


    /**
     * One-based page number sent as "page". Load-more raises it, every fresh search or refresh
     * resets it to 1, and a failed load-more lowers it again.
     */
    int currentPage = 1;
    /**
     * Tells result() how to handle the response: true replaces the list and counters, false
     * appends the page.
     */
    boolean isRefresh = true;
    ZhangZhe_MealRecordAdapter mealRecordAdapter = null;
    /**
     * One recognizer dialog is created in init and reused for every voice session, so its
     * parameters and listener are set only once.
     */
    RecognizerDialog mIatDialog = null;

    public static final void startActivity(Context context)
    {
        Intent intent = new Intent(context, SHT_MealRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zhangzhe_meal_record);
        // Binding has to happen before init(), because init dereferences the bound views.
        ButterKnife.bind(this);

        init();
    }

    private void init()
    {
        // tvRight serves as the date-filter button. Grey means no date range is applied, and the
        // popup callback turns it blue when one is.
        tvRight.setText(getString(R.string.筛选));
        tvRight.setTextColor(Color.parseColor("#666666"));
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx286_text));
        etSearch.setHint(getString(R.string.tx287_text));

        mealRecordAdapter = new ZhangZhe_MealRecordAdapter();
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.half_dpi).color(getResources().getColor(R.color.line_color)).build());
        // Load-more is attached to rv, so the adapter calls onLoadMoreRequested when the list is
        // scrolled to its end.
        mealRecordAdapter.setOnLoadMoreListener(this, rv);
        mealRecordAdapter.setOnItemClickListener(this);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mealRecordAdapter);

        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        etSearch.setOnEditorActionListener(this);

        // 复用同一个RecognizerDialog
        mIatDialog = new RecognizerDialog(this, mInitListener);
        // 设置语言
        mIatDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIatDialog.setParameter(SpeechConstant.ACCENT, "mandarin");
        mIatDialog.setListener(mRecognizerDialogListener);
        mIatDialog.setParameter(SpeechConstant.ASR_PTT, "0");

        // Initial load uses the field defaults: page 1, refresh mode and empty filters.
        showProgressToast(this);
        mzcanteenrecord2();
    }

    /**
     * The recognizer engine reports its init status here. Any non-success code is shown to the
     * user, appended to a fixed message.
     */
    private InitListener mInitListener = new InitListener()
    {
        @Override
        public void onInit(int i)
        {
            if (i != ErrorCode.SUCCESS)
            {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + i);
            }
        }
    };

    /**
     * 听写UI监听器
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener()
    {
        // Called once for each partial result. isLast marks the final piece of the session.
        public void onResult(RecognizerResult results, boolean isLast)
        {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error)
        {
            // Drops text collected from the failed session, so the next dictation does not start
            // with stale fragments.
            buffer = null;
            mIatDialog.dismiss();
            Toast toast = Toast.makeText(getApplicationContext(), "" + error.getPlainDescription(false), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding((int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }

    };

    /**
     * Collects dictation fragments within one session. It is null between sessions and is
     * recreated on the first fragment.
     */
    StringBuffer buffer = null;
    /**
     * Appends each parsed fragment and acts only on the last one. For example, fragments "ab" and
     * "c。" become "abc" once the full stops are stripped.
     */
    private void printResult(RecognizerResult results, boolean isLast)
    {
        if (buffer == null)
        {
            buffer = new StringBuffer();
        }
        String text = JsonParser.parseIatResult(results.getResultString());
        buffer.append(text);
        if (isLast)
        {
            String str = buffer.toString();
            // replace strips every "。" in the text, not only a trailing one.
            if (str.contains("。"))
            {
                str = str.replace("。", "");
            }
            if (mIatDialog != null)
            {
                mIatDialog.dismiss();
            }
            this.etSearch.setText(str);
            // Routing through performClick reuses the tvSearch branch, so the dictated text
            // becomes the keyword and page 1 is reloaded.
            tvSearch.performClick();
            buffer = null;
        }
    }

    /**
     * Filter fields are sent with every request and start as empty strings. Search, the date popup
     * and voice input change them, and they persist across paging.
     */
    String advanceduser_name = "";//关键词内容
    String starttime = "";//开始时间
    String endtime = "";//结束时间

    /**
     * Builds the request from the current field values, so callers must set currentPage and
     * isRefresh first. LinkedHashMap keeps the insertion order before system params are appended.
     * The response arrives later in result(), because this activity is the callback.
     */
    private void mzcanteenrecord2()
    {
        IZhangZhe iZhangZhe = new ZhangZheImpl();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", String.valueOf(currentPage));
        params.put("starttime", starttime);
        params.put("endtime", endtime);
        params.put("advanceduser_name", advanceduser_name);
        iZhangZhe.mzcanteenrecord2(this, StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    protected void onPause()
    {
        AtyModule.getinstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @OnClick({R.id.tvLeft, R.id.ivYuYin, R.id.tvSearch, R.id.tvRight})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.ivYuYin:
                // The dialog opens only when requestPermission reports true for RECORD_AUDIO.
                if(requestPermission(Manifest.permission.RECORD_AUDIO))
                {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    mIatDialog.show();
                    ((TextView)mIatDialog.getWindow().getDecorView().findViewWithTag("textlink")).setText("");
                }
                break;
            case R.id.tvSearch:
                // The keyword is taken untrimmed here. The keyboard search path trims it.
                advanceduser_name = etSearch.getText().toString();
                isRefresh = true;
                currentPage = 1;
                showProgressToast(this);
                mzcanteenrecord2();
                break;
            case R.id.tvRight:
                // tvRight's tag holds the last range string chosen in the popup, and that string
                // is handed back to the popup when it reopens.
                String time1 = "";
                if (tvRight.getTag() != null)
                {
                    time1 = (String) tvRight.getTag();
                }

                new ChoiceZhangZheDatePopup(this, time1, new ChoiceZhangZheDatePopup.ITextPopCallBack()
                {
                    @Override
                    public void popupCallBack(String text)
                    {
                        tvRight.setTag(text);
                        if (!TextUtils.isEmpty(text))
                        {
                            tvRight.setTextColor(Color.parseColor("#0064c8"));
                            // A range arrives as "A&B" and becomes starttime "A 00:00:00" and
                            // endtime "B 23:59:59". Non-empty text without "&" turns the button
                            // blue but leaves the previous times in place.
                            if (text.contains("&"))
                            {
                                String[] temp = text.split("&");
                                starttime = temp[0] + " 00:00:00";
                                endtime = temp[1] + " 23:59:59";
                            }
                        }
                        else
                        {
                            starttime = "";
                            endtime = "";
                            tvRight.setTextColor(Color.parseColor("#666666"));
                        }

                        // Any popup result, even an unchanged one, reloads from page 1.
                        isRefresh = true;
                        currentPage = 1;
                        showProgressToast(SHT_MealRecordActivity.this);
                        mzcanteenrecord2();

                    }
                }).showPopupWindow();
                break;

        }
    }

    /**
     * results[0] is the success flag, results[1] selects the request (1 is this list) and
     * results[2] is a map whose "record" entry holds the page.
     */
    @Override
    public void result(Object... results)
    {
        if ((boolean) results[0])
        {
            switch ((int) results[1])
            {
                case 1:
                    Map map = (Map) results[2];

                    // An empty map or a missing record ends the refresh or load-more and breaks out
                    // of the switch. The progress toast is still hidden below.
                    if (map == null || map.size() == 0)
                    {
                        finishLoading();
                        break;
                    }


                    MzcanTeenRecord myMzcanTeenRecord = (MzcanTeenRecord) map.get("record");

                    if (myMzcanTeenRecord == null)
                    {
                        finishLoading();
                        break;
                    }

                    ArrayList<MealRecord> mealRecordOrders = myMzcanTeenRecord.getList();
                    // Refresh path: update the counters and replace the list.
                    if (isRefresh)
                    {
                        ArrayList<MzcanTeenRecord.CountItem> countItems = myMzcanTeenRecord.getCount();
                        // Only the first count item is read. A missing or empty value is shown as
                        // "0".
                        if (countItems != null && countItems.size() != 0)
                        {
                            MzcanTeenRecord.CountItem item = countItems.get(0);
                            if (item != null)
                            {
                                String count_num = item.getCount_num();//总数
                                count_num = TextUtils.isEmpty(count_num) ? "0" : count_num;
                                tvAll.setText("总数：" + count_num);
                                String type0 = item.getType0();//堂食
                                type0 = TextUtils.isEmpty(type0) ? "0" : type0;
                                tvTS.setText("堂食：" + type0);
                                String type1 = item.getType1();//外卖
                                type1 = TextUtils.isEmpty(type1) ? "0" : type1;
                                tvWM.setText("外卖：" + type1);
                                String type2 = item.getType2();//助餐次
                                type2 = TextUtils.isEmpty(type2) ? "0" : type2;
                                tvZHC.setText("助餐：" + type2);
                            }
                        }


                        // An empty first page hides the list and shows the no-data layout.
                        if (mealRecordOrders != null && mealRecordOrders.size() != 0)
                        {
                            swipeLayout.setVisibility(View.VISIBLE);
                            llayNoneData.setVisibility(View.GONE);
                            mealRecordAdapter.setNewData(mealRecordOrders);
                        }
                        else
                        {
                            swipeLayout.setVisibility(View.GONE);
                            llayNoneData.setVisibility(View.VISIBLE);
                        }

                        swipeLayout.refreshComplete();

                        // Turns off load-more when the first page does not fill the screen, so a
                        // short list does not trigger a page 2 request at once.
                        mealRecordAdapter.disableLoadMoreIfNotFullPage();
                    }
                    else
                    {
                        // A page shorter than MyConfig.PAGE_SIZE, or a missing list, is treated as
                        // the last page. A full page leaves load-more enabled for the next
                        // request.
                        if (mealRecordOrders == null || mealRecordOrders.size() < MyConfig.PAGE_SIZE)
                        {
                            mealRecordAdapter.loadMoreEnd(false);
                        }
                        else
                        {
                            mealRecordAdapter.loadMoreComplete();
                        }

                        if (mealRecordOrders != null)
                        {
                            mealRecordAdapter.addData(mealRecordOrders);
                        }
                    }
                    break;
            }//end switch
        }
        else  // 失败
        {
            // A failed load-more steps the page back, so a retry asks for the same page again. For
            // example, if page 3 fails, currentPage returns to 2 and the next load-more requests 3
            // again.
            if (isRefresh == false)
            {
                mealRecordAdapter.loadMoreFail();
                currentPage--;//请求页码回退一页，以作重新请求
            }
            else
            {
                swipeLayout.refreshComplete();
            }
        }

        // Reached on every path, including the early breaks, so the progress toast is always
        // hidden.
        hideProgressToast();
    }


    /**
     * Ends whichever loading state is active when the response carries no record.
     */
    private void finishLoading()
    {
        if (isRefresh)
        {
            swipeLayout.refreshComplete();
        }
        else
        {
            mealRecordAdapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onLoadMoreRequested()
    {
        // Switching to append mode before raising the page makes result() add the rows instead of
        // replacing the list.
        isRefresh = false;
        currentPage++;
        mzcanteenrecord2();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
    {
        // Blocks pull-to-refresh while load-more is running, because both share isRefresh and
        // currentPage.
        if (mealRecordAdapter.isLoading())
        {
            return false;
        }
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame)
    {
        // No progress toast is shown here because the pull header already shows progress.
        isRefresh = true;
        currentPage = 1;
        mzcanteenrecord2();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        if (actionId == EditorInfo.IME_ACTION_SEARCH)
        {
            hideSoftInput(etSearch);
            advanceduser_name = etSearch.getText().toString().trim();
            isRefresh = true;
            currentPage = 1;
            showProgressToast(this);
            mzcanteenrecord2();
        }

        // Returning false leaves further handling of the action to the editor.
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // position indexes the adapter's current data, and the record's id opens its detail
        // screen.
        MealRecord record = mealRecordAdapter.getData().get(position);
        SHT_MealRecordInfoActivity.startActivity(this, record.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 with result code 11 reloads the list from page 1.
        if (requestCode == 1 && resultCode == 11)
        {
            isRefresh = true;
            currentPage = 1;
            showProgressToast(this);
            mzcanteenrecord2();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
