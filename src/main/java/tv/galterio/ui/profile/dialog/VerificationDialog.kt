/*
 * A bottom sheet with a transparent window shows one of two panels: one offers to send a
 * verification request, the other says a request was sent. newInstance packs the requestSent flag
 * and a dialog code into arguments. onViewCreated reads them back and switches the panels. Yes
 * reports a positive answer to the host callback, while No and Close report a negative one, and
 * each passes the dialog code along. The callback comes from the parent fragment if there is one,
 * otherwise from the host context.
 */
package tv.galterio.ui.profile.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.listener.AppDialogInterface

class VerificationDialog : BottomSheetDialogFragment() {

    private var dialogView: View? = null
    private var mListener: AppDialogInterface.BaseDialogCallback? = null
    private var requestSent: Boolean = false
    private var dialogCode: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.fragment_dialog_verification, container, false)
        // Clearing the window background lets only the layout's own background show, which needs
        // the dialog to exist when the view is created, as it does when the fragment is shown as a
        // dialog.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initializer(dialogView!!)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Without arguments nothing is read and updateViewType is skipped, so both panels keep
            // their visibility from the XML layout.
            if (arguments != null) {
                // For example, newInstance(true, 5) shows the request-sent panel, and any button
                // then reports code 5.
                requestSent = requireArguments().getBoolean("item_count")
                dialogCode = requireArguments().getInt("item_count_code")
                updateViewType()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dismiss()
        }
    }

    private fun updateViewType() {
        // Exactly one panel is visible, and GONE takes the hidden one out of the layout instead of
        // leaving empty space.
        if (requestSent)
            {
            dialogView!!.findViewById<LinearLayout>(R.id.laySendRequest).visibility = View.GONE
            dialogView!!.findViewById<LinearLayout>(R.id.layRequestSent).visibility = View.VISIBLE
        } else {
            dialogView!!.findViewById<LinearLayout>(R.id.laySendRequest).visibility = View.VISIBLE
            dialogView!!.findViewById<LinearLayout>(R.id.layRequestSent).visibility = View.GONE
        }
    }

    private fun initializer(dialogView: View) {
        // Each handler acts only while a listener is set and clears it after dismissing, so taps
        // made while the sheet is closing are ignored.
        dialogView.findViewById<CustomButton>(R.id.btnNo).setOnClickListener {
            if (mListener != null) {
                mListener!!.onNegativeButtonClick(dialogCode)
                dismiss()
                mListener = null
            }
        }
        dialogView.findViewById<CustomButton>(R.id.btnYes).setOnClickListener {
            if (mListener != null) {
                mListener!!.onPositiveButtonClick(dialogCode)
                dismiss()
                mListener = null
            }
        }
        dialogView.findViewById<CustomButton>(R.id.btnClose).setOnClickListener {
            if (mListener != null) {
                mListener!!.onNegativeButtonClick(dialogCode)
                dismiss()
                mListener = null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Whichever host is chosen must implement BaseDialogCallback, or the cast throws
        // ClassCastException while the fragment attaches.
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

    companion object {
        /**
         * Both values are stored under the keys that onViewCreated reads.
         */
        fun newInstance(requestSent: Boolean, dialogCode: Int): VerificationDialog {
            val dialog = VerificationDialog()
            val args = Bundle()
            args.putBoolean("item_count", requestSent)
            args.putInt("item_count_code", dialogCode)
            dialog.arguments = args
            return dialog
        }
    }
}
