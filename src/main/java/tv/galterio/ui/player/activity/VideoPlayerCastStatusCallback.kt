/*
 * Logs the cast session's media status at error level each time the remote media client reports a
 * status update; the client passed in must be non-null or the first update throws.
 */
package tv.galterio.ui.player.activity

import android.util.Log

import com.google.android.gms.cast.framework.media.RemoteMediaClient

class VideoPlayerCastStatusCallback(private val remoteMediaClient: RemoteMediaClient?) : RemoteMediaClient.Callback() {
    override fun onStatusUpdated() {
        super.onStatusUpdated()
        Log.e("Galterio", ":::::  onStatusUpdated :: ${remoteMediaClient!!.mediaStatus}")
    }
}
