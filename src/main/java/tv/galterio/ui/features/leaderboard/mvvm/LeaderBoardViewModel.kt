/*
 * Holds the leaderboard screen's LiveData and turns LeaderBoardModel results into values on it.
 * Screens first get the LiveData through the getters, which create it on demand, and then call
 * getStreamerLevels or getLevelTask. The result handlers write to the fields through !!, so a
 * request made before its getter was called throws a NullPointerException when the result arrives.
 * Every failure also shows a short toast.
 */
package tv.galterio.ui.features.leaderboard.mvvm

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.response.streamerLevelResponse.LevelTaskData
import tv.galterio.data.response.streamerLevelResponse.LevelTaskResponse
import tv.galterio.data.response.streamerLevelResponse.StreamerLevelsData
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class LeaderBoardViewModel(application: Application) : AndroidViewModel(application),
    LeaderBoardModel.LeaderBoardCallback {

    private lateinit var leaderBoardModel: LeaderBoardModel

    private var streamerLevels: MutableLiveData<ListResponse<StreamerLevelsData>>? = null
    private var taskData: MutableLiveData<LevelTaskResponse>? = null

    /**
     * Created on the first call and reused afterwards, so every observer shares the same instance.
     */
    fun getStreamerLevelsData(): MutableLiveData<ListResponse<StreamerLevelsData>> {
        if (streamerLevels == null)
            streamerLevels = MutableLiveData()
        return streamerLevels!!
    }

    fun getLevelTaskData(): MutableLiveData<LevelTaskResponse> {
        if (taskData == null)
            taskData = MutableLiveData()
        return taskData!!
    }

    /**
     * A new model is created for each request. With no network the failure path runs at once with
     * the no_internet text, so observers get the same kind of value as after a failed request.
     */
    fun getStreamerLevels() {
        leaderBoardModel = LeaderBoardModel()
        if (App.hasNetwork())
            leaderBoardModel.getStreamerLevels(this)
        else onFailure(
            33, App.getInstance().getString(R.string.no_internet)
        )
    }

    fun getLevelTask(levelId: Int, position: Int) {
        leaderBoardModel = LeaderBoardModel()
        if (App.hasNetwork())
            // The wrapper remembers this request's position, so a task failure is posted against
            // the row that asked rather than position 0. Codes other than 34 go on to the shared
            // handler.
            leaderBoardModel.getLevelTaskList(levelId, position, object : LeaderBoardModel.LeaderBoardCallback {
                override fun onSuccessStreamerLevels(response: ListResponse<StreamerLevelsData>) =
                    this@LeaderBoardViewModel.onSuccessStreamerLevels(response)

                override fun onSuccessLevelsTask(position: Int, response: ListResponse<LevelTaskData>) =
                    this@LeaderBoardViewModel.onSuccessLevelsTask(position, response)

                override fun onFailure(apiCode: Int, error: String) =
                    if (apiCode == 34) postTaskFailure(error, position)
                    else this@LeaderBoardViewModel.onFailure(apiCode, error)
            })
        else postTaskFailure(
            App.getInstance().getString(R.string.no_internet),
            position
        )
    }

    private fun postTaskFailure(error: String, position: Int) {
        ToastUtils.shortToast(error)
        // An empty list with success false tells the observer that the tasks for this position
        // could not be loaded.
        taskData!!.value = LevelTaskResponse(ArrayList(), position, false)
    }

    override fun onSuccessStreamerLevels(response: ListResponse<StreamerLevelsData>) {
        // Marks the response as successful for observers, whatever the body itself carried.
        response.setSuccessful(true)
        streamerLevels!!.value = response
    }

    override fun onSuccessLevelsTask(position: Int, response: ListResponse<LevelTaskData>) {
        // Null data becomes an empty list, so observers of a successful result always receive a
        // list.
        val data = response.data ?: ArrayList()
        taskData!!.value = LevelTaskResponse(data, position, true)
    }

    // 33: streamer levels request, 34: level task request
    override fun onFailure(apiCode: Int, error: String) {
        when (apiCode) {
            33 -> {
                ToastUtils.shortToast(error)
                // The observer receives a failed ListResponse that holds the message instead of
                // level data.
                streamerLevels!!.value = ListResponse(error, false)
            }
            34 -> {
                ToastUtils.shortToast(error)
                // Failures reported here without a known position carry position 0.
                taskData!!.value = LevelTaskResponse(ArrayList(), 0, false)
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val streamerLevelsData: MutableLiveData<ListResponse<StreamerLevelsData>>
        /**
         * JvmName is needed because the property's default getter name would clash on the JVM with
         * the getStreamerLevelsData function; the same holds for levelTaskData.
         */
        @JvmName("streamerLevelsDataLiveData") get() = getStreamerLevelsData()
    val levelTaskData: MutableLiveData<LevelTaskResponse>
        @JvmName("levelTaskDataLiveData") get() = getLevelTaskData()
}
