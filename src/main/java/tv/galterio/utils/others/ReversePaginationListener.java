/*
 * Scroll listener for lists that grow upward; it asks the subclass for an older page once the top
 * item is on screen. loadMoreItems is called only while isLoading and isLastPage are both false.
 */
package tv.galterio.utils.others;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ReversePaginationListener extends RecyclerView.OnScrollListener {
    LinearLayoutManager layoutManager;

    /**
     * Supporting only LinearLayoutManager.
     */
    public ReversePaginationListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // Position 0 means the top is visible; -1 from an empty list also passes, so a scroll
            // on an empty list triggers a load.
            if ((firstVisibleItemPosition) <= 0
            ) {
                loadMoreItems();
            }
        }
    }



    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
