/*
 * Room DAO that updates existing RecordEntity rows and inserts new ones, returning their row ids.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Update

@Dao
interface EntityDao {

    @Update
    fun update(vararg entities: RecordEntity)

    @Insert
    fun insertEntities(vararg entities: RecordEntity):List<Long>

}
