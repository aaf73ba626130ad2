package veg.mediacapture.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.Image;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import veg.mediacapture.sdk.recordmc.AudioEncoderCore;
import veg.mediacapture.sdk.recordmc.CameraSurfaceRenderer;
import veg.mediacapture.sdk.recordmc.OffscreenSurfaceRenderer;
import veg.mediacapture.sdk.streaming.Session;
import veg.mediacapture.sdk.streaming.SessionBuilder;

public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback {
    protected static transient Context mContext = null;
    static MLog Log;
    private GLSurfaceView mSurfaceView2 = null;
    protected MediaCaptureConfig mConfig = null;
    protected Thread mCaptureThread = null;
    private MediaCaptureWorker captureWorker = null;
    protected WaitNotify waitStartOpenThread = new WaitNotify();
    public MediaCaptureCallback mCallback = null;
    private Session session;
    private CameraSurfaceRenderer mRenderer;
    private StreamThread rtmp_thread = null;
    private StreamThread rtmp_thread_sec = null;
    private StreamThread rtsp_thread = null;
    public boolean USE_RTSP_SERVER = false;
    public boolean mIS_WINDOW = true;

    boolean is_statePlayer_changed = false;
    AudioEncoderCore audioCapture = null;
    OffscreenSurfaceRenderer mOffscreenRenderer = null;
    private static int mPermissionRequestResult = -1;
    private static MediaProjectionManager mProjectionManager = null;
    private static Intent mPermissionRequestData = null;


    public static int sREC_STATUS = -1;
    public static int sREC_STATUS_SEC = -1;
    public static int sSTREAM_STATUS = -1;
    public static int sSTREAM_STATUS_RTSP = -1;
    public static int sSTREAM_STATUS_SEC = -1;
    long m_last_duration = 0;

    public static synchronized void SetPermissionRequestResults(int mPermissionRequestResult, Intent mPermissionRequestData) {
        // Any result other than -1 drops the cached projection manager. These fields are static
        // and shared by all instances.
        if (mPermissionRequestResult != -1) {
            if(mProjectionManager != null) {
                mProjectionManager = null;
            }
        }

        MediaCapture.mPermissionRequestResult = mPermissionRequestResult;
        MediaCapture.mPermissionRequestData = mPermissionRequestData;
    }

    public synchronized Image TakeScreenshotImage(){
        if (session == null) return null;
        if(mProjectionManager == null) return null;
        // Screenshots are available only for virtual display capture. Every other source gets
        // null.
        if (mConfig.getCaptureSource() != (MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val())) {
            return null;
        }
        Image ret = null;
        try {
            ret = session.getVideoTrack().TakeScreenshotImage();
        }catch (Exception e){
            ret = null;
        }
        return ret;
    }

    public synchronized Bitmap TakeScreenshotBitmap(){
        Image image = TakeScreenshotImage();
        // Below API 19 this always returns null.
        if(Build.VERSION.SDK_INT>=19) {
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows in the buffer may be padded past width times pixelStride. With width 720,
                // pixelStride 4 and rowStride 2944, rowPadding is 64 bytes, so the temporary
                // bitmap is 720 + 16 = 736 pixels wide and matches the buffer layout exactly.
                int rowPadding = rowStride - pixelStride * mConfig.getVideoWidth();
                // create bitmap
                Bitmap tmp = Bitmap.createBitmap(mConfig.getVideoWidth() + rowPadding / pixelStride, mConfig.getVideoHeight(), Bitmap.Config.ARGB_8888);
                tmp.copyPixelsFromBuffer(buffer);
                // The image is closed only after its buffer has been copied into the bitmap, and
                // the buffer is not read after this point.
                image.close();
                // Crops away the padding columns, so the result has exactly the configured video
                // size.
                Bitmap ret = Bitmap.createBitmap(tmp, 0, 0, mConfig.getVideoWidth(), mConfig.getVideoHeight());
                return ret;
            }
        }
        return null;
    }
    public synchronized int Open(MediaCaptureConfig cfg, MediaCaptureCallback cb) {
        Log.i("=>Open " + this);
        // A second Open without a Close is refused, and the running thread and config are left as
        // they are.
        if (mCaptureThread != null) {
            Log.e("<=Open err(-1) " + this);
            return -1;
        }
        // A null cfg keeps the previous mConfig.
        if(cfg!=null) this.mConfig = new MediaCaptureConfig(cfg);
        init_cam_defaults();
        mConfig.print();

        // Reset on every Open so that an earlier RTSP server setting does not carry over.
        USE_RTSP_SERVER = false;
        if (mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
            USE_RTSP_SERVER = true;
            Log.i("=Open USE_RTSP_SERVER:" + USE_RTSP_SERVER + " StreamType:" + mConfig.getStreamType());
        }
        captureWorker = new MediaCaptureWorker(this, false);
        mCallback = cb;

        load_defaults();

        if (mIS_WINDOW) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters itself on the first layout pass, so the preview surface is
                    // created only once for each Open.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = getMeasuredWidth();
                    int height = getMeasuredHeight();
                    int current_orientation = getResources().getConfiguration().orientation;
                    boolean is_landscape = current_orientation != Configuration.ORIENTATION_PORTRAIT;
                    Log.i("=Open OnGlobalLayoutListener srcW=" + width + " srcH=" + height + " orient land=" + is_landscape+" mConfig.getVideoOrientation()="+ mConfig.getVideoOrientation());

                    if (width != 0 && height != 0) {
                        // swap sides when the screen orientation does not match the video orientation
                        if ((mConfig.getVideoOrientation() == 0 && !is_landscape) || (mConfig.getVideoOrientation() != 0 && is_landscape)) {
                            int tmp = height;
                            height = width;
                            width = tmp;
                        }
                    }else {
                        // When nothing has been measured, the configured video size is used. When
                        // only one side is zero, the other side is copied into it, which gives a
                        // square.
                        if(width==0 && height==0){
                            width = mConfig.getVideoWidth();
                            height = mConfig.getVideoHeight();
                        } else {
                            if (width <= 0) {
                                width = height;
                            }
                            if (height <= 0) {
                                height = width;
                            }
                        }
                        Log.i("=Open OnGlobalLayoutListener 4 change srcW=" + width + " srcH=" + height + " orient land=" + is_landscape+" mConfig.getVideoOrientation()="+ mConfig.getVideoOrientation());
                    }
                    int baseW = mConfig.getVideoWidth();
                    int baseH = mConfig.getVideoHeight();
                    Log.i("=Open surface aspect preview baseW=" + baseW + " baseH=" + baseH);
                    double base_aspect = (double) baseW / (double)baseH;

                    int newW = width;
                    int newH = height;
                    {
                        double viewport_aspect = (double) newW / (double)newH;
                        mSurfaceView2 = new GLSurfaceView(mContext);
                        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        {
                            // Letterboxing keeps the configured video aspect inside the view. With
                            // 1280x720 video (aspect 1.78) and a 1080x1920 view (aspect 0.56), the
                            // height shrinks to 1080 / 1.78 = 607, so the surface is 1080x607.
                            if (mConfig.getPreviewScaleType() > 0){
                                if(viewport_aspect > base_aspect){
                                    newW = (int)(newH * base_aspect);
                                }else{
                                    newH = (int)(newW / base_aspect);
                                }
                                rlp.width =newW;
                                rlp.height=newH;
                                rlp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
                                rlp.setMargins(width-rlp.width/2, 0,width-rlp.width/2, 0);
                                Log.i("=Open surface aspect newW=" + newW + " newH=" + newH);
                            }
                        }

                        // In offscreen-surface mode no preview view or camera renderer is
                        // attached. That mode uses the mOffscreenRenderer created below.
                        if (mConfig.getCaptureSource() != MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
                            addView(mSurfaceView2, rlp);
                            Log.d("=Open mSurfaceView2=" + mSurfaceView2);
                            mSurfaceView2.setEGLContextClientVersion(2);
                            mRenderer = new CameraSurfaceRenderer(mContext, mConfig, MediaCapture.this, mCallback);
                            mSurfaceView2.setRenderer(mRenderer);
                            mSurfaceView2.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                        }
                    }
                }
            });
        }
        SessionBuilder builder = SessionBuilder.getInstance();
        // A failed build is only printed, and Open carries on.
        try {
            session = builder.build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("=Open: capture source: " + mConfig.getCaptureSource());
        if (mConfig.isCaptureVideo()) {
            if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
                mOffscreenRenderer = new OffscreenSurfaceRenderer(mContext, mConfig, MediaCapture.this, mCallback, session.getVideoTrack().getProjection());
            }
            if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
                mOffscreenRenderer = new OffscreenSurfaceRenderer(mContext, mConfig, MediaCapture.this, mCallback, null);
            }
        }

        // The audio encoder is created here only when video capture is off.
        if (mConfig.isCaptureAudio() && !mConfig.isCaptureVideo()) {
            Log.w("=Open audio only mode!");
            audioCapture = new AudioEncoderCore(mContext, mConfig, MediaCapture.this, mCallback);
        }
        mCaptureThread = new Thread(captureWorker, "MediaCaptureThread");
        mCaptureThread.start();
        // Blocks until waitStartOpenThread is signalled. Open returns 0 only after that.
        waitStartOpenThread.wait("Wait start open thread... ");

        Log.i("<=Open " + this);
        return 0;
    }

    public synchronized void Close() {
        Log.i("=>Close");

        // Recording is stopped and audio is released before the thread check, so these steps run
        // even when no worker exists.
        stopRec(0, 1);
        if (audioCapture != null) {
            audioCapture.stop();
            audioCapture.release();
            audioCapture = null;
        }

        if (mCaptureThread == null || captureWorker == null) {
            Log.e("<=Close. No closing due: " + mCaptureThread + "," + captureWorker);
            return;
        } else {
            // If the worker thread has ended and its player instance is cleared, only the
            // references are dropped.
            if (!mCaptureThread.isAlive() && (captureWorker != null && captureWorker.player_inst[0] == 0)) {
                mCaptureThread = null;
                captureWorker = null;
                Log.e("<=Close. Already closed.");
                return;
            }
        }
        // Raises the stop flag, then polls every 100 ms until the worker clears player_inst[0] or
        // resets finish. Close waits with no time limit and holds this object's lock while it
        // waits.
        captureWorker.finish = true;
        try {
            Log.e("join to worker thread...");
            while (true) {
                Thread.sleep(100);
                if (captureWorker.player_inst[0] == 0 || !captureWorker.finish) break;
            }
        } catch (Exception e) {
            Log.e("Problem stopping thread: " + e);
        }
        mCaptureThread = null;
        captureWorker = null;
        if (mSurfaceView2 != null) {
            removeView(mSurfaceView2);
            mSurfaceView2 = null;
        }
        if (mOffscreenRenderer != null) {
            mOffscreenRenderer.Close();
            mOffscreenRenderer = null;
        }
        if (session != null) {
            session.flush();
        }
        if(mProjectionManager != null) {
            mProjectionManager = null;
        }
        // Only the full shutdown path sets Closed. The early returns above leave the state
        // unchanged.
        statePlayer = CaptureState.Closed;
        Log.i("<=Close");
    }

    CaptureState statePlayer;

    public CaptureState getState() {
        return statePlayer;
    }


    public enum CaptureState {
        Opening(0),
        Opened(1),
        Started(2),
        Paused(3),
        Stopped(4),
        Closing(5),
        Closed(6);
        private final int value;
        CaptureState(int param) {
            this.value = param;
        }
        /**
         * Declared before the static block, so the map already exists when it is filled. forValue
         * returns null for an int with no matching state.
         */
        private final static Map<Integer, CaptureState> typesByValue = new HashMap<>();
        public static CaptureState forValue(int value) {
            return MediaCapture.CaptureState.typesByValue.get(value);
        }
        public static int forType(CaptureState t){
            return t.value;
        }
        static {
            for (MediaCapture.CaptureState via : MediaCapture.CaptureState.values()) {
                MediaCapture.CaptureState.typesByValue.put(via.value, via);
            }
        }
    }

    @Deprecated
    public int getRTMPStatus() {
        return getStreamStatus(1);
    }

    public int getStreamStatus() {

        // A null config, or any stream type other than RTMP publish, reports the RTSP server
        // status.
        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getStreamStatus(t.val());
    }

    public int getStreamStatus(int type) {
        return (type == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? sSTREAM_STATUS : sSTREAM_STATUS_RTSP;
    }
    public int getStreamStatusSec() {
        return sSTREAM_STATUS_SEC;
    }
    public int getRECStatus() {
        return sREC_STATUS;
    }
    public int getRECStatusSec() {
        return sREC_STATUS_SEC;
    }

    public long getDuration() {
        return m_last_duration;
    }

    public int getVideoPackets() {
        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getVideoPackets(t.val(), false);
    }

    public int getAudioPackets() {
        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getAudioPackets(t.val(), false);
    }

    public long getLastVideoPTS() {
        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getLastVideoPTS(t.val(), false);
    }

    public long getLastAudioPTS() {
        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getLastAudioPTS(t.val(), false);
    }

    public int getStatReconnectCount() {
        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getStatReconnectCount(t.val(), false);
    }

    private StreamThread _getStreamer(int streamerType, boolean isSecStream) {
        StreamThread ht = null;
        // No streamer is returned until streaming has started. RTSP has a single streamer, so
        // isSecStream is ignored for it.
        if (!is_streaming_started()) return ht;
        if (streamerType == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) {
            if (isSecStream) {
                if (rtmp_thread_sec != null) ht = rtmp_thread_sec;
            } else {
                if (rtmp_thread != null) ht = rtmp_thread;
            }
        } else {
            if (rtsp_thread != null) ht = rtsp_thread;
        }
        return ht;
    }

    public int getVideoPackets(int streamerType, boolean isSecStream) {
        int r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
        // Without an active streamer, these counters read 0.
        if (mStreamer == null) return r;
        r = mStreamer.listFrames_v.size();
        return r;
    }

    public int getAudioPackets(int streamerType, boolean isSecStream) {
        int r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
        if (mStreamer == null) return r;
        r = mStreamer.listFrames_a.size();
        return r;
    }

    public long getLastVideoPTS(int streamerType, boolean isSecStream) {
        long r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
        if (mStreamer == null) return r;
        r = mStreamer.last_pts_video;
        return r;
    }

    public long getLastAudioPTS(int streamerType, boolean isSecStream) {
        long r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
        if (mStreamer == null) return r;
        r = mStreamer.last_pts_audio;
        return r;
    }

    public int getStatReconnectCount(int streamerType, boolean isSecStream) {
        int r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
        if (mStreamer == null) return r;
        r = mStreamer.nstat_reconnect_count;
        return r;
    }

    public boolean isUseTimeshift() {
        if(mConfig==null) return false;
        // A nonzero main or secondary timeshift counts as timeshift use.
        if (mConfig.getRecordTimeshift() != 0 || mConfig.getRecordTimeshiftSec() != 0) return true;
        return false;
    }

    public synchronized void Start() {
        Log.i("=>Start");
        // Below API 21 the secondary stream is forced off and the video orientation is reset to 0
        // in the config.
        if (Build.VERSION.SDK_INT < 21) {
            mConfig.setUseSec(false);
            mConfig.setVideoOrientation(0);
        }
        // With nothing to record, stream, transcode or timeshift, Start returns without changing
        // the state.
        if (!mConfig.isRecording() && !mConfig.isStreaming() && !mConfig.isTranscoding() && !isUseTimeshift()) {
            Log.e("<=Start config all stopped");
            return;
        }

        if (audioCapture != null) {
            // A failure to start audio is only logged, and Start continues.
            if (audioCapture.start() != 0) {
                Log.e("Unable to start audio capture");
            }
        }

        if (mConfig.isStreaming()) {

            // A target is enabled only when its URL is non-empty, and the secondary targets also
            // need isUseSec. The main and secondary flags are true when RTMP or RTSP is on for
            // that slot.
            mConfig._setStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false, mConfig.getUrl(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()).length() > 0);
            mConfig._setStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false, mConfig.getUrl(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()).length() > 0);
            mConfig._setStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true, (mConfig.isUseSec() && (mConfig.getUrlSec(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()).length()>0)));
            mConfig._setStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true, (mConfig.isUseSec() && (mConfig.getUrlSec(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()).length()>0)));
            mConfig.setUseMainStreaming(mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) || mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false));
            mConfig.setUseSecStreaming(mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) || mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true));
        }

        startRec();

        statePlayer = CaptureState.Started;
        is_statePlayer_changed = true;
        Log.i("<=Start isS=" +mConfig.isStreaming()+" m="+mConfig.isUseMainStreaming()+" s="+mConfig.isUseSecStreaming());
    }
}
