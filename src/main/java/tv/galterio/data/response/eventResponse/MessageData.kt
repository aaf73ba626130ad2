/*
 * Carries one tournament live-chat message through a Parcel and can turn it into the players' chat
 * row type. The Parcel holds cheered_id, cheered_name, event, image, message, skey, url, user_id
 * and username in that order. toLiveChatResponse passes only message, user_id, skey, image and
 * username into the text row; the cheer fields, event and url are left out, and each call builds a
 * new object.
 */
package tv.galterio.data.response.eventResponse

import android.os.Parcel
import android.os.Parcelable
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.data.response.socketMessageResponse.TextMessageData

/**
 * One tournament live-chat message; a cheer names the cheered participant.
 */
data class MessageData(
    val cheered_id: Int,
    val cheered_name: String,
    val event: Int,
    val image: String,
    val message: String,
    val skey: String,
    val url: String,
    val user_id: Int,
    val username: String
) : Parcelable {
    /**
     * Ints and strings are mixed, so a read of the wrong kind at any position misaligns every
     * value after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * Writes follow the constructor's read order exactly, from cheered_id first to username last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cheered_id)
        parcel.writeString(cheered_name)
        parcel.writeInt(event)
        parcel.writeString(image)
        parcel.writeString(message)
        parcel.writeString(skey)
        parcel.writeString(url)
        parcel.writeInt(user_id)
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    /** The same message as a text row of the players' chat adapters. */
    fun toLiveChatResponse() = LiveChatResponse(1, TextMessageData(message, user_id, skey, image, username, null, 0), null, null, null)

    companion object CREATOR : Parcelable.Creator<MessageData> {
        override fun createFromParcel(parcel: Parcel): MessageData {
            return MessageData(parcel)
        }

        override fun newArray(size: Int): Array<MessageData?> {
            return arrayOfNulls(size)
        }
    }
}
