/*
 * FAQ entry with id, question and answer; expanded is mutable and false unless set.
 */
package tv.galterio.data.response.monetizeFeature

data class FaqDetail(
    val faq_id: Int,
    val faq_answer: String,
    val faq_question: String,
    var expanded: Boolean = false
)
