/*
 * Builds a title and a full-size VideoView in code and starts streaming the "viewflow" URI with a
 * MediaController. It then stores the meeting id on BaseApplication before starting
 * WatchLiveBeatService. onDestroy undoes these steps: playback stops, the service is stopped, and
 * the stored id goes back to an empty string.
 */
package com.nordania.csp.app.activity.zhjj;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.BaseActivity;
import com.nordania.csp.app.service.WatchLiveBeatService;
import com.nordania.csp.app.utils.AtyModule;
import com.nordania.csp.app.utils.ToastUtil;

/**
 * 培训视频播放：plays a meeting's video stream (viewflow) in a VideoView. While it plays, the
 * watching heartbeat (WatchLiveBeatService) reports the meeting id.
 */
public class ZjPlayerActivity extends BaseActivity {

    /**
     * title fills the heading, viewflow is parsed as the stream URI, and id is stored on
     * BaseApplication while playing.
     */
    public static final void startActivity(Context context, String title, String viewflow, String id) {
        Intent intent = new Intent(context, ZjPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("viewflow", viewflow);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(this);
        int pad = (int) getResources().getDimension(R.dimen.dp_10);
        tvTitle.setPadding(pad, pad, pad, pad);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(getIntent().getStringExtra("title"));
        root.addView(tvTitle);
        videoView = new VideoView(this);
        root.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtil.getToastUtil().showToast(ZjPlayerActivity.this, "视频播放失败");
                // Returning true marks the error handled, so VideoView shows no dialog of its own
                // and this toast is the only notice.
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("viewflow")));
        videoView.start();

        // Set before startService so the id is already in place when the service starts.
        BaseApplication.getInstance().watchLiveId = getIntent().getStringExtra("id");
        startService(new Intent(this, WatchLiveBeatService.class));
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
    protected void onDestroy() {
        videoView.stopPlayback();
        stopService(new Intent(this, WatchLiveBeatService.class));
        // Cleared after the service is stopped, to an empty string rather than null.
        BaseApplication.getInstance().watchLiveId = "";
        super.onDestroy();
    }
}
