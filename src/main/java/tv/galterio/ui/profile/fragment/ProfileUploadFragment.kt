/*
 * Lists a streamer's uploaded videos in a paged RecyclerView, with text search and a Popular or
 * Recent filter. myProfile chooses between the owner's adapter, whose row menu offers analytics,
 * edit and delete, and a viewer's adapter, whose menu leads to reporting. Requests go through
 * ProfileViewModel. Its LiveData observers, registered once in getMVVMObserver, switch the
 * empty-state, loading and button views and pass each page to setV2Adapter or setOtherAdapter. The
 * paging fields are shared by getV2Data, the observers and the scroll listeners, and setting
 * currentPages to 0 before calling getV2Data restarts from page 1. Dialog callbacks act on
 * selectedVideo, selectedItemPosition or streamKey, which are set when a row is tapped.
 */
package tv.galterio.ui.profile.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListPopupWindow

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import java.util.ArrayList

import tv.galterio.R
import tv.galterio.data.base.BaseResponse
import tv.galterio.data.base.DataResponse
import tv.galterio.data.model.VideoTrackModel
import tv.galterio.data.response.profileResponse.ProfileFilterPopularResponse
import tv.galterio.data.response.profileResponse.ProfileUploadsData
import tv.galterio.data.response.profileResponse.ProfileUploadsResponse
import tv.galterio.databinding.FragmentProfileUploadBinding
import tv.galterio.ui.dialog.DeleteDialog
import tv.galterio.ui.dialog.ReportDialog
import tv.galterio.ui.dialog.WarningDialog
import tv.galterio.ui.home.new_activity.HomeActivity
import tv.galterio.ui.player.dialog.PlayerMenuDialog
import tv.galterio.ui.profile.activities.EditVideoActivity
import tv.galterio.ui.profile.activities.StreamAnalyticsActivity
import tv.galterio.ui.profile.adapter.OtherProfileUploadsAdapter
import tv.galterio.ui.profile.adapter.ProfileUploadsV2Adapter
import tv.galterio.ui.profile.dialog.ProfileUploadsMenuDialog
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.DialogListener
import tv.galterio.utils.listener.ItemClickListener
import tv.galterio.utils.listener.ListClickListener
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.Constants
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.PaginationScrollListener
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

private const val ARG_PARAM1 = "param1"
private const val MY_PROFILE = "param2"


/**
 * A simple [Fragment] subclass.
 * Use the [ProfileUploadFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProfileUploadFragment : Fragment(), AppDialogInterface.BaseDialogCallback, DialogListener, PlayerMenuDialog.DialogCallback,
    AppDialogInterface.BaseDialog {
    /**
     * Read from the arguments in onCreate and passed to every ViewModel request; initializer also
     * compares it with the logged-in user id. Without arguments it stays unset, and the first
     * request throws.
     */
    private lateinit var streamerId: String

    // true for the owner's view (edit/delete menu), false for a viewer's view
    private var myProfile = true
    private var profileAdapter: ProfileUploadsV2Adapter? = null
    private var otherProfileAdapter: OtherProfileUploadsAdapter? = null

    /**
     * isLoading is set before each request and cleared by the observers. isLastPage is recomputed
     * per page as currentPages >= totalPages. The scroll listeners read both through
     * getIsLoadingPage and getIsLastPage.
     */
    private var isLoading = false
    private var isLastPage = false
    private var totalPages = 0
    /**
     * Counts the pages already requested: getV2Data increments it before each request, so 0 means
     * nothing has been fetched yet.
     */
    private var currentPages = 0

    /**
     * Set by row taps in the owner's adapter and read by the menu and delete callbacks, so those
     * callbacks assume a row was tapped first.
     */
    private lateinit var selectedVideo: ProfileUploadsData

    /**
     * Row index to remove after a successful delete, or -1 to make the delete observer clear the
     * list and reload from page 1.
     */
    private var deleteItemPosition = 0
    /**
     * The last filter label chosen; choosing the same label again skips the reload.
     */
    private var selectedFilter: String = ""

    private lateinit var viewModel: ProfileViewModel
    private var selectedItemPosition = 0
    private var mListener: AppDialogInterface.BaseDialog? = null
    /**
     * Stream key of the row last tapped in the viewer's adapter; the report dialog uses it.
     */
    private var streamKey = ""
    /**
     * Search text as it was before the latest edit, captured in beforeTextChanged; searchFilter
     * uses it to tell a just-cleared field from one that was already empty.
     */
    private var lastSelectedText = ""
    /**
     * Limits the search analytics event to once per fragment creation; onCreate resets it.
     */
    private var isEventTriggered = false

    /**
     * First-page results, plus any ad and footer placeholder rows, that are handed to a new
     * adapter; searchFilter searches this list.
     */
    private val videoList = ArrayList<ProfileUploadsData>()
    /**
     * Inflated once per fragment instance, so a recreated view gets the same root and bindings
     * back.
     */
    internal val vb by lazy { FragmentProfileUploadBinding.inflate(layoutInflater) }
    override fun onResume() {
        super.onResume()
        ProfileFragment.fragmentName = this::class.java.simpleName
    }
    /**
     * Deletes selectedVideo by its stream key and shows a progress indicator; the
     * getDeleteVideoData observer hides the progress when the result arrives.
     */
    override fun onPositiveButtonClick(dialogCode: Int) {
        CommonMethods.showProgress(activity)
        viewModel.deleteVideo(selectedVideo.streamkey)
        Log.e("GalteRio", "Delete this video")
    }

    override fun onClick(dialogCode: Int) {
        // Menu codes: 100 opens StreamAnalyticsActivity with the stream key, 101 opens
        // EditVideoActivity for a result, 102 keeps the tapped position and asks for confirmation;
        // any other code does nothing.
        when (dialogCode) {
            100 -> {
                val intent = Intent(requireActivity(), StreamAnalyticsActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, selectedVideo.streamkey)
                startActivity(intent)
            }

            101 -> {
                val intent = Intent(context, EditVideoActivity::class.java)
                intent.putExtra(Constants.INTENT_KEY, selectedVideo)
                // onActivityResult matches request code 103 to reload the list after an edit
                // succeeds.
                startActivityForResult(intent, 103)
            }

            102 -> {
                // Copying the position here lets the delete observer remove just this row instead
                // of reloading the whole list.
                deleteItemPosition = selectedItemPosition
                val dialog: DialogFragment = DeleteDialog.newInstance(selectedVideo)
                dialog.show(childFragmentManager, "dialog")
            }

            else -> {}
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The !! throws if arguments exist without a streamer id; the keys match the ones
            // newInstance writes.
            streamerId = requireArguments().getString(ARG_STREAMER_ID)!!
            myProfile = requireArguments().getBoolean(ARG_MY_PROFILE)
        }
        isEventTriggered = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return vb.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // video has been edited successfully refreshing data now
            profileAdapter = null
            otherProfileAdapter = null
            currentPages = 0
            getV2Data()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the ViewModel and its observers exist before getV2Data at the end of this
        // method.
        initializer()
        vb.rlFilter.setOnClickListener { view1 -> showListPopupWindow(view1) }
        // Resets on each new view: the adapters are cleared so the first response rebuilds them
        // for this RecyclerView, currentPages goes back to 0 so getV2Data asks for page 1, and no
        // filter is selected.
        profileAdapter = null
        otherProfileAdapter = null
        currentPages = 0
        selectedFilter = ""
        // A back press inside the search field drops focus and hides the soft keyboard.
        vb.etSearch.addBackClickListener {
            vb.etSearch.clearFocus()
            val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0) // hide
        }
        vb.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                lastSelectedText = charSequence.toString().trim()
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Logs on the first non-blank input, using the owner or streamer event pair
                // according to myProfile; each event goes through both the context-taking overload
                // and the plain one.
                if (editable.toString().trim().length > 0) {
                    if (!isEventTriggered) {
                        isEventTriggered = true
                        if (myProfile) {
                            FirebaseEventLogger.instance.searchProfileFilter(requireActivity())
                            FirebaseEventLogger.instance.searchProfileFilter()
                        } else {
                            // streamer profile
                            FirebaseEventLogger.instance.searchStreamerProfileFilter(requireActivity())
                            FirebaseEventLogger.instance.searchStreamerProfileFilter()
                        }
                    }
                }
                // Runs on every change, deletions included, so the list keeps following the field
                // text.
                searchFilter(editable.toString())
            }
        })
        getV2Data()
    }

    /**
     * Matches case-insensitively on video_title or game_name over videoList; for example, "min"
     * matches the title "Minecraft run". Matches go to the active adapter through filterList, and
     * no match hides the list behind tvNoResult. An empty videoList leaves the display unchanged.
     */
    private fun searchFilter(searchText: String) {
        if (searchText.trim().length > 0) {
            if (videoList.size > 0) {
                val filterList = ArrayList<ProfileUploadsData>()
                for (data in videoList) {
                    if ((data.video_title.lowercase().contains(searchText.lowercase()) || data.game_name.lowercase().contains(searchText.lowercase()))) {
                        filterList.add(data)
                    }
                }
                if (filterList.size > 0) {
                    vb.rvUploads.visibility = View.VISIBLE
                    vb.tvNoResult.visibility = View.GONE
                    if (myProfile) {
                        profileAdapter?.filterList(filterList)
                    } else {
                        otherProfileAdapter?.filterList(filterList)
                    }
                } else {
                    vb.rvUploads.visibility = View.GONE
                    vb.tvNoResult.visibility = View.VISIBLE
                }
            }
        } else {
            // Restores the full list only when the field has just become empty after non-blank
            // text, for example after deleting the last letter of "a"; typing only spaces changes
            // nothing.
            if (searchText.length == 0 && lastSelectedText.trim().length > 0) {
                vb.rvUploads.visibility = View.VISIBLE
                vb.tvNoResult.visibility = View.GONE
                if (myProfile) {
                    profileAdapter?.filterList(videoList)
                } else {
                    otherProfileAdapter?.filterList(videoList)
                }
            }
        }
    }


    /**
     * Shows Popular and Recent in a modal list popup. Any pick sets the label and sets
     * currentPages to 1, but only a label that differs from selectedFilter drops the adapters,
     * logs the analytics event and fetches that list.
     */
    private fun showListPopupWindow(anchorView: View) {
        val itemList = ArrayList<String>()
        itemList.add("Popular")
        itemList.add("Recent")
        val popupWindow = ListPopupWindow(requireContext())
        val adapter = ArrayAdapter(requireContext(), R.layout.profile_filter_popup_layout, itemList)
        popupWindow.setAdapter(adapter)
        popupWindow.anchorView = anchorView
        popupWindow.isModal = true
        popupWindow.setOnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            vb.tvFilter.text = itemList[position]
            // Set directly rather than through getV2Data, because the filtered requests take no
            // page number and the observers treat page 1 as a fresh list.
            currentPages = 1
            if (!selectedFilter.equals(itemList[position], ignoreCase = false)) {
                profileAdapter = null
                otherProfileAdapter = null
                if (myProfile) {
                    FirebaseEventLogger.instance.myProfileVideoFilter(requireActivity(), itemList[position])
                    FirebaseEventLogger.instance.myProfileVideoFilter(itemList[position])
                } else {
                    FirebaseEventLogger.instance.streamerProfileVideoFilter(requireActivity(), itemList[position])
                    FirebaseEventLogger.instance.streamerProfileVideoFilter(itemList[position])
                }

                // Reads the label just set: "Popular" calls getPopularVideos, and anything else
                // calls getRecentVideos.
                if (vb.tvFilter.text == "Popular") {
                    getPopularVideos()
                } else {
                    getRecentVideos()
                }
            }
            selectedFilter = itemList[position]
            popupWindow.dismiss()
        }
        popupWindow.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the parent fragment when nested and the host context otherwise; whichever is chosen
        // must implement BaseDialog, or the cast throws. onDetach clears it.
        mListener = (if (parentFragment != null) {
            parentFragment
        } else {
            context
        }) as AppDialogInterface.BaseDialog?
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    /**
     * Increments before requesting, so with currentPages at 2 this fetches page 3; the observer
     * reads the new value to decide whether a response is the first page.
     */
    internal fun getV2Data() {
        currentPages++
        isLoading = true
        viewModel.getProfileUploadsV2(streamerId, currentPages)
    }

    /**
     * Clearing the text fires the watcher, which restores the full list when the field held
     * non-blank text.
     */
    fun clearEditText() {
        if (vb.etSearch.text.toString().length > 0) {
            vb.etSearch.setText("")
        }
    }

    /**
     * Both filter requests fetch one list without a page number; the loading label stays visible
     * until the matching observer hides it.
     */
    private fun getPopularVideos() {
        isLoading = true
        vb.tvLoading.visibility = View.VISIBLE
        viewModel.getPopularVideos(streamerId)
    }

    private fun getRecentVideos() {
        isLoading = true
        vb.tvLoading.visibility = View.VISIBLE
        viewModel.getRecentVideos(streamerId)
    }


    private fun initializer() {
        // The guard keeps a recreated view from registering a second set of observers, since
        // observers are bound to the fragment and not to its view.
        if (!this::viewModel.isInitialized) {
            getMVVMObserver()
        }
        // Both buttons call into HomeActivity; with any other host the cast fails and the
        // exception is only printed.
        vb.btnGoLive.setOnClickListener(View.OnClickListener {
            try {
                (requireActivity() as HomeActivity).goLive()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        vb.btnUpload.setOnClickListener(View.OnClickListener {
            try {
                (requireActivity() as HomeActivity).uploadVideo()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        val userId = SharedPrefUtil.getInstance().getUserId()
        // Hides the buttons whenever the logged-in user is not the streamer shown; the observers
        // later set them again from myProfile.
        if (userId != streamerId) {
            vb.btnGoLive.visibility = View.GONE
            vb.btnUpload.visibility = View.GONE
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        // Observers are bound to this fragment's lifecycle and are removed when it is destroyed;
        // the isAdded checks below keep view updates to when the fragment is added.
        viewModel.getDeleteVideoData().observe(this) { response: BaseResponse? ->
            CommonMethods.hideProgress()
            // Both !! throw on a null response or a null isSuccessful; a failed delete only hides
            // the progress indicator.
            if (response!!.isSuccessful!!) {
                ToastUtils.shortToast("Video deleted successfully.")
                if (profileAdapter != null) {
                    // With a known row, only that row is removed and the marker is reset to -1;
                    // with -1 the list is emptied and reloaded from page 1.
                    if (deleteItemPosition != -1) {
                        profileAdapter!!.deleteItemAtPosition(deleteItemPosition)
                        deleteItemPosition = -1
                        if (profileAdapter != null) {
                            if (profileAdapter!!.list.isEmpty()) {
                                vb.tvNoResult.visibility = View.VISIBLE
                            }
                        }
                        if (otherProfileAdapter != null) {
                            if (otherProfileAdapter!!.itemCount > 0) {
                                vb.tvNoResult.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        profileAdapter!!.clearList()
                        currentPages = 0
                        getV2Data()
                    }
                }
            }
        }
        // Ignored while the fragment is not added. Otherwise it clears loading, shows the empty
        // state for an empty first page, or stores totalPages and passes the page to the adapter
        // that matches myProfile.
        viewModel.getProfileUploadsV2Data().observe(this) { response: DataResponse<ProfileUploadsResponse>? ->
            if (isAdded) {
                isLoading = false
                vb.tvLoading.visibility = View.GONE
                if (response!!.isSuccessful!!) {
                    if (response.data != null && response.data?.videoData != null) {
                        // An empty first page of the own profile shows the Go Live and Upload buttons in place of the
                        // list.
                        if (currentPages == 1 && response.data!!.videoData.isEmpty()) {
                            vb.tvNoResult.visibility = View.VISIBLE
                            vb.rvUploads.visibility = View.GONE
                            vb.btnGoLive.visibility = if (myProfile) View.VISIBLE else View.GONE
                            vb.btnUpload.visibility = if (myProfile) View.VISIBLE else View.GONE
                        } else {
                            vb.btnGoLive.visibility = View.GONE
                            vb.btnUpload.visibility = View.GONE
                            totalPages = response.data!!.total_page
                            vb.rvUploads.visibility = View.VISIBLE
                            vb.tvNoResult.visibility = View.GONE
                            if (myProfile) {
                                setV2Adapter(response.data!!.videoData as ArrayList<ProfileUploadsData>)
                            } else {
                                setOtherAdapter(response.data!!.videoData as ArrayList<ProfileUploadsData>)
                            }
                        }
                    } else {
                        val error = response.error
                        val errorCode = error?.error_code
                        // Only error code 404 shows tvNoResult; any other error leaves the views
                        // as they are.
                        var isNotFound = error != null && errorCode != null && errorCode == 404
                        if (isNotFound) {
                            vb.tvLoading.visibility = View.GONE
                            vb.tvNoResult.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // An unsuccessful response hides the list and shows tvNoResult.
                    vb.tvNoResult.visibility = View.VISIBLE
                    vb.rvUploads.visibility = View.GONE
                }
            }
        }
        // Differs from the paged observer in its failure handling: a null response or null data
        // shows the empty state, with no error code check.
        viewModel.getPopularData().observe(this) { response: ProfileFilterPopularResponse? ->
            if (isAdded) {
                isLoading = false
                vb.tvLoading.visibility = View.GONE
                if (response != null) {
                    if (response.data != null) {
                        if (currentPages == 1 && response.data.videoData.isEmpty()) {
                            vb.tvNoResult.visibility = View.VISIBLE
                            vb.rvUploads.visibility = View.GONE
                            vb.btnGoLive.visibility = if (myProfile) View.VISIBLE else View.GONE
                            vb.btnUpload.visibility = if (myProfile) View.VISIBLE else View.GONE
                        } else {
                            vb.btnGoLive.visibility = View.GONE
                            vb.btnUpload.visibility = View.GONE
                            totalPages = response.data.total_page
                            vb.rvUploads.visibility = View.VISIBLE
                            vb.tvNoResult.visibility = View.GONE
                            if (myProfile) {
                                setV2Adapter(response.data.videoData as ArrayList<ProfileUploadsData>)
                            } else {
                                setOtherAdapter(response.data.videoData as ArrayList<ProfileUploadsData>)
                            }
                        }
                    } else {
                        vb.tvNoResult.visibility = View.VISIBLE
                        vb.rvUploads.visibility = View.GONE
                    }
                } else {
                    vb.tvNoResult.visibility = View.VISIBLE
                    vb.rvUploads.visibility = View.GONE
                }
            }
        }
        // Same handling as the Popular observer, for the Recent list.
        viewModel.getRecentData().observe(this) { response: ProfileFilterPopularResponse? ->
            if (isAdded) {
                isLoading = false
                vb.tvLoading.visibility = View.GONE
                if (response != null) {
                    if (response.data != null) {
                        if (currentPages == 1 && response.data.videoData.isEmpty()) {
                            vb.tvNoResult.visibility = View.VISIBLE
                            vb.rvUploads.visibility = View.GONE
                            vb.btnGoLive.visibility = if (myProfile) View.VISIBLE else View.GONE
                            vb.btnUpload.visibility = if (myProfile) View.VISIBLE else View.GONE
                        } else {
                            vb.btnGoLive.visibility = View.GONE
                            vb.btnUpload.visibility = View.GONE
                            totalPages = response.data.total_page
                            vb.rvUploads.visibility = View.VISIBLE
                            vb.tvNoResult.visibility = View.GONE
                            if (myProfile) {
                                setV2Adapter(response.data.videoData as ArrayList<ProfileUploadsData>)
                            } else {
                                setOtherAdapter(response.data.videoData as ArrayList<ProfileUploadsData>)
                            }
                        }
                    } else {
                        vb.tvNoResult.visibility = View.VISIBLE
                        vb.rvUploads.visibility = View.GONE
                    }
                } else {
                    vb.tvNoResult.visibility = View.VISIBLE
                    vb.rvUploads.visibility = View.GONE
                }
            }
        }
    }


    /**
     * For example, page 2 of 3 gives isLastPage false and page 3 of 3 gives true. Page 1 replaces
     * videoList; later pages are appended through profileAdapter.add.
     */
    private fun setV2Adapter(data: ArrayList<ProfileUploadsData>) {
        isLastPage = currentPages >= totalPages
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        if (currentPages == 1) {
            videoList.clear()
            videoList.addAll(data)
        }

        // ad slot at the top of the first page
        if (currentPages == 1 && videoList.isNotEmpty() && Constants.QUREKA_ADS_VISIBILITY_VALUE == Constants.SHOW_ADS) {
            // Placeholder row: the second-to-last flag marks an ad row, read back as isAds, and
            // the last flag marks the loading footer.
            val dummyItem = ProfileUploadsData(0, "",0, 0, "", "", 0, 0, "", 0, "", "", 0, "", "", "", "","", 0, true, false)
            // Inserted when no adapter exists yet, or when the current adapter's first row is not
            // already an ad, so the ad row is not added twice.
            if (profileAdapter == null) {
                videoList.add(0, dummyItem);
            } else if (profileAdapter!!.list.isNotEmpty()) {
                if (!profileAdapter!!.list[0].isAds){
                    videoList.add(0, dummyItem)
                }
            }
        }


        // An existing adapter just gets the page and isLastPage. Otherwise the adapter, layout
        // manager and one scroll listener are created here, so listeners do not pile up across
        // pages.
        if (profileAdapter != null) {
            profileAdapter!!.add(data, isLastPage)
        } else {
            vb.rvUploads.layoutManager = linearLayoutManager
            // loading footer while more pages remain
            if (!isLastPage) {
                videoList.add(ProfileUploadsData(0, "",0, 0, "", "", 0, 0, "", 0, "", "", 0, "", "", "", "","", 0, false, true))
            }

            profileAdapter = ProfileUploadsV2Adapter(requireActivity(), videoList, object : ItemClickListener<ProfileUploadsData> {
                // A tap that deletes directly sets -1, so a confirmed delete reloads the list
                // instead of removing one row.
                override fun onItemClick(item: ProfileUploadsData) {
                    selectedVideo = item
                    deleteItemPosition = -1
                    val dialog: DialogFragment = DeleteDialog.newInstance(selectedVideo)
                    dialog.show(childFragmentManager, "dialog")
                }

                // Stores the item and its position; the menu's choice comes back through onClick.
                override fun onItemClick(view: ImageView?, item: ProfileUploadsData, position: Int) {
                    selectedVideo = item
                    selectedItemPosition = position
                    val dialog: DialogFragment = ProfileUploadsMenuDialog.newInstance()
                    dialog.show(childFragmentManager, "dialog")
                }
            })
            vb.rvUploads.adapter = (profileAdapter)
            vb.rvUploads.isNestedScrollingEnabled = true
            vb.rvUploads.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
                override fun loadMoreItems() {
                    // Loads more pages only while the label still reads "Filter", so after Popular
                    // or Recent is chosen, scrolling fetches nothing more.
                    if (vb.tvFilter.text.equals("Filter")) {
                        getV2Data()
                    }
                }

                override fun getTotalPageCount(): Int =
                    totalPages
                // Inside this object a bare isLastPage names the listener's own method, so the
                // override goes through the fragment's accessor to read the fragment field instead
                // of calling itself.
                override fun isLastPage(): Boolean =
                    getIsLastPage()
                override fun isLoading(): Boolean =
                    getIsLoadingPage()
            })
        }
    }

    /**
     * Fragment-level accessors for the scroll listeners' overrides.
     */
    internal fun getIsLoadingPage(): Boolean = isLoading

    internal fun getIsLastPage(): Boolean = isLastPage

    /**
     * Follows the same paging rules as setV2Adapter, without the ad row; a row tap opens
     * PlayerMenuDialog instead of the owner's menu.
     */
    private fun setOtherAdapter(data: ArrayList<ProfileUploadsData>) {
        isLastPage = currentPages >= totalPages
        if (currentPages == 1) {
            videoList.clear()
            videoList.addAll(data)
        }
        if (otherProfileAdapter != null) {
            otherProfileAdapter!!.add(data, isLastPage)
        } else {
            val linearLayoutManager = LinearLayoutManager(requireActivity())
            vb.rvUploads.layoutManager = linearLayoutManager
            // loading footer while more pages remain
            if (!isLastPage) {
                videoList.add(ProfileUploadsData(0, "",0, 0, "", "", 0, 0, "", 0, "", "", 0, "", "", "", "","", 0, false, true))
            }
            otherProfileAdapter = OtherProfileUploadsAdapter(requireActivity(), videoList, object : ListClickListener<ProfileUploadsData> {
                override fun onItemClick(item: ProfileUploadsData) {
                    // Stores the stream key for the report; the player menu's choice comes back
                    // through onItemSelected.
                    streamKey = item.streamkey
                    val dialog: DialogFragment = PlayerMenuDialog.newInstance(0, true, true)
                    dialog.show(childFragmentManager, "dialog")
                }
            }
            )
            vb.rvUploads.adapter = (otherProfileAdapter)
            vb.rvUploads.isNestedScrollingEnabled = true
            vb.rvUploads.addOnScrollListener(object : PaginationScrollListener(linearLayoutManager) {
                override fun loadMoreItems() {
                    if (vb.tvFilter.text.equals("Filter")) {
                        getV2Data()
                    }
                }

                override fun getTotalPageCount(): Int =
                    totalPages
                override fun isLastPage(): Boolean =
                    getIsLastPage()
                override fun isLoading(): Boolean =
                    getIsLoadingPage()
            })
        }
    }

    private fun onReportOptionClicked() {
        if (SharedPrefUtil.getInstance().isLogin) {
            // A logged-in user gets the report dialog, whose callback reloads from page 1 by
            // setting currentPages to 0 before getV2Data; anyone else gets a login warning.
            val dialog = ReportDialog.newInstance(streamKey, Constants.VIDEO, 4, 0) {
                currentPages = 0
                getV2Data()
            }
            dialog.show(childFragmentManager, "dialog")
        } else {
            val title = resources.getString(R.string.login)
            val message: String = resources.getString(R.string.login_dialog_message)
            val dialog = WarningDialog.newInstance(title, message, 1)
            dialog.show(childFragmentManager, "dialog")
        }
    }


    /**
     * Every code from the player menu leads to the report flow; the code itself is not checked.
     */
    override fun onItemSelected(code: Int) {
        onReportOptionClicked()
    }

    /**
     * Required by the dialog interfaces; this override and videoTrackSelected do nothing.
     */
    override fun onNegativeButtonClick(dialogCode: Int) {
    }

    override fun videoTrackSelected(obj: VideoTrackModel) {
    }

    companion object {
        /**
         * Keys that newInstance writes and onCreate reads.
         */
        private const val ARG_STREAMER_ID = "param1"
        private const val ARG_MY_PROFILE = "param2"

        @JvmStatic
        fun newInstance(streamerId: String, myProfile: Boolean): ProfileUploadFragment {
            val fragment = ProfileUploadFragment()
            val args = Bundle()
            args.putString(ARG_STREAMER_ID, streamerId)
            args.putBoolean(ARG_MY_PROFILE, myProfile)
            fragment.arguments = args
            return fragment
        }
    }
}
