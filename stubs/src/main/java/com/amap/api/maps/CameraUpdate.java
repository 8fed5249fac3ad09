/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a small stand-in written from the app's calls: the served
 * SDK (com.amap.api:3dmap:8.0.0) renders through a native library for Android that does not load on the JVM (its
 * views build, but the camera never moves and nothing is drawn or tapped), so this stands in for its renderer.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A change of the map's camera: a new zoom level or a new centre.
 */
public class CameraUpdate {
    final Float zoom;
    final LatLng target;

    CameraUpdate(Float zoom, LatLng target) {
        this.zoom = zoom;
        this.target = target;
    }
}
