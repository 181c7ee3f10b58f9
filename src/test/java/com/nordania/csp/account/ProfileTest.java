/*
 * Drives the Me tab and the profile screens as a logged-in citizen (usertype 1) or enterprise
 * (usertype 2). It checks the texts shown, the rows that open web pages, edits to nickname,
 * signature and avatar, and the nickname form's empty check. Each test first calls me(), which
 * stores the tab controller in the tabs field. The helpers and tests then open child screens from
 * that controller and return with back() after finishing them. pickAvatar returns the bytes of the
 * picked gallery file, which a test compares with the bytes downloaded from the avatar URL the app
 * then holds.
 */
package com.nordania.csp.account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.nordania.csp.R;
import com.nordania.csp.app.BaseApplication;
import com.nordania.csp.app.activity.ChangeTextActivity;
import com.nordania.csp.app.activity.EditEnterpriseInfoActivity;
import com.nordania.csp.app.activity.EditUserInfoActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.WebPublicActivity;
import com.nordania.csp.app.takephoto.TakePhotoActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

/** My account on the Me tab and its web rows, edit my profile (texts, avatar, enterprise avatar). */
public class ProfileTest extends AccountBase {

    /**
     * Set by me() and read by rowOpensPage and the tests, so me() must run first; JUnit builds a
     * new test instance per test method, so nothing carries over between tests.
     */
    private ActivityController<TabNewActvity> tabs;

    private TabNewActvity me(int usertype, String phone, String name) {
        loggedIn(usertype, phone);
        tabs = meTab();
        // Waiting for the name means the user info has arrived from the server before any other
        // row is read or tapped.
        waitForText(tabs.get().findViewById(R.id.tvName), name);
        return tabs.get();
    }

    /** Taps the row, reads the page that opens, and comes back. */
    private void rowOpensPage(int row, String title) throws Exception {
        click(tabs.get(), row);
        ActivityController<WebPublicActivity> web = open(tabs, WebPublicActivity.class);
        // Matching the whole title element checks that the page loaded is the one for that row,
        // not merely some page.
        assertTrue(page(web.get().findViewById(R.id.web_txt_img)).contains("<title>" + title + "</title>"));
        // The web screen is finished before back() so that its result goes to the tab screen,
        // which is then the one the next row's click lands on.
        web.get().finish();
        back(tabs, web);
    }

    /** 更换头像 → 相册 → the person picks a picture in the gallery. */
    private byte[] pickAvatar(TakePhotoActivity screen) throws Exception {
        click(screen, R.id.rlayHead);
        // The avatar row opens a choice dialog, and the latest dialog is the one just shown.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btTakePicture).performClick();
        // getNextStartedActivity takes the gallery intent the button started, and receiveResult
        // answers that same intent with RESULT_OK and the picked file.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        Intent picked = galleryPick("avatar.jpg");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
        // The bytes of the file the picked Uri points to, kept so the test can compare them with
        // what the app later serves as the avatar.
        return Files.readAllBytes(new File(picked.getData().getPath()).toPath());
    }

    /** The picture behind the avatar the app shows for me. */
    private static byte[] avatarShown() throws Exception {
        // The URL comes from the global user info, so it reflects whatever avatar the app stored
        // after the upload.
        java.io.InputStream in = new URL(BaseApplication.getInstance().userInfo.getAbsoluteImgUrl()).openStream();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // read() returns -1 at the end of the stream, which ends the loop.
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void meTabShowsMyAccountAndItsPages() throws Exception {
        TabNewActvity t = me(1, "13800000001", "小王");
        assertEquals("热爱生活", text(t, R.id.tvSign));
        // 已认证 is the verification status of the 13800000001 account.
        assertEquals("已认证", text(t, R.id.tvEdit));
        assertTrue(shown(t, R.id.llayOut));
        // 推荐's address is hidden (MyConfig.H5_ADVERT): the web screen opens on its parameters alone
        click(t, R.id.rlayTJ);
        ActivityController<WebPublicActivity> web = open(tabs, WebPublicActivity.class);
        assertTrue(shadowOf((WebView) web.get().findViewById(R.id.web_txt_img)).getLastLoadedUrl().startsWith("?request_data="));
        web.get().finish();
        back(tabs, web);
        rowOpensPage(R.id.tvChangJing, "使用场景");
        rowOpensPage(R.id.rlayFanKui, "意见反馈");
        rowOpensPage(R.id.rlayZWXY, "诚信体系");
        click(t, R.id.llayMsg);
        // The message row answers with a toast instead of opening a screen.
        assertEquals("暂未开放，敬请期待", toast());
    }

    @Test
    public void unverifiedCreditRowOpensProfile() {
        me(1, "13800000002", "小李");
        // For the unverified 13800000002 account, the same credit row that opens the 诚信体系 page for
        // a verified user leads to the profile screen instead.
        click(tabs.get(), R.id.rlayZWXY);
        next(tabs.get(), EditUserInfoActivity.class);
    }

    @Test
    public void editNicknameSignatureAndAvatar() throws Exception {
        me(1, "13800000002", "小李");
        click(tabs.get(), R.id.rlayHead);
        ActivityController<EditUserInfoActivity> edit = open(tabs, EditUserInfoActivity.class);
        click(edit.get(), R.id.rlayNickName);
        ActivityController<ChangeTextActivity> change = open(edit, ChangeTextActivity.class);
        type(change.get(), R.id.etText, "李同学");
        click(change.get(), R.id.tvRight);
        // The change is saved through a server reply, so the toast is awaited rather than read at
        // once.
        waitForToast("修改成功");
        // back() hands the change screen's result to the profile screen, which is why the new
        // nickname shows there in the next check.
        back(edit, change);
        assertEquals("李同学", text(edit.get(), R.id.tvNickName));
        click(edit.get(), R.id.rlaySign);
        change = open(edit, ChangeTextActivity.class);
        // The signature is typed into etText1, while the nickname used etText on the same screen
        // class.
        type(change.get(), R.id.etText1, "天天向上");
        click(change.get(), R.id.tvRight);
        waitForToast("修改成功");
        back(edit, change);
        // The profile screen is passed as a TakePhotoActivity, which is the type pickAvatar
        // accepts.
        byte[] picked = pickAvatar(edit.get());
        waitForToast("修改成功");
        edit.get().finish();
        back(tabs, edit);
        // The Me tab refreshes after returning, so the new name is waited for before the signature
        // is read.
        waitForText(tabs.get().findViewById(R.id.tvName), "李同学");
        assertEquals("天天向上", text(tabs.get(), R.id.tvSign));
        assertArrayEquals(picked, avatarShown());
    }

    @Test
    public void enterpriseAvatar() throws Exception {
        // An enterprise account shows its phone number where a citizen shows a nickname.
        me(2, "13900000001", "13900000001");
        click(tabs.get(), R.id.rlayHead);
        ActivityController<EditEnterpriseInfoActivity> edit = open(tabs, EditEnterpriseInfoActivity.class);
        assertEquals("已认证", text(edit.get(), R.id.tvIsverify));
        byte[] picked = pickAvatar(edit.get());
        waitForToast("修改成功");
        edit.get().finish();
        back(tabs, edit);
        // avatarShown reads the URL from userInfo, so the test waits until the uploaded image path
        // is set there.
        waitFor(() -> !BaseApplication.getInstance().userInfo.getHeadimg().isEmpty());
        assertArrayEquals(picked, avatarShown());
    }

    @Test
    public void textChecks() {
        me(1, "13800000001", "小王");
        // Starts the change screen directly with flag 1 and the current nickname, without going
        // through the profile screen.
        ChangeTextActivity c = start(ChangeTextActivity.class, new Intent().putExtra("flag", 1).putExtra("nickName", "小王"));
        type(c, R.id.etText, "");
        click(c, R.id.tvRight);
        assertEquals("请输入昵称", toast());
        type(c, R.id.etText, "小王");
        click(c, R.id.tvRight);
        // Saving a non-empty name, here the same one, finishes the screen.
        assertTrue(c.isFinishing());
    }
}
