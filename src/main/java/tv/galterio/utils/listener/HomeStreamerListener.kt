package tv.galterio.utils.listener

/**
 * Click listener for any event
 *
 */
interface HomeStreamerListener<T> {
    /**
     * Item comes before position here, unlike MenuListCallback.onItemMenuClick.
     */
    fun onClick(item: T, position: Int)
}
