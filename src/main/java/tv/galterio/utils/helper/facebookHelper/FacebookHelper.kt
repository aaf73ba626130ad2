/*
 * Signs a user in through Facebook's LoginManager and turns the result into an app profile. The
 * constructor registers a callback on this helper's own CallbackManager, and login() starts a
 * read-permission login. The host activity must pass its activity results to onResult() so the
 * manager can dispatch them. On success, a Graph "me" request asks for the profile fields, and its
 * answer or its error goes to the FacebookHelperCallback. Cancel and login errors are passed
 * straight on.
 */
package tv.galterio.utils.helper.facebookHelper

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Facebook sign-in for the auth screens: login() opens Facebook's login, the screen hands its
 * activity results to onResult(), and the signed-in user's profile reaches the callback.
 */
class FacebookHelper(activity: Activity, private val callback: FacebookHelperCallback) {

    interface FacebookHelperCallback {
        fun onSuccessFacebook(account: FacebookAccount?)
        fun onCancelFacebook()
        fun onErrorFacebook(ex: FacebookException)
    }

    data class FacebookAccount(
        val fbId: String?,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val profilePicture: String?,
        val birthday: String?,
        val gender: String?
    )

    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    init {
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The login result holds only a token, and the profile comes from a second,
                // asynchronous Graph call. So onSuccessFacebook fires when that call returns, not
                // at login.
                val request = GraphRequest.newMeRequest(result.accessToken) { user, response ->
                    val error = response?.error
                    if (user == null || error != null) {
                        // A missing user and a Graph error both count as failure; when there is no
                        // error message, the text is "No profile".
                        callback.onErrorFacebook(FacebookException(error?.errorMessage ?: "No profile"))
                    } else {
                        callback.onSuccessFacebook(account(user))
                    }
                }
                // Without the fields parameter, the me request returns only id and name, so email,
                // birthday and gender would be empty.
                request.parameters = Bundle().apply { putString("fields", PROFILE_FIELDS) }
                request.executeAsync()
            }

            override fun onCancel() {
                callback.onCancelFacebook()
            }

            override fun onError(error: FacebookException) {
                callback.onErrorFacebook(error)
            }
        })
    }

    fun login(activity: Activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, READ_PERMISSIONS)
    }

    fun logout() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Must be called from the activity's onActivityResult after login(); otherwise the callback
     * registered in init never fires.
     */
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private val READ_PERMISSIONS = listOf("public_profile", "email", "user_birthday", "user_gender")
        private const val PROFILE_FIELDS = "id,first_name,last_name,email,birthday,gender"

        /**
         * The profile as the auth screens read it: every field set, "" when Facebook doesn't give it;
         * birthday in milliseconds since the epoch (Facebook sends MM/dd/yyyy), gender as the
         * profile's code: 0 male, 1 female, 2 any other, -1 not given.
         */
        fun account(user: JSONObject): FacebookAccount {
            val id = user.optString("id")
            // An empty or unparseable birthday throws ParseException and becomes "". A parsed
            // birthday is midnight UTC of that day, so it gives the same number on every device.
            val birthday = try {
                SimpleDateFormat("MM/dd/yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .parse(user.optString("birthday"))!!.time.toString()
            } catch (e: ParseException) {
                ""
            }
            val gender = when (user.optString("gender")) {
                "" -> -1
                "male" -> 0
                "female" -> 1
                else -> 2
            }
            // profilePicture is built from the id alone, so it is set even when the other fields
            // are empty. Gender is passed on as a decimal string: for example, "female" gives "1".
            return FacebookAccount(
                fbId = id,
                firstName = user.optString("first_name"),
                lastName = user.optString("last_name"),
                email = user.optString("email"),
                profilePicture = "https://graph.facebook.com/$id/picture?type=large",
                birthday = birthday,
                gender = gender.toString()
            )
        }
    }
}
