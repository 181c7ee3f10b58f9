/*
 * Drives the elderly canteen screens end to end as an elder's family uses them, against the
 * freshly seeded server each test gets. Every test enters through service(), which adds the needed
 * label to the account if it is missing. It then taps grid items, types into fields and waits for
 * toasts, texts or view tags that only appear once the server has answered. Screens opened for a
 * result hand it back through back(), so a saved change is checked on the returning parent and,
 * where it matters, on a freshly started screen that reloads from the server. Photo steps tap the
 * photo sheet and answer the pending camera intent with given bytes.
 */
package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.adapter.zhangzhe.MealRecordAdapter;
import com.nordania.csp.app.activity.zhangzhe.AddDataActivity;
import com.nordania.csp.app.activity.zhangzhe.ApplyAssistanceActivity;
import com.nordania.csp.app.activity.zhangzhe.CheckApplyStatusActivity;
import com.nordania.csp.app.activity.zhangzhe.MainActivity;
import com.nordania.csp.app.activity.zhangzhe.MealRecordActivity;
import com.nordania.csp.app.activity.zhangzhe.MealRecordCommentActivity;
import com.nordania.csp.app.activity.zhangzhe.MealRecordCommentInfoActivity;
import com.nordania.csp.app.activity.zhangzhe.SurroundingCanteenActivity;
import com.nordania.csp.app.activity.zhangzhe.SurroundingCanteenInfoActivity;
import com.nordania.csp.app.activity.zhangzhe.ZhangZheInfoActivity;
import com.nordania.csp.app.activity.zhangzhe.ZhangZheInfoDesActivity;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.Callable;

/** The elderly canteen as the family of an elder meets it: 我的服务 → 长者食堂. */
public class CanteenElderTest extends CareBase {

    /** 申请补助, then the dialog's apply button: the application form. */
    private static ApplyAssistanceActivity applyScreen(MainActivity canteen) {
        // Polls until the grid shows the item, then taps it. The dialog that follows has two
        // routes: its positive button leads to the application form, while its neutral button,
        // used later, leads to the status check.
        grid(canteen, R.id.gvZhangZhe, "申请补助");
        answer(AlertDialog.BUTTON_POSITIVE);
        return next(canteen, ApplyAssistanceActivity.class);
    }

    /** The elder's profile; a new home address is stored and shown again. */
    @Test
    public void editTheElderProfile() {
        MainActivity canteen = service("13800000001", "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvZhangZhe, "个人信息");
        ZhangZheInfoActivity info = next(canteen, ZhangZheInfoActivity.class);
        // The profile arrives from the server, so the name is waited for. The area is then read
        // directly, once the name has come in.
        waitForText(info.findViewById(R.id.tvName), "王秀英");
        assertEquals("福山社区", text(info, R.id.tvArea));
        tap(info.findViewById(R.id.rlayAddress));
        ZhangZheInfoDesActivity des = next(info, ZhangZheInfoDesActivity.class);
        type(des, R.id.etDes, "福田区福山路5号101");
        tap(des.findViewById(R.id.tvRight));
        waitForToast("保存成功");
        // The address reaches the profile screen through back(), which hands the editor's result
        // to the screen that started it.
        back(info, des);
        assertEquals("福田区福山路5号101", text(info, R.id.tvAddress));
        // A new instance loads the profile again, so the address must have been stored, not just
        // shown.
        ZhangZheInfoActivity again = start(ZhangZheInfoActivity.class);
        waitForText(again.findViewById(R.id.tvAddress), "福田区福山路5号101");
    }

    /** Apply for an elder (details, street office, five photos); the application's status is then "under review". */
    @Test
    public void applyThenCheckTheStatus() throws Exception {
        MainActivity canteen = service("13800000002", "长者食堂", MainActivity.class);
        ApplyAssistanceActivity apply = applyScreen(canteen);
        type(apply, R.id.etName, "赵桂香");
        type(apply, R.id.etIDNum, "440304195602140032");
        type(apply, R.id.etTelNo, "13611112222");
        type(apply, R.id.etYNCard, "6217000099990001");
        final TextView office = apply.findViewById(R.id.tvStreetOffice);
        // The street office view's tag is set once the offices have loaded. The picker is opened
        // only after that.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return office.getTag() != null;
            }
        });
        tap(office);
        tap(row(inDialog(R.id.rv1), 3, 0));
        tap(apply.findViewById(R.id.tvNext));
        AddDataActivity data = next(apply, AddDataActivity.class);
        // The five upload slots are handled in turn: each opens the photo sheet and is shot with
        // bytes that differ by slot id. The loop waits for that slot's tag before tapping the next
        // one.
        for (int id : new int[]{R.id.rlayLk, R.id.rlayIDRx, R.id.rlayIDGh, R.id.rlayOther, R.id.rlayHome}) {
            final android.view.View slot = data.findViewById(id);
            tap(slot);
            shoot(data, new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) id, (byte) 0xFF, (byte) 0xD9});
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return slot.getTag() != null;
                }
            });
        }
        tap(data.findViewById(R.id.tvNext));
        // With all five slots tagged, the submit succeeds and the toast says the application now
        // awaits the street office's review.
        waitForToast("申请已提交，请等待街道办审核");

        grid(canteen, R.id.gvZhangZhe, "申请补助");
        // The same grid item reopens the dialog. This time its neutral button leads to the status
        // check.
        answer(AlertDialog.BUTTON_NEUTRAL);
        CheckApplyStatusActivity status = next(canteen, CheckApplyStatusActivity.class);
        // Checking with the ID field empty is refused with a prompt first. The ID typed in the
        // application then finds it.
        tap(status.findViewById(R.id.tvCheck));
        waitForToast("请输入身份证号");
        type(status, R.id.etAccount, "440304195602140032");
        tap(status.findViewById(R.id.tvCheck));
        // alert() waits for a dialog whose message contains the given part and returns the whole
        // message. That message must also report the review as in progress.
        assertTrue(alert("赵桂香的补助申请已于").contains("正在审核中"));
    }

    /** The elder's meals; one not yet rated gets text, stars and a photo, and shows them afterwards. */
    @Test
    public void rateAMeal() throws Exception {
        MainActivity canteen = service("13800000001", "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvZhangZhe, "补助记录");
        MealRecordActivity records = next(canteen, MealRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        // Taps the first meal record, which is not yet rated, so it opens the rating form that
        // shows the canteen's name.
        tap(row(rv, 2, 0));
        MealRecordCommentActivity rate = next(records, MealRecordCommentActivity.class);
        assertEquals("福田街道长者食堂", text(rate, R.id.tvName));
        type(rate, R.id.etInfo, "红烧鱼很好吃");
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        GridView pics = rate.findViewById(R.id.gvAddPic);
        // Position 0 of the picture grid opens the photo sheet. After the shot, the grid must
        // reach two entries. The info screen later shows the single photo as one entry.
        pics.performItemClick(null, 0, 0);
        shoot(rate, new byte[]{(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9});
        waitForCount(pics, 2);
        tap(rate.findViewById(R.id.tvSubmit));
        waitForToast("评价成功");
        back(records, rate);
        // After the rating, the list reloads and its first record's comment status becomes 1.
        // Tapping that row then opens the read-only info screen instead of the form.
        final MealRecordAdapter meals = (MealRecordAdapter) rv.getAdapter();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return meals.getData().get(0).getComment_status() == 1;
            }
        });
        tap(row(rv, 2, 0));
        MealRecordCommentInfoActivity info = next(records, MealRecordCommentInfoActivity.class);
        waitForText(info.findViewById(R.id.tvInfo), "红烧鱼很好吃");
        // The delta is 0 because the four stars set before submitting must come back exactly.
        assertEquals(4f, ((RatingBar) info.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals(1, ((GridView) info.findViewById(R.id.gvAddPic)).getAdapter().getCount());
    }

    /** The application's checks: name, a valid ID, the elder's age, the street office, the face photo. */
    @Test
    public void applicationChecks() throws Exception {
        MainActivity canteen = service("13800000001", "长者食堂", MainActivity.class);
        ApplyAssistanceActivity apply = applyScreen(canteen);
        // An empty form stops at the first check, the name.
        tap(apply.findViewById(R.id.tvNext));
        waitForToast("请输入姓名");
        type(apply, R.id.etName, "钱小军");
        // The form rejects this ID number as invalid. The one typed next differs only in its last
        // digit and passes.
        type(apply, R.id.etIDNum, "440304198712030015");
        tap(apply.findViewById(R.id.tvNext));
        waitForToast("请输入正确的身份证");
        type(apply, R.id.etIDNum, "440304198712030014");
        type(apply, R.id.etTelNo, "13611113333");
        type(apply, R.id.etYNCard, "6217000099990002");
        // Tapping the community before any street office is picked is refused with a prompt to
        // choose the office.
        tap(apply.findViewById(R.id.tvArea));
        waitForToast("请选择街道办");
        tap(apply.findViewById(R.id.tvNext));
        AddDataActivity data = next(apply, AddDataActivity.class);
        tap(data.findViewById(R.id.tvNext));
        // The photo page will not go on until the face slot holds a photo.
        waitForToast("请上传轮廓清晰人脸照片");
        for (int id : new int[]{R.id.rlayLk, R.id.rlayIDRx, R.id.rlayIDGh, R.id.rlayOther, R.id.rlayHome}) {
            // Setting each slot's tag to an upload path is enough to pass the photo checks without
            // the camera. The check left to fail is the applicant's age.
            data.findViewById(id).setTag("/upload/image/" + id + ".jpg");
        }
        tap(data.findViewById(R.id.tvNext));
        waitForToast("申请人须年满60周岁");
    }

    /** Another street office clears the community picked under the first one. */
    @Test
    public void anotherStreetOfficeClearsTheCommunity() throws Exception {
        MainActivity canteen = service("13800000001", "长者食堂", MainActivity.class);
        ApplyAssistanceActivity apply = applyScreen(canteen);
        type(apply, R.id.etName, "钱小军");
        type(apply, R.id.etIDNum, "440304198712030014");
        type(apply, R.id.etTelNo, "13611113333");
        type(apply, R.id.etYNCard, "6217000099990002");
        final TextView office = apply.findViewById(R.id.tvStreetOffice);
        final TextView area = apply.findViewById(R.id.tvArea);
        waitFor(() -> office.getTag() != null);
        tap(office);
        tap(row(inDialog(R.id.rv1), 3, 0));
        // Picking an office loads its communities into the community view's tag. That list is
        // waited for before the community picker opens.
        waitFor(() -> area.getTag() != null);
        tap(area);
        // Picks the second community of the first office, which the view then shows.
        tap(row(inDialog(R.id.rv1), 2, 1));
        assertEquals("岗厦社区", area.getText().toString());
        tap(office);
        // Choosing the third office replaces the tag with that office's list, one entry long. It
        // also blanks the community picked under the first office.
        tap(row(inDialog(R.id.rv1), 3, 2));
        waitFor(() -> area.getTag() != null && ((List<?>) area.getTag()).size() == 1);
        assertEquals("", area.getText().toString());
        // With the community blank, tvNext still opens the photo page.
        tap(apply.findViewById(R.id.tvNext));
        next(apply, AddDataActivity.class);
    }

    /** The canteens within reach of where the person is, nearest first, and one's details. */
    @Test
    public void canteensNearMe() {
        MainActivity canteen = service("13800000001", "长者食堂", MainActivity.class);
        // The last GPS fix is set before the screen opens, because the canteen list is fetched for
        // that position.
        at(22.5410, 114.0615);
        grid(canteen, R.id.gvZhangZhe, "周边食堂");
        SurroundingCanteenActivity near = next(canteen, SurroundingCanteenActivity.class);
        RecyclerView rv = near.findViewById(R.id.rv);
        assertEquals("福田街道长者食堂", text(row(rv, 3, 0), R.id.tvName));
        assertEquals("香蜜湖长者食堂", text(row(rv, 3, 2), R.id.tvName));
        // Opens the middle row and checks the details' phone number.
        tap(row(rv, 3, 1));
        SurroundingCanteenInfoActivity info = next(near, SurroundingCanteenInfoActivity.class);
        assertEquals("0755-83000002", text(info, R.id.tvTel));
    }

    /**
     * Polls until the adapter view has an adapter whose item count equals count. A missing adapter
     * counts as not ready yet, not as zero.
     */
    static void waitForCount(final android.widget.AdapterView<?> list, final int count) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }
}
