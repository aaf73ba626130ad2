/*
 * Holds one parsed monetization log: daily unique views, watch durations, user details and
 * gemstone earnings.
 */
package tv.galterio.data.response.monetizeFeature

import com.google.gson.annotations.SerializedName

data class MonetizeLogsDetails(
    @SerializedName("UniqueView")
    val uniqueView: List<UniqueView>,
    @SerializedName("WatchingData")
    val watchingData: List<WatchingData>,
    val userData: UserData,
    @SerializedName("EarnGemstone")
    val earnGemstone: GemstoneData
)
