/*
 * Room database whose only table holds PersonalizeData rows, reached through personalizeDao.
 */
package tv.galterio.utils.contentPersonalize

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = arrayOf(PersonalizeData::class), version = 3, exportSchema = false)
abstract class GalteRioDatabase : RoomDatabase() {
    abstract fun personalizeDao() : PersonalizeDao
}
