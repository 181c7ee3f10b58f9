/*
 * Drives the property-supervision screens under Robolectric from two starting points. manager()
 * opens the manager's MainActivity from a push, and expert() goes through the main tabs to
 * MainActivity2 with manifest checks on. Each test walks a chain of screens: every started
 * activity is taken up by next(), and its text is checked against what the server's data puts
 * there. A notice's web page is read back by page(), which fetches the loaded address again from
 * the server. Its buttons are pressed through js(), which calls the page's JavaScript bridge by
 * reflection. choose() picks a row in the pop-up lists the scoring screens use.
 */
package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.activity.zhjj.AddCheckActivity;
import com.nordania.csp.app.activity.zhjj.FanKuiActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity;
import com.nordania.csp.app.activity.zhjj.MainActivity2;
import com.nordania.csp.app.activity.zhjj.MyNoticeActivity;
import com.nordania.csp.app.activity.zhjj.MyNoticeExpertActivity;
import com.nordania.csp.app.activity.zhjj.MyProjectActivity;
import com.nordania.csp.app.activity.zhjj.PeiXunListActivity;
import com.nordania.csp.app.activity.zhjj.PingFenActivity;
import com.nordania.csp.app.activity.zhjj.PingFenAddWenTiActivity;
import com.nordania.csp.app.activity.zhjj.PingFenTwoActivity;
import com.nordania.csp.app.activity.zhjj.WuYeInfoActivity;
import com.nordania.csp.app.activity.zhjj.ZhengGaiActivity;
import com.nordania.csp.app.activity.zhjj.ZhengGaiEditActivity;
import com.nordania.csp.app.activity.zhjj.ZjPlayerActivity;
import com.nordania.csp.app.service.WatchLiveBeatService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Method;

/** Property supervision: the project manager's and the expert's screens, reached by their pushes and the directory. */
public class SupervisionTest extends CareBase {

    /**
     * MANAGER is only used by manager(), through a push, and EXPERT only by expert(), through the
     * tab screen.
     */
    static final String MANAGER = "13700000001", EXPERT = "13700000002";

    static MainActivity manager() {
        // A push with the js_item flag is what brings up the manager's MainActivity here, so every
        // manager test starts from the same screen.
        MainActivity main = next(push(MANAGER, "js_item"), MainActivity.class);
        // The notice count reaching 2 means the home data has arrived, so the taps that follow
        // find filled lists rather than an empty screen.
        waitForText(main.findViewById(R.id.tvStatus1Num), "2");
        return main;
    }

    /** 发现福田 → 专家评审, the host checking each screen against the manifest as a phone does. */
    static MainActivity2 expert() {
        TabNewActvity main = meTab(EXPERT);
        // With activity checks on, Robolectric refuses to start an activity the manifest does not
        // declare, so a missing entry fails here as it would on a phone.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((ViewGroup) main.findViewById(R.id.tabMainIndicator)).getChildAt(2).performClick();
        tapText(main, "专家评审");
        return next(main, MainActivity2.class);
    }

    /** The notices awaiting a reply, one opened as its web page; the announcements list. */
    @Test
    public void noticesAndAnnouncements() throws Exception {
        MainActivity main = manager();
        // The greeting is built from the logged-in user's name and the text 你好！.
        assertEquals("赵建国 你好！", text(main, R.id.tvName));
        // The manager's projects are shown joined by a comma, in the order the server lists them.
        assertEquals("福华花园,彩田小区", text(main, R.id.tvCompany));
        tap(main.findViewById(R.id.llayStatus1));
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        // The second notice in the list (index 1) is the one with an attached file.
        View first = row(notices.findViewById(R.id.rvNotice), 2, 1);
        assertEquals("关于开展消防安全自查的通知", text(first, R.id.tvTitle));
        assertEquals("1.消防安全自查表.docx;", text(first, R.id.tvFile));
        tap(first);
        WebPublicActivity web = next(notices, WebPublicActivity.class);
        String page = page(web);
        // The page is passed as the failure message so a mismatch prints what was actually served.
        assertTrue(page, page.contains("请于5月20日前完成本项目消防设施自查") && page.contains("我要反馈"));
        // The announcement title is looked for on the manager's home screen, not in the web page
        // just opened.
        tapText(main, "关于开展2024年度物业服务质量检查的公告");
        com.nordania.csp.app.activity.zhjj.GongGaoActivity gg = next(main, com.nordania.csp.app.activity.zhjj.GongGaoActivity.class);
        // Only part of the title is checked, with contains.
        assertTrue(text(row(gg.findViewById(R.id.rvGongGao), 2, 0), R.id.tvTitle).contains("物业服务质量检查"));
    }

    /** The notice page's 我要反馈 opens the reply; text and a photo are sent; 查看反馈 shows them again. */
    @Test
    public void replyToANotice() throws Exception {
        MainActivity main = manager();
        tap(main.findViewById(R.id.llayStatus1));
        MyNoticeActivity notices = next(main, MyNoticeActivity.class);
        tap(row(notices.findViewById(R.id.rvNotice), 2, 0));
        WebPublicActivity web = next(notices, WebPublicActivity.class);
        // Given a class name, the bridge opens that screen, so this stands in for a tap on the
        // page's 我要反馈 button; the two extra arguments are left empty.
        js(web, "com.nordania.csp.app.activity.zhjj.FanKuiActivity", "", "");
        FanKuiActivity reply = next(web, FanKuiActivity.class);
        // Sending with neither text nor photo must be refused with the toast below.
        tap(reply.findViewById(R.id.tvRight));
        waitForToast("请提交反馈内容或图片");
        type(reply, R.id.tvFanKuiInfo, "维保记录已整理，请查收");
        ((GridView) reply.findViewById(R.id.gvAddPic)).performItemClick(null, 0, 0);
        // The bytes begin with JPEG's start marker FF D8 and end with its end marker FF D9.
        shoot(reply, new byte[]{(byte) 0xFF, (byte) 0xD8, 5, (byte) 0xFF, (byte) 0xD9});
        // The grid must hold two entries before sending, so the photo is known to be attached.
        CanteenElderTest.waitForCount((GridView) reply.findViewById(R.id.gvAddPic), 2);
        tap(reply.findViewById(R.id.tvRight));
        waitForToast("反馈成功");
        // A successful reply returns the app to the manager's MainActivity.
        next(reply, MainActivity.class);
        // Starting the web screen again with the first one's intent reopens the same notice page,
        // now answered.
        WebPublicActivity again = start(WebPublicActivity.class, web.getIntent());
        // The noticeback name makes the bridge open the reply screen in view mode, filled from
        // what was sent.
        js(again, "noticeback", "", "");
        FanKuiActivity shown = next(again, FanKuiActivity.class);
        waitForText(shown.findViewById(R.id.tvFanKuiInfo), "维保记录已整理，请查收");
        // The grid shows the same two entries it had when the reply was sent.
        assertEquals(2, ((GridView) shown.findViewById(R.id.gvAddPic)).getAdapter().getCount());
    }

    /** A rectification sent back with a reason; the new one is sent and awaits the re-check. */
    @Test
    public void submitARectification() {
        MainActivity main = manager();
        // llayStatus22 opens the rectifications that were sent back.
        tap(main.findViewById(R.id.llayStatus22));
        ZhengGaiActivity list = next(main, ZhengGaiActivity.class);
        // The row's own tvBtn opens the edit screen; a tap on the row itself is not used.
        tap(row(list.findViewById(R.id.rvZhengGai), 1, 0).findViewById(R.id.tvBtn));
        ZhengGaiEditActivity edit = next(list, ZhengGaiEditActivity.class);
        // The reason the rectification was sent back is shown as soon as the screen loads.
        waitForText(edit.findViewById(R.id.tvBoHuiHint), "整改照片不清晰，请重新上传");
        assertEquals("1.地下车库照明损坏", text(edit, R.id.tvWenTiValue));
        // The text box is cleared first so the empty check fires even if the screen was filled
        // with earlier text.
        type(edit, R.id.tvWenTiInfo, "");
        tap(edit.findViewById(R.id.tvRight));
        waitForToast("请提交整改内容或图片");
        type(edit, R.id.tvWenTiInfo, "已更换全部灯管并复查照明");
        tap(edit.findViewById(R.id.tvRight));
        // After this toast the item leaves the sent-back list and waits for the re-check.
        waitForToast("整改已提交，等待复查");
        next(edit, MainActivity.class);
        // llayStatus33 opens the list awaiting re-check, where the same problem must now be the
        // first of two rows.
        tap(main.findViewById(R.id.llayStatus33));
        ZhengGaiActivity waiting = next(main, ZhengGaiActivity.class);
        assertEquals("1.地下车库照明损坏", text(row(waiting.findViewById(R.id.rvZhengGai), 2, 0), R.id.tvWtValue));
    }

    /** The training list; a video watched (its file served, the player's beats sent) is no longer marked new. */
    @Test
    public void watchATrainingVideo() throws Exception {
        MainActivity main = manager();
        // The training strip on the home screen is an AdapterView, so an item click opens the
        // first video.
        AdapterView<?> training = main.findViewById(R.id.rvPeiXun);
        training.performItemClick(null, 0, 0);
        ZjPlayerActivity player = next(main, ZjPlayerActivity.class);
        // viewflow holds a full address on the server; cutting off server.url() leaves the path
        // fetch takes, and a non-empty body shows the video file is served.
        assertTrue(fetch(player.getIntent().getStringExtra("viewflow").substring(server.url().length())).length > 0);
        // Robolectric records a started service but does not run it, so the test builds the
        // service from that intent and drives create and startCommand itself.
        ServiceController<WatchLiveBeatService> beat = Robolectric.buildService(WatchLiveBeatService.class,
                shadowOf(player).getNextStartedService()).create().startCommand(0, 1);
        // The test waits until the server's statistics show a watchlive request, which is the beat
        // being sent.
        waitFor(() -> server.statistics().toString().contains("watchlive"));
        // Destroying the service stops further beats before the list is checked.
        beat.destroy();
        tap(main.findViewById(R.id.tvPeiXunMore));
        PeiXunListActivity list = next(main, PeiXunListActivity.class);
        View video = row(list.findViewById(R.id.rvPeiXun), 2, 0);
        assertEquals("物业消防安全管理培训", text(video, R.id.tvTitle));
        // The video just watched has its new marker hidden, while the second one still shows it.
        assertEquals(View.GONE, video.findViewById(R.id.ivStatus).getVisibility());
        assertEquals(View.VISIBLE, row(list.findViewById(R.id.rvPeiXun), 2, 1).findViewById(R.id.ivStatus).getVisibility());
    }

    /** My projects and one's details. */
    @Test
    public void myProjects() {
        MainActivity main = manager();
        // The header image is what opens the list of the manager's projects.
        tap(main.findViewById(R.id.ivHeadBg));
        MyProjectActivity projects = next(main, MyProjectActivity.class);
        tap(row(projects.findViewById(R.id.rvItem), 2, 1));
        WuYeInfoActivity info = next(projects, WuYeInfoActivity.class);
        waitForText(info.findViewById(R.id.tvAreaName), "彩田小区");
        // Details load after the screen opens; the waitForText on the area name covers the wait
        // for the other fields too.
        assertEquals("420", text(info, R.id.tvAreaNumber));
        assertEquals("未成立", text(info, R.id.tvIsSetUp));
    }

    /** A property searched, scored (a deduction, a problem), a notice on site with its number, level and signer. */
    @Test
    public void inspectAndScoreAProperty() {
        MainActivity2 main = expert();
        tap(main.findViewById(R.id.tvAddCheck));
        AddCheckActivity add = next(main, AddCheckActivity.class);
        // Before any search all four properties are listed.
        waitFor(() -> count(add.findViewById(R.id.rvItem)) == 4);
        type(add, R.id.etSearch, "竹园");
        // The search runs on the keyboard's search action, so the test sends that action after
        // typing, as a person pressing search would.
        add.<TextView>findViewById(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(add.findViewById(R.id.rvItem)) == 1);
        tap(row(add.findViewById(R.id.rvItem), 1, 0));
        // Choosing a property first shows a dialog naming its company; its submit button opens the
        // score sheet.
        assertEquals("竹园物业有限公司", text(inDialog(R.id.tvCompany), R.id.tvCompany));
        tap(inDialog(R.id.tvSubmit));
        PingFenActivity sheet = next(add, PingFenActivity.class);
        // The sheet's list only exists once the scoring items have loaded.
        waitFor(() -> sheet.findViewById(R.id.rv) != null);
        View group = row(sheet.findViewById(R.id.rv), 2, 0);
        GridView deductions = group.findViewById(R.id.gvDetail);
        // Clicking the first deduction in the first group lowers that group's score, which then
        // reads 得分：4.
        deductions.performItemClick(null, 0, 0);
        assertEquals("得分：4", text(group, R.id.tvGetPoint));
        tap(sheet.findViewById(R.id.tvRight));
        // Two taps on tvRight are needed before PingFenTwoActivity opens.
        tap(sheet.findViewById(R.id.tvRight));
        PingFenTwoActivity two = next(sheet, PingFenTwoActivity.class);
        // Sending with no management level chosen is refused first.
        tap(two.findViewById(R.id.tvRight));
        waitForToast("请选择管理水平");
        choose(two, R.id.tvChoiceShP, 1);
        choose(two, R.id.tvChoiceZJTC, 1);
        type(two, R.id.etSign, "郑洁");
        // With level and signer filled, the next check is the rectification notice number.
        tap(two.findViewById(R.id.tvRight));
        waitForToast("请输入通知整改编号");
        type(two, R.id.etNo, "ZG-2024-088");
        choose(two, R.id.tvChoiceShPLevel, 2);
        AdapterView<?> problems = two.findViewById(R.id.lvWenTi);
        // Row 0's view is built from the list's adapter and its tvInfo tapped; this opens the
        // screen where a problem is added.
        tap(problems.getAdapter().getView(0, null, problems).findViewById(R.id.tvInfo));
        PingFenAddWenTiActivity problem = next(two, PingFenAddWenTiActivity.class);
        type(problem, R.id.etValue, "灭火器压力不足");
        tap(problem.findViewById(R.id.tvRight));
        // Back returns to the second sheet with the problem in place; the send then succeeds.
        back(two, problem);
        tap(two.findViewById(R.id.tvRight));
        waitForToast("检查结果已提交");
        MainActivity2 back = next(two, MainActivity2.class);
        // The new check appears as row index 1 among three on the expert's home screen.
        View check = row(back.findViewById(R.id.rvMyCheck), 3, 1);
        assertEquals("竹园小区", text(check, R.id.tvName));
        // The time line ends with the property's evaluation, 物业评价：合格.
        assertTrue(text(check, R.id.tvTime).endsWith("物业评价：合格"));
    }

    /** The expert's notices awaiting a reply, one opened as its web page. */
    @Test
    public void expertNotices() throws Exception {
        MainActivity2 main = expert();
        // The expert has one notice awaiting a reply, and its list holds that single row.
        waitForText(main.findViewById(R.id.tvStatus1Num), "1");
        tap(main.findViewById(R.id.llayStatus1));
        MyNoticeExpertActivity notices = next(main, MyNoticeExpertActivity.class);
        View first = row(notices.findViewById(R.id.rvNotice), 1, 0);
        assertEquals("关于参加物业检查评分培训的通知", text(first, R.id.tvTitle));
        tap(first);
        WebPublicActivity web = next(notices, WebPublicActivity.class);
        // The web screen gets the js_expert flag for notices opened by the expert.
        assertEquals("js_expert", web.getIntent().getStringExtra("flag"));
        assertTrue(page(web).contains("请于5月12日参加检查评分标准培训"));
    }

    /** The page the web screen loaded, as the server gives it. */
    static String page(WebPublicActivity web) throws Exception {
        // The web view's last loaded address is absolute, while fetch takes a path on the server,
        // so the server's prefix is cut off.
        String url = shadowOf((WebView) web.findViewById(R.id.web_txt_img)).getLastLoadedUrl();
        // The body is decoded as UTF-8 so the Chinese text on the page compares correctly.
        return new String(fetch(url.substring(server.url().length())), "UTF-8");
    }

    /** What a button of the page does: it calls the app's AppJsInterface.appPage(className, a, b). */
    static void js(WebPublicActivity web, String className, String a, String b) throws Exception {
        // Robolectric's WebView shadow keeps every object added with addJavascriptInterface under
        // its name, so the bridge the page would call can be taken directly.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.web_txt_img)).getJavascriptInterface("AppJsInterface");
        Method m = bridge.getClass().getMethod("appPage", String.class, String.class, String.class);
        // setAccessible lets the call through even when the bridge's class is not public to this
        // package.
        m.setAccessible(true);
        m.invoke(bridge, className, a, b);
        // As after a tap, idle() follows the call, so what it started is in place before the
        // caller goes on.
        idle();
    }

    /** Opens the choice list of the field and picks the row at index. */
    static void choose(Activity a, int field, int index) {
        tap(a.findViewById(field));
        // The row at index is tapped in the dialog's rv1 list, passed to row with index + 1 as its
        // second argument.
        tap(row(inDialog(R.id.rv1), index + 1, index));
    }
}
