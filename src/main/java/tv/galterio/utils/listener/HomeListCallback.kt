/*
 * Callbacks from the home feed for post likes and shares, menu clicks, video recording, playback
 * end and the currently visible item.
 */
package tv.galterio.utils.listener

import tv.galterio.data.model.HomeMenuItemModel
import tv.galterio.data.response.gamesResponse.HtmlGameData
import tv.galterio.data.response.newHomeRepsonse.VideoPostData

interface HomeListCallback {
    fun onPostLikeClicked(position: Int, post: VideoPostData)
    fun onPostShareClicked(position: Int, post: VideoPostData)
    fun onItemMenuClick(
        menuItem: HomeMenuItemModel,
        clickedMenuSection: Int,
        clickedMenuPosition: Int
    )

    /**
     * sponsor is nullable, so implementers must handle a call that has no game data.
     */
    fun onStartVideoRecording(sponsor: HtmlGameData?)
    fun onPlayerStateEnded(position: Int)
    fun currentVisibleItem(section: Int, position: Int)
}
