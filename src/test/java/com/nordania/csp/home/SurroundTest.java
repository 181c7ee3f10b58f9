/*
 * Places the phone at a fixed spot, opens nearby facilities or toilets from the directory tab, and
 * follows an entry to a call or to a map app. directory() sets the position before main() so that
 * the lists are measured from it. Results load asynchronously and are waited on. Map hand-offs go
 * through dialogs whose outcome depends on which map packages are installed, so each test installs
 * the needed package before the tap that uses it.
 */
package com.nordania.csp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nordania.csp.R;
import com.nordania.csp.app.activity.AdrsLocationInfoActivity;
import com.nordania.csp.app.activity.LocationInfoActivity;
import com.nordania.csp.app.activity.SurroundServicesActivity;
import com.nordania.csp.app.activity.SurroundToiletActivity;
import com.nordania.csp.app.activity.TabNewActvity;
import com.nordania.csp.app.fragment.FindFTNewFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Facilities and public toilets near the phone, with a call or a hand-off to a map app. */
public class SurroundTest extends HomeBase {

    private static TabNewActvity directory(String service) {
        phoneAt(22.54, 114.06);
        TabNewActvity main = main(0, null);
        tab(main, 2);
        tapText(page(main, FindFTNewFragment.class), service);
        return main;
    }

    @Test
    public void facilitiesNearbyWithDetailAndCall() {
        SurroundServicesActivity s = next(directory("周边服务"), SurroundServicesActivity.class);
        RecyclerView rv = s.findViewById(R.id.rv);
        // Four facilities are expected, and the wait covers the late answer of the nearby search.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertTrue(((TextView) row(rv, 4, 0).findViewById(R.id.tv)).getText().toString().equals("福田社区健康服务中心"));
        tapText(s, "福田区图书馆");
        LocationInfoActivity info = next(s, LocationInfoActivity.class);
        waitForText(info.findViewById(R.id.tvName), "福田区图书馆");
        // The detail screen shows the distance from the phone's position in kilometres.
        assertEquals("距离1.31公里", text(info.getWindow().getDecorView(), R.id.tvJuli));
        click(info, R.id.ivCall);
        // The call button starts a dial intent that carries the place's number as a tel: URI.
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals("tel:0755-83001111", dial.getDataString());
        // the address opens the map; 百度地图 is handed the route from the place the location names
        located(22.54, 114.06, "福田区福华一路88号");
        click(info, R.id.tvAdrs);
        AdrsLocationInfoActivity map = next(info, AdrsLocationInfoActivity.class);
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // The map app's package is installed before tvMyMap is tapped. The dialog's llayMan entry
        // then starts its route URI, with the located address encoded as the origin.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        click(map, R.id.tvMyMap);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.llayMan));
        assertTrue(shadowOf(map).getNextStartedActivity().getDataString().startsWith("baidumap://map/direction?origin="
                + Uri.encode("福田区福华一路88号") + "&destination=latlng:"));
    }

    @Test
    public void toiletsByTypeAndMapHandOff() {
        SurroundToiletActivity t = next(directory("周边厕所"), SurroundToiletActivity.class);
        View root = t.getWindow().getDecorView();
        RecyclerView rv = t.findViewById(R.id.rv);
        waitFor(() -> text(row(rv, 2, 1), R.id.textTitle).equals("福华路公厕"));   // the first type's, nearest first
        // The subtitle joins the address and the distance in metres with two spaces.
        assertEquals("福华路与金田路交汇处  340米", text(row(rv, 2, 1), R.id.textTitleSub));
        tapText(t, "母婴室");
        waitShows(root, "购物公园母婴室");
        tapText(t, "购物公园母婴室");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btWomen));   // 高德地图
        // btWomen hands off to a map app. While that app is missing only a toast appears. Once its
        // package is installed, the same tap starts an intent that carries the place's coordinates
        // as dlat and dlon.
        assertEquals("未安装高德地图", toast());
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        tapText(t, "购物公园母婴室");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btWomen));
        Intent map = shadowOf(t).getNextStartedActivity();
        assertTrue(map.getDataString().contains("dlat=22.5345&dlon=114.0551"));
    }
}
