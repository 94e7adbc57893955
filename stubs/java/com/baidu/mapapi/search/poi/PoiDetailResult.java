// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// the older form of a detail answer; the stand-in answers with PoiDetailSearchResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
