/*
 * Describes one streamer level by id, status, name and image.
 */
package tv.galterio.data.response.streamerLevelResponse

data class StreamerLevelsData(
    val level_id: Int,
    var level_status: Int,
    val level_name: String,
    val level_image: String,
    var taskList: ArrayList<LevelTaskData>? = null,
    var position : Int,
)
