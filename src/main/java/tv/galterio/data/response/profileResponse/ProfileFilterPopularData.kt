/*
 * Holds one page of profile uploads, read from the JSON key "VideoData", with page counters.
 */
package tv.galterio.data.response.profileResponse

import com.google.gson.annotations.SerializedName

data class ProfileFilterPopularData(
    @SerializedName("VideoData")
    val videoData: List<ProfileUploadsData>,
    val current_page: Int,
    val total_page: Int
)
