/*
 * Declares three Room databases, each with one entity in its own file, and hands out one lazily
 * built instance of each through DatabaseManager.
 */
package com.garrilix.mvvm.room.manager

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import me.hgj.jetpackmvvm.base.Ktx
import unnamed.EntityDao
import unnamed.RecordEntity
import unnamed.SoundFile
import unnamed.SoundFileDao
import unnamed.SoundTask
import unnamed.SoundTaskDao

/**
 * Version 1 with no migrations: if an entity changes, Room refuses the stored schema until the
 * version is raised and a migration or fallback is given.
 */
@Database(entities = [SoundTask::class], version = 1, exportSchema = false)
abstract class SoundTaskDatabase : RoomDatabase() {
    abstract fun soundTaskDao(): SoundTaskDao
}

@Database(entities = [SoundFile::class], version = 1, exportSchema = false)
abstract class SoundFileDatabase : RoomDatabase() {
    abstract fun soundFileDao(): SoundFileDao
}

@Database(entities = [RecordEntity::class], version = 1, exportSchema = false)
abstract class RecordDatabase : RoomDatabase() {
    abstract fun entityDao(): EntityDao
}

/**
 * 数据库管理：每个数据库在第一次取用时打开，之后一直复用
 */
object DatabaseManager {
    /**
     * by lazy synchronizes by default, so concurrent first calls build one instance.
     */
    private val soundTask by lazy { open(SoundTaskDatabase::class.java, "sound_task.db") }
    private val soundFile by lazy { open(SoundFileDatabase::class.java, "sound_file.db") }
    private val record by lazy { open(RecordDatabase::class.java, "record.db") }

    fun soundTaskDatabase() = soundTask
    fun soundFileDatabase() = soundFile
    fun recordDatabase() = record

    /**
     * No allowMainThreadQueries is set, so Room refuses queries on the main thread.
     */
    private fun <T : RoomDatabase> open(type: Class<T>, name: String) = Room.databaseBuilder(Ktx.app, type, name).build()
}
