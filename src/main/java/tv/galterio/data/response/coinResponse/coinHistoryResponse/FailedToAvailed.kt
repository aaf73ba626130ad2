/*
 * Holds no fields and serves only as the type of failedToAvailed in CoinEarnedData.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

class FailedToAvailed(
)
