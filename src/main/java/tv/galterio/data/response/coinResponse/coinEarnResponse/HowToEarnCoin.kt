/*
 * Plain data holder pairing an id, title, text, link and integer coin_awards value.
 */
package tv.galterio.data.response.coinResponse.coinEarnResponse

data class HowToEarnCoin(
    val id: Int,
    val title: String,
    val descrption: String,
    val link: String,
    val coin_awards: Int
)
