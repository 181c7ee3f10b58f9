package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.pension_auth.Pension_AutoVerfityOneActivity;
import com.nordania.csp.app.activity.pension_auth.Pension_AutoVerfityThreeActivity;
import com.nordania.csp.app.utils.ActivityUtil;
import com.webank.facelight.tools.FaceVerifyActivity;

import org.junit.Test;

/** O1: the home-care (居家养老) face check, started by its flag JJYL. */
public class PensionTest extends CareBase {

    static Pension_AutoVerfityOneActivity homeCare() {
        TabNewActvity main = meTab("13800000002");
        ActivityUtil.getInstance().checkUserIntentTo(main, 1, "JJYL", 3, 1);
        idle();
        return next(main, Pension_AutoVerfityOneActivity.class);
    }

    /** Passes the face check on the screen the SDK opens; the result page then shows. */
    static Pension_AutoVerfityThreeActivity faceCheck(Pension_AutoVerfityOneActivity one) {
        tap(one.findViewById(R.id.tvNext));
        FaceVerifyActivity face = await(one, FaceVerifyActivity.class);
        tapText(face, "刷脸通过");
        return await(one, Pension_AutoVerfityThreeActivity.class);
    }

    /** The ID card photographed is read (name, number); the face check passes; she is on the home-care roll. */
    @Test
    public void idCardPhotoThenFaceCheck() throws Exception {
        Pension_AutoVerfityOneActivity one = homeCare();
        tap(one.findViewById(R.id.ivCamera));
        shoot(one, fetch("/upload/idcard/440304194907071029.png"));
        waitForToast("识别成功");
        assertEquals("刘淑芬", text(one, R.id.etName));
        assertEquals("440304194907071029", text(one, R.id.etIdNum));
        Activity done = faceCheck(one);
        assertEquals("认证成功，刘淑芬已完成" + new java.text.SimpleDateFormat("yyyy").format(new java.util.Date()) + "年度居家养老资格认证", text(done, R.id.tv));
        assertEquals("完成", text(done, R.id.tvBack));
    }

    /** Typed by hand: the name is needed, the number must be one; someone not on the roll fails after the face check. */
    @Test
    public void checksAndSomeoneNotOnTheRoll() {
        Pension_AutoVerfityOneActivity one = homeCare();
        tap(one.findViewById(R.id.tvNext));
        waitForToast("请输入姓名");
        type(one, R.id.etName, "赵桂香");
        type(one, R.id.etIdNum, "440304195602140033");
        tap(one.findViewById(R.id.tvNext));
        waitForToast("身份证号码格式不正确");
        type(one, R.id.etIdNum, "440304195602140032");
        Activity failed = faceCheck(one);
        assertEquals("认证失败：未查询到您的居家养老服务资格", text(failed, R.id.tv));
        assertEquals("返回", text(failed, R.id.tvBack));
    }
}
