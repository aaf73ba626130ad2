/*
 * Carries a user's coins, image and username; only isLoader is mutable, and it defaults to false.
 */
package tv.galterio.data.response.coinResponse.contributorResponse

data class UserData(
    val coins: Int,
    val user_image: String,
    val username: String,
     var isLoader: Boolean=false
)
