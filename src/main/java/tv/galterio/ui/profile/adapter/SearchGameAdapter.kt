/*
 * Lists games in a RecyclerView with single selection. Tapping a row highlights it with
 * laySelected and the primary text colour, restores the previously selected row and reports the
 * game to the listener. When showInstallOption is set, games not marked installed show an install
 * button instead; the button logs events and opens the game's Play Store page, and these rows
 * cannot be selected. selectedPosition is the only state shared between binding and clicks.
 */
package tv.galterio.ui.profile.adapter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.FirebaseEventLogger

class SearchGameAdapter(
    val context: Context,
    private val list: ArrayList<GameDetails>,
    private val showInstallOption: Boolean,
    private val listener: BaseClickListener<GameDetails>
) : RecyclerView.Adapter<SearchGameAdapter.MyViewHolder>() {

    /**
     * -1 means nothing is selected; in that case the click handler skips refreshing a previous
     * row.
     */
    private var selectedPosition = -1

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v =
            LayoutInflater.from(
                context
            )
                .inflate(R.layout.view_game_category, parent, false)
        return MyViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName).text = list[position].gamename
        // An empty game_image shows the placeholder directly, without a Glide request.
        if (list[position].game_image.isNotEmpty() && list[position].game_image.isNotEmpty()) {
            Glide.with(context).load(list[position].game_image)
                .placeholder(R.mipmap.ic_placeholder)
                .into(holder.itemView.findViewById(R.id.ivGame))
        } else {
            holder.itemView.findViewById<ImageView>(R.id.ivGame)
                .setImageResource(R.mipmap.ic_placeholder)
        }

        // Every bind sets either the selected or the unselected look, because a recycled view may
        // still carry the other state.
        if (selectedPosition == position) {
            holder.itemView.findViewById<FrameLayout>(R.id.laySelected).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName)
                .setTextColor(
                    ContextCompat.getColor(context, R.color.colorPrimary)
                )
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.laySelected).visibility =
                View.GONE
            holder.itemView.findViewById<TextViewMedium>(R.id.tvGameName)
                .setTextColor(ContextCompat.getColor(context, R.color.colorWhite))
        }

        if (showInstallOption && !list[position].isInstalled) {
            // Cleared because a recycled view may still hold the selection listener of an
            // installed game, and uninstalled games must not be selectable.
            holder.itemView.setOnClickListener(null)
            holder.itemView.findViewById<FrameLayout>(R.id.layInstall).visibility =
                View.VISIBLE
            holder.itemView.findViewById<CustomButton>(R.id.btnInstall).setOnClickListener {
                FirebaseEventLogger.getInstance().gameInstallEvent(context)
                FirebaseEventLogger.getInstance().gameInstallEvent()
                // bundle is used as the package name in the store URI.
                openGameInPlayStore(list[position].bundle)
            }
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.layInstall).visibility =
                View.GONE
            holder.itemView.setOnClickListener(View.OnClickListener {
                if (list.isEmpty() || position == -1) {
                    return@OnClickListener
                }
                // Example: row 2 is selected and row 5 is tapped. selectedPosition becomes 5, rows
                // 2 and 5 are rebound so 2 loses the highlight and 5 gains it, then the listener
                // gets game 5. Tapping the selected row again rebinds it and reports it again.
                val prevSelectedPos = selectedPosition
                selectedPosition = position
                if (prevSelectedPos != -1) notifyItemChanged(prevSelectedPos)
                notifyItemChanged(selectedPosition)
                listener.onItemClick(list[position])
            })
        }
    }

    /**
     * The market URI opens the store listing for this package name. NEW_TASK is added because
     * context may not be an Activity. Nothing opens if no app handles the intent.
     */
    private fun openGameInPlayStore(bundleId: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = Uri.parse("market://details?id=" + bundleId)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

}
