/*
 * Tests for the music player screen, which runs on the shared MusicManager player. Before each
 * test, resetSharedPlayer and resetClickGuard clear what an earlier test left behind, and
 * closeOpenedScreens runs after each test. Songs are loaded with playLocalSong. The tests cover
 * play/pause, seeking, the playlist dialog with its play mode and swipe-to-remove, the sleep
 * timer, and favourite and download. Only the last two tests need a BackendStub; each starts its
 * own and stops it in a finally block.
 */
package com.garrilix.gncdw.screens

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.labels.LabelsView
import com.garrilix.backend.BackendStub
import com.garrilix.common.network.NetworkRequest
import com.garrilix.gncdw.R
import com.garrilix.gncdw.player.music.MusicManager
import com.garrilix.gncdw.ui.adapter.ToolDialogMusicAdapter
import com.garrilix.gncdw.ui.fragment.ToolMusicPlayFragment
import com.garrilix.gncdw.utils.CountDownUtils
import com.garrilix.gncdw.utils.SoundRepository
import com.garrilix.testing.closeOpenedScreens
import com.garrilix.testing.openScreen
import com.garrilix.testing.idleUntil
import com.garrilix.testing.resetSharedPlayer
import com.garrilix.testing.playLocalSong
import com.garrilix.testing.resetClickGuard
import com.garrilix.testing.shownTexts
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @Before
    fun reset() {
        resetSharedPlayer()
        resetClickGuard()
    }

    @After
    fun close() = closeOpenedScreens()

    @Test
    fun showsTheCurrentSongAndPlayPauseAndSeekDriveThePlayer() {
        // The second argument is taken as 4000 ms, which the screen shows as "00:04".
        playLocalSong("晴天", 4000)
        val page = openScreen(ToolMusicPlayFragment())
        val texts = shownTexts(page.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("晴天", "周杰伦", "00:04")))

        // The song is already playing, so the first tap pauses it.
        page.mDatabind.ivPlayState.performClick()
        assertFalse(MusicManager.player.isPlayRequested())
        // The guard is cleared between the two taps on the same button so the second tap is acted
        // on.
        resetClickGuard()
        page.mDatabind.ivPlayState.performClick()
        assertTrue(MusicManager.player.isPlayRequested())

        val seekBar = page.mDatabind.seekBar
        seekBar.progress = 50
        // Setting progress alone does not seek, so the listener's stop-tracking callback is
        // invoked by hand. Progress 50 on the 4000 ms song lands at 2000 ms, half of it.
        shadowOf(seekBar).onSeekBarChangeListener.onStopTrackingTouch(seekBar)
        assertEquals(2000L, MusicManager.getCurrentPosition())
    }

    @Test
    fun playlistDialogTogglesThePlayModeAndASwipeRemovesTheSong() {
        val first = playLocalSong("晴天")
        val second = playLocalSong("七里香")
        // The later playLocalSong call made 七里香 the current song; the playlist then holds both
        // songs, with 晴天 first.
        MusicManager.setPlaylist(mutableListOf(first, second))
        val page = openScreen(ToolMusicPlayFragment())
        page.requireView().findViewById<View>(R.id.ivList).performClick()
        val root = page.requireActivity().window.decorView
        idleUntil { root.findViewById<View>(R.id.llPlayType) != null }
        // The dialog's title shows the current song.
        assertEquals("七里香", root.findViewById<TextView>(R.id.tvTitle).text.toString())

        root.findViewById<View>(R.id.llPlayType).performClick()
        // One tap on the play-type row switches the mode to 2, labelled "单曲循环".
        assertEquals(2, MusicManager.getPlaybackMode())
        assertEquals("单曲循环", root.findViewById<TextView>(R.id.tvPlayType).text.toString())

        val list = root.findViewById<RecyclerView>(R.id.rvMusic)
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val swipe = (list.adapter as ToolDialogMusicAdapter).draggableModule.itemTouchHelperCallback
        // The drag module's callback is driven through a whole swipe (select, swiped to START,
        // clear) on row 0, which removes 晴天 from MusicManager's playlist.
        swipe.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_SWIPE)
        swipe.onSwiped(holder, ItemTouchHelper.START)
        swipe.clearView(list, holder)
        assertEquals(listOf("七里香"), MusicManager.getPlaylist()!!.map { it.title })

        // A tap outside closes the dialog, and its observer of the playing state goes with it.
        fun observers() = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(MusicManager.player.getIsPlaying()).let { it.javaClass.getMethod("size").invoke(it) as Int }
        // Walks up the parents from the list until it reaches the popup itself; clicking that root
        // acts as a tap outside the dialog's content.
        var popup: View = list
        while (popup !is BasePopupView) popup = popup.parent as View
        // The observer count is read by reflection from LiveData's private mObservers map while
        // the dialog is open; after dismissal it must be exactly one lower.
        val whileOpen = observers()
        popup.performClick()
        assertTrue(popup.isDismiss)
        assertEquals(whileOpen - 1, observers())
    }

    @Test
    fun aTenMinuteTimerChosenOnThePlayerPausesTheMusicWhenItRunsOutAndClosingItDoesNot() {
        playLocalSong()
        val page = openScreen(ToolMusicPlayFragment())
        val root = page.requireActivity().window.decorView
        // Opens the timer dialog, picks the label at the given index, confirms, and runs the main
        // looper so the choice takes effect.
        fun chooseTimer(label: Int) {
            page.requireView().findViewById<View>(R.id.ivTimer).performClick()
            root.findViewById<LabelsView>(R.id.labelsView).getChildAt(label).performClick()
            root.findViewById<View>(R.id.tvConfirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        chooseTimer(1)
        // Label 1 starts just under ten minutes. Because a few seconds may pass, only the "09:5"
        // prefix is checked.
        assertTrue(CountDownUtils.formatTime(), CountDownUtils.formatTime().startsWith("09:5"))

        // Label 0 turns the timer off. After 1.5 s of real time the formatted time is empty and
        // the music is still playing.
        chooseTimer(0)
        val nextTicks = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > nextTicks }
        assertEquals("", CountDownUtils.formatTime())
        assertTrue(MusicManager.player.isPlayRequested())

        // The countdown ticks in real seconds: its last two are left, as if the rest had passed.
        chooseTimer(1)
        CountDownUtils.setTime(0, 0, 2)
        idleUntil { !MusicManager.player.isPlayRequested() }
    }

    @Test
    fun favouriteAndDownloadMarkTheirIconsOnceTheBackendAndRoomHoldTheSong() {
        // This stub is local to the test and is stopped in finally even when an assertion fails.
        val backend = BackendStub().start()
        NetworkRequest.baseUrl = backend.url
        try {
            val song = playLocalSong()
            // The song's audio url points at the stub's media path, so favourite and download both
            // go through the stub.
            song.audiourl = "${backend.url}media/${song.id}.wav"
            val page = openScreen(ToolMusicPlayFragment())
            page.mDatabind.ivFavorite.performClick()
            idleUntil { shadowOf(page.mDatabind.ivFavorite.drawable).createdFromResId == R.drawable.ic_play_favorites_check }
            // The stub records the favourite under the "3" key of its favourites map.
            assertEquals(setOf(song.id), backend.favourites["3"])

            page.mDatabind.ivDownload.performClick()
            idleUntil { shadowOf(page.mDatabind.ivDownload.drawable).createdFromResId == R.drawable.ic_play_download_check }
        } finally {
            backend.stop()
        }
    }

    @Test
    fun aSongChangedDuringItsDownloadIsNotTheOneMarkedDownloaded() {
        val backend = BackendStub().start()
        try {
            val song = playLocalSong()
            song.audiourl = "${backend.url}media/${song.id}.wav"
            val page = openScreen(ToolMusicPlayFragment())
            page.mDatabind.ivDownload.performClick()
            // A different song becomes current while the first download is still running. Only the
            // first song may end up recorded as downloaded.
            val other = playLocalSong("七里香")
            idleUntil { runBlocking(Dispatchers.IO) { SoundRepository.isDownloaded(song, 1) } }
            assertFalse(runBlocking(Dispatchers.IO) { SoundRepository.isDownloaded(other, 1) })
        } finally {
            backend.stop()
        }
    }
}
