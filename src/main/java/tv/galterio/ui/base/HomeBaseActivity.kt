/*
 * Runs the app's home screen: a four-page ViewPager kept in step with a bottom navigation bar,
 * plus logout, link sharing and back handling. The subclass gives the layout through getContentId,
 * and onCreate then calls initializer to build the pages, so the layout must hold viewPagerHome
 * and bottomMenu. Logout is a chain: refreshDeviceToken deletes the messaging token off the main
 * thread and fetches a new one, then onLogoutCalled registers an anonymous user, and
 * moveToScreenAfterLogout clears prefs and restarts at a landing screen. Each initializer call
 * also fetches remote config, which writes ad-visibility values into shared mutable fields on
 * Constants.
 */
package tv.galterio.ui.base

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig

import java.io.File
import java.net.MalformedURLException
import java.net.URL

import tv.galterio.R
import tv.galterio.ui.auth.activities.LoginLandingActivity
import tv.galterio.ui.auth.activities.NonIndianLandingActivity
import tv.galterio.ui.auth.mvvm.AuthViewModel
import tv.galterio.ui.event.fragments.EventsMainFragment
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.features.monetize.fragments.MonetizeInfoFragment
import tv.galterio.ui.games.fragment.HtmlGameFragment
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.player.activity.VideoPlayerActivity
import tv.galterio.ui.profile.fragment.ProfileFragment
import tv.galterio.ui.search.fragment.SearchFragment
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.helper.UrlDownloader
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.DialogImageListener
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.MenuFragment
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Subclasses supply getContentId. onClick routes dialog results to login screens or logout, and
 * onResume and onStop control registration with AppObservers.
 */
abstract class HomeBaseActivity : AppCompatActivity(), DialogListener, DialogImageListener,
    AppDialogInterface.BaseDialogCallback, AppObservers.AppObserver {

    /**
     * A new MenuFragment is assigned on each initializer call, but it is never added to the pager.
     */
    protected var menuFragment: MenuFragment? = null
    /**
     * Holds the last GPS prompt so that checkLocation can cancel it once GPS is turned back on.
     */
    private var alert: AlertDialog? = null
    private var monetizeFragment: MonetizeInfoFragment? = null
    protected var receiver: BroadcastReceiver? = null
    /**
     * Assigned in initializer, so any access before onCreate has run throws
     * UninitializedPropertyAccessException. After reloadThisScreen it points at the new instance.
     */
    protected lateinit var profileFragment: ProfileFragment
    private var searchFragment: SearchFragment? = null
    private val lat: String = ""
    private val lang: String = ""

    /**
     * These codes are compared only with currentFragment in switchFragment. HOME_CODE is the value
     * that stops a back-stack entry from being added.
     */
    private val HOME_CODE = 1
    private val LIVE_CODE = 2
    private val VIDEO_CODE = 3
    private val RECORD_CODE = 4

    /**
     * Remembers the last bottom item chosen by a tap, so a repeat tap on Home can be told apart
     * from arriving from another tab. Swipes in the pager do not update it.
     */
    private var selectedMenu: Int = R.id.menuHome

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero id skips setContentView, but initializer still runs and looks up viewPagerHome
        // and bottomMenu, so those views must exist by then.
        if (getContentId() != 0) {
            setContentView(getContentId())
        }
        initializer()
    }

    /**
     * Read only by switchFragment. While it equals HOME_CODE, that method adds no back-stack
     * entry.
     */
    private var currentFragment: Int? = HOME_CODE

    /**
     * Each call builds new fragments and a new adapter and registers a page-change listener and
     * the nav listener on the same views. reloadThisScreen drops the old pages and listener first
     * and relies on this to rebuild the whole screen.
     */
    private fun initializer() {
        // The fetch is asynchronous, so the ad flags in Constants keep their earlier values until
        // a listener fires.
        getRemoteConfigValues()
        menuFragment = MenuFragment()
        homeFragment = HomeFragment()
        // Page 1 is an EventsMainFragment for every user type.
        val secondMenu = if(SharedPrefUtil.instance.userType == Constants.INDIAN_USER){
            EventsMainFragment.newInstance()
        } else {
            EventsMainFragment.newInstance()
        }
        profileFragment = ProfileFragment()
        // Pages are indexed 0 home, 1 events, 2 games and 3 profile. Both listeners below map
        // these positions to the bottom items Home, Second, Video and Record.
        val viewPagerAdapter = HomePagerAdapter(supportFragmentManager)
        viewPagerAdapter.addFragment(homeFragment, "")
        viewPagerAdapter.addFragment(secondMenu, "")
        viewPagerAdapter.addFragment(HtmlGameFragment(), "")
        viewPagerAdapter.addFragment(profileFragment, "")
        findViewById<ViewPager>(R.id.viewPagerHome).adapter = viewPagerAdapter
        // A limit of 3 with four pages keeps every page alive, so switching tabs never rebuilds a
        // fragment and homeFragment stays usable from the listener.
        findViewById<ViewPager>(R.id.viewPagerHome).offscreenPageLimit = 3
        findViewById<ViewPager>(R.id.viewPagerHome).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) { }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) { }

            // Runs for taps (through currentItem) and for swipes alike, so it is the one place the
            // bottom bar gets checked. Setting isChecked does not call the navigation listener, so
            // there is no loop.
            override fun onPageSelected(position: Int) {
                // Leaving the home page pauses its player. Coming back to position 0 does not
                // resume it here.
                if (position != 0)
                    homeFragment.pauseCurrentPlayer()

                Log.e("galterio"," ::::  " + position)
                when (position) {
                    0 -> {
                        findViewById<BottomNavigationView>(R.id.bottomMenu).menu.findItem(R.id.menuHome).isChecked = true
                    }
                    1 -> {
                        if (SharedPrefUtil.instance.userType == Constants.INDIAN_USER) {
                            FirebaseEventLogger.getInstance()
                                .tournamentTabEvent(this@HomeBaseActivity)
                            FirebaseEventLogger.getInstance().tournamentTabEventUX()
                        }
                        // Events are refreshed only while the pref flag is set. Any exception is
                        // printed, and the bar item is still checked afterwards.
                        try {
                            if(SharedPrefUtil.instance.updateTournamentEvents){
                                if(secondMenu is EventsMainFragment){
                                    secondMenu.updateRequiredData()
                                }
                            }
                        } catch (e : Exception){
                            e.printStackTrace()
                        }
                        findViewById<BottomNavigationView>(R.id.bottomMenu).menu.findItem(R.id.menuSecond).isChecked = true
                    }
                    2 -> {
                        findViewById<BottomNavigationView>(R.id.bottomMenu).menu.findItem(R.id.menuVideo).isChecked = true
                    }
                    3 -> {
                        // Profile data is reloaded each time page 3 is shown, whether by swipe or
                        // by tap.
                        profileFragment.updateRequiredData()
                        findViewById<BottomNavigationView>(R.id.bottomMenu).menu.findItem(R.id.menuRecord).isChecked = true
                    }
                }
            }
        })

        // The listener returns false, so the view never marks the tapped item itself.
        // onPageSelected checks the item once currentItem changes, which also keeps menuBlank from
        // ever appearing selected.
        findViewById<BottomNavigationView>(R.id.bottomMenu).setOnNavigationItemSelectedListener { item ->

            when (item.itemId) {
                R.id.menuHome -> {

                    // Only a tap on Home while Home is already the last tapped item calls
                    // onHomeMenuClicked.
                    if (selectedMenu == R.id.menuHome) {
                        homeFragment.onHomeMenuClicked()
                    }
                    findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 0

                    selectedMenu = R.id.menuHome
                }
                R.id.menuSecond -> {
                    findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 1
                    selectedMenu = R.id.menuSecond
                }
                R.id.menuRecord -> {
                    Log.e("streamEarnMenu","profileMenuItesmSelcted")
                    FirebaseEventLogger.getInstance().profileTabEvent(this)
                    FirebaseEventLogger.getInstance().profileTabEvent()
                    findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 3
                    selectedMenu = R.id.menuRecord
                }
                // Setting selectedItemId runs this listener again with the new id. From Home or
                // Second the blank item opens Video; from Video or Record it opens Second.
                R.id.menuBlank -> {
                    if (selectedMenu == R.id.menuHome || selectedMenu == R.id.menuSecond) {
                        findViewById<BottomNavigationView>(R.id.bottomMenu).selectedItemId = R.id.menuVideo
                    } else {
                        findViewById<BottomNavigationView>(R.id.bottomMenu).selectedItemId = R.id.menuSecond
                    }
                }
                R.id.menuVideo -> {
                    FirebaseEventLogger.getInstance().streamEarnTabEvent(this)
                    FirebaseEventLogger.getInstance().streamEarnTabEvent()
                    findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 2
                    selectedMenu = R.id.menuVideo
                }
                else -> {
                    findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 0
                }
            }
            // currentFocus may be null, and hideKeyboard does nothing in that case.
            hideKeyboard(currentFocus)
            false
        }
        // When opened from a profile notification, this shows page 3 and then starts the player
        // with the notification's INTENT_KEY.
        if (intent.getBooleanExtra(Constants.FROM_NOTI_PROFILE, false)) {

            findViewById<ViewPager>(R.id.viewPagerHome).setCurrentItem(3)
            findViewById<BottomNavigationView>(R.id.bottomMenu).menu.findItem(R.id.menuRecord).isChecked = true
            // Inside apply, intent.getStringExtra still reads this activity's launching intent.
            // The new local is not in scope in its own initializer, and Intent has no intent
            // property.
            val intent = Intent(this, VideoPlayerActivity::class.java).apply {
                // With NEW_TASK, CLEAR_TASK clears any existing task for VideoPlayerActivity
                // before it starts.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(Constants.FROM_DEEP_LINK, true)
                putExtra(
                    Constants.INTENT_KEY,
                    intent.getStringExtra(Constants.INTENT_KEY)
                )
            }
            startActivity(intent)
        }
    }

    /**
     * Rebuilds all pages and listeners from scratch. Afterwards homeFragment and profileFragment
     * refer to the new instances.
     */
    fun reloadThisScreen() {
        // The old pages and their listener go first; else the new adapter would reattach the old
        // fragments by tag while the fields point at the new ones, and the listeners would pile up.
        val pager = findViewById<ViewPager>(R.id.viewPagerHome)
        pager.clearOnPageChangeListeners()
        // Pages are found by container id because FragmentPagerAdapter adds each page into the
        // pager's id.
        val oldPages = supportFragmentManager.fragments.filter { it.id == R.id.viewPagerHome }
        pager.adapter = null
        supportFragmentManager.beginTransaction().apply {
            oldPages.forEach { remove(it) }
        }.commitNowAllowingStateLoss()
        initializer()
    }

    /**
     * Ad visibility comes from remote config only when fetchAndActivate succeeds. Every other
     * outcome sets both values to HIDE_ADS.
     */
    private fun getRemoteConfigValues() {
        val mFirebaseRemoteConfig = Firebase.remoteConfig
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // getLong reads 0 for a key that is not in the config, and toInt then narrows the
                // long to an int.
                Constants.VIDEO_ADS_VISIBILITY =
                    mFirebaseRemoteConfig.getLong("android_ads_visibility").toInt()
                Constants.QUREKA_ADS_VISIBILITY_VALUE =
                    mFirebaseRemoteConfig.getLong("android_qureka_ads_visibility").toInt()
                Log.e("gurjant_fv", Constants.VIDEO_ADS_VISIBILITY.toString())
                Log.e("gurjant_fv", Constants.QUREKA_ADS_VISIBILITY_VALUE.toString())
            } else {
                Constants.VIDEO_ADS_VISIBILITY = Constants.HIDE_ADS
                Constants.QUREKA_ADS_VISIBILITY_VALUE = Constants.HIDE_ADS
            }
        }.addOnFailureListener {
            Constants.VIDEO_ADS_VISIBILITY = Constants.HIDE_ADS
            Constants.QUREKA_ADS_VISIBILITY_VALUE = Constants.HIDE_ADS
        }.addOnCanceledListener {
            Constants.VIDEO_ADS_VISIBILITY = Constants.HIDE_ADS
            Constants.QUREKA_ADS_VISIBILITY_VALUE = Constants.HIDE_ADS
        }
    }

    /**
     * pos is a page index from 0 to 3. Changing currentItem fires onPageSelected, which updates
     * the bottom bar to match.
     */
    protected fun updateHomeTabSelection(pos: Int) {
        findViewById<ViewPager>(R.id.viewPagerHome).currentItem = pos
    }

    /**
     * Downloads a fixed image URL through UrlDownloader and shows either the saved path or the
     * error text in a long toast. The URL constructor can throw the declared exception.
     */
    @Throws(MalformedURLException::class)
    fun dummyDownload() {
        UrlDownloader(this, object : UrlDownloader.UrlDownloaderCallback {
            override fun onSuccess(imagePath: String) {
                ToastUtils.longToast(imagePath)
            }

            override fun onError(error: String) {
                ToastUtils.longToast(error)
            }
        }).execute(URL("https://graph.facebook.com/1000000000000001/picture?width=200&height=150"))
    }

    /**
     * Code 1 sends the user to a landing screen chosen by user type, and code 2 starts logout. Any
     * other code is ignored.
     */
    override fun onClick(dialogCode: Int) {
        when (dialogCode) {
            1 -> {
                if (CommonMethod.getCurrentUserType(this) == Constants.INDIAN_USER) {
                    // This branch sets no task flags, so finish removes only this activity. The
                    // other branch clears the whole task.
                    val intent = Intent(this, LoginLandingActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    val intent = Intent(this, NonIndianLandingActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }

            2 -> {
                // Personalization, rating and tournament prefs are reset before the network steps
                // run. The progress shown here is hidden at whichever point refreshDeviceToken's
                // chain ends.
                PersonalizeHelper(this).clearOnLogout()
                SharedPrefUtil.instance.ratingDate = ""
                SharedPrefUtil.instance.userRating = true
                SharedPrefUtil.instance.tournamentJoined = false
                CommonMethods.showProgress(this)
                refreshDeviceToken()
            }
        }
    }

    /**
     * Unlike dialog code 2, this shows no progress and leaves personalization and rating prefs
     * untouched.
     */
    protected fun logoutThisProfile() {
        refreshDeviceToken()
    }

    /**
     * Last step of each logout path that reaches it. It clears prefs through onLogout and starts
     * the landing screen in a new cleared task, so back cannot return to home.
     */
    private fun moveToScreenAfterLogout() {
        if (CommonMethod.getCurrentUserType(this) == Constants.INDIAN_USER) {
            SharedPrefUtil.instance.onLogout()
            val intent = Intent(this, LoginLandingActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            SharedPrefUtil.instance.onLogout()
            val intent = Intent(this, NonIndianLandingActivity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }
    }

    /**
     * On success the new token leads to onLogoutCalled. A failed delete or fetch still logs out
     * locally. With no network nothing is cleared and the user stays here.
     */
    private fun refreshDeviceToken() {
        if (App.hasNetwork()) {
            DeleteCurrentToken(object : BaseListener {
                override fun onSuccess(success: String) {
                    FirebaseMessaging.getInstance().token.addOnSuccessListener {
                        Log.e(Constants.LOG_KEY, "Refreshed token received")
                        // The new token is saved first because onLogoutCalled copies deviceToken
                        // into backUpToken after anonymous registration succeeds.
                        SharedPrefUtil.instance.deviceToken = it
                        onLogoutCalled()
                    }.addOnFailureListener {
                        ToastUtils.shortToast("Unable to logout. Force Logout!!")
                        CommonMethods.hideProgress()
                        moveToScreenAfterLogout()
                    }
                }

                override fun onFailure(error: String) {
                    ToastUtils.shortToast("Unable to logout. Force Logout!!")
                    CommonMethods.hideProgress()
                    moveToScreenAfterLogout()
                }
            }).execute()
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
            CommonMethods.hideProgress()
        }
    }

    /**
     * deleteToken runs in doInBackground, off the main thread, and is waited on there. Exceptions
     * from the call or from the delete task are caught here.
     */
    class DeleteCurrentToken(private val listener: BaseListener) :
        AsyncTask<Void, Void, Boolean>() {

        /**
         * Tasks.await blocks the background thread until the delete finishes. Any exception, such
         * as task failure or interruption, yields false.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            try {
                Tasks.await(FirebaseMessaging.getInstance().deleteToken())
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            return true
        }

        /**
         * onPostExecute runs on the main thread, so the listener can show toasts and start
         * activities.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            if (result) {
                listener.onSuccess("Success")
            } else {
                listener.onFailure("Error")
            }
        }
    }

    /**
     * Registers an anonymous user for this device before leaving, sending a country code and the
     * app's versionName.
     */
    private fun onLogoutCalled() {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val sharedPrefUtil: SharedPrefUtil = SharedPrefUtil.instance
        var countryCode = telephonyManager.networkCountryIso
        val pInfo = packageManager.getPackageInfo(packageName, 0)
        val version = pInfo.versionName
        // networkCountryIso is empty when the device is not registered on a cellular network, and
        // then "in" is sent.
        countryCode = if (countryCode.isNotEmpty()) countryCode else "in"
        val authViewModel = ViewModelProvider(this)[AuthViewModel::class.java]
        // The observer is attached before the request so the result is not missed. When success is
        // not 1, the message is toasted, progress is hidden and the user stays on this screen.
        authViewModel.getAnonymousUserData().observe(this) {
            CommonMethods.hideProgress()
            if (it.success == 1) {
                sharedPrefUtil.backUpToken = sharedPrefUtil.deviceToken
                // Expects data to be present whenever success is 1; a null data here throws.
                sharedPrefUtil.saveAnonymousId(it.data!!.aId)
                moveToScreenAfterLogout()
            } else {
                ToastUtils.longToast(it.message)
            }
        }
        authViewModel.anonymousUser(countryCode, version)
    }

    /**
     * Builds a short dynamic link asynchronously under DEEP_LINK_PREFIX. The callback gets the
     * short link string on success or the exception's text on failure.
     */
    fun createDynamicLink(deepLink: String, callback: BaseListener) {
        Log.e(Constants.LOG_KEY, "Deeplink : $deepLink")
        val link = Firebase.dynamicLinks.shortLinkAsync {
            //This should be corresponding link of the dynamic link.
            link = Uri.parse(deepLink)
            domainUriPrefix = Constants.DEEP_LINK_PREFIX
            androidParameters {
            }

            iosParameters("com.example.tournament") {
            }
        }
        link.addOnSuccessListener {
            val shortLink = it.shortLink.toString()
            callback.onSuccess(shortLink)
        }.addOnFailureListener {
            callback.onFailure(it.toString())
        }
    }

    /**
     * Adds a fixed line after a blank line, so "abc" becomes "abc\n\nCheckout this link on
     * GalteRio platform", then opens a share chooser.
     */
    fun shareLinkByMessage(shareBody: String) {
        Log.e(Constants.LOG_KEY, "Share : $shareBody")
        val body = "$shareBody\n\nCheckout this link on GalteRio platform"

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "GalteRio")
        shareIntent.putExtra(Intent.EXTRA_TEXT, body)
        startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_using)))
    }

    /**
     * Replaces the fragment in parentId with no animation and no back-stack entry.
     */
    private fun loadMenu(parentId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            replace(parentId, fragment)
        }.commit()
    }

    private fun switchFragment(parentId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            replace(parentId, fragment)
            // An entry is added only when currentFragment is not HOME_CODE and the stack is empty.
            // So it grows to at most one: with a count of 1 nothing more is added, and one back
            // press returns to the base state.
            if ((currentFragment == null) || (currentFragment != HOME_CODE))
                if (supportFragmentManager.backStackEntryCount < 1)
                    addToBackStack("")
        }.commit()
    }

    protected lateinit var homeFragment: HomeFragment

    /**
     * Detaching and then attaching in one transaction rebuilds the fragment's view, so
     * onCreateView runs again.
     */
    protected fun refreshFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .detach(fragment)
            .attach(fragment)
            .commit()
    }

    protected fun showKeyBoard(etContent: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(etContent, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun hideKeyboard(etContent: View?) {
        if (etContent != null) {
            val inputManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(
                etContent.windowToken, 0
            )
        }
    }

    protected fun releaseScreen() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Returns whole megabytes, rounded down by two integer divisions. For example, 3,500,000 bytes
     * gives 3417 KB and then 3 MB, and a missing file's length of 0 gives 0.
     */
    protected fun fileSize(videoPath: String): Long {
        val file = File(videoPath)
        val fileSizeInBytes : Long = file.length()
        val fileSizeInKB : Long = fileSizeInBytes / 1024
        return fileSizeInKB / 1024
    }

    /**
     * Returns a new list each call with the ten labels "Option 1" to "Option 10" in order.
     */
    protected fun getList(): List<String> {
        val list = ArrayList<String>()
        list.add("Option 1")
        list.add("Option 2")
        list.add("Option 3")
        list.add("Option 4")
        list.add("Option 5")
        list.add("Option 6")
        list.add("Option 7")
        list.add("Option 8")
        list.add("Option 9")
        list.add("Option 10")

        return list
    }

    /**
     * Keeps fragments and titles in two parallel lists. All pages must be added before the adapter
     * is set on the pager, because getCount is read then and no notifyDataSetChanged is called.
     */
    class HomePagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        /**
         * Used only when the manager holds no fragment tagged for this position. Otherwise the
         * existing instance is reattached.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence? {

            return mFragmentTitleList[position]
        }
    }

    /**
     * Back works in stages: from any other page it goes to the home page; on home with the add
     * menu open it closes the menu; otherwise it does the default back.
     */
    override fun onBackPressed() {
        if (findViewById<ViewPager>(R.id.viewPagerHome).currentItem != 0) {
            findViewById<ViewPager>(R.id.viewPagerHome).currentItem = 0
        } else {
            // Constants.addRotated is shared state marking the add button as rotated open. It is
            // cleared here after the overlays are hidden.
            if (Constants.addRotated) {
                Log.i("Galterio", "onbackpress")
                val addButton = findViewById<ImageView>(R.id.ivHomeAdd)
                playMenuRotateToAdd(addButton)
                findViewById<FrameLayout>(R.id.layTrans).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layMenuItems).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layMenuItemsLive).visibility = View.GONE
                Constants.addRotated = false
            } else {
                super.onBackPressed()
            }
        }
    }

    protected abstract fun getContentId(): Int

    /**
     * While streaming live, the pause and stop items are hidden; otherwise the create items are
     * hidden, with create-event only for professional streamers. INVISIBLE keeps their layout
     * space.
     */
    private fun hideMenuItems(isStreamingLive: Boolean) {
        if (isStreamingLive) {

            findViewById<LinearLayout>(R.id.itemPause).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.itemStop).visibility = View.INVISIBLE
        } else {

            findViewById<LinearLayout>(R.id.itemGoLive).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.itemCreatePost).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.itemGiveAway).visibility = View.INVISIBLE
            if(SharedPrefUtil.instance.isProfessionalStreamer) findViewById<LinearLayout>(R.id.itemCreateEvent).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.itemUpload).visibility = View.INVISIBLE
        }
    }

    /**
     * Rotates the button from 45 degrees back to 0 over 200 ms, setting rotation on every frame.
     */
    private fun playMenuRotateToAdd(button: View) {
        val set = AnimatorSet()
        val rotation: ValueAnimator = ValueAnimator.ofFloat(
            45f, 0f // here goes your rotation angle
        )
        rotation.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            button.rotation = value
            button.requestLayout()
        }
        set.play(rotation)
        set.duration = 200
        set.start()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Registers in onResume and unregisters in onStop, so events are still received while the
        // activity is paused but visible.
        AppObservers.newInstance().register(this)
    }

    override fun onStop() {
        super.onStop()
        AppObservers.newInstance().unRegister(this)
    }


    /**
     * On a location provider change it checks GPS again, which either shows the prompt or
     * dismisses it.
     */
    private val mGpsSwitchStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Regex("android.location.PROVIDERS_CHANGED").matches(intent.action!!)) {
               checkLocation()
            }
        }
    }

    /**
     * With GPS off, each call builds and shows a new dialog. With GPS on, it cancels only the
     * dialog stored in alert, and only if it is showing.
     */
    private fun checkLocation() {
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            buildAlertMessageNoGps()
        } else {
            if (alert != null && alert!!.isShowing) {
                alert!!.cancel()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Enable opens the location settings
     * screen and Cancel cancels the dialog.
     */
    private fun buildAlertMessageNoGps() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Your GPS seems to be disabled, please enable it to fetch nearby stylist.")
            .setCancelable(false)
            .setPositiveButton(
                "Enable"
            ) { _, _ -> startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            .setNegativeButton(
                "Cancel",
                DialogInterface.OnClickListener { dialog, _ -> dialog.cancel() })
        alert = builder.create()
        alert!!.show()
    }


}
