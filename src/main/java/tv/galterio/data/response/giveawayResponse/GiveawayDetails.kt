/*
 * Plain value holder for a giveaway's ids, title, description, image and status, with start and
 * end dates kept as strings.
 */
package tv.galterio.data.response.giveawayResponse

data class GiveawayDetails(
    val id: Int,
    val giveaway_description: String,
    val giveaway_enddate: String,
    val giveaway_id: Int,
    val giveaway_image: String,
    val giveaway_startdate: String,
    val giveaway_status: Int,
    val giveaway_title: String
)
