/*
 * Groups AchievedDate entries into a previous-month list and a current-month list.
 */
package tv.galterio.data.response.monetizeFeature

data class AchievedDateData(
    val previousMonth: List<AchievedDate>,
    val currentMonth: List<AchievedDate>
)
