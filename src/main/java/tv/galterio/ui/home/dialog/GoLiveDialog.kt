/*
 * Runs a full-height bottom sheet that walks the user from choosing a streaming mode, through
 * entering stream details and an optional Instagram or Facebook story share, to requesting a
 * stream link. The two continue buttons set screenMode to either liveStream or generateLink, and
 * that mode later decides which panels and overlays appear and how the result is delivered.
 * Details such as game, thumbnail, pause overlay, frame, stream graphic and Facebook or Twitch
 * destinations are kept in fields until startLiveStream sends them through HomeViewModel. The
 * LiveData observers either show the RTMP key and URL in the success panel, or pack everything
 * into LiveStreamData and hand it to the host DialogImageListener before dismissing. onAttach must
 * resolve the host, and initializer must create the view model before the observers and click
 * handlers are wired.
 */
package tv.galterio.ui.home.dialog

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.facebook.AccessToken
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import kotlin.math.abs
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.OverlayModel
import tv.galterio.data.response.frameResponse.OverlayFrame
import tv.galterio.data.response.frameResponse.StreamGraphicData
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.homeResponse.GenerateLinkData
import tv.galterio.databinding.FragmentDialogGoLiveBinding
import tv.galterio.ui.home.activities.SelectFrameActivity
import tv.galterio.ui.home.activities.StreamGraphicsActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.liveStream.activity.MicrophonePermissionActivity
import tv.galterio.ui.liveStream.activity.StreamTipsActivity
import tv.galterio.ui.liveStream.adapter.OverlayAdapter
import tv.galterio.ui.profile.dialog.GameCategoryDialog
import tv.galterio.utils.helper.HomeImagePicker
import tv.galterio.utils.helper.dataHelper.LiveStreamData
import tv.galterio.utils.helper.facebookHelper.GalteRioStreamsMappingAPI
import tv.galterio.utils.helper.facebookHelper.LiveFacebookHelper
import tv.galterio.utils.helper.twitchHelper.TwitchDataModel
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseDialogListener
import tv.galterio.utils.listener.DialogImageListener
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.HorizontalItemDecorator
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator
import tv.galterio.utils.wrapper.Watermark

/**
 * Besides being the go-live sheet, this fragment receives results from several child flows:
 * GameCategoryDialog calls onItemSelected(GameDetails), FbPagesDialog calls onItemSelected(page)
 * or onAddAccountClicked, and Watermark reports the rendered story image through
 * onWatermarkSuccess or onWatermarkFailed.
 */
class GoLiveDialog : BottomSheetDialogFragment(), GameCategoryDialog.DialogCallback,
    AppDialogInterface.FbPagesDialogListener<LiveFacebookHelper.LiveFacebookPageModel>,
    Watermark.WatermarkListener, BaseDialogListener {
    private var viewModel: HomeViewModel? = null
    /**
     * Stays 0 until a game is picked in onItemSelected; both validators and both request models
     * receive it.
     */
    private var gameId: Int = 0
    /**
     * Starts at -1, which matches neither mode, and is set to liveStream by btnMobileContinue or
     * to generateLink by btnContinue. It controls the overlay panel, the game dialog flag, the
     * validator input and the branch taken in showSuccessLayout.
     */
    private var screenMode: Int = -1

    /**
     * Read after camera and storage permissions are confirmed: false means share a story first,
     * true means go straight to startLiveStream.
     */
    private var isSkipStory: Boolean = false
    /**
     * liveStream (0) and generateLink (1) are the only two values screenMode is compared against.
     */
    private var liveStream: Int = 0
    private val generateLink: Int = 1

    private var dialogView: View? = null
    /**
     * The host that receives thumbnail clicks, errors and the final stream data; it is resolved in
     * onAttach and set to null after one onError or onSuccessClick, so later responses do not
     * reach the host a second time.
     */
    private var mListener: DialogImageListener? = null
    /**
     * Assigned to this in initializer and passed to Watermark; both share methods non-null assert
     * it, so they depend on initializer having run.
     */
    private var listener: Watermark.WatermarkListener? = null

    /**
     * Lazy, so the first access inflates the layout and every later access returns the same views;
     * onCreateView hands out its root.
     */
    val vb by lazy { FragmentDialogGoLiveBinding.inflate(layoutInflater) }

    /**
     * Bundle string of the chosen game, copied from GameDetails and forwarded unchanged into
     * LiveStreamData and onSuccessClick.
     */
    private var selectedBundle: String = ""
    /**
     * Thumbnail reference from onImageSelected; it stays empty when no thumbnail was picked and is
     * sent in both request models.
     */
    private var streamThumb: String = ""
    /**
     * Name of the selected pause overlay item; setOverlayAdapter fills in "0" when it is empty,
     * and turning swPause off clears it.
     */
    private var pauseOverlay: String = ""
    /**
     * frameOverlay and frameOverlayPort hold only the file names taken from the selected frame's
     * landscape and portrait URLs.
     */
    private var frameOverlay: String = ""
    private var frameOverlayPort: String = ""
    /**
     * Empty until a Facebook stream URL has been fetched; the swFacebook handler uses that
     * emptiness to decide between logging in and reusing the selected page.
     */
    private var fbStreamUrl: String = ""
    /**
     * Filled from TwitchDataModel.streamKey when the host reports a linked Twitch account.
     */
    private var twitchStreamUrl: String = ""
    private var youtubeStreamUrl: String = ""

    private var liveStreamData: LiveStreamData? = null

    private var selectedFrame: OverlayFrame? = null
    private var selectedStreamGraphic: StreamGraphicData? = null
    private var fromTopLive: Boolean = false

    private var liveFbHelper: LiveFacebookHelper? = null
    private var fbSelectedModel: LiveFacebookHelper.LiveFacebookPageModel? = null
    /**
     * The logged-in account comes first and its pages follow; FbPagesDialog receives this list
     * together with the index of the current selection.
     */
    var fbPageList: ArrayList<LiveFacebookHelper.LiveFacebookPageModel> = ArrayList()
    private var twitchSelectedModel: TwitchDataModel? = null
    private var permissionManager: PermissionManager? = null

    /**
     * 0 selects the Instagram story flow and 1 the Facebook story flow; it is set by the story row
     * taps and read by shareStory and onWatermarkSuccess.
     */
    private var mShareType: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background lets the layout's own background define the sheet's
        // look; the non-null assertion requires the fragment to be shown as a dialog.
        dialog?.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return vb.root
    }

    /**
     * Runs from onViewCreated once the binding's views exist. The view model must exist before
     * getMVVMObserver subscribes, permissionManager before btnMobileContinue can be tapped, and
     * listener before a story is rendered.
     */
    private fun initializer() {
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        permissionManager = PermissionManager(requireActivity())
        setOverlayAdapter()
        getMVVMObserver()
        listener = this
        setListener()
        setUpViewWithRemoteConfig()
    }

    private fun setUpViewWithRemoteConfig() {
        // A stored value selects which of the two layouts is visible; any unrecognised value falls
        // back to the default layout.
        val dialogVersion = SharedPrefUtil.instance.androidGoLiveDialog
        when (dialogVersion) {
            Constants.go_LIVE_DEFAULT -> {
                vb.layDefault.visibility = View.VISIBLE
                vb.layOne.visibility = View.GONE
            }
            Constants.go_LIVE_ONE -> {
                vb.layDefault.visibility = View.GONE
                vb.layOne.visibility = View.VISIBLE
            }
            else -> {
                vb.layDefault.visibility = View.VISIBLE
                vb.layOne.visibility = View.GONE
            }
        }
    }

    /**
     * The show listener stretches the sheet to the window height, and the key listener turns the
     * back key into step-by-step navigation between panels instead of closing the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        Log.e("GalteRio", "on Create  Dialog: called ")
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { setupFullHeight(it as BottomSheetDialog) }
        dialog.setOnKeyListener { dialogInterface, keyCode, event ->
            Log.e("GalteRio", "on Create Live Dialog: keycode = $keyCode")
            Log.e("GalteRio", "on Create Live Dialog: event action = " + event.action)
            // On key down, back steps one panel backwards: from the mode panel it dismisses, from
            // the second details step it returns to the first, from the first details step it
            // returns to the mode panel, and from the story panel it returns to details.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                if (vb.layGoLive.visibility == View.VISIBLE) {
                    dialogInterface?.dismiss()
                } else if (vb.layEnterDetails.visibility == View.VISIBLE) {
                    // layStreamOne being hidden means the second details step is showing, so its
                    // step indicator image is reset to the empty state before going back.
                    if (vb.layStreamOne.visibility != View.VISIBLE) {
                        vb.ivStreamTwo.setImageResource(R.mipmap.ic_stream_two_empty)
                        vb.layStreamTwo.visibility = View.GONE
                        vb.layStreamOne.visibility = View.VISIBLE
                    } else {
                        vb.layEnterDetails.visibility = View.GONE
                        vb.layGoLive.visibility = View.VISIBLE
                    }
                } else if (vb.clAddStory.visibility == View.VISIBLE) {
                    vb.clAddStory.visibility = View.GONE
                    vb.layEnterDetails.visibility = View.VISIBLE
                }
            } else if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Consuming the key-up event stops the dialog's default back handling, which would
                // otherwise cancel the sheet once the key is released.
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        return dialog
    }

    /**
     * Request code 6 comes from MicrophonePermissionActivity, 105 from SelectFrameActivity and 107
     * from StreamGraphicsActivity, matching the startActivityForResult calls in setListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            // Once details entry begins, the sheet can no longer be cancelled by tapping outside
            // it.
            isCancelable = false
            vb.layGoLive.visibility = View.GONE
            vb.layEnterDetails.visibility = View.VISIBLE
        } else if (requestCode == 105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A RESULT_OK reply is expected to carry the frame extra; the assertion throws if
                // it is missing.
                selectedFrame = data.getParcelableExtra<OverlayFrame>(Constants.SELECTED_FRAME)!!
                // Only the names from CommonMethods.getFileNameFromPath are kept, and the preview
                // is loaded from CommonMethod.landFramePath joined with that name, so the frame
                // file is expected to exist there.
                frameOverlay = CommonMethods.getFileNameFromPath(selectedFrame!!.landscape_url)
                frameOverlayPort = CommonMethods.getFileNameFromPath(selectedFrame!!.portrait_url)
                Glide.with(requireActivity())
                    .load(CommonMethod.landFramePath + "/" + frameOverlay)
                    .placeholder(R.mipmap.ic_placeholder).into(view?.findViewById<ImageView>(R.id.ivFrame)!!)
            } else if (selectedFrame == null) {
                // Unchecking fires the swFrame change listener, which logs the disable event and
                // hides layVpFrame.
                vb.swFrame.isChecked = false
            }
        } else if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedStreamGraphic = data.getParcelableExtra<StreamGraphicData>(Constants.SELECTED_FRAME)!!
                Glide.with(requireActivity())
                    .load(selectedStreamGraphic!!.start_landscape_url)
                    .placeholder(R.mipmap.ic_placeholder)
                    .into(vb.ivStreamGraphic)
            } else if (selectedStreamGraphic == null) {
                vb.swStreamGraphic.isChecked = false
            }
        }
    }

    /**
     * Pause overlays are offered only in liveStream mode, and the adapter is rebuilt each time the
     * panel is shown.
     */
    private fun updateOverlayView() {
        if (screenMode == liveStream) {
            vb.layOverlays.visibility = View.VISIBLE
            setOverlayAdapter()
        } else {
            vb.layOverlays.visibility = View.GONE
        }
    }

    /**
     * Makes the phrase "Learn More Tips" inside the TextView tappable, and a tap calls
     * onClickListener with the TextView itself. If the phrase is absent, phraseIndex starts at -1,
     * the loop never runs and the text is left untouched.
     */
    private fun setClickableHighLightedText(view: TextView, onClickListener: View.OnClickListener) {
        val clickLearnMore = "Learn More Tips"

        val str = view.text.toString()
        var phraseIndex: Int = str.indexOf(clickLearnMore, 0)

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClickListener.onClick(view)
            }
        }

        val ss = SpannableString(view.text)
        var i = 0
        // Each search starts one character after the last match. Example: for "Read Learn More
        // Tips", the first indexOf returns 5, a span covers 5 to 20, i becomes 6, and the next
        // search returns -1 and ends the loop.
        while (i < str.length && phraseIndex != -1) {
            phraseIndex = str.indexOf(clickLearnMore, i)

            if (phraseIndex == -1) break

            ss.setSpan(
                clickableSpan,
                phraseIndex, phraseIndex + clickLearnMore.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // LinkMovementMethod is what passes taps on the text to the ClickableSpan; without it
            // the span would not respond.
            view.setText(ss, TextView.BufferType.SPANNABLE)
            view.movementMethod = LinkMovementMethod.getInstance()
            i = phraseIndex + 1
        }
    }

    /**
     * Called by the host with a linked Twitch account; it stores the stream key that
     * startLiveStream later sends when swTwitch is checked.
     */
    fun onActivityResult(dataModel: TwitchDataModel) {
        this.twitchSelectedModel = dataModel
        this.twitchStreamUrl = dataModel.streamKey
        setUpTwitchSelectedModel()
        ToastUtils.shortToast("Twitch Linked Successfully")
    }

    private fun setListener() {
        // Reopens the frame picker and passes the current frame, if any, so the reply comes back
        // through request code 105.
        vb.tvChange.setOnClickListener {
            val intent = Intent(requireActivity(), SelectFrameActivity::class.java)
            if (this.selectedFrame != null) {
                intent.putExtra(Constants.SELECTED_FRAME, this.selectedFrame!!)
            }
            startActivityForResult(intent, 105)
        }
        vb.tvChangeStreamGraphic.setOnClickListener {
            val intent = Intent(requireActivity(), StreamGraphicsActivity::class.java)
            if (this.selectedStreamGraphic != null) {
                intent.putExtra(Constants.SELECTED_FRAME, this.selectedStreamGraphic!!)
            }
            startActivityForResult(intent, 107)
        }
        // Row and alternate-layout buttons forward to the main switches and buttons, so both
        // layouts share one set of handlers.
        vb.layFacebook.setOnClickListener { vb.swFacebook.performClick() }
        vb.layTwitch.setOnClickListener { vb.swTwitch.performClick() }
        vb.btnContinueOne.setOnClickListener { vb.btnContinue.performClick() }
        vb.btnMobileContinueOne.setOnClickListener { vb.btnMobileContinue.performClick() }

        // Finds the position of the selected page in fbPageList by pageId, defaulting to 0 when
        // there is no match. fbSelectedModel is non-null asserted, so this assumes a page was
        // selected before the row was tapped.
        vb.laySelectedFb.setOnClickListener {
            var selectedIndex = 0
            for (index in 0 until this.fbPageList.size) {
                if (this.fbPageList[index].pageId == this.fbSelectedModel!!.pageId) {
                    selectedIndex = index
                }
            }
            val dialog = FbPagesDialog.newInstance(this.fbPageList, selectedIndex)
            dialog.show(childFragmentManager, "dialog")
        }

        // Checking with no stored URL starts the Facebook login; checking with a stored URL
        // redisplays the selected page. Unchecking only hides the row and keeps fbStreamUrl, and
        // startLiveStream then ignores it because the switch is off.
        vb.swFacebook.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (this.fbStreamUrl.isEmpty()) {
                    fetchFacebookAccount()
                } else {
                    setUpFbSelectedModel()
                }
            } else {
                vb.laySelectedFb.visibility = View.GONE
            }
        }

        // Instagram story route: it requires the app to be installed, sets mShareType to 0, and
        // then checkPermissionCamera leads to shareStory once permissions are held.
        vb.rlInstagram.setOnClickListener {
            if (!isAppInstalled("com.instagram.android")) {
                ToastUtils.shortToast("Application not available")
                return@setOnClickListener
            }
            mShareType = 0
            HomeImagePicker.setShareStory(true)
            isSkipStory = false
            FirebaseEventLogger.getInstance().instaStory(requireContext())
            FirebaseEventLogger.getInstance().instaStory()
            checkPermissionCamera()
        }

        // Facebook story route: same flow as Instagram but with mShareType 1, which later makes
        // onWatermarkSuccess build the Facebook intent.
        vb.rlFacebook.setOnClickListener {
            if (!isAppInstalled("com.facebook.katana")) {
                ToastUtils.shortToast("Application not available")
                return@setOnClickListener
            }
            mShareType = 1
            HomeImagePicker.setShareStory(true)
            isSkipStory = false
            FirebaseEventLogger.getInstance().fbStory(requireContext())
            FirebaseEventLogger.getInstance().fbStory()
            checkPermissionCamera()
        }

        // The second details step opens only when Validator accepts the title and the chosen
        // gameId.
        vb.btnEnterDetailsNext.setOnClickListener {
            if (Validator.goLiveFirstValidator(vb.etTitle.text.toString(), this.gameId)) {
                vb.layStreamOne.visibility = View.GONE
                vb.layStreamTwo.visibility = View.VISIBLE
                vb.ivStreamTwo.setImageResource(R.mipmap.ic_stream_two)
            }
        }

        // Turning the switch off clears pauseOverlay, and turning it back on does not restore it;
        // the name stays empty until an item is clicked or setOverlayAdapter runs again.
        vb.swPause.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                vb.layVpPause.visibility = View.VISIBLE
            } else {
                this.pauseOverlay = ""
                vb.layVpPause.visibility = View.GONE
            }
        }

        // Checking opens the frame picker at once, and the chosen frame arrives in
        // onActivityResult under request code 105.
        vb.swFrame.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                vb.layVpFrame.visibility = View.VISIBLE

                val intent = Intent(requireActivity(), SelectFrameActivity::class.java)
                if (this.selectedFrame != null) {
                    intent.putExtra(Constants.SELECTED_FRAME, this.selectedFrame!!)
                }
                startActivityForResult(intent, 105)
            } else {
                FirebaseEventLogger.getInstance().overlayFrameDisableEvent(requireContext())
                FirebaseEventLogger.getInstance().overlayFrameDisableEvent()
                vb.layVpFrame.visibility = View.GONE
            }
        }

        // Checking opens the stream graphic picker at once, and the result arrives under request
        // code 107.
        vb.swStreamGraphic.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                vb.layStreamGraphic.visibility = View.VISIBLE
                FirebaseEventLogger.getInstance().graphicsOverlayEnableEvent(requireContext())
                FirebaseEventLogger.getInstance().graphicsOverlayEnableEvent()
                val intent = Intent(requireActivity(), StreamGraphicsActivity::class.java)
                if (this.selectedStreamGraphic != null) {
                    intent.putExtra(Constants.SELECTED_FRAME, this.selectedStreamGraphic!!)
                }
                startActivityForResult(intent, 107)
            } else {
                vb.layStreamGraphic.visibility = View.GONE
            }
        }

        // Choosing a thumbnail is left to the host, which is expected to call back onImageSelected
        // with the image.
        vb.layThumb.setOnClickListener {
            if (mListener != null) {
                Log.e("Robin", "go live thumb set click listener")
                mListener!!.onThumbClick()
            }
        }

        // The game dialog is told whether the mobile streaming mode is active, and its choice
        // comes back through onItemSelected(GameDetails).
        vb.tvGameName.setOnClickListener {
            val isFromLiveStream = screenMode == liveStream
            val dialog = GameCategoryDialog.newInstance(isFromLiveStream)
            dialog.show(childFragmentManager, "dialog")
        }

        // Selects the generate-link mode, locks cancellation and opens the details panel with the
        // submit label.
        vb.btnContinue.setOnClickListener {
            screenMode = generateLink
            isCancelable = false
            vb.btnSubmit.text = getString(R.string.submit)
            FirebaseEventLogger.getInstance().streamRTMPEvent(requireContext())
            FirebaseEventLogger.getInstance().streamRTMPEventUX()
            vb.layGoLive.visibility = View.GONE
            vb.layEnterDetails.visibility = View.VISIBLE
        }

        // In both modes submit moves on to the story panel and shows the stored profile picture,
        // or a default image when none is stored.
        vb.btnSubmit.setOnClickListener {
            vb.layEnterDetails.visibility = View.GONE
            vb.clAddStory.visibility = View.VISIBLE
            if (SharedPrefUtil.instance.image.isNotEmpty()) {
                Glide.with(this).load(SharedPrefUtil.instance.image)
                    .placeholder(R.mipmap.ic_default_profile)
                    .into(vb.ivUserPic)
            } else {
                vb.ivUserPic.setImageResource(R.mipmap.ic_default_profile)
            }
        }

        // Skipping the story first checks the camera and legacy storage set. If that fails,
        // checkPermissionCamera re-checks with the set for the running SDK and either requests
        // permissions or starts the stream directly.
        vb.tvContinueStream.setOnClickListener {
            HomeImagePicker.setShareStory(true)
            isSkipStory = true
            FirebaseEventLogger.getInstance().skipStory(requireContext())
            FirebaseEventLogger.getInstance().skipStory()
            Log.e("Robin", "continue stream click listener call")
            val status = cameraPermission(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
            if (!status) {
                checkPermissionCamera()
            } else {
                startLiveStream()
            }
        }

        vb.ivCancel1.setOnClickListener {
            dismiss()
        }

        vb.ivCancel2.setOnClickListener {
            dismiss()
        }

        // ivCancel3 and btnDone both close the sheet and also copy the RTMP URL shown in tvUrl to
        // the clipboard.
        vb.ivCancel3.setOnClickListener {
            dismiss()
            CommonMethods.copyToClipboard(vb.tvUrl.text.toString(), "URL")
        }

        vb.btnDone.setOnClickListener {
            dismiss()
            CommonMethods.copyToClipboard(vb.tvUrl.text.toString(), "URL")
        }

        vb.ivCopyUrl.setOnClickListener {
            CommonMethods.copyToClipboard(vb.tvUrl.text.toString(), "URL")
        }

        // Selects the mobile streaming mode. The submit label depends on whether the tips screen
        // was already seen, and the details panel opens only when microphone permission is held;
        // otherwise MicrophonePermissionActivity is started and its result arrives under request
        // code 6.
        vb.btnMobileContinue.setOnClickListener {
            screenMode = liveStream
            vb.tvTips.text = getString(R.string.go_live_dialog_suggestion_with_tips)
            setClickableHighLightedText(vb.tvTips, {
                val intent = Intent(requireActivity(), StreamTipsActivity::class.java)
                intent.putExtra(Constants.INTENT_CAN_STREAM, false)
                startActivity(intent)
            })
            if (SharedPrefUtil.instance.tipsScreenAlreadyShown) {
                vb.btnSubmit.text = getString(R.string.start_streaming)
            } else {
                vb.btnSubmit.text = getString(R.string.next)
            }
            // Called after screenMode is set to liveStream, so the pause overlay panel becomes
            // visible.
            updateOverlayView()
            if (permissionManager!!.checkPermissionForMic()) {
                isCancelable = false
                vb.layGoLive.visibility = View.GONE
                vb.layEnterDetails.visibility = View.VISIBLE
            } else {
                startActivityForResult(
                    Intent(
                        requireActivity(),
                        MicrophonePermissionActivity::class.java
                    ), 6
                )
            }
            FirebaseEventLogger.getInstance()
                .directStreamMobileEvent(requireContext())
            FirebaseEventLogger.getInstance()
                .directStreamMobileEventUX()
        }

        vb.ivCopyKey.setOnClickListener {
            CommonMethods.copyToClipboard(vb.tvKey.text.toString(), "Key")
        }

        // While a finger is down, the parent is prevented from intercepting touches so the
        // description field can scroll inside the sheet. Interception is allowed again on
        // ACTION_UP, and returning false lets the field handle the touch as usual.
        vb.etDescription.setOnTouchListener { view, event ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            when (event.action and MotionEvent.ACTION_MASK) {
                MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(
                    false
                )
            }
            false
        }

        // Both legal links open WebLinkActivity with a URL taken from string resources and use a
        // slide transition.
        vb.tvTerms.setOnClickListener {
            val intent = Intent(activity, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.term_of_use_link))
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left
            )
        }
        vb.tvPrivacyPolicy.setOnClickListener {
            val intent = Intent(activity, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.privacy_policy_link))
            startActivity(intent)
            requireActivity().overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left
            )
        }
    }

    /**
     * Destination URLs are included only for checked switches. With Twitch or Facebook checked,
     * the request goes to getMultiStreamingLink, whose reply leads to stream key mapping;
     * otherwise generateLink is called with a flag that is true in generate-link mode. Example:
     * Twitch on and Facebook off sends an empty Facebook URL and twitchStreamUrl. The progress
     * indicator shown here is hidden by the observers.
     */
    private fun startLiveStream() {
        if (Validator.generateLinkValidator(
                vb.etTitle.text.toString(), vb.etDescription.text.toString(),
                this.gameId, this.screenMode, this.pauseOverlay, this.frameOverlay,
                vb.swPause.isChecked, vb.swFrame.isChecked
            )
        ) {
            // Local values shadow the fields so that an unchecked destination is sent as an empty
            // string.
            val fbStreamUrl = if (vb.swFacebook.isChecked) this.fbStreamUrl else ""
            val twStreamUrl = if (vb.swTwitch.isChecked) this.twitchStreamUrl else ""
            CommonMethods.showProgress(context)
            if (vb.swTwitch.isChecked || vb.swFacebook.isChecked) {
                viewModel!!.getMultiStreamingLink(
                    ApiModel.Companion.MultiStreamingModel(
                        SharedPrefUtil.instance.userId, vb.etTitle.text.toString(),
                        vb.etDescription.text.toString(), CommonMethods.getLanguageCode(),
                        this.gameId, SharedPrefUtil.instance.userName, CommonMethods.getCountryCode(),
                        fbStreamUrl, twStreamUrl, youtubeStreamUrl, 1, 1, streamThumb
                    )
                )
            } else {
                viewModel!!.generateLink(screenMode == generateLink, getGenerateLinkModel())
            }
        } else {
            ToastUtils.shortToast("Please give overlay permission")
        }
    }

    /**
     * Renders storyImageCl to a PNG through Watermark, and the saved file is then shared from
     * onWatermarkSuccess. On API 30 and above the path is relative to DCIM and any earlier copy of
     * the file is deleted first; below 30, the path from CommonMethods.getStoriesDir is used.
     */
    private fun shareStoryOnInsta() {
        try {
            val path: String
            val watermarkImageFile: File
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                path = Environment.DIRECTORY_DCIM + File.separator + "galterio_folder" + File.separator + "galterio_stories"
                watermarkImageFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "galterio_folder" + File.separator + "galterio_stories" + File.separator + "GalterioStoryFile" + ".png"
                )
            } else {
                path = CommonMethods.getStoriesDir()
                watermarkImageFile = File(path)
            }
            if (watermarkImageFile.exists()) {
                watermarkImageFile.delete()
            }
            Watermark.of(vb.storyImageCl).setResultListener(listener!!).toPNG().setPath(path)
                .setFilename("GalterioStoryFile").save()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does the same rendering as shareStoryOnInsta. The choice of target app is made later from
     * mShareType, and only the logging of exceptions differs.
     */
    private fun shareStoryOnFacebook() {
        try {
            val path: String
            val watermarkImageFile: File
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                path = Environment.DIRECTORY_DCIM + File.separator + "galterio_folder" + File.separator + "galterio_stories"
                watermarkImageFile = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "galterio_folder" + File.separator + "galterio_stories" + File.separator + "GalterioStoryFile" + ".png"
                )
            } else {
                path = CommonMethods.getStoriesDir()
                watermarkImageFile = File(path)
            }
            if (watermarkImageFile.exists()) {
                watermarkImageFile.delete()
            }

            Watermark.of(vb.storyImageCl).setResultListener(listener!!).toPNG().setPath(path)
                .setFilename("GalterioStoryFile").save()
        } catch (e: Exception) {
            Log.e("goLiveDialog", "setListener: exception is $e")
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not found, and that
     * exception is turned into false.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        val pm: PackageManager = App.getInstance().packageManager
        return try {
            pm.getPackageInfo(packageName, 0)
            true
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }
    }

    // FB
    private fun fetchFacebookAccount() {
        // After login, the list is reset to just the logged-in account and its pages are appended.
        // Both the success and error paths of the page fetch call setUpFbSelectedModel, so the
        // account row appears even when the pages cannot be loaded.
        liveFbHelper = LiveFacebookHelper.getInstance()
        liveFbHelper!!.loginFacebook(requireActivity(),
            object : LiveFacebookHelper.OnLoginListener {
                override fun onStart() {}

                override fun onSuccess(accessToken: AccessToken, model: LiveFacebookHelper.LiveFacebookPageModel) {
                    CommonMethods.showProgress(requireContext())
                    // Both branches leave a one-element list holding the account; the else branch
                    // also replaces the list object.
                    if (this@GoLiveDialog.fbPageList.isNotEmpty()) {
                        this@GoLiveDialog.fbPageList.clear()
                        this@GoLiveDialog.fbPageList.add(model)
                    } else {
                        this@GoLiveDialog.fbPageList = ArrayList()
                        this@GoLiveDialog.fbPageList.add(model)
                    }

                    fbSelectedModel = model
                    // the logged in account stays first, its pages follow
                    liveFbHelper!!.getFacebookPagesList()
                        .doOnSuccess { pages ->
                            CommonMethods.hideProgress()
                            fbPageList.addAll(pages)
                            setUpFbSelectedModel()
                        }
                        .doOnError {
                            CommonMethods.hideProgress()
                            setUpFbSelectedModel()
                        }
                        .subscribe()
                }

                override fun onFailed() {
                    // Unchecking the switch also fires its change listener, which hides the row
                    // again.
                    vb.laySelectedFb.visibility = View.GONE
                    vb.swFacebook.isChecked = false
                }
            }
        )
    }

    /**
     * Shows the selected account or page, then reuses a stream URL cached on the model or fetches
     * one. Because getFbLiveStreamUrl writes the URL back into the model, switching back to a page
     * already fetched makes no new request.
     */
    fun setUpFbSelectedModel() {
        if (this.fbSelectedModel != null) {
            vb.laySelectedFb.visibility = View.VISIBLE
            vb.tvFbName.text = this.fbSelectedModel!!.name
            Glide.with(requireActivity()).load(this.fbSelectedModel!!.image)
                .placeholder(R.mipmap.ic_default_profile).into(vb.ivFbUser)

            if (this.fbSelectedModel!!.streamUrl == null || this.fbSelectedModel!!.streamUrl!!.isEmpty()) {
                getFbLiveStreamUrl()
            } else {
                this.fbStreamUrl = this.fbSelectedModel!!.streamUrl!!
            }
        }
    }

    private fun setUpTwitchSelectedModel() {
        if (this.twitchSelectedModel != null) {
            vb.laySelectedTwitch.visibility = View.VISIBLE
            vb.tvTwitchName.text = this.twitchSelectedModel!!.name
            Glide.with(requireActivity()).load(this.twitchSelectedModel!!.image)
                .placeholder(R.mipmap.ic_default_profile).into(vb.ivTwitchUser)
        }
    }

    /**
     * Type 0 is handled through the timeline callback API, and every other type, including null,
     * through the page Single. Both send the title as it reads at this moment and take the
     * "stream_url" field from the JSON reply.
     */
    private fun getFbLiveStreamUrl() {
        CommonMethods.showProgress(requireContext())
        if (this.fbSelectedModel!!.type != null && this.fbSelectedModel!!.type!! == 0) {
            liveFbHelper!!.getFacebookStreamURLForTimeline(
                object : LiveFacebookHelper.OnStreamListener {
                    override fun onStart() {}

                    override fun onSuccess(responseData: String?) {
                        CommonMethods.hideProgress()
                        // The reply is non-null asserted before being logged and parsed as JSON.
                        Log.e("Galterio", responseData!!)
                        val jsonObject = JSONObject(responseData)
                        fbStreamUrl = jsonObject.getString("stream_url")
                        fbSelectedModel!!.streamUrl = fbStreamUrl
                        ToastUtils.shortToast("Facebook linked successfully")
                    }

                    // A failure hides the row and unchecks the switch, so the stream will not
                    // target Facebook.
                    override fun onFailed() {
                        CommonMethods.hideProgress()
                        vb.laySelectedFb.visibility = View.GONE
                        vb.swFacebook.isChecked = false
                    }
                },
                vb.etTitle.text.toString()
            )
        } else {
            liveFbHelper!!.getFacebookStreamURLForPage(
                this.fbSelectedModel!!,
                vb.etTitle.text.toString()
            )
                .doOnSuccess { result ->
                    CommonMethods.hideProgress()
                    // A result whose string form is "null" only hides the progress indicator and
                    // leaves fbStreamUrl as it was.
                    if (result.toString() != "null") {
                        fbStreamUrl = JSONObject(result.toString()).getString("stream_url")
                        fbSelectedModel!!.streamUrl = fbStreamUrl
                        ToastUtils.shortToast("Facebook linked successfully")
                    }
                }
                .doOnError {
                    CommonMethods.hideProgress()
                    vb.laySelectedFb.visibility = View.GONE
                    vb.swFacebook.isChecked = false
                }
                .subscribe()
        }
    }

    /**
     * Called by the host after a thumbnail pick; the image is stored and shown only while the
     * fragment is still attached.
     */
    fun onImageSelected(image: String) {
        if (activity != null && isAdded) {
            this.streamThumb = image
            Glide.with(this).load(this.streamThumb).into(vb.ivThumb)
        }
    }

    /**
     * Three streams of results are observed with the fragment as lifecycle owner:
     * multiStreamingData leads to stream key mapping, profileErrorData hands the error code to the
     * host once and closes the sheet, and generateLinkData shows the success state.
     */
    private fun getMVVMObserver() {
        viewModel!!.multiStreamingData.observe(this) { response ->
            CommonMethods.hideProgress()
            // isSuccessful is non-null asserted. A successful reply is repacked into
            // GenerateLinkData from its link, rtmp and streamkey fields.
            when (response.isSuccessful!!) {
                true -> startStreamKeyMapping(
                    GenerateLinkData(
                        response.data!!.link, response.data!!.rtmp, response.data!!.streamkey
                    )
                )
                else -> ToastUtils.shortToast(getString(R.string.server_is_down))
            }
        }

        viewModel!!.profileErrorData.observe(this) {
            CommonMethods.hideProgress()
            when (mListener != null) {
                true -> {
                    mListener!!.onError(it.errorCode)
                    mListener = null
                    dismiss()
                }
                else -> {
                    dismiss()
                }
            }
        }

        viewModel!!.generateLinkData.observe(this) {
            CommonMethods.hideProgress()
            when (it.isSuccessful!!) {
                true -> {
                    FirebaseEventLogger.getInstance().submitRTMPEvent(requireContext())
                    FirebaseEventLogger.getInstance().submitRTMPEventUX()
                    showSuccessLayout(it.data)
                }
                else -> {}
            }
        }
    }

    /**
     * Each checked destination is mapped separately, and every successful mapping calls
     * showSuccessLayout. With both checked it can run twice: in mobile mode the second call finds
     * mListener already null and only dismisses.
     */
    private fun startStreamKeyMapping(obj: GenerateLinkData) {
        if (vb.swFacebook.isChecked) {
            startMappingForFacebook(obj)
        }
        if (vb.swTwitch.isChecked) {
            startMappingForTwitch(obj)
        }
    }

    /**
     * The shared mapping singleton receives a Facebook-prefixed unique key before the push, so
     * setUniqueKey has to come first.
     */
    private fun startMappingForFacebook(obj: GenerateLinkData) {
        GalteRioStreamsMappingAPI.getInstance().setUniqueKey("FB-$${obj.streamkey}")
        GalteRioStreamsMappingAPI.getInstance().pushMapEntries(
            obj.streamkey, fbStreamUrl,
            object : GalteRioStreamsMappingAPI.MappingCallback {
                // This callback name is shared by both the Facebook and the Twitch mapping.
                override fun onSuccessFbMapping() {
                    showSuccessLayout(obj)
                }

                override fun onFailure(error: String?) {
                    ToastUtils.shortToast(getString(R.string.server_is_down))
                }
            })
    }

    private fun startMappingForTwitch(obj: GenerateLinkData) {
        GalteRioStreamsMappingAPI.getInstance().setUniqueKey("TW-${obj.streamkey}")
        GalteRioStreamsMappingAPI.getInstance().pushMapEntries(
            obj.streamkey, twitchStreamUrl,
            object : GalteRioStreamsMappingAPI.MappingCallback {
                override fun onSuccessFbMapping() {
                    showSuccessLayout(obj)
                }

                override fun onFailure(error: String?) {
                    ToastUtils.shortToast(getString(R.string.server_is_down))
                }
            })
    }

    /**
     * In generate-link mode it shows the success panel with the stream key and RTMP URL and marks
     * the first stream as done. In mobile mode it builds LiveStreamData for the host only when a
     * host exists and the link is non-empty, and dismisses either way.
     */
    private fun showSuccessLayout(data: GenerateLinkData?) {
        if (screenMode == generateLink) {
            vb.layGoLive.visibility = View.GONE
            vb.layEnterDetails.visibility = View.GONE
            vb.layLinkSuccess.visibility = View.VISIBLE
            vb.tvKey.text = data!!.streamkey
            vb.tvUrl.text = data.rtmp
            NotificationHelper.getInstance().setFirstStreamDone(true)
        } else {
            if (mListener != null && !data!!.link.isNullOrEmpty()) {
                // With the frame switch off, only the landscape frame name is cleared;
                // frameOverlayPort is passed as it stands.
                if (!vb.swFrame.isChecked) {
                    frameOverlay = ""
                }
                // Stream graphic URLs and duration are included only when the switch is on and a
                // graphic was chosen; otherwise empty strings and a duration of 0 are sent.
                if (vb.swStreamGraphic.isChecked && selectedStreamGraphic != null) {
                    liveStreamData = LiveStreamData(
                        data.link!!,
                        this.pauseOverlay,
                        this.selectedBundle,
                        this.frameOverlay,
                        this.frameOverlayPort,
                        this.selectedStreamGraphic!!.start_portrait_url,
                        this.selectedStreamGraphic!!.start_landscape_url,
                        this.selectedStreamGraphic!!.end_portrait_url,
                        this.selectedStreamGraphic!!.end_landscape_url,
                        this.selectedStreamGraphic!!.duration
                    )
                } else {
                    liveStreamData = LiveStreamData(
                        data.link!!,
                        this.pauseOverlay,
                        this.selectedBundle,
                        this.frameOverlay,
                        this.frameOverlayPort,
                        "",
                        "",
                        "",
                        "",
                        0
                    )
                }
                mListener!!.onSuccessClick(
                    data.link, this.selectedBundle,
                    this.pauseOverlay, this.frameOverlay, this.frameOverlayPort,
                    liveStreamData!!, data.streamkey
                )
                mListener = null
            }
            dismiss()
        }
    }

    /**
     * Six pause overlays whose names "0" to "5" become the pauseOverlay value; the default "0"
     * matches the first entry.
     */
    private fun getPauseOverlayList(): List<OverlayModel> {
        val list = ArrayList<OverlayModel>()
        list.add(OverlayModel("0", "pause/landscape/0_landscape.jpg"))
        list.add(OverlayModel("1", "pause/landscape/1_landscape.jpg"))
        list.add(OverlayModel("2", "pause/landscape/2_landscape.jpg"))
        list.add(OverlayModel("3", "pause/landscape/3_landscape.jpg"))
        list.add(OverlayModel("4", "pause/landscape/4_landscape.jpg"))
        list.add(OverlayModel("5", "pause/landscape/5_landscape.jpg"))
        return list
    }

    private fun getGenerateLinkModel(): ApiModel.Companion.GenerateLinkModel {
        return ApiModel.Companion.GenerateLinkModel(
            SharedPrefUtil.instance.userId,
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            SharedPrefUtil.instance.userName,
            vb.etTitle.text.toString(), vb.etDescription.text.toString(),
            this.gameId, this.streamThumb
        )
    }

    /**
     * Clicking an item records its name in pauseOverlay. offscreenPageLimit 1 keeps one page on
     * each side created, so the page transformer has neighbours to show.
     */
    private fun setOverlayAdapter() {
        requireActivity().let {
            val adapter = OverlayAdapter(
                it, getPauseOverlayList(),
                object : ListClickListener<OverlayModel> {
                    override fun onItemClick(obj: OverlayModel) {
                        pauseOverlay = obj.name
                    }
                })
            vb.vpPause.adapter = adapter
            vb.vpPause.offscreenPageLimit = 1
            setItemDacorator(vb.vpPause)
            // The default applies only when nothing is set, so a chosen overlay survives the
            // rebuild done by updateOverlayView.
            if (pauseOverlay.isNullOrEmpty()) {
                pauseOverlay = "0"
            }
        }
    }

    /**
     * This runs on every setOverlayAdapter call. The transformer is reset each time, but the
     * decoration is added only once.
     */
    private fun setItemDacorator(viewPager: ViewPager2) {
        val nextItemVisibleOffset = resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemOffset = resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // shift that keeps part of the neighbouring pages visible
        val offset = nextItemVisibleOffset + currentItemOffset

        // Side pages are pulled toward the centre and shrunk. Example: with an offset of 40px, the
        // page at position 1 moves -40px and is scaled to 0.75 of its height, while the centred
        // page at position 0 keeps full size.
        viewPager.setPageTransformer({ page: View, position: Float ->
            // Apply the transformation to the current page
            page.translationX = -offset * position
            page.scaleY = 1 - (0.25f * abs(position))
        })

        // The count guard keeps repeated calls from stacking margin decorations.
        if (viewPager.itemDecorationCount == 0) {
            viewPager.addItemDecoration(HorizontalItemDecorator(requireContext(), R.dimen.viewpager_current_item_horizontal_margin))
        }
    }

    /**
     * Saves the game id and bundle used by the validators and LiveStreamData, and shows a search
     * icon when the game has no image.
     */
    override fun onItemSelected(obj: GameDetails) {
        this.gameId = obj.game_id
        this.selectedBundle = obj.bundle
        vb.tvGameName.setText(obj.gamename)
        if (obj.game_image.isNullOrEmpty()) {
            vb.ivGameImage.setImageResource(R.mipmap.ic_search_games)
        } else {
            Glide.with(this).load(obj.game_image).placeholder(R.mipmap.ic_search_games)
                .into(vb.ivGameImage)
        }
    }

    /**
     * Setting the show listener again here replaces the one from onCreateDialog with the same
     * full-height action, and initializer then runs once the binding's views exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setOnShowListener { setupFullHeight(it as BottomSheetDialog) }
        if (arguments != null) {
            fromTopLive = requireArguments().getBoolean("item_count")
        }
        initializer()
    }

    /**
     * Sizes Material's design_bottom_sheet container to the full window height and expands it. A
     * height of 0, returned when there is no context, dismisses the sheet instead.
     */
    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        if (windowHeight == 0) {
            dismiss()
        } else {
            layoutParams?.height = windowHeight
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Reads the height in pixels of the activity's default display, and returns 0 when the
     * fragment has no context.
     */
    private fun getWindowHeight(): Int {
        var height = 0
        if (context != null) {
            val displayMetrics = DisplayMetrics()
            activity?.let {
                (context as Activity?)!!.windowManager
                    .defaultDisplay.getMetrics(displayMetrics)
            }
            height = displayMetrics.heightPixels
        }
        return height
    }

    /**
     * A nested dialog reports to its parent fragment, otherwise to the activity; the cast throws
     * ClassCastException if that host does not implement DialogImageListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (parentFragment != null) {
            parentFragment as DialogImageListener
        } else {
            context as DialogImageListener
        }
    }

    /**
     * Dropping the host on detach stops observers and callbacks from reporting to a stale
     * listener.
     */
    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    /**
     * A page picked in FbPagesDialog replaces the selection and fetches its stream URL if it has
     * none yet.
     */
    override fun onItemSelected(obj: LiveFacebookHelper.LiveFacebookPageModel) {
        fbSelectedModel = obj
        setUpFbSelectedModel()
    }

    /**
     * Logging out clears fbStreamUrl and starts a fresh login, which rebuilds fbPageList for the
     * new account.
     */
    override fun onAddAccountClicked() {
        liveFbHelper!!.logoutFacebook(object : LiveFacebookHelper.OnLogoutListener {
            override fun onStart() {
                CommonMethods.showProgress(requireActivity())
            }

            override fun onSuccess() {
                CommonMethods.hideProgress()
                fbStreamUrl = ""
                fetchFacebookAccount()
            }
        })
    }

    /**
     * Called by the host when linking Twitch did not succeed, so the Twitch switch does not stay
     * checked.
     */
    fun onActivityResultFailed() {
        vb.swTwitch.isChecked = false
    }

    /**
     * On API 30 and above the shared file is rebuilt from the fixed DCIM location rather than
     * taken from path. The FileProvider authority must match a provider declared by the app. The
     * target app gets read access to the URI, and the intent is started only when some activity
     * resolves it.
     */
    override fun onWatermarkSuccess(path: String?) {
        if (!path.isNullOrEmpty()) {
            var imageToShare: File?
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                imageToShare =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + File.separator + "galterio_folder" + File.separator + "galterio_stories" + File.separator + "GalterioStoryFile" + ".png")
            } else {
                imageToShare = File(path)
            }
            val shareUri: Uri = FileProvider.getUriForFile(
                requireActivity(),
                "tv.galterio.provider",
                imageToShare
            )
            if (mShareType == 0) {
                val intent = Intent("com.instagram.share.ADD_TO_STORY")
                intent.putExtra(
                    "source_application",
                    getString(R.string.facebook_app_id)
                )
                intent.type = "image/*"
                intent.putExtra("interactive_asset_uri", shareUri)
                intent.putExtra("top_background_color", "#f5af19")
                intent.putExtra("bottom_background_color", "#f12711")
                val activity = requireActivity()
                activity.grantUriPermission(
                    "com.instagram.android",
                    shareUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                if (activity.packageManager.resolveActivity(intent, 0) != null) {
                    // The activity, not this fragment, starts the intent, so the 10001 result is
                    // delivered to the activity.
                    activity.startActivityForResult(intent, 10001)
                }
            } else {
                val intent = Intent("com.facebook.stories.ADD_TO_STORY")
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.type = "image/*"
                intent.putExtra("interactive_asset_uri", shareUri)
                intent.putExtra(
                    "com.facebook.platform.extra.APPLICATION_ID",
                    getString(R.string.facebook_app_id)
                )
                intent.putExtra("top_background_color", "#f5af19")
                intent.putExtra("bottom_background_color", "#f12711")
                requireActivity().grantUriPermission(
                    "com.facebook.katana",
                    shareUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                if (requireActivity().packageManager.resolveActivity(intent, 0) != null) {
                    requireActivity().startActivityForResult(intent, 10001)
                }
            }
        }
    }

    /**
     * A failed render is only logged, so no story intent is sent.
     */
    override fun onWatermarkFailed(path: String?, errorMsg: String?) {
        Log.e("goLiveDialog", "onWatermarkFailed: error is $errorMsg")
    }

    /**
     * Chooses the permission set by SDK level: API 33 and above checks camera with the media image
     * and video permissions, API 23 to 32 checks camera with legacy storage, and older versions
     * treat permissions as already granted. Denials go to requestPermissions with code 2, and
     * grants continue into the story or stream flow.
     */
    private fun checkPermissionCamera() {
        Log.e("Robin", "checkPermissionCamera: call")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!cameraPermission(
                    arrayOf(Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO)
                )) {
                Log.e("Robin", "sdk int >M && camera,storage permission not given")
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    ), 2)
            }
            else {
                Log.e("Robin", "request permission call")
                if (!isSkipStory) {
                    shareStory()
                } else {
                    startLiveStream()
                }
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraPermission(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            ) {
                Log.e("Robin", "sdk int >M && camera,storage permission not given")
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 2
                )
                Log.e("Robin", "request permission call")
            } else {
                Log.e("Robin", "request permission call")
                if (!isSkipStory) {
                    shareStory()
                } else {
                    startLiveStream()
                }
            }
        }
        else {
            if (!isSkipStory) {
                shareStory()
            } else {
                startLiveStream()
            }
        }
    }

    /**
     * mShareType picks the render method; the target app is picked again from the same value in
     * onWatermarkSuccess.
     */
    private fun shareStory() {
        if (mShareType == 0) {
            shareStoryOnInsta()
        } else {
            shareStoryOnFacebook()
        }
    }

    /**
     * Checks exactly the first three entries, so the array needs at least three elements or an
     * index exception is thrown; the result is true only when all three are granted.
     */
    private fun cameraPermission(permission: Array<String>): Boolean {
        val writeCamera =
            ContextCompat.checkSelfPermission(requireActivity(), permission[0])
        val readExStorage =
            ContextCompat.checkSelfPermission(requireActivity(), permission[1])

        val writeExStorage =
            ContextCompat.checkSelfPermission(requireActivity(), permission[2])
        return ((writeCamera == PackageManager.PERMISSION_GRANTED) &&
                (readExStorage == PackageManager.PERMISSION_GRANTED) &&
                (writeExStorage == PackageManager.PERMISSION_GRANTED))
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("Robin", "grantResults is :$grantResults")
        // granted results are 0, so the sum is 0 only if every permission was granted
        var valid = 0
        for (i in grantResults.indices) {
            valid += grantResults[i]
        }
        if (grantResults.isNotEmpty() && valid == 0) {
            if (!isSkipStory) {
                shareStory()
            } else {
                startLiveStream()
            }
        }
    }

    private fun permissionSettingIntent() {
        try {
            val intent = Intent()
            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data =
                Uri.parse("package:" + requireActivity().packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick() {

        Log.e("Casey", "onclick")
    }

    /**
     * Applies the app's DialogTheme style to the bottom sheet.
     */
    override fun getTheme(): Int = R.style.DialogTheme

    companion object {
        /**
         * The flag is stored under the key "item_count", which onViewCreated reads back into
         * fromTopLive.
         */
        fun newInstance(fromTopLive: Boolean): GoLiveDialog {
            val fragment = GoLiveDialog()
            val bundle = Bundle()
            bundle.putBoolean("item_count", fromTopLive)
            fragment.arguments = bundle
            return fragment
        }
    }
}
