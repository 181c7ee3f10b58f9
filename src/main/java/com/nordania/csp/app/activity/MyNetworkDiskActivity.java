/*
 * Shows the user's stored disk files as a list and lets them tick files and hand the ticked names
 * and URLs back to the launching activity. From the same screen the user can upload a captured
 * photo as a new file, delete a file by swiping its row, and open or share a file. Every server
 * call passes this activity as the IHttpResult callback, and result() handles each reply according
 * to its method code. checkUrls pre-ticks rows when the first page arrives. delData collects the
 * URLs deleted here and goes back to the caller. isDeleting and FILE_URL tie a delete request to
 * its reply. Callers should launch it through startActivity(Activity, int, String) so both extras
 * are present.
 */
package com.nordania.csp.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.adapter.NetworkDiskAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IPublic;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.PublicImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.NetworkDisk;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.ClearEditText;
import com.nordania.csp.app.customview.FixRequestDisallowTouchEventPtrFrameLayout;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.customview.UmengCustomShareBoard;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.takephoto.TakePhotoActivity;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.FileUtil;
import com.nordania.csp.app.utils.ImageFactory;
import com.nordania.csp.app.utils.RefreshUtils;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.jph.takephoto.model.TResult;
import com.umeng.socialize.UMShareAPI;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MyNetworkDiskActivity extends TakePhotoActivity implements BaseQuickAdapter.OnItemClickListener, IHttpResult, PtrHandler, BaseQuickAdapter.OnItemChildClickListener, SwipeMenuCreator, SwipeMenuItemClickListener {

    /**
     * Request code for startActivityForResult. The reply comes back with the caller's index as its
     * result code, not with this value.
     */
    public static int QUEST_CODE = 0x1;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.rv)
    SwipeMenuRecyclerView rv;
    @BindView(R.id.swipeLayout)
    FixRequestDisallowTouchEventPtrFrameLayout swipeLayout;
    @BindView(R.id.llayNoneData)
    LinearLayout llayNoneData;
    @BindView(R.id.tvSubmit)
    public TextView tvSubmit;
    NetworkDiskAdapter adapter;

    /**
     * Opens the picker for a result. index is echoed back as the result code, and checkUrls is a
     * comma-separated list of file URLs to show as already ticked, e.g. "a.jpg,b.jpg".
     */
    public static final void startActivity(Activity activity, int index, String checkUrls) {
        Intent intent = new Intent(activity, MyNetworkDiskActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("checkUrls", checkUrls);
        activity.startActivityForResult(intent, QUEST_CODE);
    }

    /**
     * Page number sent with each list request. onRefreshBegin sets it back to 1.
     */
    int currentPage = 1;
    /**
     * result() applies a list reply only while this is true.
     */
    boolean isRefresh = true;
    int index = 0;
    /**
     * URLs of the files deleted on this screen. They are returned in the "delData" extra on both
     * submit and back.
     */
    private ArrayList<String> delData = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynetworkdisk);
        // Binding has to come before init(), which uses the bound views straight away.
        ButterKnife.bind(this);
        init();
    }

    String checkUrls = null;

    /**
     * Reads the extras first, because result() needs checkUrls when the first page arrives. It
     * then sets up the title bar, the list, the swipe delete menu and pull-to-refresh, and loads
     * the first page behind a progress toast that result() hides.
     */
    private void init() {
        checkUrls = getIntent().getStringExtra("checkUrls");
        index = getIntent().getIntExtra("index", 0);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx232_text));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.tx233_text));

        adapter = new NetworkDiskAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setSwipeMenuCreator(this);//添加侧滑的监听
        rv.setSwipeMenuItemClickListener(this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        RefreshUtils.getRefreshUtils().setRefreshLayout(swipeLayout, this);
        swipeLayout.setPtrHandler(this);

        //网络请求
        showProgressToast(this);
        fgetDiskFilelist();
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
     * Requests one page of disk files. The reply reaches result() as method 1.
     */
    private void fgetDiskFilelist() {
        IPublic api = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("page", "" + currentPage);
        api.fgetDiskFilelist(StringUtil.appendSystemParams(params, this), this);
    }

    //上传图片
    private void loadFile(String fileStr, String filename) {
        // User type 1 goes through the user API. Any other type, including the default 0 when none
        // is stored, goes through the enterprise API. result() handles the upload reply under
        // method 3.
        showProgressToast(this);
        if (SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0) == 1) {
            fuploaditemfile(fileStr, filename);
        } else {
            muploaditemfile(fileStr, filename);
        }
    }

    private void fuploaditemfile(String fileStr, String filename) {
        IUser api = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("fileStr", fileStr);
        params.put("format", "jpg");
        params.put("filename", filename);
        params.put("filetype", "image");
        // Upload parameters are encrypted after the system parameters are appended. The list and
        // delete requests send theirs without this step.
        api.fuploaditemfile(StringUtil.getEncryptParams(StringUtil.appendSystemParams(params, this)), this);
    }

    private void muploaditemfile(String fileStr, String filename) {
        IEnterprise api = new EnterpriseImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("fileStr", fileStr);
        params.put("format", "jpg");
        params.put("filename", filename);
        params.put("filetype", "image");
        api.muploaditemfile(StringUtil.getEncryptParams(StringUtil.appendSystemParams(params, this)), this);
    }

    /**
     * Asks the server to delete one file by its stored URL. result() handles the reply under
     * method 5 and removes the matching row there.
     */
    private void fgetDiskFileDel(String FILE_URL) {
        IPublic api = new PublicImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("FILE_URL", FILE_URL);
        api.fgetDiskFileDel(StringUtil.appendSystemParams(params, this), this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // FILE_URL is relative, so the site root is put in front of it. Office documents go to
        // whichever app handles ACTION_VIEW, and every other file opens in CaiLiaoInfoActivity.
        String url = MyConfig.getWebSite() + this.adapter.getData().get(position).getFILE_URL();
        String filename = this.adapter.getData().get(position).getFILE_NAME();
        if (FileUtil.isOfficeFile(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            CaiLiaoInfoActivity.startActivity(this, url, filename, true, url);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ivCheck: {
                // Flips the row's tick, then scans every row. The submit button is enabled while
                // at least one row stays ticked and disabled once none do.
                boolean isCheck = this.adapter.getData().get(position).isCheck();
                this.adapter.getData().get(position).setCheck(!isCheck);
                this.adapter.notifyDataSetChanged();
                boolean isSubmit = false;
                for (int i = 0; i < this.adapter.getData().size(); i++) {
                    if (this.adapter.getData().get(i).isCheck()) {
                        isSubmit = true;
                        break;
                    }
                }
                setSubmitBtnStatus(isSubmit);
                break;
            }
            case R.id.ivLoad: {
                // Shares the file's full URL, site root included, through the custom share board.
                String url = MyConfig.getWebSite() + this.adapter.getData().get(position).getFILE_URL();
                String filename = this.adapter.getData().get(position).getFILE_NAME();
                UmengCustomShareBoard shareDialog = new UmengCustomShareBoard(this);
                shareDialog.setShareContent(getString(R.string.tx223_text), filename, url, "", BitmapFactory.decodeResource(getResources(), R.mipmap.wp_zs));
                shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                shareDialog.setCanceledOnTouchOutside(true);
                shareDialog.setCancelable(true);
                shareDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
                shareDialog.show();
                // The width is applied after show(), so the share board spans the full window
                // width.
                WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
                params.width = this.getWindowWidth();
                shareDialog.getWindow().setAttributes(params);
                break;
            }
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pull-to-refresh and a successful upload both restart from page 1 and replace the list.
        isRefresh = true;
        currentPage = 1;
        fgetDiskFilelist();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @OnClick({R.id.tvLeft, R.id.tvRight, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLeft: {
                onBackPressed();
                break;
            }
            case R.id.tvRight: {
                dialogChoicePic();
                break;
            }
            case R.id.tvSubmit: {
                // Joins the ticked rows' names and URLs with commas and then trims the trailing
                // comma. For example, ticked rows a.jpg and b.pdf give "a.jpg,b.pdf". With no row
                // ticked both strings stay empty, but the button is disabled in that state.
                ArrayList<NetworkDisk> list = (ArrayList<NetworkDisk>) adapter.getData();
                StringBuffer FILE_NAME = new StringBuffer();
                StringBuffer FILE_URL = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isCheck()) {
                        FILE_NAME.append(list.get(i).getFILE_NAME());
                        FILE_NAME.append(",");
                        FILE_URL.append(list.get(i).getFILE_URL());
                        FILE_URL.append(",");
                    }
                }

                String fileName = FILE_NAME.toString();
                String fileUrl = FILE_URL.toString();
                if (fileName.contains(",")) {
                    fileName = fileName.substring(0, fileName.length() - 1);
                }
                if (fileUrl.contains(",")) {
                    fileUrl = fileUrl.substring(0, fileUrl.length() - 1);
                }
                Intent intent = new Intent();
                intent.putExtra("FILE_URL", fileUrl);
                intent.putExtra("FILE_NAME", fileName);
                intent.putStringArrayListExtra("delData", delData);
                // The result code is the index from the launching intent, 0 if it was absent, and
                // delData travels with the selection.
                setResult(index, intent);
                finish();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Going back returns delData with the same index result code, so deletions made here are
        // still reported even without a submit.
        Intent intent = new Intent();
        intent.putStringArrayListExtra("delData", delData);
        setResult(index, intent);
        finish();
        super.onBackPressed();
    }

    //获取图片对话框
    private void dialogChoicePic() {
        HeadDialog takePhotoDialog = new HeadDialog(MyNetworkDiskActivity.this, R.style.myDialog, false);
        takePhotoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        takePhotoDialog.setCanceledOnTouchOutside(true);
        takePhotoDialog.setCancelable(true);
        takePhotoDialog.getWindow().setWindowAnimations(R.style.umeng_socialize_dialog_animations);
        takePhotoDialog.show();
        // As with the share board, the width is set after show() so the photo dialog fills the
        // window width.
        WindowManager.LayoutParams params = takePhotoDialog.getWindow().getAttributes();
        params.width = this.getWindowWidth();
        takePhotoDialog.getWindow().setAttributes(params);
    }

    //输入文件名称
    private void inputFileName(String fileStr) {
        View contentView = getLayoutInflater().inflate(R.layout.dialog_input_filename, null);
        ClearEditText etEditValue = contentView.findViewById(R.id.etEditValue);
        TextView btComfire = contentView.findViewById(R.id.btComfire);
        TextView btCancel = contentView.findViewById(R.id.btCancel);
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The input dialog takes 81% of the window width, e.g. 874 px on a 1080 px wide window
        // after the int cast.
        attributes.width = (int) (this.getWindowWidth() * 0.81);
        // The dialog is shown or dismissed only while the activity isn't finishing.
        if (!MyNetworkDiskActivity.this.isFinishing()) {
            dialog.show();
        }
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing only while the activity is alive avoids touching a dialog whose
                // window is being torn down.
                if (!MyNetworkDiskActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
            }
        });

        btComfire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name shows a toast and keeps the dialog open. A non-empty name starts
                // the upload under that name and then closes the dialog.
                String value = etEditValue.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.tx234_text));
                } else {
                    loadFile(fileStr, value);
                    if (!MyNetworkDiskActivity.this.isFinishing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void result(Object... args) {
        // args holds the success flag, the request method code and the reply map, in that order.
        // On failure the code skips the switch and goes straight to the shared cleanup below.
        boolean isOk = (boolean) args[0];
        if (isOk) {
            int method = (int) args[1];
            Map map = (Map) args[2];
            switch (method) {
                case 1: { // disk file list
                    if (map != null && map.size() != 0) {
                        ArrayList<NetworkDisk> list = (ArrayList<NetworkDisk>) map.get("networkDisks");
                        if (isRefresh) {
                            if (list != null && list.size() != 0) {
                                swipeLayout.setVisibility(View.VISIBLE);
                                llayNoneData.setVisibility(View.GONE);
                                boolean isSubmit = false;
                                // Ticks the rows whose URL appears in checkUrls. With a comma the
                                // string is split, so "a,b" ticks the rows with URL a or b.
                                // Without a comma the whole string must equal one URL. The submit
                                // button is enabled if any row matched.
                                if (!TextUtils.isEmpty(checkUrls)) {
                                    if (checkUrls.contains(",")) {
                                        String[] checkUrlArray = checkUrls.split(",");
                                        for (String url : checkUrlArray) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if (list.get(i).getFILE_URL().equals(url)) {
                                                    list.get(i).setCheck(true);
                                                    isSubmit = true;
                                                }
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < list.size(); i++) {
                                            if (list.get(i).getFILE_URL().equals(checkUrls)) {
                                                list.get(i).setCheck(true);
                                                isSubmit = true;
                                            }
                                        }
                                    }
                                }
                                setSubmitBtnStatus(isSubmit);
                                adapter.setNewData(list);
                            } else {
                                // An empty first page hides the list and shows the no-data view
                                // instead.
                                swipeLayout.setVisibility(View.GONE);
                                llayNoneData.setVisibility(View.VISIBLE);
                            }
                            swipeLayout.refreshComplete();
                        }
                    }
                    break;
                }
                case 3: { // file upload
                    if (map != null && map.size() != 0) {
                        // Code 0 means the upload succeeded, and the list is then reloaded from
                        // page 1 so the new file shows. Any other code shows the failure text.
                        int code = (int) map.get("code");
                        String msg = code == 0 ? getString(R.string.tx235_text) : getString(R.string.tx236_text);
                        if (code == 0) {
                            onRefreshBegin(null);
                        }
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                    }
                    break;
                }
                case 5: { // file delete
                    // Cleared before any checks, so another swipe delete can start whatever the
                    // reply holds.
                    isDeleting = false;
                    if (map != null && map.size() != 0) {
                        int code = (int) map.get("code");
                        String msg = (String) map.get("msg");
                        if (code == 0) {
                            // Uses the URL saved by the swipe-menu click to find the row, since
                            // the list may have changed since the request.
                            delData.add(FILE_URL);
                            // Only the first row with a matching URL is removed.
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (FILE_URL.equals(adapter.getData().get(i).getFILE_URL())) {
                                    adapter.getData().remove(i);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            // Shows the no-data view once the last row is gone, and the list
                            // otherwise.
                            if (adapter.getData() == null || adapter.getData().size() == 0) {
                                llayNoneData.setVisibility(View.VISIBLE);
                                swipeLayout.setVisibility(View.GONE);
                            } else {
                                llayNoneData.setVisibility(View.GONE);
                                swipeLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        // The server's message is shown whether the delete succeeded or not. A
                        // null message prints as "null".
                        ToastUtil.getToastUtil().showToast(getApplicationContext(), "" + msg);
                    }
                    break;
                }
            }
        }
        // Runs for every callback, including failures, to dismiss the progress toast and end any
        // pull-to-refresh.
        if (!isOk) {
            isDeleting = false;
        }
        swipeLayout.refreshComplete();
        hideProgressToast();
    }

    /**
     * The enabled and disabled states differ in text and background colour. Only the enabled state
     * lets a tap reach onViewClicked().
     */
    private void setSubmitBtnStatus(boolean isSubmit) {
        if (isSubmit) {
            tvSubmit.setTextColor(Color.parseColor("#ffffff"));
            tvSubmit.setBackgroundColor(Color.parseColor("#0064c8"));
            tvSubmit.setEnabled(true);
        } else {
            tvSubmit.setTextColor(Color.parseColor("#888888"));
            tvSubmit.setBackgroundColor(Color.parseColor("#e1e1e1"));
            tvSubmit.setEnabled(false);
        }
    }

    //取消获取图片
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    //获取图片失败
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    //获取图片成功
    @Override
    public void takeSuccess(TResult result) {
        // The compressed image is turned into a string before the image folder is cleared. The
        // user is then asked for a file name to upload it under.
        super.takeSuccess(result);
        String compressPath = result.getImage().getCompressPath();
        inputFileName(ImageFactory.getFileToString(compressPath));
        FileUtil.deleteAllFiles(MyConfig.IMG_FILE_PATH);
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Each row gets one delete item on the right, dp_75 wide and as tall as the row. A tap on
        // it arrives in onItemClick(SwipeMenuBridge).
        int width = getResources().getDimensionPixelSize(R.dimen.dp_75);
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackgroundColorResource(R.color.colorSwipeMenuDel)
                .setText(getString(R.string.tx147_text))
                .setTextColor(Color.WHITE)
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * Adapter position of the row chosen for deletion.
     */
    int delIndex = 0;
    /**
     * URL of the file being deleted. result() uses it to find the row and adds it to delData.
     */
    String FILE_URL = "";
    /**
     * Allows only one delete request at a time. result() clears it on the delete reply and on any
     * failure.
     */
    boolean isDeleting = false;

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge) {
        // The menu closes first, so it doesn't stay open when the tap is ignored because a delete
        // is already running.
        menuBridge.closeMenu();
        if (isDeleting) {
            return;
        }
        isDeleting = true;
        delIndex = menuBridge.getAdapterPosition();
        // Saved for result(), which removes the row by this URL rather than by delIndex.
        FILE_URL = adapter.getData().get(delIndex).getFILE_URL();
        showProgressToast(this);
        fgetDiskFileDel(FILE_URL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Passes the result to UMShareAPI before the base class sees it. Any exception is only
            // logged, so super still runs.
            UMShareAPI.get(MyNetworkDiskActivity.this).onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
