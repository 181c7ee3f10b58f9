/*
 * Shows one correction record fetched by table_id, lets the user edit its text and photo list when
 * the server marks it editable, and submits both. init seeds the photo grid with an empty
 * placeholder and requests the details. Every network reply comes back through result, which tells
 * requests apart by an integer ID. The static loadImgNames map links each displayed image URL to
 * the bare file name the server expects. Photo taps, deletes and camera results all change the
 * adapter list and that map together, and getjstableback joins the map's values into the submitted
 * image field.
 */
package com.nordania.csp.app.activity.zhjj;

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
import com.nordania.csp.app.adapter.zhjj.EditPhotoAdapter;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.IZhjj;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.api.impl.ZhjjImpl;
import com.nordania.csp.app.bean.zhjj.ZhengGaiInfo;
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
 * Extends TakePhotoActivity so camera or gallery picks arrive in takeSuccess; also acts as the
 * HTTP callback, the grid click listener and the adapter's delete callback.
 */
public class ZhengGaiEditActivity extends TakePhotoActivity implements IHttpResult, AdapterView.OnItemClickListener, EditPhotoAdapter.IPhotoDel {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvWenTiValue)
    TextView tvWenTiValue;
    @BindView(R.id.tvBoHuiHint)
    TextView tvBoHuiHint;
    @BindView(R.id.tvArea)
    TextView tvArea;
    @BindView(R.id.tvYinHuan)
    TextView tvYinHuan;
    @BindView(R.id.tvWenTiInfo)
    EditText etWenTiInfo;
    @BindView(R.id.gvAddPic)
    MyGridView gvAddPic;
    EditPhotoAdapter picAdapter;

    /**
     * Caps the adapter list, which includes the trailing empty add-photo slot.
     */
    int maxNum = 11;
    String table_id = "";
    /**
     * Server status string from the details reply; "1" means the form can be edited.
     */
    String status = "";
    /**
     * Maps full display URL to relative file name; static, created in init and set to null in
     * onDestroy, so callbacks check for null first.
     */
    public static HashMap<String, String> loadImgNames;

    /**
     * 启动页面
     *
     * @param title
     * @param table_id
     */
    public static final void startActivity(Context context, String title, String table_id) {
        // The "title" and "table_id" extras set here are the ones onCreate reads.
        Intent intent = new Intent(context, ZhengGaiEditActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("table_id", table_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhjj_zhenggai_edit_activity);
        ButterKnife.bind(this);
        table_id = getIntent().getStringExtra("table_id");
        String title = getIntent().getStringExtra("title");
        init(title);
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                getjstableback(etWenTiInfo.getText().toString());
                break;
        }
    }

    /**
     * 提交整改
     */
    private void getjstableback(String change_text) {
        // Joins the map values with commas and uses the counter to skip a trailing comma, e.g.
        // values "a.jpg" and "b.jpg" give "a.jpg,b.jpg". The order is HashMap iteration order, not
        // the order shown in the grid.
        StringBuilder builder = new StringBuilder();
        if (loadImgNames != null && loadImgNames.size() != 0) {
            int i = 0;
            for (Map.Entry<String, String> entry : loadImgNames.entrySet()) {
                builder.append(entry.getValue());
                if (i != loadImgNames.size() - 1) {
                    builder.append(",");
                }
                i++;
            }
        }
        String change_img = builder.toString();
        // A request is sent if either the text or the image list is non-empty; if both are empty,
        // only a toast is shown.
        if (TextUtils.isEmpty(change_text) && TextUtils.isEmpty(change_img)) {
            ToastUtil.getToastUtil().showToast(ZhengGaiEditActivity.this, "请提交整改内容或图片");
            return;
        }
        showProgressToast(ZhengGaiEditActivity.this);
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("table_id", table_id);
        map.put("change_text", change_text);
        map.put("change_img", change_img);
        zhjj.getjstableback(StringUtil.appendSystemParams(map, ZhengGaiEditActivity.this), ZhengGaiEditActivity.this);
    }

    /**
     * 隐患项详情
     */
    private void getjstablebackdetail() {
        showProgressToast(ZhengGaiEditActivity.this);
        IZhjj zhjj = new ZhjjImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("table_id", table_id);
        zhjj.getjstablebackdetail(StringUtil.appendSystemParams(map, ZhengGaiEditActivity.this), ZhengGaiEditActivity.this);
    }

    /**
     * 初始化
     */
    private void init(String title) {
        tvTitle.setText(title);
        // The adapter starts read-only; it becomes editable only after the details reply reports
        // status "1".
        picAdapter = new EditPhotoAdapter(this, maxNum);
        picAdapter.delPhoto(ZhengGaiEditActivity.this);
        picAdapter.isEdit = false;
        gvAddPic.setAdapter(picAdapter);
        // A single "" entry is the add-photo tile; later code keeps exactly one "" at the end of
        // the list.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        picAdapter.setList(list);
        gvAddPic.setOnItemClickListener(ZhengGaiEditActivity.this);
        // Reset before the details request so that the reply's existing images can be recorded in
        // it.
        loadImgNames = new HashMap<>();
        getjstablebackdetail();
    }

    @Override
    protected void onDestroy() {
        // Cleared before super so that late replies skip their map updates.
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
        // Uploads the original file under its own name; the grid and map are updated only when the
        // upload reply succeeds.
        File sendFile = new File(result.getImage().getOriginalPath());
        fuploadfile2(sendFile, sendFile.getName());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(view);
        ArrayList<String> list = (ArrayList) picAdapter.getList();
        String path = list.get(position);
        // Only a tap on the trailing empty tile can add a photo. Any other tap opens the previewer
        // with the whole list, starting at index 0.
        if (position == list.size() - 1 && TextUtils.isEmpty(path)) {
            //这代表点击了最后一个图标 并且是没有图片的 所以我们显示弹框 让用户选择照片的来源
            if (picAdapter.isEdit) {
                // Example with maxNum 11: 9 photos plus the tile make size 10, so the dialog
                // opens; at 10 photos the size is 11 and it does not.
                if (list.size() < maxNum) {
                    dialogChoicePic();
                }
            }
            return;
        }
        PhotoActivity.startActivity(ZhengGaiEditActivity.this, ImgePreviewUtil.initImgData(list, view), 0);
    }


    /**
     * 上传图片
     *
     * @param file
     * @param fileName
     */
    private void fuploadfile2(File file, String fileName) {
        showProgressToast(ZhengGaiEditActivity.this);
        IUser userImpl = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("format", "jpg");
        map.put("filename", fileName);
        map.put("filetype", "image");
        // The metadata map gets the system params, then is encrypted into one string sent next to
        // the multipart file field "fileStr".
        String encryptParams = StringUtil.getEncryptParamsStr(StringUtil.appendSystemParams(map, ZhengGaiEditActivity.this));
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("fileStr", file);
        userImpl.fuploadfile2(ZhengGaiEditActivity.this, requestParams, encryptParams, ZhengGaiEditActivity.this);
    }

    /**
     * 点击添加照片 打开的对话框选择
     */
    private void dialogChoicePic() {
        ArrayList<String> list = (ArrayList) picAdapter.getList();
        // Passes how many more items fit, e.g. 3 photos plus the tile leave 11 - 4 = 7.
        PhotoDialog dialog = new PhotoDialog(ZhengGaiEditActivity.this, R.style.myDialog, maxNum - list.size());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);  // 设置点击Dialog外部任意区域关闭Dialog
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();
        // The width is changed after show() and written back with setAttributes.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = getWindowWidth();  // 宽度尽可能大
        dialog.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void result(Object... objs) {
        // objs holds a success flag, a request ID and a reply map. On failure nothing is parsed,
        // but hideProgressToast at the end still runs.
        if ((boolean) objs[0]) {
            int requestID = ((Integer) objs[1]).intValue();
            Map data = (Map) objs[2];
            String msg;
            switch (requestID) {
                // The reply carrying a ZhengGaiInfo fills the whole form.
                case 2:
                    if (data == null || data.size() == 0) {
                        break;
                    }
                    if (((Integer) data.get("code")) == 0) {
                        ZhengGaiInfo zhengGaiInfo = (ZhengGaiInfo) data.get("zhengGaiInfo");
                        status = zhengGaiInfo.getStatus();
                        if ("1".equals(status)) {
                            //可编辑
                            picAdapter.isEdit = true;
                            etWenTiInfo.setEnabled(true);
                            tvRight.setVisibility(View.VISIBLE);
                        } else {
                            //不可编辑
                            picAdapter.isEdit = false;
                            etWenTiInfo.setEnabled(false);
                            tvRight.setVisibility(View.GONE);
                        }
                        //整改驳回提示
                        if ("3".equals(status) || TextUtils.isEmpty(zhengGaiInfo.getReject_reason())) {
                            tvBoHuiHint.setVisibility(View.GONE);
                        } else {
                            tvBoHuiHint.setVisibility(View.VISIBLE);
                            tvBoHuiHint.setText(zhengGaiInfo.getReject_reason());
                        }
                        //问题内容
                        StringBuilder wentiBuilder = new StringBuilder();
                        String[] wentilist = zhengGaiInfo.getWentilist();
                        if (wentilist != null && wentilist.length != 0) {
                            // Numbers each issue and separates lines with "\n", e.g. ["A","B"]
                            // becomes "1.A\n2.B".
                            for (int i = 0; i < wentilist.length; i++) {
                                wentiBuilder.append((i + 1) + ".");
                                wentiBuilder.append(wentilist[i]);
                                if (i != wentilist.length - 1) {
                                    wentiBuilder.append("\n");
                                }
                            }
                        }
                        tvWenTiValue.setText(wentiBuilder.toString());
                        //整改内容
                        etWenTiInfo.setText(zhengGaiInfo.getChange_text());
                        //所属区域
                        tvArea.setText(zhengGaiInfo.getItem_name());
                        //隐患等级
                        String levelStr = "";
                        // The first switch maps "0"-"2" to 0-2 and anything else to -1. The second
                        // picks a label, so -1 leaves levelStr empty and the level view blank.
                        if (!TextUtils.isEmpty(zhengGaiInfo.getSafelevel())) {
                            String safe = zhengGaiInfo.getSafelevel();
                            int level;
                            switch (safe) {
                                case "0":
                                    level = 0;
                                    break;
                                case "1":
                                    level = 1;
                                    break;
                                case "2":
                                    level = 2;
                                    break;
                                default:
                                    level = -1;
                                    break;
                            }
                            switch (level) {
                                case 0:
                                    levelStr = "重大安全隐患";
                                    break;
                                case 1:
                                    levelStr = "较大安全隐患";
                                    break;
                                case 2:
                                    levelStr = "一般安全隐患";
                                    break;
                            }
                        }
                        tvYinHuan.setText(levelStr);
                        //设置图片
                        String imgNames = zhengGaiInfo.getChange_img();
                        // Existing images are prefixed with the site root for display, and each
                        // display URL is mapped back to its bare name so resubmitting sends the
                        // same names.
                        if (!TextUtils.isEmpty(imgNames)) {
                            List<String> list = picAdapter.getList();
                            if (imgNames.contains(",")) {
                                String[] res = imgNames.split(",");
                                for (String url : res) {
                                    list.add(MyConfig.getWebSite() + url);
                                    if (loadImgNames != null) {
                                        loadImgNames.put(MyConfig.getWebSite() + url, url);
                                    }
                                }
                            } else {
                                list.add(MyConfig.getWebSite() + imgNames);
                                if (loadImgNames != null) {
                                    loadImgNames.put(MyConfig.getWebSite() + imgNames, imgNames);
                                }
                            }
                            // remove("") drops the first empty entry, the old tile, and add("")
                            // puts it back at the end: ["", u1] becomes [u1, ""].
                            list.remove("");
                            list.add("");
                            picAdapter.setList(list);
                        } else {
                            // With no images the list is unchanged, but the grid still redraws so
                            // the new isEdit value takes effect.
                            picAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // The reply to a submission: on code 0 it returns to MainActivity, reusing an
                // existing instance, and closes this screen. The message toast is shown whether or
                // not it succeeded.
                case 3:
                    if (data == null || data.size() == 0) {
                        break;
                    }
                    if (((Integer) data.get("code")) == 0) {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 如果要清空整个task的，跳转到stack栈顶的那个activity，把task里面在这个activity之上的其他的activity移除掉
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        finish();
                    }
                    msg = ((String) data.get("msg"));
                    // Concatenating with "" shows the text "null" when the reply has no msg.
                    ToastUtil.getToastUtil().showToast(this, ""+ msg);
                    break;
                // An upload reply: the display URL is imageRootPath + fileurl, and the map keeps
                // the relative fileurl for submission.
                case 9:
                    if (data == null || data.size() == 0) {
                        break;
                    }
                    if (((Integer) data.get("code")) == 0) {
                        String fileUrl = (String) data.get("fileurl");
                        String fileUrl2 = (String) data.get("imageRootPath");
                        String fileUrl3 = fileUrl2 + fileUrl;
                        if (loadImgNames != null) {
                            loadImgNames.put(fileUrl3, fileUrl);
                        }
                        List<String> list = picAdapter.getList();
                        list.add(fileUrl3);
                        // Same tile-move step as above, so the add tile stays last after the new
                        // image.
                        list.remove("");
                        list.add("");
                        picAdapter.setList(list);
                    } else {
                        String msg1 = (String) data.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg1);
                    }
                    break;
            }
        }
        hideProgressToast();
    }

    @Override
    public void delPhoto(int position) {
        // Removes by value, so the URL is also the key used to drop it from loadImgNames.
        String path = picAdapter.getList().get(position);
        picAdapter.getList().remove(path);
        // 已删除的图片不再随整改一起提交
        if (loadImgNames != null) {
            loadImgNames.remove(path);
        }
        picAdapter.notifyDataSetChanged();
    }
}
