/*
 * Runs as a WorkManager job that turns its input (title, description, type) into a local
 * notification, posts it on a fixed channel, logs an analytics event for its type and schedules
 * the next reminder through NotificationHelper. doWork builds a NotificationData, then either
 * posts it at once or, for type 4, first asks OthersModel for official streamers and posts from
 * that callback with a chosen streamer id. Counters held in the NotificationHelper singleton are
 * shared between this worker and the scheduler: they cap how many reminders follow and pick which
 * streamer a type 4 notice points to.
 */
package tv.galterio.utils.localNotfication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import java.util.ArrayList

import kotlin.random.Random
import kotlin.ranges.IntRange
import kotlin.ranges.random

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.model.NotificationData
import tv.galterio.data.response.othersResponse.OfficialStreamersResponse
import tv.galterio.data.response.othersResponse.OfficialUser
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.others.mvvm.OthersModel
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil

class NotificationWorker(private val appContext: Context, workerParams: WorkerParameters) :
    Worker(
        appContext,
        workerParams
    ) {
    /**
     * Created only in getOfficialStream; because it is lateinit, reading it before that call
     * throws.
     */
    private lateinit var mModel: OthersModel

    override fun doWork(): Result {
        // The input must carry "title" and "desc"; if either is missing, the !! throws out of
        // doWork.
        val title = inputData.getString("title")!!
        val desc = inputData.getString("desc")
        // A missing type reads as 0, which matches no branch in logNotificationEvent or
        // scheduleNextNotification.
        val type = inputData.getInt("type", 0);
        val data = LocalNotificationData(title, desc!!, type)
        val notificationData = getNotificationData(data)
        // Null only when building the NotificationData threw; that case asks WorkManager to retry
        // later, and nothing is posted or scheduled.
        if (notificationData != null) {
            // Type 4 needs a streamer id from the network, so it is posted from
            // getOfficialStream's callback rather than here.
            if (notificationData!!.notifyType != 4) {
                sendNotification(notificationData!!)
                logNotificationEvent(notificationData!!.notifyType)
                Log.e(
                    "GalteRio",
                    "${data.title} :: ${data.description} ::: "+NotificationHelper.getInstance().firstStreamCount
                )
            } else {
                getOfficialStream(notificationData!!)
            }
            // Runs for every type once a NotificationData exists, including type 4, whether or not
            // its streamer lookup later succeeds.
            scheduleNextNotification(inputData.getInt("type", 0))
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    /**
     * Each known type logs two events, one through the overload that takes a context and one
     * without; types other than 1 to 6 log nothing.
     */
    private fun logNotificationEvent(type: Int) {
        when (type) {
            1 -> {
                FirebaseEventLogger.getInstance().firstStreamSendsEvent(appContext)
                FirebaseEventLogger.getInstance().firstStreamSendsEvent()
            }
            2 -> {
                FirebaseEventLogger.getInstance().completeProfileSendsEvent(appContext)
                FirebaseEventLogger.getInstance().completeProfileSendsEvent()
            }
            5 -> {
                FirebaseEventLogger.getInstance().watchedStreamSendsEvent(appContext)
                FirebaseEventLogger.getInstance().watchedStreamSendsEvent()
            }
            6 -> {
                FirebaseEventLogger.getInstance().watchedVideoSendsEvent(appContext)
                FirebaseEventLogger.getInstance().watchedVideoSendsEvent()
            }
            4 -> {
                FirebaseEventLogger.getInstance().profileVisitSendsEvent(appContext)
                FirebaseEventLogger.getInstance().profileVisitSendsEvent()
            }
            3 -> {
                FirebaseEventLogger.getInstance().gameCategorySendsEvent(appContext)
                FirebaseEventLogger.getInstance().gameCategorySendsEvent()
            }
        }
    }

    private fun getOfficialStream(data: NotificationData) {
        mModel = OthersModel()
        // The current user id fills both fields of the request.
        val model = ApiModel.Companion.GetOfficialStreamerModel(
            SharedPrefUtil.getInstance().userId.toInt(),
            SharedPrefUtil.getInstance().userId.toInt()
        )
        mModel.getOfficialStreamer(model,
            object : OthersModel.NotificationCallback {
                override fun onSuccessGetStreamers(response: DataResponse<OfficialStreamersResponse>) {
                    try {
                        val officialStreamersResponse = response.data
                        // A null body or an empty streamer list leaves the notification unsent,
                        // with no retry.
                        if (null != officialStreamersResponse) {
                            if (officialStreamersResponse.officialUser.isNotEmpty()) {
                                // Any exception here, such as from the cast, is caught below and
                                // only skips the notification.
                                data.streamkey =
                                    getStreamId(response.data!!.officialUser as ArrayList<OfficialUser>)
                                sendNotification(data)
                                logNotificationEvent(data.notifyType)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failed request is dropped: nothing is posted, and doWork's result does not
                // depend on it.
                override fun onFailure(error: String) {

                }
            })
    }

    /**
     * Picks a streamer using the profile visit count, wrapping past the end. With a count of
     * 0 the index is -1, raised to 1. With a count of 5 and 3 streamers the index is 4, which
     * wraps to 1.
     */
    internal fun getStreamId(streamers: ArrayList<OfficialUser>): String {
        val size = streamers.size
        var visitedCount = NotificationHelper.getInstance().profileVisitedCount
        visitedCount -= 1;
        if (visitedCount < 0) {
            visitedCount = 1
        }
        // With one streamer and a count of 0 the index is 1, which is not below size 1, so 1 % 1
        // picks index 0.
        if (visitedCount < size) {
            return streamers[visitedCount].user_id.toString()
        } else {
            visitedCount %= size
            return streamers[visitedCount].user_id.toString()
        }
    }

    /**
     * The counters live in the NotificationHelper singleton, so they carry across worker runs and
     * decide whether another job is queued.
     */
    private fun scheduleNextNotification(type: Int) {
         when (type) {
            1 -> {
                // Incremented before the check: after the third first-stream notice the count
                // reaches 3 and nothing more is scheduled; once firstStreamDone is set, nothing is
                // scheduled either.
                NotificationHelper.getInstance().firstStreamCount++
                if (NotificationHelper.getInstance().firstStreamCount < 3 && !NotificationHelper.getInstance().firstStreamDone) {
                    NotificationHelper.getInstance().scheduleFirstStreamNotify()
                }
            }
            2 -> {
                // Same pattern with a cap of 2: the first notice raises the count to 1 and
                // schedules one more, and the second raises it to 2 and stops.
                NotificationHelper.getInstance().completeProfileCount++
                if (NotificationHelper.getInstance().completeProfileCount < 2 && !NotificationHelper.getInstance().profileCompleted) {
                    NotificationHelper.getInstance().scheduleCompleteProfileNotify()
                }
            }
            4 -> {
                // Type 4 is not rescheduled here; the raised count makes getStreamId pick the next
                // streamer on a later run.
                NotificationHelper.getInstance().profileVisitedCount++
            }
        }
    }

    private fun getNotificationData(data: LocalNotificationData): NotificationData? {
        try {
            // The fifth argument is a random value from 0 to 10000 inclusive, drawn anew for each
            // notification.
            return NotificationData(
                data.title,
                data.description,
                "",
                data.type,
                ((IntRange(0, 10000).random(Random.Default))),
                ""
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    internal fun sendNotification(data: NotificationData) {
        val intent = Intent(appContext, HomeActivity::class.java)
        // The whole NotificationData travels as an extra, so HomeActivity receives the notice that
        // was tapped.
        intent.putExtra(Constants.NOTIFICATION_EXTRA, data)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // A unique action makes each Intent differ under PendingIntent matching, so a new
        // PendingIntent carrying this notice's extra is made instead of an earlier one being
        // reused under request code 0.
        intent.action = System.currentTimeMillis().toString()
        // From Android 12 a mutability flag is required, hence FLAG_IMMUTABLE; older versions use
        // FLAG_ONE_SHOT so the intent fires once.
        val pendingIntent = PendingIntent.getActivity(
            appContext,
            0,
            intent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(appContext, "local_notification_channel_id")
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(data.header)
                .setContentText(data.description)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.description))

        // From Android 8, lights and vibration belong to the channel; creating a channel whose id
        // already exists keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "local_notification_channel_id",
                appContext.getString(R.string.local_notification_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = appContext.getString(R.string.channel_description)
            channel.enableLights(true)
            channel.lightColor =
                ContextCompat.getColor(appContext, R.color.colorPrimary)
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(channel)
        } else {
            // Before Android 8 there are no channels, so the same effects are set on the
            // notification itself.
            notificationBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(ContextCompat.getColor(appContext, R.color.colorPrimary), 500, 5000)
                .setColor(ContextCompat.getColor(appContext, R.color.colorPrimary))
        }
        notificationBuilder.setChannelId("local_notification_channel_id")
        // notifyType serves as the notification id, so a new notice of the same type replaces one
        // still on screen.
        notificationManager.notify(data.notifyType, notificationBuilder.build())
    }

    private fun getNotificationIcon(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            R.mipmap.ic_notification_icon
        else
            R.mipmap.ic_launcher
    }
}
