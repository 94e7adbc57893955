// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// a view that draws the markers of its BaiduMap as their icons, placed by latitude and longitude
// inside the shown area, and the info window above its point. No map tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no zoom controls. */
    public void showZoomControls(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    void redraw() {
        removeAllViews();
        for (Marker marker : map.getMarkers()) {
            ImageView view = new ImageView(getContext());
            view.setImageResource(marker.icon.resId);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            view.setTag(marker.getPosition());
            view.setOnClickListener(v -> map.clickMarker(marker));
        }
        InfoWindow window = map.infoWindow;
        if (window != null) {
            window.view.setTag(window.position);
            window.view.setTranslationY(window.yOffset);
            addView(window.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLngBounds bounds = map.shownBounds;
        if (bounds == null) return;
        int width = right - left, height = bottom - top, pad = Math.min(width, height) / 10;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof LatLng)) continue;
            LatLng point = (LatLng) child.getTag();
            int x = lngSpan == 0 ? width / 2 : pad + (int) ((point.longitude - bounds.southwest.longitude) / lngSpan * (width - 2 * pad));
            int y = latSpan == 0 ? height / 2 : pad + (int) ((bounds.northeast.latitude - point.latitude) / latSpan * (height - 2 * pad));
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }
}
