/*
 * Shows a three-column grid of games fetched through AnalyticsViewModel, limited to the entries
 * named CSGO or Apex Legends. onViewCreated sets up the toolbar, registers the gameLivesData
 * observer, and only then starts the request with hitGamesApi. Each emission switches between the
 * no-result text and the grid. Tapping a game logs the selection and replaces the clCommon
 * container with AnalyticsSearchFragment. The game is passed as JSON under the "games" key, and
 * the transaction is added to the back stack.
 */
package tv.galterio.ui.gameAnalytics.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import tv.galterio.R
import tv.galterio.databinding.ActivityGamesCategoryBinding
import tv.galterio.ui.baseViewbinding.BaseFragment
import tv.galterio.ui.gameAnalytics.adapter.GameAdapter
import tv.galterio.ui.gameAnalytics.mvvm.AnalyticsViewModel
import tv.galterio.utils.others.FirebaseEventLogger
import androidx.recyclerview.widget.GridLayoutManager

class AnalyticsGameFragment : BaseFragment<ActivityGamesCategoryBinding>() {
    /**
     * The lazy delegate postpones creating the view model until its first use in onViewCreated,
     * when the fragment is already attached.
     */
    private val viewModel by lazy { ViewModelProvider(this)[AnalyticsViewModel::class.java] }
    override fun getContentId(): ActivityGamesCategoryBinding {
        return ActivityGamesCategoryBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getVb().toolbar.title = getString(R.string.select_a_game)
        getVb().toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }



        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed,
        // and a re-created view registers a fresh observer.
        viewModel.gameLivesData.observe(viewLifecycleOwner){
            // Emptiness is tested after filtering. A response holding neither listed game
            // therefore shows the no-result text.
            val filteredGames = it.data.filter { game -> game.game_name=="CSGO" || game.game_name=="Apex Legends" }
            if (filteredGames.isEmpty()){
                getVb().tvNoResult.visibility = View.VISIBLE
                getVb().rvGames.visibility = View.GONE
            }else{
                getVb().tvNoResult.visibility = View.GONE
                getVb().rvGames.visibility = View.VISIBLE

                // The layout manager and adapter are replaced on every emission, so each response
                // rebuilds the grid from scratch.
                getVb().rvGames.layoutManager = GridLayoutManager(requireActivity(),3)
                getVb().rvGames.adapter = GameAdapter(requireActivity(), filteredGames){ games ->
                    FirebaseEventLogger.getInstance().selectAnalyticsGame(requireActivity(),games.game_name)
                    FirebaseEventLogger.getInstance().selectAnalyticsGame(games.game_name)
                    // The game is sent as a Gson JSON string, so the fragment that receives it
                    // must parse the "games" argument back into AnalyticsData.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.clCommon,
                            AnalyticsSearchFragment().apply { arguments = Bundle().apply { putString("games",
                                Gson().toJson(games)) } })
                        .addToBackStack("").commit()
                }
            }
        }

        viewModel.hitGamesApi()

    }
}
