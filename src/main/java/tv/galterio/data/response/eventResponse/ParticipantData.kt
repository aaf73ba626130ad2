/*
 * Passes a tournament participant through a Parcel: participant_user_id, then three strings, then
 * cheersCount. The Parcel constructor reads those five values in that order and turns any null
 * string into an empty one.
 */
package tv.galterio.data.response.eventResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A tournament participant; cheersCount is a var so a received cheer can be counted in place.
 */
data class ParticipantData(
    val participant_user_id: Int,
    val user_name: String,
    val pubgname: String,
    val participantImage: String,
    var cheersCount: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    /**
     * cheersCount is written last, so the copy receives its current value, including any
     * increments made in place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(participant_user_id)
        parcel.writeString(user_name)
        parcel.writeString(pubgname)
        parcel.writeString(participantImage)
        parcel.writeInt(cheersCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ParticipantData> {
        override fun createFromParcel(parcel: Parcel): ParticipantData {
            return ParticipantData(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantData?> {
            return arrayOfNulls(size)
        }
    }
}
