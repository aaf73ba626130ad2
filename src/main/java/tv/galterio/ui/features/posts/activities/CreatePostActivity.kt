/*
 * Lets the user create an image post or edit the title of an existing one. onCreate runs
 * initializer, which reads the edit flag, registers the view model observers once, wires the click
 * listeners and, in edit mode, fills the form from the PostData extra. The post button checks the
 * title and image, shows progress, then calls either editPost or postImage on the view model. Each
 * observer hides the progress and closes the screen only when the response reports success. Images
 * arrive through the inherited selectedImage callback after checkPermissionCamera.
 */
package tv.galterio.ui.features.posts.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.postResponse.PostData
import tv.galterio.ui.features.posts.mvvm.PostViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator

class CreatePostActivity : ImagePicker() {
    override fun getContentId(): Int = R.layout.activity_create_post

    /**
     * Set only in edit mode; setData and the editPost branch read it, and both run only when
     * screeEditMode is true.
     */
    private lateinit var selectedObj: PostData
    private var viewModel: PostViewModel? = null
    /**
     * Holds either the existing image_url in edit mode or the path returned by the picker; it is
     * checked by Validator and uploaded by postImage.
     */
    private var postImage = ""
    private var screeEditMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()

        // The toolbar title depends on the "from" extra, while edit mode itself comes from
        // Constants.INTENT_EXTRA in initializer.
        if(intent.hasExtra("from")){
            findViewById<Toolbar>(R.id.toolbarPost).setTitle(R.string.edit_post)
        }else{
            findViewById<Toolbar>(R.id.toolbarPost).setTitle(R.string.create_a_post)
        }
    }

    private fun initializer() {
        // Read first because the edit branch below depends on it; the click listener reads it
        // again at click time.
        screeEditMode = intent.getBooleanExtra(Constants.INTENT_EXTRA, false)

        findViewById<Toolbar>(R.id.toolbarPost).setNavigationOnClickListener { onBackPressed() }

        // Observers are registered only on the first call, while viewModel is still null.
        if (viewModel == null) {
            getMVVMObserver()
        }

        setListener()
        if (screeEditMode) {
            // In edit mode the caller must pass a PostData parcelable under Constants.INTENT_KEY;
            // a missing extra throws here.
            selectedObj = intent.getParcelableExtra(Constants.INTENT_KEY)!!

            setData()

            findViewById<CustomButton>(R.id.btnPost).text = getString(R.string.update)
        }
    }

    private fun setData() {
        findViewById<EditTextMedium>(R.id.etTitle).setText(selectedObj.post_title)
        postImage = selectedObj.image_url

        Glide.with(this).load(postImage).placeholder(R.mipmap.ic_placeholder).into(findViewById<ImageView>(R.id.ivPost))

        // Both gallery buttons are hidden, so the image cannot be replaced; editPost sends only
        // the title.
        findViewById<LinearLayout>(R.id.btnGalleryCenter).visibility = View.GONE
        findViewById<FrameLayout>(R.id.btnGalleryBottom).visibility = View.GONE
    }

    override fun selectedImage(imagePath: String?) {
        // Null or blank paths are ignored and the previous image is kept. After a pick, only the
        // bottom button stays visible for picking again.
        if (!imagePath.isNullOrBlank()) {
            postImage = imagePath
            Glide.with(this).load(postImage).placeholder(R.mipmap.ic_placeholder)
                .into(findViewById<ImageView>(R.id.ivPost))
            findViewById<LinearLayout>(R.id.btnGalleryCenter).visibility = View.GONE
            findViewById<FrameLayout>(R.id.btnGalleryBottom).visibility = View.VISIBLE
        }
    }

    override fun selectedVideo(videoPath: String, thumbPath: String?) {
    }

    private fun setListener() {
        findViewById<CustomButton>(R.id.btnPost).setOnClickListener {
            // The length check uses the trimmed text: "  abc defgh " trims to 9 characters and
            // shows the error. The untrimmed text is what gets sent.
            if (findViewById<EditTextMedium>(R.id.etTitle).text.toString().trim().length < 10) findViewById<EditTextMedium>(R.id.etTitle).error =
                "Minimum character should be 10"
            else {
                if (Validator.validatePostImage(findViewById<EditTextMedium>(R.id.etTitle).text.toString(), postImage)) {
                    // Shown only once validation passes; the matching hideProgress is in the
                    // observers.
                    CommonMethods.showProgress(this)
                    if (screeEditMode) {
                        // The request carries the stored user id, the post's unique id and the new
                        // title.
                        viewModel!!.editPost(
                            ApiModel.Companion.EditPostModel(
                                SharedPrefUtil.instance.userId.toInt(),
                                selectedObj.post_unique_id,
                                findViewById<EditTextMedium>(R.id.etTitle).text.toString()
                            )
                        )
                    } else {
                        viewModel!!.postImage(findViewById<EditTextMedium>(R.id.etTitle).text.toString(), postImage)
                    }
                }
            }
        }

        findViewById<LinearLayout>(R.id.btnGalleryCenter).setOnClickListener {

            FirebaseEventLogger.instance.postUploadEvent(this)
            // added to firebase analytics
            FirebaseEventLogger.instance.postUploadEvent()
            checkPermissionCamera(false, false)
        }
        findViewById<FrameLayout>(R.id.btnGalleryBottom).setOnClickListener {
            checkPermissionCamera(false, false)
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]
        // On success it toasts the server message and finishes without setting a result. On
        // failure it only hides the progress, and the screen stays open.
        viewModel!!.postImageData.observe(this) {
            CommonMethods.hideProgress()

            if (it.isSuccessful!!) {

                // added to firebase analytics
                FirebaseEventLogger.instance.postSuccessEvent(this)

                FirebaseEventLogger.instance.postSuccessEvent()

                ToastUtils.shortToast(it.message)
                Log.e("devlog", "devlog13")
                Log.e("messagePost",  "messagePost:::" + it.message.toString())
                finish()
            }
        }

        viewModel!!.editPostData.observe(this) {
            CommonMethods.hideProgress()

            if (it.isSuccessful!!) {
                // Only the edit flow reports RESULT_OK to the launching screen.
                setResult(RESULT_OK)

                ToastUtils.shortToast(getString(R.string.updated_successfully))
                finish()
            }
        }
    }
}
