package veg.mediacapture.sdk;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

    public class MediaCapture extends FrameLayout implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback, InternalDataCallback   {

        static MLog Log;


        //Media Config
        protected MediaCaptureConfig mConfig = null;

        private StreamThread rtmp_thread = null;
        private StreamThread rtmp_thread_sec = null;
        private StreamThread rtsp_thread = null;
        private RecThread rec_thread = null;
        private RecThread rec_thread_sec = null;
        private TranscodeVideo trans_thread = null;

        /**
         * True when any of the three stream threads exists and reports started.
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
            byte[] pattern = new byte[]{0, 0, 0, 1};
            int start = 0;

            // Only 4-byte start codes are matched. The bound keeps chunk[start + 4] in range.
            // Without an IDR unit, the whole chunk length is returned.
            while(start >= 0 && start < chunk.length-4) {
                start = indexOf(chunk, start, pattern);
                if((start >= 0) && (start < chunk.length-4)) {
                    int keyframe = (int)(chunk[start + 4] & 0x1f);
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

        //backInstantReplay Media Frames
        private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v = new CopyOnWriteArrayList<>();
        private CopyOnWriteArrayList<VideoFrame> timeshiftFrames_v_sec = new CopyOnWriteArrayList<>();
        private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a = new CopyOnWriteArrayList<>();
        private CopyOnWriteArrayList<AudioPacket> timeshiftFrames_a_sec = new CopyOnWriteArrayList<>();
        long timeshiftFrames_v_pts = -1;
        long timeshiftFrames_v_pts_sec = -1;

        private synchronized void reset_timeshift_video(boolean sec) {
            List<VideoFrame> TSV;

            TSV = sec?timeshiftFrames_v_sec:timeshiftFrames_v;


            if(TSV.size() < 1) {
                return;
            }

            TSV.clear();
        }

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

            // Negative settings count the same as positive ones, so -5 gives 5000 pts units.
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

                // The first time a second keyframe arrives, its pts becomes the anchor and nothing
                // is removed yet.
                if (loc_pts==-1) {
                    //Min 1 frame in queue
                    if(sec) {
                        timeshiftFrames_v_pts_sec = VF.pts;
                    } else {
                        timeshiftFrames_v_pts = VF.pts;
                    }
                    return;
                }

                // Nothing is trimmed while the newest keyframe is no further than replay_interval
                // past the stored anchor pts.
                if ((VF.pts - loc_pts) <= replay_interval) {
                    return;
                }

                // Drops the oldest keyframe, then frames up to the next keyframe that is within
                // replay_interval + 2000 of the newest one. With a 10000 interval, a keyframe
                // 11500 behind is kept and becomes the anchor, while one 12500 behind is dropped.
                // The loop always stops at VF itself, since its distance is 0.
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

        private void put_timeshift_audio(AudioPacket AF, boolean sec) {

            if (AF == null) {
                return;
            }

            // Audio is buffered for both streams when either timeshift setting is non-zero, unlike
            // video, which checks each stream's own setting.
            if(mConfig.getRecordTimeshift()==0 && mConfig.getRecordTimeshiftSec()==0) {
                return;
            }

            int replay_interval = Math.abs(sec?mConfig.getRecordTimeshiftSec():mConfig.getRecordTimeshift()) * 1000; //abs values

            List<AudioPacket> TSV;
            long loc_pts;

            TSV = sec?timeshiftFrames_a_sec:timeshiftFrames_a;
            // Audio is trimmed against the video anchor pts of the same stream, so audio older
            // than the first buffered keyframe is dropped and the two queues start together.
            loc_pts = sec?timeshiftFrames_v_pts_sec:timeshiftFrames_v_pts;

            //Add Frame
            TSV.add(AF);


            while (TSV.size() > 0) {
                AudioPacket frame = (AudioPacket) TSV.get(0);

                if (frame == null) {
                    return;
                }

                // Packets at or after the video anchor are never removed. Before any anchor exists
                // (-1), trimming goes only by replay_interval.
                if(loc_pts!=-1) {
                    if(frame.pts >= loc_pts) {
                        return;
                    }
                }

                if ((AF.pts - frame.pts) <= replay_interval) {
                    return;
                }
                TSV.remove(0);
            }

        }

    }
