/*
 * Fragment that requests the charging-video list and shows it in a two-column grid. initData asks
 * the view model for the list, createObserver feeds each non-null result into the adapter, and
 * tapping an item opens ToolSetChargeAnimActivity with that item. initView makes the status bar
 * transparent and pads the top container by the bar's height so content sits below it.
 */
package com.garrilix.gncdw.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.bean.walk.BatteryChargingVideoBean
import com.garrilix.gncdw.databinding.FragmentBatteryChargingVideoBinding
import com.garrilix.gncdw.ui.activity.ToolSetChargeAnimActivity
import com.garrilix.gncdw.ui.adapter.BatteryChargingVideoAdapter
import com.garrilix.gncdw.viewmodel.BatteryChargingVideoViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setup
import unnamed.PaddingUtil
import unnamed.WindowUtil

/**
 * @路径 com.garrilix.gncdw.ui.fragment.BatteryChargingVideoFragment.kt
 */
class BatteryChargingVideoFragment : BaseDbFragment<BatteryChargingVideoViewModel, FragmentBatteryChargingVideoBinding>(){

    private val batteryAdapter by lazy { BatteryChargingVideoAdapter() }

    override fun createObserver() {
        super.createObserver()
        // Null emissions are skipped, and each non-null result replaces the whole adapter list
        // through setList.
        mViewModel.batteryChargingVideo.observe(viewLifecycleOwner) {
            it?.let(::onVideoResult)
        }
    }

    private fun onVideoResult(result: BatteryChargingVideoBean.Result) {
        batteryAdapter.setList(result.list)
    }

    override fun initData() {
        mViewModel.requestBatteryChargingVideo()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setClick(ProxyClick())

        // The padding equals the status bar height because the next line makes the bar
        // transparent, and without it the bar would overlap flTranslucent.
        PaddingUtil.setTopPadding(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))
        WindowUtil.setTransparentStatusBar(mActivity)

        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, including returns from other screens.
        WindowUtil.setLightStatusBar(mActivity)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerView() {
        // Two spans with vertical orientation, so items fill left then right, row by row.
        val gridLayoutManager = GridLayoutManager(context, 2).apply {
            this.orientation = LinearLayoutManager.VERTICAL
        }
        mDatabind.rvBatteryChargingVideo.setup(gridLayoutManager, batteryAdapter, false)

        batteryAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            // The clicked item is passed under "videoBean".
            bundle.putSerializable("videoBean", batteryAdapter.data[position])
            startActivity(Intent(activity, ToolSetChargeAnimActivity::class.java).putExtras(bundle))
        }
    }

    inner class ProxyClick
}
