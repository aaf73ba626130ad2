package tv.galterio.data.model

/**
 * A pause overlay picture; name is its path under the overlay folder.
 */
data class OverlayModel(
    val id: String,
    val name: String
)
