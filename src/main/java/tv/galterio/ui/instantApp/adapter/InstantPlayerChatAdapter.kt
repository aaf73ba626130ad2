/*
 * Shows chat entries as rows of a RecyclerView, one row per entry. Each row has the sender's
 * avatar and name, with the name in a colour picked from its text. An entry whose event is 0 shows
 * its message, and any other value shows a cheer row with the cheered name. addNewMessage appends
 * to the same list the adapter reads and then tells the RecyclerView about the new row.
 */
package tv.galterio.ui.instantApp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.eventResponse.MessageData
import tv.galterio.databinding.ViewChatMessageBinding
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.CommonMethods

class InstantPlayerChatAdapter(
    private val context: Context, private val chatList: ArrayList<MessageData>, private val listener: BaseClickListener<MessageData>
) :
    RecyclerView.Adapter<InstantPlayerChatAdapter.MyViewHolder>() {

    val list = HashMap<String, Int>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            ViewChatMessageBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // The default profile image is shown while the avatar loads.
        Glide.with(context).load(chatList[position].image).placeholder(R.mipmap.ic_default_profile).into(holder.view.ivUser)
        holder.view.tvUserName.text = chatList[position].username
        holder.view.tvUserName.setTextColor(CommonMethods.pickColorForName(chatList[position].username)!!)
        holder.view.layUsername.setOnClickListener {
            listener.onItemClick(chatList[position])
        }

        // Rows are recycled, so each branch sets the visibility of every view it uses. Without
        // this, a row that showed a cheer and is then reused for a plain message would keep the
        // animation and the cheered name.
        if (chatList[position].event == 0) {

            holder.view.animCheer.visibility = View.GONE
            holder.view.tvCheeredName.visibility = View.GONE
            holder.view.tvMessage.visibility = View.VISIBLE
            holder.view.tvMessage.text = chatList[position].message


        } else {
            holder.view.animCheer.visibility = View.VISIBLE
            holder.view.tvCheeredName.visibility = View.VISIBLE
            holder.view.tvMessage.visibility = View.VISIBLE
            holder.view.tvMessage.text = context.getString(R.string.cheered)
            holder.view.tvCheeredName.text = chatList[position].cheered_name
            holder.view.tvCheeredName.setTextColor(CommonMethods.pickColorForName(chatList[position].cheered_name)!!)
        }
    }

    /**
     * Appends at the end and announces only that slot. With 3 messages, the new one lands at index
     * 3 and notifyItemInserted(3) animates just that row. If anything throws, the whole list is
     * redrawn instead.
     */
    fun addNewMessage(newMessage: MessageData) {
        try {
            chatList.add(newMessage)
            notifyItemInserted(chatList.size - 1)
        } catch (exception: Exception) {
            notifyDataSetChanged()
        }
    }

    class MyViewHolder(val view: ViewChatMessageBinding) : RecyclerView.ViewHolder(view.root)
}
