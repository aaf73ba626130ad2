/*
 * Shows a bottom sheet that collects a game name and a game id to join an event. The event id is
 * read from the arguments in onCreate. Submit validates both trimmed fields, shows progress and
 * passes them to EventViewModel together with the stored user id. The observer on the view model's
 * result hides progress; on success it logs analytics, keeps the returned data and reports to the
 * listener; on failure it only dismisses.
 */
package tv.galterio.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.data.response.eventResponse.EventJoinData
import tv.galterio.databinding.FragmentDialogEventJoinBinding
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.Validator

class EventJoinDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(): EventJoinDialog {
            return EventJoinDialog()
        }
    }

    private lateinit var mViewModel: EventViewModel
    private var onConfirmationResult: OnConfirmationResult? = null
    private var eventJoinData: EventJoinData? = null
    private val vb: FragmentDialogEventJoinBinding by lazy {
        FragmentDialogEventJoinBinding.inflate(
            layoutInflater
        )
    }
    private var eventId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance sets no arguments, so the caller must attach a Bundle (normally carrying
        // "eventId") before the fragment is created; without one, this assertion throws.
        eventId = arguments!!.getInt("eventId", android.R.attr.defaultValue)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        getMVVMObserver()
    }

    private fun setListener() {
        vb.submitBtn.setOnClickListener {
            // Nothing is sent and no progress is shown unless the validator accepts both trimmed
            // values.
            if (Validator.eventJoinValidator(
                    vb.gameNameEt.text.toString().trim(),
                    vb.gameIdEt.text.toString().trim()
                )
            ) {
                CommonMethods.showProgress(activity)
                mViewModel.setEventJoinData(
                    eventId.toString(),
                    vb.gameNameEt.text.toString().trim(),
                    SharedPrefUtil.getInstance().userId,
                    vb.gameIdEt.text.toString().trim()
                )
            }
        }
    }

    private fun getMVVMObserver() {
        // Scoped to this dialog, so the view model lives only as long as this fragment.
        mViewModel =
            ViewModelProvider(this).get(EventViewModel::class.java)

        // Bound to viewLifecycleOwner, so results stop arriving once the sheet's view is
        // destroyed.
        mViewModel.setEventJoin().observe(viewLifecycleOwner)
        {

            CommonMethods.hideProgress()

            // isSuccessful is nullable, and a null response flag throws here.
            if (it.isSuccessful!!) {
                FirebaseEventLogger.getInstance().eventJoinedEvent(requireActivity())
                FirebaseEventLogger.getInstance().eventJoinedEventUX()
                eventJoinData = it.data!!
                // On success the sheet does not dismiss itself; the listener gets this dialog and
                // decides what happens next. setDialogResultListener must have been called before
                // this point.
                onConfirmationResult!!.onOptionResult(this, true)
            } else {
                dismiss()
            }

        }
    }

    fun setDialogResultListener(dialogResultListener: OnConfirmationResult) {
        onConfirmationResult = dialogResultListener
    }

    interface OnConfirmationResult {
        fun onOptionResult(dialog: DialogFragment?, isPositive: Boolean)
    }
}
