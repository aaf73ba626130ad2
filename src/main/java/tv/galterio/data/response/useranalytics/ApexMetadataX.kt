/*
 * Active legend identity, the season number and two flags, with activeLegendStats typed as an
 * untyped List<Any>.
 */
package tv.galterio.data.response.useranalytics

data class ApexMetadataX(
    val activeLegend: String,
    val activeLegendName: String,
    val activeLegendStats: List<Any>,
    val currentSeason: Int,
    val isGameBanned: Boolean,
    val isOverwolfAppUser: Boolean
)
