package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the record database, written through EntityDao.
 */
@Entity
class RecordEntity(@PrimaryKey(autoGenerate = true) var id: Long = 0, var content: String = "")
