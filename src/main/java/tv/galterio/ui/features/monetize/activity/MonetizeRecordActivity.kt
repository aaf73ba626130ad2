/*
 * Shows a streamer's progress toward a monetization program and lets them join for the current
 * month or claim a previous month. On start a single MonetizeViewModel is created and observed,
 * then the record is requested. Each record response stores the day and hour counters that drive
 * the join checks, then requests the achieved dates, which fill the list and the calendar. Both
 * join buttons call the same eligibility request, so the isjoin flag tells the shared observer
 * which button was pressed.
 */
package tv.galterio.ui.features.monetize.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.monetizeFeature.AchievedDate
import tv.galterio.data.response.monetizeFeature.AchievedDateData
import tv.galterio.data.response.monetizeFeature.CurrentRecordData
import tv.galterio.databinding.ActivityMonetizeRecordBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.features.monetize.adapter.MonetizeAllDatesAdapter
import tv.galterio.ui.features.monetize.mvvm.MonetizeViewModel
import tv.galterio.ui.liveStream.activity.StreamTipsActivity
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import java.util.ArrayList
import java.util.Calendar

class MonetizeRecordActivity : BaseActivity<ActivityMonetizeRecordBinding>() {
  
  /**
   * Remaining hours (totalHours minus achievedHours) from setData; the hurry-up dialog reads it as
   * a count of hours.
   */
  private var streamMinuteLeft = 0
  
  /**
   * Days plus hours required. It stays 0 until the first record arrives, which the join click
   * reads as not loaded, and it is the divisor in checkCompletedPercent.
   */
  private var totalRequirement = 0
  
  private var achievedRequirement = 0
  
  private var isBtnClicked: Boolean = false

  /**
   * Set by each join button before its request so the eligibility observer knows whether to finish
   * the screen or only hide the previous-month views.
   */
  private var isjoin = false
  /**
   * Percent threshold: 75 to 99 shows the hurry-up dialog, and anything lower shows the far-away
   * toast.
   */
  private val minPercentRequired = 75
  private lateinit var viewModel: MonetizeViewModel
  /**
   * Filled by setData only when the record reports a previous month; the previous-join click does
   * nothing while it is still empty.
   */
  private var previousJoinMonth = ""
  /**
   * Null until the achieved-dates response arrives; setUpCalendar then marks nothing.
   */
  private var achievedDateList: List<AchievedDate>? = null
  private lateinit var streamCountList: ArrayList<String>
  private lateinit var dateList: ArrayList<String>

  private lateinit var monetizeAllDatesAdapter: MonetizeAllDatesAdapter

  override fun getContentId(): ActivityMonetizeRecordBinding {
    return ActivityMonetizeRecordBinding.inflate(layoutInflater)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initializer()
  }

  /**
   * Marks each achieved date on the calendar and skips any date that CommonMethod.getLocalDate
   * cannot parse. It then disables the view so the marks cannot be changed, and it runs again on
   * every layDays click.
   */
  private fun setUpCalendar() {
    vb?.apply {
      layCal.visibility = View.VISIBLE
      achievedDateList?.apply {
        if (isNotEmpty()) {
          calView.selectionMode = MaterialCalendarView.SELECTION_MODE_NONE
          for (data in this) {
            val localDate = CommonMethod.getLocalDate(data.date)
            if (localDate != null) {
              val date = Calendar.getInstance()
              date.time = localDate
              val calendarDay = CalendarDay.from(
                date.get(
                  Calendar.YEAR
                ),
                date.get(
                  Calendar.MONTH
                ),
                date.get(Calendar.DAY_OF_MONTH)
              )
              calView.setDateSelected(calendarDay, true)
            }
          }
          calView.setAllowClickDaysOutsideCurrentMonth(false)
          calView.isClickable = false
          calView.isEnabled = false
        }
      }
    }
  }

  private fun refreshScreenData() {
    fetchScreenData()
  }

  private fun initializer() {

    // Creating the ViewModel only once keeps the observers from being registered twice.
    if (!this::viewModel.isInitialized) {
      getMVVMObserver()
    }
    vb?.apply {
      layDays.setOnClickListener {
        setUpCalendar()
      }
      refreshScreenData()
      toolbar.setNavigationOnClickListener {
        onBackPressed()
      }
      ivCalCancel.setOnClickListener {
        layCal.visibility = View.GONE
      }
      // Clicks are ignored while the calendar panel is showing.
      btnJoin.setOnClickListener {
        if (vb?.layCal?.visibility == View.GONE) {
          if (App.hasNetwork()) {
            FirebaseEventLogger.getInstance().streamEarnJoinEvent(this@MonetizeRecordActivity)
            FirebaseEventLogger.getInstance().streamEarnJoinEvent()
            isjoin = true
            if (!cbTerms.isChecked) {
              ToastUtils.shortToast(getString(R.string.please_check_term_of_use))
              return@setOnClickListener
            }
            if (totalRequirement == 0) {
              // Record not loaded yet; the click is replayed once it arrives
              isBtnClicked = true
              fetchScreenData()
            } else {
              // Example: days 10/20 and hours 30/40 give 40*100/60 = 66 after integer division, so
              // the far-away toast shows. At 45 achieved the result is 75 and the dialog opens. At
              // 60 it is 100 and the join request is sent.
              if (checkCompletedPercent() < 100) {
                if (minPercentRequired <= checkCompletedPercent() && checkCompletedPercent() < 100) {
                  showHurryUpGamerDialog()
                } else {
                  ToastUtils.shortToast(getString(R.string.far_away_from_goals))
                }
              } else {
                joinMonetizationProgram()
              }
            }
          } else {
            ToastUtils.shortToast(App.getInstance().getString(R.string.no_internet))
          }
        }
      }
      // Claims the previous month. The toast appears as soon as the request is sent, before any
      // response.
      btnPrevJoin.setOnClickListener {
        isjoin = false
        if (!cbTerms.isChecked) {
          ToastUtils.shortToast(getString(R.string.please_check_term_of_use))
          return@setOnClickListener
        }
        if (previousJoinMonth != "") {
          previousJoinMonetizationProgram(previousJoinMonth)
          ToastUtils.shortToast(getString(R.string.gemstones_earned_in_previous_month))
        }
      }


      tvHowStream.setOnClickListener {
        val intent = Intent(
          this@MonetizeRecordActivity,
          StreamTipsActivity::class.java
        )
        intent.putExtra(Constants.INTENT_CAN_STREAM, false)
        startActivity(intent)
      }
      tvTerms.setOnClickListener {
        val intent = Intent(
          this@MonetizeRecordActivity,
          MonetizeTermsActivity::class.java
        )
        intent.putExtra(Constants.INTENT_CAN_STREAM, false)
        startActivity(intent)
      }

      fetchScreenData()
    }
  }

  private fun joinMonetizationProgram() {
    CommonMethods.showProgress(this)
    viewModel.checkUserEligibility(getCurrentMonth())
  }

  private fun previousJoinMonetizationProgram(month: String) {
    CommonMethods.showProgress(this)
    // A month string that is not a number makes toInt throw NumberFormatException.
    viewModel.checkUserEligibility(month.toInt())
  }

  private fun checkCompletedPercent(): Int {
    // Integer division truncates, so 59/60 gives 98. A zero total would throw ArithmeticException,
    // and the join click only calls this when the total is non-zero.
    return achievedRequirement * 100 / totalRequirement
  }

  private fun getAchievedDateList() {
    CommonMethods.showProgress(this)
    viewModel.getAchievedDates(getCurrentMonth())
  }

  private fun fetchScreenData() {
    CommonMethods.showProgress(this)
    viewModel.getMonetizeRecord()
  }

  private fun getMVVMObserver() {
    viewModel = ViewModelProvider(this)[MonetizeViewModel::class.java]
    viewModel.userEligibilityData.observe(this, Observer {
      CommonMethods.hideProgress()
      // A null isSuccessful throws here because of the !! operator.
      if (it.isSuccessful!!) {
        if (isjoin) {
          // A success value of 0 only shows the server message, and the screen stays open.
          if (it.success == 0) {
            ToastUtils.longToast(it.message)
          } else {
            SharedPrefUtil.getInstance().setUserAllowMentrization(true)
            ToastUtils.longToast(it.message)
            setResult(RESULT_OK)
            finish()

          }
        } else {
          vb?.tvPrevChkEligible?.visibility = View.GONE
        }
        // Runs on every successful eligibility response, so either button hides the previous-month
        // button.
        vb?.btnPrevJoin?.visibility = View.GONE
      }
    })
    viewModel.monetizeRecordData.observe(this, Observer {
      CommonMethods.hideProgress()
      if (it.isSuccessful!!) {
        // Chains the requests: the record must be stored before the achieved dates are fetched,
        // and before a pending join click is replayed against the new totals.
        setData(it.data as CurrentRecordData)
        getAchievedDateList()
        if (isBtnClicked) {
          isBtnClicked = false
          vb?.btnJoin?.performClick()
        }
      }
    })
    viewModel.achievedDateData.observe(this, Observer {
      CommonMethods.hideProgress()
      if (it?.isSuccessful!!) {
        it.data?.apply {
          // Current-month dates also rebuild the list. Previous-month dates only feed the
          // calendar, and the old list stays in place.
          if (!(it.data as AchievedDateData).currentMonth.isNullOrEmpty()) {
            achievedDateList = (it.data as AchievedDateData).currentMonth
            setAllDatesAdapter()
          } else if (!(it.data as AchievedDateData).previousMonth.isNullOrEmpty()) {
            achievedDateList = (it.data as AchievedDateData).previousMonth
          } else if (achievedDateList.isNullOrEmpty()) {
            achievedDateList = arrayListOf()
          }
        }
      }
    })
  }

  private fun setData(data: CurrentRecordData) {
    vb?.apply {
      tvStreamDays.text = "Stream Days : " + data.date.achievedDate + "/" + data.date.totalDate
      tvStreamHours.text =
        "Live Stream Hours : " + data.hours.achievedHours + "/" + data.hours.totalHours
      Glide.with(this@MonetizeRecordActivity).load(data.image)
        .placeholder(R.mipmap.ic_placeholder).into(ivWall);

      // Example: days 18/20 and hours 35/40 give a total of 60, an achieved count of 53, and 5
      // hours left.
      totalRequirement = data.date.totalDate + data.hours.totalHours
      achievedRequirement = data.date.achievedDate + data.hours.achievedHours
      streamMinuteLeft = (data.hours.totalHours - data.hours.achievedHours)
      // A value of "0" in either previous field means there is no previous month to claim.
      if (data.previous.date != "0" && data.previous.month != "0") {
        vb?.btnPrevJoin?.visibility = View.VISIBLE
        vb?.tvPrevChkEligible?.visibility = View.VISIBLE
        previousJoinMonth = data.previous.month
      } else {
        vb?.btnPrevJoin?.visibility = View.GONE
        vb?.tvPrevChkEligible?.visibility = View.GONE
      }
    }
  }

  private fun showHurryUpGamerDialog() {
    val dialog = BottomSheetDialog(this)
    dialog.setContentView(R.layout.dialog_hurry_up_gamer)
    // At 1 or less, with no stream days missing, a generic message replaces the hour count.
    val daysLeft = totalRequirement - achievedRequirement - streamMinuteLeft
    if (streamMinuteLeft <= 1 && daysLeft <= 0) {
      dialog.findViewById<TextViewMedium>(R.id.tvMessage)
        ?.setText("You are just few mins of stream away\nfrom joining incentive program.")
    } else if (streamMinuteLeft <= 1) {
      dialog.findViewById<TextViewMedium>(R.id.tvMessage)?.text =
        "You are just " + daysLeft + " days of stream away\nfrom joining incentive program."
    } else {
      dialog.findViewById<TextViewMedium>(R.id.tvMessage)?.text =
        "You are just " + streamMinuteLeft + " hours of stream away\nfrom joining incentive program."
    }
    dialog.findViewById<ImageView>(R.id.ivCancel)?.setOnClickListener {
      dialog.dismiss()
    }
    dialog.setCancelable(true)
    dialog.show()
  }

  /**
   * Builds two parallel 1-based lists from achievedDateList, for example "1st Stream", "2nd
   * Stream", each paired with its date.
   */
  private fun setAllDatesAdapter() {
    streamCountList = ArrayList()
    dateList = ArrayList()
    // The two lists are parallel, so the label and the date for one stream share an index.
    for (i in achievedDateList!!.indices) {
      streamCountList.add((i + 1).toString() + ordinalSuffix(i + 1) + " Stream")
      dateList.add(achievedDateList!![i].date)
    }
    vb?.apply {
      rvAllDates.layoutManager = LinearLayoutManager(this@MonetizeRecordActivity)
      monetizeAllDatesAdapter =
        MonetizeAllDatesAdapter(
          streamCountList, dateList,
          this@MonetizeRecordActivity
        )
      rvAllDates.adapter = monetizeAllDatesAdapter
    }
  }

  private fun ordinalSuffix(n: Int): String {
    // The teens always take "th": 11 gives "11th" and 112 gives "112th". Otherwise the last digit
    // decides, so 22 gives "nd" and 101 gives "st".
    if (n % 100 in 11..13) return "th"
    return when (n % 10) {
      1 -> "st"
      2 -> "nd"
      3 -> "rd"
      else -> "th"
    }
  }
}
