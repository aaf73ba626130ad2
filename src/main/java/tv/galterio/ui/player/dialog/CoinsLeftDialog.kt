/*
 * Shows a bottom sheet that states how many coins are left and offers to continue or give up.
 * newInstance stores the count in arguments, and onViewCreated reads it back and builds the title
 * and the two button handlers. Yes logs a continue event and closes the sheet. No logs a give-up
 * event, reports onNegativeButtonClick(1) to the listener that onAttach resolved, closes the sheet
 * and clears the listener. onAttach runs before onViewCreated, so the listener is already set when
 * the buttons are wired.
 */
package tv.galterio.ui.player.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.FirebaseEventLogger

class CoinsLeftDialog() : BottomSheetDialogFragment() {

    private var coinLeft: Int = 0
   private var dialogView: View? = null

    companion object {
        fun newInstance(coinsLeft: Int): CoinsLeftDialog {
            val fragment = CoinsLeftDialog()
            val bundle = Bundle()
            bundle.putInt("item_count", coinsLeft)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mListener: AppDialogInterface.BaseDialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.fragment_dialog_coins_left, container, false)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // getInt yields 0 if the key is absent.
            coinLeft = requireArguments().getInt("item_count")
            initializer()
        }

    }


    private fun initializer() {
        requireView().findViewById<TextViewMedium>(R.id.tvTitle)
            .text = getString(R.string.time_left_dialog_title) + " " + coinLeft + " coins"
        requireView().findViewById<CustomButton>(R.id.btnYes)
            .setOnClickListener {
                FirebaseEventLogger.getInstance().tapContinueMessageEvent(requireActivity())
                FirebaseEventLogger.getInstance().tapContinueMessageEvent()
                dismiss()
            }
        requireView().findViewById<CustomButton>(R.id.btnNo)
            .setOnClickListener {
                // With no listener, tapping No does nothing and the sheet stays open; clearing
                // mListener after the first tap means further taps report nothing more.
                mListener?.let { listener ->
                    FirebaseEventLogger.getInstance().tapGiveupMessageEvent(requireActivity())
                    FirebaseEventLogger.getInstance().tapGiveupMessageEvent()
                    // The fixed value 1 is handed to the listener unchanged.
                    listener.onNegativeButtonClick(1)
                    dismiss()
                    mListener = null
                }
            }

    }


    interface DialogCallback {
        fun onItemSelected(value: Int)
    }

    /**
     * Whichever is chosen, the parent fragment or else the host context, must implement
     * BaseDialogCallback, or the cast throws ClassCastException during attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment, if any, takes precedence over the host activity as listener
        mListener = parentFragment as AppDialogInterface.BaseDialogCallback?
            ?: context as AppDialogInterface.BaseDialogCallback
    }

    override fun onDetach() {
        super.onDetach()
    }

}
