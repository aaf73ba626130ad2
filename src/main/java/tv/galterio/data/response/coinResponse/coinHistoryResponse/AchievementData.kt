/*
 * Wraps a coin name and an integer coin type as a Parcelable, so instances can pass through an
 * Android Parcel.
 */
package tv.galterio.data.response.coinResponse.coinHistoryResponse

import android.os.Parcel
import android.os.Parcelable

data class AchievementData(
    val coin_name: String,
    val coin_type: Int
): Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; the !! throws if the string
     * read back is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(coin_name)
        parcel.writeInt(coin_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AchievementData> {
        override fun createFromParcel(parcel: Parcel): AchievementData {
            return AchievementData(parcel)
        }

        override fun newArray(size: Int): Array<AchievementData?> {
            return arrayOfNulls(size)
        }
    }
}
