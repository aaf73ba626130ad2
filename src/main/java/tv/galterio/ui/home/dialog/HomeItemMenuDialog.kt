/*
 * Shows a bottom-sheet menu of actions for one home-screen item and reports the chosen action back
 * to a host. newInstance packs the item model, section and position into the fragment arguments,
 * and onViewCreated reads them back, then fills in labels and hides rows that don't apply. Each
 * row's click sends the section, position, an integer action code and the model to a callback
 * found in onAttach, then closes the sheet. That callback is either the parent fragment or the
 * hosting context. The callback reference is cleared after one use and on detach, so each
 * attachment reports at most one action.
 */
package tv.galterio.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.R
import tv.galterio.data.model.HomeMenuItemModel
import tv.galterio.databinding.FragmentDialogHomeItemMenuBinding
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class HomeItemMenuDialog : BottomSheetDialogFragment() {
    private var mListener: AppDialogInterface.DialogModelCallback<HomeMenuItemModel>? = null
    private lateinit var dialogModel: HomeMenuItemModel
    /**
     * Both stay -1 until they are read from the arguments in onViewCreated.
     */
    private var section: Int = -1
    private var position: Int = -1
    private val POSITION = "POSITION"
    private val SECTION = "SECTION"
    /**
     * The binding is created lazily from the fragment's own layoutInflater on first access, so
     * onCreateView and every later call use the same view tree.
     */
    private val vb by lazy { FragmentDialogHomeItemMenuBinding.inflate(layoutInflater) }

    companion object {
        fun newInstance(
            model: HomeMenuItemModel,
            section: Int,
            position: Int
        ): HomeItemMenuDialog {
            val fragment = HomeItemMenuDialog()
            val bundle = Bundle()
            // The model is stored under the key "item_count", and onViewCreated must read it back
            // with that same key.
            bundle.putParcelable("item_count", model)
            // The key constants are instance fields, so they are reached through the new fragment
            // instance.
            bundle.putInt(fragment.SECTION, section)
            bundle.putInt(fragment.POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setListener()

        if (arguments != null) {
            // The !! makes a missing model throw here instead of leaving the menu half filled.
            dialogModel = requireArguments().getParcelable("item_count")!!
            section = requireArguments().getInt(SECTION)
            position = requireArguments().getInt(POSITION)
            initializer()
        }
    }

    private fun initializer() {
        vb.tvMenuFollow.text = if (dialogModel.isFollowed)
            "${getString(R.string.unfollow)} ${dialogModel.userName}" else
            "${getString(R.string.follow)} ${dialogModel.userName}"

        // With a gameId of 0 the subscribe row is hidden; otherwise its label pairs the subscribe
        // or unsubscribe string with the game name.
        if (dialogModel.gameId == 0) {
            vb.laySubscribe.visibility = View.GONE
        } else {
            vb.tvMenuSubscribe.text = if (dialogModel.isSubscribed)
                "${getString(R.string.unsubscribe)} ${dialogModel.gameName}"
            else
                "${getString(R.string.subscribe)} ${dialogModel.gameName}"
        }

        if (dialogModel.streamKey.isNullOrEmpty()) {
            vb.layShare.visibility = View.GONE
        }

        // The logged-in user's own item can't be followed, reported or blocked
        if (SharedPrefUtil.instance.isLogin) {
            // The stored id is converted to Int before it is compared with the model's userId.
            val loggedUserId = SharedPrefUtil.instance.userId.toInt()

            if (loggedUserId == dialogModel.userId) {
                vb.layFollow.visibility = View.GONE
                vb.layReport.visibility = View.GONE
                vb.layBlock.visibility = View.GONE
            }
        }
    }


    private fun setListener() {
        vb.layReport.setOnClickListener {
            // The listener is cleared right after the call, so a second tap before dismissal
            // doesn't report the action again.
            if (mListener != null) {
                mListener?.onItemClicked(section, position, 13, dialogModel)
                mListener = null
            }
            dismiss()
        }
        vb.laySubscribe.setOnClickListener {
            if (mListener != null) {
                mListener!!.onItemClicked(section, position, 12, dialogModel)
                mListener = null
            }
            dismiss()
        }
        vb.layShare.setOnClickListener {
            if (mListener != null) {
                // Sharing is reported only when App.hasNetwork() is true; otherwise a toast is
                // shown and the listener stays set, though the sheet is still dismissed.
                if (App.hasNetwork()) {
                    mListener!!.onItemClicked(section, position, 10, dialogModel)
                    mListener = null
                } else {
                    ToastUtils.shortToast(getString(R.string.no_internet))
                }
            }
            dismiss()
        }
        vb.layFollow.setOnClickListener {
            if (mListener != null) {
                mListener!!.onItemClicked(section, position, 11, dialogModel)
                mListener = null
            }
            dismiss()
        }

        vb.layBlock.setOnClickListener {
            if (mListener != null) {
                mListener!!.onItemClicked(section, position, 5, dialogModel)
                mListener = null
            }
            dismiss()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parentFragment: Fragment? = parentFragment
        // A parent fragment takes priority as the callback; without one the hosting context is
        // cast, and that cast throws ClassCastException if the context doesn't implement the
        // callback.
        mListener = if (parentFragment != null) {
            parentFragment as AppDialogInterface.DialogModelCallback<HomeMenuItemModel>?
        } else {
            context as AppDialogInterface.DialogModelCallback<HomeMenuItemModel>
        }
    }


    override fun onDetach() {
        // Cleared before super.onDetach, so no click can reach a host that is no longer attached.
        mListener = null
        super.onDetach()
    }


}
