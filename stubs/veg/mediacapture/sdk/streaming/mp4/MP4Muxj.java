/*
 * Stand-in for the capture SDK's MP4 muxer (native): it only tracks its state.
 */
package veg.mediacapture.sdk.streaming.mp4;

public class MP4Muxj {

    private boolean mStarted = false;
    private boolean mPaused = false;

    public synchronized void start() { mStarted = true; mPaused = false; }
    public synchronized boolean IsStarted() { return mStarted; }
    public synchronized void pause() { mPaused = true; }
    public synchronized void stop() { mStarted = false; mPaused = false; }
}
