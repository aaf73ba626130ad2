/*
 * Shows the entry screen that sends the user to login, registration or home, and also opens
 * content named by an incoming Firebase dynamic link. onCreate stores the user type, then starts
 * two asynchronous jobs: a Remote Config fetch that shows or hides the skip button, and a
 * dynamic-link lookup. Each job shows the shared progress indicator when it starts and hides it in
 * its own callbacks. A link is read by splitting it on "/": the second-to-last segment picks the
 * kind of content and the last segment is its id. For video and stream links,
 * HomeViewModel.checkVideoType is called, and its response's event flag picks which player screen
 * opens.
 */
package tv.galterio.ui.auth.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import tv.galterio.R
import tv.galterio.data.response.videoPlayerResponse.VideoTypeData
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.ui.tournament.player.activity.LivePlayerActivity
import tv.galterio.ui.tournament.player.activity.VideoPlayerActivity
import tv.galterio.ui.player.activity.VideoPlayerActivity as VideoPlayerActivityV2
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class LandingActivity : AppCompatActivity() {
    /**
     * Only assigned when a video or stream link arrives, so reading it on any other path would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HomeViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        // Written before any listener is wired, so every click path and later screen reads
        // INDIAN_USER; the skip handler writes the same value again.
        SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
        skipVisibility()
        setListener()
        checkDeepLinkInIntent()
    }

    private fun setListener() {
        findViewById<TextViewMedium>(R.id.tvTerms).setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.term_of_use_link))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        findViewById<TextViewMedium>(R.id.tvPrivacyPolicy).setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, getString(R.string.privacy_policy_link))
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }

        findViewById<CustomButton>(R.id.btnLogin).setOnClickListener {
            // The login and register events are logged only on this branch, not for the
            // NonIndianLandingActivity route.
            if (isIndiaUser()) {
                FirebaseEventLogger.getInstance().selectLoginEvent(this)
                startActivity(Intent(this, LoginLandingActivity::class.java))
            } else {
                val intent = Intent(this, NonIndianLandingActivity::class.java)
                // NonIndianLandingActivity gets LOGIN or REGISTER under INTENT_KEY to know which
                // flow the user asked for.
                intent.putExtra(Constants.INTENT_KEY, Constants.LOGIN)
                startActivity(intent)
            }
        }

        findViewById<CustomButton>(R.id.btnRegister).setOnClickListener {
            if (isIndiaUser()) {
                FirebaseEventLogger.getInstance().selectRegisterEvent(this)
                startActivity(Intent(this, RegisterLandingActivity::class.java))
            } else {
                val intent = Intent(this, NonIndianLandingActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, Constants.REGISTER)
                startActivity(intent)
            }
        }

        findViewById<CustomButton>(R.id.btnSkip).setOnClickListener {
            FirebaseEventLogger.getInstance().logSkipEvent(this)
            SharedPrefUtil.getInstance().userType = Constants.INDIAN_USER
            startActivity(Intent(this, HomeActivity::class.java))
            // Finishing removes the landing screen, so Back from HomeActivity does not return
            // here.
            finish()
        }
    }

    // Every user is currently treated as an Indian user.
    private fun isIndiaUser(): Boolean {
        return true
    }

    private fun checkDeepLinkInIntent() {
        CommonMethods.showProgress(this)
        // Listeners registered with this activity are tied to its lifecycle, so callbacks are not
        // delivered to it once it has stopped.
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                CommonMethods.hideProgress()
                // Null when the launch intent carries no dynamic link; the screen then only hides
                // the progress indicator.
                if (pendingDynamicLinkData != null) {

                    val deepLink = pendingDynamicLinkData.link
                    Log.e("GalteRio", "getDynamicLink:onSuccess :: HOMEACTIVITY ::  $deepLink")

                    // For a link ending in /<type>/<id>, the list ends with [..., type, id], so
                    // index size-2 is compared with the DEEP_LINK_ constants and index size-1 is
                    // passed on as the id.
                    val strList = deepLink.toString().split("/")

                    if (strList[strList.size - 2] == Constants.DEEP_LINK_VIDEO) {
                        viewModel =
                            ViewModelProvider(this)[HomeViewModel::class.java]
                        // The observer is attached before checkVideoType is called, so the
                        // response is delivered to this callback.
                        viewModel.videoTypeData.observe(this) { response ->
                            CommonMethods.hideProgress()
                            // The !! throws if the response has no success flag, and the next line
                            // assumes the data is a VideoTypeData.
                            if (response.isSuccessful!!) {
                                val data = response.data as VideoTypeData
                                // Event videos open the tournament VideoPlayerActivity; all others
                                // open the player imported as VideoPlayerActivityV2.
                                if (data.event) {
                                    val intent = Intent(this, VideoPlayerActivity::class.java)
                                    intent.putExtra(Constants.FROM_DEEP_LINK, true)
                                    intent.putExtra(
                                        Constants.INTENT_KEY,
                                        strList[strList.size - 1]
                                    )
                                    startActivity(intent)
                                } else {
                                    val intent = Intent(this, VideoPlayerActivityV2::class.java)
                                    // CLEAR_TASK with NEW_TASK makes the player the root of a
                                    // fresh task, removing this landing screen and anything
                                    // beneath it.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                    intent.putExtra(Constants.FROM_DEEP_LINK, true)
                                    intent.putExtra(
                                        Constants.INTENT_KEY,
                                        strList[strList.size - 1]
                                    )
                                    startActivity(intent)
                                }
                            } else {
                                ToastUtils.longToast(getString(R.string.deep_link_expired))
                                CommonMethods.hideProgress()
                            }
                        }
                        viewModel.checkVideoType(strList[strList.size - 1])
                    } else if (strList[strList.size - 2] == Constants.DEEP_LINK_STREAM) {
                        viewModel =
                            ViewModelProvider(this)[HomeViewModel::class.java]
                        viewModel.videoTypeData.observe(this) { response ->
                            CommonMethods.hideProgress()
                            if (response.isSuccessful!!) {
                                val data = response.data as VideoTypeData
                                // Event streams open LivePlayerActivity; other streams go through
                                // CommonMethods.openLiveScreenActivity.
                                if (data.event) {
                                    val intent = Intent(this, LivePlayerActivity::class.java)
                                    intent.putExtra(Constants.FROM_DEEP_LINK, true)
                                    intent.putExtra(
                                        Constants.INTENT_KEY,
                                        strList[strList.size - 1]
                                    )
                                    startActivity(intent)
                                } else {
                                    CommonMethods.openLiveScreenActivity(
                                        this,
                                        strList[strList.size - 1],
                                        "", true
                                    )
                                }
                            } else {
                                ToastUtils.longToast(getString(R.string.deep_link_expired))
                                CommonMethods.hideProgress()
                            }
                        }
                        viewModel.checkVideoType(strList[strList.size - 1])
                        // Hides the indicator right after the request is sent, before the observer
                        // receives the response.
                        CommonMethods.hideProgress()
                    } else if (strList[strList.size - 2] == Constants.DEEP_LINK_EVENT) {
                        // Event links open directly, with no type check through the view model.
                        val intent = Intent(this, EventDetailsActivity::class.java)
                        intent.putExtra(Constants.FROM_DEEP_LINK, true)
                        intent.putExtra(
                            Constants.INTENT_KEY,
                            strList[strList.size - 1].toInt()
                        )
                        startActivity(intent)
                    } else if (strList[strList.size - 2] == Constants.DEEP_LINK_PROFILE) {
                        val intent = Intent(this, OtherProfileActivity::class.java)
                        intent.putExtra(Constants.FROM_DEEP_LINK, true)
                        intent.putExtra(
                            Constants.INTENT_KEY,
                            strList[strList.size - 1]
                        )
                        // A link whose type matches none of the four constants opens nothing.
                        startActivity(intent)
                    }
                }
            }
            .addOnFailureListener(this) { e ->
                CommonMethods.hideProgress()
                // A failed lookup gets the same expired-link message as a failed type check.
                ToastUtils.longToast(getString(R.string.deep_link_expired))
            }
    }

    private fun skipVisibility() {
        CommonMethods.showProgress(this)
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A fetch reuses cached values newer than 3600 seconds (one hour), so a server change
            // may take up to an hour to show here.
            minimumFetchIntervalInSeconds = 3600
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // fetchAndActivate applies the fetched values at once, so the getLong below reads the new
        // values in this same callback.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) {
                if (it.isSuccessful) {
                    CommonMethods.hideProgress()
                    val updated = remoteConfig.getLong(Constants.SKIP_VISIBILITY)
                    Log.d("Galterio", "Config params updated: $updated")
                    // Only the value 1 shows the skip button; any other value hides it, including
                    // the 0 that Remote Config returns for a missing key.
                    if (updated.toInt() == 1) {
                        findViewById<CustomButton>(R.id.btnSkip).visibility = View.VISIBLE
                    } else {
                        findViewById<CustomButton>(R.id.btnSkip).visibility = View.GONE
                    }
                } else {
                    // When the fetch fails, the button stays hidden, so users cannot skip login
                    // without a successful config.
                    findViewById<CustomButton>(R.id.btnSkip).visibility = View.GONE
                    CommonMethods.hideProgress()
                }
            }.addOnCanceledListener {
                // Cancellation only logs; it changes no views.
                Log.d("Galterio", "cancel")
            }
    }
}
