/*
 * Carries one game's details between Android components by flattening its eight fields into a
 * Parcel and rebuilding them from it. writeToParcel and the Parcel constructor must keep the same
 * field order and types, because Parcel reads are positional and a mismatch would shift every
 * later value.
 */
package tv.galterio.data.response.gamesResponse

import android.os.Parcel
import android.os.Parcelable

data class HtmlGameData(
    val bundle : String,
    val cover_image : String,
    val game_icon: String,
    val game_id: Int,
    val game_name: String,
    val game_slug: String,
    var game_url: String,
    val orientation: Int
): Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; the !! makes a null string in the
     * parcel throw instead of building a broken object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundle)
        parcel.writeString(cover_image)
        parcel.writeString(game_icon)
        parcel.writeInt(game_id)
        parcel.writeString(game_name)
        parcel.writeString(game_slug)
        parcel.writeString(game_url)
        parcel.writeInt(orientation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets Android rebuild single instances and typed arrays when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<HtmlGameData> {
        override fun createFromParcel(parcel: Parcel): HtmlGameData {
            return HtmlGameData(parcel)
        }

        override fun newArray(size: Int): Array<HtmlGameData?> {
            return arrayOfNulls(size)
        }
    }
}
