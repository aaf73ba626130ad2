/*
 * Bundles one giveaway's details, the selectwinner users and winner videos, an optional
 * leaderboard and feedback status, plus two mutable flags that default to false.
 */
package tv.galterio.data.response.giveawayResponse

data class GiveAwayDataItem(
    val giveawayDetails: GiveawayDetails,
    val selectwinner: List<UserData>,
    val selectWinnerVideos: List<WinnerVideoData>,
    var leaderBoard: List<LeaderBoardItem>?,
    var userFeedback: UserFeedbackData,
    var showCountDown: Boolean = false,
    var dummyModel: Boolean = false
)
