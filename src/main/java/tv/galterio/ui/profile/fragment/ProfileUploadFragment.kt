package tv.galterio.ui.profile.fragment

/**
 * These are file-private bundle keys. MY_PROFILE uses the key string "param2".
 */
private const val ARG_PARAM1 = "param1"
private const val MY_PROFILE = "param2"
