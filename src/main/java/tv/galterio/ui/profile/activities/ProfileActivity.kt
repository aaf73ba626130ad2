/*
 * Shows the signed-in user's profile. onCreate registers a LiveData observer on ProfileViewModel,
 * wires the buttons, then requests the profile with the stored user id. A successful response is
 * kept as StreamerProfileData for the edit screen and mapped into ProfileData, which
 * setProfileData writes to the views; a failure shows the error layer, whose retry button repeats
 * the request. Editing, from the icon or the menu, opens UpdateProfileActivity with request code
 * 100, and an OK result reloads the profile. Logout, from the icon or the menu, shows
 * LogoutDialog.
 */
package tv.galterio.ui.profile.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

import jp.wasabeef.glide.transformations.BlurTransformation

import tv.galterio.R
import tv.galterio.data.response.profileResponse.ProfileData
import tv.galterio.data.response.profileResponse.SocialLinks
import tv.galterio.data.response.profileResponse.StreamerProfileData
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.dialog.LogoutDialog
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class ProfileActivity : BaseActivity() {
    /**
     * Assigned only in getMVVMObserver; any call to getProfile before that would throw because
     * this lateinit property is not yet initialised.
     */
    private lateinit var viewModle: ProfileViewModel
    /**
     * Stays null until the first successful response, so opening the edit screen before then sends
     * a null extra.
     */
    private var profileData: StreamerProfileData? = null
    /**
     * The order matters: getMVVMObserver must create viewModle and start observing before
     * getProfile fires the request that the observer handles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMVVMObserver()
        setListener()
        getProfile()
    }

    /**
     * A cancelled edit, or any other request code, leaves the current view as it is; only code 100
     * with RESULT_OK fetches fresh data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==100 && resultCode==Activity.RESULT_OK){
            getProfile()
        }

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Shows the shared progress indicator, which the observer hides when a response arrives. The
     * stored user id is passed as both arguments.
     */
    private fun getProfile() {
        CommonMethods.showProgress(this)
        viewModle.getProfile(SharedPrefUtil.getInstance().userId, SharedPrefUtil.getInstance().userId)
    }

    override fun getContentId(): Int {
        return R.layout.activity_profile
    }


    private fun setListener() {

        // Swaps the error layer for the loading layer before refetching; the observer hides the
        // loading layer again and shows the error layer if this attempt also fails.
        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.VISIBLE
            getProfile()
        }

        // Opens the same dialog, with the same message and argument, as the logout menu item.
        findViewById<ImageView>(R.id.ivLogout).setOnClickListener {
            LogoutDialog.newInstance(
                    getString(R.string.logout_dialog_message),
                    2
            ).show(supportFragmentManager, "dialog")
        }

        findViewById<ImageView>(R.id.profileBack_iv).setOnClickListener {
            finish()
        }

        // Same request code and transition as the menu's edit item, so returning with RESULT_OK
        // reloads through onActivityResult.
        findViewById<ImageView>(R.id.profileUpdate_iv).setOnClickListener {
            val intent = Intent(this, UpdateProfileActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, profileData)
            startActivityForResult(intent,100)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

    }

    /**
     * Pages come from fragments added through addFrag, so the page count equals the number of
     * addFrag calls. createFragment hands back the stored instance instead of building a new one.
     * Titles are kept in a parallel list at the same index as their fragment.
     */
    class ProfilePagerAdapter(fragment: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragment, lifecycle) {

        private val mfragmentlist = java.util.ArrayList<Fragment>()
        private val mFragmentTitleList = java.util.ArrayList<String>()
        fun addFrag(fragment: Fragment, title: String) {
            mfragmentlist.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItemCount(): Int {
            return mfragmentlist.size
        }

        override fun createFragment(position: Int): Fragment {
            return mfragmentlist[position]

        }


    }

    private fun getMVVMObserver() {
        viewModle = ViewModelProvider(this).get(ProfileViewModel::class.java)
        viewModle.getStreamerProfileData().observe(this) {
            CommonMethods.hideProgress()
            findViewById<FrameLayout>(R.id.layLoading).visibility = View.GONE
            // Expects both isSuccessful and data to be non-null; a null in either throws instead
            // of showing the error layer.
            if (it.isSuccessful!!) it.data!!.run {
                profileData = this
                // Flattens the four separate link fields into one SocialLinks object so that
                // setProfileData can read them as a group.
                setProfileData(ProfileData(full_name, email, username, about,
                    SocialLinks(facebook_link, youtube_link, twitch_link, twitter_link), profile_image, gender, dob, phone_number))
            } else findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
        }
    }

    private fun setProfileData(profileData: ProfileData) {
        findViewById<TextViewMedium>(R.id.fullName_tv).text = profileData.fullname
        findViewById<TextViewMedium>(R.id.userName_tv).text = profileData.username
        findViewById<TextViewMedium>(R.id.userAbout_tv).text=profileData.about
        // Loads the avatar into the circular view and uses the default profile image both while
        // loading and when loading fails.
        Glide.with(this)
            .load(profileData.image)
            .placeholder(R.mipmap.ic_default_profile)
            .error(R.mipmap.ic_default_profile)
            .into(findViewById<CircleImageView>(R.id.userProfile_iv))

        // Loads the same image again, blurred with radius 25 and a sampling factor of 3, as the
        // header background. This request has no placeholder, so a failed load leaves the
        // background empty.
        Glide.with(this)
            .load(profileData.image)
          .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 3)))
            .into(findViewById<ImageView>(R.id.ivUserBack))

        // Each icon is hidden when its link is empty. The YouTube link controls the view named
        // googleLink_iv.
        if (profileData.socialLinks.facebook_link.isEmpty()) {
            findViewById<ImageView>(R.id.facebookLink_iv).visibility = View.GONE
        }
        if (profileData.socialLinks.youtube_link.isEmpty()) {
            findViewById<ImageView>(R.id.googleLink_iv).visibility = View.GONE
        }
        if (profileData.socialLinks.twitch_link.isEmpty()) {
            findViewById<ImageView>(R.id.twitchLink_iv).visibility = View.GONE
        }
        if (profileData.socialLinks.twitter_link.isEmpty()) {
            findViewById<ImageView>(R.id.twitterLink_iv).visibility = View.GONE
        }
        // The "social" label stays visible when at least one of the four links is non-empty; for
        // example, only a Twitch link keeps the label and one icon.
        if (profileData.socialLinks.facebook_link.isEmpty() &&
            profileData.socialLinks.youtube_link.isEmpty() &&
            profileData.socialLinks.twitch_link.isEmpty() &&
            profileData.socialLinks.twitter_link.isEmpty()) {
            findViewById<TextViewMedium>(R.id.tvSocialLabel).visibility = View.GONE
        } else {
            findViewById<TextViewMedium>(R.id.tvSocialLabel).visibility = View.VISIBLE
        }


        // Date formatting and gender share one try block, so if getDisplayTime throws, the gender
        // text is never set.
        try {
            // Reformats the stored date of birth using the pattern "dd MMM, yyyy": a two-digit
            // day, a short month name and a four-digit year.
            findViewById<TextViewMedium>(R.id.userBirthDate_tv).text = CommonMethods.getDisplayTime(profileData.dob,"dd MMM, yyyy")

            if (profileData.gender.isNotEmpty()) {
                // "0" maps to male, "1" to female and "2" to others, as on the About page. Any
                // other value, like -1 for none, leaves the text unchanged.
                if (profileData.gender == "0") {
                    findViewById<TextViewMedium>(R.id.userGender_tv).text = getString(R.string.male)
                } else if (profileData.gender == "1") {
                    findViewById<TextViewMedium>(R.id.userGender_tv).text = getString(R.string.female)
                } else if (profileData.gender == "2") {
                    findViewById<TextViewMedium>(R.id.userGender_tv).text = getString(R.string.others)
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
    }

    /**
     * Returning true makes the inflated menu_profile items visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu);
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_edit) {
            // Started with request code 100, so returning with RESULT_OK triggers the reload in
            // onActivityResult.
            startActivityForResult(Intent(this, UpdateProfileActivity::class.java).putExtra(Constants.INTENT_KEY, profileData), 100)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else if (item.itemId == R.id.menu_logout) {
            LogoutDialog.newInstance(
                getString(R.string.logout_dialog_message),
                2
            ).show(supportFragmentManager, "dialog")
        }
        // Both handled items still fall through to the superclass, so the returned value comes
        // from BaseActivity rather than being true.
        return super.onOptionsItemSelected(item)
    }

}
