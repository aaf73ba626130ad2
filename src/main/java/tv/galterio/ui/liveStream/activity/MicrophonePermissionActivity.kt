/*
 * Gates the caller on RECORD_AUDIO. The enable button returns at once if the permission is already
 * held, and otherwise starts the system request. onRequestPermissionsResult then finishes with
 * RESULT_OK only when the first grant result is granted. A denial sets no result and leaves the
 * screen open, so the user can tap again or go back.
 */
package tv.galterio.ui.liveStream.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import tv.galterio.databinding.ActivityMicrophonePermissionBinding
import tv.galterio.ui.baseViewbinding.BaseActivity

/**
 * Asks for the microphone before a stream or recording starts. The caller waits for RESULT_OK
 * (request 6); a refusal or back leaves RESULT_CANCELED.
 */
class MicrophonePermissionActivity : BaseActivity<ActivityMicrophonePermissionBinding>() {

    /**
     * Passed to requestPermissions and compared again in onRequestPermissionsResult, so results
     * for any other request code are ignored.
     */
    private val micRequestCode = 6

    override fun getContentId(): ActivityMicrophonePermissionBinding {
        return ActivityMicrophonePermissionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb.toolbarLive.setNavigationOnClickListener { onBackPressed() }
        vb.btnEnable.setOnClickListener {
            // When the permission is already granted, no system dialog appears and the result goes
            // straight back to the caller.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED
            ) {
                setResult(RESULT_OK)
                finish()
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.RECORD_AUDIO), micRequestCode
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array, which Android can deliver when the request is interrupted,
        // counts as no grant, so the activity stays open with no result set.
        if (requestCode == micRequestCode && grantResults.isNotEmpty()
            && grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
