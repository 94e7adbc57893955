package unnamed

import androidx.room.Dao
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/**
 * A song set as a charging voice; flags holds the bits of the charging events it plays for.
 */
@Entity(primaryKeys = ["url", "type"])
class SoundFile(val url: String, val type: Int, var flags: Int, val json: String)

@Dao
interface SoundFileDao {
    @Query("SELECT * FROM SoundFile WHERE url = :url")
    fun queryByUrl(url: String): List<SoundFile>

    @Insert
    fun insert(file: SoundFile)

    @Update
    fun update(file: SoundFile)
}
