/*
 * Pairs a list of level tasks with a position; isSuccessful defaults to false and can be changed.
 */
package tv.galterio.data.response.streamerLevelResponse

data class LevelTaskResponse(
    val taskList: ArrayList<LevelTaskData>,
    val position: Int,
    var isSuccessful: Boolean = false
)
