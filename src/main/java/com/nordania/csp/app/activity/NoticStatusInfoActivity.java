/*
 * Shows the details of one notice passed in the launching intent: its title, content, a status
 * text and a grid of images. The notice is read once in onCreate and handed to setData. setData
 * builds full image URLs and maps the numeric status to a string resource. Nothing is fetched from
 * the network; the screen only displays what the caller sent.
 */
package com.nordania.csp.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.EditPhotoListAdapter;
import com.nordania.csp.app.bean.NoticeBack;
import com.nordania.csp.app.customview.MyGridView;
import com.nordania.csp.app.utils.AtyModule;

import java.util.ArrayList;

public class NoticStatusInfoActivity extends BaseActivity {
    /**
     * The notice is put under the "noticeBack" key and read back in onCreate with
     * getSerializableExtra under the same key.
     */
    public static final void startActivity(Context context, NoticeBack noticeBack) {
        Intent intent = new Intent(context, NoticStatusInfoActivity.class);
        intent.putExtra("noticeBack", noticeBack);
        context.startActivity(intent);
    }

    @BindView(R.id.layout_title_bar)
    RelativeLayout layoutTitleBar;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlayTitle)
    RelativeLayout rlayTitle;
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.tvBaoLiaoTitle)
    TextView tvBaoLiaoTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvBaoLiaoInfo)
    TextView tvBaoLiaoInfo;

    EditPhotoListAdapter picAdapter;

    /**
     * Passed to the photo adapter as its limit; it is not read anywhere else here.
     */
    int maxNum = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_taizhang_info);
        ButterKnife.bind(this);
        tvLocation.setVisibility(View.GONE);
        tvLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.tx106_text));

        picAdapter = new EditPhotoListAdapter(this, maxNum);
        gv.setAdapter(picAdapter);

        // The extra has to be present, because setData dereferences the notice straight away.
        NoticeBack noticeBack = (NoticeBack) getIntent().getSerializableExtra("noticeBack");
        setData(noticeBack);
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

    private void setData(NoticeBack noticeBack) {
        ArrayList<String> imgList = new ArrayList<>();
        // Each picture name gets the root path prefixed; for example, with root R and picurl
        // "a.jpg,b.jpg" the list becomes R + "a.jpg" and R + "b.jpg".
        String rootUrl = noticeBack.getImageRootPath();
        // An empty or missing picurl leaves the list empty, and the adapter still receives that
        // empty list.
        if (!TextUtils.isEmpty(noticeBack.getPicurl())) {
            String[] pics = noticeBack.getPicurl().split(",");
            if (pics != null && pics.length != 0) {
                for (int i = 0; i < pics.length; i++) {
                    imgList.add(rootUrl + pics[i]);
                }
            }
        }
        picAdapter.setList(imgList);

        String title = noticeBack.getTitle();
        String content = noticeBack.getContent();

        tvBaoLiaoTitle.setText(title);
        // Statuses 1, 2 and 3 map to three string resources; any other value leaves the status
        // text empty.
        int flowstatus = noticeBack.getStatus();
        String statusTip = "";
        switch (flowstatus) {
            case 1:
                statusTip = getString(R.string.tx102_text);
                break;
            case 2:
                statusTip = getString(R.string.tx100_text);
                break;
            case 3:
                statusTip = getString(R.string.tx101_text);
                break;
        }

        tvStatus.setText(statusTip);
        tvBaoLiaoInfo.setText(content);
    }

    /**
     * The back view only closes the screen.
     */
    @OnClick(R.id.tvLeft)
    public void onViewClicked() {
        finish();
    }
}
