/*
 * Wraps a list of GetGamesCoins entries as one response object.
 */
package tv.galterio.data.response.htmlGamesResponse

data class PlayEarnInfoResponse(
    val getGamesCoinsList: List<GetGamesCoins>
)
