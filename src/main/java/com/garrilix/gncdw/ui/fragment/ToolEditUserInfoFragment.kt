/*
 * Edit-profile screen that shows the stored avatar and nickname and links to the nickname editor.
 * initData loads the USER_HEAD path into ivHead. NameNavigationHandler is bound as the layout
 * proxy. onResume rereads USER_NAME each time the screen appears, so a name saved in
 * ToolEditUserNameFragment shows on return.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.gncdw.databinding.ToolFragmentEditUserInfoBinding
import com.garrilix.gncdw.viewmodel.ToolEditUserInfoViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.ImageLoader
import unnamed.SettingsStore

/**
 * 编辑资料页
 */
class ToolEditUserInfoFragment() : BaseDbFragment<ToolEditUserInfoViewModel, ToolFragmentEditUserInfoBinding>() {

    override fun initData() {
        ImageLoader.load(mActivity,SettingsStore.getString("USER_HEAD"),mDatabind.ivHead)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxy = NameNavigationHandler()
        mDatabind.titleLayout.titleBar.title = "编辑资料"
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
    }

    /**
     * 打开修改昵称页
     */
    inner class NameNavigationHandler {
        /**
         * Coming back from the started fragment triggers onResume, which refreshes the nickname.
         */
        fun openEditName() {
            startFragment(ToolEditUserNameFragment())
        }
    }
    override fun onResume() {
        super.onResume()
        // Falls back to "游客" when no name is stored.
        mViewModel.nickname.value = SettingsStore.getString("USER_NAME", "游客")
    }


}
