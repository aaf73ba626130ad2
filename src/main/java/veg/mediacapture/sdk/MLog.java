package veg.mediacapture.sdk;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's logger: level 0 logs everything, each level above drops the lowest kind
 * (verbose, debug, info, warning); errors are always logged.
 */
public class MLog {
    public static Context app = null;

    private final String tag;
    private final int level;

    public MLog(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    public void v(String msg) { if (level <= 0) Log.v(tag, msg); }
    public void d(String msg) { if (level <= 1) Log.d(tag, msg); }
    public void i(String msg) { if (level <= 2) Log.i(tag, msg); }
    public void w(String msg) { if (level <= 3) Log.w(tag, msg); }
    public void e(String msg) { Log.e(tag, msg); }
}
