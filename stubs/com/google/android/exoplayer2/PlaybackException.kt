// Stand-in for ExoPlayer 2.15's PlaybackException: on 2.14.2 the listeners report ExoPlaybackException.
package com.google.android.exoplayer2

typealias PlaybackException = ExoPlaybackException
