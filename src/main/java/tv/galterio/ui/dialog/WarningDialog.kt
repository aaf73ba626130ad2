/*
 * Bottom-sheet notice with a caller-chosen message and button label. A tap on the button reports
 * the stored integer code to a DialogListener and then dismisses. As in the logout dialog, the
 * listener comes from the parent fragment when present, otherwise from the hosting context, and is
 * dropped on detach.
 */
package tv.galterio.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.databinding.FragmentDialogSkippedBinding
import tv.galterio.utils.listener.DialogListener

class WarningDialog : BottomSheetDialogFragment() {
    private var mListener: DialogListener? = null
    /**
     * Sent to the listener on click; stays 0 if no arguments were supplied.
     */
    private var dialogCode = 0
    private val vb: FragmentDialogSkippedBinding by lazy {
        FragmentDialogSkippedBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(buttonText: String, message: String, code: Int): WarningDialog {
            val fragment = WarningDialog()
            val args = Bundle()
            args.putString(DIALOG_KEY, message)
            args.putInt(DIALOG_KEY_CODE, code)
            args.putString(DIALOG_KEY_LABEL, buttonText)
            fragment.arguments = args
            return fragment
        }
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
        if (arguments != null) {
            vb.tvMessage.text = requireArguments().getString(DIALOG_KEY)!!
            // The !! throws when the label is missing, so both strings must be set, which
            // newInstance does.
            vb.btnLogin.text = requireArguments().getString(DIALOG_KEY_LABEL)!!
            dialogCode = requireArguments().getInt(DIALOG_KEY_CODE)
        }
        setListener()
    }

    private fun setListener() {
        vb.btnLogin.setOnClickListener {
            if (mListener != null) {
                mListener!!.onClick(dialogCode)
                // Nulled after one call so repeated taps report the code only once.
                mListener = null
            }
            // Dismiss runs even when no listener is attached, so the button always closes the
            // sheet.
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (parentFragment != null) {
            // Throws ClassCastException when the parent fragment does not implement
            // DialogListener.
            parentFragment as DialogListener
        } else {
            context as DialogListener?
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

}
