package tv.galterio.data.model

/**
 * A pause overlay: name is what the stream keeps ("0" to "5"), path the landscape picture under
 * the assets that shows it.
 */
data class OverlayModel(
    val name: String,
    val path: String
)
