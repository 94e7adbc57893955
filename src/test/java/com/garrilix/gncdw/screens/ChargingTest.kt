/*
 * Covers the charging features: the power-connected broadcast opening ChargeAnimActivity when the
 * video setting is on, the video and music pausing around it, player release on recreation,
 * setting an animation from the backend gallery, and the station map with its city picker. State
 * passes through SettingsStore keys and a BackendStub server. resetSharedPlayer in start() and
 * closeOpenedScreens in stop() keep tests from seeing each other's player or screens.
 */
package com.garrilix.gncdw.screens

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.charge.ChargeAnimActivity
import com.garrilix.gncdw.charge.ToolChargeAnimFragment
import com.garrilix.gncdw.R
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.gncdw.ui.activity.ToolSetChargeAnimActivity
import com.garrilix.gncdw.ui.fragment.BatteryChargingVideoFragment
import com.garrilix.gncdw.ui.fragment.ToolChargeMapFragment
import com.garrilix.player.video.VideoPlayerWrapper
import com.garrilix.testing.closeOpenedScreens
import com.garrilix.testing.idleUntil
import com.garrilix.testing.resetSharedPlayer
import com.garrilix.testing.openScreen
import com.garrilix.testing.playLocalSong
import com.garrilix.testing.viewWithText
import com.garrilix.testing.writeWav
import com.google.android.exoplayer2.Player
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
import org.robolectric.shadows.ShadowToast
import unnamed.SettingsStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChargingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One BackendStub per test instance, started in start() and stopped in stop().
     */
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
     * Receivers run on the main looper, so idling it delivers the broadcast before the caller
     * asserts.
     */
    private fun broadcast(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Only EXTRA_STATUS is set in the intent.
     */
    private fun batteryStatus(status: Int) =
        broadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status))

    @Test
    fun powerConnectedOpensTheAnimationWhichPausesTheMusicUntilTheBatteryIsFull() {
        // The animation file is a generated WAV in filesDir, which the video view can load.
        SettingsStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", writeWav(File(app.filesDir, "anim.wav"), 2000).path)
        // With the video setting off, power connected starts no activity.
        SettingsStore.putBoolean("IS_OPEN_CHARGING_VIDEO", false)
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        assertNull(shadowOf(app).nextStartedActivity)

        // Music plays before the second broadcast, so the animation's pause of it can be checked.
        playLocalSong()
        SettingsStore.putBoolean("IS_OPEN_CHARGING_VIDEO", true)
        broadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ChargeAnimActivity::class.java, intent).setup()
        // The activity hosts the animation fragment as its first fragment.
        val anim = screen.get().supportFragmentManager.fragments[0] as ToolChargeAnimFragment
        idleUntil { anim.mDatabind.videoView.isVisible }
        // The music is paused while the animation shows.
        assertFalse(MusicManager.player.isPlayRequested())

        // The video pauses with the screen and plays again on its return.
        val video = videoOf(anim)
        idleUntil { video.isPlaying }
        // Pausing and stopping the activity pauses the video.
        screen.pause().stop()
        assertFalse(video.isPlaying)
        screen.start().resume()
        idleUntil { video.isPlaying }

        batteryStatus(BatteryManager.BATTERY_STATUS_CHARGING)
        // A full battery finishes the screen; destroying it resumes the music.
        batteryStatus(BatteryManager.BATTERY_STATUS_FULL)
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
        assertTrue(MusicManager.player.isPlayRequested())
    }

    /**
     * Reads the private videoPlayer field by reflection, so renaming that field breaks this
     * helper.
     */
    private fun videoOf(anim: ToolChargeAnimFragment) = ToolChargeAnimFragment::class.java.getDeclaredField("videoPlayer")
        .apply { isAccessible = true }.get(anim) as VideoPlayerWrapper

    @Test
    fun aRecreatedAnimationScreenReleasesItsOldPlayer() {
        SettingsStore.putString("KEY_BATTERY_CHARGE_ANIM_FILE", writeWav(File(app.filesDir, "anim.wav"), 2000).path)
        val screen = Robolectric.buildActivity(ChargeAnimActivity::class.java).setup()
        val video = videoOf(screen.get().supportFragmentManager.fragments[0] as ToolChargeAnimFragment)
        idleUntil { video.isPlaying }
        // Recreation destroys the old activity, which must leave the old player idle.
        screen.recreate()
        assertEquals(Player.STATE_IDLE, video.playbackState)
        screen.pause().stop().destroy()
    }

    @Test
    fun galleryShowsTheBackendVideosAndATapSetsOneAsTheChargeAnimation() {
        val gallery = openScreen(BatteryChargingVideoFragment())
        val list = gallery.mDatabind.rvBatteryChargingVideo
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        // The list holds one item per entry of the backend's chargeVideos array.
        assertEquals(backend.data["chargeVideos"].asJsonArray.size(), list.adapter!!.itemCount)

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ToolSetChargeAnimActivity::class.java.name, intent.component!!.className)
        val setter = Robolectric.buildActivity(ToolSetChargeAnimActivity::class.java, intent).setup().get()
        // The setter finishes by itself once done, and the file at the stored path must then be
        // non-empty.
        idleUntil { setter.isFinishing }
        assertTrue(File(SettingsStore.getString("KEY_BATTERY_CHARGE_ANIM_FILE")).length() > 0)
    }

    @Test
    fun mapShowsTheStoredCitysStationsAndAPickedCityIsSearchedAndStored() {
        // The stored city "深圳市 南山区" yields two markers on the map.
        SettingsStore.putString("SELECT_CITY_NAME", "深圳市 南山区")
        val page = openScreen(ToolChargeMapFragment())
        val map = page.mDatabind.mapView
        idleUntil { map.map.markers.size == 2 }
        // Tapping the map's first child puts a station's info view at child index 2.
        map.getChildAt(0).performClick()
        assertEquals("科技园充电站", map.getChildAt(2).findViewById<TextView>(R.id.tvName).text.toString())

        val root = page.requireActivity().window.decorView
        // The city label is the page root's second child.
        val city = (page.requireView() as ViewGroup).getChildAt(1) as TextView
        fun pickArea(area: Int) {
            city.performClick()
            // the picker's wheels: province, city, district; its first city is 广州市
            fun wheels(view: View): List<NumberPicker> =
                if (view is NumberPicker) listOf(view) else (view as? ViewGroup)?.children?.flatMap { wheels(it) }?.toList().orEmpty()
            // District wheel value 1 gives 越秀区; the stored short name becomes "广州市 越秀区" and the
            // label and detail key become "广东省广州市越秀区".
            wheels(root)[2].value = area
            viewWithText(root, "确定").performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickArea(1)
        idleUntil { map.map.markers.size == 1 }
        assertEquals("广州市 越秀区", SettingsStore.getString("SELECT_CITY_NAME"))
        assertEquals("广东省广州市越秀区", city.text.toString())
        assertEquals("广东省广州市越秀区", SettingsStore.getString("SELECT_CITY_NAME_DETAIL"))

        pickArea(2)
        // Area 2 has no stations: a toast is shown and the single marker from before stays.
        assertEquals("该位置没有发现充电站", ShadowToast.getTextOfLatestToast())
        assertEquals(1, map.map.markers.size)

        // Leaving the screen destroys the map with its view.
        page.parentFragmentManager.beginTransaction().remove(page).commitNow()
        // Removing the fragment destroys the map with its view, which clears its markers.
        assertEquals(0, map.map.markers.size)
    }
}
