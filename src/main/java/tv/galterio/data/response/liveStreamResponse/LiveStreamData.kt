/*
 * Passes a live stream and its streamer through a Parcel. user_id, two strings, followers and
 * isfollow (as a byte) come first, then three strings, game_id, game_name and the three quality
 * links. The constructor reads them in exactly this order and turns any null string into an empty
 * one, so none of the quality links arrive null.
 */
package tv.galterio.data.response.liveStreamResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A live stream and its streamer; url_720p, url_360p and url_160p are the quality links.
 * followers is a var so a follow can be counted in place.
 */
data class LiveStreamData(
    val user_id: Int,
    val user_name: String,
    val user_image: String,
    var followers: Int,
    val isfollow: Boolean,
    val streamkey: String,
    val video_title: String,
    val video_link: String,
    val game_id: Int,
    val game_name: String,
    val url_720p: String,
    val url_360p: String,
    val url_160p: String
) : Parcelable {
    /**
     * isfollow is read as one byte and is true for any non-zero value, matching the 1 or 0 written
     * below.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(user_name)
        parcel.writeString(user_image)
        // followers is the only mutable field. It is written at its current value, so an increment
        // made in place before parceling reaches the copy.
        parcel.writeInt(followers)
        parcel.writeByte(if (isfollow) 1 else 0)
        parcel.writeString(streamkey)
        parcel.writeString(video_title)
        parcel.writeString(video_link)
        parcel.writeInt(game_id)
        parcel.writeString(game_name)
        parcel.writeString(url_720p)
        parcel.writeString(url_360p)
        parcel.writeString(url_160p)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStreamData> {
        override fun createFromParcel(parcel: Parcel): LiveStreamData {
            return LiveStreamData(parcel)
        }

        override fun newArray(size: Int): Array<LiveStreamData?> {
            return arrayOfNulls(size)
        }
    }
}
