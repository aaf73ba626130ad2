/*
 * Describes one live stream entry with its game, user and video fields. It can be passed between
 * Android components by being written to a Parcel and rebuilt from one. The CREATOR companion
 * rebuilds it through the Parcel constructor, which reads the values back in the order
 * writeToParcel wrote them.
 */
package tv.galterio.data.instantAppResponse.homeResponse

import android.os.Parcel
import android.os.Parcelable

data class LiveData(
    val broadcasts_count: Int,
    val created_time: String,
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val live_id: Int,
    val streamkey: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_image: String,
    val video_link: String,
    val video_title: String,
    val video_type: String,
    val watching_count: Int
) : Parcelable {
    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * Any change to the order or number of fields here needs the same change in the Parcel
     * constructor, or values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcasts_count)
        // Strings are read back with !!, so the parcel must never hold a null string at these
        // positions.
        parcel.writeString(created_time)
        parcel.writeInt(game_id)
        parcel.writeString(game_image)
        parcel.writeString(game_name)
        parcel.writeInt(live_id)
        parcel.writeString(streamkey)
        parcel.writeInt(user_id)
        parcel.writeString(user_image)
        parcel.writeString(user_name)
        parcel.writeInt(video_id)
        parcel.writeString(video_image)
        parcel.writeString(video_link)
        parcel.writeString(video_title)
        parcel.writeString(video_type)
        parcel.writeInt(watching_count)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveData> {
        override fun createFromParcel(parcel: Parcel): LiveData {
            return LiveData(parcel)
        }

        /**
         * Returns an array of the given size with every slot null.
         */
        override fun newArray(size: Int): Array<LiveData?> {
            return arrayOfNulls(size)
        }
    }
}
