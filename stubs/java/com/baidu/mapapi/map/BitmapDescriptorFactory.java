// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// makes marker images.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
