/*
 * Runs as a foreground service that reports coin rewards. On creation it shows a quiet "fetching"
 * notification, and each start hands a CoinEarnedModel to CoinModel.userEarnedCoin. On success it
 * totals the awarded coins and passes the updated model to every AppObservers observer. It then
 * swaps the fetching notification for a high-importance result notification. pendingRequests
 * counts replies still awaited, so the service stops only after the last one returns.
 */
package tv.galterio.ui.features.coinSystem.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.coinResponse.coinHistoryResponse.CoinEarnedData
import tv.galterio.ui.features.coinSystem.activity.CoinHistoryActivity
import tv.galterio.ui.features.coinSystem.mvvm.CoinModel
import tv.galterio.utils.others.Constants

class CoinEarnedService : Service() {

    /**
     * Assigned from the shared registry inside the success callback, not in onCreate.
     */
    private lateinit var appObserver : AppObservers

    private lateinit var mModel: CoinModel
    private val title = "Achievements Unlocked"
    private val description = "Fetching you rewards..."

    /**
     * The progress notification uses this channel and the result notification uses ChannelId.
     * Because the two ids differ, each keeps its own importance: low for progress, high for the
     * result.
     */
    private val notificationChannelId = "USER EARNED COIN "
    private val ChannelId = "REWARD_EARNED"

    /**
     * Set by onStartCommand before updateEarnedCoins reads it, and replaced on every start.
     */
    private lateinit var coinModel: ApiModel.Companion.CoinEarnedModel

    /**
     * Raised before each userEarnedCoin call and lowered in both callbacks. For example, if two
     * starts arrive, the first reply brings it from 2 to 1 and the service keeps running for the
     * second.
     */
    private var pendingRequests = 0

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        // Id 1 is the same id that the success callback cancels once the result is known.
        startForeground(1,createNotification(title,description))
        mModel = CoinModel()
    }


    override fun onDestroy() {
    }

    private fun updateEarnedCoins(){
        try {
            // Taking a local copy ties each callback to the event it sent, even if a later start
            // replaces the field.
            val coinModel = this.coinModel
            pendingRequests++
            mModel.userEarnedCoin(coinModel.coin_type,0,coinModel.streamkey,object : CoinModel.CoinServiceCallback{
                override fun onSuccessCoinEarned(response: DataResponse<CoinEarnedData>) {

                    // Reset first so the total comes only from the server reply, not from any
                    // value carried in by the intent.
                    coinModel.coins = 0
                    var finalMsg: String
                    // With several entries the amounts are summed, e.g. 5 and 10 give 15. The
                    // title, taken from the request's coin_type, is then repeated once per entry
                    // and joined with " and ".
                    if(response.data!!.coinsAvailed.size>1){
                            response.data!!.coinsAvailed.forEach {
                                coinModel.coins =coinModel.coins+it.cur_earned_coins
                            }
                        finalMsg="You unlock "+coinModel.coins+" coins by"
                        for(i in response.data!!.coinsAvailed.indices){
                            if(i==0)
                             finalMsg+=" "+CoinAchievements.getAchievementTitle(coinModel.coin_type)
                            else
                                finalMsg+=" and "+ CoinAchievements.getAchievementTitle(coinModel.coin_type)
                        }
                    }else{
                        // With one entry its amount is used; with an empty list the total is 0.
                        coinModel.coins = response.data?.coinsAvailed?.getOrNull(0)?.cur_earned_coins?:0
                        finalMsg = "You unlock "+coinModel.coins+" coins by "+CoinAchievements.getAchievementTitle(coinModel.coin_type)

                    }

                    // Observers receive the same object whose coins now hold the server total.
                    appObserver = AppObservers.newInstance()
                    appObserver.notifyCoinObservers(coinModel)
                    val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    // Removes the "fetching" notification now that the result notification
                    // replaces it.
                    notificationManager.cancel(1)
                    createFinalNotification(getString(R.string.congratulations),finalMsg)
                    // Only the reply to the last pending request stops the service.
                    if (--pendingRequests == 0) stopSelf()
                }

                override fun onFailure(error: String) {
                    // A failure posts no notification and informs no observer; it only settles the
                    // count.
                    if (--pendingRequests == 0) stopSelf()
                }
            })

        }catch (e:Exception){
            // This catch covers only what userEarnedCoin throws while it is being called. Code
            // inside the callbacks runs outside it.
            Log.e("galteRio","updateEarnedCoins, Coin Earned Service: ${e.message}")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The event comes as the extra under Constants.INTENT_KEY; a restart without it has nothing
        // to report. Each start replaces coinModel with the newest event.
        coinModel = intent?.getParcelableExtra<ApiModel.Companion.CoinEarnedModel>(Constants.INTENT_KEY) ?: run {
            // A start without an event stops the service only if no request is still waiting.
            // Otherwise the last callback stops it.
            if (pendingRequests == 0) stopSelf()
            // START_STICKY lets the system restart the service after it is killed, with a null
            // intent, which lands in this branch.
            return Service.START_STICKY
        }
        Log.e("ServiceCrash","onStartCommand: $coinModel")
        updateEarnedCoins()
        return Service.START_STICKY
    }

    private fun createNotification(title: String, description: String?): Notification {
        val doNotificationIntent = Intent(this, CoinHistoryActivity::class.java)
        // Tapping opens CoinHistoryActivity. From Android 12 (S) a PendingIntent must declare its
        // mutability, so FLAG_IMMUTABLE is added there.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, doNotificationIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val mNotifyBuilder = NotificationCompat.Builder(
            this, notificationChannelId
        )
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(title)
            .setContentText(description)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        // From Android O, lights and vibration belong to the channel. Before O they are set on the
        // builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playSoundName = getString(R.string.app_name)
            val playSoundImportance: Int = NotificationManager.IMPORTANCE_LOW
            val playSoundChannel = NotificationChannel(
                notificationChannelId, playSoundName,
                playSoundImportance
            )
            playSoundChannel.setDescription(description)
            playSoundChannel.enableLights(true)
            playSoundChannel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary))
            playSoundChannel.enableVibration(false)
            notificationManager.createNotificationChannel(playSoundChannel)
        } else {
            mNotifyBuilder.setLights(
                ContextCompat.getColor(this, R.color.colorPrimary),
                500, 5000
            ).setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        mNotifyBuilder.setChannelId(notificationChannelId)
        return mNotifyBuilder.build()
    }

    private fun createFinalNotification(title: String, description: String?) {
        val doNotificationIntent = Intent(this, CoinHistoryActivity::class.java)
        // From S this intent is only immutable, without FLAG_ONE_SHOT, unlike the progress
        // notification's intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            doNotificationIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val mNotifyBuilder = NotificationCompat.Builder(this, ChannelId)
            .setSmallIcon(getNotificationIcon())
            .setContentTitle(title)
            .setContentText(description)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(description))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playSoundName = getString(R.string.app_name)
            // High importance lets the result notification alert the user, unlike the
            // low-importance progress channel.
            val playSoundImportance = NotificationManager.IMPORTANCE_HIGH

            val playSoundChannel = NotificationChannel(
                ChannelId, playSoundName,
                playSoundImportance
            )
            playSoundChannel.setDescription(description)
            playSoundChannel.enableLights(true)
            playSoundChannel.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary))
            playSoundChannel.enableVibration(true)
            // Values are milliseconds alternating between waiting and vibrating, starting with a
            // 100 ms wait.
            playSoundChannel.setVibrationPattern(
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            )
            notificationManager.createNotificationChannel(playSoundChannel)
        } else {
            mNotifyBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    500, 5000
                ).setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
        mNotifyBuilder.setChannelId(ChannelId)
        // Every result uses id 10, so a newer reward replaces the previous result notification
        // instead of adding another.
        notificationManager.notify(10, mNotifyBuilder.build())
    }

    private fun getNotificationIcon(): Int {
        // Lollipop and later get the dedicated notification icon; older versions fall back to the
        // launcher icon.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) R.mipmap.ic_notification_icon else R.mipmap.ic_launcher
    }


    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {}
    }
}
