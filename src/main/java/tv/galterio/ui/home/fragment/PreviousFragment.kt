/*
 * Shows a list of previous events that a caller hands in, with a dialog for each event's winner.
 * The view binding is lazy, so whichever of onCreateView or setPreviousData reaches vb first
 * inflates the layout. onViewCreated only starts with an empty list. setPreviousData replaces that
 * list and then either shows the empty-state text or builds a PreviousAdapter. That adapter's
 * listener opens WinnerDialog, or shows a toast when the winner has no name.
 */
package tv.galterio.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.common.util.CollectionUtils

import tv.galterio.R
import tv.galterio.data.response.homeResponse.PreviousEvent
import tv.galterio.data.response.homeResponse.WinnerData
import tv.galterio.databinding.FragmentPreviousBinding
import tv.galterio.ui.dialog.WinnerDialog
import tv.galterio.ui.home.adapter.PreviousAdapter
import tv.galterio.utils.listener.PreviousAdapterListener
import tv.galterio.utils.others.ToastUtils

class PreviousFragment : Fragment() {

    /**
     * The binding is inflated once from the fragment's layoutInflater and reused, so every
     * onCreateView returns the same root.
     */
    private val vb: FragmentPreviousBinding by lazy {
        FragmentPreviousBinding.inflate(layoutInflater)
    }

    private lateinit var adapter: PreviousAdapter
    private lateinit var eventList: ArrayList<PreviousEvent>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        intializer()
    }

    private fun intializer() {
        eventList = ArrayList()
    }

    /**
     * Each call makes a new layout manager and adapter over the current eventList, so every
     * setPreviousData replaces the whole list instead of adding to it.
     */
    private fun setAdapter() {
        with(vb) {
            rvHomePrevious.layoutManager = LinearLayoutManager(requireActivity())

            adapter = PreviousAdapter(requireActivity(), eventList, object : PreviousAdapterListener<WinnerData?>{
                override fun onWinnerClick(obj: WinnerData?) {
                   // A null obj gives a null winner_name, which counts as empty, so in the else
                   // branch obj is non-null and obj!! holds.
                   if (obj?.winner_name.isNullOrEmpty()){
                       ToastUtils.shortToast(getString(R.string.winner_not_found))
                   } else{
                       val dialog = WinnerDialog.newInstance(obj!!)
                       dialog.show(activity!!.supportFragmentManager, "dialog")
                   }
                }
            })
            rvHomePrevious.adapter = adapter
            rvHomePrevious.isNestedScrollingEnabled = true
        }
    }

    fun setPreviousData(previousEvents: List<PreviousEvent>) {
        // The cast needs the caller's list to be an ArrayList at runtime, or it throws
        // ClassCastException.
        this.eventList = previousEvents as ArrayList<PreviousEvent>
        // CollectionUtils.isEmpty treats both null and an empty list as empty.
        if (CollectionUtils.isEmpty(previousEvents)){
            vb.tvNoEvent.visibility = View.VISIBLE
            vb.rvHomePrevious.visibility = View.GONE
        }else{
            vb.tvNoEvent.visibility = View.GONE
            vb.rvHomePrevious.visibility = View.VISIBLE
            setAdapter()
        }
    }
}
