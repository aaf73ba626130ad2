// Stand-in for Google Play Instant's InstantApps: this build is never an instant app, so there is nothing to install.
package com.google.android.gms.instantapps;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public final class InstantApps {

    private InstantApps() {
    }

    /** Shows no prompt: the app runs installed, not as an instant app. Returns whether a prompt was shown. */
    public static boolean showInstallPrompt(Activity activity, Intent postInstallIntent, int requestCode,
            String referrer) {
        Log.i("InstantApps", "not an instant app: no install prompt for " + activity.getPackageName());
        return false;
    }
}
