/*
 * Shows charging stations for the chosen city on a Baidu map. initView sets up the title bar and
 * the CityPicker proxy, then calls initMap. initMap takes the map, creates a PoiSearch wired to
 * poiSearchListener and runs the first city search. Results arrive asynchronously in
 * onGetPoiResult, which redraws markers through ChargeStationOverlay and makes it the marker click
 * handler, so a click opens showInfoWindow for that POI. Confirming a city in CityPicker persists
 * it and repeats the search, while the MapView lifecycle is forwarded from onPause, onResume and
 * onDestroyView.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.ToastUtils
import com.garrilix.gncdw.databinding.ChargeMapViewBinding
import com.garrilix.gncdw.databinding.ToolFragmentChargeMapBinding
import com.garrilix.gncdw.utils.MapPoiOverlay
import com.garrilix.gncdw.viewmodel.ToolMainViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.popup.CityPickerPopup
import unnamed.SettingsStore

/**
 * 充电站查询
 * 地图功能 - 显示所选城市的充电站
 */
public class ToolChargeMapFragment() : BaseDbFragment<ToolMainViewModel, ToolFragmentChargeMapBinding>() {

    // POI检索
    private var poiSearch: PoiSearch? = null

    // 百度地图
    private var baiduMap: BaiduMap? = null
    /**
     * Holds the window currently on screen so the close button hides that same instance; it is
     * replaced on every marker click.
     */
    private var infoWindow: InfoWindow? = null

    // 当前选择的城市
    private var selectedCity:String = (SettingsStore.getString("SELECT_CITY_NAME","天河区"))

    // POI检索结果监听器
    private val poiSearchListener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult) {
            // Only a NO_ERROR result touches the map; any other code shows the toast and leaves
            // the earlier markers in place, because clear runs only on this branch.
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR){
                // Clearing first keeps markers from a previous city from stacking under the new
                // ones.
                baiduMap?.clear()
                // A fresh overlay is built for each result; setData must precede addToMap, and
                // zoomToSpan runs after the markers exist so the camera fits them.
                val chargeStationOverlay = ChargeStationOverlay(baiduMap)
                chargeStationOverlay.setData(poiResult)
                chargeStationOverlay.addToMap()
                chargeStationOverlay.zoomToSpan()
                // Replaces the previous overlay's listener, so click indexes always refer to the
                // current result list.
                baiduMap?.setOnMarkerClickListener(chargeStationOverlay)
            }else{
                ToastUtils.showToast("该位置没有发现充电站")
            }
        }

        // The detail requests sent from onPoiClick end here with no effect; the info window shows
        // only what the city search returned.
        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailSearchResult) {
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {
        }
    }

    /**
     * 显示标点提示框
     */
    private fun showInfoWindow(poiInfo: PoiInfo) {
        // A new view is inflated on each call, so every marker click gets its own window contents.
        val viewBinding = ChargeMapViewBinding.inflate(layoutInflater)

        viewBinding.tvName.text = poiInfo.name
        viewBinding.tvTag.text = poiInfo.poiDetailInfo.tag
        viewBinding.tvHours.text = poiInfo.poiDetailInfo.shopHours
        viewBinding.tvAddress.text = poiInfo.address
        viewBinding.tvPhone.text = poiInfo.phoneNum
        viewBinding.ivClose.setOnClickListener {
            baiduMap?.hideInfoWindow(infoWindow)
        }
        // -100 is passed as the window's vertical offset from the POI location.
        infoWindow =  InfoWindow(viewBinding.root, poiInfo.location, -100)
        baiduMap?.showInfoWindow(infoWindow, true)


    }

    /**
     * 初始化地图
     */
    private fun initMap() {
        mDatabind.mapView.showZoomControls(false)
        baiduMap = mDatabind.mapView.map
        poiSearch = PoiSearch.newInstance()
        // The listener is registered before searchChargeStations so the first result has somewhere
        // to go.
        poiSearch?.setOnGetPoiSearchResultListener(poiSearchListener)
        searchChargeStations()
    }

    /**
     * 搜索所选城市的充电站
     */
    private fun searchChargeStations() {
        // Requests only page 0 of results for "充电站", with cityLimit(true) keeping hits inside
        // selectedCity, e.g. "广州市 天河区" after a pick; the answer comes back through onGetPoiResult.
        poiSearch?.searchInCity(
            PoiCitySearchOption()
                .city(selectedCity)
                .keyword("充电站")
                .pageNum(0)
                .scope(2)
                .cityLimit(true)
        )
    }

    /**
     * The MapView is destroyed while the binding is still in use; afterwards baiduMap is nulled so
     * late callbacks reach only null-safe calls.
     */
    override fun onDestroyView() {
        mDatabind.mapView.onDestroy()
        super.onDestroyView()
        poiSearch?.destroy()
        baiduMap = null
    }

    /**
     * The CityPicker proxy is exposed to the layout so it can call show; initMap runs last, after
     * the title bar is configured.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxy = CityPicker()
        mDatabind.titleLayout.titleBar.title = "充电站查询"
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        initMap()
    }

    public override fun onPause() {
        super.onPause()
        mDatabind.mapView.onPause()
    }

    public override fun onResume() {
        super.onResume()
        mDatabind.mapView.onResume()
    }

    /**
     * POI覆盖物
     */
    internal inner class ChargeStationOverlay public constructor(baiduMap: BaiduMap?) : MapPoiOverlay(baiduMap) {

        /**
         * index is a position in getPoiResult().allPoi; returning true marks the click as handled.
         */
        public override fun onPoiClick(index: Int): Boolean {
            super.onPoiClick(index)
            val poiInfo = getPoiResult().allPoi[index]
            Log.d("PoiOverlay3", "onPoiClick: $poiInfo")
            showInfoWindow(poiInfo)
            poiSearch?.searchPoiDetail(PoiDetailSearchOption().poiUid(poiInfo.uid))
            return true
        }

    }

    inner class CityPicker {
        fun show() {
            val popup = CityPickerPopup(mActivity)
            popup.setCityPickerListener(object : CityPickerListener {
                override fun onCityConfirm(province: String, city: String, area: String, v: View?) {
                    Log.d("CityPickerPopup", "$province - $city - $area")
                    // The search city is stored as "$city $area" with a space, e.g. "广州市" and
                    // "天河区" give "广州市 天河区", while the detail key and cityName get the plain
                    // concatenation, e.g. "广东省广州市天河区".
                    selectedCity = "$city $area"
                    SettingsStore.putString("SELECT_CITY_NAME",selectedCity)
                    SettingsStore.putString("SELECT_CITY_NAME_DETAIL","${province}${city}${area}")
                    mViewModel.cityName.setValue("${province}${city}${area}")
                    searchChargeStations()
                }

                override fun onCancel() {
                }

                override fun onCityChange(province: String, city: String, area: String) {
                }

            })
            XPopup.Builder(mActivity).asCustom(popup)
            popup.show()
        }
    }


}
