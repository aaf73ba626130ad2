/*
 * Fills a RecyclerView with a fixed twenty rows of the view_search_user layout and binds no data
 * to them.
 */
package tv.galterio.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R

class SearchUserAdapter(private val context: Context) :
    RecyclerView.Adapter<SearchUserAdapter.MyViewHolder>() {

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_search_user, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Nothing is bound, so each row shows only the static layout content.
     */
    override fun onBindViewHolder(viewHolder: MyViewHolder, position: Int) {}

    override fun getItemCount(): Int {
        // The row count is fixed and no list backs this adapter.
        return 20
    }
}
