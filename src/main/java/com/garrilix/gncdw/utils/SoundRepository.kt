/*
 * Persists sound items through two Room DAOs. Task rows are keyed by audio URL and a type code,
 * where 1 is used by the sound methods and 3 by the music ones, and each holds the item as JSON.
 * File rows carry bitwise flags. Loads turn stored JSON back into items, and saves insert when no
 * row has the URL and type, otherwise update that row with fresh JSON.
 */
package com.garrilix.gncdw.utils

import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.mvvm.room.manager.DatabaseManager
import unnamed.SoundFile
import unnamed.SoundTask
import unnamed.parseSoundItem
import unnamed.toSoundJson

object SoundRepository {
    private val soundTaskDao = DatabaseManager.soundTaskDatabase().soundTaskDao()
    private val soundFileDao = DatabaseManager.soundFileDatabase().soundFileDao()

    /**
     * Rows whose JSON fails to parse are dropped, so the list can be shorter than the stored rows.
     */
    suspend fun loadLocalSounds(): List<SoundTypeListBean.Result.Data.SoundItem> = soundTaskDao.queryByType(1).mapNotNull {
        runCatching {
            parseSoundItem(it.json)
        }.getOrNull()
    }

    suspend fun loadLocalMusic(): List<SoundTypeListBean.Result.Data.SoundItem> = soundTaskDao.queryByType(3).mapNotNull {
        runCatching {
            parseSoundItem(it.json)
        }.getOrNull()
    }

    fun isDownloaded(item: SoundTypeListBean.Result.Data.SoundItem, type: Int) = soundTaskDao.queryByUrlAndType(item.audiourl, type).isNotEmpty()

    suspend fun saveMusicItem(item: SoundTypeListBean.Result.Data.SoundItem) {
        if (soundTaskDao.queryByUrlAndType(item.audiourl, 3).isEmpty()) {
            // These are cleared only for a new row, on the passed item itself, before it is
            // serialized.
            item.play = false
            item.select = false
            soundTaskDao.insert(SoundTask(item.audiourl, 3, toSoundJson(item)))
        } else {
            soundTaskDao.update(
                SoundTask(item.audiourl, 3, toSoundJson(item))
            )
        }
    }

    suspend fun saveSoundItem(item: SoundTypeListBean.Result.Data.SoundItem) {
        if (soundTaskDao.queryByUrlAndType(item.audiourl, 1).isEmpty()) {
            soundTaskDao.insert(
                SoundTask(item.audiourl, 1, toSoundJson(item))
            )
        } else {
            soundTaskDao.update(
                SoundTask(item.audiourl, 1, toSoundJson(item))
            )
        }
    }

    suspend fun saveSoundFlags(item: SoundTypeListBean.Result.Data.SoundItem, flag: Int) {
        val soundFile = soundFileDao.queryByUrl(item.audiourl).getOrNull(0)
        if (soundFile == null) {
            soundFileDao.insert(
                SoundFile(item.audiourl, 1, flag, toSoundJson(item))
            )
        } else {
            // merge the new flag bits into the stored record
            soundFile.flags = soundFile.flags or flag
            // Only the flags change on an existing record: stored 1 with flag 2 becomes 3, and
            // bits are never cleared.
            soundFileDao.update(soundFile)
        }
    }
}
