// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// the details of one place.
package com.baidu.mapapi.search.core;

public class PoiDetailInfo {
    public String tag;
    public String shopHours;
}
