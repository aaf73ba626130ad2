/*
 * Lets a user join an event by entering a game name, UID and Discord handle, then sends a
 * participation request through EventViewModel and reacts to the result with ads. On success the
 * result is marked OK and an interstitial is shown; dismissing it closes the screen. A 497 or 499
 * response shows a rewarded ad instead. If that ad's reward is earned before it is dismissed, a
 * coin-support request goes through CoinViewModel, and its success clicks the join button again to
 * retry. The rewardEarned flag is the state the ad callbacks share.
 */
package tv.galterio.ui.event.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.CoinSupportModel
import tv.galterio.data.model.ApiModel.Companion.ParticipateEventModel
import tv.galterio.data.model.ApiModel.Companion.WalletModel
import tv.galterio.data.response.createEventResponse.NewEventDetailsData
import tv.galterio.databinding.ActivityJoinEventBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.monetize.AdsUtils
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class JoinEventActivity : BaseActivity<ActivityJoinEventBinding>(), DialogListener {
    /**
     * Read from the intent before any other use; the fee label, both requests and the info link
     * all depend on it.
     */
    private lateinit var eventDetails: NewEventDetailsData
    private lateinit var mViewModel: EventViewModel
    private lateinit var coinViewModel: CoinViewModel
    private lateinit var adsUtils: AdsUtils
    /**
     * Set when a rewarded ad grants its reward and cleared as the coin claim starts, so coins are
     * claimed only after a dismissal that follows an earned reward.
     */
    private var rewardEarned = false

    override fun getContentId(): ActivityJoinEventBinding {
        return ActivityJoinEventBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    /**
     * Called by a dialog and also directly after a successful coin claim. Code 800 logs the claim
     * and clicks the join button again, which repeats validation and the request.
     */
    override fun onClick(dialogCode: Int) {
        if (dialogCode == 800) {
            FirebaseEventLogger.getInstance().coinClaimEvent(this)
            FirebaseEventLogger.getInstance().coinClaimEvent()
            vb.btnJoin.performClick()
        }
    }

    private fun loadJoinEventAds() {
        adsUtils = AdsUtils(this, object : AdsUtils.AdsCallback {
            // A failed ad load reported through this callback closes the screen.
            override fun onAdLoadFailed() {
                onBackPressed()
            }

            override fun onAdsRewardEarned() {
                rewardEarned = true
            }

            // Every dismissal except a coin ad with an earned reward closes the screen. This
            // includes the interstitial shown after a successful join.
            override fun onAdDismissed(adsId: Int) {
                // Handle ad dismissed
                if (adsId == AdsUtils.EARN_COIN_ADS && rewardEarned) {
                    claimCoinToEarn()
                    rewardEarned = false
                } else {
                    onBackPressed()
                }
            }

            override fun onAdShowed() {
                // do nothing
            }
        })
        // Both ads are loaded up front so they are ready when a join result arrives.
        adsUtils.loadInterstitialAds(getString(R.string.JOIN_TOURNAMENT_ADS_ID))
        adsUtils.loadRewardedAds(getString(R.string.EARN_COIN_ADS_ID))
    }

    private fun initializer() {
        // The !! throws if the caller did not put NewEventDetailsData under
        // Constants.INTENT_EXTRA.
        eventDetails = intent.getParcelableExtra(Constants.INTENT_EXTRA)!!
        // Example: an event_fee of 50 shows "50 GalteRio coins".
        vb.tvFees.text = "${eventDetails.event_fee} GalteRio coins"
        getListener()
        // LiveData delivers results only once the activity is started, after this method has
        // assigned adsUtils, so the observers can use it.
        if (!this::mViewModel.isInitialized) {
            setMVVMObservers()
        }
        if (!this::coinViewModel.isInitialized) {
            setCoinMVVMObservers()
        }
        loadJoinEventAds()
    }

    private fun getWalletBalance() {
        if (App.hasNetwork()) {
            val authToken: String = SharedPrefUtil.getInstance().authToken
            val language = CommonMethods.getLanguageCode()
            val buildCountry: String = CommonMethods.getCountryCode()
            val walletModel = WalletModel(
                authToken,
                language,
                buildCountry
            )
            coinViewModel.getWallet(walletModel)
        } else ToastUtils.shortToast(getString(R.string.no_internet))
    }

    private fun setMVVMObservers() {
        mViewModel = ViewModelProvider(this)[EventViewModel::class.java]
        mViewModel.getParticipateEventData().observe(this) {
            CommonMethods.hideProgress()
            // The !! throws if the response leaves isSuccessful null.
            if (it.isSuccessful!!) {
                FirebaseEventLogger.getInstance().joinEventSuccessFirebaseEvent(this)
                FirebaseEventLogger.getInstance().joinEventSuccessFirebaseEventUX()
                // RESULT_OK is set before the interstitial, so the caller already sees success
                // when dismissing the ad closes the screen.
                setResult(Activity.RESULT_OK)
                adsUtils.showInterstitialAds(AdsUtils.JOINED_TOURNAMENT)
            } else {
                // Both codes lead to the same toast and rewarded ad. Any other failure code only
                // hides the progress indicator.
                when (it.responseCode) {
                    497 -> {
                        ToastUtils.shortToast(getString(R.string.insufficient_coin))
                        adsUtils.showRewardedAds(AdsUtils.EARN_COIN_ADS, false)
                    }
                    499 -> {
                        ToastUtils.shortToast(getString(R.string.insufficient_coin))
                        adsUtils.showRewardedAds(AdsUtils.EARN_COIN_ADS, false)
                    }
                }
            }
        }
    }

    private fun claimCoinToEarn() {
        // The progress indicator stays until the coin-support observer receives its result.
        CommonMethods.showProgress(this)
        val buildCountry: String = CommonMethods.getCountryCode()
        val userlanguage = CommonMethods.getLanguageCode()
        val authToken: String = SharedPrefUtil.getInstance().authToken
        // The event id is sent as the feed id, which ties the coin claim to this event.
        val feedId = eventDetails.event_id.toString()
        val model = CoinSupportModel(
            buildCountry,
            userlanguage,
            0,
            authToken,
            feedId,
            "",
            Constants.canShowAds,
            2
        )
        coinViewModel.coinSupport(model)
    }

    private fun setCoinMVVMObservers() {
        coinViewModel = ViewModelProvider(this)[CoinViewModel::class.java]
        coinViewModel.getWalletData().observe(this) {
            if (it.isSuccessful!!) {
                // Joins only when the fee fits the balance: a fee of 50 with 50 coins joins, while
                // 49 coins shows the insufficient-balance toast. The data!! throws on a successful
                // response that has no data.
                if (eventDetails.event_fee <= it.data!!.total_coins) {
                    // The request is built from the current field values, the same way the join
                    // button builds it.
                    mViewModel.participateEvent(
                        ParticipateEventModel(
                            SharedPrefUtil.getInstance().userId.toInt(),
                            eventDetails.user_id,
                            eventDetails.event_id,
                            vb.etIgn.text.toString(),
                            vb.etUid.text.toString(),
                            vb.etDiscord.text.toString(),
                            CommonMethods.getLanguageCode(),
                            CommonMethods.getCountryCode(),
                            SharedPrefUtil.getInstance().getAnonymousId()
                        )
                    )
                } else {
                    CommonMethods.hideProgress()
                    ToastUtils.shortToast("Insufficient balance")
                }
            } else {
                CommonMethods.hideProgress()
            }
        }

        // A successful claim retries the join through onClick(800); a failed claim only shows a
        // toast.
        coinViewModel.getCoinSupportData().observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                onClick(800)
            } else {
                ToastUtils.shortToast("Insufficient balance")
            }
        }
    }

    private fun getListener() {

        vb.ivBack.setOnClickListener {
            onBackPressed()
        }

        vb.ivInfo.setOnClickListener {
            // A null or empty FAQ link shows the link-expired toast instead of opening
            // WebLinkActivity.
            if (!eventDetails.eventfaq.isNullOrEmpty()) {
                val linkIntent = Intent(this@JoinEventActivity, WebLinkActivity::class.java)
                linkIntent.putExtra(Constants.INTENT_KEY, eventDetails.eventfaq)
                startActivity(linkIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                ToastUtils.shortToast(getString(R.string.link_expired))
            }
        }

        vb.toolbar.setNavigationOnClickListener { onBackPressed() }

        vb.btnJoin.setOnClickListener {
            // The progress indicator is shown only after validation passes, and the participate
            // observer hides it when the result arrives.
            if (Validator.joinEventValidator(
                    vb.etIgn.text.toString(),
                    vb.etUid.text.toString(),
                    vb.etDiscord.text.toString()
                )
            ) {
                CommonMethods.showProgress(this)
                mViewModel.participateEvent(
                    ParticipateEventModel(
                        SharedPrefUtil.getInstance().userId.toInt(),
                        eventDetails.user_id,
                        eventDetails.event_id,
                        vb.etIgn.text.toString(),
                        vb.etUid.text.toString(),
                        vb.etDiscord.text.toString(),
                        CommonMethods.getLanguageCode(),
                        CommonMethods.getCountryCode(),
                        SharedPrefUtil.getInstance().getAnonymousId()
                    )
                )
            }
        }
    }
}
