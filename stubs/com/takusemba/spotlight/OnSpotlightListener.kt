// Stand-in for takusemba Spotlight's OnSpotlightListener.
package com.takusemba.spotlight

interface OnSpotlightListener {
    fun onStarted()
    fun onEnded()
}
