/*
 * Adds a response code, zero until set, to the base reply fields.
 */
package tv.galterio.data.base

class DonateResponse(error: String, isSuccess: Boolean) : BaseResponse(error, isSuccess) {
    var responseCode: Int = 0
}
