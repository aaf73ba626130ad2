/*
 * Holds every setting for a capture session as plain fields with getters and setters; nothing here
 * validates or applies a value. Many fields come in pairs, a plain one and one marked Sec.
 * Per-streamer values are arrays indexed by the StreamerTypes value, 0 for RTMP publish and 1 for
 * RTSP server. The enums carry the integer codes that the int fields store, read with val(). The
 * copy constructor gives an independent config apart from the shared overlays, and print() logs a
 * summary through the class's MLog.
 */
package veg.mediacapture.sdk;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class MediaCaptureConfig {

    private static final String TAG = "MediaCaptureConfig";
    /**
     * Static and shared by all configs; its level is read from MediaCapture.LOG_LEVEL once, when
     * the class is loaded.
     */
    static MLog Log = new MLog(TAG, MediaCapture.LOG_LEVEL);

    /**
     * The int values are what captureSource stores; the default is PP_MODE_CAMERA (0).
     */
    public enum CaptureSources {
        PP_MODE_CAMERA(0),
        PP_MODE_VIRTUAL_DISPLAY(1),
        PP_MODE_OFFSCREEN_SURFACE(2),
        PP_MODE_SURFACE(3);

        private final int value;
        CaptureSources(int value) { this.value = value; }
        public int val() { return value; }
    }

    /**
     * Bits: video and audio can be combined with OR.
     */
    public enum CaptureModes {
        PP_MODE_VIDEO(1),
        PP_MODE_AUDIO(2);

        private final int value;
        CaptureModes(int value) { this.value = value; }
        public int val() { return value; }
    }

    /**
     * val() serves directly as the index into url, urlSec and streamingOn, which each hold two
     * entries, so 0 and 1 are the only valid indexes.
     */
    public enum StreamerTypes {
        STREAM_TYPE_RTMP_PUBLISH(0),
        STREAM_TYPE_RTSP_SERVER(1);

        private final int value;
        StreamerTypes(int value) { this.value = value; }
        public int val() { return value; }
    }

    /**
     * Stored in transType as the enum itself rather than as an int; the default is VT_NONE.
     */
    public enum CaptureTransType {
        VT_NONE,
        VT_HW_DEC,
        VT_RND_WND
    }

    /**
     * The constants are not in size order, so ordinal() says nothing about resolution. Width and
     * height are read through getVideoWidth(res) and getVideoHeight(res), or copied in by
     * setVideoResolution.
     */
    public enum CaptureVideoResolution {
        VR_1920x1080(1920, 1080),
        VR_1280x720(1280, 720),
        VR_720x480(720, 480),
        VR_320x240(320, 240),
        VR_3840x2160(3840, 2160),
        VR_720x576(720, 576),
        VR_640x480(640, 480),
        VR_352x288(352, 288),
        VR_176x144(176, 144),
        VR_640x360(640, 360),
        VR_720x405(720, 405),
        VR_864x486(864, 486),
        VR_960x540(960, 540),
        VR_4096x2160(4096, 2160),
        VR_1920x1200(1920, 1200);

        private final int width;
        private final int height;
        CaptureVideoResolution(int width, int height) { this.width = width; this.height = height; }
    }

    /**
     * A bitmap drawn over the captured picture at the given quad (x,y pairs in -1..1).
     */
    public static class Overlay {
        public final Bitmap bitmap;
        public final float[] position;
        /**
         * The only non-final field, so hiding means flipping this flag on the Overlay that
         * addOverlay returned.
         */
        public boolean hidden = false;

        /**
         * Package-private, so code outside this package gets Overlays only through addOverlay.
         */
        Overlay(Bitmap bitmap, float[] position) {
            this.bitmap = bitmap;
            this.position = position;
        }
    }

    /**
     * Which outputs are on. The three flags are independent and may all be true at once.
     */
    private boolean streaming = false;
    private boolean recording = false;
    private boolean transcoding = false;
    private int captureSource = CaptureSources.PP_MODE_CAMERA.val();
    /**
     * 1 | 2 = 3, so by default both video and audio are captured.
     */
    private int captureMode = CaptureModes.PP_MODE_VIDEO.val() | CaptureModes.PP_MODE_AUDIO.val();
    private int streamType = StreamerTypes.STREAM_TYPE_RTMP_PUBLISH.val();
    /**
     * Index 0 holds the RTMP address and index 1 the RTSP one. Entries are empty strings rather
     * than null, since the setters turn null into "".
     */
    private final String[] url = {"", ""};
    private final String[] urlSec = {"", ""};
    /**
     * The first index is the streamer type; the second is 0 for main and 1 for Sec, as
     * _setStreamingOn maps isSec. All entries start false.
     */
    private final boolean[][] streamingOn = new boolean[2][2];
    private boolean useMainStreaming = false;
    private boolean useSecStreaming = false;
    private boolean useSecControl = false;
    private boolean useSecRecord = false;
    private boolean useMainRecording = false;
    private boolean useSec = false;

    /**
     * Main video defaults: 1280x720 at 30 frames, bitrate 700 and key-frame interval 1.
     */
    private int videoWidth = 1280;
    private int videoHeight = 720;
    /**
     * Starts empty. setVideoSupportedRes replaces it with the caller's own list, while the copy
     * constructor gives the copy a list of its own.
     */
    private ArrayList<CaptureVideoResolution> videoSupportedRes = new ArrayList<>();
    private int videoBitrate = 700;
    private int videoFramerate = 30;
    private int videoKeyFrameInterval = 1;
    private int videoBitrateMode = 1;
    private int videoSecBitrateMode = 1;
    private int videoOrientation = 0;
    private long videoMaxLatency = 0;
    private boolean videoUseSrcFile = false;
    private String videoSrcFilePath = "";

    /**
     * The Sec video defaults are smaller, 640x360 at bitrate 400. Among these fields only the
     * bitrate has a setter.
     */
    private int secVideoWidth = 640;
    private int secVideoHeight = 360;
    private int secVideoBitrate = 400;
    private int secVideoFramerate = 30;
    private int secVideoKeyFrameInterval = 1;
    private boolean secVideoUseSrcFile = false;
    private String secVideoSrcFilePath = "";

    private int audioSource = 1;
    /**
     * A MIME type string that setAudioFormat stores unchecked; the default names AAC in its LATM
     * form.
     */
    private String audioFormat = "audio/mp4a-latm";
    private int audioBitrate = 64;
    private int audioChannels = 1;
    private int audioSamplingRate = 44100;
    private boolean audioOutputCapture = false;
    /**
     * Both volumes default to 1 and are stored as given, with no range enforced.
     */
    private float audioOutputCaptureVolume = 1f;
    private float audioCaptureVolume = 1f;
    private boolean audioMute = false;

    /**
     * Each recording field has a Sec twin. Only the main flags, path, prefix and split size have
     * setters; the rest keep their initial values.
     */
    private int recordFlags = 0;
    private int recordFlagsSec = 0;
    private String recordPath = "";
    private String recordPathSec = "";
    private String recordPrefix = "";
    private String recordPrefixSec = "";
    private int recordSplitSize = 0;
    private int recordSplitSizeSec = 0;
    private int recordSplitTime = 0;
    private int recordSplitTimeSec = 0;
    private int recordTimeshift = 0;
    private int recordTimeshiftSec = 0;

    private CaptureTransType transType = CaptureTransType.VT_NONE;
    private int transWidth = 320;
    private int transHeight = 240;

    /**
     * The camera and preview fields have getters only, so they hold these initial values in every
     * config.
     */
    private int cameraFacing = 0;
    private int cameraFilter = 0;
    private int previewScaleType = 0;

    /**
     * The RTSP server fields have getters only. The strings start empty and multicast and secure
     * streaming start off.
     */
    private int port = 5540;
    private boolean multicastEnabled = false;
    private String multicastIP = "";
    private int multicastTTL = 0;
    private boolean secureStreamingEnabled = false;
    private String sslCert = "";
    private String sslKey = "";

    private String licenseFileName = "lic";

    /**
     * Final and created here, so a config always has a list. getOverlays returns this same list,
     * so a caller who adds to or removes from it changes the config directly.
     */
    private final List<Overlay> overlays = new ArrayList<>();

    public MediaCaptureConfig() {
    }

    /**
     * Copies every setting. Overlays are the same objects, so hiding one shows in both configs.
     */
    public MediaCaptureConfig(MediaCaptureConfig c) {
        streaming = c.streaming;
        recording = c.recording;
        transcoding = c.transcoding;
        captureSource = c.captureSource;
        captureMode = c.captureMode;
        streamType = c.streamType;
        // url and urlSec are final arrays, so their entries are copied one by one instead of the
        // arrays being replaced. The bound 2 matches their size.
        for (int i = 0; i < 2; i++) {
            url[i] = c.url[i];
            urlSec[i] = c.urlSec[i];
            streamingOn[i][0] = c.streamingOn[i][0];
            streamingOn[i][1] = c.streamingOn[i][1];
        }
        useMainStreaming = c.useMainStreaming;
        useSecStreaming = c.useSecStreaming;
        useSecControl = c.useSecControl;
        useSecRecord = c.useSecRecord;
        useMainRecording = c.useMainRecording;
        useSec = c.useSec;
        videoWidth = c.videoWidth;
        videoHeight = c.videoHeight;
        // A new list with the same resolution values, so later changes to one config's list don't
        // reach the other.
        videoSupportedRes = new ArrayList<>(c.videoSupportedRes);
        videoBitrate = c.videoBitrate;
        videoFramerate = c.videoFramerate;
        videoKeyFrameInterval = c.videoKeyFrameInterval;
        videoBitrateMode = c.videoBitrateMode;
        videoSecBitrateMode = c.videoSecBitrateMode;
        videoOrientation = c.videoOrientation;
        videoMaxLatency = c.videoMaxLatency;
        videoUseSrcFile = c.videoUseSrcFile;
        videoSrcFilePath = c.videoSrcFilePath;
        secVideoWidth = c.secVideoWidth;
        secVideoHeight = c.secVideoHeight;
        secVideoBitrate = c.secVideoBitrate;
        secVideoFramerate = c.secVideoFramerate;
        secVideoKeyFrameInterval = c.secVideoKeyFrameInterval;
        secVideoUseSrcFile = c.secVideoUseSrcFile;
        secVideoSrcFilePath = c.secVideoSrcFilePath;
        audioSource = c.audioSource;
        audioFormat = c.audioFormat;
        audioBitrate = c.audioBitrate;
        audioChannels = c.audioChannels;
        audioSamplingRate = c.audioSamplingRate;
        audioOutputCapture = c.audioOutputCapture;
        audioOutputCaptureVolume = c.audioOutputCaptureVolume;
        audioCaptureVolume = c.audioCaptureVolume;
        audioMute = c.audioMute;
        recordFlags = c.recordFlags;
        recordFlagsSec = c.recordFlagsSec;
        recordPath = c.recordPath;
        recordPathSec = c.recordPathSec;
        recordPrefix = c.recordPrefix;
        recordPrefixSec = c.recordPrefixSec;
        recordSplitSize = c.recordSplitSize;
        recordSplitSizeSec = c.recordSplitSizeSec;
        recordSplitTime = c.recordSplitTime;
        recordSplitTimeSec = c.recordSplitTimeSec;
        recordTimeshift = c.recordTimeshift;
        recordTimeshiftSec = c.recordTimeshiftSec;
        transType = c.transType;
        transWidth = c.transWidth;
        transHeight = c.transHeight;
        cameraFacing = c.cameraFacing;
        cameraFilter = c.cameraFilter;
        previewScaleType = c.previewScaleType;
        port = c.port;
        multicastEnabled = c.multicastEnabled;
        multicastIP = c.multicastIP;
        multicastTTL = c.multicastTTL;
        secureStreamingEnabled = c.secureStreamingEnabled;
        sslCert = c.sslCert;
        sslKey = c.sslKey;
        licenseFileName = c.licenseFileName;
        // The list itself is separate, so adding or removing overlays later affects only one
        // config.
        overlays.addAll(c.overlays);
    }

    /**
     * Logged at info level, so nothing appears when the logger's level is above 2. The record part
     * joins recordPath and recordPrefix with no separator: "/sdcard/rec" and "cam" print as
     * "/sdcard/reccam".
     */
    public void print() {
        Log.i("config: source=" + captureSource + " mode=" + captureMode + " streaming=" + streaming + " recording=" + recording
                + " transcoding=" + transcoding + " video=" + videoWidth + "x" + videoHeight + "@" + videoFramerate + " " + videoBitrate
                + "kbps orient=" + videoOrientation + " audio=" + audioFormat + " " + audioSamplingRate + "/" + audioChannels
                + " mute=" + audioMute + " rec=" + recordPath + recordPrefix);
    }

    // outputs
    public boolean isStreaming() { return streaming; }
    public void setStreaming(boolean streaming) { this.streaming = streaming; }
    public boolean isRecording() { return recording; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public boolean isTranscoding() { return transcoding; }
    public void setTranscoding(boolean transcoding) { this.transcoding = transcoding; }

    public int getCaptureSource() { return captureSource; }
    /**
     * Any int is stored; values outside CaptureSources are kept as given.
     */
    public void setCaptureSource(int captureSource) { this.captureSource = captureSource; }
    public void setCaptureMode(int captureMode) { this.captureMode = captureMode; }
    /**
     * Tests one bit of captureMode. With mode 2 (audio only), 2 & 1 = 0 gives false here, and 2 &
     * 2 = 2 gives true in isCaptureAudio. No getter returns the raw mode.
     */
    public boolean isCaptureVideo() { return (captureMode & CaptureModes.PP_MODE_VIDEO.val()) != 0; }
    public boolean isCaptureAudio() { return (captureMode & CaptureModes.PP_MODE_AUDIO.val()) != 0; }

    public int getStreamType() { return streamType; }
    public void setStreamType(int streamType) { this.streamType = streamType; }

    /**
     * Sets the address for one streamer type: the RTMP server URL, or the RTSP server's own.
     */
    public void setUrl(int streamerType, String url) { this.url[streamerType] = (url == null) ? "" : url; }
    /**
     * streamerType must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException here and
     * in the setters.
     */
    public String getUrl(int streamerType) { return url[streamerType]; }
    /**
     * Same null-to-empty rule as setUrl, applied to the separate urlSec array.
     */
    public void setUrlSec(int streamerType, String url) { this.urlSec[streamerType] = (url == null) ? "" : url; }
    public String getUrlSec(int streamerType) { return urlSec[streamerType]; }

    /**
     * isSec picks the column: _setStreamingOn(1, true, true) sets streamingOn[1][1], the RTSP
     * server's Sec entry.
     */
    public void _setStreamingOn(int streamerType, boolean isSec, boolean on) { streamingOn[streamerType][isSec ? 1 : 0] = on; }
    public boolean _getStreamingOn(int streamerType, boolean isSec) { return streamingOn[streamerType][isSec ? 1 : 0]; }

    public boolean isUseMainStreaming() { return useMainStreaming; }
    /**
     * Plain switches with no link to the streaming and recording flags above; setting one changes
     * nothing else.
     */
    public void setUseMainStreaming(boolean v) { useMainStreaming = v; }
    public boolean isUseSecStreaming() { return useSecStreaming; }
    public void setUseSecStreaming(boolean v) { useSecStreaming = v; }
    public boolean isUseSecControl() { return useSecControl; }
    public void setUseSecControl(boolean v) { useSecControl = v; }
    public boolean isUseSecRecord() { return useSecRecord; }
    public void setUseSecRecord(boolean v) { useSecRecord = v; }
    public boolean isUseMainRecording() { return useMainRecording; }
    public void setUseMainRecording(boolean v) { useMainRecording = v; }
    public boolean isUseSec() { return useSec; }
    public void setUseSec(boolean v) { useSec = v; }

    // video
    public void setVideoResolution(CaptureVideoResolution res) {
        // Copies the enum's pair into the plain fields; the supported-resolution list is not
        // consulted.
        videoWidth = res.width;
        videoHeight = res.height;
    }
    public int getVideoWidth() { return videoWidth; }
    public int getVideoHeight() { return videoHeight; }
    /**
     * Ignore this config and read the given enum constant: VR_960x540 gives 960 and 540.
     */
    public int getVideoWidth(CaptureVideoResolution res) { return res.width; }
    public int getVideoHeight(CaptureVideoResolution res) { return res.height; }
    /**
     * Keeps the passed list itself, not a copy, so later changes by the caller show up here.
     */
    public void setVideoSupportedRes(ArrayList<CaptureVideoResolution> res) { videoSupportedRes = res; }
    public int getVideoBitrate() { return videoBitrate; }
    public void setVideoBitrate(int kbps) { videoBitrate = kbps; }
    public int getVideoFramerate() { return videoFramerate; }
    public void setVideoFramerate(int fps) { videoFramerate = fps; }
    public int getVideoKeyFrameInterval() { return videoKeyFrameInterval; }
    public void setVideoKeyFrameInterval(int sec) { videoKeyFrameInterval = sec; }
    public int getVideoBitrateMode() { return videoBitrateMode; }
    public void setVideoBitrateMode(int mode) { videoBitrateMode = mode; }
    public int getVideoSecBitrateMode() { return videoSecBitrateMode; }
    public int getVideoOrientation() { return videoOrientation; }
    /**
     * Stored as given, with no check or wrapping.
     */
    public void setVideoOrientation(int degrees) { videoOrientation = degrees; }
    public long getVideoMaxLatency() { return videoMaxLatency; }
    public boolean getVideoUseSrcFile() { return videoUseSrcFile; }
    public String getVideoSrcFilePath() { return videoSrcFilePath; }

    public int getSecVideoWidth() { return secVideoWidth; }
    public int getSecVideoHeight() { return secVideoHeight; }
    public int getSecVideoBitrate() { return secVideoBitrate; }
    public void setSecVideoBitrate(int kbps) { secVideoBitrate = kbps; }
    public int getSecVideoFramerate() { return secVideoFramerate; }
    public int getSecVideoKeyFrameInterval() { return secVideoKeyFrameInterval; }
    public boolean getSecVideoUseSrcFile() { return secVideoUseSrcFile; }
    public String getSecVideoSrcFilePath() { return secVideoSrcFilePath; }

    // audio
    public int getAudioSource() { return audioSource; }
    public void setAudioSource(int source) { audioSource = source; }
    public String getAudioFormat() { return audioFormat; }
    public void setAudioFormat(String mime) { audioFormat = mime; }
    public int getAudioBitrate() { return audioBitrate; }
    public void setAudioBitrate(int kbps) { audioBitrate = kbps; }
    public int getAudioChannels() { return audioChannels; }
    public void setAudioChannels(int channels) { audioChannels = channels; }
    public int getAudioSamplingRate() { return audioSamplingRate; }
    public void setAudioSamplingRate(int rate) { audioSamplingRate = rate; }
    public boolean isAudioOutputCapture() { return audioOutputCapture; }
    public void setAudioOutputCapture(boolean on) { audioOutputCapture = on; }
    public float getAudioOutputCaptureVolume() { return audioOutputCaptureVolume; }
    public void setAudioOutputCaptureVolume(float volume) { audioOutputCaptureVolume = volume; }
    public float getAudioCaptureVolume() { return audioCaptureVolume; }
    public void setAudioCaptureVolume(float volume) { audioCaptureVolume = volume; }
    public boolean isAudioMute() { return audioMute; }
    /**
     * Muting is a flag of its own and leaves both volumes unchanged.
     */
    public void setAudioMute(boolean mute) { audioMute = mute; }

    // recording
    public int getRecordFlags() { return recordFlags; }
    public void setRecordFlags(int flags) { recordFlags = flags; }
    public int getRecordFlagsSec() { return recordFlagsSec; }
    public String getRecordPath() { return recordPath; }
    public void setRecordPath(String path) { recordPath = path; }
    public String getRecordPathSec() { return recordPathSec; }
    public String getRecordPrefix() { return recordPrefix; }
    public void setRecordPrefix(String prefix) { recordPrefix = prefix; }
    public String getRecordPrefixSec() { return recordPrefixSec; }
    public int getRecordSplitSize() { return recordSplitSize; }
    public void setRecordSplitSize(int mb) { recordSplitSize = mb; }
    public int getRecordSplitSizeSec() { return recordSplitSizeSec; }
    public int getRecordSplitTime() { return recordSplitTime; }
    public int getRecordSplitTimeSec() { return recordSplitTimeSec; }
    public int getRecordTimeshift() { return recordTimeshift; }
    public int getRecordTimeshiftSec() { return recordTimeshiftSec; }

    // transcoding
    public CaptureTransType getTransType() { return transType; }
    public int getTransWidth() { return transWidth; }
    public int getTransHeight() { return transHeight; }

    // camera and preview
    public int getCameraFacing() { return cameraFacing; }
    public int getCameraFilter() { return cameraFilter; }
    public int getPreviewScaleType() { return previewScaleType; }

    // RTSP server
    public int getPort() { return port; }
    public boolean getMulticastEnabled() { return multicastEnabled; }
    public String getMulticastIP() { return multicastIP; }
    public int getMulticastTTL() { return multicastTTL; }
    public boolean getSecureStreamingEnabled() { return secureStreamingEnabled; }
    public String getSSLCert() { return sslCert; }
    public String getSSLKey() { return sslKey; }

    public String getLicenseFileName() { return licenseFileName; }

    /**
     * Adds at the end, so later overlays follow earlier ones in getOverlays(). Returns the Overlay
     * so the caller can set its hidden flag later.
     */
    public Overlay addOverlay(Bitmap bitmap, float[] position) {
        Overlay o = new Overlay(bitmap, position);
        overlays.add(o);
        return o;
    }

    public List<Overlay> getOverlays() { return overlays; }
}
