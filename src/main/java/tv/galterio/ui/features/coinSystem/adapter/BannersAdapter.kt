/*
 * Feeds a carousel a fixed list of banner drawables, one banner per page, and picks that list once
 * from whether the profile is complete. The carousel reads getPageCount for the number of pages
 * and inflates item_page for each holder. It then binds the drawable at each index into that
 * holder's image view. The list is never changed after init, so the page count and order stay the
 * same for the adapter's whole life.
 */
package tv.galterio.ui.features.coinSystem.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import io.github.vejei.carouselview.CarouselAdapter

import tv.galterio.R

class BannersAdapter(isProfileComplete:Boolean) : CarouselAdapter<BannersAdapter.ViewHolder>() {
    val data: List<Int>

    init {
        // An incomplete profile gets six banners, including the complete-profile one; a complete
        // profile gets the other five in the same order. From the third page on, each banner's
        // index therefore differs by one between the two cases.
        data = if (!isProfileComplete) {
            mutableListOf(
                R.drawable.play_mini_game_earn_coin,
                R.drawable.watch_live_stream_to_earn_coin,
                R.drawable.complete_profile_earn_coin,
                R.drawable.buy_exclusive_frame_overlays,
                R.drawable.join_tounaments,
                R.drawable.send_funky_stickers
            )
        }
        else{
            mutableListOf(
                R.drawable.play_mini_game_earn_coin,
                R.drawable.watch_live_stream_to_earn_coin,
                R.drawable.buy_exclusive_frame_overlays,
                R.drawable.join_tounaments,
                R.drawable.send_funky_stickers
            )
        }
    }
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val backgroundImageView: ImageView = view.findViewById(R.id.ivItemGames)

        fun bind(data: Int) {
            // Clipping to the outline keeps the image inside the view's outline, which by default
            // comes from its background.
            backgroundImageView.setClipToOutline(true)
            backgroundImageView.setImageResource(data)
        }
    }

    override fun onCreatePageViewHolder(parent: ViewGroup, pageType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_page, parent, false)
        return ViewHolder(view)
    }

    override fun onBindPageViewHolder(holder: ViewHolder, position: Int) {
        // position indexes data directly, so it must stay below getPageCount.
        holder.bind(data[position])
    }

    override fun getPageCount(): Int = data.size
}
