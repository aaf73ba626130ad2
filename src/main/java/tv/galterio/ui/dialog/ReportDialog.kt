/*
 * Shows a bottom sheet where the user picks a reason from a server-supplied list, writes a comment
 * and reports either a stream or another user. The factories pack the inputs into arguments,
 * onViewCreated unpacks them, and initializer creates the PlayerViewModel, subscribes to its two
 * LiveData streams and requests the reason list. The reason-list response expands the sheet and
 * fills the RecyclerView, whose clicks set reportId; submit then validates the comment and sends
 * one of two report requests. A successful report response fires the callback, notifies the host
 * DialogListener with dialogCode and dismisses the sheet.
 */
package tv.galterio.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList
import java.util.Locale
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.othersResponse.ReportData
import tv.galterio.databinding.FragmentDialogReportBinding
import tv.galterio.ui.dialog.adapters.ReportContentAdapter
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.tournament.player.mvvm.PlayerViewModel
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Bottom sheet that reports either a stream or a user. The mode follows the dialog_key_id
 * argument: 0 means report content, anything else means report that user. callback(true) fires
 * only after a successful report. The default callback gives the no-argument constructor that
 * the framework uses to recreate the dialog after a rotation or a process restore; the
 * recreated dialog reads its data from the arguments and has no callback.
 */
class ReportDialog(val callback: (Boolean) -> Unit = {}) : BottomSheetDialogFragment() {
    // Inflated once per dialog instance on first access, so onCreateView and every later vb use
    // share the same root view; the inflater passed to onCreateView is not used.
    private val vb: FragmentDialogReportBinding by lazy {
        FragmentDialogReportBinding.inflate(layoutInflater)
    }
    // Must be assigned in initializer before getMVVMObserver and getReportData run, since both
    // read it and lateinit throws if it is still unset.
    private lateinit var viewModel: PlayerViewModel

    // Passed back unchanged to the host's DialogListener.onClick, either on success or when the
    // sheet is dismissed.
    private var dialogCode = 0
    private var streamKey = ""
    private var streamType = ""
    private var fromShots = false
    private var reportUserId = 0
    // The value the reason adapter last reported on click; 0 means no reason is chosen yet, and
    // submit refuses to send in that state.
    private var reportId = 0
    // True selects the stream report path in hitReportApi, false the user report path.
    private var reportContent = false

    // Set in onAttach and cleared after it has been notified or when leaving for the privacy
    // policy, so the host is told at most once through the success observer.
    private var mListener: DialogListener? = null


    companion object {

        /**
         * Builds a content report: no dialog_key_id is stored, so getInt returns 0 in
         * onViewCreated and reportContent becomes true.
         */
        fun newInstance(
            streamKey: String,
            streamType: String,
            code: Int,
            fromShots: Boolean,
            reportDialogCallback: (Boolean) -> Unit
        ): ReportDialog {
            val bundle = Bundle().apply {
                putString("item_count2", streamType)
                putString("item_count", streamKey)
                putInt("item_count_code", code)
                putBoolean("item_count_2", fromShots)
            }
            return ReportDialog(reportDialogCallback).apply {
                arguments = bundle
            }
        }

        /**
         * Builds a user report. No fromShots flag is stored, so it reads back as false. A
         * reportUserId of 0 still lands in content-report mode, because the mode test is
         * reportUserId == 0.
         */
        fun newInstance(
            streamKey: String,
            streamType: String,
            code: Int,
            reportUserId: Int,
            reportDialogCallback: (Boolean) -> Unit
        ): ReportDialog {
            val bundle = Bundle().apply {
                putString("item_count2", streamType)
                putString("item_count", streamKey)
                putInt("item_count_code", code)
                putInt("dialog_key_id", reportUserId)
            }
            return ReportDialog(reportDialogCallback).apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments every field keeps its default, so reportContent stays false and submit
        // goes to reportUser, which shows the generic error toast because reportUserId is 0.
        if (arguments != null) {
            dialogCode = requireArguments().getInt("item_count_code")
            // Both factories always store these two strings, so the non-null assertions hold for
            // dialogs built through newInstance or restored from those arguments.
            streamKey = requireArguments().getString("item_count")!!
            streamType = requireArguments().getString("item_count2")!!
            fromShots = requireArguments().getBoolean("item_count_2")
            reportUserId = requireArguments().getInt("dialog_key_id")
            reportContent = reportUserId == 0
        }

        initializer()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializer() {
        // initializing ViewModel
        vb.apply {

            // Scoped to this dialog, so the ViewModel survives a configuration change of the sheet
            // and is separate from any PlayerViewModel the host holds.
            viewModel = ViewModelProvider(this@ReportDialog)[PlayerViewModel::class.java]
            // Observers are registered before getReportData at the end of initializer fires the
            // request, so the response is not missed.
            getMVVMObserver()

            setReportListener()

            btnSubmit.setOnClickListener {
                // Only a reason picked in the list lets the request go out; the comment is
                // validated later in the chosen report path.
                if (reportId != 0) {
                    hitReportApi()
                } else {
                    ToastUtils.shortToast(getString(R.string.select_report_reason))
                }
            }

            tvPrivacyPolicy.setOnClickListener {
                // mListener is cleared so that onDismiss, if it runs after this point, does not
                // report dialogCode to the host while the user is sent to the policy page.
                dismiss()
                mListener = null
                val intent = Intent(requireActivity(), WebLinkActivity::class.java)
                intent.putExtra(
                    Constants.INTENT_KEY,
                    getString(R.string.privacy_policy_link)
                )
                startActivity(intent)
                requireActivity().overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }

            // Stops the bottom sheet from taking over drag gestures while the comment field is
            // touched, and hands control back on ACTION_UP. Returning false lets the EditText
            // still handle the event.
            etComment.setOnTouchListener { view, event ->
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }

        }
        getReportData()
    }

    // Notifies the host with dialogCode unless mListener was already cleared by a successful
    // report, the privacy link or onDetach.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mListener != null) mListener!!.onClick(dialogCode)
    }

    /**
     * Keeps the nine buttons mutually exclusive: checking one unchecks the other eight. Those
     * unchecks arrive here with isChecked == false and do nothing, so they do not cascade.
     */
    private fun setReportListener() {
        vb.apply {
            rb1.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb2.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false

                }
            }
            rb2.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb3.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb2.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb4.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb2.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb5.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb2.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb6.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb2.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb7.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb2.isChecked = false
                    rb8.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb8.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb2.isChecked = false
                    rb9.isChecked = false
                }
            }
            rb9.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    rb1.isChecked = false
                    rb3.isChecked = false
                    rb4.isChecked = false
                    rb5.isChecked = false
                    rb6.isChecked = false
                    rb7.isChecked = false
                    rb8.isChecked = false
                    rb2.isChecked = false
                }
            }
        }
    }


    private fun getReportData() {
        // The user id stored in preferences is converted to Int for the request; the response
        // arrives through reportContentData.
        viewModel.getReportContent(ApiModel.Companion.GetReportDataModel(SharedPrefUtil.getInstance().userId.toInt()))
    }

    private fun reportContent(){
        Log.i("Galterio", "streamKey: $streamKey")
        // An empty streamKey shows the link-expired toast and sends nothing.
        if (streamKey.isNotEmpty()) {
            // The comment is checked after trimming but sent as typed. For example, " ab " trims
            // to length 2 and is rejected, while "abc" passes this check.
            if (vb.etComment.text.toString().trim().isEmpty()) {
                ToastUtils.shortToast("Please enter comment")
            } else if (vb.etComment.text.toString().trim().length < 3) {
                ToastUtils.shortToast("Comment should contain at least 10 characters")
            } else {
                CommonMethods.showProgress(activity)

                val countryCode = CommonMethods.getCountryCode()
                // This is the language's display name in the default locale, such as "English" for
                // an English locale, not a two-letter code.
                val languageCode = Locale.getDefault().displayLanguage
                val userId = SharedPrefUtil.getInstance().userId
                // The selected reason value is sent as a string in the post id slot of
                // ReportModel.
                val postId = reportId.toString()
                val msg = vb.etComment.text.toString()
                viewModel.report(
                    ApiModel.Companion.ReportModel(
                        countryCode,
                        languageCode,
                        userId,
                        postId,
                        streamKey,
                        msg,
                        streamType
                    )
                )

            }
        } else {
            ToastUtils.shortToast(getString(R.string.link_expired))
        }
    }


    private fun getMVVMObserver() {

        viewModel.reportData.observe(this) {
            CommonMethods.hideProgress()
            // A failed response only hides the progress indicator, so the sheet stays open and the
            // user can submit again.
            if (it.isSuccessful!!) {
                // The callback and the analytics events run only while the fragment is still
                // attached to an activity.
                activity?.let { _ ->
                    if (isAdded) {
                        callback(true)
                        FirebaseEventLogger.getInstance().reportUserSuccessEvent(requireActivity())
                        FirebaseEventLogger.getInstance().reportUserSuccessEvent()
                    }
                }
                if (mListener != null) {
                    mListener!!.onClick(dialogCode)
                    // Clearing the listener after notifying it keeps the onDismiss triggered by
                    // dismiss() below from calling onClick a second time.
                    mListener = null
                }
                dismiss()
            }
        }

        viewModel.reportContentData.observe(this) {
            // The loader is hidden on every response, but the sheet expands and the list appears
            // only on success.
            vb.loader.visibility = View.GONE
            if (it.isSuccessful!!) {
                showDialogInFullScreen()
                // The response list must be an ArrayList at runtime, because the adapter call
                // casts it and would throw ClassCastException otherwise.
                setReportContentAdapter(it.data!!.select)
            }
        }
    }

    private fun setReportContentAdapter(contentData: List<ReportData>) {
        vb.apply {
            rvReportContent.layoutManager = LinearLayoutManager(requireActivity())
            rvReportContent.adapter =
                ReportContentAdapter(
                    requireActivity(),
                    contentData as ArrayList<ReportData>,
                    object : BaseClickListener<Int> {
                        override fun onItemClick(item: Int) {
                            // Later clicks overwrite the value, so only the most recent selection
                            // is sent.
                            reportId = item
                        }
                    })
        }
    }

    private fun hitReportApi() {
        if (reportContent) {
            reportContent()
        } else {
            reportUser()
        }
    }


    private fun reportUser() {
        // Both ids must be non-zero. A dialog built for content or without arguments reaches this
        // branch with reportUserId 0 and gets the generic error toast.
        if (reportUserId != 0 && reportId != 0) {
            if (vb.etComment.text.toString().trim().isEmpty()) {
                ToastUtils.shortToast("Please enter comment")
            } else if (vb.etComment.text.toString().trim().length < 10) {
                ToastUtils.shortToast("Comment should contain at least 10 characters")
            } else {
                CommonMethods.showProgress(activity)
                val userId = SharedPrefUtil.getInstance().userId.toInt()
                val msg = vb.etComment.text.toString()
                val countryCode = CommonMethods.getCountryCode()
                val languageCode = Locale.getDefault().displayLanguage
                viewModel.reportUser(
                    ApiModel.Companion.ReportUserModel(
                        userId,
                        reportUserId,
                        reportId,
                        msg,
                        countryCode,
                        languageCode
                    )
                )
            }
        } else {
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
        }
    }

    private fun showDialogInFullScreen() {
        try {
            // requireView().parent is the sheet container whose behavior controls expansion.
            // requireView throws IllegalStateException once the view is gone, and the sheet is
            // then dismissed.
            val behavior = BottomSheetBehavior.from(requireView().parent as View)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity as listener. Whichever one is used
        // must implement DialogListener, or the cast throws ClassCastException during attach.
        mListener = if (parentFragment != null)
            parentFragment as DialogListener
        else
            context as DialogListener
    }

    override fun onDetach() {
        // Dropping the reference keeps a detached dialog from calling back into a host it no
        // longer belongs to.
        mListener = null
        super.onDetach()
    }
}
