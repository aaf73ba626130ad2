/*
 * Carries a coin donation on a stream; coin_amount is a String.
 */
package tv.galterio.data.response.socketMessageResponse

data class DonateCoinMessageData(
    val user_id: Int,
    val stream_key:String,
    val user_image: String,
    val user_name: String,
    val coin_id: Int,
    val coin_amount: String,
)
