/*
 * Runs SoundRepository against the Room databases from DatabaseManager, on Dispatchers.IO inside
 * runBlocking. The tests check three things: that saving the same URL twice keeps one row, the
 * type an item is recorded under, and how flags combine in the stored row.
 */
package com.garrilix.gncdw.utils

import com.garrilix.common.model.callshow.SoundTypeListBean.Result.Data.SoundItem
import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.SoundTask

// The databases outlive a test, so each test uses URLs of its own. DAOs refuse the main thread.
@RunWith(RobolectricTestRunner::class)
class SoundRepositoryTest {
    /**
     * Sets only the URL and title, which is all the repository calls below need.
     */
    private fun song(url: String, title: String = "t") = SoundItem().apply { audiourl = url; this.title = title }

    private fun io(block: suspend () -> Unit) = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun savingMusicTwiceKeepsOneUpdatedRowAndLoadingSkipsRowsThatDoNotParse() = io {
        SoundRepository.saveMusicItem(song("http://h/a.mp3", "old"))
        SoundRepository.saveMusicItem(song("http://h/a.mp3", "new"))
        // Writes a raw type-3 row whose payload is not a song, so loadLocalMusic must skip it
        // rather than fail.
        DatabaseManager.soundTaskDatabase().soundTaskDao().insert(SoundTask("http://h/bad.mp3", 3, "not a song"))
        // Keeping only this test's URL prefix ignores rows that other tests left in the shared
        // database.
        val titles = SoundRepository.loadLocalMusic().filter { it.audiourl.startsWith("http://h/") }.map { it.title }
        assertEquals(listOf("new"), titles)
    }

    @Test
    fun isDownloadedLooksUnderTheTypeItWasSavedWith() = io {
        val item = song("http://d/a.mp3")
        SoundRepository.saveSoundItem(item)
        // saveSoundItem records the item under type 1, so the same URL is not found under type 3.
        assertTrue(SoundRepository.isDownloaded(item, 1))
        assertFalse(SoundRepository.isDownloaded(item, 3))
    }

    @Test
    fun soundFlagsMergeIntoTheStoredRow() = io {
        val item = song("http://f/a.mp3")
        SoundRepository.saveSoundFlags(item, 1)
        // Flags 1 and then 16 leave a single row holding 17, which is 1 | 16, so the second save
        // merges with the first instead of replacing it.
        SoundRepository.saveSoundFlags(item, 16)
        assertEquals(listOf(17), DatabaseManager.soundFileDatabase().soundFileDao().queryByUrl(item.audiourl).map { it.flags })
    }
}
