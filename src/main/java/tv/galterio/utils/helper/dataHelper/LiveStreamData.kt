/*
 * Holds ten stream values, mostly optional strings plus an integer duration, and implements
 * Parcelable so they can be passed between Android components. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package tv.galterio.utils.helper.dataHelper

import android.os.Parcel
import android.os.Parcelable

data class LiveStreamData(
        val streamLink:String,
        val pauseOverlay:String,
        val selectedGameBundle:String,
        val frameOverlay:String?,
        val frameOverlayPort:String?,
        val startStreamPort:String?,
        val startStreamLand:String?,
        val endStreamPort:String?,
        val endStreamLand:String?,
        val duration:Int
) : Parcelable {
    /**
     * Reads must follow the write order in writeToParcel exactly. The first three use !! because
     * those properties are non-null, so a null read there would throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(streamLink)
        parcel.writeString(pauseOverlay)
        parcel.writeString(selectedGameBundle)
        parcel.writeString(frameOverlay)
        parcel.writeString(frameOverlayPort)
        parcel.writeString(startStreamPort)
        parcel.writeString(startStreamLand)
        parcel.writeString(endStreamPort)
        parcel.writeString(endStreamLand)
        parcel.writeInt(duration)
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStreamData> {
        override fun createFromParcel(parcel: Parcel): LiveStreamData {
            return LiveStreamData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill
         * when reading arrays of this type.
         */
        override fun newArray(size: Int): Array<LiveStreamData?> {
            return arrayOfNulls(size)
        }
    }
}
