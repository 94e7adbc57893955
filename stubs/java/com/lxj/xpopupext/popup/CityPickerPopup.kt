// Stand-in for XPopupExt's CityPickerPopup (the library is not served): a bottom popup with three
// wheels, province / city / district, over the small region list below; each turn reports the
// choice through onCityChange, 确定 hands it to onCityConfirm and 取消 to onCancel, both closing it.
package com.lxj.xpopupext.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.listener.CityPickerListener

open class CityPickerPopup(context: Context) : BottomPopupView(context) {
    private var listener: CityPickerListener? = null
    private lateinit var provinceWheel: NumberPicker
    private lateinit var cityWheel: NumberPicker
    private lateinit var areaWheel: NumberPicker

    fun setCityPickerListener(listener: CityPickerListener): CityPickerPopup {
        this.listener = listener
        return this
    }

    override fun getImplLayoutId(): Int =
        resources.getIdentifier("xpopup_ext_city_picker", "layout", context.packageName)

    override fun onCreate() {
        val root = popupImplView as LinearLayout
        val buttons = LinearLayout(context)
        buttons.addView(button("取消") {
            dismiss()
            listener?.onCancel()
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(button("确定") {
            dismiss()
            listener?.onCityConfirm(province(), city(), area(), it)
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        root.addView(buttons)
        val wheels = LinearLayout(context)
        provinceWheel = wheel(wheels)
        cityWheel = wheel(wheels)
        areaWheel = wheel(wheels)
        root.addView(wheels)
        fill(provinceWheel, REGIONS.keys.toList())
        fillCities()
        provinceWheel.setOnValueChangedListener { _, _, _ -> fillCities(); changed() }
        cityWheel.setOnValueChangedListener { _, _, _ -> fillAreas(); changed() }
        areaWheel.setOnValueChangedListener { _, _, _ -> changed() }
    }

    private fun button(text: String, onClick: (View) -> Unit) = TextView(context).apply {
        this.text = text
        gravity = if (text == "确定") Gravity.END else Gravity.START
        setPadding(40, 30, 40, 30)
        setTextColor(Color.DKGRAY)
        setOnClickListener(onClick)
    }

    private fun wheel(row: LinearLayout) = NumberPicker(context).also {
        it.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        row.addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    }

    private fun fill(wheel: NumberPicker, names: List<String>) {
        wheel.displayedValues = null
        wheel.minValue = 0
        wheel.maxValue = names.size - 1
        wheel.displayedValues = names.toTypedArray()
        wheel.value = 0
        wheel.wrapSelectorWheel = false
    }

    private fun fillCities() {
        fill(cityWheel, REGIONS.getValue(province()).keys.toList())
        fillAreas()
    }

    private fun fillAreas() = fill(areaWheel, REGIONS.getValue(province()).getValue(city()))

    private fun province() = provinceWheel.displayedValues[provinceWheel.value]
    private fun city() = cityWheel.displayedValues[cityWheel.value]
    private fun area() = areaWheel.displayedValues[areaWheel.value]

    private fun changed() {
        listener?.onCityChange(province(), city(), area())
    }

    private companion object {
        /**
         * The stub picks from only these four provinces and their few cities and districts, while
         * XPopupExt's city picker loads its wheels from a data file covering all of China's
         * regions.
         */
        val REGIONS = linkedMapOf(
            "广东省" to linkedMapOf(
                "广州市" to listOf("天河区", "越秀区", "海珠区", "白云区"),
                "深圳市" to listOf("南山区", "福田区", "罗湖区")
            ),
            "北京市" to linkedMapOf("北京市" to listOf("朝阳区", "海淀区", "东城区")),
            "上海市" to linkedMapOf("上海市" to listOf("浦东新区", "黄浦区", "徐汇区")),
            "浙江省" to linkedMapOf(
                "杭州市" to listOf("西湖区", "上城区"),
                "宁波市" to listOf("海曙区", "鄞州区")
            )
        )
    }
}
