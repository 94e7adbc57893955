/*
 * Builds the settings screen. The view model's menu list fills a single-column list, and each item
 * click is routed by the item's title. Update-check results arrive through a separate observer,
 * which shows either an update dialog or a toast. The charging-voice switch state lives in
 * SettingsStore under one key: initData reads it, and the inner click handler writes it, so the
 * view's selected flag and the stored value stay in step.
 */
package com.garrilix.gncdw.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.AppUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.databinding.ToolFragmentSettingBinding
import com.garrilix.gncdw.ui.adapter.ToolUserAdapter
import com.garrilix.gncdw.utils.UpdateHelper
import com.garrilix.gncdw.viewmodel.ToolUserViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupAdapter
import unnamed.SettingsStore

/**
 * 设置页 Fragment
 * 展示功能菜单列表、充电语音开关和注销入口
 */
class ToolSettingFragment : BaseDbFragment<ToolUserViewModel, ToolFragmentSettingBinding>() {



    /** 用户功能菜单适配器 */
    private val toolUserAdapter: ToolUserAdapter by lazy {
        ToolUserAdapter()
    }

    /** 观察菜单列表（最后一项标记为结束项）和版本更新信息 */
    override fun createObserver() {
        super.createObserver()
        mViewModel.menuList.observe(viewLifecycleOwner) {result ->
            result[result.size - 1].setEnd(true)
            toolUserAdapter.setList(result)
        }

        // A null result means there is no update. Otherwise the result's version is compared with
        // the installed version code: 12 against 12 gives the up-to-date toast, and 13 against 12
        // opens the update dialog.
        mViewModel.updateInfo.observe(viewLifecycleOwner) { info ->
            when {
                info == null ->{
                    ToastUtils.showShort("当前已是最新版本")
                }
            }

            when {
                info != null -> {
                    if (info.version != AppUtils.getAppVersionCode()) {
                        UpdateHelper().showUpdate(this@ToolSettingFragment,info)
                    }else{
                        ToastUtils.showShort("当前已是最新版本")
                    }
                }
            }


        }

    }

    /** 加载菜单数据并恢复充电语音开关状态 */
    override fun initData() {
        mViewModel.loadUserInfo()

        // Defaults to true, so until the switch has ever been toggled it shows as selected.
        mDatabind.voiceSwitch.isSelected = SettingsStore.getBoolean("IS_OPEN_CHARGING_VOICE", true)

    }


    /**
     * 绑定数据、标题栏、菜单列表以及点击事件处理器

     */
    override fun initView(savedInstanceState: Bundle?) {
        //数据绑定
        mDatabind.viewModel = mViewModel
        mDatabind.click = SettingClickHandler()

        // 标题栏返回按钮，直接结束当前 Activity 实现返回
        mDatabind.titleLayout.titleBar.title="设置"
        mDatabind.titleLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                activity?.finish()
            }
        })
        //菜单列表RecyclerView布局
        mDatabind.rvUser.setupAdapter(GridLayoutManager(context, 1), toolUserAdapter, false)
        // Items are dispatched by their title text. Checking for updates sends the current version
        // code as a string, and any unmatched title opens the item's url in a web page titled with
        // that same text.
        toolUserAdapter.setOnItemClickListener { _, _, position ->
            when(toolUserAdapter.data[position].title){
                "检查更新"-> mViewModel.checkUpdate(AppUtils.getAppVersionCode().toString())
                "关于我们"-> startFragment(ToolAboutUsFragment())
                "注销账户"-> SettingClickHandler().logOut()
                else->{
                    WebViewActivity.start(
                        mActivity,
                        toolUserAdapter.data[position].url,
                        toolUserAdapter.data[position].title,
                        true
                    )
                }
            }
        }
    }


    /**
     * 设置页面点击事件处理器
     */
    inner class SettingClickHandler {

        /**
         * 切换充电语音开关
         */
        fun toggleVoice() {
            // Flips the view first, then stores that new state under the same key that initData
            // reads.
            mDatabind.voiceSwitch.isSelected = !mDatabind.voiceSwitch.isSelected
            SettingsStore.putBoolean(
                "IS_OPEN_CHARGING_VOICE",
                mDatabind.voiceSwitch.isSelected
            )
        }

        /**
         * 跳转到注销账户页面
         */
        fun logOut() {
            startFragment(LogOutFragment())
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
