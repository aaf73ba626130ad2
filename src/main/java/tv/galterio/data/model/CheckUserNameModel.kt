/*
 * Holds one username string; equality and copying come from the data class.
 */
package tv.galterio.data.model

data class CheckUserNameModel(
    val username: String
)
