/*
 * Shows a dialog announcing coins earned: the count, a label built from it, and a title chosen
 * from the coin type. newInstance puts a CoinEarnedModel in the arguments, onViewCreated reads it
 * back and fills in the views, and the close button only dismisses.
 */
package tv.galterio.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.CoinEarnedModel
import tv.galterio.databinding.FragmentDialogCoinEarnedBinding
import tv.galterio.ui.features.coinSystem.service.CoinAchievements
import tv.galterio.utils.listener.DialogListener

class CoinEarnedDialog : DialogFragment() {

    private val vb by lazy { FragmentDialogCoinEarnedBinding.inflate(layoutInflater) }

    private lateinit var coinData: CoinEarnedModel
    private var mListener: DialogListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so only the layout's own shapes show over the screen; this
        // expects the fragment to be shown as a dialog, since a missing dialog or window throws
        // here.
        with(dialog!!.window!!) {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // coinData is set only when arguments exist, and setData runs only in that case, so the
        // lateinit field is not read while unset.
        if (arguments != null) {
            coinData = requireArguments().getParcelable<Parcelable>("item_count")!! as CoinEarnedModel
            setData()
        }

        initializer()
    }

    private fun setData() {
        vb.tvCoins.text = coinData.coins.toString()
        // For 50 coins the label reads 50, a space, and then the galterio_coins string.
        vb.tvCoinLabel.text = "${coinData.coins} ${getString(R.string.galterio_coins)}"
        vb.tvTitle.text = CoinAchievements.getAchievementTitle(coinData.coin_type)
    }

    private fun initializer() {
        vb.btnClose.setOnClickListener { dismiss() }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (parentFragment != null) parentFragment as DialogListener
        else context as DialogListener
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    /**
     * Applies DialogTheme to the dialog this fragment creates.
     */
    override fun getTheme(): Int= R.style.DialogTheme


    companion object {

        fun newInstance(obj: CoinEarnedModel) = CoinEarnedDialog().apply {
            arguments = Bundle().apply {
                putParcelable("item_count", obj)
            }
        }
    }

}
