/*
 * Runs a two-page form that creates a new event or edits an existing one, chosen by the mode
 * passed in the launching intent. initializer reads that mode, wires the listeners, registers the
 * view-model observers and then asks for the list of games. Tapping a game fetches its match types
 * and modes, caches them in gameMap by game id, and builds the two dependent spinners from them.
 * Date and time arrive from picker dialogs through onItemSelected. The create button validates the
 * fields, converts date and time to a UTC timestamp, and sends a create or update request whose
 * result observer logs analytics and closes the screen.
 */
package tv.galterio.ui.event.activity

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.android.synthetic.main.activity_create_new_event.*
import tv.galterio.R
import tv.galterio.data.model.ApiModel.Companion.CreateEventModel
import tv.galterio.data.response.createEventResponse.EventGameDetailsData
import tv.galterio.data.response.createEventResponse.NewEventDetailsData
import tv.galterio.data.response.createEventResponse.TournamentGame
import tv.galterio.ui.event.adapter.EventGameAdapter
import tv.galterio.ui.event.mvvm.EventViewModel
import tv.galterio.utils.helper.ImagePicker
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.listener.PickerDialogListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants.Companion.EVENT_ADD
import tv.galterio.utils.others.Constants.Companion.EVENT_EDIT
import tv.galterio.utils.others.Constants.Companion.INTENT_EXTRA
import tv.galterio.utils.others.Constants.Companion.INTENT_KEY
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import tv.galterio.utils.others.Validator
import tv.galterio.utils.pickers.DatePicker
import tv.galterio.utils.pickers.TimePicker

/**
 * Overrides the ImagePicker hooks (getContentId, selectedImage, selectedVideo) and receives date
 * and time picker results through PickerDialogListener.onItemSelected.
 */
class CreateNewEventActivity : ImagePicker(), PickerDialogListener<String> {
    /**
     * Assigned only in EVENT_EDIT mode, and every read below happens under an EVENT_EDIT check,
     * because reading it in add mode would throw UninitializedPropertyAccessException.
     */
    private lateinit var eventDetails: NewEventDetailsData
    private lateinit var gamesAdapter: EventGameAdapter
    /**
     * Cache of per-game details keyed by game id. fetchDetailsForGame creates it lazily, and the
     * eventGameDetails observer fills it, so each game is requested at most once per successful
     * response.
     */
    private lateinit var gameMap: HashMap<Int, ArrayList<EventGameDetailsData>>
    /**
     * Maps each match type to its list of modes for the game now shown; it is rebuilt on every
     * updateSpinners call and read by updateModeSpinner.
     */
    private lateinit var gameDetailsMap: HashMap<String, ArrayList<String>>
    private lateinit var mViewModel: EventViewModel
    /**
     * Starts false so that the first updateScreenPage call in initializer flips it to true and
     * shows page one.
     */
    private var onFirstPage = false

    private var sameDaySelected = false
    /**
     * Zero until a game is tapped or loaded from the edited event; it is passed to the validator
     * as is.
     */
    private var selectedGame = 0
    private var selectedMatchType = ""
    private var selectedMode = ""
    private var selectedDate = ""
    private var selectedTime = ""
    private var selectedThumb = ""
    /**
     * Holds the server image of the edited event and is sent beside selectedThumb in updates; it
     * stays empty for new events.
     */
    private var previousThumb = ""
    private var eventDateTime = ""

    private var screenMode = EVENT_ADD


    override fun getContentId(): Int {
        return R.layout.activity_create_new_event
    }

    override fun selectedVideo(videoPath: String, thumbPath: String?) {
    }

    /**
     * An empty or null path keeps the previously chosen thumbnail, but the image view is reloaded
     * either way.
     */
    override fun selectedImage(imagePath: String?) {
        if (!imagePath.isNullOrEmpty())
            selectedThumb = imagePath
        Glide.with(this).load(selectedThumb).into(ivThumb)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // A missing key falls back to add mode.
        screenMode = intent.getIntExtra(INTENT_KEY, EVENT_ADD)
        if (screenMode == EVENT_EDIT) {
            // The !! throws if edit mode is launched without the event extra.
            eventDetails = intent.getParcelableExtra(INTENT_EXTRA)!!
        }
        // Order matters: getMVVMObserver assigns mViewModel, which getEventGames uses, so the
        // observers must be registered before the games request is sent.
        setListener()
        getMVVMObserver()
        updateScreenPage()
        getEventGames()
    }

    private fun getEventGames() {
        // The progress shown here is hidden by the eventGameData observer.
        CommonMethods.showProgress(this)
        mViewModel.getGamesForEvent()
    }

    private fun setListener() {
        // Keeps the parent from stealing scroll gestures while the rules field is touched,
        // releases the parent on ACTION_UP, and returns false so the field still handles the touch
        // itself.
        etRules.setOnTouchListener { v: View, event: MotionEvent ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // Masking with ACTION_MASK strips the pointer-index bits so only the action type is
            // compared.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // On page two the back icon returns to page one, because updateScreenPage toggles the
        // page; on page one it leaves the screen.
        ivBack.setOnClickListener {
            if (onFirstPage)
                onBackPressed()
            else
                updateScreenPage()

        }
        // Moves to page two without validating; validation happens only on btnCreate.
        btnNext.setOnClickListener {
            updateScreenPage()
        }
        btnCancel.setOnClickListener {
            onBackPressed()
        }

        // These text views act as placeholders over the spinners: taps are forwarded to the
        // spinners, and the views are hidden once a value is picked.
        tvMatchType.setOnClickListener { spMatchType.performClick() }
        tvMode.setOnClickListener { spMode.performClick() }
        tvDate.setOnClickListener {
            DatePicker().show(supportFragmentManager, "datePicker")
        }
        tvTime.setOnClickListener {
            // The time picker receives the flag recorded by the most recent date pick.
            TimePicker(sameDaySelected).show(supportFragmentManager, "timePicker")
        }
        ivThumb.setOnClickListener {
            checkPermissionCamera(false, false)
        }

        btnCreate.setOnClickListener {
            if (Validator.createEventValidator(
                    etEventName.text.toString(),
                    selectedDate,
                    selectedTime,
                    selectedGame,
                    selectedMatchType,
                    selectedMode,
                    etIgn.text.toString(),
                    etDiscord.text.toString()
                )
            ) {
                // A selectedDate containing "T", which is a combined date-time string, is first
                // reduced to its yyyy-MM-dd part; the date and time are then joined with one space
                // and converted to a UTC timestamp. Other dates are joined unchanged.
                if (selectedDate.contains("T"))
                    eventDateTime =
                        CommonMethods.localToUtcTimestampConverter("${CommonMethods.getDisplayTime(selectedDate, "yyyy-MM-dd")} $selectedTime")
                            .toString()
                else
                    eventDateTime =
                        CommonMethods.localToUtcTimestampConverter("$selectedDate $selectedTime")
                            .toString()
                // Both branches show progress, and the createEventData observer hides it in either
                // case.
                if (screenMode == EVENT_EDIT) {
                    CommonMethods.showProgress(this)
                    mViewModel.updateEvent(getUpdateEventModel())
                } else {
                    CommonMethods.showProgress(this)
                    mViewModel.createNewEvent(getCreateEventModel())
                }
            }
        }
    }

    /**
     * Parses the receiver with the given pattern in the given zone, which defaults to UTC. In the
     * default pattern "hh" is the 12-hour clock and "a" the AM/PM marker.
     */
    fun String.toDate(dateFormat: String = "yyyy-MM-dd hh:mm a", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date {
        val parser = SimpleDateFormat(dateFormat, Locale.getDefault())
        parser.timeZone = timeZone
        return parser.parse(this)
    }

    /**
     * Fields are read at call time, so eventDateTime must already be set, as the create click does
     * before calling this. A new event sends id 0 and an empty previous image.
     */
    private fun getCreateEventModel(): CreateEventModel {
        return CreateEventModel(
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            SharedPrefUtil.getInstance().anonymousId,
            SharedPrefUtil.getInstance().userId.toInt(),
            0,
            etEventName.text.toString(),
            selectedDate,
            selectedTime,
            selectedGame,
            selectedMatchType,
            selectedMode,
            etRules.text.toString(),
            etDiscord.text.toString(),
            etIgn.text.toString(),
            etUid.text.toString(),
            selectedThumb,
            "",
            eventDateTime
        )
    }

    /**
     * Same payload as the create model, but it carries the edited event's id and its original
     * image so both thumbnails reach the server.
     */
    private fun getUpdateEventModel(): CreateEventModel {
        return CreateEventModel(
            CommonMethods.getCountryCode(),
            CommonMethods.getLanguageCode(),
            SharedPrefUtil.getInstance().anonymousId,
            SharedPrefUtil.getInstance().userId.toInt(),
            eventDetails.event_id,
            etEventName.text.toString(),
            selectedDate,
            selectedTime,
            selectedGame,
            selectedMatchType,
            selectedMode,
            etRules.text.toString(),
            etDiscord.text.toString(),
            etIgn.text.toString(),
            etUid.text.toString(),
            selectedThumb,
            previousThumb,
            eventDateTime
        )
    }

    /**
     * Flips between the two pages, updating the visible layout, the step label and the circular
     * progress together.
     */
    private fun updateScreenPage() {
        onFirstPage = !onFirstPage

        if (onFirstPage) {
            layFirst.visibility = View.VISIBLE
            laySecond.visibility = View.GONE
            tvProgress.text = "1of2"
            circularProgress.setProgress(1.0, 2.0)
        } else {
            layFirst.visibility = View.GONE
            laySecond.visibility = View.VISIBLE
            tvProgress.text = "2of2"
            circularProgress.setProgress(2.0, 2.0)
        }
    }

    private fun getMVVMObserver() {
        // Scoped to this activity, so the observers below stop with its lifecycle.
        mViewModel = ViewModelProvider(this).get(EventViewModel::class.java)
        // Any unsuccessful response here logs the user out; error code 900 shows the deactivated
        // message and every other code shows the deleted message.
        mViewModel.profileErrorData.observe(this, { errorResponse ->
            CommonMethods.hideProgress()
            if (!errorResponse.isSuccess) {
                if (errorResponse.errorCode == 900)
                    ToastUtils.shortToast(getString(R.string.user_account_deactivated))
                else
                    ToastUtils.shortToast(getString(R.string.user_account_deleted))
                logoutThisProfile()
            }
        })

        mViewModel.eventGameData.observe(this, Observer { it ->
            CommonMethods.hideProgress()
            // The !! throws if the response leaves isSuccessful null.
            if (it.isSuccessful!!) {
                var gameList = it.data!!.tournament_games as ArrayList<TournamentGame>
                setEventGamesAdapter(gameList)
                // In edit mode the event details are applied only after the games adapter exists,
                // because setEventDetails calls gamesAdapter.markGameSelected.
                if (screenMode == EVENT_EDIT)
                    setEventDetails()

            } else {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
                finish()
            }
        })

        mViewModel.eventGameDetails.observe(this, Observer { it ->
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                val eventGameDetailsResponse = it.data!!
                // An empty list caches nothing and leaves the spinners unchanged. Otherwise the
                // list is cached under its first entry's game id, and the spinners are built for
                // that id.
                if (eventGameDetailsResponse.tournament_games.isNotEmpty()) {
                    gameMap[eventGameDetailsResponse.tournament_games[0].game_id] =
                        eventGameDetailsResponse.tournament_games as ArrayList<EventGameDetailsData>
                    updateSpinners(eventGameDetailsResponse.tournament_games[0].game_id)
                }

            } else {
                ToastUtils.shortToast(getString(R.string.some_error_occurred))
                finish()
            }
        })

        // The screen finishes on success and on failure alike, but only success sets RESULT_OK for
        // the caller.
        mViewModel.createEventData.observe(this, Observer { it ->
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                if (screenMode == EVENT_EDIT) {
                    FirebaseEventLogger.getInstance().eventEditSuccessFirebaseEvent(this)
                    FirebaseEventLogger.getInstance().eventEditSuccessFirebaseEventUX()
                } else {
                    FirebaseEventLogger.getInstance().createEventSuccessFirebaseEvent(this)
                    FirebaseEventLogger.getInstance().createEventSuccessFirebaseEventUX()
                }
                setResult(RESULT_OK)
                ToastUtils.longToast(it.message)
                finish()
            } else {
                ToastUtils.longToast(it.message)
                finish()
            }
        })
    }

    private fun setEventDetails() {
        etEventName.setText(eventDetails.event_name)
        tvDate.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        tvTime.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
        // A date that is missing, empty or fails to format shows the not-available text instead.
        if (eventDetails?.event_date != null && eventDetails?.event_date!!.isNotEmpty() ) {
            try {
            tvDate.text = CommonMethods.getDisplayTime(eventDetails.event_date!!, "dd MMM, yyyy")
        } catch (e:Exception){
            e.printStackTrace()
            tvDate.text = getString(R.string.not_available)
        }
        }
        else
            tvDate.text = getString(R.string.not_available)
        tvTime.text = eventDetails.event_time
        gamesAdapter.markGameSelected(eventDetails.event_game_id)
        selectedGame = eventDetails.event_game_id
        // A null date becomes "", which the validator then receives.
        selectedDate = eventDetails.event_date ?: ""
        selectedTime = eventDetails.event_time
        selectedMatchType = eventDetails.game_mode
        selectedMode = eventDetails.game_slot
        // This leads to updateSpinners, which in edit mode selects the stored match type and mode
        // and locks both spinners.
        fetchDetailsForGame(eventDetails.event_game_id)
        tvMatchType.text = eventDetails.game_mode
        tvMode.text = eventDetails.game_slot
        etIgn.setText(eventDetails.organiser_IGN)
        etUid.setText(eventDetails.organiser_UID)
        etDiscord.setText(eventDetails.discord_id)
        etRules.setText(eventDetails.event_rules)
        btnCreate.text = getString(R.string.update)
        tvTitle.text = getString(R.string.edit_an_event)
        if (eventDetails.event_image != null && eventDetails.event_image!!.isNotEmpty()) {
            previousThumb = eventDetails.event_image!!
            selectedThumb = eventDetails.event_image!!
            Glide.with(this).load(eventDetails.event_image).placeholder(R.mipmap.ic_placeholder)
                .into(ivThumb)
        } else
            ivThumb.setImageResource(R.mipmap.ic_placeholder)

    }


    /**
     * With cached details the spinners are built at once. Otherwise a fetch is started, and its
     * observer calls back here once the game is cached.
     */
    private fun updateSpinners(gameID: Int) {
        if (gameMap.containsKey(gameID)) {
            gameDetailsMap = getAvailableTypesAndMode(gameMap[gameID]!!)
            // Match types follow HashMap key order, not the order of the server response.
            val matchTypes = convertSetToArrayList(gameDetailsMap.keys)
            // Create an ArrayAdapter using the string array and a default spinner layout
            val adapter = ArrayAdapter(this, R.layout.selected_spinner_item, matchTypes)
            // Specify the layout to use when the list of choices appears
            adapter.setDropDownViewResource(R.layout.selected_spinner_item)
            // Apply the adapter to the spinner
            spMatchType.adapter = adapter

            // A Spinner also reports its initial selection, so the first match type gets chosen
            // and the mode spinner filled without a tap.
            spMatchType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    selectedMatchType = matchTypes[position]
                    tvMatchType.visibility = View.GONE
                    updateModeSpinner(selectedMatchType)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

            // In edit mode the stored match type is preselected and the spinner is disabled, so
            // the match type cannot be changed.
            if (screenMode == EVENT_EDIT) {
                matchTypes.forEachIndexed { index, s ->
                    if (eventDetails.game_mode == s)
                        spMatchType.setSelection(index)
                }
                spMatchType.isClickable = false
                spMatchType.isEnabled = false
            }
        } else {
            fetchDetailsForGame(gameID)
        }
    }

    private fun updateModeSpinner(sltdMatchType: String) {
        // The key always exists because it comes from the match types list built from this same
        // map.
        val modes = gameDetailsMap[sltdMatchType]!!
        // Create an ArrayAdapter using the string array and a default spinner layout
        val adapter = ArrayAdapter(this, R.layout.selected_spinner_item, modes)
        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.selected_spinner_item)
        // Apply the adapter to the spinner
        spMode.adapter = adapter

        spMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                tvMode.visibility = View.GONE
                selectedMode = modes[position]
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // In edit mode the stored slot is preselected the same way, and the mode spinner is
        // locked.
        if (screenMode == EVENT_EDIT) {
            modes.forEachIndexed { index, s ->
                if (eventDetails.game_slot == s)
                    spMode.setSelection(index)
            }
            spMode.isClickable = false
            spMode.isEnabled = false
        }
    }

    private fun setupSpinners() {
        val list = ArrayList<String>()
        list.add(0, "")
        val adapter = ArrayAdapter(this, R.layout.selected_spinner_item, list)
        adapter.setDropDownViewResource(R.layout.selected_spinner_item)
        spMatchType.adapter = adapter
    }

    /**
     * Copies the set in its iteration order.
     */
    private fun convertSetToArrayList(set: Set<String>): ArrayList<String> {
        var list = ArrayList<String>()
        set.forEach {
            list.add(it)
        }
        return list
    }

    private fun setEventGamesAdapter(list: ArrayList<TournamentGame>) {
        // Games are shown as a horizontal list.
        rvEventGame.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        gamesAdapter =
            EventGameAdapter(this,
                list,
                screenMode,
                object : ListClickListener<TournamentGame> {
                    // Tapping a game records it and loads its match types and modes, from the
                    // cache or from the server.
                    override fun onItemClick(model: TournamentGame) {
                        selectedGame = model.game_id
                        fetchDetailsForGame(selectedGame)
                    }

                })
        rvEventGame.adapter = gamesAdapter
    }

    /**
     * Groups each entry's modes under its match_type. For example, (Solo,A), (Solo,B), (Duo,A)
     * becomes {Solo:[A,B], Duo:[A]}. Duplicate pairs are kept.
     */
    private fun getAvailableTypesAndMode(games: ArrayList<EventGameDetailsData>): HashMap<String, ArrayList<String>> {
        var map = HashMap<String, ArrayList<String>>()
        games.forEach {
            if (map.keys.contains(it.match_type))
                map[it.match_type]!!.add(it.modes)
            else {
                var modes = ArrayList<String>()
                modes.add(it.modes)
                map[it.match_type] = modes
            }
        }
        return map
    }

    private fun fetchDetailsForGame(gameID: Int) {
        // Created here because the first caller may be either setEventDetails or a game tap.
        if(!::gameMap.isInitialized)
            gameMap = HashMap()
        if (!gameMap.keys.contains(gameID)) {
            CommonMethods.showProgress(this)
            mViewModel.getGamesDetailsForEvent(gameID)
        } else
            updateSpinners(gameID)
    }

    override fun onItemSelected(dialogCode: Int, v: String, sameDay: Boolean) {
        // Dialog code 7 is the date picker; anything else is the time picker
        if (dialogCode == 7 && v.length > 0) {
            sameDaySelected = sameDay
            // The raw picker value is stored for validation and submission, while the label shows
            // it reformatted as "dd MMM, yyyy".
            selectedDate = v
            tvDate.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            tvDate.text = CommonMethods.getDisplayTimeForDatePicker(v, "dd MMM, yyyy")
        } else {
            // The time string is stored and shown unchanged.
            selectedTime = v
            tvTime.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            tvTime.text = v
        }

    }
}
