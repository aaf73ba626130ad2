/*
 * Holds a chat message with its user_id, user_name and user_gcm, and makes it Parcelable by
 * writing the four fields and reading them back in the same fixed order.
 */
package tv.galterio.data.response.socketMessageResponse

import android.os.Parcel
import android.os.Parcelable

data class PinChatMessage(

    var user_id: Int,
    var message: String,
    var user_name: String,
    var user_gcm: String

) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, so the two must change together; a
     * null string read back fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(message)
        parcel.writeString(user_name)
        parcel.writeString(user_gcm)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the CREATOR name to rebuild instances and arrays from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PinChatMessage> {
        override fun createFromParcel(parcel: Parcel): PinChatMessage {
            return PinChatMessage(parcel)
        }

        override fun newArray(size: Int): Array<PinChatMessage?> {
            return arrayOfNulls(size)
        }
    }
}
