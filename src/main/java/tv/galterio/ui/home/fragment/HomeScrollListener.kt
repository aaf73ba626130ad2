/*
 * Feeds a pagination scroll listener from HomeFragment, which supplies the last-page flag, the
 * loading flag, the page count and the next-page fetch. On each scroll it stores the visible
 * section. It then restarts the fragment's scroll runnable with a 500 ms delay.
 */
package tv.galterio.ui.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import tv.galterio.utils.others.PaginationScrollListener

class HomeScrollListener(private val fragment: HomeFragment, manager: LinearLayoutManager) :
    PaginationScrollListener(manager) {
    override fun isLastPage(): Boolean {
        return fragment.getIsLastPage()
    }

    override fun isLoading(): Boolean {
        return fragment.getIsLoadingPage()
    }

    override fun loadMoreItems() {
        fragment.fetchScreenData(false)
    }

    override fun getTotalPageCount(): Int {
        return fragment.totalPages
    }

    override fun currentViewOnScroll(itemPosition: Int) {
        // Positions after the first seven rows belong to the video list
        if (itemPosition <= 6) {
            fragment.visibleSection = fragment.homeAdapter.getSectionFromPosition(itemPosition)
        } else {
            fragment.visibleSection = 4
            // Rows past the first seven all map to section 4. For example, adapter position 10
            // gives videoVisiblePos 3.
            fragment.videoVisiblePos = itemPosition - 7
        }

        fragment.scrollHandler.removeCallbacks(fragment.scrollRunnable)
        fragment.scrollHandler.postDelayed(fragment.scrollRunnable, 500)
    }
}
