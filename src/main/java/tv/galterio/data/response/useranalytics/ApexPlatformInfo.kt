/*
 * Platform slug, user handle, id, identifier and avatar URL, with additionalParameters typed as
 * untyped Any.
 */
package tv.galterio.data.response.useranalytics

data class ApexPlatformInfo(
    val additionalParameters: Any,
    val avatarUrl: String,
    val platformSlug: String,
    val platformUserHandle: String,
    val platformUserId: String,
    val platformUserIdentifier: String
)
