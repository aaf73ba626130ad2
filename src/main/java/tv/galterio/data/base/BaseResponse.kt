/*
 * Carries the shared fields of a reply parsed with Gson: a message, an optional error block, a
 * success flag and a numeric Success code. Every flag accessor reads or writes the one stored
 * value.
 */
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

    @get:JvmName("getIsSuccessful")
    var isSuccessful: Boolean? = isSuccessful
        get() {
            // A null flag is turned into false on first read and kept as false.
            if (field == null) {
                field = false
            }
            return field
        }

    // Callers also write the flag as successful = … or setSuccessful(…) and read it as isSuccessful().
    var successful: Boolean?
        get() = isSuccessful
        @JvmName("setSuccessfulValue") set(value) { isSuccessful = value }

    fun setSuccessful(value: Boolean) { isSuccessful = value }

    fun isSuccessful(): Boolean? = isSuccessful

    @SerializedName("Success")
    @Expose
    var success: Int? = null

}
