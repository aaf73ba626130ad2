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

public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback {

    public static boolean DISABLE_CAMERA = false;

    /**
     * Log level for library logging
     */
    public static final int LOG_LEVEL = 2;
    static MLog Log;

    public static final int MNEW_VERSION = 21;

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
    public static final int PERMISSION_CODE = 1;

    private static final boolean VERBOSE = false;
    private static final boolean VERBOSE_FRAME = false;

    /**
     * This field is static: the most recently constructed instance sets the context and package
     * path for all instances.
     */
    protected static transient Context mContext = null;

    protected static byte[] mLicenseBytes = null;

    private static final boolean IS_USE_CUSTOMER_RGB = false;
    public static final int SOURCE_AUDIO_PUSH = 171;

    private static MediaCaptureAudioShare mAudioShare;

    @SuppressLint("StaticFieldLeak")
    private static MediaProjectionManager mProjectionManager;
    private static int mPermissionRequestResult = -1;
    private static Intent mPermissionRequestData;

    public MediaCaptureCallback mCallback = null;

    protected MediaCaptureConfig mConfig = null;
    protected Thread mCaptureThread = null;
    protected Thread mMediaExtractorThread = null;
	protected Thread mSecMediaExtractorThread = null;

    private MediaCaptureWorker captureWorker = null;

    protected static String mCachedLicense = "";
    protected static String mCachedLicenseName = "";
    protected static String mPackageName = "";

    protected WaitNotify waitStartOpenThread = new WaitNotify();
    private GLSurfaceView mSurfaceView2 = null;
    private CameraSurfaceRenderer mRenderer;
    private boolean misRec = false;
    public MediaCaptureHandler handler_msg= null;

    StopRecThread t_rec_stop_thread = null;
    Thread t_rec_stop  = null;

    private boolean misCamPreview = false;

    int widthSurface = 0;
    int heightSurface = 0;
    boolean is_surface_ready = false;

    boolean misRestart = false;
    /**
     * 60*60 seconds, i.e. one hour.
     */
    public static long MAX_DURATION_RESTART_SEC = 60*60L;

    private long mstart_time = 0;
    private long mstart_time_stat = 0;
    long mstart_pts = 0;
	long mstart_sec_pts = 0;
    long mstart_pts_a = 0;

    private ByteBuffer bbspspps = null;
	private ByteBuffer bbspspps_sec = null;
    private StreamThread rtmp_thread = null;
	private StreamThread rtmp_thread_sec = null;
    private StreamThread rtsp_thread = null;
    private RecThread rec_thread = null;
	private RecThread rec_thread_sec = null;
    private TranscodeVideo trans_thread = null;

    private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v = new CopyOnWriteArrayList<VideoFrame>();
    private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v_sec = new CopyOnWriteArrayList<VideoFrame>();
    private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a = new CopyOnWriteArrayList<AudioPacket>();
    private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a_sec = new CopyOnWriteArrayList<AudioPacket>();
    long timeshiftFrames_v_pts = -1;
	long timeshiftFrames_v_pts_sec = -1;

    public static final int FILTER_NONE = 0;
    public static final int FILTER_BLACK_WHITE = 1;
    public static final int FILTER_BLUR = 2;
    public static final int FILTER_SHARPEN = 3;
    public static final int FILTER_EDGE_DETECT = 4;
    public static final int FILTER_EMBOSS = 5;

    public static boolean sRECORDING_ON = true;
    public static boolean sNETWORK_ON = true;

    public static int sSTREAM_STATUS = -1; //common sec+prim rtmp && rtsp
    public static int sSTREAM_STATUS_RTSP = -1;
    public static int sSTREAM_STATUS_SEC = -1;
    public static int sREC_STATUS = -1; //common sec+prim
    public static int sREC_STATUS_SEC = -1;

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

    private long stat_abr_actual_bitrate = 0;
    private long stat_abr_actual_framerate = 0;

    private long stat_abr_actual_bitrate_sec = 0;
    private long stat_abr_actual_framerate_sec = 0;

    public boolean m_record_new_segment = false;
    public boolean m_record_new_segment_sec = false;
    long m_last_duration = 0;
    private static final String MEDIA_CAPTURE_LIB_VERSION = "6.12.20210310";

	private static final String VXG_LICENSE_SERVER_URI = "https://license.example/api/v1/license/mobile/?license_key=";
    
	public boolean mIS_WINDOW = true;

    boolean is_statePlayer_changed = false;

	public boolean USE_RTSP_SERVER = false;


    OffscreenSurfaceRenderer mOffscreenRenderer = null;
    
    public static final boolean USE_FFMPEG_0_10 = false;

    String sRTSPAddr="";

    int nFrameNumV = 0;
    int nFrameNumA = 0;
    long m_apts_prev = 0;
    Boolean m_is_aac = null;
    long m_video_timeshift = -1;

    CaptureState statePlayer;

    /**
     * Turns the package name into a path: dots become slashes and letters are lowercased, e.g.
     * "com.Example.App" becomes "com/example/app". An empty package name leaves mPackageName
     * unchanged.
     */
    void fillPackageName() {
        if (mContext.getPackageName().isEmpty()) {
            return;
        }
        mPackageName = mContext.getPackageName().replace('.', '/').toLowerCase();
    }

    void fillLicense() {
        try {
            InputStream is = mContext.getAssets().open("license");
            if (is != null) {
                Log.d("License file found");
                // The buffer is sized from available(). An IOException, such as a missing
                // "license" asset, is swallowed and leaves mLicenseBytes as it was.
                mLicenseBytes = new byte[is.available()];
                is.read(mLicenseBytes);
            } else {
                mLicenseBytes = null;
            }
        } catch (IOException ignored) {}
    }

    /**
     * The preferences file name and key here must match the ones getRemoteLicense writes to. This
     * method also sets mCachedLicenseName, which getRemoteLicense uses to build them.
     */
    void fillCachedLicense(String licenseName) {
        // This turns the path form back into dots, e.g. "com/example/app" plus "lic" gives the
        // file "com.example.app.lic".
        SharedPreferences sharedPref = mContext.getSharedPreferences(mPackageName.replace('/', '.') + "." + licenseName, Context.MODE_PRIVATE);
        // This is an empty string when nothing has been cached yet.
        mCachedLicense = sharedPref.getString("cached_" + licenseName, "");
        mCachedLicenseName = licenseName;
        Log.d("Cached license: " + (mCachedLicense.isEmpty() ? "none" : "found"));
    }

    /**
     * Order matters: mContext must be set before the package name and license are read. The
     * package name must be filled before fillCachedLicense derives the preferences file from it.
     * mConfig must exist before init_cam_defaults runs.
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
        // DISABLE_CAMERA is static, so once a device without a camera sets it, every later
        // instance skips camera setup too.
        if(!hasCamera) { DISABLE_CAMERA = true; }
        if(!DISABLE_CAMERA) { init_cam_defaults(); }

        fillCachedLicense(mConfig.getLicenseFileName());

		mIS_WINDOW = true;

        statePlayer = CaptureState.Closed;
        this.handler_msg= new MediaCaptureHandler();
    }

    /**
     * Unlike the other constructor, this one does not pass attrs to the superclass. It also does
     * not check FEATURE_CAMERA, so it relies on DISABLE_CAMERA as already set.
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
        // -1 is returned for any unknown property id.
        return -1;
    }

    public String getPropString(int prop_id) {
        if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME)) return stat_file_name;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_STOPPED)) return stat_file_name_stopped;
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_SEC)) return stat_file_name_sec; 
        else if(prop_id == PlayerRecordStat.forType(PlayerRecordStat.PP_RECORD_STAT_FILE_NAME_STOPPED_SEC)) return stat_file_name_stopped_sec; 
        // An empty string is returned for any unknown property id.
        return "";
    }

	public String getRTSPAddr() {
		if(sRTSPAddr.length()<1) sRTSPAddr = "rtsp://"+Utils.getIPAddress(true)+":"+mConfig.getPort()+"/ch0"+(mConfig.isUseSec() ? " or /ch1" : "");
		return sRTSPAddr; 
	}

	protected static String getPath() {
		return mPackageName;
    }

    protected static String getLicense() {
        // Returns null when no license asset was read. The bytes are decoded with the platform
        // default charset.
        return mLicenseBytes != null ? new String(mLicenseBytes) : null;
    }

    private static String getCachedLicense() {
        // load from cache
        Log.d("Trying cached key");
        return mCachedLicense;
    }

    /**
     * On success, the first line of the response replaces licenseCode and is written to the
     * preferences cache. On an IOException, the passed code is returned unchanged. If the body is
     * empty, readLine yields null, and null is both stored and returned.
     */
    private static String getRemoteLicense(String licenseCode) {
        // load remote license from server; on failure the passed code is returned
        Log.d("Trying to get remote license");
        HttpsURLConnection urlConnection = null;
        BufferedReader reader = null;
        try {
            URL url = new URL(VXG_LICENSE_SERVER_URI + licenseCode);
            urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Only the connect step is bounded, at 3000 ms.
            urlConnection.setConnectTimeout(3000);
            reader = new BufferedReader(new InputStreamReader(
                    urlConnection.getInputStream()));
            SharedPreferences sharedPref = mContext.getSharedPreferences(mPackageName.replace('/', '.') + "." + mCachedLicenseName, Context.MODE_PRIVATE);
            SharedPreferences.Editor ed = sharedPref.edit();
            try {
                licenseCode = reader.readLine();
                ed.putString("cached_" + mCachedLicenseName, licenseCode);
                ed.apply();
            } finally {
                reader.close();
                urlConnection.disconnect();
            }
        } catch ( IOException ignored ) {
            // reader is still null when the failure happened while connecting or opening the input
            // stream. Otherwise the error stream is drained line by line into the log.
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
     * Fills the supported resolution list from the CamcorderProfile table of camera 0. It returns
     * early when there is no camera, when the source is a surface, or when video is not captured.
     */
    private void init_cam_defaults() {
        if(DISABLE_CAMERA) { return; }
        if(mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_SURFACE.val()) { return; }
    	if( ! mConfig.isCaptureVideo() ) { return; }
    	Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    	int camNum = Camera.getNumberOfCameras();
    	int back_cam_id = 0;
    	for (int nCam = 0; nCam < camNum; nCam++) {
           Camera.getCameraInfo(nCam, cameraInfo);
           // back_cam_id only changes when exactly one camera exists, and that camera's index is
           // 0. So profiles are always queried for camera 0.
           if(camNum == 1 && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) { back_cam_id = nCam; break; }
        }
    	ArrayList<MediaCaptureConfig.CaptureVideoResolution> supportedRes = new ArrayList<>();
    	// The 2160p entry is detected through the time-lapse 2160p profile.
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_TIME_LAPSE_2160P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_3840x2160);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_1080P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_1920x1080);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_720P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_1280x720);
    	// One 480P profile enables both 720x480 and 640x480.
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_480P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_720x480);
    	if(CamcorderProfile.hasProfile(back_cam_id, CamcorderProfile.QUALITY_480P)) supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_640x480);
    	// The two smallest sizes are always offered, so the list is never empty. Entries are
    	// ordered from largest to smallest.
    	supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_320x240);
    	supportedRes.add(MediaCaptureConfig.CaptureVideoResolution.VR_176x144);
    	
    	mConfig.setVideoSupportedRes(supportedRes);
        String log_worker_res = "";
        for (MediaCaptureConfig.CaptureVideoResolution user_res : supportedRes)
        { log_worker_res+=" "+mConfig.getVideoWidth(user_res)+"x"+mConfig.getVideoHeight(user_res)+";"; }
        Log.v("=init_cam_defaults VideoSupportedRes2="+log_worker_res);
    }

	private void load_defaults() {
		// audio encoder id passed to SessionBuilder: 5 by default, 3 before API 14
		int audioEncoder = 5;
		if (Integer.parseInt(android.os.Build.VERSION.SDK) < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) audioEncoder = 3;

		// The configured bitrate is multiplied by 1000, e.g. 2000 becomes 2000000.
		VideoQuality videoQuality = new VideoQuality(mConfig.getVideoWidth(), mConfig.getVideoHeight(), mConfig.getVideoFramerate(), mConfig.getVideoBitrate() * 1000, mConfig.getVideoOrientation());
		Log.v("=load_defaults videoQuality.orient="+videoQuality.orientation);
		SessionBuilder.getInstance()
			.setContext(mContext)
			.setConfig(mConfig)
			.setInternalDataCallback(this)
			.setAudioEncoder(audioEncoder)
			.setVideoEncoder(1) // H.264
			.setVideoQuality(videoQuality);
    	// Only screen capture needs the projection manager and the permission result.
    	// mPermissionRequestResult stays -1 until a result is stored.
    	if(mConfig.getCaptureSource() == MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) {
    		SessionBuilder.getInstance().setProjectionManager(mProjectionManager);
    		SessionBuilder.getInstance().setPermissionRequestResult(mPermissionRequestResult, mPermissionRequestData);
    	}
	}

    /**
     * This applies only to virtual display capture on API 21 and above. The context must be an
     * Activity, because the capture intent is started with startActivityForResult and
     * PERMISSION_CODE.
     */
    public static synchronized void RequestPermission(Context context, int captureSource) {
        if(captureSource != MediaCaptureConfig.CaptureSources.PP_MODE_VIRTUAL_DISPLAY.val()) return;
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        // mProjectionManager is static, so only the first call ever shows the permission prompt.
        // Later calls do nothing.
        if (mProjectionManager == null) {
            mProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            if (mProjectionManager == null) throw new SecurityException("Unable to request permission for MEDIA_PROJECTION_SERVICE");
            ((Activity)context).startActivityForResult(mProjectionManager.createScreenCaptureIntent(), PERMISSION_CODE);
        }
    }

    public MediaCaptureConfig getConfig() {
        return mConfig;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView2;
    }

    public Surface getSurface() {
        return (mRenderer == null) ? null : mRenderer.getSurface();
    }
	
   
		/**
		 * Returns -1 until both the renderer and the GL view exist. The size is stored in fields
		 * that the GL-thread runnable reads when it runs, so a newer call made before it runs
		 * makes it apply the newest size.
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
	     * Unlike setCameraPreviewSize, this calls the renderer on the caller's thread rather than
	     * queueing it to the GL thread.
	     */
	    public int setCameraPreviewViewport(int x, int y, int w, int h) {
	        if(mRenderer == null) return -1;
	    	mRenderer.setCameraPreviewViewport(x,y,w,h);
	     	
	        return 0;
	     }

    /**
     * This is an auto-reset signal: a notify that comes before wait is not lost, and each signal
     * releases one waiter. A bare notify on getObject() wakes a waiter, but that waiter goes back
     * to waiting unless wasSignalled is set.
     */
    public static class WaitNotify {
        private Object obj = new Object();
        private boolean wasSignalled = false;

        /** Returns the object, notifies of which will actually "wake" WaitNotify.wait() call*/
        public Object getObject() {
            return obj;
        }

        /** Actually call for wait */
        public boolean wait(String message) {
            synchronized (obj) {
                // Interrupts are swallowed, so this loops until a real signal arrives. It always
                // returns true.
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
            synchronized (obj) {
                // notifyAll wakes every waiter. The first waiter to take the lock clears the flag,
                // and the others loop back into wait.
                wasSignalled = true;
                obj.notifyAll();
                MediaCapture.Log.v(message);
            }
        }
    }

    private static final String TAG = "MediaCapture";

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
         * Returns null for a value outside 0 to 6.
         */
        public static CaptureState forValue(int value) {
            return typesByValue.get(value);
        }

        public static int forType(CaptureState input_type) {
            return input_type.value;
        }
    }

	public class StopRecThread implements Runnable {
	    @Override public void run() {
            Log.d("=>StopRecThread run()");
            // Thread.interrupted() clears the interrupt flag. If the thread was interrupted or
            // there is no session, stop is skipped, but the state below is still reset.
            if(!Thread.interrupted() && session != null) {
                session.stop();
                Log.v("=StopRecThread is_cam_preview="+misCamPreview);
                session.getVideoTrack();
            }
            // The recording flag and the thread references are cleared on every path, so a new
            // stop thread can be created afterwards.
            misRec = false;
    		t_rec_stop_thread = null;
            t_rec_stop = null;

                Message msg = handler_msg.obtainMessage();
                // The message code is carried in arg1, not in what.
                msg.arg1 = MSG_APP_REC_STATE;
                handler_msg.sendMessage(msg);
            Log.d("<=StopRecThread run()");
        }
	}

    private Session session;

    AudioEncoderCore audioCapture = null; //used when audio is injected from external audio device (Device,Bluetooth,PP)

}
