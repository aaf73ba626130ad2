/*
 * Renders landscape live-chat rows from the socket messages held in chatList, one inflated
 * item_chat_landscape view per entry. onBindViewHolder reads message_type (1 text, 2 cheer, 3
 * sticker), pulls the user name, avatar and content from the matching model, and then toggles the
 * cheer animation, cheered-name label, message text and sticker image. All three branches then
 * share one tail that loads the avatar, colours the user name and makes the name block clickable,
 * reporting the row's item to the BaseClickListener.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Random

import tv.galterio.R
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.CommonMethods

class LiveChatLandscapeAdapter(
    private val context: Context,
    private val chatList: ArrayList<LiveChatResponse>,
    private val listener: BaseClickListener<LiveChatResponse>
) :
    RecyclerView.Adapter<LiveChatLandscapeAdapter.MyViewHolder>() {

    val list = HashMap<String, Int>()

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_chat_landscape, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chatList.size
    }

    private fun pickColorForName(name: String): Int {
        if (list.containsKey(name)) {
            return list[name]!!
        } else {
            val randomGenerator = Random()

            val color = Color.argb(
                255,
                randomGenerator.nextInt(256),
                randomGenerator.nextInt(256),
                randomGenerator.nextInt(256)
            )

            list[name] = color

            return color
        }
    }

    /**
     * Holders are recycled, so each branch sets the visibility of all four content views rather
     * than only the ones it uses; otherwise a row that last showed a cheer would keep its
     * animation. A message_type outside 1 to 3 matches no branch and leaves username and userImage
     * as empty strings.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        var username = ""
        var message = ""
        var userImage = ""


        // Message types: 1 = text, 2 = cheer, 3 = sticker
        when (chatList[position].message_type){

            1 ->{

                // For type 1 the text_model must be non-null, because the !! throws on null; the
                // same rule holds for cheer_model in type 2 and sticker_model in type 3.
                message = chatList[position].text_model!!.message
                username = chatList[position].text_model!!.user_name
                userImage = chatList[position].text_model!!.user_image


                holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.GONE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.GONE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.GONE

                holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).text = message

            }

            2 ->{

                val cheered_person_name = chatList[position].cheer_model!!.cheered_person_name
                username = chatList[position].cheer_model!!.user_name
                userImage = chatList[position].cheer_model!!.user_image


                holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.VISIBLE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.VISIBLE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.GONE

                // A cheer row shows the localized "cheered" string as its message, followed by the
                // cheered person's name in its own label.
                holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).text = context.getString(R.string.cheered)

                holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).text = cheered_person_name
                // The cheered name is coloured by the same CommonMethods helper that colours the
                // sender's name below, so one name gets its colour from a single source wherever
                // it appears.
                holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).setTextColor(CommonMethods.pickColorForName(cheered_person_name))

            }

            3 ->{

                val stickerUrl = chatList[position].sticker_model!!.sticker_url
                username = chatList[position].sticker_model!!.user_name
                userImage = chatList[position].sticker_model!!.user_image


                holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.GONE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.GONE
                holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.VISIBLE
                // This second assignment runs after the VISIBLE above, so a sticker row ends with
                // the message text hidden and only the sticker shown.
                holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.GONE


                if (stickerUrl.contains("png")) {
                    Glide.with(context)
                        .load(stickerUrl).into(holder.itemView.findViewById<ImageView>(R.id.ivSticker))
                } else {
                    Glide.with(context).asGif()
                        .load(stickerUrl)
                        .into(holder.itemView.findViewById<ImageView>(R.id.ivSticker))
                }
            }

        }




        // The default profile image shows while the avatar loads, and it also covers an empty
        // userImage.
        Glide.with(context).load(userImage)
            .placeholder(R.mipmap.ic_default_profile).into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = username

        holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).setTextColor(CommonMethods.pickColorForName(username))

        // The click is on the username block, not the whole row, and it hands the listener the
        // chat item at the position captured when the row was bound.
        holder.itemView.findViewById<LinearLayout>(R.id.layUsername).setOnClickListener {
            listener.onItemClick(chatList[position])
        }

    }


}
