/*
 * Receives Firebase Cloud Messaging token refreshes and data messages, turns each message into a
 * notification model and posts a system notification that opens HomeActivity or
 * OtherProfileActivity. onMessageReceived picks the path. A payload with a "heading" key goes
 * through getModelFromNotification. Otherwise a numeric type from getNotificationId selects one of
 * several builder methods; each reads its own keys and returns null when any key is missing or
 * unparsable. Models that carry an image go to the GetNotificationIcon AsyncTask, which downloads
 * the bitmap off the main thread and then posts through one of the image senders. The rest post
 * directly, and every sender registers its channel on Android O and later before calling notify.
 */
package tv.galterio.utils.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.AsyncTask
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.model.LeaderBoardNotificationData
import tv.galterio.data.model.NotificationData
import tv.galterio.data.model.UserRankUpdateData
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil

class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val TAG = MyFirebaseMessagingService::class.java.name
    /**
     * Assigned only in the "heading" branch of onMessageReceived, and read there right after.
     * Reading it anywhere before that assignment would throw UninitializedPropertyAccessException.
     */
    private lateinit var notificationData: NotificationData
    /**
     * Passed to the NotificationCompat.Builder constructor in the three text senders. Each of them
     * later calls setChannelId, which replaces this value before build().
     */
    private val channelId = ""
    private var notificationId = 0

    /**
     * FCM calls this when a registration token is issued or rotated. Storing it in SharedPrefUtil
     * lets other code read the current token back as deviceToken.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        SharedPrefUtil.getInstance().deviceToken = token
        Log.d(Constants.LOG_KEY, "Refreshed token: $token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The whole dispatch is wrapped so that any exception from parsing or posting is only
        // printed. In that case the message is dropped and no notification appears.
        try {
            Log.d(Constants.LOG_KEY, "New Notification Received")
            Log.d(Constants.LOG_KEY, "New Notification Received and data is " + remoteMessage.data)
            Log.d(Constants.LOG_KEY, "New Notification Received and data is $remoteMessage")

            // An absent or empty "heading" selects the typed path below. For example, data
            // {"heading":"Hi","description":"..."} skips the when and goes to the else branch.
            if (remoteMessage.data["heading"].isNullOrEmpty()) {
                // Yields 0 when no type can be read. No branch matches 0, so such a message is
                // silently ignored.
                val notiId = getNotificationId(remoteMessage)
                when (notiId) {
                    55 -> { // Leaderboard
                        getLeaderBoardWinnerModel(remoteMessage)?.let { sendNotificationLeaderBoard(it) }
                    }
                    56 -> { // Rank Update
                        getNotifyUserRank(remoteMessage)?.let { sendUserRankUpdateNotification(it) }
                    }
                    6 -> { // Approve
                        // Type 6 is posted only after its thumbnail download finishes. The models
                        // with an empty header are skipped before the task starts.
                        getNotificationApprovedModel(remoteMessage, 8)?.let {
                            if (it.header.isNotEmpty()) GetNotificationIcon(it, 6).execute(it.imageLink)
                        }
                    }
                    7 -> { // Disapprove
                        getNotificationDisApprovedModel(remoteMessage, 7)?.let { sendNotification(it) }
                    }
                    8 -> { // New Follower
                        getNotificationNewFollowerModel(remoteMessage, 8)?.let {
                            if (it.header.isNotEmpty()) GetNotificationIcon(it, 8).execute(it.imageLink)
                        }
                    }
                    // Both 9 and 15 are stored as type 9. Code that reads NotificationData.type
                    // downstream cannot tell them apart.
                    9, 15 -> { // Event
                        getNotificationModelForEvent(remoteMessage, 9)?.let { sendNotification(it) }
                    }
                    10 -> { // Event
                        getNotificationModelForEvent(remoteMessage, 10)?.let { sendNotification(it) }
                    }
                    11 -> { // Live
                        getNotificationModelForLive(remoteMessage, 11)?.let { GetNotificationIcon(it, 11).execute(it.imageLink) }
                    }
                    12 -> { // Profile
                        getConsoleProfileModel(remoteMessage, 12)?.let { if (it.header.isNotEmpty()) sendNotification(it) }
                    }
                    13, 14 -> { // Video/Stream
                        // notiId is passed through, so 13 and 14 keep their own type in the model.
                        getConsoleVideoAndLiveStreamModel(remoteMessage, notiId)?.let { if (it.header.isNotEmpty()) sendNotification(it) }
                    }
                    16 -> { // Event Joined
                        getNotificationModelForEventJoined(remoteMessage, 16)?.let { sendNotification(it) }
                    }
                    17 -> { // Console Open Link
                        getConsoleOpenLinkModel(remoteMessage, 17)?.let { sendNotification(it) }
                    }
                    18, 19 -> { // Console
                        getConsoleModel(remoteMessage, notiId)?.let { sendNotification(it) }
                    }
                    20, 21, 22 -> { // Reward
                        getRewardClaimModel(remoteMessage, notiId)?.let { sendNotification(it) }
                    }
                }
            } else {
                // getModelFromNotification never returns null. On failure it returns a model with
                // an empty header, which the check below filters out.
                notificationData = getModelFromNotification(remoteMessage)
                if (notificationData.header.isNotEmpty()) {
                    sendNotification(notificationData)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Title and body come from the notification part of the message rather than from data. On a
     * null value, toString() yields the text "null" and does not fail. A missing numeric key
     * becomes "null".toInt(), which throws NumberFormatException and makes this method return
     * null.
     */
    private fun getNotifyUserRank(remoteMessage: RemoteMessage): UserRankUpdateData? {
        return try {
            UserRankUpdateData(
                remoteMessage.notification?.title.toString(),
                remoteMessage.notification?.body.toString(),
                remoteMessage.data["game_url"].toString(),
                remoteMessage.data["game_orientation"].toString().toInt(),
                remoteMessage.data["notification_type"].toString().toInt(),
                remoteMessage.data["game_id"].toString().toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * Every key is required through !!. A missing key throws NullPointerException and a
     * non-numeric id throws NumberFormatException; both are caught and turned into null. The type
     * is fixed at 55 and the third field is always empty.
     */
    private fun getLeaderBoardWinnerModel(remoteMessage: RemoteMessage): LeaderBoardNotificationData? {
        return try {
            LeaderBoardNotificationData(
                remoteMessage.data["description"]!!,
                55,
                "",
                remoteMessage.data["game_id"]!!.toInt(),
                remoteMessage.data["user_id"]!!.toInt(),
                remoteMessage.data["title"]!!,
                remoteMessage.data["game_icon"]!!,
                remoteMessage.data["game_name"]!!,
                remoteMessage.data["leaderboard_id"]!!.toInt()
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * The parsed eventId later serves as both the notify id and the channel id in
     * sendNotification. The organiser id travels in the streamkey field.
     */
    private fun getNotificationModelForEvent(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["body"]!!,
                imageLink = "",
                type = type,
                eventId = remoteMessage.data["eventId"]!!.toInt(),
                streamkey = remoteMessage.data["organiserUserId"]!!
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * eventId is fixed at 0, so every event-joined notification uses notify id 0 and channel "0".
     * Each one replaces the previous one, and also replaces any leaderboard notification, which
     * posts with id 0 as well.
     */
    private fun getNotificationModelForEventJoined(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["body"]!!,
                imageLink = "",
                type = type,
                eventId = 0,
                streamkey = ""
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * The link to open is carried in streamkey. With eventId 0, these notifications share id 0
     * with the other zero-id types.
     */
    private fun getConsoleOpenLinkModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["description"]!!,
                imageLink = "",
                type = type,
                eventId = 0,
                streamkey = remoteMessage.data["link"]!!
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * Only title and description are read. Types 18 and 19 both post under notify id 0.
     */
    private fun getConsoleModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["description"]!!,
                imageLink = "",
                type = type,
                eventId = 0,
                streamkey = ""
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * giveawayId becomes eventId and must parse as an Int. serialId travels in streamkey.
     */
    private fun getRewardClaimModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["description"]!!,
                imageLink = "",
                type = type,
                eventId = remoteMessage.data["giveawayId"]!!.toInt(),
                streamkey = remoteMessage.data["serialId"]!!.toString()
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * The thumbnail URL is what GetNotificationIcon downloads. video_id becomes eventId and
     * therefore the notify id of the big-image notification.
     */
    private fun getNotificationModelForLive(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["body"]!!,
                imageLink = remoteMessage.data["thumbnail"]!!,
                type = type,
                eventId = remoteMessage.data["video_id"]!!.toInt(),
                streamkey = remoteMessage.data["streamkey"]!!
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * The header comes from a string resource, not from the payload. The dofollow value becomes
     * eventId; sendNotificationSmallImage passes it to OtherProfileActivity and also uses it as
     * the notify id.
     */
    private fun getNotificationNewFollowerModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = getString(R.string.new_follower),
                description = remoteMessage.data["body"]!!,
                imageLink = remoteMessage.data["image"]!!,
                type = type,
                eventId = remoteMessage.data["dofollow"]!!.toInt(),
                streamkey = ""
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * A random eventId in 0..10000 inclusive makes successive notifications usually get distinct
     * ids and channels. Two messages can still draw the same number, and the later one then
     * replaces the earlier.
     */
    private fun getNotificationDisApprovedModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = getString(R.string.bummer),
                description = remoteMessage.data["body"]!!,
                imageLink = "",
                type = type,
                eventId = (0..10000).random(),
                streamkey = ""
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * The thumb URL is downloaded by GetNotificationIcon. streamkey is what
     * sendNotificationBigImageFromProfile forwards to HomeActivity.
     */
    private fun getNotificationApprovedModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["body"]!!,
                imageLink = remoteMessage.data["thumb"]!!,
                type = type,
                eventId = (0..10000).random(),
                streamkey = remoteMessage.data["streamkey"]!!
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * The user id travels in streamkey. The eventId is random, as in the other console models.
     */
    private fun getConsoleProfileModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["description"]!!,
                imageLink = "",
                type = type,
                eventId = (0..10000).random(),
                streamkey = remoteMessage.data["user_id"]!!
            )
        } catch (e: Exception) {
            e.printStackTrace(); null
        }
    }

    /**
     * Reads "stream_key" with an underscore, unlike the live model, which reads "streamkey".
     */
    private fun getConsoleVideoAndLiveStreamModel(remoteMessage: RemoteMessage, type: Int): NotificationData? {
        return try {
            NotificationData(
                header = remoteMessage.data["title"]!!,
                description = remoteMessage.data["description"]!!,
                imageLink = "",
                type = type,
                eventId = (0..10000).random(),
                streamkey = remoteMessage.data["stream_key"]!!
            )
        } catch (e: Exception) {
            Log.e(Constants.LOG_KEY, "getConsoleVideoAndLiveStreamModel: exception is ${e.message}")
            e.printStackTrace(); null
        }
    }

    /**
     * Two payload shapes are accepted: a JSON string under key "0", or a plain "notification_type"
     * value. For example, data["0"] = {"notification_type":56} yields 56. Invalid JSON, a missing
     * field or a non-numeric value is printed and the method returns 0.
     */
    private fun getNotificationId(remoteMessage: RemoteMessage): Int {
        var notificationId = 0
        try {
            if (remoteMessage.data["0"] != null) {
                val jsonObject = JSONObject(remoteMessage.data["0"]!!)
                notificationId = jsonObject.getInt("notification_type")
            } else if (remoteMessage.data["notification_type"]?.isNotBlank() == true) {
                notificationId = remoteMessage.data["notification_type"]!!.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return notificationId
    }

    /**
     * Uses the fixed channel "56" and notify id 56, so a new rank update replaces the one already
     * shown.
     */
    private fun sendUserRankUpdateNotification(data: UserRankUpdateData) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(Constants.INTENT_KEY_UPDATE_USER_RANK, data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A unique action makes each Intent differ under Intent.filterEquals, which ignores
        // extras. Without it, request code 0 would match an existing PendingIntent and could reuse
        // its stale extras.
        intent.action = System.currentTimeMillis().toString()

        // From API 31 a mutability flag is required when creating a PendingIntent. FLAG_IMMUTABLE
        // is added there, while FLAG_ONE_SHOT allows only one send.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(data.title)
            .setContentText(data.desc)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.desc))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createNotificationChannel on an id that already exists only updates its name and
            // description. The importance, lights and vibration set on first creation stay in
            // effect.
            val channel = NotificationChannel("56", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = data.desc
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            // Before Android O, lights, vibration and colour are set per notification on the
            // builder, since channels do not exist there.
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId("56")
        notificationManager.notify(56, notificationBuilder.build())
    }

    /**
     * The channel id is the eventId as text. For example, eventId 42 gives channel "42" and notify
     * id 42, so each distinct id creates its own channel on Android O and later.
     */
    private fun sendNotification(data: NotificationData) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(Constants.NOTIFICATION_EXTRA, data)
        val notificationId = data.eventId.toString()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = System.currentTimeMillis().toString()

        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(data.header)
            .setContentText(data.description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.description))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(notificationId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = data.description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId(notificationId)
        notificationManager.notify(data.eventId, notificationBuilder.build())
    }

    /**
     * The model goes under NOTIFICATION_EXTRA_1, a different key from the other senders, so
     * HomeActivity can tell leaderboard payloads apart. It posts on channel "0" with notify id 0.
     */
    private fun sendNotificationLeaderBoard(data: LeaderBoardNotificationData) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(Constants.NOTIFICATION_EXTRA_1, data)
        val notificationId = "0"
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = System.currentTimeMillis().toString()

        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(data.title)
            .setContentText(data.description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(data.description))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(notificationId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = data.description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId(notificationId)
        notificationManager.notify(0, notificationBuilder.build())
    }

    /**
     * Posts on channel "new_video" and group "new_video"; the "channelId" text given to the
     * builder is replaced by setChannelId. bigLargeIcon(null) hides the large icon while expanded,
     * so the image shows only once.
     */
    private fun sendNotificationBigImage(data: NotificationData, smallImage: Bitmap?) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(Constants.NOTIFICATION_EXTRA, data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = System.currentTimeMillis().toString()

        // Before API 31 this is one-shot. From 31 only FLAG_IMMUTABLE is set, so the PendingIntent
        // can be sent more than once.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationId = "channelId"

        val notificationBuilder = NotificationCompat.Builder(this, notificationId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(data.header)
            .setContentText(data.description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setGroup("new_video")
            .setLargeIcon(smallImage)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(smallImage).bigLargeIcon(null))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("new_video", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = data.description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId("new_video")
        notificationManager.notify(data.eventId, notificationBuilder.build())
    }

    /**
     * HomeActivity gets a boolean flag and the streamkey text, not the whole NotificationData,
     * unlike sendNotificationBigImage. It shares the "new_video" channel and group with it.
     */
    private fun sendNotificationBigImageFromProfile(data: NotificationData, smallImage: Bitmap?) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra(Constants.FROM_NOTI_PROFILE, true)
        intent.putExtra(Constants.INTENT_KEY, data.streamkey)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = System.currentTimeMillis().toString()

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationId = "channelId"

        val notificationBuilder = NotificationCompat.Builder(this, notificationId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(data.header)
            .setContentText(data.description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setGroup("new_video")
            .setLargeIcon(smallImage)
            .setStyle(NotificationCompat.BigPictureStyle().bigPicture(smallImage).bigLargeIcon(null))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("new_video", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = data.description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId("new_video")
        notificationManager.notify(data.eventId, notificationBuilder.build())
    }

    /**
     * Opens OtherProfileActivity directly, with the dofollow value (stored in eventId) as
     * INTENT_KEY. It posts on the "new_follower" channel with no expanded style, only a large
     * icon.
     */
    private fun sendNotificationSmallImage(data: NotificationData, smallImage: Bitmap?) {
        val intent = Intent(this, OtherProfileActivity::class.java)
        intent.putExtra(Constants.INTENT_KEY, data.eventId)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.action = System.currentTimeMillis().toString()

        val pendingIntent = PendingIntent.getActivity(this, 0, intent, if (Build.VERSION.SDK_INT < 31) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationId = "new_follower"

        val notificationBuilder = NotificationCompat.Builder(this, notificationId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(data.header)
            .setContentText(data.description)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
            .setLargeIcon(smallImage)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("new_follower", getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            channel.description = data.description
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(this, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }

        notificationBuilder.setChannelId("new_follower")
        notificationManager.notify(data.eventId, notificationBuilder.build())
    }

    /**
     * From Lollipop the dedicated notification icon is used; older versions fall back to the
     * launcher icon.
     */
    private fun getNotificationIcon(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.mipmap.ic_notification_icon else R.mipmap.ic_launcher
    }

    /**
     * Every key is required. On any missing or non-numeric value, the fallback model with an empty
     * header tells onMessageReceived to post nothing.
     */
    private fun getModelFromNotification(remoteMessage: RemoteMessage): NotificationData {
        return try {
            NotificationData(
                header = remoteMessage.data["heading"]!!,
                description = remoteMessage.data["description"]!!,
                imageLink = remoteMessage.data["image_link"]!!,
                type = remoteMessage.data["noti_type"]!!.toInt(),
                eventId = remoteMessage.data["eventId"]!!.toInt(),
                streamkey = ""
            )
        } catch (e: Exception) {
            e.printStackTrace(); NotificationData("", "", "", 0, 0, "")
        }
    }

    /**
     * Call execute with the image URL. doInBackground runs on a worker thread and onPostExecute on
     * the main thread. It is an inner class so that onPostExecute can call the outer sender
     * methods; type selects both the fallback image and the sender.
     */
    private inner class GetNotificationIcon(internal var data: NotificationData, private val type: Int) : AsyncTask<String, Void, Bitmap?>() {
        /**
         * Holds the URL of the current download. It is set at the start of doInBackground.
         */
        internal lateinit var message: String
        override fun doInBackground(vararg params: String): Bitmap? {
            message = params[0]
            var bitmapImage: InputStream?
            try {
                // instrument wraps the connection so that Firebase Performance Monitoring records
                // this request. The cast assumes an http or https URL.
                val conn = FirebasePerfUrlConnection.instrument(URL(params[0]).openConnection()) as HttpURLConnection
                try {
                    conn.doInput = true
                    conn.connect()
                    bitmapImage = conn.inputStream
                    // use closes the stream even if decoding throws. decodeStream returns null for
                    // data it cannot decode, so onPostExecute can receive a null bitmap.
                    return bitmapImage.use { BitmapFactory.decodeStream(it) }
                } finally {
                    // Runs after the return value is computed, so the connection is released on
                    // both success and failure.
                    conn.disconnect()
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            // Reached only after a malformed URL or an I/O error. Type 8 (new follower) gets the
            // default profile picture; types 6 and 11 get the placeholder.
            return if (type == 8) BitmapFactory.decodeResource(resources, R.mipmap.ic_default_profile)
            else BitmapFactory.decodeResource(resources, R.mipmap.ic_placeholder)
        }

        override fun onPostExecute(bitmap: Bitmap?) {
            super.onPostExecute(bitmap)
            // Each type maps to one sender. Any other type drops the bitmap and posts nothing.
            when (type) {
                6 -> sendNotificationBigImageFromProfile(data, bitmap)
                11 -> sendNotificationBigImage(data, bitmap)
                8 -> sendNotificationSmallImage(data, bitmap)
            }
        }
    }
}
