/*
 * Exposes search results to screens as LiveData, creating a new SearchModel for each request and
 * acting as its callback. A request either fails at once with the no-internet text or runs in the
 * background. Success and failure both land in that request type's LiveData, so observers read
 * results and errors from one stream.
 */
package tv.galterio.ui.search.mvvm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import tv.galterio.R
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.searchResponse.SearchData
import tv.galterio.data.response.searchResponse.TopSearchData
import tv.galterio.utils.others.App

class SearchViewModel(application: Application) : AndroidViewModel(application),
    SearchModel.SearchCallback {
    private var _topSearchData: MutableLiveData<DataResponse<TopSearchData>>? = null
    private var _searchData: MutableLiveData<DataResponse<SearchData>>? = null
    private lateinit var searchModel: SearchModel

    /**
     * Creates the LiveData lazily and must run before any result arrives, because the callbacks
     * below use the field with !! and throw while it is still null.
     */
    fun getTopSearchData(): MutableLiveData<DataResponse<TopSearchData>> {
        if (_topSearchData == null)
            _topSearchData = MutableLiveData()
        return _topSearchData as MutableLiveData<DataResponse<TopSearchData>>
    }

    fun getSearchData(): MutableLiveData<DataResponse<SearchData>> {
        if (_searchData == null)
            _searchData = MutableLiveData()
        return _searchData as MutableLiveData<DataResponse<SearchData>>
    }

    /**
     * Without network the failure is delivered synchronously, before this method returns.
     */
    fun topSearch() {
        searchModel = SearchModel()
        if (App.hasNetwork())
            searchModel.topSearch(this)
        else if (App.getInstance() != null)
            onFailure(App.getInstance().getString(R.string.no_internet), 9)
    }

    fun search(searchKey: String, page: Int) {
        searchModel = SearchModel()
        if (App.hasNetwork())
            searchModel.search(searchKey, this, page)
        else if (App.getInstance() != null)
            onFailure(App.getInstance().getString(R.string.no_internet), 10)
    }

    override fun onSuccessTopSearch(response: DataResponse<TopSearchData>) {
        // Marks the response as successful before posting it to observers.
        response.isSuccessful = true
        _topSearchData!!.value = response
    }

    override fun onSuccessSearch(response: DataResponse<SearchData>) {
        response.isSuccessful = true
        _searchData!!.value = response
    }

    // 9: top search, 10: search
    override fun onFailure(error: String, apiCode: Int) {
        // Setting value on LiveData requires the main thread, so results must be delivered there.
        // Codes other than 9 and 10 are ignored.
        when (apiCode) {
            9 -> _topSearchData!!.value = DataResponse(error, false)
            10 -> _searchData!!.value = DataResponse(error, false)
        }
    }

    // The same LiveData under the accessor form that the screens use.
    val topSearchData: MutableLiveData<DataResponse<TopSearchData>>
        /**
         * The JvmName is needed because the default getter name would clash with the
         * getTopSearchData() function on the JVM.
         */
        @JvmName("topSearchDataLiveData") get() = getTopSearchData()
    val searchData: MutableLiveData<DataResponse<SearchData>>
        @JvmName("searchDataLiveData") get() = getSearchData()
}
