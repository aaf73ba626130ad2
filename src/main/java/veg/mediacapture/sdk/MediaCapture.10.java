package veg.mediacapture.sdk;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;
import veg.mediacapture.sdk.recordmc.CameraSurfaceRenderer;
import veg.mediacapture.sdk.recordmc.OffscreenSurfaceRenderer;

/**
 * Class for capture audio and video (MediaCapture).
 */

@SuppressWarnings("WeakerAccess, unused, deprecation")
public class MediaCapture extends FrameLayout implements
        SurfaceTexture.OnFrameAvailableListener,
        SurfaceHolder.Callback,
        InternalDataCallback {

    /**
     * Values are distinct bits and can be combined with OR.
     */
    public enum PlayerRecordFlags {
        /**
         * Запись не запускается
         */
        PP_RECORD_NO_START(0),
        /**
         * Автоматический запуск записи
         */
        PP_RECORD_AUTO_START(1),
        /**
         * Разбиение видеофайла на фрагменты по времени
         */
        PP_RECORD_SPLIT_BY_TIME(2),
        /**
         * Разбиение видеофайла на фрагменты по объему
         */
        PP_RECORD_SPLIT_BY_SIZE(4),
        /**
         * Отключение записи видео
         */
        PP_RECORD_DISABLE_VIDEO(8),
        /**
         * Отключение записи аудио
         */
        PP_RECORD_DISABLE_AUDIO(16);

        private final int value;

        private PlayerRecordFlags(int value) {
            this.value = value;
        }

        public static int forType(PlayerRecordFlags value) {
            return value.value;
        }
    }

    /**
     * Статистика записи
     */
    public enum PlayerRecordStat {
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
        /**
         * Values from 101 are numbered apart from the recording statistics; the *_SEC entries
         * refer to the secondary stream.
         */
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

    private CameraSurfaceRenderer mRenderer;

    protected MediaCaptureConfig mConfig = null;

    private long stat_abr_actual_bitrate = 0;
    private long stat_abr_actual_framerate = 0;
    private long stat_abr_actual_bitrate_sec = 0;
    private long stat_abr_actual_framerate_sec = 0;

    OffscreenSurfaceRenderer mOffscreenRenderer = null;

    public class AdaptiveBitrateControl {

        final long PERIOD_DOWN = 5000; // ms
        final long PERIOD_UP = 10000; // ms

        boolean is_abc_enabled = true;
        boolean is_sec = false;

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

        public AdaptiveBitrateControl(boolean _is_sec) {
            is_sec = _is_sec;
            // Adaptation is enabled only when the bitrate mode is -1. mConfig must be set before
            // this is constructed.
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

        public void putV(int sz, int fv) {
            stat_video += sz;
            frames_v = fv;
            // More than 10 reported video frames triggers a reduction check; otherwise a raise is
            // checked only while below the declared bitrate.
            if (frames_v > 10) calc_down();
            else {
                if (br_declared_video > br_set)
                    calc_up();
            }
        }

        public void putA(int sz, int fa) {
            frames_a = fa;
            // Audio bytes are counted only when audio capture is configured, matching
            // br_declared_audio being 0 otherwise.
            if (br_declared_audio != 0) {
                stat_audio += sz;
            }
        }

        private void calc_down() {
            long tn = SystemClock.elapsedRealtime();
            // Every reduction check pushes back the raise window, so raising waits PERIOD_UP after
            // the last sample with more than 10 frames.
            cnt_time_up = tn;
            if (Math.abs(tn - cnt_time_down) < PERIOD_DOWN) return;
            if (mRenderer == null && mOffscreenRenderer == null) return;
            // Below 8192 accumulated bytes the counters and timestamps stay as they are, so the
            // sample keeps growing.
            if (stat_video + stat_audio < 8192) return;
            // Bytes times 8 divided by milliseconds gives kbps, computed in integer arithmetic
            // before widening to double; for example 50000 bytes over 5000 ms gives 80.
            double bandwidth = (stat_video + stat_audio) * 8 / (tn - cnt_time_down); // kbps
            stat_video = 0;
            stat_audio = 0;
            cnt_time_down = tn;
            // With adaptation disabled, bandwidth is still measured and the counters reset, but
            // nothing is applied.
            if (!is_abc_enabled) return;
            // The target is the current bitrate scaled by the framerate ratio, plus audio; with
            // br_set 2000, fps 15 of 30 and audio 128 it is 1128. Measured bandwidth above that
            // leaves settings unchanged. fps_declared must be nonzero.
            if ((int) bandwidth > br_set * fps_set / fps_declared + br_declared_audio) return;
            int new_br = (int) bandwidth - br_declared_audio;
            if (new_br < 400) new_br = 400;
            // At the floor with framerate 1 there is nothing left to reduce.
            if (new_br == br_set && fps_set == 1) return;
            // Bitrate is already at the 400 floor, so halving the framerate, down to 1, is the
            // only reduction left.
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
            // Raising is allowed only when bandwidth plus 100 kbps of slack reaches the scaled
            // target.
            if ((int) bandwidth + 100 < (br_set * fps_set / fps_declared) + br_declared_audio) return;
            // Framerate is restored first by doubling, capped at the declared value; bitrate rises
            // only once framerate is back in full.
            if (fps_set < fps_declared) {
                fps_set = fps_set * 2;
                if (fps_set > fps_declared) fps_set = fps_declared;
                if (mRenderer != null) mRenderer.ApplyFramerate(fps_set, is_sec);
                if (mOffscreenRenderer != null) mOffscreenRenderer.ApplyFramerate(fps_set, is_sec);
            } else {
                int new_br = br_set + 100;
                // Within 100 of the declared bitrate it snaps to it; declared 1000 and current 850
                // give 950, then 1000.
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

    } // AdaptiveBitrateControl

    public enum CaptureState {
        Opening(0),
        Opened(1),
        Started(2),
        Paused(3),
        Stopped(4),
        Closing(5),
        Closed(6);
        private static final Map<Integer, CaptureState> typesByValue = new HashMap<>();

        static {

            for (CaptureState type : CaptureState.values()) {

                typesByValue.put(type.value, type);

            }

        }

        private final int value;

        private CaptureState(int value) {

            this.value = value;

        }

        /**
         * Returns null for a value with no matching state.
         */
        public static CaptureState forValue(int value) {

            return typesByValue.get(value);

        }

        public static int forType(CaptureState value) {
            return value.value;
        }

    }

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

        /**
         * Returns null for an unknown code.
         */
        public static CaptureNotifyCodes forValue(int value) {

            return typesByValue.get(value);

        }

        public static int forType(CaptureNotifyCodes value) {
            return value.value;
        }

    }

    public static class WaitNotify {
        private Object obj = new Object();
        private boolean wasSignalled = false;

        public Object getObject() {
            return obj;
        }

        /**
         * A notify that arrives before wait is remembered. Interrupts are ignored, and the first
         * waiter to wake clears the flag, so one signal releases one wait.
         */
        public boolean wait(String comment) {
            synchronized (obj) {
                while (!wasSignalled) {
                    try {
                        Log.v(comment);
                        obj.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                wasSignalled = false;
            }
            return true;
        }

        protected void notify(String comment) {
            synchronized (obj) {
                // The flag is set under the lock before waking, so a waiter cannot miss it.
                wasSignalled = true;
                obj.notifyAll();
                Log.v(comment);
            }
        }
    }

    static MLog Log;
}
