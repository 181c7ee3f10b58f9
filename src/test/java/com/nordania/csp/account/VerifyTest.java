/*
 * Covers a citizen's real-name check by face, viewing and submitting a citizen's identity
 * documents, and an enterprise's verification form. profile() logs in, waits for the Me tab's name
 * and opens the avatar row's screen, storing the tab controller in the tabs field. documentsForm
 * reaches the identity form through the web page bridge instead. Tests that start unverified reset
 * the account with unverified() first. Each status change is confirmed by opening the Me tab again
 * and waiting for its verification text, including after server.review approves a submission.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.AutoVerfityOneActivity;
import com.nordania.csp.app.activity.AutoVerfityThreeActivity;
import com.nordania.csp.app.activity.EditEnterpriseInfoActivity;
import com.nordania.csp.app.activity.EditUserInfoActivity;
import com.nordania.csp.app.activity.EnterpriseVerifyActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.UserIdentityActivity;
import com.nordania.csp.app.activity.WebPublicActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Real-name check by face, my identity details and ID documents, enterprise verification. */
public class VerifyTest extends AccountBase {

    /**
     * Set by profile() or documentsForm() before a test opens child screens from it.
     */
    private ActivityController<TabNewActvity> tabs;

    /** Me tab → avatar row → my profile screen. */
    private <T extends Activity> ActivityController<T> profile(int usertype, String phone, String name, Class<T> screen) {
        loggedIn(usertype, phone);
        tabs = meTab();
        waitForText(tabs.get().findViewById(R.id.tvName), name);
        click(tabs.get(), R.id.rlayHead);
        // Which screen opens depends on the user type: EditUserInfoActivity for usertype 1,
        // EditEnterpriseInfoActivity for usertype 2.
        return open(tabs, screen);
    }

    private ActivityController<AutoVerfityOneActivity> faceScreen(String phone, String name) {
        // Puts the account in the unverified state before logging in, so the profile shows 未认证.
        unverified(phone);
        ActivityController<EditUserInfoActivity> edit = profile(1, phone, name, EditUserInfoActivity.class);
        assertEquals("未认证", text(edit.get(), R.id.tvIdentity));
        click(edit.get(), R.id.rlayIdentity);
        return open(edit, AutoVerfityOneActivity.class);
    }

    private void meTabShows(String verify) {
        TabNewActvity t = meTab().get();
        // Opens the Me tab again and waits for the verification text, since the status arrives
        // with the server reply.
        waitForText(t.findViewById(R.id.tvEdit), verify);
    }

    @Test
    public void realNameByFace() {
        ActivityController<AutoVerfityOneActivity> one = faceScreen("13800000002", "小李");
        type(one.get(), R.id.etName, "李四");
        // This ID number passes the format check; faceChecks shows the same number ending in 4
        // being rejected.
        type(one.get(), R.id.etIdNum, "440301199201011239");
        click(one.get(), R.id.tvNext);
        // the face service's address is hidden (MyConfig.GET_FACE_ID): no faceId, no face check
        waitForToast("faceId请求失败:code=0,message=bad url: ");
        // With no face check done, the status stays 未认证.
        meTabShows("未认证");
    }

    @Test
    public void faceChecks() {
        AutoVerfityOneActivity one = faceScreen("13800000002", "小李").get();
        click(one, R.id.tvNext);
        assertEquals("请输入姓名", toast());
        type(one, R.id.etName, "李四");
        click(one, R.id.tvNext);
        assertEquals("请输入身份证号", toast());
        type(one, R.id.etIdNum, "440301199201011234");
        click(one, R.id.tvNext);
        assertEquals("身份证号格式不正确", toast());
    }

    @Test
    public void viewMyIdentity() {
        ActivityController<EditUserInfoActivity> edit = profile(1, "13800000001", "小王", EditUserInfoActivity.class);
        assertEquals("已认证", text(edit.get(), R.id.tvIdentity));
        click(edit.get(), R.id.rlayIdentity);
        UserIdentityActivity id = open(edit, UserIdentityActivity.class).get();
        // The real name comes back masked, with its first character replaced by an asterisk.
        assertEquals("*明", text(id, R.id.etRealName));
        assertEquals("110101199003074514", text(id, R.id.etIDNumber));
        assertEquals("福田区福中路1号", text(id, R.id.etAdres));
        // A verified user sees the details without a submit button.
        assertFalse(shown(id, R.id.tvIdentitySubmit));
    }

    /** The form a web page opens through the app's page bridge (appPage), as H5 pages do. */
    private ActivityController<UserIdentityActivity> documentsForm() throws Exception {
        unverified("13800000002");
        loggedIn(1, "13800000002");
        tabs = meTab();
        waitForText(tabs.get().findViewById(R.id.tvName), "小李");
        click(tabs.get(), R.id.tvChangJing);
        ActivityController<WebPublicActivity> web = open(tabs, WebPublicActivity.class);
        // The shadow WebView gives back the object the page registered under the name
        // AppJsInterface, the way a page's script would reach it.
        Object bridge = shadowOf((WebView) web.get().findViewById(R.id.web_txt_img)).getJavascriptInterface("AppJsInterface");
        // appPage is looked up with three String parameters, and setAccessible lets invoke call it
        // whatever its declared access.
        java.lang.reflect.Method appPage = bridge.getClass().getDeclaredMethod("appPage", String.class, String.class, String.class);
        appPage.setAccessible(true);
        // The first argument names the screen to open; the other two are left empty.
        appPage.invoke(bridge, UserIdentityActivity.class.getName(), "", "");
        return open(web, UserIdentityActivity.class);
    }

    /** Taps a photo slot, picks a picture in the gallery, and waits while it uploads (加载中...). */
    private void photo(UserIdentityActivity form, int slot) throws Exception {
        click(form, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.btTakePicture).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The file name includes the slot id, so each slot gets its own file.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, galleryPick("id" + slot + ".jpg"));
        // The loading dialog shows after the picture is handed back, and the test waits for it to
        // close so the next slot is tapped only after the upload ends.
        final Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
    }

    @Test
    public void submitIdDocuments() throws Exception {
        ActivityController<UserIdentityActivity> c = documentsForm();
        UserIdentityActivity form = c.get();
        // The checks run in order: real name, ID number format, then the front photo, so each fix
        // uncovers the next message.
        click(form, R.id.tvIdentitySubmit);
        assertEquals("请输入真实姓名", toast());
        type(form, R.id.etRealName, "李四");
        type(form, R.id.etIDNumber, "440301199201011234");
        click(form, R.id.tvIdentitySubmit);
        assertEquals("身份证号格式不正确", toast());
        type(form, R.id.etIDNumber, "440301199201011239");
        type(form, R.id.etAdres, "福田区福华路2号");
        click(form, R.id.tvIdentitySubmit);
        assertEquals("请上传身份证正面照片", toast());
        photo(form, R.id.ivZheng);
        photo(form, R.id.ivFan);
        photo(form, R.id.ivHand);
        click(form, R.id.tvIdentitySubmit);
        // A complete submission opens the result screen, whose back button returns to the form.
        ActivityController<AutoVerfityThreeActivity> done = open(c, AutoVerfityThreeActivity.class);
        click(done.get(), R.id.tvBack);
        back(c, done);
        // A submission not yet reviewed shows 待审核 on the Me tab.
        meTabShows("待审核");
        // The test server approves the submission, after which the tab shows 已认证.
        server.review(1, "13800000002", true);
        meTabShows("已认证");
    }

    @Test
    public void enterpriseVerification() {
        ActivityController<EditEnterpriseInfoActivity> edit = profile(2, "13900000002", "13900000002", EditEnterpriseInfoActivity.class);
        assertEquals("未认证", text(edit.get(), R.id.tvIsverify));
        click(edit.get(), R.id.rlayIsverify);
        ActivityController<EnterpriseVerifyActivity> c = open(edit, EnterpriseVerifyActivity.class);
        EnterpriseVerifyActivity v = c.get();
        click(v, R.id.tvIdentitySubmit);
        assertEquals("请输入企业社会信用代码", toast());
        type(v, R.id.etIDNumber, "91440300MA5NEW0001");
        type(v, R.id.etAdsInfo, "福田区福华三路88号");
        type(v, R.id.etLegalName, "周强");
        type(v, R.id.etLegalPersonIdCard, "440301198505051234");
        click(v, R.id.tvIdentitySubmit);
        // The legal person's ID number fails its check first; the contact's ID number is checked
        // only after that one passes.
        assertEquals("法定人身份证格式有误", toast());
        type(v, R.id.etLegalPersonIdCard, "440301198505051235");
        type(v, R.id.etResponsibleName, "吴敏");
        type(v, R.id.etResponsibleIdCard, "440301199201011234");
        click(v, R.id.tvIdentitySubmit);
        assertEquals("联系人身份证格式有误", toast());
        type(v, R.id.etResponsibleIdCard, "440301199201011239");
        click(v, R.id.tvIdentitySubmit);
        // A successful submit finishes the screen after the server replies, so the test waits for
        // that.
        waitFor(() -> v.isFinishing());
        back(edit, c);
        // The toast and the 待审核 status show on the profile screen after it receives the result.
        assertEquals("提交成功", toast());
        assertEquals("待审核", text(edit.get(), R.id.tvIsverify));
    }

    /** A verified enterprise's details show the document type it gave. */
    @Test
    public void verifiedEnterpriseDocumentType() {
        // item_type 20 is set on the server's record before login, so the details screen reads it
        // when it opens.
        server.user(2, "13900000001").addProperty("item_type", 20);
        ActivityController<EditEnterpriseInfoActivity> edit = profile(2, "13900000001", "13900000001", EditEnterpriseInfoActivity.class);
        click(edit.get(), R.id.rlayIsverify);
        assertEquals("护照", text(open(edit, EnterpriseVerifyActivity.class).get(), R.id.tvIDType));
    }
}
