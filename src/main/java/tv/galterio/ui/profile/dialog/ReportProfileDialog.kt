/*
 * Bottom sheet that lets the viewer report or block a profile. Each choice logs events through
 * FirebaseEventLogger, then sends the host found in onAttach code 100 for report or 101 for block,
 * then closes the sheet.
 */
package tv.galterio.ui.profile.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.R
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.FirebaseEventLogger

class ReportProfileDialog : BottomSheetDialogFragment()  {

    private var dialogView: View? = null
    private var mListener: AppDialogInterface.BaseDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.fragment_dialog_report_profile, container, false)
        setListener(dialogView!!)
        return dialogView
    }

    private fun setListener(view: View) {
        view.findViewById<LinearLayout>(R.id.layReport).setOnClickListener {
            // Events are logged only while a listener exists. A repeat tap after the first
            // callback neither logs again nor calls back, and the sheet closes either way.
            if (mListener != null) {
                // Two reportUserEvent variants are called: one given the hosting activity and one
                // with no arguments.
                FirebaseEventLogger.getInstance().reportUserEvent(requireActivity())
                FirebaseEventLogger.getInstance().reportUserEvent()
                mListener!!.onClick(100)
                mListener = null
            }
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.layBlock).setOnClickListener {
            if (mListener != null) {
                // Block follows the same order as report: both blockUserEvent variants are logged
                // before the host gets code 101.
                FirebaseEventLogger.getInstance().blockUserEvent(requireActivity())
                FirebaseEventLogger.getInstance().blockUserEvent()
                mListener!!.onClick(101)
                mListener = null
            }
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the host context as receiver. Whichever is chosen
        // must implement AppDialogInterface.BaseDialog, or the cast throws ClassCastException.
        mListener = parentFragment?.let { it as AppDialogInterface.BaseDialog } ?: kotlin.run { context as AppDialogInterface.BaseDialog }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    companion object {
        fun newInstance(): ReportProfileDialog {
            return ReportProfileDialog()
        }
    }
}
