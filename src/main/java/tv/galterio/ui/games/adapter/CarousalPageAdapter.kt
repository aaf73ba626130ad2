/*
 * Feeds a carousel with game banners, each pairing a drawable with the Game it opens. The banner
 * list starts as three fixed entries built in the init block and can be replaced wholesale through
 * setData; the carousel reads its size from getPageCount and binds each page by position. Tapping
 * a page converts its Game into HtmlGameData and opens a LeaderboardDialog on the host activity's
 * fragment manager, passing fragName along.
 */
package tv.galterio.ui.games.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import io.github.vejei.carouselview.CarouselAdapter

import tv.galterio.R
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.ui.home.dialog.LeaderboardDialog

class CarousalPageAdapter(
    val context: Activity, val list: List<Game>, val fragName: String
) :
    CarouselAdapter<CarousalPageAdapter.ViewHolder>() {

    /**
     * Backing list for the pages, filled by the init block before any binding and refilled in
     * place by setData.
     */
    private var data: MutableList<Banners> = mutableListOf()

    /**
     * Seeds three default banners, so the carousel has pages even if setData is never called.
     */
    init {
        val goldMinerJack = Game(
            "",
            "Casual",
            "",
            1,
            2,
            "https://cdn.minigames.example/Website/Assets/mini_game/goldminer.jpg",
            29834,
            "GoldMinerJack",
            "GoldMinerJack",
            "https://www.playhub.example/mini-games/GoldMinerJack/?utm_source=gs&utm_medium=ios&utm_campaign=gs_android",
            "goldminerjack",
            1
        )

        val colorMatch = Game(
            "",
            "Arcade",
            "",
            1,
            1,
            "https://cdn.minigames.example/Website/Assets/mini_game/Color_match.jpg",
            29858,
            "color Match",
            "color-match",
            "https://dev.playhub.example/mini-games/color-match/?utm_source=gs&utm_medium=ios&utm_campaign=gs_android",
            "color-match",
            1
        )

        val jungleWar = Game(
            "com.mobile.jungle-war",
            "Racing",
            "",
            1,
            9,
            "https://cdn.minigames.example/Website/Assets/mini_game/Jungle-war.jpg",
            29828,
            "Jungle War",
            "Jungle-War",
            "https://www.playhub.example/mini-games/Jungle-War/?utm_source=gs&utm_medium=ios&utm_campaign=gs_android",
            "jungle-war",
            1
        )

        // List order is page order, so index 0 is the first carousel page.
        data = mutableListOf(
            Banners(R.drawable.goldminer, goldMinerJack),
            Banners(R.drawable.color_match, colorMatch),
            Banners(R.drawable.jungle_war, jungleWar)
        )
    }

    /**
     * Clears and refills the same list, then redraws every page because the whole set may differ.
     */
    fun setData(data: List<Banners>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }


    /**
     * Copies bundle, cover image, icon, id, name, slug, URL and orientation into the type the
     * dialog takes; other Game fields are dropped.
     */
    private fun getHtmlData(data: Game): HtmlGameData {
        return HtmlGameData(
            data.bundle,
            data.cover_image,
            data.game_icon,
            data.game_id,
            data.game_name,
            data.game_slug,
            data.game_url,
            data.orientation
        )
    }

    /**
     * The shown image is a local drawable, not the Game's cover URL.
     */
    data class Banners(@DrawableRes val image: Int, val gameObj: Game)

    override fun getPageCount(): Int {
        return data.size
    }

    override fun onCreatePageViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false)
        return ViewHolder(view)
    }


    override fun onBindPageViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val backgroundImageView: ImageView = view.findViewById(R.id.ivItemGames)

        fun bind(data: Banners) {
            // Clips the picture to the view's outline, so a shaped background also trims the
            // image.
            backgroundImageView.clipToOutline = true
            backgroundImageView.setImageResource(data.image)

            backgroundImageView.setOnClickListener {
                // context must be an AppCompatActivity for the cast below; any other Activity
                // throws ClassCastException only when a page is tapped.
                val dialog = LeaderboardDialog(context, getHtmlData(data.gameObj), fragName, 0)
                dialog.show((context as AppCompatActivity).supportFragmentManager, "")
            }
        }
    }
}
