/*
 * Checks that the entity DAO inserts several rows in one call and returns their ids in argument
 * order, and that update rewrites the row with the given id.
 */
package unnamed

import com.garrilix.mvvm.room.manager.DatabaseManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordDatabaseTest {
    @Test
    fun insertEntitiesReturnsOneIdPerEntityInOrderAndUpdateChangesTheRow() = runBlocking(Dispatchers.IO) {
        val db = DatabaseManager.recordDatabase()
        val ids = db.entityDao().insertEntities(RecordEntity(content = "a"), RecordEntity(content = "b"))
        // Passing the first returned id makes update hit the row holding "a", leaving "b"
        // untouched, hence the expected c, b.
        db.entityDao().update(RecordEntity(ids[0], "c"))
        val rows = ids.map { id ->
            db.query("SELECT content FROM RecordEntity WHERE id = ?", arrayOf(id)).use { it.moveToFirst(); it.getString(0) }
        }
        assertEquals(listOf("c", "b"), rows)
    }
}
