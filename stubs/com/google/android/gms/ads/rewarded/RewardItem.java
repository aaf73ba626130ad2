// Stand-in for Google Mobile Ads' RewardItem: the reward's amount and type.
package com.google.android.gms.ads.rewarded;

import androidx.annotation.NonNull;

public interface RewardItem {

    int getAmount();

    @NonNull
    String getType();
}
