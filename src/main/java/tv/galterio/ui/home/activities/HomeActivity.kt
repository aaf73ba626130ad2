/*
 * Shows the home layout and keeps the screen awake while it is visible. If the launching intent
 * carries a NotificationData whose notifyType is 1, it also opens EventDetailsActivity for that
 * event's id, flagged as a deep link.
 */
package tv.galterio.ui.home.activities

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import tv.galterio.R
import tv.galterio.data.model.NotificationData
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.event.activity.EventDetailsActivity
import tv.galterio.utils.others.Constants

class HomeActivity : BaseActivity()
{
    override fun getContentId() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (intent.hasExtra(Constants.NOTIFICATION_EXTRA))
        {
            // The !! throws if the extra key is present but its value is null.
            val notificationData = intent.getParcelableExtra<NotificationData>(Constants.NOTIFICATION_EXTRA)!!

            if (notificationData.notifyType == 1)
            {
                val eventDetailsIntent = Intent(this, EventDetailsActivity::class.java)
                eventDetailsIntent.putExtra(Constants.FROM_DEEP_LINK, true)
                eventDetailsIntent.putExtra(Constants.INTENT_KEY, notificationData.eventId)

                startActivity(eventDetailsIntent)
            }
        }
    }
}
