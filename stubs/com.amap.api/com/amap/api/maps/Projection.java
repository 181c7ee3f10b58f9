/*
 * Stand-in for AMap's 3D map projection (the served com.amap.api:3dmap 6.9.4 one asks its native GL engine, which a
 * JVM host can't run): only the members this app calls, written from its callers. Plain Web Mercator: 256 pixels
 * round the world at zoom 0, doubling with each level, the camera's centre in the middle of the map view.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public class Projection {

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /** The pixel of the map view that shows the point. */
    public Point toScreenLocation(LatLng latLng) {
        double scale = 256 * Math.pow(2, map.zoom);
        double x = (worldX(latLng) - worldX(map.target)) * scale + map.view.getWidth() / 2.0;
        double y = (worldY(latLng) - worldY(map.target)) * scale + map.view.getHeight() / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** The point the pixel of the map view shows. */
    public LatLng fromScreenLocation(Point point) {
        double scale = 256 * Math.pow(2, map.zoom);
        double x = worldX(map.target) + (point.x - map.view.getWidth() / 2.0) / scale;
        double y = worldY(map.target) + (point.y - map.view.getHeight() / 2.0) / scale;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(lat, x * 360 - 180);
    }

    private static double worldX(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double worldY(LatLng p) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, p.latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }
}
