/*
 * Sends the home adapter's listener the constant 5 and the first fully visible position each time
 * this list stops scrolling.
 */
package tv.galterio.ui.home.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LiveSectionV2ScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val adapter: HomeMainAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Scroll states other than idle are ignored, so a fling reports only where it ends.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                adapter.listener.currentVisibleItem(
                    5,
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                )
            }
        }
    }
}
