/*
 * Shows short and long toasts from a string or a string resource through App's context, so callers
 * need no context; App.onCreate must have run first, since getInstance reads a lateinit field.
 */
package tv.galterio.utils.others

import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {

    @JvmStatic
    fun shortToast(message: String?) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun shortToast(@StringRes message: Int) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun longToast(message: String?) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun longToast(@StringRes message: Int) {
        Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG).show()
    }
}
