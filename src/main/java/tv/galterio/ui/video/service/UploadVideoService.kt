/*
 * Runs one video upload as an Android service. A start intent carrying an UploadVideoData puts up
 * a foreground progress notification. The service then fetches S3 settings from Firebase Remote
 * Config, uploads the selected file with the AWS TransferUtility, and on completion hands the
 * object link to VideoModel.uploadVideo for the backend. The fields videoModel, awsCredentials,
 * uploadId, fileName, notificationBuilder and uploadCancelled carry state between these
 * asynchronous steps, so startUploadService must run before anything reads the lateinit fields.
 * Losing the network pauses the transfer and swaps in a notification with Cancel and Retry
 * actions; the nested NotificationReceiver turns those taps into resume or stop intents that come
 * back through onStartCommand.
 */
package tv.galterio.ui.video.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.os.StrictMode
import android.util.Log
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.s3.AmazonS3Client
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

import java.io.File
import java.security.Security

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.model.AWSCredentials
import tv.galterio.data.model.UploadVideoData
import tv.galterio.ui.features.coinSystem.service.AppObservers
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.video.mvvm.VideoModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.AppSignatureHelper
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.NetworkUtils
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class UploadVideoService : Service() {
    /**
     * Set from the start intent in startUploadService. Its videoSelected path is the file sent to
     * S3, videoSelected and videoThumb are deleted at the end, and videoName and videoLink are
     * filled in just before the backend call. Reading it before a start intent throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var videoModel: UploadVideoData
    /**
     * Rebuilt from Remote Config by each of the three fetch methods. s3Upload reads the copy
     * stored by getAWSCredentialsFromFirebase, so it must not run before that fetch succeeds.
     */
    private lateinit var awsCredentials: AWSCredentials
    /**
     * A new VideoModel is made for every start intent; uploadVideoToServer uses it for the backend
     * call.
     */
    private lateinit var mModel: VideoModel

    private var appObserver: AppObservers? = null

    /**
     * Released in onDestroy and before every replacement in startUploadService, so only one
     * network callback calls into this service at a time.
     */
    private var networkUtils: NetworkUtils? = null

    private var serviceLooper: Looper? = null
    private var serviceHandler: ServiceHandler? = null

    /**
     * These values go into the "type" extra of the notification broadcasts. NotificationReceiver
     * matches the literals 300 and 301, so these fields must keep those values.
     */
    private var RETRY = 300
    private var CANCEL = 301

    /**
     * The id TransferUtility.upload returns. It stays 0 until s3Upload has started a transfer, and
     * stopUploadService(Int) reads 0 as nothing to cancel. Notification intents copy the value at
     * the moment they are built, so a notification built before the upload starts carries 0.
     */
    private var uploadId: Int = 0
    /**
     * The S3 key of the current upload, set in s3Upload. It is reused to build the public link and
     * the video name after the transfer completes.
     */
    private var fileName: String = ""
    /**
     * Only s3Upload assigns this field. The cancel, pause and resume paths build their own local
     * TransferUtility instead.
     */
    private lateinit var transferUtility: TransferUtility

    private val title = "GalteRio"
    private val description = "Uploading your video..."
    private val descriptionFailed = "Video uploading failed"
    private val descriptionCancelled = "Video uploading cancelled"

    /**
     * Channel for the ongoing progress notification, posted under id 1 at IMPORTANCE_LOW with no
     * vibration.
     */
    private val notificationChannelId = "USER EARNED COIN "
    /**
     * Channel for result notifications, posted under id 10 at IMPORTANCE_HIGH with vibration.
     * Because the id differs, the result survives the cancel(1) in teardown.
     */
    private val ChannelId = "UPLOAD_VIDEO"

    private var canTryAgain = true
    /**
     * Read from the start intent; it selects the mini-game or the regular success events after the
     * backend accepts the video.
     */
    private var gameTypeMini = false
    /**
     * Set by killUploadService and cleared by startUploadService. getAWSCredentialsFromFirebase
     * checks it after its fetch, so a cancel that arrives while the fetch is running stops the
     * upload from starting.
     */
    private var uploadCancelled = false
    /**
     * Holds the most recent builder. createNotification and updateNotificationProgress each
     * replace it before building, so it always reflects the last notification posted under id 1.
     */
    private lateinit var notificationBuilder: NotificationCompat.Builder

    private inner class ServiceHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {}
    }

    override fun onCreate() {}

    /**
     * Only the network callback is released here; this method does not touch an S3 transfer that
     * is still running.
     */
    override fun onDestroy() {
        networkUtils?.release()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Dispatches on the intent action. START and any unrecognised action both start an upload if
     * an INTENT_KEY parcelable is present. STOP cancels a transfer or ends the service, and RESUME
     * restarts the paused transfer. The service may be restarted with a null intent under
     * START_STICKY, and that intent fails the null check and does nothing.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            if (intent != null && intent.action != null) {
                when (intent.action) {
                    Constants.ACTION_START_FOREGROUND_SERVICE -> {
                        // A missing parcelable skips the start silently. A parcelable of another
                        // type makes the cast two lines down throw ClassCastException, which the
                        // catch turns into a failure notification and stopSelf.
                        if (intent.getParcelableExtra<Parcelable>(Constants.INTENT_KEY) != null) {
                            gameTypeMini = intent.getBooleanExtra("gameTypeMini", false)
                            val parcelableExtra =
                                intent.getParcelableExtra<Parcelable>(Constants.INTENT_KEY)
                            startUploadService(parcelableExtra as UploadVideoData)
                        }
                    }
                    Constants.ACTION_STOP_FOREGROUND_SERVICE -> {
                        // NotificationReceiver copies the transfer id into "extra". The default of
                        // 0 leads to killUploadService instead of an S3 cancel.
                        stopUploadService(intent.getIntExtra("extra", 0))
                    }
                    Constants.ACTION_RESUME_FOREGROUND_SERVICE -> {
                        // The resume runs after an asynchronous Remote Config fetch, so the
                        // notification below is posted first. It shows the online layout with an
                        // indeterminate bar (progress 0) until the next onProgressChanged arrives.
                        changeASWS3UploadStatus(true)
                        updateNotificationProgress(true, 0)
                    }
                    else -> {
                        if (intent.getParcelableExtra<Parcelable>(Constants.INTENT_KEY) != null) {
                            gameTypeMini = intent.getBooleanExtra("gameTypeMini", false)
                            val parcelableExtra =
                                intent.getParcelableExtra<Parcelable>(Constants.INTENT_KEY)
                            startUploadService(parcelableExtra as UploadVideoData)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception thrown while handling the intent ends with a result notification under
            // id 10 and a stopped service.
            createFinalNotification(title, descriptionFailed)
            stopSelf()
        }
        return START_STICKY
    }

    /**
     * A non-zero id asks S3 to cancel that transfer and does not stop the service here. Stopping
     * is left to the CANCELED branch of the listener registered in s3Upload. With id 0 no transfer
     * is known, so the service is torn down at once.
     */
    private fun stopUploadService(strUploadId: Int) {
        Log.d("TAG_FOREGROUND_SERVICE", "Stop foreground service.")
        if (strUploadId != 0) {
            cancelASWS3Upload(strUploadId)
        } else {
            killUploadService()
        }
    }

    /**
     * The flag is set first so that a Remote Config callback still pending in
     * getAWSCredentialsFromFirebase will not start s3Upload. The toast is posted with a one-second
     * delay and still appears after stopSelf. Only the progress notification (id 1) is removed; a
     * result notification under id 10 stays visible.
     */
    private fun killUploadService() {
        uploadCancelled = true
        Handler().postDelayed({
            Toast.makeText(
                this,
                getString(R.string.upload_cancelled),
                Toast.LENGTH_LONG
            ).show()
        }, 1000)

        stopForeground(true)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
        stopSelf()
    }

    /**
     * Same teardown as killUploadService without the flag or the toast. It is used after a result
     * notification has already been posted under id 10, and that notification is left in place.
     */
    private fun stopUploadService() {
        stopForeground(true)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(1)
        stopSelf()
    }

    /**
     * Re-fetches the S3 settings and builds a throwaway client and TransferUtility to act on the
     * given transfer id. The transfer is paused, cancelled and then removed from TransferUtility's
     * local transfer records, in that order. If the fetch fails, the service reports failure and
     * is killed without any cancel being sent.
     */
    private fun cancelASWS3Upload(strUploadId: Int) {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val aws_secret_key: String = remoteConfig.getString(Constants.AWS_SECRET_KEY)
                val aws_access_key: String = remoteConfig.getString(Constants.AWS_ACCESS_KEY)
                val aws_bucket_name: String = remoteConfig.getString(Constants.AWS_BUCKET_NAME)
                val aws_security_property: String = remoteConfig.getString(Constants.AWS_SECURITY_PROPERTY)
                val aws_end_points: String = remoteConfig.getString(Constants.AWS_END_POINTS)
                val aws_region: String = remoteConfig.getString(Constants.AWS_REGION)

                // Overwrites the shared credentials, so any later reader sees these freshly
                // fetched values.
                this.awsCredentials = AWSCredentials(
                    aws_secret_key,
                    aws_access_key,
                    aws_bucket_name,
                    aws_security_property,
                    aws_end_points,
                    aws_region
                )

                // Replaces the thread policy of the thread running this completion listener with
                // one that permits everything, so StrictMode does not flag the client work that
                // follows.
                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)

                val credentials = BasicAWSCredentials(
                    awsCredentials.access_key,
                    awsCredentials.secret_key
                )
                val client = AmazonS3Client(credentials)

                // The property name comes from Remote Config, so the value "60" is written to
                // whatever key that config supplies. Both cancelASWS3Upload and
                // changeASWS3UploadStatus repeat this line before building a client.
                Security.setProperty(awsCredentials.security_property, "60")
                client.setRegion(Region.getRegion(awsCredentials.region))

                // Set the custom endpoint; all requests from this client are
                // sent to it.
                client.setEndpoint(awsCredentials.end_point)

                val builder = TransferUtility.builder()
                val transferUtility = builder.defaultBucket(awsCredentials.bucket_name)
                    .context(this@UploadVideoService)
                    .s3Client(client)
                    .build()
                // The order matters: pause, then cancel, then delete the record, so the id is no
                // longer tracked once the cancel has been issued.
                transferUtility.pause(strUploadId)
                transferUtility.cancel(strUploadId)
                transferUtility.deleteTransferRecord(strUploadId)
            } else {
                createFinalNotification(title, descriptionFailed)
                killUploadService()
            }
        }
    }

    /**
     * true resumes and false pauses the transfer stored in uploadId, using a client rebuilt from
     * freshly fetched settings. The network callback calls it with false when the connection
     * drops, and the RESUME intent calls it with true. A fetch failure ends the service with a
     * failure notification.
     */
    private fun changeASWS3UploadStatus(shouldPlay: Boolean) {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val aws_secret_key: String = remoteConfig.getString(Constants.AWS_SECRET_KEY)
                val aws_access_key: String = remoteConfig.getString(Constants.AWS_ACCESS_KEY)
                val aws_bucket_name: String = remoteConfig.getString(Constants.AWS_BUCKET_NAME)
                val aws_security_property: String = remoteConfig.getString(Constants.AWS_SECURITY_PROPERTY)
                val aws_end_points: String = remoteConfig.getString(Constants.AWS_END_POINTS)
                val aws_region: String = remoteConfig.getString(Constants.AWS_REGION)

                this.awsCredentials = AWSCredentials(
                    aws_secret_key,
                    aws_access_key,
                    aws_bucket_name,
                    aws_security_property,
                    aws_end_points,
                    aws_region
                )

                val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)

                val credentials = BasicAWSCredentials(
                    awsCredentials.access_key,
                    awsCredentials.secret_key
                )
                val client = AmazonS3Client(credentials)

                Security.setProperty(awsCredentials.security_property, "60")
                client.setRegion(Region.getRegion(awsCredentials.region))

                // Set the custom endpoint; all requests from this client are
                // sent to it.
                client.setEndpoint(awsCredentials.end_point)

                val builder = TransferUtility.builder()
                val transferUtility = builder.defaultBucket(awsCredentials.bucket_name)
                    .context(this@UploadVideoService)
                    .s3Client(client)
                    .build()
                // Uses the uploadId field, unlike cancelASWS3Upload, which takes the id as a
                // parameter. Before s3Upload has run, the field is 0.
                if (shouldPlay) transferUtility.resume(uploadId) else transferUtility.pause(
                    uploadId
                )
            } else {
                createFinalNotification(title, descriptionFailed)
                killUploadService()
            }
        }
    }

    /**
     * This is the first asynchronous step of every upload. startUploadService calls it, it stores
     * the fetched settings in awsCredentials, and then it starts s3Upload unless the upload was
     * cancelled while the fetch was running. A failed fetch posts the failure notification and
     * kills the service.
     */
    private fun getAWSCredentialsFromFirebase() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val aws_secret_key: String = remoteConfig.getString(Constants.AWS_SECRET_KEY)
                val aws_access_key: String = remoteConfig.getString(Constants.AWS_ACCESS_KEY)
                val aws_bucket_name: String = remoteConfig.getString(Constants.AWS_BUCKET_NAME)
                val aws_security_property: String = remoteConfig.getString(Constants.AWS_SECURITY_PROPERTY)
                val aws_end_points: String = remoteConfig.getString(Constants.AWS_END_POINTS)
                val aws_region: String = remoteConfig.getString(Constants.AWS_REGION)

                this@UploadVideoService.awsCredentials = AWSCredentials(
                    aws_secret_key,
                    aws_access_key,
                    aws_bucket_name,
                    aws_security_property,
                    aws_end_points,
                    aws_region
                )

                if (!uploadCancelled) {
                    s3Upload("", this@UploadVideoService.videoModel.videoSelected, "")
                }
            } else {
                createFinalNotification(title, descriptionFailed)
                killUploadService()
            }
        }
    }


    /**
     * Builds an S3 client for the configured region and endpoint, starts the transfer and records
     * its id, then maps the transfer callbacks onto notifications, file cleanup, analytics and the
     * backend call.
     */
    private fun s3Upload(msg_type: String, videoPath: String, strThumbnail: String) {
        val credentials = BasicAWSCredentials(
            awsCredentials.access_key,
            awsCredentials.secret_key
        )

        // Here the region is passed to the constructor, whereas the cancel and pause/resume paths
        // call setRegion after construction.
        val client = AmazonS3Client(credentials, Region.getRegion(awsCredentials.region))

        Security.setProperty(awsCredentials.security_property, "60")
        // Set the custom endpoint; all requests from this client are sent to it.
        client.setEndpoint(awsCredentials.end_point)

        transferUtility =
            TransferUtility.builder().defaultBucket(awsCredentials.bucket_name)
                .context(applicationContext)
                .s3Client(client)
                .build()

        val file = File(videoPath)
        // Each upload gets a unique key under the user's folder. For example, user id 42 at
        // millisecond 1000 gives "videos/42/42_1000.mp4".
        fileName =
            "videos/" + SharedPrefUtil.getInstance().userId + "/" + SharedPrefUtil.getInstance().userId + "_" + System.currentTimeMillis() + ".mp4"

        // upload starts the transfer immediately. Its id is stored next so that pause, resume,
        // cancel and the notification extras can refer to it; the listener is attached only after
        // the call returns.
        val uploadVideo = transferUtility.upload(awsCredentials.bucket_name, fileName, file)
        uploadId = uploadVideo.id
        uploadVideo.setTransferListener(object : TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {
                when (state) {
                    TransferState.COMPLETED -> {
                        FirebaseEventLogger.getInstance().uploadAWSSuccessEvent(App.getInstance())
                        FirebaseEventLogger.getInstance().uploadAWSSuccessEventUX()

                        // The object's address at the end point it was uploaded to (path-style)
                        val videolink = awsCredentials.end_point.trimEnd('/') + "/" +
                            awsCredentials.bucket_name + "/" + fileName

                        Log.e(AppSignatureHelper.TAG, "AWS :::: $videolink")

                        // Only a completed transfer reaches the backend; this call continues in
                        // uploadVideoToServer.
                        uploadVideoToServer(videolink)
                    }
                    TransferState.CANCELED -> {
                        // On cancel the local copies are deleted and the progress notification is
                        // redrawn. killUploadService then removes that notification and stops the
                        // service.
                        deleteFileFromLocalStorage()

                        updateNotificationProgress(App.hasNetwork(), 0)
                        killUploadService()
                    }
                    // Failure deletes the local files, logs the failure events and posts a result
                    // notification. It calls stopSelf but not stopForeground or cancel(1).
                    TransferState.FAILED -> {
                        deleteFileFromLocalStorage()
                        FirebaseEventLogger.getInstance().uploadAWSFailedEvent(App.getInstance())
                        FirebaseEventLogger.getInstance().uploadAWSFailedEventUX()

                        createFinalNotification(title, descriptionFailed)
                        stopSelf()
                    }
                    else -> {}
                }
            }

            override fun onProgressChanged(
                id: Int,
                bytesCurrent: Long,
                bytesTotal: Long
            ) {
                // For example, 2,500,000 of 10,000,000 bytes gives 25.0, which becomes 25. With
                // bytesTotal 0 the double division gives NaN (0/0), which becomes 0, or Infinity,
                // which becomes Int.MAX_VALUE.
                val percentDone = (bytesCurrent.toDouble() / bytesTotal * 100.0).toInt()
                Log.d("zvzsv", "UPLOAD - - ID: $id, percent done = $percentDone")
                // When offline, progress is forced to 0. That value makes
                // updateNotificationProgress show an indeterminate bar with both the Cancel and
                // Retry actions.
                if (App.hasNetwork())
                    updateNotificationProgress(App.hasNetwork(), percentDone)
                else
                    updateNotificationProgress(App.hasNetwork(), 0)
            }

            // An error with a null message is only logged and the service keeps running. Any
            // message deletes the local files and ends the service. A message containing "timeout"
            // is replaced with a fixed text; any other message is shown as is.
            override fun onError(id: Int, ex: Exception) {
                Log.d("zdvsfg", "UPLOAD ERROR - - ID: $id - - EX: ${ex.message}")

                if (ex.message != null) {
                    deleteFileFromLocalStorage()

                    if (ex.message!!.contains("timeout")) {
                        createFinalNotification(
                            title,
                            "Your internet is not stable. Upload cancelled, Try again later!!"
                        )
                        stopUploadService()
                    } else {
                        createFinalNotification(title, ex.message.toString())
                        stopUploadService()
                    }
                }
            }
        })
    }

    /**
     * Removes both the selected video and its thumbnail if they exist. Every exception is
     * swallowed, including an UninitializedPropertyAccessException if videoModel was never set, so
     * cleanup never interrupts the teardown that follows.
     */
    private fun deleteFileFromLocalStorage() {
        try {
            if (File(videoModel.videoSelected).exists()) File(videoModel.videoSelected).delete()
            if (File(videoModel.videoThumb).exists()) File(videoModel.videoThumb).delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills in the model's name and link from the S3 key and URL, then registers the video with
     * the backend. Every callback deletes the local files and stops the service. Only the
     * message-based failure and a success with a non-null message post a result notification.
     */
    @SuppressLint("LogNotTimber")
    private fun uploadVideoToServer(videolink: String) {
        // The name is derived from the S3 key through CommonMethods.getFileNameFromPath, not from
        // the original local file path.
        videoModel.videoName = CommonMethods.getFileNameFromPath(fileName)
        videoModel.videoLink = videolink

        mModel.uploadVideo(videoModel, object : VideoModel.VideoCallback {
            override fun onSuccessUploadVideo(response: BaseResponse) {
                deleteFileFromLocalStorage()
                // Only a non-null message logs success and posts the result notification; the
                // service stops either way.
                if (response.message != null) {
                    if (gameTypeMini) {
                        FirebaseEventLogger.getInstance().miniGameVideoUploadSuccessEvent(App.getInstance())
                        FirebaseEventLogger.getInstance().miniGameVideoUploadSuccessEvent()
                    } else {
                        FirebaseEventLogger.getInstance().uploadApiSuccessEvent(App.getInstance())
                        FirebaseEventLogger.getInstance().uploadApiSuccessEventUX()
                    }
                    createFinalNotification(title, response.message!!)
                }
                stopUploadService()
            }

            // The error code goes to App.onTokenExpired. This branch posts no result notification,
            // so the user sees only the progress notification disappear.
            override fun onFailure(errorCode: Int, apiCode: Int) {
                deleteFileFromLocalStorage()
                App.getInstance().onTokenExpired(errorCode)
                FirebaseEventLogger.getInstance().uploadApiFailedEvent(App.getInstance())
                FirebaseEventLogger.getInstance().uploadApiFailedEventUX()
                deleteFileFromLocalStorage()
                stopUploadService()
            }

            // The backend's message text becomes the body of the result notification.
            override fun onFailure(msg: String) {
                FirebaseEventLogger.getInstance().uploadApiFailedEvent(App.getInstance())
                FirebaseEventLogger.getInstance().uploadApiFailedEventUX()

                createFinalNotification(title, msg)
                deleteFileFromLocalStorage()
                stopUploadService()
            }

        })
    }

    /**
     * startForeground runs first so the service is in the foreground before any asynchronous work.
     * Per-upload state is then reset and the Remote Config fetch, which leads to s3Upload, is
     * started. Last, the network watcher is replaced. Its callback reacts only to disconnects by
     * pausing the transfer and showing the offline notification; reconnecting does not resume
     * automatically, and resuming waits for a Retry tap.
     */
    private fun startUploadService(videoParcelable: UploadVideoData) {
        startForeground(
            1,
            createNotification(title, description)
        )
        mModel = VideoModel()
        videoModel = videoParcelable
        uploadCancelled = false
        getAWSCredentialsFromFirebase()

        networkUtils?.release()
        networkUtils = NetworkUtils(this, object : NetworkUtils.NetworkUtilsCallback {
            override fun onNetworkStatusChanged(
                isConnected: Boolean,
                networkType: Int
            ) {
                if (!isConnected) {
                    changeASWS3UploadStatus(false)
                    updateNotificationProgress(isConnected, 0)
                }
                Log.e(
                    "GalteRio",
                    "Network Status :::: $isConnected ::::: Network Type :::: $networkType"
                )
            }
        }).apply { initializer() }
    }

    /**
     * Builds the first progress notification with an indeterminate bar and creates or refreshes
     * the low-importance channel. Its one action broadcasts to NotificationReceiver with "extras"
     * set to uploadId and no "type". The receiver's default branch then sends a stop intent. On
     * the first start, uploadId is still 0, so that stop kills the service without an S3 cancel.
     */
    @SuppressLint("LaunchActivityFromNotification")
    private fun createNotification(Title: String, Description: String): Notification {
        val intent = Intent(this, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val deleteIntent = Intent(this, NotificationReceiver::class.java)
        deleteIntent.putExtra("extras", uploadId)

        val cancelIntent = Intent(this, UploadVideoService::class.java)
        cancelIntent.action = "STOP_ACTION"
        val cancelPendingIntent = PendingIntent.getService(
            this,
            0,
            cancelIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_CANCEL_CURRENT else (PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
            val action: NotificationCompat.Action = NotificationCompat.Action(
                android.R.drawable.ic_menu_close_clear_cancel,
                getString(R.string.cancel),
                cancelPendingIntent
            )

        // Request code 0 with FLAG_UPDATE_CURRENT means this PendingIntent matches any other
        // broadcast to NotificationReceiver created with code 0, because extras are not part of
        // Intent equality. The latest extras replace earlier ones.
        val pendingIntent2 = PendingIntent.getBroadcast(
            this,
            0,
            deleteIntent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
        val action2 = NotificationCompat.Action(
            R.mipmap.ic_launcher,
            getString(R.string.cancel),
            pendingIntent2
        )

        val mBuilder = NotificationCompat.Builder(
            this,
            notificationChannelId
        ).setSmallIcon(getNotificationIcon()).setContentTitle(Title)
            .setContentText(Description)
            .setAutoCancel(true).addAction(action2)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(Description))

        // Kept in the field so updateNotificationProgress and later code share the builder that is
        // currently posted.
        notificationBuilder = mBuilder

        // On Android 8 and later, importance, lights and vibration come from the channel.
        // Recreating an existing channel updates its name and description but does not change its
        // importance. Older versions take lights and colour from the builder instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = Description
            notificationChannel.enableLights(true)
            notificationChannel.lightColor =
                ContextCompat.getColor(this, R.color.colorPrimary)
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            mBuilder.setLights(
                ContextCompat.getColor(this, R.color.colorPrimary),
                500,
                5000
            ).color =
                ContextCompat.getColor(this, R.color.colorPrimary)
        }
        mBuilder.setChannelId(notificationChannelId)
        // The maximum is 100 and indeterminate is true, so the bar animates until the first
        // progress value arrives.
        mBuilder.setProgress(100, 0, true)

        return notificationBuilder.build()
    }

    /**
     * Rebuilds and re-posts notification id 1, which replaces the foreground notification.
     * Offline, it offers Cancel (type 301) and Retry (type 300); online, it offers only Cancel.
     * Both actions carry uploadId as it stands when this method runs.
     */
    @SuppressLint("LaunchActivityFromNotification")
    private fun updateNotificationProgress(networkAvailable: Boolean, progress: Int) {
        val intent = Intent(this, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (!networkAvailable) {
            val cancelIntent = Intent(this, NotificationReceiver::class.java)
            cancelIntent.putExtra("extras", uploadId)
            cancelIntent.putExtra("type", CANCEL)

            val retryIntent = Intent(this, NotificationReceiver::class.java)
            retryIntent.putExtra("extras", uploadId)
            retryIntent.putExtra("type", RETRY)

            // Offline Cancel uses request code 1 so its PendingIntent stays separate from Retry's,
            // which uses code 0. Sharing a code would let FLAG_UPDATE_CURRENT overwrite one
            // action's "type" extra with the other's.
            val resultPendingIntent = PendingIntent.getBroadcast(
                this,
                1,
                cancelIntent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            val retryPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                retryIntent,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            val action = NotificationCompat.Action(
                R.mipmap.ic_launcher,
                getString(R.string.cancel),
                resultPendingIntent
            )

            val action2 = NotificationCompat.Action(
                R.mipmap.ic_launcher,
                getString(R.string.retry),
                retryPendingIntent
            )

            val mBuilder = NotificationCompat.Builder(
                this,
                notificationChannelId
            ).setSmallIcon(getNotificationIcon()).setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true).addAction(action).addAction(action2)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))
            notificationBuilder = mBuilder

        } else {
            val intent1 = Intent(this, NotificationReceiver::class.java)
            intent1.putExtra("extras", uploadId)
            intent1.putExtra("type", CANCEL)

            // Online Cancel uses code 0, the same slot as Retry and as the action in
            // createNotification, so it replaces their extras with type 301 and the current
            // uploadId.
            val resultPendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent1,
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT else (PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )

            val action = NotificationCompat.Action(
                R.mipmap.ic_launcher,
                getString(R.string.cancel),
                resultPendingIntent
            )

            val mBuilder = NotificationCompat.Builder(
                this,
                notificationChannelId
            ).setSmallIcon(getNotificationIcon()).setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true).addAction(action)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(description))

            notificationBuilder = mBuilder
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = description
            notificationChannel.enableLights(true)
            notificationChannel.lightColor =
                ContextCompat.getColor(this, R.color.colorPrimary)
            notificationChannel.enableVibration(false)
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            notificationBuilder.setLights(
                ContextCompat.getColor(this, R.color.colorPrimary),
                500,
                5000
            ).color =
                ContextCompat.getColor(this, R.color.colorPrimary)
        }
        notificationBuilder.setChannelId(notificationChannelId)

        // A progress of 0 gives an indeterminate bar. Any other value gives a determinate one; for
        // example, 25 fills a quarter of the 100-step bar.
        if (progress == 0) notificationBuilder.setProgress(100, progress, true)
        else notificationBuilder.setProgress(100, progress, false)

        notificationManager.notify(1, notificationBuilder.build())
    }

    /**
     * Posts the result of an upload under id 10 on the high-importance, vibrating channel, with a
     * tap that opens HomeActivity. Because teardown cancels only id 1, this notification stays
     * after the service stops.
     */
    @SuppressLint("LaunchActivityFromNotification")
    private fun createFinalNotification(Title: String, Description: String) {
        val intent = Intent(this, HomeActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val mBuilder = NotificationCompat.Builder(
            this,
            ChannelId
        ).setSmallIcon(getNotificationIcon()).setContentTitle(Title)
            .setContentText(Description)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(Description))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Configure the notification channel.
            val notificationChannel = NotificationChannel(
                ChannelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationChannel.description = Description
            notificationChannel.enableLights(true)
            notificationChannel.lightColor =
                ContextCompat.getColor(this, R.color.colorPrimary)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern =
                longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(notificationChannel)
        } else {
            mBuilder.setVibrate(longArrayOf(100, 250))
                .setLights(
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    500,
                    5000
                )
                .color = ContextCompat.getColor(this, R.color.colorPrimary)
        }

        mBuilder.setChannelId(ChannelId)

        // The fixed id 10 means a new result replaces the previous one instead of stacking.
        notificationManager.notify(10, mBuilder.build())
    }

    @DrawableRes
    private fun getNotificationIcon(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            R.mipmap.ic_notification_icon
        } else R.mipmap.ic_launcher
    }

    /**
     * Turns notification taps into service intents. Type 300 (Retry) sends RESUME only when
     * App.hasNetwork() is true and otherwise shows a no-internet toast. Type 301 and every other
     * value send STOP. In each case the broadcast's "extras" transfer id is copied to the "extra"
     * key that onStartCommand reads.
     */
    class NotificationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra("type", 0)) {
               300 -> {
                   if (App.hasNetwork()) {
                       val intent1 = Intent(context, UploadVideoService::class.java)
                       intent1.putExtra("extra", intent.getIntExtra("extras", 0))
                       intent1.putExtra("type", intent.getIntExtra("type", 0))
                       intent1.putExtra("gameTypeMini", intent.getBooleanExtra("gameTypeMini",false))
                       intent1.action = Constants.ACTION_RESUME_FOREGROUND_SERVICE
                       context.startService(intent1)

                   } else {
                       ToastUtils.longToast(context.getString(R.string.no_internet))
                   }
               }
               301 -> {
                   val intent1 = Intent(context, UploadVideoService::class.java)
                   intent1.putExtra("extra", intent.getIntExtra("extras", 0))
                   intent1.putExtra("type", intent.getIntExtra("type", 0))
                   intent1.putExtra("gameTypeMini", intent.getBooleanExtra("gameTypeMini",false))
                   intent1.action = Constants.ACTION_STOP_FOREGROUND_SERVICE
                   context.startService(intent1)
               }
                else -> {
                    val intent1 = Intent(context, UploadVideoService::class.java)
                    intent1.putExtra("extra", intent.getIntExtra("extras", 0))
                    intent1.putExtra("type", intent.getIntExtra("type", 0))
                    intent1.putExtra("gameTypeMini", intent.getBooleanExtra("gameTypeMini",false))
                    intent1.action = Constants.ACTION_STOP_FOREGROUND_SERVICE
                    context.startService(intent1)
                }
            }
        }
    }
}
