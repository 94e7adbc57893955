/*
 * Turns a Baidu POI search result into map markers and reports marker taps as indexes into allPoi.
 * Callers set the result with setData, then call addToMap and zoomToSpan. onMarkerClick runs only
 * if this object is set as the map's marker click listener. Subclasses override onPoiClick to act
 * on the index.
 */
package com.garrilix.gncdw.utils

import android.os.Bundle
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.poi.PoiResult
import com.garrilix.gncdw.R

/**
 * 把一次 POI 检索结果画成地图标记；点中标记时回调 onPoiClick(该点在 allPoi 中的序号)
 */
open class MapPoiOverlay(private val baiduMap: BaiduMap?) : BaiduMap.OnMarkerClickListener {

    private var poiResult: PoiResult? = null
    private val markers = ArrayList<Overlay>()

    fun setData(result: PoiResult) {
        poiResult = result
    }

    /**
     * Throws if setData has not been called yet.
     */
    fun getPoiResult(): PoiResult = poiResult!!

    /** 每个有坐标的点加一个标记，标记里记下它的序号 */
    fun addToMap() {
        val map = baiduMap ?: return
        val icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_charge_marker)
        poiResult?.allPoi?.forEachIndexed { index, poi ->
            val location = poi.location ?: return@forEachIndexed
            val options = MarkerOptions().position(location).icon(icon)
                .extraInfo(Bundle().apply { putInt(KEY_INDEX, index) })
            // Kept so that onMarkerClick can ignore markers this overlay did not add.
            markers.add(map.addOverlay(options))
        }
    }

    /** 缩放到能看见所有点 */
    fun zoomToSpan() {
        val map = baiduMap ?: return
        val points = poiResult?.allPoi?.mapNotNull { it.location } ?: return
        // With no located points the map status is left unchanged.
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder().apply { points.forEach { include(it) } }.build()
        map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds))
    }

    /**
     * The default returns false, so the tap is not consumed.
     */
    open fun onPoiClick(index: Int): Boolean = false

    override fun onMarkerClick(marker: Marker): Boolean {
        if (!markers.contains(marker)) return false
        // Missing extra info or a missing key gives -1, which returns false and leaves the tap to
        // the map.
        val index = marker.extraInfo?.getInt(KEY_INDEX, -1) ?: -1
        return index >= 0 && onPoiClick(index)
    }

    private companion object {
        const val KEY_INDEX = "index"
    }
}
