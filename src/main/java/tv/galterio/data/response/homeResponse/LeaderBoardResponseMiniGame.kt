/*
 * Wraps a mini game leaderboard reply; Gson reads the capitalised "Success" key into success.
 */
package tv.galterio.data.response.homeResponse

import com.google.gson.annotations.SerializedName
import tv.galterio.data.base.ErrorData

data class LeaderBoardResponseMiniGame(
    @SerializedName("Success")
    val success : Int ,
    val data : Data ,
    val error : ErrorData,
    val message : String
)
