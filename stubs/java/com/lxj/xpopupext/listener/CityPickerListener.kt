// Stand-in for XPopupExt's city picker listener (the library is not served).
package com.lxj.xpopupext.listener

import android.view.View

interface CityPickerListener {
    fun onCityConfirm(province: String, city: String, area: String, v: View?)

    fun onCityChange(province: String, city: String, area: String)

    fun onCancel()
}
