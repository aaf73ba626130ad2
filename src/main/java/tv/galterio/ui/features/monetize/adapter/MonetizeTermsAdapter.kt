/*
 * Shows a list of term messages, each drawn in the primary color or in grey depending on its
 * boolean color flag.
 */
package tv.galterio.ui.features.monetize.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.monetizeFeature.MonetizeTermsDataItem
import tv.galterio.databinding.ItemMonetizeTermsBinding

class MonetizeTermsAdapter(
    private val context : Context,
    private val list : ArrayList<MonetizeTermsDataItem>
) : RecyclerView.Adapter<MonetizeTermsAdapter.MyViewHolder>(){

    inner class MyViewHolder(val view : ItemMonetizeTermsBinding) : RecyclerView.ViewHolder(view.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(ItemMonetizeTermsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // The message is shown as is, with no trimming, unlike the FAQ questions.
        holder.view.tvMessage.text = list[position].message

        // The color is set in both branches so that recycled views never keep the color of an
        // earlier row. When the flag is true, the text uses colorPrimary; when it is false, it
        // uses text_grey.
        if (list[position].color){
            holder.view.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        } else {
            holder.view.tvMessage.setTextColor(ContextCompat.getColor(context, R.color.text_grey))
        }

    }

    override fun getItemCount(): Int {
        return list.size
    }
}
