// Stand-in for Google Mobile Ads' LoadAdError: why no ad was loaded.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

public final class LoadAdError extends AdError {

    /** Same code as the SDK's "no fill": nothing can be served. */
    static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, @NonNull String message, @NonNull String domain) {
        super(code, message, domain);
    }

    static LoadAdError noAdService(String adUnitId) {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No ad service here: no ad for " + adUnitId,
                "com.google.android.gms.ads");
    }

    /** Load callbacks come later on the main thread, as the SDK's do. */
    static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
