/*
 * Passes a start/end stream graphic through a Parcel, writing id, overlay_name, frameAmount, the
 * four URLs, isPurchase as a byte and duration last. The constructor reads in the same order.
 * Whatever the vars hold at write time, such as the downloaded file paths swapped in for the URLs,
 * is what the receiving side gets.
 */
package tv.galterio.data.response.frameResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A start/end stream graphic. The four URLs are vars so they can be swapped for the downloaded
 * files, and duration (seconds) for the one the streamer picks.
 */
data class StreamGraphicData(
    val id: Int,
    val overlay_name: String,
    val frameAmount: Int,
    var start_landscape_url: String,
    var start_portrait_url: String,
    var end_landscape_url: String,
    var end_portrait_url: String,
    var isPurchase: Boolean,
    var duration: Int
) : Parcelable {
    /**
     * Any null URL string read back becomes an empty string; isPurchase is true for any non-zero
     * byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    /**
     * duration follows the isPurchase byte; moving either one changes where the other is read
     * from.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(overlay_name)
        parcel.writeInt(frameAmount)
        parcel.writeString(start_landscape_url)
        parcel.writeString(start_portrait_url)
        parcel.writeString(end_landscape_url)
        parcel.writeString(end_portrait_url)
        parcel.writeByte(if (isPurchase) 1 else 0)
        parcel.writeInt(duration)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StreamGraphicData> {
        override fun createFromParcel(parcel: Parcel): StreamGraphicData {
            return StreamGraphicData(parcel)
        }

        override fun newArray(size: Int): Array<StreamGraphicData?> {
            return arrayOfNulls(size)
        }
    }
}
