package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.gncdw.R
import com.garrilix.gncdw.databinding.ToolAboutUsFragmentBinding
import com.garrilix.gncdw.viewmodel.ToolAboutUsViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import java.util.Calendar

/**
 * 关于我们：版本号、版权信息，执行标准一栏在 vivo 上隐藏（见 ToolAboutUsViewModel）
 */
class ToolAboutUsFragment : BaseDbFragment<ToolAboutUsViewModel, ToolAboutUsFragmentBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.titleLayout.titleBar.title = "关于我们"
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    override fun initData() {
        // Flags 0 read this app's own package info, e.g. versionName 1.2.0 becomes 版本 V1.2.0.
        val versionName = mActivity.packageManager.getPackageInfo(mActivity.packageName, 0).versionName
        mViewModel.versionName.value = "版本 V$versionName"
        mViewModel.copyrightText.value =
            "Copyright © ${Calendar.getInstance().get(Calendar.YEAR)} ${getString(R.string.app_name)}"
    }
}
