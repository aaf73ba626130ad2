/*
 * Shows a bottom sheet that asks the user about picture-in-picture and reports the choice through
 * a PlayerPIPDialogListener. The listener is resolved in onAttach, from the parent fragment if
 * there is one and from the hosting context otherwise. onCreateView inflates the sheet and wires
 * both buttons. Each button calls the listener at most once and then dismisses the sheet.
 */
package tv.galterio.ui.player.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.R
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.listener.AppDialogInterface

class PlayerPIPPermissionDialog : BottomSheetDialogFragment() {
    private var dialogView: View? = null
    /**
     * Set only in onAttach, and cleared after the first button callback and again in onDetach.
     */
    private var mListener: AppDialogInterface.PlayerPIPDialogListener? = null
    companion object {
        fun newInstance(): PlayerPIPPermissionDialog {
            return PlayerPIPPermissionDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.fragment_dialog_pip_permission, container, false)
        // dialogView was assigned on the line above, so the non-null assertion cannot fail here.
        setListener(dialogView!!)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    private fun setListener(view: View) {
        view.findViewById<CustomButton>(R.id.btnCancel).setOnClickListener {
            mListener?.let {
                it.onNegativeButtonClick()
                // Clearing the listener right after the call stops a second tap from reaching the
                // host while the dismissal is still running.
                mListener = null
            }
            dismiss()
        }
        view.findViewById<CustomButton>(R.id.btnAllow).setOnClickListener {
            mListener?.let {
                it.onPositiveButtonClick()
                mListener = null
            }
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var parentFragment: Fragment? = getParentFragment()
        // If the parent fragment or context does not implement PlayerPIPDialogListener, this cast
        // throws ClassCastException at attach time.
        mListener = if (parentFragment != null) {
            parentFragment as AppDialogInterface.PlayerPIPDialogListener?
        } else {
            context as AppDialogInterface.PlayerPIPDialogListener?
        }
    }
    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

}
