/*
 * Shows a player's stats for one game as a two-column grid. On view creation it decodes the game
 * passed as JSON in its arguments, shows a progress indicator, and asks the view model for either
 * CSGO or Apex results depending on the game name. The matching LiveData observer collects the
 * non-null stats of the first segment into a list for OverViewTopAdapter. A local broadcast with
 * action "error_screen" switches the screen to the no-data layout; that receiver is registered in
 * onViewCreated and removed in onDestroyView.
 */
package tv.galterio.ui.gameAnalytics.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import tv.galterio.data.response.useranalytics.AnalyticsData
import tv.galterio.data.response.useranalytics.CommonData
import tv.galterio.databinding.FragmentAnalyticsOverviewBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.ui.gameAnalytics.adapter.OverViewTopAdapter
import tv.galterio.ui.gameAnalytics.mvvm.AnalyticsViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class AnalyticsOverViewFragment : BaseFragment<FragmentAnalyticsOverviewBinding>() {

    /*
    * View Model Instantiation*/
    private val viewModel: AnalyticsViewModel by lazy {
        // ViewModelProvider(this) scopes the view model to this fragment, so each instance of the
        // fragment gets its own AnalyticsViewModel.
        ViewModelProvider(this)[AnalyticsViewModel::class.java]
    }
    /**
     * Set from the "games" argument in onViewCreated; being lateinit, reading it before then
     * throws.
     */
    private lateinit var gameData: AnalyticsData

    override fun getContentId(): FragmentAnalyticsOverviewBinding =
        FragmentAnalyticsOverviewBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered on the application instance under the "error_screen" action; the matching
        // unregister is in onDestroyView.
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(broadcastReceiver, IntentFilter("error_screen"));
        // The JSON is written by AnalyticsResultFragment with Gson; requireArguments throws if no
        // arguments were set.
        gameData = Gson().fromJson(requireArguments().getString("games"), AnalyticsData::class.java)
        with(vb) {

            // CSGO stats are added in a fixed order: win/loss percentage, headshot percentage,
            // K/D, kills, deaths, wins, losses. Null stats are skipped, so later items move up;
            // e.g. with headshotPct null, kd becomes the second cell.
            viewModel.gameLivesResponseData.observe(viewLifecycleOwner) { gameResponse ->

                tvGameOverView.visibility = View.VISIBLE
                rvTop.visibility = View.VISIBLE
                llNoDataFound.visibility = View.GONE
                val itemArray = ArrayList<CommonData>()
                if (gameResponse.data.segments[0].stats.wlPercentage != null)
                    itemArray.add(gameResponse.data.segments[0].stats.wlPercentage!!)
                if (gameResponse.data.segments[0].stats.headshotPct != null)
                    itemArray.add(gameResponse.data.segments[0].stats.headshotPct!!)
                if (gameResponse.data.segments[0].stats.kd != null)
                    itemArray.add(gameResponse.data.segments[0].stats.kd!!)
                if (gameResponse.data.segments[0].stats.kills != null)
                    itemArray.add(gameResponse.data.segments[0].stats.kills!!)
                if (gameResponse.data.segments[0].stats.deaths != null)
                    itemArray.add(gameResponse.data.segments[0].stats.deaths!!)
                if (gameResponse.data.segments[0].stats.wins != null)
                    itemArray.add(gameResponse.data.segments[0].stats.wins!!)
                if (gameResponse.data.segments[0].stats.losses != null)
                    itemArray.add(gameResponse.data.segments[0].stats.losses!!)

                // Adapter and grid manager are rebuilt on every emission; with all seven stats
                // present the 2-column grid has four rows, the last holding one cell.
                rvTop.adapter = OverViewTopAdapter(requireActivity(), itemArray)
                rvTop.layoutManager = GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false)
            }

            // Apex stats are added as kills, rank score, arena rank score, level, again skipping
            // nulls.
            viewModel.apexResponseData.observe(viewLifecycleOwner) { gameResponse ->

                val itemArray = ArrayList<CommonData>()
                if (gameResponse.data.segments[0].stats.kills != null)
                    itemArray.add(gameResponse.data.segments[0].stats.kills!!)
                if (gameResponse.data.segments[0].stats.rankScore != null)
                    itemArray.add(gameResponse.data.segments[0].stats.rankScore!!)
                if (gameResponse.data.segments[0].stats.arenaRankScore != null)
                    itemArray.add(gameResponse.data.segments[0].stats.arenaRankScore!!)
                if (gameResponse.data.segments[0].stats.level != null)
                    itemArray.add(gameResponse.data.segments[0].stats.level!!)

                // The grid is shown only when at least one Apex stat is non-null; otherwise the
                // no-data layout replaces it.
                if (itemArray.size >0) {
                    tvGameOverView.visibility = View.VISIBLE
                    rvTop.visibility = View.VISIBLE
                    llNoDataFound.visibility = View.GONE
                    rvTop.adapter = OverViewTopAdapter(requireActivity(), itemArray)
                    rvTop.layoutManager = GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false)
                } else {
                    tvGameOverView.visibility = View.GONE
                    rvTop.visibility = View.GONE
                    llNoDataFound.visibility = View.VISIBLE
                }
            }

        }

        CommonMethods.showProgress(App.getInstance())
        // equals with ignoreCase false is case-sensitive, so only the exact text "CSGO" takes this
        // branch; any other name, including "csgo", goes to the Apex request with a platform.
        if (gameData.game_name.equals("CSGO", false)) {
            // toString on a nullable String yields the text "null" when the argument is missing,
            // so the request is still made rather than failing here.
            viewModel.hitCsGoResultApi(requireArguments().getString("user_id").toString())
        } else {
            viewModel.hitApexResultApi(requireArguments().getString("user_id").toString(), requireArguments().getString("platform").toString())
        }

    }

    /**
     * Any non-null intent reaching this receiver switches to the no-data layout; the intent's
     * extras are never read.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                with(vb){
                    tvGameOverView.visibility = View.GONE
                    rvTop.visibility = View.GONE
                    llNoDataFound.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so each view's receiver is removed when
        // that view is destroyed.
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(broadcastReceiver)
    }
}
