// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// the details a detail search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiDetailSearchResult extends SearchResult {
    PoiDetailSearchResult(List<PoiDetailInfo> details) {
        if (details.isEmpty()) error = ERRORNO.RESULT_NOT_FOUND;
    }
}
