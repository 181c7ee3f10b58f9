/*
 * Stand-in for AMap's 3D map marker (the served com.amap.api:3dmap 6.9.4 one lives in its native GL engine, which a
 * JVM host can't run): only the members this app calls, written from its callers. It holds what its options gave
 * (position, title, snippet, icon, anchor) and whether its info window shows; its map's MapView draws it.
 */
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.AMap;

public final class Marker {

    private final AMap map;
    private final MarkerOptions options;
    private LatLng position;
    /** Set by setPositionByPixels: the marker stays on that pixel of the view, whatever the camera does. */
    private Point pixel;
    private boolean infoWindowShown;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        this.position = options.getPosition();
    }

    /** What the marker was added with (its icon and anchor are read from here). */
    public MarkerOptions getOptions() {
        return options;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public LatLng getPosition() {
        return pixel != null ? map.getProjection().fromScreenLocation(pixel) : position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
        pixel = null;
        map.update(this);
    }

    public void setPositionByPixels(int x, int y) {
        pixel = new Point(x, y);
        map.update(this);
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        map.update(this);
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            map.update(this);
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
