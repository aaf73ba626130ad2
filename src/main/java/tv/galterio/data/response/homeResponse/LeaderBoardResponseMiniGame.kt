package tv.galterio.data.response.homeResponse

import tv.galterio.data.base.ErrorData

/**
 * Success is an Int, not a Boolean; data and error are both declared non-null.
 */
data class LeaderBoardResponseMiniGame(
    val Success : Int ,
    val data : Data ,
    val error : ErrorData,
    val message : String
)
