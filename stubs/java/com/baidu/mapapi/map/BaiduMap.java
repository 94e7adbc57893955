// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// the map a MapView shows: its markers, the info window and the shown area. Changes are drawn by
// the MapView as plain views.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    LatLngBounds shownBounds;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        mapView.redraw();
        return overlay;
    }

    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    public void showInfoWindow(InfoWindow window, boolean bringToFront) {
        infoWindow = window;
        mapView.redraw();
    }

    public void hideInfoWindow(InfoWindow window) {
        if (window == null || window == infoWindow) {
            infoWindow = null;
            mapView.redraw();
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        shownBounds = update.bounds;
        mapView.requestLayout();
    }
}
