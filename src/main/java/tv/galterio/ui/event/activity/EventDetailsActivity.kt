/*
 * Shows one event's details, fetched by its id, with a paged participants list, and lets a
 * logged-in user join, share the event or open its rules. The event id comes from the launching
 * intent. onResume, the retry button, swipe-to-refresh and the join-success dialog all request
 * data through EventViewModel. The one LiveData observer registered in initializer renders each
 * response through setEventData. mEventInfo and mEventInfoData are only filled by that observer,
 * so click handlers that read them must cope with the time before the first successful response.
 */
package tv.galterio.ui.event.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.response.eventResponse.EventInfo
import tv.galterio.data.response.eventResponse.EventJoinData
import tv.galterio.data.response.homeResponse.ParticipantsList
import tv.galterio.data.response.homeResponse.UpcomingEvent
import tv.galterio.databinding.ActivityEventDetailsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.dialog.EventJoinDialog
import tv.galterio.ui.dialog.EventJoinedSuccessDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.event.adapter.EventParticipantsAdapter
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.home.activities.WebLinkActivity
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Implements both dialog callbacks, so the join dialog reports back into onOptionResult and the
 * success dialog into onSuccess.
 */
class EventDetailsActivity : BaseActivity<ActivityEventDetailsBinding>(),
    EventJoinDialog.OnConfirmationResult,
    EventJoinedSuccessDialog.OnSuccessResult {
    private lateinit var mViewModel: EventViewModel
    private var mEventData: UpcomingEvent? = null
    private lateinit var mParticipantsAdapter: EventParticipantsAdapter
    private lateinit var mEventInfoData: EventJoinData
    private lateinit var mEventParticipantsList: ArrayList<ParticipantsList>
    private var eventId = 0
    private var fromDeepLink = false
    private lateinit var mEventInfo: EventInfo
    /**
     * Current participants page, counted from 1; the arrow handlers keep it within 1..totalPages.
     */
    private var pageNumber = 1
    /**
     * Stays 1 until setUpParticipantList recomputes it from a fetched list.
     */
    private var totalPages = 1
    private var perPageItems = 5

    override fun getContentId(): ActivityEventDetailsBinding {
        return ActivityEventDetailsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
        setListener()
    }

    override fun onResume() {
        super.onResume()
        // Fetches on every resume, so returning from another screen reloads the details. This
        // relies on mViewModel, which initializer sets from onCreate, and onCreate always runs
        // before onResume.
        getEventJoinInfo(true)
    }

    /**
     * Runs once from onCreate. The empty list is created before setParticipantsListAdapter, so the
     * first adapter is empty and setUpArrow greys both arrows until data arrives.
     */
    private fun initializer() {
        // Firebase logs
        FirebaseEventLogger.getInstance().openUpcomingEvent(this)
        FirebaseEventLogger.getInstance().openUpcomingEventUX()
        //create participants list to show in recycler view
        mEventParticipantsList = ArrayList()
        //get event id from deep link
        fromDeepLink = intent.getBooleanExtra(Constants.FROM_DEEP_LINK, false)
        if (fromDeepLink) {
            // eventId falls back to 0 when the extra is missing, and that value is still sent in
            // the fetch.
            eventId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        } else {
            //get event id from intent
            eventId = intent.getIntExtra(Constants.INTENT_KEY, 0)
        }
        //set participants list in recycler view
        setParticipantsListAdapter()
        //set MVVM Observers
        setMVVMObserver()
    }

    private fun setListener() {
        // HOW TO PLAY button click handling
        vb.tvHowPlay.setOnClickListener { view: View? ->
            if (!::mEventInfo.isInitialized) return@setOnClickListener
            // Reached only after a response has set mEventInfo. The rules value is passed to
            // WebLinkActivity under INTENT_KEY.
            val intent = Intent(this, WebLinkActivity::class.java)
            intent.putExtra(Constants.INTENT_KEY, mEventInfo.playingRules)
            startActivity(intent)
            overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
        //previous button click handling
        vb.ivPrevious.setOnClickListener { v: View? ->
            if (pageNumber > 1) {
                // Page 1 stays 1, yet the adapter below is still rebuilt with the same slice.
                pageNumber--
            }
            setParticipantsListAdapter()
        }
        //next button click handling
        vb.ivNext.setOnClickListener { v: View? ->
            if (pageNumber < totalPages) {
                // On the last page pageNumber does not move, so with 12 participants (3 pages) a
                // tap on page 3 redraws page 3.
                pageNumber++
            }
            setParticipantsListAdapter()
        }
        vb.ivInfo.setOnClickListener { view: View? ->
            val buttonText = getString(R.string.close)
            val message = getString(R.string.price_info_message)
            WarningDialog
                .newInstance(buttonText, message, 3)
                .show(supportFragmentManager, "dialog")
        }
        // Retry button
        vb.errorEventDetail.btnRetry.setOnClickListener { v: View? ->
            vb.errorEventDetail.layError.visibility = View.GONE
            // The loading layout stays visible until the observer hides it, whether the retry
            // succeeds or fails.
            vb.layLoading.visibility = View.VISIBLE
            getEventJoinInfo(true)
        }
        //Swipe to refresh
        vb.swipeToRefresh.setOnRefreshListener { getEventJoinInfo(false) }
        //share button handling
        vb.ivShare.setOnClickListener { view: View? ->
            if (!::mEventInfo.isInitialized) return@setOnClickListener
            // Both callbacks hide this progress, so it never stays on screen after
            // createDynamicLink answers. The long link is EVENT_BASE_URL followed by the event id.
            CommonMethods.showProgress(this)
            val longLink = Constants.EVENT_BASE_URL + mEventInfo.id
            createDynamicLink(longLink, object : BaseListener {
                override fun onFailure(error: String) {
                    CommonMethods.hideProgress()
                    ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                }

                override fun onSuccess(link: String) {
                    CommonMethods.hideProgress()
                    shareLinkByMessage(link)
                }
            })
        }
        vb.profileBackIv.setOnClickListener { onBackPressed() }
        // After setEventData marks the user as already joined, isClickable is false, so the check
        // below ignores taps.
        vb.eventJoinBtn.setOnClickListener { view: View ->
            //prevent double click
            if (view.isClickable) {
                //check if user is loggedIn
                if (SharedPrefUtil.getInstance().isLogin) {
                    // The catch also covers a tap before the first response, when reading
                    // mEventInfo.id throws because the property is not yet set; the user then sees
                    // the generic error toast.
                    try {
                        //Firebase logs here
                        FirebaseEventLogger.getInstance().joinClickEvent(this)
                        FirebaseEventLogger.getInstance().joinClickEventUX()

                        //pass event info to fragment through bundle
                        val args = Bundle()
                        args.putInt("eventId", mEventInfo.id)
                        val ft = supportFragmentManager.beginTransaction()
                        ft.addToBackStack(null)
                        val eventJoinDialog = EventJoinDialog.newInstance()
                        eventJoinDialog.arguments = args
                        eventJoinDialog.setDialogResultListener(this)
                        // The transaction is added to the back stack. Because this activity is the
                        // result listener, confirming in the dialog arrives in onOptionResult.
                        eventJoinDialog.show(ft, "dialog")
                    } catch (e: Exception) {
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                    }
                } else {
                    val buttonText = getString(R.string.login)
                    val message = getString(R.string.login_dialog_message)
                    // A user who is not logged in gets a warning dialog with the login button text
                    // instead of the join flow.
                    WarningDialog
                        .newInstance(buttonText, message, 1)
                        .show(supportFragmentManager, "dialog")
                }
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, holding only the current page's
     * slice.
     */
    private fun setParticipantsListAdapter() {
        //set up arrow to show pagination
        setUpArrow()
        //setup adapter
        vb.eventParticipantsRv.layoutManager = LinearLayoutManager(this)
        mParticipantsAdapter = EventParticipantsAdapter(this, getParticipantList())
        vb.eventParticipantsRv.adapter = mParticipantsAdapter
    }

    private fun setUpArrow() {
        // Five or fewer participants fit on one page, so both arrows are greyed whatever
        // pageNumber is.
        if (mEventParticipantsList.size < 6) {
            vb.ivPrevious.setImageResource(R.drawable.ic_previous_grey)
            vb.ivNext.setImageResource(R.drawable.ic_next_grey)
        } else {
            if (pageNumber == 1) {
                vb.ivPrevious.setImageResource(R.drawable.ic_previous_grey)
            } else {
                vb.ivPrevious.setImageResource(R.drawable.ic_previous_primary)
            }
            if (pageNumber == totalPages) {
                vb.ivNext.setImageResource(R.drawable.ic_next_grey)
            } else {
                vb.ivNext.setImageResource(R.drawable.ic_next_primary)
            }
        }
    }

    /**
     * Splits participants into pages of five. For example, 12 participants give 12 / 5 = 2 pages,
     * and the remainder of 2 adds a third.
     */
    private fun setUpParticipantList() {
        //set up total pages
        totalPages = mEventParticipantsList.size / perPageItems
        if (mEventParticipantsList.size % perPageItems != 0) totalPages++
        //set index manually with it's size
        for (i in mEventParticipantsList.indices) {
            // Indexes run from 1 across the whole list, so the first row of page 2 shows 6, not 1.
            mEventParticipantsList.get(i).index = i + 1
        }
    }

    private fun getParticipantList(): ArrayList<ParticipantsList> {
        return try {
            // Example: 12 participants on page 3 give fromIndex 10 and toIndex 15, which is
            // clamped to 12, so two rows are returned.
            if (mEventParticipantsList.size > perPageItems) {
                var fromIndex = (pageNumber - 1) * perPageItems
                if (fromIndex < 0) {
                    fromIndex = 0
                }
                var toIndex = fromIndex + perPageItems
                if (toIndex > mEventParticipantsList.size) {
                    toIndex = mEventParticipantsList.size
                }
                // subList is only a view of the full list, so it is copied into a new ArrayList
                // for the adapter.
                ArrayList(mEventParticipantsList.subList(fromIndex, toIndex))
            } else {
                // With at most one page, the full list itself is handed to the adapter.
                mEventParticipantsList
            }
        } catch (e: Exception) {
            // Any failure while slicing falls back to showing the whole list.
            e.printStackTrace()
            mEventParticipantsList
        }
    }

    private fun setMVVMObserver() {
        mViewModel = ViewModelProvider(this)[EventViewModel::class.java]
        // Each response hides the progress dialog, the refresh spinner and the loading layout
        // first, because any of them may have been shown by the caller.
        mViewModel.eventJoinInfo.observe(this, { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            vb.layLoading.visibility = View.GONE
            if (response.isSuccessful!!) {
                vb.errorEventDetail.layError.visibility = View.GONE
                mEventInfoData = response.data as EventJoinData
                // Only the first entry of eventinfo is used as the event being shown.
                mEventInfo = mEventInfoData.eventinfo.get(0)
                setEventData()
            } else {
                vb.errorEventDetail.layError.visibility = View.VISIBLE
                vb.errorEventDetail.tvErrorLay.text = response.message
            }
        })
    }

    private fun setEventData() {
        //show event name
        vb.eventNameTv.text = mEventInfo.event_name

        //set state of event accordingly
        when (mEventInfo.eventParticipantsStatus) {
            // Status 0 shows the open label, 1 full, and 2 cancelled, each with its own
            // background. Any other value leaves the label as it was.
            0 -> {
                vb.eventJoinBtn.visibility = View.VISIBLE
                //show event status
                vb.eventStatusTv.text = getString(R.string.open)
                vb.eventStatusTv.background = ContextCompat.getDrawable(this, R.drawable.back_open)
            }
            1 -> {
                //hide join button
                vb.eventJoinBtn.visibility = View.GONE
                //show event status
                vb.eventStatusTv.text = getString(R.string.full)
                vb.eventStatusTv.background = ContextCompat.getDrawable(this, R.drawable.back_full)
            }
            2 -> {
                //hide join button
                vb.eventJoinBtn.visibility = View.GONE
                //show event status
                vb.eventStatusTv.text = getString(R.string.cancelled)
                vb.eventStatusTv.background = ContextCompat.getDrawable(this, R.drawable.back_cancelled)
            }
        }
        // This check runs after the status switch, so canJoin decides the button's final
        // visibility. For example, status 1 with canJoin true still shows the button.
        if (mEventInfo.canJoin) {
            vb.eventJoinBtn.visibility = View.VISIBLE
        } else {
            vb.eventJoinBtn.visibility = View.GONE
        }
        //show event date and game name
        vb.eventVenueTv.text = CommonMethods.getDisplayTime(mEventInfo.event_Date_time, "dd MMM")
        // The same timestamp is formatted twice: "dd MMM" for the date field and the 12-hour
        // "hh:mm a" for the time field.
        vb.tvTime.text = CommonMethods.getDisplayTime(mEventInfo.event_Date_time, "hh:mm a")
        vb.eventPlayerTypeTv.text = mEventInfo.player_type
        vb.eventPriceTv.text = getString(R.string.ruppee_sign) + " " + mEventInfo.price
        vb.tvCheerPrice.text = getString(R.string.ruppee_sign) + " " + mEventInfo.cheerPrice
        //show info for event
        vb.eventMapTv.text = mEventInfo.map
        vb.eventModeTv.text = mEventInfo.mode
        vb.eventOrganizerTv.text = mEventInfo.organizer
        vb.eventTotalParticipantsTv.text =
            "TOTAL SPOTS " + mEventInfo.totalparticipantsAllowed.toString()
        //show remaining spots
        val leftSpots = mEventInfo.totalparticipantsAllowed - mEventInfo.participantCount
        // Example: 100 spots allowed and 37 participants show "63 Left", and the bar is set to max
        // 100, progress 37.
        vb.eventParticipantsLeftTv.text = "$leftSpots Left"
        vb.eventParticipantsPb.max = mEventInfo.totalparticipantsAllowed
        vb.eventParticipantsPb.progress = mEventInfo.participantCount
        //check room id and password visibility
        if (mEventInfo.roomId.isEmpty() && mEventInfo.roomPassword.isEmpty()) {
            //hide room layout and show no room layout
            if (mEventInfo.eventParticipantsStatus==2){
                // Room details are hidden only when both the id and the password are empty. Status
                // 2 then shows the cancellation note, and other statuses show the note about when
                // the room details appear.
                vb.tvNoRoom.visibility = View.VISIBLE
                vb.layRoomContent.visibility = View.GONE
                //show organizer cancelled event message
                vb.tvNoRoom.text = HtmlCompat.fromHtml(
                    "This event is" + "<font color='#fea500'> Cancelled </font>"+"by the event organizer.",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }else{
                vb.tvNoRoom.visibility = View.VISIBLE
                vb.layRoomContent.visibility = View.GONE
                //show note to players about room details
                vb.tvNoRoom.text = HtmlCompat.fromHtml(
                    "Note:" + "<font color='#fea500'> RoomID and Password </font>" + "will be visible 15min before the event to those who have LogIn and Registered in the event.",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        } else {
            //hide No Room layout and show room layout
            vb.tvNoRoom.visibility = View.GONE
            // If either field has a value the room layout is shown, even if the other field is
            // empty.
            vb.layRoomContent.visibility = View.VISIBLE
            //organizer room id and password
            vb.eventRoomIdTv.text = mEventInfo.roomId
            vb.eventRoomPasswordTv.text = mEventInfo.roomPassword
        }
        //show organizer image
        Glide.with(this)
            .load(mEventInfo.organizerImage)
            .placeholder(R.mipmap.ic_default_profile)
            .into(vb.eventOrganizerIv)

        //refill participants list from response
        mEventParticipantsList = ArrayList()
        // The list is replaced with the fetched participants, while pageNumber keeps its value
        // from before the refresh.
        mEventParticipantsList.addAll(mEventInfoData.participants)
        if (mEventParticipantsList.size > 0) {
            vb.participantsViewLl.visibility = View.VISIBLE
            // totalPages and the row indexes must be set before the adapter slices the list and
            // setUpArrow compares pageNumber to totalPages.
            setUpParticipantList()
            setParticipantsListAdapter()
        } else {
            vb.participantsViewLl.visibility = View.GONE
        }
        // Disabling the button and clearing isClickable is what makes the join click handler
        // ignore taps. The else branch restores both, so a refresh that drops the user re-enables
        // joining.
        if (iAmParticipant()) {
            vb.eventJoinBtn.background =
                ContextCompat.getDrawable(this, R.drawable.back_button_blue)
            vb.eventJoinBtn.setTextColor(
                ContextCompat.getColor(this, R.color.button_text_white)
            )
            vb.eventJoinBtn.isEnabled = false
            vb.eventJoinBtn.isClickable = false
            vb.eventJoinBtn.text = getString(R.string.already_joined)
        } else {
            vb.eventJoinBtn.background = ContextCompat.getDrawable(this, R.drawable.back_button_round)
            vb.eventJoinBtn.setTextColor(
                ContextCompat.getColor(this, R.color.button_text_black)
            )
            vb.eventJoinBtn.isEnabled = true
            vb.eventJoinBtn.isClickable = true
            vb.eventJoinBtn.text = getString(R.string.join)
        }
    }

    //make api call to fetch event details
    private fun getEventJoinInfo(show: Boolean) {
        // Swipe-to-refresh passes false because its own spinner already shows progress. The
        // observer hides the progress dialog in either case.
        if (show) CommonMethods.showProgress(this)
        mViewModel.getEventJoinInfoData(SharedPrefUtil.getInstance().userId, eventId.toString())
    }

    /**
     * Only a positive result leads on: the join dialog is dismissed and the success dialog is
     * shown on the back stack, reporting to onSuccess.
     */
    override fun onOptionResult(dialog: DialogFragment?, isPositive: Boolean) {
        if (isPositive) {
            dialog!!.dismissAllowingStateLoss()
            val ft = supportFragmentManager.beginTransaction()
            ft.addToBackStack(null)
            val eventJoinedSuccessDialog = EventJoinedSuccessDialog.newInstance()
            eventJoinedSuccessDialog.setDialogResultListener(this)
            eventJoinedSuccessDialog.show(ft, "dialog")
        }
    }

    /**
     * The stored user id is parsed to Int and compared with each participant_user_id. If parsing
     * fails, the exception is caught and the user is treated as not joined.
     */
    private fun iAmParticipant(): Boolean {
        return try {
            for (participant in mEventParticipantsList) {
                //check if this participant is user who has logged in
                if (SharedPrefUtil.getInstance().userId.toInt() == participant.participant_user_id) {
                    return true
                }
            }
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * A positive result dismisses the success dialog and refetches with the progress dialog. The
     * reloaded participants then decide through iAmParticipant whether the button shows the
     * already-joined state.
     */
    override fun onSuccess(dialog: DialogFragment?, isPositive: Boolean) {
        if (isPositive) {
            dialog!!.dismissAllowingStateLoss()
            //fetch events with progress
            getEventJoinInfo(true)
        }
    }
}
