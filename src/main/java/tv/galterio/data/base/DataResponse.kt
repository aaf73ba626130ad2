package tv.galterio.data.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response whose payload is one object under "data".
 */
class DataResponse<T>(message: String, isSuccessful: Boolean) : BaseResponse(message, isSuccessful) {
    @SerializedName("data")
    @Expose
    var data: T? = null
}
