/*
 * Immutable record of a user's profile flags, page-view count and linked social accounts.
 */
package tv.galterio.data.response.useranalytics

data class ApexUserInfo(
    val countryCode: Any,
    val customAvatarUrl: Any,
    val customHeroUrl: Any,
    val isInfluencer: Boolean,
    val isPartner: Boolean,
    val isPremium: Boolean,
    val isSuspicious: Any,
    val isVerified: Boolean,
    val pageviews: Int,
    val socialAccounts: List<Any>,
    val userId: Any
)
