package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.YuYueRecordActivity;

import org.junit.Test;

import java.util.Calendar;

/** 我的预约 lists the user's appointments (a new one above those kept); cancelling one marks that one cancelled. */
public class YuYueRecordTest extends AffairsBase {

    @Test
    public void cancelAnAppointment() {
        TabNewActvity main = meTab(1, "13800000001");
        RecyclerView rv = YuYueBookTest.book(main, Calendar.getInstance()).findViewById(R.id.rv);
        View first = row(rv, 3, 0);
        assertEquals("出生登记", text(first, R.id.tvYuYueItemName));
        assertEquals(View.GONE, row(rv, 3, 2).findViewById(R.id.tvCancel).getVisibility());
        tap(first.findViewById(R.id.tvCancel));
        tap(inDialog(R.id.btSubmit));
        waitForToast("取消成功");
        assertEquals(View.GONE, row(rv, 3, 0).findViewById(R.id.tvCancel).getVisibility());
        // reopened: the booking tapped is the one cancelled, the other still open
        tap(main.findViewById(R.id.llayYuYueRecord));
        rv = next(main, YuYueRecordActivity.class).findViewById(R.id.rv);
        assertEquals(View.GONE, row(rv, 3, 0).findViewById(R.id.tvCancel).getVisibility());
        assertEquals(View.VISIBLE, row(rv, 3, 1).findViewById(R.id.tvCancel).getVisibility());
    }
}
