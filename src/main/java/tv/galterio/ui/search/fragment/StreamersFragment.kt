/*
 * Shows streamer search results in a list that switches with a no-result label, grows page by page
 * and lets the user follow or unfollow each row. The caller may hand over data with
 * setStreamerData before the view exists; onViewCreated then builds the adapter over that same
 * list. Scrolling near the end appends a loader row, advances SearchResultActivity.page and asks
 * loadMoreInterface for more. The results come back through updateData, which drops the loader and
 * appends. A follow tap stores the row's user and state, and the followUnfollowData observer uses
 * them to patch that row.
 */
package tv.galterio.ui.search.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.galterio.data.model.ApiModel.Companion.FollowUnFollowModel
import tv.galterio.data.response.searchResponse.StreamerData
import tv.galterio.databinding.FragmentStreamersBinding
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.ui.search.activity.SearchResultActivity
import tv.galterio.ui.search.adapter.StreamersAdapter
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

class StreamersFragment : Fragment() {
    /**
     * This same instance is passed to StreamersAdapter, so each in-place clear, add or remove here
     * must be followed by an adapter notify call. While a page is pending, its last element is the
     * loader placeholder.
     */
    private var streamerDataList = arrayListOf<StreamerData>()

    /**
     * Inflated once per fragment instance and returned by every onCreateView call.
     */
    private val vb by lazy {
        FragmentStreamersBinding.inflate(layoutInflater)
    }

    fun setStreamerData(list: List<StreamerData>) {
        // Only an adapter built after this call sees the new list.
        streamerDataList = list as ArrayList<StreamerData>
    }

    lateinit var layoutManager: LinearLayoutManager
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }

    /**
     * used for Data update when pagination
     *  */
    fun updateData(list: List<StreamerData>, page: Int?) {
        // Page null or 1 replaces the contents and rebuilds the adapter. A later page first
        // removes the trailing placeholder that the scroll listener added before requesting it.
        try {
            if (!isAdded) return
            if (list.isNotEmpty()) {
                if (page == null || page == 1) {
                    if (vb.tvNoResult.visibility == View.VISIBLE) vb.tvNoResult.visibility =
                        View.GONE
                    vb.rvStreamersSearch.visibility = View.VISIBLE
                    // Clearing the flag lets a fresh search page again from the start.
                    isPaging = false
                    streamerDataList.clear()
                    streamerDataList.addAll(list)
                    initialiseAdapter()
                } else {
                    // For example, page 4 with totalPageCount 3 leaves paging locked so no further
                    // loads fire, while page 2 of 3 unlocks it.
                    isPaging = page > SearchResultActivity.totalPageCount
                    // The removed element is the loader placeholder added by the scroll listener.
                    streamerDataList.removeAt(streamerDataList.size - 1)
                    vb.rvStreamersSearch.adapter?.notifyItemRemoved(streamerDataList.size - 1)
                    streamerDataList.addAll(list)
                    vb.rvStreamersSearch.adapter?.notifyDataSetChanged()
                }
            } else if (page == null || page == 1) {
                // Only an empty first page shows the no-result label.
                vb.tvNoResult.visibility = View.VISIBLE
                vb.rvStreamersSearch.visibility = View.GONE
            } else {
                // An empty later page only drops the loader placeholder and keeps what is shown.
                streamerDataList.removeAt(streamerDataList.size - 1)
                vb.rvStreamersSearch.adapter?.notifyItemRemoved(streamerDataList.size)
            }
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, and the caller gets no signal.
            Log.e("GalteRio", "updateData, Streamers Fragment: ${e.message}")
        }
    }

    private fun initialiseAdapter() {
        // The scroll listener reads this field, so it must be the same manager attached below.
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        vb.rvStreamersSearch.adapter = StreamersAdapter(requireActivity(), streamerDataList) {
            // Taps on the user's own row send nothing. The stored user id string is parsed to Int
            // for the comparison.
            if (it.user_id != SharedPrefUtil.instance.userId.toInt()) {
                // Only the latest tap's state and id are kept for the observer to match against
                // the response.
                isUserFollowing = it.is_following
                currentStreamerId = it.user_id
                // is_following null or 2 sends a follow request, and any other value sends an
                // unfollow.
                if (it.is_following == null || it.is_following == 2) { //Follow
                    val model = FollowUnFollowModel(
                        SharedPrefUtil.instance.userId.toInt(), it.user_id, Constants.DO_FOLLOW
                    )
                    viewModel.followUnfollow(model)

                } else { //Unfollow
                    val model = FollowUnFollowModel(
                            SharedPrefUtil.instance.userId.toInt(), it.user_id,
                            Constants.DO_UNFOLLOW)
                    viewModel.followUnfollow(model)
                }
            }
        }
        vb.rvStreamersSearch.layoutManager = layoutManager
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    val firstVisibleItemPosition =
                        layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    val count = layoutManager.itemCount
                    // Example: with 30 items, first 22 and last 29 sum to 51, which is at least
                    // 30, so the check passes.
                    if (!isPaging && firstVisibleItemPosition + lastVisibleItemPosition >= count) {
                        // Only request another page when the current pages are full
                        if (streamerDataList.size % 30 == 0) {
                            isPaging = true
                            // The page counter lives in SearchResultActivity and is raised before
                            // loadMoreData, so the activity fetches the next page. The
                            // StreamerData built next has true as its last argument and serves as
                            // the loader row that updateData removes.
                            SearchResultActivity.page++
                            streamerDataList.add(
                                StreamerData(
                                    0,
                                    0,
                                    0,
                                    "",
                                    "",
                                    "",
                                    null,
                                    true
                                )
                            )
                            vb.rvStreamersSearch.adapter?.notifyItemInserted(streamerDataList.size - 1)
                            // This fragment always passes false as the loader argument.
                            SearchResultActivity.loadMoreInterface.loadMoreData(false)
                        }
                    }
                }
            }
        }
        // Without removing the old listener, each first-page rebuild would stack another listener
        // and fire several page requests per scroll.
        scrollListener?.let { vb.rvStreamersSearch.removeOnScrollListener(it) }
        scrollListener = listener
        vb.rvStreamersSearch.addOnScrollListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ViewModel is scoped to this fragment, so follow responses reach only this observer.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)

        // Follow/Unfollow
        viewModel.followUnfollowData.observe(viewLifecycleOwner) { response ->
            if (response.isSuccessful!!) {
                // The value was captured at tap time. Anything other than 1 means the request sent
                // was a follow.
                if (isUserFollowing == null || isUserFollowing!! != 1) {
                    FirebaseEventLogger.instance.followEvent(requireActivity())         // Tracking

                    FirebaseEventLogger.instance.followEventUX()                        // Tracking

                    for (i in 0 until streamerDataList.size) {
                        if (streamerDataList[i].user_id == currentStreamerId) {
                            // Only the first row with a matching user_id is updated, with
                            // followers raised by one.
                            streamerDataList[i].followers = streamerDataList[i].followers + 1
                            streamerDataList[i].is_following = 1
                            vb.rvStreamersSearch.adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                } else {
                    FirebaseEventLogger.instance.unfollowEvent(requireActivity())       // Tracking

                    FirebaseEventLogger.instance.unfollowEventUX()                      // Tracking

                    for (i in 0 until streamerDataList.size) {
                        if (streamerDataList[i].user_id == currentStreamerId) {
                            streamerDataList[i].followers = streamerDataList[i].followers - 1
                            // Resetting it to null makes the next tap on this row send a follow
                            // again.
                            streamerDataList[i].is_following = null
                            vb.rvStreamersSearch.adapter?.notifyItemChanged(i)
                            break
                        }
                    }
                }
            } else {
                // On failure the row is left unchanged and the server message is shown.
                ToastUtils.shortToast(response.error?.error_message)
            }
        }
        // Data passed through setStreamerData before the view existed is shown here.
        if (streamerDataList.isNotEmpty()) {
            vb.rvStreamersSearch.visibility = View.VISIBLE
            vb.tvNoResult.visibility = View.GONE
            initialiseAdapter()
        } else {
            vb.rvStreamersSearch.visibility = View.GONE
            vb.tvNoResult.visibility = View.VISIBLE
        }
    }

    private var currentStreamerId = 0
    private lateinit var viewModel: ProfileViewModel

    private var isUserFollowing: Int? = null
    private var isPaging = false
    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The scroll listener reaches this through SearchResultActivity.loadMoreInterface.
     */
    interface LoadMore {
        fun loadMoreData(loader: Boolean)
    }
}
