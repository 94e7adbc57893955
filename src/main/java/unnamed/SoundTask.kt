package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * A saved song: type 1 for downloaded sound items, 3 for played music; json is the whole item.
 */
@Entity(primaryKeys = ["url", "type"])
class SoundTask(val url: String, val type: Int, val json: String)

@Dao
interface SoundTaskDao {
    @Query("SELECT * FROM SoundTask WHERE type = :type")
    fun queryByType(type: Int): List<SoundTask>

    @Query("SELECT * FROM SoundTask WHERE url = :url AND type = :type")
    fun queryByUrlAndType(url: String, type: Int): List<SoundTask>

    @Insert
    fun insert(task: SoundTask)

    @Update
    fun update(task: SoundTask)
}
