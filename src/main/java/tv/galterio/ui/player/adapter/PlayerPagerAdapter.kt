package tv.galterio.ui.player.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PlayerPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    /**
     * Pages in the order they were added. createFragment hands out these same instances.
     */
    private val mfragmentlist = ArrayList<Fragment>()


    override fun getItemCount(): Int {
        return mfragmentlist.size
    }

    override fun createFragment(position: Int): Fragment {
        return mfragmentlist[position]
    }

    /**
     * Appends a page; its position is its index in the list.
     */
    fun addFrag(fragment : Fragment, title: String){
        mfragmentlist.add(fragment)

    }

    /**
     * Returns the instance held here, which is the same object createFragment gave the pager.
     */
    fun getFragment(position: Int) : Fragment{
        return mfragmentlist[position]
    }
}
