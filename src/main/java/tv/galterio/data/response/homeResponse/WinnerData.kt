/*
 * Carries six strings, the names and images of a winner and of a cheered user, and lets them be
 * passed between Android components as a Parcelable.
 */
package tv.galterio.data.response.homeResponse

import android.os.Parcel
import android.os.Parcelable

data class WinnerData(
    val cheered_user_image:String,
    val cheered_username:String,
    val winner_image:String,
    val winner_name:String,
    val winner_pubg_name:String,
    val cheered_pubg_name:String
):Parcelable{
    /**
     * A parcel holds values only by position, so this read order must match the write order in
     * writeToParcel. Each !! throws if a null string was written at that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cheered_user_image)
        parcel.writeString(cheered_username)
        parcel.writeString(winner_image)
        parcel.writeString(winner_name)
        parcel.writeString(winner_pubg_name)
        parcel.writeString(cheered_pubg_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what Android looks up to unmarshal this type; newArray only hands back a
     * null-filled array.
     */
    companion object CREATOR : Parcelable.Creator<WinnerData> {
        override fun createFromParcel(parcel: Parcel): WinnerData {
            return WinnerData(parcel)
        }

        override fun newArray(size: Int): Array<WinnerData?> {
            return arrayOfNulls(size)
        }
    }

}
