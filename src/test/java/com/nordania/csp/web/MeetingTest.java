/*
 * Tests of the video meeting a page starts through the AppJsInterface bridge. With camera and
 * microphone granted, the meeting screen opens and the page is told its status through returnApp
 * calls. With both denied, a failure toast shows instead.
 */
package com.nordania.csp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.nordania.csp.app.activity.WebPublicActivity;
import com.tencent.liteav.meeting.ui.MeetingMainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A video meeting the page starts (IM login, the meeting screen), its status back to the page. */
public class MeetingTest extends WebBase {

    /**
     * roomID 8001 shows as 会议室：8001; isVideoOn 1 and isAudioOn 0 show as camera on and microphone
     * off.
     */
    private static final String MEETING = "{\"sdkAppId\":1400000001,\"roomID\":8001,\"isVideoOn\":1,\"isAudioOn\":0,"
            + "\"audioQuality\":2,\"videoQuality\":1,\"userID\":\"u1\",\"userSig\":\"sig\",\"name\":\"王明\",\"avatar\":\"\"}";

    @Test
    public void joinAndLeaveAMeeting() {
        // Granting both up front skips the permission request, so the meeting opens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        WebPublicActivity web = hall(1, "13800000001");
        js(web, "h5Use", "newMetting", MEETING);
        MeetingMainActivity meeting = next(web, MeetingMainActivity.class);
        assertTrue(shows(meeting.getWindow().getDecorView(), "会议室：8001"));
        assertTrue(shows(meeting.getWindow().getDecorView(), "摄像头：开  麦克风：关"));
        // Code '1' is sent once the room is joined, and '0' after leaving.
        assertEquals("javascript:returnApp({'code':'1'})", url(web));   // in the room
        js(web, "h5Use", "leaveMeeting", "");
        assertTrue(meeting.isFinishing());
        assertEquals("javascript:returnApp({'code':'0'})", url(web));   // left it
    }

    @Test
    public void noMeetingWithoutCameraAndMicrophone() {
        WebPublicActivity web = hall(1, "13800000001");
        js(web, "h5Use", "newMetting", MEETING);
        ShadowActivity.PermissionsRequest ask = shadowOf(web).getLastRequestedPermission();
        // Two denials answer the two permissions requested, in the order they were asked for.
        web.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("获取权限失败", toast());
    }
}
