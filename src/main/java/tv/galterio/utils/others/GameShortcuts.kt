/*
 * Asks the launcher to pin a home-screen shortcut that reopens the app's splash screen, carrying a
 * game's name, id, URL and orientation as extras. createShortcut first checks that pinning is
 * supported and that no pinned shortcut with the same id exists. It then registers a one-shot
 * broadcast receiver on the application context and passes a PendingIntent for that broadcast as
 * the callback of the pin request. When the launcher sends that broadcast after pinning, the
 * receiver logs analytics, shows a toast and unregisters itself. pendingReceiver lives in the
 * companion and is shared by all instances, so a new request first drops any receiver still
 * waiting from an earlier one.
 */
package tv.galterio.utils.others

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import java.util.Locale
import tv.galterio.R
import tv.galterio.ui.auth.activities.SplashActivity

class GameShortcuts {

    companion object {
        /**
         * Receiver still waiting for a pin confirmation; held in the companion so any later
         * request can unregister it.
         */
        private var pendingReceiver: BroadcastReceiver? = null
    }


    fun createShortcut(
        context: Context,
        id: String,
        gameName: String,
        gameUrl: String,
        orientation: Int,
        gameIcon: Bitmap?
    ) {
        // When pinning is unsupported nothing happens and no message is shown.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            if (!ifExists(context, id)) {

                var icon: IconCompat
                // Falls back to a bundled drawable when no bitmap is given or createWithBitmap
                // rejects it.
                icon = if (gameIcon == null) {
                    IconCompat.createWithResource(context, R.drawable.view_red_dot)
                } else try {
                    IconCompat.createWithBitmap(gameIcon)
                } catch (e: IllegalArgumentException) {
                    IconCompat.createWithResource(context, R.drawable.view_red_dot)
                }

                Log.e(Constants.LOG_KEY, "createShortcut: orientation is $orientation")

                // The shortcut id is the game id, which is the value ifExists compares against.
                val shortcut = ShortcutInfoCompat.Builder(context, id)
                    .setIntent(
                        Intent(context, SplashActivity::class.java)
                            .putExtra("shortcut_game_name", gameName)
                            .putExtra("shortcut_game_id", id)
                            .putExtra("shortcut_game_url", gameUrl)
                            .putExtra("shortcut_game_orientation", orientation)
                            .setAction(Intent.ACTION_MAIN)
                    )
                    .setShortLabel(gameName)
                    .setIcon(icon)
                    .build()

                val appContext = context.applicationContext
                // Unregistering a receiver that is already gone throws IllegalArgumentException,
                // so that case is ignored.
                pendingReceiver?.let {
                    try {
                        appContext.unregisterReceiver(it)
                    } catch (e: IllegalArgumentException) {
                    }
                }
                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent?) {
                        if (App.hasNetwork()) {
                            FirebaseEventLogger.getInstance().miniGameShortcut(App.getInstance(), id)
                            FirebaseEventLogger.getInstance().miniGameShortcut(id)
                        }
                        Toast.makeText(
                            context.applicationContext,
                            "Added successfully",
                            Toast.LENGTH_LONG
                        ).show()
                        // The receiver runs once; the identity check leaves pendingReceiver alone
                        // if a newer request has already replaced it.
                        appContext.unregisterReceiver(this)
                        if (pendingReceiver === this) pendingReceiver = null
                    }
                }
                pendingReceiver = receiver
                // Registered on the application context rather than the caller's, so it stays
                // registered if the calling activity goes away.
                appContext.registerReceiver(receiver, IntentFilter("add_action"))

                val broadcast: PendingIntent

                val intent = Intent("add_action")
                // The fixed request code 123 and fixed action make every request resolve to the
                // same PendingIntent; FLAG_IMMUTABLE exists from API 23, so older versions pass no
                // flags.
                broadcast = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PendingIntent.getBroadcast(
                        context,
                        123,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                } else {
                    PendingIntent.getBroadcast(context, 123, intent, 0)
                }

                if (isXiomi()) {
                    ShortcutManagerCompat.requestPinShortcut(
                        context,
                        shortcut,
                        broadcast.intentSender
                    )
                } else {
                    ShortcutManagerCompat.requestPinShortcut(
                        context,
                        shortcut,
                        broadcast.intentSender
                    )
                }
            } else {
                // Reached when a pinned shortcut with this id is already on the home screen.
                ToastUtils.shortToast(App.getInstance().getString(R.string.shortcut_exist))
            }
        }
    }

    /**
     * Returns true only when a pinned shortcut with exactly gameID exists; below API 26 it always
     * returns false.
     */
    fun ifExists(context: Context, gameID: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val shortcutManager = context.getSystemService(
                ShortcutManager::class.java
            )

            // From API 30, getShortcuts with FLAG_MATCH_PINNED lists pinned shortcuts, and mutable
            // and immutable ones are both compared.
            val list = shortcutManager.getShortcuts(ShortcutManager.FLAG_MATCH_PINNED)
            if (list.size == 0) return false

            for (info in list) {
                // Entries with a null or empty id are skipped before the comparison.
                if (info != null && info.id != null && info.id.length != 0) {
                    if (info.id == gameID) return true
                }
            }
            return false
        } else {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val shortcutManager = context.getSystemService(
                        ShortcutManager::class.java
                    )
                    // On API 26 to 29, pinnedShortcuts is read and immutable shortcuts, such as
                    // manifest-declared ones, are skipped.
                    val list = shortcutManager.pinnedShortcuts
                    if (list.size == 0) return false

                    for (info in list) {
                        // only mutable shortcuts are matched
                        if (info != null && info.isImmutable)
                        {
                            continue
                        }
                        if (info != null && info.id != null && info.id.length != 0) {
                            if (info.id == gameID) return true
                        }
                    }
                    return false
                } else {
                    false
                }
            } else {
                false
            }
        }
    }

    /**
     * Compares the manufacturer string in lowercase against two vendor names; a null manufacturer
     * counts as no match.
     */
    private fun isXiomi(): Boolean {
        val manufacturer = Build.MANUFACTURER ?: return false
        return manufacturer.lowercase(Locale.ENGLISH).contains("xiaomi") || manufacturer.lowercase(
            Locale.ENGLISH
        ).contains("meizu")
    }

    /**
     * Returns true when a mutable pinned shortcut has shortcutId; it needs API 26 because it reads
     * pinnedShortcuts.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun isShortcutExist(context: Context, shortcutId: String): Boolean {
        val shortcutManager = context.getSystemService(
            ShortcutManager::class.java
        )
        for (info in shortcutManager.pinnedShortcuts) {
            if (!info.isImmutable && shortcutId == info.id) {
                return true
            }
            if (!info.isImmutable && shortcutId == info.id) {
                return true
            }
        }
        return false
    }


}
