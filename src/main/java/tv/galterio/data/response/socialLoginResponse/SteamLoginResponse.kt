/*
 * Wraps a single Response value in its response property.
 */
package tv.galterio.data.response.socialLoginResponse

data class SteamLoginResponse(
    val response: Response
)
