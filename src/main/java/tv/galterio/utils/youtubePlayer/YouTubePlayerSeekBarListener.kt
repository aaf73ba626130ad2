/*
 * Callback that receives a seek position as a float time.
 */
package tv.galterio.utils.youtubePlayer

interface YouTubePlayerSeekBarListener {
    fun seekTo(time: Float)
}
