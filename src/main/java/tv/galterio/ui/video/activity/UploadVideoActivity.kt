/*
 * Collects a video, a thumbnail, a game, a title and a description, then hands the upload to a
 * foreground service and closes. When the intent carries INTENT_EXTRA with a Game, the screen runs
 * in mini-game mode: the video path and game come from the intent and the picker and game dialog
 * stay disabled. Otherwise the ImagePicker base reports picks through selectedVideo and
 * selectedImage, and GameCategoryDialog reports the game through onItemSelected. On submit, the
 * activity builds UploadVideoData from the current fields, starts TransferService and
 * UploadVideoService, and sets inUploadingVideo so that onDestroy leaves the files for the
 * service.
 */
package tv.galterio.ui.video.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.amazonaws.mobileconnectors.s3.transferutility.TransferService
import com.bumptech.glide.Glide
import java.io.File
import tv.galterio.R
import tv.galterio.data.model.UploadVideoData
import tv.galterio.data.response.gamesResponse.Game
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.ui.profile.dialog.GameCategoryDialog
import tv.galterio.ui.video.service.UploadVideoService
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class UploadVideoActivity : ImagePicker(), GameCategoryDialog.DialogCallback {


    /**
     * Both paths stay empty until a pick arrives, and the picker callbacks never overwrite them
     * with an empty value; submit and onDestroy turn them into File objects.
     */
    private var selectedVideo: String = ""
    private var selectedThumb: String = ""
    /**
     * Stays 0 until onItemSelected runs, and is passed to Validator along with the title and video
     * path.
     */
    private var gameId = 0
    /**
     * Assigned only in the mini-game branch of initializer, so reading it in any other mode would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var selectedGame: Game
    /**
     * True when launched with INTENT_EXTRA; it locks the video and game pickers, makes onDestroy
     * delete the files, and is sent to the service as "gameTypeMini".
     */
    private var uploadMiniGameVideo = false
    /**
     * Set only after the upload service has been started, so that onDestroy does not delete files
     * the service still needs.
     */
    private var inUploadingVideo = false

    override fun getContentId(): Int = R.layout.activity_upload_video

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    override fun onDestroy() {
        try {
            // Files passed in for a mini-game video are removed unless an upload has taken them over
            // or the screen is only being recreated for a configuration change
            if (uploadMiniGameVideo && !inUploadingVideo && !isChangingConfigurations) {
                val selVideo = File(selectedVideo)
                val selImg = File(selectedThumb)
                if (selVideo.exists())
                    selVideo.delete()
                if (selImg.exists())
                    selImg.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    private fun initializer() {
        if (intent.hasExtra(Constants.INTENT_EXTRA)) {
            // The !! throws if INTENT_EXTRA is present but INTENT_KEY is missing.
            selectedVideo = intent.getStringExtra(Constants.INTENT_KEY)!!
            selectedGame = intent.getParcelableExtra<Game>(Constants.INTENT_EXTRA)!!
            uploadMiniGameVideo = true
            // Reuses the dialog callback so that gameId, the name field and the icon are filled as
            // if the user had picked this game.
            onItemSelected(
                GameDetails(
                    selectedGame.game_id,
                    selectedGame.game_icon,
                    selectedGame.game_name,
                    "0",
                    selectedGame.bundle,
                    false
                )
            )
            // Goes through the picker callback so the thumbnail row is shown and selectedThumb
            // gets the path returned by createThumbFromVideoPath.
            selectedVideo(selectedVideo, createThumbFromVideoPath(selectedVideo))
            findViewById<LinearLayout>(R.id.layPickVideo).visibility = View.GONE
            Log.e("GalteRio", " ::::  Upload html game video to server")
        }

        findViewById<Toolbar>(R.id.toolbarUploadVideo).setNavigationOnClickListener { onBackPressed() }
        setListeners()
    }

    /**
     * A blank videoPath or a null or empty thumbPath keeps the earlier value, so Glide then
     * reloads the previous thumbnail.
     */
    override fun selectedVideo(videoPath: String, thumbPath: String?) {
        findViewById<LinearLayout>(R.id.ivThumbSelect).visibility = View.VISIBLE
        if (videoPath.isNotEmpty())
            selectedVideo = videoPath
        if (thumbPath.isNullOrEmpty().not())
            selectedThumb = thumbPath!!
        Glide.with(this).load(selectedThumb).into(findViewById<ImageView>(R.id.ivThumb))
    }

    override fun selectedImage(imagePath: String?) {
        if (imagePath.isNullOrEmpty().not()) {
            selectedThumb = imagePath!!
        }
        Glide.with(this).load(selectedThumb).into(findViewById<ImageView>(R.id.ivThumb))
    }

    private fun setListeners() {
        findViewById<ImageView>(R.id.ivVideoSelect).setOnClickListener {
            // In mini-game mode the video is fixed, so a tap only hides the picker row.
            if (!uploadMiniGameVideo) {
                getVideoFromGallery()
            } else {
                findViewById<LinearLayout>(R.id.layPickVideo).visibility = View.GONE
            }
        }
        findViewById<LinearLayout>(R.id.ivThumbSelect).setOnClickListener {
            checkPermissionCamera(false, false)
        }

        findViewById<EditTextMedium>(R.id.tvGameName).setOnClickListener {
            // In mini-game mode the game comes from the intent and cannot be changed here.
            if (!uploadMiniGameVideo) {
                GameCategoryDialog.newInstance(false).show(supportFragmentManager, "dialog")
            }
        }
        findViewById<TextViewMedium>(R.id.tvTerms).setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java).putExtra(
                Constants.INTENT_KEY, getString(R.string.term_of_use_link)
            )
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        findViewById<TextViewMedium>(R.id.tvPrivacyPolicy).setOnClickListener {
            val intent = Intent(this, WebLinkActivity::class.java).putExtra(
                Constants.INTENT_KEY, getString(R.string.privacy_policy_link)
            )
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
        findViewById<CustomButton>(R.id.btnSubmit).setOnClickListener {
            // If Validator rejects the title, gameId or video path, the screen stays open and
            // nothing is started.
            if (Validator.uploadVideoValidator(
                    findViewById<EditTextMedium>(R.id.etTitle).text.toString(), gameId, selectedVideo
                )
            ) {
                if (App.hasNetwork()) {

                    val selVideo = File(selectedVideo)

                    // The picked file can be removed after selection, so its existence is checked
                    // again before any service starts.
                    if (selVideo.exists()) {
                        FirebaseEventLogger.getInstance().uploadSubmitEvent(this)
                        FirebaseEventLogger.getInstance().uploadSubmitEventUX()

                        // TransferUtility's network watcher, which the AWS library leaves to the app to start
                        startService(Intent(this, TransferService::class.java))
                        val uploadIntent = Intent(this, UploadVideoService::class.java)
                        uploadIntent.action = Constants.ACTION_START_FOREGROUND_SERVICE
                        uploadIntent.putExtra(Constants.INTENT_KEY, getVideoDataModel())
                        uploadIntent.putExtra("gameTypeMini", uploadMiniGameVideo)
                        // From Android O, a background-started service that will call
                        // startForeground has to be launched with startForegroundService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(uploadIntent)
                        } else {
                            startService(uploadIntent)
                        }
                        // Set after both start calls so that the finish() below leads to an
                        // onDestroy that keeps the files.
                        inUploadingVideo = true
                        ToastUtils.longToast(getString(R.string.upload_your_video_in_notification))
                    } else {
                        ToastUtils.longToast(getString(R.string.selected_file_not_available_anymore))
                    }
                    // Runs whether or not the file existed; only the no-network case leaves the
                    // screen open.
                    finish()
                } else
                    ToastUtils.longToast(getString(R.string.no_internet))
            }
        }
    }

    /**
     * Reads the title and description from the views at submit time, and puts the app's
     * versionName and versionCode next to the paths and gameId; the 0 and "" arguments are passed
     * unchanged.
     */
    private fun getVideoDataModel(): UploadVideoData {
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        val appVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        return UploadVideoData(
            findViewById<EditTextMedium>(R.id.etTitle).text.toString(),
            getVideoNameFromPath(selectedVideo),
            SharedPrefUtil.getInstance().userId,
            findViewById<EditTextMedium>(R.id.etDescription).text.toString(),
            selectedVideo,
            selectedThumb,
            gameId,
            0,
            appVersion,
            appVersionCode,
            ""
        )
    }

    /**
     * Takes everything after the last slash, so "/sdcard/DCIM/clip.mp4" gives "clip.mp4"; a path
     * with no slash gives -1 + 1 = 0 and returns the whole string.
     */
    private fun getVideoNameFromPath(path: String): String {
        return path.substring(path.lastIndexOf("/") + 1)
    }

    override fun onItemSelected(obj: GameDetails) {
        gameId = obj.game_id
        findViewById<EditTextMedium>(R.id.tvGameName).setText(obj.gamename)
        // If the game has no image, the search-games icon is shown instead; otherwise that icon is
        // the placeholder while Glide loads the image.
        if (obj.game_image.isNullOrEmpty().not()) {
            Glide.with(this).load(obj.game_image).placeholder(R.mipmap.ic_search_games)
                .into(findViewById<ImageView>(R.id.ivGameImage))
        } else
            findViewById<ImageView>(R.id.ivGameImage).setImageResource(R.mipmap.ic_search_games)
    }

}
