/*
 * Singleton Boolean callback that discards every value it receives.
 */
package tv.galterio.ui.player.activityV2

internal object ReportOptionObserver : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {

    }
}
