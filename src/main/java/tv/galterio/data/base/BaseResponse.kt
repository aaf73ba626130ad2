package tv.galterio.data.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class BaseResponse(message: String, isSuccessful: Boolean?) {
    @SerializedName("message")
    @Expose
    var message: String = message
    @SerializedName("error")
    @Expose
    var error: ErrorData? = null

    var isSuccessful: Boolean? = isSuccessful
        get() {
            // A null from the constructor or parsing becomes false on first read, so this getter
            // never returns null.
            if (field == null) {
                field = false
            }
            return field
        }

    @SerializedName("Success")
    @Expose
    var success: Int? = null

}
