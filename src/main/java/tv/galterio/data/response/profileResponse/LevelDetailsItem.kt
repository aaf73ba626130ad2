/*
 * Carries a level's id, image and name, and implements Parcelable so it can be passed through
 * Android Intents or Bundles; the parcel constructor reads values in the order writeToParcel
 * writes them.
 */
package tv.galterio.data.response.profileResponse

import android.os.Parcel
import android.os.Parcelable

data class LevelDetailsItem(
    val level_id: Int,
    val level_image: String,
    val level_name: String
) : Parcelable {
    /**
     * The !! makes reading fail with a NullPointerException if either string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    /**
     * Order matters: int, then image, then name; changing it here without the constructor would
     * misread every parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(level_id)
        parcel.writeString(level_image)
        parcel.writeString(level_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable factory through this CREATOR companion.
     */
    companion object CREATOR : Parcelable.Creator<LevelDetailsItem> {
        override fun createFromParcel(parcel: Parcel): LevelDetailsItem {
            return LevelDetailsItem(parcel)
        }

        override fun newArray(size: Int): Array<LevelDetailsItem?> {
            return arrayOfNulls(size)
        }
    }

}
