/*
 * Bottom sheet that announces a winner. It receives a parcelable WinnerData through its arguments
 * and fills in names, game names and two profile images. onCreate reads the data into a lateinit
 * field, and onViewCreated calls setData, which binds the views and the close button. Both steps
 * run only when arguments exist, so setData never reads an unset field.
 */
package tv.galterio.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.data.response.homeResponse.WinnerData
import tv.galterio.databinding.FragmentDialogWinnerBinding
import tv.galterio.utils.others.Constants

class WinnerDialog : BottomSheetDialogFragment() {

    private val vb: FragmentDialogWinnerBinding by lazy {
        FragmentDialogWinnerBinding.inflate(layoutInflater)
    }

    private lateinit var data: WinnerData
    private lateinit var bundle: WinnerData

    companion object {
        fun newInstance(obj: WinnerData): WinnerDialog {
            val fragment = WinnerDialog()
            val args = Bundle()
            args.putParcelable(Constants.INTENT_KEY, obj)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The !! throws if the arguments lack the parcelable, so callers should construct the
            // dialog with newInstance.
            data = requireArguments().getParcelable(Constants.INTENT_KEY)!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            bundle = requireArguments().getParcelable(Constants.INTENT_KEY)!!
            setData()
        }
    }

    /**
     * Reads the field filled in onCreate and wires the close button to a plain dismiss.
     */
    private fun setData() {
        vb.btnClose.setOnClickListener {
            dismiss()
        }
        vb.tvCheers.text = data.cheered_username
        vb.tvWinner.text = data.winner_name
        vb.tvWinnerGameName.text = data.winner_pubg_name
        vb.tvCheerGameName.text = data.cheered_pubg_name
        // Glide.with(this) ties the load to this fragment's lifecycle; the default profile icon
        // shows while loading.
        Glide.with(this).load(data.winner_image).placeholder(R.mipmap.ic_default_profile)
            .into(vb.ivWinner)
        Glide.with(this).load(data.cheered_user_image).placeholder(R.mipmap.ic_default_profile)
            .into(vb.ivCheers)
    }
}
