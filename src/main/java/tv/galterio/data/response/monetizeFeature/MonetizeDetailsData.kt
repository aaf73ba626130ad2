/*
 * Gathers detail entries, FAQ entries and RequiredRecord items into three separate lists.
 */
package tv.galterio.data.response.monetizeFeature

data class MonetizeDetailsData(
    val details: List<Detail>,
    val faqDetails: List<FaqDetail>,
    val requiredRecords: List<RequiredRecord>
)
