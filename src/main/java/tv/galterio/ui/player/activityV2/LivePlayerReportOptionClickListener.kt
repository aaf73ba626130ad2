/*
 * Singleton callback for a report option choice that ignores the Boolean it receives.
 */
package tv.galterio.ui.player.activityV2

object LivePlayerReportOptionClickListener : (Boolean) -> Unit{
    override fun invoke(value: Boolean) {

    }
}
