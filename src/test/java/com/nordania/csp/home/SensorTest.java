/*
 * Opens the sensor chart screen from the directory tab for a logged-in user of type 2, and checks
 * the totals, the list order and each sensor's errors. sensors() logs in as the account it is
 * given, so the data shown depends on which account is passed.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.ChuanGanChartActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.fragment.FindFTNewFragment;

import org.junit.Test;

/** The enterprise's sensor statistics, charts and the sensors with errors. */
public class SensorTest extends HomeBase {

    private static ChuanGanChartActivity sensors(String enterprise) {
        TabNewActvity main = main(2, enterprise);
        tab(main, 2);
        tapText(page(main, FindFTNewFragment.class), "传感器监测");
        return next(main, ChuanGanChartActivity.class);
    }

    @Test
    public void chartsAndSensorsWithErrors() {
        ChuanGanChartActivity c = sensors("13900000001");
        View root = c.getWindow().getDecorView();
        waitShows(root, "传感器总数：5");
        assertTrue(shows(root, "2号楼烟感"));            // most errors first
        // Index 1 holds the first sensor, and tapping its item shows that sensor's error entries.
        View first = row(c.findViewById(R.id.rvChuanGan), 4, 1);
        assertEquals("YG-0002", text(first, R.id.tvNo));
        tap(first.findViewById(R.id.rlayItem));
        assertTrue(shows(root, "2024-05-21 09:10 烟雾浓度超标"));
    }

    @Test
    public void noSensorsNoChart() {
        ChuanGanChartActivity c = sensors("13900000002");
        waitForToast("暂无图表数据");
        // With no chart data, the screen shows a toast and finishes itself.
        assertTrue(c.isFinishing());
    }
}
