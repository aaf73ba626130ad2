package tv.galterio.utils.youtubePlayer

import androidx.lifecycle.Lifecycle
import tv.galterio.utils.youtubePlayer.listeners.YouTubePlayer

fun YouTubePlayer.loadOrCueVideo(lifecycle: Lifecycle, videoId: String, startSeconds: Float) {
    // canLoad is true only when the lifecycle is RESUMED.
    return loadOrCueVideo(lifecycle.currentState == Lifecycle.State.RESUMED, videoId, startSeconds)
}
fun YouTubePlayer.loadOrCueVideo(canLoad: Boolean, videoId: String, startSeconds: Float) {
    // Loads (and plays) the video only when canLoad, otherwise cues it; both start at startSeconds.
    return if (canLoad) loadVideo(videoId, startSeconds) else cueVideo(videoId, startSeconds)
}
