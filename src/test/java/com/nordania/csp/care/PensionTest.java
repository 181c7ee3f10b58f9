package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.pension_auth.Pension_AutoVerfityOneActivity;
import com.nordania.csp.app.utils.ActivityUtil;

import org.junit.Test;

/** The home-care (居家养老) face check, started by its flag JJYL. */
public class PensionTest extends CareBase {

    static Pension_AutoVerfityOneActivity homeCare() {
        TabNewActvity main = meTab("13800000002");
        ActivityUtil.getInstance().checkUserIntentTo(main, 1, "JJYL", 3, 1);
        idle();
        return next(main, Pension_AutoVerfityOneActivity.class);
    }

    /** The ID card photographed is read (name, number); the face check stops at the face service, whose address is hidden (MyConfig.GET_FACE_ID). */
    @Test
    public void idCardPhotoThenFaceCheck() throws Exception {
        Pension_AutoVerfityOneActivity one = homeCare();
        tap(one.findViewById(R.id.ivCamera));
        shoot(one, fetch("/upload/idcard/440304194907071029.png"));
        waitForToast("识别成功");
        assertEquals("刘淑芬", text(one, R.id.etName));
        assertEquals("440304194907071029", text(one, R.id.etIdNum));
        tap(one.findViewById(R.id.tvNext));
        waitForToast("faceId请求失败:code=0,message=bad url: ");
    }

    /** Typed by hand: the name is needed, the number must be one. */
    @Test
    public void typedChecks() {
        Pension_AutoVerfityOneActivity one = homeCare();
        tap(one.findViewById(R.id.tvNext));
        waitForToast("请输入姓名");
        type(one, R.id.etName, "赵桂香");
        type(one, R.id.etIdNum, "440304195602140033");
        tap(one.findViewById(R.id.tvNext));
        waitForToast("身份证号码格式不正确");
    }
}
