/*
 * Bundles segment lists, metadata, platform and user info, plus an expiry date kept as text.
 */
package tv.galterio.data.response.useranalytics

data class ApexLegendData(
    val availableApexSegments: List<AvailableApexSegment>,
    val expiryDate: String,
    val metadata: ApexMetadataX,
    val platformInfo: ApexPlatformInfo,
    val segments: List<ApexSegment>,
    val userInfo: ApexUserInfo
)
