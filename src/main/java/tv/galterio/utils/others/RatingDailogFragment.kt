/*
 * Shows a bottom-sheet rating prompt with five star images and reacts to a tap on any of them.
 * Each tap fills the tapped star and every star before it, shows a thank-you toast, logs the
 * rating through FirebaseEventLogger and calls setUserRating(false). Ratings one to three close
 * the sheet at once. Ratings four and five start storeTimer, which opens the app's store page and
 * then closes the sheet; onDestroyView cancels that timer so it cannot fire after the view is
 * gone.
 */
package tv.galterio.utils.others

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Timer
import java.util.TimerTask
import tv.galterio.R

class RatingDailogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SUBTITLE = "KEY_SUBTITLE"

        /**
         * Builds the fragment with title and subtitle stored in its arguments bundle, so the
         * values are kept when the system recreates the fragment; nothing shown here reads them
         * back.
         */
        fun newInstance(
            title: String,
            subTitle: String
        ): RatingDailogFragment {
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_SUBTITLE, subTitle)
            }
            return RatingDailogFragment().apply { arguments = bundle }
        }
    }

    /**
     * Holds the pending store redirect for ratings four and five; it is null when no redirect is
     * pending, and only one redirect is kept at a time.
     */
    private var storeTimer: Timer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_simple_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the animated star resource through Glide, which can play animated images that a
        // plain ImageView would show as a still frame.
        Glide.with(this).load(R.raw.rating_star).into(view.findViewById<ImageView>(R.id.ivStart))
        setupView(view)
        setupClickListeners(view)
    }

    override fun onStart() {
        super.onStart()
        // Makes the sheet's window span the full screen width while keeping its height fitted to
        // its content; the window exists only once the dialog has started.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        // Cancels any pending store redirect so its task cannot run against a destroyed view.
        storeTimer?.cancel()
        storeTimer = null
        super.onDestroyView()
    }

    private fun setupView(view: View) {
    }

    /**
     * Each listener repaints from the first star up to the tapped one, so a three-star tap loads
     * star1, star2 and star3 into the first three ImageViews and leaves the rest unchanged.
     */
    private fun setupClickListeners(view: View) {
        view.findViewById<ImageView>(R.id.iv_rating_one).setOnClickListener {
            ToastUtils.shortToast("Thanks for your feedback")
            Glide.with(this).load(R.drawable.star1).into(view.findViewById<ImageView>(R.id.iv_rating_one))
            FirebaseEventLogger.getInstance().ratingEvent(requireContext(),"1")
            FirebaseEventLogger.getInstance().ratingEvent("1")
            SharedPrefUtil.getInstance().setUserRating(false)
            dismiss()
        }

        view.findViewById<ImageView>(R.id.iv_rating_two).setOnClickListener {
            ToastUtils.shortToast("Thanks for your feedback")
            Glide.with(this).load(R.drawable.star1).into(view.findViewById<ImageView>(R.id.iv_rating_one))
            Glide.with(this).load(R.drawable.star2).into(view.findViewById<ImageView>(R.id.iv_rating_two))
            FirebaseEventLogger.getInstance().ratingEvent(requireContext(),"2")
            FirebaseEventLogger.getInstance().ratingEvent("2")
            SharedPrefUtil.getInstance().setUserRating(false)
            dismiss()
        }

        view.findViewById<ImageView>(R.id.iv_rating_three).setOnClickListener {
            ToastUtils.shortToast("Thanks for your feedback")
            Glide.with(this).load(R.drawable.star1).into(view.findViewById<ImageView>(R.id.iv_rating_one))
            Glide.with(this).load(R.drawable.star2).into(view.findViewById<ImageView>(R.id.iv_rating_two))
            Glide.with(this).load(R.drawable.star3).into(view.findViewById<ImageView>(R.id.iv_rating_three))
            FirebaseEventLogger.getInstance().ratingEvent(requireContext(),"3")
            FirebaseEventLogger.getInstance().ratingEvent("3")
            SharedPrefUtil.getInstance().setUserRating(false)
            dismiss()
        }

        view.findViewById<ImageView>(R.id.iv_rating_four).setOnClickListener {
            ToastUtils.shortToast("Thanks for your feedback. Please rate us on playstore")
            Glide.with(this).load(R.drawable.star1).into(view.findViewById<ImageView>(R.id.iv_rating_one))
            Glide.with(this).load(R.drawable.star2).into(view.findViewById<ImageView>(R.id.iv_rating_two))
            Glide.with(this).load(R.drawable.star3).into(view.findViewById<ImageView>(R.id.iv_rating_three))
            Glide.with(this).load(R.drawable.star4).into(view.findViewById<ImageView>(R.id.iv_rating_four))
            FirebaseEventLogger.getInstance().ratingEvent(requireContext(),"4")
            FirebaseEventLogger.getInstance().ratingEvent("4")
            SharedPrefUtil.getInstance().setUserRating(false)
            // High ratings lead to the store page after a short delay
            storeTimer?.cancel()
            storeTimer = Timer()
            // Timer runs its task on a background thread, so the work is handed back to the UI
            // thread, and it fires once, 2000 ms after the tap.
            storeTimer?.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        // The fragment may have been detached during the delay; this check skips
                        // the store redirect and the dismiss in that case.
                        if (isAdded) {
                            playStoreRating()
                            // dismissAllowingStateLoss lets the sheet close even when the activity
                            // has already saved its state, where a plain dismiss would throw.
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }, 2000)

        }

        view.findViewById<ImageView>(R.id.iv_rating_five).setOnClickListener {
            ToastUtils.shortToast("Thanks for your feedback. Please rate us on playstore")
            Glide.with(this).load(R.drawable.star1).into(view.findViewById<ImageView>(R.id.iv_rating_one))
            Glide.with(this).load(R.drawable.star2).into(view.findViewById<ImageView>(R.id.iv_rating_two))
            Glide.with(this).load(R.drawable.star3).into(view.findViewById<ImageView>(R.id.iv_rating_three))
            Glide.with(this).load(R.drawable.star4).into(view.findViewById<ImageView>(R.id.iv_rating_four))
            Glide.with(this).load(R.drawable.star5).into(view.findViewById<ImageView>(R.id.iv_rating_five))
            FirebaseEventLogger.getInstance().ratingEvent(requireContext(),"5")
            FirebaseEventLogger.getInstance().ratingEvent("5")
            SharedPrefUtil.getInstance().setUserRating(false)
            // Same delayed store redirect as the four-star case.
            storeTimer?.cancel()
            storeTimer = Timer()
            storeTimer?.schedule(object : TimerTask() {
                override fun run() {
                    activity?.runOnUiThread {
                        if (isAdded) {
                            playStoreRating()
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }, 2000)

        }
    }

    /**
     * Opens the store listing for this app's package, first through an http link and then, if no
     * activity can handle that link, through the market scheme; if neither can be handled, nothing
     * is shown.
     */
    private fun playStoreRating() {
        try {
            // The web link is tried only while the fragment is attached to an activity.
            if (activity != null && isAdded() === true) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + requireActivity().getPackageName())))
            }
        } catch (anfe: ActivityNotFoundException) {

            // Runs only after the http link failed with ActivityNotFoundException; if this second
            // attempt also fails, its exception is caught and ignored.
            val finalurl = "market://details?id=" + requireActivity().getPackageName()
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(finalurl)))
            } catch (e: ActivityNotFoundException) {
            }
        }

    }


}
