/*
 * Collects an inspection assessment for one item, made up of a management-level rating, a
 * rectification suggestion, an optional notice number and hazard level, up to five question rows
 * and a signer name, and submits it to the server. Three choice dialogs report back through
 * selectedListener, which stores the picked index and text and shows or hides the notice rows. The
 * question rows are edited in another screen and written back through onActivityResult. Submitting
 * validates the fields, sends them through IZhjj, and returns to the main screen once result()
 * sees a success code.
 */
package com.nordania.csp.app.activity.zhjj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zhjj.PingFenWenTiAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.PingFenWenTi;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.customview.SelectedStrListItemDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PingFenTwoActivity extends BaseActivity implements SelectedStrListItemDialog.ISelected, PingFenWenTiAdapter.IRightBtnClick, IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvChoiceShP)
    TextView tvChoiceShP;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv12)
    TextView tv12;
    @BindView(R.id.tvChoiceZJTC)
    TextView tvChoiceZJTC;
    @BindView(R.id.tv13)
    TextView tv13;
    @BindView(R.id.etNo)
    EditText etNo;
    @BindView(R.id.tv14)
    TextView tv14;
    @BindView(R.id.tvChoiceShPLevel)
    TextView tvChoiceShPLevel;
    @BindView(R.id.tv15)
    TextView tv15;
    @BindView(R.id.etSign)
    EditText etSign;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.lvWenTi)
    MyListView lvWenTi;

    /**
     * Question rows shown in lvWenTi. The list always keeps row 0, which acts as the "add" row in
     * onChangeItem.
     */
    PingFenWenTiAdapter adapter;

    /**
     * Both are copied from the launching intent in init() and sent with the submission.
     */
    String itemId = "";
    String jstable = "";
    @BindView(R.id.rlayNo)
    RelativeLayout rlayNo;
    @BindView(R.id.rlayLevel)
    RelativeLayout rlayLevel;

    /**
     * Packs the two ids as extras under the keys that init() reads back.
     */
    public static final void startActivity(Context context, String itemId, String jstable) {
        Intent it = new Intent(context, PingFenTwoActivity.class);
        it.putExtra("itemId", itemId);
        it.putExtra("jstable", jstable);
        context.startActivity(it);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_pingfen2_activity);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound lvWenTi.
     */
    private void init() {
        itemId = getIntent().getStringExtra("itemId");
        jstable = getIntent().getStringExtra("jstable");


        adapter = new PingFenWenTiAdapter(this);
        adapter.setIRightBtnClick(this);
        lvWenTi.setAdapter(adapter);

        // Starts with one empty row so the list is never empty and row 0 exists to add more rows.
        ArrayList<PingFenWenTi> list = new ArrayList<>();
        list.add(new PingFenWenTi(""));
        adapter.setList(list);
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


    /**
     * tvLeft goes through onBackPressed, so the back arrow also asks for confirmation.
     */
    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvChoiceShP, R.id.tvChoiceZJTC, R.id.tvChoiceShPLevel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                onBackPressed();
                break;
            case R.id.tvRight:
                String shP = tvChoiceShP.getText().toString();
                String zJTC = tvChoiceZJTC.getText().toString();
                String no = etNo.getText().toString();
                String Level = tvChoiceShPLevel.getText().toString();
                String userSign = etSign.getText().toString();

                // Checks run in screen order and stop at the first missing value, so only one
                // toast is shown per tap.
                if (TextUtil.isEmpty(shP)) {
                    ToastUtil.getToastUtil().showToast(this, getString(R.string.请选择管理水平));
                    return;
                }
                if (TextUtil.isEmpty(zJTC)) {
                    ToastUtil.getToastUtil().showToast(this, "请选择整改建议");
                    return;
                }

                // The notice number and hazard level are required only for the second suggestion
                // option, the one that also makes their rows visible in selectedListener.
                if ("现场开发整改通知".equals(zJTC)) {
                    if (TextUtil.isEmpty(no)) {
                        ToastUtil.getToastUtil().showToast(this, "请输入通知整改编号");
                        return;
                    }
                    if (TextUtil.isEmpty(Level)) {
                        ToastUtil.getToastUtil().showToast(this, getString(R.string.请选择整改等级));
                        return;
                    }
                }


                if (TextUtil.isEmpty(userSign)) {
                    ToastUtil.getToastUtil().showToast(this, "请输入签收人姓名");
                    return;
                }

                // The progress indicator opened here is closed in result(), whatever the outcome.
                showProgressToast(this);
                zsubmitjstable(no, userSign);
                break;
            case R.id.tvChoiceShP:
                ArrayList<String> lvShP = new ArrayList<>();
                lvShP.add("优秀");
                lvShP.add("合格");
                lvShP.add("不合格");
                // The type argument (0, 1 or 2) tells selectedListener which field to fill. The
                // current index, -1 before any pick, is passed along with it.
                selectedDialog(lvShP, 0, selectIndex1, "选择物业管理水平");

                break;
            case R.id.tvChoiceZJTC:
                ArrayList<String> lvZJ = new ArrayList<>();
                lvZJ.add("口头建议整改");
                lvZJ.add("现场开发整改通知");
                selectedDialog(lvZJ, 1, selectIndex2, "选择整改建议");
                break;
            case R.id.tvChoiceShPLevel:
                ArrayList<String> lvZrLevel = new ArrayList<>();
                lvZrLevel.add("重大安全隐患");
                lvZrLevel.add("较大安全隐患");
                lvZrLevel.add("一般安全隐患");
                selectedDialog(lvZrLevel, 2, selectIndex3, "选择整改等级");


                break;
            default:
                break;
        }
    }

    /**
     * Builds the request in a LinkedHashMap so the keys keep insertion order, then hands it to
     * IZhjj with this activity as the callback.
     */
    private void zsubmitjstable(String No, String userSign) {
        IZhjj iZhjj = new ZhjjImpl();
        LinkedHashMap<String, String> pMap = new LinkedHashMap<>();
        pMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        pMap.put("js_itemid", itemId);

        // Sends the position in the option list, not the text. For example, picking the second
        // option sends "1", and nothing picked would send "-1", although validation blocks that
        // case.
        pMap.put("grade", String.valueOf(selectIndex1));


        // Each row becomes a numbered key starting at 1. With two rows the map gets wenti1 and
        // wenti2, and with five rows wenti1 to wenti5.
        if (adapter.getList().size() != 0) {
            for (int i = 0; i < adapter.getList().size(); i++) {
                pMap.put("wenti" + (i + 1), adapter.getList().get(i).getInfo());

            }
        }

        pMap.put("opinion", String.valueOf(selectIndex2));
        // Sends whatever etNo holds, even when its row is hidden.
        pMap.put("code", No);
        pMap.put("user_sign", userSign);
        pMap.put("expert_sign", "");
        // Sends an empty string until a hazard level has been picked. A level picked earlier is
        // kept even if the suggestion is later switched back and the rows are hidden.
        pMap.put("safelevel", selectIndex3 != -1 ? String.valueOf(selectIndex3) : "");
        pMap.put("jstable", jstable);
        // Only the map returned here, with the system parameters added, is sent.
        LinkedHashMap<String, String> pMap2 = StringUtil.appendSystemParams(pMap, this);
        Gson gson = new Gson();
        String json = gson.toJson(pMap2);
        iZhjj.zsubmitjstable(pMap2, this);
    }

    /**
     * Index of the last choice in each dialog, or -1 when nothing has been chosen yet. These
     * indexes, not the displayed text, are what the submission sends.
     */
    int selectIndex1 = -1;
    int selectIndex2 = -1;
    int selectIndex3 = -1;

    /**
     * Opens a cancelable list dialog whose pick comes back through selectedListener with the given
     * type.
     */
    private void selectedDialog(ArrayList<String> list, int type, int index, String title) {
        SelectedStrListItemDialog selectedDialog = new SelectedStrListItemDialog(this, R.style.myDialog, list, index, type, title);
        selectedDialog.setSelectedListener(this);
        selectedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectedDialog.setCanceledOnTouchOutside(true);
        selectedDialog.setCancelable(true);
        selectedDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        selectedDialog.show();
        // The window size is set after show(), as full screen width and one third of the screen
        // height.
        WindowManager.LayoutParams layoutParams = selectedDialog.getWindow().getAttributes();
        layoutParams.width = getWindowWidth();
        layoutParams.height = getWindowHeight() / 3;
        selectedDialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void selectedListener(String msg, int index, int type) {
        switch (type) {
            case 0:
                selectIndex1 = index;
                tvChoiceShP.setText(msg);
                break;
            case 1:
                //口头建议整改，现场开发整改通知
                selectIndex2 = index;
                tvChoiceZJTC.setText(msg);
                // Any choice other than the first suggestion option shows the notice number and
                // hazard level rows.
                if (!msg.equals("口头建议整改")) {
                    rlayNo.setVisibility(View.VISIBLE);
                    rlayLevel.setVisibility(View.VISIBLE);
                } else {
                    rlayNo.setVisibility(View.GONE);
                    rlayLevel.setVisibility(View.GONE);
                }
                break;
            case 2:
                selectIndex3 = index;
                tvChoiceShPLevel.setText(msg);
                break;
        }

    }

    @Override
    public void onChangeItem(int position) {
        // the first row adds a question, any other row removes itself
        if (position == 0) {
            if (adapter.getList().size() < 5) {
                adapter.getList().add(new PingFenWenTi(""));
            } else {
                ToastUtil.getToastUtil().showToast(this, "最多添加5个问题");
            }
        } else {
            adapter.getList().remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAddWenTi(String info, int pos) {
        PingFenAddWenTiActivity.startActivity(this, null, 1, pos, info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 11 && data != null) {
            String info = data.getStringExtra("value");
            int pos = data.getIntExtra("pos", 0);
            adapter.getList().get(pos).setInfo(info);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void result(Object... parmas) {
        if ((Boolean) parmas[0]) {
            if ((int) parmas[1] == 1) {
                Map<String, Object> map = (Map<String, Object>) parmas[2];

                if (map != null && map.size() != 0) {
                    int code = (int) map.get("code");
                    String msg = (String) map.get("msg");

                    // Code 0 means the submission was accepted: the app goes to MainActivity2 and
                    // this screen closes. The message toast is shown either way.
                    if (code == 0) {
                        topIntentTo(this, MainActivity2.class);
                        finish();
                    }

                    ToastUtil.getToastUtil().showToast(this, msg);
                }
            }
        }
        hideProgressToast();
    }

    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage("退出后填写的资料将丢失,确定退出？")
                    .setPositiveButton(getString(R.string.tx142_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton(getString(R.string.quxiao_text), null).create();
            alertDialog.show();
        }
    }
}
