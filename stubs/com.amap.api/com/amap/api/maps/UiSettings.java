/*
 * Stand-in for AMap's 3D map UI settings (the served com.amap.api:3dmap 6.9.4 ones drive its native GL engine, which a
 * JVM host can't run): only the members this app calls, written from its callers. The stand-in map draws no zoom or
 * location buttons, so the settings are only kept.
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
