/*
 * Drives the 随手爆料 report flow through the app's screens. In the first test, the report editor is
 * opened from the Me tab, a photo is attached, text is typed and submit is tapped. The category
 * picked in the dialog then leads to the report's page, where the text, the picture count and the
 * progress step are checked. The second test submits again and again, each time adding only the
 * missing piece, so each toast appears in the editor's order: category, description, the
 * 10-character minimum, then a picture or video.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.BaoLiaoEditActivity;
import com.nordania.csp.app.activity.BaoLiaoInfoActivity;
import com.nordania.csp.app.activity.TabNewActvity;

import org.junit.Test;

/** 随手爆料 — a text, a photo, submit, pick the category offered; the report's page shows it. */
public class BaoLiaoSubmitTest extends AffairsBase {

    @Test
    public void reportWithAPhotoAndACategory() throws Exception {
        TabNewActvity main = meTab(1, "13800000001");
        tap(main.findViewById(R.id.rlayBaoliao));
        BaoLiaoEditActivity edit = next(main, BaoLiaoEditActivity.class);
        // Waits for the contact number to show before acting, so the taps that follow run on a
        // loaded editor.
        waitForText(edit.findViewById(R.id.tvTel), "0755-12345");
        tap(edit.findViewById(R.id.img2));
        photo(edit);
        final GridView files = edit.findViewById(R.id.gv);
        waitForCount(files, 1);
        type(edit, R.id.etInfo, "福中路口的路灯坏了好几天，晚上很黑");
        tap(edit.findViewById(R.id.tvSubmit));
        // Submitting here raises a category dialog instead of a toast; the first row of a one-row
        // list is picked, and the report's page later shows it as 道路交通.
        tap(row(inDialog(R.id.rv), 1, 0));

        BaoLiaoInfoActivity info = next(edit, BaoLiaoInfoActivity.class);
        waitForText(info.findViewById(R.id.tvBaoLiaoInfo), "福中路口的路灯坏了好几天，晚上很黑");
        assertEquals(1, ((GridView) info.findViewById(R.id.gv)).getAdapter().getCount());
        RecyclerView steps = info.findViewById(R.id.rv);
        assertTrue(text(row(steps, 2, 1), R.id.tvInfo).contains("道路交通"));
    }

    @Test
    public void checksBeforeSubmitting() throws Exception {
        // With is_rd set to 1 on this account, submitting without a category gives a toast, where
        // the first test got the category dialog.
        server.user(1, "13800000002").addProperty("is_rd", 1);
        TabNewActvity main = meTab(1, "13800000002");
        tap(main.findViewById(R.id.rlayBaoliao));
        BaoLiaoEditActivity edit = next(main, BaoLiaoEditActivity.class);
        tap(edit.findViewById(R.id.tvSubmit));
        waitForToast("请选择报料领域");
        tap(edit.findViewById(R.id.tvChoice));
        tap(row(inDialog(R.id.rv1), 4, 0));
        assertEquals("食品药品安全领域", text(edit, R.id.tvChoice));
        tap(edit.findViewById(R.id.tvSubmit));
        waitForToast("请输入问题描述");
        type(edit, R.id.etInfo, "过期食品");
        tap(edit.findViewById(R.id.tvSubmit));
        // 过期食品 is four characters, under the 10-character minimum, so this toast appears; the next
        // text is long enough to pass.
        waitForToast("问题描述不能少于10个字");
        type(edit, R.id.etInfo, "超市在卖过期食品，已经过期一个月了");
        tap(edit.findViewById(R.id.tvSubmit));
        waitForToast("请上传图片或视频");
    }
}
