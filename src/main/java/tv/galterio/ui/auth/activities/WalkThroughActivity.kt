/*
 * Shows a three-page onboarding pager and then hands off to a landing screen chosen by region.
 * onCreate fills the ViewPager2 with WTViewPagerAdapter and routes each page change to changeTab,
 * which keeps the indicator dots, the Next label and Skip's visibility in step with the page. Skip
 * and Next both end in openLandingScreens, which passes any launcher-shortcut game extras on and
 * finishes this activity. Analytics events are sent only when App.hasNetwork() reports a
 * connection.
 */
package tv.galterio.ui.auth.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import tv.galterio.R
import tv.galterio.databinding.ActivityWalkThroughBinding
import tv.galterio.databinding.RvItemWtBinding
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class WalkThroughActivity : AppCompatActivity() {

    /**
     * Inflated lazily on first access; setContentView in onCreate is that first access, so all
     * views exist before any listener is attached.
     */
    private val vb: ActivityWalkThroughBinding by lazy {
        ActivityWalkThroughBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)

        vb.vpwT.adapter = WTViewPagerAdapter(this, listOf(
            WTData(R.drawable.game, R.string.intro_desc_1),
            WTData(R.drawable.gamer_image, R.string.intro_desc_2),
            WTData(R.drawable.gamer_img_2, R.string.intro_desc_3)
        ))

        vb.vpwT.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeTab(position)
            }
        })

        // Applies the starting page's indicator, label and Skip state directly.
        changeTab(0)

        // Navigation happens before logging, and only pages 0 and 1 log a skip event; changeTab
        // hides Skip on page 2.
        vb.tvSkip.setOnClickListener {
            openLandingScreens()
            if (App.hasNetwork()) {
                when (vb.vpwT.currentItem) {
                    0 -> {
                        FirebaseEventLogger.getInstance().skip1WalkThrough(this)
                        FirebaseEventLogger.getInstance().skip1WalkThrough()
                    }

                    1 -> {
                        FirebaseEventLogger.getInstance().skip2WalkThrough(this)
                        FirebaseEventLogger.getInstance().skip2WalkThrough()
                    }
                }
            }
        }

        // Next moves forward one page; on page 2 it logs completion when online and leaves the
        // walkthrough.
        vb.tvNext.setOnClickListener {
            when (vb.vpwT.currentItem) {
                0 -> {
                    vb.vpwT.setCurrentItem(1)
                }

                1 -> {
                    vb.vpwT.setCurrentItem(2)
                }

                else -> {
                    if (App.hasNetwork()) {
                        FirebaseEventLogger.getInstance().doneWalkThrough(this)
                        FirebaseEventLogger.getInstance().doneWalkThrough()
                    }
                    openLandingScreens()
                }
            }
        }
    }

    /**
     * All three dots are reset first, so exactly one is highlighted for positions 0 to 2; any
     * other position leaves every dot unselected and the buttons unchanged. Page 2 swaps the label
     * to finish and hides Skip.
     */
    private fun changeTab(position: Int){
        vb.iv1.setImageResource(R.drawable.walkthrough_unselected_view_bg)
        vb.iv2.setImageResource(R.drawable.walkthrough_unselected_view_bg)
        vb.iv3.setImageResource(R.drawable.walkthrough_unselected_view_bg)

        when(position){
            0->{
                vb.iv1.setImageResource(R.drawable.walkthrough_selected_view_bg)
                vb.tvNext.text = getString(R.string.next)
                vb.tvSkip.visibility = View.VISIBLE
            }

            1->{
                vb.iv2.setImageResource(R.drawable.walkthrough_selected_view_bg)
                vb.tvNext.text = getString(R.string.next)
                vb.tvSkip.visibility = View.VISIBLE
            }

            2->{
                vb.iv3.setImageResource(R.drawable.walkthrough_selected_view_bg)
                vb.tvNext.text = getString(R.string.finish)
                vb.tvSkip.visibility = View.GONE
            }
        }
    }

    private fun openLandingScreens() {
        // isIndiaUser true selects LoginLandingActivity; otherwise NonIndianLandingActivity.
        val i = if (CommonMethod.isIndiaUser(this)) {
            Intent(this, LoginLandingActivity::class.java)
        } else {
            Intent(this, NonIndianLandingActivity::class.java)
        }

        // Only when launched with a shortcut game name: the click is recorded in shared
        // preferences and name, id, url and orientation are copied, with orientation defaulting to
        // 0 when absent.
        if (intent.hasExtra("shortcut_game_name")) {
            SharedPrefUtil.getInstance().setShortcutClicked(true)
            i.putExtra("shortcut_game_name", intent.getStringExtra("shortcut_game_name"))
            i.putExtra("shortcut_game_id", intent.getStringExtra("shortcut_game_id"))
            i.putExtra("shortcut_game_url", intent.getStringExtra("shortcut_game_url"))
            i.putExtra(
                "shortcut_game_orientation", intent.getIntExtra("shortcut_game_orientation", 0)
            )
        }

        startActivity(i)
        // Finishing removes the walkthrough from the back stack, so Back from the landing screen
        // does not return here.
        finish()
    }


    /**
     * Each page binds one WTData entry's string and drawable; the page count is the list size,
     * three here.
     */
    class WTViewPagerAdapter(val context: Context, val dataList:List<WTData>) :
        RecyclerView.Adapter<WTViewPagerAdapter.Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

            val view = RvItemWtBinding.inflate(LayoutInflater.from(context), parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.view.tvDesc.text = context.getString(dataList[position].text)
            holder.view.ivMain.setImageResource(dataList[position].img)
        }

        override fun getItemCount(): Int = dataList.size

        inner class Holder(val view: RvItemWtBinding) : RecyclerView.ViewHolder(view.root)
    }

    /**
     * Both fields are Android resource IDs: a drawable and a string.
     */
    data class WTData(val img: Int, val text: Int)
}
