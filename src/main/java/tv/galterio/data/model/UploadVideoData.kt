/*
 * Moves a queued video upload between components as a Parcel. Six strings are written first, then
 * gameCategory and uploadStatus as ints, then versionName, versionCode and videoLink, and the
 * Parcel constructor reads them in the same sequence. Only videoName and videoLink are vars, so
 * they are the only fields that can be filled after construction while the rest stay fixed.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A video queued for upload: the local files (videoSelected, videoThumb) and the details sent
 * with them. videoName and videoLink are set once the file is in storage.
 */
data class UploadVideoData(
    val videoTitle: String,
    var videoName: String,
    val uploadedBy: String,
    val videoDesc: String,
    val videoSelected: String,
    val videoThumb: String,
    val gameCategory: Int,
    val uploadStatus: Int,
    val versionName: String,
    val versionCode: Int,
    var videoLink: String
) : Parcelable {
    /**
     * Reads in write order; any null string read back is replaced by an empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    /**
     * The order here is the contract with the constructor above: for example, gameCategory is the
     * seventh value and must be read with readInt at the same point.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoTitle)
        parcel.writeString(videoName)
        parcel.writeString(uploadedBy)
        parcel.writeString(videoDesc)
        parcel.writeString(videoSelected)
        parcel.writeString(videoThumb)
        parcel.writeInt(gameCategory)
        parcel.writeInt(uploadStatus)
        parcel.writeString(versionName)
        parcel.writeInt(versionCode)
        parcel.writeString(videoLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadVideoData> {
        override fun createFromParcel(parcel: Parcel): UploadVideoData {
            return UploadVideoData(parcel)
        }

        override fun newArray(size: Int): Array<UploadVideoData?> {
            return arrayOfNulls(size)
        }
    }
}
