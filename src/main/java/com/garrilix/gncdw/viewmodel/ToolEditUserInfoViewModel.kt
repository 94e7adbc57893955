/*
 * Holds the nickname being edited as LiveData for the user-info screen.
 */
package com.garrilix.gncdw.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolEditUserInfoViewModel : BaseViewModel() {
    val nickname: MutableLiveData<String> = MutableLiveData()
}
