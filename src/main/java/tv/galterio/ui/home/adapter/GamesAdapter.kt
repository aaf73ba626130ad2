/*
 * Renders a list of top games in which each entry is either a real game or an ad slot, chosen by
 * its isAds flag. Game rows show a name and image. Tapping one records a home-section visit and
 * opens GameDetailsActivity with the game id as a string. Ad rows show a quiz label with one of
 * four bundled images chosen at random. Tapping one opens the navigation link in a Custom Tab,
 * falling back to a plain browser intent and then to a toast if launching fails.
 * FirebaseEventLogger records ad clicks, and records ad opens only when the Custom Tab launches
 * without error.
 */
package tv.galterio.ui.home.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.newHomeRepsonse.TopGame
import tv.galterio.databinding.ViewGamesBinding
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.utils.contentPersonalize.PersonalizeHelper
import tv.galterio.utils.others.AppConstants
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class GamesAdapter(
    private val context: Context, private val topGames: List<TopGame>
) : RecyclerView.Adapter<GamesAdapter.MyViewHolder>() {


    inner class MyViewHolder(val view: ViewGamesBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = ViewGamesBinding.inflate(LayoutInflater.from(context), parent, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int {
        return topGames.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val ads = topGames[position].isAds
        // Only game rows set the name from data; ad rows replace it with the quiz label and force
        // it visible.
        if (!ads) {
            holder.view.tvGameName.text = topGames[position].game_name


            // An empty image URL sets the placeholder directly without starting a Glide request.
            if (topGames[position].game_image.isNotEmpty())
                Glide.with(context).load(topGames[position].game_image).placeholder(R.mipmap.ic_placeholder).into(holder.view.ivGame)
            else holder.view.ivGame.setImageResource(R.mipmap.ic_placeholder)

            holder.itemView.setOnClickListener {
                if (topGames.isNotEmpty() && position != -1) {
                    // Records a visit for home section 3 through PersonalizeHelper before
                    // navigating.
                    PersonalizeHelper(context).increaseHomeSectionVisit(3)
                    context.startActivity(
                        Intent(
                            context,
                            GameDetailsActivity::class.java
                        ).putExtra(Constants.INTENT_KEY, topGames[position].game_id.toString())
                    )
                }

            }
        } else {
            holder.view.tvGameName.visibility = View.VISIBLE
            holder.view.tvGameName.text = context.getText(R.string.play_quiz)
            // A new random image is chosen on every bind, so an ad row can change image each time
            // it is rebound while scrolling.
            holder.view.ivGame.setImageResource(getRandomImageForQureka())

            if (topGames[position].isAds) {
                // Logs the click events first and then tries to open the link, so clicks are
                // counted even if opening fails.
                holder.itemView.setOnClickListener {
                    FirebaseEventLogger.getInstance().qurekaTopGameClickedEvent(context)
                    FirebaseEventLogger.getInstance().qurekaTopGameClickedEventUX()
                    openQurekaClick()
                }
            }
        }

    }

    /**
     * Any exception while launching, such as no app able to handle the URL, ends in a link-expired
     * toast instead of a crash.
     */
    private fun openUrlFromIntent(url: String) {
        try {
            val webIntent = Intent(Intent.ACTION_VIEW)
            webIntent.data = Uri.parse(url)
            context.startActivity(webIntent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    /**
     * Opens the link in a Custom Tab with the primary toolbar color and slide-up/slide-down
     * animations. The opened events are logged only after launchUrl returns normally. On any
     * exception the same link goes to openUrlFromIntent, and no opened events are logged.
     */
    private fun openQurekaClick() {
        val qureka_NAVIGATION_LINK = AppConstants.QUREKA_NAVIGATION_LINK
        try {
            val intentBuilder: CustomTabsIntent.Builder = CustomTabsIntent.Builder()
            val toolbarColor: CustomTabColorSchemeParams.Builder = CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
            intentBuilder.setDefaultColorSchemeParams(toolbarColor.build())
            intentBuilder.setStartAnimations(context, R.anim.anim_slide_up, R.anim.anim_no_anim)
            intentBuilder.setExitAnimations(context, R.anim.anim_no_anim, R.anim.anim_slide_down)
            val customTabsIntent = intentBuilder.build()
            customTabsIntent.launchUrl(context, Uri.parse(qureka_NAVIGATION_LINK))
            FirebaseEventLogger.getInstance().qurekaTopGameOpenedEvent(context)
            FirebaseEventLogger.getInstance().qurekaTopGameOpenedEventUX()

        } catch (e: Exception) {
            openUrlFromIntent(qureka_NAVIGATION_LINK)
        }
    }

    private fun getRandomImageForQureka(): Int {
        // Draws uniformly from 1 to 4; the value 4 falls through to the else branch.
        val randomNum = (1..4).random()
        return when (randomNum) {
            1 -> {
                R.mipmap.qureka_game_1
            }
            2 -> {
                R.mipmap.qureka_game_2
            }
            3 -> {
                R.mipmap.qureka_game_3
            }
            else -> {
                R.mipmap.qureka_game_4
            }
        }
    }
}
