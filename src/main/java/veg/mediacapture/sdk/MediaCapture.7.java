package veg.mediacapture.sdk;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import veg.mediacapture.sdk.api.ThreadHelper;
import veg.mediacapture.sdk.recordmc.CameraSurfaceRenderer;
import veg.mediacapture.sdk.recordmc.OffscreenSurfaceRenderer;
import veg.mediacapture.sdk.streaming.Session;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;
import veg.mediacapture.sdk.streaming.video.VideoStream;

public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener,SurfaceHolder.Callback , InternalDataCallback
{

	public MediaCaptureCallback mCallback = null;
	protected MediaCaptureConfig mConfig = null;

	private GLSurfaceView mSurfaceView2 = null;
	private CameraSurfaceRenderer mRenderer;
	private boolean misRec = false;
	public MediaCaptureHandler handler_msg = null;

	static MLog Log;
	
	static private MediaCaptureAudioShare mAudioShare;

	/**
	 * Compared with the reported duration after converting it from milliseconds to seconds.
	 */
	public static long MAX_DURATION_RESTART_SEC = 3600;//an hour
	public static int sREC_STATUS = -1;
	public static int sREC_STATUS_SEC = -1;

	public enum CaptureState {
		Opening(0),
		Opened(1),
		Started(2),
		Paused(3),
		Stopped(4),
		Closing(5),
		Closed(6);
		private final int value;

		CaptureState(int value) { this.value = value;}

		private static final Map<Integer, CaptureState> typesByValue = new HashMap<Integer, CaptureState>();
		static {
			for (CaptureState type : CaptureState.values()) {
				typesByValue.put(type.value, type);
			}
		}
		/**
		 * Returns null for a value with no matching state.
		 */
		public static CaptureState forValue(int value) {
			return typesByValue.get(value);
		}
		public static int forType(CaptureState state) {
			return state.value;
		}
	}

	CaptureState statePlayer;

	private Session session;

	public class MediaCaptureHandler extends Handler {
		@Override
		public void handleMessage(Message msg)
		{
			Log.v("handleMessage arg1="+msg.arg1);
			switch(msg.arg1) {
				case 1234:
					stopRec(misCamPreview ? 1 : 0, 0);
					break;
				case 1242:
					cameraSurfaceReady((SurfaceTexture)msg.obj);
					break;
				case 1243:
					// This is reached from OnRenderStateChanged. Recording restarts only if the
					// capture is still Started and some output is enabled.
					if(statePlayer == CaptureState.Started && (mConfig.isStreaming() || mConfig.isRecording() || mConfig.isTranscoding()))
						startRec();
					break;
				case 1244:
					if(mCallback != null)
						mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_SURFACE_CHANGED));
					break;
				case 1235:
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

		if( is_recording_started() )
		{
			// Recording gets its own copy because RecThread.putAudio subtracts its pause offset
			// from the packet's pts in place, and the same packet object also goes to the stream
			// threads. Rewinding first makes the copy take the whole buffer up to its limit.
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
	
	// implements InternalDataCallback
	long m_last_duration = 0;
	@Override
	public void OnUpdateDuration(long duration , boolean isSec) {
		m_last_duration = duration;
		if(mCallback != null) {
			mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_TIME));
		}
		// The duration is in milliseconds. On API levels below 21 a restart happens once the value
		// reaches MAX_DURATION_RESTART_SEC; with 3600 that is 3,600,000 ms. misRestart keeps it to
		// a single stopRec call.
		if ((Build.VERSION.SDK_INT < 21 && misRestart == false) && 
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
		Log.e("Peview/Encoder start failed");
		stopRec(0,0);
		if(mCallback != null) {
			mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_PREVIEW_START_FAILED));
		}
	}

	@Override
	public void OnCameraSurfaceReady(SurfaceTexture st) {
		// The work is posted so that cameraSurfaceReady runs on the thread that owns handler_msg,
		// not on the caller's thread.
		Message msg = handler_msg.obtainMessage();
		msg.arg1 = 1242;
		msg.arg2 = 0;
		msg.obj = st;
		handler_msg.sendMessage(msg);

	}

	@Override
	public void OnCameraSurfaceChanged(SurfaceTexture texture, int param1, int param2) {

		Message msg = handler_msg.obtainMessage();
		msg.arg1 = 1244;
		msg.arg2 = 0;
		msg.obj = texture;
		handler_msg.sendMessage(msg);
	}

	public void cameraSurfaceReady(SurfaceTexture st) {
		Log.v("=>cameraSurfaceReady");
		
		widthSurface = 0;
		heightSurface = 0;
	   
		if(mSurfaceView2 != null) {
		
			// Any non-zero orientation swaps the view's width and height.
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
				
		// Clearing the flag makes preparePreview run in full for every new surface texture.
		misCamPreview = false;
		handleSetSurfaceTexture(st);
		is_surface_ready = true;
		// A preview failure is reported through the callback, not thrown. A Started capture is
		// still restarted afterwards.
		try {
			preparePreview();
		} catch  (RuntimeException e) {
			if(mCallback != null) {
				mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_PREVIEW_START_FAILED));
			}
		}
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
		Log.v("=>OnRenderStateChanged newstate="+newstate);
		// Only state 0 while Started triggers a restart. The handler checks the state again
		// because it may have changed before the message is handled.
		if(newstate == 0 && statePlayer == CaptureState.Started) {
			Log.v("=OnRenderStateChanged newstate="+newstate+" force start!!! ");
			misRec = false;
			Message msg = handler_msg.obtainMessage();
			msg.arg1 = 1243;
			handler_msg.sendMessage(msg);
		}
		Log.v("<=OnRenderStateChanged newstate="+newstate);
	}

	private boolean misCamPreview = false;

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
	 * The value is stored in the config and also applied to any renderer that is active.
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
	 * The shared audio instance is created on first use and reconfigured on every call.
	 */
	public static int startAudioShare(int audioSource, int sampleRate, int channelConfig, int audioFormat, int bufferSize, MediaCaptureCallback listener) {
		if (mAudioShare == null)
			mAudioShare = MediaCaptureAudioShare.getInstance();

		mAudioShare.setConfig(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
		return mAudioShare.addAudioShare(listener);
	}

	/**
	 * Returns -1 unless audio sharing was started with a configuration.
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
	 * Returns -1 when no share exists and -2 when the source does not accept pushed packets.
	 */
	public static int pushAudioSharePacket(ByteBuffer buffer, int size, long timestamp) {
		if (mAudioShare == null)
			return -1;
		// packets can only be pushed when the shared audio source is the external one
		if(mAudioShare.audioSource != 171)
			return -2;
		
		return mAudioShare.pushAudioPacket(buffer,size, timestamp);
	}
	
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
	 * Precondition: a session with a video track must exist.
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


	int widthSurface = 0;
	int heightSurface = 0;
	boolean is_surface_ready = false;

	// set once a long recording has been restarted on older Android versions
	boolean misRestart = false;

	OffscreenSurfaceRenderer mOffscreenRenderer = null;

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
				// The loop stops at the first H.264 track. Reaching trackCnt means there is none,
				// so the read loop is skipped and the extractor is released.
				if (i == trackCnt)
				{
					Log.e("No H264 video track in file " + filename);
					if (mCallback != null) {
						mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_FILESTREAM_START_FAILED));
					}
					isRunning = false;
				}

				// The same 1,000,000-byte buffer is reused for every sample.
				ByteBuffer inputBuffer = ByteBuffer.allocate(1000000);
				long prev_packet_duration = 0;

				while (isRunning && !Thread.interrupted())
				{
					MediaCodec.BufferInfo packetInfo = new MediaCodec.BufferInfo();
					packetInfo.size = mediaExtractor.readSampleData(inputBuffer, 0);

					// A negative size marks the end of the file. The file is looped from its
					// start, and configSent and the pacing base are reset so the next key frame
					// carries the codec config again.
					if (packetInfo.size < 0)
					{
						Log.e(Thread.currentThread().getName() + ": EOS, seek to start");
						mediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
						mediaExtractor.advance();
						configSent = false;
						prev_packet_duration = 0;
						continue;
					}
					packetInfo.offset = 0;
					packetInfo.flags = 0;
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
					try {
						// Frames are paced by the gap between sample times, converted from
						// microseconds to milliseconds. For example, a 33,366 µs gap sleeps 33 ms.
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


	public class StopRecThread implements Runnable {
		@Override
		public void run() {
			Log.d("=>StopRecThread run()");

			// session.stop() is skipped if the thread was interrupted. The flags are still cleared
			// and the handler is still notified.
			if(!Thread.interrupted() && session!=null) {
				session.stop();
				Log.v("=StopRecThread is_cam_preview="+misCamPreview);
				session.getVideoTrack();
			}


			misRec = false;
			// Clearing these references allows a later stop to start a new thread.
			t_rec_stop_thread = null;
			t_rec_stop = null;
			
			Message msg = handler_msg.obtainMessage();
			msg.arg1 = 1234; //Action code
			handler_msg.sendMessage(msg);

			Log.d("<=StopRecThread run()");
		}
	}
	
	StopRecThread t_rec_stop_thread = null;
	
	Thread t_rec_stop = null;

	//RTMP
	private StreamThread rtmp_thread = null;
	//RTSP
	private StreamThread rtsp_thread = null;

	//REC
	private RecThread rec_thread = null;
	public class RecThread extends ThreadHelper
	{
		MediaRec lrv_stream = null;
		ByteBuffer lrv_firstbuffer = null;
		public long last_pts_video = 0;
		public long last_pts_audio = 0;
		public int nstat_reconnect_count = 0;
		public boolean is_sec = false;
		boolean is_timeshift = false;
		boolean is_paused = false;
		boolean need_video_key = false;

		long ptsVideo = 0; // last received timestamps
		long ptsAudio = 0;
		long ptsVideoBeforePause = 0;
		long ptsAudioBeforePause = 0;
		long ptsVideoPauseAdjustment = 0;
		long ptsAudioPauseAdjustment = 0;

		public CopyOnWriteArrayList<VideoFrame> listFrames_v =  new CopyOnWriteArrayList<VideoFrame>();
		public CopyOnWriteArrayList<AudioPacket> listFrames_a =  new CopyOnWriteArrayList<AudioPacket>();
		private final int MAX_RECORDING_QUEUE_VIDEO_FRAMES = 1200;
		private final int MAX_RECORDING_QUEUE_AUDIO_FRAMES = 2000;

		public RecThread ()	{
		}
		
		public void setSecondaryMode(boolean is_sec0) {
			is_sec = is_sec0;
		}

		/**
		 * The config bytes are copied into a buffer this object owns. Rewinding copies the whole
		 * source regardless of its position.
		 */
		public synchronized int putSPSPPS(ByteBuffer bf) {
			bf.rewind();
			lrv_firstbuffer = ByteBuffer.allocate(bf.remaining());
			lrv_firstbuffer.put(bf);
			return 0;
		}

		public synchronized void setPaused(boolean value) {
			if (value == is_paused)
				return;
			if (value) {
				ptsVideoBeforePause = ptsVideo;
				ptsAudioBeforePause = ptsAudio;
			}
			else {
				// The pause gap is added to the running offset, using the pts that putVideo and
				// putAudio keep updating during the pause. For example, pausing at 10,000 and
				// resuming when the latest pts is 25,000 adds 15,000, so later frames carry on
				// from about 10,000.
				ptsVideoPauseAdjustment += ptsVideo - ptsVideoBeforePause;
				ptsAudioPauseAdjustment += ptsAudio - ptsAudioBeforePause;
				// After a resume, recording restarts only on a key frame so the file never begins
				// on a frame whose references were skipped.
				need_video_key = true;
			}
			is_paused = value;
		}
		public synchronized boolean getPaused() {
			return is_paused;
		}

		public int putVideo(VideoFrame frame) {
			// The pts is stored before the pause check so setPaused can measure how long the pause
			// lasted.
			ptsVideo = frame.pts;
			if (is_paused)
				return 0;
			// Above 1200 queued frames the frame is dropped. Later frames are then held back until
			// the next key frame, because they may reference the dropped one.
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

		public int putAudio(AudioPacket packet) {
			ptsAudio = packet.pts;
			// Audio drops need no key frame handling. The queue check comes before the pause
			// check, but the pts is always recorded.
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

		public synchronized void putVideoList(List<VideoFrame> listframes_v) {
			if (is_paused)
				return;
			Log.v("putVideoList with "+listframes_v.size()+" frames ");
			for (VideoFrame frame : listframes_v) {
				putVideo(frame);
			}
			// The status is reset to -1 for the primary or the secondary recording, depending on
			// is_sec.
			is_timeshift = true;
			
			if (is_sec)
				sREC_STATUS_SEC = -1;
			else
				sREC_STATUS = -1;
		}

		public synchronized void putAudioList(List<AudioPacket> listframes_a) {
			if (is_paused)
				return;
			// Audio older than the first queued video frame is skipped. The comparison uses the
			// pause-adjusted pts because queued video frames are already adjusted. A value of -1
			// means no video is queued, so every packet is kept.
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
	}

}
