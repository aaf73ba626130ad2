package veg.mediacapture.sdk;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.os.Build;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArrayList;

import veg.mediacapture.sdk.api.ThreadHelper;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

@SuppressWarnings("unused")
public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback {

    public static boolean sNETWORK_ON = true;
    static MLog Log;
    public static int sSTREAM_STATUS = -1;
    public static int sSTREAM_STATUS_RTSP = -1;
    public static int sSTREAM_STATUS_SEC = -1;



    public MediaCaptureCallback mCallback = null;
    protected MediaCaptureConfig mConfig = null;



    /**
     *  MediaCapture streaming thread / put to socket job
     */
    public class StreamThread extends ThreadHelper {

        MediaStreaming lrv_stream = null;

        /**
         PPS/SPS NAL record
         */
        ByteBuffer lrv_firstbuffer = null;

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

        AdaptiveBitrateControl lvr_abcontrol = new AdaptiveBitrateControl(false);

        int stream_type = MediaCaptureConfig.StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val();
        public boolean is_sec = false;

        public StreamThread(int stream_type_, boolean is_sec_)
        {
            stream_type = stream_type_;
            is_sec = is_sec_;
        }

        /**
         * The buffer is rewound and copied in full from position 0, whatever its current position.
         * Synchronized because the capture side calls it while runt() reads the field.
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
         * The newest queued pts feeds the latency check in runt(). The copy-on-write list lets the
         * producer add while the stream thread reads.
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
         * RTSP server threads share one static status whatever is_sec is. Other types use the
         * primary or the secondary field.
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

        @Override
        public void runt()
        {
            int cnt_frames_v = 0;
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
                    // Video cannot be sent without SPS/PPS, so the loop polls every 100 ms until
                    // putSPSPPS() has been called.
                    if (lrv_firstbuffer == null)
                    {
                        Log.w("No firstbuffer, spinning" + "is_sec="+is_sec);
                        sleep(100);
                        continue;
                    }
                }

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
                // The RTSP server lets the streams drift 300 apart before it waits for the other
                // queue. Other types wait as soon as one side is ahead.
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

                if (lrv_stream==null || !lrv_stream.isStarted())
                {
                    if (lrv_stream==null)
                    {
                        lrv_stream = new MediaStreaming();
                    }

                    // A status of -999 is never overwritten here, so frames keep being discarded
                    // every 100 ms. It is also excluded from the stop at the end of the loop.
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

                    // The channel count is shifted left by 3 and OR'ed with 0x1200: 2 channels
                    // give 0x1210.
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

                    // The queues are emptied before start() so the stream begins with frames
                    // captured after connecting.
                    listFrames_v.clear();
                    listFrames_a.clear();


                    res = lrv_stream.start();

                    // Counts every start attempt, failed ones included.
                    nstat_reconnect_count++;

                    if (res != 0)
                    {
                        setStatus(res);

                        if (mCallback != null)
                        {
                            mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));
                        }
                        listFrames_v.clear();
                        listFrames_a.clear();

                        // Status -5 backs off for 10 s before the next attempt; any other start
                        // failure waits 2 s.
                        if (lrv_status==-5)
                            sleep(10000);
                        else
                            sleep(2000);

                        continue;
                    } else
                    {
                        // If more than 100 frames piled up while start() ran, they are discarded
                        // and the loop begins again with fresh data.
                        if (listFrames_v.size()>100 || listFrames_a.size()>100)
                        {
                            listFrames_v.clear();
                            listFrames_a.clear();
                            continue;
                        }
                    }
                }

                // The SPS/PPS header is sent once per started stream, ahead of any frame.
                if (is_enable_video)
                if (!lrv_stream.isHead())
                {
                    lrv_stream.putHeaderVideo(lrv_firstbuffer,lrv_firstbuffer_sec);
                }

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

                // A missing packet gets Long.MAX_VALUE so it never wins the comparison. On equal
                // pts, including both queues empty, vf is cleared: ties go to audio, and when both
                // are empty nothing is sent.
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

                // Logs every 100th video frame sent, counting from the first.
                if (cnt_frames_v % 100 == 0 && vf != null)
                {
                    Log.v("=stream thread put v_frames="+cnt_frames_v+" pts_v="+pts_v+" pts_a="+pts_a+" vf.is_key="+(vf!=null?vf.is_key:false)+
                            " cnt_v="+cnt_v + " cnt_a="+cnt_a+" is_sec="+is_sec);
                }


                if (vf != null)
                {
                    last_pts_video = vf.pts;
                    int nRes    = 0;

                    long dd = mConfig.getVideoMaxLatency();
                    // Below API 21 the latency limit is raised to at least 3000.
                    if (Build.VERSION.SDK_INT < 21)
                    {
                        if (dd<3000) dd = 3000L;
                    }
                    // Lag is the newest queued video pts minus the pts being sent. Above dd the
                    // frame is dropped but still dequeued. Above dd/2 only key frames are sent.
                    // Once the lag falls below dd/2, the next key frame clears the limit. With
                    // dd=1000, a lag of 1200 drops the frame and a lag of 700 sends only key
                    // frames.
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

                    // A negative send result becomes the loop status. The bitrate control receives
                    // 0 instead of the error.
                    if (nRes < 0)
                    {
                        res = nRes;
                        nRes = 0;
                    }

                    // The frame is dequeued whether it was sent, skipped for the key-frame limit,
                    // or dropped for latency.
                    listFrames_v.remove(0);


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


                // The counts were taken before this pass dequeued anything. Exceeding 1500 video
                // or 3000 audio entries empties both queues and reports -12.
                if (cnt_v>1500 || cnt_a>3000)
                {
                    res = -12;
                    listFrames_v.clear();
                    listFrames_a.clear();
                    Log.w("Internal queues are full, network connection is slower than stream bitrate, dropping queues to prevent OOM");

                }

                // The callback fires only when the status changes to a nonzero value, not on every
                // failing pass.
                if (lrv_status != res)
                {
                    setStatus(res);
                    if (mCallback != null && res!=0)
                    {
                        mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(CaptureNotifyCodes.CAP_ERROR));
                    }

                }


                // The status fields are public statics shared by all threads, so this thread's own
                // status is written back if it differs.
                if (getStatus()!=lrv_status)
                {
                    setStatus(lrv_status);
                }

                // After stop(), the next pass re-enters the connect block if isStarted() reports
                // false.
                if (res != 0 && res != -999)
                {
                    Log.e("=stream thread  runt sSTREAM_STATUS err=" + res+"is_sec="+is_sec);
                    lrv_stream.stop();
                }

            }

            // Clearing the SPS/PPS copies makes a restarted video thread wait until new ones are
            // supplied.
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

}
