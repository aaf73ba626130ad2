/*
 * Bottom sheet of actions on one of the user's uploads: analytics, edit and delete, each passed to
 * the host as an integer code. onAttach picks the receiver and onCreateView wires the rows.
 * onViewCreated then shows or hides the analytics row according to the tag the sheet was shown
 * with.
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
import tv.galterio.ui.profile.fragment.UserPostFragment
import tv.galterio.utils.listener.AppDialogInterface

class ProfileUploadsMenuDialog : BottomSheetDialogFragment() {

    private var dialogView: View? = null
    private var mListener: AppDialogInterface.BaseDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.frag_dialog_profile_uploads, container, false)
        setListener(dialogView!!)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Analytics is hidden when opened from the user's post list
        val isFromUserPost = tag?.equals(UserPostFragment::class.java.simpleName) ?: false
        if (isFromUserPost)
            dialogView?.findViewById<LinearLayout>(R.id.layAnalytics)?.visibility = View.GONE
        else
            dialogView?.findViewById<LinearLayout>(R.id.layAnalytics)?.visibility = View.VISIBLE
    }

    private fun setListener(view: View) {
        // Analytics sends 100, edit 101 and delete 102. ProfileMenuDialog uses the same numbers
        // for different actions, so the receiver must know which sheet it opened.
        view.findViewById<LinearLayout>(R.id.layAnalytics).setOnClickListener {
            mListener?.let {
                it.onClick(100)
                // Nulling the listener limits each sheet to one callback, even if another row is
                // tapped before it finishes closing.
                mListener = null
            }
            // Dismisses whether or not a callback was made.
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.layEdit).setOnClickListener {
            mListener?.let {
                it.onClick(101)
                mListener = null
            }
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.layDelete).setOnClickListener {
            mListener?.let {
                it.onClick(102)
                mListener = null
            }
            dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the host context as receiver. The chosen one must
        // implement AppDialogInterface.BaseDialog, or the cast throws ClassCastException.
        mListener = parentFragment?.let { it as AppDialogInterface.BaseDialog } ?: kotlin.run { context as AppDialogInterface.BaseDialog }
    }

    override fun onDetach() {
        // Dropping the receiver on detach stops later taps from reaching the old host.
        mListener = null
        super.onDetach()
    }

    companion object {
        fun newInstance(): ProfileUploadsMenuDialog {
            return ProfileUploadsMenuDialog()
        }
    }
}
