package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.nordania.csp.R;
import com.pingan.OldAgeFaceOcr.activity.FaceDetectorActivity;
import com.pingan.OldAgeFaceOcr.activity.OcrResultActivity;
import com.pingan.OldAgeFaceOcr.activity.SelectActivity;
import com.pingan.OldAgeFaceOcr.activity.TerminationActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The senior allowance (我的服务 → 高龄津贴). Its checks run on the PingAn hosts, whose addresses the
 * code hides: each job runs up to its first call there and shows the error the code shows when it fails.
 */
public class GaoLingTest extends CareBase {

    static SelectActivity allowance() {
        SelectActivity select = service("13800000001", "高龄津贴", SelectActivity.class);
        assertEquals(server.url() + "/upload/gaoling/gaozhishu.png", select.getIntent().getStringExtra("pic"));
        return select;
    }

    /** The ID card step of 申请 / 核验 / 变更: the notice agreed to, the checks, a photo picked (its OCR fails). */
    static OcrResultActivity idCard(int entry) throws Exception {
        SelectActivity select = allowance();
        tap(select.findViewById(entry));
        OcrResultActivity ocr = next(select, OcrResultActivity.class);
        tap(inDialog(R.id.check_agree));
        tap(inDialog(R.id.btn_confirm));
        tap(ocr.findViewById(R.id.btn));
        waitForToast("请输入正确的姓名和身份证号码");
        type(ocr, R.id.name, "王明");
        type(ocr, R.id.idcard_num, "110101199003074514");
        tap(ocr.findViewById(R.id.btn));
        waitForToast("请将身份证正面放入框内扫描");
        tap(ocr.findViewById(R.id.camera));
        pick(ocr);
        waitForToast("扫描失败，请重试");
        return ocr;
    }

    /** The gallery the picker opens hands back a photo of the ID card. */
    static void pick(Activity from) throws Exception {
        ImageGridActivity grid = next(from, ImageGridActivity.class);
        Intent gallery = shadowOf(grid).getNextStartedActivity();
        File f = new File(from.getCacheDir(), "idcard.png");
        FileOutputStream out = new FileOutputStream(f);
        out.write(fetch("/upload/idcard/440304194907071029.png"));
        out.close();
        shadowOf(grid).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        back(from, grid);
    }

    /** Apply — past the ID card (whose OCR host fails) the live face check is opened (its screen loads the
     *  face SDK's native library, which a JVM host cannot, so it is not started here). */
    @Test
    public void apply() throws Exception {
        OcrResultActivity ocr = idCard(R.id.rl_apply);
        tap(ocr.findViewById(R.id.btn));
        waitFor(() -> shadowOf(ocr).peekNextStartedActivity() != null);
        Intent face = shadowOf(ocr).getNextStartedActivity();
        assertEquals(FaceDetectorActivity.class.getName(), face.getComponent().getClassName());
        assertEquals("110101199003074514", ((com.pingan.OldAgeFaceOcr.request.submit.SubmitInfo) face.getSerializableExtra("submitInfo")).getIdentityCard());
    }

    /** The yearly verification looks the application up first, on the hidden host: 查询失败. */
    @Test
    public void yearlyVerification() throws Exception {
        OcrResultActivity ocr = idCard(R.id.rl_verify);
        tap(ocr.findViewById(R.id.btn));
        waitForToast("查询失败");
    }

    /** Changing the details looks the application up the same way. */
    @Test
    public void changeDetails() throws Exception {
        OcrResultActivity ocr = idCard(R.id.rl_change);
        tap(ocr.findViewById(R.id.btn));
        waitForToast("查询失败");
    }

    /** Terminate — name, ID, type and photo checked; the census host then fails. */
    @Test
    public void terminate() throws Exception {
        SelectActivity select = allowance();
        tap(select.findViewById(R.id.rl_termination));
        TerminationActivity end = next(select, TerminationActivity.class);
        type(end, R.id.editName, "王明");
        type(end, R.id.editIdCard, "110101199003074514");
        tap(end.findViewById(R.id.btn_submit_termination));
        waitForToast("请选择终止类型");
        tap(end.findViewById(R.id.radio_one));
        tap(end.findViewById(R.id.btn_submit_termination));
        waitForToast("请将身份证正面放入框内扫描");
        tap(end.findViewById(R.id.btn_camera));
        pick(end);
        waitForToast("扫描失败，请重试");
        tap(end.findViewById(R.id.btn_submit_termination));
        waitForToast("提交失败，请重试");
    }
}
