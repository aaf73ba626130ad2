/*
 * Shows a bottom sheet where the user picks a game, either from a default list fetched through
 * LiveStreamViewModel or from ProfileViewModel search results once the query is longer than two
 * characters. Both lists are reordered so games whose package is installed on the device come
 * first, and are shown in a three-column grid. Tapping an item hands it to the DialogCallback
 * found in onAttach and closes the sheet. onCreateView builds the view models and observers,
 * onViewCreated starts the default fetch and loads the package list that installedApp scans, and
 * the show listener stretches the sheet to the display height.
 */
package tv.galterio.ui.profile.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import tv.galterio.R
import tv.galterio.data.response.homeFragResponse.GameDetails
import tv.galterio.data.response.liveStreamResponse.DefaultGameData
import tv.galterio.ui.liveStream.mvvm.LiveStreamViewModel
import tv.galterio.ui.profile.adapter.SearchGameAdapter
import tv.galterio.ui.profile.mvvm.ProfileViewModel
import tv.galterio.utils.customs.EditTextMedium
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.listener.BaseClickListener
import tv.galterio.utils.others.App
import tv.galterio.utils.others.ToastUtils

/**
 * Create instances through newInstance so the "item_count" argument that onViewCreated reads is
 * present.
 */
class GameCategoryDialog : BottomSheetDialogFragment() {

    /**
     * Read from the "item_count" argument and passed straight to SearchGameAdapter; it stays false
     * when the fragment has no arguments.
     */
    private var showInstallOption: Boolean = false
    private var mListener: DialogCallback? = null
    /**
     * Filled in onViewCreated; installedApp dereferences it with !!, so it has to be set before a
     * list is sorted.
     */
    private var installedApps: ArrayList<PackageInfo>? = null
    /**
     * Holds the sorted default list once the first successful fetch arrives, and is shown again
     * whenever the query drops to two characters or fewer.
     */
    var defaultGames: ArrayList<GameDetails>? = null
    lateinit var viewModle: ProfileViewModel
    private lateinit var liveStreamViewModel: LiveStreamViewModel
    /**
     * Inflated root that the observers and setAdapter use to find views; it is set before
     * initializer runs.
     */
    private var dialogView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialogView =
            inflater.inflate(R.layout.fragment_dialog_game_category, container, false)
        // Clears the window background so only the inflated layout draws.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initializer(dialogView!!)
        return dialogView
    }

    private fun initializer(dialogView: View) {
        // Both view models are scoped to this fragment, so their data lives only as long as the
        // dialog.
        viewModle = ViewModelProvider(this).get(ProfileViewModel::class.java)
        liveStreamViewModel = ViewModelProvider(this).get(LiveStreamViewModel::class.java)
        // Observers are registered before any request, so the first result of either call is not
        // missed.
        getMVVMObserver()
        dialogView.findViewById<Toolbar>(R.id.tbGameCat).setNavigationOnClickListener {
            dismiss()
        }
        dialogView.findViewById<EditTextMedium>(R.id.etSearch)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // A lone leading space is removed; setText re-enters afterTextChanged with an
                    // empty string, which takes the short-query branch. For example, " " becomes
                    // "", and the default list is shown again.
                    if (s.toString().length == 1 && s.toString().contains(" ")) {
                        dialogView.findViewById<EditTextMedium>(R.id.etSearch)
                            .setText(s!!.replace(Regex("\\s"), ""))
                    } else if (App.hasNetwork()) {
                        // "abc" starts a search with a spinner while the cancel icon is hidden;
                        // "ab" shows the cached default list instead.
                        if (s.toString().length > 2) {
                            dialogView.findViewById<ImageView>(R.id.ivCancel).visibility =
                                View.GONE
                            dialogView.findViewById<ProgressBar>(R.id.pbSearch).visibility =
                                View.VISIBLE
                            dialogView.findViewById<ProgressBar>(R.id.pbDefaultGames).visibility =
                                View.GONE
                            viewModle.searchGame(s.toString())
                        } else {
                            dialogView.findViewById<ImageView>(R.id.ivCancel).visibility =
                                View.GONE
                            dialogView.findViewById<RecyclerView>(R.id.rvTextSearch).visibility =
                                View.VISIBLE
                            dialogView.findViewById<TextViewMedium>(R.id.tvNoResult).visibility =
                                View.GONE
                            // Until the default fetch has succeeded there is nothing cached, and
                            // the grid keeps whatever it last showed.
                            if (defaultGames != null) {
                                setAdapter(defaultGames!!)
                            }
                        }
                    } else {
                        ToastUtils.shortToast(getString(R.string.no_internet))
                    }
                }
            })
        dialogView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            dialogView.findViewById<EditTextMedium>(R.id.etSearch).setText("")
        }
    }

    private fun getMVVMObserver() {
        // Search results hide the spinner and show the cancel icon again, then re-check the field
        // length, so a late response for a query the user has since shortened shows the no-result
        // view instead of replacing the grid.
        viewModle.searchGameData.observe(this) {
            dialogView!!.findViewById<ProgressBar>(R.id.pbSearch)
                .findViewById<ProgressBar>(R.id.pbSearch).visibility = View.GONE
            dialogView!!.findViewById<ImageView>(R.id.ivCancel).visibility = View.VISIBLE
            if (it.isSuccessful!!) {
                if (dialogView!!.findViewById<EditTextMedium>(R.id.etSearch).text!!.length > 2
                    && it.data!!.isNotEmpty()
                ) {
                    dialogView!!.findViewById<RecyclerView>(R.id.rvTextSearch).visibility =
                        View.VISIBLE
                    dialogView!!.findViewById<TextViewMedium>(R.id.tvNoResult).visibility =
                        View.GONE
                    setAdapter(updateInstalledGames(it.data!!))
                } else {
                    dialogView!!.findViewById<ImageView>(R.id.ivCancel).visibility = View.GONE
                    dialogView!!.findViewById<RecyclerView>(R.id.rvTextSearch).visibility =
                        View.GONE
                    dialogView!!.findViewById<TextViewMedium>(R.id.tvNoResult).visibility =
                        View.VISIBLE
                }
            } else {
                dialogView!!.findViewById<RecyclerView>(R.id.rvTextSearch).visibility = View.GONE
                dialogView!!.findViewById<TextViewMedium>(R.id.tvNoResult).visibility =
                    View.VISIBLE
            }
        }
        // The default-list observer only rebinds the grid on a successful response that has at
        // least one game; otherwise the spinner is simply hidden.
        liveStreamViewModel.defaultGamesData.observe(this) {
            requireView().findViewById<ProgressBar>(R.id.pbDefaultGames).visibility =
                View.GONE
            if (it.isSuccessful!!) {
                if (it.data != null && !it.data!!.games.isNullOrEmpty()) {
                    // The default list is built once and reused afterwards
                    if (defaultGames == null) {
                        defaultGames = checkListWithInstalledGames(it.data!!.games!! as ArrayList<DefaultGameData>)
                    }
                    setAdapter(defaultGames!!)
                }
            }
        }
    }

    // Installed games come first, each group sorted by name
    private fun checkListWithInstalledGames(arrayList: ArrayList<DefaultGameData>): ArrayList<GameDetails> {
        val listInstalledGames = arrayListOf<GameDetails>()
        val tempListInstalledGames = arrayListOf<GameDetails>()
        val tempListNotInstalledGames = arrayListOf<GameDetails>()

        // Each default entry is copied into a new GameDetails with an empty fourth field; its
        // incoming isInstalled value is overwritten by the installedApp check.
        arrayList.forEach { game ->
            GameDetails(
                game.id,
                game.icon,
                game.name,
                "",
                game.bundle,
                game.isInstalled
            ).run {
                if (installedApp(game.bundle)) {
                    isInstalled = true
                    tempListInstalledGames.add(this)
                } else {
                    isInstalled = false
                    tempListNotInstalledGames.add(this)
                }
            }
        }
        // Worked example: Zeta (installed), Alpha, Beta (installed) produces Beta, Zeta, Alpha.
        if (tempListInstalledGames.size > 1) {
            tempListInstalledGames.sortBy { it.gamename }
        }
        if (tempListNotInstalledGames.size > 1) {
            tempListNotInstalledGames.sortBy { it.gamename }
        }
        listInstalledGames.addAll(tempListInstalledGames)
        listInstalledGames.addAll(tempListNotInstalledGames)
        return listInstalledGames
    }

    /**
     * Same ordering as checkListWithInstalledGames, but the incoming items are reused and their
     * isInstalled flags are changed in place.
     */
    private fun updateInstalledGames(arrayList: ArrayList<GameDetails>): ArrayList<GameDetails> {
        val listInstalledGames = arrayListOf<GameDetails>()
        val tempListInstalledGames = arrayListOf<GameDetails>()
        val tempListNotInstalledGames = arrayListOf<GameDetails>()

        arrayList.forEach { game ->
            if (installedApp(game.bundle)) {
                game.isInstalled = true
                tempListInstalledGames.add(game)
            } else {
                game.isInstalled = false
                tempListNotInstalledGames.add(game)
            }
            game.isInstalled = installedApp(game.bundle)
        }
        if (tempListInstalledGames.size > 1) {
            tempListInstalledGames.sortBy { it.gamename }
        }
        if (tempListNotInstalledGames.size > 1) {
            tempListNotInstalledGames.sortBy { it.gamename }
        }
        listInstalledGames.addAll(tempListInstalledGames)
        listInstalledGames.addAll(tempListNotInstalledGames)
        return listInstalledGames
    }

    /**
     * Shows the default-list spinner and requests the list; the result arrives through the
     * defaultGamesData observer.
     */
    private fun getDefaultGames() {
        requireView().findViewById<ProgressBar>(R.id.pbDefaultGames).visibility = View.VISIBLE
        liveStreamViewModel.getDefaultGamesList()
    }

    /**
     * Each call builds a fresh three-column GridLayoutManager and adapter, replacing whatever the
     * grid showed before.
     */
    fun setAdapter(list: ArrayList<GameDetails>) {
        val gridLayoutManager = GridLayoutManager(
            activity, 3
        )
        dialogView!!.findViewById<RecyclerView>(R.id.rvTextSearch).layoutManager =
            gridLayoutManager
        dialogView!!.findViewById<RecyclerView>(R.id.rvTextSearch).adapter =
            SearchGameAdapter(requireActivity(), list, showInstallOption,
                object : BaseClickListener<GameDetails> {
                    override fun onItemClick(obj: GameDetails) {
                        // mListener is set in onAttach and cleared in onDetach, so clicks are
                        // expected only while the sheet is attached.
                        mListener!!.onItemSelected(obj)
                        dismiss()
                    }
                })
    }

    // Only non-system packages count as installed games
    private fun installedApp(bundleId: String?): Boolean {
        var found = false
        for (i: Int in 0 until installedApps!!.size) {
            val pInfo = installedApps!!.get(i)!!
            // A package flagged FLAG_SYSTEM is skipped even if its name matches.
            if (pInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                if (bundleId == pInfo.packageName) {
                    found = true
                    break
                }
            }
        }
        return found
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, for example when the fragment is created directly rather than through
        // newInstance, showInstallOption keeps its false default.
        if (arguments != null) {
            showInstallOption = requireArguments().getBoolean("item_count")
        }
        // The fetch is started before installedApps is loaded; the response is handled later by
        // the observer, which sorts through installedApp.
        getDefaultGames()
        installedApps =
            requireActivity().packageManager.getInstalledPackages(0) as ArrayList<PackageInfo>
    }


    /**
     * The bottom sheet container exists only once the dialog is shown, so its height is set from
     * the show listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { d -> setupFullHeight(d as BottomSheetDialog) }
        return dialog
    }


    private fun setupFullHeight(bottomSheetDialog: BottomSheetDialog) {

        // design_bottom_sheet is the Material library's container id for the sheet content.
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
            com.google.android.material.R.id.design_bottom_sheet
        )!!
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        // Sets the height to the full display height in pixels; with the expanded state, the sheet
        // opens fully instead of stopping at its peek height.
        layoutParams?.height = windowHeight
        bottomSheet.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

    }

    /**
     * Reads the default display's height in pixels; the fragment's context must be an Activity for
     * the cast to succeed.
     */
    private val windowHeight: Int
        private get() {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            return displayMetrics.heightPixels
        }

    /**
     * A parent fragment takes priority over the host activity as the receiver; whichever is chosen
     * must implement DialogCallback, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (parentFragment != null) {
            parentFragment as DialogCallback
        } else {
            context as DialogCallback
        }
    }

    /**
     * Dropped on detach so the fragment keeps no reference to its host.
     */
    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    companion object {
        /**
         * Stores the flag under "item_count", the same key onViewCreated reads.
         */
        fun newInstance(showInstallOption: Boolean): GameCategoryDialog {
            val fragment = GameCategoryDialog()
            val args = Bundle()
            args.putBoolean("item_count", showInstallOption)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Implemented by the parent fragment or host activity to receive the chosen game.
     */
    interface DialogCallback {
        fun onItemSelected(obj: GameDetails)
    }
}
