/*
 * Shows one post's details for a post id passed in the launching intent. On creation it registers
 * view-model observers, shows progress and requests the post details. When the LiveData delivers a
 * successful, non-empty result, it fills the views from the first post entry. A successful like
 * request triggers a re-fetch, so the like count and state are redrawn through the same details
 * observer. It also writes the current post id and like count into static fields on HomeFragment,
 * and tapping the views opens the profile, full-image and share flows.
 */
package tv.galterio.ui.features.posts.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.postResponse.LikePostData
import tv.galterio.data.response.postResponse.PostDetailsData
import tv.galterio.databinding.ActivityPostDetailsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.features.posts.mvvm.PostViewModel
import tv.galterio.ui.home.fragment.HomeFragment
import tv.galterio.ui.profile.activities.FullImageViewActivity
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.ToastUtils

class PostDetailsActivity : BaseActivity<ActivityPostDetailsBinding>() {

    /**
     * Created once in getMVVMObserver; later calls dereference it with !!, so observers must be
     * set up before fetchScreenData runs.
     */
    private var viewModel: PostViewModel? = null
    /**
     * Kept so the like observer can re-request the same post after a successful like.
     */
    private var postId = ""
    /**
     * Taken from the first post entry in setData; it stays 0 until details arrive, so a profile
     * tap before then passes 0.
     */
    private var userId = 0
    /**
     * Mirrors the server's isLike flag: 0 gives false, any other value true.
     */
    private var isPostLiked = false

    override fun getContentId(): ActivityPostDetailsBinding {
        return ActivityPostDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        vb.toolbarPost.setNavigationOnClickListener { onBackPressed() }
        // The null check keeps the observers from being registered again if initializer runs a
        // second time.
        if (viewModel == null) {
            getMVVMObserver()
        }
        // Without the extra, the screen shows a toast and closes instead of fetching.
        if (intent.hasExtra(Constants.INTENT_KEY)) {
            postId = intent.getStringExtra(Constants.INTENT_KEY)!!
            // Stores the id of the post being shown in a static field on HomeFragment.
            HomeFragment.currentPostId = postId
            fetchScreenData(intent.getStringExtra(Constants.INTENT_KEY)!!)
        } else {
            ToastUtils.shortToast(getString(R.string.post_not_available))
            finish()
        }

        vb.layUserName.setOnClickListener { openUserProfile() }
        vb.ivUser.setOnClickListener { openUserProfile() }
    }

    private fun openUserProfile() {
        val intent = Intent(this, OtherProfileActivity::class.java)
        intent.putExtra(Constants.INTENT_KEY, userId)
        startActivity(intent)
    }

    private fun fetchScreenData(postId: String) {
        CommonMethods.showProgress(this@PostDetailsActivity)
        viewModel!!.getPostDetails(postId)
    }

    private fun getMVVMObserver() {
        viewModel =
            ViewModelProvider(this@PostDetailsActivity)[PostViewModel::class.java]

        // Progress is hidden on every delivery; an unsuccessful response shows nothing further and
        // leaves the screen open.
        viewModel!!.postDetailsData.observe(this) { response: DataResponse<PostDetailsData> ->
            CommonMethods.hideProgress()
            if (response.isSuccessful!!) {
                // Null data and an empty post list both count as a missing post, which gives a
                // toast and then finish.
                if (response.data != null && !response.data!!.getPostData().isNullOrEmpty()) {
                    setData(response.data!!)
                } else {
                    ToastUtils.shortToast(getString(R.string.post_not_available))
                    finish()
                }
            }

        }

        // On success this re-runs getPostDetails without showing progress; the refreshed data then
        // reaches the details observer above.
        viewModel!!.likePostData.observe(this) { data: LikePostData ->
            if (data.res.isSuccessful!!) {
                viewModel!!.getPostDetails(postId)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: PostDetailsData) {
        // Every field is read from index 0; the observer only calls setData after checking that
        // the list is non-empty.
        userId = data.getPostData().get(0).user_id
        Glide.with(this).load(data.getPostData().get(0).user_gcm)
            .placeholder(R.mipmap.ic_search_streamer).into(vb.ivUser)

        vb.tvFullName.text = data.getPostData().get(0).user_name
        // The plural is used only above one: 2 gives "2 Likes", while 1 gives "1 Like" and 0 gives
        // "0 Like".
        val likes: String = if (data.getPostData().get(0).like_count > 1) {
            "" + data.getPostData().get(0).like_count + " Likes"
        } else {
            "" + data.getPostData().get(0).like_count + " Like"
        }
        vb.tvLikes.text = likes
        // Copies the fresh like count into HomeFragment's static field.
        HomeFragment.updatedPostLikeCount = data.getPostData().get(0).like_count
        if (data.getPostData().get(0).isLike == 0) {
            vb.ivLikeThumb.setImageResource(R.mipmap.ic_post_like_grey)
            vb.tvLikeTitle.setTextColor(ContextCompat.getColor(this, R.color.text_grey))
            vb.tvLikeTitle.text = getString(R.string.like)
            isPostLiked = false
        } else {
            vb.tvLikeTitle.setTextColor(Color.parseColor("#fea500"))
            vb.ivLikeThumb.setImageResource(R.mipmap.ic_post_like_selected)
            isPostLiked = true
        }

        // At zero likes the row is INVISIBLE rather than GONE, so its space in the layout is kept.
        if (data.getPostData().get(0).like_count > 0) vb.llTotalLikes.visibility =
            View.VISIBLE else vb.llTotalLikes.visibility = View.INVISIBLE

        vb.tvTime.text = CommonMethods.getDisplayTime(data.getPostData().get(0).added_date, "dd MMM, yyyy")
        Glide.with(this).load(data.getPostData().get(0).image_url)
            .placeholder(R.mipmap.ic_placeholder).into(vb.ivPost)

        if (data.getPostData().get(0).post_title.isNullOrEmpty()) {
            vb.tvTitle.visibility = View.GONE
        } else {
            vb.tvTitle.visibility = View.VISIBLE
            vb.tvTitle.text = data.getPostData().get(0).post_title
        }

        vb.ivPost.setOnClickListener {
            val intent = Intent(this@PostDetailsActivity, FullImageViewActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, data.getPostData().get(0).image_url)
            startActivity(intent)
        }

        vb.layHours.setOnClickListener { }

        // Sends the post's unique id with 0; the result arrives at the likePostData observer. Each
        // setData call replaces this listener, so it always uses the latest data.
        vb.layCrushes.setOnClickListener { viewModel!!.likePost(data.getPostData().get(0).post_unique_id, 0) }

        vb.layShare.setOnClickListener {
            FirebaseEventLogger.getInstance().postShareEvent(this@PostDetailsActivity)
            FirebaseEventLogger.getInstance().postShareEvent()
            CommonMethods.showProgress(this@PostDetailsActivity)
            // The link is built from POST_BASE_URL plus the post's unique id. Progress stays up
            // until the listener reports success, which shares the link by message, or failure,
            // which shows a toast.
            createDynamicLink(Constants.POST_BASE_URL + data.getPostData().get(0).post_unique_id,
                object : BaseListener {
                    override fun onSuccess(o: String) {
                        FirebaseEventLogger.getInstance().shareVideoEvent(applicationContext)
                        FirebaseEventLogger.getInstance().shareVideoEventUX()
                        CommonMethods.hideProgress()
                        shareLinkByMessage(o)
                    }

                    override fun onFailure(msg: String) {
                        CommonMethods.hideProgress()
                        ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                    }
                })
        }
    }


}
