/*
 * Pairs a ban flag with a remaining_time integer.
 */
package tv.galterio.data.response.liveStreamResponse

data class Data(
    val isbanned: Boolean,
    val remaining_time: Int
)
