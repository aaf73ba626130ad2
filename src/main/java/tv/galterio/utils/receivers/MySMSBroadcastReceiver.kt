/*
 * Filters broadcasts down to successful SMS Retriever results and pulls a code out of the message
 * text. Each missing piece (wrong action, no extras, no status, no message) ends handling
 * silently, and a non-success status such as a timeout is ignored.
 */
package tv.galterio.utils.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the SMS that the SMS Retriever API hands over once EnterOtpActivity has started it, and
 * passes the 6-digit code in it to the listener.
 */
class MySMSBroadcastReceiver : BroadcastReceiver() {

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String)
    }

    private var otpReceiveListener: OTPReceiveListener? = null

    fun initOTPListener(receiveListener: OTPReceiveListener) {
        otpReceiveListener = receiveListener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION != intent.action) return
        val extras = intent.extras ?: return
        @Suppress("DEPRECATION")
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode == CommonStatusCodes.SUCCESS) {
            val message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
            OTP_PATTERN.find(message)?.let { otpReceiveListener?.onOTPReceived(it.value) }
        }
    }

    companion object {
        /**
         * Matches the first run of exactly six digits standing alone: in "Code 123456." it finds
         * 123456. A seven-digit run has no word boundary after six digits, so it is skipped.
         */
        private val OTP_PATTERN = Regex("\\b\\d{6}\\b")
    }
}
