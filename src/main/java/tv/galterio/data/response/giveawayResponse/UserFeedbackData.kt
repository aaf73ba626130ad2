/*
 * Mutable holder for a single Int status, the type of GiveAwayDataItem.userFeedback.
 */
package tv.galterio.data.response.giveawayResponse

data class UserFeedbackData(
    var status: Int
)
