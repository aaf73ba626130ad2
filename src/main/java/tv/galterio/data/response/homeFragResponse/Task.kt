/*
 * Holds a task's progress, currentData toward requiredData, plus level fields.
 */
package tv.galterio.data.response.homeFragResponse

data class Task (
    val currentData:Int,
    val level_id:Int,
    val level_img:String,
    val level_name:String,
    val title:String,
    val requiredData:Int
)
