/*
 * Shows a "joined" congratulations dialog on a transparent window, revealed in two timed steps.
 * The congratulations block zooms in at 800 ms and the close button slides up at 900 ms. Tapping
 * close passes the dialog to the registered OnSuccessResult listener, which must be set beforehand
 * and is left to close it.
 */
package tv.galterio.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.DialogFragment
import tv.galterio.R
import tv.galterio.databinding.DialogEventJoinedBinding
import tv.galterio.utils.others.App

class EventJoinedSuccessDialog : DialogFragment() {

    private var onSuccessResult: OnSuccessResult? = null
    private val vb: DialogEventJoinedBinding by lazy { DialogEventJoinedBinding.inflate(layoutInflater) }

    companion object {
        fun newInstance(): EventJoinedSuccessDialog {
            return EventJoinedSuccessDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDialogAnimation()
        setListener()
    }

    private fun setListener() {
        vb.btnClose.setOnClickListener {
            // Does not dismiss by itself, and throws if no listener was registered through
            // setDialogResultListener.
            onSuccessResult!!.onSuccess(this, true)
        }
    }

    private fun setDialogAnimation() {
        // Both reveals are timed from the same moment, so the button follows the congratulations
        // block by 100 ms. Both views are presumably hidden in the layout until these run.
        Handler(Looper.getMainLooper()).postDelayed({
            vb.layCongrats.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(App.getInstance(), R.anim.zoom_in)
            vb.layCongrats.startAnimation(animation)
        }, 800)

        Handler(Looper.getMainLooper()).postDelayed({
            vb.btnClose.visibility = View.VISIBLE
            val animation1 = AnimationUtils.loadAnimation(App.getInstance(), R.anim.move_up)
            vb.btnClose.startAnimation(animation1)
        }, 900)
    }

    fun setDialogResultListener(dialogResultListener: OnSuccessResult) {
        onSuccessResult = dialogResultListener
    }

    interface OnSuccessResult {
        fun onSuccess(dialog: DialogFragment?, isPositive: Boolean)
    }

    override fun getTheme(): Int {
        return R.style.DialogTheme
    }
}
