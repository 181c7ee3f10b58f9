/*
 * As a single-method listener, it can be supplied as a lambda taking the AMapLocation.
 */
package com.nordania.csp.app.api;

import com.amap.api.location.AMapLocation;

/**
 * 定位回调
 */
public interface ILocation {
    void getLocation(AMapLocation aMapLocation);
}
