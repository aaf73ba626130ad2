/*
 * Shows a bottom sheet where the viewer picks a coin amount or a sticker and pays it to the
 * receiver of a stream. newInstance puts the stream key and the receiver id in the arguments.
 * onViewCreated reads them, and initializer then builds the tabs, the ad helper and the pay button
 * before it asks the view model for the sticker list and the wallet. Item taps write
 * selectedCoinId and stickerIdSelected, which the pay button reads to choose donateSticker or
 * donateCoin. When a sticker payment fails with certain codes, a rewarded ad is offered. Once the
 * reward is claimed through coinSupport, onClick(800) presses pay again. Results reach the host
 * through CoinDialogCallback, which is bound in onAttach.
 */
package tv.galterio.ui.features.coinSystem.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.DonateResponse
import tv.galterio.data.model.ApiModel.Companion.CoinSupportModel
import tv.galterio.data.model.ApiModel.Companion.DonateCoinsModel
import tv.galterio.data.model.ApiModel.Companion.DonateStickersModel
import tv.galterio.data.model.ApiModel.Companion.WalletModel
import tv.galterio.data.response.coinResponse.coinStickers.CoinAmont
import tv.galterio.data.response.coinResponse.coinStickers.CoinSticker
import tv.galterio.data.response.coinResponse.coinStickers.CoinsStickerResponse
import tv.galterio.data.response.coinResponse.donateCoin.ContributorData
import tv.galterio.data.response.coinResponse.donateCoin.DonateCoinResponse
import tv.galterio.databinding.FragmentDialogSendCoinStickersBinding
import tv.galterio.ui.features.coinSystem.adapter.SendCoinsAdapter
import tv.galterio.ui.features.coinSystem.adapter.SendStickersAdapter
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.monetize.AdsUtils
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class SendCoinStickersDialog : BottomSheetDialogFragment(), DialogListener {

    /**
     * Inflated on first access. onCreateView hands back this same root every time, so all views
     * belong to one binding for the fragment's whole life.
     */
    private val vb: FragmentDialogSendCoinStickersBinding by lazy { FragmentDialogSendCoinStickersBinding.inflate(layoutInflater) }
    private lateinit var mViewModel: CoinViewModel
    private var coinsList: ArrayList<CoinAmont>? = null
    private var stickersList: ArrayList<CoinSticker>? = null
    /**
     * Chooses which request the pay button sends. Each coin tap sets it to false and each sticker
     * tap sets it to true. Switching tabs leaves it as it is, so the last tapped item is the one
     * that gets paid.
     */
    private var stickerIdSelected = false
    private var mListener: CoinDialogCallback? = null
    private lateinit var coinAdpater: SendCoinsAdapter
    private lateinit var stickersAdpater: SendStickersAdapter
    /**
     * Holds a coin id or a sticker id, depending on stickerIdSelected. The value -1 means nothing
     * has been picked yet, and the pay button refuses to send while it is -1.
     */
    private var selectedCoinId = -1
    /**
     * Each tab keeps its own highlight id, so the mark comes back when the tab is shown again.
     */
    private var markedCoinId = -1
    private var markedStickerId = -1
    private var streamKey = ""
    private var receiverUserId = ""
    private lateinit var adsUtils: AdsUtils
    /**
     * Set by the ad reward callback. It is read, and then cleared, only when an EARN_COIN_ADS ad
     * is dismissed.
     */
    private var rewardEarned = false
    private var stickerUrl = ""

    /**
     * The host must implement this interface. onAttach casts the parent fragment or the context to
     * it.
     */
    interface CoinDialogCallback {
        fun onCoinTransactionSuccess(
            id: Int,
            url: String,
            contributorList: List<ContributorData>?
        )

        fun onStickerTransactionSuccess(id: Int, url: String)
    }

    companion object {
        fun newInstance(
            streamKey: String,
            receiverUserId: String
        ): SendCoinStickersDialog {
            // These keys must match the ones onViewCreated reads. A missing key makes the !! there
            // throw, and the dialog then dismisses itself.
            val args = Bundle().apply {
                putString("item_count", streamKey)
                putString("item_count2", receiverUserId)
            }
            val fragment = SendCoinStickersDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return vb.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Expand the bottom sheet to 65% of the window height once shown
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's container view can only be found once the dialog is showing, so the resize
        // waits for the show callback.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            setupFullHeight(bottomSheetDialog)
        }
        return dialog
    }


    /**
     * Code 800 is sent by the coinSupportData observer. It presses pay again, so the retry passes
     * the same own-stream, selection and in-flight checks as a user tap.
     */
    override fun onClick(dialogCode: Int) {
        if (dialogCode == 800) {
            // requireActivity would throw once the fragment is detached, so the logging runs only
            // while an activity is present.
            if (activity != null) {
                FirebaseEventLogger.getInstance().coinClaimEvent(requireActivity())
                FirebaseEventLogger.getInstance().coinClaimEvent()
            }
            vb.btnPay.performClick()
        }
    }

    /**
     * The loader's visibility also works as the in-flight flag. The pay button ignores taps while
     * it is VISIBLE, and every donate observer hides it again.
     */
    private fun buttonLoader(loader: Boolean) {
        if (loader) vb.btnLoader.visibility = View.VISIBLE else vb.btnLoader.visibility = View.GONE
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)

        val layoutParams = bottomSheet.layoutParams
        // windowHeight casts the context to Activity. If that or the lookup throws, the height is
        // left unchanged, yet the sheet is still expanded below. Example: a 2000 px window gives
        // 2000 × 0.65 = 1300 px.
        try {
            val windowHeight = windowHeight
            layoutParams?.apply {
                height = (windowHeight * 0.65).toInt()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private val windowHeight: Int
        get() {
            // The height comes from the default display's metrics through the host activity's
            // window manager.
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null argument for either key throws at its !! and is caught here. The dialog then
        // dismisses instead of running without a stream key or a receiver.
        try {
            if (arguments != null) {
                streamKey = requireArguments().getString("item_count")!!
                receiverUserId = requireArguments().getString("item_count2")!!
                initializer()
            } else dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
    }

    private fun getDialogData() {
        // Observers are registered only once. A later call just fetches the data again.
        if (!::mViewModel.isInitialized) getMVVMObserver()
        fetchDialogData()
    }

    private fun fetchDialogData() {

        if (App.hasNetwork()) {
            // Both requests run at the same time, but only the stickers response hides this
            // loader. The wallet response fills in the balance separately.
            vb.loader.visibility = View.VISIBLE
            mViewModel.getStickers()
            mViewModel.getWallet(
                WalletModel(
                    SharedPrefUtil.getInstance().authToken, CommonMethods.getLanguageCode(),
                    CommonMethods.getCountryCode()
                )
            )

        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
            dismiss()
        }
    }

    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this)[CoinViewModel::class.java]
        // These observers use this dialog as lifecycle owner, so they end with it; the isVisible
        // checks keep a late response from touching views or dismissing a sheet that is no longer
        // shown (the lists and the wallet check isAdded: they may come before the first frame).
        mViewModel.stickersData.observe(this) {

            // The cached lists let tab switches refill the grid without a new request. onTabSetUp
            // fills only the tab that is selected when the response arrives.
            if (isAdded) {
                vb.loader.visibility = View.GONE
                if (it.isSuccessful!!) {
                    coinsList = it.data!!.coinAmont as ArrayList<CoinAmont>
                    stickersList = it.data!!.coinSticker as ArrayList<CoinSticker>
                    onTabSetUp(it.data!!)
                }
            }
        }
        // A coin payment that fails only hides the button loader and leaves the dialog open.
        mViewModel.donateCoinData.observe(this) { it: DataResponse<DonateCoinResponse> ->
            if (isVisible) {
                buttonLoader(false)
                if (it.isSuccessful!!) {
                    // The coin callback is skipped once a sticker is selected. The text passed as
                    // the url argument is the shown coin name.
                    if (!stickerIdSelected) mListener?.onCoinTransactionSuccess(
                        selectedCoinId,
                        vb.tvSelectedAmount.text.toString(),
                        it.data!!.newList
                    )
                    ToastUtils.shortToast(it.message)
                    dismiss()
                }
            }

        }
        mViewModel.donateStickerData.observe(
            this
        ) { it: DonateResponse ->
            if (isVisible) {
                buttonLoader(false)
                if (it.isSuccessful!!) {
                    if (mListener != null) {
                        ToastUtils.shortToast(getString(R.string.sticker_sent_successfully))
                        mListener?.onStickerTransactionSuccess(selectedCoinId, stickerUrl)
                        dismiss()
                    } else {
                        dismiss()
                    }
                } else {
                    // Codes 499 and 497 both show the insufficient-coin toast and start a rewarded
                    // ad. Any other failure code only hides the loader.
                    when (it.responseCode) {
                        499 -> {
                            ToastUtils.shortToast(getString(R.string.insufficient_coin))
                            adsUtils.showRewardedAds(AdsUtils.EARN_COIN_ADS, true)
                        }
                        497 -> {
                            ToastUtils.shortToast(getString(R.string.insufficient_coin))
                            adsUtils.showRewardedAds(AdsUtils.EARN_COIN_ADS, true)
                        }
                    }

                }
            }

        }
        // Shows total_coins from a successful wallet response as the balance text.
        mViewModel.walletData.observe(this) {
            if (isAdded) {
                if (it.isSuccessful!!) {
                    vb.tvWalletBalance.text = it.data!!.total_coins.toString()
                }
            }
        }

        // After the reward coins are claimed, retry the payment
        mViewModel.coinSupportData.observe(this) { it: BaseResponse ->
            CommonMethods.hideProgress()
            // The progress hidden just above was shown by claimCoinToEarn. A success here triggers
            // the retry through onClick(800).
            if (it.isSuccessful!!) {
                onClick(800)
            } else {
                ToastUtils.shortToast("Insufficient balance")
            }
        }

    }

    private fun initializer() {

        // onTabSelected and onTabSetUp treat position 0 as coins and any other position as
        // stickers, so this tab order must stay. TabLayout selects the first tab added, and this
        // listener is attached afterwards, so that first selection fires no callback. The first
        // fill comes from onTabSetUp.
        vb.tabDialog.addTab(vb.tabDialog.newTab().setText("Coins"))
        vb.tabDialog.addTab(vb.tabDialog.newTab().setText("Gifts"))
        vb.tabDialog.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    onTabSelected(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // adsUtils is lateinit and the donateSticker observer uses it, so it must be built before
        // getDialogData starts any request.
        loadSendCoinsAds()

        vb.btnPay.setOnClickListener {
            // Pay is refused on the user's own stream, when nothing is selected, and while a
            // request is still running.
            if (receiverUserId != SharedPrefUtil.getInstance().userId) {
                if (selectedCoinId != -1) {

                    if (vb.btnLoader.visibility != View.VISIBLE) {
                        buttonLoader(true)

                        if (stickerIdSelected) {
                            mViewModel.donateSticker(
                                DonateStickersModel(
                                    SharedPrefUtil.getInstance().authToken,
                                    streamKey, selectedCoinId.toString(),
                                    CommonMethods.getLanguageCode(),
                                    CommonMethods.getCountryCode()
                                )
                            )
                            FirebaseEventLogger.getInstance()
                                .payAndSendCoin(requireActivity(), selectedCoinId, 0)
                            FirebaseEventLogger.getInstance().payAndSendCoin()
                        } else {
                            mViewModel.donateCoin(
                                DonateCoinsModel(
                                    SharedPrefUtil.getInstance().userId,
                                    SharedPrefUtil.getInstance().authToken,
                                    streamKey, receiverUserId,
                                    selectedCoinId.toString(),
                                    CommonMethods.getLanguageCode(),
                                    CommonMethods.getCountryCode()

                                )
                            )
                            FirebaseEventLogger.getInstance()
                                .payAndSendSticker(requireActivity(), selectedCoinId, 1)
                            FirebaseEventLogger.getInstance().payAndSendSticker()
                        }
                    }

                } else {
                    ToastUtils.shortToast(getString(R.string.please_select_coin_or_sticker))
                }
            } else {
                ToastUtils.shortToast(getString(R.string.cannot_pay_on_your_own_live_stream))
            }

        }

        // Keep the grid scrollable inside the bottom sheet
        vb.rvCoinStickers.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Returning true consumes every touch on the grid. Together with the disallow call,
            // this stops the sheet from taking drags that start on the grid.
            view.onTouchEvent(motionEvent)
            true
        }

        getDialogData()

    }

    private fun loadSendCoinsAds() {

        // The rewarded-ad flow works like this: onAdsRewardEarned only sets a flag. The claim
        // happens after the ad is dismissed, and a fresh ad is loaded after every dismissal,
        // whatever its id.
        adsUtils = AdsUtils(requireActivity(), object : AdsUtils.AdsCallback {
            override fun onAdsRewardEarned() {
                rewardEarned = true
            }

            override fun onAdLoadFailed() {}

            override fun onAdShowed() {}

            override fun onAdDismissed(adsId: Int) {
                if (adsId == AdsUtils.EARN_COIN_ADS) {
                    if (rewardEarned) {
                        claimCoinToEarn()
                        rewardEarned = false
                    }
                }
                adsUtils.loadRewardedAds(getString(R.string.EARN_COIN_ADS_ID))
            }
        })
        adsUtils.loadRewardedAds(getString(R.string.EARN_COIN_ADS_ID))

    }

    /**
     * The claim sends the currently selected id. The progress it shows stays up until the
     * coinSupportData observer hides it.
     */
    private fun claimCoinToEarn() {
        CommonMethods.showProgress(requireActivity())
        mViewModel.coinSupport(
            CoinSupportModel(
                CommonMethods.getCountryCode(),
                CommonMethods.getLanguageCode(),
                1,
                SharedPrefUtil.getInstance().authToken,
                "", selectedCoinId.toString(), Constants.canShowAds, 2
            )
        )

    }

    /**
     * Called only from the stickers response. It fills the grid for whichever tab is selected at
     * that moment.
     */
    private fun onTabSetUp(it: CoinsStickerResponse) {
        if (vb.tabDialog.selectedTabPosition == 0) {
            setCoinAdapter(it.coinAmont)
        } else {
            setStickersAdapter(it.coinSticker)
        }
    }

    /**
     * Until the stickers response arrives, both lists are null, so a tab tap before then leaves
     * the grid as it is.
     */
    private fun onTabSelected(it: Int) {
        if (it == 0) {
            coinsList?.let { it1 -> setCoinAdapter(it1) }
        } else {
            stickersList?.let { it1 -> setStickersAdapter(it1) }
        }
    }

    private fun setCoinAdapter(coinAmont: List<CoinAmont>?) {
        // The grid uses five columns in landscape and three otherwise. The layout manager is
        // replaced on every call, so a change of orientation takes effect on the next tab switch
        // or data load.
        val span = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            5
        } else {
            3
        }

        vb.rvCoinStickers.layoutManager = GridLayoutManager(requireActivity(), span)

        // The adapter is built once, from the first list it gets. Later calls just reattach it, so
        // any list passed in afterwards is ignored.
        if (!::coinAdpater.isInitialized) {

            coinAdpater = SendCoinsAdapter(requireActivity(),
                coinAmont as ArrayList<CoinAmont>, object : BaseClickListener<CoinAmont> {
                    override fun onItemClick(obj: CoinAmont) {
                        stickerIdSelected = false
                        vb.tvSelectedAmount.text = obj.coin_name.toString()
                        selectedCoinId = obj.id
                        markedCoinId = selectedCoinId
                        FirebaseEventLogger.getInstance().tapCoinPopupEvent(requireActivity())
                        FirebaseEventLogger.getInstance().tapCoinPopupEvent()
                    }

                })
        }
        vb.rvCoinStickers.adapter = coinAdpater
        // This restores the coin highlight after a tab switch. While markedCoinId is still -1,
        // nothing has been picked.
        coinAdpater.markSelectedPosition(markedCoinId)
    }

    private fun setStickersAdapter(coinStickers: List<CoinSticker>?) {

        val span = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            5
        } else {
            3
        }

        vb.rvCoinStickers.layoutManager = GridLayoutManager(requireActivity(), span)

        // Like the coin adapter, this one is built once with the first sticker list and is reused
        // on every later call.
        if (!::stickersAdpater.isInitialized) {
            stickersAdpater = SendStickersAdapter(requireActivity(),
                coinStickers as ArrayList<CoinSticker>, object : BaseClickListener<CoinSticker> {
                    override fun onItemClick(obj: CoinSticker) {
                        stickerIdSelected = true
                        vb.tvSelectedAmount.text = obj.sticker_coin.toString()
                        selectedCoinId = obj.id
                        markedStickerId = selectedCoinId
                        // The sticker link is kept so that onStickerTransactionSuccess can pass it
                        // to the host.
                        stickerUrl = obj.sticker_link
                        FirebaseEventLogger.getInstance().tapGiftPopupEvent(requireActivity())
                        FirebaseEventLogger.getInstance().tapGiftPopupEventUX()
                    }

                })
        }

        vb.rvCoinStickers.adapter = stickersAdpater
        stickersAdpater.markSelectedPosition(markedStickerId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Inside a parent fragment, the parent receives the callbacks; otherwise the host context
        // does. The cast throws if that one does not implement CoinDialogCallback.
        mListener = if (parentFragment != null) parentFragment as CoinDialogCallback?
        else context as CoinDialogCallback
    }

}
