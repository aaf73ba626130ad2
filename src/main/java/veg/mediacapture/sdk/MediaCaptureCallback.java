/*
 * Callbacks for capture status changes and for received data buffers, each answering with an int.
 */
package veg.mediacapture.sdk;

import java.nio.ByteBuffer;

public interface MediaCaptureCallback {
    /**
     * status is one of MediaCapture.CaptureNotifyCodes.
     */
    int OnCaptureStatus(int status);

    int OnCaptureReceiveData(ByteBuffer buffer, int type, int size, long pts);
}
