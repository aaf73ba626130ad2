/*
 * Carries a single string value as a one-field response holder.
 */
package tv.galterio.data.response.referEarnResponse

data class IdEncryptData(
    val newData: String
)
