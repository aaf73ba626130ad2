/*
 * Queries and writes for the visit_items table; every row is matched by its idNo column together
 * with its type. Each call runs on whatever thread invokes it.
 */
package tv.galterio.utils.contentPersonalize

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PersonalizeDao {

    /**
     * Removes every row; the table itself stays.
     */
    @Query("DELETE FROM visit_items")
    fun deleteMyTable()

    @Query("SELECT COUNT(*) FROM visit_items")
    fun getRowCount(): Int?

    @Insert
    fun insertAll(vararg data: PersonalizeData)

    /**
     * REPLACE means a row whose srNo primary key already exists is overwritten, so callers pass
     * the existing srNo to update its visit count.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateVisitCount(vararg users: PersonalizeData)

    @Delete
    fun delete(data: PersonalizeData)

    /**
     * Null when no row matches, which is how callers decide whether to insert or update.
     */
    @Query("SELECT * FROM visit_items WHERE idNo = :id and type = :type")
    fun findObjectById(id: Int, type: Int) : PersonalizeData?

    @Query("SELECT * FROM visit_items WHERE idNo = :id and type = :type")
    fun findVisitById(id: Int, type: Int) : PersonalizeData

    @Query("SELECT * FROM visit_items WHERE type = :type")
    fun findListByType(type: Int) : List<PersonalizeData>

    @Query("SELECT * FROM visit_items")
    fun getAll() : List<PersonalizeData>
}
