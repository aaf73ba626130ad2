/*
 * Home game list callbacks, with T as the item and A as the type of the extra argument.
 */
package tv.galterio.utils.listener

interface HomeGameListener<T, A> {
    fun onPlayerStateEnded(playerPosition: Int)
    fun onMenuIconClicked(position: Int, item: T, extra: A)
}
