/*
 * Wraps a list of LeaderBoardItem rows with a mutable Int position.
 */
package tv.galterio.data.response.giveawayResponse

data class LeaderBoardResponse(
    val learderboardRank: List<LeaderBoardItem>,
    var position: Int
)
