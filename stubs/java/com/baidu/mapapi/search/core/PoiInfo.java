// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// one place found by a search; poiDetailInfo is filled when the search asked for details
// (scope 2).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    public String province;
    public String city;
    public String area;
    public String phoneNum;
    public LatLng location;
    public PoiDetailInfo poiDetailInfo;

    @Override
    public String toString() {
        return "PoiInfo{" + uid + ", " + name + ", " + address + "}";
    }
}
