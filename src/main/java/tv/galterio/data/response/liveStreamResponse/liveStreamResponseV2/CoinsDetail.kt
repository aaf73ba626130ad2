/*
 * Carries one coin entry and makes it Parcelable: writeToParcel writes the five fields in a fixed
 * order, and the Parcel constructor, called by CREATOR, must read them back in exactly that order.
 */
package tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2

import android.os.Parcel
import android.os.Parcelable

data class CoinsDetail(
    val coin_id: Int,
    val coin_time: Int,
    val coin_title: String,
    val coins_Amount: String,
    var status: Boolean,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(coin_id)
        parcel.writeInt(coin_time)
        parcel.writeString(coin_title)
        parcel.writeString(coins_Amount)
        // The Boolean goes out as one byte, and the constructor reads any nonzero byte back as
        // true.
        parcel.writeByte(if (status) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoinsDetail> {
        override fun createFromParcel(parcel: Parcel): CoinsDetail {
            return CoinsDetail(parcel)
        }

        override fun newArray(size: Int): Array<CoinsDetail?> {
            return arrayOfNulls(size)
        }
    }
}
