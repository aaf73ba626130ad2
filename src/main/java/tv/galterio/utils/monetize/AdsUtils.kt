/*
 * Loads and holds at most one interstitial and one rewarded Google Mobile Ads ad for an Activity,
 * and shows them on request, reporting outcomes through AdsCallback. Each load method stores the
 * ad on success and clears the field on failure. Each show method uses the stored ad once and then
 * clears it, so a caller must load again before the next show. Showing with nothing stored calls
 * onAdLoadFailed at once, the same callback used when showing fails.
 */
package tv.galterio.utils.monetize

import android.app.Activity
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class AdsUtils(private val context: Activity, private val callback: AdsCallback) {
    private var mRewardedAd: RewardedAd? = null
    private var mInterstitialAd: InterstitialAd? = null

    companion object {
        /**
         * Values of the kind passed as adsId; this class hands adsId back through onAdDismissed
         * without reading it.
         */
        val DEFAULT_ADS = 0
        val JOINED_TOURNAMENT = 1
        val EARN_COIN_ADS = 2
    }

    /**
     * Loading is asynchronous: mInterstitialAd stays as it was until the load callback runs, so a
     * show right after this call may find nothing stored.
     */
    fun loadInterstitialAds(unitId: String) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            unitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("GalteRio", adError.message)
                    // A failed load also drops any ad stored by an earlier load.
                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("GalteRio", "Ad was loaded.")
                    mInterstitialAd = interstitialAd
                }
            })
    }

    fun loadRewardedAds(unitId: String) {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(
            context,
            unitId,
            adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d("GalteRio", adError.message.toString())
                    mRewardedAd = null
                }

                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    Log.d("GalteRio", "Rewarded Ads :::  Ad was loaded.")
                    mRewardedAd = rewardedAd
                }
            }
        )
    }


    /**
     * adsId is only echoed to onAdDismissed, which lets the caller tell which flow closed.
     */
    fun showInterstitialAds(adsId: Int) {
        if (mInterstitialAd != null) {
            mInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.d("GalteRio", "Ad was dismissed.")
                        mInterstitialAd = null
                        callback.onAdDismissed(adsId)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Log.d("GalteRio", "Ad failed to show.")
                        mInterstitialAd = null
                        callback.onAdLoadFailed()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.d("GalteRio", "Ad showed fullscreen content.")
                        // Cleared as soon as it shows, so a second show during or after this one
                        // reports onAdLoadFailed until another load finishes.
                        mInterstitialAd = null
                        callback.onAdShowed()
                    }
                }
            if (mInterstitialAd != null) {
                mInterstitialAd?.show(context)
            }
        } else {
            callback.onAdLoadFailed()
        }
    }

    /**
     * Unlike the interstitial, the rewarded ad stays stored while on screen and is cleared only on
     * dismissal or a failure to show.
     */
    fun showRewardedAds(adsId: Int, multipleAds: Boolean) {
        if (mRewardedAd != null) {
            if (mRewardedAd != null) {
                mRewardedAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdShowedFullScreenContent() {
                            Log.d("GalteRio", "Rewarded Ads :::  Ad was shown.")
                            callback.onAdShowed()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Log.d("GalteRio", "Rewarded Ads :::  Ad failed to show.")
                            mRewardedAd = null
                            callback.onAdLoadFailed()
                        }

                        override fun onAdDismissedFullScreenContent() {
                            Log.d("GalteRio", "Rewarded Ads :::  Ad was dismissed.")
                            callback.onAdDismissed(adsId)
                            // The rewarded ad is cleared on dismissal and after a failure to
                            // show.
                            mRewardedAd = null
                        }
                    }
            }
            if (mRewardedAd != null) {
                mRewardedAd?.show(context,
                    OnUserEarnedRewardListener { rewardItem ->
                        // Handle the reward.
                        // The reward comes through its own callback, separate from dismissal. A
                        // dismissal alone does not mean a reward was earned.
                        callback.onAdsRewardEarned()
                        Log.d("GalteRio", "Rewarded Ads :::  User earned the reward.")
                    })
            }
        } else {
            // This is the same callback as a failure to show, so the caller cannot tell a missing
            // ad from one that failed to display.
            callback.onAdLoadFailed()
        }
    }

    interface AdsCallback {
        /**
         * Called for both kinds of ad, with the id that was given to the show call.
         */
        fun onAdDismissed(adsId: Int)
        fun onAdsRewardEarned()
        fun onAdShowed()
        fun onAdLoadFailed()
    }
}
