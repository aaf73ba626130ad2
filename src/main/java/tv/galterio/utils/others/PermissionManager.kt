/*
 * Wraps permission checks and requests for one Activity. Each check compares
 * ContextCompat.checkSelfPermission with PERMISSION_GRANTED, and the storage check uses a
 * permission set chosen by API level. The two denial methods share one dialog builder and differ
 * only in the message and the code they pass back.
 */
package tv.galterio.utils.others

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import tv.galterio.R
import tv.galterio.utils.listener.DialogListener

/**
 * Checks and requests the microphone and storage permissions for one activity, and explains a
 * refusal with a dialog that leads to the app's settings.
 */
class PermissionManager(private val activity: Activity) {

    fun checkPermissionForMic(): Boolean = isGranted(Manifest.permission.RECORD_AUDIO)

    /**
     * True only when every permission in the set is granted; a single refusal makes it false.
     */
    fun checkPermissionForExternalStorage(): Boolean = storagePermissions().all { isGranted(it) }

    fun requestPermissionForExternalStorage() {
        ActivityCompat.requestPermissions(activity, storagePermissions(), EXTERNAL_STORAGE_REQUEST_CODE)
    }

    fun externalStoragePermissionDenied(listener: DialogListener) {
        showDeniedDialog(R.string.storage_permission_required, STORAGE_DENIED, listener)
    }

    fun cameraPermissionDenied(listener: DialogListener) {
        showDeniedDialog(R.string.camera_permission_required, CAMERA_DENIED, listener)
    }

    /**
     * Settings opens the app's details page; Cancel hands the dialog's code to the listener.
     */
    private fun showDeniedDialog(message: Int, code: Int, listener: DialogListener) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.open_settings) { dialog, _ ->
                dialog.dismiss()
                // Opens this app's own details page, addressed by a package: URI built from the
                // activity's package name, where the user can grant the refused permission.
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
                listener.onClick(code)
            }
            .show()
    }

    private fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * From API 33 (TIRAMISU) the image and video media permissions replace the older read and
     * write storage pair.
     */
    private fun storagePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * STORAGE_DENIED and CAMERA_DENIED let one DialogListener tell which dialog was cancelled.
     * EXTERNAL_STORAGE_REQUEST_CODE is the request code the activity's permission result will
     * carry.
     */
    companion object {
        const val EXTERNAL_STORAGE_REQUEST_CODE = 2
        const val STORAGE_DENIED = 101
        const val CAMERA_DENIED = 102
    }
}
