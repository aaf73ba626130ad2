package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable

class ApiModel {
    companion object {
        data class CreateHighlightApiModel(
            val cc_code: String,
            val cc_lang: String,
            val user_id: Int,
            val trim_user_id: Int,
            val video_id: Int,
            val streamkey: String,
            val trim_video_title: String,
            val trim_start: String,
            val trim_end: String,
            val uploaded_by: Int
        )


        /**
         * The first ten fields match CreateHighlightApiModel in name and order. clickedTime,
         * videoLink and videoImage are extra.
         */
        data class CreateHighlightModel(
            val cc_code: String,
            val cc_lang: String,
            val user_id: Int,
            val trim_user_id: Int,
            val video_id: Int,
            val streamkey: String,
            var trim_video_title: String,
            val trim_start: String,
            val trim_end: String,
            val uploaded_by: Int,
            val clickedTime: Long,
            val videoLink: String,
            val videoImage: String
        ) : Parcelable {
            /**
             * Reads must follow writeToParcel's order and types exactly, or fields shift and take
             * the wrong values. The !! throws if a string slot holds null, which this class's own
             * writes never produce.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            ) {
            }

            /**
             * Write order is the wire format that the Parcel constructor reads back. Adding,
             * removing or reordering a field here needs the same change there.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(cc_code)
                parcel.writeString(cc_lang)
                parcel.writeInt(user_id)
                parcel.writeInt(trim_user_id)
                parcel.writeInt(video_id)
                parcel.writeString(streamkey)
                parcel.writeString(trim_video_title)
                parcel.writeString(trim_start)
                parcel.writeString(trim_end)
                parcel.writeInt(uploaded_by)
                parcel.writeLong(clickedTime)
                parcel.writeString(videoLink)
                parcel.writeString(videoImage)
            }

            /**
             * Zero means the parcel holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Android finds the Creator through a static field named CREATOR, which a companion
             * object with this name provides, so the name must stay.
             */
            companion object CREATOR : Parcelable.Creator<CreateHighlightModel> {
                override fun createFromParcel(parcel: Parcel): CreateHighlightModel {
                    return CreateHighlightModel(parcel)
                }

                /**
                 * The array starts as all nulls, and the Parcel runtime fills it.
                 */
                override fun newArray(size: Int): Array<CreateHighlightModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class CoinEarnedModel(
            val access_token: String,
            val coin_type: String,
            val user_id: String,
            val streamkey: String,
            var coins: Int
        ) : Parcelable {
            /**
             * Reads follow writeToParcel's order: four strings, then the coins Int. A null string
             * slot throws at the !!.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            ) {
            }

            /**
             * Any change to this order or these types must be matched in the Parcel constructor.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(access_token)
                parcel.writeString(coin_type)
                parcel.writeString(user_id)
                parcel.writeString(streamkey)
                parcel.writeInt(coins)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CoinEarnedModel> {
                override fun createFromParcel(parcel: Parcel): CoinEarnedModel {
                    return CoinEarnedModel(parcel)
                }

                override fun newArray(size: Int): Array<CoinEarnedModel?> {
                    return arrayOfNulls(size)
                }
            }
        }


    }
}
