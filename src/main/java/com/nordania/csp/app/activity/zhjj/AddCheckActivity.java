/*
 * Lists inspection items from a remote search, page by page, and lets the user narrow them by
 * typed text, by voice dictation, or by a street/workstation filter dropdown. init reads the
 * launch flag, wires up the list adapter and the speech dialog, then fires a street request and
 * the first item search. Both replies come back through result, which tells them apart by a kind
 * code. Every new search resets to page 1 with isRefresh true before calling zsearchjsitem, while
 * load-more sets isRefresh false and raises currentPage. The flag decides whether tapping an item
 * opens a confirmation dialog leading to scoring or opens the property info screen.
 */
package com.nordania.csp.app.activity.zhjj;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhjj.CheckItemAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.CheckItem;
import com.nordania.csp.app.bean.zhjj.Street;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.SelectedCheckItemDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.JsonParser;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 添加检查
 */
public class AddCheckActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, IHttpResult, TextView.OnEditorActionListener, SelectedCheckItemDialog.ISelected {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvShaiXuan)
    TextView tvShaiXuan;
    @BindView(R.id.etSearch)
    ClearEditText etSearch;
    @BindView(R.id.ivYuYin)
    ImageView ivYuYin;
    @BindView(R.id.rvItem)
    RecyclerView rvItem;
    CheckItemAdapter adapter;
    /**
     * Page number sent with each search; every new query resets it to 1, load-more raises it, and
     * a failed load-more lowers it again.
     */
    int currentPage = 1;
    /**
     * True when the next search reply should replace the list, false when it should be appended as
     * a further page; result uses it to choose between setNewData and addData.
     */
    boolean isRefresh = true;
    RecognizerDialog mIatDialog = null;
    int flag = 0;//0 = 添加检查  1 = 物业信息
    /**
     * Stays null until the street reply arrives, and while it is null the filter button does
     * nothing.
     */
    ArrayList<Street> streets = null;

    /**
     * Passes the mode in the "flag" extra, which init reads back with a default of 0, so a launch
     * without the extra behaves as the add-check mode.
     */
    public static final void startActivity(Context content, int flag) {
        Intent intent = new Intent(content, AddCheckActivity.class);
        intent.putExtra("flag", flag);
        content.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_add_check_activity);
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.tvLeft, R.id.tvShaiXuan, R.id.ivYuYin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvShaiXuan:
                if (streets != null) {
                    // Hands the dialog the current street list and the last chosen indices so it
                    // can reopen on the previous selection; the chosen values come back through
                    // selectedListener.
                    SelectedCheckItemDialog dialog = new SelectedCheckItemDialog(this, streets, index1, index2, tvShaiXuan);
                    dialog.setSelectedListener(this);
                    dialog.showAsDropDown(tvShaiXuan, 0, 0);
                    // Highlights the filter label while the dropdown is open; the dismiss listener
                    // below restores the grey look.
                    isShow(true);
                    dialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isShow(false);
                        }
                    });
                }
                break;
            case R.id.ivYuYin:
                // Dictation starts only when requestPermission reports RECORD_AUDIO as available.
                if (requestPermission("android.permission.RECORD_AUDIO")) {
                    mIatDialog.setListener(mRecognizerDialogListener);
                    // Discards text gathered by an earlier dictation that never delivered its last
                    // part, so printResult starts a fresh buffer.
                    buffer = null;
                    mIatDialog.show();
                    //清空内容
                    TextView txt = (TextView) mIatDialog.getWindow().getDecorView().findViewWithTag("textlink");
                    txt.setText("");
                }
                break;
        }
    }

    /**
     * Switches the filter label between its highlighted and normal icon and text color.
     */
    private void isShow(boolean bool) {
        Drawable drawable = null;
        if (bool) {
            drawable = getResources().getDrawable(R.mipmap.shaixuan_liang);
            tvShaiXuan.setTextColor(Color.parseColor("#0080ff"));
        } else {
            drawable = getResources().getDrawable(R.mipmap.shaixuan_hui);
            tvShaiXuan.setTextColor(Color.parseColor("#252525"));
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvShaiXuan.setCompoundDrawables(drawable, null, null, null);
        tvShaiXuan.setCompoundDrawablePadding(14);
    }

    private void init() {
        flag = getIntent().getIntExtra("flag", 0);
        if (flag == 0) {
            tvTitle.setText(getString(R.string.添加检查));
        } else {
            tvTitle.setText(getString(R.string.物业信息));
        }
        // Registering rvItem with the load-more listener makes onLoadMoreRequested fire when the
        // list is scrolled to its end.
        adapter = new CheckItemAdapter();
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rvItem);
        rvItem.setHasFixedSize(true);
        rvItem.setLayoutManager(new LinearLayoutManager(this));
        rvItem.setAdapter(adapter);
        etSearch.setOnEditorActionListener(this);
        mIatDialog = new RecognizerDialog(this, mInitListener);
        mIatDialog.setParameter("language", "zh_cn");//语言
        mIatDialog.setParameter("accent", "mandarin");//普通话
        mIatDialog.setListener(mRecognizerDialogListener);//语音回调
        mIatDialog.setParameter("asr_ptt", "0");//去掉标点
        // One progress indicator covers both startup requests; result hides it on each reply, so
        // the first reply to arrive hides it.
        showProgressToast(this);
        street();
        zsearchjsitem();
    }

    /**
     * 获取街道信息
     */
    private void street() {
        IZhjj service = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // appendSystemParams returns the map that replaces params, so the common parameters are
        // added before any request-specific ones; the street request sends nothing else.
        params = StringUtil.appendSystemParams(params, this);
        service.street(params, this);
    }

    /**
     * 检查项目搜索接口
     */
    private void zsearchjsitem() {
        IZhjj service = new ZhjjImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params = StringUtil.appendSystemParams(params, this);
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", currentPage + "");
        // All three filters are always sent, as empty strings until the user searches or picks a
        // filter.
        params.put("item_name", item_name);
        params.put("street", street);
        params.put("workstation", workstation);
        service.zsearchjsitem(params, this);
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

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the adapter field rather than the callback parameter; position
        // indexes its current data list.
        CheckItem item = this.adapter.getData().get(position);
        if (flag == 0) {
            showInfoDialog(item);
        } else {
            WuYeInfoActivity.startActivity(this, item.getItem_id(), 0);
        }
    }

    /**
     * 显示单位信息弹窗
     */
    private void showInfoDialog(CheckItem checkItem) {
        View view = getLayoutInflater().inflate(R.layout.dialog_wuye_info, null);
        TextView tvItemName = view.findViewById(R.id.tvItemName);
        TextView tvType = view.findViewById(R.id.tvType);
        TextView tvAddress = view.findViewById(R.id.tvAddress);
        TextView tvPerson = view.findViewById(R.id.tvPerson);
        TextView tvTel = view.findViewById(R.id.tvTel);
        TextView tvCompany = view.findViewById(R.id.tvCompany);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvSubmit = view.findViewById(R.id.tvSubmit);
        tvItemName.setText(checkItem.getItem_name() + "");
        // Maps type codes "0" and "1" to their labels; any other non-empty code is shown as
        // received, and an empty one as "无".
        String type = checkItem.getType();
        if (!TextUtil.isEmpty(type)) {
            switch (type) {
                case "0"://受托
                    type = "受托";
                    break;
                case "1":
                    type = "自有物业";
                    break;
            }
        } else {
            type = "无";
        }
        tvType.setText(type);
        tvAddress.setText(TextUtil.isEmpty(checkItem.getItem_address()) ? "无" : checkItem.getItem_address());
        tvPerson.setText(TextUtil.isEmpty(checkItem.getDirector_name()) ? "无" : checkItem.getDirector_name());
        tvTel.setText(TextUtil.isEmpty(checkItem.getDirector_phone()) ? "无" : checkItem.getDirector_phone());
        tvCompany.setText(!TextUtils.isEmpty(checkItem.getAccount()) ? checkItem.getAccount() : "无");
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        // Sets the dialog width to 81% of the window width, truncated to an int, e.g. 1080 px
        // gives 874.
        dialog.getWindow().getAttributes().width = (int) (getWindowWidth() * 0.81);
        // The dialog is only shown while the activity is not finishing, since a finishing
        // activity's window cannot host it; the click listeners below are attached either way.
        if (!isFinishing()) {
            dialog.show();
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming opens the scoring screen for this item and then closes the dialog.
                PingFenActivity.startActivity(AddCheckActivity.this, checkItem.getItem_id());
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the coming reply as an appended page, so page 2 follows page 1, and so on.
        isRefresh = false;
        currentPage++;
        zsearchjsitem();
    }

    @Override
    public void result(Object... results) {
        // results[0] is the success flag; on success results[1] is the request kind (1 item
        // search, 2 streets) and results[2] is a map of lists keyed by name.
        boolean boo = (boolean) results[0];
        if (boo) {
            // This local flag is the request kind, separate from the activity's mode field.
            int flag = (int) results[1];
            Map<String, ArrayList> map = (Map<String, ArrayList>) results[2];
            switch (flag) {
                case 1:
                    if (map != null && map.size() != 0) {
                        ArrayList<CheckItem> data = map.get("checkItems");
                        if (isRefresh) {
                            adapter.setNewData(data);
                            // After replacing the data, load-more is turned off when the first
                            // page does not fill the screen, so a short result never asks for page
                            // 2.
                            adapter.disableLoadMoreIfNotFullPage();
                        } else {
                            // A page shorter than MyConfig.PAGE_SIZE marks the end. For example,
                            // with a size of 10, a page of 7 items calls loadMoreEnd, while a full
                            // page of 10 keeps load-more open.
                            if (data.size() < MyConfig.PAGE_SIZE) {
                                adapter.loadMoreEnd(false);
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.addData(data);
                        }
                    }
                    break;
                case 2:
                    if (map != null && map.size() != 0) {
                        streets = map.get("streets");
                    }
                    break;
            }
        } else {
            // A failed load-more rolls the page back so the retry asks for the same page: a failed
            // page 3 leaves currentPage at 2, and the next load-more raises it to 3 again. A
            // failed refresh changes nothing.
            if (!isRefresh) {
                adapter.loadMoreFail();
                currentPage--;
            }
        }
        // Runs after every reply, success or failure, so the progress indicator is hidden after
        // each one.
        hideProgressToast();
    }

    /**
     * Search text sent as item_name; the keyboard search action and the final dictation result
     * both set it.
     */
    String item_name = "";

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the keyboard's search action starts a new query; it restarts at page 1 with the
        // trimmed text.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideSoftInput(etSearch);
            String value = etSearch.getText().toString().trim();
            item_name = value;
            showProgressToast(this);
            currentPage = 1;
            isRefresh = true;
            zsearchjsitem();
            Logger.i("onEditorAction", "value=" + value);
        }
        // Returning false lets the editor's default handling of the action run as well.
        return false;
    }

    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // Any nonzero init code is reported in a toast with the code appended to the message.
            if (code != 0) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx124_text) + code);
            }
        }
    };

    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results, isLast);
        }

        /**
         * 识别回调错误.
         */
        @Override
        public void onError(SpeechError error) {
            // Closes the dialog first, then shows the error text in a centered toast with a custom
            // background and dp_10 padding on every side.
            mIatDialog.dismiss();
            Toast toast = Toast.makeText(getApplicationContext(), error.getPlainDescription(false) + "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.getView().setBackgroundResource(R.drawable.shape_toast_bg);
            toast.getView().setPadding((int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10), (int) getResources().getDimension(R.dimen.dp_10));
            toast.show();
        }

    };

    /**
     * Collects dictation fragments across onResult calls until the last one arrives; null means no
     * fragment has been collected yet.
     */
    StringBuffer buffer = null;

    /**
     * 听写结果返回
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Created lazily on the first fragment, because the click handler and the end of each
        // session set it back to null.
        if (buffer == null) {
            buffer = new StringBuffer();
        }
        //解析语音识别后返回的json格式的结果
        String result = JsonParser.parseIatResult(results.getResultString());
        buffer.append(result);
        if (isLast) {
            String value = buffer.toString();
            // Any "。" in the joined text is removed before it becomes the query.
            if (value.contains("。")) {
                value = value.replace("。", "");
            }
            if (mIatDialog != null) {
                mIatDialog.dismiss();
            }
            etSearch.setText(value);
            item_name = value;
            showProgressToast(this);
            currentPage = 1;
            isRefresh = true;
            zsearchjsitem();
            // Dropping the buffer after the last part keeps the next dictation from appending to
            // this text.
            buffer = null;
        }
    }

    /**
     * Current filter values sent with every search; they stay empty until a dropdown choice
     * arrives.
     */
    public String street = "";
    public String workstation = "";
    /**
     * Positions of the last dropdown choice, -1 before any choice is made; they are passed back
     * into the dialog when it reopens.
     */
    public int index1 = -1;
    public int index2 = -1;

    @Override
    public void selectedListener(String name, String street, String workstation, int index1, int index2) {
        this.index1 = index1;
        this.index2 = index2;
        this.street = street;
        this.workstation = workstation;
        showProgressToast(this);
        currentPage = 1;
        isRefresh = true;
        zsearchjsitem();
    }

}
