/*
 * Stand-in for the AMap 3D map SDK (com.amap.api.maps), a small stand-in written from the app's calls: the served
 * SDK (com.amap.api:3dmap:8.0.0) renders through a native library for Android that does not load on the JVM (its
 * views build, but the camera never moves and nothing is drawn or tapped), so this stands in for its renderer.
 */
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: its markers, lines and camera (centre and zoom level), and the listeners for taps.
 */
public class AMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 10;
    InfoWindowAdapter infoWindowAdapter;
    OnMapClickListener onMapClickListener;
    OnMarkerClickListener onMarkerClickListener;
    private Marker infoWindowMarker;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.target != null) {
            target = update.target;
        }
        mapView.invalidate();
        mapView.requestLayout();
    }

    /** Shows the info window of marker (null: none); used by Marker. */
    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        View window = null;
        if (marker != null && infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        mapView.setInfoWindow(window);
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    void clear() {
        showInfoWindow(null);
        markers.clear();
        polylines.clear();
        mapView.invalidate();
    }
}
