/*
 * Tracks water drunk per day and turns the shown day's totals into screen text. selectDay,
 * switchUnit and addWater each change the day, the unit flag or the stored totals, then call
 * refresh, which re-reads SettingsStore for that day and republishes every LiveData.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SettingsStore
import java.util.Calendar
import java.util.Locale

/**
 * 喝水记录：每天喝的总量（毫升）与杯数存于设置项 WATER_ML_<日期> / WATER_CUPS_<日期>，
 * 每杯的量是 SelectWaterDialog 存下的 SELECT_DRINK_WATER。显示的日子与单位（毫升 / 升）可切换。
 */
class ToolWaterDetailViewModel : BaseViewModel() {

    /** 显示日子的饮水量，按当前单位 */
    val waterValue: MutableLiveData<String> = MutableLiveData()

    /** 这一天还没喝水：显示空提示，隐藏「再喝一杯」 */
    val waterFlag: MutableLiveData<Boolean> = MutableLiveData()

    val totalText: MutableLiveData<String> = MutableLiveData()

    val tipText: MutableLiveData<String> = MutableLiveData()

    val dateText: MutableLiveData<String> = MutableLiveData()

    val descText: MutableLiveData<String> = MutableLiveData()

    val unitText: MutableLiveData<String> = MutableLiveData()

    /** 显示的日子 */
    val day: Calendar = Calendar.getInstance()

    private var inLitre = false

    init {
        refresh()
    }

    /**
     * Calendar months start at 0, so (y, 0, 5) shows January 5th; the time of day is left as it
     * was.
     */
    fun selectDay(year: Int, month: Int, dayOfMonth: Int) {
        day.set(year, month, dayOfMonth)
        refresh()
    }

    fun switchUnit() {
        inLitre = !inLitre
        refresh()
    }

    /** 给显示的日子加一杯，量为存下的每杯量 */
    fun addWater() {
        // With 250 ml per cup and 500 ml in 2 cups stored, the day becomes 750 ml in 3 cups.
        val key = dayKey()
        SettingsStore.putInt("WATER_ML_$key", SettingsStore.getInt("WATER_ML_$key") + cupAmount())
        SettingsStore.putInt("WATER_CUPS_$key", SettingsStore.getInt("WATER_CUPS_$key") + 1)
        refresh()
    }

    fun refresh() {
        val key = dayKey()
        val ml = SettingsStore.getInt("WATER_ML_$key")
        // Locale.US keeps a dot as the decimal mark: 1234 ml shows as 1.23 and 1500 ml as 1.50.
        waterValue.value = if (inLitre) String.format(Locale.US, "%.2f", ml / 1000f) else ml.toString()
        unitText.value = if (inLitre) "L" else "ml"
        waterFlag.value = ml == 0
        dateText.value = key
        totalText.value = "已喝 ${SettingsStore.getInt("WATER_CUPS_$key")} 杯"
        tipText.value = "每杯 ${cupAmount()}ml"
        descText.value = "建议每天喝水 8 杯，约 2000ml"
    }

    /**
     * Falls back to 50 when nothing is stored; a stored value that is not an integer string makes
     * toInt throw.
     */
    private fun cupAmount() = SettingsStore.getString("SELECT_DRINK_WATER", "50").toInt()

    /**
     * %tF gives year-month-day, which is both the suffix of the two store keys and the shown date.
     */
    private fun dayKey() = String.format(Locale.US, "%tF", day)
}
