/*
 * Tests for the search screen and for the three lists opened with
 * ToolMusicUserDetailFragment.newInstance. A new BackendStub is started per test instance, and
 * NetworkRequest.baseUrl is set to it before each test, together with resetting the shared player
 * and the click guard. After each test, playback is paused and the stub stopped. The search helper
 * types a word and taps search. Results appear in a child fragment inside flResult, and results()
 * returns it, or null until it has been added.
 */
package com.garrilix.gncdw.screens

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.garrilix.backend.BackendStub
import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.SoundItem
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.R
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.gncdw.ui.fragment.ToolMusicPlayFragment
import com.garrilix.gncdw.ui.fragment.ToolMusicUserDetailFragment
import com.garrilix.gncdw.ui.fragment.ToolSearchSoundFragment
import com.garrilix.gncdw.ui.fragment.ToolSearchSoundResultFragment
import com.garrilix.gncdw.utils.SoundRepository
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.SettingsStore

@RunWith(RobolectricTestRunner::class)
class SearchAndMyListsTest {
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
     * Only sets the text and taps the search button; the results load asynchronously afterwards.
     */
    private fun ToolSearchSoundFragment.search(word: String) {
        mDatabind.etSearch.setText(word)
        mDatabind.tvSearch.performClick()
    }

    /**
     * The nullable cast returns null instead of throwing while the child fragment has not been
     * added yet.
     */
    private fun ToolSearchSoundFragment.results() =
        childFragmentManager.findFragmentById(R.id.flResult) as ToolSearchSoundResultFragment?

    @Test
    fun searchShowsTheMatchingSongsATapPlaysThemAndAFailedSearchShowsTheEmptyView() {
        val page = openScreen(ToolSearchSoundFragment())
        page.search("周杰伦")
        // Waits for both the child fragment's view and a non-empty list, because the fragment can
        // exist before its songs arrive.
        idleUntil { page.results()?.view != null && page.results()!!.listSongs().isNotEmpty() }
        val results = page.results()!!
        val songs = results.listSongs()
        assertTrue(songs.all { it.singer == "周杰伦" })
        // The last search word is kept in SettingsStore under SEARCH_WORD.
        assertEquals("周杰伦", SettingsStore.getString("SEARCH_WORD"))

        results.songRow(0).performClick()
        assertEquals(songs[0], MusicManager.getCurrentSound())
        // Tapping a row makes that song current and the whole result list the playlist.
        assertEquals(songs, MusicManager.getPlaylist())
        idleUntil { MusicManager.isPlaying() }
        // The tap also starts an activity whose "fragment" extra names the player fragment.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ToolMusicPlayFragment::class.java.name, opened.getStringExtra("fragment"))

        page.search("没有这首歌")
        // A search with no match empties the existing results and shows the empty-view text, found
        // with findViewsWithText.
        idleUntil { results.listSongs().isEmpty() && ArrayList<View>().also { page.requireView().findViewsWithText(it, "没有找到相关歌曲", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
    }

    @Test
    fun hotWordsComeFromTheBackendAndDeletingTheHistoryEmptiesIt() {
        val page = openScreen(ToolSearchSoundFragment())
        val hot = backend.data["hotWords"].asJsonArray.map { it.asString }
        // Waits until there is one label per entry in the stub's hotWords array; the label texts
        // must then equal them in order.
        idleUntil { page.mDatabind.labelsHot.childCount == hot.size }
        assertEquals(hot, page.mDatabind.labelsHot.children.map { (it as TextView).text.toString() }.toList())

        page.mDatabind.labelsHot.getChildAt(1).performClick()
        page.search("稻香")
        val history = page.mDatabind.labelsHistory
        // Tapping a hot word also records it. History is newest first, so the typed "稻香" comes
        // before hot[1].
        assertEquals(listOf("稻香", hot[1]), history.children.map { (it as TextView).text.toString() }.toList())

        page.mDatabind.tvClearHistory.performClick()
        val root = page.requireActivity().window.decorView
        idleUntil { root.findViewById<TextView>(R.id.tvConfirm) != null }
        root.findViewById<TextView>(R.id.tvConfirm).performClick()
        assertEquals(0, history.childCount)
        // A newly opened search screen also has no history, so clearing is stored, not just
        // removed from the view.
        assertEquals(0, openScreen(ToolSearchSoundFragment()).mDatabind.labelsHistory.childCount)
    }

    @Test
    fun favouritesListShowsTheBackendsFavouritesAndUnfavouritingRemovesTheRow() {
        // The stub holds 1001 then 1002. The favourites list (type 1) shows them in reverse, 1002
        // first.
        backend.favourites["3"] = linkedSetOf("1001", "1002")
        val page = openScreen(ToolMusicUserDetailFragment.newInstance(1))
        idleUntil { page.listSongs().size == 2 }
        assertEquals(listOf("1002", "1001"), page.listSongs().map { it.id })

        // Unfavouriting row 0 (1002) removes that row and its id in the stub, and the play-all
        // label drops to a count of 1.
        page.tapMoreEntry(0, R.id.llSetFavorite)
        idleUntil { page.listSongs().size == 1 }
        assertEquals(listOf("1001"), page.listSongs().map { it.id })
        assertEquals(setOf("1001"), backend.favourites["3"])
        idleUntil { page.mDatabind.tvPlayAll.text.toString() == "播放全部(1)" }
    }

    @Test
    fun downloadAndHistoryListsShowWhatRoomHolds() {
        val downloaded = SoundItem().apply { id = "d1"; title = "下载的歌"; audiourl = "${backend.url}media/d1.wav" }
        val played = SoundItem().apply { id = "h1"; title = "听过的歌"; audiourl = "${backend.url}media/h1.wav" }
        // Room is written off the main thread. saveSoundItem feeds the downloads list (type 2) and
        // saveMusicItem feeds the history list (type 3), and neither list shows the other's song.
        runBlocking(Dispatchers.IO) {
            SoundRepository.saveSoundItem(downloaded)
            SoundRepository.saveMusicItem(played)
        }
        val downloads = openScreen(ToolMusicUserDetailFragment.newInstance(2))
        idleUntil { downloads.listSongs().any { it.title == "下载的歌" } }
        assertTrue(downloads.listSongs().none { it.title == "听过的歌" })
        val history = openScreen(ToolMusicUserDetailFragment.newInstance(3))
        idleUntil { history.listSongs().any { it.title == "听过的歌" } }
        assertTrue(history.listSongs().none { it.title == "下载的歌" })
    }
}
