/*
 * Carries one trimmed clip's URL, thumbnail, identifiers and text fields.
 */
package tv.galterio.data.response.newHomeRepsonse

import java.io.Serializable

/**
 * Implementing Serializable allows Java object serialization, and trim_video_desc is the only
 * reassignable field.
 */
data class ClipData(
    val clipsUrl: String,
    val created_time: String,
    val thumbnail: String,
    val trim_video_code: String,
    var trim_video_desc: String,
    val trim_video_id: Int,
    val trim_video_name: String,
    val trim_video_title: String
) : Serializable
