package com.nordania.csp.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.WebAuthFailActivity;
import com.nordania.csp.app.activity.WebAuthStartActivity;
import com.nordania.csp.app.activity.WebAuthSucActivity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.webank.facelight.tools.FaceVerifyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** W3: a face check the page starts; its outcome goes back to the page. */
public class WebFaceTest extends WebBase {

    /** The page asks for the check of this person, who then passes it or not. */
    private static void faceCheck(WebPublicActivity web, boolean passes) {
        js(web, "h5Use", "face", "{\"idcrad\":\"110101199003074514\",\"name\":\"王明\"}");
        WebAuthStartActivity start = next(web, WebAuthStartActivity.class);
        assertEquals("请王明本人进行人脸识别认证", text(start, R.id.tv));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());   // "加载中..." until the check's order is made
        click(start, R.id.tvStart);
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        tapText(next(start, FaceVerifyActivity.class), passes ? "刷脸通过" : "刷脸不通过");
        android.app.Activity result = passes ? next(start, WebAuthSucActivity.class) : next(start, WebAuthFailActivity.class);
        click(result, R.id.tvStart);
        back(result, start);
        back(start, web);
    }

    @Test
    public void passedAndFailedChecksAnswerThePage() {
        WebPublicActivity web = hall(1, "13800000001");
        faceCheck(web, true);
        assertEquals("javascript:returnApp({'code':0})", url(web));
        faceCheck(web, false);
        assertEquals("javascript:returnApp({'code':-1})", url(web));
    }
}
