/* Stand-in for the TRTC meeting screen (com.tencent.liteav.meeting, not served): only the members this app calls, written from its callers. */
package com.tencent.liteav.meeting.ui;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The meeting screen. There is no audio or video: it shows the room, who joined and whether the
 * camera and microphone were asked for, and a button to leave. The meeting also ends when the
 * web page posts "leaveMeeting" on the LiveEventBus. How the meeting goes is posted as "MettingStatus"
 * ({"MettingStatus": "0"} in the room, "1" left it), which the page that started it hears.
 */
public class MeetingMainActivity extends FragmentActivity {

    public static void enterRoom(Context context, int roomId, String userId, String userName, String userAvatar,
                                 boolean openCamera, boolean openAudio, int audioQuality, int videoQuality,
                                 int sdkAppId, String userSig) {
        Intent intent = new Intent(context, MeetingMainActivity.class);
        intent.putExtra("room_id", roomId);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_name", userName);
        intent.putExtra("open_camera", openCamera);
        intent.putExtra("open_audio", openAudio);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView room = new TextView(this);
        room.setText("会议室：" + in.getIntExtra("room_id", 0));
        root.addView(room);
        TextView user = new TextView(this);
        String name = in.getStringExtra("user_name");
        user.setText("参会人：" + (name == null || name.length() == 0 ? in.getStringExtra("user_id") : name));
        root.addView(user);
        TextView devices = new TextView(this);
        devices.setText("摄像头：" + (in.getBooleanExtra("open_camera", false) ? "开" : "关")
                + "  麦克风：" + (in.getBooleanExtra("open_audio", false) ? "开" : "关"));
        root.addView(devices);
        Button leave = new Button(this);
        leave.setText("离开会议");
        leave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(leave);
        setContentView(root);
        LiveEventBus.get("leaveMeeting").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                finish();
            }
        });
        status("0");
    }

    @Override
    public void finish() {
        if (!isFinishing()) {
            status("1");
        }
        super.finish();
    }

    private static void status(String status) {
        Map<String, String> map = new HashMap<>();
        map.put("MettingStatus", status);
        LiveEventBus.get("MettingStatus", Map.class).post(map);
    }
}
