/*
 * Lets the user edit an uploaded video's title, description, game, visibility and thumbnail, then
 * sends the changes through ProfileViewModel. onCreate runs initializer, which reads the
 * ProfileUploadsData from the intent, fills the form, attaches listeners and observes the edit
 * result; any exception there shows an error toast and closes the screen. A game picked in
 * GameCategoryDialog comes back through onItemSelected, and a picked image comes back through
 * selectedImage. These callbacks update gameId and selectedThumb, which getDataModel reads when
 * saving. A successful response sets RESULT_OK and finishes.
 */
package tv.galterio.ui.profile.activities

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.ui.profile.dialog.GameCategoryDialog
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.listener.BaseDialogListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PermissionManager
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class EditVideoActivity : ImagePicker(), BaseDialogListener, GameCategoryDialog.DialogCallback {

    private lateinit var permissionManager: PermissionManager
    private lateinit var viewModle: ProfileViewModel
    private lateinit var videoData: ProfileUploadsData
    /**
     * Copied from the video in setData and replaced by onItemSelected. It is interpolated into the
     * request, so a null value is sent as the text "null".
     */
    private var gameId: Int? = null
    /**
     * 0 means public; any other checked radio button sets 3.
     */
    private var status: Int = 0
    /**
     * Holds either the stored image from setData or a path returned by the picker, and is sent as
     * the request's image.
     */
    private var selectedThumb: String? = ""

    /**
     * Stores the chosen game's id for the save request and shows its name and image. It falls back
     * to the search-games icon when the image is null or empty.
     */
    override fun onItemSelected(obj: GameDetails) {
        gameId = obj.game_id
        findViewById<TextViewMedium>(R.id.tvGameName).text = obj.gamename
        if (!obj.game_image.isNullOrEmpty()) {
            Glide.with(this).load(obj.game_image)
                .placeholder(R.mipmap.ic_search_games)
                .into(findViewById(R.id.ivGameImage))
        } else {
            findViewById<ImageView>(R.id.ivGameImage).setImageResource(R.mipmap.ic_search_games)
        }
    }

    override fun selectedVideo(videoPath: String, thumbPath: String?) {
    }

    /**
     * Null or empty paths are ignored, so the previous thumbnail and selectedThumb stay unchanged.
     */
    override fun selectedImage(imagePath: String?) {
        if (!imagePath.isNullOrEmpty()) {
            selectedThumb = imagePath
            Glide.with(this).load(selectedThumb)
                .placeholder(R.mipmap.ic_placeholder)
                .into(findViewById(R.id.ivThumb))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing video extra makes initializer throw at the !! and lands here, closing the
        // screen with a toast.
        try {
            initializer()
        } catch (e: Exception) {
            finish()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request codes 2 and 3 are handled. grantResults[0] decides the camera branch and
        // grantResults[1] the storage branch. For example, [GRANTED, DENIED] reports storage
        // denied, and both granted re-runs the picker check.
        if (requestCode == 2
            || requestCode == 3
        ) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {         // Permission Granted
                    checkPermissionCamera(showRemove = false, cropImage = false)
                } else {
                    permissionManager.externalStoragePermissionDenied(this)                       // Permission Denied
                }
            } else {
                permissionManager.cameraPermissionDenied(this)                       // Permission Denied
            }
        }
    }

    override fun getContentId(): Int {
        return R.layout.activity_edit_video
    }

    /**
     * Reopens the picker from the dialog callback, with no remove option and no cropping.
     */
    override fun onClick() {
        checkPermissionCamera(showRemove = false, cropImage = false)
    }

    private fun initializer() {
        permissionManager = PermissionManager(this)
        viewModle = ViewModelProvider(this)[ProfileViewModel::class.java]
        videoData = intent.getParcelableExtra(Constants.INTENT_KEY)!!
        // setData runs before setListener, so checking a radio button from code does not pass
        // through the status mapping. For example, a stored status of 2 stays 2 until the user
        // taps the group.
        setData()
        setListener()
        getMVVMObserver()
    }

    private fun getMVVMObserver() {
        // Progress is hidden for every response, but only a successful one returns RESULT_OK and
        // closes; on failure the form stays open.
        viewModle.editVideoData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun setListener() {
        // Let the description field scroll inside the parent scroll view
        findViewById<EditTextMedium>(R.id.etDescription).setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking ignores the pointer-index bits. When the finger lifts, the parent may
            // intercept again, and returning false lets the EditText handle the touch itself.
            if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        findViewById<Toolbar>(R.id.tbEditVideo).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<ImageView>(R.id.ivThumb).setOnClickListener {
            checkPermissionCamera(showRemove = false, cropImage = false)
        }
        findViewById<CustomButton>(R.id.btnCancel).setOnClickListener {
            onBackPressed()
        }
        findViewById<CustomButton>(R.id.btnSave).setOnClickListener {
            // A null thumbnail is validated as an empty string. Progress is shown and the request
            // sent only when validation passes.
            if (Validator.editVideoValidator(selectedThumb ?: "",
                    findViewById<EditTextMedium>(R.id.etTitle).text.toString().trim(),
                    findViewById<EditTextMedium>(R.id.etDescription).text.toString().trim()
                )) {
                CommonMethods.showProgress(this)
                viewModle.editVideo(getDataModel())
            }
        }
        findViewById<LinearLayout>(R.id.layGame).setOnClickListener {
            // The chosen game comes back through onItemSelected.
            GameCategoryDialog.newInstance(false)
                .show(supportFragmentManager, "dialog")
        }
        findViewById<RadioGroup>(R.id.rgStatus).setOnCheckedChangeListener { _, checkedId ->
            status = when(checkedId) {
                R.id.rbPublic     -> {
                    0
                }
                else             -> {
                    3
                }
            }
        }
    }

    private fun setData() {
        selectedThumb = videoData.video_image
        gameId = videoData.game_id
        status = videoData.status
        findViewById<EditTextMedium>(R.id.etTitle).setText(videoData.video_title)
        if (!videoData.video_desc.isNullOrEmpty()) {
            findViewById<EditTextMedium>(R.id.etDescription).setText(videoData.video_desc)
        }
        findViewById<TextViewMedium>(R.id.tvGameName).text = videoData.game_name
        // Any stored status other than 0 checks Private.
        if (status == 0) {
            findViewById<AppCompatRadioButton>(R.id.rbPublic).isChecked = true
        } else {
            findViewById<AppCompatRadioButton>(R.id.rbPrivate).isChecked = true
        }
        if (!videoData.game_image.isNullOrEmpty()) {
            Glide.with(this).load(videoData.game_image)
                .placeholder(R.mipmap.ic_search_games)
                .into(findViewById(R.id.ivGameImage))
        } else {
            findViewById<ImageView>(R.id.ivGameImage).setImageResource(R.mipmap.ic_search_games)
        }
        if (!selectedThumb.isNullOrEmpty()) {
            // The timestamp signature gives each load a new cache key. A thumbnail replaced under
            // the same URL is therefore fetched again rather than taken from Glide's cache.
            Glide.with(this).load(selectedThumb)
                .apply(RequestOptions().signature(ObjectKey(System.currentTimeMillis())))
                .placeholder(R.mipmap.ic_placeholder)
                .into(findViewById(R.id.ivThumb))
        } else {
            findViewById<ImageView>(R.id.ivThumb).setImageResource(R.mipmap.ic_placeholder)
        }
    }

    /**
     * gameId and status are sent as strings. existingPath always carries the original image, while
     * image carries the current selection, which equals existingPath when no new thumbnail was
     * picked.
     */
    private fun getDataModel(): ApiModel.Companion.EditVideoDetails {
        return ApiModel.Companion.EditVideoDetails(
            user_id = SharedPrefUtil.instance.userId,
            game_id = "$gameId",
            streamkey = videoData.streamkey,
            title = findViewById<EditTextMedium>(R.id.etTitle).text.toString().trim(),
            description = findViewById<EditTextMedium>(R.id.etDescription).text.toString(),
            status = "$status",
            existingPath = videoData.video_image,
            image = selectedThumb ?: ""
        )
    }
}
