package tv.galterio.utils.others

import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FirebaseEventLoggerTest {

    @Test
    fun aGiftTapInTheLiveStreamIsNamedApartFromOneInTheGiftsPopup() {
        UXCam.startWithConfiguration(UXConfig.Builder("key").build())
        FirebaseEventLogger.instance.tapGiftLiveEventUX()
        FirebaseEventLogger.instance.tapGiftPopupEventUX()

        val names = ShadowLog.getLogsForTag("UXCam").map { it.msg.removePrefix("event not recorded: ") }
        assertNotEquals(names[names.size - 1], names[names.size - 2])
    }
}
