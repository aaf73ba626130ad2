/*
 * Carries a sign-in or registration account between Android components by flattening it into a
 * Parcel and rebuilding it. writeToParcel writes four ints, six strings, gender as an int and two
 * strings. The Parcel constructor reads them back in exactly that order, so a new field must go
 * into both at the same position.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The account being signed in or registered, handed from screen to screen. userType is 1 for an
 * Indian user, profileType the social account (1 Google, 2 Facebook, 3 phone or email) and gender
 * -1 when unknown.
 */
data class AuthModel(
    var userType: Int,
    var profileType: Int,
    var loginType: Int,
    var userId: Int,
    var name: String = "",
    var email: String = "",
    var userName: String = "",
    var dob: String = "",
    var phoneNumber: String = "",
    var countryCode: String = "",
    var gender: Int = -1,
    var userImage: String = "",
    var authToken: String = ""
) : Parcelable {
    /**
     * Rebuilds the model from a Parcel; any null string read back becomes an empty string,
     * matching the defaults, so no field ends up null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    /**
     * Fields go in declaration order. Swapping two writes of the same kind, such as name and
     * email, would not fail but would silently exchange their values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userType)
        parcel.writeInt(profileType)
        parcel.writeInt(loginType)
        parcel.writeInt(userId)
        parcel.writeString(name)
        parcel.writeString(email)
        parcel.writeString(userName)
        parcel.writeString(dob)
        parcel.writeString(phoneNumber)
        parcel.writeString(countryCode)
        parcel.writeInt(gender)
        parcel.writeString(userImage)
        parcel.writeString(authToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the class's static CREATOR field when it rebuilds the
     * object.
     */
    companion object CREATOR : Parcelable.Creator<AuthModel> {
        override fun createFromParcel(parcel: Parcel): AuthModel {
            return AuthModel(parcel)
        }

        override fun newArray(size: Int): Array<AuthModel?> {
            return arrayOfNulls(size)
        }
    }
}
