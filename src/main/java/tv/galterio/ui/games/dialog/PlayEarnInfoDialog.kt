/*
 * Bottom sheet that loads the play-and-earn coin info from GamesViewModel and shows a loading
 * layout until the reply arrives. It then lists the coins in a RecyclerView and passes the same
 * list to the host's PlayEarnCallback. onAttach picks the host, onViewCreated wires the observer
 * once and sends the request, and the observer either fills the list or dismisses the sheet.
 */
package tv.galterio.ui.games.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.htmlGamesResponse.GetGamesCoins
import tv.galterio.data.response.htmlGamesResponse.PlayEarnInfoResponse
import tv.galterio.databinding.FragDialogPlayEarnInfoBinding
import tv.galterio.ui.games.adapter.PlayEarnInfoAdapter
import tv.galterio.ui.games.mvvm.GamesViewModel

class PlayEarnInfoDialog : BottomSheetDialogFragment() {

    /**
     * Inflated lazily on first access, so onCreateView returns the same root for the life of this
     * fragment instance.
     */
    private val vb: FragDialogPlayEarnInfoBinding by lazy { FragDialogPlayEarnInfoBinding.inflate(layoutInflater) }
    private var viewModel: GamesViewModel? = null
    private var mListener: PlayEarnCallback? = null

    /**
     * Implemented by whichever host receives the coin list; onAttach decides which object that is.
     */
    interface PlayEarnCallback {
        fun getEarnCoinList(list: ArrayList<GetGamesCoins>)
    }

    companion object {
        fun newInstance(): PlayEarnInfoDialog {
            return PlayEarnInfoDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializer()
    }

    /**
     * The show listener runs once the sheet is shown. The !! requires the Material container view
     * design_bottom_sheet to exist in the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Show the bottom sheet fully expanded
        dialog.setOnShowListener { d ->
            val bottomSheetDialog = d as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isHideable = true
            }
        }

        return dialog
    }

    /**
     * The view model and its observer are created only once per instance, while the info request
     * is sent each time the view is created.
     */
    private fun initializer() {

        if (viewModel == null)
            getMVVMObserver()

        getPlayEarnCoinInfo()
    }

    /**
     * Hides the list and shows the loading layout; the observer reverses this only when a
     * non-empty list arrives.
     */
    private fun getPlayEarnCoinInfo() {

        vb.layCoinInfo.visibility = View.GONE
        vb.layLoading.visibility = View.VISIBLE
        viewModel?.getPlayEarnInfo()

    }


    /**
     * Observes with the fragment itself as lifecycle owner. A failed reply, null data or an empty
     * list each dismiss the sheet instead of showing it empty.
     */
    private fun getMVVMObserver() {

        viewModel = ViewModelProvider(this)[GamesViewModel::class.java]

        viewModel!!.playEarnInfoData
            .observe(this) { _earnCoinData: DataResponse<PlayEarnInfoResponse> ->

                if (_earnCoinData.isSuccessful!! && _earnCoinData.data != null) {

                    val coinList = _earnCoinData.data?.getGamesCoinsList

                    if (!coinList.isNullOrEmpty()) {

                        vb.layCoinInfo.visibility = View.VISIBLE
                        vb.layLoading.visibility = View.GONE

                        // The cast needs the list to be an ArrayList at runtime, otherwise it
                        // throws ClassCastException.
                        mListener?.getEarnCoinList(_earnCoinData.data?.getGamesCoinsList as ArrayList<GetGamesCoins>)

                        setCoinsInfoAdapter(coinList)
                    } else {
                        dismiss()
                    }
                } else {
                    dismiss()
                }

            }

    }

    private fun setCoinsInfoAdapter(gamesCoinsList: List<GetGamesCoins>) {

        vb.rvCoinInfo.run {

            val coinList = gamesCoinsList as ArrayList<GetGamesCoins>
            val mContext = requireContext()

            layoutManager = LinearLayoutManager(mContext)

            val adapter = PlayEarnInfoAdapter(
                mContext,
                coinList
            )

            setAdapter(adapter)
        }

    }

    /**
     * A parent fragment takes priority over the host context. Whichever is used must implement
     * PlayEarnCallback, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        mListener = if (parentFragment != null)
            parentFragment as PlayEarnCallback
        else
            context as PlayEarnCallback
    }

    /**
     * Drops the host reference so a detached dialog keeps no link to it.
     */
    override fun onDetach() {
        mListener = null
        super.onDetach()
    }
}
