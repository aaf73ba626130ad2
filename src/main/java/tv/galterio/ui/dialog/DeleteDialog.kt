/*
 * Shows a confirmation dialog for deleting either a profile upload or a post. The two public
 * factories store the item under the same "item_count" key, with the "toDeleteVideo" flag saying
 * which type it is. onViewCreated reads that flag and either fills the thumbnail and texts for an
 * upload or hides them for a post. The host that receives the answer is resolved in onAttach.
 * "Yes" notifies that host once and then dismisses; "No" only dismisses.
 */
package tv.galterio.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.postResponse.PostData
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.databinding.FragmentDialogDeleteBinding
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.App

class DeleteDialog : DialogFragment() {
    companion object {
        fun newInstance(videoObj: ProfileUploadsData): DeleteDialog {
            val arg = Bundle().also {
                it.putParcelable("item_count", videoObj)
                it.putBoolean("toDeleteVideo", true)
            }
            return newInstance(arg)
        }

        fun newInstance(videoObj: PostData): DeleteDialog {
            val arg = Bundle().also {
                it.putParcelable("item_count", videoObj)
                it.putBoolean("toDeleteVideo", false)
            }
            return newInstance(arg)
        }

        /**
         * Both public factories end here, so every instance gets its arguments Bundle before the
         * fragment is attached.
         */
        private fun newInstance(arg: Bundle): DeleteDialog {
            val f = DeleteDialog()
            f.arguments = arg
            return f
        }
    }

    private var mListener: AppDialogInterface.BaseDialogCallback? = null
    /**
     * Inflated on first access, which happens in onCreateView; the same binding is then reused by
     * the later view setup.
     */
    private val vb: FragmentDialogDeleteBinding by lazy { FragmentDialogDeleteBinding.inflate(layoutInflater) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background, so only the inflated layout's own drawing is visible.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializer()
        if (arguments != null) {
            // A missing flag defaults to true, so a Bundle without it is read as an upload; the
            // non-null assertion then needs a Parcelable stored under "item_count".
            if (requireArguments().getBoolean("toDeleteVideo", true)) {
                videoObject = requireArguments().getParcelable("item_count")!!
                setData()
            } else {
                postObj = requireArguments().getParcelable("item_count")!!
                setPostData()
            }
        }
    }

    private fun setData() {
        vb.tvGameName.text = videoObject.game_name
        vb.tvTitle.text = videoObject.video_title

        // Picks the thumbnail in order: video_image, then game_image, then the placeholder
        // resource when both are empty.
        if (videoObject.video_image.isNotEmpty()) {
            Glide.with(this).load(videoObject.video_image).placeholder(R.mipmap.ic_placeholder).into(vb.ivThumb)
        } else if (videoObject.game_image.isNotEmpty()) {
            Glide.with(this).load(videoObject.game_image).placeholder(R.mipmap.ic_placeholder).into(vb.ivThumb)
        } else {
            vb.ivThumb.setImageResource(R.mipmap.ic_placeholder)
        }
    }

    /**
     * Posts carry no thumbnail or title here, so these views are hidden and only the question and
     * buttons remain.
     */
    private fun setPostData() {
        vb.tvGameName.visibility = View.GONE
        vb.ivThumb.visibility = View.GONE
        vb.tvTitle.visibility = View.GONE
    }

    private fun initializer() {
        val animation = AnimationUtils.loadAnimation(App.getInstance(), R.anim.zoom_in)
        vb.layAnim.startAnimation(animation)
        // The 100 ms delay lets the zoom-in on layAnim start first; only then does layDialog
        // appear and slide up.
        Handler(Looper.getMainLooper()).postDelayed({
            vb.layDialog.visibility = View.VISIBLE
            vb.layDialog.startAnimation(AnimationUtils.loadAnimation(App.getInstance(), R.anim.move_up))
        }, 100)

        vb.btnYes.setOnClickListener {
            // Works only while a listener is set; clearing it before dismissing makes a second tap
            // do nothing, not call onPositiveButtonClick again.
            mListener?.let {
                it.onPositiveButtonClick(10)
                mListener = null
                dismiss()
            }
        }
        vb.btnNo.setOnClickListener {
            mListener = null
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes priority over the activity. Whichever is chosen must implement
        // BaseDialogCallback, or this cast throws ClassCastException.
        mListener =
            (if (parentFragment != null) parentFragment else context) as AppDialogInterface.BaseDialogCallback
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    private lateinit var videoObject: ProfileUploadsData
    private lateinit var postObj: PostData
}
