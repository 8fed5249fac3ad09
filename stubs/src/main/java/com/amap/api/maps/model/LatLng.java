/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a small stand-in written from the app's calls: the served
 * SDK (com.amap.api:3dmap:8.0.0) renders through a native library for Android that does not load on the JVM (its
 * views build, but the camera never moves and nothing is drawn or tapped), so this stands in for its renderer.
 */
package com.amap.api.maps.model;

/**
 * A point on the map.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
