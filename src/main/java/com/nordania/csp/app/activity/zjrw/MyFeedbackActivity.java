/*
 * Shows a read-only view of the feedback already recorded for a task, using the TaskBeanInfo
 * passed in the launch intent. onCreate binds the views and calls init. init fills the message
 * text, sets up an image grid and a text-file list, and sorts the bean's dispose files between
 * them by MIME type. Tapping an image opens the full-screen preview at that position, and tapping
 * a text file hands its URL to whatever app can view it. The back label closes the screen.
 */
package com.nordania.csp.app.activity.zjrw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.adapter.zjrw.TaskFilePicDisposeAdapter;
import com.nordania.csp.app.adapter.zjrw.TaskFileTextDisposeAdapter;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.customview.imgepreview.ThumbViewInfo;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyFeedbackActivity
 */
public class MyFeedbackActivity extends BaseActivity {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.rvPics)
    RecyclerView rvPics;
    @BindView(R.id.rvText)
    RecyclerView rvText;

    /**
     * Both adapters are created in init and read later by the click listeners, so they stay null
     * until onCreate has run.
     */
    TaskFilePicDisposeAdapter taskFilePicAdapte = null;
    TaskFileTextDisposeAdapter taskFileTextAdapter = null;

    /**
     * Stores the bean under the "beanInfo" key that init reads back; if the screen is launched
     * without that extra, init fails on the first getBean call.
     */
    public static final void startActivity(Context context, TaskBeanInfo beanInfo) {
        Intent intent = new Intent(context, MyFeedbackActivity.class);
        intent.putExtra("beanInfo", beanInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind looks up the annotated views, and init
        // must follow bind because it uses every bound field.
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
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
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("我的反馈");
        TaskBeanInfo beanInfo =(TaskBeanInfo)getIntent().getSerializableExtra("beanInfo");

        String dispose_msg = beanInfo.getBean().getDispose_msg();
        tvInfo.setText(dispose_msg);

        //附件图片列表设置
        rvPics.setLayoutManager(new GridLayoutManager(this, 4));
        taskFilePicAdapte = new TaskFilePicDisposeAdapter();
        rvPics.setAdapter(taskFilePicAdapte);
        //查看选中图片
        taskFilePicAdapte.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // URLs are rebuilt from every adapter item, not only the tapped one, so the
                // preview can page through all images, and i picks the starting page; for example,
                // root "root" and file path "p/a.jpg" give "root/p/a.jpg".
                ArrayList<String> imgUrls = new ArrayList<>();

                List<TaskBeanInfo.DisposeFile> alldata = taskFilePicAdapte.getData();
                for (TaskBeanInfo.DisposeFile item : alldata) {
                    imgUrls.add(taskFilePicAdapte.getFiles_url()+ "/" + item.getFilepath());
                }

                // 1、构造ThumbViewInfo 数据源
                ArrayList<ThumbViewInfo> imgsInfoList = ImgePreviewUtil.initImgData(imgUrls, view);
                // 2、跳转到查看图片界面
                PhotoActivity.startActivity(MyFeedbackActivity.this, imgsInfoList, i);
            }
        });

        //附件文件列表设置
        taskFileTextAdapter = new TaskFileTextDisposeAdapter();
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

        ArrayList<TaskBeanInfo.DisposeFile> files = beanInfo.getDispose_file();
        // Both adapters keep this root and prefix each file path with it when a row is tapped.
        taskFilePicAdapte.setFiles_url(beanInfo.getImageRootPath());
        taskFileTextAdapter.setFiles_url(beanInfo.getImageRootPath());
        ArrayList<TaskBeanInfo.DisposeFile> picfiles = new ArrayList<>();
        ArrayList<TaskBeanInfo.DisposeFile> textfiles = new ArrayList<>();
        // Only "image/jpeg" and "text/plain" are sorted into lists; a file of any other type
        // appears in neither.
        for (TaskBeanInfo.DisposeFile bean:files) {
            if ("image/jpeg".equals(bean.getFiletype())){
                picfiles.add(bean);
            }else if ("text/plain".equals(bean.getFiletype())){
                textfiles.add(bean);
            }
        }
        // A list with no matching files is hidden entirely, so an empty grid or list takes up no
        // space on screen.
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

    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
