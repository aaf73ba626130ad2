/*
 * Carries a recorded video and its streamer, and lets it be written to and rebuilt from an Android
 * Parcel. writeToParcel writes the 15 fields in declaration order. CREATOR.createFromParcel passes
 * the Parcel to the secondary constructor, which reads them back in that same order.
 */
package tv.galterio.data.response.videoPlayerResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A recorded video and its streamer; hls_video is the 720p link. followers and isfollow are vars
 * so a follow or unfollow shows at once.
 */
data class VideoPlayerData(
    val video_id: Int,
    val user_id: Int,
    val user_name: String,
    val user_image: String,
    var followers: Int,
    var isfollow: Boolean,
    val streamkey: String,
    val video_title: String,
    val video_link: String,
    val video_thumbnail: String,
    val hls_video: String,
    val hls_360p: String,
    val hls_160p: String,
    val game_id: Int,
    val game_name: String
) : Parcelable {
    /**
     * Order and types must mirror writeToParcel exactly; for example, the readByte in sixth place
     * matches isfollow, which is written sixth. The ?: "" only meets the non-null String types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(video_id)
        parcel.writeInt(user_id)
        parcel.writeString(user_name)
        parcel.writeString(user_image)
        parcel.writeInt(followers)
        // Writes 1 for true and 0 for false; any non-zero byte reads back as true.
        parcel.writeByte(if (isfollow) 1 else 0)
        parcel.writeString(streamkey)
        parcel.writeString(video_title)
        parcel.writeString(video_link)
        parcel.writeString(video_thumbnail)
        parcel.writeString(hls_video)
        parcel.writeString(hls_360p)
        parcel.writeString(hls_160p)
        parcel.writeInt(game_id)
        parcel.writeString(game_name)
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<VideoPlayerData> {
        override fun createFromParcel(parcel: Parcel): VideoPlayerData {
            return VideoPlayerData(parcel)
        }

        override fun newArray(size: Int): Array<VideoPlayerData?> {
            return arrayOfNulls(size)
        }
    }
}
