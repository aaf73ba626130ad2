package tv.galterio.ui.player.activityV2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.app.MediaRouteButton
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import org.json.JSONObject
import tv.galterio.R
import tv.galterio.data.response.coinResponse.contributorResponse.UserData
import tv.galterio.data.response.liveStreamResponse.liveStreamResponseV2.LiveStreamResponse
import tv.galterio.data.response.socketMessageResponse.LiveChatResponse
import tv.galterio.ui.features.coinSystem.dialogs.SendCoinStickersDialog
import tv.galterio.ui.features.coinSystem.mvvm.CoinViewModel
import tv.galterio.ui.games.activity.GameDetailsActivity
import tv.galterio.ui.player.adapter.ContributorAdapter
import tv.galterio.ui.player.base.LivePlayerBaseActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.helper.SocketManager
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.SharedPrefUtil
import java.util.Random

class LivePlayerActivity : LivePlayerBaseActivity(), SocketManager.SocketCallback, Runnable,
    PlayerMenuDialog.DialogCallback, AppDialogInterface.BaseDialogCallback,
    SendCoinStickersDialog.CoinDialogCallback {

    private var isLoading = false
    private var currentPages = 0
    private var userName = ""
    private var skey = ""
    private var url = ""
    private var liveStreamResponse: LiveStreamResponse? = null
    private lateinit var mCastContext: CastContext
    private lateinit var mSessionManager: SessionManager
    private var mMediaRouteButton: MediaRouteButton? = null
    private lateinit var mCoinViewModel: CoinViewModel
    private lateinit var timer: CountDownTimer
    private var contributorsList: ArrayList<UserData>? = null
    private var contributorAdapter: ContributorAdapter? = null
    var pinnedMessage: LiveChatResponse? = null
    var canSendCheers = true

    // Opens the details page of the streamed game and closes the player.
    private fun onGameDetailsClick(view: View) {
        try {
            val intent = Intent(this, GameDetailsActivity::class.java)
            intent.putExtra(
                Constants.INTENT_KEY,
                liveStreamResponse!!.game_details.game_id.toString()
            )
            startActivity(intent)
            // Finishing after the start takes the player off the back stack, so Back does not
            // return to it.
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetScreenOrientation() {
        // Hands rotation back to the user's own setting, undoing any orientation the player
        // forced.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    private fun homeInitializer() {
        try {
            MobileAds.initialize(this@LivePlayerActivity)
            val adRequest = AdRequest.Builder().build()
            findViewById<AdView>(R.id.adViewLive).loadAd(adRequest)
            findViewById<AdView>(R.id.adViewLive).adListener = object : AdListener() {
                override fun onAdFailedToLoad(Error: LoadAdError) {
                    super.onAdFailedToLoad(Error)
                    Log.e("Robin_", "onAdFailedToLoad Live Activity  :$Error")
                    // GONE makes a failed banner take no space in the layout.
                    findViewById<AdView>(R.id.adViewLive).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setUpCastingOptions() {
        mMediaRouteButton = findViewById(R.id.media_route_button)
        CastButtonFactory.setUpMediaRouteButton(
            applicationContext,
            mMediaRouteButton!!
        )
        mCastContext = CastContext.getSharedInstance(this)
        mSessionManager =
            CastContext.getSharedInstance(this).sessionManager
    }

    private fun getCoinMVVMObserver() {
        mCoinViewModel = ViewModelProvider(this)[CoinViewModel::class.java]

        mCoinViewModel.contributorData.observe(this) { response ->
            isLoading = false
            // The progress bar is hidden for every response, failed or not.
            findViewById<View>(R.id.progressBarListLand).visibility = View.GONE
            if (response.isSuccessful!!) {
                // Page 1 also empties the adapter. Later pages replace the list but leave the
                // adapter's items alone.
                if (currentPages == 1) {
                    if (contributorsList != null) {
                        contributorsList!!.clear()
                    }
                    // The cast needs event_details to actually be an ArrayList; any other list
                    // type throws here.
                    contributorsList = response.data!!.event_details as ArrayList<UserData>
                    if (contributorAdapter != null) {
                        contributorAdapter!!.clear()
                    }
                } else {
                    if (contributorsList != null) {
                        contributorsList!!.clear()
                    }
                    contributorsList = response.data!!.event_details as ArrayList<UserData>
                }
                setUpContributors()
                setContributorAdapter()
                setContributorLandAdapter()
            }
        }
    }

    private fun setUpContributors() {
        val list = contributorsList
        // A null or empty list hides the whole contributor block and skips the slot setup below.
        if (list == null || list.isEmpty()) {
            findViewById<View>(R.id.layAllContributors).visibility = View.GONE
            return
        }
        findViewById<View>(R.id.layAllContributors).visibility = View.VISIBLE
        // The list is non-empty here, so slot 0 always has an entry.
        findViewById<TextViewMedium>(R.id.tvUserName).text = list.getOrNull(0)?.username
        findViewById<TextViewMedium>(R.id.tvCoins).text =
            list.getOrNull(0)?.coins.toString()
        // Missing second or third slots are INVISIBLE rather than GONE, so the row keeps its
        // spacing.
        if (list.size > 1) {
            findViewById<View>(R.id.layContriSecond).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvUserName2).text = list.getOrNull(1)?.username
            findViewById<TextViewMedium>(R.id.tvCoins2).text =
                list.getOrNull(1)?.coins.toString()
        } else {
            findViewById<View>(R.id.layContriSecond).visibility = View.INVISIBLE
        }
        if (list.size > 2) {
            findViewById<View>(R.id.layContriThird).visibility = View.VISIBLE
            findViewById<TextViewMedium>(R.id.tvUserName3).text = list.getOrNull(2)?.username
            findViewById<TextViewMedium>(R.id.tvCoins3).text =
                list.getOrNull(2)?.coins.toString()
        } else {
            findViewById<View>(R.id.layContriThird).visibility = View.INVISIBLE
        }
        setContributorLandAdapter()
    }

    /**
     * Puts back the plain send icon once a cheer hold ends.
     */
    private fun setLivePlayerWithoutCheers() {
        findViewById<ImageView>(R.id.ivSend)
            .setImageResource(R.drawable.ic_send)
    }

    private fun setLiveBackground() {
        try {
            // Each of 0, 1 and 2 shows exactly one of the three live indicators. Any other value
            // leaves their visibility unchanged.
            when (SharedPrefUtil.getInstance().liveBackColor) {
                0 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
                1 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.GONE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.VISIBLE
                }
                2 -> {
                    findViewById<TextViewMedium>(R.id.tvLiveLabel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layRedDot).visibility = View.VISIBLE
                    findViewById<TextViewMedium>(R.id.tvLiveRed).visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setCheerOnHold(timerTick: Double) {
        findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility =
            View.VISIBLE
        //timerTick is time of user cheer was blocked
        val tick = if (timerTick.toInt() == 0) 30000L else timerTick.toLong()
        // Ticks arrive every 1000 ms, so the ring moves once a second rather than smoothly.
        timer = object : CountDownTimer(tick, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress counts elapsed time against the whole hold. With tick 30000 and 18000
                // ms left, it shows 12000 of 30000.
                findViewById<CircularProgressIndicator>(R.id.circularProgress)
                    .setProgress((tick - millisUntilFinished).toDouble(), tick.toDouble())
            }

            // When the hold ends, the ring is hidden and the cheer-capable state comes back.
            override fun onFinish() {
                canSendCheers = true
                findViewById<CircularProgressIndicator>(R.id.circularProgress).visibility =
                    View.GONE
                setLivePlayerWithoutCheers()
            }
        }
        timer.start()
        // Cheers stay blocked from here until onFinish sets the flag back to true and restores the
        // plain send icon.
        canSendCheers = false
        findViewById<ImageView>(R.id.ivSend).setImageResource(
            getCheersIcon()
        )
    }

    /**
     *
     * TEXT MESSAGE JSON
     */
    private fun getTextMessageJSON(message: String): JSONObject {
        val TextMessageJSON = JSONObject()
        TextMessageJSON.put("username", userName)
        TextMessageJSON.put("skey", skey)
        // Text payloads use message_type 1, stickers 3 and coin donations 4.
        TextMessageJSON.put("event", 0)
        TextMessageJSON.put("del_status", 0)
        TextMessageJSON.put("message", message)
        TextMessageJSON.put("cheered_id", 0)
        TextMessageJSON.put("cheered_name", "name")
        TextMessageJSON.put("image", SharedPrefUtil.getInstance().image)
        TextMessageJSON.put("url", url)
        // user_id is converted to Int here. The sticker and coin payloads put the stored value in
        // unconverted.
        TextMessageJSON.put("user_id", SharedPrefUtil.getInstance().userId.toInt())
        TextMessageJSON.put("message_type", 1)
        TextMessageJSON.put("message_model", getMessageJSONV2(message))
        TextMessageJSON.put("platform", 0)
        TextMessageJSON.put("app_type", 0)
        return TextMessageJSON
    }


    fun pinnedMessageJson(message: LiveChatResponse): JSONObject {
        // Building the pin payload also records the message as the current pinnedMessage.
        pinnedMessage = message
        val messageModel = JSONObject()
        messageModel.put("message", message.text_model?.message)
        messageModel.put("user_id", message.text_model?.user_id)
        messageModel.put("stream_key", streamKey)
        messageModel.put("unique_id", message.text_model?.unique_id)
        messageModel.put("user_image", message.text_model?.user_image)
        messageModel.put("user_name", message.text_model?.user_name)

        val json = JSONObject()
        json.put("message_type", 1)
        json.put("message_model", messageModel)
        // The url field carries the stored username, and app_type is 1 here, unlike the chat
        // payloads, which send 0.
        json.put("url", SharedPrefUtil.getInstance().userName)
        json.put("app_type", 1)
        json.put("platform", 0)
        return json
    }

    /**
     * Same shape as the pin payload, but it leaves pinnedMessage untouched.
     */
    fun deleteMessageJson(message: LiveChatResponse): JSONObject {
        val messageModel = JSONObject()
        messageModel.put("message", message.text_model?.message)
        messageModel.put("user_id", message.text_model?.user_id)
        messageModel.put("unique_id", message.text_model?.unique_id)
        messageModel.put("stream_key", streamKey)
        messageModel.put("user_image", message.text_model?.user_image)
        messageModel.put("user_name", message.text_model?.user_name)

        val json = JSONObject()
        json.put("message_type", 1)
        json.put("message_model", messageModel)
        json.put("url", SharedPrefUtil.getInstance().userName)
        json.put("app_type", 1)
        json.put("platform", 0)
        Log.e("Socket", "deleteMessageJson: $json")
        return json
    }

    /**
     * Every read builds a new 8-character string, so two reads never return the same value by
     * design.
     */
    private val uniqueId: String
        get() {
            val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
            val salt = StringBuilder()
            val rnd = Random()
            while (salt.length < 8) { // length of the random string.
                // nextFloat is in [0, 1), so the index falls in 0..61 and always lands inside the
                // 62-character set.
                val index = (rnd.nextFloat() * chars.length).toInt()
                salt.append(chars[index])
            }
            return salt.toString()
        }

    /**
     *
     * STICKER JSON
     */
    private fun getStickerMessageJSON(message: Int, url: String): JSONObject {
        val TextMessageJSON = JSONObject()
        TextMessageJSON.put("username", userName)
        TextMessageJSON.put("skey", skey)
        TextMessageJSON.put("event", 0)
        TextMessageJSON.put("message", "message")
        TextMessageJSON.put("cheered_id", 0)
        TextMessageJSON.put("cheered_name", "name")
        TextMessageJSON.put("image", SharedPrefUtil.getInstance().image)
        TextMessageJSON.put("url", SharedPrefUtil.getInstance().userName)
        TextMessageJSON.put("user_id", SharedPrefUtil.getInstance().userId)
        TextMessageJSON.put("message_type", 3)
        TextMessageJSON.put("message_model", getStickerJSON(message, url))
        TextMessageJSON.put("platform", 0)
        TextMessageJSON.put("app_type", 0)
        return TextMessageJSON
    }

    /**
     *
     * DONATE COIN JSON
     */
    private fun getDonateCoinMessageJSON(coinModel: () -> JSONObject): JSONObject {
        val message = SharedPrefUtil.getInstance().userName + " donates " + url + " coins"
        val TextMessageJSON = JSONObject()
        TextMessageJSON.put("username", userName)
        TextMessageJSON.put("skey", skey)
        TextMessageJSON.put("event", 0)
        TextMessageJSON.put("message", message)
        TextMessageJSON.put("cheered_id", 0)
        TextMessageJSON.put("cheered_name", "name")
        TextMessageJSON.put("image", SharedPrefUtil.getInstance().image)
        TextMessageJSON.put("url", url)
        TextMessageJSON.put("user_id", SharedPrefUtil.getInstance().userId)
        TextMessageJSON.put("message_type", 4)
        // The caller's builder runs once, at the moment this payload is assembled.
        TextMessageJSON.put("message_model", coinModel())
        TextMessageJSON.put("platform", 0)
        TextMessageJSON.put("app_type", 0)
        return TextMessageJSON
    }

}
