/*
 * Shows the user page: it asks the view model for user info, then mirrors the observed head image
 * URL, menu list and update check result into the views. The head URL and the charging-video
 * switch are also written to SettingsStore, and the user name is re-read from it on each resume. A
 * tap on the menu list is routed by the item's title to log out, about, an update check, or
 * otherwise a web page built from the item's URL and title.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.databinding.ToolFragmentUserHwBinding
import com.garrilix.gncdw.ui.adapter.ToolUserAdapter
import com.garrilix.gncdw.utils.UpdateHelper
import com.garrilix.gncdw.viewmodel.ToolUserHuaWeiViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import unnamed.ImageLoader
import unnamed.SettingsStore
import unnamed.TranslucentHelper
import unnamed.WindowUtil

class ToolHuaWeiUserFragment : BaseDbFragment<ToolUserHuaWeiViewModel, ToolFragmentUserHwBinding>() {
    private val toolUserAdapter by lazy { ToolUserAdapter() }

    override fun createObserver() {
        super.createObserver()
        with(mViewModel) {
            headUrl.observe(viewLifecycleOwner) { updateUserHead(it) }
            userList.observe(viewLifecycleOwner) { updateUserList(it) }
            updateInfo.observe(viewLifecycleOwner) { handleUpdateInfo(it) }
        }
    }

    private fun updateUserHead(url: String) {
        ImageLoader.loadImage(mActivity, url, mDatabind.ivHead)
        SettingsStore.putString("USER_HEAD", url)
    }

    private fun updateUserList(list: List<ToolWalkUserModel.Result.MyList>) {
        // Marks the last item as the end one before handing the list to the adapter; this expects
        // a non-empty list, as an empty one gives index -1 and throws.
        list[list.size - 1].end = true
        toolUserAdapter.setList(list)
    }

    override fun initData() {
        mViewModel.loadUserInfo()
        // The switch starts from the stored flag, true when nothing is stored, and
        // toggleChargingVideo keeps view and store in step.
        mDatabind.ivChargingVideo.isSelected = SettingsStore.getBoolean("IS_OPEN_CHARGING_VIDEO", true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = UserClickHandler()
        TranslucentHelper.applyTopInset(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))
        initUserList()
    }

    inner class UserClickHandler {
        fun openEditUserInfo() = startFragment(ToolEditUserInfoFragment())

        fun toggleChargingVideo() {
            mDatabind.ivChargingVideo.isSelected = !mDatabind.ivChargingVideo.isSelected
            // Saved after the flip, so the stored value is the new state.
            SettingsStore.putBoolean("IS_OPEN_CHARGING_VIDEO", mDatabind.ivChargingVideo.isSelected)
        }

        fun logOut() = startFragment(LogOutFragment())

        fun openSetting() = startFragment(ToolSettingFragment())

    }

    private fun initUserList() {
        mDatabind.rvUser.init(GridLayoutManager(context, 1), toolUserAdapter, false)
        // The action is chosen by the tapped item's title; any title not matched below opens its
        // url in WebViewActivity under that title. The update check sends the current version code
        // as a string, and the answer arrives through updateInfo in handleUpdateInfo.
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            when (toolUserAdapter.data[position].title) {
                "注销账户" -> UserClickHandler().logOut()
                "关于我们" -> startFragment(ToolAboutUsFragment())
                "检查更新" -> mViewModel.checkUpdate(AppUtils.getVersionCode().toString())
                else ->  WebViewActivity.start(mActivity, toolUserAdapter.data[position].url, toolUserAdapter.data[position].title, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        WindowUtil.updateStatusBar(mActivity)
        // Read again on every resume, so a name saved while another fragment was on top shows on
        // return; with nothing stored the fallback name is used.
        mViewModel.userName.value = SettingsStore.getString("USER_NAME", "游客")
    }

    private fun handleUpdateInfo(bean: UpdateInfoBean?) {
        // A null result shows the up-to-date toast; otherwise the update dialog opens only when
        // the reported version differs from the installed code, e.g. 13 against 12 opens it, 12
        // against 12 shows the same toast.
        bean ?: ToastUtils.show("当前已是最新版本")
        bean?.let {
            if (bean.version != AppUtils.getVersionCode()) {
                UpdateHelper().showUpdate(this, it)
            } else {
                ToastUtils.show("当前已是最新版本")
            }
        }
    }
}
