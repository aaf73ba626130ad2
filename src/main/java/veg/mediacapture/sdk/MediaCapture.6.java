package veg.mediacapture.sdk;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;
import veg.mediacapture.sdk.recordmc.AudioEncoderCore;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

/*
 * Main class for main surfaces.
 * It implements all callbacks for video and audio coders, and receives frames.
 * Encoded video frames are transmitted to network streamer(s) and/or recording threads.
 * Encoded audio packets are transmitted to network streamer(s) and/or recording threads.
 * Also there is a timeshift video and audio frames (packets) buffers,
 * and on single video I frame all frames and audio packets from buffers sends to recorder(s).
 */
public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback,
        InternalDataCallback {

    /* class Log for debug
     */
    static MLog Log;

    /* coders configuration
     */
    protected MediaCaptureConfig mConfig = null;
    /* recording state
     */
    private boolean misRec = false;
    /* local start timestamp
     */
    private long mstart_time;
    /**
     * elapsedRealtime of the last duration report, in ms.
     */
    private long mstart_time_stat;
    /* video and audio start presentation timestamps
     */
    long mstart_pts = 0;
    /**
     * Secondary video base pts in ms. 0 means unset.
     */
    long mstart_sec_pts = 0;
    /**
     * Audio pts offset in ms. 0 means unset and -1 stands for a measured zero.
     */
    long mstart_pts_a = 0;
    /* SPS and PPS from video-coder
     */
    private ByteBuffer bbspspps = null;
    private ByteBuffer bbspspps_sec = null;
    /* streaming threads
     */
    private StreamThread rtmp_thread = null;
    private StreamThread rtmp_thread_sec = null;
    private StreamThread rtsp_thread = null;
    /* recording threads
     */
    private RecThread rec_thread = null;
    private RecThread rec_thread_sec = null;
    /* transcoding thread
     */
    private TranscodeVideo trans_thread = null;
    /* timeshift video and audio buffers
     */
    private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v_sec = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a_sec = new CopyOnWriteArrayList<>();
    /* external audio capture for recording and streaming
     */
    AudioEncoderCore audioCapture = null;
    /* audio and video frames time recalculation helpers
     */
    long m_apts_prev = 0;
    /**
     * Null until the first audio packet after codec config.
     */
    Boolean m_is_aac = null;
    /**
     * -1 means the video clock offset has not been measured yet.
     */
    long m_video_timeshift = -1;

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
        // Video pts are moved onto the System.nanoTime clock in microseconds once, on the first
        // video buffer with a nonzero pts. For example, a pts of 10,000,000 seen when
        // nanoTime/1000 is 500,000,000 gives an offset of -490,000,000, and the pts becomes
        // 500,000,000.
        if (type == 0 && vbi.presentationTimeUs != 0) {
            if (m_video_timeshift == -1) {
                // A gap of 3 s or less counts as the same clock and sets the offset to 0, so the
                // offset is never measured again.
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
        // The secondary stream is told apart only by its width argument, which the coder passes as
        // the configured secondary width plus one; the secondary outputs get width - 1 back.
        boolean is_sec_v = (mConfig.getSecVideoWidth() + 1) == width;
        boolean is_timeshift = (mConfig.getRecordTimeshift()) != 0;
        boolean is_timeshift_sec = (mConfig.getRecordTimeshiftSec()) != 0;
        boolean is_rtmp_0_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), false);
        boolean is_rtsp_0_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), false);
        boolean is_rtmp_1_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val(), true);
        boolean is_rtsp_1_on = mConfig._getStreamingOn(MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTSP_SERVER.val(), true);
        if (is_main_v && (vbi.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            if (mConfig.isUseSec() && is_sec_v) {
                bbspspps_sec = ByteBuffer.allocate(bb.remaining());
                byte[] bytearray = new byte[bb.remaining()];
                ByteBuffer bb2 = bb.duplicate();
                bb2.get(bytearray);
                // put(array, bb.position(), vbi.size) throws IndexOutOfBoundsException unless
                // bb.position() + vbi.size fits within bb.remaining(). The duplicate leaves bb's
                // own position untouched.
                bbspspps_sec.put(bytearray, bb.position(), vbi.size);
            } else if (!is_sec_v) {
                bbspspps = ByteBuffer.allocate(bb.remaining());
                byte[] b = new byte[bb.remaining()];
                ByteBuffer bb2 = bb.duplicate();
                bb2.get(b);
                bbspspps.put(b, bb.position(), vbi.size);
            }
            // Codec config forces the AAC check to run again on the next audio packet. Config
            // buffers are never forwarded as frames.
            m_apts_prev = 0;m_is_aac = null;
            return;
        }
        boolean have_spspps = bbspspps != null;
        // While the secondary stream is used, main-video frames wait until both SPS/PPS buffers
        // have arrived.
        if (mConfig.isUseSec() && is_main_v) have_spspps = (bbspspps != null && bbspspps_sec != null);
        // Consumers start only on a key frame with SPS/PPS known, so each one begins with a
        // decodable frame. Each gets its SPS/PPS before start().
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
            // RTSP starts on a main-stream key frame. It starts on a secondary key frame only when
            // main RTSP is off. It carries both SPS/PPS sets when the secondary one exists.
            if (rtsp_thread != null && mConfig.isStreaming() && (mConfig.isUseMainStreaming() || (!mConfig.isUseMainStreaming() && mConfig.isUseSecStreaming())) && !rtsp_thread.is_started() && ((!is_sec_v) || (!is_rtsp_0_on))) {
                rtsp_thread.putSPSPPS(bbspspps);
                if (bbspspps_sec != null) rtsp_thread.putSPSPPS_sec(bbspspps_sec);
                rtsp_thread.start();
            }
            if (rec_thread != null && mConfig.isRecording() && mConfig.isUseMainRecording() && !rec_thread.is_started() && !is_sec_v) {
                rec_thread.putSPSPPS(bbspspps);
                if (mConfig.getRecordTimeshift() != 0) {
                    // Buffered timeshift frames are handed over before the reset and before
                    // start(), so the recording begins with the buffered past.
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
        // With audio-only capture no key frame ever arrives, so RTMP is started by the first audio
        // packet instead.
        if (!is_main_v && !mConfig.isCaptureVideo() && mConfig.isCaptureAudio() && audioCapture != null && rtmp_thread != null && mConfig.isStreaming() && !rtmp_thread.is_started()) {
            rtmp_thread.start();
        }
        // During video capture everything, audio included, is dropped until SPS/PPS is known.
        if (!have_spspps && mConfig.isCaptureVideo()) {
            return;
        }
        // Frames are dropped here before mstart_pts is set, so the time base comes from the first
        // frame some consumer actually takes.
        if (!is_streaming_started() && !is_recording_started() && !is_transcoding_started() && !is_timeshift && !is_timeshift_sec) {
            return;
        }
        // The base is in ms and may come from an audio packet. 0 means unset.
        if (mstart_pts == 0) {
            mstart_pts = vbi.presentationTimeUs / 1000;
            Log.v("=OnMediaCodecFrame startRec() time mstart_pts=" + mstart_pts);
            misRec = true;
        }
        // The secondary base is used only for secondary recording. Secondary streaming still
        // subtracts mstart_pts.
        if (mstart_sec_pts == 0 && is_sec_v) {
            mstart_sec_pts = vbi.presentationTimeUs / 1000;
        }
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
        if (is_main_v) {
            // One byte copy per frame is shared. Each consumer still gets its own ByteBuffer,
            // because consumers run on other threads.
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
            if (is_recording_started() || is_timeshift || is_timeshift_sec) {
                if (!is_sec_v) {
                    // After rewind, bb.position() is 0, so the copy starts at the beginning of
                    // bytearray.
                    bb.rewind();
                    VideoFrame vf = new VideoFrame();
                    vf.framebuf = ByteBuffer.allocate(bb.remaining());
                    vf.framebuf.put(bytearray, bb.position(), vbi.size);
                    vf.frame_size = vbi.size;
                    vf.is_key = (vbi.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                    vf.width = width;
                    vf.pts = vbi.presentationTimeUs / 1000 - mstart_pts;
                    if (vf.pts < 0) vf.pts = 0;
                    // A frame goes to the running recorder or else to the timeshift buffer, never
                    // to both.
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
            if (m_is_aac == null) {
                m_is_aac = mConfig.getAudioFormat().equals("audio/mp4a-latm");
            }
            // Only AAC is copied through a duplicate. Other formats read bb.array() directly,
            // which throws unless bb is backed by an accessible array.
            byte[] b = !m_is_aac ? null : new byte[bb.remaining()];
            if (m_is_aac) {
                ByteBuffer bb2 = bb.duplicate();
                bb2.get(b);
            }
            if (mstart_pts_a == 0) {
                // The audio offset is half the gap between the first audio pts and the video base.
                // With audio at 10,400 ms and mstart_pts at 10,000, the offset is 200 and that
                // packet gets apts 200. A negative gap gives a negative offset.
                mstart_pts_a = (vbi.presentationTimeUs / 1000 - mstart_pts) / 2;
                // Because 0 means "not yet measured", a zero offset is stored as -1. This shifts
                // audio 1 ms later.
                if (mstart_pts_a == 0) mstart_pts_a = -1;
            }
            long apts = vbi.presentationTimeUs / 1000 - mstart_pts - mstart_pts_a;
            if (apts < 0) apts = 0;
            m_apts_prev = apts;
            if (is_streaming_started()) {
                // Audio follows the same width test as video, so it reaches secondary outputs only
                // when its width carries the secondary marker.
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
                    // RTSP audio is fed when either RTSP flag is on, and only from non-secondary
                    // packets.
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
        // Duration is reported at most about every 500 ms, measured from mstart_time.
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

        // Frames with flag bit 4 are stored as SPS/PPS. Every existing consumer gets it and is
        // started, and the frame itself is not forwarded.
        if ((videoFrame.flags & 4) != 0) {
            bbspspps = ByteBuffer.allocate(videoFrame.framebuf.remaining());
            // This put moves the source buffer's position to its limit.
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
        // bbspspps stays null until a config buffer arrives through either callback, so a key
        // frame that comes earlier hands null to the threads.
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
        // Frames are dropped until some consumer has started.
        if (!is_streaming_started() && !is_recording_started() && !is_transcoding_started()) return;

        if (trans_thread != null) {
            VideoFrame vf = new VideoFrame(videoFrame);
            // The copy is sized to the limit, and rewind makes it take the whole frame regardless
            // of earlier reads.
            vf.framebuf = ByteBuffer.allocate(videoFrame.framebuf.limit());
            videoFrame.framebuf.rewind();
            vf.framebuf.put(videoFrame.framebuf);
            trans_thread.putFrame(vf);
        }
        if (is_recording_started()) {
            // The recorder gets its own copy only when the streamers will also hold this frame.
            // Otherwise the original object is handed over.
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
        if (is_streaming_started()) {
            // RTMP and RTSP share the same VideoFrame object.
            if (rtmp_thread != null && rtmp_thread.is_started()) {
                rtmp_thread.putVideo(videoFrame);
            }
            if (rtsp_thread != null && rtsp_thread.is_started()) {
                rtsp_thread.putVideo(videoFrame);
            }
        }
        // Only the timer moves here. No duration is reported from this path.
        if (SystemClock.elapsedRealtime() - mstart_time_stat > 500) {
            mstart_time_stat = SystemClock.elapsedRealtime();
        }
    }

}
