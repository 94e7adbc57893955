// Stand-in for JetpackMvvm's BaseViewModel (the library is not served): the ViewModel every
// view model of the app extends.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
