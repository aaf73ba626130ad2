// Stand-in for the UXCam session-recording SDK: keeps its configuration, records and sends nothing.
package com.uxcam;

import android.util.Log;

import com.uxcam.datamodel.UXConfig;

import java.util.HashMap;

public final class UXCam {

    private static UXConfig config;

    private UXCam() {
    }

    public static void startWithConfiguration(UXConfig uxConfig) {
        config = uxConfig;
        Log.i("UXCam", "no recording service here: session not recorded");
    }

    public static void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    /**
     * Logs the event once config is set; UXCam sends it with the session.
     */
    public static void logEvent(String eventName, HashMap<String, String> properties) {
        if (config != null) {
            Log.d("UXCam", "event not recorded: " + eventName + (properties == null ? "" : " " + properties));
        }
    }
}
