/*
 * Fetches a user's streamer levels, and the tasks of one level, from the API without blocking, and
 * reports every outcome through LeaderBoardCallback. Each request reads the stored user id and
 * enqueues a Retrofit call built from an ApiModel request object. When the call completes, it
 * calls a success method or onFailure, with code 33 for levels and 34 for tasks. Error text comes
 * from the response body's error message when one can be read, and otherwise from the
 * server_is_down string resource.
 */
package tv.galterio.ui.features.leaderboard.mvvm

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import tv.galterio.R
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.streamerLevelResponse.LevelTaskData
import tv.galterio.data.response.streamerLevelResponse.StreamerLevelsData
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.SharedPrefUtil

class LeaderBoardModel {
    private val TAG = LeaderBoardModel::class.java.name
    var mApi: ApiInterface = Injector.provideApi()

    /**
     * Any class can implement this contract; the position argument exists only so the caller can
     * tell which list row a task result belongs to.
     */
    interface LeaderBoardCallback {
        fun onSuccessStreamerLevels(response: ListResponse<StreamerLevelsData>)
        fun onSuccessLevelsTask(position: Int, response: ListResponse<LevelTaskData>)
        fun onFailure(apiCode: Int, error: String)
    }

    fun getStreamerLevels(callback: LeaderBoardCallback) {
        // A missing user id is sent as 0, and a stored id such as "42" is sent as 42.
        val userId = if (SharedPrefUtil.getInstance().userId.isEmpty()) 0
        else SharedPrefUtil.getInstance().userId.toInt()

        mApi.getStreamerLevel(
            ApiModel.Companion.StreamerLevelsModel(userId)
        ).enqueue(object : Callback<ListResponse<StreamerLevelsData>> {
            override fun onResponse(
                call: Call<ListResponse<StreamerLevelsData>>,
                response: Response<ListResponse<StreamerLevelsData>>
            ) {
                // Success needs a 2xx status, a body and a non-null data list, so a 2xx body whose
                // data is null still takes the failure path.
                if (response.isSuccessful && response.body() != null && response.body()!!.data != null) {
                    callback.onSuccessStreamerLevels(response.body()!!)
                } else {
                    // For a non-2xx response Retrofit leaves body() null, so the !! chain throws
                    // and the catch supplies server_is_down. The server's own error_message is
                    // shown only when a 2xx body has null data but a non-null error message.
                    try {
                        callback.onFailure(
                            33,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            33,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            // Network errors and response conversion errors arrive here; the throwable is not
            // passed on, only the generic message with code 33.
            override fun onFailure(call: Call<ListResponse<StreamerLevelsData>>, t: Throwable) {
                callback.onFailure(33, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }

    /**
     * Follows the same flow as getStreamerLevels but with code 34. The position is not sent to the
     * API and comes back only through onSuccessLevelsTask.
     */
    fun getLevelTaskList(levelId: Int, position: Int, callback: LeaderBoardCallback) {
        val userId = if (SharedPrefUtil.getInstance().userId.isEmpty()) 0
        else SharedPrefUtil.getInstance().userId.toInt()

        mApi.getLevelTask(
            ApiModel.Companion.TaskDataModel(
                userId,
                levelId
            )
        ).enqueue(object : Callback<ListResponse<LevelTaskData>> {
            override fun onResponse(
                call: Call<ListResponse<LevelTaskData>>,
                response: Response<ListResponse<LevelTaskData>>
            ) {
                if (response.isSuccessful && response.body() != null && response.body()!!.data != null) {
                    callback.onSuccessLevelsTask(position, response.body()!!)
                    Log.e("tasklist", "tskList:::" + response.body()!!.data)
                } else {
                    // Failures carry no position, so a caller that needs one must keep it itself.
                    try {
                        callback.onFailure(
                            34,
                            response.body()!!.error!!.error_message!!
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onFailure(
                            34,
                            App.getInstance().getString(R.string.server_is_down)
                        )
                    }
                }
            }

            // Transport failures are reported with code 34 and the generic server_is_down text,
            // again without the position.
            override fun onFailure(call: Call<ListResponse<LevelTaskData>>, t: Throwable) {
                callback.onFailure(34, App.getInstance().getString(R.string.server_is_down))
            }
        })
    }
}
