/*
 * Bottom-sheet confirmation for logging out. newInstance packs a message and an integer code into
 * the arguments, onViewCreated shows the message and keeps the code, and the logout button hands
 * that code to a DialogListener found in onAttach and cleared in onDetach. A tap reports back only
 * when a network is available; it then logs two analytics events and dismisses.
 */
package tv.galterio.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.databinding.FragmentDialogLogoutBinding
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class LogoutDialog : BottomSheetDialogFragment() {
    private var mListener: DialogListener? = null
    /**
     * Returned to the listener so a host showing several dialogs can tell which one fired; stays 0
     * if no arguments were set.
     */
    private var dialogCode = 0

    /**
     * Lazy, so onCreateView and the click handlers share one binding created on first access.
     */
    private val vb: FragmentDialogLogoutBinding by lazy {
        FragmentDialogLogoutBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(message: String, code: Int): LogoutDialog {
            val fragment = LogoutDialog()
            val args = Bundle()
            args.putString(DIALOG_KEY, message)
            args.putInt(DIALOG_KEY_CODE, code)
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
            // The !! throws if the arguments hold no message, so callers should build the dialog
            // through newInstance.
            vb.tvMessage.text = requireArguments().getString(DIALOG_KEY)!!
            dialogCode = requireArguments().getInt(DIALOG_KEY_CODE)
        }
        setListener()
    }

    private fun setListener() {
        try {
            vb.btnCancel.setOnClickListener {
                if (isVisible) {
                    dismiss()
                }
            }

            vb.btnLogout.setOnClickListener {
                // With no listener attached, the logout button does nothing at all, not even
                // dismiss.
                if (mListener != null) {
                    if (App.hasNetwork()) {
                        mListener!!.onClick(dialogCode)
                        // Cleared after the first report so a repeated tap before dismissal cannot
                        // call the host twice.
                        mListener = null
                        FirebaseEventLogger.getInstance().logoutSuccessEvent(requireActivity())
                        FirebaseEventLogger.getInstance().logoutSuccessEventUX()
                        dismiss()
                    } else
                        ToastUtils.shortToast(getString(R.string.no_internet))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            if (isVisible) {
                dismiss()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the chosen host does not implement
        // DialogListener; the nullable type on the context cast does not prevent that for a
        // non-null context.
        mListener = if (parentFragment != null) {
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
