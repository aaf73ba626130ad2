/*
 * Passes one stream frame through a Parcel: id and frameAmount as ints, the landscape and portrait
 * URLs as strings and isPurchase as a byte. The constructor reads them in that order, so a frame
 * marked purchased in place keeps that state in the copy.
 */
package tv.galterio.data.response.frameResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A stream frame; frameAmount is its price in coins (0 for free) and isPurchase is a var so a
 * purchase shows at once.
 */
data class OverlayFrame(
    val id: Int,
    val frameAmount: Int,
    val landscape_url: String,
    val portrait_url: String,
    var isPurchase: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(frameAmount)
        parcel.writeString(landscape_url)
        parcel.writeString(portrait_url)
        // Written as 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte(if (isPurchase) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OverlayFrame> {
        override fun createFromParcel(parcel: Parcel): OverlayFrame {
            return OverlayFrame(parcel)
        }

        override fun newArray(size: Int): Array<OverlayFrame?> {
            return arrayOfNulls(size)
        }
    }
}
