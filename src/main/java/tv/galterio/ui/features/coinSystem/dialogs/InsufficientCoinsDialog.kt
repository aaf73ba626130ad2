/*
 * Shows a bottom sheet for a user who lacks coins, built from a message, a type and an id packed
 * by newInstance. On view creation the arguments go into fields, the message is shown and the
 * buttons are wired. Claim shows progress and sends a coin support request through CoinViewModel,
 * whose observer hides progress, reports a code to the DialogListener set in onAttach and
 * dismisses. Skip logs an event and dismisses.
 */
package tv.galterio.ui.features.coinSystem.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.data.model.ApiModel
import tv.galterio.databinding.FragDialogInsufficientCoinBinding
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class InsufficientCoinsDialog : BottomSheetDialogFragment() {

    /**
     * Inflated on first access in onCreateView, so later uses share that view tree.
     */
    private val vb: FragDialogInsufficientCoinBinding by lazy {
        FragDialogInsufficientCoinBinding.inflate(layoutInflater)
    }

    private var type = 0 // 0 -> Event      ;      otherwise -> Sticker
    private var message = ""
    private var eventId = ""
    private var stickerId = ""

    private var mListener: DialogListener? = null
    private lateinit var viewModle: CoinViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Keys must match newInstance, and a missing string throws. Only one of eventId and
            // stickerId is filled, chosen by type, and the other stays empty.
            message = requireArguments().getString("item_count2")!!
            type = requireArguments().getInt("item_count_2", 0)
            if (type == 0) {
                eventId = requireArguments().getString("item_count")!!
            } else {
                stickerId = requireArguments().getString("item_count")!!

            }
            setData()
        }
        // Runs even without arguments, leaving type 0 and empty ids.
        setListener()
    }

    private fun setData() {
        vb.tvDialogMessage.text = message
    }

    private fun setListener() {
        // Keeps a second observer from being registered if this runs again.
        if (!::viewModle.isInitialized) {
            getMVVMObserver()
        }

        vb.btnClaim.setOnClickListener {

            CommonMethods.showProgress(requireContext())
            // Both ids are sent, so for type 0 the sticker id is empty and otherwise the event id
            // is.
            viewModle.coinSupport(
                ApiModel.Companion.CoinSupportModel(
                    CommonMethods.getCountryCode(), CommonMethods.getLanguageCode(), type,
                    SharedPrefUtil.getInstance().authToken, eventId,
                    stickerId, Constants.canShowAds, 2
                )
            )
        }
        vb.tvSkip.setOnClickListener {
            try {
                if (activity != null) {
                    // Errors from logging are caught so the sheet is still dismissed.
                    FirebaseEventLogger.getInstance().coinSkipEvent(requireActivity())
                    FirebaseEventLogger.getInstance().coinSkipEvent()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dismiss()
        }

    }


    private fun getMVVMObserver() {

        viewModle = ViewModelProvider(this)[CoinViewModel::class.java]

        // On success the response message is shown and 800 goes to the listener, any other result
        // sends 801, and both paths dismiss.
        viewModle.coinSupportData.observe(this) { res ->

            CommonMethods.hideProgress()

            if (res.isSuccessful!!) {
                ToastUtils.shortToast(res.message)
                mListener?.onClick(800)
            } else {
                mListener?.onClick(801)
            }
            dismiss()

        }
    }

    /**
     * The parent fragment, or else the host, must implement DialogListener, otherwise the cast
     * throws here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Use the parent fragment as the listener if there is one, otherwise the host context
        mListener = if (parentFragment != null) {
            parentFragment as DialogListener
        } else {
            context as DialogListener
        }
    }

    override fun onDetach() {
        // Cleared so that a result arriving after detach reaches no listener.
        mListener = null
        super.onDetach()
    }

    companion object {
        /**
         * The type decides whether id is read back as the event or the sticker id.
         */
        fun newInstance(type: Int, id: String, message: String): InsufficientCoinsDialog {
            val fragment = InsufficientCoinsDialog()
            val args = Bundle()
            args.putString("item_count", id)
            args.putInt("item_count_2", type)
            args.putString("item_count2", message)
            fragment.arguments = args
            return fragment
        }
    }


}
