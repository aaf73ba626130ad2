/*
 * Shows a bottom sheet listing Facebook pages and reports either the chosen page or a request to
 * add an account to the host. Pages and the preselected index travel through the fragment
 * arguments set in newInstance. They are read back in onViewCreated and passed to the list
 * adapter. The host, meaning the parent fragment or else the activity, is captured as the listener
 * in onAttach and cleared on detach or after the first event.
 */
package tv.galterio.ui.home.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tv.galterio.databinding.FragDialogFbPagesBinding
import tv.galterio.ui.home.dialog.adapter.FbPagesAdapter
import tv.galterio.utils.helper.facebookHelper.LiveFacebookHelper.LiveFacebookPageModel
import tv.galterio.utils.listener.AppDialogInterface
import tv.galterio.utils.listener.ListClickListener

class FbPagesDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Use this factory so the list and index are in the arguments before the view is built,
         * because onViewCreated reads them from there.
         */
        fun newInstance(
            pages: ArrayList<LiveFacebookPageModel>,
            selected: Int
        ): FbPagesDialog {
            val dialog = FbPagesDialog()
            val bundle = Bundle()
            bundle.putParcelableArrayList("item_count", pages)
            bundle.putInt("item_count_code", selected)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Set in onAttach and set to null after one event, so at most one selection or add-account
     * call reaches the host per attachment.
     */
    private var mListener: AppDialogInterface.FbPagesDialogListener<LiveFacebookPageModel>? = null
    private lateinit var pagesList: ArrayList<LiveFacebookPageModel>
    private val vb: FragDialogFbPagesBinding by lazy {
        FragDialogFbPagesBinding.inflate(layoutInflater)
    }

    /**
     * Stays -1 unless the arguments supply an index. It is passed unchanged to the adapter.
     */
    private var selectedPosition = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog already exists when the view is created, so its window background can be made
        // transparent here.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            pagesList = requireArguments().getParcelableArrayList<LiveFacebookPageModel>("item_count") as ArrayList<LiveFacebookPageModel>
            selectedPosition = requireArguments().getInt("item_count_code")
        }
        initializer()
    }


    private fun initializer() {
        val adapter = FbPagesAdapter(requireActivity(),
            pagesList,
            selectedPosition,
            object : ListClickListener<LiveFacebookPageModel> {
                override fun onItemClick(obj: LiveFacebookPageModel) {
                    // The listener is cleared even when already null, and the sheet closes either
                    // way, so a second tap before dismissal notifies no one.
                    if (mListener != null) {
                        mListener!!.onItemSelected(obj)
                    }
                    mListener = null
                    dismiss()
                }

            })

        vb.rvPages.layoutManager = LinearLayoutManager(requireActivity())
        vb.rvPages.adapter = adapter

        // Does nothing once the listener is gone, for example after a page has already been
        // picked.
        vb.btnAddAccount.setOnClickListener {
            if (mListener != null) {
                mListener!!.onAddAccountClicked()
                mListener = null
                dismiss()
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FbPagesDialogListener. The parent fragment is preferred when the
        // sheet is nested, otherwise the attaching context is cast, and a non-implementing host
        // fails here.
        mListener = if (parentFragment != null) {
            parentFragment as AppDialogInterface.FbPagesDialogListener<LiveFacebookPageModel>
        } else {
            context as AppDialogInterface.FbPagesDialogListener<LiveFacebookPageModel>
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }


}
