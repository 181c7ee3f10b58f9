/*
 * Shows the list of electronic materials inside ShiXiang_NewActivity and maintains each row's
 * comma-separated file URL and file name lists. setCaiLiaoData stores a list and pushes it to the
 * adapter once the lazy view exists; init applies any list stored earlier. A row tap opens
 * MyNetworkDiskActivity, and dealWidthResult applies the Intent that comes back, replacing the
 * row's files and removing deleted URLs. The row's upload control opens a picture dialog; loadFile
 * then sends an image through the personal or enterprise API, and result appends the returned URL
 * and name. indexBottom, set on every tap, is the shared state that tells these later steps which
 * row to change.
 */
package com.nordania.csp.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.MyNetworkDiskActivity;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;
import com.nordania.csp.app.adapter.DZCaiLiaoAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.DZCaiLiao;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.HeadDialog;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.CommonUtil;
import com.nordania.csp.app.utils.StringUtil;
import com.nordania.csp.app.utils.ToastUtil;
import com.shizhefei.fragment.LazyFragment;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 电子材料（ShiXiangThreeFragment）
 **/
public class ShiXiangThreeFragment extends LazyFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, IHttpResult {

    /**
     * Filled by ButterKnife.bind in onCreateViewLazy and null until then.
     */
    @BindView(R.id.rvSubmitCaiLiao)
    RecyclerView rvSubmitCaiLiao;

    /**
     * Non-null only after the lazy view has been created. setCaiLiaoData checks it to tell whether
     * the adapter exists yet.
     */
    View view;

    Context context;

    /**
     * Captured in onAttach and cast to ShiXiang_NewActivity throughout. Hosting this fragment in
     * any other activity leads to a ClassCastException at the first such cast.
     */
    Activity mActivity;

    public DZCaiLiaoAdapter caiLiaoAdapter;

    /**
     * Holds a list from setCaiLiaoData until init can apply it, covering data that arrives before
     * the view exists.
     */
    ArrayList<DZCaiLiao> dz_cailiao = null;

    /**
     * The row targeted by the last row tap or child tap; it is -1 until the first tap.
     * intentMyNetworkDisk and result index the adapter data with it, so they depend on a tap
     * having set it.
     */
    public int indexBottom = -1;

    /**
     * Set on child taps to the material name plus the current time. For example, a material named
     * "X" tapped at 14:05:09 gives "X_14:05:09".
     */
    public String itemName = "";


    /**
     * Attaches an empty arguments Bundle, so getArguments() returns non-null for this instance.
     */
    public static ShiXiangThreeFragment newInstance() {
        ShiXiangThreeFragment fragment = new ShiXiangThreeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // LazyFragment calls this when the view is first needed. The layout is inflated without a
        // parent and set as content before ButterKnife binds, because the lookup walks the
        // inflated tree. init must follow the bind, since it uses rvSubmitCaiLiao.
        super.onCreateViewLazy(savedInstanceState);
        view = LinearLayout.inflate(context, R.layout.fragment_shixiang_three, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        init();

    }

    private void init() {
        caiLiaoAdapter = new DZCaiLiaoAdapter();
        rvSubmitCaiLiao.setHasFixedSize(true);
        rvSubmitCaiLiao.setLayoutManager(new LinearLayoutManager(context));
        rvSubmitCaiLiao.setAdapter(caiLiaoAdapter);
        rvSubmitCaiLiao.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).sizeResId(R.dimen.half_dpi).color(Color.parseColor("#e1e1e1")).build());
        caiLiaoAdapter.setOnItemChildClickListener(this);
        caiLiaoAdapter.setOnItemClickListener(this);

        // The data is applied last, after the listeners are set, using any list that
        // setCaiLiaoData stored before this point.
        if (dz_cailiao != null) {
            caiLiaoAdapter.setNewData(dz_cailiao);
        }
    }

    /**
     * Can be called before the view exists: the list is only stored then, and init applies it
     * later. Once the view exists, the adapter takes the list at once.
     */
    public void setCaiLiaoData(ArrayList<DZCaiLiao> cailiao) {
        dz_cailiao = cailiao;
        if (view == null) {
            return;
        }

        caiLiaoAdapter.setNewData(dz_cailiao);
    }

    @Override
    protected void onFragmentStartLazy() {
        // Each time this tab becomes visible it hides the host's tvNext and llayItem2 and shows
        // llayItem3.
        super.onFragmentStartLazy();
        ((ShiXiang_NewActivity) mActivity).tvNext.setVisibility(View.GONE);
        ((ShiXiang_NewActivity) mActivity).llayItem2.setVisibility(View.GONE);
        ((ShiXiang_NewActivity) mActivity).llayItem3.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is recorded first, so the upload response handled in result, or
        // intentMyNetworkDisk, updates the row that was tapped.
        indexBottom = position;
        switch (view.getId()) {
            case R.id.tvUpload:
                String cl_name = caiLiaoAdapter.getData().get(position).getCL_NAME();
                itemName = cl_name + "_" + CommonUtil.getSystemTime("HH:mm:ss");
                dialogChoicePic();
                break;
            case R.id.tvCreate:
                String cl_name2 = caiLiaoAdapter.getData().get(position).getCL_NAME();
                itemName = cl_name2 + "_" + CommonUtil.getSystemTime("HH:mm:ss");
                ((ShiXiang_NewActivity) mActivity).tvItem2Save.performClick();
                break;
        }
    }

    /**
     * Writes 2 into the host's selectPhotoIndex before the dialog opens. After show(), the dialog
     * window's width is overwritten with the host's getWindowWidth value.
     */
    private void dialogChoicePic() {
        ((ShiXiang_NewActivity) mActivity).selectPhotoIndex = 2;
        HeadDialog dialog = new HeadDialog((ShiXiang_NewActivity) mActivity,
                R.style.myDialog, false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setWindowAnimations(
                R.style.umeng_socialize_dialog_animations);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ((ShiXiang_NewActivity) mActivity).getWindowWidth();
        dialog.getWindow().setAttributes(params);
    }


    /**
     * Shows the host's progress toast and then routes on the stored user type. Any value other
     * than 1, including the default 0 when no type is saved, goes to the enterprise call. Both
     * request paths report to result, which hides the toast again.
     */
    public void loadFile(String fileStr, String fileName) {
        ((ShiXiang_NewActivity) mActivity).showProgressToast(context);

        int type = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);
        // 1：个人  2：企业
        if (type == 1) {
            fuploaditemfile(fileStr, fileName);
        } else {
            muploaditemfile(fileStr, fileName);
        }
    }

    /**
     * Builds the parameter map in insertion order, since LinkedHashMap keeps that order. System
     * parameters are appended and the map is encrypted before it is sent, and this fragment is
     * passed as the callback, so the reply arrives in result. The format is always "jpg" and the
     * filetype always "image".
     */
    private void fuploaditemfile(String filestr, String fileName) {
        IUser impl = new UserImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("fileStr", filestr);
        map.put("format", "jpg");
        map.put("filename", fileName);
        map.put("filetype", "image");
        impl.fuploaditemfile(StringUtil.getEncryptParams(StringUtil.appendSystemParams(map, context)), this);
    }

    /**
     * Sends the same parameters as fuploaditemfile, but through the enterprise API.
     */
    private void muploaditemfile(String filestr, String fileName) {
        IEnterprise impl = new EnterpriseImpl();
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        map.put("fileStr", filestr);
        map.put("format", "jpg");
        map.put("filename", fileName);
        map.put("filetype", "image");
        impl.muploaditemfile(StringUtil.getEncryptParams(StringUtil.appendSystemParams(map, context)), this);
    }


    /**
     * Reads the row at indexBottom, so indexBottom must already hold a valid position. The index
     * and that row's URL list are passed to MyNetworkDiskActivity.
     */
    public void intentMyNetworkDisk() {
        String file_URL = caiLiaoAdapter.getData().get(indexBottom).getFILE_URL();
        MyNetworkDiskActivity.startActivity(mActivity, indexBottom, file_URL);
    }

    /**
     * Returns without effect if the view was never created. The indexBottom parameter, not the
     * field, picks the row that takes FILE_URL and FILE_NAME. An empty or missing extra leaves
     * that part of the row unchanged. data itself must be non-null.
     */
    public void dealWidthResult(Intent data, int indexBottom) {
        if (caiLiaoAdapter == null) {
            return;
        }
        String file_url = data.getStringExtra("FILE_URL");
        String file_name = data.getStringExtra("FILE_NAME");
        if (!TextUtils.isEmpty(file_url)) {
            caiLiaoAdapter.getData().get(indexBottom).setFILE_URL(file_url);
        }
        if (!TextUtils.isEmpty(file_name)) {
            caiLiaoAdapter.getData().get(indexBottom).setFILE_NAME(file_name);
        }

        // Each deleted URL is removed from every row's URL list, together with the name at the
        // same position.
        ArrayList<String> delData = data.getStringArrayListExtra("delData");
        if (delData != null && delData.size() != 0) {
            for (String s : delData) {
                for (int i = 0; i < caiLiaoAdapter.getData().size(); i++) {
                    String inputFile_URL = caiLiaoAdapter.getData().get(i).getFILE_URL();
                    String inputFILE_NAME = caiLiaoAdapter.getData().get(i).getFILE_NAME();

                    // Rows with no names are skipped, so their URLs are left untouched.
                    if (TextUtils.isEmpty(inputFILE_NAME)) {
                        continue;
                    }
                    StringBuffer url_sf = new StringBuffer();
                    StringBuffer name_sf = new StringBuffer();
                    // Names and URLs are paired by position, and the loop runs over the URL count,
                    // so there must be at least as many names as URLs. Example: names
                    // "p.jpg,q.jpg" with URLs "u1,u2", deleting "u2", keeps "u1," and "p.jpg,".
                    if (inputFILE_NAME.contains(",")) {
                        String[] a = inputFILE_NAME.split(",");
                        String[] b = inputFile_URL.split(",");
                        for (int j = 0; j < b.length; j++) {
                            String url = b[j];
                            String name = a[j];
                            if (!url.equals(s)) {
                                url_sf.append(url).append(",");
                                name_sf.append(name).append(",");
                            }
                        }
                    } else {
                        // A single entry survives only if it differs from the deleted URL. A match
                        // leaves both the URL and the name empty.
                        if (!inputFile_URL.equals(s)) {
                            url_sf.append(inputFile_URL);
                            name_sf.append(inputFILE_NAME);
                        }
                    }
                    String url1 = url_sf.toString();
                    String name1 = name_sf.toString();
                    // Drops the trailing comma that the multi-entry loop leaves, so "u1," becomes
                    // "u1" and "p.jpg," becomes "p.jpg".
                    if (name1.contains(",")) {
                        name1 = name1.substring(0, name1.length() - 1);
                    }
                    if (url1.contains(",")) {
                        url1 = url1.substring(0, url1.length() - 1);
                    }
                    caiLiaoAdapter.getData().get(i).setFILE_URL(url1);
                    caiLiaoAdapter.getData().get(i).setFILE_NAME(name1);

                }
            }
        }

        // The list is refreshed once, after all edits are done.
        caiLiaoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Records the tapped row before opening the network disk, which reads indexBottom.
        indexBottom = position;
        intentMyNetworkDisk();
    }

    @Override
    public void result(Object... objects) {
        // The objects are a success flag, a request id and a payload. On success the payload is a
        // map; on failure it is a message string. Only request id 3 is acted on, and within it a
        // code of 0 takes the success branch.
        boolean isSuccess = (boolean) objects[0];
        int requestId = (int) objects[1];

        // Every path that returns normally ends by hiding the host's progress toast, the one shown
        // in loadFile.
        if (isSuccess) {
            Map<String, Object> map = (Map<String, Object>) objects[2];
            if (requestId == 3) {
                if (map != null && map.size() != 0) {
                    String msg = "";
                    int code = (int) map.get("code");
                    if (code == 0) {
                        String FILE_URL = (String) map.get("FILE_URL");
                        String FILE_NAME = (String) map.get("FILE_NAME");

                        String file_URL = caiLiaoAdapter.getData().get(indexBottom).getFILE_URL();
                        String file_NAME = caiLiaoAdapter.getData().get(indexBottom).getFILE_NAME();


                        // Appends the new file to the row's lists. For example, existing URLs "u1"
                        // plus a returned "u2" give "u1,u2", while an empty row simply takes "u2".
                        // Names follow the same rule, so positions stay paired for the deletion in
                        // dealWidthResult.
                        if (!TextUtil.isEmpty(file_URL)) {
                            file_URL = file_URL + "," + FILE_URL;
                        } else {
                            file_URL = FILE_URL;
                        }

                        if (!TextUtil.isEmpty(file_NAME)) {
                            file_NAME = file_NAME + "," + FILE_NAME;
                        } else {
                            file_NAME = FILE_NAME;
                        }

                        caiLiaoAdapter.getData().get(indexBottom).setFILE_URL(file_URL);
                        caiLiaoAdapter.getData().get(indexBottom).setFILE_NAME(file_NAME);
                        caiLiaoAdapter.notifyDataSetChanged();

                        msg = "上传成功";
                    } else {
                        msg = "上传失败";
                    }
                    ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
                }
            }
        } else {
            // On failure, the toast shows the network error string when no connection is
            // available; otherwise it shows the message carried in objects[2].
            if (!BaseApplication.getInstance().isNetworkAvailable()) {
                ToastUtil.getToastUtil().showToast(getApplicationContext(), getString(R.string.pull_to_refresh_network_error));
            } else {
                String msg = (String) objects[2];
                ToastUtil.getToastUtil().showToast(getApplicationContext(), msg);
            }
        }

        ((ShiXiang_NewActivity) mActivity).hideProgressToast();
    }


}
