package tv.galterio.data.model

// Nested request models: profile registration, video edit details,
// and the profile and avatar lookup models.
class ApiModel {

    companion object {
        /**
         * Every one of the nineteen fields is a non-null String, so callers must pass a value for
         * each, even unused links or IDs.
         */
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
         * Both existingPath and image are required non-null Strings.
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

        data class GetProfileModel(
            val user_id: String
        )

        /**
         * Same shape as GetProfileModel, but a distinct type: equals never matches across the two,
         * even for the same user_id.
         */
        data class GetAvatarModel(
            val user_id: String
        )
    }
}
