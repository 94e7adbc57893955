// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// the details of one place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    public String uid;
    public String name;
    public String address;
    public String phoneNum;
    public String tag;
    public String shopHours;
    public LatLng location;
}
