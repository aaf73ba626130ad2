/*
 * Shows a streamer's profile details (about text, social link icons, birth date and gender) inside
 * a profile screen. The data comes either from the parent ProfileFragment's profileData or from
 * the parcelable that newInstance stores in the arguments. onActivityCreated picks the source and
 * passes it to setData, which fills the views found through mView. Each social icon opens its link
 * with an ACTION_VIEW intent. updateAboutData lets a caller push new data after creation, and
 * onResume records the class name in ProfileFragment.fragmentName.
 */
package tv.galterio.ui.profile.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import tv.galterio.R
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class ProfileAboutFragment : Fragment() {
    /**
     * Holds the inflated layout; setData finds every view through it, which is why updateAboutData
     * checks isInitialized before calling setData.
     */
    private lateinit var mView: View
    private lateinit var tvAbout: TextView
    /**
     * Set only from the arguments in onCreate or by updateAboutData; as a lateinit, reading it
     * before either has run throws.
     */
    private lateinit var aboutData: StreamerProfileData
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if arguments exist but hold no parcelable under INTENT_EXTRA; when
            // arguments are null, nothing is assigned here.
            aboutData = it.getParcelable(Constants.INTENT_EXTRA)!!
        }
    }

    override fun onResume() {
        super.onResume()
        // Writes to a shared static field on every resume, so it names whichever child fragment
        // resumed most recently.
        ProfileFragment.fragmentName = javaClass.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mView = inflater.inflate(R.layout.fragment_profile_about, container, false)
        initializer()
        return mView
    }

    private fun initializer() {
        tvAbout = mView.findViewById(R.id.userAbout_tv)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent's data wins inside a ProfileFragment, and a null profileData leaves the views
        // as inflated. Elsewhere aboutData is read, so the fragment must have been built with
        // newInstance or updated before this runs.
        val fragment: Fragment? = parentFragment
        if (fragment is ProfileFragment) {
            val data = fragment.profileData
            if(data!=null) setData(data)
        } else {
            setData(aboutData)
        }

    }

    /**
     * Any exception while parsing or starting the intent, for example when no installed app
     * handles the link, is caught and shown as the link_expired toast.
     */
    private fun openUrlFromIntent(mLink: String?) {
        try {
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.data = Uri.parse(mLink)
            startActivity(webIntent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    /**
     * Rebinds every field from one StreamerProfileData and must run after onCreateView, since it
     * reads views through mView. Calling it again replaces each icon's click listener with one for
     * the new link.
     */
    fun setData(profileData: StreamerProfileData) {
        // Null, empty or whitespace-only about text shows not_available.
        if (profileData.about.isNullOrEmpty() || profileData.about.isBlank())
            mView.findViewById<TextViewMedium>(R.id.userAbout_tv)
                .setText(getString(R.string.not_available))
        else {
            mView.findViewById<TextViewMedium>(R.id.userAbout_tv)
                .setText(profileData.about)
        }
        // Each link follows the same rule: null or empty hides its icon, otherwise the icon is
        // shown and a click opens that exact string. For example, an empty twitch_link hides
        // twitchLink_iv while a set youtube_link keeps youtube_iv visible.
        if (profileData.facebook_link.isNullOrEmpty()) {
            mView.findViewById<ImageView>(R.id.facebookLink_iv).visibility = View.GONE
        } else {
            mView.findViewById<ImageView>(R.id.facebookLink_iv).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.facebookLink_iv).setOnClickListener {
                openUrlFromIntent(
                    profileData.facebook_link
                )
            }
        }
        if (profileData.youtube_link.isNullOrEmpty()) {
            mView.findViewById<ImageView>(R.id.youtube_iv).visibility = View.GONE
        } else {
            mView.findViewById<ImageView>(R.id.youtube_iv).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.youtube_iv).setOnClickListener {
                openUrlFromIntent(
                    profileData.youtube_link
                )
            }
        }
        if (profileData.twitch_link.isNullOrEmpty()) {
            mView.findViewById<ImageView>(R.id.twitchLink_iv).visibility = View.GONE
        } else {
            mView.findViewById<ImageView>(R.id.twitchLink_iv).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.twitchLink_iv).setOnClickListener {
                openUrlFromIntent(
                    profileData.twitch_link
                )
            }
        }
        if (profileData.insta_link.isNullOrEmpty()) {
            mView.findViewById<ImageView>(R.id.ivInsta).visibility = View.GONE
        } else {
            mView.findViewById<ImageView>(R.id.ivInsta).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.ivInsta).setOnClickListener {
                openUrlFromIntent(
                    profileData.insta_link
                )
            }
        }
        if (profileData.twitter_link.isNullOrEmpty()) {
            mView.findViewById<ImageView>(R.id.twitterLink_iv).visibility = View.GONE
        } else {
            mView.findViewById<ImageView>(R.id.twitterLink_iv).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.twitterLink_iv).setOnClickListener {
                openUrlFromIntent(
                    profileData.twitter_link
                )
            }
        }
        // The social label is hidden only when no social link is present
        if (profileData.facebook_link.isNullOrEmpty() && profileData.youtube_link.isNullOrEmpty() && profileData.twitch_link.isNullOrEmpty() && profileData.insta_link.isNullOrEmpty() && profileData.twitter_link.isNullOrEmpty()) {
            mView.findViewById<TextViewMedium>(R.id.tvSocialLabel).visibility = View.GONE
        } else {
            mView.findViewById<TextViewMedium>(R.id.tvSocialLabel).visibility =
                View.VISIBLE
        }
        // A blank dob, or any exception thrown while CommonMethods.getDisplayTime formats it with
        // the pattern "dd MMM, yyyy", falls back to not_available.
        try {
            if (profileData.dob.isNullOrBlank())
                mView.findViewById<TextViewMedium>(R.id.userBirthDate_tv)
                    .setText(getString(R.string.not_available))
            else {
                val dob: String =
                    CommonMethods.getDisplayTime(profileData.dob, "dd MMM, yyyy")
                mView.findViewById<TextViewMedium>(R.id.userBirthDate_tv).setText(dob)
            }
        } catch (e: Exception) {
            mView.findViewById<TextViewMedium>(R.id.userBirthDate_tv)
                .setText(getString(R.string.not_available))
            e.localizedMessage
        }
        try {
            // Maps 0 to male, 1 to female and 2 to others; any other number, such as 3, gives
            // not_available. A value that toInt cannot convert throws and is caught into the same
            // fallback.
            when (profileData.gender.toInt()) {
                0 -> mView.findViewById<TextViewMedium>(R.id.userGender_tv)
                    .setText(getString(R.string.male))
                1 -> mView.findViewById<TextViewMedium>(R.id.userGender_tv)
                    .setText(getString(R.string.female))
                2 -> mView.findViewById<TextViewMedium>(R.id.userGender_tv)
                    .setText(getString(R.string.others))
                else -> mView.findViewById<TextViewMedium>(R.id.userGender_tv)
                    .setText(getString(R.string.not_available))
            }

        } catch (e: Exception) {
            mView.findViewById<TextViewMedium>(R.id.userGender_tv)
                .setText(getString(R.string.not_available))
            e.localizedMessage
        }
    }

    /**
     * Always stores the data, but applies it at once only when the view exists. Otherwise it is
     * shown later only through the else branch of onActivityCreated, which runs when the parent is
     * not a ProfileFragment.
     */
    fun updateAboutData(data: StreamerProfileData) {
        aboutData = data
        if (::mView.isInitialized) {
            setData(aboutData)
        }
    }
    /**
     * Builds a wrap-content popup from dialog_email_info and drops it below anchorView; being
     * focusable and outside-touchable lets a tap outside close it. The text reads verified in
     * green or not verified in red, according to the emailVerified flag in SharedPrefUtil.
     */
    private fun showEmailInfoDialog(anchorView: View) {
        val popupView =
            LayoutInflater.from(activity).inflate(R.layout.dialog_email_info, null, false)
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false
        )
        popupWindow.isTouchable = true
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val tvInfo: TextView = popupView.findViewById(R.id.tvInfo)
        if (SharedPrefUtil.getInstance().emailVerified) {
            tvInfo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorGreen))
            tvInfo.text=getString(R.string.email_verified)
        } else {
            tvInfo.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorRed))
            tvInfo.text=getString(R.string.email_not_verified)
        }
        popupWindow.showAsDropDown(
            anchorView,
            -350,
            10
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param profileData Parameter 1.
         * @return A new instance of fragment ProfileAboutFragment.
         */
        @JvmStatic
        fun newInstance(profileData: StreamerProfileData) =
            ProfileAboutFragment().apply {
                // Stores profileData under the same INTENT_EXTRA key that onCreate reads back.
                arguments = Bundle().apply {
                    putParcelable(
                        Constants.INTENT_EXTRA,
                        profileData
                    )
                }
            }
    }
}
