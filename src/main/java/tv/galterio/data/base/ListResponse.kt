package tv.galterio.data.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListResponse<T>(error: String, isSuccess: Boolean) : BaseResponse(error, isSuccess) {
    // Null until the response has been parsed or a list has been set. A set list is kept
    // itself, so later changes by the caller show through data.
    @SerializedName("data")
    @Expose
    var data: ArrayList<T>? = null
}
