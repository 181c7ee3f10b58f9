/*
 * Lets the user write a reply and attach photos. Each photo is uploaded as soon as it is taken
 * (muploadfile2, tag 9). The returned name is stored in loadImgNames and the full path is added to
 * the grid. Tapping tvRight sends the text and the comma-joined names (mnstandreply, tag 3).
 * result is the shared callback for both requests and tells them apart by tag. A successful reply
 * reopens the existing TaiZhangActivity, whose onNewIntent shows and refreshes its second tab. The
 * static loadImgNames points at this instance's map from initView until onDestroy.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.EditPhotoListAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.PhotoDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;

public class TaiZhangEditActivity extends TakePhotoActivity implements IHttpResult
        , AdapterView.OnItemClickListener {
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvNoticTitle)
    TextView tvNoticTitle;
    @BindView(R.id.etInfo)
    ClearEditText etInfo;
    @BindView(R.id.gv)
    MyGridView gv;

    String standid = "";
    String standuserid = "";
    EditPhotoListAdapter picAdapter;
    /**
     * The grid list always ends with an empty placeholder entry, and onItemClick opens the picker
     * only while the list size is below 4, so at most 3 photos can be attached: [p1, p2, p3, ""]
     * has size 4.
     */
    int maxNum = 4;
    /**
     * Static, so it outlives the instance. Keys are full paths (root + name) and values are the
     * bare names that mnstandreply joins. onDestroy nulls it only if it still points at this
     * instance's map, so a newer instance's map is left in place.
     */
    public static HashMap<String, String> loadImgNames;
    private HashMap<String, String> ownImgNames;

    /**
     * initView reads all three extras back; any extra that is missing comes back as null.
     */
    public static final void startActivity(Context context,String standid,String standuserid,String ntitle) {
        Intent it = new Intent(context, TaiZhangEditActivity.class);
        it.putExtra("standid", standid);
        it.putExtra("standuserid", standuserid);
        it.putExtra("ntitle", ntitle);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_edit);
        ButterKnife.bind(this);
        initView();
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

    private void initView() {
        ownImgNames = new HashMap<>();
        loadImgNames = ownImgNames;

        standuserid = getIntent().getStringExtra("standuserid");
        standid = getIntent().getStringExtra("standid");
        String ntitle = getIntent().getStringExtra("ntitle");
        tvNoticTitle.setText(ntitle);
        tvLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx121_text));

        picAdapter = new EditPhotoListAdapter(this,maxNum);
        gv.setAdapter(picAdapter);

        // The single "" entry is the add-photo cell. result keeps it at the end of the list after
        // every upload.
        ArrayList<String> list = new ArrayList<>();
        list.add("");
        picAdapter.setList(list);
        gv.setOnItemClickListener(this);
    }

    @OnClick({R.id.tvLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft:
                finish();
                break;
            case R.id.tvRight:
                String info = etInfo.getText().toString();
                // Empty text blocks sending even if photos are attached; the toast explains why
                // and no request is made.
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(),getString(R.string.tx104_text));
                    return;
                }
                // The progress toast is hidden in result, on both success and failure.
                showProgressToast(this);
                mnstandreply(info);
                break;
        }
    }


    /**
     * 台账回复
     */
    private void mnstandreply(String info) {
        // Joins the stored names with commas and no trailing comma, using i to detect the last
        // entry: {a, b} gives "a,b". The order follows HashMap iteration, not upload order. With
        // no photos, picurl is sent as "".
        StringBuilder sb = new StringBuilder();
        if (loadImgNames != null && loadImgNames.size() != 0) {
            int i = 0;
            Set<Map.Entry<String, String>> entrys = loadImgNames.entrySet();
            Iterator<Map.Entry<String, String>> it_entries = entrys.iterator();
            while (it_entries.hasNext()) {
                Map.Entry<String, String> entry = it_entries.next();
                String imgname = entry.getValue();
                sb.append(imgname);
                if (i != loadImgNames.size() - 1){
                    sb.append(",");
                }
                i++;
            }
        }
        String imgurls = sb.toString();
        IEnterprise em = new EnterpriseImpl();
        LinkedHashMap<String,String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("standid", standid);
        map.put("standuserid", standuserid);
        map.put("content", info);
        map.put("picurl",imgurls);
        map = StringUtil.appendSystemParams(map,this);
        em.mnstandreply(map,this);
    }

    /**
     * 二期上传图片
     */
    private void muploadfile2(File file,String filetype,String filename) {
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        // With no token, the login screen opens (with 2) and no upload request is made.
        if (TextUtils.isEmpty(token)) { //token失效或为空
            LoginAllActivity.startActivity(this, 2);
        } else {
            IEnterprise em = new EnterpriseImpl();
            LinkedHashMap<String,String> map = new LinkedHashMap<>();
            map.put("token", token);
            // Maps the file type to an extension: image to jpg, voice to wav, video to mp4,
            // anything else to "". This activity only passes "image".
            String format = filetype.equals("image")?"jpg":(filetype.equals("voice")?"wav":
                    (filetype.equals("video")?"mp4":""));
            map.put("format",format);
            map.put("filename", filename);
            map.put("filetype",filetype);
            map = StringUtil.appendSystemParams(map,this);
            // The form fields are sent as one encrypted string, and the file goes separately as
            // the "fileStr" body part.
            String params = StringUtil.getEncryptParamsStr(map);
            RequestParams rparams = new RequestParams();
            rparams.addBodyParameter("fileStr", file);

            em.muploadfile2(this, rparams,params,this);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared map only if it is still this instance's own map.
        if (loadImgNames == ownImgNames) {
            loadImgNames = null;
        }
        super.onDestroy();
    }

    @Override
    public void result(Object... objects) {
        // The callback's arguments are [success flag, request tag, result map]. The map is read
        // only on success.
        boolean success = (boolean) objects[0];
        int tag = (int) objects[1];
        if(success){
            Map<String, Object> map = (Map<String, Object>) objects[2];
            switch (tag){
                case 3: // mnstandreply
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            // CLEAR_TOP with SINGLE_TOP brings back the TaiZhangActivity already
                            // on the stack and delivers this intent to its onNewIntent. The server
                            // message is shown whether or not code is 0.
                            Intent it = new Intent(getApplicationContext(),TaiZhangActivity.class);
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(it);
                            finish();
                        }
                        String msg = (String) map.get("msg");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(),msg);
                    }
                    break;
                case 9: // muploadfile2
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        if (code == 0) {
                            String imgname = (String) map.get("fileurl");
                            String imgroot = (String) map.get("imageRootPath");
                            // The key is root + name: root "r/" and name "a.jpg" give "r/a.jpg",
                            // which is shown in the grid, while the name alone is kept for the
                            // reply.
                            String imgpath = imgroot + imgname;
                            if (loadImgNames != null){
                                loadImgNames.put(imgpath,imgname);
                            }
                            // Keeps the placeholder last: [p1, ""] becomes [p1, "", p2] after add,
                            // [p1, p2] after remove (the first "" is removed), then [p1, p2, ""].
                            List<String> list = picAdapter.getList();
                            list.add(imgpath);
                            list.remove("");
                            list.add("");
                            picAdapter.setList(list);
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                        //清空缓存图片文件
                        FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
                    }
                    break;
            }
        }else{
            // After a failed upload the cached image files are also cleared, just as after a
            // successful one.
            int tag2 = (int) objects[1];
            if (tag2 == 9) {
                //清空缓存图片文件
                FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
            }
        }
        // Runs for every callback, so the toast shown by onViewClicked is always hidden.
        hideProgressToast();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(view);
        ArrayList<String> revalist = (ArrayList<String>) picAdapter.getList();
        String path = revalist.get(position);
        // Only the last cell counts as the add button, and only while it is the empty placeholder;
        // tapping an existing photo does nothing here.
        if(position == revalist.size() - 1 && TextUtils.isEmpty(path)){//选择图片
            if(revalist.size() < maxNum){
                dialogChoicePic();
            }
        }
    }

    /**
     * 选择图片弹出窗
     */
    private void dialogChoicePic() {
        ArrayList<String> revalist = (ArrayList<String>) picAdapter.getList();
        // The dialog is told how many more photos are allowed, for example 4 − 2 = 2 when the list
        // is [p1, ""].
        PhotoDialog dialog = new PhotoDialog(TaiZhangEditActivity.this, R.style.myDialog,
                maxNum - revalist.size());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Width is set after show so the dialog spans the full window width.
        lp.width = getWindowWidth();
        dialog.getWindow().setAttributes(lp);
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
        // Each picked or captured image is uploaded right away under its own file name. result(tag
        // 9) then adds it to the grid.
        super.takeSuccess(result);
        File imgfile = new File(result.getImage().getOriginalPath());
        muploadfile2(imgfile,"image",imgfile.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
