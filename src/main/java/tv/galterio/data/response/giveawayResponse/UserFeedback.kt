/*
 * Holds one private Int status, seen from outside only through toString, equals and hashCode.
 */
package tv.galterio.data.response.giveawayResponse

data class UserFeedback(
    private val status: Int
)
