package veg.mediacapture.sdk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import veg.mediacapture.sdk.recordmc.AudioEncoderCore;
import veg.mediacapture.sdk.recordmc.CameraSurfaceRenderer;
import veg.mediacapture.sdk.recordmc.OffscreenSurfaceRenderer;
import veg.mediacapture.sdk.streaming.Session;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.MP4Muxj;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;
import veg.mediacapture.sdk.streaming.video.VideoStream;

public class MediaCapture extends FrameLayout
        implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback
{

public static int sREC_STATUS = -1;
public static int sSTREAM_STATUS = -1;
protected static transient Context mContext;
static MLog Log;
public MediaCaptureCallback mCallback = null;
protected MediaCaptureConfig mConfig = null;

    protected Thread mMediaExtractorThread = null;
    protected Thread mSecMediaExtractorThread = null;

private CameraSurfaceRenderer mRenderer;
private Session session;
private GLSurfaceView mSurfaceView2 = null;
private ByteBuffer bbspspps = null;
private ByteBuffer bbspspps_sec = null;
private StreamThread rtmp_thread = null;
private StreamThread rtmp_thread_sec = null;
private StreamThread rtsp_thread = null;
private RecThread rec_thread = null;
private RecThread rec_thread_sec = null;
private TranscodeVideo trans_thread = null;
private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v = new CopyOnWriteArrayList<>();
private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v_sec = new CopyOnWriteArrayList<>();
private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a = new CopyOnWriteArrayList<>();
private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a_sec = new CopyOnWriteArrayList<>();
long timeshiftFrames_v_pts = -1;
long timeshiftFrames_v_pts_sec = -1;
AudioEncoderCore audioCapture = null;
OffscreenSurfaceRenderer mOffscreenRenderer = null;
long m_video_timeshift = -1;

public enum CaptureState {
    Opening(0), Opened(1), Started(2), Paused(3), Stopped(4), Closing(5), Closed(6);

    private final int value;

    CaptureState(int value) {
        this.value = value;
    }

    private static final Map<Integer, CaptureState> typesByValue = new HashMap<Integer, CaptureState>();

    static {
        for (CaptureState type : CaptureState.values()) {
            typesByValue.put(type.value, type);
        }
    }
    /**
     * Returns null for any value without a matching state.
     */
    public static CaptureState forValue(int value) {
        return typesByValue.get(value);
    }
    public static int forType(CaptureState type) {
        return type.value;
    }
};
CaptureState statePlayer;

    /**
     * Returns false if already recording, or if video capture is on and the surface is not ready
     * yet. Worker threads are created only when their field is null, so an existing instance is
     * kept rather than replaced.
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

// Duration, start times and pts bases are reset before any worker starts, so new output starts
// from zero.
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
        Session.SetSessionName(getOutputSessionName(mContext,"mediacapture"));
        Session.SetClipin(0);

        if (mConfig.isStreaming()) {

            if(rtmp_thread == null && mConfig.isUseMainStreaming() && mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false) )
                rtmp_thread = new StreamThread(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false);
            if (rtmp_thread_sec == null && mConfig.isUseSecStreaming() && mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true) )
                rtmp_thread_sec = new StreamThread(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true);
            // One RTSP thread is created with the main flag, and it is created when either the
            // main or the secondary RTSP output is on.
            if (rtsp_thread == null && mConfig.isUseMainStreaming() && (mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false )
                                                                    || mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true )) )
                rtsp_thread = new StreamThread(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false);
            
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
            // Only the references are dropped here, and no stop is called on these threads.
            rtmp_thread = null;
            rtmp_thread_sec = null;
            rtsp_thread = null;
        }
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

        if (mConfig.isTranscoding()) {
            if (trans_thread == null && mConfig.getTransType() == MediaCaptureConfig.CaptureTransType.VT_HW_DEC )
                trans_thread = new TranscodeVideo(mContext, mConfig, mCallback);
        } else {
            trans_thread = null;
        }
        VideoStream videoStream = session.getVideoTrack();
        // Audio-only capture counts as started only when an audio encoder already exists. The
        // false path leaves misRec unchanged.
        if(!isCapV) {
            if(audioCapture != null) {
                misRec = true;
                return true;
            } else
                return false;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (mRenderer != null)
                    mRenderer.startRecord();
                if (mOffscreenRenderer != null)
                    mOffscreenRenderer.startRecord();
            } else {
                if ((session != null) && (videoStream != null)) {

                    try {
                        // Below Lollipop the session sends to the loopback address on ports 7700
                        // and 7701. Exceptions here are only printed, so startRec still reports
                        // success.
                        session.setDestination(InetAddress.getByName("127.0.0.1"));
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (UnknownHostException e) {
                        e.printStackTrace();
                    }

                    videoStream.setDestinationAddress(session.getDestination());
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
                        // The audio encoder is created on this path only for the RTSP server
                        // stream type.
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

        misRec = true;
        Log.i("<=startRec()");

        return true;
    }
;

    public synchronized void StopRecordingSec() {
        Log.i("=>StopRecordingSec");
        // The recording flag is cleared only when main recording is not in use. The whole capture
        // is stopped only when nothing else is active, and the camera preview is kept.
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

    public synchronized void StartTranscoding() {
        Log.i("=>StartTranscoding");
        mConfig.setTranscoding(true);
        if (!isRec()) {
            // Streaming and recording flags are cleared first, so startRec brings up transcoding
            // alone.
            mConfig.setStreaming(false);
            mConfig.setRecording(false);
            startRec();
        }
        else
        {
            // Transcoding is already running here, so only the transcoder is added, and only for
            // hardware decoding.
            if (trans_thread == null && mConfig.getTransType() == MediaCaptureConfig.CaptureTransType.VT_HW_DEC )
                trans_thread = new TranscodeVideo(mContext, mConfig, mCallback);
        }
        statePlayer = CaptureState.Started;
        is_statePlayer_changed = true; // state is changed
        Log.i("<=StartTranscoding");
    }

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
     * For example, 3725 gives "01:02:05:00". The frame field is always 00. Hours are not wrapped,
     * so 90000 gives "25:00:00:00". Only -1 maps to null.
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
    static public String get_clip_str2(long secs) {
        if (secs==-1)
            return null;

        long hours =  secs / 3600;
        long minutes = (secs - hours * 3600)/60;
        long seconds = (secs - hours * 3600 - minutes *60);
        return String.format("%02d:%02d:%02d",hours,minutes,seconds);
    }
    /**
     * Seconds are dropped, so 3725 gives "01:02".
     */
    static public String get_clip_str3(long secs) {
        if (secs==-1)
            return null;

        long hours =  secs / 3600;
        long minutes = (secs - hours * 3600)/60;

        return String.format("%02d:%02d",hours,minutes);
    }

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



    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The on-screen view takes precedence. The offscreen renderer is told about the frame only
        // when no view exists.
        if ( mSurfaceView2 != null)
            mSurfaceView2.requestRender();
        else if ( mOffscreenRenderer != null)
            mOffscreenRenderer.FrameAvailable();
    }


    public void onPause() {
        Log.i("=>onPause");
        if (mSurfaceView2 != null) {
            // Queued before onPause() so notifyPausing runs on the GL thread while it is still
            // running.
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
    public void onResume() {
        Log.i("=>onResume");
        if (mSurfaceView2 != null) {
            // The view is resumed first, so the queued preview-size event runs on the restarted GL
            // thread.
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
    public void onStop() {
        Log.i("=>onStop");
        // Passing 0 drops the camera preview and sends CAP_SURFACE_DESTROYED to the callback.
        stopRec(0,0);
        Log.i("<=onStop");
    }
    public void onDestroy() {
        Log.i("=>onDestroy");
        Close();
        Log.i("<=onDestroy");
    }


private boolean misRec = false;
private boolean misCamPreview = false;
private boolean isRec()
{
    return  misRec;
}

int widthSurface = 0;
int heightSurface = 0;
boolean is_surface_ready = false;

public static boolean sRECORDING_ON = true;
/**
 * Static, so all instances share it. It holds 3600 until startRec recomputes it from the video
 * bitrate.
 */
public static long MAX_DURATION_RESTART_SEC = 3600;
boolean misRestart = false;
private long mstart_time = 0;
private long mstart_time_stat = 0;
long mstart_pts = 0;
long mstart_pts_a = 0;
long mstart_sec_pts = 0;
long m_last_duration = 0;

    /**
     * Ends the current capture and chooses the preview mode that follows it. camera_preview 1
     * keeps the camera preview, and 0 stops it and reports CAP_SURFACE_DESTROYED. Returns true
     * only when one of the two branches below ran to its end.
     */
    private synchronized boolean stopRec(int camera_preview, int select)
    {
        boolean isCapV = mConfig.isCaptureVideo();
        if ( ((mSurfaceView2 != null) && (mRenderer != null)) || (mOffscreenRenderer != null)) {
            int is_preview_changed = 1; //set when needed to change the destination

            boolean is_cam_preview = (camera_preview == 1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Below Lollipop this stays 1, so the session is always stopped and the preview
                // always rebuilt. From Lollipop on, that happens only when the preview mode flips.
                is_preview_changed = (is_cam_preview == misCamPreview) ? 0 : 1;
            }

            misCamPreview = camera_preview == 1;
            // Cleared before the null-session return, so isRec() reads false even when nothing
            // else is torn down.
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

                MP4Muxj mMux1 = session.GetMP4Mux(1);
                MP4Muxj mMux2 = session.GetMP4Mux(2);
                if ( mMux1 != null && mMux1.IsStarted()) {
                    mMux1.stop();
                }
                if ( mMux2 != null && mMux2.IsStarted()) {
                    // The secondary muxer is paused before it is stopped, while the main muxer is
                    // stopped directly.
                    mMux2.pause();
                    mMux2.stop();
                }
            }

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
            // Returning here skips the extractor interrupts, the timeshift buffer reset and
            // clearing sRECORDING_ON below.
            if (videoStream == null)
                return false;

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

            sRECORDING_ON = false;
bbspspps = null;
bbspspps_sec=null;
timeshiftFrames_v.clear();
timeshiftFrames_v_sec.clear();
timeshiftFrames_a.clear();
timeshiftFrames_a_sec.clear();
timeshiftFrames_v_pts = -1;
timeshiftFrames_v_pts_sec = -1;
            if (camera_preview == 0 && mCallback != null)
                mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_SURFACE_DESTROYED));
            else
            if (misCamPreview && (mConfig.getRecordTimeshift() != 0 ||  mConfig.getRecordTimeshiftSec() != 0))
            {
                misRestart = true;
            }
            if (misRestart) {
                misRestart = false;
                if (camera_preview != 0) {
                    // startRec is synchronized on this same object, and Java monitors are
                    // reentrant, so this nested call does not block.
                    startRec();
                }
            }
            return true;
        } else
        if (!isCapV && (audioCapture != null)) {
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

void calc_max_duration_for_restart() {
    long bitrate = mConfig.getVideoBitrate() * 1000;
    // Integer division runs left to right, so each step truncates. With getVideoBitrate() at 2000,
    // bitrate is 2,000,000, bitrate/8 is 250,000, and 2147483647/250000 gives 8589. Doubling gives
    // 17178, /100 gives 171, and *95 gives 16245 seconds. Any getVideoBitrate() of 0 makes
    // bitrate/8 zero, and the division throws ArithmeticException.
    MAX_DURATION_RESTART_SEC = 2147483647L / (bitrate / 8L) * 2L / 100L * 95L;
    Log.i("=calc_max_duration_for_restart MAX_DURATION_RESTART_SEC=" + MAX_DURATION_RESTART_SEC + " Vbitrate=" + bitrate);
}

// Builds a timestamped session path inside the app's external files directory.
private static String getOutputSessionName(Context context, String dirName) {
    File dir = new File(context.getExternalFilesDir(null), dirName);
    // The isDirectory check also accepts a directory that exists even though mkdirs returned
    // false. Null is returned only when no directory exists afterward.
    if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
        Log.e("failed to create directory");
        return null;
    }
    // Second resolution in the default time zone, so two sessions started in the same second get
    // the same name.
    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    return dir.getPath() + File.separator + "SESSION_" + timeStamp;
}

public synchronized String[] getRTSPClients(int stream_index)
{
    // An empty array, or 0 in the methods below, is returned whenever streaming has not started or
    // no RTSP thread exists.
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



boolean is_statePlayer_changed = false;
}
