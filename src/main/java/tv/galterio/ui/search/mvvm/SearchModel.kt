/*
 * Runs two search requests through the Retrofit API from Injector: the top-search list and a paged
 * keyword search. Each request is built from the country code, the display language and the stored
 * user id, and is enqueued asynchronously. A reply counts as a success only when the HTTP call
 * succeeded and the body's success field is 1; it then goes to the matching SearchCallback success
 * method. Every other outcome goes to onFailure with the server's message or a generic string,
 * tagged so that one callback can tell the requests apart.
 */
package tv.galterio.ui.search.mvvm

import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.searchResponse.SearchData
import tv.galterio.data.response.searchResponse.TopSearchData
import tv.galterio.utils.api.ApiInterface
import tv.galterio.utils.api.Injector
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.SharedPrefUtil

class SearchModel {

    /**
     * Public and mutable, so the API instance can be swapped before a request; each request reads
     * it when it is called.
     */
    var mApi: ApiInterface = Injector.provideApi()

    // Failures are reported with api code 9
    fun topSearch(callback: SearchCallback) {
        // Only topSearch shows the progress indicator, and both of its response paths hide it
        // again; search never touches it.
        CommonMethods.showProgress(App.getInstance())
        mApi.topSearch(
            ApiModel.Companion.TopSearchModel(
                CommonMethods.getCountryCode(),
                Locale.getDefault().displayLanguage,
                SharedPrefUtil.getInstance().userId
            )
        ).enqueue(object : Callback<DataResponse<TopSearchData>?> {
            override fun onResponse(
                call: Call<DataResponse<TopSearchData>?>,
                response: Response<DataResponse<TopSearchData>?>
            ) {
                CommonMethods.hideProgress()
                // Both checks are needed, because a 2xx reply whose success field is not 1 still
                // goes down the failure path.
                if (response.isSuccessful && response.body()?.success == 1)
                    callback.onSuccessTopSearch(response.body()!!)
                else {
                    // On an HTTP error the body is null, so the !! chain throws and the catch
                    // supplies the generic text; a body without error or error_message ends the
                    // same way. If App.getInstance() is null, no callback fires at all.
                    try {
                        if (App.getInstance() != null)
                            callback.onFailure(response.body()!!.error!!.error_message!!, 9)
                    } catch (e: Exception) {
                        if (App.getInstance() != null)
                            callback.onFailure(
                                App.getInstance().getString(R.string.some_error_occurred),
                                9
                            )
                    }
                }
            }

            // The Throwable is dropped, and only the generic text reaches the callback.
            override fun onFailure(call: Call<DataResponse<TopSearchData>?>, t: Throwable) {
                CommonMethods.hideProgress()
                if (App.getInstance() != null)
                    callback.onFailure(
                        App.getInstance().getString(R.string.some_error_occurred),
                        9
                    )
            }
        })
    }

    // Failures are reported with api code 10
    fun search(search: String, callback: SearchCallback, page: Int) {
        mApi.search(
            ApiModel.Companion.SearchModel1(
                SharedPrefUtil.getInstance().userId,
                CommonMethods.getCountryCode(),
                Locale.getDefault().displayLanguage,
                search, page
            )
        ).enqueue(object : Callback<DataResponse<SearchData>?> {
            override fun onResponse(
                call: Call<DataResponse<SearchData>?>,
                response: Response<DataResponse<SearchData>?>
            ) {
                if (response.isSuccessful && response.body()?.success == 1)
                    callback.onSuccessSearch(response.body()!!)
                else {
                    try {
                        if (App.getInstance() != null)
                            callback.onFailure(response.body()!!.error!!.error_message!!, 10)
                    } catch (e: Exception) {
                        if (App.getInstance() != null)
                            callback.onFailure(
                                App.getInstance().getString(R.string.some_error_occurred),
                                10
                            )
                    }
                }
            }

            override fun onFailure(call: Call<DataResponse<SearchData>?>, t: Throwable) {
                if (App.getInstance() != null)
                    callback.onFailure(
                        App.getInstance().getString(R.string.some_error_occurred),
                        10
                    )
            }
        })
    }


    /**
     * Each request ends in at most one call here: the success method for its own type, or
     * onFailure with a message and the request's code.
     */
    interface SearchCallback {
        fun onSuccessTopSearch(response: DataResponse<TopSearchData>)
        fun onSuccessSearch(response: DataResponse<SearchData>)
        fun onFailure(error: String, apiCode: Int)
    }
}
