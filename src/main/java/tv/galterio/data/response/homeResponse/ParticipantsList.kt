/*
 * Holds one event participant and lets Android pass it between components as a Parcel. The write
 * order fixed in writeToParcel must match the read order in the Parcel constructor, and CREATOR
 * uses that constructor to rebuild objects.
 */
package tv.galterio.data.response.homeResponse

import android.os.Parcel
import android.os.Parcelable

data class ParticipantsList(
    val username: String,
    val id: Int,
    val participant_user_id: Int,
    val event_id: Int,
    val pubg_id: String,
    val winner_status: Int,
    val pubgname: String,
    val added_at: String,
    var index: Int,
    val updated_at: String
): Parcelable {
    /**
     * Reads values in the same order writeToParcel wrote them. A null string read from the parcel
     * throws here because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    /**
     * Adding or reordering a write requires the same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeInt(id)
        parcel.writeInt(participant_user_id)
        parcel.writeInt(event_id)
        parcel.writeString(pubg_id)
        parcel.writeInt(winner_status)
        parcel.writeString(pubgname)
        parcel.writeString(added_at)
        parcel.writeInt(index)
        parcel.writeString(updated_at)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds CREATOR by name to rebuild ParticipantsList objects and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ParticipantsList> {
        override fun createFromParcel(parcel: Parcel): ParticipantsList {
            return ParticipantsList(parcel)
        }

        override fun newArray(size: Int): Array<ParticipantsList?> {
            return arrayOfNulls(size)
        }
    }
}
