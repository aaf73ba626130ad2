/*
 * Gson fills videoData from the "VideoData" key, and the two page counters from keys matching
 * their names.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName

data class ProfileUploadsResponse(
    @SerializedName("VideoData")
    val videoData: List<ProfileUploadsData>,
    val current_page: Int,
    val total_page: Int,
)
