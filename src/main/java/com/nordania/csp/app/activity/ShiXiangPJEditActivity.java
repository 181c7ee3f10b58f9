/*
 * Shows a submitted application's summary and lets the user rate it with three star bars, pick
 * tags and write a comment, then posts the evaluation. init reads the ShiXiangProgress passed in
 * the intent, fills the header, hooks the overall rating bar and requests the tag groups. The
 * shared result callback stores those groups in dataList and shows one of them through the
 * adapter. Moving the overall rating swaps the visible group via setCheck. The submit button
 * collects the ratings, checked tag keys and text and calls fitmeMark, and a success reply returns
 * result code 22 to the caller before finishing.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.adapter.FitMeMarkTagAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.bean.FitMeMarkTag;
import com.nordania.csp.app.bean.FitMeMarkTagItem;
import com.nordania.csp.app.bean.ShiXiangProgress;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyListView;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.Logger;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class ShiXiangPJEditActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv11)
    TextView tv11;
    @BindView(R.id.tvLSNo)
    TextView tvLSNo;

    @BindView(R.id.tvApplyName)
    TextView tvApplyName;
    @BindView(R.id.tvApplyTime)
    TextView tvApplyTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.ratingBarZT)
    RatingBar ratingBarZT;
    @BindView(R.id.ratingBarSX)
    RatingBar ratingBarSX;
    @BindView(R.id.ratingBarFW)
    RatingBar ratingBarFW;
    @BindView(R.id.lv)
    MyListView lv;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Application record passed in the intent under "item"; it stays null if the extra is absent,
     * and submission is then skipped.
     */
    ShiXiangProgress item=null;

    FitMeMarkTagAdapter adapter=null;

    /**
     * Tag groups from the tag response, one list per overall rating position; it stays null until
     * that response succeeds, and setCheck ignores calls until then.
     */
    ArrayList<ArrayList<FitMeMarkTagItem>> dataList=null;

    /**
     * 跳转
     *
     * @param aty
     * @param item
     */
    public static final void startActivity(Activity aty, ShiXiangProgress item) {
        Intent in = new Intent(aty, ShiXiangPJEditActivity.class);
        in.putExtra("item", item);
        aty.startActivityForResult(in,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_xiang_pj_edit);
        ButterKnife.bind(this);

        init();
    }

    private void init() {

        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx193_text));

        item= (ShiXiangProgress) getIntent().getSerializableExtra("item");

        // Without an item, the header, the rating listener, the adapter and the tag request are
        // all skipped, so the list never gets an adapter.
        if (null == item) {
            return;
        }

        String tx="";

        // 申报流水号
        tx=getString(R.string.tx267_text)+item.getZs_sblsh();
        tvLSNo.setText(tx);
        // 申请人姓名
        tx=getString(R.string.tx268_text)+ BaseApplication.getInstance().userInfo.getRelname();
        tvApplyName.setText(tx);
        // 申请时间
        tx=getString(R.string.tx269_text)+item.getInsert_time();
        tvApplyTime.setText(tx);
        // 状态
        tx=getString(R.string.tx270_text);
        // Maps status codes -1 through 8 to display labels; any other value falls to default and
        // is shown unchanged.
        String status=item.getStatus();
        switch (status){
            case "-1":
                status="暂存";
                break;
            case "0":
                status="已提交";
                break;
            case "1":
                status="已预审";
                break;
            case "2":
                status="已受理";
                break;
            case "3":
                status="审批中";
                break;
            case "4":
                status="补交告知";
                break;
            case "5":
                status="特别程序";
                break;
            case "6":
                status="已批准";
                break;
            case "7":
                status="已驳回";
                break;
            case "8":
                status="已领证";
                break;
            default:
                break;
        }
        tx+=status;
        tvStatus.setText(tx);
        // 办理事项名称
        tv11.setText(""+item.getItem_name());

        ratingBarZT.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The float rating is truncated to pick a zero-based group. A rating of 3.0 or 3.5
                // gives index 3 and group 2, while 0.5 gives -1, which setCheck rejects.
                int index= (int) v;
                setCheck((index-1));

                scrollView.scrollTo(0,0);
            }
        });

        adapter=new FitMeMarkTagAdapter(this);
        lv.setAdapter(adapter);

        // This progress indicator is hidden in result once the tag reply arrives, whether it
        // succeeds or fails.
        showProgressToast(this);
        fitmeMarkTag();
    }

    /**
     * fitme好差评标签
     */
    private void fitmeMarkTag(){

        IPublic ip=new PublicImpl();

        // The tag request carries only the system parameters added by appendSystemParams; unlike
        // fitmeMark, it adds no token.
        LinkedHashMap<String, String> map=new LinkedHashMap<>();

        ip.fitmeMarkTag(ShiXiangPJEditActivity.this, StringUtil.appendSystemParams(map,ShiXiangPJEditActivity.this), this);

    }

    /**
     * fitme好差评
     */
    private void fitmeMark(String item_code,
                           String mark_content,
                           String zs_sblsh,
                           int mark,
                           int sxpj_mark,
                           int fwzl_mark,
                           String sxpj_taglist){

        // Builds the evaluation request from the token stored in SystemPreferences plus the given
        // fields. The three scores are sent as decimal strings, and sxpj_taglist as the
        // comma-joined tag keys, which may be empty. The rID 2 branch of result reads the code and
        // msg of the reply.
        IPublic ip=new PublicImpl();

        LinkedHashMap<String, String> map=new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("item_code",item_code);
        map.put("mark_content",mark_content);
        map.put("zs_sblsh",zs_sblsh);
        map.put("mark", String.valueOf(mark));
        map.put("sxpj_mark", String.valueOf(sxpj_mark));
        map.put("fwzl_mark", String.valueOf(fwzl_mark));
        map.put("sxpj_taglist",sxpj_taglist);

        ip.fitmeMark(StringUtil.appendSystemParams(map,ShiXiangPJEditActivity.this), this);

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

    @OnClick({R.id.tvLeft, R.id.tvBtn})
    public void onViewClicked(View view) {
        int viewId=view.getId();
        switch (viewId){
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvBtn:
                // Ratings are floats and are truncated to int when sent, so 4.5 stars is submitted
                // as 4.
                float score_count=ratingBarZT.getRating();
                float score_process=ratingBarSX.getRating();
                float score_atc=ratingBarFW.getRating();

                // Only the tag group currently displayed is read, so tags checked in a group shown
                // earlier for another rating are not sent.
                ArrayList<FitMeMarkTagItem> listtag= (ArrayList<FitMeMarkTagItem>) adapter.getList();


                StringBuffer sb=new StringBuffer();

                // Joins checked keys with a trailing comma: keys A and B give "A,B,", and the
                // substring below drops the last comma to give "A,B". With nothing checked, the
                // string stays empty and is sent as is.
                for(FitMeMarkTagItem fitMeMarkTagItem:listtag){
                    if(fitMeMarkTagItem.isCheck()){
                        sb.append(fitMeMarkTagItem.getKey());
                        sb.append(",");
                    }
                }

                String sxpj_taglist=sb.toString();

                // 去除,
                if(!TextUtils.isEmpty(sxpj_taglist)){
                    Logger.i("aaaaaaa1",sxpj_taglist);

                    sxpj_taglist=sxpj_taglist.substring(0,sxpj_taglist.length()-1);

                    Logger.i("aaaaaaa2",sxpj_taglist);
                }

                String content = et.getText().toString();

                // Comment text is required; the ratings and tags have no such check.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.getToastUtil().showToast(ShiXiangPJEditActivity.this, "请输入评价内容");
                    return;
                }

                // With no item, nothing is sent and the progress indicator is not shown.
                if (null != item) {
                    showProgressToast(this);
                    fitmeMark(item.getItem_code(),
                            content,
                            item.getZs_sblsh(),
                            (int) score_count,
                            (int) score_process,
                            (int) score_atc,
                            sxpj_taglist);
                }
                break;
        }
    }

    @Override
    public void result(Object... values) {
        // values holds a success flag and a request id, followed by either a map of parsed data on
        // success or an error message string on failure.
        boolean success = (boolean) values[0];
        int rID = (int) values[1];
        if (success) {
            Map<String, Object> map = (Map<String, Object>) values[2];
            switch (rID) {
                case 1:
                    if (null == map || map.size() == 0) {
                        break;
                    }

                    FitMeMarkTag bean = (FitMeMarkTag) map.get("bean");
                    // A code of "0" means the tag groups loaded. setCheck(4) then shows the fifth
                    // group, the one an overall rating of 5 maps to. Any other code shows the
                    // server message and closes the screen.
                    if("0".equals(bean.getCode())){

                        dataList=bean.getData();

                        setCheck(4);

                    }else{
                        String msg=bean.getMsg();
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                        finish();
                    }

                    break;
                case 2:
                    if (null == map || map.size() == 0) {
                        break;
                    }

                    // Code 0 sets result 22 and finishes; the msg toast that follows is shown for
                    // both success and failure codes.
                    int code= ((Integer) map.get("code")).intValue();
                    if(code==0){
                        setResult(22);
                        finish();
                    }

                    String msg = (String) map.get("msg");
                    ToastUtil.getToastUtil().showToast(this, "" + msg);
                    break;
            }
        } else {
            // On failure, a network check picks between the generic offline text and the message
            // string passed in values[2].
            boolean isNetOn = BaseApplication.getInstance().isNetworkAvailable();
            if (!isNetOn) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + getString(R.string.pull_to_refresh_network_error));
            } else {
                String obj = (String) values[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), obj);
            }
        }

        // Runs for every reply, including those that break out early on an empty map.
        hideProgressToast();
    }

    /**
     * Shows the tag group at index in the list. An out-of-range index, a null group or a
     * not-yet-loaded dataList leaves the current list untouched.
     */
    private void setCheck(int index){
        if(null==dataList){
            return;
        }
        if(index>=0 && dataList.size()>index){
            ArrayList<FitMeMarkTagItem> list0= dataList.get(index);
            if(null!=list0){
                adapter.setList(list0);
            }
        }
    }
}
