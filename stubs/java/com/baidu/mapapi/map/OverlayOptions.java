// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// what BaiduMap.addOverlay draws.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay newOverlay();
}
