/*
 * Runs the first step of an item flow. It reads `item_code`, `qx_code` and `item_name` from the
 * intent and requests the item's details, and `result` fills in the name, phone and one selected
 * entry from `qx_list`. Selecting an entry, either on load or from the `choiceQX` dialog, sets
 * `qx_code`, the HTML materials text and the `DZCaiLiao` list in `adapter`. The upload and edit
 * buttons on each list row open other screens. The material index travels out as a start argument
 * and comes back as `resultCode` in `onActivityResult`, where file URLs and names are merged into
 * that row. The next button serializes the adapter's list to JSON and passes it, with the current
 * codes, to ShiXiang_TwoActivity.
 */
package com.nordania.csp.app.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.DZCaiLiaoAdapter;
import com.nordania.csp.app.adapter.QingXingAdapter2;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.DZCaiLiao;
import com.nordania.csp.app.bean.ShiXiangOne;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.google.gson.Gson;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShiXiang_OneActivity extends BaseActivity implements IHttpResult, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Chooser dialog from the most recent `choiceQX` call. It is kept here so the item click
     * handler can dismiss it.
     */
    Dialog dialog = null;
    /**
     * Holds the material rows shown in `rvSubmitCaiLiao`. Its data list is what uploads, edits,
     * `onActivityResult` and the next step all read and change.
     */
    DZCaiLiaoAdapter adapter;
    /**
     * Puts the three values as extras under the names `onCreate` reads back. An empty `qx_code`
     * makes `setData` fall back to the first entry.
     */
    public static final void startActivity(Context context, String item_code, String qx_code,String item_name){
        Intent intent = new Intent(context, ShiXiang_OneActivity.class);
        intent.putExtra("item_code", item_code);
        intent.putExtra("qx_code", qx_code);
        intent.putExtra("item_name",item_name);
        context.startActivity(intent);
    }

    /**
     * Filled from the intent in `onCreate`. `qx_code` is later overwritten whenever an entry is
     * applied, so it always names the entry on screen.
     */
    String item_code;
    String qx_code;
    String item_name;

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tvTel)
    TextView tvTel;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tvQingXing)
    TextView tvQingXing;
    @BindView(R.id.tvChoiceQx)
    TextView tvChoiceQx;
    @BindView(R.id.rlay1)
    RelativeLayout rlay1;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tvAdrs)
    TextView tvAdrs;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tvCaiLiao)
    TextView tvCaiLiao;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.rvSubmitCaiLiao)
    RecyclerView rvSubmitCaiLiao;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.tvNext)
    TextView tvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shixiang_one);

        // Binding must happen before `init`, which uses the bound views straight away.
        ButterKnife.bind(this);

        // The extras are read before `init` because the request it starts sends `item_code` and
        // `qx_code`.
        item_name = getIntent().getStringExtra("item_name");
        item_code = getIntent().getStringExtra("item_code");
        qx_code = getIntent().getStringExtra("qx_code");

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

    /**
     * Sets up the materials list and title, shows the progress indicator, then starts the request.
     * `result` hides the progress again.
     */
    private void init() {
        adapter = new DZCaiLiaoAdapter();
        rvSubmitCaiLiao.setHasFixedSize(true);
        rvSubmitCaiLiao.setLayoutManager(new LinearLayoutManager(this));
        rvSubmitCaiLiao.setAdapter(adapter);
        rvSubmitCaiLiao.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.half_dpi)
                .color(Color.parseColor("#e1e1e1"))
                .build());

        // Row buttons are handled in `onItemChildClick`.
        adapter.setOnItemChildClickListener(this);

        tvTitle.setText(item_name);
        tvLeft.setVisibility(View.VISIBLE);
        showProgressToast(this);

        fgetItemFromPre();
    }

    /**
     * Sends `item_code`, `qx_code` and the saved token in insertion order, after passing the map
     * through `StringUtil.appendSystemParams`. `result` only processes replies whose request code
     * is 1.
     */
    private void fgetItemFromPre() {
        IPublic ip = new PublicImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("item_code", item_code);

        map.put("qx_code", qx_code);

        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));

        ip.fgetItemFromPre(this, StringUtil.appendSystemParams(map, this), this);
    }

    @OnClick({R.id.tvLeft, R.id.tvChoiceQx, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvChoiceQx:
                //选择行政区
                choiceQX();
                break;
            case R.id.tvNext:
                //下一步
                ArrayList<DZCaiLiao> clList = (ArrayList<DZCaiLiao>) adapter.getData();
                String cl_List = "";
                if (clList!=null&&clList.size()!=0){
                    cl_List = new Gson().toJson(clList);
                }
                ShiXiang_TwoActivity.startActivity(this,qx_code,item_code,item_name,cl_List);
                break;
        }
    }

    /**
     * Position in `qx_list` of the entry that is currently checked. It starts at 0 and is updated
     * by `setData` and by dialog taps.
     */
    int selectIndex = 0;

    /**
     * Entries from the last successful reply. It stays null until then.
     */
    ArrayList<ShiXiangOne.QXing> qx_list = null;

    /**
     * Builds a new dialog and adapter on each call. Both are backed by the same `qx_list` objects,
     * so check flags set in one opening are still there the next time.
     */
    private void choiceQX() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_choice_qx, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        QingXingAdapter2 adapter = new QingXingAdapter2();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The dialog is dismissed first. Tapping the row that is already checked still
                // reapplies its data.
                if (dialog != null && !isFinishing()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                // Moves the check mark only when a different row is tapped. For example, with
                // `selectIndex` 0 and a tap on row 2, row 2 is checked, row 0 is unchecked, and
                // `selectIndex` becomes 2.
                if (selectIndex != position) {
                    ShiXiangOne.QXing qXing = (ShiXiangOne.QXing) baseQuickAdapter.getData().get(position);
                    qXing.setCheck(true);
                    ((ShiXiangOne.QXing) baseQuickAdapter.getData().get(selectIndex)).setCheck(false);
                    baseQuickAdapter.notifyDataSetChanged();
                    selectIndex = position;
                }

                ShiXiangOne.QXing qxing = (ShiXiangOne.QXing) baseQuickAdapter.getData().get(position);
                setQXingData(qxing);
            }
        });


        // Passes the shared `qx_list` itself, so `setCheck` calls change the activity's entries in
        // place.
        adapter.setNewData(qx_list);


        dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(view);
        //点击外面区域可关闭dialog
        dialog.setCanceledOnTouchOutside(true);

        //设置窗口参数
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The width comes from BaseActivity's `getWindowWidth`, and the dialog is centered.
        layoutParams.width = getWindowWidth();
        layoutParams.gravity = Gravity.CENTER;
        // Showing a dialog on an activity that is finishing would fail, so the call is skipped in
        // that case.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void result(Object... obj) {
        // `obj[0]` is the success flag and `obj[1]` the request code. On success `obj[2]` is a
        // result map; on failure it is a message string.
        boolean isSuccess = (boolean) obj[0];
        int requestCode = (int) obj[1];
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) obj[0x2];
            if (requestCode == 1) {
                if (map != null && map.size() != 0) {
                    // Unboxing assumes the map holds an Integer under "code". Code 0 with a
                    // non-null `shiXiangOne` fills the screen, and any other code shows `msg` and
                    // closes the screen.
                    int code = (int) map.get("code");
                    if (code == 0) {
                        ShiXiangOne shiXiangOne = (ShiXiangOne) map.get("shiXiangOne");
                        if (shiXiangOne != null) {
                            setData(shiXiangOne);
                        }
                    }else{
                        String msg = (String) map.get("msg");
                        // Appending "" makes a null `msg` show as the text "null" instead of
                        // passing null.
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg+"");

                        finish();
                    }
                }
            }

        } else {
            // When there is no network, a generic network message is shown in place of the message
            // from the failure.
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
                hideProgressToast();
            } else {
                String msg = (String) obj[0x2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                hideProgressToast();
            }
        }
        // Runs on every path, including request codes other than 1, so the progress indicator
        // always goes away.
        hideProgressToast();
    }

    /**
     * Shows name and phone and keeps the entry list. It then applies the entry whose code matches
     * `qx_code`; if the list is null or empty, it closes the screen with a toast.
     */
    private void setData(ShiXiangOne shiXiangOne) {
        tvName.setText(shiXiangOne.getName());
        tvTel.setText(shiXiangOne.getPhone());

        qx_list = shiXiangOne.getQx_list();

        if (qx_list!=null&&qx_list.size()!=0){

            // With no code from the intent, the first entry's code is used.
            if (TextUtils.isEmpty(qx_code)){
                qx_code = qx_list.get(0).getQx_code();
            }

            ShiXiangOne.QXing qXing = null;
            // Linear search: the first entry with a matching code is checked, recorded in
            // `selectIndex` and applied. If nothing matches, no entry is checked and the materials
            // stay empty.
            for (int k = 0;k<qx_list.size();k++){
                ShiXiangOne.QXing qx = qx_list.get(k);
                if (qx_code.equals(qx.getQx_code())){
                    qXing = qx;
                    selectIndex = k;
                    qx_list.get(k).setCheck(true);
                    break;
                }
            }
            if (qXing!=null){
                setQXingData(qXing);
            }

        }else{
            finish();
            // The toast uses the application context, so it still shows after `finish`.
            ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx238_text));
        }
    }

    /**
     * Applies one entry. `qx_code` changes to the entry's code, so the next step and `onDestroy`
     * use the chosen entry.
     */
    private void setQXingData(ShiXiangOne.QXing xing) {

        qx_code = xing.getQx_code();
        tvQingXing.setText(xing.getName());

        String tableCode = xing.getCailiao();
        // Turns both break forms into `<br/>` so that `Html.fromHtml`, which treats plain newlines
        // as spaces, keeps the lines apart. For example, "a</br>b\nc" becomes "a<br/>b<br/>c" and
        // displays as three lines.
        if (!TextUtils.isEmpty(tableCode)){
            if (tableCode.contains("</br>")){
                tableCode = tableCode.replace("</br>","<br/>");
            }

            if (tableCode.contains("\n")){
                tableCode = tableCode.replace("\n","<br/>");
            }

        }

        tvCaiLiao.setText(TextUtils.isEmpty(tableCode)?"":Html.fromHtml(tableCode));

        // Replaces every material row with the entry's own list, so anything uploaded for the
        // previous entry is no longer shown.
        ArrayList<DZCaiLiao> dz_cailiao = xing.getDz_cailiao();
        adapter.setNewData(dz_cailiao);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs only for the disk screen's request code with a result intent. `resultCode` is the
        // row index that `onItemChildClick` sent out, and it must be within the adapter's data.
        if (requestCode == MyNetworkDiskActivity.QUEST_CODE && data != null) {

            //返回的数据给材料赋值，resultCode 为材料下标
            String file_url = data.getStringExtra("FILE_URL");
            String file_name = data.getStringExtra("FILE_NAME");

            // Non-empty values replace the row's URL and name outright.
            if (!TextUtils.isEmpty(file_url)) {
                adapter.getData().get(resultCode).setFILE_URL(file_url);
            }

            if (!TextUtils.isEmpty(file_name)) {
                adapter.getData().get(resultCode).setFILE_NAME(file_name);
            }
            // For each deleted URL, every row with a non-empty name has its comma-separated URL
            // list rebuilt without that URL, and names are kept paired with URLs by position.
            ArrayList<String> delData = data.getStringArrayListExtra("delData");
            if (delData != null && delData.size() != 0) {
                for (String deUrl : delData) {
                    //删除了本地文件后，重新组装url，filename
                    for (int k = 0; k < adapter.getData().size(); k++) {
                        String url = adapter.getData().get(k).getFILE_URL();
                        String name = adapter.getData().get(k).getFILE_NAME();
                        if (!TextUtils.isEmpty(name)) {
                            StringBuffer strName = new StringBuffer();
                            StringBuffer strUrl = new StringBuffer();
                            // Names and URLs are split separately. A URL with no name at its
                            // position is paired with "". For example, URLs "u1,u2,u3", names
                            // "a,b,c" and deleted "u2" give "u1,u3" and "a,c".
                            if (name.contains(",")) {
                                String[] split = name.split(",");
                                String[] split1 = url.split(",");
                                for (int i = 0; i < split1.length; i++) {
                                    String u = split1[i];
                                    String n = i < split.length ? split[i] : "";
                                    if (!u.equals(deUrl)) {
                                        strUrl.append(u);
                                        strUrl.append(",");
                                        strName.append(n);
                                        strName.append(",");
                                    }
                                }
                            } else {
                                // When a row has one file and it is the deleted one, both URL and
                                // name become empty strings.
                                if (!url.equals(deUrl)) {
                                    strUrl.append(url);
                                    strName.append(name);
                                }
                            }

                            String surl = strUrl.toString();
                            String sName = strName.toString();
                            // In the comma branch every kept pair ends with a comma, so the last
                            // character is cut: "u1,u3," becomes "u1,u3".
                            if (sName.contains(",")) {
                                sName = sName.substring(0, sName.length() - 1);
                            }
                            if (surl.contains(",")) {
                                surl = surl.substring(0, surl.length() - 1);
                            }

                            adapter.getData().get(k).setFILE_URL(surl);
                            adapter.getData().get(k).setFILE_NAME(sName);
                        }
                    }

                }
            }
            // Refreshes the list after any changes from this result.
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Removes the preference stored under `item_code` joined with the current `qx_code`, for
        // example "A1" and "Q2" give "A1Q2"; a null code adds the text "null" to the key.
        SystemPreferences.remove(item_code+qx_code);
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tvUpload:
                String file_url = this.adapter.getData().get(position).getFILE_URL();
                MyNetworkDiskActivity.startActivity(this, position, file_url);
                break;
            case R.id.tvEdit:
                String caiLiao = this.adapter.getData().get(position).getCL_NAME();
                CaiLiaoEditActivity.startActivity(this, this.adapter.getData().get(position).getCL_CODE(), caiLiao, position);
                break;
        }
    }
}
