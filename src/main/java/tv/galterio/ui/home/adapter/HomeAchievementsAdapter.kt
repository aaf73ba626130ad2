/*
 * Pages through a list of task achievements in a ViewPager, one page per Task. Each page shows the
 * level image, level name, title and a progress count. Tapping any page logs an event and opens
 * StreamerLevelActivity. The inflated layout root is returned as the page key, and both
 * isViewFromObject and destroyItem cast it to ConstraintLayout, so the layout's root must be one.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.Task
import tv.galterio.ui.features.leaderboard.activity.StreamerLevelActivity
import tv.galterio.utils.others.FirebaseEventLogger

class HomeAchievementsAdapter(val context: Context, private val trophyList: ArrayList<Task>)
    : PagerAdapter() {
    override fun getCount(): Int {
        // The page count follows the list's current size; the list is read directly, not copied.
        return trophyList.size
    }

    override fun isViewFromObject(@NonNull view: View, @NonNull `object`: Any): Boolean {
        // Reference identity between the page view and the key returned by instantiateItem.
        return view === (`object` as ConstraintLayout)
    }

    @NonNull
    override fun instantiateItem(@NonNull container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.rv_item_user_achievements_home,
            container, false)
        val imageView: ImageView = view.findViewById(R.id.ivTrophy)
        val tvTitleLevel: TextView = view.findViewById(R.id.tvTitleLevel)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)

        // Glide loads level_img with no placeholder, so the trophy stays empty until loading
        // finishes.
        Glide.with(context).load(trophyList[position].level_img).into(imageView)
        tvTitleLevel.text = trophyList[position].level_name
        tvTitle.text = trophyList[position].title
        // Progress is capped at the target: currentData 7 with requiredData 5 shows "5/5", while 3
        // with 5 shows "3/5".
        if (trophyList[position].currentData <= trophyList[position].requiredData) {
            tvDesc.text = "${trophyList[position].currentData}/${trophyList[position].requiredData}"
        } else {
            tvDesc.text = "${trophyList[position].requiredData}/${trophyList[position].requiredData}"
        }

        // Every page opens the same screen; the position is not passed along.
        view.setOnClickListener {
            FirebaseEventLogger.getInstance().streamerLevelEventHome(context)
            FirebaseEventLogger.getInstance().streamerLevelEventHome()
            context.startActivity(Intent(context, StreamerLevelActivity::class.java))

        }
        container.addView(view)
        return view
    }

    override fun destroyItem(@NonNull container: ViewGroup, position: Int, @NonNull `object`: Any) {
        // Removes the page root that instantiateItem added to the container.
        container.removeView(`object` as ConstraintLayout?)
    }
}
