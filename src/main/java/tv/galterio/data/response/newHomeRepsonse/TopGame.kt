/*
 * Describes one game entry; visitCount, isLoader and isAds default to 0 or false, so callers may
 * omit them.
 */
package tv.galterio.data.response.newHomeRepsonse

data class TopGame(
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val isSubscribed: Int,
    val total_views: String,
    var visitCount: Int = 0,
    var isLoader: Boolean = false,
    var isAds: Boolean = false
)
