/*
 * Holds one live broadcast entry from the home-screen response data and lets it pass between
 * Android components as a Parcelable. writeToParcel flattens the fields in a fixed order. The
 * Parcel constructor, reached through CREATOR.createFromParcel, reads them back in that same
 * order, so the two lists must change together. The mutable visitCount and isLoader travel with
 * the rest.
 */
package tv.galterio.data.response.homeFragResponse

import android.os.Parcel
import android.os.Parcelable

data class Live(

    val broadcasts_count: Int,
    val created_time: String,
    val game_id: Int,
    val game_image: String,
    val game_name: String,
    val streamkey: String,
    val user_id: Int,
    val user_image: String,
    val user_name: String,
    val video_id: Int,
    val video_link: String,
    val video_title: String,
    val video_image: String,
    val watching_count: String,
    var visitCount: Int = 0,
    var isLoader: Boolean = false

) : Parcelable {
    /**
     * Reads must match writeToParcel type for type and in the same order; each readString()!!
     * throws if the parcel holds null at that spot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(broadcasts_count)
        parcel.writeString(created_time)
        parcel.writeInt(game_id)
        parcel.writeString(game_image)
        parcel.writeString(game_name)
        parcel.writeString(streamkey)
        parcel.writeInt(user_id)
        parcel.writeString(user_image)
        parcel.writeString(user_name)
        parcel.writeInt(video_id)
        parcel.writeString(video_link)
        parcel.writeString(video_title)
        parcel.writeString(video_image)
        parcel.writeString(watching_count)
        parcel.writeInt(visitCount)
        // The Boolean is stored as one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte as true.
        parcel.writeByte(if (isLoader) 1 else 0)
    }

    /**
     * Zero means the contents carry no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Live> {
        override fun createFromParcel(parcel: Parcel): Live {
            return Live(parcel)
        }

        override fun newArray(size: Int): Array<Live?> {
            return arrayOfNulls(size)
        }
    }
}
