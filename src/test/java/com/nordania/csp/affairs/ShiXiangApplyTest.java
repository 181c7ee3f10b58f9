/*
 * Tests applying for an item. Searching for it, tapping 申报 on its card and confirming opens a
 * three-step application screen. apply, form and fillForm are shared steps, and NetworkDiskTest
 * reuses the first two. Step 1 picks a handling place from a two-level dialog, step 2 fills a
 * paper form loaded as child rows, and step 3 uploads materials and submits, opening 我的事项 with the
 * new item first. The other tests walk the submit checks in order (place, applicant name, agent
 * name, required material), apply from an account set as both kinds, and turn the filled form into
 * a printable document.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.CaiLiaoInfoActivity;
import com.nordania.csp.app.activity.FindBusinessActivity;
import com.nordania.csp.app.activity.ShiXiangProgressActivity;
import com.nordania.csp.app.activity.ShiXiang_NewActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.config.MyConfig;
import com.nordania.csp.app.db.SystemPreferences;
import com.nordania.csp.app.fragment.CitizenFragment;
import com.nordania.csp.app.fragment.EnterpriseFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** 申报 on an item card -> place, form, material -> submit -> 我的事项. */
public class ShiXiangApplyTest extends AffairsBase {

    /** Searches the item on the 市民 tab and starts its application. */
    static ShiXiang_NewActivity apply(String item) {
        // Applications start from the citizen tab at index 1 through its search box; the single
        // result card carries the 申报 button.
        TabNewActvity main = meTab(1, "13800000001");
        tab(main, 1);
        View citizen = page(main, CitizenFragment.class);
        ((EditText) citizen.findViewById(R.id.etSearch)).setText(item);
        tap(citizen.findViewById(R.id.tvSearch));
        FindBusinessActivity found = next(main, FindBusinessActivity.class);
        tap(row(found.findViewById(R.id.rv), 1, 0).findViewById(R.id.tvFShenBao));
        // Tapping 申报 raises an alert, which must be confirmed before the application screen opens.
        alertOk();
        ShiXiang_NewActivity sx = next(found, ShiXiang_NewActivity.class);
        // The applicant name, filled in from the account, is the sign that the screen has loaded.
        waitForText(sx.findViewById(R.id.tvName), "王明");
        return sx;
    }

    /** Step 2, once its paper form shows. */
    static LinearLayout form(ShiXiang_NewActivity sx) {
        tap(sx.findViewById(R.id.tvNext));
        LinearLayout form = sx.findViewById(R.id.llayBody);
        // Waits for five child rows, since fillForm reads children 0 to 2 by index and they only
        // exist after the form has loaded.
        waitForChildren(form, 5);
        return form;
    }

    /** Fills in the paper form's fields (name, phone, the first reason). */
    static void fillForm(LinearLayout form) {
        // Fields are found by position: child 0 is the name, 1 the phone, 2 the single-choice
        // reason, so reordering the form's rows breaks this helper.
        EditText name = form.getChildAt(0).findViewById(R.id.etEditValue);
        // Focus is moved onto each field and off the phone field, as a person typing would do.
        name.requestFocus();
        name.setText("王明");
        EditText phone = form.getChildAt(1).findViewById(R.id.etEditValue);
        phone.requestFocus();
        phone.setText("13800000001");
        phone.clearFocus();
        tap(form.getChildAt(2).findViewById(R.id.tvDanXuanValue));
        // Row 0 of the two choices is applying for oneself; checksBeforeSubmitting shows that row
        // 1, 代为申请, makes an agent name required.
        tap(row(inDialog(R.id.rv), 2, 0));
    }

    @Test
    public void applyOnline() throws Exception {
        ShiXiang_NewActivity sx = apply("出生登记");
        tap(sx.findViewById(R.id.tvChoiceArea));
        // The place dialog has two levels: a choice in rv1 fills rv2, and rv2's first entry
        // becomes the address checked below.
        tap(row(inDialog(R.id.rv1), 2, 0));
        tap(row(dialog().findViewById(R.id.rv2), 2, 0));
        tap(dialog().findViewById(R.id.tvSubmit));
        assertEquals("福田派出所户政窗口", text(sx, R.id.tvAdrs));
        fillForm(form(sx));
        tap(sx.findViewById(R.id.tvItem2Next));
        // Of three materials, the first has an upload button; the second has the generate button
        // used in generateTheForm.
        tap(row(sx.findViewById(R.id.rvSubmitCaiLiao), 3, 0).findViewById(R.id.tvUpload));
        tap(inDialog(R.id.btTakePicture));
        galleryPick(sx);
        waitForToast("上传成功");
        tap(sx.findViewById(R.id.tvItem3Submit));
        waitForToast("申报成功，可在我的事项中查看办理进度");
        ShiXiangProgressActivity mine = next(sx, ShiXiangProgressActivity.class);
        View first = row(mine.findViewById(R.id.rv), 3, 0);
        assertEquals("出生登记", text(first, R.id.tvBSTitle));
        assertEquals("已提交", text(first, R.id.tvStatus));
    }

    @Test
    public void checksBeforeSubmitting() {
        ShiXiang_NewActivity sx = apply("出生登记");
        LinearLayout form = form(sx);
        // Moving on to step 3 with nothing filled is allowed; the checks only run on submit.
        tap(sx.findViewById(R.id.tvItem2Next));
        tap(sx.findViewById(R.id.tvItem3Submit));
        waitForToast("请返回第1步,选择办理区域");
        // Stepping back to step 2, then step 1, by their headers, and confirming the place dialog
        // as it stands, clears the first check.
        tap(sx.findViewById(R.id.tvItem3Step));
        tap(sx.findViewById(R.id.tvItem2Step));
        tap(sx.findViewById(R.id.tvChoiceArea));
        tap(inDialog(R.id.tvSubmit));
        tap(sx.findViewById(R.id.tvItem3Submit));
        waitForToast("请返回第2步，输入申请人姓名");
        fillForm(form);
        tap(form.getChildAt(2).findViewById(R.id.tvDanXuanValue));
        tap(row(inDialog(R.id.rv), 2, 1));   // 代为申请 shows 代理人姓名, and asks for it
        tap(sx.findViewById(R.id.tvItem3Submit));
        waitForToast("请返回第2步，输入代理人姓名");
        tap(form.getChildAt(2).findViewById(R.id.tvDanXuanValue));
        tap(row(inDialog(R.id.rv), 2, 0));
        tap(sx.findViewById(R.id.tvItem3Submit));
        waitForToast("请上传出生医学证明");
        // Going back from a partly filled application asks for confirmation before the entered
        // data is dropped.
        sx.onBackPressed();
        assertEquals("退出后填写的资料将丢失,确定退出？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** An account used here both as a citizen and as an enterprise (flag 3) applies for an enterprise item. */
    @Test
    public void bothAccountKindsApplyForAnEnterpriseItem() {
        TabNewActvity main = meTab(2, "13900000001");
        // Storing a flag of 3 after the main screen opens marks this account as both kinds; the
        // enterprise tab at index 3 is then searched.
        SystemPreferences.save(MyConfig.KEY_USER_TYPE_FLAG, 3);
        tab(main, 3);
        View enterprise = page(main, EnterpriseFragment.class);
        ((EditText) enterprise.findViewById(R.id.etSearch)).setText("企业设立登记");
        tap(enterprise.findViewById(R.id.tvSearch));
        FindBusinessActivity found = next(main, FindBusinessActivity.class);
        tap(row(found.findViewById(R.id.rv), 1, 0).findViewById(R.id.tvFShenBao));
        alertOk();
        next(found, ShiXiang_NewActivity.class);
    }

    /** The paper form, filled in, made into a document to print (from the material that asks for it). */
    @Test
    public void generateTheForm() {
        ShiXiang_NewActivity sx = apply("出生登记");
        LinearLayout form = form(sx);
        // Saving the form runs the same applicant-name check as submitting does.
        tap(sx.findViewById(R.id.tvItem2Save));
        waitForToast("请返回第2步，输入申请人姓名");
        fillForm(form);
        tap(sx.findViewById(R.id.tvItem2Next));
        tap(row(sx.findViewById(R.id.rvSubmitCaiLiao), 3, 1).findViewById(R.id.tvCreate));
        alertOk();
        waitForToast("表单已生成");
        CaiLiaoInfoActivity doc = next(sx, CaiLiaoInfoActivity.class);
        assertTrue(text(doc, R.id.tvTitle).startsWith("出生登记申请表_"));
        // The generated document is shown in a web view whose address lies under the itemform
        // upload path.
        assertTrue(url(doc.findViewById(R.id.web_txt_img)).contains("/upload/itemform/"));
    }
}
