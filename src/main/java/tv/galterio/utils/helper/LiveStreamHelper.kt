package tv.galterio.utils.helper

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Camera.CameraInfo
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.media.MediaRecorder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import tv.galterio.R
import tv.galterio.ui.home.activities.LiveChatViewActivity
import tv.galterio.ui.liveStream.services.GoLiveService
import tv.galterio.utils.helper.dataHelper.LiveStreamData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.StickerCameraView2
import tv.galterio.utils.others.StickerView
import tv.galterio.utils.others.ToastUtils

import veg.mediacapture.sdk.MediaCapture
import veg.mediacapture.sdk.MediaCapture.CaptureNotifyCodes
import veg.mediacapture.sdk.MediaCaptureCallback
import veg.mediacapture.sdk.MediaCaptureConfig
import veg.mediacapture.sdk.MediaCaptureConfig.CaptureSources
import veg.mediacapture.sdk.MediaCaptureConfig.CaptureVideoResolution
import veg.mediacapture.sdk.MediaCaptureConfig.Overlay

/**
 * Holds capture, overlay and camera state for one stream; the constructor both stores its
 * arguments and starts streaming, so creating an instance is what goes live. context must be
 * non-null, since init casts its window service to WindowManager.
 */
@Suppress("DEPRECATION", "NAME_SHADOWING", "UNUSED_VALUE")
class LiveStreamHelper(
    context: Context?,
    streamLink: String?,
    intent: Intent?,
    resultCode: Int,
    pauseOverlay: String,
    frameOverlay: String,
    frameOverlayPort: String,
    liveStreamData: LiveStreamData,
    listener: StreamingCallback?
) {

    private val TAG = "LIVE_STREAMING"

    /**
     * Overlay names from the constructor. An empty pauseOverlayName picks the default pause
     * images, an empty frameOverlayName skips the frame overlay, and frameOverlayPortName is read
     * only when frameOverlayName is non-empty.
     */
    private var pauseOverlayName: String = ""
    private var frameOverlayName: String = ""
    private var frameOverlayPortName: String = ""

    /**
     * Starting size in pixels of the floating camera window and its StickerCameraView2, applied
     * after the view is added to the window manager.
     */
    private val INITIAL_WIDTH = 300
    private val INITIAL_HEIGHT = 300

    private var mTextureView: TextureView? = null

    /**
     * Decoded overlay images, each picked for the orientation at setup time (the portrait image
     * when orientation is 90) and handed to the config once.
     */
    private var mFrameBitmap: Bitmap? = null
    private var mPauseBitmap: Bitmap? = null
    private var mStartGraphicBitmap: Bitmap? = null
    private var mEndGraphicBitmap: Bitmap? = null

    /**
     * Handles returned by addOverlay; later visibility changes go through their hidden flag rather
     * than adding or removing overlays.
     */
    private var mFrameOverlay: Overlay? = null
    private var mPauseOverlay: Overlay? = null
    private var mStartGraphicOverlay: Overlay? = null
    private var mEndGraphicOverlay: Overlay? = null


    /**
     * Id of the camera open in the floating window; getFrontCameraId picks a camera other than
     * this one, which is how flipping alternates between cameras.
     */
    private var mCameraId = 0
    /**
     * One-permit lock held while closeCamera tears down the camera2 session and device.
     */
    private val mCameraOpenCloseLock = Semaphore(1)

    private var mContext: Context? = null

    private var mStreamLink: String? = null
    private var mListener: StreamingCallback? = null

    /**
     * Capture settings passed to MediaCaptureConfig: frame rate, video bitrate, and an orientation
     * mode where 1 forces portrait, 2 forces landscape and any other value follows the device.
     */
    private var mFrames = 30
    private var mBitrate = 2000
    private var mOrientation = 3
    /**
     * Last mute state set by muteLiveStream or unMuteLiveStream, reported by isStreamingMuted.
     */
    private var mIsAudioMuted = false

    private lateinit var liveStreamData: LiveStreamData

    /**
     * Closes the camera2 preview session if one exists and clears the field, so a repeat call does
     * nothing.
     */
    private fun closePreviewSession() {
        if (mPreviewSession != null) {
            mPreviewSession!!.close()
            mPreviewSession = null
        }
    }

    /**
     * 0 records from the microphone; 1 captures device audio output on Android 10 and later.
     */
    private var mAudioSource = 0
    /**
     * Both stay null until initializeRecorder runs about 110 ms after construction; methods that
     * touch audio or overlays check mConfig first and do nothing before then.
     */
    var mCapture: MediaCapture? = null
    var mConfig: MediaCaptureConfig? = null
    /**
     * Permission result from the constructor; initializeRecorder receives the same values as
     * arguments.
     */
    private var data: Intent? = null
    private var mResultCode = 0
    /**
     * camera2 objects that closeCamera releases; the floating window itself runs on the legacy
     * Camera in mCamera.
     */
    private var mPreviewSession: CameraCaptureSession? = null
    private var mCameraDevice: CameraDevice? = null
    /**
     * Preview size chosen by setCameraParameter; configureTransform does nothing until it is set.
     */
    private var mPreviewSize: Camera.Size? = null

    /**
     * Set by callers when the live chat overlay is shown; stopStreaming dismisses that overlay and
     * clears the flag.
     */
    private var isLiveChatActivityOpen = false

    /**
     * Stream state code from the companion constants, written by callers and by the ending
     * countdown in stopStreaming.
     */
    var liveStreamingStatus: Int = STREAM_IDLE

    fun isLiveChatActivityOpen(): Boolean {
        return isLiveChatActivityOpen
    }

    fun setLiveChatActivityOpen(liveChatActivityOpen: Boolean) {
        isLiveChatActivityOpen = liveChatActivityOpen
    }

    /**
     * True for every status other than idle, stopped or ending, so started, starting, paused and
     * resumed all count as live.
     */
    fun isStreamingLive(): Boolean {
        return liveStreamingStatus != STREAM_IDLE
                && liveStreamingStatus != STREAM_STOPED
                && liveStreamingStatus != STREAM_ENDING
    }

    /**
     * Reads only liveStreamingStatus, not the pause overlay, so pauseLiveStream alone does not
     * make this true; unMuteLiveStream is refused while it is true.
     */
    fun isStreamingPaused(): Boolean {
        return liveStreamingStatus == STREAM_PAUSED
    }

    fun isStreamingMuted(): Boolean {
        return mIsAudioMuted
    }

    /**
     * Delays setup by 110 ms on a timer subscribed on the io scheduler and continues on the main
     * thread. The listener can adjust options in onUpdateStreamingOptions before
     * initializeRecorder reads the fields.
     */
    private fun startRecording(resultCode: Int, data: Intent?) {
        Observable.timer(110, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    if (mListener != null) {
                        mListener!!.onUpdateStreamingOptions()
                    }
                    initializeRecorder(resultCode, data)
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Builds the capture setup in a fixed order: core config, then audio, then overlays (which
     * need mConfig and orientation), then the status callback, then Open and StartStreaming.
     */
    private fun initializeRecorder(resultCode: Int, data: Intent?) {
        mCapture = MediaCapture(mContext, null)
        mConfig = mCapture!!.config
        // All three modes start off here; publishing begins only through StartStreaming below.
        mConfig!!.setStreaming(false)
        mConfig!!.setRecording(false)
        mConfig!!.setTranscoding(false)

        // Orientation is read once here: 90 means portrait and 0 landscape, and the same value
        // picks the portrait or landscape overlay images below.
        mConfig!!.setVideoOrientation(orientation)
        mConfig!!.setCaptureSource(CaptureSources.PP_MODE_VIRTUAL_DISPLAY.`val`())

        mConfig!!.setUrl(
            MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.`val`(),
            mStreamLink
        )

        // Fixed 1280x720 output at mBitrate and mFrames, with a key frame interval of 2 as the SDK
        // takes it.
        mConfig!!.setVideoResolution(CaptureVideoResolution.VR_1280x720)
        mConfig!!.setVideoBitrate(mBitrate)
        mConfig!!.setVideoFramerate(mFrames)
        mConfig!!.setVideoKeyFrameInterval(2)
        mConfig!!.setVideoBitrateMode(1)

        // With mAudioSource 1 below Android 10, neither branch runs and no audio source is set
        // here.
        if (mAudioSource == 0) {
            mConfig!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        } else if (mAudioSource == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mConfig!!.setAudioOutputCapture(true)
            mConfig!!.setAudioSource(-1)
        }

        // AAC audio (the audio/mp4a-latm MIME type), 44.1 kHz stereo, at an audio bitrate of 32 as
        // the SDK takes it.
        mConfig!!.setAudioFormat("audio/mp4a-latm")
        mConfig!!.setAudioBitrate(32)
        mConfig!!.setAudioSamplingRate(44100)
        mConfig!!.setAudioChannels(2)
        // unMuteLiveStream sets volume 1 and clears mIsAudioMuted unless the status is paused; the
        // next line copies the resulting mute state into the config.
        unMuteLiveStream()
        mConfig!!.isAudioMute = mIsAudioMuted

        // The frame overlay is added only when a landscape frame name was given. Both paths are
        // built from the file-name part of each name, and setFrameOverlay needs both files to
        // exist.
        if (frameOverlayName.isNotEmpty()) {
            setFrameOverlay(
                CommonMethod.getPortFramePath().toString() + "/" + CommonMethods.getFileNameFromPath(frameOverlayPortName), CommonMethod.getLandFramePath().toString() + "/" + CommonMethods.getFileNameFromPath(
                    frameOverlayName
                )
            )
        }
        // Pause images come from app assets: named sets use the PAUSE_PORTRAIT and PAUSE_LANDSCAPE
        // prefixes plus suffixes, otherwise the bundled default pair is used.
        if (pauseOverlayName.isNotEmpty()) {
            setPauseOverlay(
                Constants.PAUSE_PORTRAIT + pauseOverlayName + "_portrait.jpg",
                Constants.PAUSE_LANDSCAPE + pauseOverlayName + "_landscape.jpg"
            )
        } else {
            setPauseOverlay(
                "pause_ovelay_portrait.jpg",
                "pause_ovelay_landscape.jpg"
            )
        }

        // The start graphic is gated on the landscape path only, yet the portrait path is
        // dereferenced with !!, so both must be set together. The timer starts even if
        // setStartGraphiOverlay finds no files.
        if(!liveStreamData.startStreamLand.isNullOrEmpty()) {
            setStartGraphiOverlay(liveStreamData.startStreamPort!!, liveStreamData.startStreamLand!!)
            startGraphicTimer()
        }

        // The end graphic is added hidden here and shown only by the countdown in stopStreaming.
        if(!liveStreamData.endStreamLand.isNullOrEmpty()) {
            setEndGraphicOverlay(liveStreamData.endStreamPort!!, liveStreamData.endStreamLand!!)
        }

        val notifications: MediaCaptureCallback = object : MediaCaptureCallback {
            // Maps SDK status codes to listener calls and returns 0 for every code.
            override fun OnCaptureStatus(status: Int): Int {
                val notify: CaptureNotifyCodes? = CaptureNotifyCodes.forValue(status)
                Log.e(TAG, "OnCaptureStatus: status is $notify")
                when (notify) {
                    CaptureNotifyCodes.CAP_STARTED -> {
                        if (mListener != null) {
                            mListener!!.onStartedStreaming()
                        }
                    }
                    // When capture stops on its own, the camera window is removed and the normal
                    // stop path runs with STOP_NOT_DEFINED; stopStreaming acts only if the config
                    // still reports streaming.
                    CaptureNotifyCodes.CAP_STOPPED -> {
                        disableCamera()
                        stopStreaming(STOP_NOT_DEFINED)
                    }
                    // Errors reach the listener only when streamStatus is -1; other error states
                    // are only logged above.
                    CaptureNotifyCodes.CAP_ERROR -> {
                        val streamStatus = mCapture!!.streamStatus
                        mCapture!!.statReconnectCount
                        if (streamStatus == -1 && mListener != null) {
                            mListener!!.onErrorStreaming()
                        }
                    }
                    CaptureNotifyCodes.CAP_PREVIEW_START_FAILED -> {
                        if (mListener != null) {
                            mListener!!.onStopStreaming(STOP_NOT_DEFINED)
                        }
                    }
                    // On each time notification, a streamStatus of 0 calls onStreamReconnected, so
                    // the listener hears it on every tick while the status stays 0, not once per
                    // reconnect; -1 only logs.
                    CaptureNotifyCodes.CAP_TIME -> {
                        when (mCapture!!.streamStatus) {
                            -1 -> if (mListener != null) {
                                Log.e("GalteRio", "OnCaptureStatus: status is -1 ")
                            }

                            0 -> if (mListener != null) {
                                Log.e(
                                    "GalteRio",
                                    "OnCaptureStatus: status is 0 and listener is not null"
                                )
                                mListener!!.onStreamReconnected()
                            }
                        }
                    }
                    CaptureNotifyCodes.CAP_OPENED -> {}
                    CaptureNotifyCodes.CAP_CLOSED -> {}
                    else -> {}
                }
                return 0
            }

            // Captured data is not consumed here; 0 is returned for every buffer.
            override fun OnCaptureReceiveData(
                input_buffer: ByteBuffer?,
                size: Int,
                timestamp: Int,
                flags: Long
            ): Int {
                return 0
            }
        }

        // Hands the screen-capture permission result to the SDK before Open.
        MediaCapture.SetPermissionRequestResults(resultCode, data)
        mCapture!!.Open(mConfig, notifications)
        // If Open already left RTMP publishing on, StartStreaming is skipped so it is not started
        // twice.
        if (mCapture!!.config.isStreaming && mCapture!!.config
                ._getStreamingOn(
                    MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.`val`(),
                    false
                )
        ) {
            return
        }
        mCapture!!.StartStreaming(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.`val`())
    }

    /**
     * Keeps audio muted while the start graphic shows. Duration seconds become milliseconds
     * (duration 5 gives 5000 ms, ticking once a second), and each tick mutes again. On finish,
     * audio is unmuted and the overlay hidden only if the start overlay exists and is still
     * visible; a duration of 0 finishes at once.
     */
    private fun startGraphicTimer() {
        val newCountDownTimer: CountDownTimer =
            object : CountDownTimer((liveStreamData.duration * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    muteLiveStream()
                    if (mConfig != null) {

                        Log.d(
                            "GalteRio",
                            " ::: LiveStream ::: " + mConfig!!.audioCaptureVolume + "  ::: " + mConfig!!.isAudioMute
                        )
                    }
                }

                override fun onFinish() {
                    if(mStartGraphicOverlay != null && !mStartGraphicOverlay!!.hidden) {
                        unMuteLiveStream()
                        mStartGraphicOverlay!!.hidden = true

                        if (mConfig != null) {
                            Log.d(
                                "GalteRio",
                                " ::: LiveStream ::: " + mConfig!!.audioCaptureVolume + "  ::: " + mConfig!!.isAudioMute + "   ::: " + mConfig!!.isCaptureAudio
                            )
                        }
                    }
                }

            }
        newCountDownTimer.start()
    }

    /**
     * Decodes the pause image from assets for the current orientation and adds it as a full-frame
     * overlay, hidden until pauseLiveStream toggles it. There is no try block, so a missing asset
     * throws out of initializeRecorder.
     */
    private fun setPauseOverlay(portraitOverlay: String, landscapeOverlay: String) {
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.ARGB_8888
        mPauseBitmap = if (orientation == 90)
            mContext!!.assets.open(portraitOverlay).use { BitmapFactory.decodeStream(it, null, options) }
        else
            mContext!!.assets.open(landscapeOverlay).use { BitmapFactory.decodeStream(it, null, options) }

        // The coordinate pairs span -1 to 1 on both axes; every overlay in this class uses this
        // same full-frame quad.
        mPauseOverlay =
            mConfig!!.addOverlay(
                mPauseBitmap, floatArrayOf(
                    -1.0f, -1.0f,
                    1.0f, -1.0f,
                    -1.0f, 1.0f,
                    1.0f, 1.0f
                )
            )
        mPauseOverlay!!.hidden = true
    }

    /**
     * Adds the frame overlay from files on storage, visible at once, only when both orientation
     * files exist. Otherwise, or on any decode or add error, an existing frame overlay is hidden
     * and none is created.
     */
    private fun setFrameOverlay(portraitOverlay: String, landscapeOverlay: String) {
        try {
            if (File(portraitOverlay).exists() && File(landscapeOverlay).exists()) {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                mFrameBitmap = if (orientation == 90)
                    FileInputStream(File(portraitOverlay)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                else
                    FileInputStream(File(landscapeOverlay)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }

                mFrameOverlay =
                    mConfig!!.addOverlay(
                        mFrameBitmap, floatArrayOf(
                            -1.0f, -1.0f,
                            1.0f, -1.0f,
                            -1.0f, 1.0f,
                            1.0f, 1.0f
                        )
                    )
                mFrameOverlay!!.hidden = false
            } else {
                mFrameOverlay?.hidden = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mFrameOverlay?.hidden = true
        }
    }

    /**
     * Same pattern as the frame overlay, for the start graphic, which stays visible until
     * startGraphicTimer finishes.
     */
    private fun setStartGraphiOverlay(portraitOverlay: String, landscapeOverlay: String) {
        try {
            if (File(portraitOverlay).exists() && File(landscapeOverlay).exists()) {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                mStartGraphicBitmap = if (orientation == 90)
                    FileInputStream(File(portraitOverlay)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                else
                    FileInputStream(File(landscapeOverlay)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }

                mStartGraphicOverlay =
                    mConfig!!.addOverlay(
                        mStartGraphicBitmap, floatArrayOf(
                            -1.0f, -1.0f,
                            1.0f, -1.0f,
                            -1.0f, 1.0f,
                            1.0f, 1.0f
                        )
                    )
                mStartGraphicOverlay!!.hidden = false
            } else {
                mStartGraphicOverlay?.hidden = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mStartGraphicOverlay?.hidden = true
        }
    }

    /**
     * Same pattern again for the end graphic, except that the overlay starts hidden.
     */
    private fun setEndGraphicOverlay(portraitOverlay: String, landscapeOverlay: String) {
        try {
            if (File(portraitOverlay).exists() && File(landscapeOverlay).exists()) {
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888
                mEndGraphicBitmap = if (orientation == 90)
                    FileInputStream(File(portraitOverlay)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }
                else
                    FileInputStream(File(landscapeOverlay)).use {
                        BitmapFactory.decodeStream(it, null, options)
                    }

                mEndGraphicOverlay =
                    mConfig!!.addOverlay(
                        mEndGraphicBitmap, floatArrayOf(
                            -1.0f, -1.0f,
                            1.0f, -1.0f,
                            -1.0f, 1.0f,
                            1.0f, 1.0f
                        )
                    )
                mEndGraphicOverlay!!.hidden = true
            } else {
                mEndGraphicOverlay?.hidden = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mEndGraphicOverlay?.hidden = true
        }
    }

    /**
     * Flips the pause overlay's visibility rather than setting it, so calling twice shows and then
     * hides the image, while volume is set to 0 both times. liveStreamingStatus is not changed
     * here; callers set STREAM_PAUSED themselves.
     */
    fun pauseLiveStream() {
        if (mConfig != null && mPauseOverlay != null) {
            mPauseOverlay!!.hidden = !mPauseOverlay!!.hidden
            mConfig!!.audioCaptureVolume = 0f
            if (mListener != null) {
                mListener!!.onPauseStreaming()
            }
        }
    }

    /**
     * Hides the pause overlay and restores volume to 1 without touching mIsAudioMuted or the
     * config's isAudioMute, so a stream muted before pausing keeps isStreamingMuted true.
     */
    fun resumePausedStream() {
        if (mConfig != null && mPauseOverlay != null) {
            mPauseOverlay!!.hidden = true
            mConfig!!.audioCaptureVolume = 1f
            if (mListener != null) {
                mListener!!.onResumeStreaming()
            }
        }
    }

    /**
     * Resolves mOrientation to degrees: 1 gives 90 (portrait), 2 gives 0, and the default 3 reads
     * the device configuration on each call, with landscape giving 0 and anything else 90.
     */
    private val orientation: Int
        get() {
            return when (mOrientation) {
                1 -> {
                    90
                }
                2 -> {
                    0
                }
                else -> {
                    if (mContext!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        0
                    } else 90
                }
            }
        }


    /**
     * Starts the end of a stream, but only if capture exists and still reports streaming. If an
     * ending countdown is already running, a toast is posted to the main thread instead. With a
     * non-zero duration, the stream is muted, the end graphic shown and a countdown runs before
     * endLiveStream; with duration 0, endLiveStream runs directly.
     */
    fun stopStreaming(actionCode: Int) {
        // The chat overlay is dismissed before any capture check, so it closes even when nothing
        // is streaming.
        if (isLiveChatActivityOpen) {
            isLiveChatActivityOpen = false
            LiveChatViewActivity.liveChatOverlay.dismissChatOverlay()
        }
        if (mCapture != null) {
            if (mCapture!!.config.isStreaming) {
                if (liveStreamingStatus == STREAM_ENDING) {
                    Handler(Looper.getMainLooper()).post {
                        ToastUtils.longToast(
                            mContext!!.getString(R.string.live_stream_ending)
                        )
                    }
                } else {
                    if (liveStreamData.duration != 0) {
                        var mileSec = (liveStreamData.duration * 1000)
                        muteLiveStream()
                        if (mEndGraphicOverlay != null) {
                            mEndGraphicOverlay!!.hidden = false
                        }

                        if (mContext is GoLiveService) {
                            (mContext as GoLiveService).endingYourStreamIn()
                        }

                        val newCountDownTimer: CountDownTimer =
                            object : CountDownTimer(mileSec.toLong(), 1000) {
                                // Status becomes ending on the first tick, which makes later
                                // stopStreaming calls only show the toast. The notification shows
                                // whole seconds left by integer division: with duration 10, the
                                // first tick reports 10 or 9 and each later tick about one less.
                                override fun onTick(millisUntilFinished: Long) {
                                    liveStreamingStatus = STREAM_ENDING
                                    if (mContext is GoLiveService) {
                                        (mContext as GoLiveService).updateNotificationForEnding("Live stream ending in",
                                            (millisUntilFinished / 1000).toInt())
                                    }
                                    Log.d("GalteRio", " ::: LiveStream Ending ::: " + millisUntilFinished)

                                }

                                override fun onFinish() {
                                    endLiveStream(actionCode)
                                }
                            }
                        newCountDownTimer.start()
                    } else {
                        endLiveStream(actionCode)
                    }
                }

            }
        }
    }

    /**
     * After a 110 ms delay, on the main thread, stops RTMP publishing, then capture, then closes
     * it, in that order, if still streaming; the listener gets actionCode either way.
     */
    private fun endLiveStream(actionCode: Int) {
        Observable.timer(110, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    if (mCapture!!.config.isStreaming) {
                        mCapture!!.StopStreaming(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.`val`())
                        mCapture!!.Stop()
                        mCapture!!.Close()
                    }
                    if (mListener != null) {
                        mListener!!.onStopStreaming(actionCode)
                    }
                }

                override fun onComplete() {}
                override fun onError(e: Throwable) {}
            })
    }


    /**
     * Mutes by both zeroing capture volume and setting isAudioMute, then reports the new state;
     * before mConfig exists it does nothing and mIsAudioMuted stays unchanged.
     */
    fun muteLiveStream() {
        if (mConfig != null) {
            mIsAudioMuted = true
            mConfig!!.audioCaptureVolume = 0f
            mConfig!!.isAudioMute = mIsAudioMuted
            mListener?.onStreamMuteStatusChanged(mIsAudioMuted)
        }
    }

    /**
     * Refused while liveStreamingStatus is paused, so unmuting cannot undo the pause silence;
     * resumePausedStream restores volume instead.
     */
    fun unMuteLiveStream() {
        if (mConfig != null && !isStreamingPaused()) {
            mIsAudioMuted = false
            mConfig!!.audioCaptureVolume = 1f
            mConfig!!.isAudioMute = mIsAudioMuted
            if (mListener != null) {
                mListener!!.onStreamMuteStatusChanged(mIsAudioMuted)
            }
        }
    }

    private var mCamera: Camera? = null  //camera instance
    private var mParameter: Camera.Parameters? = null  //camera parameter
    /**
     * Root view of the floating camera window; being lateinit, it exists only once addSurfaceView
     * has run.
     */
    private lateinit var mCameraTextureView: View
    /**
     * Obtained in init and used to add, move, resize and remove the floating window.
     */
    private lateinit var mWindowManager: WindowManager

    /**
     * Stores the arguments and starts the delayed capture setup, so every construction begins a
     * stream.
     */
    init {
        mContext = context
        mStreamLink = streamLink
        mListener = listener
        pauseOverlayName = pauseOverlay
        frameOverlayName = frameOverlay
        frameOverlayPortName = frameOverlayPort
        this.liveStreamData = liveStreamData
        // intent is dereferenced with !!, so a null permission intent throws here.
        data = intent!!
        mResultCode = resultCode
        mWindowManager = mContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        startRecording(resultCode, intent)
    }


    /**
     * Adds the floating camera window only with CAMERA permission and when the probe can open a
     * camera. onFaceCamEnableSuccess(true) is sent before the window is added and before the
     * camera opens, so a later open failure is not reported through it.
     */
    fun enableCamera() {
        if (checkCameraPermissionAvailable()) {
            if (!isCameraInUse()) {
                if (mListener != null) {
                    mListener!!.onFaceCamEnableSuccess(true)
                }
                addSurfaceView()
            } else {
                ToastUtils.shortToast("Sorry!! Camera is already in use.")
            }
        } else {
            ToastUtils.shortToast("Camera permission required")
        }
    }

    /**
     * Probes by opening the default camera and releasing it at once; a RuntimeException from open
     * counts as in use. Camera.open() with no id targets the first back-facing camera, so a busy
     * front camera is not detected here.
     */
    private fun isCameraInUse(): Boolean {
        var c: Camera? = null
        try {
            c = Camera.open()
        } catch (e: RuntimeException) {
            Log.e(TAG, "isCameraInUse: " + e.message)
            return true
        } finally {
            if (c != null) {
                c.release()
            }
        }
        return false
    }

    private fun releaseCameraAndPreview() {
        if (mCamera != null) {
            mCamera!!.release()
            mCamera = null
        }
    }

    /**
     * Orders sizes by pixel area: for example, 1920x1080 (2073600) sorts above 1280x720 (921600).
     */
    class CameraSize : Comparator<Camera.Size> {
        // we cast here to ensure the multiplications won't overflow
        fun compareArea(left: Camera.Size, right: Camera.Size): Int {
            return java.lang.Long.signum(left.width.toLong() * left.height - right.width
                .toLong() * right.height)
        }

        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            return compareArea(lhs, rhs)
        }
    }

    /**
     * Checks against the application instance rather than mContext.
     */
    private fun checkCameraPermissionAvailable(): Boolean {
        return PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            App.getInstance(), Manifest.permission.CAMERA
        )
    }


    /**
     * Builds the floating camera window: a non-focusable translucent overlay window placed at x
     * 20, y 100 from the top-left. It is wired for dragging, tap-to-toggle controls and pinch
     * resizing, and camera opening waits until its texture is available.
     */
    @SuppressLint("WrongConstant", "ClickableViewAccessibility", "InflateParams")
    private fun addSurfaceView() {
        try {
            // WRAP_CONTENT here; the later layoutParams writes and scaleStart/scaleStop set the
            // actual size.
            var params =
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    getTypeOfWindowManagerParam(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT
                )

            params.gravity = Gravity.TOP or Gravity.LEFT
            params.x = 20
            params.y = 100
            val inflater = LayoutInflater.from(mContext)

            mCameraTextureView = inflater.inflate(R.layout.camera_layout, null)
            val mRoot = mCameraTextureView.findViewById<StickerCameraView2>(R.id.camera_preview)

            // Drags the floating camera window; a short tap toggles its controls
            val onButton = object : View.OnTouchListener {
                var mIsOnLeft = false
                private var startTime: Long = 0
                private val mInitialDown = PointF()
                private val mInitialPosition = Point() //initial position
                private val mDisplaySize = Point()

                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.actionMasked) {
                        MotionEvent.ACTION_DOWN -> {
                            startTime = System.currentTimeMillis()
                            if (mCameraTextureView.windowToken != null) {
                                mWindowManager.updateViewLayout(mCameraTextureView, params)
                            }
                            // Remembers where the window and finger started, so moves apply as
                            // offsets: with the window at (20, 100), a down at raw (200, 400) and
                            // a move to (260, 380) put it at (80, 80).
                            mInitialPosition[params.x] = params.y
                            mInitialDown[event!!.rawX] = event.rawY
                        }
                        MotionEvent.ACTION_MOVE -> if (mCameraTextureView.windowToken != null) {
                            val x = (mInitialPosition.x + (event!!.rawX - mInitialDown.x)).toInt()
                            val y = (mInitialPosition.y + (event.rawY - mInitialDown.y)).toInt()
                            params.x = x
                            params.y = y
                            mWindowManager.updateViewLayout(mCameraTextureView, params)
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val screenHalf = mDisplaySize.x / 2 // middle of screen
                            mIsOnLeft = params.x + mCameraTextureView.width / 2 < screenHalf
                            // A down-to-up time under 300 ms counts as a tap and toggles the
                            // control items; longer presses only drag.
                            if (System.currentTimeMillis() - startTime < 300) {
                                mRoot.setControlItemsHidden(!mRoot.isHidden)
                            }
                        }
                    }
                    // Consumes every event, so the view underneath gets none.
                    return true
                }
            }

            mRoot.setOnScaleView(object : StickerView.onScaleView {
                var height1 = INITIAL_HEIGHT
                var width1 = INITIAL_WIDTH
                override fun onScale(height: Int, width: Int) {
                    height1 = height
                    width1 = width
                }

                // The window is 580 square while a scale gesture runs and 600 square after it
                // ends, each applied only while the window is attached.
                override fun scaleStart() {
                    if (mCameraTextureView.windowToken != null) {
                        params.width = 580
                        params.height = 580
                        mWindowManager.updateViewLayout(mCameraTextureView, params)
                    }
                }

                override fun scaleStop() {
                    if (mCameraTextureView.windowToken != null) {
                        params.width = 600
                        params.height = 600
                        mWindowManager.updateViewLayout(mCameraTextureView, params)
                    }
                }

                override fun closeCamera() {
                    removeSurfaceView()
                }

                // Releases the current camera and reopens it at the texture's size; openCamera
                // picks a camera other than mCameraId, so the other camera opens.
                override fun flipCamera() {
                    if (mCamera != null) {
                        mCamera!!.release()
                        mParameter = null
                        mCamera = null
                    }
                    try {
                        if (mTextureView != null) {
                            openCamera(mTextureView!!.width, mTextureView!!.height)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun move(x: Float, y: Float) {}
            })

            mTextureView = mRoot.getMainView() as TextureView
            mTextureView!!.setOnTouchListener(onButton)

            // isFrontCamera takes a facing value, 0 for back and 1 for front, so the flip control
            // appears only when both a back and a front camera exist.
            if (isFrontCamera(0) && isFrontCamera(1)) mRoot.addFlip()

            // Sizes are set on the view's layout params after addView, giving the 300 pixel
            // starting size.
            mWindowManager.addView(mCameraTextureView, params)
            mCameraTextureView.layoutParams.width = INITIAL_WIDTH
            mCameraTextureView.layoutParams.height = INITIAL_HEIGHT
            mRoot.layoutParams.width = INITIAL_WIDTH
            mRoot.layoutParams.height = INITIAL_HEIGHT

            // Reset so that the first open picks the first camera whose id is not 0.
            mCameraId = 0

            if (mTextureView != null) {
                mTextureView!!.surfaceTextureListener = object : SurfaceTextureListener {
                    // Opens the camera only once the texture exists, since openCamera needs
                    // surfaceTexture; failures are handled inside openCamera.
                    override fun onSurfaceTextureAvailable(
                        texture: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        try {
                            openCamera(width, height)
                            if (mListener != null) {
                                mListener!!.onStreamCameraOpen()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onSurfaceTextureSizeChanged(
                        texture: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        configureTransform(
                            mWindowManager.defaultDisplay.rotation,
                            width, height
                        )
                    }

                    // Returning true lets the TextureView release the texture; the camera itself
                    // is not released here.
                    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                        if (mListener != null) {
                            mListener!!.onStreamCameraClose()
                        }
                        return true
                    }

                    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
                }
            }
            // Toggles the controls' hidden state once setup is done.
            mRoot.setControlItemsHidden(!mRoot.isHidden)
        } catch (e: Exception) {
            Log.e(TAG, "addSurfaceView: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * True if any camera reports the given facing value; cameras whose info cannot be read are
     * skipped.
     */
    private fun isFrontCamera(camIndex: Int): Boolean {
        var camReturn = false
        val mNumberOfCameras = Camera.getNumberOfCameras()
        val info = CameraInfo()
        for (i in 0 until mNumberOfCameras) {
            try {
                Camera.getCameraInfo(i, info)
                if (camIndex == info.facing) {
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return camReturn
    }

    /**
     * Sets the legacy camera's display orientation and fits the preview into the view, returning
     * early without view, preview size and camera. The buffer rect takes the preview's width and
     * height in that order at 90 or 270 degrees and swapped at 0 or 180. It is centred on the view
     * and mapped with FILL, then scaled around the centre by the larger of the two view-to-preview
     * ratios.
     */
    private fun configureTransform(rotation: Int, viewWidth: Int, viewHeight: Int) {
        if (mTextureView == null || mPreviewSize == null || mCamera == null) {
            return
        }
        val degree = getCameraDegree(rotation)
        val cameraOrientation = getCameraOrientation(degree, mCameraId)
        try {
            mCamera!!.setDisplayOrientation(cameraOrientation)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        val matrix = Matrix()
        val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
        val bufferRect: RectF
        bufferRect = if (90 == degree || 270 == degree) {
            RectF(
                0f, 0f, mPreviewSize!!.width.toFloat(), mPreviewSize!!
                    .height.toFloat()
            )
        } else {
            RectF(
                0f, 0f, mPreviewSize!!.height.toFloat(), mPreviewSize!!
                    .width.toFloat()
            )
        }
        val centerX = viewRect.centerX()
        val centerY = viewRect.centerY()
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)
        // For example, a 300x300 view and a 640x480 preview give max(300/480, 300/640) = 0.625.
        val scale = Math.max(
            viewHeight.toFloat() / mPreviewSize!!.height,
            viewWidth.toFloat() / mPreviewSize?.width!!
        )
        matrix.postScale(scale, scale, centerX, centerY)
        mTextureView?.setTransform(matrix)
    }

    /**
     * Releases camera2 objects under mCameraOpenCloseLock; an interrupt while waiting becomes a
     * RuntimeException, and the permit is released in finally.
     */
    private fun closeCamera() {
        try {
            mCameraOpenCloseLock.acquire()

            closePreviewSession()
            if (null != mCameraDevice) {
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

    /**
     * Runs only while a legacy camera is open: it tears down camera2 objects, releases the camera,
     * removes the window and reports false to the listener.
     */
    fun disableCamera() {
        if (mCamera != null) {
            closeCamera()
            removeSurfaceView()
            if (mListener != null) {
                mListener!!.onFaceCamEnableSuccess(false)
            }
        }
    }

    /**
     * Releases the camera and removes the window if it is attached. It reads mCameraTextureView,
     * so it must follow addSurfaceView; only IllegalArgumentException from removeView is caught.
     */
    @Suppress("DEPRECATION")
    private fun removeSurfaceView() {
        try {
            if (mCamera != null) {
                mCamera!!.release()
                mParameter = null
                mCamera = null
            }
            if (mCameraTextureView.parent != null) {
                mWindowManager.removeView(mCameraTextureView)
            }
        } catch (ignored: IllegalArgumentException) {
            ignored.printStackTrace()
        }
    }


    /**
     * Computes setDisplayOrientation's value from the sensor orientation and display rotation.
     * Front cameras are mirrored, so the sum is taken from 360: a front sensor at 270 with degree
     * 0 gives 90. Back cameras use sensor minus degree: a sensor at 90 with degree 90 gives 0. If
     * info cannot be read, its defaults are used.
     */
    private fun getCameraOrientation(degree: Int, cameraId: Int): Int {
        val info = CameraInfo()
        try {
            Camera.getCameraInfo(cameraId, info)
        } catch (e: Exception) {
        }

        val orientation = if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degree) % 360) % 360
        } else {  // back-facing
            (info.orientation - degree + 360) % 360
        }

        return orientation
    }

    /**
     * Unknown rotation values give 0.
     */
    private fun getCameraDegree(rotation: Int): Int {
        var degree = 0
        when (rotation) {
            Surface.ROTATION_0 -> degree = 0
            Surface.ROTATION_90 -> degree = 90
            Surface.ROTATION_180 -> degree = 180
            Surface.ROTATION_270 -> degree = 270
        }
        return degree
    }

    /**
     * Returns the first camera whose id differs from mCameraId and faces front or back, or -1 when
     * there is no other camera. With back 0 and front 1, starting from id 0 gives 1, and from 1
     * gives 0.
     */
    private fun getFrontCameraId(): Int {
        val info = CameraInfo()
        var cameraId = -1
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, info)
            when {
                info.facing == CameraInfo.CAMERA_FACING_FRONT && i != mCameraId -> {
                    cameraId = i
                    break
                }
                info.facing == CameraInfo.CAMERA_FACING_BACK && i != mCameraId -> {
                    cameraId = i
                    break
                }
            }
        }

        return cameraId
    }

    /**
     * Reads the camera's parameters into mParameter and fills in picture size, preview size and
     * focus mode, which openCamera applies to the camera later. The largest supported picture size
     * is the aspect ratio reference for both sizes.
     */
    private fun setCameraParameter(width: Int, height: Int) {
        if (mCamera != null) {
            mParameter = mCamera!!.parameters
            mParameter?.setPictureFormat(ImageFormat.JPEG)
            val largest = Collections.max(
                mParameter?.supportedPictureSizes, CameraSize()
            )

            val info: CameraInfo = CameraInfo()
            try {
                Camera.getCameraInfo(mCameraId, info)
            } catch (e: Exception) {
            }

            val maxWidth = Point()
            mWindowManager.defaultDisplay.getSize(maxWidth)

            // The display size is capped at 1920 wide and 1080 high; the capped height then goes
            // in as getCameraSize's maxWidth and the capped width as its maxHeight. A portrait
            // 1080x2340 display gives limits of 1080 by 1080.
            var maxPreviewWidth = maxWidth.x
            var maxPreviewHeight = maxWidth.y

            if(maxPreviewWidth > 1920) {
                maxPreviewWidth = 1920
            }
            if(maxPreviewHeight > 1080) {
                maxPreviewHeight = 1080
            }

            // Attempting to use too large a preview size could exceed the camera
            // bus' bandwidth limitation.
            val imageDimension: Camera.Size = getCameraSize(
                mParameter!!.supportedPictureSizes, width, height,
                maxPreviewHeight, maxPreviewWidth,
                largest
            )

            mParameter?.setPictureSize(imageDimension.width, imageDimension.height)
            val previewDimension: Camera.Size = getCameraSize(
                mParameter!!.supportedPreviewSizes, width, height,
                maxPreviewHeight, maxPreviewWidth,
                largest
            )
            // Stored for configureTransform, which scales against it.
            mPreviewSize = previewDimension
            mParameter?.setPreviewSize(previewDimension.width, previewDimension.height)

            // Continuous video focus is set only when supported; otherwise the camera's focus mode
            // is left unchanged.
            if (mParameter?.supportedFocusModes!!
                    .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
            ) {
                mParameter?.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            }
        }
    }

    /**
     * Picks a size within the limits that has the reference aspect ratio: the smallest by area
     * that covers the texture, otherwise the largest smaller one, otherwise the first supported
     * size regardless of limits. The ratio test uses integer division, so with a 4000x3000
     * reference, 640x480 matches (640 times 3000 divided by 4000 is 480) while 1280x720 does not.
     */
    private fun getCameraSize(
        sizes: List<Camera.Size>, textureWidth: Int, textureHeight: Int,
        maxWidth: Int, maxHeight: Int, aspectRatio: Camera.Size
    ): Camera.Size {
        // Collect the supported resolutions that are at least as big as the preview Surface
        val bigEnough: MutableList<Camera.Size> = ArrayList()
        val notBigEnough: MutableList<Camera.Size> =
            ArrayList()

        // aspect-ratio
        val w = aspectRatio.width
        val h = aspectRatio.height
        for (size in sizes) {
            if (size.width <= maxWidth && size.height <= maxHeight && size.height == size.width * h / w) {
                if (size.width >= textureWidth && size.height >= textureHeight) {
                    bigEnough.add(size)
                } else {
                    notBigEnough.add(size)
                }
            }
        }
        if (bigEnough.isNotEmpty()) {
            return Collections.min(bigEnough, CameraSize())
        }
        if (notBigEnough.isNotEmpty()) {
            return Collections.max(notBigEnough, CameraSize())
        }
        // An empty sizes list throws here.
        return sizes[0]
    }

    @Suppress("DEPRECATION")
    @Throws(IOException::class)
    private fun openCamera(width: Int, height: Int) {
        try {
            val surface =
                mTextureView?.surfaceTexture ?: throw RuntimeException("Texture NULL")
            mCameraId = getFrontCameraId()
            mCamera = Camera.open(mCameraId)
            if (mCamera != null) {
                setCameraParameter(width, height)
                // The texture buffer is sized to the view, not to the chosen preview size.
                surface.setDefaultBufferSize(width, height)
                Handler(Looper.getMainLooper()).post {
                    configureTransform(
                        mWindowManager.defaultDisplay.rotation,
                        width,
                        height
                    )
                }
                try {
                    mCamera?.parameters = mParameter
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                mCamera?.setPreviewTexture(surface)
                // Parameters are read back after being applied.
                mParameter = mCamera?.parameters
                mCamera?.startPreview()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                mWindowManager.removeViewImmediate(mCameraTextureView)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            Handler(Looper.getMainLooper()).postDelayed({
                val intent = Intent(GoLiveService.FLAG_RUNNING_SERVICE)
                intent.putExtra(GoLiveService.FLAG_SHOW_FLOATING, true)
                mContext!!.sendBroadcast(intent)
            }, 20)
        }
    }

    /**
     * Android 8 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
     * older versions use TYPE_SYSTEM_ALERT.
     */
    private fun getTypeOfWindowManagerParam(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
    }

    companion object {
        /**
         * Values for liveStreamingStatus.
         */
        val STREAM_STARTED = 500
        val STREAM_PAUSED = 501
        val STREAM_STOPED = 502
        val STREAM_RESUMED = 503
        val STREAM_IDLE = 504
        val STREAM_STARTING = 505
        val STREAM_ENDING = 506

        /**
         * Action codes passed through stopStreaming and endLiveStream to onStopStreaming;
         * STOP_NOT_DEFINED is used when the SDK stops capture or preview start fails.
         */
        val STOP_NOT_DEFINED = 0
        val STOP_SERVICE = 1
        val STOP_FLOATING = 2
        val STOP_INAPP = 3

        private var mLiveStream: LiveStreamHelper? = null

        /**
         * Creates the shared instance only if none exists, which also starts streaming; when one
         * exists, all arguments are ignored and the existing instance is returned.
         */
        fun getNewInstance(
            context: Context?,
            streamLink: String?,
            intent: Intent?,
            resultCode: Int,
            pauseOverlay: String,
            frameOverlay: String,
            frameOverlayPort: String,
            liveStreamData: LiveStreamData,
            listener: StreamingCallback?
        ): LiveStreamHelper? {

            if (mLiveStream == null) {
                mLiveStream = LiveStreamHelper(
                    context,
                    streamLink,
                    intent,
                    resultCode,
                    pauseOverlay,
                    frameOverlay,
                    frameOverlayPort,
                    liveStreamData,
                    listener
                )
            }
            return mLiveStream
        }

        fun getInstance(): LiveStreamHelper? {
            return mLiveStream
        }

        /**
         * Only drops the shared reference; capture and the camera window keep running.
         */
        fun removeInstance() {
            mLiveStream = null
        }
    }

    /**
     * Listener for stream and camera events; it may be null, and every call site checks for that.
     */
    interface StreamingCallback {

        fun onStartedStreaming()

        fun onStopStreaming(actionCode: Int)

        fun onErrorStreaming()

        fun onStreamReconnected()

        fun onStreamMuteStatusChanged(isMuted: Boolean)

        fun onFaceCamEnableSuccess(value: Boolean)

        fun onStreamCameraOpen()

        fun onStreamCameraClose()

        fun onUpdateStreamingOptions()

        fun onPauseStreaming()

        fun onResumeStreaming()

    }

}
