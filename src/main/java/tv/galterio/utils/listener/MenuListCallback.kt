package tv.galterio.utils.listener

/**
 * Listener for clicking on a list item or its menu
 *
 */

interface MenuListCallback<T> : BaseClickListener<T> {
    /**
     * Position comes first here, unlike HomeStreamerListener.onClick(item, position).
     */
    fun onItemMenuClick(position: Int, item: T)
}
