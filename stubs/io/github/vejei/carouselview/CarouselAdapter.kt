// Stand-in for vejei CarouselView's CarouselAdapter: a RecyclerView adapter whose items are the carousel's pages.
package io.github.vejei.carouselview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class CarouselAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract fun onCreatePageViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindPageViewHolder(holder: VH, position: Int)

    abstract fun getPageCount(): Int

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreatePageViewHolder(parent, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) = onBindPageViewHolder(holder, position)

    final override fun getItemCount(): Int = getPageCount()
}
