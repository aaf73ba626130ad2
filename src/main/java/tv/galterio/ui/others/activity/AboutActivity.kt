/*
 * Shows the about screen. It displays the installed version name, hides the refer row for users
 * without an id, and checks Play for an in-app update. The progress indicator is shown before the
 * update check starts, and each outcome of the check hides it. When an update is available and a
 * store version string comes back, the update row shows that version and starts an immediate
 * update flow with request code 100. onActivityResult watches that code. The remaining rows log
 * analytics events and open other screens, external links, the store page for rating, or an email
 * chooser.
 */
package tv.galterio.ui.others.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.galterio.R
import tv.galterio.databinding.ActivityAboutBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.utils.helper.VersionChecker
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    /**
     * Assigned in initializer before checkUpdateAvailable reads it; both the info task and the
     * update flow use this one instance.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    override fun getContentId(): ActivityAboutBinding =
        ActivityAboutBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initializer(){
        val context: Context = this
        appUpdateManager = AppUpdateManagerFactory.create(context)

        // Flags 0 requests only the basic package info, which is enough to read versionName for
        // the version label.
        val pInfo = packageManager.getPackageInfo(packageName, 0)

        val currentVersion = pInfo.versionName
        vb.tvCurrentVersion.text="version $currentVersion"
        if (SharedPrefUtil.getInstance().isLogin){
            vb.layAccountSettings.visibility = View.VISIBLE
        }else{
            vb.layAccountSettings.visibility = View.GONE
        }
        vb.layAccountSettings.visibility = View.GONE
        // The refer row only stays in its laid-out visibility when the stored user id is
        // non-empty.
        if (SharedPrefUtil.getInstance().userId.isEmpty()){
            vb.layRefer.visibility = View.GONE
        }
        setListeners()
        // This progress indicator is hidden in the success or failure listener of the update-info task.
        CommonMethods.showProgress(context)
        checkUpdateAvailable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 pairs with the request code passed to startUpdateFlowForResult below. Any
        // result other than RESULT_OK from that flow, such as the user leaving the immediate
        // update, leads to the onResume call.
        if (requestCode == 100 && resultCode != RESULT_OK) {
            onResume()
        }
    }

    private fun checkUpdateAvailable(){

        // The info request is asynchronous; exactly one of the two listeners below runs when it
        // completes.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            CommonMethods.hideProgress()
            // Only UPDATE_AVAILABLE keeps the update row; all other availability states hide it in
            // the else branch.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // The store version is fetched off the main thread; the row is set once it arrives
                lifecycleScope.launch {
                    // The blocking get() runs on the IO dispatcher. The coroutine resumes on the
                    // main thread for the view updates below, and lifecycleScope cancels it if the
                    // activity is destroyed first.
                    val result: String? = withContext(Dispatchers.IO) { VersionChecker().execute().get() }
                    Log.e("Galterio", ":::: $result")
                    // A null version string means the row cannot show a target version, so it is
                    // hidden instead of offering an update.
                    if (result != null) {
                        vb.tvUpdate.text = getString(R.string.update_to) + " " + result

                        vb.layUpdate.setOnClickListener {
                            // Runs the blocking, full-screen IMMEDIATE flow with the appUpdateInfo
                            // captured when the check succeeded; its result returns through
                            // onActivityResult with code 100.
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo,
                                AppUpdateType.IMMEDIATE, this@AboutActivity, 100)
                        }
                    } else {
                        vb.layUpdate.visibility = View.GONE
                    }
                }
            } else {
                vb.layUpdate.visibility = View.GONE
            }
        }
        // On failure only the progress is hidden; the update row keeps its laid-out visibility.
        appUpdateInfoTask.addOnFailureListener {
            CommonMethods.hideProgress()
        }

    }

    private fun setListeners(){
        vb.layAccountSettings.setOnClickListener {
            FirebaseEventLogger.getInstance().accountSettingsEvent(this)
            FirebaseEventLogger.getInstance().accountSettingsEventUX()
            startActivity(Intent(this@AboutActivity, AccountActionActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        vb.layRefer.setOnClickListener {
            FirebaseEventLogger.getInstance().referAndEarnEvent(this)
            FirebaseEventLogger.getInstance().referAndEarnEvent()
            startActivity(Intent(this@AboutActivity, ReferEarnActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        vb.ivTwitter.setOnClickListener {
            openUrlFromIntent(AppConstants.ABOUT_TWITTER)
        }

        vb.ivFacebook.setOnClickListener {
            openUrlFromIntent(AppConstants.ABOUT_FACEBOOK)
        }

        vb.ivInsta.setOnClickListener {
            openUrlFromIntent(AppConstants.ABOUT_INSTA)
        }

        vb.ivYoutube.setOnClickListener {
            openUrlFromIntent(AppConstants.ABOUT_YOUTUBE)
        }

        vb.ivDiscord.setOnClickListener {
            openUrlFromIntent(AppConstants.ABOUT_DISCORD)
        }

        vb.layShare.setOnClickListener {
            // Sharing and rating trigger their action first, then log two events: one with this
            // activity as context and one without.
            shareLinkByMessage(AppConstants.APP_PLAY_STORE_LINK)
            FirebaseEventLogger.getInstance().shareAppEvent(this)
            FirebaseEventLogger.getInstance().shareAppEventUX()
        }

        vb.layRateUs.setOnClickListener {
            openForRating()
            FirebaseEventLogger.getInstance().rateUsEvent(this)
            FirebaseEventLogger.getInstance().rateUsEventUX()
        }

        vb.layFaqs.setOnClickListener {
            startActivity(Intent(this@AboutActivity, FaqsActivity::class.java))
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        vb.layPrivacy.setOnClickListener {
            FirebaseEventLogger.getInstance().privacyPolicyEvent(this)
            FirebaseEventLogger.getInstance().privacyPolicyEventUX()
            // WebLinkActivity receives the link under Constants.INTENT_KEY; the terms row below
            // uses the same key with a different string resource.
            val intent = Intent(this@AboutActivity, WebLinkActivity::class.java)
            intent.putExtra(
                Constants.INTENT_KEY,
                getString(R.string.privacy_policy_link)
            )
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        vb.layTerms.setOnClickListener {
            FirebaseEventLogger.getInstance().termsOfUseEvent(this)
            FirebaseEventLogger.getInstance().termsOfUseEventUX()
            val intent = Intent(this@AboutActivity, WebLinkActivity::class.java)
            intent.putExtra(
                Constants.INTENT_KEY,
                getString(R.string.term_of_use_link)
            )
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

        vb.layMail.setOnClickListener {
            openForMailUs()
            FirebaseEventLogger.getInstance().mailUsEvent(this)
            FirebaseEventLogger.getInstance().mailUsEventUX()
        }
    }

    private fun openForRating(){
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY keeps the store activity off the back stack, and NEW_DOCUMENT together with
        // MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    private fun openForMailUs(){
        // SENDTO with a mailto URI limits the handlers to email apps; the chooser then lets the
        // user pick one each time.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:" + AppConstants.SUPPORT_MAIL_ID)
        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"))
    }
}
