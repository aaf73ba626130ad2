/*
 * Passes a post through a Parcel in this order: added_date, image_url, post_desc, isLike,
 * post_title, like_count, two strings, user_id, user_name, post_id, status, isLoader as a byte,
 * then full_name and post_type. The constructor reads the fifteen values in the same order. isLike
 * and like_count are vars, so the like state written is whatever the list has set on the object at
 * that moment.
 */
package tv.galterio.data.response.postResponse

import android.os.Parcel
import android.os.Parcelable

/**
 * A user's post; isLike (0 not liked) and like_count are vars so a like shows at once. isLoader
 * marks the placeholder row shown while the next page loads.
 */
data class PostData(
    val added_date: String,
    val image_url: String,
    val post_desc: String,
    var isLike: Int,
    val post_title: String,
    var like_count: Int,
    val post_unique_id: String,
    val user_gcm: String,
    val user_id: Int,
    val user_name: String,
    val post_id: Int,
    val status: Int,
    val isLoader: Boolean,
    val full_name: String,
    val post_type: String
) : Parcelable {
    /**
     * Ints, strings and one byte are interleaved. Adding a field means inserting its read and its
     * write at the same position, or every value after it is misread.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(added_date)
        parcel.writeString(image_url)
        parcel.writeString(post_desc)
        parcel.writeInt(isLike)
        parcel.writeString(post_title)
        parcel.writeInt(like_count)
        parcel.writeString(post_unique_id)
        parcel.writeString(user_gcm)
        parcel.writeInt(user_id)
        parcel.writeString(user_name)
        parcel.writeInt(post_id)
        parcel.writeInt(status)
        // Written as 1 or 0, so a placeholder row survives a round trip with isLoader still true.
        parcel.writeByte(if (isLoader) 1 else 0)
        parcel.writeString(full_name)
        parcel.writeString(post_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PostData> {
        override fun createFromParcel(parcel: Parcel): PostData {
            return PostData(parcel)
        }

        override fun newArray(size: Int): Array<PostData?> {
            return arrayOfNulls(size)
        }
    }
}
