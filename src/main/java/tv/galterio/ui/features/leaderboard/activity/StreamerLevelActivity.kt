/*
 * Shows streamer levels as pages of a pager, fetching them through the view model when the network
 * is up and showing an error layout with a retry button when it is not. The observers are
 * registered in initializer before the first fetch, so every response reaches the screen. The
 * level response builds the adapter and moves to the ongoing page. The adapter then asks for each
 * page's tasks through its callback, and the task response hands the list back to that page by
 * position.
 */
package tv.galterio.ui.features.leaderboard.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import tv.galterio.R
import tv.galterio.data.response.streamerLevelResponse.StreamerLevelsData
import tv.galterio.databinding.ActivityStreamerLevelBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.features.leaderboard.adapter.StreamerLevelsAdapter
import tv.galterio.ui.features.leaderboard.mvvm.LeaderBoardViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods

class StreamerLevelActivity : BaseActivity<ActivityStreamerLevelBinding>() {

    private lateinit var viewModel: LeaderBoardViewModel
    private var streamerLevelsAdapter: StreamerLevelsAdapter? = null

    override fun getContentId(): ActivityStreamerLevelBinding = ActivityStreamerLevelBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // The view model must exist before getStreamerLevels uses it; the guard also keeps the
        // observers from being registered twice.
        if (!this::viewModel.isInitialized) getMVVMObserver()

        vb.ivBack.setOnClickListener { onBackPressed() }
        vb.errorStreamerLevel.btnRetry.setOnClickListener { getStreamerLevels() }
        getStreamerLevels()
    }

    private fun getStreamerLevels() {
        if (App.hasNetwork()) {
            // Hides any earlier error before a new request, so a retry that succeeds clears the
            // message.
            vb.errorStreamerLevel.layError.visibility = View.GONE
            CommonMethods.showProgress(this)
            viewModel.getStreamerLevels()
        } else {
            vb.errorStreamerLevel.tvErrorLay.text = getString(R.string.no_internet)
            vb.errorStreamerLevel.layError.visibility = View.VISIBLE
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[LeaderBoardViewModel::class.java]

        viewModel.streamerLevelsData.observe(this) { response ->
            CommonMethods.hideProgress()
            // A failed response only hides the progress; no error layout or empty text is shown
            // for it.
            if (response.isSuccessful!!) {
                val levelsList = response.data
                if (!levelsList.isNullOrEmpty()) {
                    setStreamerLevelAdapter(levelsList)
                } else vb.tvNoResult.visibility = View.VISIBLE
            }
        }

        viewModel.levelTaskData.observe(this) { taskListResponse ->
            if (taskListResponse.isSuccessful) {
                // Task lists that arrive before the adapter exists are dropped.
                streamerLevelsAdapter?.let {
                    it.updateTaskList(taskListResponse.position, taskListResponse.taskList)
                }
            }
        }
    }

    private fun setStreamerLevelAdapter(data: ArrayList<StreamerLevelsData>) {

        // The adapter is built only on the first successful response and keeps that list; later
        // responses reattach it and use their data only to choose the page.
        if (streamerLevelsAdapter == null) {
            streamerLevelsAdapter =
                StreamerLevelsAdapter(this, data, object : StreamerLevelsAdapter.StreamerLevelCallback {
                    override fun onNextClicked(position: Int) {
                        // Positions past the last page are ignored.
                        if (position < streamerLevelsAdapter!!.itemCount) {
                            vb.vpLeaderBoard.currentItem = position
                        }
                    }

                    override fun onPreviousClicked(position: Int) {
                        // Negative positions are ignored.
                        if (position >= 0) {
                            vb.vpLeaderBoard.currentItem = position
                        }
                    }

                    override fun getTaskList(position: Int, levelId: Int) {
                        this@StreamerLevelActivity.getTaskList(position, levelId)
                    }

                    override fun markOngoingLevel(position: Int, levelId: Int) {
                    }

                })
        }
        vb.vpLeaderBoard.adapter = streamerLevelsAdapter
        // Called after the adapter is attached but before any page is bound, so its status changes
        // show up when the adapter binds the same list. Example: statuses [0,0,0,0] become
        // [2,2,2,0] and page 0 is shown; [1,1,2,0] are left alone and page 2 is shown.
        vb.vpLeaderBoard.currentItem = getOnGoingLevel(data)
    }

    // Returns the page of the ongoing level; if the first level is still locked,
    // it and the next two levels are marked as ongoing.
    private fun getOnGoingLevel(data: ArrayList<StreamerLevelsData>): Int {


        // The marking applies only when the very first level is 0; a list like [1,0,0] has no 2
        // and falls through to page 0.
        for (i in 0 until data.size) {
            if (data[i].level_status == 0 && i == 0) {

                data[i].level_status = 2

                (i + 1).let { nextIndex ->
                    if (nextIndex < data.size) {
                        data[nextIndex].level_status = 2
                    }
                }

                (i + 2).let { nextIndex ->
                    if (nextIndex < data.size) {
                        data[nextIndex].level_status = 2
                    }
                }


                return i
            } else if (data[i].level_status == 2) {
                return i
            }
        }

        return 0
    }

    private fun getTaskList(position: Int, levelId: Int) {
        // The position goes along with the level id so the result can be routed back to the page
        // that asked, through updateTaskList.
        viewModel.getLevelTask(levelId, position)
    }
}
