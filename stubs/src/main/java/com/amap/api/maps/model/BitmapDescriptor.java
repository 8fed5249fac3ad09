/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a small stand-in written from the app's calls: the served
 * SDK (com.amap.api:3dmap:8.0.0) renders through a native library for Android that does not load on the JVM (its
 * views build, but the camera never moves and nothing is drawn or tapped), so this stands in for its renderer.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker's icon.
 */
public class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
