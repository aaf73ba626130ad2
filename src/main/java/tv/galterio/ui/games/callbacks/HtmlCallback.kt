/*
 * Declares one callback that hands a Game over to start video recording.
 */
package tv.galterio.ui.games.callbacks

import tv.galterio.data.response.gamesResponse.Game

interface HtmlCallback {

    fun onStartVideoRecording(gameObj: Game)

}
