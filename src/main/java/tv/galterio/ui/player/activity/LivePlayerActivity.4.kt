/*
 * Fills the live player screen from stream data and then starts playback. There are two entry
 * points for two response shapes: setData reads eventData and setDataV2 reads liveStreamResponse.
 * Each sets the stream link and key fields, hides overlay controls in picture-in-picture, fills in
 * the creator details and follow buttons, and then calls preparePlayer. setDataV2 also passes coin
 * details on, updates notification bookkeeping, asks viewModel for recommendations and, when
 * casting applies, sends the stream to the Cast receiver. The matching data field must be set
 * before either runs, because it is dereferenced with !! throughout.
 */
package tv.galterio.ui.player.activity

import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.common.images.WebImage
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.CoinsDetail
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.player.mvvm.PlayerViewModel
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.localNotfication.NotificationHelper
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.SharedPrefUtil

class LivePlayerActivity : LivePlayerBaseActivity(),SocketManager.SocketCallback,
    Runnable,PlayerMenuDialog.DialogCallback,AppDialogInterface.BaseDialogCallback , SendCoinStickersDialog.CoinDialogCallback{
    var skey = ""
    var url = ""
    private var eventData: LiveStreamData?=null
    /**
     * Mirrors the server's isfollow flag on each data load, and is set before
     * updateFollowButtonView so that call sees the new state.
     */
    private var isFollowing=false
    /**
     * Starts true and is recomputed only in portrait for a logged-in user, where it becomes false
     * when the viewer is the stream's own user; otherwise it keeps its previous value.
     */
    private var showReport:Boolean = true
    private var liveStreamResponse : LiveStreamResponse? = null
    /**
     * Because it is lateinit, getRecommendedVideos throws UninitializedPropertyAccessException if
     * setDataV2 runs before viewModel is assigned.
     */
    private lateinit var viewModel: PlayerViewModel
    /**
     * Read by isSameContent and loadVideoMediaForCast; while it is null, isSameContent returns
     * false.
     */
    private var mCastSession: CastSession? = null

    private fun setData(){
        // Unlike setDataV2, which takes the link directly from video_details, this path asks
        // getCurrentVideoQualityLink for it.
        streamLink=getCurrentVideoQualityLink()
        skey = eventData!!.streamkey
        url = SharedPrefUtil.getInstance().userName
        streamKey = eventData!!.streamkey
        // isInPictureInPictureMode exists only from API 24 (N), so the version check must come
        // first. In that mode the bottom message layout is hidden only when the portrait layout
        // contains it, which is why the lookup is nullable.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N && isInPictureInPictureMode) {
            findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && findViewById<FrameLayout?>(R.id.layMessageBottom)!=null)
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        }

        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && SharedPrefUtil.getInstance().isLogin)
            // Integer.parseInt throws NumberFormatException if the stored userId is not a plain
            // integer, so the logged-in branches depend on a numeric id having been saved.
            showReport=eventData!!.user_id!=Integer.parseInt(SharedPrefUtil.getInstance().userId)

        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text=eventData!!.video_title
            findViewById<TextViewMedium>(R.id.tvGameName).text=eventData!!.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text=eventData!!.user_name
            // The plural label is used only above one: 2 gives the getCountDisplay text plus the
            // followers string, while 1 or 0 gives the singular follower string.
            findViewById<TextViewMedium>(R.id.tvFollowers).text= if(eventData!!.followers>1)CommonMethod.getCountDisplay(eventData!!.followers)+" "+getString(R.string.followers) else CommonMethod.getCountDisplay(eventData!!.followers)+" "+getString(R.string.follower)

            if(eventData!!.isfollow){
                isFollowing=true
                updateFollowButtonView()
            }else{
                isFollowing=false
                updateFollowButtonView()
            }

            Glide.with(this)
                .load(eventData!!.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile)
                .into(findViewById<CircleImageView>(R.id.ivOrganizer))

            // The follow buttons are hidden only when a logged-in viewer owns the stream; guests
            // and other users see them.
            if(SharedPrefUtil.getInstance().isLogin) {
                if (Integer.parseInt(SharedPrefUtil.getInstance().userId) == eventData!!.user_id){
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.GONE
                }
                else{
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                    findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.VISIBLE
                }
            }else{
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.VISIBLE
            }
        }

        // Runs after the fields and views are set, in every orientation, so playback starts even
        // when the portrait block is skipped.
        preparePlayer()
    }

    private fun setDataV2(){
        // When coin details are absent, setCoinList is not called at all.
        if (liveStreamResponse!!.coins_details != null) {
           setCoinList(liveStreamResponse!!.coins_details as ArrayList<CoinsDetail>)
        }
        streamLink=liveStreamResponse!!.video_details.video_link
        skey = liveStreamResponse!!.video_details.streamkey
        url = SharedPrefUtil.getInstance().userName
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N && isInPictureInPictureMode) {
            findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
            findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && findViewById<FrameLayout?>(R.id.layMessageBottom)!=null)
                findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
        }

        if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && SharedPrefUtil.getInstance().isLogin)
            showReport=liveStreamResponse!!.user_details.user_id!=Integer.parseInt(SharedPrefUtil.getInstance().userId)
        // ivOther follows the same ownership rule as the follow buttons: it is hidden for the
        // owner and shown to guests and other users.
        if(SharedPrefUtil.getInstance().isLogin){
            if(liveStreamResponse!!.user_details.user_id==Integer.parseInt(SharedPrefUtil.getInstance().userId))
                findViewById<ImageView>(R.id.ivOther).visibility = View.GONE
            else
                findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        } else
            findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE


        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            // Unlike setData, this block also runs in picture-in-picture, and both the main views
            // and their End copies get the same text and image.
            if(resources.configuration.orientation==Configuration.ORIENTATION_PORTRAIT||isInPictureInPictureMode){
                findViewById<TextViewMedium>(R.id.tvVideoTitle).text=liveStreamResponse!!.video_details.video_title
                findViewById<TextViewMedium>(R.id.tvGameName).text=liveStreamResponse!!.game_details.game_name
                findViewById<TextViewMedium>(R.id.tvOrganizer).text=liveStreamResponse!!.user_details.user_name
                findViewById<TextViewMedium>(R.id.tvVideoTitleEnd).text=liveStreamResponse!!.video_details.video_title
                findViewById<TextViewMedium>(R.id.tvGameNameEnd).text=liveStreamResponse!!.game_details.game_name
                findViewById<TextViewMedium>(R.id.tvOrganizerEnd).text=liveStreamResponse!!.user_details.user_name
                val s = if(liveStreamResponse!!.user_details.followers>1)CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers)+" "+getString(
                    R.string.followers) else CommonMethod.getCountDisplay(liveStreamResponse!!.user_details.followers)+" "+getString(
                    R.string.follower)
                findViewById<TextViewMedium>(R.id.tvFollowers).text = s
                findViewById<TextViewMedium>(R.id.tvFollowersEnd).text = s
                if(liveStreamResponse!!.user_details.isfollow){
                    isFollowing=true
                    updateFollowButtonView()
                }else{
                    isFollowing=false
                    updateFollowButtonView()
                }
                Glide.with(this)
                    .load(liveStreamResponse!!.user_details.user_image)
                    .placeholder(R.mipmap.ic_default_profile)
                    .error(R.mipmap.ic_default_profile)
                    .into(findViewById<CircleImageView>(R.id.ivOrganizer))
                Glide.with(this)
                    .load(liveStreamResponse!!.user_details.user_image)
                    .placeholder(R.mipmap.ic_default_profile)
                    .error(R.mipmap.ic_default_profile)
                    .into(findViewById<CircleImageView>(R.id.ivOrganizerEnd))

                if(SharedPrefUtil.getInstance().isLogin) {
                    if (Integer.parseInt(SharedPrefUtil.getInstance().userId) == liveStreamResponse!!.user_details.user_id){
                        findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                        findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.GONE
                    }
                    else{
                        findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                    }
                }else{
                    findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                }
            }
        } else {
            TODO("VERSION.SDK_INT < N")
        }
        // Runs after the creator block regardless of orientation, just before playback is
        // prepared.
        updateLikeView()
        preparePlayer()
        // Called on every setDataV2 with the fixed key "5".
        NotificationHelper.getInstance().maintainNotificationOrder("5")

        // Stores a timestamp only while the stored value is 0, so the first stream watched sets it
        // and later calls keep that first time.
        if(NotificationHelper.getInstance().watchedStreamCount==0L)
            NotificationHelper.getInstance().watchedStreamCount=System.currentTimeMillis()
        getRecommendedVideos()

        // Handle Chromecast integration
        if (isCastingEnabled() && !isSameContent()) {
            // Loads only when casting is enabled and the receiver is not already playing this
            // video_link, so repeated setDataV2 calls do not restart the same cast.
            loadVideoMediaForCast()
        }
    }

    // Check if the content is already being cast
    private fun isSameContent(): Boolean {
        // Each link in the chain is null-checked before the !! dereferences, so a missing session,
        // client or media info yields false; otherwise the result is true only when contentId
        // exactly equals video_link.
        return mCastSession != null && mCastSession!!.remoteMediaClient != null &&
                mCastSession?.remoteMediaClient?.mediaInfo != null &&
                mCastSession!!.remoteMediaClient!!.mediaInfo!!.contentId == liveStreamResponse!!.video_details.video_link
    }

    // Load video media for casting
    private fun loadVideoMediaForCast() {
        // The receiver gets a title and one image, built from video_title and video_image.
        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, liveStreamResponse!!.video_details.video_title)
            addImage(WebImage(Uri.parse(liveStreamResponse!!.video_details.video_image)))
        }

        // video_link is used as the contentId, which is the value isSameContent later compares
        // against.
        val mediaInfo = MediaInfo.Builder(liveStreamResponse!!.video_details.video_link)
            .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
            .setContentType("video/mp4")
            .setMetadata(movieMetadata)
            .build()

        // If the session has no remote media client, the ?. call skips the load without error, but
        // a null mCastSession throws here.
        mCastSession!!.remoteMediaClient?.load(MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).build())
    }

    // Get recommended videos
    private fun getRecommendedVideos() {
        // streamKey is the base-class field passed on unchanged; setDataV2 assigns skey, not
        // streamKey, so the request uses whatever streamKey already holds.
        viewModel.getVideoRecommendations(streamKey)
    }
}
