// Stand-in for Google Mobile Ads' RewardedAd: loading always fails with "no ad service here".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    /**
     * Never loads: later, on the main thread, it reports a no-fill LoadAdError, so onAdLoaded
     * never runs.
     */
    public static void load(@NonNull Context context, @NonNull String adUnitId, @NonNull AdRequest request,
            @NonNull RewardedAdLoadCallback callback) {
        LoadAdError error = new LoadAdError(3, "No ad service here: no rewarded ad for " + adUnitId,
                "com.google.android.gms.ads");
        new android.os.Handler(context.getMainLooper()).post(() -> callback.onAdFailedToLoad(error));
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(@NonNull Activity activity, @NonNull OnUserEarnedRewardListener listener);
}
