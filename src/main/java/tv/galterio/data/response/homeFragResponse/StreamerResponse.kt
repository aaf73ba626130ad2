/*
 * Pairs a list of StreamerData entries with one StreamerDetails record.
 */
package tv.galterio.data.response.homeFragResponse

data class StreamerResponse(
    val streamer_data: List<StreamerData>,
    val streamer_details: StreamerDetails
)
