package veg.mediacapture.sdk;
import android.annotation.SuppressLint;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

import veg.mediacapture.sdk.api.ThreadHelper;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback {

    static MLog Log;

    public MediaCaptureCallback mCallback = null;
    protected MediaCaptureConfig mConfig = null;

    public long stat_duration = 0;
    public long stat_duration_total = 0;
    public long stat_file_size = 0;
    public long stat_file_size_total = 0;
    public String stat_file_name = "";
    public String stat_file_name_stopped = "";
    public long stat_duration_sec = 0;
    public long stat_duration_total_sec = 0;
    public long stat_file_size_sec = 0;
    public long stat_file_size_total_sec = 0;
    public String stat_file_name_sec = "";
    public String stat_file_name_stopped_sec = "";

    /**
     * Static, so all instances share it. -1 means nothing has been opened yet; any other value is
     * the last result from start or a write.
     */
    public static int sREC_STATUS = -1;
    public static int sREC_STATUS_SEC = -1;

    /**
     * Set from outside to request a new segment at the next video key frame. RecThread clears it.
     */
    public boolean m_record_new_segment = false;
    public boolean m_record_new_segment_sec = false;

    // Writes the queued video and audio frames into record files, split into segments.
    public class RecThread extends ThreadHelper {
        MediaRec lrv_stream   = null;
        ByteBuffer lrv_firstbuffer = null;
        public long last_pts_video = 0;
        public long last_pts_audio = 0;
        public boolean is_sec = false;
        boolean is_timeshift = false;

        long ptsVideo = 0;
        long ptsAudio = 0;
        long ptsVideoBeforePause = 0;
        long ptsAudioBeforePause = 0;
        long ptsVideoPauseAdjustment = 0;
        long ptsAudioPauseAdjustment = 0;

        /**
         * The capture side can append while this thread reads and removes the head. Each removal
         * copies the array, so the backlog caps below also bound that cost.
         */
        public CopyOnWriteArrayList<VideoFrame> listFrames_v = new CopyOnWriteArrayList<>();
        public CopyOnWriteArrayList<AudioPacket> listFrames_a = new CopyOnWriteArrayList<>();

        /**
         * Finalizes a segment. The hidden temp file becomes the final name only if it holds at
         * least 30 KiB (30 * 1024 = 30720 bytes). A smaller temp file is deleted. Returns false
         * when the temp file is missing, too small or cannot be renamed.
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
         * Here -1 (for numbers) and null (for names) mean "leave unchanged", so callers can update
         * one field at a time. When is_sec is set it writes the _sec fields, otherwise the main
         * ones, despite the parameter names.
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

        @Override
        public void runt() {
            Log.v("=>RecThread runt is_sec="+is_sec);

            boolean      mic_enable        = mConfig.isCaptureAudio();
            int           mic_channels      = mConfig.getAudioSamplingRate();
            long duration = 0;
            // These locals shadow the outer stat fields of the same names. The outer fields change
            // only through update_stat.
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
            // The secondary recorder uses its own flags, split time and split size only when
            // isUseSecControl is true. Otherwise it follows the main settings.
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

                if (lrv_firstbuffer == null) {

                    sleep(100);

                } else if ((listFrames_v.size() < 1) || (mic_enable && (listFrames_a.size() < 1))) {

                    sleep(10);

                } else {

                    int err = 0;

                    boolean stream_started = false;
                    if (lrv_stream != null) stream_started = lrv_stream.isStarted();

                    // A file is opened whenever the stream is not running: on the first pass,
                    // after a split stop and after an error stop.
                    if (!stream_started){

                        if (lrv_stream == null) {
                            lrv_stream = new MediaRec();
                        }

                        if (is_sec) {
                            // While the status is -999 or -5, queued frames are dropped and the
                            // open is retried every 100 ms. -5 is reset to 0xFFFFFFFF (-1 as an
                            // int) so the next pass can proceed, while -999 stays in place and
                            // keeps blocking.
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

                        ptsVideo = 0;
                        ptsAudio = 0;
                        ptsVideoBeforePause = 0;
                        ptsAudioBeforePause = 0;
                        ptsVideoPauseAdjustment = 0;
                        ptsAudioPauseAdjustment = 0;
                        stat_file_size = 0;

                        // Zeroes the per-segment duration and size but keeps the totals.
                        update_stat(0, -1, 0, -1, null, null);

                        int channel_count = (is_sec)?mConfig.getSecVideoBitrate():mConfig.getVideoBitrate();
                        int sampling_rate = 0x1200 | (mConfig.getAudioChannels()<<3);
                        int flags = 0x150_02;
                        int flags_audio = flags;
                        int audioFlags_alaw = 0x10007;
                        int audioFlags = 0x150_02;

                        // The name has one-second resolution, so file_index keeps two segments
                        // started in the same second apart, e.g. prefix_yyyyMMdd_HHmmss_0.mp4 then
                        // _1.mp4.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String currentDateandTime = sdf.format(new Date());

                        String record_path = mConfig.getRecordPath();
                        if (is_sec) {
                            if (mConfig.isUseSecControl() && mConfig.getRecordPathSec() != null && mConfig.getRecordPathSec().length() > 0)
                                record_path = mConfig.getRecordPathSec();
                        }

                        String record_prefix = (is_sec)?mConfig.getRecordPrefixSec():mConfig.getRecordPrefix();

                        String filename_ext = ".mp4";
                        // G.711 audio is written to .mkv instead of .mp4, but only when audio
                        // capture is on.
                        if (mic_enable && (
                                mConfig.getAudioFormat().equals("audio/g711-mlaw") || mConfig.getAudioFormat().equals("audio/g711-alaw")))
                            filename_ext = ".mkv";

                        filename = String.format("%s/%s_%s_%d%s", record_path, record_prefix, currentDateandTime, file_index, filename_ext);
                        // Same name with a leading dot. Frames go here until FileComplete renames
                        // it.
                        filename_tmp = String.format("%s/.%s_%s_%d%s", record_path, record_prefix, currentDateandTime, file_index, filename_ext);
                        // After the first file this is 1, which makes the header callback below
                        // send RECORD_STARTED rather than FRAG_STARTED.
                        file_index += 1;

                        Log.i("=RecThread filename=" + filename + " filename_tmp=" + filename_tmp + "is_sec=" + is_sec);

                        lrv_stream.setUrl(filename_tmp);
                        update_stat(-1, -1, -1, -1, filename, null);

                        if (is_sec) {
                            lrv_stream.setVideoParams(mConfig.getSecVideoWidth(), mConfig.getSecVideoHeight(), mConfig.getSecVideoFramerate(), channel_count);
                        } else {
                            lrv_stream.setVideoParams(mConfig.getVideoWidth(), mConfig.getVideoHeight(), mConfig.getVideoFramerate(), channel_count);
                        }

                        // Formats not matched here keep the default flags.
                        if (mConfig.getAudioFormat().equals("audio/g711-alaw"))
                            flags_audio = audioFlags_alaw;

                        if (mConfig.getAudioFormat().equals("audio/mp4a-latm")) flags_audio = audioFlags;
                        if (mConfig.getAudioFormat().equals("audio/g711-mlaw")) flags_audio = 0x10006;

                        lrv_stream.setAudioParams(mic_enable, mic_channels, sampling_rate, flags_audio);

                        err = lrv_stream.start();

                        // The error callback fires only when the status changes. A failed open
                        // drops the queues and waits 2 s before retrying.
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

                        // Outside timeshift, a backlog above 100 frames is dropped right after
                        // opening. The file stays open, and the next pass writes whatever arrives
                        // next.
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

                    // The header goes in once per file, before any frame.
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


                    pts_video = vf.pts;
                    // With no audio, MAX_VALUE makes video always win the comparison below.
                    pts_audio = (af == null) ? Long.MAX_VALUE : af.pts;
                    int l_cnt_v = listFrames_v.size();
                    int l_cnt_a = listFrames_a.size();

                    // write the frame with the lower pts first
                    if (pts_video < pts_audio){
                        // Equal pts goes to audio. The frame not chosen stays at the head of its
                        // queue for the next pass.
                        af = null;
                    } else {
                        vf = null;
                    }


                    if (i % 100 == 0){
                        if (vf != null) Log.v("=rec thread put v_frames="+i+" pts_v="+pts_video+" pts_a="+pts_audio+" vf.is_key="+vf.is_key+" cnt_v="+l_cnt_v+" cnt_a="+l_cnt_a+" is_sec="+is_sec);
                    }

                    // a new segment can only begin on a key frame
                    if (vf != null && vf.is_key) {
                        // The request flag is cleared even when the segment is too short, so a
                        // request made during the first 2000 pts units is discarded, not deferred
                        // (1999 / 1000 = 1, which is not > 1).
                        if (((is_sec) && m_record_new_segment_sec) || ((!is_sec) && m_record_new_segment)) {

                            if (is_sec) {
                                m_record_new_segment_sec = false;
                            } else {
                                m_record_new_segment = false;
                            }

                            if (duration / 1000 > 1) {
                                Log.i("=RecThread file NEW SEGMENTis_sec="+is_sec);

                                // Stopping before FileComplete closes the file before the rename.
                                // The key frame is not removed, so after continue it becomes the
                                // first frame of the next file.
                                lrv_stream.stop();
                                // The stopped name is reported only if the rename succeeded;
                                // otherwise an empty string.
                                update_stat(-1, -1, -1, -1, null, (FileComplete(filename_tmp, filename)) ? (is_sec)?stat_file_name_sec:stat_file_name : "");
                                if (mCallback != null) mCallback.OnCaptureStatus(CaptureNotifyCodes.forType(
                                        (is_sec)?CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED_SEC:CaptureNotifyCodes.CAP_RECORD_FRAG_STOPPED));

                                sleep(1);

                                continue;
                            }
                        }

                        // Time splits need a split time of at least 10, and the strict comparison
                        // on integer division means a split time of 60 cuts once duration / 1000
                        // reaches 61.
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

                        // With split size 100, the cut comes once the byte count reaches 100 MiB
                        // (floor(bytes / 1 MiB) >= 100). Above 4190109696 bytes (3996 MiB) a cut
                        // is forced even without the size flag.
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

                    if (vf != null) {
                        // The first video frame of a segment sets pts_start. After that, duration
                        // is its pts minus pts_start, and only the growth since the last frame is
                        // added to the total.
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
                        // The frame leaves the queue whether or not putVideo reported an error.
                        listFrames_v.remove(0);
                        i++;
                        // rewind puts the position at 0, so remaining() counts the whole buffer
                        // even if putVideo advanced it.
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

                    // These counts were taken before this pass removed a frame. Outside timeshift,
                    // a backlog above 1500 video or 3000 audio frames clears both queues and
                    // reports -12, which also stops the stream below.
                    if (( ! is_timeshift) && ((l_cnt_v > 1500) || (l_cnt_a > 3000))) {
                        err = -12;
                        listFrames_v.clear();
                        listFrames_a.clear();
                    }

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

                    // A stopped stream makes the next pass open a new file with the next index.
                    if ((err != 0) && (err != -999)) {
                        Log.e("=RecThread runt " + ((is_sec)?"sREC_STATUS_SEC":"sREC_STATUS") + " err=" + err);
                        lrv_stream.stop();
                    }

                } //if (lrv_firstbuffer == null)
            } //while (is_started())


            boolean  l_isstarted = false;
            // isStarted is read before stop so that RECORD_STOPPED is sent only if a file was
            // actually open. The last segment is then finalized like any other.
            if (lrv_stream != null) {
                    l_isstarted = lrv_stream.isStarted();
                    lrv_stream.stop();

                    lrv_stream = null;
            }
            update_stat(-1, -1, -1, -1, null, (FileComplete(filename_tmp, filename)) ? (is_sec)?stat_file_name_sec:stat_file_name : "");
            if (mCallback != null && l_isstarted) mCallback.OnCaptureStatus(CaptureNotifyCodes.forType((is_sec)?CaptureNotifyCodes.CAP_RECORD_STOPPED_SEC:CaptureNotifyCodes.CAP_RECORD_STOPPED));

            listFrames_v.clear();
            listFrames_a.clear();
            // Cleared so that a restarted thread waits for a new header buffer.
            lrv_firstbuffer = null;


            Log.v("<=RecThread runt is_sec="+is_sec);
        }
    }

    /**
     * Bit values meant to be ORed into the record flags and tested with &. PP_RECORD_NO_START is
     * 0, so it cannot be detected that way.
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

}
