package tv.galterio.utils.listener

/**
 *  listener for making click on previous giveaways
 *
 */

interface PreviousAdapterListener<T> {
    /**
     * Passes only the model, with no list position.
     */
    fun onWinnerClick(model: T)
}
