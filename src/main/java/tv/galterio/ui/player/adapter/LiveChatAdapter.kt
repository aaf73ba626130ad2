/*
 * Binds live-chat entries into RecyclerView rows that all inflate one layout, view_chat_message,
 * and picks which parts of that layout are visible from message_type (1 text, 2 cheer, 3 sticker,
 * 4 coin). There is a single view type, so each branch sets the visibility of the shared views
 * itself; a recycled row keeps whatever an earlier bind left. How a deleted text looks depends on
 * whether the viewer is the streamer, meaning Constants.livePlayerUserId equals the stored user
 * id. Username taps go to listener.onItemClick, and a long-press on a live text by the streamer
 * calls click. The caller owns chatList; the adapter only reads it by index.
 */
package tv.galterio.ui.player.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

/**
 * context inflates rows, loads images through Glide and resolves strings and colours. listener
 * receives username taps, and click receives long-presses, always with false as the Boolean in
 * this adapter.
 */
class LiveChatAdapter(
    private val context: Context,
    private val chatList: ArrayList<LiveChatResponse>,
    private val listener: BaseClickListener<LiveChatResponse>,
    val click: ((LiveChatResponse,Boolean) -> Unit)
): RecyclerView.Adapter<LiveChatAdapter.MyViewHolder>() {


    var isSelected = false
    val list: HashMap<String,Int> = HashMap()
   /**
    * attachToRoot is false because RecyclerView attaches the row itself; inflating into parent
    * here would add it twice.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
       val v = LayoutInflater.from(context).inflate(R.layout.view_chat_message, parent, false)
       return MyViewHolder(v)
   }

   /**
    * Reads the live size of chatList, so the caller must notify the adapter after adding or
    * removing entries or positions will disagree with the list.
    */
   override fun getItemCount(): Int  = chatList.size

   override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Only the deleted-text branches make llDeleteMsg visible, so it is hidden first;
        // otherwise a recycled row that once showed a deletion notice would keep it above new
        // content.
        holder.itemView.findViewById<LinearLayout>(R.id.llDeleteMsg).visibility = View.GONE
       // A message_type outside 1 to 4 gets only the reset above, and every other view keeps the
       // state from its previous bind.
       when(chatList[position].message_type){
           1 ->{
               // A text counts as live only when text_model is present and del_status is exactly
               // 0. Any other del_status, or a null text_model, goes to the deleted branch.
               if(chatList[position].text_model != null && chatList[position].text_model?.del_status == 0 ){
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.GONE
                   // When user_name is null, nothing below runs, so the row keeps the content of
                   // whatever it showed before.
                   if (chatList[position].text_model != null && chatList[position].text_model?.user_name != null) {

                       holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.VISIBLE
                       holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.GONE

                       val userImage: String? = chatList[position].text_model?.user_image
                       val userName: String? = chatList[position].text_model?.user_name
                       val message: String? = chatList[position].text_model?.message

                       holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.GONE
                       holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.GONE
                       holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                       holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.GONE

                       holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).text = message

                       Glide.with(context)
                           .load(userImage)
                           .placeholder(R.mipmap.ic_default_profile)
                           .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

                       holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = userName
                       holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).setTextColor(
                           CommonMethods.pickColorForName(userName)
                       )
                       // The lambda captures position from this bind and reads chatList at that
                       // index when tapped.
                       holder.itemView.findViewById<LinearLayout>(R.id.layUsername).setOnClickListener {
                           listener.onItemClick(chatList[position])
                       }

                       // Returns true in every case, so the long-press is consumed even when the
                       // viewer is not the streamer and nothing is invoked.
                       holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).setOnLongClickListener() {
                           if (chatList[position].text_model != null &&
                               Constants.livePlayerUserId == SharedPrefUtil.instance.userId?.toInt()
                           ) {
                               click.invoke(chatList[position],false)
                           }
                           true
                       }
                   }
               }else{
                   // The !! requires text_model and its user_id to be non-null here; a null
                   // text_model reaching this branch throws NullPointerException. A true result
                   // means the author is someone other than the viewer.
                   if(chatList[position].text_model?.user_id!! != SharedPrefUtil.instance.userId?.toInt()){
                       // Only the streamer still sees the removed text, greyed and struck through,
                       // together with the tvMsgDelete marker.
                       if(Constants.livePlayerUserId == SharedPrefUtil.instance.userId?.toInt()){
                           holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.VISIBLE
                           holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.GONE
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                           holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.GONE
                           holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.GONE
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.GONE
                           val userImage: String? = chatList[position].text_model?.user_image
                           val userName: String? = chatList[position].text_model?.user_name

                           // Get the message string
                           val message2: String = chatList[position].text_model?.message.orEmpty()
                           // orEmpty gives an empty builder for a null message, but the span ends
                           // below read message.length with !!, so a null message still throws.
                           val spannableString = SpannableStringBuilder(message2)

                           // Apply StrikethroughSpan
                           val strikethroughSpan = StrikethroughSpan()

                           // The span covers the whole text. For "hello", length 5 gives range
                           // 0..5, so every character is struck through.
                           spannableString.setSpan(
                               strikethroughSpan,
                               0,
                               chatList[position].text_model?.message?.length!!,
                               Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                           )
                           // Resolved through ContextCompat so the colour follows the current
                           // theme resources.
                           val textColor = ContextCompat.getColor(context, R.color.text_grey) // Get color from resources
                           val foregroundColorSpan = ForegroundColorSpan(textColor)
                           // The INCLUSIVE flags would only matter if text were later inserted at
                           // the edges; the text is never edited, so both spans render
                           // identically.
                           spannableString.setSpan(
                               foregroundColorSpan,
                               0,
                               chatList[position].text_model?.message?.length!!,
                               Spannable.SPAN_INCLUSIVE_INCLUSIVE
                           )
                           // Assign the styled text to TextView
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).text = spannableString

                           Glide.with(context)
                               .load(userImage)
                               .placeholder(R.mipmap.ic_default_profile)
                               .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

                           holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = userName
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).setTextColor(CommonMethods.pickColorForName(userName))

                           // This branch alone shows tvMsgDelete, marking for the streamer that
                           // this text is deleted.
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.VISIBLE
                       }
                   else if(!chatList[position].text_model?.user_name!!.equals(SharedPrefUtil.instance.userName,false)){
                       // A non-streamer viewing someone else's deleted text sees only the notice.
                       // The name check is case-sensitive, and when user_name matches the stored
                       // userName despite a different user_id, no branch runs and the row keeps
                       // its old views.
                       holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.GONE
                       holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.GONE
                       holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.GONE
                       holder.itemView.findViewById<LinearLayout>(R.id.llDeleteMsg).visibility = View.VISIBLE
                       holder.itemView.findViewById<TextViewMedium>(R.id.tvDeletedMsg).text = "This message was deleted by streamer"
                       }
                   }else{
                       // The deleted text belongs to the viewer, so only the notice is shown. Its
                       // wording depends on whether the viewer is also the streamer.
                       holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.GONE
                       holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.GONE
                       holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.GONE
                       holder.itemView.findViewById<LinearLayout>(R.id.llDeleteMsg).visibility = View.VISIBLE
                       if(Constants.livePlayerUserId == SharedPrefUtil.instance.userId?.toInt()) {
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvDeletedMsg).text = "You deleted this message"
                       }else{
                           holder.itemView.findViewById<TextViewMedium>(R.id.tvDeletedMsg).text = "This message was deleted by streamer"
                       }
                   }
               }
           }
           2 ->{
               // The "" defaults are what the avatar and name bindings after the guard receive
               // when cheer_model or its user_name is null.
               var userImage: String? = ""
               var userName: String? = ""
               // Only a cheer with a user name switches the row to the message layout. Otherwise
               // the visibility of the shared views stays as a previous bind left it.
               if (chatList[position].cheer_model != null && chatList[position].cheer_model?.user_name != null) {

                   holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.VISIBLE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.GONE
                   holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.GONE

                   userImage = chatList[position].cheer_model?.user_image
                   userName = chatList[position].cheer_model?.user_name
                   val message: String? = chatList[position].cheer_model?.cheered_person_name

                   holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.VISIBLE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.VISIBLE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                   holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.GONE

                   // tvMessage holds the fixed cheered string, and tvCheeredName beside it shows
                   // the recipient, coloured by the recipient's name rather than the sender's.
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).text = context.getString(R.string.cheered)

                   holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).text = message
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).setTextColor(CommonMethods.pickColorForName(message))
               }

               // Runs whether or not the guard passed, so a cheer without a model still loads an
               // avatar from the empty default.
               Glide.with(context)
                   .load(userImage)
                   .placeholder(R.mipmap.ic_default_profile)
                   .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

               holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = userName
               holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).setTextColor(CommonMethods.pickColorForName(userName))
               holder.itemView.findViewById<LinearLayout>(R.id.layUsername).setOnClickListener {
                   listener.onItemClick(chatList[position])
               }
           }
           3 ->{
               var userImage: String? = ""
               var userName: String? = ""
               // The same guard pattern as type 2. Without sticker_model or its user_name, only
               // the avatar and name bindings after the block run.
               if (chatList[position].sticker_model != null && chatList[position].sticker_model?.user_name != null) {

                   holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.VISIBLE
                   holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.GONE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.GONE

                   userImage = chatList[position].sticker_model?.user_image
                   userName = chatList[position].sticker_model?.user_name
                   val stickerUrl: String? = chatList[position].sticker_model?.sticker_url

                   holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.GONE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.GONE
                   // tvMessage is set visible and then hidden two lines later, so a sticker row
                   // ends with tvMessage gone and only ivSticker showing.
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                   holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.VISIBLE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.GONE

                   // Substring match anywhere in the URL: "a.png" loads as a static image, while
                   // "a.gif", or a null URL through orEmpty, goes to the GIF branch.
                   if (stickerUrl.orEmpty().contains("png")) {
                       Glide.with(context)
                           .load(stickerUrl)
                           .into(holder.itemView.findViewById<ImageView>(R.id.ivSticker))
                   } else {
                       // asGif makes Glide decode the resource as an animated GIF, so a non-GIF
                       // resource sent down this path does not decode as one.
                       Glide.with(context)
                           .asGif()
                           .load(stickerUrl)
                           .into(holder.itemView.findViewById<ImageView>(R.id.ivSticker))
                   }
               }

               Glide.with(context)
                   .load(userImage)
                   .placeholder(R.mipmap.ic_default_profile)
                   .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

               holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = userName
               holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).setTextColor(CommonMethods.pickColorForName(userName))
               holder.itemView.findViewById<LinearLayout>(R.id.layUsername).setOnClickListener {
                   listener.onItemClick(chatList[position])
               }
           }
           4 ->{
               var userImage: String? = ""
               var userName: String? = ""
               if (chatList[position].coin_model != null &&
                   chatList[position].coin_model?.user_name != null
               ) {

                   // A donation hides the message layout entirely and uses layDonateCoin, which
                   // has its own avatar and name views, ivDonateUser and tvDonateUserName.
                   holder.itemView.findViewById<LinearLayout>(R.id.layOtherMessage).visibility = View.GONE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMsgDelete).visibility = View.GONE
                   holder.itemView.findViewById<LinearLayout>(R.id.layDonateCoin).visibility = View.VISIBLE


                   userImage = chatList[position].coin_model?.user_image
                   userName = chatList[position].coin_model?.user_name
                   val coinAmount: String? = chatList[position].coin_model?.coin_amount


                   holder.itemView.findViewById<LottieAnimationView>(R.id.animCheer).visibility = View.GONE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvCheeredName).visibility = View.GONE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.VISIBLE
                   // The same visible-then-gone sequence leaves tvMessage hidden, while ivSticker
                   // stays visible for donation rows.
                   holder.itemView.findViewById<ImageView>(R.id.ivSticker).visibility = View.VISIBLE
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvMessage).visibility = View.GONE

                   // coin_amount is shown as received, with no number formatting.
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvDonatesAmount).text = coinAmount


                   Glide.with(context)
                       .load(userImage)
                       .placeholder(R.mipmap.ic_default_profile)
                       .into(holder.itemView.findViewById<CircleImageView>(R.id.ivDonateUser))

                   holder.itemView.findViewById<TextViewMedium>(R.id.tvDonateUserName).text = userName
                   holder.itemView.findViewById<TextViewMedium>(R.id.tvDonateUserName).setTextColor(CommonMethods.pickColorForName(userName))
               }

               // Also fills the regular avatar and name views and their tap handler, although
               // layOtherMessage was hidden above when the guard passed.
               Glide.with(context)
                   .load(userImage)
                   .placeholder(R.mipmap.ic_default_profile)
                   .into(holder.itemView.findViewById<CircleImageView>(R.id.ivUser))

               holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).text = userName
               holder.itemView.findViewById<TextViewMedium>(R.id.tvUserName).setTextColor(CommonMethods.pickColorForName(userName))
               holder.itemView.findViewById<LinearLayout>(R.id.layUsername).setOnClickListener {
                   listener.onItemClick(chatList[position])
               }

           }
       }
   }

   /**
    * Holds no cached views, so every bind looks each child up again with findViewById on itemView.
    */
   class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

}
