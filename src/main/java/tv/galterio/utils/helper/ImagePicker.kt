/*
 * Lets an activity get an image or video from the camera, the gallery, an avatar screen or a crop
 * step, and hands the result to subclasses through selectedImage and selectedVideo. A public check
 * method stores the caller's options in fields, asks for camera and storage permissions when
 * needed, and opens one of two chooser dialogs. onRequestPermissionsResult reads those same fields
 * to reopen the chooser after a grant. The camera, gallery and avatar actions each start another
 * activity with a request code, and onActivityResult dispatches on that code. Picked images are
 * copied into a private file, downsampled, rotated by EXIF orientation, recompressed to JPEG and
 * reported by path. createImageFile and createVideoFile both overwrite mImageFile on every call,
 * so the camera flow depends on no other file being created between its launch and its result.
 */
package tv.galterio.utils.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

import tv.galterio.R
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.profile.activities.UpdateProfileAvatar
import tv.galterio.utils.others.App
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Subclasses implement the two callbacks. This class owns the dialogs, the request codes and the
 * file state that ties each launch to its result.
 */
abstract class ImagePicker : BaseActivity() {
    private var dialog: Dialog? = null
    private var profilePictureMenuDialog: BottomSheetDialog? = null
    /**
     * Chooses which chooser onRequestPermissionsResult reopens after a grant: true for the profile
     * bottom sheet, false for the plain dialog.
     */
    protected var showAvatarDialog = false
    private var simpleDialog: Dialog? = null
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The avatar
     * screen uses the literal 100 in both places.
     */
    private val SELECT_FILE = 200
    private val SELECT_FILE_VIDEO = 202
    private val REQUEST_CAMERA = 201
    private val CROP_PIC = 204
    /**
     * onRequestPermissionsResult treats REQUEST_PERMISSIONS_CAMERA as the image flow and any other
     * code as the video flow.
     */
    private val REQUEST_PERMISSIONS_CAMERA = 2
    private val REQUEST_PERMISSIONS_VIDEO = 3
    /**
     * Receives the final image path. The remove actions pass an empty string, and null can arrive
     * when saving fails or the avatar screen returns no Image_256 extra.
     */
    abstract fun selectedImage(imagePath: String?)
    /**
     * Receives the copied video path and a saved thumbnail path. It is called only for videos that
     * pass videoLength.
     */
    abstract fun selectedVideo(videoPath: String, thumbPath: String?)
    private var image_path = ""
    /**
     * Kept so the profile sheet can be rebuilt with the same avatar path after the permission
     * dialog returns.
     */
    private var previousImagePath = ""
    private var showRemoveOption = false
    /**
     * Most recent file made by createImageFile or createVideoFile. The camera result branch reads
     * it back, so it must still point at the capture target when that result arrives.
     */
    lateinit var mImageFile: File
    /**
     * When true, the next gallery result goes to UCrop instead of being saved directly. It is
     * cleared once the crop starts or when the plain chooser is cancelled.
     */
    protected var cropImage = false

    /**
     * The fields are set before the permission request because onRequestPermissionsResult reads
     * them to rebuild the chooser later. Below API level M there are no runtime permissions, so
     * the chooser opens directly.
     */
    fun checkPermissionCamera(showRemove: Boolean, cropImage: Boolean) {
        showRemoveOption = showRemove
        this.cropImage = cropImage
        showAvatarDialog = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraPermission(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_PERMISSIONS_CAMERA
                )
            } else {
                getImage()
            }
        } else {
            getImage()
        }
    }

    fun checkPermissionCameraForProfile(
        showRemove: Boolean,
        cropImage: Boolean,
        imagePath: String
    ) {
        showRemoveOption = showRemove
        this.cropImage = cropImage
        previousImagePath = imagePath
        showAvatarDialog = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraPermission(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_PERMISSIONS_CAMERA
                )
            } else {
                // Skips rebuilding while the sheet is already on screen, so repeated calls do not
                // reset its content view.
                if (profilePictureMenuDialog == null || !profilePictureMenuDialog!!.isShowing()) {
                    getImageForProfile(imagePath)
                }
            }
        } else {
            getImageForProfile(imagePath)
        }
    }

    /**
     * The sheet instance is reused, but setContentView runs on every call. findViewById therefore
     * returns fresh views, and the listeners below bind to them. The path parameter is captured by
     * the avatar listener.
     */
    private fun getImageForProfile(path: String) {
        if (profilePictureMenuDialog == null) profilePictureMenuDialog =
            BottomSheetDialog(
                this,
                R.style.MyDialog
            )
        profilePictureMenuDialog!!.setContentView(R.layout.fragment_dialog_profile__picture_menu)
        val window = profilePictureMenuDialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        profilePictureMenuDialog!!.setCancelable(true)
        profilePictureMenuDialog!!.setCanceledOnTouchOutside(true)
        if (showRemoveOption) {
            profilePictureMenuDialog!!.findViewById<LinearLayout>(R.id.layRemove)!!.visibility = View.VISIBLE
        } else {
            profilePictureMenuDialog!!.findViewById<LinearLayout>(R.id.layRemove)!!.visibility = View.GONE
        }
        profilePictureMenuDialog!!.findViewById<LinearLayout>(R.id.layCamera)!!
            .setOnClickListener {
                profilePictureMenuDialog!!.dismiss()
                cameraIntent()
            }
        profilePictureMenuDialog!!.findViewById<LinearLayout>(R.id.layGallery)!!
            .setOnClickListener {
                profilePictureMenuDialog!!.dismiss()
                galleryIntent()
            }
        profilePictureMenuDialog!!.findViewById<LinearLayout>(R.id.layRemove)!!
            .setOnClickListener {
                profilePictureMenuDialog!!.dismiss()
                // Removal is reported as an empty path with no network check, unlike the remove
                // action in getImage.
                selectedImage("")
            }
        profilePictureMenuDialog!!.findViewById<LinearLayout>(R.id.layAvatar)!!
            .setOnClickListener {
                FirebaseEventLogger.getInstance().chooseAvatarEvent(this)
                FirebaseEventLogger.getInstance().chooseAvatarEvent()
                profilePictureMenuDialog!!.dismiss()
                if (simpleDialog == null) simpleDialog =
                    Dialog(this, R.style.MyDialog)
                val intent = Intent(this, UpdateProfileAvatar::class.java)
                // The current path is passed only when it has non-whitespace content.
                if (!path.isBlank()) intent.putExtra(Constants.INTENT_KEY, path)
                // Request code 100 is matched in onActivityResult, which reads the Image_256 and
                // Image_512 extras from the returned intent.
                startActivityForResult(intent, 100)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            }
        profilePictureMenuDialog!!.show()
    }

    /**
     * Uses the same three permissions as the image flow but a separate request code, so a later
     * grant opens the video picker instead of a chooser.
     */
    fun getVideoFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!cameraPermission(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                )
            ) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), REQUEST_PERMISSIONS_VIDEO
                )
            } else {
                galleryIntentForVideo()
            }
        } else {
            galleryIntentForVideo()
        }
    }

    /**
     * Builds the plain chooser dialog. Like the profile sheet, it reuses one Dialog but resets its
     * content view on each call.
     */
    private fun getImage() {
        if (dialog == null) dialog = Dialog(this, R.style.MyDialog)
        dialog!!.setContentView(R.layout.dialog_select_image)
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        if (showRemoveOption) {
            dialog!!.findViewById<LinearLayout>(R.id.layRemove)!!.visibility = View.VISIBLE
        } else {
            dialog!!.findViewById<LinearLayout>(R.id.layRemove)!!.visibility = View.GONE
        }
        dialog!!.findViewById<LinearLayout>(R.id.layCamera)!!.setOnClickListener { v: View? ->
            dialog!!.dismiss()
            cameraIntent()
        }
        dialog!!.findViewById<LinearLayout>(R.id.layGallery)!!.setOnClickListener { v: View? ->
            dialog!!.dismiss()
            galleryIntent()
        }
        dialog!!.findViewById<LinearLayout>(R.id.layRemove)!!.setOnClickListener {
            // Removing needs a network connection. Without one, a toast is shown and the dialog
            // stays open.
            if (App.hasNetwork()) {
                dialog!!.dismiss()
                selectedImage("")
            } else ToastUtils.shortToast(getString(R.string.no_internet))
        }
        dialog!!.findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            // Cancelling drops the crop request, so the next gallery result is saved without
            // cropping.
            cropImage = false
            dialog!!.dismiss()
        }
        dialog!!.show()
    }

    override fun onStart() {
        super.onStart()
        Log.e("onStart", "here")
    }

    /**
     * Only a full grant reopens anything; a denial leaves the screen as it is with no message.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Sums the results. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays
        // 0 only when every permission was granted; for example, [0, 0, -1] sums to -1 and nothing
        // opens.
        var permissionCheck = 0
        for (per in grantResults) {
            permissionCheck += per
        }
        // An empty result array, which Android delivers when the request is interrupted, also ends
        // with no action.
        if (grantResults.size > 0 && permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == REQUEST_PERMISSIONS_CAMERA) {
                if (showAvatarDialog) getImageForProfile(previousImagePath) else getImage()
            } else {
                galleryIntentForVideo()
            }
        }
    }

    /*
     * Camera permission
     * @param permission
     *
     * */
    fun cameraPermission(permission: Array<String>): Boolean {
        // Checks exactly the first three entries, so the array must hold at least three
        // permissions; any later entries are ignored. Returns true only if all three are granted.
        return (ContextCompat.checkSelfPermission(
            this,
            permission[0]
        )
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(
            this,
            permission[1]
        )
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            this,
            permission[2]
        )
                == PackageManager.PERMISSION_GRANTED)
    }

    /*
     * Camera intent
     *
     * */
    private fun cameraIntent() {
        // A fresh file is created first so that mImageFile is the capture target. The camera
        // writes into it through a FileProvider content URI under the tv.galterio.provider
        // authority, and the grant flags let the camera app write to that URI.
        try {
            createImageFile(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                this, "tv.galterio.provider", mImageFile
            )
        )
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The REQUEST_CAMERA branch of onActivityResult later reads mImageFile back, not the
        // returned intent.
        startActivityForResult(intent, REQUEST_CAMERA)
    }

    /*
     * Gallery intent
     * */
    private fun galleryIntent() {
        try {
            val intent =
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            intent.type = "image/*"
            startActivityForResult(intent, SELECT_FILE)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            Log.e("dev", "dev18")
        }
    }

    private fun galleryIntentForVideo() {
        try {
            val intent =
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
            intent.type = "video/*"
            startActivityForResult(intent, SELECT_FILE_VIDEO)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            Log.e("dev", "dev19")
        }
    }

    /**
     * The name is Image_ plus a yyyyMMdd_HHmmss timestamp. createTempFile adds random digits
     * before .png, so two calls in the same second still get distinct files. The empty file is
     * created in the app's external Pictures directory, or in the system temp directory when
     * getExternalFilesDir returns null. Replaces mImageFile as a side effect.
     */
    @Throws(IOException::class)
    fun createImageFile(context: Context): File {
        @SuppressLint("SimpleDateFormat") val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss")
            .format(Date())
        val imageFileName = "Image_" + timeStamp + ""
        val storageDir = context.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES
        )
        val image: File
        image = File.createTempFile(imageFileName, ".png", storageDir)
        mImageFile = image
        return mImageFile
    }

    /**
     * Same as createImageFile, but with the bare timestamp as prefix, .mp4 as suffix and the same
     * Pictures directory. It also replaces mImageFile.
     */
    @Throws(IOException::class)
    fun createVideoFile(context: Context): File {
        @SuppressLint("SimpleDateFormat") val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss")
            .format(Date())
        val imageFileName = timeStamp
        val storageDir = context.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES
        )
        val image: File
        image = File.createTempFile(imageFileName, ".mp4", storageDir)
        mImageFile = image
        return mImageFile
    }

    /*
     * Image Crop
     * @param picUri
     *
     * */
    private fun cropSelectedImage(picUri: Uri) {
        // call the standard crop action intent (the user device may not support it)
        val cropIntent =
            Intent("com.android.camera.action.CROP")
        cropIntent.type = "image/*"
        // Asks the package manager which activities answer the crop action. If there are none, a
        // toast is shown and nothing is launched.
        val list: List<ResolveInfo> = packageManager.queryIntentActivities(cropIntent, 0)
        if (list.size == 0) {
            Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show()
            return
        }
        // indicate image type and Uri
        val croprntent = Intent("com.android.camera.action.CROP")
        croprntent.setDataAndType(picUri, "image/*")
        // set crop properties
        croprntent.putExtra("crop", true)
        // indicate aspect of desired crop
        croprntent.putExtra("aspectX", 1)
        croprntent.putExtra("aspectY", 1)
        // indicate output X and Y
        croprntent.putExtra("outputX", 256)
        croprntent.putExtra("outputY", 256)
        croprntent.putExtra("scale", true)
        // retrieve data on return
        croprntent.putExtra("return-data", true)
        val i = Intent(croprntent)
        val res = list[0]
        i.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
        try {
            startActivityForResult(croprntent, CROP_PIC)
        } catch (e: ActivityNotFoundException) {
            // If launching fails, the path of the uncropped image URI is reported directly.
            selectedImage(picUri.getPath())
        }
    }

    /**
     * Only RESULT_OK results are dispatched by request code. UCrop.RESULT_ERROR is only logged,
     * and any other result code, such as a cancellation, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The avatar screen returns two paths. The 512 path is stored in SharedPrefUtil,
                // and only the 256 path reaches selectedImage.
                val image256 = data?.getStringExtra("Image_256")
                val image512 = data?.getStringExtra("Image_512")
                Log.i("Galterio", "onactivityresult$image256")
                Log.i("Galterio", "onactivityresult$image512")
                if (image512 != null) {
                    SharedPrefUtil.getInstance().setImage512(image512)
                }
                selectedImage(image256)
            } else if (requestCode == REQUEST_CAMERA) {
                // Guards against the lateinit field never having been assigned in this activity
                // instance.
                if (::mImageFile.isInitialized) {
                    // Uri.fromFile yields a file scheme, so getAbsolutePath returns the file's own
                    // path without a content query.
                    val uri = Uri.fromFile(mImageFile)
                    val path = getAbsolutePath(
                        this,
                        uri
                    )
                    // The target is half the screen width on both sides, for example 540x540 on a
                    // 1080-pixel-wide screen. calculateInSampleSize turns that into a power-of-two
                    // downsample.
                    val width = resources.displayMetrics.widthPixels
                    val bitmap: Bitmap? =
                        decodeSampledBitmapFromFile(path, width / 2, width / 2)
                    if (bitmap == null) {
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                        return
                    }
                    // Clears the stored 512 path before an image that did not come from the avatar
                    // screen is reported.
                    SharedPrefUtil.getInstance().setImage512("")
                    // The save creates another file through createImageFile, so after this call
                    // mImageFile points at the JPEG copy, not the capture.
                    selectedImage(saveImageToExternalStorage(bitmap))
                }
            } else if (requestCode == SELECT_FILE) {
                if (data == null) return
                val uri = data.data
                if (uri != null) {
                    val width = resources.displayMetrics.widthPixels
                    // The gallery URI is copied into a new private file first, so the decode and
                    // EXIF steps work on a plain path.
                    val path: String? = getImagePathFromInputStreamUri(this, uri)
                    if (path != null) {
                        val bitmap = decodeSampledBitmapFromFile(path, width / 2, width / 2)
                        if (bitmap != null) {
                            if (cropImage) {
                                val sourceUri = Uri.fromFile(File(path))
                                // This createImageFile call also replaces mImageFile. The crop
                                // result comes back under UCrop.REQUEST_CROP with a 4:3 output
                                // capped at 1024x768.
                                val destinationUri = Uri.fromFile(createImageFile(this))
                                UCrop.of(sourceUri, destinationUri)
                                    .withAspectRatio(4f, 3f)
                                    .withMaxResultSize(1024, 768)
                                    .start(this)
                                // Reset so that only this one pick is cropped.
                                cropImage = false
                                return
                            }
                            SharedPrefUtil.getInstance().setImage512("")
                            // Passing path makes the save delete the copied temp file after
                            // writing the compressed JPEG.
                            selectedImage(saveImageToExternalStorage(bitmap, path))
                        } else {
                            ToastUtils.shortToast(getString(R.string.some_error_occurred))
                            Log.e("dev", "dev119")
                        }
                    } else {
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                        Log.e("dev", "dev20")
                    }
                }
            } else if (requestCode == SELECT_FILE_VIDEO) {
                //Do for video
                try {
                    val uri: Uri?
                    uri = data?.data
                    // A missing data URI makes uri!! throw. That failure and any other in this
                    // block end in the catch below, which only prints the stack trace, with no
                    // toast.
                    val path: String? = getVideoPathFromInputStreamUri(this, uri!!)
                    if (path != null) {
                        // Videos under 60000 ms, or with no readable duration, are rejected with a
                        // toast.
                        if (videoLength(path)) selectedVideo(
                            path,
                            createThumbFromVideoPath(path)
                        ) else ToastUtils.shortToast(
                            App.getInstance().getString(R.string.selected_video_duration)
                        )
                    } else {
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                        Log.e("dev", "dev21")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            } else if (requestCode == UCrop.REQUEST_CROP && data != null) {
                // The UCrop output is a file URI from createImageFile, so it resolves back to its
                // plain path.
                val outputUri = UCrop.getOutput(data!!)
                selectedImage(getAbsolutePath(this, outputUri!!))
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // data!! requires the error intent to be present.
            val error = UCrop.getError(data!!)
            Log.e("galterio", " Error ::: $error")
        }
    }

    /**
     * Reads the duration in milliseconds and returns true only when it is at least 60000; for
     * example, 45000 gives false and 90000 gives true. The retriever is released on every path,
     * including when a failure of setDataSource or the integer parse is rethrown.
     */
    @Throws(IOException::class)
    fun videoLength(videoPath: String): Boolean {
        val uri = Uri.parse(videoPath)
        val retriever = MediaMetadataRetriever()
        val duration = try {
            retriever.setDataSource(applicationContext, uri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toInt()
        } catch (e: Exception) {
            retriever.release()
            throw e
        }
        Log.v("Galterio", "duration: $duration")

        // 60 sec.
        return if (duration != null && duration >= 60000) {
            retriever.release()
            true
        } else {
            retriever.release()
            false
        }
    }

    /**
     * From API level Q, the file-based overload requests a 300x300 thumbnail; earlier versions use
     * the MINI_KIND thumbnail. The bitmap is saved through createImageFile and its path is
     * returned, and a null save result makes the final !! throw.
     */
    fun createThumbFromVideoPath(videoPath: String): String {
        val thumb: Bitmap
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            thumb = ThumbnailUtils.createVideoThumbnail(
                File(videoPath), Size(300, 300), null
            )
        } else {
            thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND)!!
        }
        return saveImageToExternalStorage(thumb)!!
    }

    /*
     * Decodes a down-sampled bitmap from the given file.
     */
    private fun decodeSampledBitmapFromFile(
        pathName: String, reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        var bitmap: Bitmap? = null
        val options = BitmapFactory.Options()
        // The first pass reads only outWidth and outHeight without allocating pixels. The second
        // pass decodes with the computed sample size through getbitmap, which also applies the
        // EXIF rotation.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        Log.i("Sample_Size", options.inSampleSize.toString() + "")
        options.inJustDecodeBounds = false
        bitmap = getbitmap(pathName, options)
        return bitmap
    }

    /* ---FUNCTION: calculateInSampleSize
	 * ------code to calculate Sample Size
	 * ------
	 */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int, reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        Log.i("height", "$height")
        Log.i("width", "$width")
        var inSampleSize = 1
        // An image already within the target on both sides keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight
                && halfWidth / inSampleSize > reqWidth
            ) {
                // For example, with a 4000x3000 image and a 540x540 target the half sizes are 2000
                // and 1500. The factor goes 1 to 2 to 4, then 1500/4 = 375 stops the loop, so 4 is
                // returned and the decode is about 1000x750.
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /* ---FUNCTION: saveImageToExternalStorage
	 * ------code to save Image of Bitmap to Local Folder
	 * ------
	 */
    fun saveImageToExternalStorage(bitmap: Bitmap, imagePreviousPath: String): String? {
        // Writes the bitmap as JPEG at quality 80 into a new file from createImageFile. Returns
        // its absolute path, or null if creating or writing the file fails.
        var savedImagePath: String? = null
        try {
            val filePath = File(createImageFile(this).path)
            // use closes the stream even when compress throws.
            FileOutputStream(filePath).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
                fOut.flush()
            }
            savedImagePath = filePath.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The earlier file is deleted even when the save above failed.
        val previousFile = File(imagePreviousPath)
        if (previousFile.exists()) {
            previousFile.delete()
        }
        return savedImagePath
    }

    /* ---FUNCTION: saveImageToExternalStorage
	 * ------code to save Image of Bitmap to Local Folder
	 * ------
	 */
    fun saveImageToExternalStorage(bitmap: Bitmap): String? {
        // Same as the two-argument form, but no earlier file is deleted. The camera and thumbnail
        // flows use it.
        var savedImagePath: String? = null
        try {
            val filePath = File(createImageFile(this).path)
            FileOutputStream(filePath).use { fOut ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut)
                fOut.flush()
            }
            savedImagePath = filePath.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return savedImagePath
    }

    /* ---FUNCTION: getbitmap
	 * ------code to decode an Image file and rotate it by its EXIF orientation
	 * ------
	 */
    fun getbitmap(image_Path: String, options: BitmapFactory.Options): Bitmap? {
        // Decodes with the caller's options, then reads the EXIF orientation tag. Values 3, 6 and
        // 8 return a copy rotated by 180, 90 and 270 degrees; any other value, including the
        // default 1, returns the decode unrotated.
        var bitmap: Bitmap? = null
        try {
            bitmap = FileInputStream(File(image_Path)).use { BitmapFactory.decodeStream(it, null, options) }
            val ei = ExifInterface(image_Path)
            val orientation: Int = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            val matrix = Matrix()
            when (orientation) {
                3 -> {
                    // Writing the same value back and calling saveAttributes rewrites the EXIF
                    // block of the source file.
                    ei.setAttribute(ExifInterface.TAG_ORIENTATION, "3")
                    ei.saveAttributes()
                    matrix.postRotate(180f)
                    return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
                6 -> {
                    ei.setAttribute(ExifInterface.TAG_ORIENTATION, "6")
                    ei.saveAttributes()
                    matrix.postRotate(90f)
                    return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
                8 -> {
                    ei.setAttribute(ExifInterface.TAG_ORIENTATION, "8")
                    ei.saveAttributes()
                    matrix.postRotate(270f)
                    return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            }
        } catch (e: FileNotFoundException) {
            // A missing file or an EXIF read failure is printed, and whatever was decoded,
            // possibly null, is returned.
            e.printStackTrace()
        } catch (e: IOException) {
            Log.i("IOException:", e.toString())
            e.printStackTrace()
        }
        return bitmap
    }

    /**
     * Content URIs are resolved through the MediaStore DATA column of the first row, and file URIs
     * return their path. Any other scheme, an empty cursor or a failed query yields an empty
     * string.
     */
    fun getAbsolutePath(activity: Context, uri: Uri): String {
        if ("content".equals(uri.scheme, ignoreCase = true)) {
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(MediaStore.Images.Media.DATA)
                cursor = activity.contentResolver.query(uri, projection, null, null, null)
                val column_index: Int =
                    cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path!!
        }
        return ""
    }

    /*
     * Convert InputStream to file
     *
     * */
    fun getImagePathFromInputStreamUri(context: Context, uri: Uri): String? {
        // Copies the content behind uri into a new file from createImageFile and returns that
        // file's path. A URI with no authority, an open that throws FileNotFoundException, or a
        // failed copy returns null.
        var inputStream: InputStream? = null
        var filePath: String? = null
        if (uri.authority != null) {
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                val photoFile: File? = createTemporalFileFrom(inputStream, context)
                filePath = photoFile!!.path
            } catch (e: FileNotFoundException) {
            } catch (e: IOException) {
            } finally {
                // The close is guarded because inputStream stays null when opening failed. On
                // success, toFile has already closed it.
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
        return filePath
    }

    /**
     * Same copy, but into a createVideoFile .mp4 file. Here the finally block catches only
     * IOException, so a NullPointerException from a null stream propagates to the caller.
     */
    fun getVideoPathFromInputStreamUri(context: Context, uri: Uri): String? {
        var inputStream: InputStream? = null
        var filePath: String? = null
        if (uri.authority != null) {
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                val photoFile: File? = createTemporalFileForVideo(inputStream, context)
                filePath = photoFile!!.getPath()
            } catch (e: FileNotFoundException) {
            } catch (e: IOException) {
            } finally {
                try {
                    inputStream!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return filePath
    }

    @Throws(IOException::class)
    fun createTemporalFileFrom(
        inputStream: InputStream?,
        context: Context
    ): File? {
        // A null stream creates no file and returns null.
        var targetFile: File? = null
        if (inputStream != null) {
            targetFile = createImageFile(context)
            val file = targetFile!!.path
            toFile(inputStream, file)
        }
        return targetFile
    }

    @Throws(IOException::class)
    fun createTemporalFileForVideo(
        inputStream: InputStream?,
        context: Context
    ): File? {
        // Same as createTemporalFileFrom, except that the target is an .mp4 file from
        // createVideoFile.
        var targetFile: File? = null
        if (inputStream != null) {
            targetFile = createVideoFile(context)
            val file = targetFile!!.path
            toFile(inputStream, file)
        }
        return targetFile
    }

    @Throws(IOException::class)
    fun File.copyInputStreamToFile(inputStream: InputStream) {
        this.outputStream().use { fileOut ->
            inputStream.copyTo(fileOut)
        }
    }
    /*
params : InputStream from any source (network, file, etc.) and the destination path
no return, may throw an IOException
     */
    @Throws(IOException::class)
    private fun toFile(inputStream: InputStream, destinationPath: String) {
        // The nested use blocks close both streams on success or failure, so callers must not
        // reuse inputStream afterwards.
        inputStream.use { input ->
            File(destinationPath).outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }

    /*
     *  Camera intent writing to the file supplied by the given function
     *
     * */
    fun cameraIntentInline(file: () -> File) {
        // Unlike cameraIntent, the capture target comes from the file lambda, while
        // createImageFile still runs first and replaces mImageFile.
        try {
            createImageFile(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                this, "tv.galterio.provider", file.invoke()
            )
        )
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Request code 0 matches none of the branches in onActivityResult.
        startActivityForResult(intent, 0)
    }

    /**
     * Only builds a File object named by the current millisecond in the external cache directory;
     * nothing is created on disk.
     */
    fun createTemporalFile(context: Context): File {
        val tempTargetFileName = "" + System.currentTimeMillis() + ".jpg"
        return File(context.getExternalCacheDir(), tempTargetFileName)
    }

    /**
     * createImageFile runs twice. The second file, which is also what mImageFile ends up holding,
     * is the capture target, and the result comes back under request code 0.
     */
    @Throws(IOException::class)
    fun testRun() {
        try {
            createImageFile(this)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                this, "tv.galterio.provider", createImageFile(this)
            )
        )
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, 0)
    }

    /**
     * Calls the lambda with 10 and 50 and prints tax plus its result. For example, tax 5 with a
     * lambda that adds its arguments prints 65.
     */
    private fun getTotalBill(tax: Int, totalAmount: (Int, Int) -> Int) {
        val total = tax + totalAmount(10, 50)
        println(total)
    }
}
