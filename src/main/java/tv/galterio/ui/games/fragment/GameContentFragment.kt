package tv.galterio.ui.games.fragment

/**
 * Bundle argument keys; GAME_ID is stored under "param2".
 */
private const val ARG_PARAM1 = "param1"
private const val GAME_ID = "param2"
