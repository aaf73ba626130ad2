/*
 * A bottom sheet that takes a highlight model from its arguments, loads a frame from the model's
 * video in the background as a preview, and asks for a title. Create passes the titled model to a
 * listener found on attach. Edit, which needs network, opens CreateHighlightActivity with the
 * model instead. Both then dismiss and drop the listener. The listener is the parent fragment if
 * there is one, otherwise the host context; it is cleared on detach, so the buttons do nothing
 * once it is gone.
 */
package tv.galterio.ui.features.highlights.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.CreateHighlightModel
import tv.galterio.databinding.DialogCreateHighlightBinding
import tv.galterio.ui.features.highlights.activities.CreateHighlightActivity
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class CreateHighlightDialog : BottomSheetDialogFragment() {

    /**
     * Inflated once per dialog instance with the fragment's inflater; onCreateView returns its
     * root.
     */
    private val vb by lazy { DialogCreateHighlightBinding.inflate(layoutInflater) }

    private lateinit var model: CreateHighlightModel
    private var mListener: HighlightListener? = null
    /**
     * Set on the first valid Create tap, so a later tap that still finds a listener only dismisses
     * instead of calling onCreateClick again.
     */
    private var buttonClicked = false


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return vb.root

    }

    private fun setListener() {
        vb.btnCreate.setOnClickListener {

            if (mListener != null) {

                if (!buttonClicked) {

                    // The check ignores surrounding spaces, but the stored title keeps them: "
                    // Goal " passes and is saved as typed.
                    if (vb.etVideoTitle.text.toString().trim().isNotEmpty()) {

                        buttonClicked = true

                        FirebaseEventLogger.getInstance().createHighlightDefaultEvent(requireActivity())

                        FirebaseEventLogger.getInstance().createHighlightDefaultEventUX()

                        model.trim_video_title = vb.etVideoTitle.text.toString()
                        // The listener gets the model before dismissal and is then nulled, so this
                        // dialog cannot deliver it twice.
                        mListener!!.onCreateClick(model)
                        dismiss()
                        mListener = null
                    } else {
                        ToastUtils.longToast(getString(R.string.enter_video_title))
                    }
                } else {
                    dismiss()
                    mListener = null
                }
            }
        }

        vb.btnEdit.setOnClickListener {

            if(mListener!= null){
                if (vb.etVideoTitle.text.toString().trim().isNotEmpty()) {
                    // Only Edit checks connectivity; Create hands the model over regardless.
                    if (App.hasNetwork()) {

                        FirebaseEventLogger.getInstance().clipPreviewEditEvent(requireActivity())

                        FirebaseEventLogger.getInstance().clipPreviewEditEventUX()

                        model.trim_video_title = vb.etVideoTitle.text.toString()

                        val intent = Intent(activity, CreateHighlightActivity::class.java)
                        // The model goes across as the Parcelable it arrived as in the arguments.
                        intent.putExtra(Constants.INTENT_EXTRA, model)
                        startActivity(intent)
                        mListener = null
                        dismiss()
                    } else {
                        ToastUtils.longToast(getString(R.string.no_internet))
                    }
                } else {
                    ToastUtils.longToast(getString(R.string.enter_video_title))
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Forces the sheet fully open when shown, instead of stopping at its collapsed peek
        // height.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog?

            val bottomSheet =
                d!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
        // The model and the preview come only from the arguments, which newInstance always sets;
        // both buttons write the title into this model.
        if (arguments != null) {
            model = arguments!!.getParcelable<Parcelable>(PARAM_1) as CreateHighlightModel
            setData()
        }

        setListener()

    }

    private fun setData() {

        // An empty video string skips the background load; otherwise the spinner shows until
        // FetchVideoThumbnail's onPostExecute hides it.
        if (model.videoImage.isNotEmpty()) {
            vb.pbShotsDialog.visibility = View.VISIBLE
            FetchVideoThumbnail(requireContext(), vb.ivVideoImage).execute(model.videoImage)

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Either cast throws ClassCastException when the parent fragment or the context does not
        // implement HighlightListener.
        mListener = if (parentFragment != null) {
            parentFragment as HighlightListener?
        } else {
            context as HighlightListener
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    interface HighlightListener : DialogListener {
        fun onCreateClick(model: CreateHighlightModel)
    }

    companion object {
        /**
         * Stores the model under PARAM_1, the key onViewCreated reads it back from.
         */
        fun newInstance(model: CreateHighlightModel): CreateHighlightDialog {
            val dialog = CreateHighlightDialog()
            val args = Bundle()
            args.putParcelable(PARAM_1, model)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Inner, so that onPostExecute can reach the binding to hide the spinner.
     */
    inner class FetchVideoThumbnail(
        private val context: Context,
        private val imageView: ImageView
    ) : AsyncTask<String, Void, Bitmap?>() {
        override fun doInBackground(vararg params: String?): Bitmap? {
            try {
                var mmr: MediaMetadataRetriever? = null
                return try {
                    mmr = MediaMetadataRetriever()


                    // The string is used as a data source with an empty header map. Any failure
                    // there or in frame extraction yields null, and the retriever is released in
                    // every case.
                    mmr.setDataSource(params[0], HashMap<String, String>())
                    mmr.frameAtTime
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    mmr?.release()
                }
            } catch (e: Exception) {
                // The outer catch covers an exception thrown by release in the finally block.
                return null
            }
        }

        /**
         * Runs on the main thread after the load: hides the spinner, then shows the frame, or the
         * placeholder when null came back.
         */
        override fun onPostExecute(result: Bitmap?) {
            super.onPostExecute(result)
            vb.pbShotsDialog.visibility = View.GONE
            if (result != null) imageView.setImageBitmap(result)
            else imageView.setImageResource(R.mipmap.ic_placeholder)
        }
    }
}
