/*
 * Gives withdraw screens a shared generic base over BaseVmDbFragment, whose initView has an empty
 * body, and a mutable holder whose three fields all default to null, so an empty
 * WithdrawInfoBean() is valid.
 */
package com.common.withdraw.tixian

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.garrilix.mvvm.base.BaseVmDbFragment

/**
 * 带提现流程的页面基类：子类在 initView / createObserver 中先调 super
 */
abstract class WithdrawBaseFragment<VM : ViewModel, DB : ViewDataBinding> : BaseVmDbFragment<VM, DB>() {
    override fun initView(savedInstanceState: Bundle?) {}
}

/** 提现参数：money 金额，user_money 到账金额，txType 提现方式 */
data class WithdrawInfoBean(var money: String? = null, var user_money: String? = null, var txType: Int? = null)
