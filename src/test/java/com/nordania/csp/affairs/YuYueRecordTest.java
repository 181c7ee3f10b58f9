package com.nordania.csp.affairs;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.activity.YuYueRecordActivity;

import org.junit.Test;

/** Y2: 我的预约 lists the user's appointments; cancelling one marks it cancelled. */
public class YuYueRecordTest extends AffairsBase {

    @Test
    public void cancelAnAppointment() {
        TabNewActvity main = meTab(1, "13800000001");
        tap(main.findViewById(R.id.llayYuYueRecord));
        YuYueRecordActivity records = next(main, YuYueRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        View first = row(rv, 2, 0);
        assertEquals("出生登记", text(first, R.id.tvYuYueItemName));
        assertEquals(View.GONE, row(rv, 2, 1).findViewById(R.id.tvCancel).getVisibility());
        tap(first.findViewById(R.id.tvCancel));
        tap(inDialog(R.id.btSubmit));
        waitForToast("取消成功");
        assertEquals(View.GONE, row(rv, 2, 0).findViewById(R.id.tvCancel).getVisibility());
    }
}
