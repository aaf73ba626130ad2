/*
 * Passes one quality-menu track through a Parcel: index and name as strings, the three limits as
 * ints and isSelected as one byte. Only name is a var, so a track's label can be changed after it
 * is built while its index and limits stay fixed.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One video track offered in the quality menu; index is the track format id ("100" for Auto).
 */
data class VideoTrackModel(
    val index: String,
    var name: String,
    val maxBitrate: Int,
    val maxWidth: Int,
    val maxHeight: Int,
    val isSelected: Boolean
) : Parcelable {
    /**
     * isSelected comes back true for any non-zero byte; writeToParcel only writes 1 or 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(index)
        parcel.writeString(name)
        parcel.writeInt(maxBitrate)
        parcel.writeInt(maxWidth)
        parcel.writeInt(maxHeight)
        parcel.writeByte(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoTrackModel> {
        override fun createFromParcel(parcel: Parcel): VideoTrackModel {
            return VideoTrackModel(parcel)
        }

        override fun newArray(size: Int): Array<VideoTrackModel?> {
            return arrayOfNulls(size)
        }
    }
}
