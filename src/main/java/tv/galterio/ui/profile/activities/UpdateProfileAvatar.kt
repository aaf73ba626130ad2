/*
 * Lets the user pick a profile avatar from a grid fetched through ProfileViewModel and returns the
 * chosen image URLs. onCreate attaches the avatarList observer, which starts the first hitApi
 * request, and then previews any previous image passed in the intent. Each successful response
 * builds a four-column AvatarListAdapter. Its callback stores the 256 and 512 URLs and the id,
 * then previews the 256 URL. Save needs a 512 URL and returns both URLs with RESULT_OK, while
 * cancel empties the stored 512 image and goes back.
 */
package tv.galterio.ui.profile.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.profileResponse.EsportLogo
import tv.galterio.databinding.AvatarProfileUpdateBinding
import tv.galterio.ui.profile.adapter.AvatarListAdapter
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class UpdateProfileAvatar : AppCompatActivity()
{

    private lateinit var viewModel: ProfileViewModel
    private lateinit var avatarList:List<EsportLogo>
    /**
     * Set by the adapter callback or by setImageview; an empty imageUri512 blocks saving.
     */
    var imageUri256 = ""
    var imageUri512 = ""
    /**
     * Stays -1 until a grid avatar is tapped, because setImageview leaves it unchanged.
     */
    var avatarId =-1
    private val vb by lazy { AvatarProfileUpdateBinding.inflate(layoutInflater) }
    /**
     * Comes from the INTENT_KEY extra, and picking an avatar never overwrites it, so getImage
     * returns this value.
     */
    private var imageUri = ""      // previous image uri

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)

        getMVVMObserver()
        setListener()

        // Reset to -1 each time the screen is created, before the grid exists.
        Constants.ROW_DATA = -1

        if (intent.hasExtra(Constants.INTENT_KEY))
        {
            imageUri = intent.getStringExtra(Constants.INTENT_KEY).toString()
            Glide.with(this).load(imageUri).placeholder(R.mipmap.ic_default_profile).into(vb.defaultImage)
        }

    }

    private fun setListener()
    {
        vb.tvSave.setOnClickListener {
            setSaveImage()
        }
        vb.tvCancel.setOnClickListener {
            setCancelImage()
        }
        vb.errorAvatar.btnRetry.setOnClickListener{
            hitApi()
        }
    }

    private fun getMVVMObserver()
    {
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        viewModel.avatarList.observe(this) {
            Log.i("Galterio", "Api response" + it)
            CommonMethods.hideProgress()
            if(it.isSuccessful!!) {
                Log.e("Galterio",it.data!!.esportLogo.size.toString())
                avatarList = it.data!!.esportLogo!!
                Log.i("Galterio" , "Listsize: " + avatarList.size)
                vb.rcyAvatar.layoutManager = GridLayoutManager(applicationContext, 4)
                vb.rcyAvatar.adapter = AvatarListAdapter(this, avatarList, object : AvatarListAdapter.AvatarCallback {
                    override fun onAvatarSelected(avatar512: String, avatar256: String, avatarId: Int) {
                        imageUri256 = avatar256
                        imageUri512 = avatar512
                        this@UpdateProfileAvatar.avatarId = avatarId
                        Glide.with(this@UpdateProfileAvatar).load(imageUri256).placeholder(R.mipmap.ic_default_profile).into(vb.defaultImage)
                    }

                })
            }else
                ToastUtils.shortToast(it.message)
        }
        // Fetching starts as soon as the observer is attached, so the grid loads when the screen
        // opens.
        hitApi()
    }

    private fun hitApi(){
        // Offline, no progress dialog is shown, and the retry button on the error layout calls
        // this method again.
        if (App.hasNetwork()){
            vb.errorAvatar.layError.visibility = View.GONE
            CommonMethods.showProgress(this)
            viewModel.getAvatarApiList()
        }
        else{
            vb.errorAvatar.layError.visibility = View.VISIBLE
            vb.errorAvatar.tvErrorLay.text = getString(R.string.no_internet)

        }
    }

    fun setImageview(profileLogo256: String, profileLogo512: String)
    {
        Glide.with(this).load(profileLogo256).placeholder(R.mipmap.ic_default_profile).into(vb.defaultImage)
        imageUri256 = profileLogo256
        imageUri512 = profileLogo512
    }

    fun getImage():String
    {
        return imageUri
    }

    fun setSaveImage()
    {
        if (imageUri512.isEmpty())
        {
            ToastUtils.shortToast(getString(R.string.please_select_avatar))
        }
        else
        {
            // Both overloads get the same id, which is still -1 if only setImageview set the URLs.
            FirebaseEventLogger.getInstance().applyAvatarEvent(this, avatarId)
            FirebaseEventLogger.getInstance().applyAvatarEvent(avatarId)
            val intent = Intent()
            intent.putExtra("Image_256" , imageUri256)
            intent.putExtra("Image_512" , imageUri512)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    fun setCancelImage()
    {
        // No result is set, so the caller gets the default RESULT_CANCELED after the stored 512
        // image is emptied.
        SharedPrefUtil.getInstance().setImage512("")
        onBackPressed()
    }

}
