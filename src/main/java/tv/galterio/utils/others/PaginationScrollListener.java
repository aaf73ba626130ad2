/*
 * Scroll listener for a list using LinearLayoutManager that asks the subclass to load the next
 * page once the end of the list is on screen. Each time scrolling settles, it also reports which
 * item sits first on screen. Subclasses supply the loading and last-page state, and loadMoreItems
 * is called only while neither is true.
 */
package tv.galterio.utils.others;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager.
     */
    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Example: 5 children on screen starting at position 15 of 20 items gives 5 + 15 >= 20, so
        // the next page is requested.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // This runs on every scroll callback, so isLoading must turn true as soon as loadMoreItems
        // starts, or the load fires repeatedly.
        if (!isLoading() && !isLastPage()) {
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The value is the first completely visible item, and it is -1 when no item is fully
            // on screen, in which case the hook is skipped.
            int lastCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            Log.i("VISISBLE", "" + lastCompletelyVisibleItemPosition);
            if (lastCompletelyVisibleItemPosition >= 0) {
                currentViewOnScroll(lastCompletelyVisibleItemPosition);
            }
        }
    }

    /**
     * No-op hook for subclasses that want the settled position.
     */
    public void currentViewOnScroll(int position) {
    }

    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
