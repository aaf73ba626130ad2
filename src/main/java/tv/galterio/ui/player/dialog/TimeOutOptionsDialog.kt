/*
 * Shows a bottom sheet with three timeout choices. A tap passes 5, 10 or 15 to the callback given
 * to the constructor and closes the sheet.
 */
package tv.galterio.ui.player.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.R
import tv.galterio.utils.customs.TextViewMedium

/**
 * The callback defaults to a no-op. A system-recreated instance loses the original lambda, which
 * is why onViewCreated dismisses on restore.
 */
class TimeOutOptionsDialog(private val timeCallback: (Int) -> Unit = {}) :
    BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_dialog_timeout_options, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, the sheet has no callback to act on and closes.
        if (savedInstanceState != null) return dismiss()

        // getView() is non-null here because onViewCreated runs after onCreateView has returned
        // the inflated layout.
        getView()!!.findViewById<TextViewMedium>(R.id.tvFiveMin).setOnClickListener { view->
            timeCallback(5)
            dismiss()
        }

        getView()!!.findViewById<TextViewMedium>(R.id.tvTenMin).setOnClickListener { view->
            timeCallback(10)
            dismiss()
        }

        getView()!!.findViewById<TextViewMedium>(R.id.tvFifteenMin).setOnClickListener { view->
            timeCallback(15)
            dismiss()
        }


    }

}
