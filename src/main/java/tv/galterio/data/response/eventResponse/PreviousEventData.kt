/*
 * Passes the recording of an ended tournament through a Parcel. Two ints (id, video_id) come
 * first, then five strings, then gameCategoryId as an int, then five more strings ending with the
 * three HLS links. The constructor follows the same sequence.
 */
package tv.galterio.data.response.eventResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * The recorded tournament stream of an ended event; hls_video is the 720p link.
 */
data class PreviousEventData(
    val id: Int,
    val video_id: Int,
    val streamkey: String,
    val videotitle: String,
    val videolink: String,
    val event_name: String,
    val game_name: String,
    val gameCategoryId: Int,
    val organizer: String,
    val organizerImage: String,
    val hls_video: String,
    val hls_360p: String,
    val hls_160p: String
) : Parcelable {
    /**
     * gameCategoryId sits between strings. Inserting a string field before it without changing
     * both methods makes readInt land on string data and shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Writing stays in declaration order, so this list can be checked against the constructor
     * parameters one by one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(video_id)
        parcel.writeString(streamkey)
        parcel.writeString(videotitle)
        parcel.writeString(videolink)
        parcel.writeString(event_name)
        parcel.writeString(game_name)
        parcel.writeInt(gameCategoryId)
        parcel.writeString(organizer)
        parcel.writeString(organizerImage)
        parcel.writeString(hls_video)
        parcel.writeString(hls_360p)
        parcel.writeString(hls_160p)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousEventData> {
        override fun createFromParcel(parcel: Parcel): PreviousEventData {
            return PreviousEventData(parcel)
        }

        override fun newArray(size: Int): Array<PreviousEventData?> {
            return arrayOfNulls(size)
        }
    }
}
