/*
 * Supplies a fixed two-page banner carousel for a ViewPager. Both pages inflate the same banner
 * layout and differ only in image and tap action. Position 0 opens the giveaway screen for
 * logged-in users and otherwise shows a login warning dialog. The other page opens an external
 * link through an ACTION_VIEW intent. Pages are added to the container in instantiateItem and
 * removed in destroyItem, and the page view itself is the key that isViewFromObject compares.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import tv.galterio.R
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.features.giveaway.activity.GiveAwayActivity
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class BannerViewPagerAdapter(val context: Context) : PagerAdapter() {

    /**
     * instantiateItem returns the page view itself as its key, so a plain equality check matches a
     * page to its view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.giveaway_banner_home, container, false) as ViewGroup
        val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)
        // getCount is fixed at 2, so the else branch serves only position 1.
        if (position == 0) {
            ivBanner.setImageResource(R.drawable.giveaway)
            ivBanner.setOnClickListener {
                // Login state is read at tap time, not when the page is created.
                if (SharedPrefUtil.getInstance().isLogin) {
                    FirebaseEventLogger.getInstance().giveAwayBannerHome(context)
                    FirebaseEventLogger.getInstance().giveAwayBannerHome()
                    context.startActivity(Intent(context, GiveAwayActivity::class.java))
                } else {
                    val warningDialog = WarningDialog.newInstance(
                        context.getString(R.string.login),
                        context.getString(R.string.login_dialog_message),
                        1
                    )
                    // The cast requires the adapter's context to be an AppCompatActivity; any
                    // other Context type throws ClassCastException on tap.
                    warningDialog.show(
                        (context as AppCompatActivity).supportFragmentManager,
                        "dialog"
                    )
                }

            }
        } else {
            ivBanner.setImageResource(R.drawable.banner2)
            ivBanner.setOnClickListener {
                var i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse("https://chat.example/invite")
                context.startActivity(i)
            }
        }
        // The page must be attached to the container here, because destroyItem later removes this
        // same view.
        container.addView(view)
        return view

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // The count is constant and does not depend on any data.
        return 2
    }

}
