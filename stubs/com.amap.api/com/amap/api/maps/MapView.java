/*
 * Stand-in for AMap's 3D map view (the served com.amap.api:3dmap 6.9.4 view draws through a native GL engine, which
 * a JVM host can't run): only the members this app calls, written from its callers. A plain FrameLayout holding its
 * AMap: no tiles, a light background; each marker is a child view at its place (its icon, or a plain pin) that a
 * person taps, the shown info window (the adapter's view, or title and snippet) sits above its marker and takes taps,
 * and the device location the location source reported is a small blue dot.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Map<Marker, View> markerViews = new HashMap<Marker, View>();
    private View infoWindow;
    private Marker infoWindowMarker;
    private View myLocationDot;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xE4));
        // BitmapDescriptorFactory.fromResource reads the app's resources through the context the map was given.
        try {
            MapsInitializer.initialize(context);
        } catch (android.os.RemoteException e) {
            // it only keeps the context: nothing remote here
        }
    }

    public AMap getMap() {
        return map;
    }

    /** The stand-in keeps no state across a re-creation: the screen sets its map up again. */
    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    public final void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /** AMap: its markers, camera, info window or location changed. */
    void refresh() {
        removeAllViews();
        infoWindow = null;
        infoWindowMarker = null;
        for (Marker m : map.markers) {
            addView(markerView(m), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (m.isInfoWindowShown()) {
                infoWindowMarker = m;
            }
        }
        if (map.getMyLocation() != null) {
            if (myLocationDot == null) {
                myLocationDot = new View(getContext());
                myLocationDot.setBackground(dot(Color.rgb(0x1E, 0x88, 0xE5), 24));
            }
            addView(myLocationDot, new LayoutParams(24, 24));
        }
        if (infoWindowMarker != null) {
            infoWindow = infoWindow(infoWindowMarker);
            final Marker shown = infoWindowMarker;
            infoWindow.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.infoWindowTapped(shown);
                }
            });
            addView(infoWindow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private View markerView(final Marker marker) {
        View v = markerViews.get(marker);
        if (v == null) {
            ImageView icon = new ImageView(getContext());
            MarkerOptions o = marker.getOptions();
            if (o.getIcon() != null && o.getIcon().getBitmap() != null) {
                icon.setImageBitmap(o.getIcon().getBitmap());
            } else {
                icon.setImageDrawable(dot(Color.rgb(0xE5, 0x39, 0x35), 40));
            }
            icon.setContentDescription(marker.getTitle());
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    map.markerTapped(marker);
                }
            });
            markerViews.put(marker, icon);
            v = icon;
        }
        return v;
    }

    /** The adapter's whole window, else its contents in a plain frame, else the title and snippet. */
    private View infoWindow(Marker marker) {
        View window = map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = map.infoWindowAdapter != null ? map.infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null) {
                LinearLayout texts = new LinearLayout(getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView title = new TextView(getContext());
                title.setText(marker.getTitle());
                texts.addView(title);
                if (marker.getSnippet() != null) {
                    TextView snippet = new TextView(getContext());
                    snippet.setText(marker.getSnippet());
                    texts.addView(snippet);
                }
                contents = texts;
            }
            detach(contents);
            FrameLayout frame = new FrameLayout(getContext());
            frame.setBackgroundColor(Color.WHITE);
            frame.setPadding(12, 12, 12, 12);
            frame.addView(contents);
            window = frame;
        }
        detach(window);
        return window;
    }

    private static void detach(View v) {
        if (v.getParent() instanceof ViewGroup) {
            ((ViewGroup) v.getParent()).removeView(v);
        }
    }

    private static GradientDrawable dot(int color, int size) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        d.setStroke(3, Color.WHITE);
        d.setSize(size, size);
        return d;
    }

    /** Each marker at its place (its anchor on the point), the info window above its marker. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (Marker m : map.markers) {
            View v = markerViews.get(m);
            Point p = projection.toScreenLocation(m.getPosition());
            int x = p.x - Math.round(m.getOptions().getAnchorU() * v.getMeasuredWidth());
            int y = p.y - Math.round(m.getOptions().getAnchorV() * v.getMeasuredHeight());
            v.layout(x, y, x + v.getMeasuredWidth(), y + v.getMeasuredHeight());
        }
        if (myLocationDot != null && myLocationDot.getParent() == this) {
            Point p = projection.toScreenLocation(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()));
            myLocationDot.layout(p.x - 12, p.y - 12, p.x + 12, p.y + 12);
        }
        if (infoWindow != null) {
            View under = markerViews.get(infoWindowMarker);
            int x = (under.getLeft() + under.getRight()) / 2 - infoWindow.getMeasuredWidth() / 2;
            int y = under.getTop() - infoWindow.getMeasuredHeight();
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }
}
