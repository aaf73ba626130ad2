/*
 * Shows the current user's blocked accounts as a paged list and lets each one be unblocked.
 * getScreenData moves currentPages forward and asks OthersViewModel for that page. The
 * blockedUserData observer then hands any rows to setBlockedUsersAdapter, which builds the adapter
 * and scroll listener on the first page and appends rows on later pages. The scroll listener calls
 * getScreenData again, gated by isLoading and isLastPage. An unblock stores the row position first
 * and removes that row only when the blockUserData observer reports success. A local
 * "no_data_found" broadcast switches the screen to its empty state.
 */
package tv.galterio.ui.others.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.blockUserResponse.BlockUser
import tv.galterio.databinding.ActivityBlockedUsersBinding
import tv.galterio.ui.baseViewbinding.BaseActivity
import tv.galterio.ui.others.adapter.BlockedUsersAdapter
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.utils.listener.MenuListCallback
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.SharedPrefUtil

class BlockedUsersActivity : BaseActivity<ActivityBlockedUsersBinding>() {

    private lateinit var viewModel: OthersViewModel
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    private var blockedUserAdapter: BlockedUsersAdapter? = null
    private var blockedUsers: ArrayList<BlockUser>? = null
    /**
     * Row of the unblock request in flight. It is set in unblockThisUser, read by the
     * blockUserData observer, and reset to -1 after the row is removed.
     */
    private var selectedPosition = 0
    var totalPages = 0
    /**
     * Page most recently requested; it stays 0 until the first request and is incremented before
     * each call.
     */
    private var currentPages: Int = 0

    /**
     * Stops the refresh spinner and shows the empty-state text whenever a "no_data_found"
     * broadcast arrives. It is registered in onCreate and unregistered in onDestroy.
     */
    private val broadcast: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                if (vb.swipeToRefresh.isRefreshing) {
                    vb.swipeToRefresh.isRefreshing = false
                }
                vb.tvNoResult.visibility = View.VISIBLE
            }
        }
    }

    override fun getContentId(): ActivityBlockedUsersBinding {
        return ActivityBlockedUsersBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(App.getInstance()).registerReceiver(
            broadcast,
            IntentFilter("no_data_found")
        )
        initializer()
    }

    private fun initializer() {
        blockedUsers = ArrayList()
        // Creates the ViewModel and attaches the observers only once, before the first request is
        // made.
        if (!::viewModel.isInitialized) getMVVMObserver()

        getScreenData(true)
        // A refresh empties the adapter and resets the page to 0 so that the next call asks for
        // page 1 again. It skips the progress dialog because the swipe spinner is already showing.
        vb.swipeToRefresh.setOnRefreshListener {
            blockedUsers?.clear()
            blockedUserAdapter?.clear()
            currentPages = 0
            getScreenData(false)
        }

        vb.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    fun getScreenData(showProgress: Boolean) {
        if (showProgress) CommonMethods.showProgress(this)
        isLoading = true
        // Incrementing before the request means the first call asks for page 1. After page 2 has
        // loaded, the next scroll asks for page 3.
        currentPages++
        viewModel.getBlockedUser(ApiModel.Companion.GetBlockedUsersModel(SharedPrefUtil.getInstance().userId.toInt(), currentPages))
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[OthersViewModel::class.java]
        viewModel.blockedUserData.observe(this) { response ->
            CommonMethods.hideProgress()
            vb.swipeToRefresh.isRefreshing = false
            isLoading = false

            // The !! operators throw if the response lacks a success flag or data.
            if (response.isSuccessful!!) {
                // total pages
                totalPages = response.data!!.total_page
                val data = response.data!!.block_user_list
                if (data.isNullOrEmpty()) {
                    // no data found
                    if (currentPages == 1) vb.tvNoResult.visibility = View.VISIBLE
                } else {
                    // data found
                    vb.tvNoResult.visibility = View.GONE
                    // The cast assumes the list from the response is an ArrayList.
                    setBlockedUsersAdapter(data as ArrayList<BlockUser>)
                }
            } else {
                // no data found
                vb.tvNoResult.visibility = View.VISIBLE
            }
        }

        viewModel.blockUserData.observe(this) { response ->
            CommonMethods.hideProgress()
            // Rows are removed only after the server confirms the unblock, using the position
            // saved before the request.
            if (response.isSuccessful!!) {
                // remove item from adapter and update the adapter
                if (blockedUserAdapter != null) {
                    FirebaseEventLogger.getInstance()
                        .unblockUserSuccessEvent(this@BlockedUsersActivity)
                    FirebaseEventLogger.getInstance().unblockUserSuccessEvent()
                    blockedUserAdapter?.removeItem(selectedPosition)
                    selectedPosition = -1
                }
            }
        }
    }

    private fun setBlockedUsersAdapter(data: ArrayList<BlockUser>) {
        // For example, totalPages 3 with currentPages 3 gives true, which stops the scroll
        // listener from loading more.
        isLastPage = currentPages >= totalPages
        if (blockedUserAdapter != null) {
            // Later pages go to the existing adapter along with the last-page flag.
            blockedUserAdapter?.add(data, isLastPage)
        } else {
            val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            vb.rvBlockedUsers.layoutManager = layoutManager
            // On the first page, when more pages remain, a placeholder BlockUser with a final
            // argument of true is appended after the real rows.
            if (!isLastPage) data.add(BlockUser("", 0, "", "", true))
            // set adapter
            blockedUserAdapter = BlockedUsersAdapter(
                this, data, object : MenuListCallback<BlockUser> {
                    override fun onItemClick(obj: BlockUser) {
                    }

                    override fun onItemMenuClick(position: Int, obj: BlockUser) {
                        // unblock this user
                        unblockThisUser(position, obj)
                    }
                }
            )
            vb.rvBlockedUsers.adapter = blockedUserAdapter
            // pagination
            vb.rvBlockedUsers.addOnScrollListener(object :
                PaginationScrollListener(layoutManager) {
                override fun loadMoreItems() {
                    getScreenData(false)
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    // These read the activity's fields through getters, so the listener always
                    // sees the current flags.
                    return getIsLastPage()
                }

                override fun isLoading(): Boolean {
                    return getIsLoadingPage()
                }

            })
        }
    }

    private fun unblockThisUser(position: Int, obj: BlockUser) {
        // The position is saved because the row is removed later, in the asynchronous
        // blockUserData observer.
        selectedPosition = position
        CommonMethods.showProgress(this)
        viewModel.blockUnBlockUser(ApiModel.Companion.BlockUserModel(obj.user_id, SharedPrefUtil.getInstance().userId.toInt(), 0, 1, 0))
    }

    fun getIsLoadingPage(): Boolean {
        return isLoading
    }

    fun getIsLastPage(): Boolean {
        return isLastPage
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver from the same application-wide LocalBroadcastManager it was
        // registered with in onCreate.
        LocalBroadcastManager.getInstance(App.getInstance()).unregisterReceiver(broadcast)
    }
}
