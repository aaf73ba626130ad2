/*
 * Passes a live tournament stream between components through a Parcel. eventId is the only int and
 * goes first; the eleven strings follow in declaration order, and the constructor reads them back
 * the same way. Every string field is read with a single readString, so reordering two of them
 * still compiles but swaps their contents, for example url_360p and url_160p.
 */
package tv.galterio.data.response.eventResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A live tournament stream; url_720p, url_360p and url_160p are its quality links.
 */
data class LiveEventData(
    val eventId: Int,
    val streamkey: String,
    val videolivelink: String,
    val userslug: String,
    val video_title: String,
    val event_name: String,
    val category_name: String,
    val organizer_name: String,
    val organizer_image: String,
    val url_720p: String,
    val url_360p: String,
    val url_160p: String
) : Parcelable {
    /**
     * A null string read back becomes empty, so a missing quality link can be tested with isEmpty
     * instead of a null check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eventId)
        parcel.writeString(streamkey)
        parcel.writeString(videolivelink)
        parcel.writeString(userslug)
        parcel.writeString(video_title)
        parcel.writeString(event_name)
        parcel.writeString(category_name)
        parcel.writeString(organizer_name)
        parcel.writeString(organizer_image)
        parcel.writeString(url_720p)
        parcel.writeString(url_360p)
        parcel.writeString(url_160p)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field; newArray returns an
     * array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LiveEventData> {
        override fun createFromParcel(parcel: Parcel): LiveEventData {
            return LiveEventData(parcel)
        }

        override fun newArray(size: Int): Array<LiveEventData?> {
            return arrayOfNulls(size)
        }
    }
}
