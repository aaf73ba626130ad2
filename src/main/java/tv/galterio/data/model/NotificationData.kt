package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A notification to show and the screen it opens: type (read as notifyType) tells what it is
 * about, eventId and streamkey what it points at.
 */
class NotificationData(
    val header: String,
    val description: String,
    val imageLink: String,
    type: Int,
    val eventId: Int,
    var streamkey: String
) : Parcelable {
    val notifyType: Int = type

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(description)
        parcel.writeString(imageLink)
        parcel.writeInt(notifyType)
        parcel.writeInt(eventId)
        parcel.writeString(streamkey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationData> {
        override fun createFromParcel(parcel: Parcel): NotificationData {
            return NotificationData(parcel)
        }

        override fun newArray(size: Int): Array<NotificationData?> {
            return arrayOfNulls(size)
        }
    }
}
