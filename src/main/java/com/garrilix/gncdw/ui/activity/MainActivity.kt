/*
 * Hosts two tabs and switches pages by showing one fragment and hiding the other. On a fresh start
 * it requests the app config, picks the Huawei or standard page classes from AppContext.channel,
 * and adds both pages under the tags tab0 and tab1. After recreation it looks up the same
 * fragments by those tags instead of creating new ones. The selected tab index is saved with the
 * instance state and restored through selectTab.
 */
package com.garrilix.gncdw.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.AppContext
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.R
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiMainFragment
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiUserFragment
import com.garrilix.gncdw.ui.fragment.ToolMainFragment
import com.garrilix.gncdw.ui.fragment.ToolUserFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfigManager
import unnamed.ResultCallback

/**
 * 启动页面：首页与我的两个标签；华为渠道用华为版的两个页面。首次打开时向后端取应用配置
 */
class MainActivity : AppCompatActivity() {

    private lateinit var tabs: List<TextView>
    private lateinit var pages: List<Fragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabs = listOf(findViewById(R.id.tvTabHome), findViewById(R.id.tvTabMine))
        pages = if (savedInstanceState == null) {
            // Runs only on first creation, so recreation does not request the config again; a null
            // config leaves AppConfigManager.appConfig unchanged.
            NetworkRequest.of(ViewModelProvider(this)[BaseViewModel::class.java])
                .requestAppConfig(ResultCallback { config -> config?.let { AppConfigManager.appConfig = it } })
            val huawei = AppContext.channel == CHANNEL_HUAWEI
            listOf(
                if (huawei) ToolHuaWeiMainFragment() else ToolMainFragment(),
                if (huawei) ToolHuaWeiUserFragment() else ToolUserFragment()
            ).also { list ->
                supportFragmentManager.beginTransaction().apply {
                    // The restore branch looks up these tags. commitNow runs the add at once,
                    // before selectTab queues its show and hide transaction.
                    list.forEachIndexed { i, page -> add(R.id.flContainer, page, "tab$i") }
                }.commitNow()
            }
        } else {
            // The !! assumes the fragment manager has restored both tagged pages; a missing tag
            // throws here.
            tabs.indices.map { supportFragmentManager.findFragmentByTag("tab$it")!! }
        }
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { selectTab(i) } }
        // A fresh start has no saved index, so tab 0 is shown first.
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // selectTab marks exactly one tab selected for index 0 or 1, so this stores that tab's
        // position.
        outState.putInt(KEY_TAB, tabs.indexOfFirst { it.isSelected })
    }

    /** 显示第 index 个标签的页面，隐藏其余 */
    fun selectTab(index: Int) {
        supportFragmentManager.beginTransaction().apply {
            pages.forEachIndexed { i, page -> if (i == index) show(page) else hide(page) }
        }.commit()
        // The selected flag drives the tab's look and is what onSaveInstanceState reads back.
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }

    companion object {
        /** 清单 meta-data CHANNEL 的华为渠道名 */
        const val CHANNEL_HUAWEI = "huawei"
        private const val KEY_TAB = "tab"
    }
}
