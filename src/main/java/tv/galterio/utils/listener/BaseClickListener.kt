package tv.galterio.utils.listener

/**
 * Base listener for making of any click
 *
 */

interface BaseClickListener<T> {
    /**
     * Item-only callback inherited by ItemClickListener, ListClickListener and MenuListCallback.
     */
    fun onItemClick(item: T)
}
