/*
 * Shows a monetization screen in one of two layouts: a graph layout for users that
 * SharedPrefUtil.isUserAllowMentrization() allows, and an info layout for everyone else. The graph
 * layout shows this month's unique live viewers, watch durations, gemstone progress and a cash-out
 * button. The info layout shows a banner, details text, a payout table and an FAQ list.
 * fetchScreenData asks MonetizeViewModel for user logs or general info. The LiveData observers
 * then clear the loading indicators, call setupView to pick the layout and fill it through
 * setGraphDataFromServer or setData. The companion flag isImageInfoClicked is shared state that
 * lets an allowed user switch to the info layout. viewModel must exist, via initializer, before
 * any fetch runs.
 */
package tv.galterio.ui.features.monetize.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.monetizeFeature.FaqDetail
import tv.galterio.data.response.monetizeFeature.MonetizeDetailsData
import tv.galterio.data.response.monetizeFeature.MonetizeLogsDetails
import tv.galterio.data.response.monetizeFeature.RequiredRecord
import tv.galterio.data.response.monetizeFeature.UniqueView
import tv.galterio.data.response.monetizeFeature.WatchingData
import tv.galterio.databinding.FragmentMonetizeInfoBinding
import tv.galterio.ui.features.giveaway.activity.ClaimRewardActivity
import tv.galterio.ui.features.monetize.activity.MonetizeRecordActivity
import tv.galterio.ui.features.monetize.adapter.MonetizeFaqsAdapter
import tv.galterio.ui.features.monetize.adapter.PayoutTableAdapter
import tv.galterio.ui.features.monetize.mvvm.MonetizeViewModel
import tv.galterio.utils.others.CommonMethod
import tv.galterio.utils.others.CommonMethod.Companion.getDateOfMonth
import tv.galterio.utils.others.CommonMethods.getTimeAgoStatus
import tv.galterio.utils.others.CommonMethods.hideProgress
import tv.galterio.utils.others.CommonMethods.showProgress
import tv.galterio.utils.others.Constants.Companion.INTENT_EXTRA_2
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils
import java.util.ArrayList
import java.util.Calendar

class MonetizeInfoFragment : Fragment() {

    private lateinit var viewModel: MonetizeViewModel

    /**
     * Set true only by reloadThisScreen; initializer reads it to decide whether to fetch, then
     * resets it to false.
     */
    private var reloadThiScreen = false
    /**
     * False means the FAQ list is shown with the up arrow; each arrow click flips it.
     */
    private var isFAQHide = false

    /**
     * The binding is created once per fragment instance from the fragment's own layoutInflater,
     * with no parent, and is reused whenever onCreateView is called again.
     */
    private val vb by lazy { FragmentMonetizeInfoBinding.inflate(layoutInflater) }
    /**
     * Written only by setGraphDataFromServer, as pending gemstones of at least 50; the cash-out
     * click reads it to choose between opening ClaimRewardActivity and showing a toast.
     */
    private var cashOutAvailable: Boolean = false
    private var minGemStones = 0
    /**
     * Request code for ClaimRewardActivity; onActivityResult compares against it to hide the
     * cash-out button after a successful claim.
     */
    private var activityRequestCashOut=505

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater and container arguments are not used; the lazily inflated binding supplies
        // the root.
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initializer runs before the info listener is attached, so viewModel exists by the time
        // the button can be tapped.
        initializer()
        vb.imgInfo.setOnClickListener {
            FirebaseEventLogger.instance.streamEarnInfoButtonEvent(requireActivity())
            FirebaseEventLogger.instance.streamEarnInfoButtonEvent()
            // Setting the shared flag before the request makes the observer's setupView show the
            // info layout instead of the graph.
            isImageInfoClicked=true
            showProgress(requireContext())
            // The reply arrives through the monetizeInfoData observer, which hides the progress
            // shown just before.
            viewModel.getMonetizeInfo()
        }
    }

    /**
     * Applies the layout choice, creates viewModel on the first call, fetches only when a reload
     * was requested, then attaches the click listeners. Calling it again replaces those listeners
     * rather than adding duplicates.
     */
    private fun initializer() {
        setupView()
        // The ViewModel and its observers are set up on the first call only.
        if (!::viewModel.isInitialized) getMVVMObserver()
        // On first view creation the flag is false, so the first load comes from
        // setMenuVisibility(true) or pull-to-refresh rather than from here.
        if (reloadThiScreen) fetchScreenData()
        vb.swipeToRefresh.setOnRefreshListener {
            fetchScreenData()
        }

        vb.btnCheckEligibility.setOnClickListener {
            // Guest accounts get a login dialog instead of the eligibility screen.
            if(!SharedPrefUtil.instance.isGuestLogin){
                FirebaseEventLogger.instance.streamEarnCheckEligibilityEvent(requireActivity())
                FirebaseEventLogger.instance.streamEarnCheckEligibilityEvent()
                // Request code 100 is matched in onActivityResult; only RESULT_OK from it reloads
                // the screen.
                startActivityForResult(
                    Intent(
                        requireActivity(),
                        MonetizeRecordActivity::class.java
                    ), 100
                )
            }else{
                CommonMethod.showLoginDialog(requireActivity())
            }
        }

        vb.ivArrowFAQ.setOnClickListener{
            if(!isFAQHide){
                isFAQHide=true
                vb.ivArrowFAQ.setImageResource(R.drawable.arrow_down)
                vb.rvFaqs.visibility=View.GONE
            }else{
                isFAQHide=false
                vb.ivArrowFAQ.setImageResource(R.drawable.ic_arrow_up)
                vb.rvFaqs.visibility=View.VISIBLE
            }


        }

        vb.btnCashOut.setOnClickListener {
            FirebaseEventLogger.instance.streamEarnCashOutEvent(requireActivity())
            FirebaseEventLogger.instance.streamEarnCashOutEvent()
            if(cashOutAvailable){
                val intent = Intent(context, ClaimRewardActivity::class.java)
                intent.putExtra(INTENT_EXTRA_2, 2)
                startActivityForResult(intent,activityRequestCashOut)
                }else{
                // When cash-out is unavailable, the toast always appears.
                ToastUtils.shortToast("Minimum 50 gemstones required to cashout")
            }
        }

        // Reset last, so a later initializer call from onViewCreated does not fetch again.
        reloadThiScreen = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results, and results for other request codes, are ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            reloadThisScreen()
        }else if(requestCode == activityRequestCashOut && resultCode == Activity.RESULT_OK) {
            // The button stays hidden until the next setGraphDataFromServer call makes it visible
            // again.
            vb.btnCashOut.visibility = View.GONE
        }
    }

    private fun reloadThisScreen() {
        // The flag must be set before initializer runs, because initializer reads it to decide
        // whether to fetch.
        reloadThiScreen = true
        // Scrolls to the top first, so the refreshed content is seen from its start.
        vb.scrollView.fullScroll(View.FOCUS_UP)
        initializer()
    }

    override fun setMenuVisibility(visible: Boolean) {
        super.setMenuVisibility(visible)
        // Each time the fragment becomes visible it fetches afresh; becoming hidden does nothing.
        if (visible) fetchScreenData()
    }

    private fun fetchScreenData() {
        // The progress shown here is hidden by whichever observer receives the reply.
        showProgress(requireActivity())
        if (SharedPrefUtil.instance.isUserAllowMentrization()) {
            // Clearing the shared flag makes the logs reply show the graph layout, even if the
            // info button had switched to the info layout earlier.
            isImageInfoClicked=false
            vb.swipeToRefresh.isRefreshing = true
            // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12; for example, March is 2 and
            // is sent as 3.
            viewModel.getMonetizeUserLogs(Calendar.getInstance()[Calendar.MONTH] + 1)
            FirebaseEventLogger.instance.streamEarnJoinSuccessEvent(requireActivity())
            FirebaseEventLogger.instance.streamEarnJoinSuccessEvent()


        } else {
            vb.swipeToRefresh.isRefreshing = true
            // The loading layout is shown only on the info path; both observers hide it again.
            vb.layLoading.visibility = View.VISIBLE
            viewModel.getMonetizeInfo()
        }
    }

    /**
     * Creates a viewModel scoped to this fragment and registers both observers; initializer's
     * guard means this runs once per fragment instance.
     */
    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(
            MonetizeViewModel::class.java
        )
        // These observers use the fragment as lifecycle owner, not the fragment's view.
        viewModel.monetizeInfoData.observe(
            this
        ) { monetizeDetailsDataDataResponse: DataResponse<MonetizeDetailsData>? ->
            hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            vb.layLoading.visibility = View.GONE
            // setupView runs again because isImageInfoClicked or the permission may have changed
            // since the layout was last chosen.
            setupView()
            // On an unsuccessful reply only the indicators are cleared, and previously shown info
            // data stays on screen.
            if (monetizeDetailsDataDataResponse!!.isSuccessful!!) {
                setData(monetizeDetailsDataDataResponse.data!!)
            }
        }

        viewModel.monetizeLogsData.observe(
            this
        ) { monetizeLogsDetailsDataResponse ->
            hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            vb.layLoading.visibility = View.GONE
            setupView()
            // Likewise, a failed logs reply leaves the earlier graphs and gemstone figures in
            // place.
            if (monetizeLogsDetailsDataResponse.isSuccessful!!) {
                setGraphDataFromServer(monetizeLogsDetailsDataResponse.data!!)
            }
        }
    }

    /**
     * Chooses visible sections. A user who is not allowed sees only the info layout. An allowed
     * user who tapped info sees the info layout, with the eligibility and info buttons hidden.
     * Otherwise an allowed user sees the graph layout and the info button.
     */
    private fun setupView() {
        if (SharedPrefUtil.instance.isUserAllowMentrization()) {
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
            if (vb.layMonetizeGraph.visibility == View.VISIBLE) vb.imgInfo.visibility =
                View.VISIBLE
        } else {
            vb.layMonetizeGraph.visibility = View.GONE
            vb.imgInfo.visibility = View.GONE
            vb.layMonetizeInfo.visibility = View.VISIBLE
        }
    }

    private fun setGraphDataFromServer(monetizeLog: MonetizeLogsDetails) {
        // Without userData it returns before touching any view, so gemstone figures, graphs and
        // cash-out state keep their previous values.
        val userData = monetizeLog.userData?: return
        vb.tvUserName.text = userData.user_name
        vb.tvLastStream.text = "Last Streamed " + getTimeAgoStatus(userData.videoDate)
        vb.tvUniqueLiveViewers.text = getTotalUniqueLiveViewers(monetizeLog.uniqueView)
        vb.tvWatchHours.text = getTotalWatchHours(monetizeLog.watchingData)
        // The bar's maximum is the total and its progress is revailedGemstone; for example, total
        // 120 and revailed 40 fill a third of the bar.
        vb.pbGemstone.max = monetizeLog.earnGemstone.totalGemstone
        vb.pbGemstone.progress = monetizeLog.earnGemstone.revailedGemstone
        // Total minus pending, e.g. total 120 and pending 30 gives 90.
        minGemStones = monetizeLog.earnGemstone.totalGemstone - monetizeLog.earnGemstone.pendingGemstone
        vb.tvGemstomesRedeemed.text = monetizeLog.earnGemstone.revailedGemstone.toString()
        vb.tvAvailableToRedeem.text = monetizeLog.earnGemstone.pendingGemstone.toString()
        vb.tvTotalGemstone.text = monetizeLog.earnGemstone.totalGemstone.toString()
        Glide.with(requireActivity()).load(userData.user_image)
            .placeholder(R.mipmap.ic_default_profile)
            .into(vb.ivUser)
        vb.btnCashOut.visibility = View.VISIBLE
        // Threshold of 50 pending gemstones: 50 enables cash-out with back_button_round, while 49
        // disables it and uses back_button_google. The button is shown in both cases.
        if(monetizeLog.earnGemstone.pendingGemstone >= 50){
            cashOutAvailable = true
            vb.btnCashOut.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.back_button_round)
        }else{
            cashOutAvailable = false
            vb.btnCashOut.background =
                ContextCompat.getDrawable(requireActivity(), R.drawable.back_button_google)
        }
        setUniqueLiveViewerGraph(monetizeLog)
        setWatchHoursGraph(monetizeLog)
    }

    /**
     * Adds every duration in the list; for example, 2, 3 and 5 give "10", and an empty list gives
     * "0".
     */
    private fun getTotalWatchHours(watchingData: List<WatchingData>): String {
        var hour = 0
        for (data in watchingData) {
            hour = hour + data.duration
        }
        return hour.toString()
    }

    /**
     * Adds every count_view in the list; for example, 4 and 6 give "10", and an empty list gives
     * "0".
     */
    private fun getTotalUniqueLiveViewers(uniqueView: List<UniqueView>): String {
        var uniqueLiveViewers = 0
        for (data in uniqueView) {
            uniqueLiveViewers = uniqueLiveViewers + data.count_view
        }
        return uniqueLiveViewers.toString()
    }

    private fun setWatchHoursGraph(monetizeLog: MonetizeLogsDetails) {
        val xAxis = vb.lcHours.xAxis
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        val yAxis = vb.lcHours.axisLeft
        vb.lcHours.axisRight.isEnabled = false
        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        yAxis.axisMinimum = 0f
        // Fixing the x minimum at 0 keeps the origin entry added by setGraphData at the left edge.
        xAxis.axisMinimum = 0f

        xAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.text_grey)
        yAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.text_grey)

        setGraphData(monetizeLog.watchingData)
        vb.lcHours.description = Description().apply { text = "" }
        vb.lcHours.animateX(1100)
        val l = vb.lcHours.legend
        l.form = Legend.LegendForm.LINE
    }

    /**
     * Same setup as the watch chart, except that no axis minimum is fixed here, so the axis range
     * follows the data.
     */
    private fun setUniqueLiveViewerGraph(monetizeLog: MonetizeLogsDetails) {
        val xAxis = vb.lcLiveViewers.xAxis
        xAxis.enableGridDashedLine(10f, 10f, 0f)
        val yAxis = vb.lcLiveViewers.axisLeft
        vb.lcLiveViewers.axisRight.isEnabled = false
        yAxis.enableGridDashedLine(10f, 10f, 0f)
        yAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)

        xAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.text_grey)
        yAxis.textColor = ContextCompat.getColor(requireActivity(), R.color.text_grey)
        setLiveViewersGraphData(monetizeLog.uniqueView)
        vb.lcLiveViewers.description = Description().apply { text = "" }
        vb.lcLiveViewers.animateX(1100)
        val l = vb.lcLiveViewers.legend
        l.form = Legend.LegendForm.LINE
    }

    /**
     * Builds one entry per watching record. x comes from getDateOfMonth(date) and y from duration,
     * with each point carrying the back_timer icon. Entries follow list order after the fixed
     * origin point.
     */
    private fun setGraphData(watchingData: List<WatchingData>) {
        val values = ArrayList<Entry>()
        // starting point at the origin
        values.add(
            Entry(
                0f,
                0f,
                resources.getDrawable(R.drawable.back_timer)
            )
        )

        for (i in watchingData.indices) {
            values.add(
                Entry(
                    getDateOfMonth(watchingData[i].date).toFloat(),
                    watchingData[i].duration.toFloat(),
                    resources.getDrawable(R.drawable.back_timer)
                )
            )
        }
        val set1: LineDataSet

        // create a dataset and give it a type
        set1 = LineDataSet(values, "")
        // Draws the back_timer icon attached to each entry.
        set1.setDrawIcons(true)

        set1.setHighlightEnabled(true)

        set1.color = ContextCompat.getColor(requireContext(), R.color.text_back_black)
        set1.setCircleColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        set1.lineWidth = 0.8f
        set1.circleRadius = 2.5f
        set1.valueTextColor = ContextCompat.getColor(
            requireActivity(),
            R.color.color_trans
        )
        set1.valueTextSize = 0f
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.formLineWidth = 1f
        set1.formLineDashEffect =
            DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set1.formSize = 15f
        // The later valueTextSize assignment, 9f, is the one in effect, with text in color_trans.
        set1.valueTextSize = 9f
        set1.enableDashedHighlightLine(10f, 5f, 0f)
        set1.setDrawFilled(true)
        // The fill area reaches down to the left axis minimum, which setWatchHoursGraph has
        // already set to 0 before this call.
        set1.fillFormatter =
            IFillFormatter { dataSet: ILineDataSet?, dataProvider: LineDataProvider? ->
                vb.lcHours.axisLeft.axisMinimum
            }
        // API 18 and above fill with the custom_progress drawable; older versions use solid black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.custom_progress)
            set1.fillDrawable = drawable!!
        } else {
            set1.fillColor = Color.BLACK
        }
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        vb.lcHours.data = data
    }

    /**
     * Same construction as setGraphData, with x from getDateOfMonth(added_date) and y from
     * count_view.
     */
    private fun setLiveViewersGraphData(uniqueViewsData: List<UniqueView>) {
        val values = ArrayList<Entry>()
        // starting point at the origin
        values.add(
            Entry(
                0f,
                0f,
                resources.getDrawable(R.drawable.back_timer)
            )
        )

        for (i in uniqueViewsData.indices) {
            values.add(
                Entry(
                    getDateOfMonth(uniqueViewsData[i].added_date).toFloat(),
                    uniqueViewsData[i].count_view.toFloat(),
                    resources.getDrawable(R.drawable.back_timer)
                )
            )
        }
        val set1: LineDataSet

        // create a dataset and give it a type
        set1 = LineDataSet(values, "")
        set1.setDrawIcons(true)

        set1.setHighlightEnabled(true)

        set1.color = ContextCompat.getColor(requireContext(), R.color.text_back_black)
        set1.setCircleColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.colorPrimary
            )
        )
        set1.lineWidth = 0.8f
        set1.circleRadius = 2.5f
        set1.valueTextColor = ContextCompat.getColor(
            requireActivity(),
            R.color.color_trans
        )
        set1.valueTextSize = 0f
        set1.setDrawCircleHole(true)
        set1.setDrawCircles(true)
        set1.formLineWidth = 1f
        set1.formLineDashEffect =
            DashPathEffect(floatArrayOf(10f, 5f), 0f)
        set1.formSize = 15f
        set1.valueTextSize = 9f
        set1.enableDashedHighlightLine(10f, 5f, 0f)
        set1.setDrawFilled(true)
        // Fills down to this chart's left axis minimum, which is not fixed, so it follows the
        // computed axis range.
        set1.fillFormatter =
            IFillFormatter { dataSet: ILineDataSet?, dataProvider: LineDataProvider? ->
                vb.lcLiveViewers.axisLeft.axisMinimum
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.custom_progress)
            set1.fillDrawable = drawable!!
        } else {
            set1.fillColor = Color.BLACK
        }
        val dataSets = ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        vb.lcLiveViewers.data = data
        // Redraws the viewers chart with the new data set.
        vb.lcLiveViewers.invalidate()
    }

    /**
     * Only the first details entry is used; an empty list leaves the banner and text as they were,
     * while both tables are always rebuilt.
     */
    private fun setData(data: MonetizeDetailsData) {
        if (data.details.isNotEmpty()) {
            Glide.with(this).load(data.details[0].image)
                .placeholder(R.mipmap.ic_placeholder)
                .into(vb.ivWall)
           vb.tvDetails.text=data.details[0].details
        }

        setPayoutTableAdapter(data.requiredRecords)
        setFaqsAdapter(data.faqDetails)
    }

    private fun setFaqsAdapter(data: List<FaqDetail>?) {
        vb.rvFaqs.layoutManager = LinearLayoutManager(requireActivity())
        // A new layout manager and adapter are set on every info reply, replacing the previous FAQ
        // list.
        vb.rvFaqs.adapter = MonetizeFaqsAdapter(requireActivity(), data as ArrayList<FaqDetail>)
    }

    private fun setPayoutTableAdapter(data: List<RequiredRecord>?) {
        vb.rvPayoutTable.layoutManager = LinearLayoutManager(requireActivity())
        // Likewise, the payout table is rebuilt from scratch on each reply.
        vb.rvPayoutTable.adapter = PayoutTableAdapter(requireActivity(), data as ArrayList<RequiredRecord>)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MonetizeInfoFragment {
            return MonetizeInfoFragment()
        }

        /**
         * Kept in the companion object, so it is shared by every instance of this fragment. The
         * info button sets it to true, and the allowed path of fetchScreenData sets it to false.
         */
        var isImageInfoClicked=false
    }
}
