package tv.galterio.ui.features.highlights.services

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

/** A video's thumbnail is read off the main thread; a video that can't be read gives none. */
@RunWith(RobolectricTestRunner::class)
class FetchVideoThumbnailTest {

    @Test
    fun aVideoThatCannotBeOpenedGivesNoThumbnail() {
        // nothing listens on this port, so the video can't be opened and no frame comes
        assertNull(FetchVideoThumbnail().execute("http://127.0.0.1:9/clip.mp4").get(20, TimeUnit.SECONDS))
    }
}
