/*
 * Launch tests for MainActivity against a BackendStub that is started per test instance and set as
 * NetworkRequest.baseUrl before each test. launch() keeps the activity's controller, so @After can
 * take the activity through pause, stop and destroy before stopping the stub. One test checks the
 * home screen's backend content and the switch to the user-centre tab. The other sets the CHANNEL
 * meta-data to the Huawei value and expects exactly the two Huawei fragments.
 */
package com.garrilix.gncdw.ui.activity

import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.R
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiMainFragment
import com.garrilix.gncdw.ui.fragment.ToolHuaWeiUserFragment
import com.garrilix.testing.idleUntil
import com.garrilix.testing.shownTexts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    private val backend = BackendStub().start()

    @Before
    fun pointAtStandIn() {
        NetworkRequest.baseUrl = backend.url
    }

    /**
     * Null when a test never launched the activity; the safe calls in stop() then do nothing.
     */
    private var launched: ActivityController<MainActivity>? = null

    /** The home screens registered with the shared EventBus go with their activity. */
    @After
    fun stop() {
        launched?.pause()?.stop()?.destroy()
        backend.stop()
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().also { launched = it }.get()

    @Test
    fun opensOnTheHomeScreenWithTheBackendsDataAndItsSecondTabIsTheUserCentre() {
        val activity = launch()
        val root = activity.window.decorView
        // Waits for both a category name and a song title from the stub before switching tabs.
        idleUntil { shownTexts(root).containsAll(listOf("流行金曲", "晴天")) }
        activity.findViewById<android.view.View>(R.id.tvTabMine).performClick()
        idleUntil { "铃声达人" in shownTexts(root) }
        // After the switch the home content is no longer shown.
        assertFalse("流行金曲" in shownTexts(root))
    }

    @Test
    fun theHuaweiChannelGetsTheHuaweiScreens() {
        val app = RuntimeEnvironment.getApplication()
        // The channel is written into the package's meta-data before launch, so the activity sees
        // it when it is created.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("CHANNEL", MainActivity.CHANNEL_HUAWEI)
        val activity = launch()
        // The fragment manager must hold exactly these two fragments, in this order.
        assertEquals(listOf(ToolHuaWeiMainFragment::class.java, ToolHuaWeiUserFragment::class.java),
            activity.supportFragmentManager.fragments.map { it.javaClass })
        idleUntil { "晴天" in shownTexts(activity.window.decorView) }
    }
}
