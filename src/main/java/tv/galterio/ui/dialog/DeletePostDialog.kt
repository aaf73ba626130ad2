/*
 * Shows a confirmation dialog for one ProfileUploadsData item, filling in its game name, title and
 * thumbnail, and reports Constants.DIALOG_DELETE to a callback when the user confirms. newInstance
 * stores the item in the arguments, and onAttach picks the callback from the parent fragment or
 * else the host activity. onCreateView binds the views and starts the entry animations, then
 * onViewCreated reads the item back and fills the views. Yes notifies the callback and dismisses;
 * No dismisses without notifying.
 */
package tv.galterio.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants

class DeletePostDialog : DialogFragment() {


    /**
     * Cleared by either button and by onDetach, so the positive callback can fire at most once per
     * attach.
     */
    private var mListener: AppDialogInterface.BaseDialogCallback? = null
    private lateinit var tvGameName: TextView
    private lateinit var tvTitle: TextView
    private lateinit var ivThumb: ImageView
    private lateinit var layAnim: FrameLayout
    private lateinit var videoObject: ProfileUploadsData
    /**
     * Kept so onDestroyView can cancel the delayed reveal of the dialog body.
     */
    private var revealHandler: Handler? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_dialog_delete, container, false)
        // A transparent window background lets only the inflated layout's own shape show.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initializer(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the views keep their layout defaults and videoObject stays
        // uninitialised.
        if (arguments != null) {
            // The key must match the one written in newInstance; the !! throws if the item is
            // missing.
            videoObject = requireArguments().getParcelable("item_count")!!
            setData()
        }
    }

    private fun setData() {
        tvGameName?.text = videoObject.game_name
        tvTitle?.text = videoObject.video_title

        // An empty image URL skips Glide and shows the placeholder at once; otherwise the
        // placeholder shows while the image loads.
        if (videoObject.video_image.isNotEmpty()) {
            Glide.with(this)
                .load(videoObject?.video_image)
                .placeholder(R.mipmap.ic_placeholder)
                .into(ivThumb)
        } else {
            ivThumb?.setImageResource(R.mipmap.ic_placeholder)
        }
    }

    private fun initializer(view: View) {
        tvGameName = view.findViewById(R.id.tvGameName)
        tvTitle = view.findViewById(R.id.tvTitle)
        ivThumb = view.findViewById(R.id.ivThumb)
        layAnim = view.findViewById(R.id.layAnim)

        val animation = AnimationUtils.loadAnimation(App.getInstance(), R.anim.zoom_in)
        layAnim.startAnimation(animation)

        // The no-argument Handler posts to the current thread's looper, here the main thread that
        // runs onCreateView.
        revealHandler = Handler()
        // After 100 ms, once the zoom_in on layAnim has begun, the dialog body is made visible and
        // slid up with move_up.
        revealHandler?.postDelayed({
            requireView().findViewById<LinearLayout>(R.id.layDialog).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.layDialog).startAnimation(
                AnimationUtils.loadAnimation(App.getInstance(), R.anim.move_up)
            )
        }, 100)


        // Button to Confirm
        view.findViewById<CustomButton>(R.id.btnYes).setOnClickListener {
            // Acts only while a listener is set; clearing it before dismiss makes a second quick
            // tap do nothing instead of calling onPositiveButtonClick again.
            mListener?.let {
                it.onPositiveButtonClick(Constants.DIALOG_DELETE)
                mListener = null
                dismiss()
            }

        }
        // Button to Cancel
        view.findViewById<CustomButton>(R.id.btnNo).setOnClickListener {
            // Cancelling dismisses without calling the listener.
            mListener = null
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment: Fragment? = parentFragment
        // The parent fragment, or the host activity if there is none, must implement
        // BaseDialogCallback, otherwise this cast throws on attach.
        mListener = (if (parentFragment != null) parentFragment else context) as AppDialogInterface.BaseDialogCallback

    }

    override fun onDestroyView() {
        // Cancels the pending reveal, whose requireView() would throw once the view is gone.
        revealHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    companion object {
        /**
         * Stores the item under the same key that onViewCreated reads back.
         */
        fun newInstance(videoObj: ProfileUploadsData): DeletePostDialog {
            val fragment = DeletePostDialog()
            val args = Bundle()
            args.putParcelable("item_count", videoObj)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
}
