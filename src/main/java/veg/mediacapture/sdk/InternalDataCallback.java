package veg.mediacapture.sdk;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;

import java.nio.ByteBuffer;

import veg.mediacapture.sdk.streaming.mp4.AudioPacket;
import veg.mediacapture.sdk.streaming.mp4.VideoFrame;

/**
 * What the encoders, renderers and streams hand back to MediaCapture.
 */
public interface InternalDataCallback {
    /**
     * type 0 is video, anything else audio.
     */
    void OnMediaCodecFrame(int type, int width, ByteBuffer bb, MediaCodec.BufferInfo info);

    void OnMediaFrameVideo(VideoFrame videoFrame);

    void OnMediaFrameAudio(AudioPacket packet);

    void OnUpdateDuration(long duration, boolean isSec);

    void OnCameraDied();

    void OnCameraSurfaceReady(SurfaceTexture st);

    void OnCameraSurfaceChanged(SurfaceTexture texture, int param1, int param2);

    void OnRenderStateChanged(int newstate);
}
