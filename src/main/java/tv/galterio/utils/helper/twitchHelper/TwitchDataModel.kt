/*
 * Holds one Twitch account's name, broadcast id, stream key, image and token, and implements
 * Parcelable so it can pass between Android components. writeToParcel and the Parcel constructor
 * must keep the same field order, because strings are read back in the order they were written.
 */
package tv.galterio.utils.helper.twitchHelper

import android.os.Parcel
import android.os.Parcelable

/**
 * Model containing Twitch account and stream data
 *
 */
data class TwitchDataModel(
        val name: String,
        val broadcastId: String,
        var streamKey: String,
        val image: String,
        val token: String) : Parcelable {
    /**
     * Reads the five strings in writeToParcel's order, and the non-null assertions throw if a null
     * string comes back.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(broadcastId)
        parcel.writeString(streamKey)
        parcel.writeString(image)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild instances from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TwitchDataModel> {
        override fun createFromParcel(parcel: Parcel): TwitchDataModel {
            return TwitchDataModel(parcel)
        }

        override fun newArray(size: Int): Array<TwitchDataModel?> {
            return arrayOfNulls(size)
        }
    }
}
