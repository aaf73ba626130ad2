/*
 * Wraps a read-only list of ContributorData entries in the single property newList.
 */
package tv.galterio.data.response.coinResponse.donateCoin

data class DonateCoinResponse(
    val newList: List<ContributorData>
)
