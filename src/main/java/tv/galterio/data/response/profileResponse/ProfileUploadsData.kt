/*
 * Holds one upload entry shown on a profile, covering the video, its game and its owner, plus two
 * flags, isAds and isLoader, that are not part of the parsed data. It is Parcelable, so it can
 * travel inside a Bundle or Intent. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, or values shift into the wrong properties.
 */
package tv.galterio.data.response.profileResponse

import android.os.Parcel
import android.os.Parcelable

data class ProfileUploadsData(
    val broadcasts_count: Int,
    val created_time: String = "",
    val followers: Int,
    val game_id: Int,
    val game_image: String = "",
    val game_name: String = "",
    val live_id: Int,
    val status: Int,
    val streamkey: String = "",
    val user_id: Int,
    val user_image: String = "",
    val user_name: String = "",
    val video_id: Int,
    val video_image: String = "",
    val video_desc: String?,
    val video_link: String = "",
    val video_title: String = "",
    val video_type: String = "",
    val watching_count: Int,
    var isAds: Boolean = false,
    var isLoader: Boolean = false
) : Parcelable {
    /**
     * Reads each value in the order writeToParcel wrote it. Strings use !! except video_desc, the
     * only nullable property, so a null written for any other string makes this throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * Each Boolean goes out as a single byte, 1 or 0, which the constructor turns back into true
     * when the byte is nonzero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcasts_count)
        parcel.writeString(created_time)
        parcel.writeInt(followers)
        parcel.writeInt(game_id)
        parcel.writeString(game_image)
        parcel.writeString(game_name)
        parcel.writeInt(live_id)
        parcel.writeInt(status)
        parcel.writeString(streamkey)
        parcel.writeInt(user_id)
        parcel.writeString(user_image)
        parcel.writeString(user_name)
        parcel.writeInt(video_id)
        parcel.writeString(video_image)
        parcel.writeString(video_desc)
        parcel.writeString(video_link)
        parcel.writeString(video_title)
        parcel.writeString(video_type)
        parcel.writeInt(watching_count)
        parcel.writeByte(if (isAds) 1 else 0)
        parcel.writeByte(if (isLoader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * instances; newArray returns an array whose slots are all null.
     */
    companion object CREATOR : Parcelable.Creator<ProfileUploadsData> {
        override fun createFromParcel(parcel: Parcel): ProfileUploadsData {
            return ProfileUploadsData(parcel)
        }

        override fun newArray(size: Int): Array<ProfileUploadsData?> {
            return arrayOfNulls(size)
        }
    }
}
