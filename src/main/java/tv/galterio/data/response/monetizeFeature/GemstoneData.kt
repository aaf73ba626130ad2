package tv.galterio.data.response.monetizeFeature

import com.google.gson.annotations.SerializedName

/**
 * Three Int gemstone counts; pendingGemstone is sent as PendingGemstone.
 */
data class GemstoneData(
    val revailedGemstone: Int,
    val totalGemstone: Int,
    @SerializedName("PendingGemstone")
    val pendingGemstone: Int
)
