/*
 * Field names match the snake_case JSON keys, giving a view count per date string.
 */
package tv.galterio.data.response.monetizeFeature

data class UniqueView(
    val added_date: String,
    val count_view: Int
)
