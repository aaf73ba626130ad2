package tv.galterio.data.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ListResponse<T>(error: String, isSuccess: Boolean) : BaseResponse(error, isSuccess) {
    @SerializedName("data")
    @Expose
    private var data: ArrayList<T>? = null

    // Null until the response has been parsed or a list has been set
    fun getData(): ArrayList<T>? = data

    /**
     * Keeps the given list itself, so later changes by the caller show through getData.
     */
    fun setData(data: ArrayList<T>) {
        this.data = data
    }
}
