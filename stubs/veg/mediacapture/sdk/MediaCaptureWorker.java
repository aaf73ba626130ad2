/*
 * Stand-in for the capture SDK's native capture worker (the engine behind MediaCapture.Open and
 * Close). It checks the licence the way the native library does, through MediaCapture's licence
 * hooks (asset, cache, licence server), reports the capture's state changes through the
 * callback, and runs until Close raises finish. No licence can be verified here, so the check
 * always ends refused, and the stream engine (MediaStreaming) refuses to publish.
 */
package veg.mediacapture.sdk;

import java.lang.reflect.Method;

public class MediaCaptureWorker implements Runnable {

    /** Result of the last licence check; nothing sets it true. */
    static volatile boolean sLicensed = false;

    public final long[] player_inst = {0};
    public volatile boolean finish = false;

    private final MediaCapture mCapture;

    /**
     * isSec selects the secondary stream's worker; the stand-in runs both alike.
     */
    public MediaCaptureWorker(MediaCapture capture, boolean isSec) {
        mCapture = capture;
    }

    @Override
    public void run() {
        player_inst[0] = 1;
        sLicensed = checkLicense();
        if (!sLicensed) {
            MediaCapture.Log.e("License check failed: streaming is disabled");
        }
        mCapture.waitStartOpenThread.notify("Open thread started");
        report(MediaCapture.CaptureNotifyCodes.CAP_OPENED);

        while (!finish) {
            if (mCapture.is_statePlayer_changed) {
                mCapture.is_statePlayer_changed = false;
                MediaCapture.CaptureState state = mCapture.getState();
                if (state == MediaCapture.CaptureState.Started) {
                    report(MediaCapture.CaptureNotifyCodes.CAP_STARTED);
                } else if (state == MediaCapture.CaptureState.Stopped) {
                    report(MediaCapture.CaptureNotifyCodes.CAP_STOPPED);
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        player_inst[0] = 0;
        report(MediaCapture.CaptureNotifyCodes.CAP_CLOSED);
    }

    private void report(MediaCapture.CaptureNotifyCodes code) {
        MediaCaptureCallback cb = mCapture.mCallback;
        if (cb != null) cb.OnCaptureStatus(MediaCapture.CaptureNotifyCodes.forType(code));
    }

    /**
     * Looks for a licence in the app's "license" asset, then in the cache, then asks the licence
     * server with the asset's key. A licence found is still not accepted: the signature check of
     * the native library is not reproduced.
     */
    private static boolean checkLicense() {
        String key = MediaCapture.getLicense();
        String license = (String) callHook("getCachedLicense");
        if ((license == null || license.isEmpty()) && key != null && !key.trim().isEmpty()) {
            license = (String) callHook("getRemoteLicense", key.trim());
        }
        MediaCapture.Log.e((license == null || license.isEmpty()) ? "No license" : "License not accepted");
        return false;
    }

    private static Object callHook(String name, String... args) {
        try {
            Method m = (args.length == 0) ? MediaCapture.class.getDeclaredMethod(name)
                    : MediaCapture.class.getDeclaredMethod(name, String.class);
            m.setAccessible(true);
            return m.invoke(null, (Object[]) args);
        } catch (Exception e) {
            return null;
        }
    }
}
