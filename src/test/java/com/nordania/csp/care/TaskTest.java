/*
 * Follows one task through its whole cycle as the project manager. It starts from
 * SupervisionTest.manager(), opens the second of two to-do tasks, and checks the details, one
 * picture and one file. It then sends feedback with text and a photo, and checks the to-do list
 * drops to one. Last, it finds the task under done tasks, where the same button now opens the
 * feedback that was sent.
 */
package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.zhjj.MainActivity;
import com.nordania.csp.app.activity.zjrw.MyFeedbackActivity;
import com.nordania.csp.app.activity.zjrw.TaskInfoActivity;
import com.nordania.csp.app.activity.zjrw.TaskListActivity;
import com.nordania.csp.app.activity.zjrw.TaskMyFeedbackEditActivity;

import org.junit.Test;

/** A task assigned to the project manager (待办任务): its files, the feedback with a photo, then 已办任务. */
public class TaskTest extends CareBase {

    @Test
    public void handleAnAssignedTask() throws Exception {
        MainActivity main = SupervisionTest.manager();
        // Two tasks are awaiting the manager at the start.
        assertEquals("2", text(main, R.id.tvStatus111Num));
        tap(main.findViewById(R.id.llayStatus111));
        TaskListActivity todo = next(main, TaskListActivity.class);
        RecyclerView rv = todo.findViewById(R.id.rv);
        tap(row(rv, 2, 1));
        TaskInfoActivity info = next(todo, TaskInfoActivity.class);
        // The button reads 我要反馈 only for a task still to be done, so this waits for the details
        // and also checks the task's state.
        waitForText(info.findViewById(R.id.tvSubmit), "我要反馈");
        assertEquals("福华花园3栋楼顶防水层破损，雨天渗漏，请尽快处理。", text(info, R.id.tvInfo));
        assertEquals(1, count(info.findViewById(R.id.rvPics)));
        assertEquals(1, count(info.findViewById(R.id.rvText)));
        tap(info.findViewById(R.id.tvSubmit));
        TaskMyFeedbackEditActivity edit = next(info, TaskMyFeedbackEditActivity.class);
        tap(edit.findViewById(R.id.tvSubmit));
        // Empty feedback is refused even before a photo is added.
        waitForToast("请提交反馈内容");
        type(edit, R.id.etInfo, "已安排防水补漏，三天内完工");
        ((GridView) edit.findViewById(R.id.gvAddPic)).performItemClick(null, 0, 0);
        // Only JPEG's start and end markers frame this photo's bytes.
        shoot(edit, new byte[]{(byte) 0xFF, (byte) 0xD8, 3, (byte) 0xFF, (byte) 0xD9});
        // Two grid entries show the photo is attached before sending.
        CanteenElderTest.waitForCount((GridView) edit.findViewById(R.id.gvAddPic), 2);
        tap(edit.findViewById(R.id.tvSubmit));
        waitForToast("反馈成功");
        back(info, edit);
        back(todo, info);
        // Once handled, the task leaves the to-do list, which falls from two rows to one.
        waitFor(() -> count(rv) == 1);

        // llayStatus222 opens the done tasks, where the handled task is the first of two.
        tap(main.findViewById(R.id.llayStatus222));
        TaskListActivity done = next(main, TaskListActivity.class);
        tap(row(done.findViewById(R.id.rv), 2, 0));
        TaskInfoActivity doneInfo = next(done, TaskInfoActivity.class);
        // For a done task the same button reads 我的反馈 and opens the feedback already sent.
        waitForText(doneInfo.findViewById(R.id.tvSubmit), "我的反馈");
        tap(doneInfo.findViewById(R.id.tvSubmit));
        MyFeedbackActivity mine = next(doneInfo, MyFeedbackActivity.class);
        assertEquals("已安排防水补漏，三天内完工", text(mine, R.id.tvInfo));
        // The feedback view shows the one photo that was sent.
        assertEquals(1, count(mine.findViewById(R.id.rvPics)));
    }
}
