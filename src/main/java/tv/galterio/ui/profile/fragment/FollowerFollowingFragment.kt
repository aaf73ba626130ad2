/*
 * Shows a paged list of one user's followers or of the users they follow, and lets the viewer
 * follow or unfollow each entry. getData advances the page counter and asks ProfileViewModel for
 * that page, and the LiveData observers pass each returned page to setAdapter. On the first page,
 * setAdapter builds the adapter and a PaginationScrollListener; on later pages it appends to the
 * existing adapter. The fields isLoading, isLastPage and totalPages are shared with that listener
 * to decide whether scrolling may trigger another getData. Follow toggles go through
 * HomeViewModel, and its response updates the matching adapter row.
 */
package tv.galterio.ui.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.data.model.ApiModel
import tv.galterio.data.response.followerFollowingResponse.FollowerFollowingData
import tv.galterio.databinding.FragmentFollowerFollowingBinding
import tv.galterio.ui.home.mvvm.HomeViewModel
import tv.galterio.ui.profile.adapter.FollowerFollowingAdapter
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.listener.HomeStreamerListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.SharedPrefUtil

private const val ARG_CONTENT_TYPE = "param1"
private const val ARG_USER_ID = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [FollowerFollowingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FollowerFollowingFragment : Fragment() {
    /**
     * A value of 0 selects the followers list; any other value, including null when no arguments
     * were set, selects the following list in getData.
     */
    private var contentType: Int? = null
    private var userId: String? = null

    /**
     * The binding is inflated once per fragment instance, and onCreateView returns the same root
     * each time the view is recreated.
     */
    private val vb: FragmentFollowerFollowingBinding by lazy {
        FragmentFollowerFollowingBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Holds the 1-based number of the page last requested; getData raises it before each call, and
     * a failed response lowers it again, so the next getData asks for the same page (a failure on
     * page 2 returns it to 1, and the retry requests 2).
     */
    private var currentPages = 0
    private var isLastPage = false
    private var totalPages = 0
    /**
     * Set by getData and cleared when a response brings items or fails; the scroll listener will
     * not load more while it is true.
     */
    private var isLoading = false
    private lateinit var viewModel: ProfileViewModel
    private lateinit var homeViewModel: HomeViewModel
    private lateinit var contentAdapter: FollowerFollowingAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            contentType = it.getInt(ARG_CONTENT_TYPE)
            userId = it.getString(ARG_USER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializer()
    }

    private fun initializer() {
        // onViewCreated runs again when the view is recreated, but viewModel survives, so this
        // skips a second fetch that would advance currentPages and append duplicate rows.
        if (this::viewModel.isInitialized) return
        setMVVMObserver()
        getData()

    }

    private fun setMVVMObserver() {
        // Both ViewModels are scoped to this fragment, so their LiveData and the fetched pages
        // outlive view recreation but are not shared with the activity.
        viewModel = ViewModelProvider(this)[ProfileViewModel::class.java]
        homeViewModel = ViewModelProvider(this)[HomeViewModel::class.java]

        viewModel.followerData.observe(this, Observer { followerResponse ->
            vb.tvLoading.visibility = View.GONE
            // The Observer is tied to the fragment, so it is registered once and is not
            // registered again when the view is recreated while the fragment lives on.
            if (followerResponse.isSuccessful!!) {
                if (followerResponse.data!!.followers.isNotEmpty()) {
                    isLoading = false
                    // total_page from the latest response feeds the isLastPage check in
                    // setAdapter.
                    totalPages = followerResponse.data!!.total_page
                    vb.tvNoResult.visibility = View.GONE
                    vb.rvContent.visibility = View.VISIBLE
                    setAdapter(followerResponse.data!!.followers)
                } else {
                    // An empty page shows the no-result text only when it is the first page; an
                    // empty later page leaves the rows already shown in place.
                    if (currentPages == 1) {
                        vb.rvContent.visibility = View.GONE
                        vb.tvNoResult.visibility = View.VISIBLE
                    }

                }

            } else {
                isLoading = false
                currentPages--
            }
        })

        // Mirrors the followers observer, reading the following list from the response instead.
        viewModel.followingData.observe(this, Observer { followingResponse ->
            vb.tvLoading.visibility = View.GONE
            if (followingResponse.isSuccessful!!) {
                if (followingResponse.data!!.following.isNotEmpty()) {
                    isLoading = false
                    totalPages = followingResponse.data!!.total_page
                    vb.tvNoResult.visibility = View.GONE
                    vb.rvContent.visibility = View.VISIBLE
                    setAdapter(followingResponse.data!!.following)
                } else {
                    if (currentPages == 1) {
                        vb.rvContent.visibility = View.GONE
                        vb.tvNoResult.visibility = View.VISIBLE
                    }

                }

            } else {
                isLoading = false
                currentPages--
            }
        })


        homeViewModel.followUnfollowData.observe(this) { followUnfollowResponse ->
            if (followUnfollowResponse.isSuccessful!!)
                // The adapter is already built here, because follow requests are only sent from
                // its click listener.
                contentAdapter.updateFollow(followUnfollowResponse.data!!)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the launched screen returns RESULT_OK for request 100, the rows are cleared and the
        // counter is reset to 0, so getData fetches page 1 again into the existing adapter.
        if (requestCode == 100) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                if (this::contentAdapter.isInitialized) {
                    contentAdapter.clearList()
                }
                currentPages = 0
                getData()
            }
        }
    }

    private fun setAdapter(updatedList: ArrayList<FollowerFollowingData>) {
        // For example, with currentPages 2 and totalPages 3 more pages remain, while with
        // currentPages 3 this is the last page.
        isLastPage = currentPages >= totalPages

        if (this::contentAdapter.isInitialized)
            contentAdapter.add(updatedList, isLastPage)
        else {
            val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            vb.rvContent.layoutManager = layoutManager
            // Only on the first build, a placeholder entry whose last flag is true is appended to
            // the list when more pages exist; later pages pass isLastPage to add instead.
            if (!isLastPage)
                updatedList.add(
                    FollowerFollowingData(
                        0, 0, "", "", 0, false, false, true
                    )
                )

            contentAdapter = FollowerFollowingAdapter(
                requireActivity(),
                updatedList,
                object : HomeStreamerListener<FollowerFollowingData> {
                    override fun onClick(obj: FollowerFollowingData, position: Int) {
                        // An entry that is already followed sends DO_UNFOLLOW, and any other entry
                        // sends DO_FOLLOW, with the viewer's stored id parsed to Int and the row
                        // position passed along.
                        if (obj.isFollow) {
                            homeViewModel.followUnfollow(
                                ApiModel.Companion.FollowUnFollowModel(
                                    SharedPrefUtil.getInstance().userId.toInt(),
                                    obj.user_id,
                                    Constants.DO_UNFOLLOW
                                ), position
                            )
                        } else {
                            //call follow here
                            homeViewModel.followUnfollow(
                                ApiModel.Companion.FollowUnFollowModel(
                                    SharedPrefUtil.getInstance().userId.toInt(),
                                    obj.user_id,
                                    Constants.DO_FOLLOW
                                ), position
                            )
                        }
                    }

                })

            vb.rvContent.adapter = contentAdapter
            vb.rvContent.isNestedScrollingEnabled = true

            // This listener is attached only in the first-build branch, so it is registered once;
            // it calls getData when it wants more items, subject to isLastPage and isLoading.
            vb.rvContent.addOnScrollListener(object :
                PaginationScrollListener(layoutManager) {
                override fun loadMoreItems() {
                    getData()
                }

                override fun getTotalPageCount(): Int {
                    return totalPages
                }

                override fun isLastPage(): Boolean {
                    return this@FollowerFollowingFragment.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@FollowerFollowingFragment.isLoading
                }

            })

        }

    }

    fun getData(): Unit {
        // When offline, neither the counter nor isLoading changes; only the no-result text is
        // shown.
        if (App.hasNetwork()) {
            isLoading = true
            currentPages++;
            vb.tvLoading.visibility = View.VISIBLE
            // The same request model is used for both lists; userId must have been supplied
            // through newInstance, or the non-null assertion throws.
            if (contentType != null && contentType == 0) {
                viewModel.getFollowers(
                    ApiModel.Companion.FollowerFollowingModel(
                        CommonMethods.getCountryCode(), currentPages, userId!!,
                        SharedPrefUtil.getInstance().userId
                    )
                )
            } else {
                viewModel.getFollowing(
                    ApiModel.Companion.FollowerFollowingModel(
                        CommonMethods.getCountryCode(), currentPages, userId!!,
                        SharedPrefUtil.getInstance().userId
                    )
                )
            }

        } else {
            vb.tvLoading.visibility = View.GONE
            vb.tvNoResult.visibility = View.VISIBLE

        }
    }

    companion object {
        @JvmStatic
        fun newInstance(contentType: Int, userId: String) =
            FollowerFollowingFragment().apply {
                // onCreate reads contentType and userId back from these keys.
                arguments = Bundle().apply {
                    putInt(ARG_CONTENT_TYPE, contentType)
                    putString(ARG_USER_ID, userId)
                }
            }
    }
}
