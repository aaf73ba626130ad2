package tv.galterio.utils.youtubePlayer.listeners

/** The player of the android-youtube-player library, under the name this package's helpers use. */
typealias YouTubePlayer = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
