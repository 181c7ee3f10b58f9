package com.nordania.csp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.WebAuthStartActivity;
import com.nordania.csp.app.activity.WebPublicActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A face check the page starts; it stops at the face service, whose address is hidden. */
public class WebFaceTest extends WebBase {

    /** The page asks for the check of this person; MyConfig.GET_FACE_ID carries no address. */
    @Test
    public void theCheckStopsWithoutTheFaceServicesAddress() {
        WebPublicActivity web = hall(1, "13800000001");
        js(web, "h5Use", "face", "{\"idcrad\":\"110101199003074514\",\"name\":\"王明\"}");
        WebAuthStartActivity start = next(web, WebAuthStartActivity.class);
        assertEquals("请王明本人进行人脸识别认证", text(start, R.id.tv));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // "加载中..." until the check's order is made
        click(start, R.id.tvStart);
        waitForToast("faceId请求失败:code=0,message=bad url: ");
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
