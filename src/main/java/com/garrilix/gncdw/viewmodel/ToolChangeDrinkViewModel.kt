/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.garrilix.gncdw.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolChangeDrinkViewModel : BaseViewModel()
