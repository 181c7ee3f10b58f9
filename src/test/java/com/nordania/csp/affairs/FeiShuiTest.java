/*
 * Tests the non-tax fee flow reached from tab 2 through the 非税缴费 entry; check() brings both tests
 * to the notice-number screen. payAFee enters a number through the scan screen's text field and
 * looks up the bill. It checks the total, the status and the second fee line, then leaves the
 * bank's payment page by 关闭. The bank answers unpaid, and the app returns to the lookup screen.
 * The other test tries four numbers, each with its own toast: empty, already paid, nothing due,
 * and not found.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.feishui.FeiShuiCheckActivity;
import com.nordania.csp.app.activity.feishui.FeiShuiInfoActivity;
import com.nordania.csp.app.activity.feishui.ScanActivity;

import org.junit.Test;

import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;

/** 非税缴费 — scan the notice number, see the bill, pay at the bank's page (which answers unpaid). */
public class FeiShuiTest extends AffairsBase {

    private static FeiShuiCheckActivity check() {
        TabNewActvity main = meTab(1, "13800000001");
        tab(main, 2);
        tapText(main, "非税缴费");
        FeiShuiCheckActivity check = next(main, FeiShuiCheckActivity.class);
        waitForText(check.findViewById(R.id.tvHint), "通知书编号");
        return check;
    }

    @Test
    public void payAFee() {
        FeiShuiCheckActivity check = check();
        tap(check.findViewById(R.id.ivScan));
        ScanActivity scan = next(check, ScanActivity.class);
        // The scan screen also accepts a typed number; the first EditText in its view tree is
        // filled in instead of scanning a code.
        first(scan.getWindow().getDecorView(), EditText.class).setText("4403001234567890");
        tapText(scan, "确定");
        back(scan, check);
        assertEquals("4403001234567890", text(check, R.id.etNoticeNo));
        tap(check.findViewById(R.id.tvCheck));

        FeiShuiInfoActivity bill = next(check, FeiShuiInfoActivity.class);
        assertEquals("150.00", text(bill, R.id.tvZJE));
        assertEquals("待支付", text(bill, R.id.tvJFZT));
        assertEquals("滞纳金", text(row(bill.findViewById(R.id.lv), 2, 1), R.id.tvXMM));
        tap(bill.findViewById(R.id.tvPay));
        SDKWebViewActivity bank = next(bill, SDKWebViewActivity.class);
        tapText(bank, "关闭");
        waitForToast("未支付");
        // An unpaid result sends the user back to the lookup screen rather than leaving the bill
        // open.
        next(bill, FeiShuiCheckActivity.class);
    }

    @Test
    public void checksOnTheNoticeNumber() {
        FeiShuiCheckActivity check = check();
        tap(check.findViewById(R.id.tvCheck));
        waitForToast("请输入通知书编号");
        type(check, R.id.etNoticeNo, "4403001234567891");
        tap(check.findViewById(R.id.tvCheck));
        waitForToast("该通知书已缴费，请勿重复缴费");
        type(check, R.id.etNoticeNo, "4403001234567892");
        tap(check.findViewById(R.id.tvCheck));
        waitForToast("查无待缴费数据");
        // A three-digit number gives the not-found toast, unlike the two sixteen-digit numbers
        // before it.
        type(check, R.id.etNoticeNo, "123");
        tap(check.findViewById(R.id.tvCheck));
        waitForToast("未查询到该通知书，请核对通知书编号");
    }
}
