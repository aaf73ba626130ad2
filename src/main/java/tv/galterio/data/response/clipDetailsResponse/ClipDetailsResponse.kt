/*
 * Moves a clip, its two users and its game through a Parcel. Each nested object is written with
 * writeSerializable, so it is Java-serialized inside the Parcel, and a final byte holds isfollow.
 * The constructor reads the four objects back in the same order before the flag.
 */
package tv.galterio.data.response.clipDetailsResponse

import android.os.Parcel
import android.os.Parcelable
import tv.galterio.data.response.newHomeRepsonse.ClipData
import tv.galterio.data.response.newHomeRepsonse.GameDetails
import tv.galterio.data.response.newHomeRepsonse.UserData

/**
 * A clip with the user who streamed it (userData), the user who cut it (trimUserData) and its
 * game. isfollow is a var so a follow shows at once.
 */
data class ClipDetailsResponse(
    val clipData: ClipData,
    val userData: UserData,
    val trimUserData: UserData,
    val gameData: GameDetails,
    var isfollow: Boolean
) : Parcelable {
    /**
     * Each readSerializable result is cast with as. A value read back as null, or as another type,
     * throws here rather than producing a partial object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ClipData,
        parcel.readSerializable() as UserData,
        parcel.readSerializable() as UserData,
        parcel.readSerializable() as GameDetails,
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(clipData)
        parcel.writeSerializable(userData)
        parcel.writeSerializable(trimUserData)
        parcel.writeSerializable(gameData)
        parcel.writeByte(if (isfollow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClipDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): ClipDetailsResponse {
            return ClipDetailsResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClipDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
