/*
 * Map info window adapter for AMap markers. getInfoWindow returns null, so the map keeps its
 * default frame and asks getInfoContents for the inner view. That method inflates
 * custom_info_window_wuye once and reuses the same view for every marker, rewriting it through
 * render each time.
 */
package com.nordania.csp.app.adapter.zhjj;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.nordania.csp.R;

public class MyInfoWindowWuYeAdapter implements AMap.InfoWindowAdapter {

    View infoWindow = null;
    Context context;

    public MyInfoWindowWuYeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.custom_info_window_wuye, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }



    public void render(Marker marker, View view) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvAddress = (TextView) view.findViewById(R.id.tvAddress);

        String title = marker.getTitle();
        String snippet = marker.getSnippet();
        // The snippet holds fields joined by "xx:xx", and only the first is shown as the address.
        // For example, "Road 5xx:xx123" gives "Road 5". The snippet must be non-null here.
        String[] split = snippet.split("xx:xx");
        String address = split[0];

        tvTitle.setText(title);
        tvAddress.setText(address);

    }
}
