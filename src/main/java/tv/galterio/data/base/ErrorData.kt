/*
 * Error block of a reply: a code and a message, each null until parsed.
 */
package tv.galterio.data.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class ErrorData {
    @SerializedName("error_code")
    @Expose
    var error_code: Int? = null
    @SerializedName("error_message")
    @Expose
    var error_message: String? = null
}
