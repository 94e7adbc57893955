// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// which place a detail search asks for.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}
