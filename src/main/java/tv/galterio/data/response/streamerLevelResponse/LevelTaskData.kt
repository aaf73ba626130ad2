/*
 * Holds one level task's progress as current and required counts with a title.
 */
package tv.galterio.data.response.streamerLevelResponse

data class LevelTaskData(
    val currentData: Int,
    val requiredData: Int,
    val title: String
)
