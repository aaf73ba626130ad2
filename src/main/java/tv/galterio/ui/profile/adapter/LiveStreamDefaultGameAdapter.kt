/*
 * Binds a list of games to rows that show an icon and a name, and highlights at most one selected
 * row. The selection lives in selectedPosition, which both a row tap and markGameSelected update.
 * Each then calls notifyItemChanged on the old and new positions, so onBindViewHolder redraws only
 * those rows. Installed games can be tapped and are reported to the listener; uninstalled ones
 * show an install panel whose button opens the game's store page.
 */
package tv.galterio.ui.profile.adapter

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.view_games.view.*

import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.DefaultGameData
import tv.galterio.utils.listener.ListClickListener

class LiveStreamDefaultGameAdapter(
    val context: Activity,
    private val gamesList: ArrayList<DefaultGameData>,
    private val listener: ListClickListener<DefaultGameData>
    ) : RecyclerView.Adapter<LiveStreamDefaultGameAdapter.MyViewHolder>() {

        /**
         * Adapter position of the highlighted game, or -1 when none is selected; onBindViewHolder
         * compares each position with it.
         */
        private var selectedPosition: Int = -1

        class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            return MyViewHolder(
                LayoutInflater.from(context).inflate(R.layout.view_games, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return gamesList.size
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.itemView.tvGameName.text = gamesList[position].name
            // An empty icon string skips Glide and shows the placeholder directly.
            if (gamesList[position].icon.isNotEmpty()) {
                Glide.with(context).load(gamesList[position].icon)
                    .placeholder(R.mipmap.ic_placeholder).into(holder.itemView.ivGame)
            } else {
                holder.itemView.ivGame.setImageResource(R.mipmap.ic_placeholder)
            }
            // Rows are recycled, so both branches set the highlight panel and text colour
            // explicitly; otherwise a row reused from the selected one would keep its highlight.
            if (selectedPosition == position) {
                holder.itemView.laySelected.visibility = View.VISIBLE
                holder.itemView.tvGameName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            } else {
                holder.itemView.laySelected.visibility = View.GONE
                holder.itemView.tvGameName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorWhite
                    )
                )
            }
            if (gamesList[position].isInstalled) {
                holder.itemView.layInstall.visibility = View.GONE
                holder.itemView.setOnClickListener {
                    if (gamesList.isNotEmpty() && position != -1) {
                        // Example: with row 2 selected, tapping row 5 sets selectedPosition to 5
                        // and rebinds rows 2 and 5, which moves the highlight, then reports the
                        // game to the listener.
                        val oldSelected = selectedPosition
                        selectedPosition = position
                        if (oldSelected != -1) {
                            notifyItemChanged(oldSelected)
                        }
                        notifyItemChanged(selectedPosition)
                        listener.onItemClick(gamesList[position])
                    }
                }
            } else {
                holder.itemView.layInstall.visibility = View.VISIBLE
                // Removing the row listener stops a view recycled from an installed game from
                // still selecting this uninstalled one.
                holder.itemView.setOnClickListener(null)
                holder.itemView.btnInstall.setOnClickListener {
                    openGameInPlayStore(gamesList[position].bundle)
                }
            }
        }

    private fun openGameInPlayStore(bundleId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // The bundle value becomes the id query of a market scheme URI, which a store app on the
        // device handles.
        val uriData = Uri.parse("market://details?id=$bundleId")
        intent.data = uriData
        // If no app handles that URI, the exception is caught and the tap does nothing.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Selects the first game whose id matches; for example, ids 7, 9, 4 with gameId 4 give
     * position 2. When nothing matches, selectedPosition keeps its previous value. The old row is
     * refreshed only when it differs from the new one, so the same row is not refreshed twice.
     */
    fun markGameSelected(gameId: Int) {
        val oldSelected = selectedPosition
        var cnt = 0
        for (item in gamesList) {
            if (gameId == item.id) {
                selectedPosition = cnt
                break
            }
            cnt++
        }
        if (oldSelected != -1 && oldSelected != selectedPosition) {
            notifyItemChanged(oldSelected)
        }
        notifyItemChanged(selectedPosition)
    }
}
