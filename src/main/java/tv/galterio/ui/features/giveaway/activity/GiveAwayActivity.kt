package tv.galterio.ui.features.giveaway.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import tv.galterio.R
import tv.galterio.data.response.giveawayResponse.GiveAwayDataItem
import tv.galterio.data.response.giveawayResponse.GiveawayDetails
import tv.galterio.data.response.giveawayResponse.UserFeedbackData
import tv.galterio.databinding.ActivityGiveAwayBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.features.giveaway.adapter.GiveAwayAdapter
import tv.galterio.ui.features.giveaway.mvvm.GiveAwayViewModel
import tv.galterio.utils.listener.GiveAwayListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class GiveAwayActivity : BaseActivity<ActivityGiveAwayBinding>() {
    private lateinit var viewModel: GiveAwayViewModel
    private lateinit var giveAwayAdapter: GiveAwayAdapter
    private var selectedPosition = -1
    private var endedGiveaway = -1
    private var serialId = -1
    private var rebuildAdapter = false
    private var tabMediator: TabLayoutMediator? = null

    override fun getContentId(): ActivityGiveAwayBinding =
        ActivityGiveAwayBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // Setup MVVM ViewModel and LiveData observers
        if (!::viewModel.isInitialized) getMVVMObservers()
        // Dismiss the giveaway description/info overlay when okay is tapped
        vb.btnOkay.setOnClickListener { vb.layDescription.visibility = View.GONE }
        // Close activity when back arrow is tapped
        vb.ivBack.setOnClickListener { onBackPressed() }
        // Retry giveaway fetch on error view
        vb.errorGiveAway.btnRetry.setOnClickListener { getGiveAways() }

        // With no extra this stays -1, and no ended-giveaway page lookup happens after the fetch.
        serialId = intent.getIntExtra(Constants.INTENT_EXTRA, -1)

        getGiveAways()
        // Marks that user has joined a tournament
        SharedPrefUtil.getInstance().tournamentJoined = true
    }

    private fun getMVVMObservers() {
        // Initialize GiveAwayViewModel
        viewModel = ViewModelProvider(this)[GiveAwayViewModel::class.java]


        // Observe the list of active and participated giveaways
        viewModel.giveAwaysData.observe(this) { listResponse ->
            CommonMethods.hideProgress() // hide loading spinner

            // The non-null assertion throws if the response carries no success flag.
            if (listResponse.isSuccessful!!) {
                val data = listResponse.data
                if (!data.isNullOrEmpty()) {
                    // If navigated with a specific serialId, find which giveaway has ended
                    if (serialId != -1) endedGiveaway = getSerialIdPosition(data)
                    setGiveAwayAdapter(data) // populate ViewPager tabs with giveaways
                } else
                    vb.tvNoResult.visibility = View.VISIBLE // show "no results" if list is missing or empty
            }
        }

        // Observe leaderboard data requested by the adapter
        viewModel.leaderBoardData.observe(this) { leaderBoardData ->
            if (leaderBoardData.isSuccessful!!)
                // Success is taken to mean data is present; a null data here throws.
                giveAwayAdapter.updateLeaderBoard(
                    leaderBoardData.data!!.learderboardRank,
                    leaderBoardData.data!!.position
                )
        }

        // Observe feedback submission result
        viewModel.giveawayFeedbackData.observe(this) { giveawayFeedbackData ->
            CommonMethods.hideProgress() // hide loading spinner
            ToastUtils.shortToast(giveawayFeedbackData.message) // show API response message
            if (giveawayFeedbackData.isSuccessful!!) {
                Log.i("PlayHub", "getGiveawayFeedbackData: Success")
                // selectedPosition was stored when feedback was submitted. On failure it is kept
                // as is.
                giveAwayAdapter.updateAfterFeedback(selectedPosition) // update UI for that item
                selectedPosition = -1 // reset selection
            }
        }
    }

// Finds the list index of the giveaway that matches the serialId passed in the intent
    private fun getSerialIdPosition(data: ArrayList<GiveAwayDataItem>): Int {
        var position = -1
        for (i in data.indices) {
            // The first matching id wins; later duplicates are ignored.
            if (data[i].giveawayDetails.id == serialId) {
                position = i
                break
            }
        }
        return position
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK triggers a refetch; other results leave the screen
        // unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            rebuildAdapter = true
            reloadThisScreen()
        }
    }

 // Refetches the giveaways after a brief delay
    private fun reloadThisScreen() {
        CommonMethods.showProgress(this) // show loading spinner
        // This calls the view model directly after 1.5 s, skipping the network check and error
        // view that getGiveAways applies. The giveaways observer hides the spinner.
        Handler(Looper.getMainLooper()).postDelayed({ viewModel.getGiveAways() }, 1500)

    }

    private fun getGiveAways() {
        if (App.hasNetwork()) {
            vb.errorGiveAway.layError.visibility = View.GONE
            CommonMethods.showProgress(this)
            viewModel.getGiveAways()
        } else {
            vb.errorGiveAway.layError.visibility = View.VISIBLE
            vb.errorGiveAway.tvErrorLay.text = getString(R.string.no_internet)

        }
    }
// Called by adapter to request leaderboard data
    private fun getLeaderBoardList(serialId: Int, giveawayId: Int, position: Int) {
        viewModel.getLeaderBoard(serialId, giveawayId, position)
    }

    // Attaches data to ViewPager2 and sets up TabLayout dots if more than 1 giveaway exists
    private fun setGiveAwayAdapter(data: ArrayList<GiveAwayDataItem>) {

        // If two items came back and the second is not a dummy, append a dummy page after them
        if (data.size == 2 && !data[1].dummyModel) {
            // A two-item result gets a placeholder third page. The dummyModel check on index 1
            // prevents appending when the second item is already a placeholder, and a list of
            // three is never touched. The list passed in is changed in place.
            data.add(
                GiveAwayDataItem(
                    GiveawayDetails(0, "", "", 0, "", "", 0, ""),
                    ArrayList(),
                    ArrayList(),
                    ArrayList(),
                    UserFeedbackData(0),
                    false,
                    true
                )
            )
        }
        // Create adapter only once, unless a giveaway has ended or a claim returned successfully
        if (!::giveAwayAdapter.isInitialized || endedGiveaway != -1 || rebuildAdapter) {
            // Otherwise the existing adapter is reattached unchanged and the new list is not
            // handed to it. Only a recorded ended giveaway or a successful claim return forces a
            // rebuild with the fresh data.
            rebuildAdapter = false
            giveAwayAdapter =
                GiveAwayAdapter(this@GiveAwayActivity, data, object : GiveAwayListener {
            // Called by adapter to request leaderboard data
                    override fun getLeaderBoard(serialId: Int, giveawayId: Int, position: Int) {
                        getLeaderBoardList(serialId, giveawayId, position)
                    }
        // Called when a giveaway timer reaches 0 — handle the ended state

                    override fun onTimerFinished(position: Int) {

                        endedGiveaway = position // mark which giveaway ended
                        // The toast shows only when the ended giveaway is the page currently on
                        // screen. The reload happens either way.
                        if (vb.vpGiveAway.currentItem==position)
                            ToastUtils.shortToast(getString(R.string.fetching_giveaway_winner))
                        reloadThisScreen()
                    }
        // Simply track which position has ended (without showing toast)

                    override fun updateEndedPosition(position: Int) {
                        // This only records the position. Unlike onTimerFinished, it triggers no
                        // reload, so the next fetch uses it to rebuild and jump.
                        endedGiveaway = position
                    }
        // Called when user taps info icon — shows the description overlay

                    override fun onInfoClicked(description: String) {
                        FirebaseEventLogger.getInstance().giveawayDetailsEvent(this@GiveAwayActivity)
                        FirebaseEventLogger.getInstance().giveawayDetailsEvent()
                        vb.layDescription.visibility = View.VISIBLE
                        vb.tvDescription.text = description
                    }
     // Called when user submits feedback on a giveaway

                    override fun onGiveawayFeedback(
                        responseCode: Int,
                        giveawayId: Int,
                        position: Int
                    ) {
                        CommonMethods.showProgress(this@GiveAwayActivity)
                        // Kept until the feedback observer reports success, which tells it which
                        // item to update.
                        selectedPosition = position
                        viewModel.giveawayFeedback(giveawayId, responseCode)
                    }
                })
        }
        vb.vpGiveAway.adapter = giveAwayAdapter
        // Move to the ended giveaway's page after a short delay
        if (endedGiveaway != -1) {
            // endedGiveaway is reset only inside this delayed block, so it stays set for the 500
            // ms before the page switch.
            Handler(Looper.getMainLooper()).postDelayed({
                vb.vpGiveAway.currentItem = endedGiveaway
                endedGiveaway = -1
            }, 500)
        }
        // Show tab indicator dots only if there are multiple giveaway tabs
        if (giveAwayAdapter.itemCount > 1) {

            vb.tbGiveAway.visibility = View.VISIBLE
            // The tab configurator is empty, so tabs carry no text and serve only as page
            // indicators.
            tabMediator?.detach()
            tabMediator = TabLayoutMediator(vb.tbGiveAway, vb.vpGiveAway) { tab, position -> }
            tabMediator?.attach()
        } else
            vb.tbGiveAway.visibility = View.GONE
    }
}
