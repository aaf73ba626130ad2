/*
 * Holds one clip's game, uploader and trimmed-video fields; unlike the annotated classes here, its
 * property names carry no serialized-name mapping.
 */
package tv.galterio.data.response.profileResponse

/**
 * isLoader defaults to false, so a clip can be built without setting it.
 */
data class ClipsData(
    val UserFullName: String,
    val clipsUrl: String,
    val created_time: String,
    val gameImage: String,
    val game_id: Int,
    val game_name: String,
    val thumbnail: String,
    val trimUserFullName: String,
    val trimUserName: String,
    val trim_user_id: Int,
    val trim_user_image: String,
    val trim_video_code: String,
    val trim_video_desc: String,
    val trim_video_id: Int,
    val trim_video_name: String,
    val trim_video_title: String,
val userName:String,
val user_id:Int,
    val user_image: String,
    val isLoader: Boolean = false
)
