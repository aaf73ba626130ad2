/*
 * Groups user, game and count fields into one immutable value; total_views is a String, unlike the
 * Int counts.
 */
package tv.galterio.data.model

data class ManualSearchData(
    val user_id: Int,
    val user_name: String,
    val full_name: String,
    val followers: Int,
    val user_image: String,
    val total_stream_count: Int,
    val game_id: Int,
    val game_image: String,
    val gamename: String,
    val total_views: String,
    val type: Int,
)
