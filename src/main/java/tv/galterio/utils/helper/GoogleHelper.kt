package tv.galterio.utils.helper

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in for the auth screens: signIn() opens Google's account picker, and the screen
 * hands its activity results to onResult(), which reports the signed-in account or the failure.
 */
class GoogleHelper(private val activity: Activity, private val callback: GoogleHelperCallback) {

    interface GoogleHelperCallback {
        fun onSuccessGoogle(account: GoogleSignInAccount?)
        fun onErrorGoogle()
    }

    private val client: GoogleSignInClient = GoogleSignIn.getClient(
        activity,
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
    )

    fun signIn() {
        activity.startActivityForResult(client.signInIntent, RC_SIGN_IN)
    }

    fun signOut() {
        client.signOut()
    }

    /** Results of other requests are left alone. */
    fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != RC_SIGN_IN) return
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
            callback.onSuccessGoogle(account)
        } catch (e: ApiException) {
            callback.onErrorGoogle()
        }
    }

    companion object {
        const val RC_SIGN_IN = 9001
    }
}
