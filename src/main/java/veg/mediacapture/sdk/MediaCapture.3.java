package veg.mediacapture.sdk;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;
import veg.mediacapture.sdk.MediaCaptureConfig.CaptureSources;
import veg.mediacapture.sdk.MediaCaptureConfig.StreamerTypes;
import veg.mediacapture.sdk.recordmc.AudioEncoderCore;

public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener,
		SurfaceHolder.Callback, InternalDataCallback {
	protected MediaCaptureConfig mConfig = null;
	/**
	 * Most methods log through this static, so it must be assigned before any of them runs.
	 */
	static MLog Log = null;
	/**
	 * The player holds the current state of the player
	 */
	public enum CaptureState {
		Opening(0), Opened(1), Started(2), Paused(3), Stopped(4), Closing(5), Closed(6);

		private final int value;
		private static final Map<Integer, CaptureState> typesByValue = new HashMap<Integer, CaptureState>();

		CaptureState(int value) {
			this.value = value;
		}

		static {
			for (CaptureState type : CaptureState.values()) {
				typesByValue.put(type.value, type);
			}
		}

		public static CaptureState forValue(int value) {
			// An int outside 0..6 has no entry in the map, so this returns null rather than
			// throwing.
			return (CaptureState) typesByValue.get(value);
		}

		public static int forType(CaptureState type) {
			return type.value;
		}
	}
	/**
	 * Every Start method sets this to Started. It becomes Stopped only when no streaming,
	 * recording, transcoding or timeshift is left. is_statePlayer_changed marks each change made
	 * by Stop and the Start methods.
	 */
	CaptureState statePlayer;
	private StreamThread rtmp_thread = null;
	private StreamThread rtmp_thread_sec = null;
	/**
	 * One RTSP server thread serves both main and secondary streaming. Both the main and the
	 * secondary start paths create it with the secondary flag false, and it is stopped only once
	 * neither side has any stream type on.
	 */
	private StreamThread rtsp_thread = null;
	private RecThread rec_thread = null;
	private RecThread rec_thread_sec = null;
	public boolean m_record_new_segment = false;
	public boolean m_record_new_segment_sec = false;
	boolean is_statePlayer_changed = false;

	// Stops the player (synchronously)
	public synchronized void Stop() {
		Log.i("=>Stop");
		// A camera source and any other source end the pipeline with different stopRec arguments.
		if (mConfig.getCaptureSource() == CaptureSources.PP_MODE_CAMERA.val()) {
			stopRec(1, 0);
		} else {
			stopRec(0, 0);
		}
		statePlayer = CaptureState.Stopped;
        is_statePlayer_changed = true;
		if(audioCapture!=null)
			audioCapture.release();

		// The second argument selects the side, false for main and true for secondary. Both stream
		// types are switched off on both sides.
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true, false);
		mConfig._setStreamingOn(StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true, false);
		mConfig.setUseMainStreaming(false);
		mConfig.setUseSecStreaming(false);

		Log.i("<=Stop");
	}
	AudioEncoderCore audioCapture = null;

	public synchronized void StartStreaming(int streamer_type) {
		// Only RTMP publish and RTSP server are accepted. Any other type is logged and ignored,
		// and no flag or thread changes.
		if (streamer_type != StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val() && streamer_type != StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
			Log.e("<=StartStreaming streamer_type=" + streamer_type + " ERROR unsupported type");
			return;
		}
		Log.i("=>StartStreaming streamer_type=" + streamer_type);

		// When streaming was off and the secondary side is controlled on its own, a stale
		// secondary flag is cleared so that only the main side starts.
		if (!mConfig.isStreaming() && mConfig.isUseSecControl()) {
			mConfig.setUseSecStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseMainStreaming(true);
		mConfig._setStreamingOn(streamer_type, false, true);

		// When the pipeline is not running, the recording and transcoding flags are cleared first,
		// so startRec brings it up for streaming alone. When it is already running, only the
		// thread that is missing is added, so repeated calls never create a second thread.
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

		// The main flag drops only when no main stream type is left. Streaming as a whole, and the
		// shared RTSP thread, end only when the secondary side has none either.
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

		// The pipeline is torn down only when nothing else still uses it: no streaming, recording,
		// transcoding or timeshift.
		if (!mConfig.isStreaming() && !mConfig.isRecording() && !mConfig.isTranscoding()
				&& !isUseTimeshift()) {
			stopRec(1, 0);
			statePlayer = CaptureState.Stopped;
		}
		Log.i("<=StopStreaming streamer_type=" + streamer_type + " isS=" + mConfig.isStreaming() + " m=" + mConfig.isUseMainStreaming() + " s=" + mConfig.isUseSecStreaming());
	}

	public synchronized void StartStreaming() {
		Log.i("=>StartStreaming");

		if (!mConfig.isStreaming() && mConfig.isUseSecControl()) {
			mConfig.setUseSecStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseMainStreaming(true);
		// Each type is enabled for the main side only when its URL is non-empty. For example, an
		// empty RTSP URL leaves only RTMP publish on. getUrl must not return null here.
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

	public synchronized void StopStreaming() {
		Log.i("=>StopStreaming");

		// Streaming stays on when the secondary side is independently controlled and still
		// streaming.
		if (!mConfig.isUseSecControl() || !mConfig.isUseSecStreaming()) {
			mConfig.setStreaming(false);
		}
		mConfig.setUseMainStreaming(false);
		if (rtmp_thread != null) {
			rtmp_thread.stop(10000);
		}
		// Without independent secondary control, the secondary recording thread follows the main
		// side and is stopped here as well.
		if (!mConfig.isUseSecControl()) {
			if (rec_thread_sec != null) {
				rec_thread_sec.stop(10000);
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
		if (streamer_type != StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val() && streamer_type != StreamerTypes.STREAM_TYPE_RTSP_SERVER.val()) {
			Log.e("<=StartStreamingSec streamer_type=" + streamer_type + " ERROR unsupported type");
			return;
		}
		Log.i("=>StartStreamingSec streamer_type=" + streamer_type);

		// When nothing was streaming, the main flag is cleared so that only the secondary side
		// starts.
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
				// Here the shared RTSP thread is stopped only when the type being stopped is RTSP
				// server.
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

	public synchronized void StartStreamingSec() {
		Log.i("=>StartStreamingSec");

		if (!mConfig.isStreaming()) {
			mConfig.setUseMainStreaming(false);
		}
		mConfig.setStreaming(true);
		mConfig.setUseSecStreaming(true);
		// The secondary side enables each type only when its secondary URL is non-empty.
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

	public void SetRecordingNewSegment() {
		m_record_new_segment = true;
		// Without independent secondary control, a new segment is requested on the secondary side
		// as well.
		if (!mConfig.isUseSecControl()) {
			m_record_new_segment_sec = true;
		}
	}

	//2nd
	public void SetRecordingNewSegmentSec() {
		m_record_new_segment_sec = true;
	}

	public synchronized void PauseRecording() {
		Log.i("PauseRecording");
		// Does nothing unless recording is on. Resume has no such check.
		if (!mConfig.isRecording()) {
			return;
		}
		if (rec_thread != null) {
			rec_thread.setPaused(true);
		}
	}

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

	public synchronized void StartRecording() {
		Log.i("=>StartRecording");

		if (!mConfig.isRecording() && mConfig.isUseSecControl()) {
			mConfig.setUseSecRecord(false);
		}
		mConfig.setRecording(true);
		mConfig.setUseMainRecording(true);

		// A pipeline started here carries recording only. Streaming and transcoding flags are
		// cleared before startRec.
		if (false == isRec()) {
			mConfig.setStreaming(false);
			mConfig.setTranscoding(false);
			startRec();
		} else {
			if (rec_thread == null) {
				rec_thread = new RecThread();
			}

			// Without independent secondary control, an enabled secondary recording is started
			// together with the main one.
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

	public synchronized void StopRecording() {
		Log.i("=>StopRecording");

		// Recording stays on when the secondary side is independently controlled and still
		// recording.
		if (!mConfig.isUseSecControl() || !mConfig.isUseSecRecord()) {
			mConfig.setRecording(false);
		}
		mConfig.setUseMainRecording(false);
		if (rec_thread != null) {
			// Pause is cleared first, so stop is never requested on a paused thread.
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
		Log.i("=>StartRecordingSec");

		// When nothing was recording, the main flag is cleared so that only the secondary
		// recording starts.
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

}
