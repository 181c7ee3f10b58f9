/*
 * Stand-in for AMap's 3D map camera update (the served com.amap.api:3dmap 6.9.4 one carries a message for its native
 * GL engine, which a JVM host can't run): only what this app's calls need, written from its callers. It holds the
 * new centre and, when it sets one, the new zoom level; AMap applies it.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    /** NaN when the update keeps the zoom level. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
