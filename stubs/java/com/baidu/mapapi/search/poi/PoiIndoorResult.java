// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// an indoor search answer (the stand-in makes no indoor searches).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
