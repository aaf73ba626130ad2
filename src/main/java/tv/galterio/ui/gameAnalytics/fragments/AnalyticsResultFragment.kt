/*
 * Hosts the game analytics screen: it reads the game, user id and platform from its arguments,
 * titles the toolbar with the game name, and attaches a ViewPager2 whose single page is an
 * AnalyticsOverViewFragment built from those values. The fields are assigned before the adapter is
 * attached because createFragment reads them.
 */
package tv.galterio.ui.gameAnalytics.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.gson.Gson
import tv.galterio.data.response.useranalytics.AnalyticsData
import tv.galterio.databinding.FragmentAnalyticsResultBinding
import tv.galterio.ui.baseViewbinding.BaseFragment

class AnalyticsResultFragment : BaseFragment<FragmentAnalyticsResultBinding>() {

    private lateinit var gameData: AnalyticsData
    private var userId = ""
    private var platform = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(vb){
            gameData = Gson().fromJson(requireArguments().getString("games"), AnalyticsData::class.java)
            platform = requireArguments().getString("platform").toString()
            userId = requireArguments().getString("user_id").toString()

            //Toolbar Settings.....
            toolbar.title = gameData.game_name
            // The toolbar's navigation icon hands off to the activity's back handling.
            toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }

            vpAnalysis.adapter = ProfileVpAdapter(requireActivity())
            // Swiping is turned off; the pager holds only one page.
            vpAnalysis.isUserInputEnabled = false
        }

    }

    override fun getContentId(): FragmentAnalyticsResultBinding  = FragmentAnalyticsResultBinding.inflate(layoutInflater)

    /**
     * Pages use childFragmentManager and the view lifecycle, so they belong to this fragment's
     * view; the activity parameter is not used.
     */
    inner class ProfileVpAdapter(activity: FragmentActivity) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

        override fun getItemCount(): Int {
            return 1
        }

        override fun createFragment(position: Int): Fragment {
            val fragment = AnalyticsOverViewFragment()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            // The game is re-encoded as JSON because it travels as a string argument; the child
            // decodes it with Gson.
            bundle.putString("games", Gson().toJson(gameData))
            bundle.putString("platform", platform)
            fragment.arguments = bundle
            return fragment
        }


    }
}
