/*
 * Keeps the achievements pager on the selected page, hiding the left arrow image on the first page
 * and showing it on any other. Scroll callbacks do nothing.
 */
package tv.galterio.ui.home.adapter

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import tv.galterio.R

class HomePageChangeListener(private val holder: HomeMainAdapter.MyViewHolder) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Each call looks the views up again on the holder's item view, so the listener keeps no
        // view references of its own.
        holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).currentItem = position
        if (holder.itemView.findViewById<ViewPager>(R.id.vpAchievementsHome).currentItem == 0) {
            holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivLeft).visibility = View.VISIBLE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
