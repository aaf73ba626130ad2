package tv.galterio.utils.localNotfication

/** What NotificationHelper schedules for NotificationWorker to post: a title, a text and a type. */
data class LocalNotificationData(val title: String, val description: String, val type: Int)
