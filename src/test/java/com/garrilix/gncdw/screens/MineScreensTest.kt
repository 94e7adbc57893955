/*
 * Robolectric tests for the user-side screens: the user centre, the settings and charging
 * switches, the update check, nickname editing, the account-deletion page and the about-us page. A
 * new BackendStub is started for each test instance, and its url is put into
 * NetworkRequest.baseUrl before each test, so every screen opened afterwards loads from it. Each
 * test opens a fragment with openScreen, waits with idleUntil for content that arrives
 * asynchronously, then clicks views. It checks shown texts, toasts, SettingsStore values or the
 * stub's own state.
 */
package com.garrilix.gncdw.screens

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.R
import com.garrilix.gncdw.ui.fragment.LogOutFragment
import com.garrilix.gncdw.ui.fragment.ToolAboutUsFragment
import com.garrilix.gncdw.ui.fragment.ToolEditUserInfoFragment
import com.garrilix.gncdw.ui.fragment.ToolEditUserNameFragment
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiUserFragment
import com.garrilix.gncdw.ui.fragment.ToolSettingFragment
import com.garrilix.gncdw.ui.fragment.ToolUserFragment
import com.garrilix.testing.openScreen
import com.garrilix.testing.idleUntil
import com.garrilix.testing.shownTexts
import com.garrilix.testing.viewWithText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SettingsStore
import unnamed.UserHelper

@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    private val backend = BackendStub().start()

    @Before
    fun pointAtStandIn() {
        // This must run before any screen is opened, or the first requests would go to the default
        // base url.
        NetworkRequest.baseUrl = backend.url
    }

    @After
    fun stop() = backend.stop()

    /** Clicks the menu row titled [title] once the rows have come from the backend. */
    private fun clickRow(rv: RecyclerView, title: String) {
        // Rows arrive asynchronously, and the lookup below uses first, which throws when nothing
        // matches, so it waits until a title is present. Only the RecyclerView's attached children
        // are searched, so the row must be laid out.
        idleUntil { (0 until rv.childCount).any { (rv.getChildAt(it).findViewById<TextView>(R.id.tvTitle)).text == title } }
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvTitle).text == title }.performClick()
    }

    @Test
    fun userCentreShowsTheBackendsUserAndItsThreeTabs() {
        val page = openScreen(ToolUserFragment())
        idleUntil { "铃声达人" in shownTexts(page.requireView()) }
        // The indicator's texts must match these three tab titles in this order, and the pager's
        // adapter count must agree.
        assertEquals(listOf("我喜欢的", "我下载的", "历史播放"), shownTexts(page.mDatabind.magicIndicator))
        assertEquals(3, page.mDatabind.vpNews.adapter!!.itemCount)
    }

    @Test
    fun chargingSwitchesStoreTheirFlags() {
        val setting = openScreen(ToolSettingFragment())
        // The voice switch starts selected. After one click the stored flag reads false even
        // though the getBoolean default is true, so the click must have written it.
        assertTrue(setting.mDatabind.voiceSwitch.isSelected)
        setting.mDatabind.voiceSwitch.performClick()
        assertFalse(SettingsStore.getBoolean("IS_OPEN_CHARGING_VOICE", true))
        val user = openScreen(ToolHuaWeiUserFragment())
        user.mDatabind.ivChargingVideo.performClick()
        assertFalse(SettingsStore.getBoolean("IS_OPEN_CHARGING_VIDEO", true))
        // A freshly opened screen reads the stored flag back, so its video icon starts unselected.
        assertFalse(openScreen(ToolHuaWeiUserFragment()).mDatabind.ivChargingVideo.isSelected)
    }

    @Test
    fun checkUpdateShowsTheDialogForAnotherVersionAndTheToastForTheSame() {
        val setting = openScreen(ToolSettingFragment())
        clickRow(setting.mDatabind.rvUser, "检查更新")
        // The update dialog counts as open once a tv_title view is shown in the activity;
        // cancelling closes it before the second check.
        idleUntil { setting.requireActivity().findViewById<TextView>(R.id.tv_title)?.isShown == true }
        setting.requireActivity().findViewById<View>(R.id.tv_cancel).performClick()
        // With the stub's update version set to 1, the same row gives the "already latest" toast.
        // The null tv_title below shows that no dialog opened.
        backend.data.getAsJsonObject("update").addProperty("version", 1)
        clickRow(setting.mDatabind.rvUser, "检查更新")
        idleUntil { ShadowToast.getTextOfLatestToast() == "当前已是最新版本" }
        assertTrue(setting.requireActivity().findViewById<View>(R.id.tv_title) == null)
    }

    @Test
    fun aNewNameIsSavedAndShownOnTheProfileAnEmptyOneIsRefused() {
        val profile = openScreen(ToolEditUserInfoFragment())
        assertTrue("游客" in shownTexts(profile.requireView()))
        val edit = openScreen(ToolEditUserNameFragment())
        assertEquals("游客", edit.mDatabind.etName.text.toString())
        // An empty name is refused with a toast, and the activity is not finishing; a non-empty
        // name saves and finishes it.
        edit.mDatabind.etName.setText("")
        val save = viewWithText(edit.mDatabind.titleBar, "保存")
        save.performClick()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.requireActivity().isFinishing)
        edit.mDatabind.etName.setText("小明")
        save.performClick()
        assertTrue(edit.requireActivity().isFinishing)
        // onResume is called directly so the still-open profile reloads the name and shows the
        // saved one.
        profile.onResume()
        idleUntil { "小明" in shownTexts(profile.requireView()) }
    }

    @Test
    fun confirmedDeletionClearsTheUserOnTheBackendAndHereAndClosesThePages() {
        // A stored token makes the user count as logged in. The deletion page's address is read
        // from SettingsStore under this key.
        SettingsStore.putString(UserHelper.KEY_TOKEN, "token")
        SettingsStore.putString("注销", backend.url + "page/logout")
        val page = openScreen(LogOutFragment())
        val web = page.mDatabind.webView
        assertEquals(backend.url + "page/logout", shadowOf(web).lastLoadedUrl)
        // onPageFinished is called directly on the shadow's client; the "申请注销" text only appears
        // after that.
        shadowOf(web).webViewClient.onPageFinished(web, backend.url + "page/logout")
        val act = page.requireActivity()
        idleUntil { "申请注销" in shownTexts(page.requireView()) }
        val clear = viewWithText(page.requireView(), "申请注销")
        // The deletion button stays disabled until the agreement row, the parent of the "我已阅读"
        // text, is clicked.
        assertFalse(clear.isEnabled)
        (viewWithText(page.requireView(), "我已阅读").parent as View).performClick()
        idleUntil { clear.isEnabled }
        clear.performClick()
        // The first tv_confirm confirms the deletion. The wait then needs the stub's user to be
        // gone and the result dialog to say "注销成功" before the second tv_confirm closes the flow.
        act.findViewById<View>(R.id.tv_confirm).performClick()
        idleUntil { backend.user == null && act.findViewById<TextView>(R.id.tv_title)?.text == "注销成功" }
        act.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(UserHelper.getInstance().isLogin())
        assertTrue(act.isFinishing)
    }

    @Test
    fun aboutUsHidesTheStandardEntryOnVivo() {
        assertTrue("执行标准" in shownTexts(openScreen(ToolAboutUsFragment()).requireView()))
        // With IS_VIVO stored as true, a newly opened about-us screen leaves out the "执行标准" entry
        // that it showed before.
        SettingsStore.putBoolean("IS_VIVO", true)
        assertFalse("执行标准" in shownTexts(openScreen(ToolAboutUsFragment()).requireView()))
    }
}
