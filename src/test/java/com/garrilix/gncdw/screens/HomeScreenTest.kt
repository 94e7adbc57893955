/*
 * Checks ToolMainFragment against a BackendStub server: it shows the backend's categories, the
 * first rank songs and banner pictures, and tapping them starts an activity naming the fragment to
 * show. It also checks that a recreated view shows each banner and rank tab only once. Lastly it
 * checks how a BatteryChangeEvent for connection plays the connect voice through a bound
 * MusicService and pauses the music, depending on IS_OPEN_CHARGING_VOICE.
 */
package com.garrilix.gncdw.screens

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.backend.BackendStub
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.charge.BatteryReceiver
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.gncdw.ui.fragment.ToolChargeMapFragment
import com.garrilix.gncdw.ui.fragment.ToolMainFragment
import com.garrilix.gncdw.ui.fragment.ToolMusicBannerDetailFragment
import com.garrilix.gncdw.ui.fragment.ToolMusicClassifyDetailFragment
import com.garrilix.mvvm.music.MusicService
import com.garrilix.testing.closeOpenedScreens
import com.garrilix.testing.openScreen
import com.garrilix.testing.idleUntil
import com.garrilix.testing.resetSharedPlayer
import com.garrilix.testing.playLocalSong
import com.garrilix.testing.shownTexts
import com.garrilix.testing.writeWav
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SettingsStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStub()

    @Before
    fun start() {
        resetSharedPlayer()
        NetworkRequest.baseUrl = backend.start().url
    }

    @After
    fun stop() {
        closeOpenedScreens()
        backend.stop()
    }

    /**
     * Reads the "fragment" extra of the next started activity; nextStartedActivity also removes
     * it, so each call sees a new start.
     */
    private fun openedFragment() = shadowOf(app).nextStartedActivity.getStringExtra("fragment")

    @Test
    fun showsTheBackendCategoriesAndFirstRankSongsAndBannerPicturesAndOpensWhatIsTapped() {
        val home = openScreen(ToolMainFragment())
        val categories = home.mDatabind.rvClassify
        // Waits for both the category list and the rank song "晴天" to be shown.
        idleUntil { categories.findViewHolderForAdapterPosition(0) != null && shownTexts(home.requireView()).contains("晴天") }
        val texts = shownTexts(home.requireView())
        val names = backend.data["categories"].asJsonArray.map { it.asJsonObject["text"].asString }
        // The text list is the failure message, so a failing run shows what was visible.
        assertTrue(texts.toString(), texts.containsAll(names + "热听榜"))

        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ToolMusicClassifyDetailFragment::class.java.name, openedFragment())

        // The banner stand-in's pager: the third banner (type 1) opens the map, the first its list.
        val pages = (home.mDatabind.banner.getChildAt(0) as ViewPager2).getChildAt(0) as RecyclerView
        // The tap waits until the first banner's picture has loaded as a bitmap.
        idleUntil { (pages.findViewHolderForAdapterPosition(0)!!.itemView as ImageView).drawable is BitmapDrawable }
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(ToolMusicBannerDetailFragment::class.java.name, openedFragment())
        (home.mDatabind.banner.getChildAt(0) as ViewPager2).setCurrentItem(2, false)
        idleUntil { pages.findViewHolderForAdapterPosition(2) != null }
        pages.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals(ToolChargeMapFragment::class.java.name, openedFragment())

        // A recreated view gets the kept result again and shows each banner and rank tab once.
        home.parentFragmentManager.beginTransaction().detach(home).commitNow()
        home.parentFragmentManager.beginTransaction().attach(home).commitNow()
        idleUntil { shownTexts(home.requireView()).contains("晴天") }
        // Still three banners after the rebuild, not added again.
        assertEquals(3, (home.mDatabind.banner.getChildAt(0) as ViewPager2).adapter!!.itemCount)
        assertEquals(1, shownTexts(home.requireView()).count { it == "热听榜" })
    }

    @Test
    fun aConnectedEventPlaysTheConnectVoiceAndPausesTheMusicUnlessVoicesAreOff() {
        // Registers the service's binder for this intent, so the app's bind receives the same
        // service whose player is checked below.
        val voices = Robolectric.setupService(MusicService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, MusicService::class.java), ComponentName(app, MusicService::class.java), voices.onBind(null)
        )
        val voice = Uri.fromFile(writeWav(File(app.filesDir, "connect.wav"), 1000)).toString()
        SettingsStore.putString("BATTERY_CHARGING_CONNECT_VOICE", voice)
        openScreen(ToolMainFragment())
        // Music plays before the events, so their effect on it can be checked.
        playLocalSong()

        SettingsStore.putBoolean("IS_OPEN_CHARGING_VOICE", false)
        // With voices off, the music keeps playing and the voice player gets no item.
        EventBus.getDefault().post(BatteryChangeEvent(BatteryReceiver.STATUS_CONNECTED, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(MusicManager.player.isPlayRequested())
        assertNull(voices.player.currentMediaItem)

        SettingsStore.putBoolean("IS_OPEN_CHARGING_VOICE", true)
        // With voices on, the music is paused and the voice player holds the connect voice's URI.
        EventBus.getDefault().post(BatteryChangeEvent(BatteryReceiver.STATUS_CONNECTED, false))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(MusicManager.player.isPlayRequested())
        assertEquals(voice, voices.player.currentMediaItem?.playbackProperties?.uri.toString())
    }
}
