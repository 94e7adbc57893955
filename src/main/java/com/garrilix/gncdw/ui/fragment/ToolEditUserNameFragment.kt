/*
 * Nickname editor. initData preloads the stored USER_NAME into the view model. The right title-bar
 * button validates the field and saves it to SettingsStore before finishing the activity, while
 * the left button finishes without saving.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.ToastUtils
import com.garrilix.gncdw.databinding.ToolFragmentEditUserNameBinding
import com.garrilix.gncdw.viewmodel.ToolEditUserInfoViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import unnamed.SettingsStore

/**
 * 修改昵称页
 */
class ToolEditUserNameFragment() : BaseDbFragment<ToolEditUserInfoViewModel, ToolFragmentEditUserNameBinding>() {

    override fun initData() {
        mViewModel.nickname.value = SettingsStore.getString("USER_NAME", "游客")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.proxy = BindingHandler()
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                // Only an empty field is rejected and the screen stays open; whitespace such as "
                // " passes this check and is saved as is.
                if (TextUtils.isEmpty(mDatabind.etName.text)) {
                    ToastUtils.showMessage("请输入昵称")
                } else {
                    // The saved value comes straight from etName, not from mViewModel.nickname.
                    SettingsStore.putString("USER_NAME", mDatabind.etName.text.toString())
                    ToastUtils.showMessage("修改成功")
                    activity?.finish()
                }
            }
        })
    }

    /**
     * Has no members; an instance is still assigned as the binding's proxy.
     */
    inner class BindingHandler


}
