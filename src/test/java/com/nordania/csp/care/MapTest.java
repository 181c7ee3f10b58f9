package com.nordania.csp.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.MapView;
import com.nordania.csp.R;
import com.nordania.csp.app.activity.zhjj.MainActivity2;
import com.nordania.csp.app.activity.zhjj.WuYeInfoActivity;
import com.nordania.csp.app.activity.zhjj.WuYeMapActivity;

import org.junit.Test;

/** The expert's property map, a property's info window, its details. */
public class MapTest extends CareBase {

    @Test
    public void browsePropertiesOnTheMap() {
        at(22.70, 113.90);   // outside 福田区
        MainActivity2 main = SupervisionTest.expert();
        tap(main.findViewById(R.id.llayWuYeMap));
        WuYeMapActivity screen = next(main, WuYeMapActivity.class);
        MapView map = screen.findViewById(R.id.map);
        waitFor(() -> marker(map, "竹园小区") != null);
        waitForToast("默认切换到福田区");
        assertEquals("福田区福华三路66号", text(map, R.id.tvAddress));   // the first one's info window shows on load
        tap(marker(map, "彩田小区"));
        assertEquals("彩田小区", text(map, R.id.tvTitle));
        tapIn(map, "福田区彩田路1018号");
        WuYeInfoActivity info = next(screen, WuYeInfoActivity.class);
        waitForText(info.findViewById(R.id.tvAreaName), "彩田小区");
        tap(marker(map, "彩田小区"));   // a second tap closes the window
        assertNull(map.findViewById(R.id.tvAddress));
    }

    /** The marker the map shows for the property (a person sees its pin; its label names it). */
    static View marker(ViewGroup map, String title) {
        for (int i = 0; i < map.getChildCount(); i++) {
            if (title.equals(map.getChildAt(i).getContentDescription())) return map.getChildAt(i);
        }
        return null;
    }
}
