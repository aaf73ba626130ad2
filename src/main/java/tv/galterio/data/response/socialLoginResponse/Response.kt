/*
 * Wraps a list of Player records as a single response object.
 */
package tv.galterio.data.response.socialLoginResponse

data class Response(
    val players: List<Player>
)
