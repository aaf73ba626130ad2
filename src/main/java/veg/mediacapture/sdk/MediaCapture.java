/*
 * Captures camera, screen or file video and audio, and sends the encoded output to network
 * streamers, segmented file recorders, a transcoder and timeshift buffers. Open builds the session
 * and a worker thread and waits for the worker to signal. The preview surface arrives later
 * through handler messages, and only once it is ready can startRec create the StreamThread and
 * RecThread objects. Those threads are started inside OnMediaCodecFrame or OnMediaFrameVideo on
 * the first key frame once SPS/PPS is known, and each drains its own queues, interleaving video
 * and audio by pts. The Start/Stop families edit per-type, per-stream flags in mConfig and fall
 * back to stopRec with preview kept when nothing is left running, while status codes live in
 * static fields shared by every instance.
 */
package veg.mediacapture.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.projection.MediaProjectionManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import veg.mediacapture.sdk.api.Utils;
import veg.mediacapture.sdk.recordmc.AudioEncoderCore;
import veg.mediacapture.sdk.recordmc.CameraSurfaceRenderer;
import veg.mediacapture.sdk.recordmc.OffscreenSurfaceRenderer;
import veg.mediacapture.sdk.streaming.Session;
import veg.mediacapture.sdk.streaming.SessionBuilder;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;
import veg.mediacapture.sdk.streaming.video.VideoQuality;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.Image;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import veg.mediacapture.sdk.MediaCaptureConfig.CaptureSources;
import veg.mediacapture.sdk.MediaCaptureConfig.StreamerTypes;
import android.os.SystemClock;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import veg.mediacapture.sdk.streaming.mp4.MP4Muxj;
import veg.mediacapture.sdk.streaming.video.VideoStream;
import java.util.List;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import veg.mediacapture.sdk.api.ThreadHelper;
import java.nio.Buffer;

public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback {

    /**
     * Process-wide switch read by init_cam_defaults. The attribute-set constructor turns it on
     * when the package manager reports no camera feature, and nothing here turns it back off, so
     * it also affects instances created later.
     */
    public static boolean DISABLE_CAMERA = false;

    /**
     * Log level for library logging
     */
    public static final int LOG_LEVEL = 2;
    /**
     * Shared static logger; every constructor replaces it, and WaitNotify and the worker threads
     * log through whichever instance was created last.
     */
    static MLog Log;

    public static final int MNEW_VERSION = 21;

    /**
     * Message codes travel in Message.arg1 rather than Message.what. MediaCaptureHandler reacts to
     * MSG_APP_REC_STATE, MSG_SET_SURFACE_TEXTURE, MSG_APP_REC_STATE_START,
     * MSG_SET_SURFACE_TEXTURE_CHANGED and MSG_APP_ZOOM_STATE; any other code falls through its
     * switch without effect.
     */
    public static final int MSG_APP_REC_STATE = 1234;
    public static final int MSG_APP_ZOOM_STATE = 1235;
    public static final int MSG_APP_DURATION_CHANGE = 1236;
    public static final int MSG_APP_SERVICE_STATE = 1237;
    public static final int MSG_APP_SERVICE_DOCUMENT_STATE = 1238;
    public static final int MSG_APP_SERVICE_WAIT_FINISH = 1239;
    public static final int MSG_APP_SERVICE_STORAGE = 1240;
    public static final int MSG_APP_STORAGE_PREPARE = 1241;
    public static final int MSG_SET_SURFACE_TEXTURE = 1242;
    public static final int MSG_APP_REC_STATE_START = 1243;
    public static final int MSG_SET_SURFACE_TEXTURE_CHANGED = 1244;
    /**
     * Request code sent with the screen-capture intent in RequestPermission; the result stored
     * through SetPermissionRequestResults is what load_defaults later forwards to SessionBuilder.
     */
    public static final int PERMISSION_CODE = 1;

    private static final boolean VERBOSE = false;
    private static final boolean VERBOSE_FRAME = false;

    /**
     * Static, so it holds the context of the most recently constructed instance; the static
     * license helpers read it without an instance.
     */
    protected static transient Context mContext = null;

    /**
     * Raw bytes of the bundled license asset, or null while none has been read; getLicense turns
     * them into a String.
     */
    protected static byte[] mLicenseBytes = null;

    private static final boolean IS_USE_CUSTOMER_RGB = false;
    public static final int SOURCE_AUDIO_PUSH = 171;

    /**
     * Single process-wide audio share, created by the first startAudioShare overload; every static
     * audio-share accessor returns -1 while it is null.
     */
    private static MediaCaptureAudioShare mAudioShare;

    /**
     * Projection manager fetched by RequestPermission. A non-null value keeps RequestPermission
     * from asking again and lets TakeScreenshotImage work; SetPermissionRequestResults and Close
     * set it back to null.
     */
    @SuppressLint("StaticFieldLeak")
    private static MediaProjectionManager mProjectionManager;
    /**
     * -1 until SetPermissionRequestResults stores the activity result; together with the intent it
     * is passed to SessionBuilder for virtual display capture.
     */
    private static int mPermissionRequestResult = -1;
    private static Intent mPermissionRequestData;

    public MediaCaptureCallback mCallback = null;

    /**
     * Working configuration. Open replaces it with a copy of the caller's config, so later edits
     * to the caller's object do not reach the running capture.
     */
    protected MediaCaptureConfig mConfig = null;
    /**
     * Worker thread created by Open; while it is non-null Open refuses with -1, until Close clears
     * it.
     */
    protected Thread mCaptureThread = null;
    /**
     * Threads that feed samples from a source file in place of encoder output; startRec creates
     * them when streaming from a file and stopRec interrupts and clears them.
     */
    protected Thread mMediaExtractorThread = null;
	protected Thread mSecMediaExtractorThread = null;

    /**
     * Runnable behind mCaptureThread; Close sets its finish flag and polls player_inst[0] to learn
     * when it has ended.
     */
    private MediaCaptureWorker captureWorker = null;

    protected static String mCachedLicense = "";
    protected static String mCachedLicenseName = "";
    protected static String mPackageName = "";

    /**
     * One-shot gate: Open blocks on it after starting the worker thread until notify is called on
     * it.
     */
    protected WaitNotify waitStartOpenThread = new WaitNotify();
    /**
     * GL preview view built on the first layout pass after Open when mIS_WINDOW is set; its
     * presence makes onFrameAvailable request a GL redraw instead of notifying the offscreen
     * renderer.
     */
    private GLSurfaceView mSurfaceView2 = null;
    private CameraSurfaceRenderer mRenderer;
    /**
     * True between a successful startRec and the next stopRec; startRec refuses while it is set,
     * and cameraSurfaceReady and OnRenderStateChanged clear it to force a fresh start.
     */
    private boolean misRec = false;
    /**
     * Created in the constructor, so its messages run on the constructing thread's looper;
     * callbacks arriving from codec or GL threads post here instead of touching the session
     * directly.
     */
    public MediaCaptureHandler handler_msg= null;

    /**
     * Both references are set back to null by StopRecThread.run when it finishes.
     */
    StopRecThread t_rec_stop_thread = null;
    Thread t_rec_stop  = null;

    /**
     * Whether the session is currently in camera-preview mode; stopRec compares the requested mode
     * with it to decide whether the session must be stopped and the preview re-prepared.
     */
    private boolean misCamPreview = false;

    /**
     * Preview size in capture orientation, filled by cameraSurfaceReady or setCameraPreviewSize
     * and applied to the renderer on the GL thread by onResume and stopRec.
     */
    int widthSurface = 0;
    int heightSurface = 0;
    /**
     * Set once cameraSurfaceReady has attached a surface texture; startRec refuses video capture
     * until it is true.
     */
    boolean is_surface_ready = false;

    /**
     * Restart request: stopRec clears it and calls startRec again when camera_preview is non-zero,
     * so the restart happens once per request.
     */
    boolean misRestart = false;
    /**
     * Upper bound in seconds for one capture run on pre-Lollipop devices;
     * calc_max_duration_for_restart recomputes it at every startRec and OnUpdateDuration checks
     * it.
     */
    public static long MAX_DURATION_RESTART_SEC = 60*60L;

    /**
     * Elapsed-realtime milliseconds at startRec; OnUpdateDuration receives the distance from it,
     * and mstart_time_stat throttles those reports to one per 500 ms.
     */
    private long mstart_time = 0;
    private long mstart_time_stat = 0;
    /**
     * Millisecond pts of the first forwarded frame; every outgoing video and audio pts is made
     * relative to it. Zero means not yet known, so OnMediaCodecFrame takes the next frame's pts.
     */
    long mstart_pts = 0;
	/**
	 * Same origin for the secondary video stream, taken from its own first frame independently of
	 * the main one.
	 */
	long mstart_sec_pts = 0;
    /**
     * Extra audio offset; set on the first audio packet to half the gap between audio and video
     * start, or to -1 when that half is zero so it no longer reads as unset.
     */
    long mstart_pts_a = 0;

    /**
     * Latest SPS/PPS of the main and secondary stream. Threads start only once the needed config
     * is present, and stopRec drops both so a restart waits for fresh config.
     */
    private ByteBuffer bbspspps = null;
	private ByteBuffer bbspspps_sec = null;
    /**
     * Streamer threads. The RTSP server is one non-secondary StreamThread serving both video
     * streams, while RTMP has one thread per stream. They are created by startRec or the Start
     * methods but only started from the frame callbacks on a key frame.
     */
    private StreamThread rtmp_thread = null;
	private StreamThread rtmp_thread_sec = null;
    private StreamThread rtsp_thread = null;
    /**
     * File recorders for the main and secondary stream; the secondary one is switched with
     * setSecondaryMode(true) right after creation.
     */
    private RecThread rec_thread = null;
	private RecThread rec_thread_sec = null;
    private TranscodeVideo trans_thread = null;

    /**
     * Pre-record buffers filled while no recorder is running; put_timeshift_video and
     * put_timeshift_audio keep about the configured span, and OnMediaCodecFrame hands them to a
     * recorder when it starts.
     */
    private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v = new CopyOnWriteArrayList<VideoFrame>();
    private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v_sec = new CopyOnWriteArrayList<VideoFrame>();
    private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a = new CopyOnWriteArrayList<AudioPacket>();
    private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a_sec = new CopyOnWriteArrayList<AudioPacket>();
    /**
     * pts of the key frame marking the oldest kept timeshift segment, -1 until set; audio trimming
     * also stops at this point so kept audio reaches back to the start of the kept video.
     */
    long timeshiftFrames_v_pts = -1;
	long timeshiftFrames_v_pts_sec = -1;

    public static final int FILTER_NONE = 0;
    public static final int FILTER_BLACK_WHITE = 1;
    public static final int FILTER_BLUR = 2;
    public static final int FILTER_SHARPEN = 3;
    public static final int FILTER_EDGE_DETECT = 4;
    public static final int FILTER_EMBOSS = 5;

    /**
     * Static flags shared by every instance: sRECORDING_ON follows startRec and stopRec, and while
     * sNETWORK_ON is false every StreamThread drops its queues instead of connecting.
     */
    public static boolean sRECORDING_ON = true;
    public static boolean sNETWORK_ON = true;

    /**
     * Last result codes of the stream and record threads; startRec and the threads write -1 as the
     * reset value, and RecThread treats -999 and -5 as reasons not to open a file.
     */
    public static int sSTREAM_STATUS = -1; //common sec+prim rtmp && rtsp
    public static int sSTREAM_STATUS_RTSP = -1;
    public static int sSTREAM_STATUS_SEC = -1;
    public static int sREC_STATUS = -1; //common sec+prim
    public static int sREC_STATUS_SEC = -1;

    /**
     * Recording statistics of the main stream, written through RecThread.update_stat and read
     * through getPropLong and getPropString; the _sec block mirrors them for the secondary
     * recorder.
     */
    public long stat_duration=0;
    public long stat_duration_total=0;
    public long stat_file_size=0;
    public long stat_file_size_total=0;
    public String stat_file_name="";
    public String stat_file_name_stopped="";

    public long stat_duration_sec=0;
    public long stat_duration_total_sec=0;
    public long stat_file_size_sec=0;
    public long stat_file_size_total_sec=0;
    public String stat_file_name_sec="";
    public String stat_file_name_stopped_sec="";

    /**
     * Latest measured bandwidth and applied frame rate from the matching AdaptiveBitrateControl;
     * its constructor seeds them with the declared values.
     */
    private long stat_abr_actual_bitrate = 0;
    private long stat_abr_actual_framerate = 0;

    private long stat_abr_actual_bitrate_sec = 0;
    private long stat_abr_actual_framerate_sec = 0;

    /**
     * One-shot requests for RecThread to close the current file and open a new one; the recorder
     * clears the flag at its next key frame.
     */
    public boolean m_record_new_segment = false;
    public boolean m_record_new_segment_sec = false;
    /**
     * Milliseconds since startRec as last reported through OnUpdateDuration; returned by
     * getDuration.
     */
    long m_last_duration = 0;
    private static final String MEDIA_CAPTURE_LIB_VERSION = "6.12.20210310";

	/**
	 * Base of the license request; a JVM system property can override it, and getRemoteLicense
	 * appends the license code unchanged.
	 */
	private static final String VXG_LICENSE_SERVER_URI = System.getProperty("galterio.license", "https://127.0.0.1:8483/api/v1/license/mobile/?license_key=");
    
	/**
	 * When false, Open builds no GL preview view, leaving capture to the offscreen or virtual
	 * display path.
	 */
	public boolean mIS_WINDOW = true;

    boolean is_statePlayer_changed = false;

	/**
	 * Set by Open when the configured stream type is the RTSP server, cleared on every other Open.
	 */
	public boolean USE_RTSP_SERVER = false;


    OffscreenSurfaceRenderer mOffscreenRenderer = null;
    
    public static final boolean USE_FFMPEG_0_10 = false;

    /**
     * RTSP address text, built on the first getRTSPAddr call and reused afterwards.
     */
    String sRTSPAddr="";

    int nFrameNumV = 0;
    int nFrameNumA = 0;
    /**
     * m_is_aac is decided from the configured audio format on the first audio packet and reset,
     * together with m_apts_prev, whenever new codec config arrives.
     */
    long m_apts_prev = 0;
    Boolean m_is_aac = null;
    /**
     * Offset in microseconds subtracted from every video presentation time; -1 until the first
     * video frame with a non-zero timestamp decides it.
     */
    long m_video_timeshift = -1;

    /**
     * Public capture state. Start methods set Started and stop paths set Stopped;
     * cameraSurfaceReady, OnRenderStateChanged and the handler use Started to decide whether to
     * restart capture.
     */
    CaptureState statePlayer;

    /**
     * Turns the package name into lower-case slash form, e.g. com.Example.App becomes
     * com/example/app; an empty package name leaves mPackageName unchanged.
     */
    void fillPackageName() {
        if (mContext.getPackageName().isEmpty()) {
            return;
        }
        mPackageName = mContext.getPackageName().replace('.', '/').toLowerCase();
    }

    /**
     * Loads the license asset into mLicenseBytes; when the asset cannot be opened the IOException
     * is swallowed and the previous value stays.
     */
    void fillLicense() {
        try {
            InputStream is = mContext.getAssets().open("license");
            if (is != null) {
                Log.d("License file found");
                mLicenseBytes = new byte[is.available()];
                is.read(mLicenseBytes);
            } else {
                mLicenseBytes = null;
            }
        } catch (IOException ignored) {}
    }

    /**
     * Reads the cached license from a private preferences file named after the package and
     * license. Example: package com/example/app and license name lic give file com.example.app.lic
     * and key cached_lic, the same key getRemoteLicense writes.
     */
    void fillCachedLicense(String licenseName) {
        SharedPreferences sharedPref = mContext.getSharedPreferences(mPackageName.replace('/', '.') + "." + licenseName, Context.MODE_PRIVATE);
        mCachedLicense = sharedPref.getString("cached_" + licenseName, "");
        mCachedLicenseName = licenseName;
        Log.d("Cached license: " + (mCachedLicense.isEmpty() ? "none" : "found"));
    }

    /**
     * Order matters: mContext must be set before the fill helpers run, and mConfig must exist
     * before init_cam_defaults and fillCachedLicense read it. The handler is created last, bound
     * to the constructing thread's looper.
     */
    public MediaCapture(final Context context, AttributeSet attrs) {
        super(context, attrs);
        MLog.app = context;
        Log = new MLog(MediaCapture.TAG, LOG_LEVEL);
        Log.v("=>MediaCapture(context="+context+", attr="+attrs);
        mContext = context;
        fillPackageName();
        fillLicense();
        mConfig = new MediaCaptureConfig();

        PackageManager pm = context.getPackageManager();
        boolean hasCamera = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        // Only this constructor checks the camera feature; the flag is static and sticks for later
        // instances.
        if(!hasCamera) { DISABLE_CAMERA = true; }
        if(!DISABLE_CAMERA) { init_cam_defaults(); }

        fillCachedLicense(mConfig.getLicenseFileName());

		mIS_WINDOW = true;

        statePlayer = CaptureState.Closed;
        this.handler_msg= new MediaCaptureHandler();
    }

    /**
     * Variant without layout attributes that lets the caller choose whether a preview view is
     * created; it does not query the camera feature and relies on DISABLE_CAMERA as already set.
     */
    public MediaCapture(final Context context, AttributeSet attrs, boolean is_window) {
        super(context);
        MLog.app = context;
        Log = new MLog(MediaCapture.TAG, LOG_LEVEL);
        Log.v("=>MediaCapture(context="+context+", attr="+attrs+" is_window="+is_window);
        mContext = context;
        fillPackageName();
        fillLicense();
        mConfig = new MediaCaptureConfig();

        if(!DISABLE_CAMERA) { init_cam_defaults(); }

        fillCachedLicense(mConfig.getLicenseFileName());

        	mIS_WINDOW = is_window;

    	statePlayer = CaptureState.Closed;
    	this.handler_msg= new MediaCaptureHandler();
    }

    /**
     * Maps a PlayerRecordStat id to the matching long statistic; ids not listed, such as
     * PP_RECORD_STAT_LASTERROR or the file-name ids, return -1.
     */
    public long getPropLong(int prop_id) {
        if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_DURATION)) return stat_duration;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_DURATION_TOTAL)) return stat_duration_total;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_SIZE)) return stat_file_size;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_SIZE_TOTAL)) return stat_file_size_total;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_DURATION_SEC)) return stat_duration_sec;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_DURATION_TOTAL_SEC)) return stat_duration_total_sec;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_SIZE_SEC)) return stat_file_size_sec;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_SIZE_TOTAL_SEC)) return stat_file_size_total_sec;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_ACTUAL_BITRATE)) return stat_abr_actual_bitrate;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_ACTUAL_FRAMERATE)) return stat_abr_actual_framerate;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_ACTUAL_BITRATE_SEC)) return stat_abr_actual_bitrate_sec;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_ACTUAL_FRAMERATE_SEC)) return stat_abr_actual_framerate_sec;
        return -1;
    }

    /**
     * String counterpart of getPropLong for the four file-name statistics; any other id gives an
     * empty string.
     */
    public String getPropString(int prop_id) {
        if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME)) return stat_file_name;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_STOPPED)) return stat_file_name_stopped;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_SEC)) return stat_file_name_sec; 
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_STOPPED_SEC)) return stat_file_name_stopped_sec; 
        return "";
    }

	public String getRTSPAddr() {
		if(sRTSPAddr.length()<1) sRTSPAddr = "rtsp://"+Utils.getIPAddress(true)+":"+mConfig.getPort()+"/ch0"+(mConfig.isUseSec() ? " or /ch1" : "");
		return sRTSPAddr; 
	}

	/**
	 * Returns the slash-form package name from fillPackageName, or an empty string before any
	 * instance has filled it.
	 */
	protected static String getPath() {
		return mPackageName;
    }

    /**
     * Decodes the license bytes with the platform default charset; null when no license asset was
     * loaded.
     */
    protected static String getLicense() {
        return mLicenseBytes != null ? new String(mLicenseBytes) : null;
    }

    /**
     * Returns what fillCachedLicense loaded, an empty string when nothing is cached.
     */
    private static String getCachedLicense() {
        // load from cache
        Log.d("Trying cached key");
        return mCachedLicense;
    }

    /**
     * Fetches the license for licenseCode. On success the first response line replaces licenseCode
     * and is saved under the key fillCachedLicense reads, so a later launch can use it from the
     * cache. On any IOException the input code is returned unchanged.
     */
    private static String getRemoteLicense(String licenseCode) {
        // load remote license from server; on failure the passed code is returned
        Log.d("Trying to get remote license");
        HttpsURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(VXG_LICENSE_SERVER_URI + licenseCode);
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Only the connect timeout is set, to 3000 ms; reading uses the connection's default.
            urlConnection.setConnectTimeout(3000);
            reader = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));
            SharedPreferences sharedPref = mContext.getSharedPreferences(mPackageName.replace('/', '.') + "." + mCachedLicenseName, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sharedPref.edit();
            try {
                // Only the first line is kept; an empty body makes readLine return null, and that
                // null is what gets stored and returned.
                licenseCode = reader.readLine();
                ed.putString("cached_" + mCachedLicenseName, licenseCode);
                ed.apply();
            } finally {
                // Closing happens in finally, whether or not the read and the preference write
                // succeeded.
                reader.close();
                urlConnection.disconnect();
            }
        } catch ( IOException ignored ) {
            // A null reader means getInputStream itself failed, so only the timeout message is
            // logged; otherwise the server answered with an error status and its error stream is
            // logged line by line.
            if (reader == null) {
                Log.e( "License server request timeout." );
            } else {
                BufferedReader in
                        = new BufferedReader(new InputStreamReader(urlConnection.getErrorStream()));
                String strResponse;
                try {
                    while((strResponse = in.readLine()) != null){
                        Log.e( "HTTP Request error: " + strResponse );
                    }
                } catch (IOException ignored2) {
                }
            }
        }

        return licenseCode;
    }
	
    /**
     * Fills mConfig's supported resolutions from the camcorder profiles of one camera id. It
     * returns early when the camera is disabled, the source is a surface or video capture is off,
     * leaving the list as mConfig had it.
     */
    private void init_cam_defaults() {
        if(DISABLE_CAMERA) { return; }
        if(mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_SURFACE.val()) { return; }
    	if( ! mConfig.isCaptureVideo() ) { return; }
    	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    	int camNum = Camera.getNumberOfCameras();
    	// back_cam_id stays 0 unless the device has exactly one camera and it faces front, in
    	// which case it becomes that camera's id.
    	int back_cam_id = 0;
    	for (int nCam = 0; nCam < camNum; nCam++) {
           Camera.getCameraInfo(nCam, cameraInfo);
           if(camNum == 1 && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { back_cam_id = nCam; break; }
        }
    	// Entries are added highest first; the 480P profile admits both 720x480 and 640x480, and
    	// 320x240 and 176x144 are always appended. Example: a camera with only 1080P and 720P
    	// profiles yields 1920x1080, 1280x720, 320x240, 176x144.
    	ArrayList<MediaCaptureConfig.CaptureVideoResolution> supportedRes = new ArrayList<>();
    	// The 2160p entry is detected through the 2160p profile.
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_2160P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_3840x2160);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_1080P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_1920x1080);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_720P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_1280x720);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_480P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_720x480);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_480P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_640x480);
    	supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_320x240);
    	supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_176x144);
    	
    	mConfig.setVideoSupportedRes(supportedRes);
        String log_worker_res = "";
        for (MediaCaptureConfig.CaptureVideoResolution user_res : supportedRes)
        { log_worker_res+=" "+mConfig.getVideoWidth(user_res)+"x"+mConfig.getVideoHeight(user_res)+";"; }
        Log.v("=init_cam_defaults VideoSupportedRes2="+log_worker_res);
    }

	/**
	 * Pushes context, config, this callback and codec choices into the SessionBuilder singleton;
	 * Open calls it before builder.build(), so the built session sees these settings.
	 */
	private void load_defaults() {
		// audio encoder id passed to SessionBuilder: 5 by default, 3 before API 14
		int audioEncoder = 5;
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) audioEncoder = 3;

		// The configured video bitrate is multiplied by 1000 before VideoQuality receives it;
		// orientation comes straight from the config.
		VideoQuality videoQuality = new VideoQuality(mConfig.getVideoWidth(), mConfig.getVideoHeight(), mConfig.getVideoFramerate(), mConfig.getVideoBitrate() * 1000, mConfig.getVideoOrientation());
		Log.v("=load_defaults videoQuality.orient="+videoQuality.orientation);
		SessionBuilder.getInstance()
			.setContext(mContext)
			.setConfig(mConfig)
			.setInternalDataCallback(this)
			.setAudioEncoder(audioEncoder)
			.setVideoEncoder(1) // H.264
			.setVideoQuality(videoQuality);
    	// Virtual display capture also needs the projection manager and the stored permission
    	// result, both set through the static permission methods.
    	if(mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
    		SessionBuilder.getInstance().setProjectionManager(mProjectionManager);
    		SessionBuilder.getInstance().setPermissionRequestResult(mPermissionRequestResult, mPermissionRequestData);
    	}
	}

    /**
     * Acts only for virtual display capture on Lollipop or later. The context must be an Activity,
     * because the screen-capture intent is launched with startActivityForResult and
     * PERMISSION_CODE; throws SecurityException if the projection service is unavailable.
     */
    public static synchronized void RequestPermission(Context context, int captureSource) {
        if(captureSource != MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) return;
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // Only the first call asks; later calls do nothing until SetPermissionRequestResults or
        // Close clear the manager.
        if (mProjectionManager == null) {
            mProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mProjectionManager == null) throw new SecurityException("Unable to request permission for MEDIA_PROJECTION_SERVICE");
            ((Activity)context).startActivityForResult(mProjectionManager.createScreenCaptureIntent(), PERMISSION_CODE);
        }
    }

    public MediaCaptureConfig getConfig() {
        return mConfig;
    }

    /**
     * Returns the GL preview view, null until the first layout pass after Open and again after
     * Close.
     */
    public SurfaceView getSurfaceView() {
        return mSurfaceView2;
    }

    /**
     * Input surface of the preview renderer, or null when there is no preview renderer.
     */
    public Surface getSurface() {
        return (mRenderer == null) ? null : mRenderer.getSurface();
    }
	
   
		/**
		 * Stores the size in fields and applies it on the GL thread through queueEvent, since the
		 * renderer belongs to that thread. The runnable reads the fields when it runs, so a later
		 * call made before then wins. Returns -1 without a renderer or view, else 0.
		 */
		public int setCameraPreviewSize(int width, int height) {
	        if(mRenderer == null || mSurfaceView2 == null) return -1;
	    	widthSurface = width;
	    	heightSurface = height;
	    	mSurfaceView2.queueEvent(new Runnable() {
	            @Override
	            public void run() {
	            	mRenderer.setCameraPreviewSize(widthSurface, heightSurface);
	            }
	        });  	
	        return 0;
	     }

	    /**
	     * Unlike setCameraPreviewSize this calls the renderer on the caller's thread. Returns -1
	     * without a renderer, else 0.
	     */
	    public int setCameraPreviewViewport(int x, int y, int w, int h) {
	        if(mRenderer == null) return -1;
	    	mRenderer.setCameraPreviewViewport(x,y,w,h);
	     	
	        return 0;
	     }

    /**
     * Latch that remembers a signal: notify sets wasSignalled under the lock, so a notify that
     * happens before wait is not lost, and wait clears it, so each notify lets exactly one waiter
     * through even though notifyAll wakes them all.
     */
    public static class WaitNotify {
        private Object obj = new Object();
        private boolean wasSignalled = false;

        /** Returns the object, notifies of which will actually "wake" WaitNotify.wait() call*/
        public Object getObject() {
            // Notifying this object without going through notify only wakes waiters, which loop
            // back to waiting because the flag is still clear.
            return obj;
        }

        /** Actually call for wait */
        public boolean wait(String message) {
            // Loops until signalled, swallowing interrupts, so an interrupted thread keeps
            // waiting; the message is logged before every wait. Always returns true.
            synchronized (obj) {
                while (!wasSignalled) {
                    try {
                        MediaCapture.Log.v(message);
                        obj.wait();
                    } catch (InterruptedException ignored) {
                    }
                }

                // Clear the signal and continue running.
                wasSignalled = false;
                return true;
            }
        }

        /** Signals and wakes the threads waiting in WaitNotify.wait() */
        protected void notify(String message) {
            // The flag is set before notifyAll under the same lock, which is what lets a later
            // wait return at once.
            synchronized (obj) {
                wasSignalled = true;
                obj.notifyAll();
                MediaCapture.Log.v(message);
            }
        }
    }

    private static final String TAG = "MediaCapture";

    /**
     * Capture states with stable integer codes; forType and forValue convert in both directions.
     */
    public enum CaptureState
    {
        Opening(0),
        Opened(1),
        Started(2),
        Paused(3),
        Stopped(4),
        Closing(5),
        Closed(6);

        private final int value;

        private static final Map<Integer, CaptureState> typesByValue = new HashMap<Integer, CaptureState>();
        static {
            for (CaptureState type : CaptureState.values())
                typesByValue.put(type.value, type);
        }

        CaptureState(int val) {
            this.value = val;
        }

        /**
         * Returns null for a code that matches no state.
         */
        public static CaptureState forValue(int value) {
            return typesByValue.get(value);
        }

        public static int forType(CaptureState input_type) {
            return input_type.value;
        }
    }

	/**
	 * Stops the session off the caller's thread, clears the recording flag and its own references,
	 * then posts MSG_APP_REC_STATE so the handler runs stopRec on its thread with the current
	 * preview mode.
	 */
	public class StopRecThread implements Runnable {
	    @Override public void run() {
            Log.d("=>StopRecThread run()");
            // Thread.interrupted also clears the interrupt flag; an interrupted run skips
            // session.stop but still posts the message.
            if(!Thread.interrupted() && session != null) {
                session.stop();
                Log.v("=StopRecThread is_cam_preview="+misCamPreview);
                session.getVideoTrack();
            }
            misRec = false;
    		t_rec_stop_thread = null;
            t_rec_stop = null;

                Message msg = handler_msg.obtainMessage();
                msg.arg1 = MSG_APP_REC_STATE;
                handler_msg.sendMessage(msg);
            Log.d("<=StopRecThread run()");
        }
	}

    /**
     * Built by Open from the SessionBuilder singleton and stays null when the first build throws;
     * the camera controls and preview setup below read it.
     */
    private Session session;

    AudioEncoderCore audioCapture = null; //used when audio is injected from external audio device (Device,Bluetooth,PP)


    /**
     * Stores the activity result for the screen-capture request. Any result other than -1 also
     * drops the cached projection manager, so a later RequestPermission fetches it and asks again.
     */
    public static synchronized void SetPermissionRequestResults(int mPermissionRequestResult, Intent mPermissionRequestData) {
        if (mPermissionRequestResult != -1) {
            if(mProjectionManager != null) {
                mProjectionManager = null;
            }
        }

        MediaCapture.mPermissionRequestResult = mPermissionRequestResult;
        MediaCapture.mPermissionRequestData = mPermissionRequestData;
    }

    /**
     * Returns a still image only for virtual display capture with a session and a projection
     * manager; any exception from the video track yields null.
     */
    public synchronized Image TakeScreenshotImage(){
        if (session == null) return null;
        if(mProjectionManager == null) return null;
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

    /**
     * Converts the screenshot into a bitmap cropped to the configured video size; null below
     * KitKat or when no image is available.
     */
    public synchronized Bitmap TakeScreenshotBitmap(){
        Image image = TakeScreenshotImage();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be wider than the image. Example: width 1280, pixelStride 4 and
                // rowStride 5376 give rowPadding 256 bytes, so the temporary bitmap is 1280 +
                // 256/4 = 1344 pixels wide before being cropped back to 1280.
                int rowPadding = rowStride - pixelStride * mConfig.getVideoWidth();
                // create bitmap
                Bitmap tmp = Bitmap.createBitmap(mConfig.getVideoWidth() + rowPadding / pixelStride, mConfig.getVideoHeight(), Bitmap.Config.ARGB_8888);
                tmp.copyPixelsFromBuffer(buffer);
                // The image is closed once its pixels are copied, before the crop.
                image.close();
                return Bitmap.createBitmap(tmp, 0, 0, mConfig.getVideoWidth(), mConfig.getVideoHeight());
            }
        }
        return null;
    }
    /**
     * Copies the config, resolves camera defaults, configures and builds the session, creates
     * renderers, then starts the worker thread and blocks until it signals. Returns -1 when
     * already open or when virtual display capture has no session, else 0. The preview view itself
     * is created later, on the first layout pass.
     */
    public synchronized int Open(MediaCaptureConfig cfg, MediaCaptureCallback cb) {
        Log.i("=>Open " + this);
        if (mCaptureThread != null) {
            Log.e("<=Open err(-1) " + this);
            return -1;
        }
        // A null cfg keeps the config created in the constructor.
        if(cfg!=null) this.mConfig = new MediaCaptureConfig(cfg);
        init_cam_defaults();
        mConfig.print();

        USE_RTSP_SERVER = false;
        // Only the RTSP server type turns USE_RTSP_SERVER on; it is reset on every Open.
        if (mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
            USE_RTSP_SERVER = true;
            Log.i("=Open USE_RTSP_SERVER:" + USE_RTSP_SERVER + " StreamType:" + mConfig.getStreamType());
        }
        captureWorker = new MediaCaptureWorker(this, false);
        mCallback = cb;

        load_defaults();

        // The view may not be measured yet, so the preview is sized and created on the first
        // global layout pass instead of here.
        if (mIS_WINDOW) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes this body run only once per Open.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = getMeasuredWidth();
                    int height = getMeasuredHeight();
                    int current_orientation = getResources().getConfiguration().orientation;
                    boolean is_landscape = current_orientation != Configuration.ORIENTATION_PORTRAIT;
                    Log.i("=Open OnGlobalLayoutListener srcW=" + width + " srcH=" + height + " orient land=" + is_landscape+" mConfig.getVideoOrientation()="+ mConfig.getVideoOrientation());

                    // When the view's orientation disagrees with the configured video orientation
                    // the measured sides are swapped, so the aspect math compares like with like.
                    if (width != 0 && height != 0) {
                        // swap sides when the screen orientation does not match the video orientation
                        if ((mConfig.getVideoOrientation() == 0 && !is_landscape) || (mConfig.getVideoOrientation() != 0 && is_landscape)) {
                            int tmp = height;
                            height = width;
                            width = tmp;
                        }
                    }else {
                        // Unmeasured view: fall back to the video size, or copy the known side
                        // when only one is non-zero.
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
                    // With a positive preview scale type the view is letterboxed to the video
                    // aspect. Example: measured 1200x1920 in portrait with 1280x720 video at
                    // orientation 0 swaps to 1920x1200; its aspect 1.6 is below 1.78, so the
                    // height shrinks to 1920/1.78, about 1080, and the view is centred.
                    double base_aspect = (double) baseW / (double)baseH;

                    int newW = width;
                    int newH = height;
                    {
                        double viewport_aspect = (double) newW / (double)newH;
                        mSurfaceView2 = new GLSurfaceView(mContext);
                        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        {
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

                        // Offscreen capture keeps the view detached and builds no preview
                        // renderer; every other source gets a GLES 2 renderer that draws only when
                        // asked, which onFrameAvailable does for each camera frame.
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
        // A failed build is only printed; virtual display capture then fails to open.
        try {
            session = builder.build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.i("=Open: capture source: " + mConfig.getCaptureSource());
        if (mConfig.isCaptureVideo()) {
            if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
                if (session == null) {
                    Log.e("<=Open err(-1) no session " + this);
                    return -1;
                }
                // Virtual display capture renders offscreen from the projection held by the
                // session's video track; offscreen surface capture gets no projection.
                mOffscreenRenderer = new OffscreenSurfaceRenderer(mContext, mConfig, MediaCapture.this, mCallback, session.getVideoTrack().getProjection());
            }
            if (mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_OFFSCREEN_SURFACE.val()) {
                mOffscreenRenderer = new OffscreenSurfaceRenderer(mContext, mConfig, MediaCapture.this, mCallback, null);
            }
        }

        // Audio-only capture creates its own encoder here; Start starts it, and startRec then only
        // checks that it exists.
        if (mConfig.isCaptureAudio() && !mConfig.isCaptureVideo()) {
            Log.w("=Open audio only mode!");
            audioCapture = new AudioEncoderCore(mContext, mConfig, MediaCapture.this, mCallback);
        }
        // The worker gets this instance. Open returns only after waitStartOpenThread is notified
        // and holds this object's lock while waiting, so other synchronized methods wait too.
        mCaptureThread = new Thread(captureWorker, "MediaCaptureThread");
        mCaptureThread.start();
        waitStartOpenThread.wait("Wait start open thread... ");

        Log.i("<=Open " + this);
        return 0;
    }

    /**
     * Stops capture with preview off and releases audio, then asks the worker to finish and polls
     * every 100 ms until player_inst[0] is zero or finish is reset, before removing the view,
     * closing renderers and flushing the session.
     */
    public synchronized void Close() {
        Log.i("=>Close");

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
            // A dead worker with no player instance needs no shutdown; only the references are
            // cleared.
            if (!mCaptureThread.isAlive() && (captureWorker != null && captureWorker.player_inst[0] == 0)) {
                mCaptureThread = null;
                captureWorker = null;
                Log.e("<=Close. Already closed.");
                return;
            }
        }
        captureWorker.finish = true;
        try {
            Log.e("join to worker thread...");
            // No timeout: the loop ends only when the worker reports completion or an exception
            // such as an interrupt occurs.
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
        // The session is flushed rather than dropped; Open overwrites the reference on its next
        // successful build.
        if (session != null) {
            session.flush();
        }
        // Clearing the projection manager means the next virtual display capture needs a new
        // RequestPermission.
        if(mProjectionManager != null) {
            mProjectionManager = null;
        }
        statePlayer = CaptureState.Closed;
        Log.i("<=Close");
    }

    public CaptureState getState() {
        return statePlayer;
    }

    @Deprecated
    public int getRTMPStatus() {
        return getStreamStatus(1);
    }

    /**
     * Chooses RTMP when the configured stream type is RTMP publish and RTSP otherwise, including
     * when no config exists; the packet, pts and reconnect getters below make the same choice.
     */
    public int getStreamStatus() {

        MediaCaptureConfig.StreamerTypes t = (mConfig!=null && mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) ? MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH : MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER;
        return getStreamStatus(t.val());
    }

    /**
     * Any type other than RTMP publish reads the RTSP status; the secondary RTMP status has its
     * own getter.
     */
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

    /**
     * Milliseconds since startRec as of the last duration update, which happens at most every 500
     * ms while frames flow.
     */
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

    /**
     * Returns the streamer for the type, or null while no streamer has started. The RTSP server is
     * one shared thread, so isSecStream is ignored for it.
     */
    private StreamThread _getStreamer(int streamerType, boolean isSecStream) {
        StreamThread ht = null;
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

    /**
     * Counts frames still queued for sending, not frames sent; 0 without a running streamer of
     * that kind.
     */
    public int getVideoPackets(int streamerType, boolean isSecStream) {
        int r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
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

    /**
     * Capture-relative pts in milliseconds of the last video frame taken from the streamer's
     * queue; 0 without a running streamer.
     */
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

    /**
     * Connection attempts so far; StreamThread counts every start attempt, the first successful
     * one included.
     */
    public int getStatReconnectCount(int streamerType, boolean isSecStream) {
        int r = 0;
        StreamThread mStreamer = _getStreamer(streamerType, isSecStream);
        if (mStreamer == null) return r;
        r = mStreamer.nstat_reconnect_count;
        return r;
    }

    /**
     * Any non-zero timeshift, main or secondary, counts; negative values count too, because the
     * buffers use the absolute value.
     */
    public boolean isUseTimeshift() {
        if(mConfig==null) return false;
        if (mConfig.getRecordTimeshift() != 0 || mConfig.getRecordTimeshiftSec() != 0) return true;
        return false;
    }

    /**
     * Starts whatever the config enables. Below Lollipop the secondary stream and rotation are
     * forced off first. The state becomes Started even when startRec declines because the surface
     * is not ready; cameraSurfaceReady then calls Start again once it is.
     */
    public synchronized void Start() {
        Log.i("=>Start");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mConfig.setUseSec(false);
            mConfig.setVideoOrientation(0);
        }
        // Nothing to do when no output and no timeshift is configured; the state is left
        // unchanged.
        if (!mConfig.isRecording() && !mConfig.isStreaming() && !mConfig.isTranscoding() && !isUseTimeshift()) {
            Log.e("<=Start config all stopped");
            return;
        }

        if (audioCapture != null) {
            if (audioCapture.start() != 0) {
                Log.e("Unable to start audio capture");
            }
        }

        // Each streamer type and side is marked on only when its URL is non-empty, and the main
        // and secondary streaming flags follow from those marks.
        if (mConfig.isStreaming()) {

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

	// Stops the player (synchronously)
	public synchronized void Stop() {
		Log.i("=>Stop");
		// Camera capture keeps the preview running after stopping, other sources stop fully. All
		// streaming flags are cleared afterwards, while recording and transcoding flags keep their
		// values.
		if (mConfig.getCaptureSource() == CaptureSources.PP_MODE_CAMERA.val()) {
			stopRec(1, 0);
		} else {
			stopRec(0, 0);
		}
		statePlayer = CaptureState.Stopped;
        is_statePlayer_changed = true;
		if(audioCapture!=null)
			audioCapture.release();

		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true, false);
		mConfig.setUseMainStreaming(false);
		mConfig.setUseSecStreaming(false);

		Log.i("<=Stop");
	}

	/**
	 * Turns one streamer type on for the main stream; other types are rejected with a log only.
	 * From idle it starts capture with recording and transcoding off; otherwise it only creates
	 * the missing thread, which OnMediaCodecFrame starts at the next key frame.
	 */
	public synchronized void StartStreaming(int streamer_type) {
		if (streamer_type != StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val() && streamer_type != StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
			Log.e("<=StartStreaming streamer_type=" + streamer_type + " ERROR unsupported type");
			return;
		}
		Log.i("=>StartStreaming streamer_type=" + streamer_type);

		// Under independent secondary control, starting main streaming from a non-streaming state
		// also clears secondary streaming so it does not start along with it.
		if (!mConfig.isStreaming() && mConfig.isUseSecControl()) {
			mConfig.setUseSecStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseMainStreaming(true);
		mConfig._setStreamingOn(streamer_type, false, true);

		if (false == isRec()) {
			mConfig.setRecording(false);
			mConfig.setTranscoding(false);
			startRec();
		}
		else {
			if (rtmp_thread == null && streamer_type == StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) {
				rtmp_thread = new StreamThread(streamer_type, false);
			}
			if (rtsp_thread == null && streamer_type == StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
				rtsp_thread = new StreamThread(streamer_type, false);
			}
		}
		statePlayer = CaptureState.Started;
		is_statePlayer_changed = true;
		Log.i("<=StartStreaming streamer_type=" + streamer_type + " isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Turns one streamer type off for the main stream. RTMP is stopped at once; the shared RTSP
	 * thread only when no type is on for either stream. If no output remains, capture stops with
	 * preview kept and the state becomes Stopped.
	 */
	public synchronized void StopStreaming(int streamer_type) {
		if (streamer_type != StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val() && streamer_type != StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
			Log.e("<=StopStreaming streamer_type=" + streamer_type + " ERROR unsupported type");
			return;
		}
		Log.i("=>StopStreaming streamer_type=" + streamer_type);

		mConfig._setStreamingOn(streamer_type, false, false);
		if (rtmp_thread != null && streamer_type == StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) {
			rtmp_thread.stop(10000);
		}

		if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) &&
				!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false)) {
			mConfig.setUseMainStreaming(false);

			if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) &&
					!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true)) {
				mConfig.setStreaming(false);
				if (rtsp_thread != null) {
					rtsp_thread.stop(10000);
				}
			}
		}

		if (!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding()
				&& !isUseTimeshift()) {
			stopRec(1, 0);
			statePlayer = CaptureState.Stopped;
		}
		Log.i("<=StopStreaming streamer_type=" + streamer_type + " isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Like StartStreaming(type), but turns on every type that has a main URL.
	 */
	public synchronized void StartStreaming() {
		Log.i("=>StartStreaming");

		if (!mConfig.isStreaming() && mConfig.isUseSecControl()) {
			mConfig.setUseSecStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseMainStreaming(true);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false, mConfig.getUrl(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()).length() > 0);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false, mConfig.getUrl(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()).length() > 0);

		if (false == isRec()) {
			mConfig.setRecording(false);
			mConfig.setTranscoding(false);
			startRec();
		}
		else {
			if (rtmp_thread == null && mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false)) {
				rtmp_thread = new StreamThread(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false);
			}
			if (rtsp_thread == null && mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false)) {
				rtsp_thread = new StreamThread(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false);
			}
		}
		statePlayer = CaptureState.Started;
		is_statePlayer_changed = true;
		Log.i("<=StartStreaming isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Stops all main streaming. The global streaming flag is kept at first only under independent
	 * secondary control with secondary streaming on, and is cleared further down anyway when no
	 * secondary type is on.
	 */
	public synchronized void StopStreaming() {
		Log.i("=>StopStreaming");

		if (!mConfig.isUseSecControl() || !mConfig.isUseSecStreaming()) {
			mConfig.setStreaming(false);
		}
		mConfig.setUseMainStreaming(false);
		if (rtmp_thread != null) {
			rtmp_thread.stop(10000);
		}
		// Without independent secondary control, the secondary streaming thread follows the main
		// side and is stopped here as well.
		if (!mConfig.isUseSecControl()) {
			if (rtmp_thread_sec != null) {
				rtmp_thread_sec.stop(10000);
			}
		}
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false, false);

		if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) &&
				!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false)) {
			mConfig.setUseMainStreaming(false);

			if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) &&
					!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true)) {
				mConfig.setStreaming(false);
				if (rtsp_thread != null) {
					rtsp_thread.stop(10000);
				}
			}
		}

		if (!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding()
				&& !isUseTimeshift()) {
			stopRec(1, 0);
			statePlayer = CaptureState.Stopped;
		}
		Log.i("<=StopStreaming isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	//2nd
	public synchronized void StartStreamingSec(int streamer_type) {
		// Secondary twin of StartStreaming(type). If nothing was streaming, main streaming is
		// marked off first so only the secondary side runs. For RTSP it creates the shared
		// non-secondary thread, which carries both streams.
		if (streamer_type != StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val() && streamer_type != StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
			Log.e("<=StartStreamingSec streamer_type=" + streamer_type + " ERROR unsupported type");
			return;
		}
		Log.i("=>StartStreamingSec streamer_type=" + streamer_type);

		if (!mConfig.isStreaming()) {
			mConfig.setUseMainStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseSecStreaming(true);
		mConfig._setStreamingOn(streamer_type, true, true);

		if (false == isRec()) {
			mConfig.setRecording(false);
			mConfig.setTranscoding(false);
			startRec();
		}
		else {
			if (rtmp_thread_sec == null && streamer_type == StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) {
				rtmp_thread_sec = new StreamThread(streamer_type, true);
			}
			if (rtsp_thread == null && streamer_type == StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
				rtsp_thread = new StreamThread(streamer_type, false);
			}
		}
		statePlayer = CaptureState.Started;
		is_statePlayer_changed = true;
		Log.i("<=StartStreamingSec streamer_type=" + streamer_type + " isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Secondary twin of StopStreaming(type); the RTSP thread is stopped only when the type being
	 * turned off is RTSP and neither stream has any type on.
	 */
	public synchronized void StopStreamingSec(int streamer_type) {
		if (streamer_type != StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val() && streamer_type != StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
			Log.e("<=StopStreamingSec streamer_type=" + streamer_type + " ERROR unsupported type");
			return;
		}
		Log.i("=>StopStreamingSec streamer_type=" + streamer_type);

		mConfig._setStreamingOn(streamer_type, true, false);
		if (rtmp_thread_sec != null && streamer_type == StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()) {
			rtmp_thread_sec.stop(10000);
		}

		if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) &&
				!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true)) {
			mConfig.setUseSecStreaming(false);

			if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) &&
					!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false)) {
				mConfig.setStreaming(false);
				if (rtsp_thread != null && streamer_type == StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
					rtsp_thread.stop(10000);
				}
			}
		}

		if (!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding()
				&& !isUseTimeshift()) {
			stopRec(1, 0);
			statePlayer = CaptureState.Stopped;
		}
		Log.i("<=StopStreamingSec streamer_type=" + streamer_type + " isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Turns on every streamer type that has a secondary URL.
	 */
	public synchronized void StartStreamingSec() {
		Log.i("=>StartStreamingSec");

		if (!mConfig.isStreaming()) {
			mConfig.setUseMainStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseSecStreaming(true);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true, mConfig.getUrlSec(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val()).length() > 0);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true, mConfig.getUrlSec(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()).length() > 0);

		if (false == isRec()) {
			mConfig.setStreaming(true);
			mConfig.setRecording(false);
			mConfig.setTranscoding(false);
			startRec();
		}
		else {
			if (rtmp_thread_sec == null && mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true)) {
				rtmp_thread_sec = new StreamThread(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true);
			}
			if (rtsp_thread == null && mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true)) {
				rtsp_thread = new StreamThread(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false);
			}
		}
		statePlayer = CaptureState.Started;
		is_statePlayer_changed = true;
		Log.i("<=StartStreamingSec isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Stops all secondary streaming; the global flag stays on only while main streaming is on.
	 */
	public synchronized void StopStreamingSec() {
		Log.i("=>StartStreamingSec");

		mConfig.setUseSecStreaming(false);
		if (!mConfig.isUseMainStreaming()) {
			mConfig.setStreaming(false);
		}
		if (rtmp_thread_sec != null) {
			rtmp_thread_sec.stop(10000);
		}
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true, false);

		if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) &&
				!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true)) {
			mConfig.setUseSecStreaming(false);

			if (!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) &&
					!mConfig._getStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false)) {
				mConfig.setStreaming(false);
				if (rtsp_thread != null) {
					rtsp_thread.stop(10000);
				}
			}
		}

		if (!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding()
				&& !isUseTimeshift()) {
			stopRec(1, 0);
			statePlayer = CaptureState.Stopped;
		}
		Log.i("<=StopStreamingSec isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	/**
	 * Requests a new file at the next key frame; without independent secondary control the
	 * secondary recorder is split too.
	 */
	public void SetRecordingNewSegment() {
		m_record_new_segment = true;
		if (!mConfig.isUseSecControl()) {
			m_record_new_segment_sec = true;
		}
	}

	//2nd
	public void SetRecordingNewSegmentSec() {
		m_record_new_segment_sec = true;
	}

	/**
	 * Effective only while recording is configured; the recorder then drops incoming frames and
	 * later shifts timestamps to close the gap.
	 */
	public synchronized void PauseRecording() {
		Log.i("PauseRecording");
		if (!mConfig.isRecording()) {
			return;
		}
		if (rec_thread != null) {
			rec_thread.setPaused(true);
		}
	}

	/**
	 * Resuming makes the recorder wait for a key frame before it writes video again.
	 */
	public synchronized void ResumeRecording() {
		if (rec_thread != null) {
			rec_thread.setPaused(false);
		}
	}

	public synchronized boolean isRecordingPaused() {
		if (rec_thread != null) {
			return rec_thread.getPaused();
		}
		return false;
	}

	/**
	 * Turns main recording on. From idle it starts capture with streaming and transcoding off;
	 * otherwise it creates the recorder, which OnMediaCodecFrame starts at the next key frame.
	 * Without independent secondary control a configured secondary recorder is created too.
	 */
	public synchronized void StartRecording() {
		Log.i("=>StartRecording");

		if (!mConfig.isRecording() && mConfig.isUseSecControl()) {
			mConfig.setUseSecRecord(false);
		}
		mConfig.setRecording(true);
		mConfig.setUseMainRecording(true);

		if (false == isRec()) {
			mConfig.setStreaming(false);
			mConfig.setTranscoding(false);
			startRec();
		} else {
			if (rec_thread == null) {
				rec_thread = new RecThread();
			}

			if (!mConfig.isUseSecControl()) {
				if (mConfig.isUseSecRecord()) {
					if (rec_thread_sec == null) {
						rec_thread_sec = new RecThread();
						rec_thread_sec.setSecondaryMode(true);
					}
				}
			}
		}
		statePlayer = CaptureState.Started;
		is_statePlayer_changed = true;
		Log.i("<=StartRecording isR=" + mConfig.isRecording() + " m=" + mConfig.isUseMainRecording() + " s=" + mConfig.isUseSecRecord());
	}

	/**
	 * Stops main recording; the secondary recorder stops too unless secondary control is
	 * independent. If no output remains, capture stops with preview kept.
	 */
	public synchronized void StopRecording() {
		Log.i("=>StopRecording");

		if (!mConfig.isUseSecControl() || !mConfig.isUseSecRecord()) {
			mConfig.setRecording(false);
		}
		mConfig.setUseMainRecording(false);
		if (rec_thread != null) {
			// The recorder object is reused by later starts, so its pause flag is cleared before
			// stopping.
			rec_thread.setPaused(false);
			rec_thread.stop(10000);
		}
		if (!mConfig.isUseSecControl()) {
			if (rec_thread_sec != null) {
				rec_thread_sec.stop(10000);
			}
		}

		if (!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding()
				&& !isUseTimeshift()) {
			stopRec(1, 0);
			statePlayer = CaptureState.Stopped;
		}
		Log.i("<=StopRecording isR=" + mConfig.isRecording() + " m=" + mConfig.isUseMainRecording() + " s=" + mConfig.isUseSecRecord());
	}

	//2nd
	public synchronized void StartRecordingSec() {
		// Secondary twin of StartRecording; if main recording was off it is marked off, so only
		// the secondary recorder runs.
		Log.i("=>StartRecordingSec");

		if (!mConfig.isRecording()) {
			mConfig.setUseMainRecording(false);
		}
		mConfig.setRecording(true);
		mConfig.setUseSecRecord(true);

		if (false == isRec()) {
			mConfig.setStreaming(false);
			mConfig.setTranscoding(false);
			startRec();
		} else {
			if (rec_thread_sec == null) {
				rec_thread_sec = new RecThread();
				rec_thread_sec.setSecondaryMode(true);
			}
		}
		statePlayer = CaptureState.Started;
		is_statePlayer_changed = true;
		Log.i("<=StartRecordingSec isR=" + mConfig.isRecording() + " m=" + mConfig.isUseMainRecording() + " s=" + mConfig.isUseSecRecord());
	}

    /**
     * Prepares one capture run. Refuses while running, and for video until the surface is ready.
     * Resets timing and status, creates but does not start the streamer, recorder and transcoder
     * objects the config asks for, and clears those it does not. Then it starts encoding in the
     * renderers on Lollipop and later, or through the session otherwise.
     */
    private synchronized boolean startRec()
    {
        boolean isCapV = mConfig.isCaptureVideo();
        if(isRec())
        {
            Log.e("isRec false");
            return false;
        }

if (isCapV && !is_surface_ready) {
    Log.w("<=startRec is_surface_ready surface is not ready yet");
    return false;
}

// Duration and pts origins restart from zero, so OnMediaCodecFrame derives them again from the
// first frames of this run.
m_last_duration = 0;
        calc_max_duration_for_restart();
mstart_time = SystemClock.elapsedRealtime();
mstart_time_stat = SystemClock.elapsedRealtime();
        Log.i("=>startRec()");
        mstart_pts = 0;
        mstart_sec_pts = 0;
        mstart_pts_a = 0;
        m_video_timeshift = -1;
        sRECORDING_ON = true;
        sSTREAM_STATUS = -1;
        sREC_STATUS= -1;
        // Static session name under the app's external files directory; null when that directory
        // cannot be created.
        Session.SetSessionName(getOutputSessionName(mContext,"mediacapture"));
        Session.SetClipin(0);

        if (mConfig.isStreaming()) {

            // Each streamer is created only when its side is on and its type is on for that side;
            // the RTSP thread is created for whichever side asks for it.
            if(rtmp_thread == null && mConfig.isUseMainStreaming() && mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) )
                rtmp_thread = new StreamThread(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false);
            if (rtmp_thread_sec == null && mConfig.isUseSecStreaming() && mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) )
                rtmp_thread_sec = new StreamThread(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true);
            if (rtsp_thread == null && (mConfig.isUseMainStreaming() || mConfig.isUseSecStreaming()) && (mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false )
                                                                    || mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true )) )
                rtsp_thread = new StreamThread(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false);
            
            // File-sourced video replaces the encoder: extractor threads call OnMediaCodecFrame,
            // each created once and stopped by stopRec.
            if(mConfig.getVideoUseSrcFile()) {
                if (mMediaExtractorThread == null) {
                    MediaExtractorWorker mediaExtractorWorker = new MediaExtractorWorker();
                    mMediaExtractorThread = new Thread(mediaExtractorWorker, "MediaExtractor");
                    mMediaExtractorThread.start();
                }
            }
            if(mConfig.getSecVideoUseSrcFile()) {
                if (mSecMediaExtractorThread == null) {
                    MediaExtractorWorker mediaExtractorWorker = new MediaExtractorWorker();
                    mSecMediaExtractorThread = new Thread(mediaExtractorWorker, "MediaExtractorSec");
                    mSecMediaExtractorThread.start();
                }
            }
        } else {
            // With streaming off the streamer references are cleared, so the frame callbacks skip
            // them.
            rtmp_thread = null;
            rtmp_thread_sec = null;
            rtsp_thread = null;
        }
        // Recorders follow the main and secondary record flags; the secondary recorder is switched
        // to secondary mode right after creation.
        if (mConfig.isRecording()) {

            if (rec_thread == null && mConfig.isUseMainRecording())
                rec_thread = new RecThread();
            if (mConfig.isUseSecRecord()) {
                if (rec_thread_sec == null ) {
                    rec_thread_sec = new RecThread();
                    rec_thread_sec.setSecondaryMode(true);
                }
            }
        } else {
            rec_thread = null;
            rec_thread_sec = null;
        }

        // Only the hardware-decode transcode type gets a transcoder thread.
        if (mConfig.isTranscoding()) {
            if (trans_thread == null && mConfig.getTransType() == MediaCaptureConfig.CaptureTransType.VT_HW_DEC )
                trans_thread = new TranscodeVideo(mContext, mConfig, mCallback);
        } else {
            trans_thread = null;
        }
        VideoStream videoStream = session.getVideoTrack();
        // Audio-only capture counts as running only when an audio encoder exists; it returns
        // before the video path.
        if(!isCapV) {
            if(audioCapture != null) {
                misRec = true;
                return true;
            } else
                return false;
        } else {
            // From Lollipop the renderers encode directly; below it the session sends to the local
            // host at fixed ports and, for the RTSP server with audio, an audio encoder is also
            // started here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mRenderer != null)
                    mRenderer.startRecord();
                if (mOffscreenRenderer != null)
                    mOffscreenRenderer.startRecord();
            } else {
                if ((session != null) && (videoStream != null)) {

                    try {
                        session.setDestination(InetAddress.getByName("127.0.0.1"));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }

                    videoStream.setDestinationAddress(session.getDestination());
                    // Fixed destination ports for the older session path.
                    videoStream.setDestinationPorts(7700, 7701);
                try {
                    videoStream.generateSessionDescription();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                    try {
                        session.start();
                        if (mConfig.isCaptureAudio() && (mConfig.getStreamType() == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val())) {
                            audioCapture = new AudioEncoderCore(mContext, mConfig, this, mCallback);
                            audioCapture.start();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Marks the run as active; mstart_pts is still 0 and will be taken from the first
        // forwarded frame.
        misRec = true;
        Log.i("<=startRec()");

        return true;
    }
;

    /**
     * Stops the secondary recorder; recording as a whole stays on while main recording is on.
     */
    public synchronized void StopRecordingSec() {
        Log.i("=>StopRecordingSec");
        mConfig.setUseSecRecord(false);
        if(!mConfig.isUseMainRecording())
            mConfig.setRecording(false);

        if (rec_thread_sec != null)
            rec_thread_sec.stop(10000L);

        if(!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding() && !isUseTimeshift()) {
            stopRec(1,0);
            statePlayer = CaptureState.Stopped;
        }
        Log.i("<=StopRecordingSec isR=" + mConfig.isRecording() + " m=" + mConfig.isUseMainRecording() + " s=" + mConfig.isUseSecRecord());
    }

    /**
     * Turns transcoding on; from idle it starts capture with streaming and recording off,
     * otherwise it only creates the transcoder, which starts at the next key frame.
     */
    public synchronized void StartTranscoding() {
        Log.i("=>StartTranscoding");
        mConfig.setTranscoding(true);
        if (!isRec()) {
            mConfig.setStreaming(false);
            mConfig.setRecording(false);
            startRec();
        }
        else
        {
            if (trans_thread == null && mConfig.getTransType() == MediaCaptureConfig.CaptureTransType.VT_HW_DEC )
                trans_thread = new TranscodeVideo(mContext, mConfig, mCallback);
        }
        statePlayer = CaptureState.Started;
        is_statePlayer_changed = true; // state is changed
        Log.i("<=StartTranscoding");
    }

    /**
     * Stops the transcoder; capture itself stops, keeping preview, only when no output or
     * timeshift remains.
     */
    public synchronized void StopTranscoding()
    {
        Log.i("=>StopTranscoding");
        mConfig.setTranscoding(false);

        if (trans_thread != null)
            trans_thread.stop();

        if(!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding() && !isUseTimeshift()) {
            stopRec(1,0);
            statePlayer = CaptureState.Stopped;
        }
        Log.i("<=StopTranscoding");
    }


    /**
     * Formats seconds as hours, minutes, seconds and a frame field that is always 00, e.g. 3725
     * gives 01:02:05:00; -1 gives null. Hours do not wrap, so 90000 gives 25:00:00:00.
     */
    static public String get_clip_str(long secs) {
        if (secs==-1)
            return null;

        long hours =  secs / 3600;
        long minutes = (secs - hours * 3600)/60;
        long seconds = (secs - hours * 3600 - minutes *60);
        int frames = 0;
        return String.format("%02d:%02d:%02d:%02d",hours,minutes,seconds, frames);
    }
    /**
     * Same without the frame field: 3725 gives 01:02:05.
     */
    static public String get_clip_str2(long secs) {
        if (secs==-1)
            return null;

        long hours =  secs / 3600;
        long minutes = (secs - hours * 3600)/60;
        long seconds = (secs - hours * 3600 - minutes *60);
        return String.format("%02d:%02d:%02d",hours,minutes,seconds);
    }
    /**
     * Hours and minutes only, seconds dropped: 3725 gives 01:02.
     */
    static public String get_clip_str3(long secs) {
        if (secs==-1)
            return null;

        long hours =  secs / 3600;
        long minutes = (secs - hours * 3600)/60;

        return String.format("%02d:%02d",hours,minutes);
    }

    /**
     * SurfaceHolder callbacks only log; the capture surface arrives through OnCameraSurfaceReady
     * instead.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("=surfaceChanged holder=" + holder + " format=" + format + " width=" + width + " height=" + height);
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("=surfaceCreated holder=" + holder);
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("=surfaceDestroyed holder=" + holder);

    }



    /**
     * Called for each new camera texture frame: the GL view is asked to redraw, or the offscreen
     * renderer is told directly when there is no view.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if ( mSurfaceView2 != null)
            mSurfaceView2.requestRender();
        else if ( mOffscreenRenderer != null)
            mOffscreenRenderer.FrameAvailable();
    }


    /**
     * The pause notice is queued on the GL thread before GLSurfaceView.onPause, so the renderer
     * hears about it while its context still exists.
     */
    public void onPause() {
        Log.i("=>onPause");
        if (mSurfaceView2 != null) {
            mSurfaceView2.queueEvent(new Runnable() {
                @Override
                public void run() {
// Tell the renderer that it's about to be paused so it can clean up.
                    mRenderer.notifyPausing();
                }
            });
            mSurfaceView2.onPause();
        }
        Log.i("<=onPause");
    }
    /**
     * After the GL thread resumes, the stored preview size is applied again on that thread.
     */
    public void onResume() {
        Log.i("=>onResume");
        if (mSurfaceView2 != null) {
            mSurfaceView2.onResume();
            // Set the preview size for the renderer.
            mSurfaceView2.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mRenderer.setCameraPreviewSize(widthSurface, heightSurface);
                }
            });
        }
        Log.i("<=onResume");
    }
    public void onStart() {
        Log.i("=>onStart");
         Log.i("<=onStart");
    }
    /**
     * Stops capture with preview off; state and configuration flags keep their values.
     */
    public void onStop() {
        Log.i("=>onStop");
        stopRec(0,0);
        Log.i("<=onStop");
    }
    /**
     * Shuts the capture down completely through Close.
     */
    public void onDestroy() {
        Log.i("=>onDestroy");
        Close();
        Log.i("<=onDestroy");
    }
private boolean isRec()
{
    return  misRec;
}

    /**
     * Stops a run. camera_preview 1 leaves the session in preview mode, 0 stops the preview.
     * Returns false when there is neither a renderer nor audio-only capture, when there is no
     * session, or when the session has no video track; true otherwise.
     */
    private synchronized boolean stopRec(int camera_preview, int select)
    {
        boolean isCapV = mConfig.isCaptureVideo();
        if ( ((mSurfaceView2 != null) && (mRenderer != null)) || (mOffscreenRenderer != null)) {
            int is_preview_changed = 1; //set when needed to change the destination

            boolean is_cam_preview = (camera_preview == 1);
            // From Lollipop the session is stopped only when the preview mode actually changes;
            // older devices always stop it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                is_preview_changed = (is_cam_preview == misCamPreview) ? 0 : 1;
            }

            misCamPreview = camera_preview == 1;
            // The run is marked stopped before anything else, so startRec can run again, including
            // the restart at the end.
            misRec = false;
            if(session==null) {
                return false;
            }

            if(is_preview_changed != 0)
                session.stop();
            Log.v("stopRec is_cam_preview=" + camera_preview);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mRenderer!=null)
                    mRenderer.stopRecord();
                if (mOffscreenRenderer!=null)
                    mOffscreenRenderer.stopRecord();

                // The session's two muxers are stopped if started; the second is paused first.
                MP4Muxj mMux1 = session.GetMP4Mux(1);
                MP4Muxj mMux2 = session.GetMP4Mux(2);
                if ( mMux1 != null && mMux1.IsStarted()) {
                    mMux1.stop();
                }
                if ( mMux2 != null && mMux2.IsStarted()) {
                    mMux2.pause();
                    mMux2.stop();
                }
            }

            // Every worker thread is stopped, not only the ones in use; the main recorder is
            // unpaused first because the same object serves later runs.
            if (rtmp_thread != null)
                rtmp_thread.stop(10000L);
            if (rtmp_thread_sec != null)
                rtmp_thread_sec.stop(10000L);
            if (rtsp_thread != null)
                rtsp_thread.stop(10000L);

            if (rec_thread != null) {
                rec_thread.setPaused(false);
                rec_thread.stop(10000L);
            }
            if (rec_thread_sec != null)
                rec_thread_sec.stop(10000L);

            if (trans_thread != null)
                trans_thread.stop();

            VideoStream videoStream = session.getVideoTrack();
            if (videoStream == null)
                return false;

           // Switching into preview applies the preview size again and prepares the preview;
           // switching out stops it.
           if (is_preview_changed != 0) {
               if( is_cam_preview ) {
                   if(mRenderer!=null)
                        mRenderer.setCameraPreviewSize(widthSurface,heightSurface);
                   try {
                       videoStream.prepare_preview();
                   } catch (IllegalStateException e) {
                       e.printStackTrace();
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
               } else {
                   videoStream.stop_preview();
               }
           }
            if(mMediaExtractorThread!=null) {
                mMediaExtractorThread.interrupt();
                mMediaExtractorThread = null;
            }
            if(mSecMediaExtractorThread!=null) {
                mSecMediaExtractorThread.interrupt();
                mSecMediaExtractorThread = null;
            }

            // Codec config and timeshift buffers are dropped, so the next run waits for new
            // SPS/PPS and buffers from scratch.
            sRECORDING_ON = false;
bbspspps = null;
bbspspps_sec=null;
timeshiftFrames_v.clear();
timeshiftFrames_v_sec.clear();
timeshiftFrames_a.clear();
timeshiftFrames_a_sec.clear();
timeshiftFrames_v_pts = -1;
timeshiftFrames_v_pts_sec = -1;
            // Stopping with preview off reports CAP_SURFACE_DESTROYED. Stopping into preview while
            // a timeshift is configured schedules a restart, so timeshift buffering resumes right
            // away.
            if (camera_preview == 0 && mCallback != null)
                mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_SURFACE_DESTROYED));
            else
            if (misCamPreview && (mConfig.getRecordTimeshift() != 0 ||  mConfig.getRecordTimeshiftSec() != 0))
            {
                misRestart = true;
            }
            // misRestart is cleared before startRec so the restart happens once; OnUpdateDuration
            // also sets it on older devices.
            if (misRestart) {
                misRestart = false;
                if (camera_preview != 0) {
                    startRec();
                }
            }
            return true;
        } else
        if (!isCapV && (audioCapture != null)) {
            // Audio-only capture: there is no session or preview to touch, only the worker threads
            // are stopped.
            misRec = false;
            sRECORDING_ON = false;
            if (rtmp_thread != null)
                rtmp_thread.stop(10000L);
            if (rtmp_thread_sec != null)
                rtmp_thread_sec.stop(10000L);
            if (rtsp_thread != null)
                rtsp_thread.stop(10000L);
            if (rec_thread != null) {
                rec_thread.setPaused(false);
                rec_thread.stop(10000L);
            }
            if (rec_thread_sec != null)
                rec_thread_sec.stop(10000L);

            if (trans_thread != null)
                trans_thread.stop();

            return true;
        }
        return false;
    }

/**
 * Seconds it takes to produce Integer.MAX_VALUE bytes at the video bitrate, doubled, then cut to
 * 95 percent, with integer division at every step. Example: bitrate 2000 gives 2,000,000 bits and
 * 250,000 bytes per second; 2147483647 / 250000 = 8589, times 2 = 17178, divided by 100 = 171,
 * times 95 = 16245 seconds.
 */
void calc_max_duration_for_restart() {
    long bitrate = mConfig.getVideoBitrate() * 1000;
    MAX_DURATION_RESTART_SEC = 2147483647L / (bitrate / 8L) * 2L / 100L * 95L;
    Log.i("=calc_max_duration_for_restart MAX_DURATION_RESTART_SEC=" + MAX_DURATION_RESTART_SEC + " Vbitrate=" + bitrate);
}

// Builds a timestamped session path inside the app's external files directory.
private static String getOutputSessionName(Context context, String dirName) {
    // Returns null when the directory neither exists nor can be created; the timestamp has
    // one-second resolution, so two runs in the same second get the same name.
    File dir = new File(context.getExternalFilesDir(null), dirName);
    if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
        Log.e("failed to create directory");
        return null;
    }
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    return dir.getPath() + File.separator + "SESSION_" + timeStamp;
}

/**
 * RTSP queries and settings pass through only while some streamer has started and the RTSP thread
 * exists; otherwise empty values come back or the call is ignored.
 */
public synchronized String[] getRTSPClients(int stream_index)
{
    if (is_streaming_started() && rtsp_thread != null ) {
        return rtsp_thread.getRTSPClients(stream_index);
    }
    return new String[0];
}
public synchronized int getRTSPFps(int stream_index)
{
    if (is_streaming_started() && rtsp_thread != null ) {
        return rtsp_thread.getRTSPFps(stream_index);
    }
    return 0;
}
public synchronized int getRTSPBitRate(int stream_index)
{
    if (is_streaming_started() && rtsp_thread != null ) {
        return rtsp_thread.getRTSPBitRate(stream_index);
    }
    return 0;
}
public synchronized void setMulticast(final boolean is_enabled, final String multicastAddress, final int rtpPort)
{
    if (is_streaming_started() && rtsp_thread != null ) {
        rtsp_thread.setMulticast(is_enabled, multicastAddress, rtpPort);
    }
}

        /**
         * True when any streamer thread exists and has started; the nested block is a quick exit
         * when none exists.
         */
        boolean is_streaming_started() {

            if(rtmp_thread==null) {
                if(rtmp_thread_sec==null) {
                    if(rtsp_thread==null) {
                        return false;
                    }
                }
            }

            if(rtmp_thread!=null) {
                if (rtmp_thread.is_started()) {
                    return true;
                }
            }
            if(rtmp_thread_sec!=null) {
                if (rtmp_thread_sec.is_started()) {
                    return true;
                }
            }
            if(rtsp_thread!=null) {
                if (rtsp_thread.is_started()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Same test for the two recorders.
         */
        boolean is_recording_started() {

            if(rec_thread==null) {
                if(rec_thread_sec==null) {
                    return false;
                }
            }

            if(rec_thread!=null) {
                if (rec_thread.is_started()) {
                    return true;
                }
            }
            if(rec_thread_sec!=null) {
                if (rec_thread_sec.is_started()) {
                    return true;
                }
            }

            return false;
        }

        boolean is_transcoding_started() {

            if(trans_thread==null) {
                return false;
            }

            if(trans_thread.is_started()) {
                return true;
            }
            return false;
        }

        /**
         * Plain search for pattern in data starting at index from; returns the first match or -1.
         * An empty pattern matches at from when from is within the array.
         */
        public int indexOf(byte[] data,
                           int from,
                           byte[] pattern) {

            resume_loop:
            for(int i = from; i < data.length - pattern.length + 1; i++) {
                for(int j = 0; j < pattern.length; j++) {
                    if(data[i + j] != pattern[j])
                        continue resume_loop;
                }
                return i;
            }
            return -1;
        }

        // Returns the offset of the first IDR NAL unit (type 5), i.e. the size of the leading SPS/PPS data
        public int getSPSPPSsize(byte[] chunk) {
            // Scans for each four-byte Annex B start code and reads the NAL type from the low five
            // bits of the next byte. Example: SPS at 0, PPS at 15 and IDR at 24 returns 24;
            // without an IDR the whole chunk length is returned.
            byte[] pattern = new byte[]{0, 0, 0, 1};
            int start = 0;

            // The bound keeps chunk[start + 4] inside the array; start++ moves past a non-IDR
            // start code so the search continues after it.
            while(start >= 0 && start < chunk.length-4) {
                start = indexOf(chunk, start, pattern);
                if((start >= 0) && (start < chunk.length-4)) {
                    int keyframe = chunk[start + 4] & 0x1f;
                    Log.e("Found AVC startcode at " + start + " flag " + keyframe);
                    if(keyframe==5) {
                        Log.e("SPS PPS size " + start);
                        return start;
                    }
                    start++;
                }
            }
            return chunk.length;
        }

        /**
         * Empties the main or secondary timeshift video buffer.
         */
        private synchronized void reset_timeshift_video(boolean sec) {
            List<VideoFrame> TSV;

            TSV = sec?timeshiftFrames_v_sec:timeshiftFrames_v;


            if(TSV.size() < 1) {
                return;
            }

            TSV.clear();
        }

        /**
         * Adds a frame and trims the buffer to about the replay interval, always starting at a key
         * frame. Example with timeshift 5 and key frames every 2000 ms: the key at 2000 becomes
         * the marker; at 8000 the gap 6000 exceeds 5000, so frames before key 2000 go, and 8000 -
         * 2000 - 2000 = 4000 < 5000 stops trimming there.
         */
        private void put_timeshift_video(VideoFrame VF, boolean sec) {

            if (VF == null) {
                return;
            }

            if(sec==true && mConfig.getRecordTimeshiftSec()==0) {
                return;
            }
            if(sec==false && mConfig.getRecordTimeshift()==0) {
                return;
            }

            // Timeshift is given in seconds and turned into milliseconds; its sign is ignored.
            int replay_interval = Math.abs(sec?mConfig.getRecordTimeshiftSec():mConfig.getRecordTimeshift()) * 1000; //abs values

            List<VideoFrame> TSV;
            long loc_pts;

            TSV = sec?timeshiftFrames_v_sec:timeshiftFrames_v;
            loc_pts = sec?timeshiftFrames_v_pts_sec:timeshiftFrames_v_pts;

            //IF NOT KEY - SKIP
            if((VF.is_key==false)&&(TSV.size() < 1))
            {
                return;
            }

            //Add Frame
            TSV.add(VF);

            //IS KEY - Remove old frames
            if((VF.is_key==true)&&(TSV.size() >= 2)) {

                // The first key frame reaching this check only becomes the marker, so at least one
                // key segment is kept.
                if (loc_pts==-1) {
                    //Min 1 frame in queue
                    if(sec) {
                        timeshiftFrames_v_pts_sec = VF.pts;
                    } else {
                        timeshiftFrames_v_pts = VF.pts;
                    }
                    return;
                }

                // No trimming until the newest key frame is more than the interval past the
                // marker.
                if ((VF.pts - loc_pts) <= replay_interval) {
                    return;
                }

                // Drops the head, then keeps dropping until a key frame less than interval + 2000
                // ms older than the new key reaches the head; each key passed updates the marker.
                TSV.remove(0);
                while (TSV.size() > 0) {
                    VideoFrame frame = TSV.get(0);

                    if (frame == null) {
                        return;
                    }

                    if (frame.is_key == true) {
                        if(sec) {
                            timeshiftFrames_v_pts_sec = frame.pts;
                        } else {
                            timeshiftFrames_v_pts = frame.pts;
                        }
                        //Not less than 2 seconds

                        if (((VF.pts - frame.pts) - 2000) < replay_interval) {
                            return;
                        }
                    }
                    TSV.remove(0);
                }
            }
        }

        private synchronized void reset_timeshift_audio(boolean sec) {
            List<AudioPacket> TSV;

            TSV = sec?timeshiftFrames_a_sec:timeshiftFrames_a;


            if(TSV.size() < 1) {
                return;
            }

            TSV.clear();
        }

        /**
         * Adds an audio packet and drops packets from the head while they are before the video
         * marker and more than the interval older than the newest packet.
         */
        private void put_timeshift_audio(AudioPacket AF, boolean sec) {

            if (AF == null) {
                return;
            }

            // Audio is buffered whenever either timeshift is on, even for the side whose own
            // timeshift is zero.
            if(mConfig.getRecordTimeshift()==0 && mConfig.getRecordTimeshiftSec()==0) {
                return;
            }

            int replay_interval = Math.abs(sec?mConfig.getRecordTimeshiftSec():mConfig.getRecordTimeshift()) * 1000; //abs values

            List<AudioPacket> TSV;
            long loc_pts;

            TSV = sec?timeshiftFrames_a_sec:timeshiftFrames_a;
            // The video marker bounds trimming, so packets at or after the start of the buffered
            // video are never removed.
            loc_pts = sec?timeshiftFrames_v_pts_sec:timeshiftFrames_v_pts;

            //Add Frame
            TSV.add(AF);


            while (TSV.size() > 0) {
                AudioPacket frame = TSV.get(0);

                if (frame == null) {
                    return;
                }

                if(loc_pts!=-1) {
                    if(frame.pts >= loc_pts) {
                        return;
                    }
                }

                // Example: interval 5000, marker 4000, newest packet 9000: a head at 3500 is
                // dropped, one at 4000 stops trimming.
                if ((AF.pts - frame.pts) <= replay_interval) {
                    return;
                }
                TSV.remove(0);
            }

        }

    /*****************************************************************************
     * Coder callback.
     *****************************************************************************/
    /* Coder callback.
     * Gets complete video frames and SPS-PPS (type 0) and audio packets (other types)
     * from the coders, and transmits them to
     * - network streaming threads,
     * - recording threads,
     * - transcoding thread,
     * - timeshift video and audio buffers
     * Plus realize some helper logic like pts, isRecord/isStreaming states, etc.
     */
    @Override
    public void OnMediaCodecFrame(int type, int width, ByteBuffer bb, MediaCodec.BufferInfo vbi) {
        // The first video frame with a non-zero time decides the offset: if its time is more than
        // 3 s away from System.nanoTime()/1000 the difference is stored, else 0. Example: encoder
        // time 5,000,000 µs against a clock of 900,000,000,000 µs stores -899,995,000,000, moving
        // later frames onto the clock's scale.
        if (type == 0 && vbi.presentationTimeUs != 0) {
            if (m_video_timeshift == -1) {
                if (Math.abs(System.nanoTime() / 1000 - vbi.presentationTimeUs) > 3000000) {
                    m_video_timeshift = vbi.presentationTimeUs - System.nanoTime() / 1000;
                } else {
                    m_video_timeshift = 0;
                }
                Log.v("=OnMediaCodecFrame TIMESHIFT stream_type=" + type + " bufferInfo.presentationTimeUs=" + vbi.presentationTimeUs + " m_video_timeshift=" + m_video_timeshift);
            }
            vbi.presentationTimeUs -= m_video_timeshift;
        }
        boolean is_main_v = (type == 0);
        // Secondary frames arrive with width equal to the configured secondary width plus one,
        // which MediaExtractorWorker also follows; queued secondary frames get the width back
        // minus one.
        boolean is_sec_v = (mConfig.getSecVideoWidth() + 1) == width;
        boolean is_timeshift = (mConfig.getRecordTimeshift()) != 0;
        boolean is_timeshift_sec = (mConfig.getRecordTimeshiftSec()) != 0;
        boolean is_rtmp_0_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false);
        boolean is_rtsp_0_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false);
        boolean is_rtmp_1_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true);
        boolean is_rtsp_1_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true);
        // Codec config is copied into the slot for its stream, never queued, and the audio state
        // is reset; nothing else happens for such a buffer.
        if (is_main_v && (vbi.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            if (mConfig.isUseSec() && is_sec_v) {
                bbspspps_sec = ByteBuffer.allocate(bb.remaining());
                byte[] bytearray = new byte[bb.remaining()];
                ByteBuffer bb2 = bb.duplicate();
                bb2.get(bytearray);
                bbspspps_sec.put(bytearray, bb.position(), vbi.size);
            } else if (!is_sec_v) {
                bbspspps = ByteBuffer.allocate(bb.remaining());
                byte[] b = new byte[bb.remaining()];
                ByteBuffer bb2 = bb.duplicate();
                bb2.get(b);
                bbspspps.put(b, bb.position(), vbi.size);
            }
            m_apts_prev = 0;m_is_aac = null;
            return;
        }
        // With a secondary stream configured, no video frame starts threads or gets queued until
        // both configs are known.
        boolean have_spspps = bbspspps != null;
        if (mConfig.isUseSec() && is_main_v) have_spspps = (bbspspps != null && bbspspps_sec != null);
        // A key frame starts every created but idle thread whose flags ask for it, giving it
        // SPS/PPS first, so each output begins on a decodable frame.
        if ((vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0 && have_spspps && is_main_v) {
            Log.d("IFRAME");
            if (rtmp_thread != null && mConfig.isStreaming() && mConfig.isUseMainStreaming() && !rtmp_thread.is_started() && !is_sec_v && is_rtmp_0_on) {
                rtmp_thread.putSPSPPS(bbspspps);
                rtmp_thread.start();
            }
            if (rtmp_thread_sec != null && mConfig.isStreaming() && mConfig.isUseSecStreaming() && !rtmp_thread_sec.is_started() && bbspspps_sec != null && is_sec_v && is_rtmp_1_on) {
                rtmp_thread_sec.putSPSPPS(bbspspps_sec);
                rtmp_thread_sec.start();
            }
            // The shared RTSP thread starts on a main key frame, or on a secondary one when main
            // RTSP is off; it also gets the secondary config when known.
            if (rtsp_thread != null && mConfig.isStreaming() && (mConfig.isUseMainStreaming() || (!mConfig.isUseMainStreaming() && mConfig.isUseSecStreaming())) && !rtsp_thread.is_started() && ((!is_sec_v) || (!is_rtsp_0_on))) {
                rtsp_thread.putSPSPPS(bbspspps);
                if (bbspspps_sec != null) rtsp_thread.putSPSPPS_sec(bbspspps_sec);
                rtsp_thread.start();
            }
            // Before starting, the recorder receives the timeshift backlog, then the buffers are
            // cleared; the frames were already added to the recorder's own queue, so clearing does
            // not affect them.
            if (rec_thread != null && mConfig.isRecording() && mConfig.isUseMainRecording() && !rec_thread.is_started() && !is_sec_v) {
                rec_thread.putSPSPPS(bbspspps);
                if (mConfig.getRecordTimeshift() != 0) {
                    rec_thread.putVideoList(timeshiftFrames_v);
                    rec_thread.putAudioList(timeshiftFrames_a);
                }
                reset_timeshift_video(false);
                reset_timeshift_audio(false);
                rec_thread.start();
            }
            if (rec_thread_sec != null && mConfig.isRecording() && mConfig.isUseSecRecord() && bbspspps_sec != null && !rec_thread_sec.is_started() && is_sec_v) {
                rec_thread_sec.putSPSPPS(bbspspps_sec);
                if (mConfig.getRecordTimeshiftSec() != 0) {
                    rec_thread_sec.putVideoList(timeshiftFrames_v_sec);
                    rec_thread_sec.putAudioList(timeshiftFrames_a_sec);
                }
                reset_timeshift_video(true);
                reset_timeshift_audio(true);
                rec_thread_sec.start();
            }
            if (trans_thread != null && mConfig.isTranscoding() && !trans_thread.is_started() && !is_sec_v) {
                trans_thread.putSPSPPS(bbspspps);
                trans_thread.start(0);
            }
        }
        // Audio-only streaming has no key frame, so RTMP starts on the first audio packet.
        if (!is_main_v && !mConfig.isCaptureVideo() && mConfig.isCaptureAudio() && audioCapture != null && rtmp_thread != null && mConfig.isStreaming() && !rtmp_thread.is_started()) {
            rtmp_thread.start();
        }
        if (!have_spspps && mConfig.isCaptureVideo()) {
            return;
        }
        // Frames are dropped while no output runs and no timeshift buffers them.
        if (!is_streaming_started() && !is_recording_started() && !is_transcoding_started() && !is_timeshift && !is_timeshift_sec) {
            return;
        }
        // The first frame to get this far fixes the pts origin in milliseconds and marks capture
        // as running.
        if (mstart_pts == 0) {
            mstart_pts = vbi.presentationTimeUs / 1000;
            Log.v("=OnMediaCodecFrame startRec() time mstart_pts=" + mstart_pts);
            misRec = true;
        }
        if (mstart_sec_pts == 0 && is_sec_v) {
            mstart_sec_pts = vbi.presentationTimeUs / 1000;
        }
        // Each consumer gets its own VideoFrame with its own buffer, since threads take frames off
        // and rewind buffers independently.
        if (is_main_v && trans_thread != null && is_transcoding_started() && !is_sec_v) {
            byte[] bytearray = new byte[bb.remaining()];
            ByteBuffer bb2 = bb.duplicate();
            bb2.get(bytearray);
            VideoFrame vf = new VideoFrame();
            vf.framebuf = ByteBuffer.allocate(bb.remaining());
            vf.framebuf.put(bytearray, bb.position(), vbi.size);
            vf.frame_size = vbi.size;
            vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            vf.width = width;
            vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
            if (vf.pts < 0) vf.pts = 0;
            trans_thread.putFrame(vf);
        }
        // Frame bytes are copied once into bytearray; each queued frame then copies vbi.size bytes
        // from it.
        if (is_main_v) {
            byte[] bytearray = new byte[bb.remaining()];
            ByteBuffer bb2 = bb.duplicate();
            bb2.get(bytearray);
            if (is_streaming_started()) {
                if (is_sec_v) {
                    if (rtmp_thread_sec != null && rtmp_thread_sec.is_started() && is_rtmp_1_on) {
                        VideoFrame vf = new VideoFrame();
                        vf.framebuf = ByteBuffer.allocate(bb.remaining());
                        vf.framebuf.put(bytearray, bb.position(), vbi.size);
                        vf.frame_size = vbi.size;
                        vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        vf.width = width - 1;
                        vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
                        if (vf.pts < 0) vf.pts = 0;
                        rtmp_thread_sec.putVideo(vf);
                    }
                    if (rtsp_thread != null && rtsp_thread.is_started() && is_rtsp_1_on) {
                        VideoFrame vf = new VideoFrame();
                        vf.framebuf = ByteBuffer.allocate(bb.remaining());
                        vf.framebuf.put(bytearray, bb.position(), vbi.size);
                        vf.frame_size = vbi.size;
                        vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        vf.width = width;
                        vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
                        if (vf.pts < 0) vf.pts = 0;
                        rtsp_thread.putVideo(vf);
                    }
                } else {
                    if (rtmp_thread != null && rtmp_thread.is_started() && is_rtmp_0_on) {
                        VideoFrame vf = new VideoFrame();
                        vf.framebuf = ByteBuffer.allocate(bb.remaining());
                        vf.framebuf.put(bytearray, bb.position(), vbi.size);
                        vf.frame_size = vbi.size;
                        vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        vf.width = width;
                        vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
                        if (vf.pts < 0) vf.pts = 0;
                        rtmp_thread.putVideo(vf);
                    }
                    if (rtsp_thread != null && rtsp_thread.is_started() && is_rtsp_0_on) {
                        VideoFrame vf = new VideoFrame();
                        vf.framebuf = ByteBuffer.allocate(bb.remaining());
                        vf.framebuf.put(bytearray, bb.position(), vbi.size);
                        vf.frame_size = vbi.size;
                        vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        vf.width = width;
                        vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
                        if (vf.pts < 0) vf.pts = 0;
                        rtsp_thread.putVideo(vf);
                    }
                }
            }
            // Main frames go to the running recorder, or to the timeshift buffer when none is
            // running; secondary frames do the same with pts relative to their own origin.
            if (is_recording_started() || is_timeshift || is_timeshift_sec) {
                if (!is_sec_v) {
                    bb.rewind();
                    VideoFrame vf = new VideoFrame();
                    vf.framebuf = ByteBuffer.allocate(bb.remaining());
                    vf.framebuf.put(bytearray, bb.position(), vbi.size);
                    vf.frame_size = vbi.size;
                    vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    vf.width = width;
                    vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
                    if (vf.pts < 0) vf.pts = 0;
                    if (is_recording_started() && rec_thread != null && rec_thread.is_started()) {
                        rec_thread.putVideo(vf);
                    } else {
                        put_timeshift_video(vf, false);
                    }
                } else {
                    bb.rewind();
                    VideoFrame vf = new VideoFrame();
                    vf.framebuf = ByteBuffer.allocate(bb.remaining());
                    vf.framebuf.put(bytearray, bb.position(), vbi.size);
                    vf.frame_size = vbi.size;
                    vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    vf.width = width - 1;
                    vf.pts = vbi.presentationTimeUs / 1000 - mstart_sec_pts;
                    if (vf.pts < 0) vf.pts = 0;
                    if (is_recording_started() && rec_thread_sec != null && rec_thread_sec.is_started()) {
                        rec_thread_sec.putVideo(vf);
                    } else {
                        put_timeshift_video(vf, true);
                    }
                }
            }
        } else {
            // AAC packets are copied through a duplicate; other formats are read from bb's backing
            // array, which requires bb to be array-backed.
            if (m_is_aac == null) {
                m_is_aac = mConfig.getAudioFormat().equals("audio/mp4a-latm");
            }
            byte[] b = !m_is_aac ? null : new byte[bb.remaining()];
            if (m_is_aac) {
                ByteBuffer bb2 = bb.duplicate();
                bb2.get(b);
            }
            // Example: video origin 1000 ms and first audio at 1200 ms give an offset of 100, so
            // that packet gets pts 100 and one at 2200 ms gets 1100.
            if (mstart_pts_a == 0) {
                mstart_pts_a = (vbi.presentationTimeUs / 1000 - mstart_pts) / 2;
                if (mstart_pts_a == 0) mstart_pts_a = -1;
            }
            // Negative audio pts are clamped to 0.
            long apts = vbi.presentationTimeUs / 1000 - mstart_pts - mstart_pts_a;
            if (apts < 0) apts = 0;
            m_apts_prev = apts;
            if (is_streaming_started()) {
                if (is_sec_v) {
                    if (rtmp_thread_sec != null && rtmp_thread_sec.is_started() && is_rtmp_1_on) {
                        AudioPacket ap = new AudioPacket();
                        ap.bb = ByteBuffer.allocate(vbi.size);
                        if (m_is_aac) {
                            ap.bb.put(b, vbi.offset, vbi.size);
                        } else {
                            ap.bb.put(bb.array(), bb.arrayOffset(), vbi.size);
                        }
                        ap.pts = apts;
                        rtmp_thread_sec.putAudio(ap);
                    }
                } else {
                    if (rtmp_thread != null && rtmp_thread.is_started() && is_rtmp_0_on) {
                        AudioPacket ap = new AudioPacket();
                        ap.bb = ByteBuffer.allocate(vbi.size);
                        if (m_is_aac) {
                            ap.bb.put(b, vbi.offset, vbi.size);
                        } else {
                            ap.bb.put(bb.array(), bb.arrayOffset(), vbi.size);
                        }
                        ap.pts = apts;
                        rtmp_thread.putAudio(ap);
                    }
                    // RTSP takes main-side audio when either RTSP side is on; secondary-side audio
                    // goes only to secondary RTMP.
                    if (rtsp_thread != null && rtsp_thread.is_started() && (is_rtsp_0_on || is_rtsp_1_on)) {
                        AudioPacket ap = new AudioPacket();
                        ap.bb = ByteBuffer.allocate(vbi.size);
                        if (m_is_aac) {
                            ap.bb.put(b, vbi.offset, vbi.size);
                        } else {
                            ap.bb.put(bb.array(), bb.arrayOffset(), vbi.size);
                        }
                        ap.pts = apts;
                        rtsp_thread.putAudio(ap);
                    }
                }
            }
            if (is_recording_started() || is_timeshift || is_timeshift_sec) {
                if (!is_sec_v) {
                    AudioPacket ap = new AudioPacket();
                    ap.bb = ByteBuffer.allocate(vbi.size);
                    if (m_is_aac) {
                        ap.bb.put(b, vbi.offset, vbi.size);
                    } else {
                        ap.bb.put(bb.array(), bb.arrayOffset(), vbi.size);
                    }
                    ap.pts = apts;
                    if (is_recording_started() && rec_thread != null && rec_thread.is_started()) {
                        rec_thread.putAudio(ap);
                    } else {
                        put_timeshift_audio(ap, false);
                    }
                } else {
                    AudioPacket ap = new AudioPacket();
                    ap.bb = ByteBuffer.allocate(vbi.size);
                    if (m_is_aac) {
                        ap.bb.put(b, vbi.offset, vbi.size);
                    } else {
                        ap.bb.put(bb.array(), bb.arrayOffset(), vbi.size);
                    }
                    ap.pts = apts;
                    if (is_recording_started() && rec_thread_sec != null && rec_thread_sec.is_started()) {
                        rec_thread_sec.putAudio(ap);
                    } else {
                        put_timeshift_audio(ap, true);
                    }
                }
            }
        }
        // Duration is reported at most every 500 ms, measured in elapsed real time since startRec.
        if (SystemClock.elapsedRealtime() - mstart_time_stat > 500) {
            mstart_time_stat = SystemClock.elapsedRealtime();
            OnUpdateDuration(mstart_time_stat - mstart_time, false);
        }
    }

    /*****************************************************************************
     * Video frames callback.
     *****************************************************************************/
    /* Video frames callback.
     * Gets complete video frames and SPS-PPS.
     * Transmits them to streaming threads, recording thread, and transcoding thread,
     * and starts these threads on SPS-PPS or on a key frame.
 	 */
    @Override
    public void OnMediaFrameVideo(VideoFrame videoFrame) {

        // Input path for ready VideoFrame objects. A frame with the bit of value 4 set in flags
        // holds SPS/PPS: it is stored and handed to the main RTMP, RTSP, recorder and transcoder
        // threads that exist, which are then started.
        if ((videoFrame.flags & 4) != 0) {
            bbspspps = ByteBuffer.allocate(videoFrame.framebuf.remaining());
            bbspspps.put(videoFrame.framebuf);
            if (rtmp_thread != null) {
                rtmp_thread.putSPSPPS(bbspspps);
                rtmp_thread.start();
            }
            if (rtsp_thread != null) {
                rtsp_thread.putSPSPPS(bbspspps);
                rtsp_thread.start();
            }
            if (rec_thread != null) {
                rec_thread.putSPSPPS(bbspspps);
                rec_thread.setPaused(false);
                rec_thread.start();
            }
            if (trans_thread != null) {
                trans_thread.putSPSPPS(bbspspps);
                trans_thread.start(0);
            }
            return;
        }
        // Any key frame starts those threads that are still idle, using the stored SPS/PPS.
        if (videoFrame.is_key) {
            if (rtmp_thread != null && !rtmp_thread.is_started()) {
                rtmp_thread.putSPSPPS(bbspspps);
                rtmp_thread.start();
            }
            if (rtsp_thread != null && !rtsp_thread.is_started()) {
                rtsp_thread.putSPSPPS(bbspspps);
                rtsp_thread.start();
            }
            if (rec_thread != null && !rec_thread.is_started()) {
                rec_thread.putSPSPPS(bbspspps);
                rec_thread.setPaused(false);
                rec_thread.start();
            }
            if (trans_thread != null && !trans_thread.is_started()) {
                trans_thread.putSPSPPS(bbspspps);
                trans_thread.start(0);
            }

        }
        // Returns before queueing anything when nothing has started.
        if (!is_streaming_started() && !is_recording_started() && !is_transcoding_started()) return;

        if (trans_thread != null) {
            VideoFrame vf = new VideoFrame(videoFrame);
            vf.framebuf = ByteBuffer.allocate(videoFrame.framebuf.limit());
            videoFrame.framebuf.rewind();
            vf.framebuf.put(videoFrame.framebuf);
            trans_thread.putFrame(vf);
        }
        // RecThread.putVideo shifts the frame's pts, so the recorder gets a copy when streamers
        // also use the frame; otherwise the original is handed over.
        if (is_recording_started()) {
            if (is_streaming_started()) {
                VideoFrame vf = new VideoFrame(videoFrame);
                vf.framebuf = ByteBuffer.allocate(videoFrame.framebuf.limit());
                videoFrame.framebuf.rewind();
                vf.framebuf.put(videoFrame.framebuf);
                rec_thread.putVideo(vf);
            } else {
                rec_thread.putVideo(videoFrame);
            }
        }
        // Both streamers share the same frame object.
        if (is_streaming_started()) {
            if (rtmp_thread != null && rtmp_thread.is_started()) {
                rtmp_thread.putVideo(videoFrame);
            }
            if (rtsp_thread != null && rtsp_thread.is_started()) {
                rtsp_thread.putVideo(videoFrame);
            }
        }
        // Only restarts the 500 ms window; this path sends no duration report.
        if (SystemClock.elapsedRealtime() - mstart_time_stat > 500) {
            mstart_time_stat = SystemClock.elapsedRealtime();
        }
    }

	/**
	 * Runs on the looper of the thread that created the MediaCapture; the code comes in arg1.
	 */
	public class MediaCaptureHandler extends Handler {
		@Override
		public void handleMessage(Message msg)
		{
			Log.v("handleMessage arg1="+msg.arg1);
			switch(msg.arg1) {
				case MSG_APP_REC_STATE:
					// Stops with the current preview mode kept.
					stopRec(misCamPreview ? 1 : 0, 0);
					break;
				case MSG_SET_SURFACE_TEXTURE:
					cameraSurfaceReady((SurfaceTexture)msg.obj);
					break;
				case MSG_APP_REC_STATE_START:
					// Restarts only if the state says Started and some output is still configured.
					if(statePlayer == CaptureState.Started && (mConfig.isStreaming() || mConfig.isRecording() || mConfig.isTranscoding()))
						startRec();
					break;
				case MSG_SET_SURFACE_TEXTURE_CHANGED:
					if(mCallback != null)
						mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_SURFACE_CHANGED));
					break;
				case MSG_APP_ZOOM_STATE:
					if(session == null)
						break;
					VideoStream videoStream = session.getVideoTrack();
					if(videoStream == null)
						break;
					if((videoStream != null) && (videoStream != null)) {
						videoStream.getZoomVal();
					}
					break;
			}
		}
	} 

	// implements InternalDataCallback
	@Override
	public void OnMediaFrameAudio(AudioPacket packet) {
		if (!is_streaming_started() && !is_recording_started())
		 return;

		// Same sharing rule as OnMediaFrameVideo: RecThread.putAudio rewrites pts, so the recorder
		// gets a copy when streamers get the original.
		if( is_recording_started() )
		{
			if( is_streaming_started() ) { // need to copy packet
				AudioPacket rec_packet = new AudioPacket();
				rec_packet.duration = packet.duration;
				rec_packet.pts = packet.pts;
				rec_packet.bb = ByteBuffer.allocate(packet.bb.limit());
				packet.bb.rewind();
				rec_packet.bb.put(packet.bb);
				rec_thread.putAudio(rec_packet);
			}
			else
				rec_thread.putAudio(packet);
		}
		if( is_streaming_started() )
		{
			if( rtmp_thread != null && rtmp_thread.is_started() )
				rtmp_thread.putAudio(packet);
			if( rtsp_thread != null && rtsp_thread.is_started() )
				rtsp_thread.putAudio(packet);
		}
	}
	@Override
	public void OnUpdateDuration(long duration , boolean isSec) {
		// Reports CAP_TIME on every call. On pre-Lollipop devices reaching
		// MAX_DURATION_RESTART_SEC triggers one stop with preview kept and an automatic restart
		// through misRestart; with the 16245-second limit that is at 16,245,000 ms.
		m_last_duration = duration;
		if(mCallback != null) {
			mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_TIME));
		}
		if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && misRestart == false) && 
			 (MAX_DURATION_RESTART_SEC <= (m_last_duration / 1000))) {

			Log.v("=OnUpdateDuration need restart MAX_DURATION_RESTART_SEC=" 
			+MAX_DURATION_RESTART_SEC+" m_last_duration sec="+m_last_duration/1000);	
			misRestart = true;
			stopRec(1, 0);
		}
	}

	// implements InternalDataCallback
	@Override
	public void OnCameraDied() {
		// Encoder or preview failure: capture stops with preview off and the app gets
		// CAP_PREVIEW_START_FAILED.
		Log.e("Peview/Encoder start failed");
		stopRec(0,0);
		if(mCallback != null) {
			mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_PREVIEW_START_FAILED));
		}
	}

	@Override
	public void OnCameraSurfaceReady(SurfaceTexture st) {
		// Posted to the handler so the surface is set up on the handler's thread, not the
		// caller's.
		Message msg = handler_msg.obtainMessage();
		msg.arg1 = MSG_SET_SURFACE_TEXTURE;
		msg.arg2 = 0;
		msg.obj = st;
		handler_msg.sendMessage(msg);

	}

	@Override
	public void OnCameraSurfaceChanged(SurfaceTexture texture, int param1, int param2) {

		Message msg = handler_msg.obtainMessage();
		msg.arg1 = MSG_SET_SURFACE_TEXTURE_CHANGED;
		msg.arg2 = 0;
		msg.obj = texture;
		handler_msg.sendMessage(msg);
	}

	/**
	 * Sets up the preview on a fresh camera texture: computes the preview size, attaches the
	 * texture, marks the surface ready and switches the session into preview, reporting
	 * CAP_PREVIEW_START_FAILED on a runtime error. If the state is Started, capture restarts,
	 * since a Start issued before the surface existed could not run.
	 */
	public void cameraSurfaceReady(SurfaceTexture st) {
		Log.v("=>cameraSurfaceReady");
		
		widthSurface = 0;
		heightSurface = 0;
	   
		if(mSurfaceView2 != null) {
		
			// A non-zero orientation swaps the view's width and height.
			widthSurface = (mConfig.getVideoOrientation()==0) ? mSurfaceView2.getWidth() : mSurfaceView2.getHeight();
			heightSurface = (mConfig.getVideoOrientation()==0) ? mSurfaceView2.getHeight() : mSurfaceView2.getWidth();
			
			Log.i("=cameraSurfaceReady surface aspect prevW="+widthSurface+" prevH="+heightSurface);
		}
		else if(mSurfaceView2 == null) {
			// no preview view: use the configured video size
			widthSurface = mConfig.getVideoWidth();
			heightSurface = mConfig.getVideoHeight();
		}
		
		if(mRenderer != null)
			mRenderer.setCameraPreviewSize(widthSurface, heightSurface);
				
		// Clearing misCamPreview makes preparePreview actually switch the session into preview.
		misCamPreview = false;
		handleSetSurfaceTexture(st);
		// Set before preparePreview so a later startRec accepts video.
		is_surface_ready = true;
		try {
			preparePreview();
		} catch  (RuntimeException e) {
			if(mCallback != null) {
				mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_PREVIEW_START_FAILED));
			}
		}
		// Clearing misRec lets Start's startRec run even if the previous run was never stopped.
		if(statePlayer == CaptureState.Started) {
			Log.v("=cameraSurfaceReady force Start");
			misRec = false;
			Start();
		}

	 	Log.v("<=cameraSurfaceReady");
	}
	
	

	@Override
	public void OnRenderStateChanged(int newstate)
	{
		// A new state 0 while Started triggers a restart through the handler, so startRec runs on
		// the handler thread.
		Log.v("=>OnRenderStateChanged newstate="+newstate);
		if(newstate == 0 && statePlayer == CaptureState.Started) {
			Log.v("=OnRenderStateChanged newstate="+newstate+" force start!!! ");
			misRec = false;
			Message msg = handler_msg.obtainMessage();
			msg.arg1 = MSG_APP_REC_STATE_START;
			handler_msg.sendMessage(msg);
		}
		Log.v("<=OnRenderStateChanged newstate="+newstate);
	}

	/**
	 * Does nothing if preview is already active; otherwise stops any run into preview mode and
	 * reports CAP_SURFACE_CREATED.
	 */
	private void preparePreview() {
		Log.v("=>preparePreview session="+session);
		if (misCamPreview == true)
		{
			Log.v("<=preparePreview already done");
			return;
		}
		
		stopRec(1, 0);
		if(mCallback != null) {
			mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_SURFACE_CREATED));
		}
	}

	/**
	 * The listener is registered first, so frames reach onFrameAvailable even when there is no
	 * session to take the texture.
	 */
	private void handleSetSurfaceTexture(SurfaceTexture st) {
		st.setOnFrameAvailableListener(this);
		Log.v("handleSetSurfaceTexture SurfaceTexture="+st);
		VideoStream videoStream;
		if(session == null)
			return;
		videoStream = session.getVideoTrack();
		if(videoStream == null)
			return;
		videoStream.setPreviewTexture(st);		
	}

	/**
	 * Stores the new bitrate in the config and applies it to whichever renderer exists;
	 * AdaptiveBitrateControl instances keep their own values.
	 */
	public void ApplyVideoBitrate(int val, boolean isSec)
	{
		if (isSec)
			mConfig.setSecVideoBitrate(val);
		else
			mConfig.setVideoBitrate(val);

		if( mRenderer != null) {
			mRenderer.ApplyBitrate(val,isSec);
		}
		if(mOffscreenRenderer != null) {
			mOffscreenRenderer.ApplyBitrate(val,isSec);
		}
	}  

	public static boolean isAudioShare() {
		return (mAudioShare != null);
	}

	/**
	 * Creates the shared audio source on first use, reconfigures it on every call and registers
	 * listener; returns the result of addAudioShare.
	 */
	public static int startAudioShare(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize, MediaCaptureCallback listener) {
		if (mAudioShare == null)
			mAudioShare = MediaCaptureAudioShare.getInstance();

		mAudioShare.setConfig(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
		return mAudioShare.addAudioShare(listener);
	}

	/**
	 * Only registers listener on an existing share; -1 when there is none.
	 */
	public static int startAudioShare(MediaCaptureCallback listener) {
		if (mAudioShare == null)
			return -1;
		
		return mAudioShare.addAudioShare(listener);
	}	
	
	public static int stopAudioShare(MediaCaptureCallback listener) {
		if (mAudioShare == null)
			return -1;
		
		return mAudioShare.removeAudioShare(listener);
	}

	/**
	 * -1 without a share, -2 when the share's source is not SOURCE_AUDIO_PUSH; otherwise the push
	 * result.
	 */
	public static int pushAudioSharePacket(ByteBuffer buffer, int size, long timestamp) {
		if (mAudioShare == null)
			return -1;
		// packets can only be pushed when the shared audio source is the external one
		if(mAudioShare.audioSource != SOURCE_AUDIO_PUSH)
			return -2;
		
		return mAudioShare.pushAudioPacket(buffer,size, timestamp);
	}
	
	/**
	 * These getters return -1 without a share, otherwise the value stored in the share.
	 */
	public static int getAudioShare_Source() {
		if (mAudioShare == null)
			return -1;

		return mAudioShare.audioSource;
	}

	public static int getAudioShare_SampleRate() {
		if (mAudioShare == null)
			return -1;

		return mAudioShare.sampleRate;
	}

	public static int getAudioShare_Channels() {
		if (mAudioShare == null)
			return -1;

		return mAudioShare.channelConfig;
	}

	public static int getAudioShare_AudioFormat() {
		if (mAudioShare == null)
			return -1;

		return mAudioShare.audioFormat;
	}

	public static int getAudioShare_BufferSize() {
		if (mAudioShare == null)
			return -1;

		return mAudioShare.bufferSize;
	}

	/**
	 * Camera controls go straight to the session's video track, so they need a session built by
	 * Open.
	 */
	public void setZoom(int index) {
		session.getVideoTrack().setZoom(index);
	}

	public int getZoom() {
		return session.getVideoTrack().getZoom();
	}

	public void setFlash(boolean tgl) {
		session.getVideoTrack().setFlashState(tgl);
	}

	public boolean getFlash() {
		return session.getVideoTrack().getFlashState();
	}

	/**
	 * Returns the current version of the SDK.
	 * @return The current version.
	 */
	public static String getLibVersion() 
	{
		return "6.12.20210310";
	}

	/**
	 * Plays the H.264 track of a file as if it came from the encoder, pacing samples by their
	 * timestamps and looping from the start at end of file until interrupted or stopped.
	 */
	class MediaExtractorWorker implements Runnable {
		MediaExtractor mediaExtractor = null;
		boolean configSent = false;
		boolean isRunning = true;
		boolean isSecond = false;

		@Override
		public void run()
		{
			try {
				isSecond = (Thread.currentThread().getName() == "MediaExtractorSec") ? true : false;
				mediaExtractor = new MediaExtractor();
				
				String filename = isSecond ? mConfig.getSecVideoSrcFilePath() : mConfig.getVideoSrcFilePath();
				
				mediaExtractor.setDataSource(filename);

				int trackCnt = mediaExtractor.getTrackCount();
				int i = 0;
				// Selects the first track whose MIME type is AVC; when none matches, i ends equal
				// to trackCnt.
				for (i=0; i<trackCnt; ++i) {
					Log.d(Thread.currentThread().getName() + ": Found track " + i + " " +
							mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME));
					if (MediaFormat.MIMETYPE_VIDEO_AVC.equals(
							mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME))) {
						mediaExtractor.selectTrack(i);
						Log.d(Thread.currentThread().getName() + ": H264 track " + i + " set");
						break;
					}
				}
				// No AVC track: the failure is reported and the loop below is skipped.
				if (i == trackCnt)
				{
					Log.e("No H264 video track in file " + filename);
					if (mCallback != null) {
						mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_FILESTREAM_START_FAILED));
					}
					isRunning = false;
				}

				// Each sample must fit in 1,000,000 bytes.
				ByteBuffer inputBuffer = ByteBuffer.allocate(1000000);
				long prev_packet_duration = 0;

				while (isRunning && !Thread.interrupted())
				{
					MediaCodec.BufferInfo packetInfo = new MediaCodec.BufferInfo();
					packetInfo.size = mediaExtractor.readSampleData(inputBuffer, 0);

					// End of file: seek to the start and send codec config again with the next key
					// frame; resetting prev_packet_duration avoids a negative sleep after the
					// jump.
					if (packetInfo.size < 0)
					{
						Log.e(Thread.currentThread().getName() + ": EOS, seek to start");
						mediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
						configSent = false;
						prev_packet_duration = 0;
						continue;
					}
					packetInfo.offset = 0;
					packetInfo.flags = 0;
					// Key samples are marked as key frames. The first one after start or a loop
					// also carries the codec-config flag, so OnMediaCodecFrame stores that whole
					// sample as SPS/PPS and does not forward it as a frame.
					if ((mediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0)
					{
						packetInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME;
						if (!configSent)
						{
							// the first key frame after start or a loop also carries the codec config
							packetInfo.flags |= MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
							configSent = true;
						}
					}

					packetInfo.presentationTimeUs = mediaExtractor.getSampleTime();
					// Sleeps for the pts gap to the previous sample, e.g. 33,366 µs gives 33 ms;
					// an interrupt ends the loop after this sample has been delivered.
					try {
						long sleepTime = (packetInfo.presentationTimeUs - prev_packet_duration);	// microseconds
						if (sleepTime < 0) {
							Log.w("backward timestamps");
							sleepTime = 0;
						}
						Thread.sleep(sleepTime / 1000);		// milliseconds
						prev_packet_duration = packetInfo.presentationTimeUs;
					} catch (InterruptedException e) {
						e.printStackTrace();
						isRunning = false;
					}


					// Secondary samples use the secondary width plus one so OnMediaCodecFrame
					// treats them as the secondary stream.
					int w = !isSecond? mConfig.getVideoWidth() : (mConfig.getSecVideoWidth()+1);
					OnMediaCodecFrame(0, w, inputBuffer, packetInfo);
					mediaExtractor.advance();

				}
			} catch (IOException e) {
				if (mCallback != null) {
					mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_FILESTREAM_START_FAILED));
				}
				e.printStackTrace();
			}
			Log.d(Thread.currentThread().getName() + ": Worker exited");
			mediaExtractor.release();
			mediaExtractor = null;
		}
	}
	/**
	 * Writes one stream, main or secondary, to segmented files. The capture callbacks fill its
	 * queues, and runt interleaves them by pts, opening a new file when needed and closing it on
	 * split requests, time or size limits, or errors.
	 */
	public class RecThread extends ThreadHelper
	{
		/**
		 * One MediaRec is created on first need and restarted for each new file.
		 */
		MediaRec lrv_stream = null;
		ByteBuffer lrv_firstbuffer = null;
		public long last_pts_video = 0;
		public long last_pts_audio = 0;
		public int nstat_reconnect_count = 0;
		public boolean is_sec = false;
		boolean is_timeshift = false;
		boolean is_paused = false;
		boolean need_video_key = false;

		/**
		 * Pause bookkeeping: pts of the latest input, pts at the moment of pausing, and the paused
		 * time accumulated so far, which is subtracted from later frames.
		 */
		long ptsVideo = 0; // last received timestamps
		long ptsAudio = 0;
		long ptsVideoBeforePause = 0;
		long ptsAudioBeforePause = 0;
		long ptsVideoPauseAdjustment = 0;
		long ptsAudioPauseAdjustment = 0;

		public CopyOnWriteArrayList<VideoFrame> listFrames_v =  new CopyOnWriteArrayList<VideoFrame>();
		public CopyOnWriteArrayList<AudioPacket> listFrames_a =  new CopyOnWriteArrayList<AudioPacket>();
		/**
		 * Input caps; above them new frames are dropped.
		 */
		private final int MAX_RECORDING_QUEUE_VIDEO_FRAMES = 1200;
		private final int MAX_RECORDING_QUEUE_AUDIO_FRAMES = 2000;

		public RecThread ()	{
		}
		
		public void setSecondaryMode(boolean is_sec0) {
			is_sec = is_sec0;
		}

		/**
		 * Keeps its own copy of the config; runt idles until one is present.
		 */
		public synchronized int putSPSPPS(ByteBuffer bf) {
			bf.rewind();
			lrv_firstbuffer = ByteBuffer.allocate(bf.remaining());
			lrv_firstbuffer.put(bf);
			return 0;
		}

		/**
		 * Pausing records the current pts; resuming adds the paused span to the adjustment and
		 * demands a key frame. Example: paused at video pts 10000 and resumed at 15000 adds 5000,
		 * so a frame at 15033 is written at 10033.
		 */
		public synchronized void setPaused(boolean value) {
			if (value == is_paused)
				return;
			if (value) {
				ptsVideoBeforePause = ptsVideo;
				ptsAudioBeforePause = ptsAudio;
			}
			else {
				ptsVideoPauseAdjustment += ptsVideo - ptsVideoBeforePause;
				ptsAudioPauseAdjustment += ptsAudio - ptsAudioBeforePause;
				need_video_key = true;
			}
			is_paused = value;
		}
		public synchronized boolean getPaused() {
			return is_paused;
		}

		/**
		 * ptsVideo is updated even while paused, which is what lets setPaused measure the paused
		 * span.
		 */
		public int putVideo(VideoFrame frame) {
			ptsVideo = frame.pts;
			if (is_paused)
				return 0;
			// A full queue drops the frame and makes the next accepted frame a key frame, so the
			// file never continues from a missing reference.
			if( listFrames_v.size() > MAX_RECORDING_QUEUE_VIDEO_FRAMES ) {
				Log.e("Video recording queue is full, skipping video frame");
				need_video_key = true;
				return 0;
			}
			if (need_video_key) {
				if (!frame.is_key)
					return 0;
				need_video_key = false;
			}
			frame.pts -= ptsVideoPauseAdjustment;
			listFrames_v.add(frame);
			return 0;
		}

		/**
		 * Audio is checked against the cap before the pause flag, and packets arriving while
		 * paused are dropped.
		 */
		public int putAudio(AudioPacket packet) {
			ptsAudio = packet.pts;
			if( listFrames_a.size() > MAX_RECORDING_QUEUE_AUDIO_FRAMES ) {
				Log.e("Audio recording queue is full, skipping audio frame");
				return 0;
			}
			if (!is_paused) {
				packet.pts -= ptsAudioPauseAdjustment;
				listFrames_a.add(packet);
			}
			return 0;
		}

		/**
		 * Queues the timeshift backlog through putVideo unless paused, then marks the recorder as
		 * timeshift, which turns off its backlog-dropping checks, and resets the stream's record
		 * status to -1.
		 */
		public synchronized void putVideoList(List<VideoFrame> listframes_v) {
			if (is_paused)
				return;
			Log.v("putVideoList with "+listframes_v.size()+" frames ");
			for (VideoFrame frame : listframes_v) {
				putVideo(frame);
			}
			is_timeshift = true;
			
			if (is_sec)
				sREC_STATUS_SEC = -1;
			else
				sREC_STATUS = -1;
		}

		/**
		 * Queues the audio backlog, skipping packets older than the first queued video frame so
		 * the file does not begin with audio before its first picture.
		 */
		public synchronized void putAudioList(List<AudioPacket> listframes_a) {
			if (is_paused)
				return;
			long ts_min = -1;
			if(listFrames_v.size() > 0) {
				VideoFrame frame = listFrames_v.get(0);
				ts_min = frame.pts;
			}
			Log.v("putAudioList with "+listframes_a.size()+" frames");

			for (AudioPacket packet : listframes_a) {
				if ((ts_min != -1) && (ts_min>packet.pts-ptsAudioPauseAdjustment))
					continue;
				putAudio(packet);
			}
		}

        /**
         * Publishes the hidden temporary file under its final name if it reached 30 KiB, 30,720
         * bytes; smaller files are deleted. Returns whether the rename happened.
         */
        private boolean FileComplete(String filename_tmp, String filename){
            File f = new File(filename);
            File f_tmp = new File(filename_tmp);
            boolean f_success = false;
            if (f_tmp.exists() ) {
                if (f_tmp.length() >= 30 * 1024) {

                    f_success = f_tmp.renameTo(f);

                } else {
                    f_tmp.delete();
                }
            }

            Log.i("=FileComplete f=" + f.getPath() + " f_success="+f_success+" is_sec="+is_sec);

            return f_success;
        }

        /**
         * Writes statistics for this recorder's stream; -1 and null mean leave the field
         * unchanged.
         */
        private void update_stat(long v_stat_duration_sec, long v_stat_duration_total_sec, long v_stat_file_size_sec, long v_stat_file_size_total_sec, String v_stat_file_name_sec, String v_stat_file_name_stopped_sec){
            if (is_sec) {
                if (v_stat_duration_sec != -1) stat_duration_sec = v_stat_duration_sec;
                if (v_stat_duration_total_sec != -1) stat_duration_total_sec = v_stat_duration_total_sec;
                if (v_stat_file_size_sec != -1) stat_file_size_sec = v_stat_file_size_sec;
                if (v_stat_file_size_total_sec != -1) stat_file_size_total_sec = v_stat_file_size_total_sec;
                if (v_stat_file_name_sec != null) stat_file_name_sec = v_stat_file_name_sec;
                if (v_stat_file_name_stopped_sec != null) stat_file_name_stopped_sec = v_stat_file_name_stopped_sec;
            }   else {
                if (v_stat_duration_sec != -1) stat_duration = v_stat_duration_sec;
                if (v_stat_duration_total_sec != -1) stat_duration_total = v_stat_duration_total_sec;
                if (v_stat_file_size_sec != -1) stat_file_size = v_stat_file_size_sec;
                if (v_stat_file_size_total_sec != -1) stat_file_size_total = v_stat_file_size_total_sec;
                if (v_stat_file_name_sec != null) stat_file_name = v_stat_file_name_sec;
                if (v_stat_file_name_stopped_sec != null) stat_file_name_stopped = v_stat_file_name_stopped_sec;
            }
        }

        /**
         * Recording loop. It idles until SPS/PPS and queued frames exist, opens a file when none
         * is open, writes the header once per file, then writes one frame per pass. A split stops
         * the file and loops, so the next pass opens a new file starting with the same key frame,
         * which has not yet been removed from the queue.
         */
        @Override
        public void runt() {
            Log.v("=>RecThread runt is_sec="+is_sec);

            boolean      mic_enable        = mConfig.isCaptureAudio();
            int           mic_channels      = mConfig.getAudioSamplingRate();
            long duration = 0;
            long stat_duration_total = 0;
            long stat_file_size = 0;
            long stat_file_size_total = 0;
            String filename = "";
            String filename_tmp = "";
            long pts_audio = 0;
            long pts_video = 0;
            int record_flags_current = 0;
            int record_split_time_current = 0;
            int record_split_size_current = 0;

            update_stat(0, 0, 0, 0, null, null);
            // Split settings come from the secondary fields only under independent secondary
            // control.
            record_flags_current = (is_sec && mConfig.isUseSecControl()) ? mConfig.getRecordFlagsSec() : mConfig.getRecordFlags();
            record_split_time_current = (is_sec && mConfig.isUseSecControl()) ? mConfig.getRecordSplitTimeSec() : mConfig.getRecordSplitTime();
            record_split_size_current = (is_sec && mConfig.isUseSecControl()) ? mConfig.getRecordSplitSizeSec() : mConfig.getRecordSplitSize();
            Log.i("=RecThread file RECORD is_sec="+is_sec+" getRecordFlags()="+record_flags_current + " getRecordSplitTime()="+record_split_time_current + " getRecordSplitSize()="+record_split_size_current);

            ptsVideo = 0;
            ptsAudio = 0;
            ptsVideoBeforePause = 0;
            ptsAudioBeforePause = 0;
            ptsVideoPauseAdjustment = 0;
            ptsAudioPauseAdjustment = 0;

            // pts of the first video frame of the current segment
            long pts_start = 0;

            int i = 0;
            int file_index = 0;

            while (is_started()) {

                // Idle waits: 100 ms without SPS/PPS, 10 ms while video is missing or, with audio
                // on, audio is missing.
                if (lrv_firstbuffer == null) {

                    sleep(100);

                } else if ((listFrames_v.size() < 1) || (mic_enable && (listFrames_a.size() < 1))) {

                    sleep(10);

                } else {

                    int err = 0;

                    boolean stream_started = false;
                    if (lrv_stream != null) stream_started = lrv_stream.isStarted();

                    // A file is opened only when none is running; after a split or an error the
                    // next pass comes here.
                    if (!stream_started){

                        if (lrv_stream == null) {
                            lrv_stream = new MediaRec();
                        }

                        // Status -999 or -5 blocks opening and discards the queues every 100 ms.
                        // -5 is replaced by 0xFFFFFFFF, which is -1 as an int, so the block lifts
                        // on the next pass, while -999 stays until something else changes it.
                        if (is_sec) {
                            if ((sREC_STATUS_SEC == -999)
                                    || (sREC_STATUS_SEC == -5)) {
                                if (sREC_STATUS_SEC != -999){
                                    sREC_STATUS_SEC = 0xFFFFFFFF;
                                }
                                sleep(100);
                                listFrames_v.clear();
                                listFrames_a.clear();

                                continue;
                            }
                        } else {
                            if ((sREC_STATUS == -999)
                                    || (sREC_STATUS == -5)) {
                                if (sREC_STATUS != -999){
                                    sREC_STATUS = 0xFFFFFFFF;
                                }
                                sleep(100);
                                listFrames_v.clear();
                                listFrames_a.clear();

                                continue;
                            }
                        }

                        // Each new file starts with a clean pause state and a zero file size.
                        ptsVideo = 0;
                        ptsAudio = 0;
                        ptsVideoBeforePause = 0;
                        ptsAudioBeforePause = 0;
                        ptsVideoPauseAdjustment = 0;
                        ptsAudioPauseAdjustment = 0;
                        stat_file_size = 0;

                        update_stat(0, -1, 0, -1, null, null);

                        int channel_count = (is_sec)?mConfig.getSecVideoBitrate():mConfig.getVideoBitrate();
                        int sampling_rate = 0x1200 | (mConfig.getAudioChannels()<<3);
                        int flags = 0x150_02;
                        int flags_audio = flags;
                        int audioFlags_alaw = 0x10007;
                        int audioFlags = 0x150_02;

                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String currentDateandTime = sdf.format(new Date());

                        String record_path = mConfig.getRecordPath();
                        if (is_sec) {
                            if (mConfig.isUseSecControl() && mConfig.getRecordPathSec() != null && mConfig.getRecordPathSec().length() > 0)
                                record_path = mConfig.getRecordPathSec();
                        }

                        String record_prefix = (is_sec)?mConfig.getRecordPrefixSec():mConfig.getRecordPrefix();

                        String filename_ext = ".mp4";
                        if (mic_enable && (
                                mConfig.getAudioFormat().equals("audio/g711-mlaw") || mConfig.getAudioFormat().equals("audio/g711-alaw")))
                            filename_ext = ".mkv";

                        // Names look like <path>/<prefix>_<time>_<index>.mp4, first written as the
                        // hidden .<prefix>_<time>_<index> twin until FileComplete renames it; the
                        // index counts files in this run from 0.
                        filename = String.format("%s/%s_%s_%d%s", record_path, record_prefix, currentDateandTime, file_index, filename_ext);
                        filename_tmp = String.format("%s/.%s_%s_%d%s", record_path, record_prefix, currentDateandTime, file_index, filename_ext);
                        file_index += 1;

                        Log.i("=RecThread filename=" + filename + " filename_tmp=" + filename_tmp + "is_sec=" + is_sec);

                        // The published file name is the final one even while the temporary file
                        // is being written.
                        lrv_stream.setUrl(filename_tmp);
                        update_stat(-1, -1, -1, -1, filename, null);

                        if (is_sec) {
                            lrv_stream.setVideoParams(mConfig.getSecVideoWidth(), mConfig.getSecVideoHeight(), mConfig.getSecVideoFramerate(), channel_count);
                        } else {
                            lrv_stream.setVideoParams(mConfig.getVideoWidth(), mConfig.getVideoHeight(), mConfig.getVideoFramerate(), channel_count);
                        }

                        if (mConfig.getAudioFormat().equals("audio/g711-alaw"))
                            flags_audio = audioFlags_alaw;

                        if (mConfig.getAudioFormat().equals("audio/mp4a-latm")) flags_audio = audioFlags;
                        if (mConfig.getAudioFormat().equals("audio/g711-mlaw")) flags_audio = 0x10006;

                        lrv_stream.setAudioParams(mic_enable, mic_channels, sampling_rate, flags_audio);

                        err = lrv_stream.start();

                        // A changed, non-zero start result is reported, the queues are cleared and
                        // the loop retries after 2 s.
                        if (is_sec) {
                            if (sREC_STATUS_SEC != err) {
                                sREC_STATUS_SEC = err;

                                if (err != 0) {
                                    if (mCallback != null && err != 0)
                                        mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));

                                    listFrames_v.clear();
                                    listFrames_a.clear();

                                    sleep(2000);
                                    pts_start = 0;
                                    duration = 0;

                                    continue;
                                }

                            }
                        } else {
                            if (sREC_STATUS != err) {
                                sREC_STATUS = err;

                                if (err != 0) {
                                    if (mCallback != null && err != 0)
                                        mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));

                                    listFrames_v.clear();
                                    listFrames_a.clear();

                                    sleep(2000);
                                    pts_start = 0;
                                    duration = 0;

                                    continue;
                                }
                            }
                        }

                        // Outside timeshift, a backlog of more than 100 frames after opening is
                        // discarded so the file starts near live.
                        if (( ! is_timeshift) && ((listFrames_v.size() > 100) || (listFrames_a.size() > 100)) ){
                            listFrames_v.clear();
                            listFrames_a.clear();

                            pts_start = 0;
                            duration = 0;

                            continue;
                        }

                        stat_file_size = 0;
                        pts_start = 0;
                        duration = 0;
                    } // if (!stream_started)

                    // Header once per file; file_index is already 1 for the first file, so only
                    // that file reports RECORD_STARTED and later ones FRAG_STARTED.
                    if (!lrv_stream.isHead()) {
                        lrv_stream.putHeaderVideo(lrv_firstbuffer);
                        int cb_code = (file_index==1) ?
                                (is_sec)?CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_RECORD_STARTED_SEC):CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_RECORD_STARTED) :
                                (is_sec)?CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_RECORD_FRAG_STARTED_SEC):CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_RECORD_FRAG_STARTED);
                        if (mCallback != null) mCallback.OnCaptureStatus(cb_code);
                    }

                    VideoFrame vf = listFrames_v.get(0);
                    AudioPacket af = null;
                    if (mic_enable) af = listFrames_a.get(0);


                    // Without audio pts_audio is Long.MAX_VALUE, so video is always chosen; with
                    // equal pts the audio packet goes first.
                    pts_video = vf.pts;
                    pts_audio = (af == null) ? Long.MAX_VALUE : af.pts;
                    int l_cnt_v = listFrames_v.size();
                    int l_cnt_a = listFrames_a.size();

                    // write the frame with the lower pts first
                    if (pts_video < pts_audio){
                        af = null;
                    } else {
                        vf = null;
                    }


                    if (i % 100 == 0){
                        if (vf != null) Log.v("=rec thread put v_frames="+i+" pts_v="+pts_video+" pts_a="+pts_audio+" vf.is_key="+vf.is_key+" cnt_v="+l_cnt_v+" cnt_a="+l_cnt_a+" is_sec="+is_sec);
                    }

                    // a new segment can only begin on a key frame
                    if (vf != null && vf.is_key) {
                        // A new-segment request is cleared at the first key frame but honoured
                        // only when duration/1000 exceeds 1, that is from 2000 ms of file; earlier
                        // requests are dropped without a split.
                        if (((is_sec) && m_record_new_segment_sec) || ((!is_sec) && m_record_new_segment)) {

                            if (is_sec) {
                                m_record_new_segment_sec = false;
                            } else {
                                m_record_new_segment = false;
                            }

                            if (duration / 1000 > 1) {
                                Log.i("=RecThread file NEW SEGMENTis_sec="+is_sec);

                                lrv_stream.stop();
                                update_stat(-1, -1, -1, -1, null, (FileComplete(filename_tmp, filename)) ? (is_sec)?stat_file_name_sec:stat_file_name : "");
                                if (mCallback != null) mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(
                                        (is_sec)?CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED_SEC:CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED));

                                sleep(1);

                                continue;
                            }
                        }

                        // Time split needs the flag, a split time of at least 10 s, and integer
                        // seconds above it: with 60, the first key frame at or after 61,000 ms of
                        // file splits.
                        if ((0 != (record_flags_current & (PlayerRecordFlags.forType(PlayerRecordFlags.PP_RECORD_SPLIT_BY_TIME))))
                                && (record_split_time_current >= 10)
                                && (record_split_time_current < (duration / 1000))) {


                            Log.i("=RecThread file getRecordFlags()=" + record_flags_current + " mConfig.getRecordSplitTime()=" + record_split_time_current + " stat_duration=" + (duration / 1000)+"is_sec="+is_sec);

                            lrv_stream.stop();
                            update_stat(-1, -1, -1, -1, null, (FileComplete(filename_tmp, filename)) ? (is_sec)?stat_file_name_sec:stat_file_name : "");
                            if (mCallback != null) mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(
                                    (is_sec)?CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED_SEC:CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED));

                            sleep(1);

                            continue;
                        }

                        // Size split: with split size 100 the file splits at the first key frame
                        // once it holds 100 MiB; a file over 4190109696 bytes splits regardless of
                        // the flags.
                        if (((0 != (record_flags_current & (PlayerRecordFlags.forType(PlayerRecordFlags.PP_RECORD_SPLIT_BY_SIZE))))
                                && (record_split_size_current > 0) && (( record_split_size_current - 1 ) < ((stat_file_size) / 1024 / 1024)))
                                || (stat_file_size > 4190109696L)) {

                            Log.i("=RecThread file stat_file_size=" + (stat_file_size) + " max_file_size=4190109696 getRecordFlags()=" + record_flags_current + " mConfig.getRecordSplitSize()=" + record_split_size_current + " stat_file=" + ((stat_file_size) / 1024 / 1024)+"is_sec="+is_sec);

                            lrv_stream.stop();
                            update_stat(-1, -1, -1, -1, null, (FileComplete(filename_tmp, filename)) ? (is_sec)?stat_file_name_sec:stat_file_name : "");
                            if (mCallback != null) mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(
                                    (is_sec)?CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED_SEC:CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED));

                            sleep(1);

                            continue;
                        }
                    }

                    // The first written frame of a file fixes pts_start; later frames set the file
                    // duration and add its increase to the run total.
                    if (vf != null) {
                        if (pts_start != 0) {
                            long cur_duration = vf.pts - pts_start;
                            stat_duration_total += cur_duration - duration;
                            update_stat(cur_duration, stat_duration_total, -1, -1, null, null);
                            duration = cur_duration;
                        } else {
                            pts_start = vf.pts;
                        }

                        last_pts_video = vf.pts;
                        err = lrv_stream.putVideo(vf);
                        listFrames_v.remove(0);
                        i++;
                        vf.framebuf.rewind();
                        stat_file_size += vf.framebuf.remaining();
                        stat_file_size_total += vf.framebuf.remaining();
                        update_stat(-1, -1, stat_file_size, stat_file_size_total, null, null);

                    }

                    if (af != null){
                        last_pts_audio = af.pts;
                        err = lrv_stream.putAudio(af);
                        listFrames_a.remove(0);
                        af.bb.rewind();
                        stat_file_size += af.bb.remaining();
                        stat_file_size_total += af.bb.remaining();

                        update_stat(-1, -1, stat_file_size, stat_file_size_total, null, null);
                    }

                    // Outside timeshift, more than 1500 waiting video or 3000 audio frames mark
                    // error -12 and empty both queues.
                    if (( ! is_timeshift) && ((l_cnt_v > 1500) || (l_cnt_a > 3000))) {
                        err = -12;
                        listFrames_v.clear();
                        listFrames_a.clear();
                    }

                    // Status changes are published to the static field, with CAP_ERROR for
                    // non-zero codes.
                    if (is_sec) {
                        if (sREC_STATUS_SEC != err) {
                            sREC_STATUS_SEC = err;

                            if (mCallback != null && err != 0)
                                mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));
                        }
                    } else {
                        if (sREC_STATUS != err) {
                            sREC_STATUS = err;

                            if (mCallback != null && err != 0)
                                mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));
                        }
                    }

                    // Any error other than -999 stops the file, so the next pass opens a new one.
                    if ((err != 0) && (err != -999)) {
                        Log.e("=RecThread runt " + ((is_sec)?"sREC_STATUS_SEC":"sREC_STATUS") + " err=" + err);
                        lrv_stream.stop();
                    }

                } //if (lrv_firstbuffer == null)
            } //while (is_started())


            // On exit the open file is closed and finalised, and RECORD_STOPPED is reported only
            // if a file was actually open.
            boolean  l_isstarted = false;
            if (lrv_stream != null) {
                    l_isstarted = lrv_stream.isStarted();
                    lrv_stream.stop();

                    lrv_stream = null;
            }
            update_stat(-1, -1, -1, -1, null, (FileComplete(filename_tmp, filename)) ? (is_sec)?stat_file_name_sec:stat_file_name : "");
            if (mCallback != null && l_isstarted) mCallback.OnCaptureStatus(CaptureNotifyCodes.forType((is_sec)?CaptureNotifyCodes.CAP_RECORD_STOPPED_SEC:CaptureNotifyCodes.CAP_RECORD_STOPPED));

            listFrames_v.clear();
            listFrames_a.clear();
            lrv_firstbuffer = null;


            Log.v("<=RecThread runt is_sec="+is_sec);
        }
}

    /**
     * Bit flags combined in the record flags; RecThread tests SPLIT_BY_TIME and SPLIT_BY_SIZE with
     * a bitwise and.
     */
    public enum PlayerRecordFlags {
        PP_RECORD_NO_START                              (0x00000000), /**< Don't auto start recording */
        PP_RECORD_AUTO_START                            (0x00000001), /**< Start recording automatically */
        PP_RECORD_SPLIT_BY_TIME                         (0x00000002), /**< Split the recording based on time intervals */
        PP_RECORD_SPLIT_BY_SIZE                         (0x00000004), /**< Split the recording based on file size */
        PP_RECORD_DISABLE_VIDEO                         (0x00000008), /**< Disable video recording */
        PP_RECORD_DISABLE_AUDIO                         (0x00000010); /**< Disable audio recording */

        private final int value;
        PlayerRecordFlags(int value) {
            this.value = value;
        }
        public static int forType(PlayerRecordFlags type){
            return type.value;
        }

    }



    /**
     *  MediaCapture streaming thread / put to socket job
     */
    public class StreamThread extends ThreadHelper {

        /**
         * Network session, created on first need in runt and restarted on the next pass after
         * every failure.
         */
        MediaStreaming lrv_stream = null;

        /**
         PPS/SPS NAL record
         */
        ByteBuffer lrv_firstbuffer = null;

        /**
         * Secondary SPS/PPS, used by the RTSP server thread to describe both streams.
         */
        ByteBuffer lrv_firstbuffer_sec = null;

        /**
         Timestamp of last writen video frame
         */
        public long last_pts_video = 0;

        /**
         Timestamp of last writen audio frame
         */
        public long last_pts_audio = 0;

        /**
         Timestamp of first video frame
         */
        public long first_pts_video = 0;
        /**
         Timestamp of first audio frme
         */
        public long first_pts_audio = 0;
        /**
         * pts of the newest queued video frame; the distance to last_pts_video is the sending lag
         * used by the latency guard.
         */
        public long last_pts_video_buffer = 0;

        public int nstat_reconnect_count = 0;

        /**
         SDK return code
         */
        int lrv_status = -1;

        /**
         Queue of video buffers
         */
        public CopyOnWriteArrayList<VideoFrame> listFrames_v = new CopyOnWriteArrayList<>();
        /**
         Queue of audio buffers
         */
        public CopyOnWriteArrayList<AudioPacket> listFrames_a = new CopyOnWriteArrayList<>();

        final int MAX_STREAMING_QUEUE_VIDEO_FRAMES = 600;
        final int MAX_STREAMING_QUEUE_AUDIO_FRAMES = 600;

        AdaptiveBitrateControl lvr_abcontrol = null;

        int stream_type = MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val();
        public boolean is_sec = false;

        /**
         * The bitrate controller is built here, so it uses the config as it stood when the thread
         * was created.
         */
        public StreamThread(int stream_type_, boolean is_sec_)
        {
            stream_type = stream_type_;
            is_sec = is_sec_;
            lvr_abcontrol = new AdaptiveBitrateControl(is_sec);
        }

        /**
         * Copies the config; with video on, runt spins until one is present.
         */
        public synchronized int putSPSPPS(ByteBuffer sps) {
            Log.d("video sps/pps");
            ((Buffer) sps).rewind();
            lrv_firstbuffer = ByteBuffer.allocate(sps.remaining());
            lrv_firstbuffer.put(sps);
            return 0;
        }
        public synchronized int putSPSPPS_sec(ByteBuffer sps) {
            ((Buffer) sps).rewind();
            lrv_firstbuffer_sec = ByteBuffer.allocate(sps.remaining());
            lrv_firstbuffer_sec.put(sps);
            return 0;
        }
        /**
         * Queues without a cap; runt handles overflow.
         */
        public int putVideo(VideoFrame vf_) {
            last_pts_video_buffer = vf_.pts;
            listFrames_v.add(vf_);
            return 0;
        }
        public int putAudio(AudioPacket ap_) {
            listFrames_a.add(ap_);
            return 0;
        }
        public String[] getRTSPClients(int val)
        {
            if (lrv_stream!=null)
                return lrv_stream.getRTSPClients(val);
            else
                return new String[0];
        }

        public int getRTSPFps(int val)
        {
            return lrv_stream!=null?lrv_stream.getRTSPFps(val):0;
        }
        public int getRTSPBitRate(int val)
        {
            return lrv_stream!=null?lrv_stream.getRTSPBitRate(val):0;
        }

        public void setMulticast(boolean val, String multicast_ip, int multicast_TTL)
        {
            if (lrv_stream!=null)
                lrv_stream.setMulticast(val, multicast_ip, multicast_TTL);

        }

        public void setSecureStreaming(boolean enable, String cert, String key)
        {
            if (lrv_stream!=null)
                lrv_stream.setSecureStreaming(enable, cert, key);
        }

        /**
         * Publishes the status to the static field for this thread's type and side; lrv_status
         * keeps the thread's own copy.
         */
        private void setStatus(int status_val)
        {
            lrv_status = status_val;

            if (stream_type == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val())
            {
                sSTREAM_STATUS_RTSP = status_val;
            } else {

                if (is_sec)
                {
                    if (sSTREAM_STATUS_SEC!=status_val) sSTREAM_STATUS_SEC = status_val;
                } else
                {
                    if (sSTREAM_STATUS!=status_val) sSTREAM_STATUS = status_val;
                }
            }
        }

        /**
         * Reads the static status for this thread's type and side, which other code may also
         * write.
         */
        private int getStatus()
        {
            if (stream_type == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val())
            {
                return sSTREAM_STATUS_RTSP;
            } else {

                if (is_sec)
                {
                    return sSTREAM_STATUS_SEC;
                } else
                {
                    return sSTREAM_STATUS;
                }
            }
        }

        /**
         * Streaming loop: waits for config and frames, connects when needed, then each pass sends
         * the older of the two queue heads and tracks status.
         */
        @Override
        public void runt()
        {
            int cnt_frames_v = 0;
            // While set, only key frames are sent; it is entered when the lag exceeds half the
            // latency limit and left at a key frame once the lag falls back.
            boolean limit_streaming_queue = false;

            boolean is_enable_video = mConfig.isCaptureVideo();
            boolean is_enable_audio = mConfig.isCaptureAudio();
            int audio_sample_rate = mConfig.getAudioSamplingRate();

            Log.v("=>stream thread is_sec="+is_sec+" runt is started "+is_started() + " lrv_firstbuffer: "+lrv_firstbuffer + " isVideoEnabled="+is_enable_video+
                    " isAudioEnabled="+ is_enable_audio+ " samplingRate="+audio_sample_rate +
                    " isRTSP="+(stream_type == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()));

            while (is_started())
            {
                boolean is_wait = false;

                if (is_enable_video)
                {
                    if (lrv_firstbuffer == null)
                    {
                        Log.w("No firstbuffer, spinning" + "is_sec="+is_sec);
                        sleep(100);
                        continue;
                    }
                }

                // Waits when an enabled queue is empty, unless the queue that has data is the
                // lagging one. Example for RTSP with threshold 300: video last sent at 1000, audio
                // at 1200 and an empty audio queue; 1000 < 1500, so video is sent anyway.
                if (is_enable_video)
                    if (listFrames_v.size() < 1)
                    {
                        is_wait   = true;
                    }
                if (is_enable_audio)
                    if (listFrames_a.size() < 1)
                    {
                        is_wait = true;
                    }
                long swap_thres = 0L;
                if (stream_type == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val())
                {
                    swap_thres = 300L;
                }

                // Do not wait while one queue has data that is behind the other stream
                if (listFrames_v.size()>0 && last_pts_video<(last_pts_audio+swap_thres)) is_wait = false;
                if (is_enable_audio && listFrames_a.size()>0 && (last_pts_video+swap_thres)>last_pts_audio) is_wait = false;


                if (is_wait)
                {
                    sleep(10);
                    continue;
                }

                int res = 0;

                // Connects when there is no session or it stopped after an error.
                if (lrv_stream==null || !lrv_stream.isStarted())
                {
                    if (lrv_stream==null)
                    {
                        lrv_stream = new MediaStreaming();
                    }

                    // With networking off or status -999 nothing connects: queues are emptied
                    // every 100 ms and the status shows -1 unless it is -999.
                    if (!sNETWORK_ON || lrv_status == -999)
                    {
                        if (lrv_status != -999)
                            setStatus(-1);
                        sleep(100);
                        listFrames_v.clear();
                        listFrames_a.clear();
                        continue;
                    }

                    int bitrate = is_sec ? mConfig.getSecVideoBitrate() :mConfig.getVideoBitrate();

                    int chans = (mConfig.getAudioChannels() << 3) | 0x1200;

                    lrv_stream.setMulticast(mConfig.getMulticastEnabled(), mConfig.getMulticastIP(), mConfig.getMulticastTTL());
                    lrv_stream.setSecureStreaming(mConfig.getSecureStreamingEnabled(), mConfig.getSSLCert(), mConfig.getSSLKey());

                    lrv_stream.setUrl(is_sec ? mConfig.getUrlSec(stream_type) : mConfig.getUrl(stream_type));
                    lrv_stream.setServerType(stream_type);
                    if (is_enable_video)
                    if (!is_sec)
                    {
                        lrv_stream.setVideoParams(mConfig.getVideoWidth(), mConfig.getVideoHeight(),
                                mConfig.getVideoFramerate(), bitrate);

                        // The main RTSP thread also announces the secondary stream, using the same
                        // width-plus-one marker.
                        if (mConfig.isUseSec() && stream_type == MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val())
                        {
                            lrv_stream.setVideoParams_sec(mConfig.getSecVideoWidth()+1,mConfig.getSecVideoHeight(),
                                    mConfig.getSecVideoFramerate(), mConfig.getSecVideoBitrate());
                        }
                    } else
                    {
                        lrv_stream.setVideoParams(mConfig.getSecVideoWidth(), mConfig.getSecVideoHeight(),
                                mConfig.getSecVideoFramerate(), bitrate);
                    }

                    // audio codec ids: 65543 = G.711 A-law, 65542 = G.711 mu-law, 86018 = AAC
                    lrv_stream.setAudioParams(is_enable_audio, audio_sample_rate, chans,
                        mConfig.getAudioFormat().equals(MediaFormat.MIMETYPE_AUDIO_G711_ALAW)?65543:
                                (mConfig.getAudioFormat().equals(MediaFormat.MIMETYPE_AUDIO_AAC))?86018:
                                        (mConfig.getAudioFormat().equals(MediaFormat.MIMETYPE_AUDIO_G711_MLAW))?65542:
                                            86018);

                    // Frames queued before connecting are discarded so the stream starts live.
                    listFrames_v.clear();
                    listFrames_a.clear();


                    res = lrv_stream.start();

                    // Counts every attempt, successful or not.
                    nstat_reconnect_count++;

                    // A failure is published and reported, the queues are cleared, and the next
                    // try waits 10 s for status -5 and 2 s otherwise.
                    if (res != 0)
                    {
                        setStatus(res);

                        if (mCallback != null)
                        {
                            mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));
                        }
                        listFrames_v.clear();
                        listFrames_a.clear();

                        if (lrv_status==-5)
                            sleep(10000);
                        else
                            sleep(2000);

                        continue;
                    } else
                    {
                        // A backlog of more than 100 frames after connecting is dropped and the
                        // loop starts over.
                        if (listFrames_v.size()>100 || listFrames_a.size()>100)
                        {
                            listFrames_v.clear();
                            listFrames_a.clear();
                            continue;
                        }
                    }
                }

                // Header once per session, with the secondary config when present.
                if (is_enable_video)
                if (!lrv_stream.isHead())
                {
                    lrv_stream.putHeaderVideo(lrv_firstbuffer,lrv_firstbuffer_sec);
                }

                // Audio queued while audio is disabled is discarded.
                if (!is_enable_audio)
                {
                    if (listFrames_a.size()>0)
                    {
                        Log.w("=stream thread audio off, cnt_a="+listFrames_a.size()+ "is_sec="+is_sec);
                        listFrames_a.clear();
                    }
                }


                VideoFrame vf = null;
                if (is_enable_video)
                    if (listFrames_v.size()>0) vf = listFrames_v.get(0);

                AudioPacket ap = null;
                if (is_enable_audio)
                    if (listFrames_a.size()>0) ap = listFrames_a.get(0);

                // Long.MAX_VALUE stands for an empty queue, so the other queue wins; equal pts
                // send audio first.
                long pts_v = Long.MAX_VALUE;
                long pts_a = Long.MAX_VALUE;

                if (vf != null) pts_v = vf.pts;
                if (ap != null) pts_a = ap.pts;
                int cnt_v = listFrames_v.size();
                int cnt_a = listFrames_a.size();

                // send whichever packet is older
                if (pts_v<pts_a)
                {
                    ap = null;
                } else
                {
                    vf = null;
                }

                if (cnt_frames_v % 100 == 0 && vf != null)
                {
                    Log.v("=stream thread put v_frames="+cnt_frames_v+" pts_v="+pts_v+" pts_a="+pts_a+" vf.is_key="+(vf!=null?vf.is_key:false)+
                            " cnt_v="+cnt_v + " cnt_a="+cnt_a+" is_sec="+is_sec);
                }


                if (vf != null)
                {
                    last_pts_video = vf.pts;
                    int nRes    = 0;

                    // dd is the latency limit in pts milliseconds, at least 3000 below Lollipop.
                    // Example with dd 1000: a lag over 1000 drops the frame and enters key-only
                    // mode, a lag over 500 only enters key-only mode, and a key frame with lag 500
                    // or less leaves it and is sent.
                    long dd = mConfig.getVideoMaxLatency();
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    {
                        if (dd<3000) dd = 3000L;
                    }
                    boolean res_clean = false;

                    // drop frames when the queued video lags behind the configured latency
                    if (dd>100 && (last_pts_video_buffer - last_pts_video) > dd)
                    {
                        res_clean = true;
                        limit_streaming_queue = true;
                    } else
                    if ((dd/2)>50 && (last_pts_video_buffer - last_pts_video) > (dd/2))
                    {
                        limit_streaming_queue = true;
                    } else
                    if (limit_streaming_queue && vf.is_key)
                    {
                        limit_streaming_queue = false;
                    }

                    if (!res_clean)
                    if (!limit_streaming_queue || vf.is_key)
                    {
                        nRes = lrv_stream.putVideo(vf);
                    }

                    // A negative send result becomes the pass result; other results go to the
                    // bitrate controller.
                    if (nRes < 0)
                    {
                        res = nRes;
                        nRes = 0;
                    }

                    // The frame leaves the queue whether it was sent or skipped.
                    listFrames_v.remove(0);


                    // The controller sees the send result and the number of frames still queued.
                    lvr_abcontrol.putV(nRes, listFrames_v.size());
                    cnt_frames_v++;
                }

                if (ap != null)
                {
                    last_pts_audio = ap.pts;

                    int nRes = lrv_stream.putAudio(ap);

                    if (nRes < 0)
                    {
                        res = nRes;
                        nRes = 0;
                    }


                    listFrames_a.remove(0);

                    lvr_abcontrol.putA(nRes, listFrames_a.size());

                }


                // More than 1500 waiting video or 3000 audio frames count as error -12 and empty
                // both queues.
                if (cnt_v>1500 || cnt_a>3000)
                {
                    res = -12;
                    listFrames_v.clear();
                    listFrames_a.clear();
                    Log.w("Internal queues are full, network connection is slower than stream bitrate, dropping queues to prevent OOM");

                }

                // Status changes are published, and non-zero ones reported once.
                if (lrv_status != res)
                {
                    setStatus(res);
                    if (mCallback != null && res!=0)
                    {
                        mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));
                    }

                }


                // Restores the static status if other code overwrote it.
                if (getStatus()!=lrv_status)
                {
                    setStatus(lrv_status);
                }

                // Any error except -999 closes the session, so the next pass reconnects.
                if (res != 0 && res != -999)
                {
                    Log.e("=stream thread  runt sSTREAM_STATUS err=" + res+"is_sec="+is_sec);
                    lrv_stream.stop();
                }

            }

            // On exit the session is closed and queues and configs dropped, so a restart waits for
            // new SPS/PPS.
            if (lrv_stream != null) {
                lrv_stream.stop();
                lrv_stream = null;
            }
            listFrames_v.clear();
            listFrames_a.clear();

            lrv_firstbuffer = null;
            lrv_firstbuffer_sec = null;
            Log.v("<=stream thread runt"+"is_sec="+is_sec);
        }
    }

    /**
     * Статистика записи
     */
    public enum PlayerRecordStat {
        /**
         * Ids accepted by getPropLong and getPropString; forType returns the id.
         */
        PP_RECORD_STAT_LASTERROR(0),
        PP_RECORD_STAT_DURATION(1),
        PP_RECORD_STAT_SIZE(2),
        PP_RECORD_STAT_DURATION_TOTAL(3),
        PP_RECORD_STAT_SIZE_TOTAL(4),
        PP_RECORD_STAT_FILE_NAME(5),
        PP_RECORD_STAT_FILE_NAME_STOPPED(6),
        PP_RECORD_STAT_DURATION_SEC(7),
        PP_RECORD_STAT_SIZE_SEC(8),
        PP_RECORD_STAT_DURATION_TOTAL_SEC(9),
        PP_RECORD_STAT_SIZE_TOTAL_SEC(10),
        PP_RECORD_STAT_FILE_NAME_SEC(11),
        PP_RECORD_STAT_FILE_NAME_STOPPED_SEC(12),
        PP_RECORD_STAT_ACTUAL_BITRATE(101),
        PP_RECORD_STAT_ACTUAL_FRAMERATE(102),
        PP_RECORD_STAT_ACTUAL_BITRATE_SEC(103),
        PP_RECORD_STAT_ACTUAL_FRAMERATE_SEC(104);

        private final int value;

        private PlayerRecordStat(int value) {
            this.value = value;
        }

        public static int forType(PlayerRecordStat value) {
            return value.value;
        }
    }

    /**
     * Adjusts encoder bitrate and frame rate from send results. A backlog over 10 video frames
     * leads to calc_down at most every 5 s; a short queue with a lowered bitrate leads to calc_up
     * at most every 10 s. Changes are applied only when the config's bitrate mode is -1, and only
     * through a renderer that exists.
     */
    public class AdaptiveBitrateControl {

        final long PERIOD_DOWN = 5000; // ms
        final long PERIOD_UP = 10000; // ms

        boolean is_abc_enabled = true;
        boolean is_sec = false;

        /**
         * Send results summed since the last calculation, and the queue sizes last seen.
         */
        int stat_video = 0;
        int stat_audio = 0;
        long cnt_time_down = 0;
        long cnt_time_up = 0;

        int frames_v = 0;
        int frames_a = 0;

        int br_declared_video;
        int br_declared_audio;
        int br_set;

        int fps_declared;
        int fps_set;

        /**
         * Starts at the declared values and publishes them as the current statistics.
         */
        public AdaptiveBitrateControl(boolean _is_sec) {
            is_sec = _is_sec;
            is_abc_enabled = is_sec ? (mConfig.getVideoSecBitrateMode() == -1) : (mConfig.getVideoBitrateMode() == -1);
            br_declared_video = is_sec ? mConfig.getSecVideoBitrate() : mConfig.getVideoBitrate();
            br_declared_audio = mConfig.isCaptureAudio() ? mConfig.getAudioBitrate() : 0;
            br_set = br_declared_video;
            cnt_time_up = cnt_time_down = SystemClock.elapsedRealtime();
            fps_declared = is_sec ? mConfig.getSecVideoFramerate() : mConfig.getVideoFramerate();
            fps_set = fps_declared;
            if (is_sec) {
                stat_abr_actual_bitrate_sec = br_set;
                stat_abr_actual_framerate_sec = fps_set;
            } else {
                stat_abr_actual_bitrate = br_set;
                stat_abr_actual_framerate = fps_set;
            }
            Log.v("=ABR bitrate sec=" + is_sec + "set br_declared_video=" + br_declared_video + " br_declared_audio=" + br_declared_audio + " fps=" + fps_declared);
        }

        /**
         * More than 10 queued video frames counts as congestion; otherwise recovery is tried while
         * the bitrate is below the declared one.
         */
        public void putV(int sz, int fv) {
            stat_video += sz;
            frames_v = fv;
            if (frames_v > 10) calc_down();
            else {
                if (br_declared_video > br_set)
                    calc_up();
            }
        }

        /**
         * Audio results are summed only when an audio bitrate is declared.
         */
        public void putA(int sz, int fa) {
            frames_a = fa;
            if (br_declared_audio != 0) {
                stat_audio += sz;
            }
        }

        /**
         * Resets the up timer, so recovery needs 10 s without congestion. Example: declared 2000
         * video and 128 audio at 30 fps; 600,000 summed over 5000 ms gives 600,000*8/5000 = 960,
         * below 2128, so the bitrate becomes 960 - 128 = 832, while 1,500,000 gives 2400 and
         * nothing changes.
         */
        private void calc_down() {
            long tn = SystemClock.elapsedRealtime();
            cnt_time_up = tn;
            if (Math.abs(tn - cnt_time_down) < PERIOD_DOWN) return;
            if (mRenderer == null && mOffscreenRenderer == null) return;
            if (stat_video + stat_audio < 8192) return;
            // The sum times 8 is divided by the elapsed milliseconds in integer arithmetic before
            // becoming a double.
            double bandwidth = (stat_video + stat_audio) * 8 / (tn - cnt_time_down); // kbps
            stat_video = 0;
            stat_audio = 0;
            cnt_time_down = tn;
            if (!is_abc_enabled) return;
            // The effective rate scales the bitrate by the frame-rate ratio, so a halved frame
            // rate lowers the target too.
            if ((int) bandwidth > br_set * fps_set / fps_declared + br_declared_audio) return;
            int new_br = (int) bandwidth - br_declared_audio;
            // Bitrate never goes below 400; once it sits there, further congestion halves the
            // frame rate instead, down to 1.
            if (new_br < 400) new_br = 400;
            if (new_br == br_set && fps_set == 1) return;
            if ((new_br == 400) && (br_set == new_br)) {
                fps_set = fps_set / 2;
                if (fps_set < 2) fps_set = 1;
                if (mRenderer != null) mRenderer.ApplyFramerate(fps_set, is_sec);
                if (mOffscreenRenderer != null) mOffscreenRenderer.ApplyFramerate(fps_set, is_sec);
            } else {
                br_set = new_br;
                if (mRenderer != null) mRenderer.ApplyBitrate(br_set, is_sec);
                if (mOffscreenRenderer != null) mOffscreenRenderer.ApplyBitrate(br_set, is_sec);
            }
            if (is_sec) {
                stat_abr_actual_bitrate_sec = (long) bandwidth;
                stat_abr_actual_framerate_sec = fps_set;
            } else {
                stat_abr_actual_bitrate = (long) bandwidth;
                stat_abr_actual_framerate = fps_set;
            }
            Log.v("=ABR bitrate " + is_sec + " -- declared=" + br_declared_video + " bandwidth=" + bandwidth + " set=" + br_set + " fps=" + fps_set + " v=" + frames_v + " a=" + frames_a);
        }

        /**
         * Acts at most every 10 s with at least 8192 summed, and only if bandwidth plus 100
         * reaches the effective rate. Frame rate is restored first by doubling up to the declared
         * value; then bitrate grows by 100, snapping to the declared value within 100, e.g.
         * declared 2000 and set 1872 give 1972 and then 2000.
         */
        private void calc_up() {
            long tn = SystemClock.elapsedRealtime();
            if (Math.abs(tn - cnt_time_up) < PERIOD_UP) return;
            if (mRenderer == null && mOffscreenRenderer == null) return;
            if (stat_video + stat_audio < 8192) return;
            double bandwidth = (stat_video + stat_audio) * 8 / (tn - cnt_time_up); // kbps
            stat_video = 0;
            stat_audio = 0;
            cnt_time_up = tn;
            cnt_time_down = tn;
            if (!is_abc_enabled) return;
            if ((int) bandwidth + 100 < (br_set * fps_set / fps_declared) + br_declared_audio) return;
            if (fps_set < fps_declared) {
                fps_set = fps_set * 2;
                if (fps_set > fps_declared) fps_set = fps_declared;
                if (mRenderer != null) mRenderer.ApplyFramerate(fps_set, is_sec);
                if (mOffscreenRenderer != null) mOffscreenRenderer.ApplyFramerate(fps_set, is_sec);
            } else {
                int new_br = br_set + 100;
                if (br_declared_video - new_br <= 100) new_br = br_declared_video;
                br_set = new_br;
                if (mRenderer != null) mRenderer.ApplyBitrate(br_set, is_sec);
                if (mOffscreenRenderer != null) mOffscreenRenderer.ApplyBitrate(br_set, is_sec);
            }
            if (is_sec) {
                stat_abr_actual_bitrate_sec = (long) bandwidth;
                stat_abr_actual_framerate_sec = fps_set;
            } else {
                stat_abr_actual_bitrate = (long) bandwidth;
                stat_abr_actual_framerate = fps_set;
            }
            Log.v("=ABR bitrate " + is_sec + "  ++ declared=" + br_declared_video + " bandwidth=" + bandwidth + " set=" + br_set + " fps=" + fps_set + " v=" + frames_v + " a=" + frames_a);
        }

    }

    /**
     * Codes passed to MediaCaptureCallback.OnCaptureStatus; forValue maps a code back, or returns
     * null for an unknown one.
     */
    public enum CaptureNotifyCodes {
        CAP_OPENED(700),
        CAP_STARTED(701),
        CAP_STOPPED(702),
        CAP_CLOSED(703),
        CAP_ERROR(704),
        CAP_TIME(705),
        CAP_SURFACE_CREATED(706),
        CAP_SURFACE_DESTROYED(707),
        CAP_PREVIEW_START_FAILED(708),
        CAP_FILESTREAM_START_FAILED(709),
        CAP_RECORD_STARTED(710),
        CAP_RECORD_STOPPED(711),
        CAP_RECORD_STARTED_SEC(712),
        CAP_RECORD_STOPPED_SEC(713),
        CAP_SURFACE_CHANGED(714),
        CAP_RECORD_FRAG_STARTED(715),
        CAP_RECORD_FRAG_STOPPED(716),
        CAP_RECORD_FRAG_STARTED_SEC(717),
        CAP_RECORD_FRAG_STOPPED_SEC(718);

        private static final Map<Integer, CaptureNotifyCodes> typesByValue = new HashMap<>();

        static {

            for (CaptureNotifyCodes type : CaptureNotifyCodes.values()) {

                typesByValue.put(type.value, type);

            }

        }

        private final int value;

        private CaptureNotifyCodes(int value) {

            this.value = value;

        }

        public static CaptureNotifyCodes forValue(int value) {

            return typesByValue.get(value);

        }

        public static int forType(CaptureNotifyCodes value) {
            return value.value;
        }

    }
}
