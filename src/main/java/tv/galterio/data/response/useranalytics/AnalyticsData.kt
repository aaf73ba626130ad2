package tv.galterio.data.response.useranalytics

/**
 * A game that has analytics. psn, origin, xbl, steam and uplay are 0 where that platform is not
 * offered.
 */
data class AnalyticsData(
    val game_name: String,
    val game_icon: String,
    val psn: Int,
    val origin: Int,
    val xbl: Int,
    val steam: Int,
    val uplay: Int
)
