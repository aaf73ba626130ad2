package tv.galterio.ui.profile.fragment

/**
 * Same text as the other file's key; both constants are file-private.
 */
private const val ARG_PARAM1 = "param1"
