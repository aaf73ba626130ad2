/*
 * Carries only a remaining_time integer, without the ban flag that Data has.
 */
package tv.galterio.data.response.liveStreamResponse

data class Data1(
    val remaining_time: Int
)
