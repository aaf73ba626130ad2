/*
 * Lists an event's participants with their number, name, in-game name and UID, and can add a
 * Discord row for each one. When showDiscordId is set, tapping that row opens the value as a link
 * if it is a valid URL, or else copies it to the clipboard. openUrlFromIntent launches links
 * through the hosting NewEventDetailsActivity.
 */
package tv.galterio.ui.event.adapter

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.createEventResponse.ParticipantsData
import tv.galterio.databinding.ItemEventNewParticipantBinding
import tv.galterio.ui.event.activity.NewEventDetailsActivity
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.ToastUtils

open class NewEventParticipantsAdapter(val context: NewEventDetailsActivity, private val participantsList: ArrayList<ParticipantsData>, private val showDiscordId: Boolean) : RecyclerView.Adapter<NewEventParticipantsAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder = MyViewHolder(ItemEventNewParticipantBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = participantsList.count()

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // A null or empty username leaves only the number, e.g. "3." instead of "3. player1".
        if (participantsList[position].username.isNullOrEmpty()) {
            holder.view.tvParticipant.text = "${participantsList[position].index}."
        } else holder.view.tvParticipant.text = "${participantsList[position].index}. ${participantsList[position].username}"
        holder.view.tvIgn.text = participantsList[position].participant_IGN
        holder.view.tvUid.text = participantsList[position].participant_UID

        if (showDiscordId) {
            holder.view.layDiscord.visibility = View.VISIBLE
            holder.view.tvDiscord.text = participantsList[position].participant_discord_id
            holder.view.layDiscord.setOnClickListener {
                // An empty Discord id makes the tap do nothing; a non-URL value is copied under
                // the clipboard label "Discord Id".
                if (participantsList[position].participant_discord_id.isNotEmpty()) {
                    if (URLUtil.isValidUrl(participantsList[position].participant_discord_id)) {
                        openUrlFromIntent(participantsList[position].participant_discord_id)
                    } else CommonMethods.copyToClipboard(participantsList[position].participant_discord_id, "Discord Id")
                }
            }
        } else {
            holder.view.layDiscord.visibility = View.GONE
        }

    }

    private fun openUrlFromIntent(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.longToast(R.string.link_expired)
        }
    }

    class MyViewHolder(val view: ItemEventNewParticipantBinding) : RecyclerView.ViewHolder(view.root)
}
