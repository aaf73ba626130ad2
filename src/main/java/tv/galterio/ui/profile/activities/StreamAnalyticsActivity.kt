/*
 * Shows analytics for one stream. The stream key comes from the launching intent, the profile view
 * model is asked for that stream's analytics, and a LiveData observer receives the result and
 * either fills the screen or shows an error overlay. A progress dialog and a loading overlay stay
 * up while a request is in flight, and a retry button sends the same request again. Each metric
 * has an info icon that opens a tooltip popup below it, with a backdrop and an icon tint that are
 * removed when the popup closes.
 */
package tv.galterio.ui.profile.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.profileResponse.StreamAnalyticsData
import tv.galterio.ui.base.BaseActivity
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger

class StreamAnalyticsActivity : BaseActivity() {

    /**
     * Key of the stream being shown; it is set once from the intent and reused by every retry.
     */
    private var streamKey:String?=null
    /**
     * Activity-scoped view model whose streamAnalyticsData LiveData carries each request result
     * back to the observer.
     */
    private var viewModel: ProfileViewModel?=null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer(){
       // The launching intent must carry this extra, because a missing value makes the non-null
       // assertion throw before anything is shown.
       streamKey = intent.getStringExtra(Constants.INTENT_KEY)!!
        // The observer is registered before getScreenData sends the first request, so the response
        // has a receiver.
        if (viewModel==null){
            getMVVMObserver()
        }
        setListener()
        getScreenData()

    }

    /**
     * Sends one fetch and shows the progress dialog and loading overlay until the observer
     * receives a response; it runs at start and on each retry.
     */
    private fun getScreenData(){
        CommonMethods.showProgress(this)
        findViewById<FrameLayout>(R.id.layLoading).visibility= View.VISIBLE
        viewModel!!.getAnalytics(streamKey!!)

    }

    private fun getMVVMObserver(){
        viewModel=ViewModelProvider(this).get(ProfileViewModel::class.java)
        // Runs for every emitted response, whether it succeeded or failed.
        viewModel!!.streamAnalyticsData.observe(this, Observer<DataResponse<StreamAnalyticsData>> {
            // The loading indicators are cleared first, so they never remain after any outcome.
            CommonMethods.hideProgress()
            findViewById<FrameLayout>(R.id.layLoading).visibility=View.GONE
            // The error overlay is shown either when the response failed or when it succeeded with
            // no data. For example, isSuccessful true with null data leaves loading hidden and the
            // error showing. A null isSuccessful makes the assertion throw.
            if (it.isSuccessful!!){
                if (it.data!=null){
                    findViewById<FrameLayout>(R.id.layError).visibility=View.GONE
                    setScreenData(it.data!!)
                }
                else {
                    findViewById<FrameLayout>(R.id.layError).visibility=View.VISIBLE
                }
            }
            else{
                findViewById<FrameLayout>(R.id.layError).visibility=View.VISIBLE
            }
        })
    }

    /**
     * Loads the thumbnail with a placeholder, shows the title and a relative creation time, and
     * formats each count with getCountDisplay and the duration with getDisplayTimeFromSeconds.
     */
    private fun setScreenData(data:StreamAnalyticsData){
        Glide.with(this).load(data.video_image).placeholder(R.mipmap.ic_placeholder).into(findViewById<ImageView>(R.id.ivVideo))
        findViewById<TextViewMedium>(R.id.tvVideoTitle).text=data.video_title
        findViewById<TextViewMedium>(R.id.tvDate).text=CommonMethods.getTimeAgoStatus(data.created_time)
        findViewById<TextViewMedium>(R.id.tvStreamDuration).text=getDisplayTimeFromSeconds(data.video_duration)
        findViewById<TextViewMedium>(R.id.tvTotalViews).text=CommonMethods.getCountDisplay(data.total_view)
        findViewById<TextViewMedium>(R.id.tvUniqueViews).text=CommonMethods.getCountDisplay(data.unique_view)
        findViewById<TextViewMedium>(R.id.tvCoinReceived).text=CommonMethods.getCountDisplay(data.coin_receive)
        findViewById<TextViewMedium>(R.id.tvStickerReceived).text=CommonMethods.getCountDisplay(data.sticker_receive)
        findViewById<TextViewMedium>(R.id.tvUniqueChatters).text=CommonMethods.getCountDisplay(data.unique_chatter)
        findViewById<TextViewMedium>(R.id.tvClipsCreated).text=CommonMethods.getCountDisplay(data.clips_created)

    }

    /**
     * Layout resource handed to BaseActivity for this screen.
     */
    override fun getContentId(): Int {
        return R.layout.activity_stream_analytics
    }


    /**
     * Wires the retry button, toolbar back navigation and seven info icons, each of which opens
     * its own tooltip text anchored to itself.
     */
    private fun setListener(){
        findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            getScreenData()
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivStreamDuration).setOnClickListener { showPopUpWindow(findViewById(R.id.ivStreamDuration),getString(R.string.tooltip_stream_duration)) }
        findViewById<ImageView>(R.id.ivTotalViews).setOnClickListener { showPopUpWindow(findViewById(R.id.ivTotalViews),getString(R.string.tooltip_total_views)) }
        findViewById<ImageView>(R.id.ivUniqueViews).setOnClickListener { showPopUpWindow(findViewById(R.id.ivUniqueViews),getString(R.string.tooltip_unique_views)) }
        findViewById<ImageView>(R.id.ivCoinReceived).setOnClickListener { showPopUpWindow(findViewById(R.id.ivCoinReceived),getString(R.string.tooltip_coin_received)) }
        findViewById<ImageView>(R.id.ivStickerReceived).setOnClickListener { showPopUpWindow(findViewById(R.id.ivStickerReceived),getString(R.string.tooltip_sticker_received)) }
        findViewById<ImageView>(R.id.ivUniqueChatters).setOnClickListener { showPopUpWindow(findViewById(R.id.ivUniqueChatters),getString(R.string.tooltip_unique_chatter)) }
        findViewById<ImageView>(R.id.ivClipsCreated).setOnClickListener { showPopUpWindow(findViewById(R.id.ivClipsCreated),getString(R.string.tooltip_clips_created)) }

        findViewById<CardView>(R.id.layVideo).setOnClickListener {  }
    }

    /**
     * Tints the tapped icon with the primary color while its tooltip is open; a new wrap-content
     * popup is inflated on every tap.
     */
    private fun showPopUpWindow(view:ImageView, description:String) {
        view.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary))
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val popupView = inflater.inflate(R.layout.popup_analytics_layout, null, false)

        val popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, false)
        popupWindow.isTouchable = true
        // Because the popup is focusable and outside-touchable, a tap outside it or the back key
        // dismisses it, which runs the dismiss listener below.
        popupWindow.isFocusable=true
        popupWindow.isOutsideTouchable=true
        popupView.findViewById<TextView>(R.id.tvDescription).text=description

        // Restore the icon tint and hide the backdrop when the popup closes.
        popupWindow.setOnDismissListener{
            view.setColorFilter(ContextCompat.getColor(this, R.color.icon_grey))
            findViewById<FrameLayout>(R.id.layPopupBack).visibility=View.GONE
        }
        // Anchors the popup under the icon with left edges aligned and 20 pixels lower, then shows
        // the backdrop behind it.
        popupWindow.showAsDropDown(view,0,20)
        findViewById<FrameLayout>(R.id.layPopupBack).visibility=View.VISIBLE
        // Logs a tooltip analytics event each time a popup opens.
        FirebaseEventLogger.getInstance().streamAnalyticsToolTipEvent(this)
        FirebaseEventLogger.getInstance().streamAnalyticsToolTipEvent()


    }
}
