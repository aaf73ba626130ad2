package tv.galterio.ui.tournament.player.activity

// Callback for the report option click; the result is ignored
private object LivePlayerReportOptionClickHandler : (Boolean) -> Unit {
    /**
     * The Boolean passed in is never read; nothing happens for either value.
     */
    override fun invoke(reported: Boolean) {
        // No-op
    }
}
