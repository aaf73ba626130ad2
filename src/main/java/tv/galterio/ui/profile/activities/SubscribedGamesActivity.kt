/*
 * Shows a paged vertical list of the games a streamer is subscribed to, for the streamer id passed
 * in the launching intent. getScreenData advances currentPages and asks ProfileViewModel for that
 * page. The gamesData observer then clears the loading state, records totalPages and passes each
 * non-null page to setAdapter. On the first page setAdapter builds the adapter and a
 * PaginationScrollListener, and later pages are appended; the listener calls getScreenData again
 * as the user scrolls. Retry, and a RESULT_OK for request 100, both reset currentPages to 0 and
 * empty the adapter before reloading.
 */
package tv.galterio.ui.profile.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.R
import tv.galterio.data.response.subscribedGameResponse.GamesSubscribed
import tv.galterio.databinding.ActivitySubscribedGamesBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.profile.adapter.SubscribedGamesAdapter
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PaginationScrollListener

class SubscribedGamesActivity : BaseActivity<ActivitySubscribedGamesBinding>() {

    /**
     * Recomputed in setAdapter and read by the scroll listener to stop further requests.
     */
    private var isLastPage = false
    /**
     * Set just before a request and cleared by the observer on any response, so the listener does
     * not ask for another page while one is in flight.
     */
    private var isLoading = false
    /**
     * Counts pages requested, not received: it is already 1 while the first page loads.
     */
    private var currentPages = 0
    private lateinit var viewModel: ProfileViewModel
    private var gamesList: ArrayList<GamesSubscribed>? = null
    private var streamerId = ""
    private var subscribedAdapter: SubscribedGamesAdapter? = null

    override fun getContentId() = ActivitySubscribedGamesBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializer()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            currentPages = 0
            subscribedAdapter!!.clear()
            getScreenData(true)
        }
    }

    private fun initializer() {
        try {
            viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
            gamesList = ArrayList()
            // A missing extra throws here and falls into the catch, which shows the generic error
            // instead of loading.
            streamerId = intent.getStringExtra(Constants.INTENT_EXTRA)!!
            getMVVMObserver()

            vb.ivBack.setOnClickListener {
                onBackPressed()
            }

            vb.errorSubscribeGame.btnRetry.setOnClickListener {
                vb.errorSubscribeGame.layError.visibility = View.GONE
                vb.layLoading.visibility = View.VISIBLE
                currentPages = 0
                subscribedAdapter?.clear()
                getScreenData(true)
            }

            getScreenData(true)
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorOnScreen(getString(R.string.some_error_occurred))
        }
    }

    private var totalPages = 0
    private fun getMVVMObserver() {
        viewModel.gamesData.observe(this) {
            isLoading = false
            vb.layLoading.visibility = View.GONE
            vb.errorSubscribeGame.layError.visibility = View.GONE
            vb.tvNoResult.visibility = View.GONE
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                totalPages = it.data!!.total_page
                // An empty or missing list means "no results" only on page one; an empty later
                // page still goes to setAdapter.
                if (it.data!!.gamesSubscribed.isNullOrEmpty() && currentPages == 1) {
                    vb.tvNoResult.visibility = View.VISIBLE
                } else {
                    if (it.data!!.gamesSubscribed == null) {
                        vb.tvNoResult.visibility = View.VISIBLE
                    } else {
                        setAdapter(updatedList = it.data!!.gamesSubscribed as ArrayList<GamesSubscribed>)
                    }
                }
            } else {
                vb.errorSubscribeGame.layError.visibility = View.VISIBLE
                vb.errorSubscribeGame.tvErrorLay.text = it.message
            }
        }
    }

    /**
     * The scroll listener passes false, so loading more pages shows no progress dialog.
     */
    private fun getScreenData(showLoader : Boolean) {
        if (App.hasNetwork()) {
            if(streamerId != "") {
                if(showLoader) {CommonMethods.showProgress(this)}
                currentPages += 1
                isLoading = true
                viewModel.subscribedGames(streamerId, currentPages)
            } else {
                showErrorOnScreen(getString(R.string.some_error_occurred))
            }
        } else {
            showErrorOnScreen(getString(R.string.no_internet))
        }
    }

    private fun showErrorOnScreen(message: String) {
        vb.errorSubscribeGame.layError.visibility = View.VISIBLE
        vb.errorSubscribeGame.tvErrorLay.text = message
    }

    private fun setAdapter(updatedList: ArrayList<GamesSubscribed>) {
        // For example, after page 2 of 3 this is false; after page 3 of 3 it is true.
        isLastPage = currentPages >= totalPages
        if(subscribedAdapter != null) {
            subscribedAdapter?.add(updatedList, isLastPage)
        } else {
            val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            vb.rvGames.layoutManager = layoutManager

            if(!isLastPage) {
                // When more pages remain, an entry with blank fields and a true last flag is
                // appended to the response list itself, on the first page only.
                updatedList.add(GamesSubscribed("", 0, "", "", 0, true))
            }

            subscribedAdapter = SubscribedGamesAdapter(this, updatedList)
            vb.rvGames.adapter = subscribedAdapter

            // The getters are read at scroll time, so the listener sees the current loading and
            // last-page state, not values captured here.
            vb.rvGames.addOnScrollListener(object :
                PaginationScrollListener(layoutManager) {
                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return getIsLastPage()
                }

                override fun isLoading(): Boolean {
                    return getIsLoadingPage()
                }

                override fun loadMoreItems() {
                    getScreenData(false)
                }
            })
        }
    }

    private fun getIsLoadingPage() = isLoading
    private fun getIsLastPage() = isLastPage
}
