/*
 * Holds a question and answer pair, without an id or expanded state.
 */
package tv.galterio.data.response.monetizeFeature

data class GameDetails(
    val faq_answer: String,
    val faq_question: String
)
