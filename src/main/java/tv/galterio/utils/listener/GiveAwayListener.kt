/*
 * Giveaway list callbacks, most of them keyed by the item's position in the list.
 */
package tv.galterio.utils.listener

/**
 * Giveaway Timer listener
 */
interface GiveAwayListener {
    fun onTimerFinished(position: Int);
    /**
     * Returns nothing, so the leaderboard has to reach the caller some other way.
     */
    fun getLeaderBoard(serialId: Int, giveawayId: Int, position: Int)
    fun onGiveawayFeedback(
            giveawayStatus: Int, giveawayId: Int, giveawayPosition: Int)
    fun onInfoClicked(description: String)
    fun updateEndedPosition(position: Int)
}
