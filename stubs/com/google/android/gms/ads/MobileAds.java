// Stand-in for Google Mobile Ads' MobileAds: there is no ad service here, so initialising sets up nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.i("Ads", "no ad service here: ads stay off");
    }
}
