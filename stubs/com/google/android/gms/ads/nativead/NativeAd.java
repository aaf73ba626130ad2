// Stand-in for Google Mobile Ads' NativeAd: the fields the app reads; none is ever loaded here.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativeAd {

    @Nullable
    public abstract String getAdvertiser();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
