/*
 * Sets up an offscreen GL rendering surface on a dedicated handler thread and passes each frame it
 * receives to up to three texture-based video encoders, plus an optional audio encoder. The
 * constructor blocks until the capture thread has created the surface and the encoders, then hands
 * the surface's SurfaceTexture to the internal callback. startRecord, stopRecord and Close post
 * their work to that same thread, so it runs in call order after initialization, and Close also
 * quits the thread. Start and stop notifications from the video encoders update a shared counter
 * under the object's lock, and that counter decides when audio starts and when it is released.
 */
package veg.mediacapture.sdk.recordmc;

import android.content.Context;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.cts.OutputSurface;
import android.media.cts.OutputSurface16;
import android.media.cts.OutputSurface18;
import android.media.projection.MediaProjection;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.concurrent.CountDownLatch;

import veg.mediacapture.sdk.InternalDataCallback;
import veg.mediacapture.sdk.MLog;
import veg.mediacapture.sdk.MediaCaptureCallback;
import veg.mediacapture.sdk.MediaCaptureConfig;

public class OffscreenSurfaceRenderer {
    private static final String TAG = OffscreenSurfaceRenderer.class.getName();
    private static final boolean VERBOSE = false;
    public final static int LOG_LEVEL = 2;
    static MLog logger = new MLog(TAG, LOG_LEVEL);

    private TextureMovieEncoder  mVideoEncoderMain = null;
    private TextureMovieEncoder  mVideoEncoderSec = null;
    private TextureMovieEncoder  mVideoEncoderTrans = null;
    private AudioEncoderCore mAudioEncoder = null;
    /**
     * Number of video encoders that have reported a start, minus those that reported a stop;
     * onVideoEncoderQuit and Close reset it to zero.
     */
    private int mStartedEncoders = 0;

    private OutputSurface mOutputSurface = null;

    private MediaCaptureConfig mConfig;
    private InternalDataCallback mCallback_internal;
    private MediaCaptureCallback mCallback;

    private MediaProjection mMediaProjection;
    private HandlerThread mCaptureThread;
    private Handler mCaptureHandler;

    Context mContext;

    /**
     * Each constructor sets this, and Close clears it only if it still points at the instance
     * being closed.
     */
    static OffscreenSurfaceRenderer sVDSRender = null;

    public OffscreenSurfaceRenderer(Context context, MediaCaptureConfig config, InternalDataCallback callback_internal, MediaCaptureCallback callback, MediaProjection mediaProjection)
    {
        logger.v("=>OffscreenSurfaceRenderer()");
        // The static reference points to the most recently constructed renderer until it is closed.
        sVDSRender = this;
        mContext = context;

        mConfig = config;
        mCallback_internal = callback_internal;
        mCallback = callback;

        // Surface creation, encoder setup and the record controls all run on this thread's looper;
        // the Runnable posted by Close ends it with quit.
        mCaptureThread = new HandlerThread("VirtualDisplayConnectorThread");
        mCaptureThread.start();
        mCaptureHandler = new Handler(mCaptureThread.getLooper());

        mMediaProjection = mediaProjection;

        final CountDownLatch initDone = new CountDownLatch(1);
        mCaptureHandler.post(new Runnable() {
            @Override
            public void run() {
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                Display d = wm.getDefaultDisplay();
                Point size = new Point();
                d.getSize(size);
                //Initialize offscreen surface
                if(mOutputSurface == null) {
                    try {
                        // API 18 and above get OutputSurface18, older versions OutputSurface16,
                        // and both are sized from the configured main video width and height.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                            logger.i("Init Offscreen Rendering Surface18");
                            mOutputSurface = new OutputSurface18(mConfig.getVideoWidth(), mConfig.getVideoHeight());
                        }else {
                            logger.i("Init Offscreen Rendering Surface16");
                            mOutputSurface = new OutputSurface16(mConfig.getVideoWidth(), mConfig.getVideoHeight());
                        }
                    } catch(Exception e)
                    {
                        // On failure the latch is still counted down so the constructor does not
                        // wait forever; mOutputSurface stays null, no encoders are created, and
                        // OnCameraDied reports the error.
                        logger.e("Unable to create offscreen rendering output surface");
                        logger.e(Log.getStackTraceString(e));
                        if(mCallback_internal != null)
                         mCallback_internal.OnCameraDied();
                        initDone.countDown();
                        return;
                    }

                    /*Initialize Video encoders and audio encoder */
                    mVideoEncoderMain = new TextureMovieEncoder();
                    // The main encoder is created whenever the surface succeeds and is bound to
                    // the surface's texture id.
                    mVideoEncoderMain.setTextureId(mOutputSurface.getTextureId());

                    if (mConfig.isUseSec() && mVideoEncoderSec == null) {
                        mVideoEncoderSec = new TextureMovieEncoder();
                        // The secondary and transparent encoders reuse the main encoder's
                        // mReadyFence object, so the synchronized block in FrameAvailable locks
                        // one object shared by all three.
                        mVideoEncoderSec.mReadyFence = mVideoEncoderMain.mReadyFence;
                    }

                    // The transparent encoder is created only for the VT_RND_WND transport type.
                    if (mConfig.getTransType() == MediaCaptureConfig.CaptureTransType.VT_RND_WND && mVideoEncoderTrans == null) {
                        mVideoEncoderTrans = new TextureMovieEncoder();
                        mVideoEncoderTrans.mReadyFence = mVideoEncoderMain.mReadyFence;
                    }

                    if(mConfig.isCaptureAudio()){
                        // The audio encoder may be created here or later in onVideoEncoderStarted,
                        // once audio capture is enabled in the config.
                        mAudioEncoder = new AudioEncoderCore(mContext, mConfig, mCallback_internal, mCallback, mMediaProjection);
                    }

                }

                logger.i("=init_output_surface Lopper " + Looper.myLooper());
                initDone.countDown();
            }
        });
        // Blocks the caller until the capture thread has finished initialization.
        // An interrupt is only logged and the wait continues.
        while(initDone.getCount() > 0) {
            try {
                initDone.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if(mCallback_internal != null && mOutputSurface != null){
            // Reached only after the wait loop; the surface is null if its creation failed.
            mCallback_internal.OnCameraSurfaceReady(mOutputSurface.getSurfaceTexture());
        }

        logger.v("<=OffscreenSurfaceRenderer()");
    }

    /**
     * Only logs; no encoder or surface state changes.
     */
    public void notifyPausing() {
        logger.v("=notifyPausing()");
    }

    public synchronized void onVideoEncoderStarted(VideoEncoderCore video_encoder) {
        logger.i("=oonVideoEncoderStarted video_encoder=" + video_encoder);
        // The expected count covers only the main and secondary encoders, not the transparent one.
        // Each call adds the reporting encoder as a muxer of the audio encoder and bumps
        // mStartedEncoders, and audio starts when the two counts match. Example: with main and
        // secondary present the expected count is 2, so the first call leaves the counter at 1,
        // and the second makes it 2 and starts audio.
        int encoders_started = 0;
        if(mVideoEncoderSec != null) encoders_started++;
        if(mVideoEncoderMain != null) encoders_started++;
        // Recreates the audio encoder if an earlier stop released it and audio capture is still
        // enabled.
        if(mAudioEncoder == null && mConfig.isCaptureAudio())
            mAudioEncoder = new AudioEncoderCore(mContext, mConfig, mCallback_internal, mCallback, mMediaProjection);
        if(mAudioEncoder != null) mAudioEncoder.addMuxer(video_encoder);
        mStartedEncoders++;
        if(mStartedEncoders == encoders_started) {
            try {
                if(mAudioEncoder != null) mAudioEncoder.start();
            }catch (Exception e){
                // A failed audio start is only logged, so video recording goes on without audio.
                logger.e("Audio encoder not started due to error");
            }
        }
    }

    public synchronized void onVideoEncoderStartFailed() {
        logger.e("Video encoder start failed");
        // Reports the failure through the same OnCameraDied path as a failed surface creation.
        if(mCallback_internal != null) mCallback_internal.OnCameraDied();
    }

    public synchronized void onVideoEncoderStopped(VideoEncoderCore video_encoder) {
        logger.i("=oonVideoEncoderStopped video_encoder=" + video_encoder);
        mStartedEncoders--;
        // Once the counter falls to zero or below, the audio encoder is released and cleared, so
        // the next start recreates it in onVideoEncoderStarted.
        if(mStartedEncoders <= 0 && mAudioEncoder != null) {
            mAudioEncoder.release();
            mAudioEncoder = null;
        }
    }
    
    public synchronized void onVideoEncoderQuit(){
        logger.i("=onVideoEncoderQuit");
        // Resets the counter without releasing the audio encoder.
        mStartedEncoders = 0;
    }
    
    //Pushes the latest offscreen frame to the encoders
    public void FrameAvailable(){
        // Each existing encoder is given the surface's current texture id before the new frame is
        // latched.
        if(mVideoEncoderMain != null)
            mVideoEncoderMain.setTextureId(mOutputSurface.getTextureId());
        if(mVideoEncoderSec != null)
            mVideoEncoderSec.setTextureId(mOutputSurface.getTextureId());
        if(mVideoEncoderTrans != null)
            mVideoEncoderTrans.setTextureId(mOutputSurface.getTextureId());

        // updateTexImage latches the newest frame into the texture while the shared fence is held;
        // afterwards every encoder is notified with the same SurfaceTexture.
        synchronized (mVideoEncoderMain.mReadyFence) {
            mOutputSurface.getSurfaceTexture().updateTexImage();
        }
        if(mVideoEncoderMain != null)
            mVideoEncoderMain.frameAvailable(mOutputSurface.getSurfaceTexture());
        if(mVideoEncoderSec != null)
            mVideoEncoderSec.frameAvailable(mOutputSurface.getSurfaceTexture());
        if(mVideoEncoderTrans != null)
            mVideoEncoderTrans.frameAvailable(mOutputSurface.getSurfaceTexture());
    }


    /**
     * Requires the constructor to have created the output surface.
     */
    public SurfaceTexture getSurfaceTexture(){
        return mOutputSurface.getSurfaceTexture();
    }
    
    public synchronized void startRecord(){
        // Runs on the capture thread, so eglGetCurrentContext returns whatever EGL context is
        // current on that thread.
        mCaptureHandler.post(new Runnable() {
            @Override
            public void run() {

                logger.v("=>startRecord() start encoders");
                // Encoders are started only on API 17 and above; on older versions this Runnable
                // only logs.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if(mVideoEncoderMain != null)
                            mVideoEncoderMain.startRecording(new TextureMovieEncoder.EncoderConfig(
                            null, 
                            mConfig.getVideoWidth(),
                            mConfig.getVideoHeight(), 
                            mConfig.getVideoBitrate()*1000,
                            mConfig.getVideoFramerate(), 
                            mConfig.getVideoKeyFrameInterval(), 
                            EGL14.eglGetCurrentContext(), mContext, mConfig, mCallback_internal, mCallback, false, false));

                    if(mVideoEncoderSec != null)
                            mVideoEncoderSec.startRecording(new TextureMovieEncoder.EncoderConfig(
                            null, 
                            mConfig.getSecVideoWidth(),
                            mConfig.getSecVideoHeight(), 
                            mConfig.getSecVideoBitrate()*1000,
                            mConfig.getSecVideoFramerate(), 
                            mConfig.getSecVideoKeyFrameInterval(), 
                            EGL14.eglGetCurrentContext(), mContext, mConfig, mCallback_internal, mCallback, true, false));

                    if(mVideoEncoderTrans != null){
                        // The transparent encoder uses the transparent width and height, the main
                        // bitrate, and the secondary framerate and key-frame interval; the last
                        // flag is true only here.
                        mVideoEncoderTrans.startRecording(new TextureMovieEncoder.EncoderConfig(
                                null,
                                mConfig.getTransWidth(),
                                mConfig.getTransHeight(),
                                mConfig.getVideoBitrate() * 1000, /*Transparent movie bitrate is the same*/
                                mConfig.getSecVideoFramerate(),
                                mConfig.getSecVideoKeyFrameInterval(),
                                EGL14.eglGetCurrentContext(), mContext, mConfig, mCallback_internal, mCallback,false, true));
                    }
                }
                logger.v("<=startRecord() start encoders");
            }
        });
    }
    
    public synchronized void stopRecord(){
        // Posted like startRecord, so a stop issued right after a start runs after it; the audio
        // encoder is not touched here.
        mCaptureHandler.post(new Runnable() {
            @Override
            public void run() {
                logger.v("=>stopRecord() stop encoders");
                if(mVideoEncoderMain != null)
                        mVideoEncoderMain.stopRecording();
                if(mVideoEncoderSec != null)
                        mVideoEncoderSec.stopRecording();
                if (mVideoEncoderTrans != null)
                        mVideoEncoderTrans.stopRecording();

                logger.v("<=stopRecord() stop encoders");
            }
        });

    }
    
    public synchronized void Close() {
        // Order on the capture thread: reset the counter, release audio, stop each video encoder,
        // release the surface, clear the static reference, then quit the looper. Posts made after
        // the quit are not run.
        mCaptureHandler.post(new Runnable() {
            @Override
            public void run() {
                logger.v("=>Close() close encoders");
                mStartedEncoders = 0;
                if(mAudioEncoder != null) mAudioEncoder.release();
                if(mVideoEncoderMain != null) mVideoEncoderMain.stopRecording();
                if(mVideoEncoderSec != null) mVideoEncoderSec.stopRecording();
                if(mVideoEncoderTrans != null) mVideoEncoderTrans.stopRecording();
                if(mOutputSurface != null) mOutputSurface.release();
                logger.v("<=Close() close encoders");
                if(sVDSRender == OffscreenSurfaceRenderer.this) sVDSRender = null;
                mCaptureThread.quit();
            }
        });
    }

    public void ApplyBitrate(int bitrate, boolean useSec){
        // When useSec is set but no secondary encoder exists, the main encoder gets the value
        // instead; the bitrate is passed as given, with no 1000 scaling.
        if (useSec && mVideoEncoderSec != null) {
            mVideoEncoderSec.setBitrate(bitrate);
        } else if (mVideoEncoderMain != null){
            mVideoEncoderMain.setBitrate(bitrate);
        }
    }

    public void ApplyFramerate(int framerate, boolean useSec){
        // Same fallback as ApplyBitrate: the main encoder is used when there is no secondary
        // encoder or useSec is false.
        if (useSec && mVideoEncoderSec != null) {
            mVideoEncoderSec.setFramerate(framerate);
        } else if (mVideoEncoderMain != null){
            mVideoEncoderMain.setFramerate(framerate);
        }
    }

}
