// Stand-in for the Baidu Map SDK (not served; the real map is a renderer over a remote service):
// the place search answers from the station list shipped in stubs/res/raw/charge_stations.json,
// keeping the places inside the asked city (every word of it found in province, city or district)
// whose name or tag holds the keyword, one page at a time; answers reach the listener through the
// main looper, none after destroy().
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        String[] cityWords = option.city == null ? new String[0] : option.city.trim().split("\\s+");
        String keyword = option.keyword == null ? "" : option.keyword;
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : stations()) {
            String where = poi.province + poi.city + poi.area;
            boolean inCity = true;
            for (String word : cityWords) inCity &= where.contains(word);
            if (inCity && (poi.name.contains(keyword) || poi.poiDetailInfo.tag.contains(keyword))) {
                if (option.scope != 2) poi.poiDetailInfo = null;
                found.add(poi);
            }
        }
        int from = Math.min(option.pageNum * option.pageCapacity, found.size());
        int to = Math.min(from + option.pageCapacity, found.size());
        PoiResult result = new PoiResult(new ArrayList<>(found.subList(from, to)));
        mainHandler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        // Returns true whatever was found; in the Baidu SDK this value tells whether the search
        // request could be sent.
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        List<PoiDetailInfo> details = new ArrayList<>();
        for (PoiInfo poi : stations()) {
            if (poi.uid.equals(option.uid)) details.add(poi.poiDetailInfo);
        }
        PoiDetailSearchResult result = new PoiDetailSearchResult(details);
        mainHandler.post(() -> {
            if (listener != null) listener.onGetPoiDetailResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static List<PoiInfo> stations() {
        List<PoiInfo> list = new ArrayList<>();
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            int id = app.getResources().getIdentifier("charge_stations", "raw", app.getPackageName());
            JSONArray array;
            try (InputStream in = app.getResources().openRawResource(id)) {
                array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                PoiDetailInfo detail = new PoiDetailInfo();
                poi.uid = o.getString("uid");
                poi.name = o.getString("name");
                poi.address = o.getString("address");
                poi.phoneNum = o.getString("phone");
                poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                poi.province = o.getString("province");
                poi.city = o.getString("city");
                poi.area = o.getString("area");
                detail.tag = o.getString("tag");
                detail.shopHours = o.getString("hours");
                poi.poiDetailInfo = detail;
                list.add(poi);
            }
        } catch (Exception e) {
            throw new IllegalStateException("charge_stations.json unreadable", e);
        }
        return list;
    }
}
