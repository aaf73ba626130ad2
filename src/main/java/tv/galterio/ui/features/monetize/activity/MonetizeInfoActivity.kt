/*
 * Shows a monetization screen in one of two modes. Users whose isUserAllowMentrization flag is set
 * see gemstone totals, a cash-out button and two line charts of per-day watch duration and unique
 * viewers; other users see an info page with an image, text, a payout table and an FAQ list. The
 * view model is obtained once, and its two LiveData observers route responses: info results go to
 * setData and log results go to setGraphDataFromServer. Both observers first clear the progress
 * indicators and call setupView, which picks the visible layout from the stored flag and the
 * companion flag isImageInfoClicked. fetchScreenData decides which request is sent, and an OK
 * result from the eligibility screen runs initializer again to refetch.
 */
package tv.galterio.ui.features.monetize.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

import tv.galterio.R
import tv.galterio.data.response.monetizeFeature.FaqDetail
import tv.galterio.data.response.monetizeFeature.MonetizeDetailsData
import tv.galterio.data.response.monetizeFeature.MonetizeLogsDetails
import tv.galterio.data.response.monetizeFeature.RequiredRecord
import tv.galterio.data.response.monetizeFeature.UniqueView
import tv.galterio.data.response.monetizeFeature.WatchingData
import tv.galterio.databinding.FragmentMonetizeInfoBinding
import tv.galterio.ui.features.giveaway.activity.ClaimRewardActivity
import tv.galterio.ui.features.monetize.adapter.MonetizeFaqsAdapter
import tv.galterio.ui.features.monetize.adapter.PayoutTableAdapter
import tv.galterio.ui.features.monetize.mvvm.MonetizeViewModel
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

import java.util.Calendar

class MonetizeInfoActivity : AppCompatActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate, so every later vb
     * use shares that one view tree.
     */
    private val vb: FragmentMonetizeInfoBinding by lazy { FragmentMonetizeInfoBinding.inflate(layoutInflater) }
    private lateinit var viewModel: MonetizeViewModel
    /**
     * Tracks the FAQ toggle state; false means the list is expanded and the arrow points up.
     */
    private var isFAQHide: Boolean = false
    /**
     * Set only by setGraphDataFromServer, so it stays false until a successful log response
     * arrives.
     */
    private var cashOutAvailable: Boolean = false
    private var reloadThiScreen: Boolean = false
    /**
     * Request code that onActivityResult matches to hide the cash-out button after a successful
     * claim; 100 is used for the eligibility screen.
     */
    private var activityRequestCashOut: Int = 505
    private var minGemStones = 0

    companion object {
        /**
         * Lives in the companion, so its value survives between instances of this screen;
         * setupView reads it to decide between the info layout and the graphs.
         */
        var isImageInfoClicked: Boolean = false

        /**
         * Builds an instance with the no-argument constructor and does not start it.
         */
        @JvmStatic
        fun newInstance(): MonetizeInfoActivity {
            return MonetizeInfoActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        // initializer runs here with reloadThiScreen still false, so it only sets up views and
        // observers, and the first fetch comes from the call below.
        initializer()

        vb.imgInfo.setOnClickListener {
            FirebaseEventLogger.getInstance().streamEarnInfoButtonEvent(this)
            FirebaseEventLogger.getInstance().streamEarnInfoButtonEvent()
            // Setting the flag before the request means that when the info response arrives,
            // setupView hides the graph layout and shows the info layout.
            isImageInfoClicked = true
            CommonMethods.showProgress(this)
            viewModel.getMonetizeInfo()
        }
        fetchScreenData()
    }


    /**
     * Runs from onCreate and again from reloadThisScreen(). reloadThiScreen has to stay true until
     * the end so that the refetch step runs on a reload; the observers are set up only once. It is
     * cleared only as the last step.
     */
    private fun initializer() {
        setupView()
        //Fetch Obeserver
        if (!this::viewModel.isInitialized) {
            getMVVMObserver()
        }
        if (reloadThiScreen) {
            fetchScreenData()
        }

        //Refresh
        vb.swipeToRefresh.setOnRefreshListener {
            fetchScreenData()
        }

        //Button Listener
        vb.btnCheckEligibility.setOnClickListener {
            if (!SharedPrefUtil.getInstance().isGuestLogin) {
                FirebaseEventLogger.getInstance().streamEarnCheckEligibilityEvent(this)
                FirebaseEventLogger.getInstance().streamEarnCheckEligibilityEvent()
                val intent = Intent(this, MonetizeRecordActivity::class.java)
                // Request code 100 is matched in onActivityResult; an OK result there reloads the
                // screen.
                startActivityForResult(intent, 100)
            } else CommonMethod.showLoginDialog(this)
        }

        vb.ivArrowFAQ.setOnClickListener {
            if (!isFAQHide) {
                isFAQHide = true
                vb.ivArrowFAQ.setImageResource(R.drawable.arrow_down)
                vb.rvFaqs.visibility = View.GONE
            } else {
                isFAQHide = false
                vb.ivArrowFAQ.setImageResource(R.drawable.ic_arrow_up)
                vb.rvFaqs.visibility = View.VISIBLE
            }
        }

        vb.btnCashOut.setOnClickListener {
            FirebaseEventLogger.getInstance().streamEarnCashOutEvent(this)
            FirebaseEventLogger.getInstance().streamEarnCashOutEvent()
            if (cashOutAvailable) {
                val intent = Intent(this, ClaimRewardActivity::class.java)
                intent.putExtra(Constants.INTENT_EXTRA_2, 2)
                startActivityForResult(intent, activityRequestCashOut)
            } else {
                // Reached only when cash-out is unavailable; minGemStones is 0 until a log
                // response arrives, so the toast also shows before any data has loaded.
                if (minGemStones < 50) {
                    ToastUtils.shortToast("Minimum 50 gemstones required to cashout")
                }
            }
        }
        reloadThiScreen = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            reloadThisScreen()

        } else if (requestCode == activityRequestCashOut && resultCode == RESULT_OK) {
            // The button stays hidden until the next log response sets it visible again.
            vb.btnCashOut.visibility = View.GONE
        }
    }

    private fun reloadThisScreen() {
        reloadThiScreen = true
        // Scrolls back to the top so the refetched data is seen from its start.
        vb.scrollView.fullScroll(View.FOCUS_UP)
        initializer()
    }


    private fun fetchScreenData() {
        CommonMethods.showProgress(this)
        // The stored flag picks the request: log data for the charts, or general info for the
        // explanation page.
        if (SharedPrefUtil.getInstance().isUserAllowMentrization) {
            // Clearing the flag here makes the coming log response restore the graph layout, even
            // after the info icon was tapped earlier.
            isImageInfoClicked = false
            vb.swipeToRefresh.isRefreshing = true
            // Calendar.MONTH is zero-based, so adding one sends the calendar month number; in
            // March get returns 2 and the request asks for month 3.
            viewModel.getMonetizeUserLogs(Calendar.getInstance().get(Calendar.MONTH) + 1)
            FirebaseEventLogger.getInstance().streamEarnJoinSuccessEvent(this)
            FirebaseEventLogger.getInstance().streamEarnJoinSuccessEvent()
        } else {
            vb.swipeToRefresh.isRefreshing = true
            vb.layLoading.visibility = View.VISIBLE
            viewModel.getMonetizeInfo()
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(MonetizeViewModel::class.java)
        // A null response or a null isSuccessful throws here, and a successful response with null
        // data throws at setData.
        viewModel.getMonetizeInfoData().observe(this, { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            vb.layLoading.visibility = View.GONE
            setupView()
            if (response?.isSuccessful!!) {
                setData(response.data!!)
            }

        })

        // Unlike the info observer, this one dereferences response directly, so a null response
        // throws before the success check.
        viewModel.getMonetizeLogsData().observe(this, { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            vb.layLoading.visibility = View.GONE
            setupView()
            if (response.isSuccessful!!) {
                setGraphDataFromServer(response.data!!)
            }
        })

    }

    /**
     * Only changes visibility and fetches nothing; it is called on every response so that layouts
     * follow the current flags.
     */
    private fun setupView() {
        if (SharedPrefUtil.getInstance().isUserAllowMentrization) {
            // This branch hides the eligibility button, and no branch of this method makes it
            // visible again.
            if (isImageInfoClicked) {
                vb.btnCheckEligibility.visibility = View.GONE
                vb.imgInfo.visibility = View.GONE
                vb.layLoading.visibility = View.GONE
                vb.layMonetizeGraph.visibility = View.GONE
                vb.layMonetizeInfo.visibility = View.VISIBLE
            } else {
                vb.imgInfo.visibility = View.VISIBLE
                vb.layMonetizeGraph.visibility = View.VISIBLE
                vb.layMonetizeInfo.visibility = View.GONE

            }
            // Keeps the info icon visible whenever the graph layout is visible.
            if (vb.layMonetizeGraph.visibility == View.VISIBLE) {
                vb.imgInfo.visibility = View.VISIBLE
            }

        } else {
            // Users without the flag never see the graphs or the info icon, whatever
            // isImageInfoClicked holds.
            vb.layMonetizeGraph.visibility = View.GONE
            vb.imgInfo.visibility = View.GONE
            vb.layMonetizeInfo.visibility = View.VISIBLE

        }

    }

    private fun setGraphDataFromServer(data: MonetizeLogsDetails) {
        // Without user data the method returns before any field changes, so gemstones, cash-out
        // state and charts keep their earlier values.
        val userData = data.userData ?: return
        vb.tvUserName.text = userData.user_name
        vb.tvLastStream.text =
            "Last Streamed " + CommonMethods.getTimeAgoStatus(userData.videoDate)
        vb.tvUniqueLiveViewers.text = getTotalUniqueLiveViewers(data.uniqueView!!)
        vb.tvWatchHours.text = getTotalWatchHours(data.watchingData!!)
        // The bar's maximum is the total and its progress the redeemed count; for total 120 and
        // redeemed 40 it fills one third.
        vb.pbGemstone.max = data.earnGemstone!!.totalGemstone
        vb.pbGemstone.progress = data.earnGemstone!!.revailedGemstone
        // This is the pending count, the same quantity that decides cash-out availability. The
        // cash-out button reads it only to decide whether to show the 50-gemstone toast.
        minGemStones = data.earnGemstone!!.pendingGemstone
        vb.tvGemstomesRedeemed.text =
            data.earnGemstone!!.revailedGemstone.toString()
        vb.tvAvailableToRedeem.text =
            data.earnGemstone!!.pendingGemstone.toString()
        vb.tvTotalGemstone.text =
            data.earnGemstone!!.totalGemstone.toString()
        Glide.with(this)
            .load(userData.user_image)
            .placeholder(R.mipmap.ic_default_profile)
            .into(vb.ivUser)

        // Undoes the hiding done after a successful cash-out result, since each fresh log response
        // decides availability again.
        vb.btnCashOut.visibility = View.VISIBLE
        // Fifty is the threshold: 60 pending enables cash-out with the round background, while 49
        // disables it and uses the other background.
        if (data.earnGemstone!!.pendingGemstone >= 50) {
            cashOutAvailable = true
            vb.btnCashOut.background =
                ContextCompat.getDrawable(this, R.drawable.back_button_round)
        } else {
            cashOutAvailable = false
            vb.btnCashOut.background =
                ContextCompat.getDrawable(this, R.drawable.back_button_google)
        }


        setUniqueLiveViewerGraph(data)
        setWatchHoursGraph(data)
    }

    /**
     * Sums the raw duration values with no unit conversion, so durations 2 and 3 give "5"; an
     * empty list gives "0" and a null duration throws.
     */
    private fun getTotalWatchHours(watchingData: List<WatchingData>): String {
        var totalHourse = 0
        for (data: WatchingData in watchingData) {
            totalHourse += data.duration!!
        }

        return totalHourse.toString()
    }

    /**
     * Adds each day's count_view; counts 4 and 6 give "10", which is a sum of daily counts and not
     * a count of distinct viewers.
     */
    private fun getTotalUniqueLiveViewers(uniqueView: List<UniqueView>): String {
        var uniqueLiveViewers = 0
        for (view: UniqueView in uniqueView) {
            uniqueLiveViewers += view.count_view!!
        }
        return uniqueLiveViewers.toString()
    }

    private fun setWatchHoursGraph(data: MonetizeLogsDetails) {

        val xAxis = vb.lcHours.xAxis
        xAxis.enableGridDashedLine(10f, 10f, 0f)

        val yAxis = vb.lcHours.axisLeft

        vb.lcHours.axisRight.isEnabled = false

        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        // Fixing the left-axis minimum at 0 also sets where the fill stops, because this chart's
        // fill formatter returns axisLeft.axisMinimum.
        yAxis.axisMinimum = 0f
        xAxis.axisMinimum = 0f

        xAxis.textColor = ContextCompat.getColor(this, R.color.text_grey)
        yAxis.textColor = ContextCompat.getColor(this, R.color.text_grey)

        // Data is set before the description and the animation, so animateX redraws with the new
        // entries.
        setGraphData(data.watchingData!!)
        val description = Description()
        description.text = ""
        vb.lcHours.description = description

        vb.lcHours.animateX(1100)

        val l = vb.lcHours.legend
        l.form = Legend.LegendForm.LINE
    }

    private fun setUniqueLiveViewerGraph(data: MonetizeLogsDetails) {
        val xAxis = vb.lcLiveViewers.xAxis
        xAxis.enableGridDashedLine(10f, 10f, 0f)

        val yAxis = vb.lcLiveViewers.axisLeft

        // This chart sets no axis minimum, so its fill runs down to whatever left-axis minimum the
        // chart works out.
        vb.lcLiveViewers.axisRight.isEnabled = false

        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        xAxis.textColor = ContextCompat.getColor(this, R.color.text_grey)
        yAxis.textColor = ContextCompat.getColor(this, R.color.text_grey)

        setLiveViewersGraphData(data.uniqueView!!)
        val description = Description()
        description.text = ""
        vb.lcLiveViewers.description = description
        vb.lcLiveViewers.animateX(1100)
        val l = vb.lcLiveViewers.legend;
        l.form = Legend.LegendForm.LINE
    }

    /**
     * Builds the watch-duration series; the x of each point is what CommonMethod.getDateOfMonth
     * returns for its date, and the y is its duration.
     */
    private fun setGraphData(count: List<WatchingData>) {
        val values: ArrayList<Entry> = ArrayList()
        // A leading point at (0, 0) starts the line at the origin, so one day of data still draws
        // a segment and an empty list gives a single point.
        values.add(Entry(0F, 0F, resources.getDrawable(R.drawable.back_timer)))
        // Points are added in list order, so the line follows the order the server sent.
        for (i in count.indices) {
            values.add(
                Entry(
                    CommonMethod.getDateOfMonth(count[i].date!!).toFloat(),
                    count[i].duration!!.toFloat(),
                    resources.getDrawable(R.drawable.back_timer)
                )
            )
        }

        val set1 = LineDataSet(values, "")
        set1.setDrawIcons(true)
        set1.setHighlightEnabled(true)
        set1.color = ContextCompat.getColor(this, R.color.text_back_black)
        set1.circleColor = ContextCompat.getColor(this, R.color.colorPrimary)
        set1.lineWidth = 0.8f
        set1.circleRadius = 2.5f
        set1.valueTextColor = ContextCompat.getColor(this, R.color.color_trans)
        // Overwritten further down by 9f, which is the size that applies.
        set1.valueTextSize = 0f
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.formLineWidth = 1f
        set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set1.formSize = 15f
        set1.valueTextSize = 9f
        set1.enableDashedHighlightLine(10f, 5f, 0f)
        set1.setDrawFilled(true)
        // The chart calls this to get the y value where the filled area ends; returning the
        // left-axis minimum fills down to the bottom of the visible axis.
        set1.fillFormatter =
            IFillFormatter { dataSet, dataProvider ->
                vb.lcHours.axisLeft.axisMinimum
            }
        // On API 18 and up the area under the line uses the custom_progress drawable, and on older
        // versions a plain black fill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.custom_progress)
            set1.fillDrawable = drawable!!
        } else {
            set1.fillColor = Color.BLACK
        }
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        dataSets.add(set1) // add the data sets
        // create a data object with the data sets
        val data = LineData(dataSets)
        // set data
        vb.lcHours.data = data
    }

    /**
     * Builds the unique-viewer series in the same way as setGraphData, taking x from each
     * added_date and y from count_view.
     */
    private fun setLiveViewersGraphData(count: List<UniqueView>) {
        val values: ArrayList<Entry> = ArrayList()
        // The same origin point as the watch chart, so both charts start from (0, 0).
        values.add(Entry(0F, 0F, resources.getDrawable(R.drawable.back_timer)))
        for (i in count.indices) {
            values.add(
                Entry(
                    CommonMethod.getDateOfMonth(count[i].added_date!!).toFloat(),
                    count[i].count_view!!.toFloat(),
                    resources.getDrawable(R.drawable.back_timer)
                )
            )
        }

        val set1 = LineDataSet(values, "")
        set1.setDrawIcons(true)
        set1.setHighlightEnabled(true)
        set1.color = ContextCompat.getColor(this, R.color.text_back_black)
        set1.circleColor = ContextCompat.getColor(this, R.color.colorPrimary)
        set1.lineWidth = 0.8f
        set1.circleRadius = 2.5f
        set1.valueTextColor = ContextCompat.getColor(this, R.color.color_trans)
        // Replaced by the 9f assignment below.
        set1.valueTextSize = 0f
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.formLineWidth = 1f
        set1.formLineDashEffect = DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set1.formSize = 15f
        set1.valueTextSize = 9f
        set1.enableDashedHighlightLine(10f, 5f, 0f)
        set1.setDrawFilled(true)
        // Reads the axis minimum each time the chart asks, so it follows any later change to the
        // axis.
        set1.fillFormatter =
            IFillFormatter { dataSet, dataProvider ->
                vb.lcLiveViewers.axisLeft.axisMinimum
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val drawable = ContextCompat.getDrawable(this, R.drawable.custom_progress)
            set1.fillDrawable = drawable!!
        } else {
            set1.fillColor = Color.BLACK
        }
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        dataSets.add(set1) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        vb.lcLiveViewers.data = data
        // Forces a redraw of this chart, which already has its data set at this point.
        vb.lcLiveViewers.invalidate()
    }

    private fun setData(data: MonetizeDetailsData) {
        // With an empty details list the header image and text keep their previous contents, but
        // the payout table and FAQ list are still rebuilt; only the first entry is ever shown.
        if (data.details!!.isNotEmpty()) {
            Glide.with(this)
                .load(data.details!![0]!!.image)
                .placeholder(R.mipmap.ic_placeholder)
                .into(vb.ivWall)
            vb.tvDetails.text = data.details!![0]!!.details
        }
        setPayoutTableAdapter(data.requiredRecords!!)
        setFaqsAdapter(data.faqDetails!!)
    }

    private fun setFaqsAdapter(faqDetails: List<FaqDetail>) {
        vb.rvFaqs.layoutManager = LinearLayoutManager(this)
        // The cast requires the list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        vb.rvFaqs.adapter = MonetizeFaqsAdapter(this, faqDetails as ArrayList<FaqDetail>)
    }

    /**
     * Replaces the layout manager and adapter on every info response rather than updating an
     * existing adapter; the same ArrayList cast requirement applies.
     */
    private fun setPayoutTableAdapter(requiredRecords: List<RequiredRecord>) {
        vb.rvPayoutTable.layoutManager = LinearLayoutManager(this)
        vb.rvPayoutTable.adapter =
            PayoutTableAdapter(this, requiredRecords as ArrayList<RequiredRecord>)

    }

}
