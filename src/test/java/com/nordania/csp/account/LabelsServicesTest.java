/*
 * Tests the label picker and the service list that the Me tab's recommend row opens. `me` logs a
 * user in and taps that row, so each test's first `open` finds the screen that tap started.
 * `pickLabels` ticks labels, saves them and checks the services they bring, then returns and waits
 * for the stored label count. `myServicesOpenAndAdd` opens one service's web page and adds another
 * service from the recommend list.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.CompleteInfoActivity;
import com.nordania.csp.app.activity.MyServiceActivity;
import com.nordania.csp.app.activity.RecommendServiceActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Pick my identity labels, my services: view, open, add. */
public class LabelsServicesTest extends AccountBase {

    private ActivityController<TabNewActvity> me(String phone, String name) {
        loggedIn(1, phone);
        ActivityController<TabNewActvity> tabs = meTab();
        waitForText(tabs.get().findViewById(R.id.tvName), name);
        // `me` ends on this tap, so every caller must call `open` next on the returned controller.
        click(tabs.get(), R.id.llayRecommend);
        return tabs;
    }

    @Test
    public void pickLabels() {
        ActivityController<TabNewActvity> tabs = me("13800000002", "小李");
        ActivityController<CompleteInfoActivity> labels = open(tabs, CompleteInfoActivity.class);
        tap(labels.get(), "学生");
        tap(labels.get(), "老年人");
        tap(labels.get(), "上班族");
        // Four labels are tapped, but the checks below expect only three to be kept, which is why
        // the count awaited later is 3.
        tap(labels.get(), "新市民");
        click(labels.get(), R.id.tvRight);
        waitForToast("保存成功");
        MyServiceActivity services = open(labels, MyServiceActivity.class).get();
        see(services, "高龄津贴");
        see(services, "社保查询");
        see(services, "入学指引");
        assertNull("only 3 labels fit", find(services.getWindow().getDecorView(), "路况查询"));
        // Both screens are finished first because `back` asserts the child is finishing; only
        // `labels` is passed to `back`.
        services.finish();
        labels.get().finish();
        back(tabs, labels);
        // The user's label count is polled, since it may change only after the Me tab has come
        // back to the front.
        waitFor(() -> BaseApplication.getInstance().userInfo.getLabelnum() == 3);
        // The row is tapped again so that the `open` below finds a freshly started list, now built
        // from the saved labels.
        click(tabs.get(), R.id.llayRecommend);
        see(open(tabs, MyServiceActivity.class).get(), "高龄津贴");
    }

    @Test
    public void myServicesOpenAndAdd() throws Exception {
        ActivityController<TabNewActvity> tabs = me("13800000001", "小王");
        ActivityController<MyServiceActivity> services = open(tabs, MyServiceActivity.class);
        see(services.get(), "预约办事");
        tap(services.get(), "社保查询");
        ActivityController<WebPublicActivity> web = open(services, WebPublicActivity.class);
        // `page` fetches the URL the web view last loaded, so this checks the page the server
        // sends for the tapped service.
        assertTrue(page(web.get().findViewById(R.id.web_txt_img)).contains("<title>社保查询</title>"));
        web.get().finish();
        back(services, web);
        click(services.get(), R.id.tvAdd);
        ActivityController<RecommendServiceActivity> add = open(services, RecommendServiceActivity.class);
        tap(add.get(), "路况查询");
        click(add.get(), R.id.tvRight);
        // Saving closes the add screen asynchronously; `back` would fail its finishing assertion
        // if called before this holds.
        waitFor(() -> add.get().isFinishing());
        back(services, add);
        // The added service shows next to the one that was already there.
        see(services.get(), "路况查询");
        see(services.get(), "社保查询");
    }
}
