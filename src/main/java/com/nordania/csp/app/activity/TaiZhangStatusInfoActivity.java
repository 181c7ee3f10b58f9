/*
 * Shows the status of a ledger entry from a TaiZhangBack passed in the Intent. It displays the
 * entry's title, its content, a status label chosen from the status string, and a grid of images
 * built from a root path plus comma-separated names. The data is shown once in initView, and the
 * only action is the back button.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.EditPhotoListAdapter;
import com.nordania.csp.app.bean.TaiZhangBack;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.utils.AtyModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 台账状态
 */
public class TaiZhangStatusInfoActivity extends BaseActivity {

    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tvBaoLiaoTitle)
    TextView tvBaoLiaoTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvBaoLiaoInfo)
    TextView tvBaoLiaoInfo;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.rlayTitle)
    RelativeLayout rlayTitle;
    @BindView(R.id.gv)
    MyGridView gv;

    /**
     * Passed to the photo adapter when it is built.
     */
    int maxNum = 3;
    EditPhotoListAdapter picAdapter;

    /**
     * Activity跳转
     *
     * @param mActivity
     */
    public static final void startActivity(Context mActivity, TaiZhangBack taiZhangBack) {
        Intent intent = new Intent(mActivity, TaiZhangStatusInfoActivity.class);
        // The object is read back with getSerializableExtra, so it travels as a Serializable
        // extra.
        intent.putExtra("taiZhangBack", taiZhangBack);
        mActivity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_taizhang_info);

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
        tvLocation.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        // The screen title uses the same string as the bottom-bar label that TaiZhangInfoActivity
        // sets for status 3.
        tvTitle.setText(getString(R.string.tx122_text));

        // The adapter must be attached before setData, because setData fills it.
        picAdapter = new EditPhotoListAdapter(TaiZhangStatusInfoActivity.this, maxNum);
        gv.setAdapter(picAdapter);

        // setData needs a non-null object, so this screen must be started through startActivity
        // with a value.
        TaiZhangBack taiZhangBack = (TaiZhangBack) getIntent().getSerializableExtra("taiZhangBack");
        setData(taiZhangBack);
    }

    private void setData(TaiZhangBack taiZhangBack) {
        List<String> list = new ArrayList<>();
        // picurl is a comma-separated list of paths, each prefixed with imageRootPath: root R and
        // "a.jpg,b.jpg" give R+"a.jpg" and R+"b.jpg". An empty picurl yields no entries.
        String imageRootPath = taiZhangBack.getImageRootPath();
        String picurl = taiZhangBack.getPicurl();
        // split drops trailing empty pieces but keeps leading ones. For example, ",a.jpg," gives
        // ["", "a.jpg"], and the check below keeps only "a.jpg".
        String[] strURLs = picurl.split(",");
        if (strURLs != null && strURLs.length != 0) {
            for (int i = 0; i < strURLs.length; i++) {
                if (!strURLs[i].isEmpty()) {
                    list.add(imageRootPath + strURLs[i]);
                }
            }
        }
        picAdapter.setList(list);

        String content = taiZhangBack.getContent();
        tvBaoLiaoTitle.setText(taiZhangBack.getStandtitle());
        String status = taiZhangBack.getStatus();
        String title = "";
        // Status "2" uses tx119 and "3" uses tx120. Any other value leaves the label empty. A
        // non-null status is needed for the String switch.
        switch (status) {
            case "2":
                title = getString(R.string.tx119_text);
                break;
            case "3":
                title = getString(R.string.tx120_text);
                break;
        }
        tvStatus.setText(title);
        tvBaoLiaoInfo.setText(content);
    }

    /**
     * The back button only closes this screen.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
