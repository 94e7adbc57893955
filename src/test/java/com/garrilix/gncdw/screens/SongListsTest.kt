/*
 * Tests for the song-list screens (rank, banner and classify), each opened with a category id and
 * a title. A new BackendStub is started per test instance, and NetworkRequest.baseUrl is set to it
 * before each test, with the shared player and click guard reset. After each test, playback is
 * paused and the stub stopped. expectedTitles rebuilds from the stub's own data the order a list
 * is expected to show. The tests also cover the "more" dialog's favourite, download, set-ringtone
 * and charge-voice entries. The ringtone entry depends on the app config being fetched by
 * launching MainActivity.
 */
package com.garrilix.gncdw.screens

import android.os.Looper
import android.view.View
import com.garrilix.backend.BackendStub
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.SoundItem
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.R
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.gncdw.ui.activity.MainActivity
import com.garrilix.gncdw.ui.fragment.ToolMusicBannerDetailFragment
import com.garrilix.gncdw.ui.fragment.ToolMusicClassifyDetailFragment
import com.garrilix.gncdw.ui.fragment.ToolMusicRankDetailFragment
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.mvvm.room.manager.DatabaseManager
import com.garrilix.testing.idleUntil
import com.garrilix.testing.listSongs
import com.garrilix.testing.openScreen
import com.garrilix.testing.resetClickGuard
import com.garrilix.testing.resetSharedPlayer
import com.garrilix.testing.songRow
import com.garrilix.testing.tapMoreEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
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
import unnamed.AppConfigBean
import unnamed.AppConfigManager
import unnamed.SettingsStore
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SongListsTest {
    private val backend = BackendStub().start()

    @Before
    fun setUp() {
        NetworkRequest.baseUrl = backend.url
        resetSharedPlayer()
        resetClickGuard()
    }

    @After
    fun tearDown() {
        MusicManager.pausePlayback()
        backend.stop()
    }

    /**
     * Takes the stub songs whose categories include type, sorts them by the given field, highest
     * first, and keeps at most 12 titles. For example, ("315873", "rise") gives that category's
     * songs ordered by their rise value.
     */
    private fun expectedTitles(type: String, order: String) = backend.data["songs"].asJsonArray.map { it.asJsonObject }
        .filter { s -> s["categories"].asJsonArray.any { it.asString == type } }
        .sortedByDescending { it[order].asLong }.take(12).map { it["title"].asString }

    @Test
    fun rankListShowsTheTypeInItsOrderATapPlaysASecondPausesAndPlayAllPlaysTheFirst() {
        val page = openScreen(ToolMusicRankDetailFragment.newInstance("315873", "飙升榜"))
        idleUntil { page.listSongs().isNotEmpty() }
        assertEquals(expectedTitles("315873", "rise"), page.listSongs().map { it.title })
        // The play-all label carries the list's size, for example "播放全部(12)" for twelve rows.
        idleUntil { page.mDatabind.tvPlayAll.text.toString() == "播放全部(${page.listSongs().size})" }

        page.songRow(1).performClick()
        assertEquals(page.listSongs()[1], MusicManager.getCurrentSound())
        idleUntil { MusicManager.isPlaying() }
        // A second tap on the playing row pauses it and clears that row's isPlay mark.
        page.songRow(1).performClick()
        idleUntil { !MusicManager.isPlaying() && !page.listSongs()[1].isPlay }

        // Play-all always starts from row 0.
        page.mDatabind.tvPlayAll.performClick()
        assertEquals(page.listSongs()[0], MusicManager.getCurrentSound())
        idleUntil { MusicManager.isPlaying() }
    }

    @Test
    fun aRowPlayedBeforeAnotherListTookOverPlaysItsOwnSongWhenTappedAgain() {
        val rank = openScreen(ToolMusicRankDetailFragment.newInstance("315873", "飙升榜"))
        val banner = openScreen(ToolMusicBannerDetailFragment.newInstance("315874", "安静的午后"))
        idleUntil { rank.listSongs().isNotEmpty() && banner.listSongs().isNotEmpty() }
        // Alternating between two open lists checks that each tap plays the tapped list's own row
        // 1 song, even after the other list took over the player.
        for (page in listOf(rank, banner, rank, banner)) {
            resetClickGuard()
            page.songRow(1).performClick()
            assertEquals(page.listSongs()[1], MusicManager.getCurrentSound())
            idleUntil { MusicManager.isPlaying() }
        }
    }

    @Test
    fun hotListLoadsItsFirstSongAndPausesIt() {
        // The hot list (113903) loads its top song by plays without a tap. After 500 ms it is
        // still not playing, and the whole list is the playlist.
        val page = openScreen(ToolMusicRankDetailFragment.newInstance("113903", "热听榜"))
        idleUntil { MusicManager.getCurrentSound() != null }
        assertEquals(expectedTitles("113903", "plays")[0], MusicManager.getCurrentSound()!!.title)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertFalse(MusicManager.isPlaying())
        assertEquals(page.listSongs(), MusicManager.getPlaylist())
    }

    @Test
    fun moreDialogTogglesTheFavouriteThroughTheBackendAndDownloadsTheSong() {
        val page = openScreen(ToolMusicClassifyDetailFragment.newInstance("315874", "轻音乐"))
        assertEquals("轻音乐", page.mDatabind.included.titleBar.title.toString())
        idleUntil { page.listSongs().isNotEmpty() }
        val song: SoundItem = page.listSongs()[0]

        page.tapMoreEntry(0, R.id.llSetFavorite)
        // The favourite toggle is seen on the song's is_store field ("1", then "0") and in the
        // stub's favourites set under "3".
        idleUntil { song.is_store == "1" }
        assertEquals(setOf(song.id), backend.favourites["3"])
        resetClickGuard()
        page.tapMoreEntry(0, R.id.llSetFavorite)
        idleUntil { song.is_store == "0" }
        assertEquals(emptySet<String>(), backend.favourites["3"])

        page.tapMoreEntry(0, R.id.llDownload)
        idleUntil { runBlocking(Dispatchers.IO) { SoundRepository.isDownloaded(song, 1) } }
    }

    @Test
    fun theConfigFetchedAtLaunchShowsSetRingtoneWhichOpensTheSongsRingAddress() {
        // A fresh AppConfigBean is set so that only the fetch made when MainActivity launches can
        // raise is_show_set_ring to 1. The activity is destroyed once the config has arrived.
        AppConfigManager.appConfig = AppConfigBean()
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { AppConfigManager.appConfig.is_show_set_ring == 1 }
        launcher.pause().stop().destroy()
        val page = openScreen(ToolMusicClassifyDetailFragment.newInstance("315874", "轻音乐"))
        idleUntil { page.listSongs().isNotEmpty() }

        page.tapMoreEntry(0, R.id.llSetPhoneRing)
        val web = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // The ringtone entry opens WebViewActivity with the song's ringUl in the "Url" extra.
        assertEquals(page.listSongs()[0].ringUl, web.getStringExtra("Url"))
        // The fresh config is put back so that later tests do not see the set-ring entry enabled.
        AppConfigManager.appConfig = AppConfigBean()
    }

    @Test
    fun chargeVoiceDialogStoresTheChosenVoicesAndTheFlagSum() {
        val page = openScreen(ToolMusicClassifyDetailFragment.newInstance("315874", "轻音乐"))
        idleUntil { page.listSongs().isNotEmpty() }
        val song = page.listSongs()[0]
        page.tapMoreEntry(0, R.id.llSetSound)
        val root = page.requireActivity().window.decorView
        // Chooses connect, disconnect and full, then confirms.
        listOf(R.id.connectTv, R.id.disconnectTv, R.id.fullTv, R.id.tvConfirm).forEach { root.findViewById<View>(it).performClick() }

        listOf("CONNECT", "DISCONNECT", "FULL").forEach {
            // Each of the three charging events stores the song's audio url under its own key.
            assertEquals(song.audiourl, SettingsStore.getString("BATTERY_CHARGING_${it}_VOICE"))
        }
        val dao = DatabaseManager.soundFileDatabase().soundFileDao()
        idleUntil { runBlocking(Dispatchers.IO) { dao.queryByUrl(song.audiourl).isNotEmpty() } }
        // The stored file row sums one flag per chosen voice: 1 + 16 + 256 = 273.
        assertEquals(1 + 16 + 256, runBlocking(Dispatchers.IO) { dao.queryByUrl(song.audiourl)[0].flags })
    }
}
