/*
 * Lets the user write a reply to one notice, attach photos and send it. initView reads the notice
 * id and title from the intent and seeds the photo grid with one empty entry that acts as the add
 * button. Tapping that entry opens a photo dialog, and each picked photo is uploaded separately.
 * Pressing tvRight sends the text with the comma-joined server file names kept in loadImgNames.
 * Both kinds of answer come back through result, which tells them apart by job type: 3 returns to
 * the notice list on success and 9 adds an uploaded image to the grid.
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
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class NoticeEditActivity extends TakePhotoActivity implements IHttpResult, AdapterView.OnItemClickListener {

    /**
     * Both extras are read back in initView under these same keys.
     */
    public static final void startActivity(Context ctx, String noticeid, String ntitle) {
        Intent intent = new Intent(ctx, NoticeEditActivity.class);
        intent.putExtra("noticeid", noticeid);
        intent.putExtra("ntitle", ntitle);
        ctx.startActivity(intent);
    }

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

    String noticeid = "";
    EditPhotoListAdapter picAdapter;
    /**
     * Server file names of uploaded photos keyed by their display URL, read when the reply is
     * built; it is static and points at this instance's ownImgNames from initView until onDestroy.
     */
    public static HashMap<String, String> loadImgNames;
    private HashMap<String, String> ownImgNames;
    /**
     * Grid capacity counting the trailing empty add slot; onItemClick opens the picker only while
     * the list is shorter than this.
     */
    int maxNum = 4;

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
        noticeid = getIntent().getStringExtra("noticeid");
        String ntitle = getIntent().getStringExtra("ntitle");
        tvNoticTitle.setText(ntitle);
        tvLeft.setVisibility(View.VISIBLE);

        tvRight.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tongzhi_text));
        picAdapter = new EditPhotoListAdapter(this, maxNum);
        gv.setAdapter(picAdapter);

        ArrayList<String> list = new ArrayList<>();
        // The single empty string is the add slot; onItemClick treats an empty last entry as the
        // button that opens the picker.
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
                // An empty reply only shows a toast; otherwise the progress toast stays up until
                // result hides it.
                String reptyInfo = etInfo.getText().toString();
                if (TextUtils.isEmpty(reptyInfo)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx104_text));
                } else {
                    showProgressToast(this);
                    mnoticereply(reptyInfo);
                }
                break;
        }
    }

    private void mnoticereply(String reptyInfo) {
        // Joins the stored file names with a comma only between entries, e.g. a.jpg and b.jpg give
        // a.jpg,b.jpg; HashMap iteration order is unspecified, so this order may differ from the
        // grid's.
        StringBuilder sb = new StringBuilder();
        if (loadImgNames != null && loadImgNames.size() != 0) {
            int index = 0;
            for (Map.Entry<String, String> entry : loadImgNames.entrySet()) {
                sb.append(entry.getValue());
                if (index != loadImgNames.size() - 1) {
                    sb.append(",");
                }
                index++;
            }
        }
        String imgNames = sb.toString();

        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        hashMap.put("noticeid", noticeid);
        hashMap.put("content", reptyInfo);
        hashMap.put("picurl", imgNames);
        // The request map keeps insertion order, and appendSystemParams adds the shared parameters
        // before the call goes out with this activity as the callback.
        LinkedHashMap<String, String> finalParams = StringUtil.appendSystemParams(hashMap, this);
        iEnterprise.mnoticereply(finalParams, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void muploadfile2(File file, String fileType, String fileName) {
        String token = SystemPreferences.getString(MyConfig.KEY_TOKEN);
        // Without a stored token nothing is uploaded and the login screen opens with argument 2
        // instead.
        if (TextUtils.isEmpty(token)) {
            LoginAllActivity.startActivity(this, 2);
            return;
        }

        IEnterprise iEnterprise = new EnterpriseImpl();
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        // Maps the file type to a format: image to jpg, voice to wav, video to mp4, anything else
        // to an empty string; this screen only passes image.
        hashMap.put("format", fileType.equals("image") ? "jpg" : fileType.equals("voice") ? "wav" : fileType.equals("video") ? "mp4" : "");
        hashMap.put("filename", fileName);
        hashMap.put("filetype", fileType);

        LinkedHashMap<String, String> finalParams = StringUtil.appendSystemParams(hashMap, this);
        // The text parameters become one string through getEncryptParamsStr and travel beside the
        // multipart body, whose only part is the file under fileStr.
        String str = StringUtil.getEncryptParamsStr(finalParams);
        RequestParams params = new RequestParams();
        params.addBodyParameter("fileStr", file);
        iEnterprise.muploadfile2(this, params, str, this);
    }

    @Override
    protected void onDestroy() {
        // Clears the static map only while it still belongs to this instance, so a map set by a
        // newer instance is left in place.
        if (loadImgNames == ownImgNames) {
            loadImgNames = null;
        }
        super.onDestroy();
    }

    @Override
    public void result(Object... obj) {
        // obj holds, in order, the success flag, the job type and, on success, the response map;
        // the casts throw if a caller sends other types.
        boolean ok = (boolean) obj[0];
        int jobType = (int) obj[1];
        if (ok) {
            Map map = (Map) obj[2];
            switch (jobType) {
                case 3:
                    if (map != null && map.size() != 0) {
                        // The cast unboxes code, so it must be a non-null Integer.
                        int code = (int) (map.get("code"));
                        if (code == 0) {
                            // On code 0 the flags aim at a NoticeActivity already in the task; if
                            // it receives this intent through onNewIntent, it switches to the
                            // third tab and refreshes it. The data text is toasted whatever the
                            // code.
                            Intent intent = new Intent(getApplicationContext(), NoticeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                            finish();
                        }
                        String data = (String) map.get("data");
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), data);
                    }
                    break;
                case 9:
                    if (map != null && map.size() != 0) {
                        int code = (int) (map.get("code"));
                        if (code == 0) {
                            String fileurl = (String) map.get("fileurl");
                            String imageRootPath = (String) map.get("imageRootPath");
                            // The display URL is the root path followed by the file URL, e.g. root
                            // /img/ and file a.jpg give /img/a.jpg.
                            String showImgUrl = imageRootPath + fileurl;
                            if (loadImgNames != null) {
                                loadImgNames.put(showImgUrl, fileurl);
                            }
                            List<String> list = picAdapter.getList();
                            // Appends the image, removes the first empty string and re-adds it,
                            // keeping the add slot last: [a, ""] becomes [a, "", b], then [a, b],
                            // then [a, b, ""].
                            list.add(showImgUrl);
                            list.remove("");
                            list.add("");
                            picAdapter.setList(list);
                        } else {
                            String msg = (String) map.get("msg");
                            ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                        }
                        // Temporary image files are deleted after a job 9 answer with a non-empty
                        // map, or after any failed job 9.
                        FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
                    }
                    break;
            }
        } else {
            switch (jobType) {
                case 9:
                    FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
                    break;
            }
        }
        // Hides the progress toast for every answer, including job types with no case.
        hideProgressToast();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hideSoftInput(view);
        ArrayList<String> list = (ArrayList<String>) picAdapter.getList();
        String path = list.get(position);
        // Only the last entry opens the picker, and only when it is the empty add slot and the
        // list holds fewer than maxNum entries; taps on photos do nothing.
        if (position == list.size() - 1 && TextUtils.isEmpty(path) && list.size() < maxNum) {
            dialogChoicePic();
        }
    }

    private void dialogChoicePic() {
        ArrayList<String> list = (ArrayList<String>) picAdapter.getList();
        // The dialog is told how many more entries fit: with [a, ""] it gets 4 - 2 = 2.
        PhotoDialog photoDialog = new PhotoDialog(NoticeEditActivity.this, R.style.myDialog, maxNum - list.size());
        photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        photoDialog.setCanceledOnTouchOutside(true);
        photoDialog.setCancelable(true);
        photoDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        photoDialog.show();

        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        // Stretches the shown dialog to the width returned by getWindowWidth.
        lp.width = getWindowWidth();
        photoDialog.getWindow().setAttributes(lp);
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
        // The parent handles the result first; each image then becomes its own upload with its own
        // answer through result.
        super.takeSuccess(result);
        // Uploads each file at its original path under its own file name.
        for (TImage image : result.getImages()) {
            File file = new File(image.getOriginalPath());
            muploadfile2(file, "image", file.getName());
        }
    }
}
