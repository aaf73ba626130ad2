// Stand-in for takusemba Spotlight's OnTargetListener.
package com.takusemba.spotlight

interface OnTargetListener {
    fun onStarted()
    fun onEnded()
}
