/*
 * A bottom sheet menu for the video player that offers share, report, block and video quality
 * choices and passes each pick to a host through DialogCallback. One of the two newInstance
 * factories packs the settings into an argument Bundle. onAttach finds the listener, onCreateView
 * inflates the layout and wires the click handlers, and onViewCreated reads the arguments, shows
 * or hides sections and highlights the current quality button. Every handler that calls
 * onItemSelected then clears mListener and dismisses the sheet, so later taps on the same instance
 * forward nothing.
 */
package tv.galterio.ui.player.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.R
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.ui.player.adapter.VideoTrackAdapter
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.ToastUtils

class PlayerMenuDialog : BottomSheetDialogFragment() {
    /**
     * Set in onAttach and cleared in onDetach. It is also cleared right after each onItemSelected
     * call, so one dialog instance sends onItemSelected at most once.
     */
    private var mListener: DialogCallback? = null
    /**
     * Overwritten from the "item_count" argument. It decides which quality button
     * setSelectedButton highlights when the sheet opens.
     */
    private var videoQuality = Constants.VQ_720P
    /**
     * Root view inflated in onCreateView. Every lookup goes through it with !!, so no method that
     * touches it may run before onCreateView.
     */
    private var dialogView: View? = null
    /**
     * Stays null unless the factory that takes a track list was used.
     */
    private var videoTracks: ArrayList<VideoTrackModel>? = null
    /**
     * Read from arguments but forced to false in track mode. initializer uses it to decide the
     * report row's final visibility.
     */
    private var showReport: Boolean = true
    private var isVideoPlayer: Boolean = true
    /**
     * Only the first factory writes "blockUser". With the second factory, Bundle.getBoolean falls
     * back to false, so the block row stays hidden.
     */
    private var isBlockUser: Boolean = false

    /**
     * The host implements this. onItemSelected receives a numeric menu code, and
     * videoTrackSelected receives the track tapped in the quality grid.
     */
    interface DialogCallback {
        fun onItemSelected(code: Int)

        fun videoTrackSelected(obj: VideoTrackModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        dialogView = inflater.inflate(R.layout.fragment_dialog_player_menu, container,false)
        // Handlers are wired here, before onViewCreated, so they exist even when no arguments were
        // supplied.
        setListener(dialogView!!)
        return dialogView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Forcing STATE_EXPANDED when the sheet is shown opens it at full height instead of the
        // collapsed peek height. The cast holds because BottomSheetDialogFragment builds a
        // BottomSheetDialog.
        dialog.setOnShowListener { dialogInterface ->
            val sheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetBehavior: BottomSheetBehavior<*> = sheetDialog.behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With null arguments nothing is configured: the layout keeps its default visibilities and
        // no quality button is highlighted.
        if (arguments != null) {
            videoQuality = requireArguments().getInt("item_count")
            showReport = requireArguments().getBoolean("item_count2")
            isVideoPlayer = requireArguments().getBoolean("item_count_code")
            isBlockUser = requireArguments().getBoolean("blockUser")
            // Whether a track list is present picks the mode. Track mode hides report and shows
            // the quality section, and plain mode does the reverse. Share is hidden in both.
            if (requireArguments().getParcelableArrayList<VideoTrackModel>("item_dialog_list") != null) {
                videoTracks = requireArguments().getParcelableArrayList("item_dialog_list")
                // Forced false so that initializer, which re-applies the report row's visibility
                // from showReport, keeps the row hidden in track mode.
                showReport = false
                dialogView!!.findViewById<LinearLayout>(R.id.layReport).visibility = View.GONE
                dialogView!!.findViewById<LinearLayout>(R.id.layShare).visibility = View.GONE
                dialogView!!.findViewById<LinearLayout>(R.id.layQuality).visibility = View.VISIBLE
            } else {
                // initializer overrides this right after. For example, newInstance(VQ_360P, false,
                // true) makes the row visible here, then showReport=false hides it again.
                dialogView!!.findViewById<LinearLayout>(R.id.layReport).visibility = View.VISIBLE
                dialogView!!.findViewById<LinearLayout>(R.id.layShare).visibility = View.GONE
                dialogView!!.findViewById<LinearLayout>(R.id.layQuality).visibility = View.GONE
            }
            // Must run after the branch above, because it overwrites layReport's visibility.
            // setSelectedButton then styles the buttons for the passed quality.
            initializer()
            setSelectedButton(videoQuality)
        }
    }

    /**
     * Applies the report and block flags to their rows and decides whether the track grid is
     * built.
     */
    private fun initializer() {
        if (showReport)
            dialogView!!.findViewById<LinearLayout>(R.id.layReport).visibility = View.VISIBLE
        else
            dialogView!!.findViewById<LinearLayout>(R.id.layReport).visibility = View.GONE
        if (isBlockUser)
            dialogView!!.findViewById<LinearLayout>(R.id.layBlock).visibility = View.VISIBLE
        else
            dialogView!!.findViewById<LinearLayout>(R.id.layBlock).visibility = View.GONE
        // The grid and its title appear only for two or more tracks. A list of one or zero tracks
        // hides both, while layQuality, shown in onViewCreated, stays visible.
        if (videoTracks != null && videoTracks!!.size > 1) {
            dialogView!!.findViewById<RecyclerView>(R.id.rvQuality).visibility = View.VISIBLE
            dialogView!!.findViewById<LinearLayout>(R.id.layQualityTitle).visibility =
                View.VISIBLE
            setVideoTrackAdapter()
        } else {
            dialogView!!.findViewById<RecyclerView>(R.id.rvQuality).visibility = View.GONE
            dialogView!!.findViewById<LinearLayout>(R.id.layQualityTitle).visibility =
                View.GONE
        }
    }

    // Item codes sent to the callback: 103 share, 104 report, 1001 block, otherwise a video quality
    private fun setListener(view: View) {
        // Share forwards only when App.hasNetwork() is true. Offline it shows a toast and keeps
        // the listener, and the sheet is dismissed either way. With no listener there is no toast.
        view.findViewById<LinearLayout>(R.id.layShare).setOnClickListener {
            if (mListener != null) {
                if (App.hasNetwork()) {
                    mListener!!.onItemSelected(103)
                    mListener = null
                } else
                    ToastUtils.shortToast(getString(R.string.no_internet))
            }
            dismiss()
        }
        // Report forwards code 104 with no network check, then dismisses.
        view.findViewById<LinearLayout>(R.id.layReport).setOnClickListener {
            if (mListener != null) {
                mListener!!.onItemSelected(104)
                mListener = null
            }
            dismiss()
        }
        // Each quality button highlights itself first and forwards its Constants value as the
        // code. The highlight is then lost when the sheet dismisses.
        view.findViewById<CustomButton>(R.id.btn720).setOnClickListener {
            setSelectedButton(Constants.VQ_720P)
            if (mListener != null) {
                mListener!!.onItemSelected(Constants.VQ_720P)
                mListener = null
            }
            dismiss()
        }
        view.findViewById<CustomButton>(R.id.btn360).setOnClickListener {
            setSelectedButton(Constants.VQ_360P)
            if (mListener != null) {
                mListener!!.onItemSelected(Constants.VQ_360P)
                mListener = null
            }
            dismiss()
        }
        view.findViewById<CustomButton>(R.id.btn160).setOnClickListener {
            setSelectedButton(Constants.VQ_160P)
            if (mListener != null) {
                mListener!!.onItemSelected(Constants.VQ_160P)
                mListener = null
            }
            dismiss()
        }
        view.findViewById<CustomButton>(R.id.btnDefault).setOnClickListener {
            setSelectedButton(Constants.VQ_DEFAULT)
            if (mListener != null) {
                mListener!!.onItemSelected(Constants.VQ_DEFAULT)
                mListener = null
            }
            dismiss()
        }
        // Block forwards code 1001 and dismisses. This row is only visible when isBlockUser is
        // true.
        view.findViewById<LinearLayout>(R.id.layBlock).setOnClickListener {
            if (mListener != null) {
                mListener!!.onItemSelected(1001)
                mListener = null
            }
            dismiss()
        }
    }

    /**
     * Lays out the tracks in a three-column grid. A tap forwards the track through
     * videoTrackSelected and dismisses, without clearing mListener. This expects mListener to be
     * non-null at the moment of the tap.
     */
    private fun setVideoTrackAdapter() {
        dialogView!!.findViewById<RecyclerView>(R.id.rvQuality).layoutManager =
            GridLayoutManager(requireContext(), 3)
        dialogView!!.findViewById<RecyclerView>(R.id.rvQuality).adapter =
            VideoTrackAdapter(
                requireContext(),
                videoTracks!!,
                object : ListClickListener<VideoTrackModel> {
                    override fun onItemClick(obj: VideoTrackModel) {
                        mListener!!.videoTrackSelected(obj)
                        dismiss()
                    }
                })
    }

    /**
     * The matching button gets back_button_round with button_text_black text, and the other three
     * get back_button_trans with white text. For example, VQ_360P rounds btn360 and clears the
     * rest. A value matching none of the four constants leaves every button as the layout styled
     * it.
     */
    private fun setSelectedButton(videoQuality: Int) {
        if (videoQuality == Constants.VQ_720P) {
            dialogView!!.findViewById<CustomButton>(R.id.btn720).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_round)
            dialogView!!.findViewById<CustomButton>(R.id.btn720).setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_black))

            dialogView!!.findViewById<CustomButton>(R.id.btn360).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn360).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btn160).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn160).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else if (videoQuality == Constants.VQ_360P) {
            dialogView!!.findViewById<CustomButton>(R.id.btn720).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn720).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

            dialogView!!.findViewById<CustomButton>(R.id.btn360).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_round)
            dialogView!!.findViewById<CustomButton>(R.id.btn360).setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_black))


            dialogView!!.findViewById<CustomButton>(R.id.btn160).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn160).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else if (videoQuality == Constants.VQ_160P) {
            dialogView!!.findViewById<CustomButton>(R.id.btn720).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn720).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btn360).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn360).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btn160).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_round)
            dialogView!!.findViewById<CustomButton>(R.id.btn160).setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_black))


            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
        } else if (videoQuality == Constants.VQ_DEFAULT) {
            dialogView!!.findViewById<CustomButton>(R.id.btn720).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn720).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btn360).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn360).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btn160).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_trans)
            dialogView!!.findViewById<CustomButton>(R.id.btn160).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))


            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).background =
                ContextCompat.getDrawable(requireContext(), R.drawable.back_button_round)
            dialogView!!.findViewById<CustomButton>(R.id.btnDefault).setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text_black))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the host context. Whichever object is non-null
        // first must implement DialogCallback, or the cast throws ClassCastException. If both are
        // null, mListener stays null.
        mListener = parentFragment as DialogCallback? ?: context as DialogCallback?
    }

    override fun onDetach() {
        // Cleared so the detached dialog keeps no reference to its host.
        mListener = null
        super.onDetach()
    }

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters
         *
         * @return A new instance of fragment PlayerMenuDialog.
         */
        fun newInstance(
            videoQuality: Int,
            showReport: Boolean,
            isVideoPlayer: Boolean,
            blockUser: Boolean = false
        ): PlayerMenuDialog {
            // The argument keys must match the ones read in onViewCreated. Renaming a key on one
            // side only silently drops that setting.
            val fragment = PlayerMenuDialog()
            val args = Bundle()
            args.putInt("item_count", videoQuality)
            args.putBoolean("item_count2", showReport)
            args.putBoolean("item_count_code", isVideoPlayer)
            args.putBoolean("blockUser", blockUser)
            fragment.arguments = args
            return fragment
        }

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters
         *
         * @return A new instance of fragment PlayerMenuDialog.
         */
        fun newInstance(
            videoQuality: Int,
            showReport: Boolean,
            isVideoPlayer: Boolean,
            trackList: ArrayList<VideoTrackModel>
        ): PlayerMenuDialog {
            // No "blockUser" key is written here, so the block row stays hidden. Adding
            // "item_dialog_list" switches onViewCreated into track mode whatever showReport was.
            val fragment = PlayerMenuDialog()
            val args = Bundle()
            args.putInt("item_count", videoQuality)
            args.putBoolean("item_count2", showReport)
            args.putBoolean("item_count_code", isVideoPlayer)
            args.putParcelableArrayList("item_dialog_list", trackList)
            fragment.arguments = args
            return fragment
        }
    }
}
