/*
 * Shares one audio stream among many callbacks through a lazily created singleton. setConfig
 * stores the recorder settings, and addAudioShare registers a listener and, outside push mode,
 * starts a thread whose run loop reads PCM chunks from AudioRecord and hands each chunk with a
 * microsecond timestamp to every listener. In push mode no thread is started, and pushAudioPacket
 * forwards caller-supplied buffers instead. Removing the last listener sets finish, which ends the
 * loop and releases the recorder. setConfig has to come first, because run reads the fields when
 * the thread starts.
 */
package veg.mediacapture.sdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.util.LinkedList;

class MediaCaptureAudioShare implements Runnable {
    private static final String TAG = "MediaCaptureAudioShare";
    public static final int LOG_LEVEL = 2;
    MLog Log = new MLog(TAG, LOG_LEVEL);

    public int audioSource;
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSize;
    LinkedList<MediaCaptureCallback> mListeners = new LinkedList<MediaCaptureCallback>();
    /**
     * Both are volatile because the capture thread polls them while other threads change them; a
     * thread that is no longer mthread stops looping.
     */
    volatile Thread mthread;
    volatile boolean finish = false;


    // singleton inistance
    private static volatile MediaCaptureAudioShare sInstance;

    // singleton get inistance
    public final static MediaCaptureAudioShare getInstance(){
        // Double-checked locking, which relies on sInstance being volatile.
        if (sInstance == null){
            synchronized (MediaCaptureAudioShare.class){
                if (sInstance == null){
                    sInstance = new MediaCaptureAudioShare();
                }
            }
        }
        return sInstance;
    }

    public void setConfig(int audioSource,int sampleRate,int channelConfig,int audioFormat,int bufferSize){
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSize = bufferSize;
    }

    public int addAudioShare(MediaCaptureCallback listener) {
        int ret = 0;
        synchronized (mListeners) {
            if (listener != null)
                mListeners.add(listener);
            
            // A running thread that is not finishing is reused, so the new listener just joins it.
            if (mthread != null && !finish) {
                return mListeners.size();
            }

            // If finish was set but the old thread has not exited yet, a new thread replaces
            // mthread, and the old one leaves its loop on the identity check.
            finish = false;
            // audio is pushed from outside, no capture thread needed
            if (audioSource != MediaCapture.SOURCE_AUDIO_PUSH){
                mthread = new Thread(this, "MediaCaptureAudioShare");
                mthread.start();
            }

            ret = mListeners.size();
        }
        return ret;
    }

    public int removeAudioShare(MediaCaptureCallback listener) {
        int ret = 0;
        synchronized (mListeners) {
            if (listener != null) {
                mListeners.remove(listener);
            }
            // Once no listeners remain, finish is set, including when the removed listener was
            // never registered.
            if (mListeners.size() < 1){
                finish = true;
            }
            ret = mListeners.size();
        }
        return ret;
    }

    public int pushAudioPacket(ByteBuffer data, int size, long pts ){
        // Returns -2 outside push mode or after the last listener left, -22 for null data, and 0
        // otherwise.
        if (audioSource != MediaCapture.SOURCE_AUDIO_PUSH || finish == true){
            return -2;
        }
        if ((data == null))
            return -22;
        if (mListeners != null && mListeners.size() > 0) {
            synchronized (mListeners) {
                for (MediaCaptureCallback callback : mListeners) {
                    // 1: audio data
                    callback.OnCaptureReceiveData(data, 1, size, pts);
                }
            }
        }
        return 0;
    }

    @Override
    public void run() {
        Log.e("=>" + TAG);

        AudioRecord audioRecord = null;

        ByteBuffer buf = null;
        long last_apts = 0;
        long _last_apts = 0;
        if (audioSource != MediaCapture.SOURCE_AUDIO_PUSH) {
            // The encoding is always 16-bit PCM; the audioFormat field is not used here.
            audioRecord = new AudioRecord(audioSource, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // One direct buffer is allocated and reused for every read, so each read overwrites
            // the data given to listeners on the previous pass.
            buf = ByteBuffer.allocateDirect(bufferSize);
            audioRecord.startRecording();
        }
        int size = 0;
        long apts = 0;
        while (finish == false && mthread == Thread.currentThread()){
            if (audioRecord != null) {
                size = audioRecord.read(buf, bufferSize);
                if (size >= 0) {
                    // Both values are microseconds. For example, with last_apts 5000 and a new
                    // apts of 5000, plus _apts 20000 and _last_apts 18000, apts becomes 20000 -
                    // 18000 + 5000 = 7000.
                    apts = (System.nanoTime() / 1000);
                    long _apts = (SystemClock.elapsedRealtime() * 1000);
                    if (last_apts >= apts) {
                        // keep timestamps increasing: advance the last one by the elapsed realtime
                        apts = _apts - _last_apts + last_apts;
                        Log.e("=MediaCaptureAudioShare audio last_apts=" + last_apts +  " apts=" + apts);
                    }
                    last_apts = apts;
                    _last_apts = _apts;
                } else {
                    // A negative size is an AudioRecord error code; the loop waits 10 ms and
                    // retries, and an interrupt ends it.
                    Log.e("An error occured with the AudioRecord API ! ret="+size);
                    try {
                        Thread.sleep(10);
                        continue;
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            } else {
                try {
                    // With no recorder, the thread only idles in 100 ms steps until it is told to
                    // stop.
                    Thread.sleep(100);
                    continue;
                } catch (InterruptedException e) {
                    break;
                }
            }

            if (mListeners != null && mListeners.size() > 0) {
                synchronized (mListeners) {
                    for (MediaCaptureCallback callback : mListeners) {
                        callback.OnCaptureReceiveData(buf, 1, size, apts);
                    }
                }
            }
        }
        // The recorder is stopped and released while holding the listener lock, once the loop has
        // ended.
        synchronized (mListeners){
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        }

        Log.e("<=" + TAG );
    }
}
