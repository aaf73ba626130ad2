/*
 * Holds one upcoming event as Gson builds it from JSON, and lets it be passed between Android
 * components as a Parcelable. Gson fills each property from the JSON key of the same name, except
 * where @SerializedName gives another key. The parcel constructor and writeToParcel move all
 * eighteen fields in one fixed order, with the nested participant list last.
 */
package tv.galterio.data.response.homeResponse

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpcomingEvent(
    val id: Int,
    val player_type : String,
    val event_name: String,
    val event_type: String,
    val map: String,
    val mode: String,
    @SerializedName("Event_Date_time")
    val event_Date_time: String,
    val gameCategoryId: Int,
    val price: Int,
    val cheerPrice:Int,
    val RoomId: String,
    val roomPassword: String,
    val totalparticipantsAllowed: Int,
    val eventParticipantsStatus: Int,
    val image: String,
    val organizer: String,
    val participantCount:Int,
    val participantsList:List<ParticipantsList>
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. A parcel holds values only by
     * position, so reordering or adding a field on one side shifts every later value into the
     * wrong property. Each !! throws if a null string or list was written at that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createTypedArrayList(ParticipantsList.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(player_type)
        parcel.writeString(event_name)
        parcel.writeString(event_type)
        parcel.writeString(map)
        parcel.writeString(mode)
        parcel.writeString(event_Date_time)
        parcel.writeInt(gameCategoryId)
        parcel.writeInt(price)
        parcel.writeInt(cheerPrice)
        parcel.writeString(RoomId)
        parcel.writeString(roomPassword)
        parcel.writeInt(totalparticipantsAllowed)
        parcel.writeInt(eventParticipantsStatus)
        parcel.writeString(image)
        parcel.writeString(organizer)
        parcel.writeInt(participantCount)
        // This pairs with createTypedArrayList(ParticipantsList.CREATOR) in the constructor, so
        // each element is rebuilt through that type's own parcel code.
        parcel.writeTypedList(participantsList)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object through the name CREATOR when rebuilding instances from a parcel;
     * newArray only returns a null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<UpcomingEvent> {
        override fun createFromParcel(parcel: Parcel): UpcomingEvent {
            return UpcomingEvent(parcel)
        }

        override fun newArray(size: Int): Array<UpcomingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
