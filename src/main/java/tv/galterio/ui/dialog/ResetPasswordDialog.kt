/*
 * Full-screen congratulation dialog shown after a password reset, using the DialogTheme style.
 * After the view is created, two delayed main-thread posts reveal the content and then the close
 * button with animations. Closing both dismisses the dialog and finishes the hosting activity.
 */
package tv.galterio.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import tv.galterio.R
import tv.galterio.databinding.DialogResetPasswordBinding
import tv.galterio.utils.others.App

class ResetPasswordDialog : DialogFragment() {

    private val vb: DialogResetPasswordBinding by lazy {
        DialogResetPasswordBinding.inflate(layoutInflater)
    }

    companion object {
        fun newInstance(): ResetPasswordDialog {
            return ResetPasswordDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets only the layout's own shape and colours show around
        // the content.
        this.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogAnimation()
        setListener()
    }


    override fun getTheme(): Int {
        return R.style.DialogTheme
    }

    private fun setListener() {
        vb.btnClose.setOnClickListener {
            // Finishing the activity as well means closing this dialog also leaves the screen
            // beneath it.
            dismiss()
            if (requireActivity() != null) {
                requireActivity().finish()
            }
        }
    }

    private fun setDialogAnimation() {

        // Now add the animations to both the layout and the button.
        Handler(Looper.getMainLooper()).postDelayed({
            // At 700 ms the congratulation block becomes visible and zooms in.
            vb.layCongrats.visibility = View.VISIBLE
            val zoomIn = AnimationUtils.loadAnimation(App.getInstance(), R.anim.zoom_in)
            vb.layCongrats.startAnimation(zoomIn)
        }, 700)

        // The close button follows 100 ms later, at 800 ms, so it slides up after the content is
        // already showing.
        Handler(Looper.getMainLooper()).postDelayed({
            vb.btnClose.visibility = View.VISIBLE
            val moveUp = AnimationUtils.loadAnimation(App.getInstance(), R.anim.move_up)
            vb.btnClose.startAnimation(moveUp)
        }, 800)
    }
}
