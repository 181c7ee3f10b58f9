/*
 * Lets a user write or view feedback on a notice, with text and attached photos. The intent's
 * "isEdit" extra picks the mode. Editable mode enables the text box, the submit button and the
 * add-photo tile. Read-only mode locks them and fetches the saved feedback by "id". Each photo
 * picked through the inherited take-photo flow is uploaded at once; its reply adds the full image
 * URL to the grid and records it in loadImgNames against the server path, which submit later joins
 * into "picurl". The "flag" extra chooses between two sets of endpoints, and every server reply
 * returns through result(), told apart by an integer identifier.
 */
package com.nordania.csp.app.activity.zhjj;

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
import com.nordania.csp.app.adapter.zhjj.EditPhotoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.MyFanKuiInfo;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.PhotoDialog;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 通告反馈详情
 */

public class FanKuiActivity extends TakePhotoActivity implements IHttpResult, AdapterView.OnItemClickListener, EditPhotoAdapter.IPhotoDel {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvNoticeTitle)
    TextView tvNoticeTitle;
    @BindView(R.id.tvFanKuiInfo)
    EditText tvFanKuiInfo;
    @BindView(R.id.gvAddPic)
    MyGridView gvAddPic;

    /**
     * Backs the photo grid; its list holds image URLs followed by one empty string, the add-photo
     * tile, which the code keeps as the last entry.
     */
    EditPhotoAdapter picAdapter;
    /**
     * Counts the add tile too: with the list [""] the dialog is offered 11 - 1 = 10 picks, and
     * once ten photos plus the tile make eleven entries, tapping the tile does nothing.
     */
    int maxNum = 11;
    //已上传图片名称
    public static HashMap<String, String> loadImgNames;
    /**
     * Notice id from the intent, sent with both the detail request and the submit request.
     */
    String id = "";
    /**
     * Only "js_item" selects the jsnotice endpoints and MainActivity; any other value, including
     * null, selects the employee endpoints and MainActivity2.
     */
    String flag = "";//跳转类型
    boolean isEdit = true;//如果是true用户可编辑，false详情展示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_fankui_edit_activity);
        ButterKnife.bind(this);
        // Read before init(), since init() may call backDetail(), which sends id.
        id = getIntent().getStringExtra("id");
        flag = getIntent().getStringExtra("flag");
        init();
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                noticeBack(tvFanKuiInfo.getText().toString());
                break;
        }
    }

    /**
     * Requests the saved feedback for id; the reply is handled in result() by the branch that
     * reads "myFanKuiInfo". Only init() calls this, and only in read-only mode.
     */
    private void backDetail() {
        showProgressToast(this);
        IZhjj zhjjImpl = new ZhjjImpl();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        paramsMap.put("id", id);
        paramsMap = StringUtil.appendSystemParams(paramsMap, FanKuiActivity.this);
        if ("js_item".equals(flag)) {
            zhjjImpl.jsnoticebackdetail(paramsMap, FanKuiActivity.this);
        } else {
            zhjjImpl.jsEmployeeNoticeBackDetail(paramsMap, FanKuiActivity.this);
        }
    }

    /**
     * Submits the feedback text plus the server paths of the uploaded photos; the reply is handled
     * by the branch in result() that navigates back to a list screen.
     */
    private void noticeBack(String content) {
        StringBuilder sb = new StringBuilder();
        if (loadImgNames != null && loadImgNames.size() != 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : loadImgNames.entrySet()) {
                sb.append(entry.getValue());
                // Skips the separator after the last entry, so two uploads give "p1,p2" with no
                // trailing comma; the order follows the HashMap's iteration, not the grid.
                if (i != loadImgNames.size() - 1) {
                    sb.append(",");
                }
                i++;
            }
        }
        String picUrls = sb.toString();
        // Refuses only when both text and photos are empty; either one alone is enough, and
        // whitespace-only text passes because isEmpty does not trim.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(picUrls)) {
            ToastUtil.getToastUtil().showToast(FanKuiActivity.this, "\u8bf7\u63d0\u4ea4\u53cd\u9988\u5185\u5bb9\u6216\u56fe\u7247");
            return;
        }
        showProgressToast(this);
        IZhjj zhjjImpl = new ZhjjImpl();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        paramsMap.put("id", id);
        paramsMap.put("content", content);
        paramsMap.put("picurl", picUrls);
        paramsMap = StringUtil.appendSystemParams(paramsMap, FanKuiActivity.this);
        if ("js_item".equals(flag)) {
            zhjjImpl.jsnoticeback(paramsMap, FanKuiActivity.this);
        } else {
            zhjjImpl.jsEmployeeNoticeBack(paramsMap, FanKuiActivity.this);
        }
    }

    /**
     * Sets up the grid with just the add tile, creates a fresh loadImgNames, then applies the mode
     * from the intent.
     */
    private void init() {
        tvTitle.setText(getString(R.string.tx291_text));

        picAdapter = new EditPhotoAdapter(this, maxNum);
        picAdapter.delPhoto(this);
        gvAddPic.setAdapter(picAdapter);
        List<String> addStr = new ArrayList<>();
        // This empty string is the add tile; onItemClick and the reply handlers rely on it being
        // the last entry.
        addStr.add("");
        picAdapter.setList(addStr);
        gvAddPic.setOnItemClickListener(this);

        //记录已上传图片
        loadImgNames = new HashMap<>();
        String noticeTitle = getIntent().getStringExtra("noticeTitle");
        tvNoticeTitle.setText(noticeTitle);

        // A missing extra means editable.
        isEdit = getIntent().getBooleanExtra("isEdit", true);
        if (isEdit) {
            tvRight.setVisibility(View.VISIBLE);
            picAdapter.isEdit = true;
            tvFanKuiInfo.setEnabled(true);
            tvFanKuiInfo.setHint("\u8bf7\u8f93\u5165\u53cd\u9988\u5185\u5bb9...");
        } else {
            tvRight.setVisibility(View.GONE);
            picAdapter.isEdit = false;
            tvFanKuiInfo.setEnabled(false);
            tvFanKuiInfo.setHint("");
            // Only read-only mode loads saved feedback; editable mode starts blank.
            backDetail();//详情
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Clears the static map so it does not keep this screen's uploads; the next instance
        // recreates it in init().
        loadImgNames = null;
        super.onDestroy();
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
        //处理图片
        for (int i = 0; i < result.getImages().size(); i++) {
            // Each picked image is uploaded in its own request from its original path, named after
            // its file name; the replies arrive one by one in result().
            File localFile = new File(result.getImages().get(i).getOriginalPath());
            fuploadfile2(localFile, localFile.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(view);
        ArrayList<String> list = (ArrayList<String>) picAdapter.getList();
        String info = list.get(position);
        // The add tile is the empty last entry; a tap on any other entry opens the preview at that
        // position.
        if (position == list.size() - 1 && TextUtils.isEmpty(info)) {
            //点击加号，拍照或相册
            if (!isEdit) {
                return;
            }
            // The size includes the tile, so with maxNum 11 this allows at most ten photos.
            if (list.size() < maxNum) {
                dialogChoicePic();
            }
        } else {
            PhotoActivity.startActivity(FanKuiActivity.this, ImgePreviewUtil.initImgData(list, view), position);
        }
    }

    /**
     * Uploads one file through the user API: the metadata, with system params appended, goes as
     * one encrypted string, and the file goes as body field "fileStr". The format is always sent
     * as jpg, whatever the file is.
     */
    private void fuploadfile2(File localFile, String localFileName) {
        showProgressToast(this);
        IUser user = new UserImpl();
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        paramsMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        paramsMap.put("format", "jpg");//上传文件的格式
        paramsMap.put("filename", localFileName);//文件名
        paramsMap.put("filetype", "image");//上传文件的类型
        String paramStr = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(paramsMap, FanKuiActivity.this));
        RequestParams params = new RequestParams();
        params.addBodyParameter("fileStr", localFile);
        user.fuploadfile2(this, params, paramStr, this);
    }

    private void dialogChoicePic() {
        ArrayList<String> list = (ArrayList<String>) picAdapter.getList();
        // Tells the dialog how many more photos may be picked: with three photos the list has four
        // entries, so 11 - 4 = 7.
        PhotoDialog dialog = new PhotoDialog(this, R.style.myDialog, maxNum - list.size());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();

        //设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is set after show() and written back through setAttributes so the dialog spans the
        // window width.
        lp.width = getWindowWidth();

        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Receives every reply from the requests above as (status, identifier, data map). A false
     * status skips all handling; either way the progress toast is hidden at the end.
     */
    @Override
    public void result(Object... objects) {
        boolean status = (boolean) objects[0];
        if (status) {
            int identify = (int) objects[1];
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) objects[2];
            switch (identify) {
                // Saved-feedback reply: fills in the text and appends each stored picture as the
                // website address plus its relative path.
                case 2:
                    if (data != null && data.size() != 0) {
                        int code = (int) data.get("code");
                        //http请求成功标志
                        if (code == 0) {
                            MyFanKuiInfo myFanKuiInfo = (MyFanKuiInfo) data.get("myFanKuiInfo");
                            if (myFanKuiInfo != null) {
                                tvFanKuiInfo.setText(myFanKuiInfo.getContent());
                                String picurl = myFanKuiInfo.getPicurl();
                                if (!TextUtils.isEmpty(picurl)) {
                                    List<String> list = picAdapter.getList();
                                    if (picurl.contains(",")) {
                                        // For example, "a.jpg,b.jpg" with the list [""] becomes
                                        // [W+a.jpg, W+b.jpg, ""] after the remove and add below,
                                        // where W is MyConfig.getWebSite().
                                        String[] urls = picurl.split(",");
                                        for (String url : urls) {
                                            list.add(MyConfig.getWebSite() + url);
                                        }
                                    } else {
                                        list.add(MyConfig.getWebSite() + picurl);
                                    }
                                    // Removes the first empty entry, the old tile, and re-adds it
                                    // so it ends up last again.
                                    list.remove("");
                                    list.add("");//加号
                                    picAdapter.setList(list);
                                }
                            }
                        }
                    }
                    break;
                // Submit reply: on success it returns to the list screen that matches flag;
                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the task and drops the
                // screens above it, and this screen finishes.
                case 3:
                    if (data != null && data.size() != 0) {
                        int code = (int) data.get("code");
                        //http请求成功标志
                        if (code == 0) {
                            //返回列表
                            Intent intent;
                            if ("js_item".equals(flag)) {
                                intent = new Intent(FanKuiActivity.this, MainActivity.class);
                            } else {
                                intent = new Intent(FanKuiActivity.this, MainActivity2.class);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            finish();
                        }
                        // The server message is shown on success and on failure alike; a missing
                        // msg shows as "null".
                        String msg = (String) data.get("msg");
                        ToastUtil.getToastUtil().showToast(FanKuiActivity.this, msg + "");
                    }
                    break;
                // Upload reply: the grid shows the full URL, while the relative fileurl is what
                // submit sends.
                case 9:
                    if (data != null && data.size() != 0) {
                        int code = (int) data.get("code");
                        //http请求成功标志
                        if (code == 0) {
                            //上传图片
                            String fileUrl = (String) data.get("fileurl");
                            String rootPath = (String) data.get("imageRootPath");
                            String imageUrl = rootPath + fileUrl;
                            if (loadImgNames != null) {
                                // Keyed by full URL so that delPhoto, which only has the grid
                                // entry, can drop the matching path; the map is null after
                                // onDestroy, hence the check.
                                loadImgNames.put(imageUrl, fileUrl);
                            }
                            List<String> list = picAdapter.getList();
                            list.add(imageUrl);
                            // Moves the tile the same way as above, so the new image lands just
                            // before it.
                            list.remove("");
                            list.add("");//加号
                            picAdapter.setList(list);
                        } else {
                            String msg = (String) data.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    public void delPhoto(int pos) {
        List<String> list = picAdapter.getList();
        String path = list.get(pos);
        list.remove(path);
        //已删除的图片不再随反馈提交
        if (loadImgNames != null) {
            loadImgNames.remove(path);
        }
        picAdapter.notifyDataSetChanged();
    }
}
