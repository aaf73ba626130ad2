package tv.galterio.utils.others

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import tv.galterio.utils.youtubePlayer.listeners.YouTubePlayer
import tv.galterio.utils.youtubePlayer.loadOrCueVideo

class YoutubePlayerUtilTest {

    @Test
    fun aPlayerThatMayNotLoadCuesTheVideoAndOneThatMayLoadsIt() {
        val calls = ArrayList<String>()
        val player = Proxy.newProxyInstance(YouTubePlayer::class.java.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, args ->
            calls += "${method.name} ${args?.toList()}"
            null
        } as YouTubePlayer

        player.loadOrCueVideo(false, "abc", 12f)
        player.loadOrCueVideo(true, "abc", 12f)
        assertEquals(listOf("cueVideo [abc, 12.0]", "loadVideo [abc, 12.0]"), calls)
    }
}
