/*
 * Shows one user's posts in a paged list and lets the viewer like, share, edit and delete them.
 * Each time the fragment's menu becomes visible it drops any adapter and reloads from page 1
 * through PostViewModel. The postListData observer then either builds the adapter or appends a
 * page, and the scroll listener advances currentPages and fetches again until isLastPage is set. A
 * menu click stores the chosen post and row in fields that the later edit, delete and confirm
 * callbacks read, so those callbacks depend on a menu click coming first. Delete and like results
 * arrive through their own LiveData and change only the affected row.
 */
package tv.galterio.ui.profile.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.response.postResponse.LikePostData
import tv.galterio.data.response.postResponse.PostData
import tv.galterio.data.response.postResponse.PostDataResponse
import tv.galterio.ui.base.BaseFragment
import tv.galterio.ui.dialog.DeleteDialog
import tv.galterio.ui.features.posts.activities.CreatePostActivity
import tv.galterio.ui.features.posts.mvvm.PostViewModel
import tv.galterio.ui.profile.adapter.PostAdapter
import tv.galterio.ui.profile.dialog.ProfileUploadsMenuDialog
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.BaseListener
import tv.galterio.utils.listener.CustomListeners
import tv.galterio.utils.others.App
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.ToastUtils

class UserPostFragment : BaseFragment(), AppDialogInterface.BaseDialogCallback {
    /**
     * Row of the post whose menu was opened last, or -1 before any menu click.
     */
    private var selectedPosition = -1
    /**
     * Row copied from selectedPosition when delete is chosen. The delete observer resets it to -1
     * after removing that row.
     */
    private var deleteItemPosition = -1
    private var userId: Int = 0
    private lateinit var viewPosts: View
    private lateinit var viewModel: PostViewModel
    /**
     * True from the moment a page request is sent until postListData answers. The scroll listener
     * reads it so that it does not request the same page twice.
     */
    private var isLoading = false
    private var isLastPage = false
    var adapter: PostAdapter? = null
    private lateinit var selectedObj: PostData
    /**
     * One-based number of the page that was requested last. It is compared with totalPages to
     * decide isLastPage.
     */
    var currentPages: Int = 1
    var totalPages: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(id: Int): UserPostFragment {
            val fragment = UserPostFragment()
            val bundle = Bundle()
            // The "user_id" key must match the one that setMenuVisibility reads back.
            bundle.putInt("user_id", id)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Records this fragment's simple class name in a static field of ProfileFragment each time
        // the fragment resumes.
        ProfileFragment.fragmentName = this::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is kept in viewPosts because the observers and the adapter setup look views up
        // through it later.
        viewPosts = inflater.inflate(R.layout.fragment_user_post, container, false)
        return viewPosts
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Every time the fragment becomes visible, the list reloads from page 1. An existing
        // adapter is first cleared by resetPage, which makes isListEmpty return true, so
        // initializer runs whether or not posts were already shown.
        if (menuVisible) {
            if (adapter != null) {
                resetPage()
            }
            if (isListEmpty()) {
                // The user id is read again from the arguments on each visible call, before
                // initializer uses it.
                userId = requireArguments().getInt("user_id")
                initializer()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CustomButton>(R.id.btnRetry).setOnClickListener {
            // With an adapter present, a retry asks for the next page. Without one, it restarts at
            // page 1. Either path needs viewModel, which initializer creates.
            if (adapter != null) loadNextPage() else fetchScreenData(true)
        }
    }

    private fun isListEmpty(): Boolean {
        try {
            // A null adapter skips the block and falls through to true, so "no adapter" counts the
            // same as "no rows".
            adapter?.apply {
                return !(itemCount > 0)
            }
        } catch (e: Exception) {/*Ignore Error*/
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the edit launch in onMenuClick. After a successful edit the adapter
        // is dropped and page 1 is fetched again, so a fresh adapter holds the edited post.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            adapter = null
            fetchScreenData(true)
        }
    }

    private fun initializer() {
        if (!::viewModel.isInitialized) getMVVMObserver()
        fetchScreenData(false)
    }

    /**
     * Runs only once per fragment, because initializer checks isInitialized first. The observers
     * use the fragment as lifecycle owner, so they stay registered for as long as the fragment
     * lives.
     */
    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[PostViewModel::class.java]
        viewModel.postListData.observe(this) {
            isLoading = false
            // Only a non-empty post_list updates totalPages and reaches setPostAdapter. An empty
            // or missing list hides the RecyclerView and shows the no-post text, and a failed
            // response shows the server-down text.
            if (it.isSuccessful!!) {
                if (it?.data?.post_list?.isNotEmpty() == true) {
                    viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).visibility = View.GONE
                    viewPosts.findViewById<RecyclerView>(R.id.rvPosts).visibility =
                        View.VISIBLE
                    totalPages = it.data!!.total_page
                    setPostAdapter(it.data!!.post_list as ArrayList<PostData>)
                } else {
                    viewPosts.findViewById<RecyclerView>(R.id.rvPosts).visibility = View.GONE
                    viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).visibility = View.VISIBLE
                    viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).text = getString(R.string.no_post_added)
                }
            } else {
                viewPosts.findViewById<RecyclerView>(R.id.rvPosts).visibility = View.GONE
                viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).visibility = View.VISIBLE
                viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).text = getString(R.string.server_is_down)
            }

        }
        viewModel.deletePostData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!! && adapter != null) {
                // Removes the row saved in deleteItemPosition when delete was chosen. The adapter
                // is not touched if the call failed.
                adapter!!.deleteItemAtPosition(deleteItemPosition)
                deleteItemPosition = -1
                if (adapter!!.itemCount < 1) {
                    viewPosts.findViewById<RecyclerView>(R.id.rvPosts).visibility = View.GONE
                    viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).visibility = View.VISIBLE
                    viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).text = getString(R.string.no_post_added)
                }
            }
        }
        viewModel.likePostData.observe(this) {
            if (it.res.isSuccessful!!) {
                adapter?.run {
                    // it.position is the row index that was handed to likePost, so only that row
                    // is refreshed.
                    notifyItemUpdated(it.position)
                }
            }
        }
    }

    internal fun fetchScreenData(refreshScreen: Boolean) {
        if (App.hasNetwork()) {
            requireView().findViewById<FrameLayout>(R.id.layError).visibility = View.GONE
            viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).visibility = View.VISIBLE
            viewPosts.findViewById<TextViewMedium>(R.id.tvTextOver).text = getString(R.string.loading)
            // A refresh restarts at page 1. Otherwise the page already advanced by loadMoreItems
            // is fetched.
            if (refreshScreen) currentPages = 1
            isLoading = true
            viewModel.getPostList(currentPages, userId)
        } else {
            ToastUtils.shortToast(getString(R.string.no_internet))
            requireView().findViewById<FrameLayout>(R.id.layError).visibility = View.VISIBLE
        }
    }

    private fun setPostAdapter(data: ArrayList<PostData>) {
        // For example, with totalPages = 5, page 2 gives false and page 5 gives true. The flag
        // goes to add() and also stops the scroll listener from asking for more.
        isLastPage = currentPages >= totalPages
        if (adapter != null)
            adapter!!.add(data, isLastPage)
        else {
            val layoutManager = LinearLayoutManager(requireContext())
            viewPosts.findViewById<RecyclerView>(R.id.rvPosts).layoutManager = layoutManager
            adapter = PostAdapter(requireActivity(),
                ArrayList(),
                true,
                object : CustomListeners.OptionsListListener<PostData> {
                    override fun onItemClicked(clickCode: Int, position: Int, obj: PostData) {
                        // Click code 0 likes the post. Any other code shares it through a link
                        // built from POST_BASE_URL and the post's unique id.
                        if (clickCode == 0) {
                            viewModel.likePost(obj.post_unique_id, position)
                        } else {
                            // The progress indicator stays up until one of the two link callbacks
                            // hides it.
                            CommonMethods.showProgress(requireActivity())
                            createDynamicLink(
                                Constants.POST_BASE_URL + obj.post_unique_id,
                                object : BaseListener {
                                    override fun onFailure(error: String) {
                                        CommonMethods.hideProgress()
                                        ToastUtils.shortToast(getString(R.string.unable_to_fetach_link))
                                    }

                                    override fun onSuccess(link: String) {
                                        FirebaseEventLogger.getInstance()
                                            .shareVideoEvent(requireActivity())
                                        FirebaseEventLogger.getInstance()
                                            .shareVideoEventUX()
                                        CommonMethods.hideProgress()
                                        // The share events are logged before the link is handed to
                                        // shareLinkByMessage.
                                        shareLinkByMessage(link)
                                    }
                                })
                        }
                    }

                    override fun onMenuItemClicked(
                        view: ImageView,
                        obj: PostData,
                        position: Int
                    ) {
                        // These fields are read later by onMenuClick and onPositiveButtonClick.
                        // selectedObj is lateinit, so those callbacks fail if no menu was opened
                        // first.
                        selectedObj = obj
                        selectedPosition = position
                        val menuDialog = ProfileUploadsMenuDialog.newInstance()
                        menuDialog.show(childFragmentManager, this@UserPostFragment.javaClass.simpleName)
                    }
                })
            // the first page goes through add() too, so that a loader row follows it while more pages remain
            adapter!!.add(data, isLastPage)
            viewPosts.findViewById<RecyclerView>(R.id.rvPosts).adapter = adapter
            // Old scroll listeners are removed so that an adapter rebuilt after a reset does not
            // keep earlier listeners that would also trigger page loads.
            viewPosts.findViewById<RecyclerView>(R.id.rvPosts).clearOnScrollListeners()
            viewPosts.findViewById<RecyclerView>(R.id.rvPosts)
                .addOnScrollListener(object : PaginationScrollListener(layoutManager) {
                    override fun loadMoreItems() {
                        // The page number is advanced before the fetch when online, so
                        // fetchScreenData requests the next page.
                        loadNextPage()
                    }

                    override fun getTotalPageCount(): Int {
                        return totalPages
                    }

                    override fun isLastPage(): Boolean {
                        return this@UserPostFragment.isLastPage
                    }

                    override fun isLoading(): Boolean {
                        return this@UserPostFragment.isLoading
                    }
                })
        }
    }

    fun resetPage() {
        // The next fetch then starts at page 1 and builds a new adapter.
        currentPages = 1
        adapter = null
    }

    private fun loadNextPage() {
        // The page number is advanced only when the network is available. Offline, fetchScreenData
        // shows the error layout and the page number stays where it is.
        if (App.hasNetwork()) currentPages += 1
        fetchScreenData(false)
    }

    override fun onPositiveButtonClick(dialogCode: Int) {
        // The dialogCode is ignored, so any positive click deletes the post held in selectedObj at
        // deleteItemPosition.
        CommonMethods.showProgress(requireContext())
        viewModel.deletePost(selectedObj.post_unique_id, deleteItemPosition)
    }

    override fun onNegativeButtonClick(dialogCode: Int) {
    }

    override fun onClick(dialogCode: Int) {
        onMenuClick(dialogCode)
    }

    // Handles the edit (101) and delete (102) options of the post menu
    private fun onMenuClick(code: Int) {
        when (code) {
            101 -> {
                // The edit screen receives the selected post, a true flag under INTENT_EXTRA, and
                // this class name as "from". Its result comes back to onActivityResult under
                // request code 100.
                val intent = Intent(requireActivity(), CreatePostActivity::class.java).apply {
                    putExtra(Constants.INTENT_EXTRA, true)
                    putExtra(Constants.INTENT_KEY, selectedObj)
                    putExtra("from", javaClass.simpleName)
                }
                startActivityForResult(intent, 100)
            }
            102 -> {
                // The row is copied here so that a later menu click on another post, which changes
                // selectedPosition, does not change which row the delete observer removes.
                deleteItemPosition = selectedPosition
                DeleteDialog.newInstance(selectedObj)
                    .show(childFragmentManager, "dialog")
            }
        }
    }
}
