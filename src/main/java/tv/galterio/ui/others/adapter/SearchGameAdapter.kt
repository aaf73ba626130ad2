/*
 * Fills a RecyclerView with a fixed twenty rows of the view_games layout and binds no data to
 * them.
 */
package tv.galterio.ui.others.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R

class SearchGameAdapter(private val context: Context) : RecyclerView.Adapter<SearchGameAdapter.MyViewHolder> (){



    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_games, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The count is constant and does not depend on any data source.
        return 20
    }

    /**
     * Rows keep whatever the layout defines, because nothing is set here.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

    }
}
