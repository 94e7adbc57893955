/*
 * Supplies the about-us screen's bindings; only the standard entry flag is computed, once, at
 * construction.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SettingsStore

class ToolAboutUsViewModel : BaseViewModel() {

    val versionName: MutableLiveData<String> = MutableLiveData()

    val copyrightText: MutableLiveData<String> = MutableLiveData()

    val showStandardEntry: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // The entry is shown exactly when the stored IS_VIVO flag is false.
        val isVivo = SettingsStore.getBoolean("IS_VIVO")
        showStandardEntry.value = !isVivo
    }
}
