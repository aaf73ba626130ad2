/*
 * Shows a bottom sheet listing coin details that are handed in through fragment arguments.
 * newInstance stores the list in a Bundle; after onCreateView inflates the layout, onViewCreated
 * reads the list back and initializer fills a RecyclerView with CoinInfoAdapter and wires the
 * close button. In landscape, onCreateDialog adds a show listener that sets the sheet to 65% of
 * the display height and expands it. The list has to be read before setCoinAdapter runs, because
 * coinList is lateinit and would throw if read uninitialized.
 */
package tv.galterio.ui.player.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.ui.player.adapter.CoinInfoAdapter
import tv.galterio.utils.customs.CustomButton

class CoinInfoDialog() : BottomSheetDialogFragment() {

    private lateinit var coinList: ArrayList<CoinsDetail>
    private var coinAvailed: Int = -1
   private var dialogView: View? = null

    companion object {
        /**
         * Passing the list through arguments rather than the constructor lets the fragment get its
         * list back when the system recreates it, since fragments are rebuilt with the no-arg
         * constructor plus their saved arguments.
         */
        fun newInstance(coinsList: ArrayList<CoinsDetail>): CoinInfoDialog {
            val fragment = CoinInfoDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("item_count", coinsList)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mListener: DialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView = inflater.inflate(R.layout.fragment_dialog_coin_info, container, false)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Without arguments, coinList stays uninitialized and initializer is skipped, so the
            // sheet shows with no list adapter and no close handler.
            coinList = requireArguments().getParcelableArrayList<CoinsDetail>("item_count") as ArrayList<CoinsDetail>
            initializer()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // In landscape the sheet is expanded to a fixed share of the window height
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The sheet container is looked up only once the dialog is shown, when its content
            // view is in place.
            dialog.setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                setupFullHeight(bottomSheetDialog)
            }
        }
        return dialog
    }

    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val windowHeight = getWindowHeight()
        if (layoutParams != null) {
            // For a 1080 px display height the sheet becomes (1080 * 0.65).toInt() = 702 px; if
            // the sheet has no layout params, its height is left unchanged but it is still
            // expanded.
            layoutParams.height = (windowHeight * .65).toInt()
        }
        bottomSheet!!.layoutParams = layoutParams
        // Expanding opens the sheet at its full set height instead of its collapsed peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun getWindowHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }


    private fun initializer() {
        setCoinAdapter()



        requireView().findViewById<CustomButton>(R.id.btnClose)
            .setOnClickListener {
                dismiss()
            }

    }

    private fun setCoinAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rvCoinInfo).layoutManager =
            LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.rvCoinInfo).adapter =
            CoinInfoAdapter(requireActivity(), coinList)
    }


    /**
     * Declares a single Int callback, separate from the list and close button wiring in this
     * class.
     */
    interface DialogCallback {
        fun onItemSelected(value: Int)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDetach() {
        super.onDetach()
    }

}
