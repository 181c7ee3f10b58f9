/*
 * Shows the details of one task, fetched from the server by its system id, and leads on to giving
 * or viewing feedback on it. onCreate reads the id and calls init. init sets up the title bar and
 * both file lists, shows a progress toast and sends the detail request with this activity as
 * callback. result passes the file root URL to the adapters, fills the views through setData, and
 * shows the submit label worded by task status, with the bean as its tag. onViewClicked then
 * closes the screen, shares it, or opens one of the feedback screens.
 */
package com.nordania.csp.app.activity.zjrw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zjrw.TaskFilePicAdapter;
import com.nordania.csp.app.adapter.zjrw.TaskFileTextAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IZjrw;
import com.nordania.csp.app.api.impl.ZjrwImpl;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.UmengCustomShareBoard;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.customview.imgepreview.ThumbViewInfo;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: TaskInfoActivity
 */
public class TaskInfoActivity extends BaseActivity implements IHttpResult {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.rvPics)
    RecyclerView rvPics;
    @BindView(R.id.rvText)
    RecyclerView rvText;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    /**
     * Holds an empty string until onCreate copies in the launch extra; the id is used both in the
     * request and in the share URL.
     */
    String task_systemid = "";
    TaskFilePicAdapter taskFilePicAdapte = null;
    TaskFileTextAdapter taskFileTextAdapter = null;

    /**
     * The context must be an Activity, because the screen is started for a result with request
     * code 2; any other Context fails the cast.
     */
    public static final void startActivity(Context context, String task_systemid) {
        Intent intent = new Intent(context,TaskInfoActivity.class);
        intent.putExtra("task_systemid", task_systemid);
        ((Activity)context).startActivityForResult(intent,2);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_info);
        // bind must run before init, which uses the bound views.
        ButterKnife.bind(this);

        task_systemid = getIntent().getStringExtra("task_systemid");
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
     * 界面初始化
     */
    private void init() {
        tvTitle.setText("任务详情");

        tvLeft.setVisibility(View.VISIBLE);
        // The right label shows only the share icon, set as its right-hand drawable, with no text.
        tvRight.setText("");
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_share,0);
        tvRight.setVisibility(View.VISIBLE);

        //附件图片列表设置
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        taskFilePicAdapte = new TaskFilePicAdapter();
        rvPics.setAdapter(taskFilePicAdapte);
        //查看选中图片
        taskFilePicAdapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ArrayList<String> imgUrls = new ArrayList<>();

                List<TaskBeanInfo.TaskFile> alldata = taskFilePicAdapte.getData();
                for (TaskBeanInfo.TaskFile item : alldata) {
                    // All image URLs are collected so the preview can page through every picture,
                    // and i selects the one that was tapped.
                    imgUrls.add(taskFilePicAdapte.getFiles_url()+ "/" + item.getFilepath());
                }

                // 1、构造ThumbViewInfo 数据源
                ArrayList<ThumbViewInfo> imgsInfoList = ImgePreviewUtil.initImgData(imgUrls, view);
                // 2、跳转到查看图片界面
                PhotoActivity.startActivity(TaskInfoActivity.this, imgsInfoList, i);
            }
        });

        //附件文件列表设置
        taskFileTextAdapter = new TaskFileTextAdapter();
        rvText.setHasFixedSize(true);
        rvText.setLayoutManager(new LinearLayoutManager(this));
        rvText.setAdapter(taskFileTextAdapter);
        taskFileTextAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //打开文件
                String fileRemoteUrl = taskFileTextAdapter.getFiles_url()+ "/" + taskFileTextAdapter.getData().get(position).getFilepath();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(fileRemoteUrl);
                intent.setData(uri);
                startActivity(intent);
            }
        });


        // The progress toast stays up until result runs, and result hides it whatever the outcome.
        showProgressToast(this);
        //调取事件详情接口
        fjseventdetail();
    }

    private void fjseventdetail() {
        // This activity is passed as the result callback, and result handles only request flag 2.
        IZjrw update = new ZjrwImpl();
        // A LinkedHashMap keeps the token first and the task id second when the parameters are
        // iterated.
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("task_systemid", task_systemid);
        //        传递参数
        update.fjseventdetail(this, StringUtil.appendSystemParams(params, this),this);

    }

    private void setData(TaskBeanInfo beanInfo) {
        String message = beanInfo.getBean().getEvent_content();
        String address = beanInfo.getBean().getAddress();
        String timeStr = beanInfo.getBean().getTime();
        String EVENT_CODE = beanInfo.getBean().getEVENT_CODE();

        ArrayList<TaskBeanInfo.TaskFile> files = beanInfo.getFiles();

        ArrayList<TaskBeanInfo.TaskFile> picfiles = new ArrayList<>();
        ArrayList<TaskBeanInfo.TaskFile> textfiles = new ArrayList<>();
        // Only "image/jpeg" and "text/plain" files are sorted into lists; files of other types are
        // shown in neither.
        for (TaskBeanInfo.TaskFile bean:files) {
            if ("image/jpeg".equals(bean.getFiletype())){
                picfiles.add(bean);
            }else if ("text/plain".equals(bean.getFiletype())){
                textfiles.add(bean);
            }
        }
        tvInfo.setText(message);

        //地址+时间+编号
        StringBuffer allAddress = new StringBuffer();

        if (!TextUtils.isEmpty(address)){
            allAddress.append(address);
        }
        if (!TextUtils.isEmpty(timeStr)){
            allAddress.append("\n"+timeStr);
        }
        if (!TextUtils.isEmpty(EVENT_CODE)){
            allAddress.append("\n"+EVENT_CODE);
        }
        tvAddress.setText(""+allAddress.toString());

        // A list with no matching files is hidden rather than shown empty.
        if (picfiles.size() != 0){
            taskFilePicAdapte.setNewData(picfiles);
            rvPics.setVisibility(View.VISIBLE);
        }else{
            rvPics.setVisibility(View.GONE);
        }
        if (textfiles.size() != 0){
            taskFileTextAdapter.setNewData(textfiles);
            rvText.setVisibility(View.VISIBLE);
        }else{
            rvText.setVisibility(View.GONE);
        }
    }

    @Override
    public void result(Object... values) {
        // The values are positional: a success flag, the request flag, then a map holding the
        // parsed bean under "beanInfo". A failure, another flag, or a null or empty map leaves the
        // views untouched; only the progress toast is hidden.
        if ((boolean) values[0]) {
            int requestFlag = (int) values[1];
            Map<String, Object> arrMap = (Map<String, Object>) values[2];
            if (requestFlag == 2) {
                if (arrMap != null) {
                    if (arrMap.size() != 0) {
                        TaskBeanInfo beanInfo =(TaskBeanInfo)arrMap.get("beanInfo");

                        // Both adapters keep this root URL and prefix each file path with it when
                        // a row is tapped.
                        taskFilePicAdapte.setFiles_url(beanInfo.getFiles_url());
                        taskFileTextAdapter.setFiles_url(beanInfo.getFiles_url());
                        setData(beanInfo);

                        tvSubmit.setVisibility(View.VISIBLE);
                        int status = beanInfo.getBean().getStatus();
                        tvSubmit.setTag(status);
                        // Status 0 gets the label that the submit click handler treats as opening
                        // the feedback edit screen; any other status gets the label that opens the
                        // read-only feedback screen.
                        if ((status == 0)){
                            tvSubmit.setText("我要反馈");
                        }else {
                            tvSubmit.setText("我的反馈");
                        }
                        // The tag ends up holding the bean, which the submit click handler casts
                        // back to TaskBeanInfo and passes to the feedback screen it opens.
                        tvSubmit.setTag(beanInfo);

                    }
                }
            }
        }
        hideProgressToast();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                //分享
                UmengCustomShareBoard shareBoard = new UmengCustomShareBoard(this);

                // The title is whatever tvInfo shows at the moment of the tap, so sharing before
                // the response arrives uses the layout's initial text.
                String title = tvInfo.getText().toString();
                String desc = "事件详情";
                String url = MyConfig.getWebSite() + MyConfig.H5_FJSEVENTDETAIL;
                // Any "{task_systemid}" placeholder in the page URL is replaced with this task's
                // id.
                url = url.replace("{task_systemid}",task_systemid);
                String imgUrl = "";
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_title_small);

                shareBoard.setShareContent(title, desc, url, imgUrl, bmp);

                // Android accepts window features only before a dialog's content is created, so
                // this call comes before show; the width is overridden after show to stretch the
                // board to getWindowWidth().
                shareBoard.requestWindowFeature(Window.FEATURE_NO_TITLE);
                shareBoard.setCanceledOnTouchOutside(true);
                shareBoard.setCancelable(true);
                Window window = shareBoard.getWindow();
                window.setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                shareBoard.show();
                WindowManager.LayoutParams attr = shareBoard.getWindow().getAttributes();
                attr.width = getWindowWidth();
                shareBoard.getWindow().setAttributes(attr);

                break;
            case R.id.tvSubmit:
                //我的反馈  和 我要反馈
                if (tvSubmit.getTag()  != null){
                    TaskBeanInfo beanInfo = (TaskBeanInfo)tvSubmit.getTag();
                    if (beanInfo != null){
                        if (("我要反馈").equals(tvSubmit.getText().toString())){
                            //我要反馈
                            TaskMyFeedbackEditActivity.startActivity(this, beanInfo);
                        }else{
                            //我的反馈
                            MyFeedbackActivity.startActivity(this, beanInfo);
                        }
                    }
                }

                break;
        }
    }

    /**
     * 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled: result code 11 from that child is passed up to this
        // screen's caller as 22, and the screen closes; super still runs in every case.
        switch (requestCode) {
            case 1:
                //我要反馈返回结果
                if (resultCode == 11) {
                    setResult(22);
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
