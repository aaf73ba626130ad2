/*
 * Carries a past event's chat messages, event details and participants, and flattens them into an
 * Android Parcel and back so the response can pass between components.
 */
package tv.galterio.data.response.eventResponse

import android.os.Parcel
import android.os.Parcelable

data class PreviousEventResponse(
    val chat: List<MessageData>,
    val eventData: PreviousEventData,
    val participants: List<ParticipantData>
):Parcelable {
    /**
     * Reads in the same order writeToParcel writes: chat, event data, participants. Any null read
     * throws because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(MessageData.CREATOR)!!,
        parcel.readParcelable(PreviousEventData::class.java.classLoader)!!,
        parcel.createTypedArrayList(ParticipantData.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(chat)
        parcel.writeParcelable(eventData, flags)
        parcel.writeTypedList(participants)
    }

    /**
     * Returns zero, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PreviousEventResponse> {
        override fun createFromParcel(parcel: Parcel): PreviousEventResponse {
            return PreviousEventResponse(parcel)
        }

        override fun newArray(size: Int): Array<PreviousEventResponse?> {
            return arrayOfNulls(size)
        }
    }
}
