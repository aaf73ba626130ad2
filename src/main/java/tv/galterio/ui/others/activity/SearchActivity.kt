/*
 * Builds a two-tab search screen. A user-search fragment and a game-search fragment are
 * registered, in that order, in a pager adapter. The adapter is attached to the ViewPager, and the
 * TabLayout is bound to the pager so that each tab's label comes from getPageTitle.
 * SearchPagerAdapter keeps two parallel lists filled together, so index i names both a fragment
 * and its title.
 */
package tv.galterio.ui.others.activity

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import tv.galterio.R
import tv.galterio.databinding.ActivitySearchBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.others.fragment.SearchGameFragment
import tv.galterio.ui.others.fragment.SearchUserFragment
import tv.galterio.utils.others.Constants

class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    override fun getContentId(): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The findViewById lookups in initializer need the layout to be set already.
        setContentView(vb.root)
        initializer()
    }

    private fun initializer() {
        val frag = SearchUserFragment()
        val fragment = SearchGameFragment()
        Log.i(Constants.LOG_KEY, frag.toString() + "     " + fragment.toString())
        // The order of addFrag calls sets the tab order: Users at index 0, Games at index 1.
        val adapter = SearchPagerAdapter(supportFragmentManager)
        adapter.addFrag(frag, getString(R.string.users))
        adapter.addFrag(fragment, getString(R.string.games))
        findViewById<ViewPager>(R.id.searchPager).adapter = adapter
        // setupWithViewPager creates one tab per page and takes its text from getPageTitle.
        findViewById<TabLayout>(R.id.searchTab).setupWithViewPager(findViewById<ViewPager>(R.id.searchPager))
        setListener()
    }

    private fun setListener() {
        vb.ivBack.setOnClickListener { onBackPressed() }
    }

    /**
     * With this behavior only the visible page reaches RESUMED, and the other fragments stay at
     * most STARTED.
     */
    class SearchPagerAdapter(fragment: FragmentManager) :
        FragmentPagerAdapter(fragment, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val mfragmentlist = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()
        override fun getItem(position: Int): Fragment {
            return mfragmentlist[position]
        }

        override fun getCount(): Int {
            return mfragmentlist.size
        }

        /**
         * addFrag does not notify the adapter, so all pages should be added before the adapter is
         * attached to the pager.
         */
        fun addFrag(fragment: Fragment, title: String) {
            mfragmentlist.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }
}
