/*
 * Bottom sheet that asks the user to confirm blocking another user, showing that user's picture,
 * username and, when present, full name. newInstance stores the target's id and display fields in
 * the arguments bundle, and onViewCreated reads them back, fills the views and creates the view
 * model and its observer once. Tapping Block sends a block request while a progress indicator
 * shows. The observer then hides the progress and, on success, logs analytics, toasts the server
 * message, notifies the listener and dismisses. Cancel only dismisses.
 */
package tv.galterio.ui.others.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.hdodenhof.circleimageview.CircleImageView
import tv.galterio.R
import tv.galterio.data.model.ApiModel
import tv.galterio.ui.others.mvvm.OthersViewModel
import tv.galterio.utils.customs.CustomButton
import tv.galterio.utils.customs.TextViewMedium
import tv.galterio.utils.others.CommonMethods
import tv.galterio.utils.others.FirebaseEventLogger
import tv.galterio.utils.others.SharedPrefUtil
import tv.galterio.utils.others.ToastUtils

const val BLOCK_USER_ID = "blockUserId"
const val USER_IMAGE = "userImage"
const val FULL_NAME = "fullName"
const val USER_NAME = "username"

/**
 * The listener defaults to a no-op, so callers that don't care about the outcome can omit it.
 */
class ConfirmBlockDialog(val listener: (Int) -> Unit = {}) : BottomSheetDialogFragment() {

    private lateinit var viewModel: OthersViewModel
    private var dialogView: View? = null
    private var blockUserId = 0
    private var userImage: String = ""
    private var userName: String = ""
    private var fullName: String = ""



    companion object {
        /**
         * The target's data travels in the arguments bundle, while the listener is handed to the
         * constructor because it is not stored in the bundle.
         */
        fun newInstance(userId:Int,userImage: String,fullName:String,userName:String,listener: (Int) -> Unit) =
            ConfirmBlockDialog(listener).apply {
                arguments = Bundle().apply {
                    putInt(BLOCK_USER_ID, userId)
                    putString(USER_IMAGE, userImage)
                    putString(FULL_NAME, fullName)
                    putString(USER_NAME, userName)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        dialogView = inflater.inflate(R.layout.fragment_dialog_confirm_block, container, false)
        // Click handlers are attached before onViewCreated fills in the data, and the block
        // handler depends on viewModel, which is created only in initializer.
        setListener(dialogView!!)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // The !! calls require all three strings in the arguments; newInstance always puts
            // them because its parameters are non-null.
            userName = requireArguments().getString(USER_NAME)!!
            userImage = requireArguments().getString(USER_IMAGE)!!
            fullName = requireArguments().getString(FULL_NAME)!!
            // A missing id falls back to 0, which blockUser treats as invalid.
            blockUserId = requireArguments().getInt(BLOCK_USER_ID, 0)
            initializer()
        }
    }

    private fun initializer() {
        dialogView!!.findViewById<TextViewMedium>(R.id.tvUserName).setText(userName)

        // With a full name, the username shrinks to 12sp under it; without one, the username
        // stands alone at 14sp and the full-name view is removed from the layout.
        if (fullName.isNotEmpty()){
            dialogView!!.findViewById<TextViewMedium>(R.id.tvUserName).setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            dialogView!!.findViewById<TextViewMedium>(R.id.tvFullName).visibility = View.VISIBLE
            dialogView!!.findViewById<TextViewMedium>(R.id.tvFullName).setText(fullName)
        } else {
            dialogView!!.findViewById<TextViewMedium>(R.id.tvUserName).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            dialogView!!.findViewById<TextViewMedium>(R.id.tvFullName).visibility = View.GONE
        }

        // The default profile icon is shown until the image finishes loading.
        Glide.with(requireActivity()).load(userImage)
            .placeholder(R.mipmap.ic_default_profile)
            .into(dialogView!!.findViewById<CircleImageView>(R.id.ivUser))

        // The guard keeps the view model and observer from being set up twice if the view is
        // created again on the same instance.
        if (!this::viewModel.isInitialized) {
            getMVVMObserver()
        }
    }

    private fun setListener(view: View) {
        view.findViewById<CustomButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }

        view.findViewById<CustomButton>(R.id.btnBlock).setOnClickListener {
            blockUser()
        }
    }

    private fun getMVVMObserver() {
        viewModel = ViewModelProvider(this)[OthersViewModel::class.java]
        // The progress indicator is hidden on every result, but only a successful one acts, so
        // after a failure the dialog stays open for another try.
        viewModel.blockUserData.observe(this) {
            CommonMethods.hideProgress()
            if (it.isSuccessful!!) {
                FirebaseEventLogger.instance.blockUserEvent(requireActivity())
                FirebaseEventLogger.instance.blockUserEvent()
                ToastUtils.longToast(it.message)
                // Result code telling the caller that the user was blocked
                listener.invoke(102)
                dismiss()
            }
        }
    }

    private fun blockUser() {
        // An id of 0 means no target was supplied, so the dialog shows a generic error and closes
        // instead of sending a request.
        if (blockUserId != 0) {
            CommonMethods.showProgress(requireActivity())
            viewModel.blockUser(ApiModel.Companion.BlockUserModel(
                blockUserId,
                SharedPrefUtil.instance.userId.toInt(),
                0,
                1,
                1
            ))
        } else {
            ToastUtils.shortToast(getString(R.string.some_error_occurred))
            dismiss()
        }
    }

}
