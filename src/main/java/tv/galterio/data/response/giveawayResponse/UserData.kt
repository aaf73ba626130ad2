/*
 * Per-user record holding user_gcm, name, id and an integer claim_status.
 */
package tv.galterio.data.response.giveawayResponse

data class UserData(
    val user_gcm: String,
    val user_name: String,
    val user_id: Int,
    val claim_status: Int
)
