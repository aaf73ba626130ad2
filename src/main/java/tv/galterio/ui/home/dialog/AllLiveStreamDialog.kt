/*
 * Shows a bottom-sheet menu for a live stream whose two labels append the game name and user name.
 * Each of its five rows reports a fixed code to the caller's callback and then closes the sheet,
 * so the caller decides what each action does.
 */
package tv.galterio.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.databinding.FragmentDialogHomeItemMenuBinding

class AllLiveStreamDialog(
    private val userName: String = "",
    private val gameName: String = "",
    private val mListener: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {


    // Inflated on first access with no parent, so onCreateView hands the same root back rather
    // than attaching to the container.
    private val vb: FragmentDialogHomeItemMenuBinding by lazy {
        FragmentDialogHomeItemMenuBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        vb.tvMenuSubscribe.text = "${getString(R.string.unsubscribe)} $gameName"
        vb.tvMenuFollow.text = "${getString(R.string.follow)} $userName"
    }

    // Codes are fixed per row: follow 101, subscribe 102, share 103, report 104, block 105. The
    // callback runs before dismiss, so it still sees an attached dialog.
    private fun setListener() {

        vb.layFollow.setOnClickListener {
            mListener.invoke(101)
            dismiss()
        }
        vb.laySubscribe.setOnClickListener {
            mListener.invoke(102)
            dismiss()
        }
        vb.layShare.setOnClickListener {
            mListener.invoke(103)
            dismiss()

        }
        vb.layReport.setOnClickListener {
            mListener.invoke(104)
            dismiss()
        }
        vb.layBlock.setOnClickListener {
            mListener.invoke(105)
            dismiss()
        }


    }


}
