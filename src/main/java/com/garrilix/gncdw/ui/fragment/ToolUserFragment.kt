/*
 * Builds the user centre: a header with avatar and name above a three-tab pager. initData fills
 * the tab titles and the page fragments as parallel lists, so index i of one names index i of the
 * other. The avatar comes from the view model's LiveData and is also written to SettingsStore. The
 * name is re-read from SettingsStore on every resume.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.gncdw.databinding.ToolFragmentUserBinding
import com.garrilix.gncdw.viewmodel.ToolUserViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindIndicator
import com.garrilix.mvvm.ext.setupPager
import unnamed.ImageLoader
import unnamed.SettingsStore
import unnamed.TranslucentHelper
import unnamed.WindowUtil

/**
 * 用户中心 Fragment
 * 展示用户头像、昵称，以及我喜欢的、我下载的、历史播放的 Tab 页
 */
class ToolUserFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentUserBinding>() {



    // 绑定数据，并为顶部占位布局设置状态栏高度
    override fun initView(savedInstanceState: Bundle?) {
        // 设置数据绑定的 ViewModel 和点击事件处理器
        mDatabind.viewModel = mViewModel
        mDatabind.click = NavClickHandler()
        // Pads the placeholder layout by the status bar height, so the content below it starts
        // under the status bar.
        TranslucentHelper.applyTopInset(mDatabind.flTranslucent, WindowUtil.getStatusBarHeight(mActivity))

    }

    /**
     * 定义 ViewPager2 所需的标题列表和对应的Fragment列表
     */
    private val fragments = arrayListOf<Fragment>()
    private val titles = arrayListOf<String>()
    override fun initData() {
        mViewModel.loadUserInfo()
        titles.add("我喜欢的")
        titles.add("我下载的")
        titles.add("历史播放")


        // Arguments 1 to 3 follow the order of the titles added above.
        fragments.add(ToolMusicUserDetailFragment.newInstance(1))
        fragments.add(ToolMusicUserDetailFragment.newInstance(2))
        fragments.add(ToolMusicUserDetailFragment.newInstance(3))

        mDatabind.vpNews.setupPager(this, fragments)
        mDatabind.magicIndicator.bindIndicator(mDatabind.vpNews, titles, false, 4)
        // With three pages, a limit of 2 keeps every page alive, because all of them stay within
        // two pages of the current one.
        mDatabind.vpNews.setOffscreenPageLimit(2)

    }


    /** 当头像 LiveData 更新时，加载头像；同时将头像地址持久化到 SettingsStore */
    override fun createObserver() {
        super.createObserver()
        mViewModel.avatarUrl.observe(viewLifecycleOwner) {
            ImageLoader.load(mActivity, it, mDatabind.ivHead)
            SettingsStore.putString("USER_HEAD", it)
        }
    }


    inner class NavClickHandler {

        /**
         * 跳转到编辑用户信息页面
         */
        fun editUserInfo() {
            startFragment(ToolEditUserInfoFragment())
        }

        /**
         * 跳转到设置页面
         */
        fun openSettings() {
            startFragment(ToolSettingFragment())
        }
    }

    /** fragment重新显示时调用，刷新状态栏样式和用户昵称 */
    override fun onResume() {
        super.onResume()
        WindowUtil.setTranslucent(mActivity)
        // Re-read on each resume, falling back to "游客" when nothing is stored, so a name saved
        // while another page was on top appears on return.
        mViewModel.userName.value = SettingsStore.getString("USER_NAME", "游客")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
