/*
 * Describes one game; only isInstalled is mutable, and it defaults to false.
 */
package tv.galterio.data.response.liveStreamResponse

data class DefaultGameData(
    val bundle: String,
    val icon: String,
    val id: Int,
    val lowerUrl: String,
    val name: String,
    val total_videos: Int,
    var isInstalled: Boolean=false
)
