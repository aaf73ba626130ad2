/*
 * Shows a bottom-sheet menu with four event actions and forwards the chosen one to a host that
 * implements the listener. The host is picked on attach: the parent fragment if there is one,
 * otherwise the attaching context. Each tap calls the host at most once, clears the reference,
 * then dismisses the sheet.
 */
package tv.galterio.ui.event.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.databinding.FragmentDialogStreamerEventMenuBinding

class StreamerEventMenuDialog : BottomSheetDialogFragment() {

    interface StreamerEventMenuListener {
        fun onSendDetailsClick()
        fun onEditClick()
        fun onDeleteClick()
        fun onCancelClick()
    }

    /**
     * Inflated on first access, which is onCreateView, and then reused for the fragment's
     * lifetime.
     */
    private val vb by lazy { FragmentDialogStreamerEventMenuBinding.inflate(layoutInflater) }

    private var mListener : StreamerEventMenuListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    /**
     * Clearing mListener right after its callback means a second quick tap on any row reaches no
     * callback and only dismisses again.
     */
    private fun setListener() = vb.run {
        laySendRoomDetails.setOnClickListener {
            mListener?.let {
                it.onSendDetailsClick()
                mListener = null
            }
            dismiss()
        }
        layEditEvent.setOnClickListener {
            mListener?.let {
                it.onEditClick()
                mListener = null
            }
            dismiss()
        }
        layCancelEvent.setOnClickListener {
            mListener?.let {
                it.onCancelClick()
                mListener = null
            }
            dismiss()
        }
        layDeleteEvent.setOnClickListener {
            mListener?.let {
                it.onDeleteClick()
                mListener = null
            }
            dismiss()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a parent fragment exists, it must implement the listener, or the cast throws; the
        // context is used only when there is no parent.
        mListener = parentFragment?.let { it as StreamerEventMenuListener } ?: context as StreamerEventMenuListener
    }

    override fun onDetach() {
        // Cleared on detach so the dialog no longer holds a reference to its host.
        mListener = null
        super.onDetach()
    }

    companion object {
        fun newInstance(): StreamerEventMenuDialog {
            return StreamerEventMenuDialog()
        }
    }
}
