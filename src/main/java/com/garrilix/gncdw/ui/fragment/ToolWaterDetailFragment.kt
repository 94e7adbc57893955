/*
 * Connects the water detail layout to its view model. initView gives the binding the view model
 * and a ProxyClick, then pads flTranslucent by the status bar height. Each ProxyClick method
 * either opens a date picker or a popup, or calls straight into ToolWaterDetailViewModel, which
 * makes the state changes.
 */
package com.garrilix.gncdw.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import com.garrilix.gncdw.databinding.ToolFragmentWaterDetailBinding
import com.garrilix.gncdw.ui.dialog.SelectWaterDialog
import com.garrilix.gncdw.viewmodel.ToolWaterDetailViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.lxj.xpopup.XPopup
import java.util.Calendar
import unnamed.TranslucentHelper
import unnamed.WindowUtil

/**
 * 喝水详情：显示一天的饮水量，可换日子、换单位、选每杯的量并记下喝了一杯
 */
class ToolWaterDetailFragment : BaseDbFragment<ToolWaterDetailViewModel, ToolFragmentWaterDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        TranslucentHelper.applyTopInset(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))
    }

    inner class ProxyClick {
        /** 选要看的日子 */
        fun onDatePicker() {
            val day = mViewModel.day
            // The picker starts on the view model's current day; month is the zero-based Calendar
            // month, and selectDay receives it in the same form.
            DatePickerDialog(mActivity, { _, year, month, dayOfMonth -> mViewModel.selectDay(year, month, dayOfMonth) },
                day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
        }

        /** 毫升与升之间切换 */
        fun onUnitPicker() = mViewModel.switchUnit()

        /** 选每杯的量，确定后记下这一杯 */
        fun onAddButton() {
            // addWater runs inside the callback given to SelectWaterDialog, not when the popup
            // opens.
            XPopup.Builder(mActivity).asCustom(SelectWaterDialog(mActivity) { mViewModel.addWater() }).show()
        }

        /** 按上次选的量再喝一杯 */
        fun onAddWater() = mViewModel.addWater()
    }
}
