/*
 * Holds a username, password and a_id as one immutable value.
 */
package tv.galterio.data.model

data class LoginSignUpModel(
    val username: String,
    val password: String,
    val a_id: String
)
