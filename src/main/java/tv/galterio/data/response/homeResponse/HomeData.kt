/*
 * Groups the current livestream with previous and upcoming event lists.
 */
package tv.galterio.data.response.homeResponse

data class HomeData(
    val livestream: LiveStream,
    val previous_events: List<PreviousEvent>,
    val upcoming_events: List<UpcomingEvent>
)
