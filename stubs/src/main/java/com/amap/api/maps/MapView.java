/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a small stand-in written from the app's calls: the served
 * SDK (com.amap.api:3dmap:8.0.0) renders through a native library for Android that does not load on the JVM (its
 * views build, but the camera never moves and nothing is drawn or tapped), so this stands in for its renderer.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * The view draws a plain background, the lines and the markers (their icons, or a dot) around the camera's centre at
 * its zoom level (256 pixels for the whole world at level 0, doubling with each level). A tap on a marker goes to
 * the marker listener (if it does not handle it, the marker's info window shows); any other tap goes to the map
 * listener. The info window sits above its marker. The camera is kept in the saved instance state.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private View infoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.parseColor("#EDEAE2"));
        dotRadius = 8 * getResources().getDisplayMetrics().density;
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("MapView.zoom")) {
            map.zoom = savedInstanceState.getFloat("MapView.zoom");
            map.target = new LatLng(savedInstanceState.getDouble("MapView.latitude"),
                    savedInstanceState.getDouble("MapView.longitude"));
        }
    }

    public final void onSaveInstanceState(Bundle outState) {
        outState.putFloat("MapView.zoom", map.zoom);
        outState.putDouble("MapView.latitude", map.target.latitude);
        outState.putDouble("MapView.longitude", map.target.longitude);
    }

    /** A plain renderer has nothing to resume or pause. */
    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
        map.clear();
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, map.zoom) / 360;
    }

    private PointF toScreen(LatLng point) {
        double scale = pixelsPerDegree();
        return new PointF((float) (getWidth() / 2f + (point.longitude - map.target.longitude) * scale),
                (float) (getHeight() / 2f - (point.latitude - map.target.latitude) * scale));
    }

    void setInfoWindow(View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoWindow = window;
        if (window != null) {
            if (window.getParent() != null) {
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            }
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Marker marker = map.getInfoWindowMarker();
        if (infoWindow != null && marker != null) {
            PointF at = toScreen(marker.getPosition());
            int x = (int) at.x - infoWindow.getMeasuredWidth() / 2;
            int y = (int) (at.y - markerHeight(marker)) - infoWindow.getMeasuredHeight();
            infoWindow.layout(x, y, x + infoWindow.getMeasuredWidth(), y + infoWindow.getMeasuredHeight());
        }
    }

    private float markerHeight(Marker marker) {
        Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
        return icon == null ? dotRadius * 2 : icon.getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : map.polylines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            for (int i = 1; i < line.getPoints().size(); i++) {
                PointF from = toScreen(line.getPoints().get(i - 1));
                PointF to = toScreen(line.getPoints().get(i));
                canvas.drawLine(from.x, from.y, to.x, to.y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            PointF at = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (icon != null) {
                canvas.drawBitmap(icon, at.x - icon.getWidth() / 2f, at.y - icon.getHeight(), null);
            } else {
                paint.setColor(Color.parseColor("#E53935"));
                canvas.drawCircle(at.x, at.y - dotRadius, dotRadius, paint);
            }
        }
    }

    /** The marker drawn at (x, y), the one drawn last first. */
    private Marker markerAt(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            PointF at = toScreen(marker.getPosition());
            Bitmap icon = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            float halfWidth = icon == null ? dotRadius : icon.getWidth() / 2f;
            if (Math.abs(x - at.x) <= halfWidth && y <= at.y && y >= at.y - markerHeight(marker)) {
                return marker;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker marker = markerAt(event.getX(), event.getY());
            if (marker != null) {
                if (map.onMarkerClickListener == null || !map.onMarkerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
            } else if (map.onMapClickListener != null) {
                double scale = pixelsPerDegree();
                map.onMapClickListener.onMapClick(new LatLng(
                        map.target.latitude - (event.getY() - getHeight() / 2f) / scale,
                        map.target.longitude + (event.getX() - getWidth() / 2f) / scale));
            }
        }
        return true;
    }
}
