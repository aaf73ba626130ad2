/*
 * Saves each refreshed device token to shared preferences through the SharedPrefUtil singleton,
 * logging the refresh without the token value.
 */
package tv.galterio.ui.home.new_activity

import android.util.Log
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * Stores a newly issued device token.
 */
object TokenRefreshHandler : (String) -> Unit {
    override fun invoke(token: String) {
        Log.e(Constants.LOG_KEY, "Refreshed token")
        SharedPrefUtil.getInstance().setDeviceToken(token)
    }
}
