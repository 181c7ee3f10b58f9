/*
 * Edits the feedback for one task. The user types a message and attaches photos, and each photo is
 * uploaded as soon as it is picked. A successful upload records its server URL in the static
 * loadImgNames map, keyed by the full path shown in the grid. Submit joins those URLs with commas
 * and posts them with the message and task id. Both replies arrive in result(): type 9 is an
 * upload and type 3 is the submit. The grid's list always ends with an empty string that acts as
 * the add-photo cell.
 */
package com.nordania.csp.app.activity.zjrw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.zjrw.TaskEditPhotoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZjrw;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZjrwImpl;
import com.nordania.csp.app.bean.zjrw.TaskBeanInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.PhotoDialogMultiple;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 任务反馈
 */
public class TaskMyFeedbackEditActivity extends TakePhotoActivity implements
        IHttpResult,AdapterView.OnItemClickListener,TaskEditPhotoAdapter.IPhotoDel{
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.etInfo)
    EditText etInfo;
    @BindView(R.id.gvAddPic)
    MyGridView gvAddPic;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    //最大可容纳的图片数量
    int maxNum=11;
    /**
     * Its list holds image paths plus a trailing "" placeholder. Several methods below rely on
     * that last element.
     */
    TaskEditPhotoAdapter picAdapter=null;

    /**
     * Read from the Intent in init. Submit uses its bean's task_systemid.
     */
    TaskBeanInfo beanInfo =null;  //任务信息

    /**
     * Shared through a static field, so other code can reach the uploaded names. It maps the full
     * display path to the relative URL the server returned.
     */
    public static HashMap<String, String> loadImgNames=null;
    /**
     * This instance's own map. onDestroy compares against it before clearing the static field.
     */
    private HashMap<String, String> ownImgNames;

    /**
     * 启动自己
     */
    public static final void startActivity(Context context, TaskBeanInfo beanInfo){
        Intent intent=new Intent(context,TaskMyFeedbackEditActivity.class);
        intent.putExtra("beanInfo",beanInfo);
        ((Activity)context).startActivityForResult(intent,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback_edit);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        tvTitle.setText("填写内容");
        tvLeft.setVisibility(View.VISIBLE);

        beanInfo = (TaskBeanInfo) getIntent().getSerializableExtra("beanInfo");
        picAdapter=new TaskEditPhotoAdapter(this,maxNum);
        picAdapter.delPhoto(this);
        gvAddPic.setAdapter(picAdapter);

        // The single "" entry is the add-photo cell, so the grid starts with only that cell.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        picAdapter.setList(list);

        gvAddPic.setOnItemClickListener(this);
        ownImgNames=new HashMap<>();
        // Points the static field at this instance's map, replacing any map from an earlier
        // instance.
        loadImgNames=ownImgNames;
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only if it still holds this instance's map. This way, destroying
        // an older instance does not wipe a newer instance's uploads.
        if (loadImgNames==ownImgNames){
            loadImgNames=null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AtyModule.getinstance().onPause(TaskMyFeedbackEditActivity.this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Each picked image is uploaded separately. Every upload shows its own progress toast, and
        // result() hides it.
        Iterator<TImage> it=result.getImages().iterator();
        while (it.hasNext()){
            TImage tImage=it.next();
            File file=new File(tImage.getOriginalPath());
            //上传服务器
            fuploadfile2(file,file.getName());
        }
    }

    @OnClick({R.id.tvLeft, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
               finish();
                break;
            case R.id.tvSubmit:
                fjseventback(etInfo.getText().toString());
                break;
        }
    }

    //上传文件
    private void fuploadfile2(File file,String fileName){
        showProgressToast(this);
        IUser iUser=new UserImpl();
        LinkedHashMap<String , String> map=new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("format","jpg");
        map.put("filename",fileName);
        map.put("filetype","image");
        // The text fields are encrypted into a single string and sent next to the multipart body.
        // The image file itself goes in the "fileStr" body part.
        String ss=StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(map,this));
        RequestParams params = new RequestParams();// 创建请求对象(相册文件)
        params.addBodyParameter("fileStr", file);
        iUser.fuploadfile2(this,params,ss, this);
    }

    //提交反馈信息
    private void fjseventback(String dispose_msg){
        //循环map拼字符格式
        StringBuilder sb=new StringBuilder();
        // Joins the map's values with commas. num skips the comma after the last value, so the
        // values a and b become "a,b". The order follows HashMap iteration, not the order the
        // photos were added. No photos gives an empty string.
        if (null!=loadImgNames&&loadImgNames.size()!=0){
            int num=0;
            Iterator<Map.Entry<String, String>> entryIterator = TaskMyFeedbackEditActivity.loadImgNames.entrySet().iterator();
            while (entryIterator.hasNext()){
                sb.append(entryIterator.next().getValue());
                if (num!=loadImgNames.size()-1){
                    sb.append(",");
                }
                num++;
            }
        }

        String dispose_file=sb.toString();

        // An empty message stops the submit with a toast, even when photos are attached.
        if (TextUtils.isEmpty(dispose_msg)){
            ToastUtil.getToastUtil().showToast(this,"请提交反馈内容");
            return;
        }

        showProgressToast(this);
        IZjrw iZjrw=new ZjrwImpl();
        LinkedHashMap<String , String> map=new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("task_systemid",beanInfo.getBean().getTask_systemid());
        map.put("dispose_msg",dispose_msg);
        map.put("dispose_file",dispose_file);
        iZjrw.fjseventback(this,StringUtil.appendSystemParams(map,this),this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(view);
        ArrayList<String> list=(ArrayList<String>) picAdapter.getList();
        String remarks = list.get(position);
        // Only the trailing "" cell opens the picker, and only while picAdapter.isEdit is set and
        // the list size is below maxNum. Any other tap opens the preview for the list.
        if (position==list.size()-1&&TextUtils.isEmpty(remarks)){
            //条件成立.添加图片 ||修改状态下
            if (picAdapter.isEdit&&list.size()<maxNum){
                dialogChoicePic();
            }
        }else {
            PhotoActivity.startActivity(this,
                    ImgePreviewUtil.initImgData(list,view),0);
        }
    }

    /**
     * 选择上传图片方式的弹出选择框
     */
    private void dialogChoicePic(){
        ArrayList<String> list = (ArrayList<String>) picAdapter.getList();
        // The remaining allowance is maxNum minus the list size, and the list size includes the
        // placeholder. For example, 3 photos plus "" gives a size of 4, so up to 7 more can be
        // picked. That caps the grid at 10 photos.
        PhotoDialogMultiple multipleDialog = new PhotoDialogMultiple(this,R.style.myDialog,(maxNum-list.size()));
        multipleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        multipleDialog.setCanceledOnTouchOutside(true);
        multipleDialog.setCancelable(true);
        multipleDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        multipleDialog.show();
        // The width is changed after show(), so the dialog opens at the window's full width.
        WindowManager.LayoutParams lp = multipleDialog.getWindow().getAttributes();
        lp.width = getWindowWidth();
        multipleDialog.getWindow().setAttributes(lp);
    }

    @Override
    public void delPhoto(final int pisition) {
        // The entry is removed by path value both from the name map, whose keys are full paths,
        // and from the list. The list removal deletes the first equal entry.
        String path=picAdapter.getList().get(pisition);
        if (null!=loadImgNames){
            loadImgNames.remove(path);
        }
        picAdapter.getList().remove(path);
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void result(Object... objects) {
        boolean b= (boolean) objects[0];
        if (b){
            int type = (int) objects[1];
            Map map = (Map) objects[2];
            // Type 9 is an upload reply and type 3 a submit reply. hideProgressToast runs in every
            // case.
            if (type==9){
                if (null!=map&&map.size()!=0){
                    int code= (int) map.get("code");
                    if (code==0){
                        String fileUrl=(String) map.get("fileurl");
                        // The full path joins imageRootPath and fileurl. It becomes the grid entry
                        // and the map key, while the relative fileurl is the value that gets
                        // submitted.
                        String file=(String) map.get("imageRootPath")+fileUrl;
                        //塞数据
                        if (null!=loadImgNames){
                            loadImgNames.put(file,fileUrl);
                        }
                        //刷新图片列表
                        List<String> list=picAdapter.getList();
                        // Appending, then removing and re-adding "", keeps the placeholder last.
                        // For example, ["a",""] becomes ["a","","b"], then ["a","b"], then
                        // ["a","b",""].
                        list.add(file);
                        list.remove("");
                        list.add("");
                        picAdapter.setList(list);
                    }else {
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                }
            }else if (type==3){
                //提交信息返回
                if (null!=map&&map.size()!=0){
                    int code= (int) map.get("code");
                    if (code==0){
                        // Result code 11 tells the caller that the submit succeeded. The message
                        // toast below is shown whether or not code is 0.
                        setResult(11);
                        finish();
                    }
                    String msg = (String) map.get("msg");
                    ToastUtil.getToastUtil().showToast(this,msg+"");
                }
            }
        }
        hideProgressToast();
    }


}
