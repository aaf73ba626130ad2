/*
 * Drives video capture for a streaming session from one of two sources picked by the session
 * config: an android.hardware.Camera (camera or offscreen-surface mode) or a MediaProjection
 * virtual display. In camera modes, prepare_preview opens the camera, sets flash, focus,
 * orientation and a preview size, and starts preview. prepare then stops preview, unlocks the
 * camera and hands it to the inherited MediaRecorder, configured from the size, rate and bitrate
 * kept in mQuality. Virtual-display mode needs setProjectionManager and setResultCodeData before
 * prepare_preview. prepare_preview then gets the projection and creates two virtual displays: one
 * renders into the preview texture's surface and one into an ImageReader read by
 * TakeScreenshotImage. Zoom, flash and focus state live in fields shared by the setters and both
 * prepare steps, and stop, stop_preview and release undo that setup.
 */
package veg.mediacapture.sdk.streaming.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.CamcorderProfile;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

import veg.mediacapture.sdk.MLog;
import veg.mediacapture.sdk.MediaCaptureConfig;
import veg.mediacapture.sdk.streaming.MediaStream;
import veg.mediacapture.sdk.streaming.Session;
import veg.mediacapture.sdk.streaming.SessionBuilder;

/**
 * Base class for video streams captured from the camera or from a virtual display.
 */
public abstract class VideoStream extends MediaStream {

    /**
     * Level handed to the single static MLog that every instance of this class logs through.
     */
    public static final int LOG_LEVEL = 2;
    protected static final String TAG = "VideoStream";
    static MLog LOG = new MLog(TAG, LOG_LEVEL);

    /**
     * Starts from a clone of the shared default; setVideoSize, setVideoFramerate and
     * setVideoEncodingBitrate change this object in place, and prepare and createVirtualDisplay
     * read it.
     */
    protected VideoQuality mQuality = VideoQuality.defaultVideoQualiy.clone();
    protected SurfaceHolder.Callback mSurfaceHolderCallback = null;
    protected SurfaceHolder mSurfaceHolder = null;
    protected SurfaceTexture mSurfaceTexture = null;
    /**
     * mVideoEncoder holds the MediaRecorder encoder constant given to setVideoEncoder; mCameraId
     * is the index later passed to Camera.open and is chosen by setCamera.
     */
    protected int mVideoEncoder, mCameraId = 0;
    protected Camera mCamera;
    /**
     * Facing and sensor orientation of the chosen camera, read by the rotation math in both
     * prepare steps; setCamera leaves it non-null once called.
     */
    protected Camera.CameraInfo m_cameraInfo = null;
    /**
     * Requested torch state; it is applied immediately on an open camera and re-applied by both
     * prepare steps after a camera is opened.
     */
    protected boolean mFlashState = false;
    /**
     * Set by the quality setters only when a value really differs; prepare clears it after the
     * recorder has been configured.
     */
    protected boolean mQualityHasChanged = false;

    /**
     * mZoomVal is an index into the camera's zoom ratio list, 0 meaning no zoom, and mZoomMax the
     * largest valid index; both are reset to 0 whenever a camera is opened and mZoomMax is then
     * read from the camera parameters.
     */
    protected int mZoomVal = 0;
    protected int mZoomMax = 0;
    /**
     * isAutoFocusing is true while an autoFocus request is pending; isFocused keeps the last
     * result and is cleared by the zoom steps so setAutoFocus runs again.
     */
    protected boolean isAutoFocusing = false;
    protected boolean isFocused = false;
    /**
     * isSamsungS4Zoom is set by check_device and switches the zoom methods to vendor parameter
     * strings; isZoomStarted marks that a vendor zoom action was sent and not yet stopped.
     */
    protected boolean isSamsungS4Zoom = false;
    protected boolean isZoomStarted = false;
    protected boolean isSmoothZoom = false;

    /**
     * Filled with the real display metrics in virtual-display mode; only densityDpi is used, for
     * both virtual displays.
     */
    private DisplayMetrics mMetrics = new DisplayMetrics();
    private DisplayManager mDisplayManager = null;
    private VirtualDisplay mVirtualDisplay = null;
    /**
     * Second virtual display with the same projected content, rendering into mImageReader for
     * screenshots.
     */
    private VirtualDisplay mVirtualDisplayScreenshot = null;
    private DisplayManager.DisplayListener mDisplayListener = null;
    private MediaProjection.Callback mProjectionCallback = null;
    private MediaProjectionManager mProjectionManager = null;
    private MediaProjection mProjection = null;
    /**
     * -1 until setResultCodeData stores the screen-capture permission result; prepare_preview
     * requires RESULT_OK together with non-null data.
     */
    private int mResultCode = -1;
    private Intent mResultData = null;
    /**
     * Surface wrapping the preview SurfaceTexture in virtual-display mode; it is the output of the
     * main virtual display.
     */
    private Surface mSurface = null;
    private ImageReader mImageReader = null;
    /**
     * Size the virtual displays were created with, copied from mQuality at creation time.
     */
    private int mWidth, mHeight;

    /** 
     * Don't use this class directly.
     */
    public VideoStream(Context context) {
        // Passes front facing, but setCamera replaces the argument with the config's facing
        // whenever a config is present.
        this(Camera.CameraInfo.CAMERA_FACING_FRONT, context);
    }

    public VideoStream(int camera, Context _context) {
        super(_context);
        // Runs first, so isSamsungS4Zoom is decided before any zoom call can happen.
        check_device();

        // The config comes from the SessionBuilder singleton, so every later mode check and
        // setCamera read this shared object.
        mConfig = SessionBuilder.getInstance().getConfig();

        if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_CAMERA.val() ||
                mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
            // mConfig is already set here, so setCamera ignores the passed facing and uses the
            // configured one.
            setCamera(camera);
        } else if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
            WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // Real metrics describe the whole physical display; their densityDpi is what the
            // virtual displays are created with.
            display.getRealMetrics(mMetrics);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // The listener only logs and tracks a single display: the first id added while
                // none is tracked, which is forgotten again when that display is removed.
                mDisplayListener = new DisplayManager.DisplayListener() {
                    private boolean mNewDisplayAdded = false;
                    private int mCurrentDisplayId = -1;

                    @Override
                    public void onDisplayAdded(int displayId) {
                        LOG.d( "onDisplayAdded id=" + displayId);
                        // Later additions are ignored while one display is already tracked.
                        if (!mNewDisplayAdded && mCurrentDisplayId == -1) {
                            mNewDisplayAdded = true;
                            mCurrentDisplayId = displayId;
                        }
                    }

                    @Override
                    public void onDisplayRemoved(int displayId) {
                        LOG.d("onDisplayRemoved id=" + displayId);
                        if (mCurrentDisplayId == displayId ) {
                            mNewDisplayAdded = false;
                            mCurrentDisplayId = -1;
                        }
                    }

                    @Override
                    public void onDisplayChanged(int displayId) {
                        LOG.d( "onDisplayChanged id=" + displayId);
                        // Only the first change after the tracked display was added clears
                        // mNewDisplayAdded.
                        if (mCurrentDisplayId == displayId && mNewDisplayAdded) {
                            mNewDisplayAdded = false;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)
                                mDisplayManager.getDisplay(displayId);
                        }
                    }
                };

                mDisplayManager = (DisplayManager)_context.getSystemService(Context.DISPLAY_SERVICE);
                // A null handler delivers callbacks on the calling thread's Looper; release
                // unregisters this listener.
                mDisplayManager.registerDisplayListener(mDisplayListener, null);
            }
        }
    }

    /**
     * Reuses a projection obtained earlier, otherwise requests one with the stored permission
     * result; createVirtualDisplay then does nothing if the projection is still null or a display
     * already exists.
     */
    private void startScreenCapture() {
        if (mProjection != null) {
            Log.i(TAG, "The media projection is already gotten");
            createVirtualDisplay();
        } else {
            Log.i(TAG, "Get media projection with the existing permission");
            mProjection = getProjection();
            createVirtualDisplay();
        }
    }

    /**
     * Only the virtual displays and the reader are torn down; the projection is kept, so a later
     * startScreenCapture can reuse it.
     */
    private void stopScreenCapture() {
        destroyVirtualDisplay();
    }

    /**
     * Must receive the screen-capture permission result before prepare_preview in virtual-display
     * mode; both values go unchanged to MediaProjectionManager.getMediaProjection.
     */
    public void setResultCodeData(int resultCode, Intent data) {
        LOG.d("SetResult "+resultCode+" "+data);
        mResultCode = resultCode;
        mResultData = data;
    }

    public void setProjectionManager(MediaProjectionManager projectionManager) {
        mProjectionManager = projectionManager;
    }

    /**
     * Creates the projection once and caches it, so later calls return the same object;
     * setProjectionManager and setResultCodeData must be called first. Below Lollipop, or after a
     * failure reported through media_callback.OnCameraDied, it returns whatever mProjection holds,
     * which can be null.
     */
    public MediaProjection getProjection() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                if (mProjection == null) {
                    mProjection = mProjectionManager.getMediaProjection(mResultCode, mResultData);
                    mProjectionCallback = new MediaProjection.Callback() {
                        @Override
                        public void onStop() {
                            // When the system stops the projection, the virtual displays are
                            // released and mProjection cleared, so the next startScreenCapture
                            // requests a fresh one.
                            LOG.d("MediaProjection.Callback onStop obj:" + this.toString());
                            destroyVirtualDisplay();
                            mProjection = null;
                        }
                    };
                    if (mProjection != null) {
                        mProjection.registerCallback(mProjectionCallback, null);
                    }
                }
            } catch (IllegalStateException e) {
                // Reported to media_callback the same way as any other failure; only the log text
                // differs.
                LOG.e("Failed to getMediaProjection: on Android API < 29 this error means that the user wants to start multiple concurrent media projections with the same capture intent.");
              if(media_callback != null)  media_callback.OnCameraDied();
            } catch (Exception e) {
                LOG.e("Failed to getMediaProjection "+e);
                if(media_callback != null) media_callback.OnCameraDied();
            }
        }
        return mProjection;
    }

    /**
     * The null check keeps repeated calls from stacking displays. The size is copied from mQuality
     * now, so later size changes take effect only after the displays are destroyed and created
     * again.
     */
    private void createVirtualDisplay() {
        if (mProjection != null && mVirtualDisplay == null) {
            mWidth = mQuality.resX;
            mHeight = mQuality.resY;
            LOG.d( "createVirtualDisplay WxH (px): " + mWidth + "x" + mHeight + ", dpi: " + mMetrics.densityDpi);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // mSurface can still be null at this point; setPreviewTexture later points this
                // display at the wrapped texture through setSurface.
                mVirtualDisplay = mProjection.createVirtualDisplay("MyVirtualDisplay",
                        mWidth,
                        mHeight,
                        mMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                        mSurface,
                        null,
                        null);

                // secondary surface for screenshots
                mImageReader = ImageReader.newInstance(mWidth, mHeight, PixelFormat.RGBA_8888, 2);
                // Same size and density as the main display, so screenshots have the streamed
                // frame size; frames land in mImageReader, which buffers at most two.
                mVirtualDisplayScreenshot = mProjection.createVirtualDisplay("MyVirtualDisplayScreenshot",
                        mWidth,
                        mHeight,
                        mMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION,
                        mImageReader.getSurface(),
                        null,
                        null);
            }
        }
    }

    /**
     * Each resource is checked for null and nulled after release, so repeated calls, such as from
     * onStop and then stopScreenCapture, do nothing further.
     */
    private void destroyVirtualDisplay() {
        LOG.d( "destroyVirtualDisplay");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mVirtualDisplay != null) {
                LOG.d( "destroyVirtualDisplay release");
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }
            if (mVirtualDisplayScreenshot != null) {
                LOG.d( "destroyVirtualDisplay for screenshots release");
                mVirtualDisplayScreenshot.release();
                mVirtualDisplayScreenshot = null;
            }
            if (mImageReader != null) {
                LOG.d("ImageReader close");
                mImageReader.close();
                mImageReader = null;
            }
        }
    }

    /**
     * Detects the Samsung Galaxy S4 Zoom, which is zoomed through its own camera parameters.
     */
    public void check_device()
    {
        LOG.v("=" + TAG + " manufacturer=" + Build.MANUFACTURER + " model=" + Build.MODEL);
        // Both strings are lowercased before matching, so any letter case of the manufacturer and
        // model code matches.
        if ( Build.MANUFACTURER != null && Build.MODEL != null &&
                Build.MANUFACTURER.toLowerCase().contains("samsung") &&
                Build.MODEL.toLowerCase().contains("sm-c101")) {
            LOG.i("Samsung S4 Zoom!");
            isSamsungS4Zoom = true;
        }
    }

    /**
     * Takes the first camera whose facing equals the requested one, or the only camera when there
     * is exactly one. If nothing matches, mCameraId keeps its current value and m_cameraInfo is
     * filled only when still null, with the info of the last camera queried.
     */
    public void setCamera(int camera) {
        if (mConfig != null) {
            // Whenever a config exists, its facing replaces the argument.
            camera  = mConfig.getCameraFacing();
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i=0;i<numberOfCameras;i++) {
            // The same CameraInfo object is refilled on each pass, so after a break m_cameraInfo
            // refers to the entry that matched.
            Camera.getCameraInfo(i, cameraInfo);

            // With a single camera it is accepted whatever its facing.
            if (numberOfCameras == 1) {
                mCameraId = i;
                m_cameraInfo = cameraInfo;
                break;
            }

            if (cameraInfo.facing == camera) {
                mCameraId = i;
                m_cameraInfo = cameraInfo;
                break;
            }
        }
        // A selection from an earlier call is kept here rather than overwritten.
        if (m_cameraInfo == null) {
            m_cameraInfo = cameraInfo;
        }
    }

    /** 
     * Sets a SurfaceHolder to show a preview of recorded media (video).
     */
    public void setPreviewDisplay(SurfaceHolder display) {
        // remove resource
        if ((mSurfaceHolderCallback != null && mSurfaceHolder != null)) {
            // Detaches the callback from the previously given holder so that surface no longer
            // reports to this stream.
            mSurfaceHolder.removeCallback(mSurfaceHolderCallback);
        }

        // Passing null only detaches the old callback and returns.
        if (display == null) {
            return;
        }

        // add callback
        mSurfaceHolderCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Losing the preview surface while streaming is reported exactly like a dead
                // camera; when not streaming it is ignored.
                if (VideoStream.this.isStreaming()) {
                    LOG.d( "Surface destroyed: video streaming stopped.");
                    if(media_callback != null) media_callback.OnCameraDied();
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
            }
        };

        // prepare_preview uses this holder for the camera preview and prepare passes its surface
        // to MediaRecorder.setPreviewDisplay.
        mSurfaceHolder = display;
        mSurfaceHolder.addCallback(mSurfaceHolderCallback);
    }

    /**
     * Sets a SurfaceTexture to show a preview of recorded media (video).
     */
    public void setPreviewTexture(SurfaceTexture surfaceTexture) {
        // In camera modes the texture is only stored; prepare_preview attaches it to the camera.
        mSurfaceTexture = surfaceTexture;
        LOG.d("Set surfaceTexture " + mSurfaceTexture + " prevSurface: " + mSurface);
        if (mSurface != null) {
            // The previous wrapper is released before a new one is made for the new texture.
            mSurface.release();
        }
        if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
            LOG.d("Wrap surface texture");
            // Buffers are sized to the stream quality so frames from the virtual display match the
            // encoded size.
            mSurfaceTexture.setDefaultBufferSize(mQuality.resX, mQuality.resY);
            mSurface = new Surface(mSurfaceTexture);
            // An existing virtual display is redirected to the new surface instead of being
            // recreated; setSurface needs API 20.
            if (mVirtualDisplay != null) {
                LOG.d("Set surface " + mSurface);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    mVirtualDisplay.setSurface(mSurface);
                }
            }
        }
    }

    /** Turns the LED on or off if phone has one. */
    public void setFlashState(boolean state) {
        // Stored before the camera check, so with no camera open the state is applied later by
        // prepare_preview or prepare.
        mFlashState = state;
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            // A null flash mode means the camera has no flash; mFlashState stays set even though
            // the exception is thrown.
            if (parameters.getFlashMode() == null) {
                // The phone has no led
                throw new IllegalStateException("Can't turn the flash on !");
            } else {
                parameters.setFlashMode(mFlashState?Camera.Parameters.FLASH_MODE_TORCH:Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            }
        }
    }

    /** Returns the state of the LED. */
    public boolean getFlashState() {
        return mFlashState;
    }

    /*
      Set camera zoom
     */
    public void setZoom(int _zoom) {
        // Ignored when no camera is open. Example: with mZoomMax 30, setZoom(31) is only logged
        // and getZoom still returns the previous value.
        if (mCamera != null) {
            // mZoomVal is stored only when the value is within range, so getZoom reports the
            // applied value. mZoomMax is 0 until a prepare step reads it.
            if (_zoom <= mZoomMax) {
                mZoomVal = _zoom;
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setZoom(mZoomVal);
                mCamera.setParameters(parameters);
            }
            else {
                LOG.d("Zoom value "+ _zoom+" is bigger than max supported zoom value "+ mZoomMax);
            }
        }
    }

    /**
     * Get current camera zoom
     */
    public int getZoom() {
        // Returns the zoom index, not the ratio; getZoomVal maps the index to a ratio.
        return mZoomVal;
    }

    /** Sets the video size. */
    public void setVideoSize(int width, int height) {
        // Only a real change raises the flag: calling setVideoSize(1280, 720) twice flags the
        // first call only.
        if (mQuality.resX != width 
                || mQuality.resY != height) { // Resolution has changed
            mQuality.resX = width;
            mQuality.resY = height;
            mQualityHasChanged = true;
        }
    }

    /** Sets the frame rate of video. */
    public void setVideoFramerate(int framerate) {
        if (mQuality.framerate != framerate) {
            mQuality.framerate = framerate;
            mQualityHasChanged = true;
        }
    }

    /** Sets the bitrate of video (bps). */
    public void setVideoEncodingBitrate(int bitrate) {
        if (mQuality.bitrate != bitrate) {
            mQuality.bitrate = bitrate;
            mQualityHasChanged = true;
        }
    }

    /** Sets the video quality of video. */
    public void setVideoQuality(VideoQuality mQuality) {
        // Compared with VideoQuality.equals; when different, the given object itself becomes
        // mQuality, so the size, rate and bitrate setters then change the caller's instance.
        if (!this.mQuality.equals(mQuality)) {
            this.mQuality = mQuality;
            mQualityHasChanged = true;
        }
    }

    /** Sets the video encoder. */
    protected void setVideoEncoder(int mediaRecorder_VideoEncoder) {
        // Passed to MediaRecorder.setVideoEncoder in prepare.
        mVideoEncoder = mediaRecorder_VideoEncoder;
    }

    @Override
    public synchronized void stop() {
        // The parent stops first; only afterwards is the camera taken back.
        super.stop();

        if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_CAMERA.val() ||
                mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
            LOG.v("=>stop() mCamera="+mCamera);
            if (mCamera != null) {
                try {
                    // prepare unlocks the camera for MediaRecorder; reconnect takes the lock back
                    // so cancelAutoFocus and stopPreview can be called here. A failure is only
                    // logged.
                    mCamera.reconnect();
                } catch (Exception error) {
                    String error_msg;
                    if (error.getMessage() != null)
                        error_msg = error.getMessage();
                    else
                        error_msg = "unknown error";

                    LOG.e(error_msg);
                }

                // A pending autofocus is cancelled before preview stops, and the flag is cleared
                // in both cases.
                if (isAutoFocusing)
                    mCamera.cancelAutoFocus();

                isAutoFocusing = false;
                // The camera stays open; stop_preview or release closes it.
                mCamera.stopPreview();
            }
            LOG.v("<=stop() mCamera="+mCamera);
        }

    }

    /**
     * In camera modes it closes the camera so the next prepare_preview or prepare opens it again;
     * in virtual-display mode it tears down the displays while keeping the projection.
     */
    public void stop_preview() {

        if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_CAMERA.val() ||
             mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
            if (mCamera != null) {
                LOG.v("=stop_preview");
                try {
                    // A release failure is only logged; the field is nulled anyway.
                    mCamera.release();
                } catch (Exception error) {
                    String error_msg;
                    if (error.getMessage() != null)
                        error_msg = error.getMessage();
                    else
                        error_msg = "unknown error";
                    LOG.e(error_msg);
                }
                mCamera = null;
            }
        } else {
            stopScreenCapture();
        }
    }

    public void take_picture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                             Camera.PictureCallback jpeg)  {

        // Ignored without an open camera; the callbacks go straight to Camera.takePicture.
        if (mCamera == null)
            return;

        mCamera.takePicture(shutter, raw, jpeg);
    }

    /**
     * Skips when no camera is open or the last attempt succeeded. A pending request is cancelled
     * and replaced; the callback clears isAutoFocusing and stores success in isFocused, so after a
     * failure the next call tries again.
     */
    public void setAutoFocus()
    {
        if (mCamera == null)
            return;

        if (isFocused)
            return;

        if (isAutoFocusing)
        {
            mCamera.cancelAutoFocus();
            isAutoFocusing = false;
        }

        isAutoFocusing = true;
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                LOG.v("onAutoFocus success=" + success);
                isAutoFocusing = false;
                isFocused = success;
            }

        });
    }

    /**
     * Camera modes open the camera if needed, apply flash, continuous video focus, orientation and
     * a preview size, attach the holder or texture and start preview. Any RuntimeException or
     * IOException, including the flash IllegalStateException, releases and nulls the camera before
     * being rethrown. Virtual-display mode checks the permission result and starts screen capture.
     */
    public void prepare_preview() throws IllegalStateException, IOException {
        LOG.d("PREPARE_PREVIEW");
        if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_CAMERA.val() ||
                mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
            if (mCamera == null) {
                LOG.v("CameraID=" + mCameraId);
                mCamera = Camera.open(mCameraId);
                // Same handler as the one installed in prepare.
                mCamera.setErrorCallback(new Camera.ErrorCallback() {
                    @Override
                    public void onError(int error, Camera camera) {

                                    // Server-died and unknown errors always report a dead camera.
                                    // Any other code does so only when Session.GetClipin() returns
                                    // more than 100, and is otherwise just logged.
                                    if (error == android.hardware.Camera.CAMERA_ERROR_SERVER_DIED || error == android.hardware.Camera.CAMERA_ERROR_UNKNOWN) {
                                        LOG.e("Media server died ! error=" + error);
                                        if(media_callback != null) media_callback.OnCameraDied();
                                    } else {
                                        if (Session.GetClipin() > 100) {
                                            LOG.e("Error with the camera: " + error + " Media server died");
                                            if(media_callback != null) media_callback.OnCameraDied();
                                        } else {
                                            LOG.e("Error unknown with the camera: " + error);
                                        }
                                    }
                    }
                });

                mCamera.setZoomChangeListener(new Camera.OnZoomChangeListener() {
                    @Override
                    public void onZoomChange(int zoomValue, boolean stopped, Camera camera) {
                        LOG.v("onZoomChange zoomValue="+zoomValue+" stopped="+stopped+" camera="+camera);
                    }
                });

                // reset before start of preview
                mZoomVal = 0;
                mZoomMax = 0;
            }

            Camera.Parameters parameters = mCamera.getParameters();
            LOG.e("camera parameters: "+parameters.flatten());

            try {
                Camera.Parameters paramsTmp = mCamera.getParameters();
                String all_params = paramsTmp.flatten();
                LOG.v("all params0=" + all_params);
                // Read once per camera open, because opening resets mZoomMax to 0. Without zoom
                // support it stays 0, so setZoom accepts only 0 and setZoomIn returns at once on
                // standard devices.
                if (mZoomMax == 0) {
                    if (paramsTmp.isZoomSupported()) {
                        mZoomMax = paramsTmp.getMaxZoom();
                        LOG.v("Zoom supported! max_zoom=" + mZoomMax);
                    } else {
                        LOG.v("Zoom NOT supported :(");
                    }
                }

                isSmoothZoom = false;
                if (paramsTmp.isSmoothZoomSupported()) {
                    isSmoothZoom = true;
                    LOG.v("Smooth Zoom supported! max_zoom=" + mZoomMax);
                } else {
                    LOG.v("Smooth Zoom NOT supported :(");
                }

                // Only an enabled torch is pushed; when off, the camera's default flash mode is
                // left as is.
                if (mFlashState) {
                    if (paramsTmp.getFlashMode() == null) {
                        // The phone has no led
                        throw new IllegalStateException("Can't turn the flash on !");
                    } else {
                        paramsTmp.setFlashMode(mFlashState ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                        mCamera.setParameters(paramsTmp);
                    }
                }

                // Read again so the focus change is built on the flash settings just applied.
                parameters = mCamera.getParameters();
                List<String> supportedFocusModes = parameters.getSupportedFocusModes();
                // When continuous video focus is not listed, or the list is null, the focus mode
                // is left unchanged.
                if (supportedFocusModes != null && supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    // set the focus mode
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

                    LOG.v("=prepare_preview set Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO mode");
                    // set Camera parameters
                    mCamera.setParameters(parameters);
                } else {
                    LOG.v("=prepare_preview set Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO mode does not supported");
                }

                // Rotation is applied only when the configured video orientation is non-zero.
                if (mConfig.getVideoOrientation() != 0) {
                    int cameraRotationOffset = m_cameraInfo.orientation;
                    LOG.v("CameraInfo orientation=" + cameraRotationOffset + " mConfig.getVideoOrientation()=" + mConfig.getVideoOrientation());
                    Camera.Parameters p = mCamera.getParameters();

                    WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    int degrees = 0;
                    // Converts the display rotation constant to degrees; any other value leaves 0.
                    switch (display.getRotation()) {
                        case Surface.ROTATION_0:
                            degrees = 0;
                            break;
                        case Surface.ROTATION_90:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 180;
                            break;
                        case Surface.ROTATION_270:
                            degrees = 270;
                            break;
                    }
                    int rotate = 0;

                    int displayRotation = 0;

                    // Adding 360 keeps the operand non-negative before the modulo. Example: front
                    // camera with offset 270 at ROTATION_0 gives rotate (270+360+0)%360 = 270 and
                    // displayRotation 270, which becomes (360-270)%360 = 90 when the camera filter
                    // is not 1.
                    if (m_cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        rotate = (cameraRotationOffset + 360 + degrees) % 360;
                        displayRotation = (rotate + 360) % 360;
                        if (mConfig.getCameraFilter() != 1)
                            displayRotation = (360 - displayRotation) % 360;  // compensate the mirror
                    } else { // back-facing
                        // Example: back camera with offset 90 at ROTATION_0 gives rotate
                        // (90+360-0)%360 = 90 and displayRotation 90, which becomes 270 when the
                        // camera filter is 1.
                        rotate = (cameraRotationOffset + 360 - degrees) % 360;
                        displayRotation = (rotate + 360) % 360;
                        if (mConfig.getCameraFilter() == 1)
                            displayRotation = (360 - displayRotation) % 360;  // compensate the mirror
                    }

                    mCamera.setDisplayOrientation(displayRotation);

                    LOG.v("CameraInfo displayRotation=" + displayRotation + " degrees=" + degrees + " cameraRotationOffset=" + cameraRotationOffset + " rotate=" + rotate);
                    // "portrait" only for orientation 90, any other non-zero value gives
                    // "landscape"; setRotation affects pictures from takePicture, while
                    // setDisplayOrientation above turns the preview.
                    p.set("orientation", mConfig.getVideoOrientation() == 90 ? "portrait" : "landscape");
                    p.setRotation(rotate);

                    mCamera.setParameters(p);
                    // Read again so the size selection below starts from the parameters just
                    // applied.
                    parameters = mCamera.getParameters();
                }

                List<Camera.Size> cam_preview_sizes = parameters.getSupportedPreviewSizes();

                if (cam_preview_sizes != null && cam_preview_sizes.size() > 0) {
                    String sizes = "getSupportedPreviewSizes=";
                    int pick_width = 0;
                    int pick_height = 0;

                    // Target aspect in landscape terms: orientation 0 with a 1280x720 config gives
                    // 1280/720 ≈ 1.778; with a non-zero orientation, width and height swap roles,
                    // so a 720x1280 config also gives 1.778.
                    double aspect = (double) (mConfig.getVideoOrientation() == 0 ? mConfig.getVideoWidth() : mConfig.getVideoHeight()) / (mConfig.getVideoOrientation() == 0 ? mConfig.getVideoHeight() : mConfig.getVideoWidth());
                    int pick_aspect_width = 0;
                    int pick_aspect_height = 0;

                    for (Camera.Size size : cam_preview_sizes) {
                        sizes += " " + size.width + "x" + size.height + ";";
                        if (size.height < 1)
                            continue;

                        // Widest preview width allowed: the config width, or the config height
                        // when rotated.
                        int max_width = mConfig.getVideoOrientation() != 0 ? mConfig.getVideoHeight() : mConfig.getVideoWidth();

                        double cam_aspect = (double) size.width / size.height;

                        // Keeps the widest size not above max_width whose aspect is within 0.001
                        // of the target; for equal widths the later entry wins.
                        if ((pick_aspect_width <= size.width && size.width <= max_width)
                                && Math.abs(aspect - cam_aspect) < 0.001) {
                            pick_aspect_width = size.width;
                            pick_aspect_height = size.height;
                        }

                        // Fallback tracks the widest size not above max_width, but only until the
                        // first aspect match, because pick_aspect_width is non-zero from then on.
                        if (pick_aspect_width == 0
                                && (pick_width <= size.width && size.width <= max_width)
                                ) {
                            pick_width = size.width;
                            pick_height = size.height;
                        }
                    }

                    // an aspect match is preferred; the first supported size is used only when nothing fits
                    int first_width = cam_preview_sizes.get(0).width;
                    int first_height = cam_preview_sizes.get(0).height;
                    // Example for 1280x720 with sizes 1920x1080, 640x480, 1280x720, 800x600: 1920
                    // is too wide, 640x480 becomes the fallback, 1280x720 matches the aspect,
                    // 800x600 is skipped, so 1280x720 is used.
                    if (pick_aspect_width > 0) {
                        pick_width = pick_aspect_width;
                        pick_height = pick_aspect_height;
                    } else if (pick_width == 0 && first_width != 0) {
                        pick_width = first_width;
                        pick_height = first_height;
                    }

                    LOG.v("=prepare_preview cam_preview_sizes=" + sizes);

                    if (pick_width > 0) {
                        LOG.v("=prepare_preview surface aspect setPreviewSize=" + pick_width + "x" + pick_height + " aspect=" + aspect);
                        // set Camera parameters
                        parameters.setPreviewSize(pick_width, pick_height);

                        // set Camera parameters
                        mCamera.setParameters(parameters);
                    }
                }

                // Video sizes are only logged.
                List<Camera.Size> cam_video_sizes = parameters.getSupportedVideoSizes();
                if (cam_video_sizes != null && cam_video_sizes.size() > 0) {
                    String sizes = "getSupportedVideoSizes=";
                    for (Camera.Size size : cam_video_sizes) {
                        sizes += " " + size.width + "x" + size.height + ";";
                    }
                    LOG.v("=prepare_preview cam_video_sizes=" + sizes);
                }

                // Set Camera preview
                if (mSurfaceHolder != null) {
                    // Holder and texture are each attached when present; preview starts only after
                    // every parameter above has been applied.
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                }
                if (mSurfaceTexture != null) {
                    mCamera.setPreviewTexture(mSurfaceTexture);
                }
                mCamera.startPreview();
            } catch (RuntimeException e) {
                // Nulling the camera makes the next prepare step open it again.
                mCamera.release();
                mCamera = null;
                throw e;
            } catch (IOException e) {
                mCamera.release();
                mCamera = null;
                throw e;
            }
        } else if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
            // setResultCodeData must have stored RESULT_OK and non-null data first.
            if ((mResultCode != Activity.RESULT_OK) || (mResultData == null)) {
                throw new RuntimeException("ResultCode != Activity.RESULT_OK, you have to ask permission first!");
            } else {
                startScreenCapture();
            }
        }
    }


    /**
     * Resets the recorder, opens the camera if needed, applies flash, reads the zoom limit and
     * applies portrait rotation, then stops preview, unlocks the camera and configures
     * MediaRecorder from mQuality before super.prepare. mQualityHasChanged is cleared only when
     * all of that succeeds; any failure releases the camera and rethrows.
     */
    @Override
    public void prepare(String manufacturer) throws IllegalStateException, IOException 
    {
        // Reset returns the recorder to its initial state so it can be configured again on every
        // call.
        mMediaRecorder.reset();

        if (mCamera == null) {
            mCamera = Camera.open(mCameraId);
            mCamera.setErrorCallback(new Camera.ErrorCallback() {
                @Override
                public void onError(int error, android.hardware.Camera camera) {

                    if (error == android.hardware.Camera.CAMERA_ERROR_SERVER_DIED || error == android.hardware.Camera.CAMERA_ERROR_UNKNOWN) {
                        LOG.e("Media server died !. error=" + error);
                        if(media_callback != null) media_callback.OnCameraDied();
                    } else {
                        if (Session.GetClipin() > 100) {
                            LOG.e("Error with the camera: " + error+" Media server died");
                            if(media_callback != null) media_callback.OnCameraDied();
                        } else {
                            LOG.e("Error unknown with the camera: " + error);
                        }
                    }
                }
            });

            // reset before start of preview
            mZoomVal = 0;
            mZoomMax = 0;
        }

        // Ranges are in frames per second times 1000, so a range of {15000, 30000} logs "15, 30,
        // ". This loop only logs.
        for( int[] rate: mCamera.getParameters().getSupportedPreviewFpsRange() ) {

            StringBuffer bf =  new StringBuffer();
            bf.append("supportedPreviewRate: ");
            for ( int i = 0; i < rate.length; i++) {
                bf.append((rate[i]/1000)+", ");
            }

            LOG.d(bf.toString());

        }

        // Profiles are looked up only for logging; nothing read from them reaches the recorder.
        if (CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_TIME_LAPSE_720P)) {
            CamcorderProfile camcorderProfile = CamcorderProfile.get(mCameraId,CamcorderProfile.QUALITY_TIME_LAPSE_720P);
            LOG.v("QUALITY_TIME_LAPSE_720P "+camcorderProfile.toString());
        }
        else {
            LOG.v("NO PROFILE QUALITY_TIME_LAPSE_720P ");
        }

        if (CamcorderProfile.hasProfile(mCameraId, CamcorderProfile.QUALITY_720P)) {
            CamcorderProfile camcorderProfile = CamcorderProfile.get(mCameraId,CamcorderProfile.QUALITY_720P);
            LOG.v("QUALITY_720P quality="+camcorderProfile.quality+" bitrate="+camcorderProfile.videoBitRate+" fps="+camcorderProfile.videoFrameRate+" x="+camcorderProfile.videoFrameWidth+" y="+camcorderProfile.videoFrameHeight);
        }
        else {
            LOG.v("NO PROFILE QUALITY_720P ");
        }

        try
        {
            Camera.Parameters paramsTmp = mCamera.getParameters();

            // Same flash rule as in prepare_preview: an enabled torch without flash support
            // throws.
            if (mFlashState) {
                if (paramsTmp.getFlashMode() == null) {
                    // The phone has no led
                    throw new IllegalStateException("Can't turn the flash on !");
                } else {
                    paramsTmp.setFlashMode(mFlashState ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(paramsTmp);
                }
            }

            if (mZoomMax == 0) {

                if (paramsTmp.isZoomSupported()) {
                    mZoomMax = paramsTmp.getMaxZoom();
                    LOG.v("Zoom supported! max_zoom=" + mZoomMax);
                } else {
                    LOG.v("Zoom NOT supported :(");
                }

            }

            if (paramsTmp.isSmoothZoomSupported()) {
                LOG.v("Smooth Zoom supported! max_zoom="+mZoomMax);
            }
            else {
                LOG.v("Smooth Zoom NOT supported :(");
            }

            // Here rotation depends on mQuality.orientation being 90, not on the config
            // orientation, and front cameras always get the mirror compensation.
            if (mQuality.orientation==90) {
                int cameraRotationOffset = m_cameraInfo.orientation;
                LOG.v("CameraInfo orientation="+cameraRotationOffset);

                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                int degrees = 0;
                switch (display.getRotation()) {
                    case Surface.ROTATION_0: degrees = 0; break;
                    case Surface.ROTATION_90: degrees = 90; break;
                    case Surface.ROTATION_180: degrees = 180; break;
                    case Surface.ROTATION_270: degrees = 270; break;
                }
                int rotate=0;

                int displayRotation=0;

                if (m_cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Example: front camera with offset 270 at ROTATION_0 gives displayRotation
                    // 270, then (360-270)%360 = 90, and rotate 270.
                    displayRotation = (cameraRotationOffset + degrees) % 360;
                    displayRotation = (360 - displayRotation) % 360;  // compensate the mirror
                    rotate=(cameraRotationOffset+360+degrees)%360;
                } else { // back-facing
                    // Example: back camera with offset 90 at ROTATION_90 gives displayRotation
                    // (90-90+360)%360 = 0 and rotate 0.
                    displayRotation = (cameraRotationOffset - degrees + 360) % 360;
                    rotate=(cameraRotationOffset+360-degrees)%360;
                }

                mCamera.setDisplayOrientation(displayRotation);

                LOG.v("CameraInfo displayRotation="+displayRotation+" degrees="+degrees+" cameraRotationOffset="+cameraRotationOffset+" rotate="+rotate);
                paramsTmp.set("orientation","portrait");
                paramsTmp.setRotation(rotate);

                mCamera.setParameters(paramsTmp);
            }

            // Preview is stopped and the camera unlocked before MediaRecorder takes it over.
            mCamera.stopPreview();

            // Unlock camera for mediarecorder
            mCamera.unlock();

            // MediaRecorder requires the source before the output format, and the format before
            // the encoder, size, rate and bitrate settings.
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mMediaRecorder.setVideoEncoder(mVideoEncoder);
            mMediaRecorder.setVideoSize(mQuality.resX, mQuality.resY);

            LOG.v("resX="+mQuality.resX+" resY="+mQuality.resY);
            mMediaRecorder.setVideoFrameRate(mQuality.framerate);
            LOG.v("HRV bitrate="+mQuality.bitrate);
            mMediaRecorder.setVideoEncodingBitRate(mQuality.bitrate);
            // The hint is set only for a non-zero orientation and marks the MP4 for rotated
            // playback.
            if(mQuality.orientation != 0)
                mMediaRecorder.setOrientationHint(mQuality.orientation);

            // The holder's surface is used as the recorder's preview display.
            if (mSurfaceHolder != null) {
                mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            }

            super.prepare(manufacturer);
            // Cleared only after super.prepare returns without throwing.
            mQualityHasChanged = false;
        }
        catch (RuntimeException e)
        {
            // Nulling the camera makes the next prepare step open it again.
            mCamera.release();
            mCamera = null;
            throw e;
        }
        catch (IOException e)
        {
            mCamera.release();
            mCamera = null;
            throw e;
        }
    }

    @Override
    public void release() {
        // stop and stop_preview first close the camera or tear down the virtual displays; then the
        // listener, the wrapper surface and the projection are released, and the parent last.
        stop();
        stop_preview();

        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mDisplayManager != null) {
                mDisplayManager.unregisterDisplayListener(mDisplayListener);
            }
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mProjection != null) {
            LOG.v("Stop Virtual Display");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mProjectionCallback != null) {
                    // The callback is unregistered before stop(), so its onStop handler does not
                    // run during release.
                    mProjection.unregisterCallback(mProjectionCallback);
                }
                try {
                    // A stop failure is only logged; the reference is dropped anyway.
                    mProjection.stop();
                } catch (Exception e) {
                    LOG.e("MediaProjection stop failed: " + e);
                }
                mProjection = null;
            }
        }
        if (mProjectionManager != null) {
            // Dropped, so a new manager must be supplied before another projection can be
            // requested.
            mProjectionManager = null;
        }
        super.release();
    }

    /**
     * Standard cameras step mZoomVal up one index per call and apply it; at mZoomMax the current
     * ratio is returned unchanged. On the vendor path the start action is sent once until
     * setZoomStop. Returns getZoomVal's ratio, or 0 without a camera.
     */
    public int setZoomIn(int _percent)
    {
        if (mCamera == null) {
            return 0;
        }

        Camera.Parameters params = mCamera.getParameters();

        boolean doset = false;

        // Example: with mZoomMax 30 and mZoomVal 30 nothing changes; with mZoomMax 0 every call
        // returns here.
        if (isSamsungS4Zoom == false && mZoomVal >= mZoomMax) {
            return getZoomVal();
        }

        // Zooming invalidates the focus, so the next setAutoFocus runs.
        isFocused = false;

        if (isSamsungS4Zoom) {
            // Later calls before setZoomStop send nothing and only report the camera's current
            // level.
            if (isZoomStarted == false) {
                params.set("mode", "smart-auto");
                params.set("zoom-action", "optical-tele-start");
                doset = true;
            }
            isZoomStarted = true;
        }
        else {
            params.setZoom(++mZoomVal);
            doset = true;
        }

        // apply all params at once to save time
        if (doset)
            mCamera.setParameters(params);

        return getZoomVal();
    }

    /**
     * Mirrors setZoomIn: one index down per call on standard cameras, stopping at 0, or one
     * wide-start action on the vendor path.
     */
    public int setZoomOut(int _percent)
    {
        if (mCamera == null) {
            return 0;
        }

        Camera.Parameters params = mCamera.getParameters();
        boolean doset = false;

        // At index 0 the current ratio is returned without change.
        if (isSamsungS4Zoom == false && mZoomVal <= 0) {
            return getZoomVal();
        }

        isFocused = false;

        if (isSamsungS4Zoom) {
            if (isZoomStarted == false) {
                params.set("mode", "smart-auto");
                params.set("zoom-action", "optical-wide-start");
                doset = true;
            }
            isZoomStarted = true;

        }
        else {
            params.setZoom(--mZoomVal);
            doset = true;
        }

        // apply all params at once to save time
        if (doset)
            mCamera.setParameters(params);

        return getZoomVal();
    }

    /**
     * Ends a vendor zoom action and is a no-op unless one was started, which only the vendor path
     * does.
     */
    public void setZoomStop()
    {
        if (mCamera == null)
            return;

        if (isZoomStarted == false)
            return;

        isZoomStarted = false;

        Camera.Parameters params = mCamera.getParameters();
        params.set("zoom-action", "zoom-stop");
        mCamera.setParameters(params);

        LOG.v("<=setZoomStop");
    }

    /**
     * Returns the zoom ratio of the current zoom level.
     */
    public int getZoomVal() {
        // Requires an open camera. Ratios are in hundredths: with ratios [100, 102, 104, ...] and
        // mZoomVal 2 the result is 104, meaning 1.04x. On the vendor device mZoomVal is first
        // replaced by the level the camera reports.
        Camera.Parameters paramsTmp = mCamera.getParameters();
        List<Integer> zmRatios = paramsTmp.getZoomRatios();

        if (isSamsungS4Zoom) {
            mZoomVal = paramsTmp.getInt("curr_zoom_level");
        }

        // No ratio list reports 100, meaning 1x.
        if (zmRatios == null) {
            return 100;
        }

        int zoom_val = zmRatios.get(mZoomVal);
        String all_params = paramsTmp.flatten();
        LOG.v("all params1="+all_params);

        return zoom_val;
    }

    /**
     * Returns the newest screenshot frame, or null with no reader (camera modes, before
     * prepare_preview, below KitKat) or no new frame. acquireLatestImage drops older frames; the
     * caller must close each Image, since the reader holds at most two.
     */
    public Image TakeScreenshotImage() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mImageReader != null) {
                return mImageReader.acquireLatestImage();
            }
        }
        return null;
    }

    /**
     * Generates a Session Description Protocol description.
     */
    @Override
    public abstract String generateSessionDescription() throws IllegalStateException, IOException;

}
