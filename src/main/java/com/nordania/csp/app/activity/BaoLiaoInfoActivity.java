/*
 * Shows one record's details read-only. The caller passes an id through startActivity, and
 * onCreate sets up an attachment grid and a progress list. It then requests the record from the
 * user API or the enterprise API, depending on the stored user type. The reply arrives in result,
 * which hands the BaoLiaoInfo to setData to fill in the text, attachments, progress steps and
 * visibility flags. Tapping an attachment opens a photo preview, plays audio or shows video
 * according to its type, and a matching child result repeats the request.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.BaoLiaoProgressAdapter;
import com.nordania.csp.app.adapter.EditFileListAdapter;
import com.nordania.csp.app.api.IEnterprise;
import com.nordania.csp.app.api.IHttpResult;
import com.nordania.csp.app.api.IUser;
import com.nordania.csp.app.api.impl.EnterpriseImpl;
import com.nordania.csp.app.api.impl.UserImpl;
import com.nordania.csp.app.bean.BLProgress;
import com.nordania.csp.app.bean.BaoLiaoInfo;
import com.nordania.csp.app.bean.FileType;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.customview.imgepreview.PhotoActivity;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ImgePreviewUtil;
import com.nordania.csp.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Implements IHttpResult so both detail requests report back to result, and OnItemClickListener
 * for taps on gv's attachments.
 */
public class BaoLiaoInfoActivity extends BaseActivity implements IHttpResult, AdapterView.OnItemClickListener {


    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tvBaoLiaoInfo)
    TextView tvBaoLiaoInfo;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.gv)
    MyGridView gv;
    EditFileListAdapter picAdapter;
    @BindView(R.id.rv)
    RecyclerView rv;
    BaoLiaoProgressAdapter progressAdapter;
    @BindView(R.id.llayRDHint)
    LinearLayout llayRDHint;
    /**
     * Record id read from the launching intent; it is sent with every detail request and passed on
     * to the comment screen.
     */
    String id;

    /**
     * Stores id under the "id" key that onCreate reads back, so the two keys must stay identical.
     */
    public static final void startActivity(Context mContext, String id) {
        Intent intent = new Intent(mContext, BaoLiaoInfoActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoliao_info);
        ButterKnife.bind(this);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx55_text));
        picAdapter = new EditFileListAdapter(this);
        // Turns edit mode off before the adapter is attached to the grid.
        picAdapter.isEdit = false;
        gv.setAdapter(picAdapter);
        gv.setOnItemClickListener(this);
        id = getIntent().getStringExtra("id");
        // Defaults to 0 when nothing is stored, so only an explicit 1 takes the user-API branch.
        int userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);

        progressAdapter = new BaoLiaoProgressAdapter();
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(progressAdapter);

        // The toast shown here is hidden in result whether or not the call succeeded.
        showProgressToast(this);
        if (userType == 1) {
            feventdetail(id);
        } else {
            meventdetail(id);
        }
    }

    /**
     * Puts token and id into an insertion-ordered map, passes it through appendSystemParams, and
     * sends the map that call returns through the user API, with this activity as the callback.
     */
    private void feventdetail(String id) {
        IUser user = new UserImpl();
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("id", id);
        params = StringUtil.appendSystemParams(params, this);

        user.feventdetail(params, this);
    }

    /**
     * Same parameters as feventdetail, but sent through the enterprise API.
     */
    private void meventdetail(String id) {
        IEnterprise enterprise = new EnterpriseImpl();

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("token", SystemPreferences.getString(MyConfig.KEY_TOKEN));
        params.put("id", id);
        params = StringUtil.appendSystemParams(params, this);

        enterprise.meventdetail(params, this);
    }


    /**
     * Wired to tvComment and tvLeft only, so no other id arrives in this switch.
     */
    @OnClick({R.id.tvComment, R.id.tvLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvComment:
                BaoLiaoCommentActivity.startActivity(this, id);
                break;
            case R.id.tvLeft:
                finish();
                break;
        }
    }

    @Override
    public void result(Object... arg0) {
        boolean success = (Boolean) arg0[0];
        if (success) {
            int statusCode = (Integer) arg0[1];
            Map<?, ?> turnsMap = (Map<?, ?>) arg0[2];
            if (turnsMap != null && turnsMap.size() != 0) {
                setData((BaoLiaoInfo) turnsMap.get("baoLiaoInfo"));
            }
        }
        // Runs on every reply, so the progress toast from onCreate or onActivityResult is always
        // taken down.
        hideProgressToast();
    }

    @Override
    protected void onPause() {
        // AtyModule is notified before the base class, in both onPause and onResume.
        AtyModule.getinstance().onPause(this);
        super.onPause();

    }

    @Override
    protected void onResume() {
        AtyModule.getinstance().onResume();
        super.onResume();

    }

    private void setData(BaoLiaoInfo info) {
        ArrayList<FileType> fl = new ArrayList<>();

        // Attachments are pushed only when the list has entries; a null or empty list leaves the
        // adapter showing what it already had, for example after a reload.
        fl = info.getFilesurllist();
        if (fl != null && fl.size() != 0) {
            // The root path is set before the list because onItemClick builds each URL by
            // prefixing this path to the file's own URL.
            picAdapter.setImageRootPath(info.getImageRootPath());
            picAdapter.setList(fl);
        }


        String baoliaoInfo = info.getDetailbean().getContent();
        tvBaoLiaoInfo.setText(baoliaoInfo);
        // An empty or missing address shows the tx56_text string instead.
        tvLocation.setText(TextUtils.isEmpty(info.getDetailbean().getAddress()) ? getString(R.string.tx56_text) : info.getDetailbean().getAddress());
        ArrayList<BLProgress> listProgress = info.getFlow();
        if (listProgress != null && listProgress.size() != 0) {
            progressAdapter.setNewData(listProgress);
        }
        // The comment button is visible only when comment_status is 1; any other value, including
        // 0, hides it.
        if (info.getDetailbean().getComment_status() == 1) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        String rd = info.getDetailbean().getRdsort();
        // The hint shows only when rdsort has text and does not contain the literal checked here;
        // an empty rdsort, or one containing that literal, hides it.
        if (!TextUtils.isEmpty(rd) && !rd.contains("其他")) {
            llayRDHint.setVisibility(View.VISIBLE);
        } else {
            llayRDHint.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
        // position indexes the adapter's list directly, so the grid must show that list in the
        // same order.
        FileType ft = (FileType) ((ArrayList) picAdapter.getList()).get(position);
        String fileType = ft.getFileType();
        // The root path and the file URL are joined with nothing in between, so any separator must
        // already be part of one of them.
        String url = picAdapter.getImageRootPath() + ft.getFileUrl();
        // Types other than image, voice or video are ignored.
        if ("image".equals(fileType)) {
            // Preview data is built from the URL and the tapped view, and index 0 is passed along
            // with it.
            PhotoActivity.startActivity(BaoLiaoInfoActivity.this, ImgePreviewUtil.initImgData(url, view), 0);
        } else if ("voice".equals(fileType)) {
            playAudio(url);
            Log.i("voice==", url + "");
        } else if ("video".equals(fileType)) {
            Log.i("video==", url + "");
            // The title bar's current height is handed to showVideo together with the URL.
            showVideo(url, layoutTitleBar.getHeight());

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request/result pair triggers a reload; it repeats onCreate's user-type branch
        // and shows the toast that result will hide.
        if (requestCode == 2 && resultCode == 22) {// reload the details
            int userType = SystemPreferences.getInt(MyConfig.KEY_USER_TYPE, 0);

            showProgressToast(this);
            if (userType == 1) {
                feventdetail(id);
            } else {
                meventdetail(id);
            }

        }


        // Called for every pair, including the reload case, so the base class still sees all
        // results.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
