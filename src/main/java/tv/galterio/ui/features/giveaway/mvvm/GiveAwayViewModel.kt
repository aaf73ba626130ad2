/*
 * Exposes four LiveData streams for a giveaway screen: the giveaway list, a leaderboard, reward
 * claims and user feedback. Each request method checks connectivity first. If online, it hands the
 * call to a fresh GiveAwayModel with this view model as the callback; if offline, it reports a
 * failure at once. Results come back through the GiveAwayCallback methods, which mark success and
 * post to the matching stream, while onFailure routes by numeric code. Each stream's getter must
 * be called before its request, because results are written through the non-null-asserted backing
 * fields.
 */
package tv.galterio.ui.features.giveaway.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.base.ListResponse
import tv.galterio.data.model.ApiModel.Companion.ClaimRewardModel
import tv.galterio.data.response.giveawayResponse.GiveAwayDataItem
import tv.galterio.data.response.giveawayResponse.LeaderBoardResponse
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

class GiveAwayViewModel(application: Application) : AndroidViewModel(application),
    GiveAwayModel.GiveAwayCallback {

    /**
     * Replaced by a new instance on every request, so only the latest call's model is held here.
     */
    private lateinit var giveawayModel: GiveAwayModel

    /**
     * Null until the getter below creates it; the callbacks and onFailure assume it already
     * exists.
     */
    private var giveAwaysDataBacking: MutableLiveData<ListResponse<GiveAwayDataItem>>? = null
    fun getGiveAwaysData(): MutableLiveData<ListResponse<GiveAwayDataItem>> {
        if (giveAwaysDataBacking == null) giveAwaysDataBacking = MutableLiveData()
        return giveAwaysDataBacking!!
    }

    private var leaderBoardDataBacking: MutableLiveData<DataResponse<LeaderBoardResponse>>? = null
    fun getLeaderBoardData(): MutableLiveData<DataResponse<LeaderBoardResponse>> {
        if (leaderBoardDataBacking == null) leaderBoardDataBacking = MutableLiveData()
        return leaderBoardDataBacking!!
    }

    private var claimRewardDataBacking: MutableLiveData<BaseResponse>? = null
    fun getClaimRewardData(): MutableLiveData<BaseResponse> {
        if (claimRewardDataBacking == null) claimRewardDataBacking = MutableLiveData()
        return claimRewardDataBacking!!
    }

    private var giveawayFeedbackDataBacking: MutableLiveData<BaseResponse>? = null
    fun getGiveawayFeedbackData(): MutableLiveData<BaseResponse> {
        if (giveawayFeedbackDataBacking == null) giveawayFeedbackDataBacking = MutableLiveData()
        return giveawayFeedbackDataBacking!!
    }


    fun getGiveAways() {
        giveawayModel = GiveAwayModel()

        // Offline, no request is made; code 30 sends onFailure to its list branch, which toasts
        // and posts a failed list response.
        if (App.hasNetwork()) {
            giveawayModel.getGiveAways(this)
        } else {
            onFailure(
                30,
                App.getInstance().getString(R.string.no_internet)
            )
        }
    }


    fun claimReward(model: ClaimRewardModel) {
        giveawayModel = GiveAwayModel()

        // Offline path uses code 32, which onFailure maps to the claim-reward stream.
        if (App.hasNetwork()) {
            giveawayModel.claimReward(model, this)
        } else {
            onFailure(
                32,
                App.getInstance().getString(R.string.no_internet)
            )
        }
    }


    fun getLeaderBoard(serialId: Int, giveawayId: Int, position: Int) {
        giveawayModel = GiveAwayModel()

        // Offline path uses code 31, for which onFailure posts a failed leaderboard response
        // without a toast.
        if (App.hasNetwork()) {
            giveawayModel.getLeaderBoard(serialId, giveawayId, position, this)
        } else {
            onFailure(
                31,
                App.getInstance().getString(R.string.no_internet)
            )
        }
    }

    fun giveawayFeedback(giveawayId: Int, feedbackCode: Int) {
        giveawayModel = GiveAwayModel()

        // Offline path uses code 41, routed to the feedback stream with a toast.
        if (App.hasNetwork()) {
            giveawayModel.giveawayUserFeedback(giveawayId, feedbackCode, this)
        } else {
            onFailure(
                41,
                App.getInstance().getString(R.string.no_internet)
            )
        }
    }

    override fun onSuccessGetGiveAways(response: ListResponse<GiveAwayDataItem>) {
        // The flag is set before publishing, so observers can branch on isSuccessful alone;
        // failure responses are built with false.
        response.isSuccessful = true
        // LiveData.setValue delivers synchronously and must run on the main thread, so the model's
        // callbacks are expected to arrive there.
        giveAwaysDataBacking!!.setValue(response)

    }

    override fun onSuccessGetLeaderBoard(response: DataResponse<LeaderBoardResponse>) {
        response.isSuccessful = true
        leaderBoardDataBacking!!.setValue(response)

    }

    override fun onSuccessGiveawayFeedback(response: BaseResponse) {
        response.isSuccessful = true
        giveawayFeedbackDataBacking!!.setValue(response)

    }

    override fun onSuccessClaimReward(response: BaseResponse) {
        response.isSuccessful = true
        claimRewardDataBacking!!.setValue(response)

    }

    /**
     * Each code pairs with one stream: 30 list, 31 leaderboard, 32 claim, 41 feedback; any other
     * code is ignored. A failure publishes a response built from the error text with the success
     * flag false. For example, an offline list load posts ListResponse(no_internet text, false).
     */
    override fun onFailure(apiCode: Int, error: String) {
        when (apiCode) {
            30 -> {
                ToastUtils.shortToast(error)
                giveAwaysDataBacking!!.setValue(ListResponse(error, false))
            }

            32 -> {
                ToastUtils.shortToast(error)
                claimRewardDataBacking!!.setValue(BaseResponse(error, false))
            }

            // Leaderboard failures post silently, leaving any message to the observer.
            31 -> leaderBoardDataBacking!!.setValue(
                DataResponse(
                    error, false
                )
            )

            41 -> {
                ToastUtils.shortToast(error)
                giveawayFeedbackDataBacking!!.setValue(BaseResponse(error, false))
            }
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val giveAwaysData: MutableLiveData<ListResponse<GiveAwayDataItem>>
        /**
         * The JVM name is changed because this property's default getter would compile to
         * getGiveAwaysData(), clashing with the function above; the same holds for the three
         * below.
         */
        @JvmName("giveAwaysDataLiveData") get() = getGiveAwaysData()
    val leaderBoardData: MutableLiveData<DataResponse<LeaderBoardResponse>>
        @JvmName("leaderBoardDataLiveData") get() = getLeaderBoardData()
    val claimRewardData: MutableLiveData<BaseResponse>
        @JvmName("claimRewardDataLiveData") get() = getClaimRewardData()
    val giveawayFeedbackData: MutableLiveData<BaseResponse>
        @JvmName("giveawayFeedbackDataLiveData") get() = getGiveawayFeedbackData()
}
