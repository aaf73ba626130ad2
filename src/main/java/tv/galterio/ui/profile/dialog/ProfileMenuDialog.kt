/*
 * Bottom sheet offering the profile actions share, account settings, logout and about us, and
 * passing the pick to its host as an integer code. onAttach finds the receiver, and onCreateView
 * wires each row. Every tap forwards its code at most once, then the sheet closes.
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

class ProfileMenuDialog : BottomSheetDialogFragment() {

    private var dialogView: View? = null
    /**
     * Receiver of the chosen code. It is set in onAttach and cleared after one callback or on
     * detach.
     */
    private var mListener: AppDialogInterface.BaseDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogView = inflater.inflate(R.layout.fragment_dialog_profile_menu, container, false)
        setListener(dialogView!!)
        return dialogView
    }

    private fun setListener(view: View) {
        // Share sends 100, account settings 101, logout 102 and about us 103. The listener is
        // nulled right after the call, so a second tap before dismissal sends nothing, and the
        // sheet dismisses even when no listener is left.
        view.findViewById<LinearLayout>(R.id.layShare).setOnClickListener {
            mListener?.let {
                it.onClick(100)
                mListener = null
            }
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.layAccountSettings).setOnClickListener {
            mListener?.let {
                it.onClick(101)
                mListener = null
            }
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.layLogout).setOnClickListener {
            mListener?.let {
                it.onClick(102)
                mListener = null
            }
            dismiss()
        }

        view.findViewById<LinearLayout>(R.id.layAboutUs).setOnClickListener {
            mListener?.let {
                it.onClick(103)
                mListener = null
            }
            dismiss()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred as receiver, with the host context as fallback.
        // Whichever is chosen must implement AppDialogInterface.BaseDialog, or the cast throws
        // ClassCastException.
        mListener = parentFragment?.let { it as AppDialogInterface.BaseDialog } ?: kotlin.run { context as AppDialogInterface.BaseDialog }
    }

    override fun onDetach() {
        // Clearing here keeps a tap that arrives after detachment from calling a host the sheet no
        // longer belongs to.
        mListener = null
        super.onDetach()
    }

    companion object {
        fun newInstance(): ProfileMenuDialog {
            return ProfileMenuDialog()
        }
    }
}
