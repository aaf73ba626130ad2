/*
 * Holds the details of one event, plus a mutable isLoader flag, and lets them travel in an Android
 * Parcel. writeToParcel writes every field in declaration order, and the Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in exactly that order and type.
 * Adding, removing or reordering a field on one side without the other shifts every later read.
 */
package tv.galterio.data.response.createEventResponse

import android.os.Parcel
import android.os.Parcelable

data class NewEventDetailsData(
    val a_id: Int,
    val added_date: String,
    val discord_id: String,
    val event_date: String?,
    val event_game_id: Int,
    val event_id: Int,
    val event_image: String?,
    val event_name: String,
    val event_rules: String,
    val event_status: Int,
    val event_time: String,
    val game_mode: String,
    val game_slot: String,
    val organiser_IGN: String,
    val organiser_UID: String,
    val user_id: Int,
    val organiserUserName :String?,
    val organiserImage :String?,
    val game_name :String?,
    val game_id:Int,
    val event_room_id : String?,
    val event_password : String?,
    val icon :String?,
    val game_image :String?,
    var isLoader: Boolean = false,
    val event_datetime :String?,
    val eventfaq : String?,
    val event_fee : Int
) : Parcelable {
    /**
     * Rebuilds an instance from a parcel written by writeToParcel; the !! on each non-null String
     * throws NullPointerException if that slot holds a null string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(a_id)
        parcel.writeString(added_date)
        parcel.writeString(discord_id)
        parcel.writeString(event_date)
        parcel.writeInt(event_game_id)
        parcel.writeInt(event_id)
        parcel.writeString(event_image)
        parcel.writeString(event_name)
        parcel.writeString(event_rules)
        parcel.writeInt(event_status)
        parcel.writeString(event_time)
        parcel.writeString(game_mode)
        parcel.writeString(game_slot)
        parcel.writeString(organiser_IGN)
        parcel.writeString(organiser_UID)
        parcel.writeInt(user_id)
        parcel.writeString(organiserUserName)
        parcel.writeString(organiserImage)
        parcel.writeString(game_name)
        parcel.writeInt(game_id)
        parcel.writeString(event_room_id)
        parcel.writeString(event_password)
        parcel.writeString(icon)
        parcel.writeString(game_image)
        // isLoader travels as a single byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (isLoader) 1 else 0)
        parcel.writeString(event_datetime)
        parcel.writeString(eventfaq)
        parcel.writeInt(event_fee)
    }

    /**
     * Zero means the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android rebuilds parcelled objects through a static field named CREATOR, which this named
     * companion object supplies.
     */
    companion object CREATOR : Parcelable.Creator<NewEventDetailsData> {
        override fun createFromParcel(parcel: Parcel): NewEventDetailsData {
            return NewEventDetailsData(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for the framework to fill.
         */
        override fun newArray(size: Int): Array<NewEventDetailsData?> {
            return arrayOfNulls(size)
        }
    }
}
