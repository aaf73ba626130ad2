/*
 * Carries a leaderboard notification's text, icon, game, user, stream and leaderboard ids as a
 * Parcelable value. CREATOR builds instances through the Parcel constructor, which reads the nine
 * fields in the same interleaved string and int order that writeToParcel writes them.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

data class LeaderBoardNotificationData(
    val description: String,
    val notification_type: Int,
    val stream_key: String,
    val game_id: Int,
    val user_id: Int,
    val title: String,
    val game_icon: String,
    val game_name: String,
    val leaderboard_id: Int
) : Parcelable {
    /**
     * Swapping two reads of the same type, such as game_id and user_id, gives no error but mixes
     * up those fields; a null string fails at !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeInt(notification_type)
        parcel.writeString(stream_key)
        parcel.writeInt(game_id)
        parcel.writeInt(user_id)
        parcel.writeString(title)
        parcel.writeString(game_icon)
        parcel.writeString(game_name)
        parcel.writeInt(leaderboard_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeaderBoardNotificationData> {
        override fun createFromParcel(parcel: Parcel): LeaderBoardNotificationData {
            return LeaderBoardNotificationData(parcel)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<LeaderBoardNotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
