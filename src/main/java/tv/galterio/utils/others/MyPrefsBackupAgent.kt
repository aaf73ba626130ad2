/*
 * A backup agent that has Android's backup service save and restore the SharedPreferences file
 * named by PREFS, under the helper key PREFS_BACKUP_KEY.
 */
package tv.galterio.utils.others

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupHelper
import android.app.backup.SharedPreferencesBackupHelper

class MyPrefsBackupAgent : BackupAgentHelper() {
    // if using shared preferences:
    override fun onCreate() {
        val prefs: BackupHelper = SharedPreferencesBackupHelper(this, PREFS)
        addHelper(PREFS_BACKUP_KEY, prefs)
    }
}
