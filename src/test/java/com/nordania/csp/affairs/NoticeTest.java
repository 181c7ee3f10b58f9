/*
 * Follows a notice for an enterprise account, from the Me page's notices entry to its answer. The
 * notice at index 1 of the first tab is opened and an empty reply is refused with a toast; a typed
 * reply succeeds and the app returns to the notices screen. There the same notice sits at index 1
 * of the tab at index 2, its bottom label now 处理情况, and its status page shows the reply.
 */
package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.NoticStatusInfoActivity;
import com.nordania.csp.app.activity.NoticeActivity;
import com.nordania.csp.app.activity.NoticeEditActivity;
import com.nordania.csp.app.activity.NoticeInfoActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.fragment.MeFragment;
import com.nordania.csp.app.fragment.NoticeFragment;

import org.junit.Test;

/** 通告 (enterprise): read a new notice, answer it; it moves to 已完成 with the answer. */
public class NoticeTest extends AffairsBase {

    private static NoticeInfoActivity open(NoticeActivity notices, int tab, int count, int position) {
        // Each tab of the notices screen is its own NoticeFragment page, so the list is taken from
        // the page at the given tab index.
        RecyclerView list = page(notices, NoticeFragment.class, tab).findViewById(R.id.rv);
        tap(row(list, count, position));
        NoticeInfoActivity info = next(notices, NoticeInfoActivity.class);
        // Waits for the notice's web view to load before returning, so taps on the bottom bar act
        // on a loaded notice.
        pageLoaded(info.findViewById(R.id.web));
        return info;
    }

    @Test
    public void answerANotice() {
        TabNewActvity main = meTab(2, "13900000001");
        tap(page(main, MeFragment.class).findViewById(R.id.llayNotic));
        NoticeActivity notices = next(main, NoticeActivity.class);
        assertEquals("关于开展安全生产大检查的通知", text(row(page(notices, NoticeFragment.class, 0).findViewById(R.id.rv), 2, 1), R.id.tvTitle));
        NoticeInfoActivity info = open(notices, 0, 2, 1);
        tap(info.findViewById(R.id.llayBottom));
        NoticeEditActivity edit = next(info, NoticeEditActivity.class);
        tap(edit.findViewById(R.id.tvRight));
        waitForToast("请输入回复内容");
        type(edit, R.id.etInfo, "已完成全面自查，未发现隐患");
        tap(edit.findViewById(R.id.tvRight));
        waitForToast("回复成功");

        notices = next(edit, NoticeActivity.class);
        info = open(notices, 2, 2, 1);
        assertEquals("处理情况", text(info, R.id.tvBottom));
        tap(info.findViewById(R.id.llayBottom));
        NoticStatusInfoActivity done = next(info, NoticStatusInfoActivity.class);
        assertEquals("已完成全面自查，未发现隐患", text(done, R.id.tvBaoLiaoInfo));
    }
}
