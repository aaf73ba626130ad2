/*
 * Adds a position-aware click with an optional ImageView, alongside BaseClickListener's
 * onItemClick.
 */
package tv.galterio.utils.listener

import android.widget.ImageView

interface ItemClickListener<T> : BaseClickListener<T> {
    fun onItemClick(view: ImageView?, item: T, position: Int)
}
