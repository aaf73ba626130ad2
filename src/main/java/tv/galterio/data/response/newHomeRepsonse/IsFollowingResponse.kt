/*
 * Pairs two integer status values, isFollow and isSubscribe, in one immutable record.
 */
package tv.galterio.data.response.newHomeRepsonse

data class IsFollowingResponse(
    val isFollow: Int,
    val isSubscribe: Int
)
