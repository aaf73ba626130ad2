/*
 * Shows a bottom sheet with yes and no buttons and reports the choice, together with an integer
 * code given at creation, to a callback. newInstance stores the code in the arguments,
 * onViewCreated reads it back, onAttach takes the callback from the parent fragment or else from
 * the host context, and onDetach drops it.
 */
package tv.galterio.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.databinding.DialogActiveLiveStreamBinding
import tv.galterio.utils.listener.AppDialogInterface

class ActiveLiveStreamDialog : BottomSheetDialogFragment() {

    private var mListener: AppDialogInterface.BaseDialogCallback? = null
    private val vb by lazy { DialogActiveLiveStreamBinding.inflate(layoutInflater) }

    private var dialogCode: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            dialogCode = requireArguments().getInt("item_count")
        }

        setListener()
    }

    private fun setListener() {

        // The callback is cleared after its first use, so a second tap before dismissal cannot
        // report twice; the sheet is dismissed even when no callback is set.
        vb.btnYes.setOnClickListener {
            mListener?.let {
                it.onPositiveButtonClick(dialogCode)
                mListener = null
            }
            dismiss()
        }

        vb.btnNo.setOnClickListener {
            mListener?.let {
                it.onNegativeButtonClick(dialogCode)
                mListener = null
            }
            dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Whichever host is chosen must implement BaseDialogCallback, or the cast throws when the
        // sheet attaches.
        mListener = if (parentFragment != null)
            parentFragment as AppDialogInterface.BaseDialogCallback
        else
            context as AppDialogInterface.BaseDialogCallback
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }


    companion object {

        fun newInstance(dialogCode: Int)
                = ActiveLiveStreamDialog().apply {
            arguments = Bundle().apply {
                putInt("item_count", dialogCode)
            }
        }
    }

}
