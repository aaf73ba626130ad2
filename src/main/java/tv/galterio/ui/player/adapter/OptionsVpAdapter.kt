/*
 * Builds a ViewPager of streamer option pages, each inflated from vp_streamer_options. The icon
 * and data text come from optionsList at the page's index, and the title is fixed by position. The
 * page view itself serves as the pager's key object.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import tv.galterio.R
import tv.galterio.ui.player.activityV2.LivePlayerActivity

class OptionsVpAdapter(
    val context: Context,
    val optionsList: ArrayList<LivePlayerActivity.OptionsModel>
) : PagerAdapter() {

    override fun getCount(): Int {
        // The count is fixed at three, so optionsList must hold at least three entries or
        // instantiateItem throws for the missing index.
        return 3
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The casts here and in destroyItem need the layout root to be a LinearLayout.
        return view == `object` as LinearLayout
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view =
            LayoutInflater.from(context).inflate(R.layout.vp_streamer_options, container, false)
        val icon = view.findViewById<ImageView>(R.id.ivTitle)
        val title = view.findViewById<TextView>(R.id.tvTitle)
        val data = view.findViewById<TextView>(R.id.tvData)
        icon.setImageResource(optionsList[position].image)
        data.text = optionsList[position].text
        // Positions 0, 1 and 2 get the titles Pin, Delete and Time-Out.
        when (position) {


            0 -> {

                title.text = "Pin Chat!"
            }

            1 -> {

                title.text = "Delete Chat!"
            }

            2 -> {

                title.text = "Time-Out!"
            }

        }

        container.addView(view)
        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

}
