/*
 * Nests two listener interfaces for list events, and most of their callbacks carry the item's
 * position along with the item.
 */
package tv.galterio.utils.listener

import android.widget.ImageView
import org.json.JSONException

/**
 * Listeners for events in any class
 *
 */
interface CustomListeners {
    interface ShotListeners<T> {
        fun onShareClicked(position: Int, item: T)

        fun onMoreClicked(position: Int, item: T)

        fun onFollowClicked(position: Int, item: T)

        fun onLikeClicked(position: Int, item: T)

        /**
         * Kotlin callers need not catch JSONException, but the annotation makes Java callers
         * handle it.
         */
        @Throws(JSONException::class)
        fun onNextShot(position: Int, streamKey: String)


        fun onShotEnded(position: Int)
    }

    interface OptionsListListener<T> {
        fun onMenuItemClicked(view: ImageView, item: T, position: Int);
        fun onItemClicked(clickCode: Int, position: Int, item: T)
    }
}
