/*
 * Immutable coins, image and username record with the same fields as UserData except isLoader.
 */
package tv.galterio.data.response.coinResponse.donateCoin

data class ContributorData(
    val coins: Int,
    val user_image: String,
    val username: String
)
