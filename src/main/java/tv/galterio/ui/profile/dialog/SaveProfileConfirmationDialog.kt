/*
 * A bottom sheet asks whether to save profile changes and reports the choice to its host through
 * BaseDialogCallback. It reuses the logout layout and relabels its message and buttons. onAttach
 * picks the callback first, onCreateView wires the buttons, and onViewCreated reads the dialog
 * code and sets the texts. Each button sends the dialog code back to the host, so one host can
 * tell several dialogs apart.
 */
package tv.galterio.ui.profile.dialog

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

class SaveProfileConfirmationDialog : BottomSheetDialogFragment() {

    private var dialogView: View? = null
    private var mListener: AppDialogInterface.BaseDialogCallback? = null
    /**
     * This is passed to both callbacks so the host knows which dialog answered; it stays 0 when no
     * arguments were set.
     */
    private var dialogCode: Int = 0

    companion object {
        fun newInstance(dialogCode: Int): SaveProfileConfirmationDialog {
            val dialog = SaveProfileConfirmationDialog()
            val args = Bundle()
            // onViewCreated reads the code back under this key; creating the fragment any other
            // way leaves dialogCode at 0.
            args.putInt("item_count_code", dialogCode)
            dialog.arguments = args
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // setData relabels the shared logout layout, so btnCancel means discard and btnLogout
        // means save.
        dialogView = inflater.inflate(R.layout.fragment_dialog_logout, container, false)
        setListener(dialogView!!)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            if (arguments != null) {
                dialogCode = requireArguments().getInt("item_count_code")
            }
            setData()
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
    }

    private fun setData() {
        dialogView!!.findViewById<TextViewMedium>(R.id.tvMessage)
            .setText(getString(R.string.save_profile_confrimation))
        dialogView!!.findViewById<CustomButton>(R.id.btnCancel).text = getString(R.string.discard)
        dialogView!!.findViewById<CustomButton>(R.id.btnLogout).text = getString(R.string.save)
    }

    private fun setListener(view: View) {
        try {
            view.findViewById<CustomButton>(R.id.btnCancel).setOnClickListener {
                // The listener is cleared before dismiss, so a second tap before the sheet closes
                // finds null and does nothing; the discard path also requires the fragment to be
                // visible.
                if (isVisible && mListener != null) {
                    mListener!!.onNegativeButtonClick(dialogCode)
                    mListener = null
                    dismiss()
                }
            }

            view.findViewById<CustomButton>(R.id.btnLogout).setOnClickListener {
                if (mListener != null) {
                    mListener!!.onPositiveButtonClick(dialogCode)
                    mListener = null
                    dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (isVisible) dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the activity, and whichever is used must
        // implement BaseDialogCallback or this cast throws ClassCastException during attach.
        mListener = if (parentFragment != null) {
            parentFragment as AppDialogInterface.BaseDialogCallback
        } else {
            context as AppDialogInterface.BaseDialogCallback
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }
}
