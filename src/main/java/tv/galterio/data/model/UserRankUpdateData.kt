/*
 * Passes a rank-change notification and its game through a Parcel: three strings (title, desc,
 * game_url), then three ints (game_orientation, notification_type, game_id). The Parcel
 * constructor reads the same six values in the same order, and CREATOR is the entry point Android
 * uses to rebuild it.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A rank-change notification and the game it links to.
 */
data class UserRankUpdateData(
    val title: String,
    val desc: String,
    val game_url: String,
    val game_orientation: Int,
    val notification_type: Int,
    val game_id: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Keep the three string writes ahead of the three ints so they match the reader.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(game_url)
        parcel.writeInt(game_orientation)
        parcel.writeInt(notification_type)
        parcel.writeInt(game_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRankUpdateData> {
        override fun createFromParcel(parcel: Parcel): UserRankUpdateData {
            return UserRankUpdateData(parcel)
        }

        override fun newArray(size: Int): Array<UserRankUpdateData?> {
            return arrayOfNulls(size)
        }
    }
}
