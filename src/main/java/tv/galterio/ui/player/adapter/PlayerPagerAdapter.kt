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
     * A page's id follows its fragment, so the pages that the pager restores after the host is
     * recreated match none of these and are dropped; createFragment then hands out the held ones.
     */
    override fun getItemId(position: Int): Long {
        return mfragmentlist[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return mfragmentlist.any { it.hashCode().toLong() == itemId }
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
