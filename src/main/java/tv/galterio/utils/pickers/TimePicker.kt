/*
 * Shows a time dialog preset to the current hour and minute, and passes the picked time to a
 * PickerDialogListener under code 8 as a zero-padded 12-hour string with AM or PM. The listener
 * comes from the parent fragment, or else the host context, when the fragment attaches, and it is
 * dropped on detach. With sameDaySelected, each pick is checked against the hour recorded when the
 * dialog was created.
 */
package tv.galterio.utils.pickers

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import java.util.Calendar
import tv.galterio.R
import tv.galterio.utils.listener.PickerDialogListener
import tv.galterio.utils.others.ToastUtils

class TimePicker(private val sameDaySelected: Boolean = false) : DialogFragment(), TimePickerDialog.OnTimeSetListener {
    private var mListener: PickerDialogListener<String?>? = null
    private lateinit var cal: Calendar
    private var hoursOfTheDay = 0
    private var minutes = 0
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minutes = cal.get(Calendar.MINUTE)
        // Records the hour at dialog creation, and onTimeSet compares later picks with this stored
        // value rather than the clock at pick time.
        hoursOfTheDay = hour
        return TimePickerDialog(activity, this, hour, minutes,
                DateFormat.is24HourFormat(activity))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If a parent fragment exists but does not implement the listener, this cast throws,
            // so the catch skips the context fallback and mListener stays null.
            mListener = parentFragment as PickerDialogListener<String?>?
            if (mListener == null) {
                mListener = context as PickerDialogListener<String?>
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onTimeSet(view: android.widget.TimePicker?, hourOfDay: Int, minute: Int) {
        // Only whole hours are compared: if the dialog opened at 14:00, picking 14:50 is rejected
        // and 15:00 is accepted.
        if (sameDaySelected) {
            // On the same day only a later hour is accepted
            if (hoursOfTheDay < hourOfDay) {
                checkSelectedDate(hourOfDay, minute)
            } else {
                ToastUtils.longToast(getString(R.string.invalid_event_date_message))
            }
        } else {
            checkSelectedDate(hourOfDay, minute)
        }
    }

    private fun timeValidation() {
        hoursOfTheDay = cal.get(Calendar.HOUR_OF_DAY)
        minutes = cal.get(Calendar.MINUTE)
    }

    private fun checkSelectedDate(hour24: Int, minute: Int) {
        // Minutes below 10 get a leading zero, so 5 becomes "05".
        var minuteText: Any = minute
        if (minute < 10) {
            minuteText = "0$minute"
        }
        if (mListener != null) {
            // Format the 24-hour value as a 12-hour time with AM/PM
            val timeDateFormat = if (hour24 == 0) {
                "12:$minuteText AM"
            } else if (hour24 < 10) {
                "0$hour24:$minuteText AM"
            } else if (hour24 in 10..11) {
                "$hour24:$minuteText AM"
            } else if (hour24 == 12) {
                "$hour24:$minuteText PM"
            } else if (hour24 in 13..21) {
                "0" + (hour24 - 12) + ":" + minuteText + " PM"
            } else {
                (hour24 - 12).toString() + ":" + minuteText + " PM"
            }
            // For example, 15:05 gives "03:05 PM" and 22:30 gives "10:30 PM", and nothing is sent
            // while mListener is null.
            mListener!!.onItemSelected(8, timeDateFormat, false)
        }
    }
}
