/*
 * Holds one home menu entry's ids, stream key, names and follow/subscribe flags as a Parcelable
 * value. writeToParcel writes the nine fields in a fixed order, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that same order.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

data class HomeMenuItemModel(
    val userId: Int,
    val gameId: Int,
    val streamKey: String,
    val videoId: Int,
    val type: Int,
    val userName: String,
    val gameName: String,
    var isFollowed: Boolean,
    var isSubscribed: Boolean,
) : Parcelable {
    /**
     * Each read must match writeToParcel's order and type exactly, and each !! throws if the
     * parcel holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userId)
        parcel.writeInt(gameId)
        parcel.writeString(streamKey)
        parcel.writeInt(videoId)
        parcel.writeInt(type)
        parcel.writeString(userName)
        parcel.writeString(gameName)
        // Each flag is written as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        parcel.writeByte(if (isFollowed == true) 1 else 0)
        parcel.writeByte(if (isSubscribed == true) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeMenuItemModel> {
        override fun createFromParcel(parcel: Parcel): HomeMenuItemModel {
            return HomeMenuItemModel(parcel)
        }

        override fun newArray(size: Int): Array<HomeMenuItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
