/*
 * Stand-in for the capture SDK's session builder (streaming engine). It holds what MediaCapture
 * hands it and builds a Session with one video track.
 */
package veg.mediacapture.sdk.streaming;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.projection.MediaProjectionManager;

import java.io.IOException;

import veg.mediacapture.sdk.InternalDataCallback;
import veg.mediacapture.sdk.MediaCaptureConfig;
import veg.mediacapture.sdk.streaming.video.H264Stream;
import veg.mediacapture.sdk.streaming.video.VideoQuality;

public class SessionBuilder {

    private static SessionBuilder sInstance = null;

    private Context mContext;
    private MediaCaptureConfig mConfig;
    private InternalDataCallback mCallback;
    private int mAudioEncoder;
    private int mVideoEncoder;
    private VideoQuality mVideoQuality = VideoQuality.defaultVideoQualiy.clone();
    private MediaProjectionManager mProjectionManager;
    private int mResultCode = -1;
    private Intent mResultData;

    public static synchronized SessionBuilder getInstance() {
        if (sInstance == null) sInstance = new SessionBuilder();
        return sInstance;
    }

    public SessionBuilder setContext(Context context) { mContext = context; return this; }
    public SessionBuilder setConfig(MediaCaptureConfig config) { mConfig = config; return this; }
    public MediaCaptureConfig getConfig() { return mConfig; }
    public SessionBuilder setInternalDataCallback(InternalDataCallback callback) { mCallback = callback; return this; }
    public SessionBuilder setAudioEncoder(int encoder) { mAudioEncoder = encoder; return this; }
    public SessionBuilder setVideoEncoder(int encoder) { mVideoEncoder = encoder; return this; }
    public SessionBuilder setVideoQuality(VideoQuality quality) { mVideoQuality = quality.clone(); return this; }
    public SessionBuilder setProjectionManager(MediaProjectionManager manager) { mProjectionManager = manager; return this; }
    public SessionBuilder setPermissionRequestResult(int resultCode, Intent data) { mResultCode = resultCode; mResultData = data; return this; }

    public Session build() throws IOException {
        // The session always gets one back-camera H.264 track; build() never reads the audio and
        // video encoder choices set above.
        H264Stream video = new H264Stream(Camera.CameraInfo.CAMERA_FACING_BACK, mContext);
        video.setInternalDataCallback(mCallback);
        video.setVideoQuality(mVideoQuality);
        // The projection manager and permission result reach the track only in virtual-display
        // capture, and never when no config was set.
        if (mConfig != null && mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
            video.setProjectionManager(mProjectionManager);
            video.setResultCodeData(mResultCode, mResultData);
        }
        return new Session(video);
    }
}
