/*
 * Passes a game entry through a Parcel in declaration order: three strings, two ints, game_icon,
 * game_id, then game_name, game_slug, game_url and lowerUrl as strings, and orientation last. The
 * constructor reads the twelve values back the same way. Because game_url is a var, the copy holds
 * the URL as it was changed before writing.
 */
package tv.galterio.data.response.gamesResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries both game_url and lowerUrl, and device_type is an Int here. game_url is a var so
 * tracking parameters can be added before the game opens.
 */
data class Game(
    val bundle: String,
    val category: String,
    val cover_image: String,
    val device_type: Int,
    val game_category_id: Int,
    val game_icon: String,
    val game_id: Int,
    val game_name: String,
    val game_slug: String,
    var game_url: String,
    val lowerUrl: String,
    val orientation: Int
) : Parcelable {
    /**
     * Ints and strings alternate here. device_type must stay the fourth value and be read with
     * readInt, or every later field is misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bundle)
        parcel.writeString(category)
        parcel.writeString(cover_image)
        parcel.writeInt(device_type)
        parcel.writeInt(game_category_id)
        parcel.writeString(game_icon)
        parcel.writeInt(game_id)
        parcel.writeString(game_name)
        parcel.writeString(game_slug)
        parcel.writeString(game_url)
        parcel.writeString(lowerUrl)
        parcel.writeInt(orientation)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray gives an array of nulls of the requested size for Android to fill.
     */
    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            return Game(parcel)
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }
}
