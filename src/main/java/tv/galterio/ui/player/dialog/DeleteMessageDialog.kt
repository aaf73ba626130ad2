/*
 * Wires the two buttons of a bottom sheet to a callback supplied at construction. The default
 * callback does nothing, so yes then only dismisses the sheet.
 */
package tv.galterio.ui.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.databinding.DialogDeleteMessageBinding

/**
 * Confirms deleting the pinned chat message. Yes runs the callback once and closes; no only
 * closes.
 */
class DeleteMessageDialog(private val deleteCallback: () -> Unit = {}) :
    BottomSheetDialogFragment() {

    // Assigned in onCreateView, which runs before onViewCreated reads it to attach the listeners.
    private lateinit var vb: DialogDeleteMessageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = DialogDeleteMessageBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vb.btnYes.setOnClickListener {
            // The callback runs before dismiss, so it executes while the sheet is still attached.
            deleteCallback()
            dismiss()
        }
        vb.btnNo.setOnClickListener { dismiss() }
    }
}
