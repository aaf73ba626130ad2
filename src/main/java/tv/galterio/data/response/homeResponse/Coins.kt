/*
 * Holds one coins entry pairing a given coin count with a user rank.
 */
package tv.galterio.data.response.homeResponse

data class Coins(
    val coins_given: Int,
    val userrank: Int
)
