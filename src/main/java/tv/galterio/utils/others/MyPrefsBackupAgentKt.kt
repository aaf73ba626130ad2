/*
 * Holds the backed-up preferences file name and the key its backup helper is registered under.
 */
@file:JvmName("MyPrefsBackupAgentKt")

package tv.galterio.utils.others

const val PREFS = "login"
const val PREFS_BACKUP_KEY = "prefs"
