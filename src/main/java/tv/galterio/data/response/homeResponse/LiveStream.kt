/*
 * Holds one live stream entry read from JSON, with each property bound to its JSON key through
 * Gson's SerializedName annotation.
 */
package tv.galterio.data.response.homeResponse

import com.google.gson.annotations.SerializedName

data class LiveStream(
    @SerializedName("title") val title : String,
    @SerializedName("videolivelink") val videoLiveLink : String,
    @SerializedName("user_name") val userName : String,
    @SerializedName("streamkey") val streamKey : String,
    @SerializedName("description") val description : String,
    @SerializedName("user_id") val user_id : Int,
    @SerializedName("eventId") val eventId : Int,
    @SerializedName("userId") val userId : String,
    @SerializedName("category_name") val categoryName : String,
    @SerializedName("added_date") val addedDate : String,
    @SerializedName("icon") val icon : String,
    @SerializedName("userslug") val userSlug : String,
)
