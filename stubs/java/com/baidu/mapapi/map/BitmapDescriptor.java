// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// a marker image, held as a drawable resource id (0: the map's plain dot).
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
