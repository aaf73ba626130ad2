package tv.galterio.utils.contentPersonalize

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

// type: 1 = game, 2 = streamer, 3 = home section
@Entity(tableName = "visit_items")
data class PersonalizeData(@PrimaryKey val srNo: Int, @ColumnInfo(name = "idNo") var id : Int, var visits: Int,val type : Int ) {
}
