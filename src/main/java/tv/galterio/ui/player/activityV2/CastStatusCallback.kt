/*
 * Logs the remote media client's current media status at error level each time the Cast framework
 * reports a status update.
 */
package tv.galterio.ui.player.activityV2

import android.util.Log

import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal class CastStatusCallback(private val remoteMediaClient: RemoteMediaClient) : RemoteMediaClient.Callback() {

    override fun onStatusUpdated() {
        super.onStatusUpdated()
        Log.e("GalteRio", ":::::  onStatusUpdated :: " + remoteMediaClient.mediaStatus)
    }
}
