/*
 * Converts a library PlaybackRate constant to its float speed multiplier, with the when covering
 * every enum value and UNKNOWN treated as normal speed, 1.0.
 */
package tv.galterio.utils.youtubePlayer

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants

fun PlayerConstants.PlaybackRate.toFloat(): Float {
    return when (this) {
        PlayerConstants.PlaybackRate.UNKNOWN -> 1f
        PlayerConstants.PlaybackRate.RATE_0_25 -> 0.25f
        PlayerConstants.PlaybackRate.RATE_0_5 -> 0.5f
        PlayerConstants.PlaybackRate.RATE_1 -> 1f
        PlayerConstants.PlaybackRate.RATE_1_5 -> 1.5f
        PlayerConstants.PlaybackRate.RATE_2 -> 2f
    }
}
