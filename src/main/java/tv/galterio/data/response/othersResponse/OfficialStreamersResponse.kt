package tv.galterio.data.response.othersResponse

/**
 * The list property shares its name with its element type, OfficialUser.
 */
data class OfficialStreamersResponse(
    val OfficialUser: List<OfficialUser>
)
