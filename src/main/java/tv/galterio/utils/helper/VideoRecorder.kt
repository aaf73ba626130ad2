/*
 * Records the device screen to video files through the MediaCapture SDK's virtual display source
 * and reports progress to a VideoRecordingCallback. One shared instance lives in the companion
 * object. Constructing it schedules startRecording on the main thread about 110 ms later, which
 * builds a MediaCaptureConfig, opens the capture and starts recording. SDK status codes are posted
 * to CaptureStatusHandler, which turns them into listener calls such as onRegisterReceiver,
 * onStopRecording with the file path, or a deferred onErrorListener. The public pause, resume,
 * stop, screenshot and mute methods act on mCapture or mConfig, so they depend on startRecording
 * having already run.
 */
package tv.galterio.utils.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import tv.galterio.R
import tv.galterio.utils.others.CommonMethods

import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCaptureCallback
import veg.mediacapture.sdk.MediaCaptureConfig

/**
 * Building an instance immediately triggers recording through init, so the constructor arguments
 * must already hold the screen-capture permission result (resultCode and intent).
 */
class VideoRecorder(private val mContext: Context, private var mActionType: Int, private var intent: Intent, private var resultCode: Int, private var mListener: VideoRecordingCallback?) {

    companion object {
        /**
         * Process-wide single instance; it stays set until removeInstance clears it.
         */
        private var mVideoRecorder: VideoRecorder? = null

        /**
         * Returns the existing instance if there is one, ignoring every new argument, so a fresh
         * recording with new permission data needs removeInstance first.
         */
        fun getNewInstance(mContext: Context, mActionType: Int, intent: Intent, resultCode: Int, mListener: VideoRecordingCallback?): VideoRecorder? {
            if (mVideoRecorder == null) {
                mVideoRecorder = VideoRecorder(mContext, mActionType, intent, resultCode, mListener)
            }
            return mVideoRecorder
        }

        fun getInstance(): VideoRecorder? {
            return mVideoRecorder
        }

        /**
         * Only drops the reference; it does not stop or close a running capture, so call
         * stopRecording before this.
         */
        fun removeInstance() {
            mVideoRecorder = null
        }

        private const val EXTRA_MAIN_ACTION_TYPE_VIDEO = 1341
        private const val EXTRA_MAIN_ACTION_TYPE_INTERACTIVE_VIDEO = 1342
        private const val EXTRA_MAIN_ACTION_TYPE_GAME_SEE_RECORD = 1345
        private const val INITIAL_WIDTH = 300
        private const val INITIAL_HEIGHT = 300
        /**
         * Reason codes STOP_* and stream states STREAM_* are public constants for callers; inside
         * this class only STREAM_IDLE is used, as the initial liveStreamingStatus.
         */
        val STOP_SERVICE = 1
        val STOP_FLOATING = 2
        val STOP_INAPP = 3
        val STOP_NOT_DEFINED = 0
        val STREAM_STARTED = 500
        val STREAM_PAUSED = 501
        val STREAM_STOPED = 502
        val STREAM_RESUMED = 503
        val STREAM_IDLE = 504

        /**
         * Turns the enum's Arrays.toString text into names by stripping its first and last
         * character and splitting on ", "; for example "[VR_1920x1080, VR_1280x720]" becomes
         * ["VR_1920x1080", "VR_1280x720"].
         */
        fun getResolution(): Array<String> {
            return Arrays.toString(MediaCaptureConfig.CaptureVideoResolution.values()).replace("^.|.$".toRegex(), "").split(", ").toTypedArray()
        }
    }

    private var mCameraTextureView: View? = null
    private var mTextureView: TextureView? = null
    private var mCameraId: Int = 0
    private var mCamera: Camera? = null
    private var mPreviewSize: Camera.Size? = null
    private var mParameter: Camera.Parameters? = null
    private var mBackgroundThread: HandlerThread? = null
    private var mPreviewSession: CameraCaptureSession? = null
    private var mCameraDevice: CameraDevice? = null
    private var mCapture: MediaCapture? = null
    private var mConfig: MediaCaptureConfig? = null
    private val mHandler: Handler = Handler()
    /**
     * Public and never assigned inside this class, so it holds STREAM_IDLE unless a caller changes
     * it; isStreamingPaused reads it.
     */
    var liveStreamingStatus = STREAM_IDLE
    private val mFrames = 30
    private val mBitrate = 2000
    private val mOrientation = 3
    private var mWatermarkBitmap: Bitmap? = null
    private var mWatermarkOverlay: MediaCaptureConfig.Overlay? = null
    private var watermarkPath: String? = null
    private val mAudioSource = 0
    private var mIsAudioMuted = false
    /**
     * Single permit so closeCamera runs one at a time.
     */
    private val mCameraOpenCloseLock = Semaphore(1)
    private val mWindowManager: WindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var path: String? = null

    init {
        initializeRecording(resultCode, intent)
    }

    interface VideoRecordingCallback {
        fun onPauseRecording()
        fun onResumeRecording()
        fun onStopRecording(filePath: String?)
        fun onSaveScreenShot(image: Bitmap)
        fun onCameraOpen()
        fun onCameraClose()
        fun onErrorListener()
        fun onUpdateRecordingFloatMenu()
        fun onUpdateNotification(recordingStatus: Int)
        fun onStreamMuteStatusChanged(mute: Boolean)
        fun onRegisterReceiver()
        fun onUnregisterReceiver()
    }

    /**
     * Created inside startRecording, which runs on the main thread, so the no-argument Handler
     * binds to the main looper and every listener call below happens there.
     */
    inner class CaptureStatusHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Converts the raw status int back to the SDK enum; codes not listed fall to the empty
            // else branch and are ignored.
            when (MediaCapture.CaptureNotifyCodes.forValue(msg.arg1)) {
                MediaCapture.CaptureNotifyCodes.CAP_RECORD_STARTED, MediaCapture.CaptureNotifyCodes.CAP_STARTED -> {
                    if (mListener != null) {
                        Log.e("GalteRio", "Video Recording :::: STARTED")
                        mListener!!.onRegisterReceiver()
                    }
                }

                MediaCapture.CaptureNotifyCodes.CAP_RECORD_STOPPED -> {
                    // The file name of the finished recording is read from the SDK only on this
                    // stop notification, and that path is what the listener receives.
                    path = mCapture!!.getPropString(MediaCapture.PlayerRecordStat.forType(MediaCapture.PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_STOPPED))
                    Log.e("GalteRio", "Video Recording :::: CAP_TIME ::: $path")
                    if (mListener != null) {
                        mListener!!.onStopRecording(path)
                        mListener!!.onUnregisterReceiver()
                    }
                }

                MediaCapture.CaptureNotifyCodes.CAP_TIME -> {
                    Log.e("GalteRio", "Video Recording :::: CAP_TIME")
                    // A recStatus of -1 or 0 counts as healthy; any other value reports an error
                    // through errorRecording on each time tick.
                    val rec_errors = mCapture!!.recStatus
                    if (rec_errors != -1 && rec_errors != 0) {
                        errorRecording()
                    }
                }

                MediaCapture.CaptureNotifyCodes.CAP_ERROR, MediaCapture.CaptureNotifyCodes.CAP_PREVIEW_START_FAILED -> {
                    errorRecording()
                }

                else -> {
                }
            }
        }
    }

    private fun initializeRecording(resultCode: Int, intent: Intent) {
        // Waits 110 ms on an io scheduler, then runs startRecording on the main thread; exceptions
        // are only printed, and the returned disposable is not kept, so the start cannot be
        // cancelled.
        Observable.timer(110, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    try {
                        startRecording(resultCode, intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}
            })
    }

    /**
     * Combines auto-start with split-by-size, so recording begins without an extra start flag and
     * output is cut into parts by the size set in setRecordSplitSize.
     */
    fun get_record_flags(): Int {
        return MediaCapture.PlayerRecordFlags.forType(MediaCapture.PlayerRecordFlags.PP_RECORD_AUTO_START) or
                MediaCapture.PlayerRecordFlags.forType(MediaCapture.PlayerRecordFlags.PP_RECORD_SPLIT_BY_SIZE)
    }

    /**
     * Each call creates a new MediaCapture and config, so every setting below must be applied
     * before Open reads the config.
     */
    private fun startRecording(resultCode: Int, intent: Intent) {
        try {
            mCapture = MediaCapture(mContext, null)
            mConfig = mCapture!!.getConfig()

            // Streaming, recording and transcoding flags all start off; recording is then begun
            // explicitly with StartRecording after Open.
            mConfig!!.setStreaming(false)
            mConfig!!.setRecording(false)
            mConfig!!.setTranscoding(false)

            mConfig!!.setVideoOrientation(getOrientation())
            mConfig!!.setCaptureSource(MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())

            // Audio is added to the capture mode only when RECORD_AUDIO is granted; otherwise the
            // file is video-only.
            if (isAudioPermissionAvailable()) {
                mConfig!!.setCaptureMode(MediaCaptureConfig.CaptureModes.PP_MODE_VIDEO.`val`() or MediaCaptureConfig.CaptureModes.PP_MODE_AUDIO.`val`())
            } else {
                mConfig!!.setCaptureMode(MediaCaptureConfig.CaptureModes.PP_MODE_VIDEO.`val`())
            }

            // Resolves to VR_1280x720 unless some enum name matches "VR_" exactly; see
            // getStreamingResolution.
            mConfig!!.setVideoResolution(getStreamingResolution())
            mConfig!!.setVideoBitrate(mBitrate)
            mConfig!!.setVideoFramerate(mFrames)
            mConfig!!.setVideoKeyFrameInterval(1)
            mConfig!!.setVideoBitrateMode(2) // Use CBR encoding mode

            mConfig!!.setRecordPath(getRecordPath())
            mConfig!!.setRecordPrefix("GS")
            mConfig!!.setRecordFlags(get_record_flags())
            mConfig!!.setRecordSplitSize(4000)


            // mAudioSource is fixed at 0, so only the first branch runs; branch 1 captures device
            // output alone at 0.2 volume on Android Q and later, and branch 2 mixes microphone
            // with output at 0.8.
            when(mAudioSource){
                0 -> {
                    mConfig!!.setAudioSource(0)
                }
                1 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mConfig!!.setAudioOutputCapture(true)
                        mConfig!!.setAudioOutputCaptureVolume(0.2f)
                        mConfig!!.setAudioSource(-1)
                    }
                }
                2 -> {
                    mConfig!!.setAudioSource(0)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        mConfig!!.setAudioOutputCapture(true)
                        mConfig!!.setAudioOutputCaptureVolume(0.8f)
                    }
                }
            }

            mConfig!!.setAudioFormat("audio/mp4a-latm")
            mConfig!!.setAudioBitrate(32)
            mConfig!!.setAudioSamplingRate(44100)
            mConfig!!.setAudioChannels(2)

            // Carries the current mute state into a newly opened capture, so a restart keeps an
            // earlier muteLiveStream.
            mConfig!!.setAudioMute(mIsAudioMuted)

            //******************************************************************************
            //**											MediaCapture				         **
            //******************************************************************************
            val handler = CaptureStatusHandler()
            // Forwards capture status codes to the handler on the main thread
            val callback = object : MediaCaptureCallback {
                override fun OnCaptureStatus(status: Int): Int {
                    val message = handler.obtainMessage()
                    message.arg1 = status
                    handler.sendMessage(message)
                    return 0
                }

                override fun OnCaptureReceiveData(byteBuffer: ByteBuffer, type: Int, size: Int, pts: Long): Int {
                    return 0
                }
            }

            // The MediaProjection permission result must be handed to the SDK before Open, because
            // the virtual display source relies on it.
            MediaCapture.SetPermissionRequestResults(resultCode, intent)
            mCapture!!.Open(mConfig, callback)
            // Recording is started unless the opened config reports both recording and main-app
            // recording, in which case the method returns without calling StartRecording.
            if (mCapture!!.getConfig() != null) {
                if (mCapture!!.getConfig()!!.isRecording()) {
                    if (mCapture!!.getConfig()!!.isUseMainRecording()) {
                        return
                    }
                }
                mCapture!!.StartRecording()
            }

        } catch (e: Exception) {
            // Any failure here, including a null record directory from getRecordPath, shows a
            // toast and reports both an error and a stop with an empty path.
            e.printStackTrace()
            Toast.makeText(
                mContext,
                mContext.getString(R.string.recorder_type_desc2),
                Toast.LENGTH_LONG
            ).show()
            if (mListener != null){
                mListener!!.onErrorListener()
                mListener!!.onStopRecording("")
            }
        }
    }

    /**
     * mOrientation is 3, so both early returns are skipped and the result follows the device
     * configuration: landscape gives 0, portrait or undefined gives 90.
     */
    private fun getOrientation(): Int {
        if (mOrientation == 2) {
            return 0
        } else if (mOrientation == 1) {
            return 90
        }
        return when (mContext.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> 0
            Configuration.ORIENTATION_PORTRAIT -> 90
            else -> 90
        }
    }

    private fun getRecordPath(): String {
        // Throws NullPointerException when getVideoDir cannot create the directory; startRecording
        // catches it and reports an error.
        return getVideoDir()!!
    }

    private fun getScreenShotsPath(): String {
        return CommonMethods.getImageDir()
    }

    /**
     * Keeps the last index whose name equals "VR_" ignoring case; with no such name the index
     * stays 1, which maps to VR_1280x720, as does any index above 14.
     */
    private fun getStreamingResolution(): MediaCaptureConfig.CaptureVideoResolution{
        val videoResolutionArray: Array<String> = getResolution()
        var indexVideoResolution = 1
        if (videoResolutionArray.isNotEmpty()) {
            for (i in videoResolutionArray.indices) {
                if (videoResolutionArray[i].equals("VR_", ignoreCase = true)){
                    indexVideoResolution = i
                }
            }
        }
        return when(indexVideoResolution){
            0 -> MediaCaptureConfig.CaptureVideoResolution.VR_1920x1080
            1 -> MediaCaptureConfig.CaptureVideoResolution.VR_1280x720
            2 -> MediaCaptureConfig.CaptureVideoResolution.VR_720x480
            3 -> MediaCaptureConfig.CaptureVideoResolution.VR_320x240
            4 -> MediaCaptureConfig.CaptureVideoResolution.VR_3840x2160
            5 -> MediaCaptureConfig.CaptureVideoResolution.VR_720x576
            6 -> MediaCaptureConfig.CaptureVideoResolution.VR_640x480
            7 -> MediaCaptureConfig.CaptureVideoResolution.VR_352x288
            8 -> MediaCaptureConfig.CaptureVideoResolution.VR_176x144
            9 -> MediaCaptureConfig.CaptureVideoResolution.VR_640x360
            10 -> MediaCaptureConfig.CaptureVideoResolution.VR_720x405
            11 -> MediaCaptureConfig.CaptureVideoResolution.VR_864x486
            12 -> MediaCaptureConfig.CaptureVideoResolution.VR_960x540
            13 -> MediaCaptureConfig.CaptureVideoResolution.VR_4096x2160
            14 -> MediaCaptureConfig.CaptureVideoResolution.VR_1920x1200
            else-> {
                MediaCaptureConfig.CaptureVideoResolution.VR_1280x720
            }
        }
    }

    private fun checkCameraPermissionAvailable(): Boolean {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    private fun checkWriteSettingsPermissionAvailable(): Boolean {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED
    }

    private fun isAudioPermissionAvailable(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Overlay windows need TYPE_APPLICATION_OVERLAY from Android O onward; older versions use
     * TYPE_PHONE.
     */
    private fun getTypeOfWindowManagerParam(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
    }

    //helper functions
    private fun removeSurfaceView() {
        // Releases the legacy camera first, then detaches the preview view only if it is attached,
        // since removing an unattached view raises IllegalArgumentException.
        try {
            if (mCamera != null) {
                mCamera!!.release()
                mParameter = null
                mCamera = null
            }
            if (mCameraTextureView != null) {
                if (mCameraTextureView!!.parent != null) {
                    mWindowManager.removeView(mCameraTextureView)
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the first camera index other than mCameraId that faces front or back, checked in
     * index order; -1 means no other camera exists.
     */
    private fun getFrontCameraId(): Int {
        val ci = CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, ci)
            if (ci.facing == CameraInfo.CAMERA_FACING_FRONT && i != mCameraId) return i else if (ci.facing == CameraInfo.CAMERA_FACING_BACK && i != mCameraId) return i
        }
        return -1 // No other camera found
    }

    /**
     * Probes by opening the default camera and releasing it at once; a RuntimeException from open
     * is taken to mean another client holds it.
     */
    fun isCameraInUse(): Boolean {
        try {
            Camera.open()?.release()
        } catch (e: RuntimeException) {
            return true
        }
        return false
    }

    /**
     * The argument is compared with each camera's facing constant, so it is a facing value
     * (CameraInfo.CAMERA_FACING_BACK or FRONT), and the result is true if any camera has that
     * facing.
     */
    private fun isFrontCamera(cameraId: Int): Boolean {
        val numberOfCameras = Camera.getNumberOfCameras()
        val cameraInfo = CameraInfo()
        for (i in 0 until numberOfCameras) {
            try {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraId == cameraInfo.facing) {
                    // Requested facing matches this camera's facing
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * Does nothing until the texture view, preview size and camera are all set.
     */
    private fun configureTransform(rotation: Int, viewWidth: Int, viewHeight: Int) {
        val textureView = mTextureView
        val previewSize = mPreviewSize
        val camera = mCamera
        if (null == textureView || null == previewSize || camera == null) {
            return
        }

        val degree = getCameraDegree(rotation)
        val result = getCameraOrientation(degree, mCameraId)

        try {
            camera.setDisplayOrientation(result)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        // The preview rectangle keeps its width and height at 90 or 270 degrees and swaps them at
        // 0 or 180.
        val previewRect: RectF = if (90 == degree || 270 == degree) {
            RectF(0f, 0f, previewSize.width.toFloat(), previewSize.height.toFloat())
        } else {
            RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
        }
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()

        previewRect.offset(centerX - previewRect.centerX(), centerY - previewRect.centerY())
        matrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.FILL)

        // Scales by the larger ratio so the preview fills the view; a 300x300 view with a 640x480
        // preview gives scaleH 0.625 and scaleW 0.46875, so both axes scale by 0.625.
        val scaleH = viewHeight / previewSize.height.toFloat()
        val scaleW = viewWidth / previewSize.width.toFloat()
        val scale = Math.max(scaleH, scaleW)
        matrix.postScale(scale, scale, centerX, centerY)
        textureView.setTransform(matrix)
    }

    /**
     * Computes the display orientation for the given camera
     */
    private fun getCameraOrientation(degree: Int, cameraId: Int): Int {
        // If getCameraInfo fails the info keeps its defaults and the result is computed from
        // those.
        val info = CameraInfo()
        try {
            Camera.getCameraInfo(cameraId, info)
        } catch (e: Exception) {
        }

        // Front cameras are mirrored, so the sum is negated: sensor 270 with degree 90 gives (360
        // - 0) % 360 = 0; a back sensor at 90 with degree 90 gives (90 - 90 + 360) % 360 = 0.
        return if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degree) % 360) % 360
        } else {
            (info.orientation - degree + 360) % 360
        }
    }

    /**
     * Holds the lock while the session and device are closed and released in finally; an interrupt
     * while waiting becomes a RuntimeException.
     */
    private fun closeCamera() {
        try {
            mCameraOpenCloseLock.acquire()
            closePreviewSession()
            if (mCameraDevice != null) {
                mCameraDevice!!.close()
                mCameraDevice = null
            }
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mCameraOpenCloseLock.release()
        }
    }

    private fun closePreviewSession() {
        if (mPreviewSession != null) {
            mPreviewSession!!.close()
            mPreviewSession = null
        }
    }

    /**
     * Maps Surface rotation constants to degrees; ROTATION_0 and unknown values give 0.
     */
    private fun getCameraDegree(rotation: Int): Int {
        var degree = 0
        when (rotation) {
            Surface.ROTATION_90 -> degree = 90
            Surface.ROTATION_180 -> degree = 180
            Surface.ROTATION_270 -> degree = 270
            else -> {
            }
        }
        return degree
    }

    //api calls

    fun pauseRecording() {
        // mCapture must already exist, which is only true once startRecording has run about 110 ms
        // after construction; earlier calls throw. The listener is told of the pause even when no
        // SDK pause happened.
        if (mCapture!!.getConfig() != null) {
            if (!mCapture!!.getConfig()!!.isRecording()) { // on main app
                if (mCapture!!.getConfig()!!.isUseMainRecording()) {
                    mCapture!!.PauseRecording()
                }
            } else {
                mCapture!!.PauseRecording() //recording from floatingMenu
            }
        }
        mListener?.onPauseRecording()
    }

    fun resumeRecording() {
        if (mCapture!!.getConfig() != null) {
            // Resume is sent to the SDK only when it reports a paused recording, but the listener
            // is always notified.
            if (mCapture!!.isRecordingPaused) {
                mCapture!!.ResumeRecording()
            }
        }
        mListener?.onResumeRecording()
    }

    fun stopRecording() {
        if (mCapture!!.getConfig() != null) {
            if (mCapture!!.getConfig()!!.isRecording() || mCapture!!.getConfig()!!.isUseMainRecording()) {
                // Stops recording, then the capture, then closes it; the saved path reaches the
                // listener through CAP_RECORD_STOPPED in CaptureStatusHandler, not from here.
                mCapture!!.StopRecording()
                mCapture!!.Stop()
                mCapture!!.Close()
            }
        }
        mListener?.onUnregisterReceiver()
    }

    fun captureScreenshot() {
        if (mCapture!!.getConfig() != null) {
            if (mCapture!!.getConfig()!!.isRecording() || mCapture!!.getConfig()!!.isUseMainRecording()) {
                // A null bitmap from the SDK is skipped silently.
                val bitmap = mCapture!!.TakeScreenshotBitmap()
                if (bitmap != null){
                    this.saveScreenShot(bitmap)
                }
            }
        }
    }

    /**
     * Closes the camera device and session first, then releases the legacy camera and removes its
     * overlay view.
     */
    fun disableCamera(){
        closeCamera()
        removeSurfaceView()
    }

    private fun saveScreenShot(image: Bitmap) {
        val pictureFile: File = getOutputMediaFile()
        try {
            // Writes full-quality JPEG; the listener gets the bitmap only if the write succeeds,
            // and failures are only logged.
            FileOutputStream(pictureFile).use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            mListener?.onSaveScreenShot(image)
        } catch (e: FileNotFoundException) {
            Log.e("TAG", "File not found: " + e.message)
        } catch (e: IOException) {
            Log.e("TAG", "Error accessing file: " + e.message)
        }
    }

    private fun getOutputMediaFile(): File {
        // The millisecond timestamp names each file, so two screenshots within the same
        // millisecond would share one name.
        return File(getScreenShotsPath() + File.separator + "SCR_" + System.currentTimeMillis() + ".jpg");
    }

    fun isStreamingPaused(): Boolean {
        // Compared with LiveStreamHelper's constant rather than this class's STREAM_PAUSED.
        return liveStreamingStatus == LiveStreamHelper.STREAM_PAUSED
    }

    fun isStreamingMuted(): Boolean {
        return mIsAudioMuted
    }

    private fun errorRecording(){
        // Defers onErrorListener by 10 ms to the main thread, so the callback runs after the
        // current handleMessage returns.
        Observable.timer(10, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    mListener?.onErrorListener()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    fun muteLiveStream() {
        // No effect before startRecording has created mConfig; otherwise zeroes capture volume and
        // sets the mute flag together.
        if (mConfig != null) {
            mIsAudioMuted = true
            mConfig!!.setAudioCaptureVolume(0f)
            mConfig!!.setAudioMute(mIsAudioMuted)
            mListener?.onStreamMuteStatusChanged(mIsAudioMuted)
        }
    }

    fun unMuteLiveStream() {
        if (mConfig != null) {
            // Unmuting is refused while isStreamingPaused is true, leaving the state muted and
            // sending no callback.
            if (!isStreamingPaused()) {
                mIsAudioMuted = false
                mConfig!!.setAudioCaptureVolume(1f)
                mConfig!!.setAudioMute(mIsAudioMuted)
                if (mListener != null) mListener!!.onStreamMuteStatusChanged(mIsAudioMuted)
            }
        }
    }

    fun getVideoDir(): String? {
        // Public Movies folder plus the app name; returns null when the folder neither exists nor
        // can be created.
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).absolutePath + File.separator + mContext.getString(R.string.app_name) + File.separator
        val vDir = File(path)
        return if (vDir.exists() || vDir.mkdirs()) {
            path
        } else null
    }

    @Throws(IOException::class)
    fun createVideoFile(context: Context): String {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = timeStamp
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        // createTempFile adds random characters between prefix and suffix, so names stay unique;
        // if getExternalFilesDir returns null, Java's default temp directory is used.
        val image = File.createTempFile(
            imageFileName, /* prefix */
            ".mp4", /* suffix */
            storageDir /* directory */
        )

        return image.absolutePath
    }
}
