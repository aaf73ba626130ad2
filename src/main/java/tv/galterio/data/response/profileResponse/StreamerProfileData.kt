/*
 * Holds a streamer's profile as parsed from the server and lets it be written to and rebuilt from
 * an Android Parcel. writeToParcel writes all 33 fields in declaration order.
 * CREATOR.createFromParcel calls the Parcel constructor, which reads them back in exactly that
 * order, so the two lists must always change together. Booleans travel as single bytes,
 * coinsAvailed as one Serializable list, and levelDetails as a typed list of LevelDetailsItem.
 */
package tv.galterio.data.response.profileResponse

import android.os.Parcel
import android.os.Parcelable
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinsAvailed

/**
 * A streamer's profile. login_type and gender are numbers sent as text; verified_user_status is 1
 * while a request is pending and 2 once verified. The vars change in place after a follow, a
 * subscription, a verification request or an edit.
 */
data class StreamerProfileData(
    val user_id: Int,
    var full_name: String,
    val username: String,
    val new_username: String,
    val email: String,
    val phone_number: String,
    var dob: String,
    val gender: String,
    val about: String,
    var profile_image: String,
    val user_cover_image: String,
    val login_type: String,
    val facebook_link: String,
    val youtube_link: String,
    val twitch_link: String,
    val twitter_link: String,
    val insta_link: String,
    val callofduty_username: String,
    val freefire_username: String,
    var followers_count: Int,
    var following_count: Int,
    var gamesSubscribedCount: Int,
    var isfollow: Boolean,
    val isBlocked: Boolean,
    var verified_user_status: Int,
    val profileComplete: Int,
    val officialGamer: Int,
    val required_followers: Int,
    val required_streaming_hour: Int,
    val streaming_secs: Int,
    val moni_stream_days: Int,
    val coinsAvailed: List<CoinsAvailed>,
    val levelDetails: List<LevelDetailsItem>?
) : Parcelable {
    /**
     * Reads the fields in the same order and with the same types that writeToParcel wrote them;
     * adding, dropping or reordering one field shifts every later value. The ?: "" only satisfies
     * the non-null types, since every string property is non-null when written. The suppression
     * covers the cast of the Serializable back to ArrayList<CoinsAvailed>.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readSerializable() as ArrayList<CoinsAvailed>,
        parcel.createTypedArrayList(LevelDetailsItem.CREATOR)
    )

    /**
     * For example, followers_count is the 20th value written and the 20th read, after user_id and
     * the 18 strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(full_name)
        parcel.writeString(username)
        parcel.writeString(new_username)
        parcel.writeString(email)
        parcel.writeString(phone_number)
        parcel.writeString(dob)
        parcel.writeString(gender)
        parcel.writeString(about)
        parcel.writeString(profile_image)
        parcel.writeString(user_cover_image)
        parcel.writeString(login_type)
        parcel.writeString(facebook_link)
        parcel.writeString(youtube_link)
        parcel.writeString(twitch_link)
        parcel.writeString(twitter_link)
        parcel.writeString(insta_link)
        parcel.writeString(callofduty_username)
        parcel.writeString(freefire_username)
        parcel.writeInt(followers_count)
        parcel.writeInt(following_count)
        parcel.writeInt(gamesSubscribedCount)
        // Written as 1 or 0, and the reader treats any non-zero byte as true.
        parcel.writeByte(if (isfollow) 1 else 0)
        parcel.writeByte(if (isBlocked) 1 else 0)
        parcel.writeInt(verified_user_status)
        parcel.writeInt(profileComplete)
        parcel.writeInt(officialGamer)
        parcel.writeInt(required_followers)
        parcel.writeInt(required_streaming_hour)
        parcel.writeInt(streaming_secs)
        parcel.writeInt(moni_stream_days)
        // Copied into an ArrayList so the list can be written as one Serializable; each
        // CoinsAvailed must itself be Serializable or the write fails.
        parcel.writeSerializable(ArrayList(coinsAvailed))
        // A null levelDetails is written as a null list, and createTypedArrayList then returns
        // null, so the nullable value survives the round trip.
        parcel.writeTypedList(levelDetails)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this object by the name CREATOR to rebuild instances, and arrays of them,
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<StreamerProfileData> {
        override fun createFromParcel(parcel: Parcel): StreamerProfileData {
            return StreamerProfileData(parcel)
        }

        override fun newArray(size: Int): Array<StreamerProfileData?> {
            return arrayOfNulls(size)
        }
    }
}
