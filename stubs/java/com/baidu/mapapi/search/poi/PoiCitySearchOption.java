// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// what a city search asks: city, keyword, page, detail scope (2: with details).
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city = "";
    String keyword = "";
    int pageNum = 0;
    int pageCapacity = 10;
    int scope = 1;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption scope(int scope) {
        this.scope = scope;
        return this;
    }

    /** Places are always kept inside the city. */
    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        return this;
    }
}
