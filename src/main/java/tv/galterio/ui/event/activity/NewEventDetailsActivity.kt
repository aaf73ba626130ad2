/*
 * Shows one event's details and a paged list of its participants, driven by `EventViewModel`
 * LiveData. `initializer` reads the intent extras, registers the observers, wires the click
 * listeners and then requests the event details. The details observer fills the screen through
 * `setScreenData`, moves `currentPages` to 1 and requests that participants page. The participants
 * observer caches each page in `participantMap` and renders it. Edit and join results come back
 * through `onActivityResult` and reload everything, while cancel and delete finish the screen with
 * `RESULT_OK`.
 */
package tv.galterio.ui.event.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.createEventResponse.NewEventDetailsData
import tv.galterio.data.response.createEventResponse.ParticipantsData
import tv.galterio.databinding.ActivityNewEventDetailsBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.chat.activity.EventChatActivity
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.event.adapter.NewEventParticipantsAdapter
import tv.galterio.ui.event.dialog.StreamerEventMenuDialog
import tv.galterio.ui.event.fragments.EventsMainFragment
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.ui.profile.activities.OtherProfileActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.customs.TextViewSemiBold
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

/**
 * Implements `StreamerEventMenuListener` so that the menu dialog opened from `ivMenu` can call
 * back into the edit, delete, cancel and send-details handlers at the bottom of this class.
 */
class NewEventDetailsActivity : BaseActivity<ActivityNewEventDetailsBinding>(),StreamerEventMenuDialog.StreamerEventMenuListener {
    /****** View Model */
    private lateinit var mViewModel : EventViewModel

    /**** Global Varibale */
    private var organizerId = 0
    private var eventId = 0
    /**
     * Assigned only in `setScreenData`, so handlers that can run before the details arrive check
     * `isInitialized` first.
     */
    private lateinit var eventDetails : NewEventDetailsData
    /**
     * Holds the `participation_status` from the details response; the value 1 makes
     * `updateJoinButtonStatus` show the joined state.
     */
    private var participationStatus = 0
    /**
     * One-based number of the participants page on screen; 0 means no page has been requested yet,
     * and the details observer raises it to 1.
     */
    private var currentPages = 0
    /**
     * Caches participant pages by page number, so going back, or forward to a page already seen,
     * needs no new request; `reloadThisScreen` clears it.
     */
    private var participantMap : HashMap<Int,List<ParticipantsData>> = HashMap()
    private var fromProfile = false
    private var showMenu = false
    private var isLastPage = false
    /**
     * Starting value only; every participants response overwrites it with `total_page`.
     */
    private var totalPages = 7
    override fun getContentId(): ActivityNewEventDetailsBinding {
        return ActivityNewEventDetailsBinding.inflate(layoutInflater)
    }

    /******** Participants adapter view */
    private lateinit var mParticipantsAdapter: NewEventParticipantsAdapter
    private var mEventParticipantsList = ArrayList<ParticipantsData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer(){
        // Both ids default to 0 when the extra is missing, and both are sent in the details
        // request and passed on to the chat screen.
        organizerId = intent.getIntExtra(Constants.INTENT_KEY,0)
        eventId = intent.getIntExtra("eventId",0)
        // `mViewModel` is created inside `getMVVMObserver`, and `fetchScreenData` below calls it,
        // so this has to run before the fetch.
        if(!::mViewModel.isInitialized){
            getMVVMObserver()
        }
        fromProfile = intent.getBooleanExtra("fromProfile",false)
        showMenu = intent.getBooleanExtra(Constants.SHOW_MENU,false)
        setListener()
        fetchScreenData()
    }

    private fun setListener() {

        // Opens the event chat with the organizer id and the event id.
        vb.fbChat.setOnClickListener {
            FirebaseEventLogger.instance.chatTournamentEvent(this)
            FirebaseEventLogger.instance.chatTournamentEventUX()
            startActivity(Intent(this, EventChatActivity::class.java).apply {
                putExtra(Constants.INTENT_KEY, organizerId)
                putExtra(Constants.INTENT_EXTRA, eventId)
            })
        }

        vb.layOrganizer.setOnClickListener {
            startActivity(Intent(this,OtherProfileActivity::class.java)
                .apply { putExtra(Constants.INTENT_KEY,organizerId) })
        }

        vb.ivBack.setOnClickListener{
            onBackPressed()

        }

        // Pull-to-refresh reloads the whole screen; the details observer turns the spinner off
        // when the response arrives.
        vb.swipeToRefresh.setOnRefreshListener {
            reloadThisScreen()
        }

        vb.tvHowPlay.setOnClickListener {
            // Ignored until the details have loaded, because the rules text comes from
            // `eventDetails`.
            if(::eventDetails.isInitialized) {
                startActivity(Intent(this,HowToPlayActivity::class.java)
                    .apply { putExtra(Constants.INTENT_KEY,eventDetails.event_rules) })
                overridePendingTransition(R.anim.slide_in_right, R.anim.anim_no_anim)
            }
        }

        vb.tvDiscord.setOnClickListener {
            // The Discord id shown on screen is opened as a URL, and only when it is non-empty.
            if(vb.tvDiscord.text.toString().isNotEmpty()) {
                openUrlFromIntent(vb.tvDiscord.text.toString())
            }
        }

        vb.btnCopyRoomId.setOnClickListener {
            CommonMethods.copyToClipboard(vb.tvRoomId.text.toString(),"RoomId")
        }
        vb.btnCopyPassword.setOnClickListener {
            CommonMethods.copyToClipboard(vb.tvPassword.text.toString(),"Password")
        }

        vb.ivMenu.setOnClickListener {
            StreamerEventMenuDialog.newInstance().show(supportFragmentManager,"dialog")
        }

        vb.btnJoin.setOnClickListener {
            // `updateJoinButtonStatus` turns clickability off once the user has joined, which
            // routes a tap to the "already joined" toast.
            if (it.isClickable) {
                if (SharedPrefUtil.getInstance().isLogin) {
                    try {
                        FirebaseEventLogger.instance.joinEventFirebaseEvent(this)
                        FirebaseEventLogger.instance.joinEventFirebaseEventUX()
                        // Request code 100 is matched in `onActivityResult`, and a `RESULT_OK`
                        // from it marks the tournament as joined.
                        startActivityForResult(Intent(this, JoinEventActivity::class.java)
                            .apply {
                                putExtra(Constants.INTENT_EXTRA, eventDetails)
                            },
                            100
                        )
                    }catch (e:Exception){
                        e.printStackTrace()
                        ToastUtils.shortToast(getString(R.string.some_error_occurred))
                    }
                } else {
                    // Users who are not logged in get a login warning instead of the join screen.
                    WarningDialog.newInstance(getString(R.string.login),
                        getString(R.string.login_dialog_message),
                        1).show(supportFragmentManager,"dialog")
                }
            }else{
                ToastUtils.longToast(getString(R.string.already_joined))
            }
        }

        // Advances one page, using the cache when it can. Example: on page 2 of 3, tapping moves
        // to page 3. If page 3 is not cached, the arrow is made non-clickable until the fetched
        // page arrives. `setUpArrow` then restores it, or keeps it grey because 3 equals
        // `totalPages`.
        vb.ivNext.setOnClickListener {
            if(it.isClickable){
                if(currentPages < totalPages) {
                    ++currentPages
                    isLastPage = currentPages >= totalPages
                    if(participantMap.keys.contains(currentPages)){
                        setUpParticipantsAdapter()
                    }else{
                        it.isClickable = false
                        fetchParticipants()
                    }
                }
            }
        }

        // Steps back one page and renders it from the cache.
        vb.ivPrevious.setOnClickListener {
            if(it.isClickable){
                if(currentPages > 0) {
                    --currentPages
                    isLastPage = currentPages >= totalPages
                    setUpParticipantsAdapter()
                }
            }
        }

        vb.errorNewEventDetail.btnRetry.setOnClickListener {
            reloadThisScreen()
        }
    }

    private fun fetchParticipants() {
        // Requests the page numbered `currentPages` for this event, so `eventDetails` must already
        // be set.
        mViewModel.getEventParticipants(ApiModel.Companion.EventParticipantsModel(eventDetails.event_id,currentPages))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is used for joining and 101 for editing the event. A RESULT_OK from
        // joining sets the joined flag; either one reloads the whole screen.
        if(requestCode == 100 && resultCode == RESULT_OK){
            Log.i("Galterio", "Event joined sucess")
            SharedPrefUtil.getInstance().tournamentJoined = true
            reloadThisScreen()
        }else if(requestCode == 101 && resultCode == RESULT_OK){
            reloadThisScreen()
        }
    }

    /**
     * Resets the paging state so that the details observer's increment starts again at page 1 and
     * no stale page is served from the cache.
     */
    private fun reloadThisScreen() {
        vb.errorNewEventDetail.layError.visibility = View.GONE
        vb.layLoading.visibility = View.VISIBLE
        currentPages = 0
        participantMap.clear()
        fetchScreenData()
    }

    private fun fetchScreenData() {
        // The progress dialog is hidden by the participants observer or by the failure branches of
        // the details observer.
        CommonMethods.showProgress(this)
        mViewModel.getEventDetails(ApiModel.Companion.EventDetailsModel(organizerId,eventId,
            SharedPrefUtil.getInstance().userId))
    }

    private fun getMVVMObserver() {
        mViewModel = ViewModelProvider(this)[EventViewModel::class.java]

        /***** Event Details observer */
        mViewModel.eventDetailsData.observe(this) {
            // The spinner is stopped whether or not the request succeeded.
            if(vb.swipeToRefresh.isRefreshing){
                vb.swipeToRefresh.isRefreshing = false
            }
            vb.layLoading.visibility = View.GONE
            if(it.isSuccessful!!){
                // Only the first entry of `event_details` is used. A null or empty result shows an
                // error toast and closes the screen.
                if(it.data != null && it.data!!.event_details.isNotEmpty()){
                    val eventDetails = it.data!!.event_details[0]
                    setScreenData(eventDetails,it.data!!.participation_status)
                    // Moves from page 0 to page 1 before the first participants request, on the
                    // first load and after every reload.
                    ++currentPages
                    fetchParticipants()
                }else{
                    CommonMethods.hideProgress()
                    ToastUtils.shortToast(getString(R.string.some_error_occurred))
                    finish()
                }

            }else{
                // A failed response shows the error layout, whose retry button calls
                // `reloadThisScreen`.
                CommonMethods.hideProgress()
                vb.errorNewEventDetail.layError.visibility = View.VISIBLE
            }
        }

        /**** Event Participants */
        mViewModel.eventParticipantsData.observe(this){
            CommonMethods.hideProgress()
            if(it.isSuccessful!!){
                val data = it.data!!
                // `totalPages` follows the server on every response, which keeps the Next arrow
                // state in `setUpArrow` current.
                totalPages = data.total_page
                isLastPage = currentPages >= totalPages
                // A page already in the cache is not replaced, so a repeated response for the same
                // page keeps the first copy.
                if(!(participantMap.keys.contains(currentPages))){
                    participantMap[currentPages] = data.event_details

                    mEventParticipantsList.addAll(data.event_details)
                }

                // An empty first page shows the "no participants" text and skips numbering and
                // rendering. Any other page is numbered, refreshes the join button from the saved
                // details and status, and is drawn.
                if(currentPages==1 && data.event_details.isEmpty()){
                    vb.tvNoParticipant.visibility = View.VISIBLE
                }else{
                    vb.tvNoParticipant.visibility = View.GONE
                    addIndexToList()
                    updateJoinButtonStatus(eventDetails,participationStatus)
                    setUpParticipantsAdapter()
                }
            }
        }

        /***** Cancel Event */
        mViewModel.cancelEventData.observe(this) {
            CommonMethods.hideProgress()
            // On success the flag tells other screens to refresh their tournament events, and
            // `RESULT_OK` lets the caller react before this screen closes.
            if(it.isSuccessful!!){
                SharedPrefUtil.getInstance().updateTournamentEvents = true
                setResult(Activity.RESULT_OK)
                finish()
            }
        }

        /**** delete Event */
        mViewModel.deleteEventData.observe(this) {
            CommonMethods.hideProgress()
            if(it.isSuccessful!!){
                SharedPrefUtil.getInstance().updateTournamentEvents = true
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Numbers the participants of the current page, assuming 10 per page. Example: page 3 starts
     * at (3-1)*10+1 = 21, so its entries get 21, 22 and so on. The page must already be in
     * `participantMap`.
     */
    private fun addIndexToList(){
        var start = (currentPages-1)*10+1
        participantMap[currentPages]!!.forEach {
            it.index = start++
        }
    }

    /**
     * Builds a new layout manager and adapter for the cached page each time; nothing is drawn if
     * the page is not cached. Any exception while building is printed, and the previous list stays
     * on screen.
     */
    private fun setUpParticipantsAdapter(){

        try {
            val list = participantMap[currentPages]
            list?.let {
                setUpArrow()
                // True only when the screen was opened from a profile and the logged-in user's id,
                // parsed from its string form, equals the event's `user_id`.
                val isCreatorInList = fromProfile && SharedPrefUtil.getInstance().userId.toInt() == eventDetails.user_id

                vb.eventParticipantsRv.layoutManager = LinearLayoutManager(this)
                mParticipantsAdapter = NewEventParticipantsAdapter(this, it as ArrayList<ParticipantsData>, isCreatorInList)
                vb.eventParticipantsRv.adapter = mParticipantsAdapter
                vb.eventParticipantsRv.isNestedScrollingEnabled = false
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Previous is greyed and inert on page 1, and Next is greyed when the page equals
     * `totalPages`. Example: with `totalPages` 1, both arrows are disabled.
     */
    private fun setUpArrow(){
        if(currentPages == 1){
            vb.ivPrevious.setImageResource(R.drawable.ic_previous_grey)
            vb.ivPrevious.isClickable = false
        }else{
            vb.ivPrevious.isClickable = true
            vb.ivPrevious.setImageResource(R.drawable.ic_previous_primary)
        }

        if(currentPages == totalPages){
            vb.ivNext.isClickable = false
            vb.ivNext.setImageResource(R.drawable.ic_next_grey)
        }else{
            vb.ivNext.isClickable = true
            vb.ivNext.setImageResource(R.drawable.ic_next_primary)
        }
    }

    private fun setScreenData(data: NewEventDetailsData, status: Int) {
        // Stores the details and status for later calls from the participants observer and the
        // menu handlers.
        eventDetails = data
        participationStatus = status
        vb.tvEntryCoins.text = data.event_fee.toString()
        // The banner prefers the event image, then the game icon, then the placeholder.
        if(data.event_image?.isNotEmpty() == true){
            Glide.with(this)
                .load(data.event_image)
                .placeholder(R.mipmap.ic_placeholder)
                .into(vb.ivWall)
        }else if(data.icon?.isNotEmpty() == true){
            Glide.with(this)
                .load(data.icon)
                .placeholder(R.mipmap.ic_placeholder)
                .into(vb.ivWall)
        }else{
            vb.ivWall.setImageResource(R.mipmap.ic_placeholder)
        }

        if(data.icon?.isNotEmpty() == true){
            Glide.with(this)
                .load(data.icon)
                .placeholder(R.mipmap.ic_placeholder)
                .into(vb.ivGame)
        }else{
            vb.ivGame.setImageResource(R.mipmap.ic_search_games)
        }

        if(data.organiserImage?.isNotEmpty() == true){
            Glide.with(this)
                .load(data.organiserImage)
                .placeholder(R.mipmap.ic_placeholder)
                .into(vb.ivOrganizer)
        }else{
            vb.ivOrganizer.setImageResource(R.mipmap.ic_default_profile)
        }


        vb.tvGameName.text = data.game_name
        vb.tvEventName.text = data.event_name

        try {
            // `event_datetime` is read as an epoch value in milliseconds or seconds and formatted
            // as date and time. Upcoming events show a countdown, all others a time-ago text.
            // Without it, the plain `event_date` and `event_time` are shown and the countdown is
            // hidden. Any parse failure shows "not available" for both fields.
            if(data.event_datetime != null && eventDetails.event_datetime!!.isNotEmpty() && !eventDetails.event_datetime!!.isBlank()){
                vb.tvDate.text = CommonMethods.utcLongToNormal(data.event_datetime.toLong(),"dd MMM, yyyy")
                vb.tvTime.text = CommonMethods.utcLongToNormal(data.event_datetime.toLong(),"hh:mm a")
                when(data.event_status){
                    Constants.EVENT_UPCOMING -> {
                        vb.tvToGo.text = CommonMethods.getToGoStatus(data.event_datetime.toLong())
                    }
                    Constants.EVENT_ONGOING -> {
                        vb.tvToGo.text = CommonMethods.getTimeAgoStatus(data.event_datetime.toLong())
                    }
                    else -> {
                        vb.tvToGo.text = CommonMethods.getTimeAgoStatus(data.event_datetime.toLong())
                    }
                }
            }else{
                if(data.event_date != null && !data.event_date.isBlank()) {
                    vb.tvDate.text = CommonMethods.getDisplayTime(data.event_date, "dd MMM, yyyy")
                }
                vb.tvTime.text = data.event_time
                vb.tvToGo.visibility = View.GONE
            }
        }catch (e:Exception){
            e.printStackTrace()
            vb.tvDate.text = getString(R.string.not_available)
            vb.tvTime.text = getString(R.string.not_available)
            vb.tvToGo.visibility = View.GONE
        }

        vb.tvMode.text = data.game_slot
        vb.tvOrganizer.text = data.organiserUserName
        vb.tvIgn.text = data.organiser_IGN
        vb.tvUid.text = data.organiser_UID
        vb.tvDiscord.text = data.discord_id

        updateJoinButtonStatus(data, status)

        // The room id and password block is shown only when a non-empty room id exists.
        if(data.event_room_id != null) {
            if(data.event_room_id.isEmpty()){
                vb.layIdPassword.visibility = View.GONE
            }else {
                vb.layIdPassword.visibility = View.VISIBLE
                vb.tvRoomId.text = data.event_room_id
                vb.tvPassword.text = data.event_password
            }
        }else{
            vb.layIdPassword.visibility = View.GONE
        }


        // Runs last so that a cancelled or deleted event still has its details filled behind the
        // dialog.
        checkIfEventIsCancelled(data.event_status)
    }

    private fun checkIfEventIsCancelled(status: Int) {
       // For a cancelled or deleted event, shows a dialog that cannot be cancelled; its OK button
       // closes the screen with `RESULT_OK`.
       if(status == Constants.EVENT_CANCEL || status == Constants.EVENT_DELETE) {
           try {
               val dialog = Dialog(this, R.style.MyDialog)
               dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
               dialog.window!!.setGravity(Gravity.CENTER)
               dialog.window!!.setGravity(Gravity.CENTER_VERTICAL)
               dialog.window!!
                   .setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.black_alpha_01)))
               dialog.setCancelable(false)
               dialog.setContentView(R.layout.dialog_stream_ended)
               val tvExit = dialog.findViewById<TextViewSemiBold>(R.id.tvExit)
               dialog.findViewById<TextViewMedium>(R.id.tvMessage)
                   .text = getString(R.string.dialog_event_ended)
               tvExit.text = getString(R.string.ok)
               tvExit.setOnClickListener {
                   dialog.dismiss()
                   setResult(Activity.RESULT_OK)
                   finish()
               }
               // The dialog is skipped once the activity is destroyed, because it cannot be shown
               // on a window that no longer exists.
               if (!isDestroyed) dialog.show()
           }catch (e:Exception){
               e.printStackTrace()
           }
       }
    }

    /**
     * For the event's creator, the join button is hidden, chat is shown, and the menu appears only
     * when opened from a profile with `showMenu` set. For others, status 1 means joined: the
     * button is disabled and shows "joined", chat appears, and the shared `EventsMainFragment`
     * fields record this event. Any other status offers Join and hides chat.
     */
    private fun updateJoinButtonStatus(data: NewEventDetailsData, status: Int) {
        if(SharedPrefUtil.getInstance().userId == data.user_id.toString()){
            vb.btnJoin.visibility = View.GONE
            vb.fbChat.visibility = View.VISIBLE
            if(fromProfile && showMenu){
                vb.ivMenu.visibility = View.VISIBLE
            }else{
                vb.ivMenu.visibility = View.GONE
            }
        }else{
            vb.btnJoin.visibility = View.VISIBLE
            vb.ivMenu.visibility = View.GONE
            if(status == 1){
                EventsMainFragment.isUserJoinTournament = true
                EventsMainFragment.tournamentId = eventId
                vb.btnJoin.isEnabled = false
                vb.btnJoin.isClickable = false
                vb.btnJoin.text  = getString(R.string.joined)
                vb.fbChat.visibility = View.VISIBLE
            }else{
                vb.fbChat.visibility = View.GONE
                vb.btnJoin.isEnabled = true
                vb.btnJoin.isClickable = true
                vb.btnJoin.text  = getString(R.string.join)
            }
        }

        // An ongoing event hides the join button for everyone, overriding the branches above.
        if(data.event_status == Constants.EVENT_ONGOING){
            vb.btnJoin.visibility = View.GONE
        }
    }

    override fun onEditClick() {
        // Opens the editor in edit mode with the current details; request code 101 triggers a
        // reload on `RESULT_OK`.
        startActivityForResult(Intent(this,CreateNewEventActivity::class.java).apply {
            putExtra(Constants.INTENT_KEY,Constants.EVENT_EDIT)
            putExtra(Constants.INTENT_EXTRA,eventDetails)
        },101)
    }

    override fun onDeleteClick() {
        if(::eventDetails.isInitialized) {
            CommonMethods.showProgress(this)
             // Sends the user id, the event id, the event's current status and the target status.
             // The delete observer finishes the screen on success.
             mViewModel.deleteEvent(ApiModel.Companion.DeleteEventModel(SharedPrefUtil.getInstance().userId.toInt()
                ,eventDetails.event_id,eventDetails.event_status, Constants.EVENT_DELETE))
        }
    }

    override fun onCancelClick() {
        if(::eventDetails.isInitialized) {
            CommonMethods.showProgress(this)
             // Same request shape as delete, with the cancel status; the cancel observer handles
             // the result.
             mViewModel.cancelEvent(ApiModel.Companion.CancelEventModel(SharedPrefUtil.getInstance().userId.toInt(),eventDetails.event_id
            ,eventDetails.event_status,Constants.EVENT_CANCEL))
        }
    }

    override fun onSendDetailsClick() {
        if(::eventDetails.isInitialized) {
            // Opens the room-details sender for this event's id, only once the details have
            // loaded.
            startActivity(Intent(this, SendRoomDetailsActivity::class.java).apply { putExtra(Constants.INTENT_KEY,eventDetails.event_id) })
        }
    }
}
