/*
 * Defines plain value types: profile records and request payloads, all nested in ApiModel's
 * companion object so that each can be built without any ApiModel instance. Each data class gets
 * equals, hashCode, toString, copy and componentN from its primary constructor, so property order
 * and property names are part of its contract. Only CreateHighlightModel and CoinEarnedModel
 * implement Parcelable, and each writes and reads its fields in one fixed order. A few
 * constructors fill defaults when they are built, reading a device id or a device token through
 * CommonMethod and SharedPrefUtil; every other type holds only what its caller passes in.
 */
package tv.galterio.data.model

import android.os.Parcel
import android.os.Parcelable
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.SharedPrefUtil

// Request and profile data holders: sign-up, login, anonymous user and profile.
class ApiModel {

    /**
     * The companion holds no properties or functions, only nested (not inner) classes, so none of
     * them keeps a reference to an ApiModel or to the companion, and each can be built on its own.
     */
    companion object {


        /**
         * All four properties are String, so a positional call with two arguments swapped still
         * compiles; named arguments keep each value in the right slot.
         */
        data class SignUpModel(
            val username: String,
            val email_id: String,
            val password: String,
            val a_id: String
        )


        /**
         * Has the same four property names and types as RegisterNumberModel, and as
         * TestCredentialModel in another order. Data class equality also compares the class, so a
         * LoginModel never equals either of them, even with identical values.
         */
        data class LoginModel(
            val cc_code: String,
            val lc_code: String,
            val phone_no: String,
            val a_id: String
        )


        /**
         * Nine String properties, none with a default; device_id here must come from the caller,
         * unlike SocialLoginModel and RegisterThroughEmailModel, which fill it themselves.
         */
        data class AnonymousUserModel(
            val device_id: String,
            val cc_code: String,
            val lc_code: String,
            val app_ver: String,
            val dev_make: String,
            val dev_model: String,
            val android_ver: String,
            val type: String,
            val fcm_id: String
        )

        /**
         * Holds 17 fields. ProfileRegisterModel below repeats them, adds a_id and lc_code, and
         * renames email to user_email, so copying one into the other needs that rename done by
         * hand.
         */
        data class ProfileModel(
            val user_id: String,
            val fullname: String,
            val username: String,
            val email: String,
            val about: String,
            val facebook_link: String,
            val youtube_link: String,
            val twitch_link: String,
            val twitter_link: String,
            val insta_link: String,
            val dob: String,
            val gender: String,
            val phoneNumber: String,
            val ffId: String,
            val codId: String,
            val image: String,
            val profileAvatarPath: String
        )


        // Nested request models: profile registration, video edit details,
        // and the profile and avatar lookup models.
        data class ProfileRegisterModel(
            val a_id: String,
            val lc_code: String,
            val user_id: String,
            val fullname: String,
            val username: String,
            val user_email: String,
            val about: String,
            val facebook_link: String,
            val youtube_link: String,
            val twitch_link: String,
            val twitter_link: String,
            val insta_link: String,
            val dob: String,
            val gender: String,
            val phoneNumber: String,
            val ffId: String,
            val codId: String,
            val image: String,
            val profileAvatarPath: String
        )
        /**
         * All eight fields are Strings with no checks, so empty values pass through unchanged to
         * whatever reads the object.
         */
        data class EditVideoDetails(
            val user_id: String,
            val game_id: String,
            val streamkey: String,
            val title: String,
            val description: String,
            val status: String,
            val existingPath: String,
            val image: String
        )

        /**
         * Has the same single field as GetAvatarModel, but the two are distinct types, so
         * GetProfileModel("5") is not equal to GetAvatarModel("5").
         */
        data class GetProfileModel(
            val user_id: String
        )

        data class GetAvatarModel(
            val user_id: String
        )


        /**
         * Takes 20 parameters, three of them Int (a_id, user_gender, login_from). device_id is
         * last and has a default, so CommonMethod.getDeviceId() is called on every construction
         * that leaves it out. copy() reuses the stored value instead of calling it again.
         */
        data class SocialLoginModel(
            val cc_code: String,
            val lc_code: String,
            val a_id: Int,
            val instance_id: String,
            val user_name: String,
            val user_email: String,
            val user_gender: Int,
            val user_image: String,
            val phone_no: String,
            val login_type: String,
            val login_from: Int,
            val dev_make: String,
            val dev_model: String,
            val app_ver: String,
            val android_ver: String,
            val from_register: String,
            val invite_user: String,
            val source: String,
            val utm_medium: String,
            val device_id: String = CommonMethod.getDeviceId()
        )

        /**
         * Names the address user_email, like LoginThroughEmailModel, whereas CheckEmailExistModel
         * uses email.
         */
        data class ForgotPassword(
            val user_email: String,
        )

        /**
         * video_id is an Int here, whereas LikeShotModel and ReportShotModel take video_id as a
         * String, so ids must be converted when moving between these models.
         */
        data class SingleVideoModel(
            val video_id: Int,
            val user_id: String,
            val app_version: String
        )

        /**
         * Its only field is an Int event_id, while EventJoinModel and EventJoinInfoModel spell it
         * eventId and hold it as a String.
         */
        data class EventModel(
            val event_id: Int
        )

        /**
         * FetchLiveChatModel and FetchLiveChatModelV2 carry one value under different property
         * names (streamkey vs stream_key). Nothing here maps one to the other, so the type chosen
         * fixes the name that is sent.
         */
        data class FetchLiveChatModel(
            val streamkey: String
        )

        data class FetchLiveChatModelV2(
            val stream_key: String
        )


        /**
         * Has the same single stream_key property as FetchLiveChatModelV2 and CheckVideoTypeModel,
         * yet each is its own type and they never compare equal.
         */
        data class DetailsFromDeepLinkModel(
            val stream_key: String
        )




        /**
         * Adds user_id and app_version to stream_key. All three are Strings, unlike
         * SingleVideoModel, whose video_id is an Int.
         */
        data class StreamFromDeepLinkModel(
            val stream_key: String,
            val user_id: String,
            val app_version: String
        )

        // Request Models
        data class CheckVideoTypeModel(
            val stream_key: String,
        )

        data class RegisterNumberModel(
            val cc_code: String,
            val lc_code: String,
            val phone_no: String,
            val a_id: String
        )

        /**
         * current_page is the only Int. user_id and login_user_id are independent fields, and
         * nothing here ties them together.
         */
        data class FollowerFollowingModel(
            val cc_code: String,
            val current_page: Int,
            val user_id: String,
            val login_user_id: String
        )

        /**
         * a_id is an Int here but a String in RegisterNumberModel and CreatePasswordModel, so a
         * value passed between these models must be converted.
         */
        data class VerifyOtpModel(
            val a_id: Int,
            val phone_no: String,
            val code: String,
            val source: String,
            val utm_medium: String
        )

        /**
         * The number is named phone here and in CreatePasswordModel, but phone_no in
         * VerifyOtpModel and RegisterNumberModel.
         */
        data class ResendOtpModel(
            val phone: String
        )

        data class CreatePasswordModel(
            val password: String,
            val phone: String,
            val a_id: String
        )
        /**
         * eventId is a String here, although EventModel carries event_id as an Int; pubg_name and
         * pubg_id are unchecked Strings.
         */
        data class EventJoinModel(
            val eventId: String,
            val pubg_name: String,
            val user_id: String,
            val pubg_id: String,
        )

        data class EventJoinInfoModel(
            val eventId: String,
            val user_id: String,
        )

        /**
         * Has no paging field; EndLessHomeDataModel below is the same pair of fields plus an Int
         * page.
         */
        data class HomeDataModel(
            val cc_code: String,
            val user_id: String,
        )


        // Nested request data models for the companion object, covering home feeds,
        // game details, videos, profiles and live streams.

        data class EndLessHomeDataModel(
            val cc_code: String,
            val user_id: String,
            val page: Int
        )

        /**
         * GameDetailsModel and GameVideoModel hold the same four fields in a different order. A
         * positional call copied from one to the other would put user_id into cc_code, so named
         * arguments are the reliable form.
         */
        data class GameDetailsModel(
            val user_id: String,
            val cc_code: String,
            val game_id: String,
            val current_page: Int
        )

        data class GameVideoModel(
            val cc_code: String,
            val game_id: String,
            val current_page: Int,
            val user_id: String
        )

        /**
         * Carries username where StreamerProfileModel carries user_id; both also include a_id and
         * login_user_id.
         */
        data class DeepLinkProfileModel(
            val a_id: String,
            val username: String,
            val login_user_id: String
        )

        data class StreamerProfileModel(
            val a_id: String,
            val user_id: String,
            val login_user_id: String
        )

        /**
         * Five fields, and the only Int is current_page; a_id, user_id and login_user_id are
         * Strings.
         */
        data class ProfileUploadsModel(
            val cc_code: String,
            val a_id: String,
            val user_id: String,
            val login_user_id: String,
            val current_page: Int
        )

        /**
         * user_id is a String here and the stream is named by an Int video_id.
         */
        data class LiveStreamModel(
            val cc_code: String,
            val lc_code: String,
            val video_id: Int,
            val user_id: String
        )

        /**
         * Differs from LiveStreamModel in every key except cc_code and user_id, and user_id
         * changes from String to Int, so the two cannot be swapped just by renaming the type.
         */
        data class LiveStreamModelV2(
            val cc_code: String,
            val cc_lang: String,
            val stream_key: String,
            val user_id: Int,
            val app_version: String
        )


        // Holds a group of nested model data classes inside its companion object,
        // each carrying the fields of one API payload.
        data class AllStreamModel(val user_id: String, val cc_code: String,
                                  val lc_code: String,
                                  val current_page: Int)
        /**
         * The same as AllStreamModel without lc_code; both keep user_id as a String.
         */
        data class AllListModel(val user_id: String, val cc_code: String,
                                val current_page: Int)
        /**
         * user_id and dofollow are Ints and valtext is a String. This file defines no allowed
         * values for any of them, so the caller decides what they hold.
         */
        data class FollowUnFollowModel(val user_id: Int, val dofollow:Int, val valtext:String)
        /**
         * Every field is a String, report_id included, unlike ReportShotModel and ReportUserModel,
         * where report_id is an Int.
         */
        data class ReportModel(val cc_code: String, val lc_code: String,
                               val user_id: String, val report_id: String,
                               val streamkey: String,
                               val comment: String, val type: String)

        /**
         * lc_code is a var and can change after construction. The generated equals and hashCode
         * read its current value, so an instance changed while stored in a HashSet or used as a
         * HashMap key can no longer be found there.
         */
        data class RegisterManuallyModel(val cc_code: String, var lc_code: String,val phone_no: String,
                                         val a_id:Int,  val instance_id: String, val dev_make: String,
                                         val dev_model: String, val app_ver: String,
                                         val app_usage_counter: Int,
                                         val android_ver: String, val login_type: String,
                                         val login_from: Int,
                                         val invite_user: String,)
        data class TopSearchModel( val cc_code: String,
                                   val lc_code : String,
                                   val user_id: String,)


        data class SearchModel(
            val user_id: String,
            val cc_code: String,
            val lc_code: String,
            val srch_txt: String
        )

        /**
         * The same as SearchModel plus an Int page_id. They are separate types, so adding paging
         * means switching type, not setting a field.
         */
        data class SearchModel1(
            val user_id: String,
            val cc_code: String,
            val lc_code: String,
            val srch_txt: String,
            val page_id: Int
        )

        /**
         * streamkey is spelled without an underscore, matching EditVideoDetails and ReportModel
         * rather than the stream_key of the deep-link models.
         */
        data class DeleteVideoModel(
            val user_id: String,
            val streamkey: String
        )

        /**
         * game_id is an Int here, while EditVideoDetails and GameDetailsModel keep game_id as a
         * String.
         */
        data class GenerateLinkModel(
            val user_id: String,
            val cc_code: String,
            val lc_code: String,
            val user_name: String,
            val title: String,
            val description: String,
            val game_id: Int,
            val image: String
        )

        data class GameSubscriptionModel(
            val user_id: String,
            val game_id: String,
            val valtext: String,
        )

        /**
         * GetSubscriptionModel and GetEventsModel have the same shape but are distinct types, so
         * the compiler rejects passing one where the other is expected.
         */
        data class GetSubscriptionModel(
            val user_id: String,
            val current_page: Int
        )

        data class GetEventsModel(
            val user_id: String,
            val current_page: Int
        )

        data class AccessTokenModel(
            val access_token: String
        )

        data class EarnCoinModel(
            val user_id: String
        )

        data class EventGameDetailModel(
            val game_id: Int
        )

        /**
         * Its first ten properties match CreateHighlightModel by name and type. That class adds
         * clickedTime, videoLink and videoImage, makes trim_video_title a var and implements
         * Parcelable; this one is plain.
         */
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
         * Implements Parcelable by hand. The Parcel constructor and writeToParcel must list the 13
         * fields in the same order and with the same read and write kinds, or every later field is
         * read from the wrong position. trim_video_title is a var, and whatever it holds when
         * writeToParcel runs is what the reader gets.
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
            // Reads two Strings, three Ints, four Strings, an Int, a Long and two Strings, the
            // exact sequence writeToParcel produces. Each !! throws NullPointerException if
            // readString returns null; the writer never causes that, because every String property
            // is non-null.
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

            // flags is not used: every value written is a String or a primitive, so there is no
            // nested Parcelable to pass it to.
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
                // clickedTime takes 8 bytes as a Long, and reading it back with readInt would
                // shift every read after it.
                parcel.writeLong(clickedTime)
                parcel.writeString(videoLink)
                parcel.writeString(videoImage)
            }

            // Returning 0 declares that the parcel holds no file descriptors.
            override fun describeContents(): Int {
                return 0
            }

            // Kotlin emits a companion named CREATOR as a static CREATOR field on the class, which
            // is where Android looks to rebuild the object from a Parcel; renaming it breaks
            // unparceling.
            companion object CREATOR : Parcelable.Creator<CreateHighlightModel> {
                override fun createFromParcel(parcel: Parcel): CreateHighlightModel {
                    return CreateHighlightModel(parcel)
                }

                /**
                 * Returns an array of nulls of the requested length, so a size of 3 gives [null,
                 * null, null] for the framework to fill.
                 */
                override fun newArray(size: Int): Array<CreateHighlightModel?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The other hand-written Parcelable. coins is a var, so the value it holds at the moment
         * writeToParcel runs is the one the receiver sees.
         */
        data class CoinEarnedModel(
            val access_token: String,
            val coin_type: String,
            val user_id: String,
            val streamkey: String,
            var coins: Int
        ) : Parcelable {
            /**
             * Reads four Strings and then one Int, in the order writeToParcel writes them. A new
             * property must be added to both sides at the same position.
             */
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            ) {
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(access_token)
                parcel.writeString(coin_type)
                parcel.writeString(user_id)
                parcel.writeString(streamkey)
                parcel.writeInt(coins)
            }

            /**
             * Returns 0 because only Strings and an Int are written, with no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The static CREATOR field that Parcel looks up by name to rebuild a CoinEarnedModel.
             */
            companion object CREATOR : Parcelable.Creator<CoinEarnedModel> {
                override fun createFromParcel(parcel: Parcel): CoinEarnedModel {
                    return CoinEarnedModel(parcel)
                }

                override fun newArray(size: Int): Array<CoinEarnedModel?> {
                    return arrayOfNulls(size)
                }
            }
        }



        // Nested request models held in the companion object.
        // Each model carries the fields for a single API call about events, such as creating, joining or updating one.
        data class CreateEventModel(
            val cc_code: String,
            val cc_lang: String,
            val a_id: Int,
            val user_id: Int,
            val eventId: Int,
            val event_name: String,
            val event_date: String,
            val event_time: String,
            val game_id: Int,
            val game_mode: String,
            val game_slot: String,
            val event_rules: String,
            val discord_id: String,
            val organiser_IGN: String,
            val organiser_UID: String,
            val eventImage: String,
            val previousThumb: String,
            val event_datetime: String
        )

        /**
         * logged_in_user is a String, while user_id and event_id are Ints.
         */
        data class EventDetailsModel(
            val user_id: Int,
            val event_id: Int,
            val logged_in_user: String
        )

        /**
         * Nine fields, mixing Int ids with String IGN, UID and discord values. organiser_user_id
         * and user_id are separate Ints, so both must be supplied.
         */
        data class ParticipateEventModel(
            val user_id: Int,
            val organiser_user_id: Int,
            val event_id: Int,
            val participant_IGN: String,
            val participant_UID: String,
            val participant_discord_id: String,
            val cc_lang: String,
            val cc_code: String,
            val a_id: Int
        )

        data class UpdateRoomIdPasswordModel(
            val user_id: Int,
            val event_id: Int,
            val event_room_id: String,
            val event_password: String
        )

        // Request models nested in the companion object, such as event, clip,
        // FAQ, verification, chat and profile-image request payloads.

        data class CancelEventModel(
            val user_id: Int,
            val event_id: Int,
            val cur_event_status: Int,
            val event_status: Int
        )

        /**
         * Identical to CancelEventModel field for field, yet equality tells them apart:
         * CancelEventModel(1, 2, 3, 4) is not equal to DeleteEventModel(1, 2, 3, 4).
         */
        data class DeleteEventModel(
            val user_id: Int,
            val event_id: Int,
            val cur_event_status: Int,
            val event_status: Int
        )

        data class AllEventModel(
            val current_page: Int
        )

        /**
         * Adds an Int user_id to the page number that AllEventModel carries alone.
         */
        data class AllEventModelV2(
            val current_page: Int,
            val user_id: Int
        )

        data class EventParticipantsModel(
            val event_id: Int,
            val current_page: Int
        )

        data class ClipsModel(
            val user_id: Int,
            val current_page: Int
        )


        data class ClipDetailsModel(
            val trim_video_id: Int,
            val login_user_id: Int
        )

        /**
         * category is a free String and current_page is the only Int.
         */
        data class FaqsModel(
            val cc_lang: String,
            val cc_code: String,
            val category: String,
            val current_page: Int
        )

        /**
         * request_verification is an Int, not a Boolean, and this file sets no range for it.
         */
        data class VerificationModel(
            val user_id: Int,
            val request_verification: Int
        )

        data class EventChatModel(
            val event_id: Int,
            val current_page: Int
        )

        /**
         * Names its paging field page, like EndLessHomeDataModel, while most other paged models
         * here use current_page.
         */
        data class InstantHomeModel(
            val user_id: Int,
            val page: Int
        )
        data class RemoveProfileImageModel(
            val user_id: Int
        )

        /**
         * Mixes three Int ids (user_id, login_user_id, game_id) with the Strings cc_lang and
         * cc_code.
         */
        data class CheckFollowingModel(
            val user_id: Int,
            val cc_lang: String,
            val cc_code: String,
            val login_user_id: Int,
            val game_id: Int
        )

        data class AccountSettingsModel(val user_id: Int,
                                        val cc_lang: String,
                                        val cc_code: String,
                                        val status : Int)

        /**
         * A single-field model; the data class gives it value equality, so two instances with the
         * same streamkey are equal and have the same hash.
         */
        data class WatchCountModel(val streamkey: String)

        data class GetStickersModel(val user_id: String)

        /**
         * All seven fields are Strings, including coin_id and reciver_user_id. Renaming a property
         * changes the generated copy parameter names and the toString output.
         */
        data class DonateCoinsModel(
            val user_id: String,
            val access_token: String,
            val streamkey: String,
            val reciver_user_id :String,
            val coin_id :String,
            val cc_lang :String,
            val cc_code : String)

        /**
         * Has no user_id or reciver_user_id, only access_token, streamkey and sticker_id plus
         * cc_lang and cc_code.
         */
        data class DonateStickersModel(
            val access_token: String,
            val streamkey: String,
            val sticker_id :String,
            val cc_lang :String,
            val cc_code : String)

        data class WalletModel(
            val access_token: String,
            val cc_lang :String,
            val cc_code : String)

        data class GetContributorModel(val streamkey: String,
                                       val current_page :Int,
                                       val cc_lang: String, val cc_code: String)

        data class ShotsListModel(val video_id : Int ,
                                  val user_id: String,
                                  val current_page :Int,
                                  val cc_lang: String,
                                  val cc_code: String)




        /**
         * video_id is a String here, but LikeLiveStreamModel below takes it as an Int; the other
         * fields match, so check the type when switching between them.
         */
        data class LikeShotModel(
            val user_id: String,
            val video_id: String,
            val platform: Int,
            val platform_device: Int,
            val cc_lang: String,
            val cc_code: String
        )

        data class LikeLiveStreamModel(
            val user_id: String,
            val video_id: Int,
            val platform: Int,
            val platform_device: Int,
            val cc_lang: String,
            val cc_code: String
        )

        /**
         * report_id is an Int here, while ReportModel keeps it as a String; video_id is a String.
         */
        data class ReportShotModel(
            val video_id: String,
            val cc_lang: String,
            val cc_code: String,
            val type: String,
            val report_id: Int,
            val streamkey: String,
            val comment: String
        )

        data class GetOfficialStreamerModel(
            val user_id: Int,
            val login_user_id: Int
        )

        data class GetReportDataModel(
            val user_id: Int
        )

        /**
         * Puts cc_code before cc_lang, the reverse of most models nearby, which matters for
         * positional construction and componentN order.
         */
        data class ReportUserModel(
            val user_id: Int,
            val login_user_id: Int,
            val report_id: Int,
            val comment: String,
            val cc_code: String,
            val cc_lang: String
        )

        /**
         * Five Int fields. A positional call can swap platform, platform_type and status without
         * any compile error, so named arguments are the reliable form.
         */
        data class BlockUserModel(
            val user_id: Int,
            val login_user_id: Int,
            val platform: Int,
            val platform_type: Int,
            val status: Int
        )

        data class GetBlockedUsersModel(
            val user_id: Int,
            val current_page: Int
        )

        // Request models nested in the companion object: recommendation, streamer level, task,
        // giveaway, leaderboard, reward claim, multi-streaming and stream analytics requests.

        data class GetRecommendationModel(
            val login_user_id: Int,
            val streamkey: String
        )

        data class StreamerLevelsModel(
            val login_user_id: Int
        )

        data class TaskDataModel(
            val user_id: Int,
            val level_id: Int
        )

        data class GetGiveAways(
            val user_id: Int
        )

        /**
         * serialId, login_user_id and giveaway_id are all Ints, so a positional call must keep
         * them in this order.
         */
        data class GetLeaderBoard(
            val serialId: Int,
            val login_user_id: Int,
            val giveaway_id: Int
        )

        /**
         * id is an Int while user_id is a String; status is the only other Int.
         */
        data class ClaimRewardModel(
            val id: Int,
            val user_id: String,
            val giveaway_id: Int,
            val address: String,
            val phone_number: String,
            val full_name: String,
            val files: String,
            val backside: String,
            val status: Int,
            val pan: String
        )
        /**
         * 13 fields: game_id, platform and platform_types are Ints and the other ten are Strings.
         */
        data class MultiStreamingModel(
            val user_id: String,
            val title: String,
            val description: String,
            val lc_code: String,
            val game_id: Int,
            val user_name: String,
            val cc_code: String,
            val fb_url: String,
            val twitch_url: String,
            val youtube_url: String,
            val platform: Int,
            val platform_types: Int,
            val thumb: String
        )

        data class StreamAnalyticsModel(
            val streamkey: String,
            val user_id: Int
        )


        // Request model data classes for post, giveaway, coin and frame API calls.

        data class GetPostListModel(
            val user_id: Int,
            val login_user_id: Int,
            val page: Int
        )

        /**
         * post_id is a String in every post model here, while user_id stays an Int.
         */
        data class EditPostModel(
            val user_id: Int,
            val post_id: String,
            val new_title: String
        )

        /**
         * LikePostModel and DeletePostModel share their fields and order exactly, yet instances
         * never compare equal across the two types.
         */
        data class LikePostModel(
            val post_id: String,
            val cc_code: String,
            val cc_lang: String,
            val user_id: Int
        )

        data class DeletePostModel(
            val post_id: String,
            val cc_code: String,
            val cc_lang: String,
            val user_id: Int
        )

        data class GetPostDetails(
            val post_id: String,
            val user_id: Int
        )

        data class GiveawayUserFeedback(
            val user_id: Int,
            val user_feedback: Int,
            val giveaway_id: Int
        )

        /**
         * IdEncryptModel and DefaultModel each wrap one Int user_id; they match in shape only, and
         * equality keeps them apart.
         */
        data class IdEncryptModel(
            val user_id: Int
        )

        data class DefaultModel(
            val user_id: Int
        )

        /**
         * isAds is a Boolean next to an Int ads_type and an Int type, while event_id and
         * required_id are Strings.
         */
        data class CoinSupportModel(
            val cc_code: String, val cc_lang: String, val type: Int,
            val access_token: String, val event_id: String, val required_id: String,
            val isAds: Boolean,val ads_type:Int
        )

        data class GetFrameOverlayModel(
            val user_id: String
        )

        /**
         * overlay_frame_id is an Int while user_id is a String.
         */
        data class PurchaseFrameModel(
            val user_id: String,
            val overlay_frame_id: Int
        )



        /**
         * Has the same four fields as LoginModel, but a_id comes first, so positional arguments
         * copied from a LoginModel call would land in the wrong fields.
         */
        data class TestCredentialModel(val a_id: String, val cc_code: String, val lc_code:String, val phone_no: String)
        /**
         * Playing_game_id keeps its capital P; like user_id and coin_list_id it is an Int.
         */
        data class ReceivePlayEarnCoinModel(
            val user_id: Int,
            val Playing_game_id: Int,
            val coin_list_id: Int,
            val cc_code: String,
            val cc_lang: String,
            val app_version: String,
        )


        // device_id defaults to this device's id when not given
        data class RegisterThroughEmailModel(val email: String, val user_password: String, val a_id: String,
                                             val cc_code: String,
                                             val cc_lang: String,
                                             val app_ver: String,
                                             val instance_id: String,
                                             val dev_make: String,
                                             val dev_model: String,
                                             val full_name: String,
                                             val android_ver: String,
                                             val device_lang: String,
                                             val ios_ver: String,
                                             val type: Int,
                                             val login_type: String,
                                             val device_id: String = CommonMethod.getDeviceId())
        /**
         * Five Strings; user_email here differs from the email key that CheckEmailExistModel and
         * RegisterThroughEmailModel use.
         */
        data class LoginThroughEmailModel(
            val cc_code: String,
            val lc_code: String,
            val a_id: String,
            val user_password: String,
            val user_email: String
        )
        data class CheckEmailExistModel(val email: String)


        /**
        * Nested request and model data classes used for achievements, pinned chat,
        * time-outs, games, and leaderboards.
        */
        /*Achievements*/
        data class AchievedDateModel(val user_id: Int, val month: Int)
        /*pin chat*/
        data class PinChatModel(val user_id: Int, val stream_key: String, val message: String, val status: Int)
        /**
         * Carries only stream_key, while PinChatModel above adds user_id, message and an Int
         * status.
         */
        data class GetPinChat(val stream_key: String)
        data class ProfileFiltersModel(val user_id: Int, val login_user_id: Int)
        data class SaveMiniGamesModel(val user_id: Int, val game_id: Int)
        /**
         * Its only parameter has a default, so Kotlin also generates a no-argument constructor.
         * GetGamesData() holds platform "gs_android" and equals every other default instance.
         */
        data class GetGamesData(
            val platform: String = "gs_android"
        )

        /**
         * platform defaults to the same value as GetGamesData, so RecentGamesData(7) gives user_id
         * 7 and platform "gs_android".
         */
        data class RecentGamesData(val user_id: Int, val platform: String = "gs_android")
        data class TimeOutUserModel(val user_id: Int, val stream_key: String, val duration: Int)
        /**
         * The same as TimeOutUserModel without duration.
         */
        data class CheckTimeOutModel(
            val user_id: Int,
            val stream_key: String
        )

        /**
         * fcm_id and dev_type have defaults. LeaderBoardModel(user_id = 5, game_id = 3) calls
         * SharedPrefUtil.getInstance().getDeviceToken() at that moment and sets dev_type to
         * "Android". copy() keeps the stored fcm_id rather than reading the token again.
         */
        data class LeaderBoardModel(
            val user_id: Int,
            val game_id: Int,
            val fcm_id: String = SharedPrefUtil.getInstance().getDeviceToken(),
            val dev_type: String = "Android"
        )

        /**
         * Has no defaults, unlike LeaderBoardModel, and leaderboard_id comes first.
         */
        data class PrevLeaderBoardModel(
            val leaderboard_id: Int,
            val game_id: Int,
            val user_id: Int,
        )

        data class UserRankChangeModel(val user_id: Int)


        /**
         * 17 Strings and one Int (is_Guest). device_id has no default here, so the caller must
         * supply it.
         */
        data class GuestRegisterModel(
            val a_id: String,
            val social_id: String,
            val full_name: String,
            val user_email: String,
            val gender: String,
            val user_image: String,
            val loginFrom: String,
            val registerFrom: String,
            val is_Guest: Int,
            val device_id: String,
            val source: String,
            val utm_medium: String,
            val cc_code: String,
            val dev_make: String,
            val dev_model: String,
            val app_ver: String,
            val android_ver: String,
            val lc_code: String
        )

        /**
         * Uses the same two names as GuestRegisterModel, is_Guest and device_id, so both models
         * can be filled from the same values.
         */
        data class GuestLoginModel(
            val is_Guest: Int,
            val device_id: String
        )
    }
}
