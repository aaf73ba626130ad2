/*
 * Groups four nullable CommonData figures, so callers must null-check each one before use.
 */
package tv.galterio.data.response.useranalytics

data class ApexStats(
    val arenaRankScore: CommonData?,
    val kills: CommonData?,
    val level: CommonData?,
    val rankScore: CommonData?
)
