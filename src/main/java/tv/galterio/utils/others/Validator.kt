/*
 * Form checks for the app's screens. Each public method tests its inputs in a fixed order and
 * stops at the first failure. It shows one message for that failure and returns false; true means
 * every check passed. Methods that take an Activity report through CommonMethods.showErrorSnackBar
 * and the rest through ToastUtils.shortToast, with saveRegisterProfileValidatorV2 using both. Some
 * also mark the failing field: setErrorView restyles a plain view, while CustomEditText fields use
 * their own setErrorView. Messages are fetched from string resources through App.getInstance(), so
 * the app instance must exist before any check runs. No state is kept between calls.
 */
package tv.galterio.utils.others

import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.Patterns
import java.util.regex.Pattern
import tv.galterio.R
import tv.galterio.utils.customs.CustomEditText
import tv.galterio.utils.customs.EditTextMedium

/**
 * Holds no instance members; every check sits in the companion object, so callers write
 * Validator.loginValidator(...) and so on without creating an instance.
 */
class Validator {
    companion object {
        // Valid when not made of letters only and 10 to 14 characters long
        private fun isValidMobile(phone: String): Boolean {
            // Pattern.matches needs the whole string to match, so any digit, space or sign makes
            // the letter test fail and moves on to the length check. For example "98765 43210" (11
            // characters) passes, "abcdefghij" fails as letters only, and "12345" fails as 5 is
            // below 10. An empty string fails the letter test and then fails on length 0.
            return if (!Pattern.matches("[a-zA-Z]+", phone)) {
                phone.length in 10..14
            } else {
                false
            }
        }

        /**
         * Checks that the phone text is non-empty, then hands it to isValidMobile. On either
         * failure it marks the passed layout, not the phone field itself, through setErrorView
         * before showing the snackbar.
         */
        fun loginValidator(
            activity: Activity,
            view: ConstraintLayout,
            phone: EditTextMedium
        ): Boolean {
            if (phone.text.toString().isEmpty()) {
                setErrorView(view)
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.phonenumber_missing_error)
                )
                return false
            }
            if (!isValidMobile(phone.text.toString())) {
                setErrorView(view)
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.invalid_phone_number)
                )
                return false
            }
            return true
        }

        /**
         * An empty number and a malformed number produce the same phone_number_error message, so
         * the user sees one text for both cases.
         */
        fun resendOtpValidator(activity: Activity, phoneNumber: String): Boolean {
            if (phoneNumber.isEmpty()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.phone_number_error)
                )
                return false
            }

            // toRegex().matches tests the entire string against the platform phone pattern rather
            // than searching for a match inside it. Unlike isValidMobile, no length bound is
            // applied here.
            if (!Patterns.PHONE.toRegex().matches(phoneNumber)) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.phone_number_error)
                )
                return false
            }

            return true
        }

        /**
         * Runs the same two phone checks as resendOtpValidator, then checks the code. An empty
         * code gets otp_error and a code of 1 to 5 characters gets otp_valid_error.
         */
        fun verifyOtpValidator(activity: Activity, phoneNumber: String, otpCode: String): Boolean {
            if (phoneNumber.isEmpty()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.phone_number_error)
                )
                return false
            }

            if (!Patterns.PHONE.toRegex().matches(phoneNumber)) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.phone_number_error)
                )
                return false
            }

            if (otpCode.isEmpty()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.otp_error)
                )
                return false
            }

            // Only a lower bound is applied and characters are not inspected, so "123456",
            // "12345678" and "abcdef" all pass.
            if (otpCode.length < 6) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.otp_valid_error)
                )
                return false
            }

            return true
        }

        /**
         * Order is empty password, empty confirmation, length, then equality. Length is measured
         * on password alone, so "abcdefgh" with confirmation "abc" is reported as a mismatch.
         * There is no upper bound here, unlike the 8..15 range in singUpValidator.
         */
        fun createPasswordValidator(
            activity: Activity,
            password: String,
            confirmPassword: String
        ): Boolean {
            if (password.isEmpty()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.password_empty_error)
                )

                return false
            }

            if (confirmPassword.isEmpty()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.confirm_password_empty_error)
                )

                return false
            }

            if (password.length < 8) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.password_length_error)
                )

                return false
            }

            if (password != confirmPassword) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.password_not_match_error)
                )

                return false
            }

            return true
        }

        /**
         * The result depends only on fullName, userName and usernameMinLength. isBlank means a
         * value of only spaces counts as missing.
         */
        fun saveProfileValidator(
            activity: Activity,
            fullName: String,
            userName: String,
            phoneNumber: String,
            birthDate: String,
            gender: String,
            usernameMinLength: Int
        ): Boolean {
            if (fullName.isBlank()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.full_name_missing_error)
                )

                return false
            }

            if (userName.isBlank()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.username_missing_error)
                )

                return false
            }

            // Length counts every character, surrounding spaces included. With usernameMinLength
            // 4, the value " ab " passes (length 4), while "abc" fails (length 3).
            if (userName.length < usernameMinLength) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.username_length_invalid)
                )

                return false
            }

            return true
        }


        /**
         * Applies the same three checks in the same order with the same messages as
         * saveProfileValidator, so the two return the same result for the same arguments.
         */
        fun saveRegisterProfileValidator(
            activity: Activity,
            fullName: String,
            userName: String,
            phoneNumber: String,
            birthDate: String,
            gender: String,
            usernameMinLength: Int
        ): Boolean {
            if (fullName.isBlank()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.full_name_missing_error)
                )

                return false
            }
            if (userName.isBlank()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.username_missing_error)
                )

                return false
            }

            if (userName.length < usernameMinLength) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.username_length_invalid)
                )

                return false
            }

            return true
        }
        /**
         * Checks the username as the profile validators do, then requires an image. The image
         * message is a fixed literal shown as a toast rather than a string resource shown in a
         * snackbar.
         */
        fun saveRegisterProfileValidatorV2(
            activity: Activity,
            userName: String,
            usernameMinLength: Int,
            image: String,
        ): Boolean {
            if (userName.isBlank()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.username_missing_error)
                )

                return false
            }

            if (userName.length < usernameMinLength) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.username_length_invalid)
                )

                return false
            }

            // isEmpty rather than isBlank, so an image string made only of spaces counts as
            // selected.
            if (image.isEmpty()){
                ToastUtils.shortToast("Please select the profile image" )
               return false
            }
            return true
        }
        /**
         * Game name is checked before game id, so when both are empty only the name message
         * appears. isEmpty lets values of only spaces through.
         */
        fun eventJoinValidator( gameName: String, gameId: String): Boolean {
            if (gameName.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.user_game_name_error))
                return false
            }
            if (gameId.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.user_game_id_error))
                return false
            }
            return true
        }
        /**
         * Has three effects: it swaps the background to the error drawable, plays the shake
         * animation and vibrates through CommonMethods. Nothing here restores the previous
         * background, so the error look stays until something else sets it.
         */
        fun setErrorView(view: View) {
            view.background = ContextCompat.getDrawable(
                App.getInstance(),
                R.drawable.back_edit_text_error
            )
            view.startAnimation(AnimationUtils.loadAnimation(App.getInstance(), R.anim.anim_shake))
            CommonMethods.makeDeviceVibrate()
        }

        /**
         * Checks email, then password, then confirmation, and marks only the CustomEditText that
         * failed. Empty confirmation is tested before password length, so an empty confirmation is
         * reported even when the password is also too short.
         */
        fun singUpValidator(
            activity: Activity,
            email: CustomEditText,
            password: CustomEditText,
            confirmPassword: CustomEditText
        ): Boolean {
            if (email.text.toString().isEmpty()) {
                email.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_email_error)
                )
                return false
            }

            // The text is matched as typed, with no trimming, and must match the whole platform
            // email pattern.
            if (!Patterns.EMAIL_ADDRESS.toRegex().matches(email.text.toString())) {
                email.setErrorView()

                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.invalid_email_error)
                )
                return false
            }


            if (password.text.toString().isEmpty()) {
                password.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_password_error)
                )
                return false
            }

            if (confirmPassword.text.toString().isEmpty()) {
                confirmPassword.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_confirm_password_error)
                )
                return false
            }
            // The range is inclusive: lengths 8 and 15 pass, while 7 and 16 fail and mark the
            // password field.
            if (password.text.toString().length !in 8..15) {
                password.setErrorView()

                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.password_lenght_error)
                )
                return false
            }
            // Reached only after both fields are non-empty and the password length is valid. On a
            // mismatch the confirmation field is the one marked.
            if ((password.text).toString() != (confirmPassword.text).toString()) {
                confirmPassword.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.password_mismatch_error)
                )
                return false
            }
            return true
        }

        /**
         * Applies the same email and password checks as singUpValidator, in the same order and
         * with the same messages, but has no confirmation field.
         */
        fun emailPasswordValidator(
            activity: Activity,
            email: CustomEditText,
            password: CustomEditText
        ): Boolean {
            if (email.text.toString().isEmpty()) {
                email.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_email_error)
                )
                return false
            }

            if (!Patterns.EMAIL_ADDRESS.toRegex().matches(email.text.toString())) {
                email.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.invalid_email_error)
                )
                return false
            }


            if (password.text.toString().isEmpty()) {
                password.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_password_error)
                )
                return false
            }

            if (password.text.toString().length !in 8..15) {
                password.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.password_lenght_error)
                )
                return false
            }

            return true
        }


        /**
         * Takes a plain EditText, so failures only show a snackbar and no field is marked.
         */
        fun resetPasswordValidator(activity: Activity, email: EditText): Boolean {
            if (email.text.toString().isEmpty()) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_email_error)
                )
                return false
            }

            if (!Patterns.EMAIL_ADDRESS.toRegex().matches(email.text.toString())) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.invalid_email_error)
                )
                return false
            }
            return true
        }

        /**
         * Only the empty case calls setErrorView on the passed view. A number rejected by
         * isValidMobile shows the snackbar without marking the view.
         */
        fun registerNumberValidator(
            activity: Activity,
            view: View,
            phoneNumber: EditText
        ): Boolean {
            if (phoneNumber.text.toString().isEmpty()) {
                setErrorView(view)
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.phonenumber_missing_error)
                )
                return false
            }
            if (!isValidMobile(phoneNumber.text.toString())) {
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.invalid_phone_number)
                )
                return false
            }

            return true
        }

        /**
         * Performs goLiveFirstValidator's checks followed by goLiveSecondValidator's, in one call
         * and in the same order. A gameId of 0 is reported with the select_game_category message
         * before the title is looked at.
         */
        fun generateLinkValidator(
            title: String,
            descr: String,
            gameId: Int,
            screenMode: Int,
            pauseOverlay: String,
            frameOverlay: String,
            pauseChecked: Boolean,
            frameChecked: Boolean
        ): Boolean {
            if (gameId == 0) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_game_category))
                return false
            }

            if (title.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_title))
                return false
            }

            // Overlay choices are enforced only when screenMode is 0. For example, screenMode 1
            // with pauseChecked true and an empty pauseOverlay passes, while screenMode 0 with the
            // same values fails.
            if (screenMode == 0 && pauseChecked && pauseOverlay.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_pause_overlay))
                return false
            }

            if (screenMode == 0 && frameChecked && frameOverlay.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_frame_overlay))
                return false
            }

            return true
        }

        /**
         * Category first, then a non-blank title. This is the first half of generateLinkValidator.
         */
        fun goLiveFirstValidator(
            title: String,
            gameId: Int,
        ): Boolean {
            if (gameId == 0) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_game_category))
                return false
            }

            if (title.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_title))
                return false
            }

            return true
        }

        /**
         * The pause overlay is checked before the frame overlay, so when both are checked and
         * empty only the pause message appears. Any non-zero screenMode returns true.
         */
        fun goLiveSecondValidator(
            screenMode: Int,
            pauseOverlay: String,
            frameOverlay: String,
            pauseChecked: Boolean,
            frameChecked: Boolean
        ): Boolean {
            if (screenMode == 0 && pauseChecked && pauseOverlay.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_pause_overlay))
                return false
            }

            if (screenMode == 0 && frameChecked && frameOverlay.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_frame_overlay))
                return false
            }

            return true
        }


        /**
         * Order is category, title, then video. A videoPath made only of spaces counts as no
         * video.
         */
        fun uploadVideoValidator(
            title: String,
            gameId: Int,
            videoPath: String
        ): Boolean {
            if (gameId == 0) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_game_category))
                return false
            }

            if (title.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_title))
                return false
            }

            if (videoPath.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.please_select_video))
                return false
            }

            return true
        }


        /**
         * Requires seven fields in order: title, date, time, game, match type, mode and in-game
         * name. Date and time are only tested for being non-blank and are never parsed.
         */
        fun createEventValidator(
            title: String,
            date: String,
            time: String,
            gameId: Int,
            matchType: String,
            mode: String,
            ign: String,
            discord: String
        ): Boolean {
            if (title.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_event_name))
                return false
            }

            if (date.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_date))
                return false
            }

            if (time.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_time))
                return false
            }

            if (gameId == 0) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_game_category))
                return false
            }


            if (matchType.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_match_type))
                return false
            }


            if (mode.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_mode))
                return false
            }

            if (ign.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_in_game_name))
                return false
            }

            // The Discord link is optional, but must be a valid URL when given
            if (discord.isNotEmpty()) {
                // A value made only of spaces is not empty, so it reaches this URL check instead
                // of being treated as absent.
                if (!URLUtil.isValidUrl(discord)) {
                    ToastUtils.shortToast(App.getInstance().getString(R.string.enter_valid_discord_id))
                    return false
                }
            }

            return true
        }

        /**
         * The result depends only on ign being non-blank.
         */
        fun joinEventValidator(
            ign: String,
            uid: String,
            discord: String
        ): Boolean {
            if (ign.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_in_game_name))
                return false
            }

            return true
        }

        /**
         * Only the title is checked, and with isEmpty, so a title of only spaces passes, unlike
         * the isBlank checks used elsewhere.
         */
        fun editVideoValidator(
            selectedThumb: String,
            title: String,
            description: String
        ): Boolean {

            if (title.isEmpty()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.enter_title))
                return false
            }

            return true
        }

        /**
         * Checks name, phone, address, the front and back images, then the PAN image. The front
         * and back checks share one select_id_proof message.
         */
        fun claimRewardValidator(
            fullName: String,
            phoneNumber: String,
            address: String,
            frontSide: String,
            backSide: String,
            panImage: String
        ): Boolean {
            if (fullName.trim().isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.full_name_missing_error))
                return false
            }

            if (phoneNumber.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.phonenumber_missing_error))
                return false
            }

            // Only a lower bound is applied and characters are not inspected. So "abcdef" passes
            // here while isValidMobile would reject it, and "12345" fails.
            if (phoneNumber.length<6) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.invalid_phone_number))
                return false
            }

            // trim() before isBlank gives the same result as isBlank alone, since blank already
            // ignores surrounding whitespace.
            if (address.trim().isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.address_missing_error))
                return false
            }

            if (frontSide.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_id_proof))
                return false
            }

            if (backSide.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_id_proof))
                return false
            }

            if (panImage.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_pan_card))
                return false
            }
            return true
        }

        /**
         * The title argument is reported with the please_enter_description message, then the image
         * is checked. Both use isBlank.
         */
        fun validatePostImage(title:String,postImage:String): Boolean {

            if (title.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.please_enter_description))
                return false
            }
            if (postImage.isBlank()) {
                ToastUtils.shortToast(App.getInstance().getString(R.string.select_post_image))
                return false
            }
            return true
        }

        /**
         * Uses isBlank where singUpValidator uses isEmpty, so an email of only spaces gets the
         * empty-email message here instead of the invalid-email one.
         */
        fun emailValidator(
            activity: Activity,
            email: CustomEditText,
        ): Boolean {
            if (email.text.toString().isBlank()) {
                email.setErrorView()
                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.empty_email_error)
                )
                return false
            }

            if (!Patterns.EMAIL_ADDRESS.toRegex().matches(email.text.toString())) {
                email.setErrorView()

                CommonMethods.showErrorSnackBar(
                    activity,
                    App.getInstance().getString(R.string.invalid_email_error)
                )
                return false
            }
            return true
        }
    }


}
