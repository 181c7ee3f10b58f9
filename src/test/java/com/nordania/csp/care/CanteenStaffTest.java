/*
 * Drives the canteen's staff grid against a freshly seeded server per test, logged in as either
 * the canteen admin or a delivery account. Elders are identified from a camera picture, either one
 * fetched from the server or bytes no registered face matches, or by name and ID. A meal is then
 * recorded and checked in the consumption records, whose search, totals and delete are also
 * exercised. Other tests edit the canteen's introduction, read its comments, add and swipe-delete
 * delivery people, and run both date-range statistics screens, whose result screens are taken once
 * the next started activity appears. The class runs under Robolectric's native graphics mode.
 */
package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.zhangzhe.BuZhuSearchActivity;
import com.nordania.csp.app.activity.zhangzhe.CanteenSctjActivity;
import com.nordania.csp.app.activity.zhangzhe.CanteenStatisticsActivity;
import com.nordania.csp.app.activity.zhangzhe.CanteenStatisticsResultActivity;
import com.nordania.csp.app.activity.zhangzhe.IdentifyResultActivity;
import com.nordania.csp.app.activity.zhangzhe.MainActivity;
import com.nordania.csp.app.activity.zhangzhe.MealRecordCommentListActivity;
import com.nordania.csp.app.activity.zhangzhe.MealsRecordListActivity;
import com.nordania.csp.app.activity.zhangzhe.MealsRecordListInfoActivity;
import com.nordania.csp.app.activity.zhangzhe.SCLocationInfoActivity;
import com.nordania.csp.app.activity.zhangzhe.SHT_InfoActivity;
import com.nordania.csp.app.activity.zhangzhe.SHT_InfoDesActivity;
import com.nordania.csp.app.activity.zhangzhe.SHT_MealRecordActivity;
import com.nordania.csp.app.activity.zhangzhe.SHT_MealRecordInfoActivity;
import com.nordania.csp.app.activity.zhangzhe.ZhangZhe_CanteenSendActivity;
import com.nordania.csp.app.activity.zhangzhe.ZhangZhe_CanteenSendAddActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** The elderly canteen as its staff meet it: 我的服务 → 长者食堂 → the canteen's grid. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanteenStaffTest extends CareBase {

    /**
     * ADMIN works the canteen screens. DRIVER is the delivery account, and its phone number is
     * what the delivery statistics later list.
     */
    static final String ADMIN = "13700000003", DRIVER = "13700000004";

    /** The photo of an elder is recognised; the meal eaten in is recorded and heads the consumption records. */
    @Test
    public void verifyByPhotoAndRecordAMeal() throws Exception {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "长者卡验证");
        // The grid item opens the camera at once. camera() answers that pending capture with a
        // registered elder's picture fetched from the test server.
        camera(canteen, fetch("/upload/elder/1.png"));
        // await rather than next, because the result screen is started only after the recognition
        // request returns.
        IdentifyResultActivity found = await(canteen, IdentifyResultActivity.class);
        assertEquals("王秀英", text(found, R.id.tvName));
        tap(found.findViewById(R.id.tvOnSite));
        answer(AlertDialog.BUTTON_POSITIVE);
        waitForToast("就餐登记成功");
        grid(canteen, R.id.gvShiTang, "消费记录");
        SHT_MealRecordActivity records = next(canteen, SHT_MealRecordActivity.class);
        assertEquals("王秀英", text(row(records.findViewById(R.id.rv), 5, 0), R.id.tvName));
        // After the new dine-in meal is recorded, the header's dine-in tally must read 3.
        assertEquals("堂食：3", text(records, R.id.tvTS));
    }

    /** The photo check's failure: a face nobody registered shows the failure panel. */
    @Test
    public void anUnknownFaceIsNotRecognised() throws Exception {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "长者卡验证");
        // These bytes match no registered face. Recognition still opens the result screen, with
        // its failure panel visible.
        camera(canteen, new byte[]{(byte) 0xFF, (byte) 0xD8, 42, (byte) 0xFF, (byte) 0xD9});
        IdentifyResultActivity found = await(canteen, IdentifyResultActivity.class);
        assertEquals(View.VISIBLE, found.findViewById(R.id.rlayFaile).getVisibility());
    }

    /** A delivery man looks the elder up by ID, photographs the meal and records it at a meal point. */
    @Test
    public void lookUpByIdAndRecordAMealPoint() throws Exception {
        MainActivity canteen = service(DRIVER, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "卡识别记录");
        // The grid item asks how to identify the elder. The manual option opens the search, which
        // toasts that scanning is not supported.
        tap(inDialog(R.id.llayMan));
        BuZhuSearchActivity search = next(canteen, BuZhuSearchActivity.class);
        waitForToast("暂不支持扫描");
        type(search, R.id.etName, "李德福");
        type(search, R.id.etIdNum, "440304194203081536");
        tap(search.findViewById(R.id.tvSearch));
        waitForToast("查询成功");
        IdentifyResultActivity found = next(search, IdentifyResultActivity.class);
        assertEquals("李德福", text(found, R.id.tvName));
        // Recording before any meal photo is refused with a prompt to take one.
        tap(found.findViewById(R.id.tvZCD));
        waitForToast("请拍照上传已确认就餐");
        tap(found.findViewById(R.id.flayHand));
        camera(found, new byte[]{(byte) 0xFF, (byte) 0xD8, 9, (byte) 0xFF, (byte) 0xD9});
        // The picture is in once that view has turned GONE.
        waitFor(() -> found.findViewById(R.id.iv).getVisibility() == View.GONE);
        tap(found.findViewById(R.id.tvZCD));
        // With the photo taken, the same button goes on to the meal point screen. There, 确认就餐 and
        // its dialog record the meal.
        SCLocationInfoActivity place = next(found, SCLocationInfoActivity.class);
        tapText(place, "确认就餐");
        answer(AlertDialog.BUTTON_POSITIVE);
        waitForToast("就餐登记成功");
        grid(canteen, R.id.gvShiTang, "消费记录");
        SHT_MealRecordActivity records = next(canteen, SHT_MealRecordActivity.class);
        // The assisted-meal tally arrives with the reloaded list, so it is waited for. It must
        // count 2 after this meal.
        waitForText(records.findViewById(R.id.tvZHC), "助餐：2");
        assertEquals("李德福", text(row(records.findViewById(R.id.rv), 3, 0), R.id.tvName));
    }

    /** A search by the elder's name shows just its matches (none: the empty panel); one opened and deleted leaves the list. */
    @Test
    public void searchAndDeleteConsumptionRecords() {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "消费记录");
        SHT_MealRecordActivity records = next(canteen, SHT_MealRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        // The total of all records is waited for first. Each search then replaces both the list
        // and the total with its matches.
        waitForText(records.findViewById(R.id.tvAll), "总数：4");
        type(records, R.id.etSearch, "王秀英");
        tap(records.findViewById(R.id.tvSearch));
        waitForText(records.findViewById(R.id.tvAll), "总数：2");
        assertEquals(2, count(rv));
        type(records, R.id.etSearch, "张三");
        tap(records.findViewById(R.id.tvSearch));
        // A name with no records gives a zero total and shows the empty panel instead of rows.
        waitForText(records.findViewById(R.id.tvAll), "总数：0");
        assertEquals(View.VISIBLE, records.findViewById(R.id.llayNoneData).getVisibility());
        type(records, R.id.etSearch, "李德福");
        tap(records.findViewById(R.id.tvSearch));
        waitForText(records.findViewById(R.id.tvAll), "总数：2");
        // Opens the second match. Its details show the place and subsidy class before it is
        // deleted.
        tap(row(rv, 2, 1));
        SHT_MealRecordInfoActivity info = next(records, SHT_MealRecordInfoActivity.class);
        waitForText(info.findViewById(R.id.tvType), "食堂");
        assertEquals("二类", text(info, R.id.tvLevel));
        tap(info.findViewById(R.id.tvDel));
        answer(AlertDialog.BUTTON_POSITIVE);
        waitForToast("删除成功");
        back(records, info);
        // back() hands over the delete's result. The list then reloads to one record under the
        // same search, matching the adapter's data size.
        waitForText(records.findViewById(R.id.tvAll), "总数：1");
        assertEquals(1, count(rv));
    }

    /** A delivery man added (name, phone) shows in the list; swiped away, he is gone. */
    @Test
    public void manageDeliveryPeople() {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "送餐人员");
        ZhangZhe_CanteenSendActivity people = next(canteen, ZhangZhe_CanteenSendActivity.class);
        RecyclerView rv = people.findViewById(R.id.rv);
        // Makes sure the list has loaded before the add screen is opened.
        row(rv, 1, 0);
        tap(people.findViewById(R.id.tvAdd));
        ZhangZhe_CanteenSendAddActivity add = next(people, ZhangZhe_CanteenSendAddActivity.class);
        type(add, R.id.etName, "吴海");
        // Saving with a name but no phone number is refused.
        tap(add.findViewById(R.id.tvRight));
        waitForToast("请输入手机号");
        type(add, R.id.etPhoneNum, "13712345678");
        tap(add.findViewById(R.id.tvRight));
        waitForToast("添加成功");
        back(people, add);
        // The new delivery man appears as the second row, after the one already listed.
        assertEquals("13712345678", text(row(rv, 2, 1), R.id.tvPhoneNum));
        View second = row(rv, 2, 1);
        ((com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView) rv).smoothOpenRightMenu(1, 1);
        // The swipe menu opens by animated scrolling. Idling the main looper in 50 ms steps and
        // calling computeScroll ten times moves the row open, so its delete button can be tapped.
        for (int i = 0; i < 10; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            second.computeScroll();
        }
        // tapIn climbs from the view showing the text to the nearest ancestor with a click
        // listener.
        tapIn(second, "删除");
        waitForToast("删除成功");
        assertEquals(1, count(rv));
    }

    /** The canteen's introduction edited and shown again. */
    @Test
    public void editTheCanteenInfo() {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "食堂信息");
        SHT_InfoActivity info = next(canteen, SHT_InfoActivity.class);
        waitForText(info.findViewById(R.id.tvName), "福田街道长者食堂");
        tap(info.findViewById(R.id.rlayDes));
        SHT_InfoDesActivity des = next(info, SHT_InfoDesActivity.class);
        type(des, R.id.etDes, "本周特色：清蒸鲈鱼");
        tap(des.findViewById(R.id.tvRight));
        waitForToast("保存成功");
        // The editor's result brings the new text back to the info screen. A fresh instance then
        // loads it from the server.
        back(info, des);
        assertEquals("本周特色：清蒸鲈鱼", text(info, R.id.tvDes));
        waitForText(start(SHT_InfoActivity.class).findViewById(R.id.tvDes), "本周特色：清蒸鲈鱼");
    }

    /** The comments on the canteen, with their average. */
    @Test
    public void readTheComments() {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "食堂评价");
        MealRecordCommentListActivity list = next(canteen, MealRecordCommentListActivity.class);
        // Checks the first comment row and the average mark shown in the header.
        View first = row(list.findViewById(R.id.rvComment), 2, 0);
        assertEquals("菜有点咸", text(first, R.id.tvInfo));
        assertEquals("4.0", text(list, R.id.tvMark));
    }

    /** Meals of a date range, per subsidy class and per elder. */
    @Test
    public void statisticsForADateRange() {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "就餐统计");
        CanteenStatisticsActivity stats = next(canteen, CanteenStatisticsActivity.class);
        // Waits for the initial list. Both date fields start on the same date.
        row(stats.findViewById(R.id.rv), 4, 0);
        assertEquals(text(stats, R.id.tvStartTime), text(stats, R.id.tvEndTime));
        type(stats, R.id.tvStartTime, "2024-05-01");
        type(stats, R.id.tvEndTime, "2024-05-31");
        tap(stats.findViewById(R.id.tvCheck));
        // The result screen starts only once the query has returned, so the started intent is
        // polled before it is taken.
        waitFor(() -> shadowOf(stats).peekNextStartedActivity() != null);
        CanteenStatisticsResultActivity result = next(stats, CanteenStatisticsResultActivity.class);
        // Measures the result page 1080 wide and at most 4000 tall, then lays it out at its
        // measured height before the counts are read.
        layout(result.getWindow().getDecorView(), 4000);
        assertEquals("2", text(result, R.id.tvType1JCNum));
        assertEquals("1", text(result, R.id.tvType1SCNum));
        assertEquals("1", text(result, R.id.tvType2ZHCNum));
    }

    /** Deliveries per delivery man (picked from the list) and the meal-point meals behind a count. */
    @Test
    public void deliveryStatistics() {
        MainActivity canteen = service(ADMIN, "长者食堂", MainActivity.class);
        grid(canteen, R.id.gvShiTang, "送餐统计");
        CanteenSctjActivity stats = next(canteen, CanteenSctjActivity.class);
        row(stats.findViewById(R.id.rv), 4, 0);
        // The person field opens the delivery people list. The tapped name comes back through
        // back().
        tap(stats.findViewById(R.id.tvPerson));
        ZhangZhe_CanteenSendActivity people = next(stats, ZhangZhe_CanteenSendActivity.class);
        tapText(people, "周强");
        back(stats, people);
        assertEquals("周强", text(stats, R.id.tvPerson));
        type(stats, R.id.tvStartTime, "2024-05-01");
        type(stats, R.id.tvEndTime, "2024-05-31");
        tap(stats.findViewById(R.id.tvCheck));
        waitFor(() -> shadowOf(stats).peekNextStartedActivity() != null);
        // Lists one row per delivery man. Tapping a row's count opens the meal-point meals behind
        // that count.
        MealsRecordListActivity list = next(stats, MealsRecordListActivity.class);
        View first = row(list.findViewById(R.id.rv), 1, 0);
        assertEquals("13700000004", text(first, R.id.tvPhone));
        assertEquals("1", text(first, R.id.tvZHCNum));
        tap(first.findViewById(R.id.tvZHCNum));
        MealsRecordListInfoActivity detail = next(list, MealsRecordListInfoActivity.class);
        View meal = row(detail.findViewById(R.id.rv), 1, 0);
        assertEquals("李德福", text(meal, R.id.tvName));
        // Only the date part of the meal's time is compared.
        assertTrue(text(meal, R.id.time).startsWith("2024-05-08"));
    }

    /**
     * Gives Robolectric's activity shadow under a local name for the statistics waits.
     */
    private static org.robolectric.shadows.ShadowActivity shadowOf(android.app.Activity a) {
        return org.robolectric.Shadows.shadowOf(a);
    }
}
