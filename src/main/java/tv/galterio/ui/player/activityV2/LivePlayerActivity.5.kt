package tv.galterio.ui.player.activityV2

import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.response.commonResponse.SuggestionVideo
import tv.galterio.data.response.gamesResponse.NewThing
import tv.galterio.data.response.liveStreamResponse.LiveStreamData
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.player.adapter.VideoRecomndAdapter
import tv.galterio.ui.player.adapter.VideoRecomndLandAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.SharedPrefUtil

class LivePlayerActivity : LivePlayerBaseActivity(),
    SocketManager.SocketCallback,
    Runnable, PlayerMenuDialog.DialogCallback,
    AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    private var eventData: LiveStreamData? = null
    private var isFollowing: Boolean = false
    private var showReport: Boolean = true
    private var skey: String = ""
    private var url: String = ""

    // Picks a random entry and retries until it finds one with more than three games.
    private fun getRandomMiniGamesData(data: List<NewThing>) {
        val min = 0
        val max = data.size - 1

        val rand = min + (Math.random() * (max - min)).toInt()
        if (data[rand].games.size > 3) {
            findViewById<RecyclerView>(R.id.rvMiniGameLive).visibility = View.VISIBLE
            setMiniGameData(data[rand].games)
        } else {
            getRandomMiniGamesData(data)
        }

    }

    private fun setRecommendedAdapter(list: List<SuggestionVideo>) {
        findViewById<RecyclerView>(R.id.rvRecommendations).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvRecommendations).adapter = VideoRecomndAdapter(this, list)
    }

    private fun setRecommendedLandAdapter(list: List<SuggestionVideo>) {
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvRecommendationsLand).adapter = VideoRecomndLandAdapter(this, list,
            object : MenuListCallback<SuggestionVideo> {
                override fun onItemClick(obj: SuggestionVideo) {
                }

                override fun onItemMenuClick(position: Int, obj: SuggestionVideo) {
                    PlayerMenuDialog.newInstance(
                        0,
                        isTypeHome = true,
                        isRemove = true
                    ).show(supportFragmentManager, "dialog")
                }

            })
    }

    private fun setData() {
        // The link comes from the currently chosen video quality.
        setStreamLink(getCurrentVideoQualityLink())
        // setData requires eventData to be set already; every !! here throws if it is null.
        skey = eventData!!.streamkey
        url = SharedPrefUtil.instance.userName
        setStreamKey(eventData!!.streamkey)

        // isInPictureInPictureMode exists only from API 24 (N), so older devices skip the
        // picture-in-picture hiding entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isInPictureInPictureMode) {
                findViewById<ConstraintLayout>(R.id.layOverPlayer).visibility = View.GONE
                findViewById<ImageView>(R.id.ivBack).visibility = View.GONE

                // layMessageBottom can be absent from the inflated layout, so it is checked for
                // null before being hidden.
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT && findViewById<FrameLayout>(R.id.layMessageBottom) != null) {
                    findViewById<FrameLayout>(R.id.layMessageBottom).visibility = View.GONE
                }
            }
        }
        // showReport changes only in portrait with a logged-in user; otherwise it keeps its
        // earlier value, true by default.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (SharedPrefUtil.instance.isLogin()) {
                showReport = eventData!!.user_id != SharedPrefUtil.instance.userId.toInt()
            }
        }
        if (SharedPrefUtil.instance.isLogin()) {
            // userId is stored as a string and parsed with toInt(), which throws if it is not
            // numeric.
            if (eventData!!.user_id == SharedPrefUtil.instance.userId.toInt()) {
                findViewById<ImageView>(R.id.ivOther).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
            }
        } else {
            findViewById<ImageView>(R.id.ivOther).visibility = View.VISIBLE
        }


        // These views are filled only in portrait; in landscape they keep whatever they held
        // before.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            findViewById<TextViewMedium>(R.id.tvVideoTitle).text = eventData!!.video_title
            findViewById<TextViewMedium>(R.id.tvGameName).text = eventData!!.game_name
            findViewById<TextViewMedium>(R.id.tvOrganizer).text = eventData!!.user_name
            // Only counts above 1 take the plural label, so 1 shows "1 follower" and 0 also uses
            // the singular string.
            findViewById<TextViewMedium>(R.id.tvFollowers).text =
                if (eventData!!.followers > 1) CommonMethod.getCountDisplay(eventData!!.followers) + " " + getString(
                    R.string.followers
                ) else CommonMethod.getCountDisplay(eventData!!.followers) + " " + getString(R.string.follower)


            // isFollowing must be assigned before updateFollowButtonView(), which runs in both
            // branches to redraw from the new state.
            if (eventData!!.isfollow) {
                isFollowing = true
                updateFollowButtonView()
            } else {
                isFollowing = false
                updateFollowButtonView()
            }
            Glide.with(this).load(eventData!!.user_image)
                .placeholder(R.mipmap.ic_default_profile)
                .error(R.mipmap.ic_default_profile).into(findViewById<CircleImageView>(R.id.ivOrganizer))

            // The stream owner never sees follow buttons; logged-out viewers always do.
            if (SharedPrefUtil.instance.isLogin() && SharedPrefUtil.instance.userId.toInt() == eventData!!.user_id) {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.GONE
                findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.GONE
            } else {
                findViewById<FrameLayout>(R.id.layBtnFollow).visibility = View.VISIBLE
                findViewById<FrameLayout>(R.id.layBtnFollowEnd).visibility = View.VISIBLE
            }
        }
        // Runs last so the player starts with the stream link and key set above.
        preparePlayer()
    }
    
}
